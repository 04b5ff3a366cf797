/*
 * Serves as a three-argument callback that takes downloaded and total counts plus a continuation;
 * each call launches ObserveDownloadProgress on the main dispatcher. invoke builds a fresh
 * launcher for the same fragment, copies the two counts into it and runs invokeSuspend directly,
 * so this instance's own counts are left untouched.
 */
package addon.ui;

import androidx.lifecycle.LifecycleCoroutineScope;

import net.tallania.creatopped.presentation.addon.AddonFragment;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import frames.SuspendBlock;

import util.Util;

import androidx.lifecycle.LifecycleOwnerKt;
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
        // Both counts must arrive as Long. Another boxed type fails the cast with
        // ClassCastException, and null fails on unboxing.
        launcher.downloaded = (Long) downloaded;
        launcher.total = (Long) total;
        return launcher.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Util.throwOnFailure(obj);
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.fragment);
        Util.launch(scope, Dispatchers.getMain(), new ObserveDownloadProgress(this.fragment, this.downloaded, this.total, null), 2);
        return Unit.INSTANCE;
    }
}
