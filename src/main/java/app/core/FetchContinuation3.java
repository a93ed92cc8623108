package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Paused state of awaitPackageInstalled; the installer is kept so the call resumes on the same
 * instance.
 */
public final class FetchContinuation3 extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public final ApkInstaller this$0;

    public FetchContinuation3(ApkInstaller apkInstaller, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = apkInstaller;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resume; the lower bits keep the step to continue from.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitPackageInstalled(null, 0L, this);
    }
}
