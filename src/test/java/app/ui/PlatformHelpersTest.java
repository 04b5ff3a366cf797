/*
 * Tests SignInStore's singleton under a two-thread race, InsetsHelper's setting and clearing of
 * light system-bar bits, and ObserverWrapper's forwarding and equality, which depend only on the
 * callback.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.view.WindowInsetsController;

import androidx.lifecycle.Observer;

import app.observe.ObserverWrapper;
import app.signin.SignInStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelpersTest {
    @Test
    public void signInStoreIsOneInstanceFromTwoThreads() throws Exception {
        // Resets the singleton so this test creates it rather than reusing one from another test.
        SignInStore.instance = null;
        Context app = RuntimeEnvironment.getApplication();
        // Any read of preferences through the caller context fails the test, so the store must
        // reach them some other way.
        Context caller = new ContextWrapper(app) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                throw new AssertionError("caller context used");
            }
        };
        // Both threads wait here and then call getInstance at the same moment, to race its
        // creation.
        CyclicBarrier barrier = new CyclicBarrier(2);
        Callable<SignInStore> ask = () -> {
            barrier.await();
            return SignInStore.getInstance(caller);
        };
        ExecutorService pool = Executors.newFixedThreadPool(2);
        // invokeAll returns only after both calls have finished.
        var stores = pool.invokeAll(List.of(ask, ask));
        pool.shutdown();
        assertSame(stores.get(0).get(), stores.get(1).get());
        // The store's preferences must be the application's, under that name, in private mode.
        assertSame(app.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE),
                stores.get(0).get().preferences);
    }

    @Test
    public void insetsHelperSetsAndClearsLightBars() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowInsetsController controller = activity.getWindow().getInsetsController();
        int status = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        int both = status | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        // Clears both light-bar bits first, so each later check sees only what the helper changed.
        controller.setSystemBarsAppearance(0, both);
        InsetsHelper.setLightStatusBars(controller);
        // Masking with both ignores unrelated appearance bits.
        assertEquals(status, controller.getSystemBarsAppearance() & both);
        InsetsHelper.setLightNavigationBars(controller);
        assertEquals(both, controller.getSystemBarsAppearance() & both);
        // Clearing the navigation bit must leave the status bit set.
        InsetsHelper.clearLightNavigationBars(controller);
        assertEquals(status, controller.getSystemBarsAppearance() & both);
    }

    @Test
    public void observerWrapperForwardsAndEqualsAdaptersOfSameCallback() {
        List<Object> seen = new ArrayList<>();
        Function1<Object, Unit> callback = value -> {
            seen.add(value);
            return Unit.INSTANCE;
        };
        // A local observer whose function delegate is the same callback; ObserverWrapper must
        // count it as equal.
        class Adapter implements Observer<Object>, FunctionAdapter {
            @Override
            public void onChanged(Object value) {
            }

            @Override
            public Function<?> getFunctionDelegate() {
                return callback;
            }
        }
        for (int type = 0; type < 4; type++) {
            ObserverWrapper wrapper = new ObserverWrapper(type, callback);
            wrapper.onChanged(type);
            // Wrappers of different types but the same callback are equal and hash alike.
            ObserverWrapper other = new ObserverWrapper(3 - type, callback);
            assertEquals(wrapper, other);
            assertEquals(wrapper.hashCode(), other.hashCode());
            assertEquals(wrapper, new Adapter());
            // A different lambda makes the wrappers unequal.
            assertNotEquals(wrapper, new ObserverWrapper(type, value -> Unit.INSTANCE));
        }
        // Each wrapper passed its own value on, whatever its type.
        assertEquals(List.of(0, 1, 2, 3), seen);
    }
}
