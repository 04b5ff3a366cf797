package net.tallania.creatopped.presentation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import durham.textures.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import poststub.PostsServer;

/**
 * The start command (README): the app under Robolectric against the posts stand-in, printing the
 * first screen's rows. Not one of the tests (surefire runs it only when asked by name).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        try (PostsServer server = new PostsServer(PostsServer.DATA)) {
            System.setProperty("posts.server", server.baseUrl());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Screens.await(() -> Screens.mainFragment(activity).adapter.getItemCount() > 0);
            Screens.titles(activity);
            RecyclerView list = Screens.mainFragment(activity).getBinding().recyclerView;
            System.out.println("The list shows " + list.getChildCount() + " add-ons:");
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                boolean favourite = row.findViewById(R.id.fav).getVisibility() == View.VISIBLE;
                System.out.println("  " + ((TextView) row.findViewById(R.id.title)).getText()
                        + (favourite ? "  [favourite badge shown]" : "  [no favourite badge]"));
            }
        }
    }
}
