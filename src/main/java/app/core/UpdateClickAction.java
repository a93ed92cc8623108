package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import com.landario.hub.data.api.GameModuleDto;
import com.landario.hub.data.api.ReviewSummaryDto;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Runs one of five click behaviours picked by mode. Each mode casts target and source to its
 * own types, so a mismatched pair fails with ClassCastException only when invoked.
 */
public final class UpdateClickAction implements Function0 {
    public final byte mode;
    public final Object source;
    public final Object target;

    /**
     * target comes first and source second, the reverse of the field order.
     */
    public UpdateClickAction(Object target, Object source, byte mode) {
        this.mode = mode;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        byte currentMode = mode;
        Object target = this.target;
        Object source = this.source;
        switch (currentMode) {
            case 0:
                DownloadState value = (DownloadState) ((State) source).getValue();
                // Only an actionable state launches navigation with its file path. Other states
                // make the click a no-op.
                if (value instanceof ReadyToInstall) {
                    DiscoverViewModel discoverViewModel = (DiscoverViewModel) target;
                    String path = ((ReadyToInstall) value).getFilePath();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(discoverViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> NavigationEffectLauncher.INSTANCE.installApk(discoverViewModel, path, continuation));
                }
                return Unit.INSTANCE;
            case 1:
                ((Function1) target).invoke(((GameModuleDto) source).getModuleId());
                return Unit.INSTANCE;
            case 2:
                ((Function1) target).invoke(((ReviewSummaryDto) source).getId());
                return Unit.INSTANCE;
            case 3:
                ((Function1) target).invoke(((ReviewItem) source).getId());
                return Unit.INSTANCE;
            // Mode 4 and any unlisted mode land here.
            default:
                UpdateInfo update = (UpdateInfo) ((State) source).getValue();
                // A null update leaves the target state holding its previous value.
                if (update != null) {
                    ((MutableState) target).setValue(update);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes mode 4: copies the source state into the mutable state.
     */
    public UpdateClickAction(State state, MutableState mutableState) {
        this.mode = (byte) 4;
        this.source = state;
        this.target = mutableState;
    }
}
