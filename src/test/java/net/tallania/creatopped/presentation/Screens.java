package net.tallania.creatopped.presentation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.mods.ModStore;

import durham.textures.com.R;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.tallania.creatopped.presentation.addon.AddonFragment;
import net.tallania.creatopped.presentation.main.MainFragment;

import org.robolectric.Robolectric;

import poststub.PostsServer;

/** Starts the app against a posts server and reads what its screens show. */
public final class Screens {
    private Screens() {
    }

    private static PostsServer server;

    /** The posts stand-in over stubs' data, started once for all tests. */
    public static PostsServer server() {
        try {
            if (server == null) {
                server = new PostsServer(PostsServer.DATA);
            }
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Starts MainActivity with its request pointed at base, and waits until the list has n rows.
     * The mods and the filter are static, so they are first set as a new process has them.
     */
    public static MainActivity launch(String base, int rows) {
        ModStore.modsUpdatesLiveData.setValue(new ArrayList<>());
        MainFragment.favoritesFiltered = false;
        System.setProperty("posts.server", base);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> mainFragment(activity).adapter.getItemCount() == rows);
        return activity;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Fragment current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static MainFragment mainFragment(MainActivity activity) {
        return (MainFragment) current(activity);
    }

    /** Clicks the row (or its button) and waits for the addon screen it opens. */
    public static AddonFragment open(MainActivity activity, int row, boolean viaButton) {
        titles(activity);
        View view = mainFragment(activity).getBinding().recyclerView.getChildAt(row);
        (viaButton ? view.findViewById(R.id.button) : view).performClick();
        await(() -> current(activity) instanceof AddonFragment && current(activity).getView() != null);
        return (AddonFragment) current(activity);
    }

    /** The titles of the rows the list shows, once its animations have ended. */
    public static List<String> titles(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView list = mainFragment(activity).getBinding().recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10_000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }
}
