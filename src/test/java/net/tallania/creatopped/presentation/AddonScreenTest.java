/*
 * Robolectric tests of the add-on detail screen. Each test starts MainActivity through
 * Screens.launch against the shared posts server and waits for three rows, because Screens.open
 * reads those rows. The screen is then reached by clicking a row or by navigating with a
 * hand-built Bundle, and the assertions read the fragment's AddonBinding. The first test also goes
 * back and checks that the list is unchanged.
 */
package net.tallania.creatopped.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import addon.ui.AddonFragmentArgs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import durham.textures.com.R;

import net.tallania.creatopped.presentation.addon.AddonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import views.AddonBinding;

@RunWith(RobolectricTestRunner.class)
public class AddonScreenTest {
    @Test
    public void rowButtonOpensTheAddonAndBackReturns() {
        // Screens.launch first resets the static mod store and filter, so each test starts from
        // the same three rows.
        MainActivity activity = Screens.launch(Screens.server().baseUrl(), 3);
        // Passing true clicks the row's own R.id.button rather than the whole row view.
        AddonFragment fragment = Screens.open(activity, 2, true);
        // The row at index 2 carries addonId 103, so the navigation argument comes from the
        // clicked mod and not from the row position.
        assertEquals(103, fragment.requireArguments().getInt("addonId"));
        AddonBinding binding = fragment.binding;
        assertEquals("Two Files Pack", binding.titleText.getText().toString());
        assertEquals("Comes as a small and a big file.", binding.descriptionText.getText().toString().trim());
        assertEquals(View.VISIBLE, binding.previewImage.getVisibility());
        // The preview loads asynchronously. The test loops the main looper until the drawable is
        // set and is no longer a plain ColorDrawable.
        Screens.await(() -> binding.previewImage.getDrawable() != null && !(binding.previewImage.getDrawable() instanceof ColorDrawable));
        // A null favourite icon together with the silver_chalice label colour marks a mod that is
        // not a favourite. FavouriteTest shows the opposite state.
        assertNull(binding.favoriteIcon.getDrawable());
        assertEquals(activity.getColor(R.color.silver_chalice), binding.favoriteLabel.getCurrentTextColor());
        assertEquals("Download", binding.actionButton.getText().toString());

        // After back, the test waits for the list fragment to become the primary navigation
        // fragment, then checks that all three rows survived the round trip.
        activity.onBackPressed();
        Screens.await(() -> Screens.current(activity) == Screens.mainFragment(activity));
        assertEquals(3, Screens.titles(activity).size());
    }

    @Test
    public void secondRowWithoutImagesHidesThePreview() {
        MainActivity activity = Screens.launch(Screens.server().baseUrl(), 3);
        // Here the click goes on the row view itself; a mod with no images gets a GONE preview,
        // not an INVISIBLE one.
        AddonFragment fragment = Screens.open(activity, 1, false);
        assertEquals("Plain Skin", fragment.binding.titleText.getText().toString());
        assertEquals(View.GONE, fragment.binding.previewImage.getVisibility());
    }

    @Test
    public void unknownOrMissingAddonId() {
        // An id that is absent from the posts data must still open the screen, with an empty title
        // and an action button that has no click listener.
        MainActivity activity = Screens.launch(Screens.server().baseUrl(), 3);
        Bundle args = new Bundle();
        args.putInt("addonId", 999);
        NavHostFragment.findNavController(Screens.mainFragment(activity)).navigate(R.id.action_main_to_addon, args);
        // The wait needs both checks, because the binding is read only once the fragment's view
        // exists.
        Screens.await(() -> Screens.current(activity) instanceof AddonFragment && Screens.current(activity).getView() != null);
        AddonBinding binding = ((AddonFragment) Screens.current(activity)).binding;
        assertEquals("", binding.titleText.getText().toString());
        assertTrue(!binding.actionButton.hasOnClickListeners());

        // The generated args class rejects a bundle without addonId, and its message names the
        // missing key.
        IllegalArgumentException missing = assertThrows(IllegalArgumentException.class, () -> AddonFragmentArgs.fromBundle(new Bundle()));
        assertTrue(missing.getMessage().contains("addonId"));
    }
}
