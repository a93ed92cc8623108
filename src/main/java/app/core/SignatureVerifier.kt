package app.core

import android.util.Base64
import java.security.PublicKey
import java.security.Signature

/**
 * Checks the catalogue snapshot's signature: SHA256withRSA over the UTF-8 bytes of its canonical
 * payload, the signature given in Base64. Anything that does not verify, a malformed signature
 * included, is false.
 */
class SignatureVerifier(private val publicKey: PublicKey) {
    fun verify(payload: String, signature: String): Boolean = try {
        Signature.getInstance("SHA256withRSA").run {
            initVerify(publicKey)
            update(payload.toByteArray(Charsets.UTF_8))
            verify(Base64.decode(signature, Base64.DEFAULT))
        }
    } catch (e: Exception) {
        false
    }
}
