/*
 * Tests the list screen's two filter buttons and the adapter's updateAddons change notifications.
 * The filter test flags mods directly on fragment.mods and then clicks the buttons. It checks
 * rows, the static favoritesFiltered flag, button colours and the empty-state views. The update
 * test records every notification from the adapter while the list goes from ids 1,2,3 to 3,1,4 and
 * then to nothing.
 */
package net.tallania.creatopped.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.addons.FragmentCallback;
import app.databinding.ListScreenBinding;
import app.mods.ModStore;

import java.util.ArrayList;
import java.util.List;

import net.tallania.creatopped.domain.Mod;
import net.tallania.creatopped.presentation.main.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListFilterTest {
    @Test
    public void favouritesAndAllButtons() {
        MainActivity activity = Screens.launch(Screens.server().baseUrl(), 3);
        MainFragment fragment = Screens.mainFragment(activity);
        ListScreenBinding binding = fragment.getBinding();
        ((Mod) fragment.mods.get(2)).setFavorite(true);

        // The third mod was flagged just above without going through the detail screen, so
        // Favourites must show only Two Files Pack.
        binding.primaryButton.performClick();
        assertEquals(List.of("Two Files Pack"), Screens.titles(activity));
        // favoritesFiltered is static, which is why Screens.launch resets it before each test.
        assertTrue(MainFragment.favoritesFiltered);
        assertEquals(activity.getColor(durham.textures.com.R.color.white), binding.primaryButton.getCurrentTextColor());
        assertEquals(activity.getColor(durham.textures.com.R.color.silver_chalice), binding.secondaryButton.getCurrentTextColor());
        // The empty-state text is GONE while the filtered list has rows.
        assertEquals(View.GONE, binding.textView.getVisibility());

        // An update while Favourites is chosen keeps the filter.
        ModStore.modsUpdatesLiveData.setValue(new ArrayList<>(fragment.mods));
        // A new list posted to the store passes through the current filter rather than showing
        // every mod.
        assertEquals(List.of("Two Files Pack"), Screens.titles(activity));

        // All shows every mod again in the original order and swaps the two button colours.
        binding.secondaryButton.performClick();
        assertEquals(List.of("Castle Pack", "Plain Skin", "Two Files Pack"), Screens.titles(activity));
        assertFalse(MainFragment.favoritesFiltered);
        assertEquals(activity.getColor(durham.textures.com.R.color.white), binding.secondaryButton.getCurrentTextColor());
        assertEquals(activity.getColor(durham.textures.com.R.color.silver_chalice), binding.primaryButton.getCurrentTextColor());

        ((Mod) fragment.mods.get(2)).setFavorite(false);
        binding.primaryButton.performClick();
        // After the only favourite is unflagged, Favourites gives no rows, and both empty-state
        // views become VISIBLE.
        assertEquals(List.of(), Screens.titles(activity));
        assertEquals(View.VISIBLE, binding.imageView.getVisibility());
        assertEquals(View.VISIBLE, binding.textView.getVisibility());
    }

    @Test
    public void updateAddonsReportsRemovalsInsertionsAndMoves() {
        MainActivity activity = Screens.launch(Screens.server().baseUrl(), 3);
        MainFragment fragment = Screens.mainFragment(activity);
        List<String> events = new ArrayList<>();
        // Each notification is recorded as a short string, so the exact sequence can be compared.
        fragment.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("insert " + start + " " + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                events.add("remove " + start + " " + count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                events.add("move " + from + " " + to);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                events.add("change " + start + " " + count);
            }
        });
        // The first update sets the baseline of ids 1,2,3. Screens.titles lets it settle, and then
        // its events are cleared.
        fragment.adapter.updateAddons(mods(1, 2, 3), new FragmentCallback(fragment, 2));
        Screens.titles(activity);
        events.clear();

        fragment.adapter.updateAddons(mods(3, 1, 4), new FragmentCallback(fragment, 2));
        // Worked case from [1,2,3] to [3,1,4]. Removing mod 2 at index 1 gives [1,3], inserting
        // mod 4 at index 1 gives [1,4,3], and moving index 2 to 0 gives [3,1,4]. No change event
        // is expected for the mods kept.
        assertEquals(List.of("remove 1 1", "insert 1 1", "move 2 0"), events);
        assertEquals(List.of("Mod 3", "Mod 1", "Mod 4"), Screens.titles(activity));

        events.clear();
        fragment.adapter.updateAddons(mods(), new FragmentCallback(fragment, 2));
        // Emptying the list reports one removal of all three rows and shows the empty-state text.
        assertEquals(List.of("remove 0 3"), events);
        assertEquals(List.of(), Screens.titles(activity));
        assertEquals(View.VISIBLE, fragment.getBinding().textView.getVisibility());
    }

    /**
     * Builds one Mod per id, titled "Mod <id>", which is the text Screens.titles reads back.
     */
    private static ArrayList<Mod> mods(int... ids) {
        ArrayList<Mod> mods = new ArrayList<>();
        for (int id : ids) {
            mods.add(new Mod(id, "Mod " + id, "", null, List.of(), List.of(), false));
        }
        return mods;
    }
}
