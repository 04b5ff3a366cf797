/*
 * Tests the favourite toggle on the detail screen and its effects elsewhere. Row 0 is marked and
 * then unmarked. After each click the icon, the label colour and the favourite flags saved in
 * SharedPreferences are checked. Between the toggles the test goes back and checks the Favourites
 * filter on the list.
 */
package net.tallania.creatopped.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;

import durham.textures.com.R;

import java.util.List;

import net.tallania.creatopped.domain.Mod;
import net.tallania.creatopped.presentation.addon.AddonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {
    @Test
    public void toggleTwiceSavesAndFiltersTheList() {
        MainActivity activity = Screens.launch(Screens.server().baseUrl(), 3);
        AddonFragment fragment = Screens.open(activity, 0, false);
        fragment.binding.favoriteButton.performClick();
        assertNotNull(fragment.binding.favoriteIcon.getDrawable());
        assertEquals(activity.getColor(R.color.hollywood_cherise), fragment.binding.favoriteLabel.getCurrentTextColor());
        // The stored array keeps the list order, so only the first entry turns true.
        assertEquals(List.of(true, false, false), savedFavourites(activity));

        activity.onBackPressed();
        Screens.await(() -> Screens.current(activity) == Screens.mainFragment(activity));
        // The primary button is Favourites, so only the marked mod remains.
        Screens.mainFragment(activity).getBinding().primaryButton.performClick();
        assertEquals(List.of("Castle Pack"), Screens.titles(activity));

        // In the filtered list, row 0 is still the same mod, which is now the only row.
        fragment = Screens.open(activity, 0, false);
        fragment.binding.favoriteButton.performClick();
        assertNull(fragment.binding.favoriteIcon.getDrawable());
        assertEquals(activity.getColor(R.color.silver_chalice), fragment.binding.favoriteLabel.getCurrentTextColor());
        assertEquals(List.of(false, false, false), savedFavourites(activity));

        activity.onBackPressed();
        Screens.await(() -> Screens.current(activity) == Screens.mainFragment(activity));
        // The filter stays on after returning, and with no favourites left the list is empty.
        assertEquals(List.of(), Screens.titles(activity));
    }

    private static List<Boolean> savedFavourites(Context context) {
        // This reads the JSON under the key "mods" in preferences named after the package. A
        // missing key gives "[]", which is an empty list.
        String json = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("mods", "[]");
        return java.util.Arrays.stream(new Gson().fromJson(json, Mod[].class)).map(Mod::isFavorite).toList();
    }
}
