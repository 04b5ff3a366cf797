/*
 * Tests a row's variable list. Entries stay in id order whatever order they are added in. A sum
 * near zero removes its entry. Storage grows past eight. Each variable's k count and rows list
 * follow the rows holding it. Substitution, negation and division are also checked.
 */
package app.solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class LinkedRowVariablesTest {

    /**
     * Fills every pool slot with a variable whose id equals its index, so v[i] has id i.
     */
    private static Variable[] variables(VariablePool pool) {
        for (int id = 0; id < pool.variables.length; id++) {
            pool.variables[id] = new Variable(id);
        }
        return pool.variables;
    }

    /**
     * Checks that position p holds v[ids[p]] with values[p], read by position and by lookup,
     * within 1e-5.
     */
    private static void assertRow(Row row, Variable[] v, int[] ids, float[] values) {
        assertEquals(ids.length, row.variables.size());
        for (int p = 0; p < ids.length; p++) {
            assertSame(v[ids[p]], row.variables.variableAt(p));
            assertEquals(values[p], row.variables.valueAt(p), 1e-5f);
            assertEquals(values[p], row.variables.get(v[ids[p]]), 1e-5f);
        }
    }

    @Test
    public void addsSetsAndRemovesKeepIdOrderPastFirstCapacity() {
        VariablePool pool = new VariablePool(12);
        Variable[] v = variables(pool);
        Row row = new Row(pool);
        RowVariables d = row.variables;

        // Eight entries in mixed id order fill the first capacity.
        d.add(v[5], 1, true);
        d.add(v[3], 2, true);
        d.set(v[7], 3);
        d.add(v[1], 4, true);
        d.set(v[0], 5);
        d.add(v[6], 6, true);
        d.set(v[2], 7);
        d.add(v[4], 8, true);
        // 0.0005 is close enough to zero that no entry is made; v[9] is absent from the following
        // check.
        d.add(v[9], 0.0005f, true);
        assertRow(row, v, new int[] {0, 1, 2, 3, 4, 5, 6, 7},
                new float[] {5, 4, 7, 2, 8, 1, 6, 3});

        // remove returns the removed value, and 0 for a variable that is not there.
        assertEquals(2, d.remove(v[3], true), 0);
        assertEquals(0, d.remove(v[3], true), 0);
        d.set(v[8], 9);               // takes the freed slot
        d.remove(v[5], true);
        d.remove(v[6], true);
        d.set(v[9], 12);              // reuses the last freed slot
        d.add(v[10], 10, true);       // that slot is taken again: finds the other free one
        d.set(v[11], 11);             // full: grows past 8
        // 5 plus -4.9995 leaves 0.0005, within 0.001, so v[0] is dropped.
        d.add(v[0], -4.9995f, true);  // sum within 0.001: the head goes
        d.set(v[1], 0);               // and the next head
        d.set(v[2], 2.5f);
        // Adding to an existing entry sums: 3 plus 0.5 gives 3.5.
        d.add(v[7], 0.5f, true);

        int[] ids = {2, 4, 7, 8, 9, 10, 11};
        assertRow(row, v, ids, new float[] {2.5f, 8, 3.5f, 9, 12, 10, 11});
        // Only variables in the row have k equal to 1 and this row in their rows; all others have
        // 0 and none.
        for (Variable variable : v) {
            boolean in = Arrays.binarySearch(ids, variable.b) >= 0;
            assertEquals(in, d.contains(variable));
            assertEquals(in ? 1 : 0, variable.k);
            assertEquals(in ? Collections.singletonList(row) : Collections.emptyList(),
                    variable.rows);
        }

        // clear must also detach the row from every variable it held.
        d.clear();
        assertEquals(0, d.size());
        for (Variable variable : v) {
            assertTrue(variable.rows.isEmpty());
        }
        // The row still takes entries after clear.
        d.add(v[3], 1, true);
        assertRow(row, v, new int[] {3}, new float[] {1});
    }

    @Test
    public void substitutesRowThenNegatesAndDivides() {
        VariablePool pool = new VariablePool(4);
        Variable[] v = variables(pool);
        Variable w = v[0], x = v[1], y = v[2], z = v[3];

        Row definition = new Row(pool);
        definition.variable = x;
        definition.variables.add(y, 2, true);
        definition.variables.add(z, -1, true);

        Row row = new Row(pool);
        row.variables.set(w, 1);
        row.variables.set(x, 3);
        row.variables.set(y, 1);

        // Row w + 3x + y with x = 2y - z becomes w + 3(2y - z) + y = w + 7y - 3z. The return value
        // is x's coefficient, 3.
        assertEquals(3, row.variables.substitute(definition, true), 0);
        assertRow(row, v, new int[] {0, 2, 3}, new float[] {1, 7, -3});
        assertFalse(row.variables.contains(x));
        assertEquals(0, x.k);
        assertTrue(x.rows.isEmpty());
        // z is now in both the definition and the row, so its count is 2.
        assertEquals(2, z.k);
        assertEquals(Arrays.asList(definition, row), z.rows);

        row.variables.negate();
        row.variables.divideBy(2);
        // Negating w + 7y - 3z and halving it gives -0.5, -3.5 and 1.5.
        assertRow(row, v, new int[] {0, 2, 3}, new float[] {-0.5f, -3.5f, 1.5f});
    }
}
