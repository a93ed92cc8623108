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
 * Runs one of five click behaviours picked by mode. Each mode casts emitterRef and source to its
 * own types, so a mismatched pair fails with ClassCastException only when invoked.
 */
public final class UpdateClickAction implements Function0 {
    public final byte mode;
    public final Object source;
    public final Object emitterRef;

    /**
     * emitterRef comes first and source second, the reverse of the field order.
     */
    public UpdateClickAction(Object obj, Object obj2, byte b) {
        this.mode = b;
        this.emitterRef = obj;
        this.source = obj2;
    }

    @Override
    public final Object invoke() {
        byte b = mode;
        Object obj = this.emitterRef;
        Object obj2 = this.source;
        switch (b) {
            case 0:
                DownloadState value = (DownloadState) ((State) obj2).getValue();
                // Only an actionable state launches navigation with its file path. Other states
                // make the click a no-op.
                if (value instanceof ReadyToInstall) {
                    DiscoverViewModel discoverViewModel = (DiscoverViewModel) obj;
                    String path = ((ReadyToInstall) value).getFilePath();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(discoverViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> NavigationEffectLauncher.INSTANCE.installApk(discoverViewModel, path, continuation));
                }
                return Unit.INSTANCE;
            case 1:
                ((Function1) obj).invoke(((GameModuleDto) obj2).getModuleId());
                return Unit.INSTANCE;
            case 2:
                ((Function1) obj).invoke(((ReviewSummaryDto) obj2).getId());
                return Unit.INSTANCE;
            case 3:
                ((Function1) obj).invoke(((ReviewItem) obj2).getId());
                return Unit.INSTANCE;
            // Mode 4 and any unlisted mode land here.
            default:
                UpdateInfo errorInfo = (UpdateInfo) ((State) obj2).getValue();
                // A null error leaves the target state holding its previous value.
                if (errorInfo != null) {
                    ((MutableState) obj).setValue(errorInfo);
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
        this.emitterRef = mutableState;
    }
}
