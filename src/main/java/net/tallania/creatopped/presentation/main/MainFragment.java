/*
 * Shows the mod list screen from a lazily inflated ListScreenBinding. Once the view exists, the
 * fragment observes ModStore's shared mods LiveData under its view lifecycle and wires the
 * secondary and primary buttons to MainFragmentClickListener. filterFavorites narrows mods to the
 * favorite entries, hands them to the AddonAdapter and records the filtered state in a static
 * flag.
 */
package net.tallania.creatopped.presentation.main;

import app.addons.AddonAdapter;
import app.addons.FragmentCallback;
import app.addons.MainFragmentClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.databinding.ListScreenBinding;
import app.databinding.ListScreenInflater;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.mods.ModStore;

import net.tallania.creatopped.domain.Mod;

import app.observe.ObserverWrapper;

public final class MainFragment extends Fragment {
    /**
     * Static, so every MainFragment instance shares the filtered state, and it outlives a
     * recreated fragment for as long as the process lives.
     */
    public static boolean favoritesFiltered;
    /**
     * The first getBinding call, made from onCreateView, inflates the layout; later calls return
     * the same binding.
     */
    public final Lazy binding = LazyKt.lazy(new ListScreenInflater(this));
    public final ArrayList mods = new ArrayList();
    public final AddonAdapter adapter = new AddonAdapter(new FragmentCallback(this, 0));

    public final ListScreenBinding getBinding() {
        return (ListScreenBinding) this.binding.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        MutableLiveData modsUpdates = ModStore.modsUpdatesLiveData;
        LifecycleOwner owner = getViewLifecycleOwner();
        FragmentCallback onModsUpdated = new FragmentCallback(this, 1);
        // With the view lifecycle owner, delivery stops when the view is destroyed, not when the
        // fragment itself is.
        modsUpdates.observe(owner, new ObserverWrapper(3, onModsUpdated));
        getBinding().secondaryButton.setOnClickListener(new MainFragmentClickListener(this, 0));
        getBinding().primaryButton.setOnClickListener(new MainFragmentClickListener(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    // Shows only the mods marked as favorite
    public final void filterFavorites() {
        // Keeps the original order: mods with favorite flags true, false, true pass the first and
        // third on, and an empty mods list hands the adapter an empty list.
        ArrayList mods = this.mods;
        ArrayList favorites = new ArrayList();
        for (Object mod : mods) {
            if (((Mod) mod).isFavorite()) {
                favorites.add(mod);
            }
        }
        FragmentCallback onUpdated = new FragmentCallback(this, 3);
        this.adapter.updateAddons(favorites, onUpdated);
        // mods itself is left unchanged; only the adapter's contents are narrowed.
        favoritesFiltered = true;
    }
}
