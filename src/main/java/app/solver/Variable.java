package app.solver;

import java.util.ArrayList;

/**
 * A variable: its id (b), the number of rows that hold it (k) and those rows.
 */
public final class Variable {
    public int b;
    public int k;
    public final ArrayList<Row> rows = new ArrayList<>();

    public Variable(int id) {
        this.b = id;
    }

    public final void a(Row row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public final void b(Row row) {
        rows.remove(row);
    }
}
