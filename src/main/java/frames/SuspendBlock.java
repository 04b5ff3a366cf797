package frames;

import app.coroutines.Continuation;
import app.coroutines.CoroutineContext;
import app.coroutines.EmptyCoroutineContext;

import base.Failure;

import kotlin.Unit;

import state.CoroutineState;

/**
 * A block of work taking arity arguments. Resuming it runs invokeSuspend and hands its outcome, or
 * the Failure it threw, on to completion.
 */
public abstract class SuspendBlock implements Continuation {
    public final int arity;
    public final Continuation completion;

    public SuspendBlock(int arity, Continuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public Continuation create(Object value, Continuation completion) {
        throw new UnsupportedOperationException("create(Object, Continuation) has not been overridden");
    }

    /**
     * Runs a block that keeps its arguments itself.
     */
    public Object invoke(Object first, Object second, Object third) {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable thrown) {
            outcome = new Failure(thrown);
        }
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
