/*
 * Runs one catalog load for CatalogViewModel and publishes each step to its uiState flow. It sets
 * Loading, suspends on the repository's loadSnapshot, then turns the returned load state into a
 * Ready, Error or Loading screen state. For a snapshot, it indexes the capability and
 * compatibility assessments by item id. It then walks the apps, merging each app's two assessments
 * into one state and one reason, and copies the games with only their basic flags. The boolean
 * label is the whole resume state, since there is one suspension point.
 */
package app.core;

import com.landario.hub.data.api.CatalogApiError;
import com.landario.hub.data.api.CoreCapabilities;
import com.landario.hub.data.model.AppEntity;
import com.landario.hub.data.model.CapabilityAssessment;
import com.landario.hub.data.model.CatalogSnapshot;
import com.landario.hub.data.model.CompatibilityAssessment;
import com.landario.hub.data.model.GameEntity;
import com.landario.hub.data.model.ItemCapabilityState;
import com.landario.hub.data.model.ItemCompatibilityState;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CatalogLoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * False until the first pass starts the repository call; true means the next invokeSuspend is
     * a resume that carries loadSnapshot's outcome.
     */
    public boolean label;
    public final CatalogViewModel viewModel;
    public final boolean forceRefresh;

    public CatalogLoadLambda(CatalogViewModel viewModel, boolean forceRefresh, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call makes a fresh instance bound to the same view model and refresh flag.
        return new CatalogLoadLambda(viewModel, forceRefresh, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CatalogLoadLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CatalogRepository repository = viewModel.repository;
        MutableStateFlow uiState = viewModel.uiState;
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        boolean resumed = this.label;
        DiscoverUiState.Loading loading = DiscoverUiState.Loading.INSTANCE;
        Object outcome;
        if (resumed) {
            if (!resumed) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine");
                return null;
            }
            // On resume, the value passed in is the repository's outcome; a failed result is
            // rethrown here instead of being mapped to an Error state.
            ResultKt.throwOnFailure(result);
            outcome = result;
        } else {
            ResultKt.throwOnFailure(result);
            // Loading is published before the fetch, so collectors see it while the repository
            // works, whether or not the call ends up suspending.
            uiState.setValue(loading);
            this.label = true;
            outcome = repository.loadSnapshot(forceRefresh, this);
            // Returning the suspension marker hands control back; the coroutine re-enters through
            // the branch above with label already true.
            if (outcome == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        CatalogLoadState loadResult = (CatalogLoadState) outcome;
        // A repository that still reports loading or idle leaves the screen in Loading rather than
        // showing partial data.
        if (!(loadResult instanceof LoadLoading)
                && !Intrinsics.areEqual(loadResult, LoadIdle.INSTANCE)) {
            if (loadResult instanceof SnapshotResult) {
                SnapshotResult success = (SnapshotResult) loadResult;
                CatalogSnapshot snapshot = success.snap;
                Iterable capabilityStates = snapshot.capabilityState(CoreCapabilities.INSTANCE.getKnown());
                // Pre-sizes the map for the number of assessments, assuming 10 when the iterable
                // is not a collection, with a floor of 16. For 12 assessments mapCapacity gives 12
                // / 0.75 + 1 = 17, while 3 gives 5, which is raised to 16.
                int capabilityCapacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(capabilityStates, 10)), 16);
                LinkedHashMap capabilityById = new LinkedHashMap<>(capabilityCapacity);
                for (Object item : capabilityStates) {
                    // A later assessment with the same item id overwrites an earlier one, so the
                    // last one wins.
                    capabilityById.put(((CapabilityAssessment) item).getItemId(), item);
                }
                CoreCapabilities capabilities = CoreCapabilities.INSTANCE;
                // Compatibility is judged against the SDK level and ABIs that CoreCapabilities
                // reports, and this map is sized and filled the same way as the capability map.
                Iterable compatibilityStates = snapshot.compatibilityState(capabilities.deviceSdkLevel(),
                        capabilities.deviceAbis());
                int compatibilityCapacity = RangesKt.coerceAtLeast(
                        MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(compatibilityStates, 10)), 16);
                LinkedHashMap compatibilityById = new LinkedHashMap<>(compatibilityCapacity);
                for (Object item : compatibilityStates) {
                    compatibilityById.put(((CompatibilityAssessment) item).getItemId(), item);
                }
                Iterable apps = snapshot.getApps();
                int appCount = CollectionsKt.collectionSizeOrDefault(apps, 10);
                ArrayList appItems = new ArrayList<>(appCount);
                for (AppEntity entity : (Iterable<AppEntity>) apps) {
                    CapabilityAssessment capability = (CapabilityAssessment) capabilityById.get(entity.getAppId());
                    ItemCapabilityState capabilityState;
                    // An app with no capability assessment, or with a null state, counts as
                    // RESOLVED; a missing compatibility state likewise counts as COMPATIBLE below.
                    if (capability == null || (capabilityState = capability.getState()) == null) {
                        capabilityState = ItemCapabilityState.RESOLVED;
                    }
                    CompatibilityAssessment compatibility = (CompatibilityAssessment) compatibilityById.get(entity.getAppId());
                    ItemCompatibilityState compatibilityState;
                    if (compatibility == null || (compatibilityState = compatibility.getState()) == null) {
                        compatibilityState = ItemCompatibilityState.COMPATIBLE;
                    }
                    // An unsupported capability outranks everything, then an incompatible version,
                    // and every other combination becomes RESOLVED. UNSUPPORTED_CAPABILITY with
                    // INCOMPATIBLE_VERSION gives UNSUPPORTED_CAPABILITY; RESOLVED with
                    // INCOMPATIBLE_VERSION gives INCOMPATIBLE_VERSION.
                    ItemCapabilityState itemState = ItemCapabilityState.UNSUPPORTED_CAPABILITY;
                    if (capabilityState != itemState) {
                        if (compatibilityState == ItemCompatibilityState.INCOMPATIBLE_VERSION) {
                            itemState = ItemCapabilityState.INCOMPATIBLE_VERSION;
                        } else {
                            itemState = ItemCapabilityState.RESOLVED;
                        }
                    }
                    CapabilityAssessment capabilityForReason = (CapabilityAssessment) capabilityById.get(entity.getAppId());
                    String reason;
                    if (capabilityForReason != null) {
                        reason = capabilityForReason.getReason();
                    } else {
                        reason = null;
                    }
                    CompatibilityAssessment compatibilityForReason =
                            (CompatibilityAssessment) compatibilityById.get(entity.getAppId());
                    String compatibilityReason = compatibilityForReason != null ? compatibilityForReason.getReason() : null;
                    String appId = entity.getAppId();
                    String name = entity.getName();
                    String description = entity.getDescription();
                    boolean free = entity.isFree();
                    boolean vip = entity.isVip();
                    boolean hasVipFeatures = entity.getHasVipFeatures();
                    ItemType itemType = ItemType.APPLICATION;
                    // The capability reason is preferred, and the compatibility reason is used
                    // only when it is null; a reason is kept even when the merged state is
                    // RESOLVED.
                    String itemReason = reason == null ? compatibilityReason : reason;
                    String packageName = entity.getPackageName();
                    String version = entity.getVersion();
                    appItems.add(new AppItem(appId, name, description, null, free, vip, hasVipFeatures, itemState,
                            itemReason, packageName, version, itemType));
                }
                Iterable games = snapshot.getGames();
                int gameCount = CollectionsKt.collectionSizeOrDefault(games, 10);
                ArrayList gameItems = new ArrayList<>(gameCount);
                // Games skip the assessment merge: only the id, title, free and VIP flags and
                // review flag are read from each entity, and the other arguments are fixed empty
                // strings, null and false.
                for (GameEntity entity : (Iterable<GameEntity>) games) {
                    String gameId = entity.getGameId();
                    String title = entity.getTitle();
                    boolean free = entity.isFree();
                    boolean vip = entity.isVip();
                    boolean hasReview = entity.getHasReview();
                    gameItems.add(new GameItem(gameId, title, "", null, "", free, vip, false, hasReview));
                }
                boolean cached = success.fromCache;
                // The snapshot result's error text becomes the Ready state's message, so a
                // successful load can still carry a message next to its cache flag.
                String message = success.error;
                int totalItems = snapshot.getMetadata().getTotalItems();
                int version = snapshot.getVersion();
                DiscoverUiState.Ready ready = new DiscoverUiState.Ready(appItems, gameItems, cached, message, totalItems, version);
                uiState.setValue(ready);
            } else {
                // A load state other than the four kinds handled here goes to
                // Unreachable.noWhenBranchMatched and returns null without publishing a state.
                if (!(loadResult instanceof FailureResult)) {
                    Unreachable.noWhenBranchMatched();
                    return null;
                }
                FailureResult failure = (FailureResult) loadResult;
                String message = failure.message;
                CatalogApiError error = failure.error;
                // The failure's API error and message are published together as the Error state,
                // replacing Loading.
                DiscoverUiState.Error errorState = new DiscoverUiState.Error(error, message);
                uiState.setValue(errorState);
            }
        } else {
            uiState.setValue(loading);
        }
        return Unit.INSTANCE;
    }
}
