/*
 * Renders the body of Compose content lambdas. invoke receives a layout scope, the Composer and an
 * int of changed flags, and the switch on branch picks one of fifteen bodies. The row-scope bodies
 * read a LoginUiState from uiState and either swap a button label for a progress indicator or
 * colour a text link as disabled while loading. The lazy-item bodies draw profile, VIP,
 * owned-module or grant-history sections and pick a loading, content or error view by the state's
 * type. Each body may first skip, then wraps its work in optional trace events and gives each
 * conditional path its own replaceable group.
 */
package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Composable row/list-item content for the auth and profile screens; branch selects which one.
public final class ComposeContentLambda implements Function3 {
    /**
     * Fixed at construction. Values 0 to 13 select the matching case; any other byte, including
     * negatives, runs the default body.
     */
    public final byte branch;
    /**
     * The state read on every call. Its value must have the type the chosen branch expects:
     * LoginUiState for branches 0 to 4, 9 to 13 and the default, and ProfileUiState for branch 5,
     * or the cast throws ClassCastException. Branches 6 to 8 test the type with instanceof
     * instead. Reading it during composition lets Compose run this content again when the value
     * changes.
     */
    public final State uiState;

    /**
     * Takes the state first and the branch second, the reverse of the field declaration order, so
     * callers must pass the arguments in this order.
     */
    public ComposeContentLambda(State uiState, byte branch) {
        this.branch = branch;
        this.uiState = uiState;
    }

    /**
     * p1 must be a RowScope for branches 0 to 4, 9 to 13 and the default, and a LazyItemScope for
     * branches 5 to 8. p2 must be the Composer and p3 a non-null Integer, or the casts and
     * unboxing throw. Bodies return Unit.INSTANCE, except the unmatched-state paths in branches 6
     * to 8, which return null.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (branch) {
            case 0: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // getClass() throws NullPointerException when the scope is null, so a null
                // receiver fails here before anything is composed.
                scope.getClass();
                // Skips only when the masked flags equal 16 and the composer allows skipping. For
                // example, changed = 16 gives 16 & 0x11 = 16, so the body is skipped if
                // getSkipping() is true. changed = 17 gives 17 and changed = 0 gives 0, so in both
                // cases the body runs.
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The start and end trace calls are guarded by the same check, so they stay
                    // paired. The skip path emits no trace events.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(177223785, changed, -1, "com.landario.hub.ui.screens.ResetRequestScreen.<anonymous>.<anonymous> (ForgotPasswordScreen.kt:150)");
                    }
                    // While loading, the button content is a progress indicator instead of the
                    // label. Each outcome has its own group key, so the composer treats them as
                    // different content when isLoading flips.
                    if (((LoginUiState) uiState.getValue()).isLoading) {
                        composer.startReplaceableGroup(1159014096);
                        // The indicator gets a 24 dp size modifier, the theme's onPrimary colour
                        // and a further Dp argument of 2.
                        KotlinNames.call(ProgressIndicatorKt.class, "CircularProgressIndicator-LxG7B9w", KotlinNames.call(SizeKt.class, "size-3ABfNKs", Modifier.Companion, KotlinNames.call(Dp.class, "constructor-impl", 24.0F)),
                                KotlinNames.call(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable), "getOnPrimary-0d7_KjU"),
                                KotlinNames.call(Dp.class, "constructor-impl", 2.0F), 0L, 0, composer, 390, 24);
                        // Each startReplaceableGroup must be matched by an endReplaceableGroup on
                        // the same path, or the composer's groups are left unbalanced.
                        composer.endReplaceableGroup();
                    } else {
                        composer.startReplaceableGroup(1159249975);
                        // The label passes 0L as its colour argument, so only the resend text and
                        // the titleMedium style are chosen here.
                        KotlinNames.call(TextKt.class, "Text--4IGK_g",
                                StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.label_resend_request, composer, 0),
                                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium(),
                                composer, 0, 0, 65534);
                        composer.endReplaceableGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(353235132, changed, -1, "com.landario.hub.ui.screens.ResetRequestScreen.<anonymous>.<anonymous> (ForgotPasswordScreen.kt:167)");
                    }
                    // The label and style are read before the loading check, so the same text
                    // appears in both states and only its colour changes.
                    String label = StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.label_back_to_login, composer, 0);
                    TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyLarge();
                    long color;
                    // While loading, the link uses AppColors.Disabled; otherwise it uses the
                    // theme's primary colour. The disabled path's group is empty because that
                    // colour is read without the composer. The primary lookup goes through the
                    // theme with the composer, so it sits inside its group.
                    if (((LoginUiState) uiState.getValue()).isLoading) {
                        composer.startReplaceableGroup(156551688);
                        composer.endReplaceableGroup();
                        color = (long) KotlinNames.call(AppColors.Disabled, "unbox-impl");
                    } else {
                        composer.startReplaceableGroup(156553091);
                        color = (long) KotlinNames.call(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable), "getPrimary-0d7_KjU");
                        composer.endReplaceableGroup();
                    }
                    // This is the same Text call as in the indicator branches, except that the
                    // chosen colour is passed as the colour argument.
                    KotlinNames.call(TextKt.class, "Text--4IGK_g", label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2135876638, changed, -1, "com.landario.hub.ui.screens.LoginScreen.<anonymous>.<anonymous> (LoginScreen.kt:243)");
                    }
                    // The forgot-password link keeps its label in both states. Only the colour
                    // depends on isLoading.
                    String label = StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.screen_login_forgot_password, composer, 0);
                    TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium();
                    // The colour is picked with a conditional expression and no groups, since both
                    // colours are read without the composer. When not loading, it uses
                    // AppColors.Secondary rather than the theme's primary colour.
                    long color = ((LoginUiState) uiState.getValue()).isLoading
                            ? (long) KotlinNames.call(AppColors.Disabled, "unbox-impl") : (long) KotlinNames.call(AppColors.Secondary, "unbox-impl");
                    KotlinNames.call(TextKt.class, "Text--4IGK_g", label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1760868213, changed, -1, "com.landario.hub.ui.screens.LoginScreen.<anonymous>.<anonymous> (LoginScreen.kt:217)");
                    }
                    // The back label is a left arrow and a space joined in front of the localized
                    // action_back string.
                    String label = ComposeDrawingHelpersKt.concatStrings(
                            "\u2190 ",
                            StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.action_back, composer, 0)
                    );
                    TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyLarge();
                    long color;
                    // Same disabled-or-primary colouring as branch 1, with its own pair of group
                    // keys.
                    if (((LoginUiState) uiState.getValue()).isLoading) {
                        composer.startReplaceableGroup(-22755743);
                        composer.endReplaceableGroup();
                        color = (long) KotlinNames.call(AppColors.Disabled, "unbox-impl");
                    } else {
                        composer.startReplaceableGroup(-22754340);
                        color = (long) KotlinNames.call(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable), "getPrimary-0d7_KjU");
                        composer.endReplaceableGroup();
                    }
                    KotlinNames.call(TextKt.class, "Text--4IGK_g", label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1593998110, changed, -1, "com.landario.hub.ui.screens.LoginScreen.<anonymous>.<anonymous> (LoginScreen.kt:200)");
                    }
                    // The login button follows the indicator-or-label pattern of branch 0, with
                    // action_login as the label and different group keys.
                    if (((LoginUiState) uiState.getValue()).isLoading) {
                        composer.startReplaceableGroup(-1639228489);
                        KotlinNames.call(ProgressIndicatorKt.class, "CircularProgressIndicator-LxG7B9w", KotlinNames.call(SizeKt.class, "size-3ABfNKs", Modifier.Companion, KotlinNames.call(Dp.class, "constructor-impl", 24.0F)),
                                KotlinNames.call(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable), "getOnPrimary-0d7_KjU"),
                                KotlinNames.call(Dp.class, "constructor-impl", 2.0F), 0L, 0, composer, 390, 24);
                        composer.endReplaceableGroup();
                    } else {
                        composer.startReplaceableGroup(-1638992858);
                        KotlinNames.call(TextKt.class, "Text--4IGK_g", StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.action_login, composer, 0),
                                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium(),
                                composer, 0, 0, 65534);
                        composer.endReplaceableGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // Branches 5 to 8 fill lazy list items, so p1 is cast to LazyItemScope instead of
                // RowScope.
                LazyItemScope scope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1427893470, changed, -1, "com.landario.hub.ui.screens.MyProfileScreen.<anonymous>.<anonymous>.<anonymous> (MyProfileScreen.kt:139)");
                    }
                    // Draws the section heading first, then a header card given the whole
                    // ProfileUiState. A value of any other type fails the cast.
                    MyProfileScreenKt.SectionLabel(StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.section_profile, composer, 0), composer, 0);
                    MyProfileScreenKt.ProfileHeaderCard((ProfileUiState) uiState.getValue(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                LazyItemScope scope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    // Returns straight after skipping. This has the same effect as the else form
                    // used by the row-scope branches.
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1171050467, changed, -1, "com.landario.hub.ui.screens.MyProfileScreen.<anonymous>.<anonymous>.<anonymous> (MyProfileScreen.kt:147)");
                }
                MyProfileScreenKt.SectionLabel(StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.section_vip_status, composer, 0), composer, 0);
                // The VIP value is matched against three types. Loading shows LoadingBox, Loaded
                // hands its state field to VipStatusCard, and Error shows ErrorBox with the VIP
                // error string.
                Object vipState = uiState.getValue();
                if (vipState instanceof VipUiState.Loading) {
                    composer.startReplaceableGroup(98072431);
                    MyProfileScreenKt.LoadingBox(composer, 0);
                    composer.endReplaceableGroup();
                } else if (vipState instanceof Loaded) {
                    composer.startReplaceableGroup(98074341);
                    VipStatusCardKt.VipStatusCard(((Loaded) vipState).state, null, composer, 0, 2);
                    composer.endReplaceableGroup();
                } else if (vipState instanceof VipUiState.Error) {
                    composer.startReplaceableGroup(98076926);
                    MyProfileScreenKt.ErrorBox(StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.error_loading_vip_status, composer, 0), composer, 0);
                    composer.endReplaceableGroup();
                } else {
                    // Any other value still opens and closes a group, keeping the groups balanced,
                    // and then calls Unreachable.fail. If that call returns, invoke returns null
                    // and the trace end is not emitted.
                    composer.startReplaceableGroup(98070213);
                    composer.endReplaceableGroup();
                    Unreachable.fail();
                    return null;
                }
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            case 7: {
                LazyItemScope scope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-524972892, changed, -1, "com.landario.hub.ui.screens.MyProfileScreen.<anonymous>.<anonymous>.<anonymous> (MyProfileScreen.kt:159)");
                }
                // The heading shows a count next to the owned-modules label.
                String label = StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.section_owned_modules, composer, 0);
                // The count comes from its own read of the state. It is the list size only when
                // the value is LoadedModules with a non-null list; otherwise it is 0. For example,
                // a LoadedModules holding 3 modules gives a heading count of 3, while
                // ModulesLoading or ModulesError gives 0.
                Object countedState = uiState.getValue();
                LoadedModules loadedModules = countedState instanceof LoadedModules ? (LoadedModules) countedState : null;
                int size = 0;
                if (loadedModules != null) {
                    List modules = loadedModules.modules;
                    if (modules != null) size = modules.size();
                }
                MyProfileScreenKt.SectionLabelWithCount(label, size, composer, 0);
                // The state is read a second time to pick the view, so the heading count and the
                // section body come from two separate reads of uiState.
                Object shownState = uiState.getValue();
                if (shownState instanceof ModulesLoading) {
                    composer.startReplaceableGroup(-1987765680);
                    MyProfileScreenKt.LoadingBox(composer, 0);
                    composer.endReplaceableGroup();
                } else if (shownState instanceof LoadedModules) {
                    composer.startReplaceableGroup(-1987763668);
                    // ModuleOwnedList receives the same modules list whose size was counted above,
                    // with a plain Modifier.
                    ModuleOwnedListComponentsKt.ModuleOwnedList(((LoadedModules) shownState).modules, Modifier.Companion, composer, 0);
                    composer.endReplaceableGroup();
                } else if (shownState instanceof ModulesError) {
                    composer.startReplaceableGroup(-1987760804);
                    // On a modules error, the section shows the module-specific error string
                    // inside ErrorBox; the heading above still shows a count of 0.
                    MyProfileScreenKt.ErrorBox(StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.error_loading_modules, composer, 0), composer, 0);
                    composer.endReplaceableGroup();
                } else {
                    // For an unmatched type, the empty group keeps start and end calls balanced
                    // before Unreachable.fail, as in branch 6. If that call returns, the result is
                    // null.
                    composer.startReplaceableGroup(-1987768075);
                    composer.endReplaceableGroup();
                    Unreachable.fail();
                    return null;
                }
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            case 8: {
                LazyItemScope scope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2073971045, changed, -1, "com.landario.hub.ui.screens.MyProfileScreen.<anonymous>.<anonymous>.<anonymous> (MyProfileScreen.kt:174)");
                }
                // The permission-history section follows the same heading, count and three-state
                // layout as branch 7.
                String label = StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.section_permission_history, composer, 0);
                // Same counting rule applied to GrantHistoryLoaded.items. For example, two grant
                // entries give a count of 2, and a loading or error state gives 0.
                Object countedState = uiState.getValue();
                GrantHistoryLoaded grantHistoryLoaded = countedState instanceof GrantHistoryLoaded ? (GrantHistoryLoaded) countedState : null;
                int size = 0;
                if (grantHistoryLoaded != null) {
                    List items = grantHistoryLoaded.items;
                    if (items != null) size = items.size();
                }
                MyProfileScreenKt.SectionLabelWithCount(label, size, composer, 0);
                Object shownState = uiState.getValue();
                if (shownState instanceof GrantHistoryLoading) {
                    composer.startReplaceableGroup(221358929);
                    MyProfileScreenKt.LoadingBox(composer, 0);
                    composer.endReplaceableGroup();
                } else if (shownState instanceof GrantHistoryLoaded) {
                    composer.startReplaceableGroup(221360939);
                    // GrantHistoryList gets the items from the Loaded state read just above.
                    GrantHistoryComponentsKt.GrantHistoryList(((GrantHistoryLoaded) shownState).items, Modifier.Companion, composer, 0);
                    composer.endReplaceableGroup();
                } else if (shownState instanceof GrantHistoryError) {
                    composer.startReplaceableGroup(221363741);
                    MyProfileScreenKt.ErrorBox(StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.error_loading_history, composer, 0), composer, 0);
                    composer.endReplaceableGroup();
                } else {
                    // An unmatched history state ends here with a balanced empty group, a call to
                    // Unreachable.fail and a null result, without closing the trace event.
                    composer.startReplaceableGroup(221356532);
                    composer.endReplaceableGroup();
                    Unreachable.fail();
                    return null;
                }
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            case 9: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1780064039, changed, -1, "com.landario.hub.ui.screens.RegisterScreen.<anonymous>.<anonymous> (RegisterScreen.kt:298)");
                    // The register button swaps its create-account label for the same 24 dp
                    // indicator while loading. Its trace start sits on one line but is guarded
                    // like the others.
                    if (((LoginUiState) uiState.getValue()).isLoading) {
                        composer.startReplaceableGroup(-73375918);
                        KotlinNames.call(ProgressIndicatorKt.class, "CircularProgressIndicator-LxG7B9w", KotlinNames.call(SizeKt.class, "size-3ABfNKs", Modifier.Companion, KotlinNames.call(Dp.class, "constructor-impl", 24.0F)),
                                KotlinNames.call(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable), "getOnPrimary-0d7_KjU"),
                                KotlinNames.call(Dp.class, "constructor-impl", 2.0F), 0L, 0, composer, 390, 24);
                        composer.endReplaceableGroup();
                    } else {
                        composer.startReplaceableGroup(-73139760);
                        KotlinNames.call(TextKt.class, "Text--4IGK_g", StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.screen_register_create_button, composer, 0),
                                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium(),
                                composer, 0, 0, 65534);
                        composer.endReplaceableGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1193340102, changed, -1, "com.landario.hub.ui.screens.RegisterScreen.<anonymous>.<anonymous> (RegisterScreen.kt:315)");
                    }
                    // Builds the same arrow-plus-back label as branch 3.
                    String label = ComposeDrawingHelpersKt.concatStrings(
                            "\u2190 ",
                            StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.action_back, composer, 0)
                    );
                    TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyLarge();
                    long color;
                    // Coloured like branch 3: disabled while loading, primary otherwise, each path
                    // in its own keyed group.
                    if (((LoginUiState) uiState.getValue()).isLoading) {
                        composer.startReplaceableGroup(-43563802);
                        composer.endReplaceableGroup();
                        color = (long) KotlinNames.call(AppColors.Disabled, "unbox-impl");
                    } else {
                        composer.startReplaceableGroup(-43562399);
                        color = (long) KotlinNames.call(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable), "getPrimary-0d7_KjU");
                        composer.endReplaceableGroup();
                    }
                    KotlinNames.call(TextKt.class, "Text--4IGK_g", label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(428308721, changed, -1, "com.landario.hub.ui.screens.ResetConfirmScreen.<anonymous>.<anonymous> (ResetConfirmScreen.kt:193)");
                    // The reset-confirm button follows the same indicator-or-label pattern,
                    // showing the screen_reset_title string when not loading.
                    if (((LoginUiState) uiState.getValue()).isLoading) {
                        composer.startReplaceableGroup(-602687160);
                        KotlinNames.call(ProgressIndicatorKt.class, "CircularProgressIndicator-LxG7B9w", KotlinNames.call(SizeKt.class, "size-3ABfNKs", Modifier.Companion, KotlinNames.call(Dp.class, "constructor-impl", 24.0F)),
                                KotlinNames.call(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable), "getOnPrimary-0d7_KjU"),
                                KotlinNames.call(Dp.class, "constructor-impl", 2.0F), 0L, 0, composer, 390, 24);
                        composer.endReplaceableGroup();
                    } else {
                        composer.startReplaceableGroup(-602451343);
                        KotlinNames.call(TextKt.class, "Text--4IGK_g", StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.screen_reset_title, composer, 0),
                                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium(),
                                composer, 0, 0, 65534);
                        composer.endReplaceableGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635844994, changed, -1, "com.landario.hub.ui.screens.ResetConfirmScreen.<anonymous>.<anonymous> (ResetConfirmScreen.kt:210)");
                    }
                    // Unlike branches 3 and 10, this label comes from the label_back_arrow format
                    // resource, with the localized action_back string as its one argument. The
                    // rest of the label's text therefore comes from that resource.
                    String label = StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.label_back_arrow, new Object[]{StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.action_back, composer, 0)}, composer, 0);
                    TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyLarge();
                    long color;
                    // Same disabled-or-primary colouring as the other back links, keyed by this
                    // branch's own group keys.
                    if (((LoginUiState) uiState.getValue()).isLoading) {
                        composer.startReplaceableGroup(-89001558);
                        composer.endReplaceableGroup();
                        color = (long) KotlinNames.call(AppColors.Disabled, "unbox-impl");
                    } else {
                        composer.startReplaceableGroup(-89000155);
                        color = (long) KotlinNames.call(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable), "getPrimary-0d7_KjU");
                        composer.endReplaceableGroup();
                    }
                    KotlinNames.call(TextKt.class, "Text--4IGK_g", label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    // Returns straight after skipping, like branches 6 to 8, rather than using an
                    // else block.
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1823260589, changed, -1, "com.landario.hub.ui.screens.VerifyEmailScreen.<anonymous>.<anonymous> (VerifyEmailScreen.kt:150)");
                }
                // The verify button shows the 24 dp indicator while loading and the action_verify
                // label otherwise.
                if (((LoginUiState) uiState.getValue()).isLoading) {
                    composer.startReplaceableGroup(1695227558);
                    KotlinNames.call(ProgressIndicatorKt.class, "CircularProgressIndicator-LxG7B9w", KotlinNames.call(SizeKt.class, "size-3ABfNKs", Modifier.Companion, KotlinNames.call(Dp.class, "constructor-impl", 24.0F)),
                            KotlinNames.call(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable), "getOnPrimary-0d7_KjU"),
                            KotlinNames.call(Dp.class, "constructor-impl", 2.0F), 0L, 0, composer, 390, 24);
                    composer.endReplaceableGroup();
                } else {
                    composer.startReplaceableGroup(1695463220);
                    KotlinNames.call(TextKt.class, "Text--4IGK_g", StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.action_verify, composer, 0),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium(),
                            composer, 0, 0, 65534);
                    composer.endReplaceableGroup();
                }
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            // Runs for every branch value outside 0 to 13. It draws the back-to-register link and
            // expects a RowScope and a LoginUiState like the other row branches.
            default: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                scope.getClass();
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1870676768, changed, -1, "com.landario.hub.ui.screens.VerifyEmailScreen.<anonymous>.<anonymous> (VerifyEmailScreen.kt:167)");
                    }
                    String label = StringResources_androidKt.stringResource(com.landario.hub.hub.R.string.label_back_to_register, composer, 0);
                    TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyLarge();
                    long color;
                    // Disabled colour while loading and the theme's primary colour otherwise, with
                    // the primary lookup inside its group because it takes the composer.
                    if (((LoginUiState) uiState.getValue()).isLoading) {
                        composer.startReplaceableGroup(-1870916660);
                        composer.endReplaceableGroup();
                        color = (long) KotlinNames.call(AppColors.Disabled, "unbox-impl");
                    } else {
                        composer.startReplaceableGroup(-1870915257);
                        color = (long) KotlinNames.call(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable), "getPrimary-0d7_KjU");
                        composer.endReplaceableGroup();
                    }
                    // Draws the link text with bodyLarge and the colour chosen above, then closes
                    // the trace if one was started.
                    KotlinNames.call(TextKt.class, "Text--4IGK_g", label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
