/*
 * Exposes a constant int array of attribute ids, read by index.
 */
package app.attrs;

public abstract class AttrIds {
    public static final int[] attrIds = new int[]{16842948, 16842987, 16842993, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903681, 2130903995, 2130904055, 2130904070};
}
