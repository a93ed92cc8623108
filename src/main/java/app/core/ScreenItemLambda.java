/*
 * Supplies the item body for a Compose lazy list or grid entry that shows an error. Both branches
 * read the error's message and enum name and pass them, with a remembered callback, to
 * StatesKt.ErrorState. Kind 0 expects a LazyGridItemScope and builds a ViewModelAction with code
 * 0; any other kind expects a LazyItemScope and uses code 3. The item and viewModel are fixed at
 * construction, and invoke always returns Unit.
 */
package app.core;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ScreenItemLambda implements Function3 {
    public final byte kind;
    public final DiscoverUiState.Error item;
    public final DiscoverViewModel viewModel;

    @Override
    public final Object invoke(Object scope, Object composerArg, Object flags) {
        switch (this.kind) {
            case 0: {
                LazyGridItemScope gridScope = (LazyGridItemScope) scope;
                Composer composer = (Composer) composerArg;
                // Bits 0 and 4 of changed decide skipping: only the value 16, together with a
                // composer that allows skipping, jumps to the group end; for example, 16 skips
                // while 17 or 0 runs the body.
                int changed = ((Integer) flags).intValue();
                int changedBits = changed & 17;
                if (changedBits != 16 || !composer.getSkipping()) {
                    // The trace start and end calls both run only while tracing is in progress, so
                    // the two checks must stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-959282003, changed, -1,
                                "com.landario.hub.ui.screens.DiscoverScreen.<anonymous>.<anonymous>.<anonymous> (DiscoverScreen.kt:146)");
                    }
                    String message = this.item.message;
                    String category = this.item.error.name();
                    // endReplaceableGroup must close the group opened here before ErrorState runs,
                    // so the remembered slot belongs to this group alone.
                    composer.startReplaceableGroup(5004770);
                    boolean changedInstance = composer.changedInstance(this.viewModel);
                    DiscoverViewModel viewModel = this.viewModel;
                    Object rememberedValue = composer.rememberedValue();
                    // The callback is rebuilt only when the viewModel instance changes or nothing is
                    // stored yet. Otherwise ErrorState receives the same action object on every
                    // recomposition.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ViewModelAction(viewModel, (byte) 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 action = (Function0) rememberedValue;
                    composer.endReplaceableGroup();
                    StatesKt.ErrorState(message, null, category, action, composer, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // skipToGroupEnd keeps this item's earlier output when nothing it depends on
                    // changed.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Repeats the grid branch for a list item, differing only in scope type, trace key
                // and action code 3.
                LazyItemScope listScope = (LazyItemScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) flags).intValue();
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(957812415, changed, -1,
                                "com.landario.hub.ui.screens.InstalledScreen.<anonymous>.<anonymous>.<anonymous> (InstalledScreen.kt:179)");
                    }
                    String message = this.item.message;
                    String category = this.item.error.name();
                    composer.startReplaceableGroup(5004770);
                    boolean changedInstance = composer.changedInstance(this.viewModel);
                    DiscoverViewModel viewModel = this.viewModel;
                    Object rememberedValue = composer.rememberedValue();
                    // Uses the same rule as the grid branch: a new action is stored only for a new
                    // viewModel instance or an empty slot.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ViewModelAction(viewModel, (byte) 3);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 action = (Function0) rememberedValue;
                    composer.endReplaceableGroup();
                    StatesKt.ErrorState(message, null, category, action, composer, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * kind selects the branch in invoke; any value other than 0 takes the list branch.
     */
    public ScreenItemLambda(DiscoverUiState.Error item, DiscoverViewModel viewModel, byte kind) {
        this.kind = kind;
        this.item = item;
        this.viewModel = viewModel;
    }
}
