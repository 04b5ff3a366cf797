package androidx.appcompat.widget;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * The views of one item_addon row that binding reads: d the favourite badge, e the image, g the
 * title.
 */
public final class w_2 {
    public final View d;
    public final View e;
    public final View g;

    public w_2(ConstraintLayout root, MaterialButton button, LinearLayoutCompat fav, View image, LinearLayoutCompat layout, View title) {
        this.d = fav;
        this.e = image;
        this.g = title;
    }
}
