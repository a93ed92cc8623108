/*
 * Empty-state spec for the catalog, built with an inbox icon, an empty-catalog title and a refresh
 * action; all instances compare equal.
 */
package app.core;

import com.landario.hub.hub.R;

public final class EmptyCatalogState extends EmptyStateSpec {
    public static final EmptyCatalogState INSTANCE = new EmptyCatalogState(R.drawable.ic_inbox, R.string.state_empty_catalog, Integer.valueOf(R.string.action_refresh));
    /**
     * noGames is an alias for INSTANCE, not a second object.
     */
    public static final EmptyCatalogState noGames = INSTANCE;

    public EmptyCatalogState(int iconRes, int titleRes, Integer actionRes) {
        super(iconRes, titleRes, actionRes);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyCatalogState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Constant hash agrees with equals, which ignores the icon, title and action given to the
        // constructor.
        return 1552658043;
    }

    public final String toString() {
        return "Catalog";
    }
}
