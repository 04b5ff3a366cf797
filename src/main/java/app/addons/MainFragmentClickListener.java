/*
 * Handles the two filter buttons on MainFragment. The clicked mode's button gets highlighted
 * colours and the other gets the gallery background with silver_chalice text. Kind 0 hands the
 * fragment's full mods list to the adapter and clears the static favoritesFiltered flag; any other
 * kind calls filterFavorites.
 */
package app.addons;

import android.view.View;

import androidx.core.content.ContextCompat;

import durham.textures.com.R;

import java.util.ArrayList;

import net.tallania.creatopped.presentation.main.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainFragmentClickListener implements View.OnClickListener {
    // 0 shows all addons, any other value shows only favorites
    public final int kind;
    public final MainFragment fragment;

    public MainFragmentClickListener(MainFragment mainFragment, int kind) {
        this.kind = kind;
        this.fragment = mainFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        MainFragment mainFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                // secondaryButton gets azure_radiance with white text and primaryButton gets
                // gallery with silver_chalice text; the other branch swaps these, using
                // hollywood_cherise for primaryButton.
                mainFragment.getBinding().secondaryButton.getBackground().setTint(ContextCompat.getColor(mainFragment.requireContext(), R.color.azure_radiance));
                mainFragment.getBinding().secondaryButton.setTextColor(ContextCompat.getColor(mainFragment.requireContext(), R.color.white));
                mainFragment.getBinding().primaryButton.getBackground().setTint(ContextCompat.getColor(mainFragment.requireContext(), R.color.gallery));
                mainFragment.getBinding().primaryButton.setTextColor(ContextCompat.getColor(mainFragment.requireContext(), R.color.silver_chalice));
                // updateAddons copies mods into the adapter's own list, so later edits to mods
                // only show after another update.
                ArrayList mods = mainFragment.mods;
                FragmentCallback callback = new FragmentCallback(mainFragment, 2);
                mainFragment.adapter.updateAddons(mods, callback);
                // Set after updateAddons, which runs its callback synchronously, so that callback
                // still sees the previous filter state.
                MainFragment.favoritesFiltered = false;
                return;
            default:
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                mainFragment.getBinding().secondaryButton.getBackground().setTint(ContextCompat.getColor(mainFragment.requireContext(), R.color.gallery));
                mainFragment.getBinding().secondaryButton.setTextColor(ContextCompat.getColor(mainFragment.requireContext(), R.color.silver_chalice));
                mainFragment.getBinding().primaryButton.getBackground().setTint(ContextCompat.getColor(mainFragment.requireContext(), R.color.hollywood_cherise));
                mainFragment.getBinding().primaryButton.setTextColor(ContextCompat.getColor(mainFragment.requireContext(), R.color.white));
                // Only the button colours are set here; the filtering itself is left to
                // filterFavorites.
                mainFragment.filterFavorites();
                return;
        }
    }
}
