/*
 * Suspended-state frame for a call that waits through delay, keeping a shared mutable reference in
 * L$0, the resume point in label and the resumed value in result.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class DelayContinuation extends ContinuationImpl {
    public Ref.ObjectRef L$0;
    public Object result;
    public int label;

    public DelayContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // A zero delay returns without suspending.
        return kotlinx.coroutines.DelayKt.delay(0L, this);
    }
}
