/*
 * Tests EmptyCoroutineContext, single elements and combined contexts for get, minusKey, plus and
 * fold, including AbstractKey matching. It also tests that SafeContinuation hands on exactly one
 * result, either returned directly or passed to its delegate.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import base.Failure;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import state.CoroutineState;

public class CoroutineContextTest {
    /**
     * Each anonymous subclass is a distinct key object, and lookups compare keys by identity.
     */
    private static final Key KA = new Key() { };
    private static final Key KB = new Key() { };
    // Built on KA; accepts only SubElem.
    private static final AbstractKey SUB_A = new AbstractKey(KA, new SafeCast(SubElem.class)) { };

    static class Elem extends AbstractElement {
        final String name;

        Elem(Key key, String name) {
            super(key);
            this.name = name;
        }
    }

    static final class SubElem extends Elem {
        SubElem(Key key, String name) {
            super(key, name);
        }
    }

    /**
     * Records what SafeContinuation passes on to its delegate, to show whether a result was
     * delegated and how often.
     */
    static final class Recorder implements Continuation {
        final List<Object> results = new ArrayList<>();

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object obj) {
            results.add(obj);
        }
    }

    /**
     * Folding from the left concatenates names in element order, so "ab" means a comes before b.
     */
    private static String names(CoroutineContext context) {
        return (String) context.fold("", (acc, e) -> acc + ((Elem) e).name);
    }

    /**
     * A second resume must throw with exactly this message.
     */
    private static void assertAlreadyResumed(SafeContinuation continuation) {
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> continuation.resumeWith("again"));
        assertEquals("Already resumed", e.getMessage());
    }

    @Test
    public void emptyAndSingleElementContexts() {
        CoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        Elem a = new Elem(KA, "a");
        SubElem s = new SubElem(KA, "s");

        assertNull(empty.get(KA));
        assertSame(empty, empty.minusKey(KA));
        assertEquals("", names(empty));
        // Adding an empty context on either side returns the other operand itself, not a wrapper.
        assertSame(a, empty.plus(a));
        assertSame(a, a.plus(empty));

        assertSame(a, a.get(KA));
        assertNull(a.get(KB));
        // Removing the only key leaves the shared empty instance.
        assertSame(empty, a.minusKey(KA));
        assertSame(a, a.minusKey(KB));
        assertEquals("a", names(a));

        // AbstractKey: the element's key must be its base key and safeCast must accept it.
        assertSame(s, s.get(SUB_A));
        assertSame(empty, s.minusKey(SUB_A));
        // a has key KA, but the cast check rejects a plain Elem, so SUB_A finds nothing.
        assertNull(a.get(SUB_A));
        assertSame(a, a.minusKey(SUB_A));
        // A SubElem under KB fails because its key is neither SUB_A nor KA.
        assertNull(new SubElem(KB, "x").get(SUB_A));
    }

    @Test
    public void plusKeepsDifferentKeysAndReplacesSameKey() {
        Elem a = new Elem(KA, "a");
        Elem b = new Elem(KB, "b");
        CoroutineContext ab = a.plus(b);

        assertSame(a, ab.get(KA));
        assertSame(b, ab.get(KB));
        assertEquals("ab", names(ab));
        // Removing one of two keys returns the remaining element itself.
        assertSame(b, ab.minusKey(KA));
        assertSame(a, ab.minusKey(KB));
        // No element passes SUB_A's check, so the same context object comes back unchanged.
        assertSame(ab, ab.minusKey(SUB_A));
        // b from ab replaces c because both use KB, and it sits after a, giving "ab".
        assertEquals("ab", names(new Elem(KB, "c").plus(ab)));

        SubElem s = new SubElem(KA, "s");
        // s replaces a under KA and goes at the end, so the order becomes b then s.
        CoroutineContext bs = ab.plus(s);
        assertSame(s, bs.get(KA));
        assertSame(s, bs.get(SUB_A));
        assertSame(b, bs.get(KB));
        assertEquals("bs", names(bs));
        // s passes SUB_A's check, so removing by SUB_A leaves only b.
        assertSame(b, bs.minusKey(SUB_A));
    }

    @Test
    public void resultBeforeGetIsReturnedAndNeverDelegated() {
        Recorder recorder = new Recorder();
        SafeContinuation continuation = new SafeContinuation(recorder);
        continuation.resumeWith("v");
        assertEquals("v", continuation.getOrThrowResult());
        assertAlreadyResumed(continuation);

        IOException boom = new IOException("boom");
        SafeContinuation failing = new SafeContinuation(recorder);
        // The Failure's exception is rethrown as the same instance, even though IOException is
        // checked.
        failing.resumeWith(new Failure(boom));
        assertSame(boom, assertThrows(IOException.class, failing::getOrThrowResult));
        assertTrue(recorder.results.isEmpty());
    }

    @Test
    public void resultAfterSuspendGoesToDelegateOnce() {
        Recorder recorder = new Recorder();
        SafeContinuation continuation = new SafeContinuation(recorder);
        // Asking first yields COROUTINE_SUSPENDED, so the later result goes to the delegate.
        assertSame(CoroutineState.COROUTINE_SUSPENDED, continuation.getOrThrowResult());
        continuation.resumeWith("v");
        assertEquals(List.of("v"), recorder.results);
        assertAlreadyResumed(continuation);
        // The rejected second resume adds nothing to the delegate's results.
        assertEquals(List.of("v"), recorder.results);
    }
}
