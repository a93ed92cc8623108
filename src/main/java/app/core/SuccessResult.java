/*
 * Success publish state carrying the new ReviewStatus; equality, hash and text all come from that
 * status alone.
 */
package app.core;

public final class SuccessResult extends PublishState {
    public final ReviewStatus newStatus;

    public SuccessResult(ReviewStatus newStatus) {
        this.newStatus = newStatus;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Statuses are compared with ==, so equal results must hold the same ReviewStatus
            // object.
            return (obj instanceof SuccessResult) && this.newStatus == ((SuccessResult) obj).newStatus;
        }
        return true;
    }

    public final int hashCode() {
        return this.newStatus.hashCode();
    }

    public final String toString() {
        return "Success(newStatus=" + this.newStatus + ")";
    }
}
