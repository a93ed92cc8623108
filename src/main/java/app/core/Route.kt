/*
 * Holds a connection route's address, proxy and socket address, and compares routes by all three.
 */
package app.core

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Address

/**
 * The concrete route used by a connection attempt.
 */
class Route(
  @JvmField val address: Address,
  @JvmField val proxy: Proxy,
  @JvmField val socketAddress: InetSocketAddress
) {
  override fun equals(other: Any?): Boolean {
    return other is Route &&
        other.address == address &&
        other.proxy == proxy &&
        other.socketAddress == socketAddress
  }

  /**
   * Combines the same three fields as equals with a 17/31 seed, so equal routes hash alike.
   */
  override fun hashCode(): Int {
    var result = 17
    result = 31 * result + address.hashCode()
    result = 31 * result + proxy.hashCode()
    result = 31 * result + socketAddress.hashCode()
    return result
  }

  /**
   * Prints only the socket address, so unequal routes can print identically.
   */
  override fun toString(): String = "Route{$socketAddress}"
}
