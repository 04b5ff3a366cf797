/*
 * Finds the views of fragment_addon once, from the inflated ScrollView root, so the fragment reads
 * fields instead of looking views up again.
 */
package views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import durham.textures.com.R;

/**
 * The views of the addon screen (fragment_addon).
 */
public final class AddonBinding {
    public final ScrollView root;
    public final TextView titleText;
    public final TextView descriptionText;
    public final ImageView previewImage;
    public final ImageView favoriteIcon;
    public final TextView favoriteLabel;
    /**
     * Held as a plain View, so the layout may use any view type with this id.
     */
    public final View favoriteButton;
    public final RecyclerView filesList;
    /**
     * Assigning to MaterialButton throws ClassCastException if the layout uses another view type
     * for this id.
     */
    public final MaterialButton actionButton;

    public AddonBinding(ScrollView root) {
        this.root = root;
        // findViewById returns null for an id absent from the layout, so a missing view shows up
        // as a null field, not an error here.
        this.titleText = root.findViewById(R.id.title_text);
        this.descriptionText = root.findViewById(R.id.description_text);
        this.previewImage = root.findViewById(R.id.preview_image);
        this.favoriteIcon = root.findViewById(R.id.favorite_icon);
        this.favoriteLabel = root.findViewById(R.id.favorite_label);
        this.favoriteButton = root.findViewById(R.id.favorite_button);
        this.filesList = root.findViewById(R.id.files_list);
        this.actionButton = root.findViewById(R.id.action_button);
    }
}
