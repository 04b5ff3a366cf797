package app.addons;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import durham.textures.com.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.tallania.creatopped.domain.Mod;
import net.tallania.creatopped.presentation.main.MainFragment;

/**
 * MainFragment's callbacks. Kind 0: a row's mod was chosen, its addon screen opens. Kind 1: the
 * mods were updated; the list shows them, favourites only while that filter is on. Kinds 2 and
 * 3: whether the list shown is empty, which shows or hides the empty state.
 */
public final class FragmentCallback implements Function1 {
    public final MainFragment fragment;
    public final int kind;

    public FragmentCallback(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                Bundle args = new Bundle();
                args.putInt("addonId", ((Mod) value).getId());
                NavHostFragment.findNavController(fragment).navigate(R.id.action_main_to_addon, args);
                break;
            case 1:
                fragment.mods.clear();
                fragment.mods.addAll((List) value);
                if (MainFragment.favoritesFiltered) {
                    fragment.filterFavorites();
                } else {
                    fragment.adapter.updateAddons(fragment.mods, new FragmentCallback(fragment, 2));
                }
                break;
            default:
                int visibility = (Boolean) value ? View.VISIBLE : View.GONE;
                fragment.getBinding().imageView.setVisibility(visibility);
                fragment.getBinding().textView.setVisibility(visibility);
                break;
        }
        return Unit.INSTANCE;
    }
}
