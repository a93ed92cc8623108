/*
 * FetchResult that carries the ErrorCode behind a denial. Equality, hashing and toString depend
 * only on reason, so results with the same reason are equal.
 */
package app.core;

public final class Denied extends FetchResult {
    public final ErrorCode reason;

    public Denied(ErrorCode reason) {
        this.reason = reason;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof Denied) && reason == ((Denied) other).reason;
        }
        return true;
    }

    public final int hashCode() {
        return reason.hashCode();
    }

    public final String toString() {
        return "Denied(reason=" + reason + ")";
    }
}
