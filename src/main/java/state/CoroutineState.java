/*
 * Result markers; COROUTINE_SUSPENDED is what SafeContinuation returns before a result arrives.
 */
package state;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
