package viewmodels;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function2;

/**
 * Runs blocks against its screen. The screen sets itself here while its view is alive.
 */
public class BaseViewModel extends ViewModel {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Fragment screen;

    /**
     * Runs block on the main thread with the screen as receiver; with no live view it is dropped.
     */
    public final void dispatch(Function2 block) {
        mainHandler.post(() -> {
            Fragment current = screen;
            if (current != null && current.getView() != null) {
                block.invoke(current, null);
            }
        });
    }
}
