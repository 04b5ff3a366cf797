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
 * Starts download progress observation in the fragment's lifecycle scope.
 */
public final class StartDownloadLauncher extends SuspendBlock implements Function3 {
    public final AddonFragment fragment;

    public StartDownloadLauncher(AddonFragment addonFragment) {
        super(3, null);
        this.fragment = addonFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        Util.throwOnFailure(obj);
        LifecycleCoroutineScopeImpl scope = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(this.fragment);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Launched with counts 0 and 0; being equal, DownloadProgressUpdate treats them as
        // complete and shows the ready text.
        Util.launch(scope, Dispatchers.getMain(), new ObserveDownloadProgress(this.fragment, 0L, 0L, null), 2);
        return Unit.INSTANCE;
    }
}
