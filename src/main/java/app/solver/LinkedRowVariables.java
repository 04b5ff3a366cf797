/*
 * Stores a row's sparse coefficients as a singly linked list threaded through three parallel
 * arrays, so entries stay ordered by ascending variable id while slots are reused in place. add,
 * set and remove splice nodes by rewriting next links, and every walk starts at h and stops after
 * a steps, so it ends even if a link is stale. A free slot is taken from i, then found by scanning
 * e for -1, and only then made by doubling all three arrays. Each insertion or removal also calls
 * back on the variable with row b, and clear does so for every remaining entry before resetting
 * the list.
 */
package app.solver;

import java.util.Arrays;

public final class LinkedRowVariables implements RowVariables {
    // variable ids per slot
    public int[] e = new int[8];
    // next slot in the linked list per slot
    public int[] f = new int[8];
    // values per slot
    public float[] g = new float[8];

    // capacity
    public int d = 8;
    // first slot of the list
    public int h = -1;
    // last used slot
    public int i = -1;
    // entry count
    public int a = 0;
    // set once all slots have been used
    public boolean j = false;

    /**
     * Pool whose variables array turns a stored id back into a Variable in clear, variableAt and
     * toString.
     */
    public final VariablePool c;
    /**
     * The owning row, passed to the variable callbacks on every insertion and removal.
     */
    public final Row b;

    public LinkedRowVariables(Row row, VariablePool pool) {
        this.b = row;
        this.c = pool;
    }

    /**
     * Walks position by position from the head; an index outside 0..a-1 returns 0 rather than
     * throwing.
     */
    @Override
    public final float valueAt(int index) {
        int current = h;
        int count = 0;

        while (current != -1 && count < a) {
            if (count == index) {
                return g[current];
            }
            current = f[current];
            count++;
        }

        return 0.0f;
    }

    @Override
    public final void add(Variable variable, float value, boolean linked) {
        // Magnitudes under 0.001 count as zero and are dropped, so adding 0.0005 leaves the row
        // unchanged.
        if (value > -0.001f && value < 0.001f) {
            return;
        }

        int current = h;

        // Empty list: the new entry takes slot 0 and becomes the head, and i moves from -1 to 0
        // unless all slots were already used once.
        if (current == -1) {
            h = 0;
            g[h] = value;
            e[h] = variable.b;
            f[h] = -1;
            variable.k++;
            variable.a(b);
            a++;

            if (!j) {
                i++;
                if (i >= e.length) {
                    j = true;
                    i = e.length - 1;
                }
            }

            return;
        }

        int count = 0;
        int previous = -1;

        // Looks for an existing entry and, because the list is ascending, leaves previous on the
        // last node with a smaller id, which is where a new node is spliced; ids 2, 5, 9 and a new
        // id 7 leave previous on the node for 5.
        while (current != -1 && count < a) {
            if (e[current] == variable.b) {
                float updatedValue = g[current] + value;

                // A sum that cancels into the 0.001 band is snapped to 0 and its node unlinked;
                // 1.0 plus -0.9995 unlinks it, and linked only decides whether variable.b(b) is
                // called.
                if (updatedValue > -0.001f && updatedValue < 0.001f) {
                    updatedValue = 0;
                }

                g[current] = updatedValue;

                if (updatedValue == 0) {
                    if (current == h) {
                        h = f[current];
                    } else {
                        f[previous] = f[current];
                    }
                    if (linked) {
                        variable.b(b);
                    }
                    // Once slots are exhausted, the freed slot is kept in i so the next insertion
                    // reuses it.
                    if (j) {
                        i = current;
                    }
                    variable.k--;
                    a--;
                }
                return;
            }

            if (e[current] < variable.b) {
                previous = current;
            }

            current = f[current];
            count++;
        }

        // Normally the slot after i; with j set, slot i is reused only if its id is -1, otherwise
        // the choice falls through to the scan and then to growth.
        int insertPos = i + 1;

        if (j) {
            if (e[i] != -1) {
                insertPos = e.length;
            } else {
                insertPos = i;
            }
        }

        if (insertPos >= e.length && a < e.length) {
            for (int slot = 0; slot < e.length; slot++) {
                if (e[slot] == -1) {
                    insertPos = slot;
                    break;
                }
            }
        }

        // Growth doubles d and all three arrays, puts the entry at the old length and clears j;
        // with capacity 8, the ninth entry lands in slot 8 of 16 and i ends at 8.
        if (insertPos >= e.length) {
            insertPos = e.length;
            d *= 2;
            j = false;
            i = insertPos - 1;
            g = Arrays.copyOf(g, d);
            e = Arrays.copyOf(e, d);
            f = Arrays.copyOf(f, d);
        }

        e[insertPos] = variable.b;
        g[insertPos] = value;

        // Splices after previous, or in front of the head when no smaller id exists, which keeps
        // ids ascending.
        if (previous != -1) {
            f[insertPos] = f[previous];
            f[previous] = insertPos;
        } else {
            f[insertPos] = h;
            h = insertPos;
        }

        variable.k++;
        variable.a(b);
        a++;

        if (!j) {
            i++;
        }

        // When i reaches the array end, j is set and i is pinned to the last slot.
        if (i >= e.length) {
            j = true;
            i = e.length - 1;
        }
    }

    @Override
    public final boolean contains(Variable variable) {
        int current = h;

        if (current == -1) return false;

        int count = 0;

        while (current != -1 && count < a) {
            if (e[current] == variable.b) {
                return true;
            }

            current = f[current];
            count++;
        }

        return false;
    }

    /**
     * Calls variable.b(b) for each entry found in the pool, skipping null pool slots, then resets
     * head, count, i and j while the arrays keep their capacity.
     */
    @Override
    public final void clear() {
        int current = h;
        int count = 0;

        while (current != -1 && count < a) {
            Variable variable = c.variables[e[current]];
            if (variable != null) {
                variable.b(b);
            }
            current = f[current];
            count++;
        }

        h = -1;
        i = -1;
        j = false;
        a = 0;
    }

    /**
     * Substitutes row.variable: its value here, say 3, is removed, and each entry of row.variables
     * is added times 3, so {y:2, z:-1} adds 6y and -3z.
     */
    @Override
    public final float substitute(Row row, boolean linked) {
        float value = get(row.variable);
        // The coefficient is read before remove unlinks it; if row.variable is absent it is 0,
        // every scaled term is then 0, and add drops them all, leaving this row unchanged.
        remove(row.variable, linked);
        RowVariables otherRow = row.variables;
        int rowSize = otherRow.size();

        for (int n = 0; n < rowSize; n++) {
            Variable variable = otherRow.variableAt(n);
            add(variable, otherRow.get(variable) * value, linked);
        }

        return value;
    }

    @Override
    public final void set(Variable variable, float value) {
        // Only an exact 0 removes, always with linked true; there is no 0.001 band here, so set(v,
        // 0.0005f) stores the value.
        if (value == 0) {
            remove(variable, true);
            return;
        }

        int current = h;

        if (current == -1) {
            h = 0;
            g[h] = value;
            e[h] = variable.b;
            f[h] = -1;
            variable.k++;
            variable.a(b);

            a++;
            if (!j) {
                i++;
                if (i >= e.length) {
                    j = true;
                    i = e.length - 1;
                }
            }

            return;
        }

        int count = 0;
        int previous = -1;

        while (current != -1 && count < a) {
            // An existing entry is overwritten in place with no callbacks; otherwise the insertion
            // below follows add.
            if (e[current] == variable.b) {
                g[current] = value;
                return;
            }

            if (e[current] < variable.b) {
                previous = current;
            }

            current = f[current];
            count++;
        }

        int insertPos = i + 1;

        if (j) {
            if (e[i] != -1) {
                insertPos = e.length;
            } else {
                insertPos = i;
            }
        }

        if (insertPos >= e.length && a < e.length) {
            for (int slot = 0; slot < e.length; slot++) {
                if (e[slot] == -1) {
                    insertPos = slot;
                    break;
                }
            }
        }

        if (insertPos >= e.length) {
            insertPos = e.length;
            d *= 2;
            j = false;
            i = insertPos - 1;
            g = Arrays.copyOf(g, d);
            e = Arrays.copyOf(e, d);
            f = Arrays.copyOf(f, d);
        }

        e[insertPos] = variable.b;
        g[insertPos] = value;

        if (previous != -1) {
            f[insertPos] = f[previous];
            f[previous] = insertPos;
        } else {
            f[insertPos] = h;
            h = insertPos;
        }

        variable.k++;
        variable.a(b);
        a++;

        if (!j) {
            i++;
        }

        // Unlike add, set also raises j once the count fills the arrays.
        if (a >= e.length) {
            j = true;
        }
        if (i >= e.length) {
            j = true;
            i = e.length - 1;
        }
    }

    /**
     * Returns 0 for an absent variable.
     */
    @Override
    public final float get(Variable variable) {
        int current = h;
        int count = 0;

        while (current != -1 && count < a) {
            if (e[current] == variable.b) {
                return g[current];
            }

            current = f[current];
            count++;
        }

        return 0.0f;
    }

    /**
     * Maps the slot's id through the pool; a position past the end returns null.
     */
    @Override
    public final Variable variableAt(int position) {
        int current = h;
        int count = 0;

        while (current != -1 && count < a) {
            if (count == position) {
                return c.variables[e[current]];
            }

            current = f[current];
            count++;
        }

        return null;
    }

    /**
     * Float division: a zero divisor gives infinities or NaN rather than an exception.
     */
    @Override
    public final void divideBy(float value) {
        int current = h;
        int count = 0;

        while (current != -1 && count < a) {
            g[current] /= value;
            current = f[current];
            count++;
        }
    }

    /**
     * Marks the slot's id -1 so the free-slot scan can find it; g still holds the value, which is
     * returned, and an absent variable returns 0.
     */
    @Override
    public final float remove(Variable variable, boolean linked) {
        int current = h;

        if (current == -1) return 0.0f;

        int count = 0;
        int previous = -1;

        while (current != -1 && count < a) {
            if (e[current] == variable.b) {
                if (current == h) {
                    h = f[current];
                } else {
                    f[previous] = f[current];
                }

                if (linked) {
                    variable.b(b);
                }

                variable.k--;
                a--;
                e[current] = -1;

                if (j) {
                    i = current;
                }

                return g[current];
            }

            // Here previous is always the direct predecessor, because unlinking needs it.
            previous = current;
            current = f[current];
            count++;
        }

        return 0.0f;
    }

    @Override
    public final void negate() {
        int current = h;
        int count = 0;

        while (current != -1 && count < a) {
            g[current] *= -1.0f;
            current = f[current];
            count++;
        }
    }

    @Override
    public final int size() {
        return a;
    }

    /**
     * Each entry adds " -> ", its value, " : " and the variable's text, in list order.
     */
    @Override
    public final String toString() {
        String result = "";
        int current = h;
        int count = 0;

        while (current != -1 && count < a) {
            result += " -> ";
            result += g[current] + " : ";
            result += c.variables[e[current]];
            current = f[current];
            count++;
        }
        return result;
    }
}
