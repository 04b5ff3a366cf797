package o;

import java.util.ArrayList;

/**
 * A variable: its id (b), the number of rows that hold it (k) and those rows.
 */
public final class i_2 {
    public int b;
    public int k;
    public final ArrayList<c_2> rows = new ArrayList<>();

    public i_2(int id) {
        this.b = id;
    }

    public final void a(c_2 row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public final void b(c_2 row) {
        rows.remove(row);
    }
}
