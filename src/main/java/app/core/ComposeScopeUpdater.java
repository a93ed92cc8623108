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
        // Variants 0 to 2 each pick one composable; every other byte value, negatives included,
        // falls through to CommunityScreen.
        switch (this.variant) {
            case 0:
                int i = this.changed;
                // The low bit of the captured flags is set before updateChangedFlags remaps them;
                // all four branches do the same.
                BadgeText.d(this.modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 1:
                int i2 = this.changed;
                BadgeText.c(this.modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 2:
                int i3 = this.changed;
                ComposableContainers.a(this.modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                return Unit.INSTANCE;
            default:
                int i4 = this.changed;
                CommunityScreenKt.CommunityScreen(this.modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(i4 | 1));
                return Unit.INSTANCE;
        }
    }
}
