/*
 * Runs one download progress step on an AddonFragment passed as the receiver. It writes the
 * percentage done into the fragment's buttonText. When downloaded equals total, it marks the
 * fragment LOADED and replaces that text with the ready text. invoke copies the block through
 * create, with the fragment as receiver, and runs invokeSuspend immediately.
 */
package addon.ui;

import durham.textures.com.R;

import kotlin.jvm.functions.Function2;

import net.tallania.creatopped.presentation.addon.AddonFragment;

import kotlin.Unit;
import app.coroutines.Continuation;
import frames.SuspendBlock;
import views.AddonBinding;

import util.Util;

public final class DownloadProgressUpdate extends SuspendBlock implements Function2 {
    public Object receiver;
    public final long downloaded;
    public final long total;

    public DownloadProgressUpdate(long downloaded, long total, Continuation continuation) {
        super(2, continuation);
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        DownloadProgressUpdate downloadProgressUpdate = new DownloadProgressUpdate(this.downloaded, this.total, completion);
        downloadProgressUpdate.receiver = value;
        return downloadProgressUpdate;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        DownloadProgressUpdate downloadProgressUpdate = (DownloadProgressUpdate) create((AddonFragment) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        downloadProgressUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        Util.throwOnFailure(obj);
        AddonFragment addonFragment = (AddonFragment) this.receiver;
        long downloaded = this.downloaded;
        long total = this.total;
        // The percentage is truncated, not rounded. 512 of 1024 gives 0.5 * 100 = 50, shown as "50
        // / 100 %", and 1023 of 1024 gives 99. With total 0, the float division gives NaN or
        // infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
        addonFragment.buttonText.setValue(((int) ((float) downloaded / total * 100)) + " / 100 %");
        // Completion requires exact equality. The percentage text is always set first and is then
        // replaced within the same call.
        if (downloaded == total) {
            addonFragment.loadState = LoadState.LOADED;
            AddonBinding binding = addonFragment.binding;
            Util.checkNotNull(binding);
            String string = binding.root.getContext().getString(R.string.addon_button_ready_text);
            addonFragment.buttonText.setValue(string);
        }
        return unit;
    }
}
