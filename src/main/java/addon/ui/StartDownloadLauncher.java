package addon.ui;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import net.tallania.creatopped.presentation.addon.AddonFragment;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import frames.SuspendBlock;
import state.CoroutineState;

import util.Util;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Starts download progress observation, with the counts it is invoked with, in the fragment's
 * lifecycle scope.
 */
public final class StartDownloadLauncher extends SuspendBlock implements Function3 {
    public final AddonFragment fragment;
    public long downloaded;
    public long total;

    public StartDownloadLauncher(AddonFragment addonFragment) {
        super(3, null);
        this.fragment = addonFragment;
    }

    @Override
    public final Object invoke(Object downloaded, Object total, Object continuation) {
        StartDownloadLauncher launcher = new StartDownloadLauncher(this.fragment);
        launcher.downloaded = (Long) downloaded;
        launcher.total = (Long) total;
        return launcher.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        Util.throwOnFailure(obj);
        LifecycleCoroutineScopeImpl scope = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(this.fragment);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        Util.launch(scope, Dispatchers.getMain(), new ObserveDownloadProgress(this.fragment, this.downloaded, this.total, null), 2);
        return Unit.INSTANCE;
    }
}
