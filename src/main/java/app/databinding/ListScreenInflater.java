/*
 * Builds MainFragment's list screen on each call. It inflates fragment_main, attaches the
 * fragment's adapter to the RecyclerView and wraps the views it finds in a ListScreenBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import durham.textures.com.R;

import kotlin.jvm.functions.Function0;

import net.tallania.creatopped.presentation.main.MainFragment;

/**
 * Inflates MainFragment's layout into its ListScreenBinding, with the list showing the
 * fragment's adapter.
 */
public final class ListScreenInflater implements Function0 {
    public final MainFragment fragment;

    public ListScreenInflater(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // A null parent with attachToRoot false gives a detached root, and the XML root's layout
        // params are not applied.
        ConstraintLayout root = (ConstraintLayout) LayoutInflater.from(fragment.requireContext()).inflate(R.layout.fragment_main, null, false);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(fragment.adapter);
        // Each lookup is cast to its expected widget type, so a layout that changes a view's class
        // throws here.
        return new ListScreenBinding(root, recyclerView, (MaterialButton) root.findViewById(R.id.primary_button),
                (MaterialButton) root.findViewById(R.id.secondary_button), (ImageView) root.findViewById(R.id.image_view),
                (TextView) root.findViewById(R.id.text_view));
    }
}
