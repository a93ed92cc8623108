/*
 * Indexes a fixed set of certificates by subject name so OkHttp can find the certificate that
 * signed a given one. A lookup first narrows to certificates whose subject equals the issuer name.
 * It then checks each candidate's public key against the signature, in insertion order.
 */
package app.core

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

class CertificateIssuerIndex(vararg certificates: X509Certificate) : TrustRootIndex {
    val certificatesByPrincipal = LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()

    init {
        for (certificate in certificates) {
            certificatesByPrincipal.getOrPut(certificate.subjectX500Principal) { LinkedHashSet() }.add(certificate)
        }
    }

    override fun findByIssuerAndSignature(certificate: X509Certificate): X509Certificate? {
        // An unknown issuer name gives an empty set, so the lookup returns null rather than
        // failing.
        val candidates = certificatesByPrincipal[certificate.issuerX500Principal].orEmpty()
        return candidates.firstOrNull { issuer ->
            try {
                certificate.verify(issuer.publicKey)
                true
            } catch (_: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        other === this || (other is CertificateIssuerIndex && other.certificatesByPrincipal == certificatesByPrincipal)

    override fun hashCode(): Int = certificatesByPrincipal.hashCode()
}
