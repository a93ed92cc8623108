/*
 * Supplies the content of each navigation destination, with one instance per destination chosen by
 * screenId. The navigation host invokes it with the animation scope, the back-stack entry, the
 * Composer and the changed flags, and it returns Unit. Each branch takes the same path: it opens a
 * trace event when tracing is on, reads any route argument from the entry's Bundle, remembers one
 * or more callbacks bound to the shared NavHostController, calls one screen composable and closes
 * the trace event. Branch 1 is the exception, since it stops early when its argument is absent.
 * The callbacks are NavActionCallback, NavRouteHandler or ActionCallback objects built with a byte
 * code and kept in the Composer's slot table, so recompositions reuse the same instances. Any
 * throwable raised inside a branch leaves invoke through the catch block as the same object.
 */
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
 * A Kotlin Function4 whose invoke renders the screen that screenId selects. Both fields are final,
 * so one instance always draws the same destination with the same controller.
 */
public final class NavGraphComposable implements Function4 {
    /**
     * Selects the branch of invoke. Values 0 to 13 each pick one screen, and any other value,
     * negative bytes included, goes to the default branch, which shows gameDetailScreen.
     */
    public final byte screenId;
    /**
     * Shared by every callback built here, and it is the input checked by each remembered group.
     * Passing a different controller instance makes the next composition rebuild those callbacks,
     * while the same instance keeps them.
     */
    public final NavHostController navController;

    /**
     * Stores both values as given, without checks. The id cannot change later, so a different
     * screen needs a new instance.
     */
    public NavGraphComposable(NavHostController navHostController, byte id) {
        this.screenId = id;
        this.navController = navHostController;
    }

    /**
     * The arguments arrive untyped, as Function4 requires: the scope, the NavBackStackEntry, the
     * Composer and a boxed Int of changed flags. Each branch casts them itself, so a value of the
     * wrong type throws ClassCastException, which the catch passes on. Every path returns
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        // The try covers the whole switch so that checked exceptions can leave invoke even though
        // its signature declares none. One example is UnsupportedEncodingException from
        // URLDecoder.decode in branches 5 and 7.
        try {
            // A switch on a byte. Every case ends in a return, so no branch falls through into the
            // next one.
            switch (this.screenId) {
                // Branch 0 shows reviewDetailScreen for the reviewId route argument, with back,
                // category and edit callbacks.
                case 0:
                    AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    Composer $composer = (Composer) composerArg;
                    // Here the changed flags only reach traceEventStart. The screen call below
                    // gets 0 for its own flags.
                    int changed = ((Number) changedArg).intValue();
                    // The key and the label string are read only by the tracer. Each exit of the
                    // branch closes the event with traceEventEnd under the same isTraceInProgress
                    // check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-488393272, changed, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:309)");
                    }
                    // getArguments may return null, so the Bundle is checked before getString is
                    // called on it.
                    BaseBundle arguments = entry.getArguments();
                    String reviewIdArgument = arguments != null ? arguments.getString("reviewId") : null;
                    // An absent reviewId becomes the empty string, so the screen and the edit
                    // callback are never handed null. For example, an entry with no Bundle at all
                    // gives reviewId "".
                    String reviewId = reviewIdArgument == null ? "" : reviewIdArgument;
                    NavHostController navHostController = this.navController;
                    // Opens a replaceable group around the remember step. The Composer matches
                    // groups and slots by key and position, so this start and end pair has to wrap
                    // exactly the remember logic and run on every call of this branch.
                    $composer.startReplaceableGroup(5004770);
                    // changedInstance compares the controller with the one recorded in this slot
                    // at the last composition, then records the current one. True means the stored
                    // callback was bound to a different controller.
                    boolean changedInstance = $composer.changedInstance(navHostController);
                    Object rememberedValue = $composer.rememberedValue();
                    // A new callback is built on the first composition, when the slot still holds
                    // Composer.Companion.getEmpty(), or after the controller instance changed.
                    // Otherwise the stored object is reused, so the screen receives the same
                    // callback instance on every recomposition.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Byte 6 picks the behaviour inside NavActionCallback. The result is
                        // passed to the screen as onBack.
                        Object callback = new NavActionCallback(navHostController, (byte) 6);
                        // Stores the new callback in the slot so that the next composition reads
                        // it back through rememberedValue.
                        $composer.updateRememberedValue(callback);
                        rememberedValue = callback;
                    }
                    // Closes the group. Every start must be matched here before the next group or
                    // the screen call begins.
                    $composer.endReplaceableGroup();
                    // This cast works only if NavActionCallback implements Function0. A stored
                    // value of any other type would throw ClassCastException.
                    Function0 onBack = (Function0) rememberedValue;
                    NavHostController navHostController2 = this.navController;
                    $composer.startReplaceableGroup(5004770);
                    boolean changedInstance2 = $composer.changedInstance(navHostController2);
                    Object rememberedValue2 = $composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // NavRouteHandler is cast to Function1 below, so it takes one argument
                        // from the screen. Code 2 supplies onCategoryClick.
                        Object callback2 = new NavRouteHandler(navHostController2, (byte) 2);
                        $composer.updateRememberedValue(callback2);
                        rememberedValue2 = callback2;
                    }
                    $composer.endReplaceableGroup();
                    Function1 onCategoryClick = (Function1) rememberedValue2;
                    NavHostController navHostController3 = this.navController;
                    // This group has a different key from the two groups above, and it is
                    // invalidated by two inputs: the controller and reviewId.
                    $composer.startReplaceableGroup(-1633490746);
                    // The non-short-circuit | makes both checks run every time. changed also
                    // records reviewId in the slot table, so skipping it when the controller
                    // changed would leave that slot stale and misalign later reads.
                    boolean invalid = $composer.changedInstance(navHostController3) | $composer.changed(reviewId);
                    Object rememberedValue3 = $composer.rememberedValue();
                    if (invalid || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // ActionCallback takes reviewId in its constructor, so it must be rebuilt
                        // whenever the id changes, or it would keep the old id. For example, going
                        // from reviewId "a" to "b" makes changed return true, and a new callback
                        // built with "b" is stored.
                        Object callback3 = new ActionCallback(navHostController3, reviewId, (byte) 0);
                        $composer.updateRememberedValue(callback3);
                        rememberedValue3 = callback3;
                    }
                    $composer.endReplaceableGroup();
                    Function0 onEdit = (Function0) rememberedValue3;
                    // The trailing 48 has bits 4 and 5 set (16 + 32), one for each null argument,
                    // so the screen uses its defaults for those two. The 0 before it passes no
                    // changed flags.
                    ReviewDetailScreenKt.reviewDetailScreen(reviewId, onBack, onCategoryClick, onEdit, null, null, $composer, 0, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                // Branch 1 shows reviewPublisherScreen, but only when the route actually carries
                // reviewId.
                case 1:
                    AnimatedContentScope scope2 = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry2 = (NavBackStackEntry) entryArg;
                    Composer $composer2 = (Composer) composerArg;
                    int changed2 = ((Number) changedArg).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(463438567, changed2, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:323)");
                    }
                    BaseBundle arguments2 = entry2.getArguments();
                    String reviewId2 = arguments2 != null ? arguments2.getString("reviewId") : null;
                    // Unlike branch 0, an absent reviewId does not become "". Instead the branch
                    // renders nothing and returns. An empty string still goes through, because
                    // only null stops the branch.
                    if (reviewId2 == null) {
                        // The trace event opened above is closed before this early return, so the
                        // start and end calls stay paired.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        return Unit.INSTANCE;
                    }
                    NavHostController navHostController4 = this.navController;
                    // These groups run only when reviewId is present. On a call that returns
                    // early, no remember step runs and no callback is built.
                    $composer2.startReplaceableGroup(5004770);
                    boolean changedInstance3 = $composer2.changedInstance(navHostController4);
                    Object rememberedValue4 = $composer2.rememberedValue();
                    if (changedInstance3 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // NavRouteHandler code 12 supplies onNavigateToEdit. Its constructor takes
                        // only the controller and the code, so whatever it needs beyond them must
                        // come from the argument the screen passes.
                        Object callback4 = new NavRouteHandler(navHostController4, (byte) 12);
                        $composer2.updateRememberedValue(callback4);
                        rememberedValue4 = callback4;
                    }
                    $composer2.endReplaceableGroup();
                    Function1 onNavigateToEdit = (Function1) rememberedValue4;
                    NavHostController navHostController5 = this.navController;
                    $composer2.startReplaceableGroup(5004770);
                    boolean changedInstance4 = $composer2.changedInstance(navHostController5);
                    Object rememberedValue5 = $composer2.rememberedValue();
                    if (changedInstance4 || rememberedValue5 == Composer.Companion.getEmpty()) {
                        Object callback5 = new NavActionCallback(navHostController5, (byte) 18);
                        $composer2.updateRememberedValue(callback5);
                        rememberedValue5 = callback5;
                    }
                    $composer2.endReplaceableGroup();
                    // The trailing 8 sets only bit 3, matching the one null argument in the fourth
                    // position, which takes its default.
                    ReviewPublisherScreens.reviewPublisherScreen(reviewId2, onNavigateToEdit, (Function0) rememberedValue5, null, $composer2, 432, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                // Branch 2 reads no route argument and shows DownloadDemoScreen with a single back
                // callback.
                case 2:
                    AnimatedContentScope scope3 = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry3 = (NavBackStackEntry) entryArg;
                    Composer $composer3 = (Composer) composerArg;
                    int changed3 = ((Number) changedArg).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1415270406, changed3, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:334)");
                    }
                    NavHostController navHostController6 = this.navController;
                    $composer3.startReplaceableGroup(5004770);
                    boolean changedInstance5 = $composer3.changedInstance(navHostController6);
                    Object rememberedValue6 = $composer3.rememberedValue();
                    if (changedInstance5 || rememberedValue6 == Composer.Companion.getEmpty()) {
                        // NavActionCallback code 0. This object is a Function0, while code 0 in
                        // branch 6 builds a NavRouteHandler, a Function1.
                        Object callback6 = new NavActionCallback(navHostController6, (byte) 0);
                        $composer3.updateRememberedValue(callback6);
                        rememberedValue6 = callback6;
                    }
                    $composer3.endReplaceableGroup();
                    Function0 onBack2 = (Function0) rememberedValue6;
                    // The trailing 2 sets bit 1, the null second argument.
                    DownloadScreens.DownloadDemoScreen(onBack2, null, $composer3, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                // Branch 3 shows LoginScreen with three callbacks, each in its own group under the
                // same key. The groups are told apart only by position, so their order must stay
                // the same between calls.
                case 3:
                    AnimatedContentScope scope4 = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry4 = (NavBackStackEntry) entryArg;
                    Composer $composer4 = (Composer) composerArg;
                    int changed4 = ((Number) changedArg).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(627323137, changed4, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:156)");
                    }
                    NavHostController navHostController7 = this.navController;
                    $composer4.startReplaceableGroup(5004770);
                    boolean changedInstance6 = $composer4.changedInstance(navHostController7);
                    Object rememberedValue7 = $composer4.rememberedValue();
                    if (changedInstance6 || rememberedValue7 == Composer.Companion.getEmpty()) {
                        // Code 14 supplies onLoginSuccess. Each callback in this branch uses its
                        // own code.
                        Object callback7 = new NavActionCallback(navHostController7, (byte) 14);
                        $composer4.updateRememberedValue(callback7);
                        rememberedValue7 = callback7;
                    }
                    $composer4.endReplaceableGroup();
                    Function0 onLoginSuccess = (Function0) rememberedValue7;
                    NavHostController navHostController8 = this.navController;
                    $composer4.startReplaceableGroup(5004770);
                    boolean changedInstance7 = $composer4.changedInstance(navHostController8);
                    Object rememberedValue8 = $composer4.rememberedValue();
                    if (changedInstance7 || rememberedValue8 == Composer.Companion.getEmpty()) {
                        Object callback8 = new NavActionCallback(navHostController8, (byte) 16);
                        $composer4.updateRememberedValue(callback8);
                        rememberedValue8 = callback8;
                    }
                    $composer4.endReplaceableGroup();
                    Function0 onForgotPassword = (Function0) rememberedValue8;
                    NavHostController navHostController9 = this.navController;
                    $composer4.startReplaceableGroup(5004770);
                    boolean changedInstance8 = $composer4.changedInstance(navHostController9);
                    Object rememberedValue9 = $composer4.rememberedValue();
                    if (changedInstance8 || rememberedValue9 == Composer.Companion.getEmpty()) {
                        // Code 3 is used both here for onSignUp and in branch 10 for
                        // onNavigateToRegister2, so the two screens get callbacks built the same
                        // way.
                        Object callback9 = new NavActionCallback(navHostController9, (byte) 3);
                        $composer4.updateRememberedValue(callback9);
                        rememberedValue9 = callback9;
                    }
                    $composer4.endReplaceableGroup();
                    Function0 onSignUp = (Function0) rememberedValue9;
                    // 24 is bits 3 and 4 (8 + 16), the two null arguments after the three
                    // callbacks.
                    LoginScreenKt.LoginScreen(onLoginSuccess, onForgotPassword, onSignUp, null, null, $composer4, 0, 24);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                // Branch 4 shows ResetRequestScreen with one route handler and one action
                // callback.
                case 4:
                    AnimatedContentScope scope5 = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry5 = (NavBackStackEntry) entryArg;
                    Composer $composer5 = (Composer) composerArg;
                    int changed5 = ((Number) changedArg).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1579154976, changed5, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:170)");
                    }
                    NavHostController navHostController10 = this.navController;
                    $composer5.startReplaceableGroup(5004770);
                    boolean changedInstance9 = $composer5.changedInstance(navHostController10);
                    Object rememberedValue10 = $composer5.rememberedValue();
                    if (changedInstance9 || rememberedValue10 == Composer.Companion.getEmpty()) {
                        // NavRouteHandler code 4 is the one-argument handler and is passed as the
                        // screen's first parameter, so the screen supplies the value it acts on.
                        Object callback10 = new NavRouteHandler(navHostController10, (byte) 4);
                        $composer5.updateRememberedValue(callback10);
                        rememberedValue10 = callback10;
                    }
                    $composer5.endReplaceableGroup();
                    Function1 onNavigateToVerify = (Function1) rememberedValue10;
                    NavHostController navHostController11 = this.navController;
                    $composer5.startReplaceableGroup(5004770);
                    boolean changedInstance10 = $composer5.changedInstance(navHostController11);
                    Object rememberedValue11 = $composer5.rememberedValue();
                    if (changedInstance10 || rememberedValue11 == Composer.Companion.getEmpty()) {
                        Object callback11 = new NavActionCallback(navHostController11, (byte) 9);
                        $composer5.updateRememberedValue(callback11);
                        rememberedValue11 = callback11;
                    }
                    $composer5.endReplaceableGroup();
                    // The second callback goes straight from the slot into the call without a
                    // local. 12 marks the two trailing nulls, bits 2 and 3.
                    ResetRequestScreenKt.ResetRequestScreen(onNavigateToVerify, (Function0) rememberedValue11, null, null, $composer5, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                // Branch 5 shows ResetConfirmScreen for the email route argument after
                // URL-decoding it.
                case 5:
                    AnimatedContentScope scope6 = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry6 = (NavBackStackEntry) entryArg;
                    Composer $composer6 = (Composer) composerArg;
                    int changed6 = ((Number) changedArg).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1763980481, changed6, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:182)");
                    }
                    BaseBundle arguments3 = entry6.getArguments();
                    String encodedEmail = arguments3 != null ? arguments3.getString("email") : null;
                    String email = URLDecoder.decode(encodedEmail == null ? "" : encodedEmail, "UTF-8");
                    NavHostController navHostController12 = this.navController;
                    $composer6.startReplaceableGroup(5004770);
                    boolean changedInstance11 = $composer6.changedInstance(navHostController12);
                    Object rememberedValue12 = $composer6.rememberedValue();
                    if (changedInstance11 || rememberedValue12 == Composer.Companion.getEmpty()) {
                        // Codes 7 and 8 give the confirm and back callbacks, in that order, which
                        // matches the parameter order of the call below.
                        Object callback12 = new NavActionCallback(navHostController12, (byte) 7);
                        $composer6.updateRememberedValue(callback12);
                        rememberedValue12 = callback12;
                    }
                    $composer6.endReplaceableGroup();
                    Function0 onConfirm = (Function0) rememberedValue12;
                    NavHostController navHostController13 = this.navController;
                    $composer6.startReplaceableGroup(5004770);
                    boolean changedInstance12 = $composer6.changedInstance(navHostController13);
                    Object rememberedValue13 = $composer6.rememberedValue();
                    if (changedInstance12 || rememberedValue13 == Composer.Companion.getEmpty()) {
                        Object callback13 = new NavActionCallback(navHostController13, (byte) 8);
                        $composer6.updateRememberedValue(callback13);
                        rememberedValue13 = callback13;
                    }
                    $composer6.endReplaceableGroup();
                    Function0 onBack3 = (Function0) rememberedValue13;
                    // Email, confirm and back fill the first three parameters. 24 marks the two
                    // nulls at positions 3 and 4.
                    ResetConfirmScreenKt.ResetConfirmScreen(email, onConfirm, onBack3, null, null, $composer6, 0, 24);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                // Branch 6 shows RegisterScreen with a one-argument success handler and a back
                // callback.
                case 6:
                    AnimatedContentScope scope7 = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry7 = (NavBackStackEntry) entryArg;
                    Composer $composer7 = (Composer) composerArg;
                    int changed7 = ((Number) changedArg).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-812148642, changed7, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:198)");
                    }
                    NavHostController navHostController14 = this.navController;
                    $composer7.startReplaceableGroup(5004770);
                    boolean changedInstance13 = $composer7.changedInstance(navHostController14);
                    Object rememberedValue14 = $composer7.rememberedValue();
                    if (changedInstance13 || rememberedValue14 == Composer.Companion.getEmpty()) {
                        // NavRouteHandler code 0 is a Function1, so the screen passes a value when
                        // it reports success.
                        Object callback14 = new NavRouteHandler(navHostController14, (byte) 0);
                        $composer7.updateRememberedValue(callback14);
                        rememberedValue14 = callback14;
                    }
                    $composer7.endReplaceableGroup();
                    Function1 onRegisterSuccess = (Function1) rememberedValue14;
                    NavHostController navHostController15 = this.navController;
                    $composer7.startReplaceableGroup(5004770);
                    boolean changedInstance14 = $composer7.changedInstance(navHostController15);
                    Object rememberedValue15 = $composer7.rememberedValue();
                    if (changedInstance14 || rememberedValue15 == Composer.Companion.getEmpty()) {
                        Object callback15 = new NavActionCallback(navHostController15, (byte) 1);
                        $composer7.updateRememberedValue(callback15);
                        rememberedValue15 = callback15;
                    }
                    $composer7.endReplaceableGroup();
                    Function0 onBack4 = (Function0) rememberedValue15;
                    // 12 marks the nulls at positions 2 and 3.
                    RegisterScreenKt.RegisterScreen(onRegisterSuccess, onBack4, null, null, $composer7, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                // Branch 7 has the same shape as branch 5. It decodes email the same way and
                // passes it to VerifyEmailScreen with two callbacks.
                case 7:
                    AnimatedContentScope scope8 = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry8 = (NavBackStackEntry) entryArg;
                    Composer $composer8 = (Composer) composerArg;
                    int changed8 = ((Number) changedArg).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(139683197, changed8, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:210)");
                    }
                    BaseBundle arguments4 = entry8.getArguments();
                    String encodedEmail2 = arguments4 != null ? arguments4.getString("email") : null;
                    String email2 = URLDecoder.decode(encodedEmail2 == null ? "" : encodedEmail2, "UTF-8");
                    NavHostController navHostController16 = this.navController;
                    $composer8.startReplaceableGroup(5004770);
                    boolean changedInstance15 = $composer8.changedInstance(navHostController16);
                    Object rememberedValue16 = $composer8.rememberedValue();
                    if (changedInstance15 || rememberedValue16 == Composer.Companion.getEmpty()) {
                        // NavActionCallback codes 12 and 13 supply onVerified and onBack5. Code 12
                        // on NavRouteHandler in branch 1 belongs to the other class.
                        Object callback16 = new NavActionCallback(navHostController16, (byte) 12);
                        $composer8.updateRememberedValue(callback16);
                        rememberedValue16 = callback16;
                    }
                    $composer8.endReplaceableGroup();
                    Function0 onVerified = (Function0) rememberedValue16;
                    NavHostController navHostController17 = this.navController;
                    $composer8.startReplaceableGroup(5004770);
                    boolean changedInstance16 = $composer8.changedInstance(navHostController17);
                    Object rememberedValue17 = $composer8.rememberedValue();
                    if (changedInstance16 || rememberedValue17 == Composer.Companion.getEmpty()) {
                        Object callback17 = new NavActionCallback(navHostController17, (byte) 13);
                        $composer8.updateRememberedValue(callback17);
                        rememberedValue17 = callback17;
                    }
                    $composer8.endReplaceableGroup();
                    Function0 onBack5 = (Function0) rememberedValue17;
                    // 24 marks the two null arguments after the email and the two callbacks.
                    VerifyEmailScreenKt.VerifyEmailScreen(email2, onVerified, onBack5, null, null, $composer8, 0, 24);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                // Branch 8 shows DiscoverScreen with three remembered route handlers, two of which
                // are wrapped so that items become ids.
                case 8:
                    AnimatedContentScope scope9 = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry9 = (NavBackStackEntry) entryArg;
                    Composer $composer9 = (Composer) composerArg;
                    int changed9 = ((Number) changedArg).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1091515036, changed9, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:226)");
                    }
                    NavHostController navHostController18 = this.navController;
                    $composer9.startReplaceableGroup(5004770);
                    boolean changedInstance17 = $composer9.changedInstance(navHostController18);
                    Object rememberedValue18 = $composer9.rememberedValue();
                    if (changedInstance17 || rememberedValue18 == Composer.Companion.getEmpty()) {
                        // Three groups in a row under one key. Inserting or removing one would
                        // shift the slots read by the groups after it.
                        Object callback18 = new NavRouteHandler(navHostController18, (byte) 5);
                        $composer9.updateRememberedValue(callback18);
                        rememberedValue18 = callback18;
                    }
                    $composer9.endReplaceableGroup();
                    Function1 onOpenApp = (Function1) rememberedValue18;
                    NavHostController navHostController19 = this.navController;
                    $composer9.startReplaceableGroup(5004770);
                    boolean changedInstance18 = $composer9.changedInstance(navHostController19);
                    Object rememberedValue19 = $composer9.rememberedValue();
                    if (changedInstance18 || rememberedValue19 == Composer.Companion.getEmpty()) {
                        Object callback19 = new NavRouteHandler(navHostController19, (byte) 6);
                        $composer9.updateRememberedValue(callback19);
                        rememberedValue19 = callback19;
                    }
                    $composer9.endReplaceableGroup();
                    Function1 onOpenGame = (Function1) rememberedValue19;
                    NavHostController navHostController20 = this.navController;
                    $composer9.startReplaceableGroup(5004770);
                    boolean changedInstance19 = $composer9.changedInstance(navHostController20);
                    Object rememberedValue20 = $composer9.rememberedValue();
                    if (changedInstance19 || rememberedValue20 == Composer.Companion.getEmpty()) {
                        Object callback20 = new NavRouteHandler(navHostController20, (byte) 7);
                        $composer9.updateRememberedValue(callback20);
                        rememberedValue20 = callback20;
                    }
                    $composer9.endReplaceableGroup();
                    // onSeeAllClick goes to the screen unchanged, while onOpenApp and onOpenGame
                    // are wrapped below. The wrapping lambdas are created on every invocation,
                    // outside any remembered group, so only the inner handlers keep their identity
                    // across recompositions.
                    Function1 onSeeAllClick = (Function1) rememberedValue20;
                    // The callbacks are passed in the same order they were built.
                    // The app cards hand over the app, the game tiles the game; the route handlers read its id.
                    DiscoverScreenKt.DiscoverScreen((Function1<AppItem, Unit>) app -> (Unit) onOpenApp.invoke(app.getAppId()),
                            (Function1<GameItem, Unit>) game -> (Unit) onOpenGame.invoke(game.getId()), onSeeAllClick, null, null, $composer9, 0, 24);
                    // Closes the trace event opened at the top of branch 8. The return follows
                    // directly.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                // Branch 9 shows InstalledScreen with three route handlers, each wrapped so the
                // screen passes items and the handlers receive ids.
                case 9:
                    AnimatedContentScope scope10 = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry10 = (NavBackStackEntry) entryArg;
                    Composer $composer10 = (Composer) composerArg;
                    int changed10 = ((Number) changedArg).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2043346875, changed10, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:242)");
                    }
                    NavHostController navHostController21 = this.navController;
                    $composer10.startReplaceableGroup(5004770);
                    boolean changedInstance20 = $composer10.changedInstance(navHostController21);
                    Object rememberedValue21 = $composer10.rememberedValue();
                    if (changedInstance20 || rememberedValue21 == Composer.Companion.getEmpty()) {
                        // Codes 8, 10 and 11 here differ from branch 8's 5, 6 and 7, so the
                        // open-app and open-game handlers of these two screens are built with
                        // different codes.
                        Object callback21 = new NavRouteHandler(navHostController21, (byte) 8);
                        $composer10.updateRememberedValue(callback21);
                        rememberedValue21 = callback21;
                    }
                    $composer10.endReplaceableGroup();
                    Function1 onOpenApp2 = (Function1) rememberedValue21;
                    NavHostController navHostController22 = this.navController;
                    $composer10.startReplaceableGroup(5004770);
                    boolean changedInstance21 = $composer10.changedInstance(navHostController22);
                    Object rememberedValue22 = $composer10.rememberedValue();
                    if (changedInstance21 || rememberedValue22 == Composer.Companion.getEmpty()) {
                        Object callback22 = new NavRouteHandler(navHostController22, (byte) 10);
                        $composer10.updateRememberedValue(callback22);
                        rememberedValue22 = callback22;
                    }
                    $composer10.endReplaceableGroup();
                    Function1 onOpenGame2 = (Function1) rememberedValue22;
                    NavHostController navHostController23 = this.navController;
                    $composer10.startReplaceableGroup(5004770);
                    boolean changedInstance22 = $composer10.changedInstance(navHostController23);
                    Object rememberedValue23 = $composer10.rememberedValue();
                    if (changedInstance22 || rememberedValue23 == Composer.Companion.getEmpty()) {
                        // Code 11 supplies onUpdateApp. Like onOpenApp2, it is handed the app id,
                        // not the AppItem.
                        Object callback23 = new NavRouteHandler(navHostController23, (byte) 11);
                        $composer10.updateRememberedValue(callback23);
                        rememberedValue23 = callback23;
                    }
                    $composer10.endReplaceableGroup();
                    Function1 onUpdateApp = (Function1) rememberedValue23;
                    // The argument order differs from branch 8. Here the update callback comes
                    // before the game callback.
                    // An update opens the app's detail and a game its game detail; the handlers read the id.
                    InstalledScreenKt.InstalledScreen((Function1<AppItem, Unit>) app -> (Unit) onOpenApp2.invoke(app.getAppId()),
                            (Function1<AppItem, Unit>) app -> (Unit) onUpdateApp.invoke(app.getAppId()),
                            (Function1<GameItem, Unit>) game -> (Unit) onOpenGame2.invoke(game.getId()), null, null, $composer10, 0, 24);
                    // The 24 passed above marks the two null arguments at positions 3 and 4.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                // Branch 10 shows WelcomeScreen with three no-argument callbacks and reads no
                // route argument.
                case 10:
                    AnimatedContentScope scope11 = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry11 = (NavBackStackEntry) entryArg;
                    Composer $composer11 = (Composer) composerArg;
                    int changed11 = ((Number) changedArg).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1371935528, changed11, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:135)");
                    }
                    NavHostController navHostController24 = this.navController;
                    $composer11.startReplaceableGroup(5004770);
                    boolean changedInstance23 = $composer11.changedInstance(navHostController24);
                    Object rememberedValue24 = $composer11.rememberedValue();
                    if (changedInstance23 || rememberedValue24 == Composer.Companion.getEmpty()) {
                        Object callback24 = new NavActionCallback(navHostController24, (byte) 2);
                        $composer11.updateRememberedValue(callback24);
                        rememberedValue24 = callback24;
                    }
                    $composer11.endReplaceableGroup();
                    Function0 onNavigateToLogin = (Function0) rememberedValue24;
                    NavHostController navHostController25 = this.navController;
                    $composer11.startReplaceableGroup(5004770);
                    boolean changedInstance24 = $composer11.changedInstance(navHostController25);
                    Object rememberedValue25 = $composer11.rememberedValue();
                    if (changedInstance24 || rememberedValue25 == Composer.Companion.getEmpty()) {
                        Object callback25 = new NavActionCallback(navHostController25, (byte) 3);
                        $composer11.updateRememberedValue(callback25);
                        rememberedValue25 = callback25;
                    }
                    $composer11.endReplaceableGroup();
                    Function0 onNavigateToRegister2 = (Function0) rememberedValue25;
                    NavHostController navHostController26 = this.navController;
                    $composer11.startReplaceableGroup(5004770);
                    boolean changedInstance25 = $composer11.changedInstance(navHostController26);
                    Object rememberedValue26 = $composer11.rememberedValue();
                    if (changedInstance25 || rememberedValue26 == Composer.Companion.getEmpty()) {
                        // Code 4 supplies onBrowseAsGuest, the third callback and the third
                        // parameter.
                        Object callback26 = new NavActionCallback(navHostController26, (byte) 4);
                        $composer11.updateRememberedValue(callback26);
                        rememberedValue26 = callback26;
                    }
                    $composer11.endReplaceableGroup();
                    Function0 onBrowseAsGuest = (Function0) rememberedValue26;
                    // The trailing 8 sets bit 3 for the single null argument.
                    WelcomeScreenKt.WelcomeScreen(onNavigateToLogin, onNavigateToRegister2, onBrowseAsGuest, null, $composer11, 0, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                // Branch 11 shows GamesReviewsContent with one remembered handler and reads no
                // route argument.
                case 11:
                    AnimatedContentScope scope12 = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry12 = (NavBackStackEntry) entryArg;
                    Composer $composer12 = (Composer) composerArg;
                    int changed12 = ((Number) changedArg).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1299788582, changed12, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:257)");
                    }
                    NavHostController navHostController27 = this.navController;
                    $composer12.startReplaceableGroup(5004770);
                    boolean changedInstance26 = $composer12.changedInstance(navHostController27);
                    Object rememberedValue27 = $composer12.rememberedValue();
                    if (changedInstance26 || rememberedValue27 == Composer.Companion.getEmpty()) {
                        // NavRouteHandler code 3 is a different class from the NavActionCallback
                        // code 3 used in branches 3 and 10.
                        Object callback27 = new NavRouteHandler(navHostController27, (byte) 3);
                        $composer12.updateRememberedValue(callback27);
                        rememberedValue27 = callback27;
                    }
                    $composer12.endReplaceableGroup();
                    Function1 onOpenReview = (Function1) rememberedValue27;
                    // The first argument is passed as null, so the screen uses its default there.
                    // A review row hands over the review; the route handler reads its id.
                    GamesReviewsScreen.Companion.GamesReviewsContent(null, (Function1<ReviewItem, Unit>) review -> (Unit) onOpenReview.invoke(review.getId()), $composer12, 0, 1);
                    // Closes the trace event, as every other branch does before returning.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                // Branch 12 shows MyProfileScreen with back and logout callbacks, both bound to
                // the shared controller.
                case 12:
                    AnimatedContentScope scope13 = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry13 = (NavBackStackEntry) entryArg;
                    Composer $composer13 = (Composer) composerArg;
                    int changed13 = ((Number) changedArg).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(951078507, changed13, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:269)");
                    }
                    NavHostController navHostController28 = this.navController;
                    $composer13.startReplaceableGroup(5004770);
                    boolean changedInstance27 = $composer13.changedInstance(navHostController28);
                    Object rememberedValue28 = $composer13.rememberedValue();
                    if (changedInstance27 || rememberedValue28 == Composer.Companion.getEmpty()) {
                        Object callback28 = new NavActionCallback(navHostController28, (byte) 10);
                        $composer13.updateRememberedValue(callback28);
                        rememberedValue28 = callback28;
                    }
                    $composer13.endReplaceableGroup();
                    Function0 onBack6 = (Function0) rememberedValue28;
                    NavHostController navHostController29 = this.navController;
                    $composer13.startReplaceableGroup(5004770);
                    boolean changedInstance28 = $composer13.changedInstance(navHostController29);
                    Object rememberedValue29 = $composer13.rememberedValue();
                    if (changedInstance28 || rememberedValue29 == Composer.Companion.getEmpty()) {
                        Object callback29 = new NavActionCallback(navHostController29, (byte) 11);
                        $composer13.updateRememberedValue(callback29);
                        rememberedValue29 = callback29;
                    }
                    $composer13.endReplaceableGroup();
                    Function0 onLogout = (Function0) rememberedValue29;
                    // 12 marks the nulls at positions 2 and 3.
                    MyProfileScreenKt.MyProfileScreen(onBack6, onLogout, null, null, $composer13, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                // Branch 13 shows AppDetailScreen for the appId route argument.
                case 13:
                    AnimatedContentScope scope14 = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry14 = (NavBackStackEntry) entryArg;
                    Composer $composer14 = (Composer) composerArg;
                    int changed14 = ((Number) changedArg).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1902910346, changed14, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:290)");
                    }
                    BaseBundle arguments5 = entry14.getArguments();
                    String appIdArgument = arguments5 != null ? arguments5.getString("appId") : null;
                    // As in branch 0, an absent appId becomes "" and the screen still renders,
                    // rather than the branch stopping as branch 1 does.
                    String appId = appIdArgument == null ? "" : appIdArgument;
                    NavHostController navHostController30 = this.navController;
                    $composer14.startReplaceableGroup(5004770);
                    boolean changedInstance29 = $composer14.changedInstance(navHostController30);
                    Object rememberedValue30 = $composer14.rememberedValue();
                    if (changedInstance29 || rememberedValue30 == Composer.Companion.getEmpty()) {
                        Object callback30 = new NavActionCallback(navHostController30, (byte) 17);
                        $composer14.updateRememberedValue(callback30);
                        rememberedValue30 = callback30;
                    }
                    $composer14.endReplaceableGroup();
                    Function0 onBack7 = (Function0) rememberedValue30;
                    // The id comes first and the back callback second. 12 marks the two trailing
                    // nulls.
                    AppDetailScreenKt.AppDetailScreen(appId, onBack7, null, null, $composer14, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                // Every screenId not matched above, from 14 upward and any negative byte, lands
                // here and shows gameDetailScreen for the gameId argument.
                default:
                    AnimatedContentScope scope15 = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry15 = (NavBackStackEntry) entryArg;
                    Composer $composer15 = (Composer) composerArg;
                    int changed15 = ((Number) changedArg).intValue();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1440225111, changed15, -1, "com.example.store.navigation.ComposableSingletons$NavGraphKt.lambda$-1901039895.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:298)");
                    }
                    BaseBundle arguments6 = entry15.getArguments();
                    String gameIdArgument = arguments6 != null ? arguments6.getString("gameId") : null;
                    // An absent gameId becomes "", the same rule as appId and reviewId in branches
                    // 13 and 0.
                    String gameId = gameIdArgument == null ? "" : gameIdArgument;
                    NavHostController navHostController31 = this.navController;
                    $composer15.startReplaceableGroup(5004770);
                    boolean changedInstance30 = $composer15.changedInstance(navHostController31);
                    Object rememberedValue31 = $composer15.rememberedValue();
                    if (changedInstance30 || rememberedValue31 == Composer.Companion.getEmpty()) {
                        Object callback31 = new NavActionCallback(navHostController31, (byte) 5);
                        $composer15.updateRememberedValue(callback31);
                        rememberedValue31 = callback31;
                    }
                    $composer15.endReplaceableGroup();
                    Function0 onBack8 = (Function0) rememberedValue31;
                    NavHostController navHostController32 = this.navController;
                    $composer15.startReplaceableGroup(5004770);
                    boolean changedInstance31 = $composer15.changedInstance(navHostController32);
                    Object rememberedValue32 = $composer15.rememberedValue();
                    if (changedInstance31 || rememberedValue32 == Composer.Companion.getEmpty()) {
                        // NavRouteHandler code 1 supplies onReviewClick, a one-argument handler
                        // the screen calls with its own value.
                        Object callback32 = new NavRouteHandler(navHostController32, (byte) 1);
                        $composer15.updateRememberedValue(callback32);
                        rememberedValue32 = callback32;
                    }
                    $composer15.endReplaceableGroup();
                    Function1 onReviewClick = (Function1) rememberedValue32;
                    // 56 is 8 + 16 + 32, meaning bits 3, 4 and 5, which match the three null
                    // arguments that take defaults.
                    GameDetailScreens.gameDetailScreen(gameId, onBack8, onReviewClick, null, null, null, $composer15, 0, 56);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Writing throw before the call lets Java's reachability rules treat the catch as
            // ending abruptly, so no return is needed after it. sneakyThrow itself never returns
            // normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from URLDecoder.decode) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no check happens and the same throwable object
        // is thrown with its own type and stack trace.
        throw (T) thrown;
    }
}
