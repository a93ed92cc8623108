/*
 * Rebuilds a presented certificate chain into an ordered path from the leaf toward a trusted root.
 * It uses a TrustRootIndex to find trusted issuers and the remaining presented certificates to
 * find intermediate signers. Each step checks that the last certificate in the result was signed
 * by the next one, and certificates that sign nothing in the path are dropped.
 */
package app.core

import java.security.GeneralSecurityException
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.ArrayDeque
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.internal.tls.TrustRootIndex

class CertChainCleaner(private val trustRootFinder: TrustRootIndex) : ErrorStateBase() {
  @Throws(SSLPeerUnverifiedException::class)
  override fun transformList(hostname: String, chain: List<Certificate>): List<Certificate> {
    val pending = ArrayDeque(chain)
    val result: MutableList<Certificate> = ArrayList()
    // The first presented certificate is taken as the leaf; an empty chain makes removeFirst throw
    // NoSuchElementException.
    result.add(pending.removeFirst())
    var signedByKnownRoot = false

    // At most nine signing steps are tried (c = 0..8); a path still open after that fails as too
    // long.
    outer@ for (c in 0..8) {
      val toVerify = result[result.size - 1] as X509Certificate
      val trustedCert = trustRootFinder.findByIssuerAndSignature(toVerify)
      if (trustedCert != null) {
        // A leaf that is itself the trusted certificate is not appended a second time.
        if (result.size > 1 || toVerify != trustedCert) {
          result.add(trustedCert)
        }
        if (trustedCert.issuerDN == trustedCert.subjectDN) {
          try {
            trustedCert.verify(trustedCert.publicKey)
            return result
          } catch (e: GeneralSecurityException) {
            // Not self-signed by its own key; keep walking the chain.
          }
        }

        // Once a trusted issuer has been reached, running out of presented signers later returns
        // the path instead of failing.
        signedByKnownRoot = true
      } else {
        val iterator = pending.iterator()
        while (iterator.hasNext()) {
          val signingCert = iterator.next() as X509Certificate
          if (toVerify.issuerDN != signingCert.subjectDN) {
            continue
          }

          try {
            toVerify.verify(signingCert.publicKey)
          } catch (e: GeneralSecurityException) {
            continue
          }

          iterator.remove()
          result.add(signingCert)

          continue@outer
        }
        if (!signedByKnownRoot) {
          throw SSLPeerUnverifiedException("Failed to find a trusted cert that signed $toVerify")
        }

        return result
      }
    }

    throw SSLPeerUnverifiedException("Certificate chain too long: $result")
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    return other is CertChainCleaner && other.trustRootFinder == this.trustRootFinder
  }

  override fun hashCode(): Int = trustRootFinder.hashCode()
}
