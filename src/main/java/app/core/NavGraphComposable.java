package app.core;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import java.net.URLDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Renders one navigation destination per instance, chosen by screenId. Each instance keeps its own
 * NavHostController, and every navigation callback it builds goes through that controller. Both
 * fields are final, so an instance always draws the same destination against the same controller.
 */
public final class NavGraphComposable implements Function4 {
    public final byte screenId;
    public final NavHostController navController;

    /**
     * The id picks the switch branch in invoke. Ids 0 to 13 have their own branches, and any other
     * byte value, negative ones included, renders the default branch.
     */
    public NavGraphComposable(NavHostController navHostController, byte id) {
        this.screenId = id;
        this.navController = navHostController;
    }

    /**
     * Arguments arrive untyped in a fixed order: the animated content scope, the back stack entry,
     * the Composer, and the changed-flags int. A wrong type throws ClassCastException, and a null
     * fourth argument throws NullPointerException. Either one reaches the catch and is rethrown
     * unchanged. Every branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        try {
            // Adding a destination means a new case number plus a matching id at the construction
            // site. Otherwise the new id falls through to the default game detail branch.
            switch (this.screenId) {
                case 0:
                    AnimatedContentScope AnimatedNavHost = (AnimatedContentScope) obj;
                    NavBackStackEntry it = (NavBackStackEntry) obj2;
                    Composer $composer = (Composer) obj3;
                    int intValue = ((Number) obj4).intValue();
                    // Each traceEventStart is paired with exactly one traceEventEnd on every
                    // return path while tracing is in progress, so an early return must close the
                    // trace first. The changed-flags int is used here only to label the trace
                    // event.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-488393272, intValue, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:309)");
                    }
                    // The back stack entry may have no arguments bundle at all, and the key itself
                    // may be absent. Both cases yield null here.
                    BaseBundle extra11 = it.getArguments();
                    String rId = extra11 != null ? extra11.getString("reviewId") : null;
                    // A missing reviewId becomes an empty string, so the review detail screen
                    // still renders with an empty id. Compare branch 1, which renders nothing in
                    // that case.
                    String str = rId == null ? "" : rId;
                    NavHostController navHostController = this.navController;
                    // This is a remember block. The group key and the order of these blocks must
                    // stay the same on every composition, because remembered values are matched to
                    // slots by position. Reordering, or making one conditional, hands a callback
                    // to the wrong slot.
                    $composer.startReplaceableGroup(5004770);
                    // The callback is rebuilt only when the controller instance differs from the
                    // one recorded in this slot. Since navController is final, that happens only
                    // if this slot is later composed by an instance holding a different
                    // controller.
                    boolean changedInstance = $composer.changedInstance(navHostController);
                    Object rememberedValue = $composer.rememberedValue();
                    // The Empty sentinel, compared by identity, marks a slot that has never been
                    // written, that is, the first composition.
                    Object obj5 = Composer.Companion.getEmpty();
                    if (changedInstance || rememberedValue == obj5) {
                        // The byte is read by NavActionCallback to select its action. That class
                        // must implement Function0 for the cast below to succeed.
                        Object infoHandler = new NavActionCallback(navHostController, (byte) 6);
                        // Storing the callback keeps the same instance across recompositions, so
                        // the screen does not see a new lambda on every pass.
                        $composer.updateRememberedValue(infoHandler);
                        rememberedValue = infoHandler;
                    }
                    $composer.endReplaceableGroup();
                    Function0 onBack = (Function0) rememberedValue;
                    NavHostController navHostController2 = this.navController;
                    $composer.startReplaceableGroup(5004770);
                    boolean changedInstance2 = $composer.changedInstance(navHostController2);
                    Object rememberedValue2 = $composer.rememberedValue();
                    Object empty2 = Composer.Companion.getEmpty();
                    if (changedInstance2 || rememberedValue2 == empty2) {
                        // NavRouteHandler is used where the screen's callback takes an argument,
                        // so it must implement Function1. Its byte is interpreted by that class,
                        // and the same number passed to NavActionCallback need not mean the same
                        // thing.
                        Object infoHandler3 = new NavRouteHandler(navHostController2, (byte) 2);
                        $composer.updateRememberedValue(infoHandler3);
                        rememberedValue2 = infoHandler3;
                    }
                    $composer.endReplaceableGroup();
                    Function1 onNavigateToReview = (Function1) rememberedValue2;
                    NavHostController navHostController3 = this.navController;
                    // This group depends on two inputs, so it carries its own key, separate from
                    // the single-input groups.
                    $composer.startReplaceableGroup(-1633490746);
                    // The non-short-circuit | makes both changed calls run every time. Each call
                    // records its input in the slot table, so skipping the second one when the
                    // first is true would leave the recorded reviewId out of date.
                    boolean invalid = $composer.changedInstance(navHostController3) | $composer.changed(str);
                    Object rememberedValue3 = $composer.rememberedValue();
                    Object empty3 = Composer.Companion.getEmpty();
                    // A rebuild also happens when the reviewId string changes. Without it, the
                    // callback would keep capturing the reviewId from the first composition.
                    if (invalid || rememberedValue3 == empty3) {
                        // The reviewId is captured into the callback itself. The same rule applies
                        // to any future callback that closes over a navigation argument: that
                        // argument must join the changed check.
                        Object infoHandler4 = new ActionCallback(navHostController3, str, (byte) 0);
                        $composer.updateRememberedValue(infoHandler4);
                        rememberedValue3 = infoHandler4;
                    }
                    $composer.endReplaceableGroup();
                    Function0 onNavigateToGame = (Function0) rememberedValue3;
                    // The screen receives the possibly empty id together with three cached
                    // callbacks.
                    ReviewDetailScreenKt.reviewDetailScreen(str, onBack, onNavigateToReview, onNavigateToGame, null, null, $composer, 0, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                case 1:
                    AnimatedContentScope composable = (AnimatedContentScope) obj;
                    NavBackStackEntry it2 = (NavBackStackEntry) obj2;
                    Composer $composer2 = (Composer) obj3;
                    int intValue2 = ((Number) obj4).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(463438567, intValue2, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:323)");
                    }
                    // Unlike branch 0, this branch does not substitute an empty string for a
                    // missing reviewId.
                    BaseBundle extra12 = it2.getArguments();
                    String rId2 = extra12 != null ? extra12.getString("reviewId") : null;
                    // With no reviewId, nothing is composed and no remember groups are opened. The
                    // composition simply has no content for this destination.
                    if (rId2 == null) {
                        // The trace is closed here because this return skips the closing call at
                        // the end of the branch.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        return Unit.INSTANCE;
                    }
                    ReviewStatus editStatus = ReviewStatus.DRAFT;
                    NavHostController navHostController4 = this.navController;
                    $composer2.startReplaceableGroup(5004770);
                    boolean changedInstance3 = $composer2.changedInstance(navHostController4);
                    Object rememberedValue4 = $composer2.rememberedValue();
                    Object empty4 = Composer.Companion.getEmpty();
                    if (changedInstance3 || rememberedValue4 == empty4) {
                        // The byte is read by NavRouteHandler. Here the screen calls it with an
                        // argument.
                        Object infoHandler5 = new NavRouteHandler(navHostController4, (byte) 12);
                        $composer2.updateRememberedValue(infoHandler5);
                        rememberedValue4 = infoHandler5;
                    }
                    $composer2.endReplaceableGroup();
                    Function1 onNavigateToEdit = (Function1) rememberedValue4;
                    NavHostController navHostController5 = this.navController;
                    $composer2.startReplaceableGroup(5004770);
                    boolean changedInstance4 = $composer2.changedInstance(navHostController5);
                    Object rememberedValue5 = $composer2.rememberedValue();
                    Object empty5 = Composer.Companion.getEmpty();
                    if (changedInstance4 || rememberedValue5 == empty5) {
                        // The byte is read by NavActionCallback.
                        Object infoHandler6 = new NavActionCallback(navHostController5, (byte) 18);
                        $composer2.updateRememberedValue(infoHandler6);
                        rememberedValue5 = infoHandler6;
                    }
                    $composer2.endReplaceableGroup();
                    // The reviewId is non-null here, guaranteed by the early return above.
                    ReviewPublisherScreens.reviewPublisherScreen(rId2, onNavigateToEdit, (Function0) rememberedValue5, null, $composer2, 432, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                case 2:
                    AnimatedContentScope composable2 = (AnimatedContentScope) obj;
                    NavBackStackEntry it3 = (NavBackStackEntry) obj2;
                    Composer $composer3 = (Composer) obj3;
                    int intValue3 = ((Number) obj4).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1415270406, intValue3, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:334)");
                    }
                    // This branch reads no navigation arguments and only needs a back action.
                    NavHostController navHostController6 = this.navController;
                    $composer3.startReplaceableGroup(5004770);
                    boolean changedInstance5 = $composer3.changedInstance(navHostController6);
                    Object rememberedValue6 = $composer3.rememberedValue();
                    Object empty6 = Composer.Companion.getEmpty();
                    if (changedInstance5 || rememberedValue6 == empty6) {
                        Object infoHandler7 = new NavActionCallback(navHostController6, (byte) 0);
                        $composer3.updateRememberedValue(infoHandler7);
                        rememberedValue6 = infoHandler7;
                    }
                    $composer3.endReplaceableGroup();
                    Function0 onBack2 = (Function0) rememberedValue6;
                    // There is a single remember group, so its cached callback lives in the first
                    // slot of this composition.
                    DownloadScreens.DownloadDemoScreen(onBack2, null, $composer3, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                case 3:
                    AnimatedContentScope composable3 = (AnimatedContentScope) obj;
                    NavBackStackEntry it4 = (NavBackStackEntry) obj2;
                    Composer $composer4 = (Composer) obj3;
                    int intValue4 = ((Number) obj4).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(627323137, intValue4, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:156)");
                    }
                    // Three independent remember groups follow, one per callback. Their relative
                    // order is part of the slot layout.
                    NavHostController navHostController7 = this.navController;
                    $composer4.startReplaceableGroup(5004770);
                    boolean changedInstance6 = $composer4.changedInstance(navHostController7);
                    Object rememberedValue7 = $composer4.rememberedValue();
                    Object empty7 = Composer.Companion.getEmpty();
                    if (changedInstance6 || rememberedValue7 == empty7) {
                        Object infoHandler8 = new NavActionCallback(navHostController7, (byte) 14);
                        $composer4.updateRememberedValue(infoHandler8);
                        rememberedValue7 = infoHandler8;
                    }
                    $composer4.endReplaceableGroup();
                    Function0 onNavigateToRegister = (Function0) rememberedValue7;
                    NavHostController navHostController8 = this.navController;
                    $composer4.startReplaceableGroup(5004770);
                    boolean changedInstance7 = $composer4.changedInstance(navHostController8);
                    Object rememberedValue8 = $composer4.rememberedValue();
                    Object empty8 = Composer.Companion.getEmpty();
                    if (changedInstance7 || rememberedValue8 == empty8) {
                        Object infoHandler9 = new NavActionCallback(navHostController8, (byte) 16);
                        $composer4.updateRememberedValue(infoHandler9);
                        rememberedValue8 = infoHandler9;
                    }
                    $composer4.endReplaceableGroup();
                    Function0 onNavigateToResetPassword = (Function0) rememberedValue8;
                    NavHostController navHostController9 = this.navController;
                    $composer4.startReplaceableGroup(5004770);
                    boolean changedInstance8 = $composer4.changedInstance(navHostController9);
                    Object rememberedValue9 = $composer4.rememberedValue();
                    Object empty9 = Composer.Companion.getEmpty();
                    if (changedInstance8 || rememberedValue9 == empty9) {
                        Object infoHandler10 = new NavActionCallback(navHostController9, (byte) 3);
                        $composer4.updateRememberedValue(infoHandler10);
                        rememberedValue9 = infoHandler10;
                    }
                    $composer4.endReplaceableGroup();
                    Function0 onNavigateBack = (Function0) rememberedValue9;
                    // Each callback is stable across recompositions unless the controller changes.
                    LoginScreenKt.LoginScreen(onNavigateToRegister, onNavigateToResetPassword, onNavigateBack, null, null, $composer4, 0, 24);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                case 4:
                    AnimatedContentScope composable4 = (AnimatedContentScope) obj;
                    NavBackStackEntry it5 = (NavBackStackEntry) obj2;
                    Composer $composer5 = (Composer) obj3;
                    int intValue5 = ((Number) obj4).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1579154976, intValue5, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:170)");
                    }
                    // Both callbacks depend only on the controller, so none is rebuilt when
                    // navigation arguments change.
                    NavHostController navHostController10 = this.navController;
                    $composer5.startReplaceableGroup(5004770);
                    boolean changedInstance9 = $composer5.changedInstance(navHostController10);
                    Object rememberedValue10 = $composer5.rememberedValue();
                    Object empty10 = Composer.Companion.getEmpty();
                    if (changedInstance9 || rememberedValue10 == empty10) {
                        Object infoHandler11 = new NavRouteHandler(navHostController10, (byte) 4);
                        $composer5.updateRememberedValue(infoHandler11);
                        rememberedValue10 = infoHandler11;
                    }
                    $composer5.endReplaceableGroup();
                    Function1 onNavigateToVerify = (Function1) rememberedValue10;
                    NavHostController navHostController11 = this.navController;
                    $composer5.startReplaceableGroup(5004770);
                    boolean changedInstance10 = $composer5.changedInstance(navHostController11);
                    Object rememberedValue11 = $composer5.rememberedValue();
                    Object empty11 = Composer.Companion.getEmpty();
                    if (changedInstance10 || rememberedValue11 == empty11) {
                        Object infoHandler12 = new NavActionCallback(navHostController11, (byte) 9);
                        $composer5.updateRememberedValue(infoHandler12);
                        rememberedValue11 = infoHandler12;
                    }
                    $composer5.endReplaceableGroup();
                    ResetRequestScreenKt.ResetRequestScreen(onNavigateToVerify, (Function0) rememberedValue11, null, null, $composer5, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                case 5:
                    AnimatedContentScope composable5 = (AnimatedContentScope) obj;
                    NavBackStackEntry it6 = (NavBackStackEntry) obj2;
                    Composer $composer6 = (Composer) obj3;
                    int intValue6 = ((Number) obj4).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1763980481, intValue6, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:182)");
                    }
                    // The email travels in the route in URL-encoded form, so it is decoded before
                    // display.
                    BaseBundle extra13 = it6.getArguments();
                    String encodedEmail = extra13 != null ? extra13.getString("email") : null;
                    String email = URLDecoder.decode(encodedEmail == null ? "" : encodedEmail, "UTF-8");
                    NavHostController navHostController12 = this.navController;
                    $composer6.startReplaceableGroup(5004770);
                    // The decoded email is not part of any remember key. The callbacks here do not
                    // capture it, so they need not be rebuilt when it changes.
                    boolean changedInstance11 = $composer6.changedInstance(navHostController12);
                    Object rememberedValue12 = $composer6.rememberedValue();
                    Object empty12 = Composer.Companion.getEmpty();
                    if (changedInstance11 || rememberedValue12 == empty12) {
                        Object infoHandler13 = new NavActionCallback(navHostController12, (byte) 7);
                        $composer6.updateRememberedValue(infoHandler13);
                        rememberedValue12 = infoHandler13;
                    }
                    $composer6.endReplaceableGroup();
                    Function0 onNavigateBack2 = (Function0) rememberedValue12;
                    NavHostController navHostController13 = this.navController;
                    $composer6.startReplaceableGroup(5004770);
                    boolean changedInstance12 = $composer6.changedInstance(navHostController13);
                    Object rememberedValue13 = $composer6.rememberedValue();
                    Object empty13 = Composer.Companion.getEmpty();
                    if (changedInstance12 || rememberedValue13 == empty13) {
                        Object infoHandler14 = new NavActionCallback(navHostController13, (byte) 8);
                        $composer6.updateRememberedValue(infoHandler14);
                        rememberedValue13 = infoHandler14;
                    }
                    $composer6.endReplaceableGroup();
                    Function0 onResetSuccess = (Function0) rememberedValue13;
                    // Only the email is recomputed on each composition. Decoding is repeated every
                    // time this branch runs.
                    ResetConfirmScreenKt.ResetConfirmScreen(email, onNavigateBack2, onResetSuccess, null, null, $composer6, 0, 24);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                case 6:
                    AnimatedContentScope composable6 = (AnimatedContentScope) obj;
                    NavBackStackEntry it7 = (NavBackStackEntry) obj2;
                    Composer $composer7 = (Composer) obj3;
                    int intValue7 = ((Number) obj4).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-812148642, intValue7, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:198)");
                    }
                    // Registration success needs an argument from the screen, so it is built from
                    // NavRouteHandler as a Function1.
                    NavHostController navHostController14 = this.navController;
                    $composer7.startReplaceableGroup(5004770);
                    boolean changedInstance13 = $composer7.changedInstance(navHostController14);
                    Object rememberedValue14 = $composer7.rememberedValue();
                    Object empty14 = Composer.Companion.getEmpty();
                    if (changedInstance13 || rememberedValue14 == empty14) {
                        Object infoHandler15 = new NavRouteHandler(navHostController14, (byte) 0);
                        $composer7.updateRememberedValue(infoHandler15);
                        rememberedValue14 = infoHandler15;
                    }
                    $composer7.endReplaceableGroup();
                    Function1 onRegisterSuccess = (Function1) rememberedValue14;
                    NavHostController navHostController15 = this.navController;
                    $composer7.startReplaceableGroup(5004770);
                    boolean changedInstance14 = $composer7.changedInstance(navHostController15);
                    Object rememberedValue15 = $composer7.rememberedValue();
                    Object empty15 = Composer.Companion.getEmpty();
                    if (changedInstance14 || rememberedValue15 == empty15) {
                        Object infoHandler16 = new NavActionCallback(navHostController15, (byte) 1);
                        $composer7.updateRememberedValue(infoHandler16);
                        rememberedValue15 = infoHandler16;
                    }
                    $composer7.endReplaceableGroup();
                    Function0 onNavigateBack3 = (Function0) rememberedValue15;
                    // The nulls take the screen's defaults.
                    RegisterScreenKt.RegisterScreen(onRegisterSuccess, onNavigateBack3, null, null, $composer7, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                case 7:
                    AnimatedContentScope composable7 = (AnimatedContentScope) obj;
                    NavBackStackEntry it8 = (NavBackStackEntry) obj2;
                    Composer $composer8 = (Composer) obj3;
                    int intValue8 = ((Number) obj4).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(139683197, intValue8, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:210)");
                    }
                    // This mirrors branch 5: same key, same decoding, and the same empty-string
                    // and malformed-escape behavior.
                    BaseBundle extra14 = it8.getArguments();
                    String encodedEmail2 = extra14 != null ? extra14.getString("email") : null;
                    String email2 = URLDecoder.decode(encodedEmail2 == null ? "" : encodedEmail2, "UTF-8");
                    NavHostController navHostController16 = this.navController;
                    $composer8.startReplaceableGroup(5004770);
                    boolean changedInstance15 = $composer8.changedInstance(navHostController16);
                    Object rememberedValue16 = $composer8.rememberedValue();
                    Object empty16 = Composer.Companion.getEmpty();
                    if (changedInstance15 || rememberedValue16 == empty16) {
                        Object infoHandler17 = new NavActionCallback(navHostController16, (byte) 12);
                        $composer8.updateRememberedValue(infoHandler17);
                        rememberedValue16 = infoHandler17;
                    }
                    $composer8.endReplaceableGroup();
                    Function0 onNavigateToHome = (Function0) rememberedValue16;
                    NavHostController navHostController17 = this.navController;
                    $composer8.startReplaceableGroup(5004770);
                    boolean changedInstance16 = $composer8.changedInstance(navHostController17);
                    Object rememberedValue17 = $composer8.rememberedValue();
                    Object empty17 = Composer.Companion.getEmpty();
                    if (changedInstance16 || rememberedValue17 == empty17) {
                        Object infoHandler18 = new NavActionCallback(navHostController17, (byte) 13);
                        $composer8.updateRememberedValue(infoHandler18);
                        rememberedValue17 = infoHandler18;
                    }
                    $composer8.endReplaceableGroup();
                    Function0 onNavigateBack4 = (Function0) rememberedValue17;
                    // The decoded email is handed on with callbacks that do not capture it.
                    VerifyEmailScreenKt.VerifyEmailScreen(email2, onNavigateToHome, onNavigateBack4, null, null, $composer8, 0, 24);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                case 8:
                    AnimatedContentScope composable8 = (AnimatedContentScope) obj;
                    NavBackStackEntry it9 = (NavBackStackEntry) obj2;
                    Composer $composer9 = (Composer) obj3;
                    int intValue9 = ((Number) obj4).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1091515036, intValue9, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:226)");
                    }
                    // All three callbacks here take an argument from the screen, so all are
                    // NavRouteHandler instances cast to Function1.
                    NavHostController navHostController18 = this.navController;
                    $composer9.startReplaceableGroup(5004770);
                    boolean changedInstance17 = $composer9.changedInstance(navHostController18);
                    Object rememberedValue18 = $composer9.rememberedValue();
                    Object empty18 = Composer.Companion.getEmpty();
                    if (changedInstance17 || rememberedValue18 == empty18) {
                        Object infoHandler19 = new NavRouteHandler(navHostController18, (byte) 5);
                        $composer9.updateRememberedValue(infoHandler19);
                        rememberedValue18 = infoHandler19;
                    }
                    $composer9.endReplaceableGroup();
                    Function1 onNavigateToGameDetail = (Function1) rememberedValue18;
                    NavHostController navHostController19 = this.navController;
                    $composer9.startReplaceableGroup(5004770);
                    boolean changedInstance18 = $composer9.changedInstance(navHostController19);
                    Object rememberedValue19 = $composer9.rememberedValue();
                    Object empty19 = Composer.Companion.getEmpty();
                    if (changedInstance18 || rememberedValue19 == empty19) {
                        Object infoHandler20 = new NavRouteHandler(navHostController19, (byte) 6);
                        $composer9.updateRememberedValue(infoHandler20);
                        rememberedValue19 = infoHandler20;
                    }
                    $composer9.endReplaceableGroup();
                    Function1 onNavigateToPublish = (Function1) rememberedValue19;
                    NavHostController navHostController20 = this.navController;
                    $composer9.startReplaceableGroup(5004770);
                    boolean changedInstance19 = $composer9.changedInstance(navHostController20);
                    Object rememberedValue20 = $composer9.rememberedValue();
                    Object empty20 = Composer.Companion.getEmpty();
                    if (changedInstance19 || rememberedValue20 == empty20) {
                        Object infoHandler21 = new NavRouteHandler(navHostController20, (byte) 7);
                        $composer9.updateRememberedValue(infoHandler21);
                        rememberedValue20 = infoHandler21;
                    }
                    $composer9.endReplaceableGroup();
                    Function1 onNavigateToPublisher = (Function1) rememberedValue20;
                    // The callbacks are passed in the same order they were built.
                    // The app cards hand over the app, the game tiles the game; the route handlers read its id.
                    DiscoverScreenKt.DiscoverScreen((Function1<AppItem, Unit>) app -> (Unit) onNavigateToGameDetail.invoke(app.getAppId()),
                            (Function1<GameItem, Unit>) game -> (Unit) onNavigateToPublish.invoke(game.getId()), onNavigateToPublisher, null, null, $composer9, 0, 24);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                case 9:
                    AnimatedContentScope composable9 = (AnimatedContentScope) obj;
                    NavBackStackEntry it10 = (NavBackStackEntry) obj2;
                    Composer $composer10 = (Composer) obj3;
                    int intValue10 = ((Number) obj4).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2043346875, intValue10, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:242)");
                    }
                    // This has the same shape as branch 8 but different handler bytes, so the two
                    // screens navigate independently.
                    NavHostController navHostController21 = this.navController;
                    $composer10.startReplaceableGroup(5004770);
                    boolean changedInstance20 = $composer10.changedInstance(navHostController21);
                    Object rememberedValue21 = $composer10.rememberedValue();
                    Object empty21 = Composer.Companion.getEmpty();
                    if (changedInstance20 || rememberedValue21 == empty21) {
                        Object infoHandler22 = new NavRouteHandler(navHostController21, (byte) 8);
                        $composer10.updateRememberedValue(infoHandler22);
                        rememberedValue21 = infoHandler22;
                    }
                    $composer10.endReplaceableGroup();
                    Function1 onNavigateToGameDetail2 = (Function1) rememberedValue21;
                    NavHostController navHostController22 = this.navController;
                    $composer10.startReplaceableGroup(5004770);
                    boolean changedInstance21 = $composer10.changedInstance(navHostController22);
                    Object rememberedValue22 = $composer10.rememberedValue();
                    Object empty22 = Composer.Companion.getEmpty();
                    if (changedInstance21 || rememberedValue22 == empty22) {
                        Object infoHandler23 = new NavRouteHandler(navHostController22, (byte) 10);
                        $composer10.updateRememberedValue(infoHandler23);
                        rememberedValue22 = infoHandler23;
                    }
                    $composer10.endReplaceableGroup();
                    Function1 onNavigateToPublisher2 = (Function1) rememberedValue22;
                    NavHostController navHostController23 = this.navController;
                    $composer10.startReplaceableGroup(5004770);
                    boolean changedInstance22 = $composer10.changedInstance(navHostController23);
                    Object rememberedValue23 = $composer10.rememberedValue();
                    Object empty23 = Composer.Companion.getEmpty();
                    if (changedInstance22 || rememberedValue23 == empty23) {
                        Object infoHandler24 = new NavRouteHandler(navHostController23, (byte) 11);
                        $composer10.updateRememberedValue(infoHandler24);
                        rememberedValue23 = infoHandler24;
                    }
                    $composer10.endReplaceableGroup();
                    Function1 onNavigateToPublish2 = (Function1) rememberedValue23;
                    // The argument order differs from branch 8. Here the publisher callback comes
                    // before the publish callback.
                    // An update opens the app's detail and a game its game detail; the handlers read the id.
                    InstalledScreenKt.InstalledScreen((Function1<AppItem, Unit>) app -> (Unit) onNavigateToGameDetail2.invoke(app.getAppId()),
                            (Function1<AppItem, Unit>) app -> (Unit) onNavigateToPublish2.invoke(app.getAppId()),
                            (Function1<GameItem, Unit>) game -> (Unit) onNavigateToPublisher2.invoke(game.getId()), null, null, $composer10, 0, 24);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                case 10:
                    AnimatedContentScope composable10 = (AnimatedContentScope) obj;
                    NavBackStackEntry it11 = (NavBackStackEntry) obj2;
                    Composer $composer11 = (Composer) obj3;
                    int intValue11 = ((Number) obj4).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1371935528, intValue11, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:135)");
                    }
                    // This branch reads no navigation arguments. It offers three entry actions,
                    // each cached in its own slot.
                    NavHostController navHostController24 = this.navController;
                    $composer11.startReplaceableGroup(5004770);
                    boolean changedInstance23 = $composer11.changedInstance(navHostController24);
                    Object rememberedValue24 = $composer11.rememberedValue();
                    Object empty24 = Composer.Companion.getEmpty();
                    if (changedInstance23 || rememberedValue24 == empty24) {
                        Object infoHandler25 = new NavActionCallback(navHostController24, (byte) 2);
                        $composer11.updateRememberedValue(infoHandler25);
                        rememberedValue24 = infoHandler25;
                    }
                    $composer11.endReplaceableGroup();
                    Function0 onNavigateToLogin = (Function0) rememberedValue24;
                    NavHostController navHostController25 = this.navController;
                    $composer11.startReplaceableGroup(5004770);
                    boolean changedInstance24 = $composer11.changedInstance(navHostController25);
                    Object rememberedValue25 = $composer11.rememberedValue();
                    Object empty25 = Composer.Companion.getEmpty();
                    if (changedInstance24 || rememberedValue25 == empty25) {
                        Object infoHandler26 = new NavActionCallback(navHostController25, (byte) 3);
                        $composer11.updateRememberedValue(infoHandler26);
                        rememberedValue25 = infoHandler26;
                    }
                    $composer11.endReplaceableGroup();
                    Function0 onNavigateToRegister2 = (Function0) rememberedValue25;
                    NavHostController navHostController26 = this.navController;
                    $composer11.startReplaceableGroup(5004770);
                    boolean changedInstance25 = $composer11.changedInstance(navHostController26);
                    Object rememberedValue26 = $composer11.rememberedValue();
                    Object empty26 = Composer.Companion.getEmpty();
                    if (changedInstance25 || rememberedValue26 == empty26) {
                        Object infoHandler27 = new NavActionCallback(navHostController26, (byte) 4);
                        $composer11.updateRememberedValue(infoHandler27);
                        rememberedValue26 = infoHandler27;
                    }
                    $composer11.endReplaceableGroup();
                    Function0 onBrowseAsGuest = (Function0) rememberedValue26;
                    // Unlike most calls here, this one has two trailing ints after the Composer,
                    // and the nulls take the screen's defaults.
                    WelcomeScreenKt.WelcomeScreen(onNavigateToLogin, onNavigateToRegister2, onBrowseAsGuest, null, $composer11, 0, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                case 11:
                    AnimatedContentScope composable11 = (AnimatedContentScope) obj;
                    NavBackStackEntry it12 = (NavBackStackEntry) obj2;
                    Composer $composer12 = (Composer) obj3;
                    int intValue12 = ((Number) obj4).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1299788582, intValue12, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:257)");
                    }
                    // There is a single argument-taking callback, and nothing is read from the
                    // back stack entry.
                    NavHostController navHostController27 = this.navController;
                    $composer12.startReplaceableGroup(5004770);
                    boolean changedInstance26 = $composer12.changedInstance(navHostController27);
                    Object rememberedValue27 = $composer12.rememberedValue();
                    Object empty27 = Composer.Companion.getEmpty();
                    if (changedInstance26 || rememberedValue27 == empty27) {
                        Object infoHandler28 = new NavRouteHandler(navHostController27, (byte) 3);
                        $composer12.updateRememberedValue(infoHandler28);
                        rememberedValue27 = infoHandler28;
                    }
                    $composer12.endReplaceableGroup();
                    Function1 onNavigateToGameDetail3 = (Function1) rememberedValue27;
                    // The first argument is passed as null, so the screen uses its default there.
                    // A review row hands over the review; the route handler reads its id.
                    GamesReviewsScreen.Companion.GamesReviewsContent(null, (Function1<ReviewItem, Unit>) review -> (Unit) onNavigateToGameDetail3.invoke(review.getId()), $composer12, 0, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                case 12:
                    AnimatedContentScope composable12 = (AnimatedContentScope) obj;
                    NavBackStackEntry it13 = (NavBackStackEntry) obj2;
                    Composer $composer13 = (Composer) obj3;
                    int intValue13 = ((Number) obj4).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(951078507, intValue13, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:269)");
                    }
                    // Both actions ignore navigation arguments, so only the controller keys them.
                    NavHostController navHostController28 = this.navController;
                    $composer13.startReplaceableGroup(5004770);
                    boolean changedInstance27 = $composer13.changedInstance(navHostController28);
                    Object rememberedValue28 = $composer13.rememberedValue();
                    Object empty28 = Composer.Companion.getEmpty();
                    if (changedInstance27 || rememberedValue28 == empty28) {
                        Object infoHandler29 = new NavActionCallback(navHostController28, (byte) 10);
                        $composer13.updateRememberedValue(infoHandler29);
                        rememberedValue28 = infoHandler29;
                    }
                    $composer13.endReplaceableGroup();
                    Function0 onNavigateToLogin2 = (Function0) rememberedValue28;
                    NavHostController navHostController29 = this.navController;
                    $composer13.startReplaceableGroup(5004770);
                    boolean changedInstance28 = $composer13.changedInstance(navHostController29);
                    Object rememberedValue29 = $composer13.rememberedValue();
                    Object empty29 = Composer.Companion.getEmpty();
                    if (changedInstance28 || rememberedValue29 == empty29) {
                        Object infoHandler30 = new NavActionCallback(navHostController29, (byte) 11);
                        $composer13.updateRememberedValue(infoHandler30);
                        rememberedValue29 = infoHandler30;
                    }
                    $composer13.endReplaceableGroup();
                    Function0 onNavigateToRegister3 = (Function0) rememberedValue29;
                    // This call also has two trailing ints after the Composer, like the welcome
                    // screen.
                    MyProfileScreenKt.MyProfileScreen(onNavigateToLogin2, onNavigateToRegister3, null, null, $composer13, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                case 13:
                    AnimatedContentScope composable13 = (AnimatedContentScope) obj;
                    NavBackStackEntry it14 = (NavBackStackEntry) obj2;
                    Composer $composer14 = (Composer) obj3;
                    int intValue14 = ((Number) obj4).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1902910346, intValue14, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:290)");
                    }
                    // A missing appId becomes an empty string, and the detail screen still
                    // renders.
                    BaseBundle extra15 = it14.getArguments();
                    String gId2 = extra15 != null ? extra15.getString("appId") : null;
                    String str2 = gId2 == null ? "" : gId2;
                    // The appId is not a remember key, because the back callback does not capture
                    // it.
                    NavHostController navHostController30 = this.navController;
                    $composer14.startReplaceableGroup(5004770);
                    boolean changedInstance29 = $composer14.changedInstance(navHostController30);
                    Object rememberedValue30 = $composer14.rememberedValue();
                    Object empty30 = Composer.Companion.getEmpty();
                    if (changedInstance29 || rememberedValue30 == empty30) {
                        Object infoHandler31 = new NavActionCallback(navHostController30, (byte) 17);
                        $composer14.updateRememberedValue(infoHandler31);
                        rememberedValue30 = infoHandler31;
                    }
                    $composer14.endReplaceableGroup();
                    Function0 onNavigateBack5 = (Function0) rememberedValue30;
                    AppDetailScreenKt.AppDetailScreen(str2, onNavigateBack5, null, null, $composer14, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                // This branch covers every screenId not listed above, not just one intended value.
                default:
                    AnimatedContentScope composable14 = (AnimatedContentScope) obj;
                    NavBackStackEntry it15 = (NavBackStackEntry) obj2;
                    Composer $composer15 = (Composer) obj3;
                    int intValue15 = ((Number) obj4).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1440225111, intValue15, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:298)");
                    }
                    // A missing gameId becomes an empty string rather than skipping the screen.
                    BaseBundle extra16 = it15.getArguments();
                    String gId3 = extra16 != null ? extra16.getString("gameId") : null;
                    String str3 = gId3 == null ? "" : gId3;
                    // Neither callback captures the gameId, so the controller alone keys both
                    // groups.
                    NavHostController navHostController31 = this.navController;
                    $composer15.startReplaceableGroup(5004770);
                    boolean changedInstance30 = $composer15.changedInstance(navHostController31);
                    Object rememberedValue31 = $composer15.rememberedValue();
                    Object empty31 = Composer.Companion.getEmpty();
                    if (changedInstance30 || rememberedValue31 == empty31) {
                        Object infoHandler32 = new NavActionCallback(navHostController31, (byte) 5);
                        $composer15.updateRememberedValue(infoHandler32);
                        rememberedValue31 = infoHandler32;
                    }
                    $composer15.endReplaceableGroup();
                    Function0 onNavigateBack6 = (Function0) rememberedValue31;
                    NavHostController navHostController32 = this.navController;
                    $composer15.startReplaceableGroup(5004770);
                    boolean changedInstance31 = $composer15.changedInstance(navHostController32);
                    Object rememberedValue32 = $composer15.rememberedValue();
                    Object empty32 = Composer.Companion.getEmpty();
                    if (changedInstance31 || rememberedValue32 == empty32) {
                        Object infoHandler33 = new NavRouteHandler(navHostController32, (byte) 1);
                        $composer15.updateRememberedValue(infoHandler33);
                        rememberedValue32 = infoHandler33;
                    }
                    $composer15.endReplaceableGroup();
                    Function1 onNavigateToReview2 = (Function1) rememberedValue32;
                    GameDetailScreens.gameDetailScreen(str3, onNavigateBack6, onNavigateToReview2, null, null, null, $composer15, 0, 56);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the decode call, cast failures, and errors from the screens
            // all propagate with their original type instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from URLDecoder.decode) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails. The original throwable is thrown
        // as is, and the declared return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
