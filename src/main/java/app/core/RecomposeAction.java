/*
 * Acts as a Compose restart lambda: when the runtime invokes it with a Composer and an int, it
 * re-runs GameDetailScreens.featureListSection using the title, two booleans, item and three
 * callbacks captured at construction. The kind byte selects a switch branch, but both branches
 * make the same call, so every kind behaves the same.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposes the feature list section with the captured arguments.
public final class RecomposeAction implements Function2 {

    public final byte kind;
    public final Function0<Unit> onClick;
    public final Function0<Unit> onDismiss;
    public final Function0<Unit> onAction;

    public final String title;
    public final boolean enabled;
    public final boolean visible;
    /**
     * Change bitmask from the original composition call, reused on each restart instead of the int
     * the runtime passes.
     */
    public final int flags;

    public final AccessBlock item;

    public RecomposeAction(String title, boolean enabled, boolean visible, AccessBlock item, Function0<Unit> onClick, Function0<Unit> onDismiss, Function0<Unit> onAction, int flags, byte kind) {
        this.kind = kind;
        this.title = title;
        this.enabled = enabled;
        this.visible = visible;
        this.item = item;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object number) {
        Composer composer;

        switch (this.kind) {
            case 0: {
                composer = (Composer)object;
                ((Number)number).intValue();
                // Bit 0 is forced on before reuse, and updateChangedFlags then adjusts the stored
                // per-parameter change bits for this restart.
                int changed = this.flags | 1;
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed);
                GameDetailScreens.featureListSection(this.title, enabled, visible, this.item, this.onClick, onDismiss, onAction, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                composer = (Composer)object;
                ((Number)number).intValue();
                int changed = this.flags | 1;
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed);
                GameDetailScreens.featureListSection(this.title, enabled, visible, this.item, this.onClick, onDismiss, onAction, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
