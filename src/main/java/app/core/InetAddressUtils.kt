/*
 * Parses textual IPv6, optionally ending in a dotted IPv4 tail, into 16 bytes, and turns malformed
 * text into null. canonicalHost uses that parser for hosts containing ':' and prints the bytes in
 * compressed hex form. Other hosts go through IDN conversion, lowercasing and a character check.
 * No state is shared between calls.
 */
package app.core

import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import okhttp3.internal.parseHexDigit
import okio.Buffer

object InetAddressUtils {
    /**
     * Walks input[start, limit): b is the next byte to fill, compress is the byte index just after
     * "::", and groupOffset is where the current group's text starts.
     */
    @JvmStatic
    fun parseIpv6(start: Int, limit: Int, input: String): InetAddress? {
        var pos: Int = start
        val address: ByteArray = ByteArray(16)
        var b: Int = 0
        var compress: Int = -1
        var groupOffset: Int = -1
        while (pos < limit) {
            if (b == address.size) return null
            // Only one "::" is allowed; it advances b by two, so the marker always stands for at
            // least one zero group, and the gap is widened at the end.
            if (pos + 2 <= limit && input.startsWith("::", pos)) {
                if (compress != -1) return null
                b = b + 2
                compress = b
                if (pos + 2 == limit) break
                // Seven groups and the "::" fill all eight: a group after it would be a ninth.
                if (b == address.size) return null
                groupOffset = pos + 2
            } else {
                // After the first group a ':' separator is required; a '.' instead means the last
                // group read was really the first octet of a dotted IPv4 tail.
                if (b != 0) {
                    if (!input.startsWith(":", pos)) {
                        if (input.startsWith(".", pos)) {
                            // Embedded dotted IPv4 suffix, written over the last group
                            var addressOffset: Int = b - 2
                            val addressStart: Int = addressOffset
                            // The tail is reparsed from the start of that last group and
                            // overwrites its two bytes, writing octets from b - 2, and exactly
                            // four are needed. For "::ffff:w.x.y.z", w is first read as hex into
                            // bytes 4-5, then reparsed as octets into bytes 4-7, and b becomes 8.
                            while (groupOffset < limit) {
                                if (addressOffset == address.size) return null
                                if (addressOffset != addressStart) {
                                    if (input[groupOffset] != '.') return null
                                    groupOffset = groupOffset + 1
                                }
                                var componentValue: Int = 0
                                var i: Int = groupOffset
                                while (i < limit) {
                                    val c: Char = input[i]
                                    if (c.code < 48 || c.code > 57) break
                                    // A leading zero such as "01" is refused, as is an octet above
                                    // 255 or an empty one.
                                    if (componentValue == 0 && groupOffset != i) {
                                        return null
                                    }
                                    componentValue = componentValue * 10 + c.code - 48
                                    if (componentValue > 255) {
                                        return null
                                    }
                                    i = i + 1
                                }
                                if (i - groupOffset == 0) return null
                                address[addressOffset] = componentValue.toByte()
                                addressOffset = addressOffset + 1
                                groupOffset = i
                            }
                            if (addressOffset == b + 2) {
                                b = b + 2
                                break
                            }
                        }
                        return null
                    }
                    pos = pos + 1
                }
                groupOffset = pos
            }
            var groupValue: Int = 0
            pos = groupOffset
            while (pos < limit) {
                val digit: Int = input[pos].parseHexDigit()
                if (digit == -1) break
                groupValue = (groupValue shl 4) + digit
                pos = pos + 1
            }
            val groupLength: Int = pos - groupOffset
            // Each hex group needs one to four digits, so "12345" or a trailing ':' gives null.
            if (groupLength == 0 || groupLength > 4) return null
            address[b] = ((groupValue ushr 8) and 255).toByte()
            address[b + 1] = (groupValue and 255).toByte()
            b = b + 2
        }
        // Without "::", all 16 bytes must be filled; with it, the bytes written after compress
        // move to the end and the gap is zeroed. For "::ff", compress is 2, and the group written
        // at bytes 2-3 moves to 14-15, leaving bytes 0-13 zero.
        if (b != address.size) {
            if (compress == -1) return null
            val tail: Int = b - compress
            System.arraycopy(address, compress, address, address.size - tail, tail)
            Arrays.fill(address, compress, address.size - b + compress, 0.toByte())
        }
        return InetAddress.getByAddress(address)
    }

    @JvmStatic
    fun canonicalHost(host: String): String? {
        // Anything containing ':' is treated as an IPv6 literal, with or without surrounding
        // brackets; unparsable input gives null.
        if (host.contains(":")) {
            val inetAddress: InetAddress? = if (host.startsWith("[") && host.endsWith("]")) {
                parseIpv6(1, host.length - 1, host)
            } else {
                parseIpv6(0, host.length, host)
            }
            if (inetAddress != null) {
                val address: ByteArray = inetAddress.address
                if (address.size == 16) {
                    // Find the longest run of zero groups (at least two) to compress as "::"
                    var longestRunOffset: Int = -1
                    var longestRunLength: Int = 0
                    var i: Int = 0
                    while (i < address.size) {
                        val currentRunOffset: Int = i
                        var j: Int = i
                        while (j < 16 && address[j].toInt() == 0 && address[j + 1].toInt() == 0) {
                            j = j + 2
                        }
                        val currentRunLength: Int = j - currentRunOffset
                        // Only runs of two or more zero groups qualify, and the strict comparison
                        // keeps the first of equal runs: with four-byte runs at offsets 4 and 10,
                        // the one at 4 becomes "::".
                        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                            longestRunOffset = currentRunOffset
                            longestRunLength = currentRunLength
                        }
                        i = j + 2
                    }
                    val result: Buffer = Buffer()
                    var pos: Int = 0
                    while (pos < address.size) {
                        // The run prints as a single ':' because the group before it wrote no
                        // trailing colon and the next group writes its own leading one; a run that
                        // reaches byte 16 needs the second ':' here.
                        if (pos == longestRunOffset) {
                            result.writeByte(':'.code)
                            pos = pos + longestRunLength
                            if (pos == 16) {
                                result.writeByte(':'.code)
                            }
                        } else {
                            if (pos > 0) {
                                result.writeByte(':'.code)
                            }
                            val group: Int =
                                (255 and address[pos].toInt()) shl 8 or (255 and address[pos + 1].toInt())
                            result.writeHexadecimalUnsignedLong(group.toLong())
                            pos = pos + 2
                        }
                    }
                    return result.readUtf8()
                } else {
                    // A 4-byte result means getByAddress turned an IPv4-mapped address into an
                    // IPv4 address, which is returned in dotted form.
                    if (address.size == 4) {
                        return inetAddress.hostAddress
                    } else {
                        throw AssertionError(("Invalid IPv6 address: '" + host) + '\'')
                    }
                }
            } else {
                return null
            }
        } else {
            try {
                // IDN.toASCII throwing IllegalArgumentException, an empty result, a control or
                // non-ASCII character, or a listed punctuation character each give null.
                val result: String = IDN.toASCII(host)
                val resultLower: String = result.lowercase(Locale.US)
                if (!resultLower.isEmpty()) {
                    var i: Int = 0
                    val resultLength: Int = resultLower.length
                    while (i < resultLength) {
                        val c: Char = resultLower[i]
                        if (c.code <= 31 || c.code >= 127) {
                            return null
                        }
                        if (" #%/:?@[\\]".indexOf(c) != -1) {
                            return null
                        }
                        i = i + 1
                    }
                    return resultLower
                } else {
                    return null
                }
            } catch (ignored: IllegalArgumentException) {
                return null
            }
        }
    }
}
