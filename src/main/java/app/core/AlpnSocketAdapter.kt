/*
 * Adapts Bouncy Castle JSSE sockets to OkHttp's SocketAdapter, reporting support from
 * BouncyCastlePlatform and reading or writing ALPN protocol names through BCSSLSocket. Protocols
 * are written in configureTlsExtensions only when matchesSocket accepts the socket.
 */
package app.core

import javax.net.ssl.SSLSocket

import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter

import org.bouncycastle.jsse.BCSSLSocket

class AlpnSocketAdapter : SocketAdapter {
    override fun matchesSocket(socket: SSLSocket): Boolean = false

    override fun isSupported(): Boolean = BouncyCastlePlatform.isSupported

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // The socket must be a BCSSLSocket; any other SSLSocket fails this cast.
        val proto = (socket as BCSSLSocket).applicationProtocol
        // A null or empty name means nothing was negotiated and is reported as null.
        return if (proto.isNullOrEmpty()) null else proto
    }

    override fun configureTlsExtensions(socket: SSLSocket, host: String?, protocols: List<Protocol>) {
        if (matchesSocket(socket)) {
            val s = socket as BCSSLSocket
            val params = s.parameters
            params.setApplicationProtocols(Platform.alpnProtocolNames(protocols).toTypedArray())
            s.parameters = params
        }
    }

    companion object
}
