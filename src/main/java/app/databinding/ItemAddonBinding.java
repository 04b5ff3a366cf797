package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * The views of one item_addon row that binding reads: the favourite badge, the image and the
 * title.
 */
public final class ItemAddonBinding {
    public final LinearLayoutCompat fav;
    public final ImageView image;
    public final TextView title;

    public ItemAddonBinding(ConstraintLayout root, MaterialButton button, LinearLayoutCompat fav, ImageView image, LinearLayoutCompat layout, TextView title) {
        this.fav = fav;
        this.image = image;
        this.title = title;
    }
}
