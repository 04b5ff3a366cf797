package net.tallania.creatopped.presentation.main;

import app.addons.AddonAdapter;
import addons.MainFragmentCallback;
import app.addons.MainFragmentClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.h1_2;
import androidx.fragment.app.y_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.z0_2;

import app.databinding.ListScreenBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.mods.ModStore;

import net.tallania.creatopped.domain.Mod;

import app.observe.ObserverWrapper;

import r3.u_2;

import y3.h_2;

public final class MainFragment extends y_2 {
    /**
     * Static, so the flag is shared by every instance and survives recreation of the fragment
     * within the process.
     */
    public static boolean favoritesFiltered;
    public final h_2 binding$delegate = u_2.e0(new z0_2(5, this));
    /**
     * Full list of mods; filtering reads from here, not from what the adapter shows.
     */
    public final ArrayList mods = new ArrayList();
    public final AddonAdapter adapter = new AddonAdapter(new MainFragmentCallback(this, 0));

    public final ListScreenBinding getBinding() {
        return (ListScreenBinding) this.binding$delegate.getValue();
    }

    /**
     * Mod updates are observed before the buttons get their listeners.
     */
    @Override
    public final void G(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        f0_2 modsUpdates = ModStore.modsUpdatesLiveData;
        h1_2 owner = m();
        MainFragmentCallback onModsUpdated = new MainFragmentCallback(this, 1);
        modsUpdates.d(owner, new ObserverWrapper(3, onModsUpdated));
        getBinding().secondaryButton.setOnClickListener(new MainFragmentClickListener(this, 0));
        getBinding().primaryButton.setOnClickListener(new MainFragmentClickListener(this, 1));
    }

    /**
     * Returns the root of the shared binding, so later getBinding() calls reach the same views.
     */
    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    // Shows only the mods marked as favorite
    public final void filterFavorites() {
        // Reads the full list each time, so repeated calls do not narrow the result further. With
        // no favorites the adapter gets an empty list.
        ArrayList mods = this.mods;
        ArrayList favorites = new ArrayList();
        for (Object mod : mods) {
            if (((Mod) mod).isFavorite()) {
                favorites.add(mod);
            }
        }
        MainFragmentCallback onUpdated = new MainFragmentCallback(this, 3);
        this.adapter.updateAddons(favorites, onUpdated);
        // Set after the update is handed to the adapter, not when it finishes.
        favoritesFiltered = true;
    }
}
