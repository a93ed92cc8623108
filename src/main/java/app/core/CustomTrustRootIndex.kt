/*
 * Finds the trusted root for a certificate by invoking a reflected lookup method on a trust
 * manager and taking the certificate out of the TrustAnchor it returns.
 */
package app.core

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.TrustRootIndex

data class CustomTrustRootIndex(
    private val trustManager: X509TrustManager,
    private val findByIssuerAndSignatureMethod: Method,
) : TrustRootIndex {

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        try {
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor
            return trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // An exception raised inside the looked-up method is treated as no matching root, so
            // null is returned.
            return null
        }
    }

}
