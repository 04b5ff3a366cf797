package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class SparseRowTest {

    private static i_2[] variables(g.g_2 pool) {
        for (int id = 0; id < pool.d.length; id++) {
            pool.d[id] = new i_2(id);
        }
        return pool.d;
    }

    private static void assertRow(c_2 row, i_2[] v, int[] ids, float[] values) {
        assertEquals(ids.length, row.d.k());
        for (int p = 0; p < ids.length; p++) {
            assertSame(v[ids[p]], row.d.g(p));
            assertEquals(values[p], row.d.a(p), 1e-5f);
            assertEquals(values[p], row.d.f(v[ids[p]]), 1e-5f);
        }
    }

    @Test
    public void addsSetsAndRemovesKeepIdOrderPastFirstCapacity() {
        g.g_2 pool = new g.g_2(12);
        i_2[] v = variables(pool);
        c_2 row = new c_2(pool);
        b_2 d = row.d;

        // Eight entries in mixed id order fill the first capacity.
        d.b(v[5], 1, true);
        d.b(v[3], 2, true);
        d.e(v[7], 3);
        d.b(v[1], 4, true);
        d.e(v[0], 5);
        d.b(v[6], 6, true);
        d.e(v[2], 7);
        d.b(v[4], 8, true);
        d.b(v[9], 0.0005f, true);
        assertRow(row, v, new int[] {0, 1, 2, 3, 4, 5, 6, 7},
                new float[] {5, 4, 7, 2, 8, 1, 6, 3});

        assertEquals(2, d.i(v[3], true), 0);
        assertEquals(0, d.i(v[3], true), 0);
        d.e(v[8], 9);               // takes the freed slot
        d.i(v[5], true);
        d.i(v[6], true);
        d.e(v[9], 12);              // reuses the last freed slot
        d.b(v[10], 10, true);       // that slot is taken again: finds the other free one
        d.e(v[11], 11);             // full: grows past 8
        d.b(v[0], -4.9995f, true);  // sum within 0.001: the head goes
        d.e(v[1], 0);               // and the next head
        d.e(v[2], 2.5f);
        d.b(v[7], 0.5f, true);

        int[] ids = {2, 4, 7, 8, 9, 10, 11};
        assertRow(row, v, ids, new float[] {2.5f, 8, 3.5f, 9, 12, 10, 11});
        for (i_2 variable : v) {
            boolean in = Arrays.binarySearch(ids, variable.b) >= 0;
            assertEquals(in, d.c(variable));
            assertEquals(in ? 1 : 0, variable.k);
            assertEquals(in ? Collections.singletonList(row) : Collections.emptyList(),
                    variable.rows);
        }

        d.clear();
        assertEquals(0, d.k());
        for (i_2 variable : v) {
            assertTrue(variable.rows.isEmpty());
        }
        d.b(v[3], 1, true);
        assertRow(row, v, new int[] {3}, new float[] {1});
    }

    @Test
    public void substitutesRowThenNegatesAndDivides() {
        g.g_2 pool = new g.g_2(4);
        i_2[] v = variables(pool);
        i_2 w = v[0], x = v[1], y = v[2], z = v[3];

        c_2 definition = new c_2(pool);
        definition.a = x;
        definition.d.b(y, 2, true);
        definition.d.b(z, -1, true);

        c_2 row = new c_2(pool);
        row.d.e(w, 1);
        row.d.e(x, 3);
        row.d.e(y, 1);

        assertEquals(3, row.d.d(definition, true), 0);
        assertRow(row, v, new int[] {0, 2, 3}, new float[] {1, 7, -3});
        assertFalse(row.d.c(x));
        assertEquals(0, x.k);
        assertTrue(x.rows.isEmpty());
        assertEquals(2, z.k);
        assertEquals(Arrays.asList(definition, row), z.rows);

        row.d.j();
        row.d.h(2);
        assertRow(row, v, new int[] {0, 2, 3}, new float[] {-0.5f, -3.5f, 1.5f});
    }
}
