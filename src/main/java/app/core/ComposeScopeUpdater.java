/*
 * Acts as a two-argument callback: invoke casts its first argument to a Composer and ignores the
 * second. The stored variant byte picks which composable is re-run, and each target gets the
 * stored modifier and flags.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Re-invokes one of several composables with the captured modifier when its scope recomposes. */
public final class ComposeScopeUpdater implements Function2 {
    public final byte variant;
    public final int changed;
    public final Modifier modifier;

    public ComposeScopeUpdater(Modifier modifier, int changed, byte variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variants 0, 1 and 2 pick fixed targets; any other byte falls through to CommunityScreen.
        switch (this.variant) {
            case 0:
                // Each branch ORs the lowest bit into changed and passes the result through
                // updateChangedFlags before handing it on.
                BadgeText.d(this.modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                BadgeText.c(this.modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ComposableContainers.a(this.modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                CommunityScreenKt.CommunityScreen(this.modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
