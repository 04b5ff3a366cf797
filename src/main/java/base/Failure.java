package base;

/**
 * A result that carries the exception a computation ended with.
 */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
