package app.addons;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.tallania.creatopped.domain.ModFile;
import net.tallania.creatopped.presentation.addon.AddonFragment;

/**
 * Kind 9: a row of an AddonAdapter was clicked; the position in, the adapter's onItemClick gets
 * that row's mod. Kind 10: the file an AddonFragment's file list chose, kept as the one to
 * download.
 */
public final class ItemChosenCallback implements Function1 {
    public final int kind;
    public final Object target;

    public ItemChosenCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        if (kind == 9) {
            AddonAdapter adapter = (AddonAdapter) target;
            adapter.onItemClick.invoke(adapter.items.get((Integer) value));
        } else {
            ((AddonFragment) target).chosenFile = (ModFile) value;
        }
        return Unit.INSTANCE;
    }
}
