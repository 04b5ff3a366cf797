/*
 * Static pass-throughs to window-insets APIs that exist only from Android 11 (API 30): building
 * inset animations and bounds, setting insets on a builder, and switching light status and
 * navigation bars. Callers have to check the SDK level before calling any of them except
 * doNothing.
 */
package app.ui;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class InsetsHelper
{
    public static void doNothing() {

    }

    public static WindowInsetsAnimation createAnimation(int typeMask, @Nullable Interpolator interpolator, long durationMillis)
    {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    @NonNull
    public static WindowInsetsAnimation.Bounds createBounds(@NonNull Insets lowerBound, @NonNull Insets upperBound)
    {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static void setInsets(@NonNull WindowInsets.Builder builder, int typeMask, @NonNull Insets insets)
    {
        builder.setInsets(typeMask, insets);
    }

    /**
     * setSystemBarsAppearance changes only the bits in its mask argument, so passing the flag as
     * both value and mask turns light status bars on and leaves the other appearance bits alone.
     */
    public static void setLightStatusBars(@NonNull WindowInsetsController controller)
    {
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setLightNavigationBars(@NonNull WindowInsetsController controller)
    {
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    /**
     * A value of 0 with the light-navigation mask clears just that bit, giving dark navigation bar
     * icons again.
     */
    public static void clearLightNavigationBars(@NonNull WindowInsetsController controller)
    {
        controller.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
