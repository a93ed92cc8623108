/*
 * Calls one of two composables again with the arguments captured at construction, each time adding
 * the force bit to the captured changed flags. Kind 0 calls DiscoverGameTile with a GameItem, and
 * every other kind calls ConfirmDialog with an UpdateInfo. The incoming changed argument is
 * unboxed but not used.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2
{
     public final Object state;

     public final Function0 onDismiss;

     public final Function0 onConfirm;

     public final Modifier modifier;

     public final int changedFlags;

     public final byte kind;

     public DialogContentLambda(final Object state, final Function0 onDismiss, final Function0 onConfirm, final Modifier modifier, final int changedFlags, byte kind)
     {
          this.kind = kind;
          this.state = state;
          this.onDismiss = onDismiss;
          this.onConfirm = onConfirm;
          this.modifier = modifier;
          this.changedFlags = changedFlags;
     }

     @Override
     public final Object invoke(Object composerArg, Object changedArg)
     {
          switch (this.kind)
          {
               case 0:
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // OR-ing in 1 sets the force bit, so the new call does not skip even when its
                    // inputs look unchanged; for example changedFlags 6 becomes 7 before
                    // updateChangedFlags adjusts it.
                    int newChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

                    // state must hold a GameItem for kind 0, or the cast throws
                    // ClassCastException; the callbacks go in the order onDismiss, then onConfirm.
                    DiscoverGameTilesKt.DiscoverGameTile((GameItem) this.state, this.onDismiss, this.onConfirm, this.modifier, composer, newChangedFlags, 0);
                    break;

               default:

                    composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    newChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

                    // The callbacks go in the opposite order from the kind 0 branch, onConfirm
                    // first, so which field feeds which parameter depends on kind.
                    ConfirmDialogKt.ConfirmDialog((UpdateInfo) this.state, this.onConfirm, this.onDismiss, composer, newChangedFlags);
                    break;
          }

          return Unit.INSTANCE;
     }
}
