/*
 * Function2 that stores the arguments of one AppDetailScreen call and replays that call each time
 * it is invoked with a Composer. The second argument is only null-checked, and the changed flags
 * come from the stored flags field, so every replay passes the same screen inputs.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final byte kind;
    public final String appId;
    public final Function0 onRetry;
    public final Modifier modifier;
    public final DiscoverViewModel viewModel;
    public final int flags;

    public ComposableInvoker(String appId, Function0 onRetry, Modifier modifier, DiscoverViewModel viewModel, int flags, byte kind) {
        this.kind = kind;
        this.appId = appId;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer)composerArg;
                // changedArg is checked for null and otherwise ignored.
                changedArg.getClass();
                // OR-ing in 1 sets bit 0, so stored flags of 4 become 5, and updateChangedFlags
                // then rewrites that value before it reaches AppDetailScreen.
                int changed = this.flags | 1;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
                // The trailing 0 is passed unchanged as AppDetailScreen's last int argument.
                AppDetailScreenKt.AppDetailScreen(appId, onRetry, modifier, viewModel, composer, updatedFlags, 0);
                return Unit.INSTANCE;
            // Any kind other than 0 takes this branch, which makes the same AppDetailScreen call
            // with the same stored fields.
            default:
                Composer otherComposer = (Composer)composerArg;
                changedArg.getClass();
                int otherChanged = this.flags | 1;
                int otherUpdatedFlags = RecomposeScopeImplKt.updateChangedFlags(otherChanged);
                AppDetailScreenKt.AppDetailScreen(appId, onRetry, modifier, viewModel, otherComposer, otherUpdatedFlags, 0);
                return Unit.INSTANCE;
        }
    }
}
