package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose holders are made knowing the RecyclerView they go into.
 */
public abstract class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent);
    }
}
