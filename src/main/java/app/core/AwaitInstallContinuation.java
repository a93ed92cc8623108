/*
 * Suspended-state frame for awaitPackageInstalled: label keeps the resume point, L$0 a saved
 * object, and result the value the frame is resumed with.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitInstallContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public final ApkInstaller installer;

    public AwaitInstallContinuation(ApkInstaller installer, ContinuationImpl completion) {
        super(completion);
        this.installer = installer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, while the lower bits still hold the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.installer.awaitPackageInstalled(null, 0L, this);
    }
}
