package app.solver;

/**
 * The variables, indexed by id.
 */
public final class VariablePool {
    public Variable[] variables;

    public VariablePool(int capacity) {
        this.variables = new Variable[capacity];
    }
}
