/*
 * Sets the addon screen's action button label to each value it receives; kind is stored but never
 * read, so every instance acts the same.
 */
package addon.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.tallania.creatopped.presentation.addon.AddonFragment;

/**
 * Kind 0: shows each buttonText value as the action button's label.
 */
public final class AddonUiUpdater implements Function1 {
    public final AddonFragment fragment;
    public final int kind;

    public AddonUiUpdater(AddonFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object text) {
        fragment.binding.actionButton.setText((CharSequence) text);
        return Unit.INSTANCE;
    }
}
