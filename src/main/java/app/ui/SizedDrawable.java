/*
 * Wraps a drawable and reports a fixed intrinsic width and height instead of the wrapped one's, so
 * views that size from intrinsic dimensions use the given size while drawing is still done by the
 * wrapped drawable.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import android.graphics.drawable.DrawableWrapper;

public final class SizedDrawable extends DrawableWrapper
{
    public final int width;
    public final int height;

    @Override
    public int getIntrinsicHeight()
    {
        return height;
    }

    @Override
    public int getIntrinsicWidth()
    {
        return width;
    }

    public SizedDrawable(@NonNull final Drawable drawable, final int width, final int height)
    {
        super(drawable);
        this.width = width;
        this.height = height;
    }
}
