/*
 * Shows mod files as buttons in a RecyclerView, one row per element of files, each labelled with
 * that file's name. New rows inflate item_file and get a ModButtonHolder, whose clicks go through
 * a ButtonColorUpdater bound to this adapter and the parent list.
 */
package addon.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.addons.ItemChosenCallback;

import com.google.android.material.button.MaterialButton;

import durham.textures.com.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

import net.tallania.creatopped.domain.ModFile;

import recycler.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import util.Util;

public final class ModFileAdapter extends Adapter {
    public final List files;
    public final Function1 host;
    public final RecyclerView recyclerView;

    public ModFileAdapter(List files, RecyclerView recyclerView, ItemChosenCallback host) {
        Util.checkNotNullParameter(files, "files");
        this.files = files;
        this.recyclerView = recyclerView;
        this.host = host;
    }

    @Override // recycler.Adapter
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    // recycler.Adapter
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // Assumes every holder is a ModButtonHolder whose bound view is a MaterialButton, which is
        // what onCreateViewHolder creates. position indexes files directly.
        String name = ((ModFile) this.files.get(position)).getName();
        ((MaterialButton) ((ModButtonHolder) holder).binding.view).setText(name);
    }

    @Override
    // recycler.Adapter
    public final ViewHolder onCreateViewHolder(RecyclerView parent) {
        Util.checkNotNullParameter(parent, "parent");
        // attachToRoot is false so that RecyclerView adds the row itself, while parent still
        // supplies the layout params used during inflation.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        Util.checkNotNull(inflate);
        return new ModButtonHolder(inflate, new ButtonColorUpdater(this, parent));
    }
}
