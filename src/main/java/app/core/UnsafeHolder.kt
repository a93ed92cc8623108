package app.core

import sun.misc.Unsafe

// The sun.misc.Unsafe instance through which the copies read and write fields.
object UnsafeHolder {
    @JvmField
    val unsafe: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
}
