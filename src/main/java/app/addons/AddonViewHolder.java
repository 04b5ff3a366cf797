/*
 * Holds one inflated addon row. The constructor looks up every required child view, wraps them in
 * an ItemAddonBinding that onBindViewHolder reads, and attaches click listeners to the row root
 * and to its button.
 */
package app.addons;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ItemAddonBinding;

import com.google.android.material.button.MaterialButton;

import durham.textures.com.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import runtime.Utils;

public final class AddonViewHolder extends ViewHolder {
    public final ItemAddonBinding binding;

    public AddonViewHolder(View view, ItemChosenCallback onClick) {
        super(view);
        // i always holds the id currently being looked up, so when a lookup returns null the
        // exception below names exactly that view; the checks run in the order button, fav, image,
        // layout, title.
        int i = R.id.button;
        MaterialButton materialButton = (MaterialButton) Utils.findChildViewById(view, R.id.button);
        if (materialButton != null) {
            i = R.id.fav;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) Utils.findChildViewById(view, R.id.fav);
            if (linearLayoutCompat != null) {
                i = R.id.image;
                ImageView imageView = (ImageView) Utils.findChildViewById(view, R.id.image);
                if (imageView != null) {
                    i = R.id.layout;
                    LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) Utils.findChildViewById(view, R.id.layout);
                    if (linearLayoutCompat2 != null) {
                        i = R.id.title;
                        TextView textView = (TextView) Utils.findChildViewById(view, R.id.title);
                        if (textView != null) {
                            // The row root must itself be a ConstraintLayout; any other root type
                            // throws ClassCastException here.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            this.binding = new ItemAddonBinding(constraintLayout, materialButton, linearLayoutCompat, imageView, linearLayoutCompat2, textView);
                            // Row clicks use kind 0 and button clicks kind 1; both reach the same
                            // callback with the same position.
                            constraintLayout.setOnClickListener(new AddonClickListener(onClick, this, 0));
                            materialButton.setOnClickListener(new AddonClickListener(onClick, this, 1));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
