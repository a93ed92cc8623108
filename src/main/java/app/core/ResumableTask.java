/*
 * Resumes a suspended coroutine from a scheduler task. Subclasses supply the
 * DispatchedContinuation through getContinuation and the state to deliver through takeState. run
 * installs the coroutine's thread context, turns that state into a cancellation, failure or
 * success Result for the wrapped continuation, and then restores the context. Throwables from this
 * machinery itself are wrapped by handleFatalException and sent to the context's exception handler
 * instead of escaping run.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlin.ExceptionsKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutinesInternalError;
import kotlinx.coroutines.DispatchedTaskKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class ResumableTask extends kotlinx.coroutines.scheduling.Task {
    /**
     * mode is compared with MODE_CANCELLABLE and MODE_CANCELLABLE_REUSABLE to decide whether an
     * inactive Job turns the resume into a cancellation.
     */
    public int mode;

    public abstract Continuation getContinuation();

    public abstract Object takeState();

    public ResumableTask(int mode) {
        super(0L, kotlinx.coroutines.scheduling.TasksKt.NonBlockingContext);
        this.mode = mode;
    }

    public void onCancellation(Object state, CancellationException cause) {
        // Only a CompletedWithCancellation state carries a callback; any other state is ignored.
        if (state instanceof CompletedWithCancellation) {
            ((CompletedWithCancellation) state).onCancellation.invoke(cause);
        }
    }

    public Throwable getFailure(Object state) {
        CompletedExceptionally completed;
        // A CompletedExceptionally state yields its cause; every other state, including null,
        // counts as success.
        if (!(state instanceof CompletedExceptionally)) {
            completed = null;
        } else {
            completed = (CompletedExceptionally) state;
        }
        if (completed != null) {
            return completed.cause;
        }
        return null;
    }

    public Object getSuccessValue(Object state) {
        return state;
    }

    /**
     * When both throwables are set, the finally exception is attached to the main one as
     * suppressed, so neither is lost; when only one is set, that one becomes the cause.
     */
    public final void handleFatalException(Throwable exception, Throwable finallyException) {
        if (exception == null && finallyException == null) {
            return;
        }
        if (exception != null && finallyException != null) {
            ExceptionsKt.addSuppressed(exception, finallyException);
        }
        Throwable cause = exception == null ? finallyException : exception;
        CoroutinesInternalError error = new CoroutinesInternalError("Fatal exception in coroutines machinery for " + this
                + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
                Objects.requireNonNull(cause));
        CoroutineExceptionHandlerKt.handleCoroutineException(getContinuation().getContext(), error);
    }

    @Override
    public final void run() {
        Object taskContext = this.taskContext;
        try {
            // The cast requires getContinuation to return a DispatchedContinuation, and its inner
            // continuation is the one that is actually resumed.
            DispatchedContinuation dispatched = (DispatchedContinuation) getContinuation();
            Continuation delegate = dispatched.continuation;
            Object countOrElement = dispatched.countOrElement;
            CoroutineContext context = delegate.getContext();
            Object previousState = ThreadContextKt.updateThreadContext(context, countOrElement);
            // An UndispatchedCoroutine may take over restoring the context, which is why the
            // finally block restores only when none was found or clearThreadContext returns true.
            UndispatchedCoroutine undispatched = previousState != ThreadContextKt.NO_THREAD_ELEMENTS
                    ? CoroutineContexts.enterThreadContext(delegate, context, previousState) : null;
            try {
                CoroutineContext jobContext = delegate.getContext();
                // takeState is called once per run, and that one value feeds onCancellation,
                // getFailure and getSuccessValue.
                Object takenState = takeState();
                Throwable failure = getFailure(takenState);
                // only the cancellable modes (1 and 2) look at the job
                Job job = (failure == null && (this.mode == DispatchedTaskKt.MODE_CANCELLABLE || this.mode == DispatchedTaskKt.MODE_CANCELLABLE_REUSABLE))
                        ? (Job) jobContext.get(Job.Key) : null;
                // Cancellation takes priority over a successful state: if the Job is no longer
                // active, the continuation receives the Job's CancellationException instead of the
                // value.
                if (job != null && !job.isActive()) {
                    CancellationException cause = job.getCancellationException();
                    onCancellation(takenState, cause);
                    delegate.resumeWith(KotlinNames.call(Result.class, "constructor-impl", ResultKt.createFailure(cause)));
                } else if (failure != null) {
                    delegate.resumeWith(KotlinNames.call(Result.class, "constructor-impl", ResultKt.createFailure(failure)));
                } else {
                    delegate.resumeWith(KotlinNames.call(Result.class, "constructor-impl", getSuccessValue(takenState)));
                }
            } finally {
                if (undispatched == null || undispatched.clearThreadContext()) {
                    // Restoring inside finally keeps the thread's context correct even when
                    // resumeWith throws.
                    ThreadContextKt.restoreThreadContext(context, previousState);
                }
            }
        } catch (Throwable th) {
            Object afterTaskResult;
            // This step runs after both failed and normal runs; anything it throws is kept as a
            // failed Result and reported as the secondary exception.
            try {
                taskContext.getClass();
                afterTaskResult = KotlinNames.call(Result.class, "constructor-impl", Unit.INSTANCE);
            } catch (Throwable th2) {
                afterTaskResult = KotlinNames.call(Result.class, "constructor-impl", ResultKt.createFailure(th2));
            }
            handleFatalException(th, (Throwable) KotlinNames.call(Result.class, "exceptionOrNull-impl", afterTaskResult));
            return;
        }
        Object afterTaskResult;
        try {
            taskContext.getClass();
            afterTaskResult = KotlinNames.call(Result.class, "constructor-impl", Unit.INSTANCE);
        } catch (Throwable th3) {
            afterTaskResult = KotlinNames.call(Result.class, "constructor-impl", ResultKt.createFailure(th3));
        }
        // On the normal path the main exception is null, so this reports only a failure from the
        // step above, or nothing at all.
        handleFatalException(null, (Throwable) KotlinNames.call(Result.class, "exceptionOrNull-impl", afterTaskResult));
    }
}
