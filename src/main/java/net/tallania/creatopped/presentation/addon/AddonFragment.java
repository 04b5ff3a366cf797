/*
 * Inflates fragment_addon into an AddonBinding, then in onViewCreated makes itself the view
 * model's screen and observes ModStore's mods. Each update dispatches a BindModDetails block and
 * gives filesList a ModFileAdapter with the files of the mod whose id matches the addonId
 * argument. onDestroyView clears both the screen and the binding, so they are only set while the
 * view exists.
 */
package net.tallania.creatopped.presentation.addon;

import addon.ui.AddonFragmentArgs;
import addon.ui.AddonViewModel;
import addon.ui.BindModDetails;
import addon.ui.LoadState;
import addon.ui.ModFileAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.addons.ItemChosenCallback;
import app.mods.ModStore;

import durham.textures.com.R;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

import net.tallania.creatopped.domain.Mod;
import net.tallania.creatopped.domain.ModFile;

import views.AddonBinding;

/**
 * One add-on: its details, favourite toggle, files and download, for the addonId argument.
 */
public final class AddonFragment extends Fragment {
    public AddonBinding binding;
    public final MutableLiveData buttonText = new MutableLiveData();
    /**
     * Parsed from the arguments on first use; requireArguments throws if the fragment was given
     * none.
     */
    public final Lazy args = LazyKt.lazy(() -> AddonFragmentArgs.fromBundle(requireArguments()));
    /**
     * Scoped to this fragment, so the same view model comes back after the view is recreated.
     */
    public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(AddonViewModel.class));
    public volatile LoadState loadState = LoadState.NOT_LOADED;
    /**
     * The file chosen in the files list, and the one the download saved.
     */
    public ModFile chosenFile;
    public volatile File downloadedFile;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the fragment adds the returned root itself.
        binding = new AddonBinding((ScrollView) inflater.inflate(R.layout.fragment_addon, container, false));
        return binding.root;
    }

    /**
     * Each list of mods binds the screen to the one with the addonId argument, and its files.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AddonViewModel model = (AddonViewModel) viewModel.getValue();
        model.screen = this;
        // Observing with the view's lifecycle owner removes this observer when the view is
        // destroyed, before binding is cleared.
        ModStore.modsUpdatesLiveData.observe(getViewLifecycleOwner(), mods -> {
            model.dispatch(new BindModDetails(mods, null));
            for (Mod mod : mods) {
                // There is no break, so if several mods share the id, the last one's adapter
                // stays.
                if (mod.getId() == ((AddonFragmentArgs) args.getValue()).addonId) {
                    binding.filesList.setAdapter(new ModFileAdapter(mod.getFiles(), binding.filesList, new ItemChosenCallback(10, this)));
                }
            }
        });
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ((AddonViewModel) viewModel.getValue()).screen = null;
        // Any later use of binding would have to check for null.
        binding = null;
    }
}
