/*
 * Carries the single integer argument, addonId, that a navigation destination needs, and rebuilds
 * it from a Bundle. Equality, hash code and string form all rest on addonId alone, so two
 * instances with the same id behave as the same value.
 */
package addon.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import util.Util;

public final class AddonFragmentArgs
    implements NavArgs {
    public final int addonId;

    public AddonFragmentArgs(int addonId) {
        this.addonId = addonId;
    }

    public static final AddonFragmentArgs fromBundle(Bundle bundle) {
        Util.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(AddonFragmentArgs.class.getClassLoader());
        // A missing key is treated as an error, not a default. No fallback value is defined, so
        // fromBundle throws IllegalArgumentException instead of returning an object.
        if (bundle.containsKey("addonId")) {
            return new AddonFragmentArgs(bundle.getInt("addonId"));
        }
        throw new IllegalArgumentException("Required argument \"addonId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddonFragmentArgs)) {
            return false;
        }
        AddonFragmentArgs addonFragmentArgs = (AddonFragmentArgs) other;
        return this.addonId == addonFragmentArgs.addonId;
    }

    @Override
    public final int hashCode() {
        return this.addonId;
    }

    @Override
    public final String toString() {
        return "AddonFragmentArgs(addonId=" + this.addonId + ")";
    }
}
