/*
 * Holds one file row whose root view is itself a MaterialButton, wrapped in an ItemBinding. Clicks
 * go to a listener built from the given ButtonColorUpdater, mode 2 and this holder.
 */
package addon.ui;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import common.ItemBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ModButtonHolder extends ViewHolder {
    public static final int VIEW_TYPE;
    public final ItemBinding binding;

    static {
        VIEW_TYPE = 0;
    }

    public ModButtonHolder(View view, final ButtonColorUpdater buttonColorUpdater) {
        super(view);
        View button = (MaterialButton) view;
        ItemBinding itemBinding = new ItemBinding(5, button);
        this.binding = itemBinding;
        button.setOnClickListener(new AddonClickListener(buttonColorUpdater, 2, this));
    }
}
