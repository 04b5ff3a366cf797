package o;

/**
 * A row: the variable it stands for (a) and its coefficients (d).
 */
public final class c_2 {
    public i_2 a;
    public final b_2 d;

    public c_2(g.g_2 pool) {
        this.d = new a_2(this, pool);
    }
}
