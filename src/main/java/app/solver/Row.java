package app.solver;

/**
 * A row: the variable it stands for and its coefficients.
 */
public final class Row {
    public Variable variable;
    public final RowVariables variables;

    public Row(VariablePool pool) {
        this.variables = new LinkedRowVariables(this, pool);
    }
}
