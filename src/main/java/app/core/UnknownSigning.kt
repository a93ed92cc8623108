package app.core

// Signing state used when the signer of the installed package cannot be determined.
class UnknownSigning : VerifyResult() {
    /**
     * All instances are equal, and the constant hash code keeps hashing consistent with that.
     */
    override fun equals(other: Any?): Boolean = this === other || other is UnknownSigning

    override fun hashCode(): Int = 1876287887

    override fun toString(): String = "Unknown(reason=Installed package signing unknown)"
}
