/*
 * Click listener that AddonViewHolder installs twice per row, once on the row and once on its
 * button; each click passes the holder's adapter position to the shared item callback.
 */
package app.addons;

import android.view.View;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class AddonClickListener implements View.OnClickListener {
    // 0 for the whole item, 1 for its button; both report the item position
    public final int kind;
    public final Function1 onClick;
    public final AddonViewHolder holder;

    public AddonClickListener(ItemChosenCallback onClick, AddonViewHolder addonViewHolder, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.holder = addonViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        AddonViewHolder addonViewHolder = this.holder;
        Function1 callback = this.onClick;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(callback, "$onClick");
                Intrinsics.checkNotNullParameter(addonViewHolder, "this$0");
                // The position is read at click time, so it follows moves made by updateAddons;
                // while the row is being removed it can be RecyclerView.NO_POSITION (-1), which is
                // passed on as is.
                callback.invoke(addonViewHolder.getAdapterPosition());
                return;
            default:
                Intrinsics.checkNotNullParameter(callback, "$onClick");
                Intrinsics.checkNotNullParameter(addonViewHolder, "this$0");
                callback.invoke(addonViewHolder.getAdapterPosition());
                return;
        }
    }
}
