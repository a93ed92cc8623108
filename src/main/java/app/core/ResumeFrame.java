/*
 * Suspended-state frame for AuthStateHolder.loginForResult, keeping two saved objects in L$0 and
 * L$1, the resume point in label and the resumed value in result.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeFrame extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final AuthStateHolder this$0;

    public ResumeFrame(AuthStateHolder auth, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = auth;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit, while the lower bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loginForResult(null, null, this);
    }
}
