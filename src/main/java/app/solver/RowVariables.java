package app.solver;

/**
 * A row's coefficients by variable, read and changed by variable or by position.
 */
public interface RowVariables {
    float valueAt(int index);

    void add(Variable variable, float value, boolean linked);

    boolean contains(Variable variable);

    void clear();

    float substitute(Row row, boolean linked);

    void set(Variable variable, float value);

    float get(Variable variable);

    Variable variableAt(int position);

    void divideBy(float value);

    float remove(Variable variable, boolean linked);

    void negate();

    int size();
}
