package common;

import android.view.View;

/**
 * The root view of a one-view item layout.
 */
public final class ItemBinding {
    public final int kind;
    public final View view;

    public ItemBinding(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
