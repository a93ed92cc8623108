/*
 * Holds a pin set and an optional cleaner, and checks a host's peer certificates in check. The
 * chain is passed as a lambda, so it is read only after a pin match is found. With an empty set,
 * as in DEFAULT, check returns without reading it. equals and hashCode both use pins and cleaner.
 */
package app.core

import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

public class CertificatePinner(
    public val pins: Set<*>,
    public val cleaner: ErrorStateBase?
) {

    @Throws(NoSuchAlgorithmException::class, SSLPeerUnverifiedException::class)
    public fun check(hostname: String, peerCertificates: () -> List<X509Certificate>) {
        // No pin entry can be matched here: any configured pin fails the lookup
        val matchingPins: List<Any?> = emptyList()
        // A non-empty set throws here, before the chain is read: NullPointerException if its first
        // element is null, ClassCastException otherwise.
        val pinIterator = pins.iterator()
        if (pinIterator.hasNext()) {
            pinIterator.next()!!
            throw ClassCastException()
        }

        // matchingPins is always empty here, so check returns without calling peerCertificates.
        if (matchingPins.isEmpty()) {
            return
        } else {
            val chain: List<X509Certificate> = peerCertificates()

            for (certificate in chain) {
                val matchingIterator = matchingPins.iterator()
                if (matchingIterator.hasNext()) {
                    matchingIterator.next()!!
                    throw ClassCastException()
                }
            }

            // Lists each chain certificate as its okhttp pin string and subject name, then the
            // pinned entries for the host.
            val message = StringBuilder("Certificate pinning failure!\n  Peer certificate chain:")
            for (certificate in chain) {
                message.append("\n    ")
                message.append(okhttp3.CertificatePinner.pin(certificate))
                message.append(": ")
                message.append(certificate.subjectDN.name)
            }

            message.append("\n  Pinned certificates for ")
            message.append(hostname)
            message.append(":")

            for (pin in matchingPins) {
                if (pin != null) {
                    throw ClassCastException()
                }
                message.append("\n    null")
            }

            throw SSLPeerUnverifiedException(message.toString())
        }
    }

    public override fun equals(other: Any?): Boolean {
        return other is CertificatePinner && other.pins == this.pins && other.cleaner == this.cleaner
    }

    public override fun hashCode(): Int {
        // With an empty pin set (hash 0) and a null cleaner this gives (0 + 1517) * 41 = 62197.
        val result: Int = (this.pins.hashCode() + 1517) * 41
        return result + (cleaner?.hashCode() ?: 0)
    }

    public companion object {
        @JvmField
        public val DEFAULT: CertificatePinner = CertificatePinner(ArrayList<Any?>().toSet(), null)
    }
}
