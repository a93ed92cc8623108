package app.core

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import okhttp3.Address
import okhttp3.Handshake

// kind 0: first = peer certificate chain, second = host name; the chain is cleaned when a cleaner is set.
// kind 1: first = certificate source, second = server address; a cleaner is required.
class CertChainLambda(val owner: CertificatePinner, val first: Any, val second: Any, val kind: Byte) : () -> Any? {
    /**
     * Any kind other than 0 takes the second branch.
     */
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            var chainList: List<Certificate> = first as List<Certificate>
            val pathCleaner: ErrorStateBase? = owner.cleaner
            if (pathCleaner != null) {
                // A null result from the cleaner keeps the original chain.
                val cleaned: List<Certificate>? = pathCleaner.transformList(second as String, chainList)
                if (cleaned != null) {
                    chainList = cleaned
                }
            }

            // Throws ClassCastException if any certificate is not X509.
            chainList.map { cert ->
                (cert as X509Certificate)
            }
        }
        else -> {
            // Throws NullPointerException when no cleaner is set.
            val cleaner: ErrorStateBase = owner.cleaner!!
            val source = first as Handshake
            val certList = source.peerCertificates
            cleaner.transformList((second as Address).url.host, certList)
        }
    }
}
