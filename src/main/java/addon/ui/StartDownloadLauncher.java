package addon.ui;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import net.tallania.creatopped.presentation.addon.AddonFragment;

import base.TripleFunction;
import base.Unit;
import frames.SuspendBlock;
import state.CoroutineState;

import util.Util;

import scopes.DispatcherHolder;
import scopes.ScopeUtil;

/**
 * Starts download progress observation in the fragment's lifecycle scope.
 */
public final class StartDownloadLauncher extends SuspendBlock implements TripleFunction {
    public final AddonFragment fragment;

    public StartDownloadLauncher(AddonFragment addonFragment) {
        super(3, null);
        this.fragment = addonFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        Util.throwOnFailure(obj);
        LifecycleCoroutineScopeImpl scope = ScopeUtil.lifecycleScope(this.fragment);
        kotlinx.coroutines.scheduling.d_2 dispatcher = DispatcherHolder.defaultDispatcher;
        // Launched with counts 0 and 0; being equal, DownloadProgressUpdate treats them as
        // complete and shows the ready text.
        Util.launch(scope, kotlinx.coroutines.internal.m_2.a, new ObserveDownloadProgress(this.fragment, 0L, 0L, null), 2);
        return Unit.INSTANCE;
    }
}
