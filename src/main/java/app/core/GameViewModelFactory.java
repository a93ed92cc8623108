/*
 * Builds a GameModuleViewModel for one game id. All view models share one GameModulesRepository,
 * which is built on first use from the application context, a SessionStore and the API client's
 * game module API.
 */
package app.core;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.landario.hub.data.api.ApiClient;
import com.landario.hub.data.api.GameModuleApi;

import java.util.Objects;

/**
 * Ignores modelClass apart from a null check and always returns a GameModuleViewModel for gameId.
 */
public final class GameViewModelFactory implements ViewModelProvider.Factory {
    public final String gameId;
    public final Context context;

    public GameViewModelFactory(Context context, String gameId) {
        // A null context fails here at construction instead of later in create.
        context.getClass();
        this.gameId = gameId;
        this.context = context;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        modelClass.getClass();
        // This lock is a static object read from GameModulesRepository, so every factory
        // synchronizes on the same monitor.
        DefaultFlags lock = GameModulesRepository.lock;
        // Only the application context reaches the repository, so the shared instance keeps no
        // reference to the context given to this factory.
        Context appContext = this.context.getApplicationContext();
        appContext.getClass();
        // Double-checked lazy setup. Reading again inside the lock stops two threads from each
        // creating a GameModulesRepository.
        GameModulesRepository instance = GameModulesRepository.fallbackInstance;
        if (instance == null) {
            synchronized (lock) {
                instance = GameModulesRepository.fallbackInstance;
                if (instance == null) {
                    Context innerContext = appContext.getApplicationContext();
                    SessionStore store = new SessionStore(Objects.requireNonNull(innerContext));
                    GameModuleApi api = ApiClient.INSTANCE.getGameModuleApi();
                    instance = GameModulesRepository.fallbackInstance = new GameModulesRepository(innerContext, api, store);
                }
            }
        }

        // Each call builds a new view model, but all of them share the single repository set up
        // above.
        return new GameModuleViewModel(this.gameId, instance);
    }
}
