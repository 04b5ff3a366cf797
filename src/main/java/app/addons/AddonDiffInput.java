/*
 * Holds the old and new mod lists for the adapter's diff and decides item identity; both lists are
 * kept by reference, not copied.
 */
package app.addons;

import java.util.ArrayList;
import java.util.List;

import net.tallania.creatopped.domain.Mod;

import kotlin.jvm.internal.Intrinsics;

public final class AddonDiffInput {
    public final List oldList;
    public final List newList;

    public AddonDiffInput(ArrayList oldAddons, ArrayList newAddons) {
        Intrinsics.checkNotNullParameter(oldAddons, "oldAddons");
        Intrinsics.checkNotNullParameter(newAddons, "newAddons");
        oldList = oldAddons;
        newList = newAddons;
    }

    /**
     * Only ids are compared, so a mod whose title, images or favourite state changed still counts
     * as the same item.
     */
    public final boolean isSameItem(int oldItemPosition, int newItemPosition) {
        return ((Mod) oldList.get(oldItemPosition)).getId() == ((Mod) newList.get(newItemPosition)).getId();
    }
}
