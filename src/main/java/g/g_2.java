package g;

import o.i_2;

/**
 * The variables, indexed by id.
 */
public final class g_2 {
    public i_2[] d;

    public g_2(int capacity) {
        this.d = new i_2[capacity];
    }
}
