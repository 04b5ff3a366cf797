/*
 * Robolectric tests of the list screen and of converting server posts to Mod objects. Launch tests
 * check the App class, the two filter buttons, the adapter wiring, row order and row images.
 * serverModsBecomeMods drives ServerModHandler directly and reads the result from
 * ModStore.modsUpdatesLiveData. The last test points the app at a server whose data directory does
 * not exist, so the posts request fails.
 */
package net.tallania.creatopped.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.mods.ModStore;
import app.mods.ServerModHandler;

import durham.textures.com.R;

import java.nio.file.Path;
import java.util.List;

import net.tallania.creatopped.data.server.model.Description;
import net.tallania.creatopped.data.server.model.FilesBox;
import net.tallania.creatopped.data.server.model.ServerFile;
import net.tallania.creatopped.data.server.model.ServerMod;
import net.tallania.creatopped.data.server.model.Title;
import net.tallania.creatopped.domain.Mod;
import net.tallania.creatopped.domain.ModFile;
import net.tallania.creatopped.presentation.main.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import poststub.PostsServer;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    @Test
    public void appStartsOnTheListScreen() {
        MainActivity activity = Screens.launch(Screens.server().baseUrl(), 3);
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainFragment fragment = Screens.mainFragment(activity);
        // The primary button is Favourites and the secondary is All; ListFilterTest relies on this
        // mapping.
        assertEquals("Favourites", fragment.getBinding().primaryButton.getText().toString());
        assertEquals("All", fragment.getBinding().secondaryButton.getText().toString());
        assertEquals(fragment.adapter, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void listShowsThePostsInIncludeOrder() {
        MainActivity activity = Screens.launch(Screens.server().baseUrl(), 3);
        // Row order follows the order of ids in the request's include query, because
        // PostsServer.posts loops over those ids, not over the data file.
        assertEquals(List.of("Castle Pack", "Plain Skin", "Two Files Pack"), Screens.titles(activity));
        RecyclerView list = Screens.mainFragment(activity).getBinding().recyclerView;
        ImageView noImage = list.getChildAt(1).findViewById(R.id.image);
        // Row 1 has no image, so its image view keeps a ColorDrawable whose colour is
        // silver_chalice.
        assertEquals(activity.getColor(R.color.silver_chalice), ((ColorDrawable) noImage.getDrawable()).getColor());
        for (int i = 0; i < 3; i++) {
            // The badge is INVISIBLE rather than GONE for every row, because launch starts with no
            // favourites.
            assertEquals(View.INVISIBLE, list.getChildAt(i).findViewById(R.id.fav).getVisibility());
        }
        // Row 0 has an image, and the test waits until its ColorDrawable is replaced by the loaded
        // picture.
        Screens.await(() -> !(((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable() instanceof ColorDrawable));
    }

    @Test
    public void serverModsBecomeMods() {
        // The content holds three img tags, and the third repeats the first src. The tags are
        // stripped from the description ("<p>Look:</p><p>and</p>"), and the URLs are kept once
        // each in first-seen order: 1.png, then 2.png.
        String content = "<p>Look:</p><img class=\"a\" src=\"http://x/1.png\" alt=\"\" /><p>and</p>"
                + "<img class=\"b\" src=\"http://x/2.png\" alt=\"\" /><img class=\"c\" src=\"http://x/1.png\" alt=\"\" />";
        ServerMod serverMod = new ServerMod(7, new Title("Seven"), new Description(content), "http://x/main.png",
                new FilesBox(List.of(new ServerFile("First", "one.mcpack", "http://x/one.mcpack"))));
        // The mod is read back right after invoke, so invoke must have stored the converted list
        // in ModStore by the time it returns.
        new ServerModHandler(Robolectric.setupActivity(Activity.class), 1).invoke(List.of(serverMod));

        Mod mod = ModStore.modsUpdatesLiveData.getValue().get(0);
        assertEquals("Seven", mod.getTitle());
        assertEquals("<p>Look:</p><p>and</p>", mod.getDescriptionHtml());
        assertEquals(List.of("http://x/1.png", "http://x/2.png"), mod.getImgUrls());
        assertEquals("http://x/main.png", mod.getMainImgUrl());
        ModFile file = mod.getFiles().get(0);
        assertEquals(List.of("First", "one.mcpack", "http://x/one.mcpack"), List.of(file.getTitle(), file.getName(), file.getUrl()));
        // A freshly converted mod is never a favourite.
        assertFalse(mod.isFavorite());
    }

    @Test
    public void failedRequestIsLoggedAndTheListStaysEmpty() throws Exception {
        // With no posts.json under the directory, the posts handler throws and the server answers
        // 500. try-with-resources stops the server at the end.
        try (PostsServer broken = new PostsServer(Path.of("no-such-data"))) {
            // Launch waits for 0 rows, which holds at once, so the separate wait on a "ModsServer"
            // log line is what proves the request ran and failed.
            MainActivity activity = Screens.launch(broken.baseUrl(), 0);
            Screens.await(() -> !ShadowLog.getLogsForTag("ModsServer").isEmpty());
            assertEquals(0, Screens.mainFragment(activity).adapter.getItemCount());
            // A failed request leaves the adapter empty and does not finish the activity.
            assertFalse(activity.isFinishing());
        }
    }
}
