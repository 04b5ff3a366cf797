/*
 * Routes clicks on the addon screen by the kind fixed at construction: 0 runs the action button, 2
 * hands a file holder to its ButtonColorUpdater, and any other kind toggles the mod's favourite.
 * The action path shares the fragment's loadState, chosenFile and downloadedFile. A first tap
 * downloads the file on a background thread, and a tap once loadState reads LOADED opens
 * downloadedFile.
 */
package addon.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.mods.ServerModHandler;
import app.mods.ModStore;

import durham.textures.com.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import net.tallania.creatopped.domain.Mod;
import net.tallania.creatopped.domain.ModFile;
import net.tallania.creatopped.presentation.addon.AddonFragment;

import views.AddonBinding;

/**
 * The addon screen's buttons. Kind 1 (with the mod and the screen): the favourite toggle. Kind 0
 * (the screen and the mod): the action button, which downloads the chosen file, then opens it.
 * Kind 2 (a ButtonColorUpdater and a file's holder): that file was chosen.
 */
public final class AddonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 2 falls to the favourite toggle.
     */
    public final int kind;
    public final Mod mod;
    public final AddonFragment fragment;
    public final ButtonColorUpdater updater;
    public final ModButtonHolder holder;

    public AddonClickListener(Mod mod, AddonFragment fragment) {
        this(1, mod, fragment, null, null);
    }

    public AddonClickListener(AddonFragment fragment, int kind, Mod mod) {
        this(kind, mod, fragment, null, null);
    }

    public AddonClickListener(ButtonColorUpdater updater, int kind, ModButtonHolder holder) {
        this(kind, null, null, updater, holder);
    }

    /**
     * Each public constructor fills only the fields its kind reads and passes null for the rest.
     */
    private AddonClickListener(int kind, Mod mod, AddonFragment fragment, ButtonColorUpdater updater, ModButtonHolder holder) {
        this.kind = kind;
        this.mod = mod;
        this.fragment = fragment;
        this.updater = updater;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                onAction();
                return;
            case 2:
                updater.invoke(holder);
                return;
            default:
                toggleFavorite();
        }
    }

    /**
     * A favourite shows the filled heart and the hollywood_cherise label; otherwise
     * fragment_addon's defaults come back: no heart, a silver_chalice label. The mods are saved.
     */
    private void toggleFavorite() {
        // The flag flips first so the icon and colour below read the new state.
        mod.setFavorite(!mod.isFavorite());
        AddonBinding binding = fragment.binding;
        Context context = binding.root.getContext();
        binding.favoriteIcon.setImageDrawable(mod.isFavorite() ? ContextCompat.getDrawable(context, R.drawable.ic_heart_fill) : null);
        binding.favoriteLabel.setTextColor(ContextCompat.getColor(context, mod.isFavorite() ? R.color.hollywood_cherise : R.color.silver_chalice));
        new ServerModHandler(fragment.requireActivity(), 0).invoke((List) ModStore.modsUpdatesLiveData.getValue());
    }

    private void onAction() {
        // Taps during a download are ignored, so a second download cannot start over the same
        // target.
        if (fragment.loadState == LoadState.LOADING) {
            return;
        }
        Context context = fragment.requireContext();
        if (fragment.loadState == LoadState.LOADED) {
            // getUriForFile needs a FileProvider declared under the package name plus ".files".
            // The read-permission flag lets the viewing app open the content URI.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".files", fragment.downloadedFile);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // With no app to handle the file, the tap only logs and loadState stays LOADED.
                Log.w("AddonFragment", "No app opens " + uri, e);
            }
            return;
        }
        // Without a chosen file it falls back to the mod's first file; with no files at all the
        // tap does nothing.
        ModFile file = fragment.chosenFile != null ? fragment.chosenFile : mod.getFiles().isEmpty() ? null : mod.getFiles().get(0);
        if (file == null) {
            return;
        }
        // This is set before the thread starts, so taps in between hit the LOADING guard.
        fragment.loadState = LoadState.LOADING;
        // The name is the URL's last path segment, so a URL ending in /a/pack.zip saves as
        // pack.zip in the files directory; files whose URLs end alike share a target.
        File target = new File(context.getFilesDir(), Uri.parse(file.getUrl()).getLastPathSegment());
        fragment.downloadedFile = target;
        // The label is read here on the calling thread, so the failure path can restore it without
        // touching the context.
        String actionText = context.getString(R.string.addon_button_text);
        new Thread(() -> {
            try {
                URLConnection connection = new URL(file.getUrl()).openConnection();
                // This is -1 when the server gives no length.
                long total = connection.getContentLengthLong();
                long downloaded = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        downloaded += read;
                        // Progress is reported after each chunk of up to 8192 bytes, against a
                        // total that may be -1.
                        new StartDownloadLauncher(fragment).invoke(downloaded, total, null);
                    }
                }
                // The stream's end completes the download, also when no length was given.
                new StartDownloadLauncher(fragment).invoke(downloaded, downloaded, null);
            } catch (IOException e) {
                Log.e("AddonFragment", "Downloading " + file.getUrl() + " failed", e);
                // Resetting to NOT_LOADED lets the next tap retry; postValue is used because this
                // runs off the main thread.
                fragment.loadState = LoadState.NOT_LOADED;
                fragment.buttonText.postValue(actionText);
            }
        }).start();
    }
}
