/*
 * Checks the TLS peer's leaf certificate against the requested host. verify rejects non-ASCII
 * hosts. verifyHostname sends IP literals to an exact match on iPAddress subject alternative names
 * and other hosts to pattern matching on dNSName entries. Pattern matching ignores case and
 * trailing dots and allows only a single leading wildcard label. getSubjectAltNames pulls out
 * entries of one type, and isAscii compares the UTF-8 byte count with the char count.
 */
package app.core

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession
import okhttp3.internal.canParseAsIpAddress
import okhttp3.internal.toCanonicalHost

/**
 * A [HostnameVerifier] that matches the host name against the subject alternative names of the
 * peer certificate.
 */
internal object HostnameMatcher : HostnameVerifier {

    /**
     * Any failure to read the peer certificates gives false rather than an exception, such as an
     * unverified peer raising SSLPeerUnverifiedException.
     */
    override fun verify(host: String, session: SSLSession): Boolean {
        return if (isAscii(host)) {
            try {
                // The first peer certificate is the peer's own, and the rest of the chain is not
                // consulted.
                val certificate = session.peerCertificates[0]
                verifyHostname(host, certificate as X509Certificate)
            } catch (e: SSLException) {
                false
            }
        } else {
            false
        }
    }

    fun verifyHostname(hostname: String, certificate: X509Certificate): Boolean {
        return if (hostname.canParseAsIpAddress()) {
            // The canonical form lets different spellings of one IPv6 address compare equal, since
            // both sides are converted.
            val hostname = hostname.toCanonicalHost()

            // Type 7 is the iPAddress kind of X.509 GeneralName, so with no such entries an IP
            // host cannot match.
            val altNames = certificate.getSubjectAltNames(7)
            if (altNames.isEmpty()) return false

            for (altName in altNames) {
                if (hostname == altName.toCanonicalHost()) {
                    return true
                }
            }
            false
        } else {
            // Type 2 is the dNSName kind of X.509 GeneralName.
            verifyHostname(hostname, certificate, 2)
        }
    }

    fun verifyHostname(hostname: String, certificate: X509Certificate, type: Int): Boolean {
        var hostname = hostname
        hostname =
                if (isAscii(hostname)) {
                    // Lowercasing ASCII names makes the comparison case-insensitive, and the
                    // two-string overload lowercases the pattern the same way.
                    hostname.lowercase(Locale.US)
                } else {
                    hostname
                }

        val altNames = certificate.getSubjectAltNames(type)
        if (altNames.isEmpty()) return false

        for (altName in altNames) {
            if (verifyHostname(hostname, altName)) return true
        }

        return false
    }

    /**
     * Returns true if [hostname] matches [pattern].
     */
    fun verifyHostname(hostname: String, pattern: String): Boolean {
        // Basic sanity checks
        if (hostname.isEmpty() || hostname.startsWith(".") || hostname.endsWith("..") ||
                pattern.isEmpty() || pattern.startsWith(".") || pattern.endsWith("..")) {
            // Invalid domain name
            return false
        }
        // Appending a dot on both sides makes "example.com" and "example.com." compare equal and
        // keeps the final dot inside the wildcard suffix checked below.
        val hostname = if (hostname.endsWith(".")) hostname else "$hostname." // Add trailing dot.
        var pattern = if (pattern.endsWith(".")) pattern else "$pattern." // Add trailing dot.

        if (isAscii(pattern)) {
            pattern = pattern.lowercase(Locale.US)
        }

        if (!pattern.contains("*")) {
            // non-wildcard comparison
            return hostname == pattern
        } else if (pattern.startsWith("*.") && pattern.indexOf('*', 1) == -1 &&
                hostname.length >= pattern.length && "*." != pattern) {

            // Optimized wildcard comparison
            // *.example.com
            val suffix = pattern.substring(1)
            if (!hostname.endsWith(suffix)) {
                return false
            }
            // For pattern "*.example.com." the suffix is ".example.com.". Host "a.example.com."
            // puts the suffix at index 1, and lastIndexOf('.', 0) is -1, so it matches.
            // "a.b.example.com." finds a dot at index 1 and fails, so the wildcard covers exactly
            // one label.
            val suffixStartIndexInHostname = hostname.length - suffix.length
            // Prefix isn't null, empty or contains a dot
            if (suffixStartIndexInHostname > 0 &&
                    hostname.lastIndexOf('.', suffixStartIndexInHostname - 1) == -1) {
                return true // Wildcard Matched
            }
        }
        // A pattern with a wildcard anywhere but a single leading "*." label falls through to
        // false, as does a host shorter than the pattern.
        return false
    }

    /** Returns a list of subject alternative names of the specified type. */
    fun X509Certificate.getSubjectAltNames(type: Int): List<String> {
        try {
            // A certificate with no alternative names, or one that fails to parse, gives an empty
            // list, which every caller treats as no match.
            val altNames = subjectAlternativeNames ?: return emptyList()
            val result = mutableListOf<String>()
            for (altName in altNames) {
                // Entries that are not lists, have fewer than two slots, carry another type tag or
                // hold a null value are skipped.
                if (altName as? List<*>? == null) continue
                if (altName.size < 2) continue
                if (altName[0] != type) continue
                val altNameValue = altName[1] ?: continue
                result.add(altNameValue as String)
            }
            return result
        } catch (e: CertificateParsingException) {
            return emptyList()
        }
    }

    /** Returns true if the UTF-8 size of `input` equals its length. */
    internal fun isAscii(input: String): Boolean {
        // Starts at one byte per char and adds the extra UTF-8 bytes. For example "é" (U+00E9)
        // adds 1, so a length of 1 against 2 bytes makes it non-ASCII.
        var baseLength = input.length
        val endIndex = input.length
        if (endIndex < 0) {
            Assertions.badArgument("endIndex < beginIndex: $endIndex < 0")
            return false
        }
        if (endIndex > input.length) {
            throw IllegalArgumentException("endIndex > string.length: $endIndex > ${input.length}")
        }
        var utf8Length = baseLength.toLong()
        var i = 0
        while (i < baseLength) {
            val c = input[i]
            if (c < 0x80.toChar()) {
                i++
            } else {
                utf8Length += when {
                    c < 0x800.toChar() -> 1
                    c < 0xd800.toChar() || c > 0xdfff.toChar() -> 2
                    else -> {
                        // UTF-16 high surrogate: bits 11011x xxxx xxxx xxxx.
                        // Unpaired low surrogate: bits 11011xxx xxxx xxxx.
                        val low = if (i + 1 < baseLength) input[i + 1] else '\u0000'
                        // A valid pair adds 2 on top of the 2 already counted for its two chars,
                        // giving 4 bytes. A lone surrogate adds nothing beyond its base count.
                        if (c > '\udbff' || low < '\udc00' || low > '\udfff') {
                            0 // We have a unpaired surrogate. Skip it.
                        } else {
                            i++ // Skip both surrogates.
                            2
                        }
                    }
                }
                i++
            }
        }
        return utf8Length == baseLength.toLong()
    }

}
