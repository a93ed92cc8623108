/*
 * Wraps an ErrorCode as a DownloadError value whose equality, hash and text come from reason
 * alone, so two instances holding the same code compare equal.
 */
package app.core;

public final class AuthorizationError extends DownloadError {
    public final ErrorCode reason;

    public AuthorizationError(ErrorCode reason) {
        this.reason = reason;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof AuthorizationError) && reason == ((AuthorizationError) other).reason;
        }
        return true;
    }

    public final int hashCode() {
        return reason.hashCode();
    }

    public final String toString() {
        return "AuthorizationError(reason=" + reason + ")";
    }
}
