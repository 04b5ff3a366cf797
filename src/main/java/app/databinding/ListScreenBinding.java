/*
 * Holds fixed references to one screen's views: a ConstraintLayout root, a RecyclerView, two
 * MaterialButtons, an ImageView and a TextView. Callers read each view through a field. The
 * constructor stores every argument as given, with no null checks.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ListScreenBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ImageView imageView;
    public final TextView textView;

    /**
     * Keep the argument order in step with the fields, because the two buttons share a type and
     * swapping them still compiles.
     */
    public ListScreenBinding(ConstraintLayout root, RecyclerView recyclerView, MaterialButton primaryButton, MaterialButton secondaryButton, ImageView imageView, TextView textView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.imageView = imageView;
        this.textView = textView;
    }
}
