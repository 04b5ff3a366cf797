/*
 * Holds final references to a ConstraintLayout root and a ProgressBar, which the constructor
 * stores as given, unchecked.
 */
package app.databinding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressOverlayBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;

    public ProgressOverlayBinding(ConstraintLayout root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }
}
