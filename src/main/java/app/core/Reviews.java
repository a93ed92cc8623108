/*
 * The single Reviews empty state, with its review icon, empty-state message and write-review
 * action resources. Any two Reviews instances are equal and share a fixed hash, so equality
 * ignores the resource fields.
 */
package app.core;

import com.landario.hub.hub.R;

public final class Reviews extends EmptyStateSpec {
    public static final Reviews REVIEWS = new Reviews(R.drawable.ic_rate_review, R.string.state_empty_reviews, R.string.action_write_review);

    public Reviews(int iconRes, int messageRes, Integer actionRes) {
        super(iconRes, messageRes, actionRes);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof Reviews;
    }

    public final int hashCode() {
        return 2096906877;
    }

    public final String toString() {
        return "Reviews";
    }
}
