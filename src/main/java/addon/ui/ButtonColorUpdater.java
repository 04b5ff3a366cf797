/*
 * Marks one file button as chosen among the RecyclerView's current children and reports that
 * button's file to the adapter's host. Each child is compared with the holder's view, so only
 * attached children are recoloured.
 */
package addon.ui;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import durham.textures.com.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A file button was chosen: it shows azure_radiance with white text, the others gallery with
 * silver_chalice text, and its file goes to the adapter's host.
 */
public final class ButtonColorUpdater implements Function1 {
    public final ModFileAdapter adapter;
    public final RecyclerView recyclerView;

    public ButtonColorUpdater(ModFileAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke(Object chosen) {
        ModButtonHolder holder = (ModButtonHolder) chosen;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // Every child is cast to MaterialButton, so any other view type throws here.
            MaterialButton button = (MaterialButton) recyclerView.getChildAt(i);
            boolean isChosen = button == holder.binding.view;
            button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(button.getContext(), isChosen ? R.color.azure_radiance : R.color.gallery)));
            button.setTextColor(ContextCompat.getColor(button.getContext(), isChosen ? R.color.white : R.color.silver_chalice));
        }
        // The file is found by the holder's adapter position at click time; a holder no longer
        // bound gives position -1, and get throws.
        adapter.host.invoke(adapter.files.get(holder.getAdapterPosition()));
        return Unit.INSTANCE;
    }
}
