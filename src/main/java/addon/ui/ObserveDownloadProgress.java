/*
 * Forwards one pair of counts, downloaded and total, from a coroutine scope to the fragment's
 * AddonViewModel as a DownloadProgressUpdate to dispatch. The fragment and counts are fixed at
 * construction. create ignores its value and copies them into a new instance, and invoke runs that
 * copy immediately and returns Unit.
 */
package addon.ui;

import kotlin.jvm.functions.Function2;

import net.tallania.creatopped.presentation.addon.AddonFragment;

import kotlin.Unit;
import app.coroutines.Continuation;
import frames.SuspendBlock;
import kotlinx.coroutines.CoroutineScope;

import util.Util;

public final class ObserveDownloadProgress extends SuspendBlock implements Function2 {
    public final AddonFragment fragment;
    public final long downloaded;
    public final long total;

    public ObserveDownloadProgress(AddonFragment addonFragment, long downloaded, long total, Continuation continuation) {
        super(2, continuation);
        this.fragment = addonFragment;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ObserveDownloadProgress(this.fragment, this.downloaded, this.total, completion);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ObserveDownloadProgress observeDownloadProgress = (ObserveDownloadProgress) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        observeDownloadProgress.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        Util.throwOnFailure(obj);
        AddonViewModel addonViewModel = (AddonViewModel) this.fragment.viewModel.getValue();
        // The update is built with a null continuation and no receiver. Its invokeSuspend reads
        // the receiver as the fragment, so it can only do its work when run through its create or
        // invoke, which set the receiver.
        addonViewModel.dispatch(new DownloadProgressUpdate(this.downloaded, this.total, null));
        return unit;
    }
}
