/*
 * Wraps a continuation so that it is resumed at most once, and so that a result arriving before
 * the caller checks is returned directly instead of through a resume. The result field starts
 * UNDECIDED. It then becomes either the value, if resumeWith wins, or COROUTINE_SUSPENDED, if
 * getOrThrowResult wins; from COROUTINE_SUSPENDED it later becomes RESUMED. Every change goes
 * through compare-and-set on RESULT_UPDATER, so concurrent callers agree on a single outcome. The
 * caller reads through getOrThrowResult, and completion arrives through resumeWith.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import base.Failure;
import frames.StackFrame;
import state.CoroutineState;
import util.Util;

public final class SafeContinuation implements Continuation, StackFrame {
        /**
         * Updates the volatile result field atomically. The name string passed here must match the
         * declared field name, or creating the updater fails.
         */
        public static final AtomicReferenceFieldUpdater
            RESULT_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
        public final Continuation delegate;
        private volatile Object result;

        public SafeContinuation(Continuation delegate) {
            Util.checkNotNullParameter(delegate, "delegate");
            // Starts undecided: neither a result nor a suspension has been recorded yet.
            CoroutineState undecided = CoroutineState.UNDECIDED;
            this.delegate = delegate;
            this.result = undecided;
        }

        public final Object getOrThrowResult() {
            int decided;
            Object obj = this.result;
            CoroutineState undecided = CoroutineState.UNDECIDED;
            // If the state is still undecided, the caller got here first. The CAS marks it
            // suspended, and COROUTINE_SUSPENDED is returned so the caller waits for resumeWith.
            // If the CAS fails because a result was stored in the meantime, decided is 0 and the
            // new value is reread.
            if (obj == undecided) {
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = RESULT_UPDATER;
                CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
                while (true) {
                    if (atomicReferenceFieldUpdater.compareAndSet(this, undecided, suspended)) {
                        decided = 1;
                        break;
                    }
                    if (atomicReferenceFieldUpdater.get(this) != undecided) {
                        decided = 0;
                        break;
                    }
                }
                if (decided != 0) {
                    return CoroutineState.COROUTINE_SUSPENDED;
                }
                obj = this.result;
            }
            // RESUMED means a suspension was already reported and the value went to the delegate,
            // so the caller again sees COROUTINE_SUSPENDED.
            if (obj == CoroutineState.RESUMED) {
                return CoroutineState.COROUTINE_SUSPENDED;
            }
            // A stored Failure is thrown as its exception; any other object is returned as the
            // successful value.
            if (obj instanceof Failure) {
                throw rethrowUnchecked(((Failure) obj).exception);
            }
            return obj;
        }

        @Override // frames.StackFrame
        public final StackFrame getCallerFrame() {
            Continuation continuation = this.delegate;
            if (continuation instanceof StackFrame) {
                return (StackFrame) continuation;
            }
            return null;
        }

        @Override // app.coroutines.Continuation
        public final CoroutineContext getContext() {
            return this.delegate.getContext();
        }

        @Override // app.coroutines.Continuation
        public final void resumeWith(Object result) {
            // The outer loop rereads the state whenever a CAS loses. If undecided, the result is
            // stored for getOrThrowResult to return. If suspended, the state flips to RESUMED and
            // the result is passed to the delegate. Any other state is a second resume and throws.
            while (true) {
                Object obj = this.result;
                CoroutineState undecided = CoroutineState.UNDECIDED;
                if (obj == undecided) {
                    AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = RESULT_UPDATER;
                    while (true) {
                        // Retries only while the state is still undecided. A change means the
                        // caller suspended in the meantime, so the outer loop rereads the state
                        // and takes the suspended path.
                        if (!atomicReferenceFieldUpdater.compareAndSet(this, undecided, result)) {
                            if (atomicReferenceFieldUpdater.get(this) != undecided) {
                                break;
                            }
                        } else {
                            return;
                        }
                    }
                } else {
                    CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
                    if (obj == suspended) {
                        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2 =
                            RESULT_UPDATER;
                        CoroutineState resumed = CoroutineState.RESUMED;
                        while (true) {
                            if (!atomicReferenceFieldUpdater2.compareAndSet(this, suspended, resumed)) {
                                if (atomicReferenceFieldUpdater2.get(this) != suspended) {
                                    break;
                                }
                            } else {
                                // The delegate is resumed only after the CAS wins, so two racing
                                // resumes cannot both forward a result.
                                this.delegate.resumeWith(result);
                                return;
                            }
                        }
                    } else {
                        throw new IllegalStateException("Already resumed");
                    }
                }
            }
        }

        @Override
        public final String toString() {
            return "SafeContinuation for " + this.delegate;
        }

        // Throws a checked throwable without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
