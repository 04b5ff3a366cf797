/*
 * One end-to-end download test on the add-on with two files. It lays out the files list so its
 * buttons exist, picks the second file and checks both buttons' colours. It then starts the
 * download and records every label posted to fragment.buttonText. After the download it compares
 * the saved bytes with the served file and checks the VIEW intent that a later click starts.
 */
package net.tallania.creatopped.presentation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import addon.ui.LoadState;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import durham.textures.com.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.tallania.creatopped.presentation.addon.AddonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import poststub.PostsServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Test
    public void chooseTheSecondFileDownloadItAndOpenIt() throws Exception {
        MainActivity activity = Screens.launch(Screens.server().baseUrl(), 3);
        AddonFragment fragment = Screens.open(activity, 2, false);
        RecyclerView files = fragment.binding.filesList;
        // The list is measured and laid out by hand, because RecyclerView creates no child buttons
        // until it has a size.
        files.measure(0, 0);
        files.layout(0, 0, 1080, 2000);
        MaterialButton small = (MaterialButton) files.getChildAt(0);
        MaterialButton big = (MaterialButton) files.getChildAt(1);
        assertEquals("small.mcpack", small.getText().toString());
        assertEquals("big.mcaddon", big.getText().toString());

        // Selecting a file gives it the azure_radiance background with white text, and the other
        // button keeps gallery with silver_chalice text.
        big.performClick();
        assertEquals(activity.getColor(R.color.azure_radiance), big.getBackgroundTintList().getDefaultColor());
        assertEquals(activity.getColor(R.color.white), big.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.gallery), small.getBackgroundTintList().getDefaultColor());
        assertEquals(activity.getColor(R.color.silver_chalice), small.getCurrentTextColor());

        List<Object> labels = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every label value is collected in order.
        fragment.buttonText.observeForever(labels::add);
        fragment.binding.actionButton.performClick();
        // The second click lands while loading is already under way, and the checks below still
        // require the sequence to end in progress, then "Open".
        fragment.binding.actionButton.performClick();
        Screens.await(() -> fragment.loadState == LoadState.LOADED && "Open".equals(fragment.binding.actionButton.getText().toString()));
        // At least one label must match the progress form, for example "42 / 100 %". The full
        // label list is the failure message.
        assertTrue(labels.toString(), labels.stream().anyMatch(label -> label.toString().matches("\\d+ / 100 %")));
        // The label just before the first "Open" must be "100 / 100 %".
        assertEquals("100 / 100 %", labels.get(labels.indexOf("Open") - 1));
        assertEquals("Open", labels.get(labels.size() - 1));
        // The file is saved in the app's files directory under the file's name, and its bytes must
        // equal those the server sent.
        File saved = new File(activity.getFilesDir(), "big.mcaddon");
        assertArrayEquals(Files.readAllBytes(PostsServer.DATA.resolve("files/big.mcaddon")), Files.readAllBytes(saved.toPath()));

        // Once the state is LOADED, the action button opens the file. It starts an ACTION_VIEW
        // intent whose content URI uses the durham.textures.com.files authority.
        fragment.binding.actionButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("content://durham.textures.com.files/files/big.mcaddon", intent.getData().toString());
    }
}
