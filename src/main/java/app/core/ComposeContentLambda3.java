/*
 * One Function2 class stands in for nine composable bodies, and the byte kind fixed at
 * construction picks which body invoke runs. onClick is the single callback that each body hands
 * to the control it draws. Kinds 0 to 5, kind 8 and the default branch draw a dialog Button or
 * TextButton with a fixed label lambda; kind 6 draws a TopAppBar and kind 7 draws the IconButton
 * placed inside it. Every body runs the same steps in order: unpack the composer and the changed
 * mask, skip the group when allowed, otherwise open a trace section, emit the control and close
 * the trace section.
 */
package app.core;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeContentLambda3 implements Function2
{
     /**
      * Values 0 to 8 select a body; any other value, including a negative byte, runs the default
      * branch.
      */
     public final byte kind;

     /**
      * Passed unchanged as the click handler; kind 6 hands it to the kind 7 instance it creates,
      * so the app bar's icon button fires this same callback.
      */
     public final Function0 onClick;

     public ComposeContentLambda3(final Function0 onClick, final byte kind)
     {
          this.kind = kind;
          this.onClick = onClick;
     }

     @Override
     public final Object invoke(Object composerArg, Object changedArg)
     {
          switch (this.kind)
          {
               case 0:
                    Composer composer = (Composer) composerArg;
                    int changed = ((Integer) changedArg).intValue();

                    // Skips only when the low two bits of changed equal 2 and the composer allows
                    // skipping, keeping the previous output; for example changed = 6 gives 6 & 3 =
                    // 2 and may skip, while changed = 7 gives 3 and always redraws.
                    if ((changed & 0x00000003) == 0x00000002 && composer.getSkipping())
                    {
                         composer.skipToGroupEnd();
                    }
                    else
                    {
                         if (ComposerKt.isTraceInProgress())
                         {
                              // The key and label identify this body in composition traces; the
                              // traceEventEnd call below must be reached on the same path so that
                              // start and end stay paired.
                              ComposerKt.traceEventStart(-1669205603, changed, -1, "com.landario.hub.ui.components.ClearCacheConfirmDialog.<anonymous> (DiskManagementSection.kt:203)");
                         }

                         RoundedCornerShape shape = Shapes2.roundedShape;

                         // The "unbox-impl" call unwraps the Color into the raw long that the
                         // colour parameters take.
                         long containerColor = (long) KotlinNames.call(AppColors.Surface, "unbox-impl");

                         // Default mask 14 (bits 1 to 3) leaves the content colour and both
                         // disabled colours at their defaults, so only the container colour is
                         // set.
                         ButtonColors buttonColors = (ButtonColors) KotlinNames.call(ButtonDefaults.INSTANCE, "buttonColors-ro_MJ88", containerColor, 0L, 0L, 0L, composer, (ButtonDefaults.$stable << 12) | 6, 14);

                         // Mask 486 sets bits 1, 2 and 5 to 8, so only shape and colours are taken
                         // from the arguments; the null modifier and the false given for enabled
                         // are ignored, and both keep their declared defaults.
                         ButtonKt.Button(this.onClick, null, false, shape, buttonColors, null, null, null, null, (Function3) ClearCacheButtonLabels.confirmButtonLambda, composer, 805309440, 486);

                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventEnd();
                         }
                    }

                    break;

               case 1:
                    composer = (Composer) composerArg;
                    changed = ((Integer) changedArg).intValue();

                    if ((changed & 0x00000003) == 0x00000002 && composer.getSkipping())
                    {
                         composer.skipToGroupEnd();
                    }
                    else
                    {
                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventStart(2085332187, changed, -1, "com.landario.hub.ui.components.ClearCacheConfirmDialog.<anonymous> (DiskManagementSection.kt:212)");
                         }

                         // Mask 510 sets bits 1 to 8, so every parameter except onClick and the
                         // label content takes its default.
                         ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (Function3) ClearCacheButtonLabels.dismissButtonLambda, composer, 805306368, 510);

                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventEnd();
                         }
                    }

                    break;

               case 2:
                    composer = (Composer) composerArg;
                    changed = ((Integer) changedArg).intValue();

                    if ((changed & 0x00000003) == 0x00000002 && composer.getSkipping())
                    {
                         composer.skipToGroupEnd();
                    }
                    else
                    {
                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventStart(1293971175, changed, -1, "com.landario.hub.ui.components.DonateDialog.<anonymous> (DonateDialog.kt:41)");
                         }

                         Modifier modifier = Modifier.Companion;

                         // Uses the same container colour as kind 0, but here the content colour
                         // comes from the theme's onPrimary.
                         long containerColor = (long) KotlinNames.call(AppColors.Surface, "unbox-impl");

                         ColorScheme colorScheme = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
                         long onPrimary = (long) KotlinNames.call(colorScheme, "getOnPrimary-0d7_KjU");

                         // Mask 12 (bits 2 and 3) leaves only the two disabled colours at their
                         // defaults; the container and content colours are both set.
                         ButtonColors buttonColors = (ButtonColors) KotlinNames.call(ButtonDefaults.INSTANCE, "buttonColors-ro_MJ88", containerColor, onPrimary, 0L, 0L, composer, (ButtonDefaults.$stable << 12) | 6, 12);

                         // Mask 492 leaves bits 1 and 4 clear, so the Modifier.Companion and the
                         // colours given here are used, and the other optional parameters take
                         // their defaults.
                         ButtonKt.Button(this.onClick, modifier, false, null, buttonColors, null, null, null, null, (Function3) DialogLambdas.DonateButtonLambda, composer, 805306416, 492);

                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventEnd();
                         }
                    }

                    break;

               case 3:
                    composer = (Composer) composerArg;
                    changed = ((Integer) changedArg).intValue();

                    if ((changed & 0x00000003) == 0x00000002 && composer.getSkipping())
                    {
                         composer.skipToGroupEnd();
                    }
                    else
                    {
                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventStart(-1537623606, changed, -1, "com.landario.hub.ui.components.LogoutDialog.<anonymous> (LogoutDialog.kt:56)");
                         }

                         // The same recipe as kind 2, except that the container colour is Outline
                         // rather than Surface.
                         long containerColor = (long) KotlinNames.call(AppColors.Outline, "unbox-impl");

                         ColorScheme colorScheme = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
                         long onPrimary = (long) KotlinNames.call(colorScheme, "getOnPrimary-0d7_KjU");

                         ButtonColors buttonColors = (ButtonColors) KotlinNames.call(ButtonDefaults.INSTANCE, "buttonColors-ro_MJ88", containerColor, onPrimary, 0L, 0L, composer, (ButtonDefaults.$stable << 12) | 6, 12);

                         // Mask 494 takes only the colours from the arguments, and shape, modifier
                         // and the rest take their defaults.
                         ButtonKt.Button(this.onClick, null, false, null, buttonColors, null, null, null, null, (Function3) LogoutLambdas.logoutButtonLambda, composer, 805306368, 494);

                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventEnd();
                         }
                    }

                    break;

               case 4:
                    composer = (Composer) composerArg;
                    changed = ((Integer) changedArg).intValue();

                    if ((changed & 0x00000003) == 0x00000002 && composer.getSkipping())
                    {
                         composer.skipToGroupEnd();
                    }
                    else
                    {
                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventStart(391308620, changed, -1, "com.landario.hub.ui.components.LogoutDialog.<anonymous> (LogoutDialog.kt:65)");
                         }

                         ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (Function3) LogoutLambdas.logoutTextLambda, composer, 805306368, 510);

                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventEnd();
                         }
                    }

                    break;

               case 5:
                    composer = (Composer) composerArg;
                    changed = ((Integer) changedArg).intValue();

                    if ((changed & 0x00000003) == 0x00000002 && composer.getSkipping())
                    {
                         composer.skipToGroupEnd();
                    }
                    else
                    {
                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventStart(1868601677, changed, -1, "com.landario.hub.ui.components.ReturnReviewDialog.<anonymous> (ReturnReviewDialog.kt:74)");
                         }

                         ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (Function3) ReturnLambdas.returnTextLambda, composer, 805306368, 510);

                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventEnd();
                         }
                    }

                    break;

               case 6:
                    composer = (Composer) composerArg;
                    changed = ((Integer) changedArg).intValue();

                    if ((changed & 0x00000003) == 0x00000002 && composer.getSkipping())
                    {
                         composer.skipToGroupEnd();
                    }
                    else
                    {
                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventStart(1984077010, changed, -1, "com.landario.hub.ui.screens.ReviewPublisherScreen.<anonymous> (ReviewPublisherScreen.kt:95)");
                         }

                         // Ties the kind 7 body to this place in the composition under key
                         // -288961460, the same key that kind 7 passes to traceEventStart;
                         // composableLambda keeps one lambda at this place across recompositions
                         // and updates its block from the new instance built on each run.
                         ComposableLambda actionsLambda = ComposableLambdaKt.composableLambda(composer, -288961460, true, new ComposeContentLambda3(this.onClick, (byte) 7));

                         // Each read fetches the current MaterialTheme scheme, so the bar picks up
                         // the theme's colours every time it recomposes.
                         long background = (long) KotlinNames.call(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable), "getBackground-0d7_KjU");
                         long titleColor = (long) KotlinNames.call(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable), "getOnBackground-0d7_KjU");
                         long navigationIconColor = (long) KotlinNames.call(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable), "getOnBackground-0d7_KjU");

                         // Default mask 18 (bits 1 and 4) leaves the two 0L colors at their
                         // defaults. The other three colors come from the theme, and navigationIconColor
                         // and titleColor hold the same color.
                         KotlinNames.call(AppBarKt.class, "TopAppBar", (Function2) PreviewLambdas.previewLambda, null, (Function2) actionsLambda, null, null, KotlinNames.call(TopAppBarDefaults.INSTANCE, "topAppBarColors-zjMxDiM", background, 0L, navigationIconColor, titleColor, 0L, composer, TopAppBarDefaults.$stable << 15, 18), null, composer, 390, 90);

                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventEnd();
                         }
                    }

                    break;

               case 7:
                    composer = (Composer) composerArg;
                    changed = ((Integer) changedArg).intValue();

                    if ((changed & 0x00000003) == 0x00000002 && composer.getSkipping())
                    {
                         composer.skipToGroupEnd();
                    }
                    else
                    {
                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventStart(-288961460, changed, -1, "com.landario.hub.ui.screens.ReviewPublisherScreen.<anonymous>.<anonymous> (ReviewPublisherScreen.kt:98)");
                         }

                         // Mask 30 sets bits 1 to 4, so only onClick and the icon content are
                         // supplied.
                         IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) PreviewLambdas.previewLambdaAlt, composer, 196608, 30);

                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventEnd();
                         }
                    }

                    break;

               case 8:
                    composer = (Composer) composerArg;
                    changed = ((Integer) changedArg).intValue();

                    if ((changed & 0x00000003) == 0x00000002 && composer.getSkipping())
                    {
                         composer.skipToGroupEnd();
                    }
                    else
                    {
                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventStart(-22528791, changed, -1, "com.landario.hub.ui.screens.UpdatePromptDialog.<anonymous> (UpdatePromptDialog.kt:88)");
                         }

                         // Unlike kind 0, no shape or colours are given, so this button takes the
                         // theme's default button look.
                         ButtonKt.Button(this.onClick, null, false, null, null, null, null, null, null, (Function3) UpdateLambdas.updateConfirmLambda, composer, 805306368, 510);

                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventEnd();
                         }
                    }

                    break;

               // Any kind outside 0 to 8 lands here and draws a TextButton with the update dismiss
               // label.
               default:

                    composer = (Composer) composerArg;
                    changed = ((Integer) changedArg).intValue();

                    if ((changed & 0x00000003) == 0x00000002 && composer.getSkipping())
                    {
                         composer.skipToGroupEnd();
                    }
                    else
                    {
                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventStart(315758759, changed, -1, "com.landario.hub.ui.screens.UpdatePromptDialog.<anonymous> (UpdatePromptDialog.kt:93)");
                         }

                         ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (Function3) UpdateLambdas.updateDismissLambda, composer, 805306368, 510);

                         if (ComposerKt.isTraceInProgress())
                         {
                              ComposerKt.traceEventEnd();
                         }
                    }

                    break;
          }

          return Unit.INSTANCE;
     }
}
