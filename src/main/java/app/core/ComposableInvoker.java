package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls AppDetailScreen again with the captured arguments. Both branches make
 * the same call, so kind does not change the result.
 */
public final class ComposableInvoker implements Function2 {
    public final byte kind;
    public final String text;
    public final Function0 content;
    public final Modifier modifier;
    public final DiscoverViewModel colors;
    public final int flags;

    public ComposableInvoker(String text, Function0 content, Modifier modifier, DiscoverViewModel colors, int flags, byte kind) {
        this.kind = kind;
        this.text = text;
        this.content = content;
        this.modifier = modifier;
        this.colors = colors;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer)composerArg;
                // The second argument only gets a null check. The mask passed on is always built
                // from the stored flags.
                changedArg.getClass();
                // Bit 0 is set on every restart before updateChangedFlags adjusts the mask for
                // AppDetailScreen.
                int changed = this.flags | 1;
                String text = this.text;
                Function0 content = this.content;
                Modifier modifier = this.modifier;
                DiscoverViewModel colors = this.colors;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
                AppDetailScreenKt.AppDetailScreen(text, content, modifier, colors, composer, updatedFlags, 0);
                return Unit.INSTANCE;
            default:
                Composer otherComposer = (Composer)composerArg;
                changedArg.getClass();
                int otherChanged = this.flags | 1;
                String otherText = this.text;
                Function0 otherContent = this.content;
                Modifier otherModifier = this.modifier;
                DiscoverViewModel otherColors = this.colors;
                int otherUpdatedFlags = RecomposeScopeImplKt.updateChangedFlags(otherChanged);
                AppDetailScreenKt.AppDetailScreen(otherText, otherContent, otherModifier, otherColors, otherComposer, otherUpdatedFlags, 0);
                return Unit.INSTANCE;
        }
    }
}
