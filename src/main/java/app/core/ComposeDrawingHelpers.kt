// CompositionScopedCoroutineScopeCanceller is internal to the Compose runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream
import kotlin.ULong
import kotlin.ULongArray
import kotlin.UShort
import kotlin.UShortArray
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1
import kotlinx.coroutines.CoroutineScope

/**
 * Draws three connected segments. The first is a vertical move by vA relative to the current
 * point. The second is a line to the absolute point (l2x, l2y). The third is a horizontal line to
 * the absolute x = hA.
 */
internal fun PathBuilder.addVLineLineH(vA: Float, l2x: Float, l2y: Float, hA: Float) {
    verticalLineToRelative(vA)
    lineTo(l2x, l2y)
    horizontalLineTo(hA)
}

/**
 * Draws a horizontal line to x = h1. The moveTo then starts a new subpath at (moveX, moveY)
 * without drawing, so the second horizontal line to x = h2 is not joined to the first.
 */
internal fun PathBuilder.addHLineMoveH(h1: Float, moveX: Float, moveY: Float, h2: Float) {
    horizontalLineTo(h1)
    moveTo(moveX, moveY)
    horizontalLineTo(h2)
}

/**
 * The first two segments are relative to the current point. The final vertical line goes to the
 * absolute y = vA.
 */
internal fun PathBuilder.addRelHLineRelLineV(hA: Float, l1x: Float, l1y: Float, vA: Float) {
    horizontalLineToRelative(hA)
    lineToRelative(l1x, l1y)
    verticalLineTo(vA)
}

/**
 * Example: x = 2, scale = 3, originOffset = 1, originScale = 0.5 gives (6 + 1) * 0.5 = 3.5.
 */
internal fun scaleAndOffset(x: Float, scale: Float, originOffset: Float, originScale: Float) =
    (x * scale + originOffset) * originScale

/**
 * Adds the Dp's hash to the running hash, then multiplies. This lets calls be chained across
 * fields, and Int overflow simply wraps.
 */
internal fun combineDpHash(hash: Int, factor: Int, dp: Dp) = (dp.hashCode() + hash) * factor

/**
 * Int.hashCode is the value itself, so (5, 7, 31) gives (5 + 7) * 31 = 372.
 */
internal fun combineIntHash(value: Int, hash: Int, factor: Int) = (value.hashCode() + hash) * factor

/**
 * Only a is measured as a protobuf varint (1 to 5 bytes); b, c and d are added as plain byte
 * counts. Example: a = 300 needs 2 bytes, so (300, 1, 2, 3) gives 8.
 */
internal fun sumUInt32Sizes(a: Int, b: Int, c: Int, d: Int) =
    CodedOutputStream.computeUInt32SizeNoTag(a) + b + c + d

internal fun combineTextStyleHash(hash: Int, factor: Int, style: TextStyle) =
    (style.hashCode() + hash) * factor

internal fun textLength(text: CharSequence, unused: (Char) -> Any?) = text.length

/**
 * The original x is discarded and replaced by x, while y is shifted. Example: offset (10, 20), dy
 * = 5, x = 3 gives (3, 25).
 */
internal fun shiftIntOffsetY(offset: IntOffset, dy: Int, x: Int) =
    IntOffset(x, offset.y + dy)

internal fun startGroup(invalid: () -> Boolean, update: (Composer, Int) -> Unit, composer: Composer, key: Int) =
    composer.startRestartGroup(key)

/**
 * Stores the new canceller in the composer's current remembered slot and also returns that same
 * instance.
 */
internal fun rememberScopeCanceller(scope: CoroutineScope, composer: Composer) =
    CompositionScopedCoroutineScopeCanceller(scope).also { composer.updateRememberedValue(it) }

/**
 * Must be called while a replaceable group is open. It closes that group, opens a new one under
 * key, and reads the value remembered in the new group's slot.
 */
internal fun Composer.rememberValueInGroup(key: Int) =
    endReplaceableGroup().let { startReplaceableGroup(key); rememberedValue() }

/**
 * Because T is erased, the cast does not check anything here. A wrong T only fails where fn uses
 * the Char, and an out-of-range index throws.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T, R> CharSequence.applyToCharAt(index: Int, fn: (T) -> R) = fn(get(index) as T)

internal fun ULongArray.applyToULongAt(index: Int, fn: (ULong) -> Any?) = fn(get(index))

internal fun UShortArray.applyToUShortAt(index: Int, fn: (UShort) -> Any?) = fn(get(index))

/**
 * Example: ("a", 12, 'b') gives "a12b".
 */
internal fun concatWithIntAndChar(prefix: String, number: Int, suffix: Char) =
    StringBuilder(prefix).append(number).append(suffix).toString()

internal fun concat(first: String, second: String) = "$first$second"

/**
 * Returns the StringBuilder itself, so callers can keep appending before converting.
 */
internal fun buildIntString(value: Int, prefix: String, suffix: String) =
    StringBuilder(prefix).append(value).append(suffix)

internal fun concatFive(first: String, second: String, third: String, fourth: String, fifth: String) =
    StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

/**
 * Any value already under key is overwritten. The map and the caller share the returned list, so
 * later adds show up in the map.
 */
internal fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    map[key] = list
    return list
}

internal fun iteratorOf(sequence: Sequence<*>, transform: (Any?) -> Any?) =
    sequence.iterator()

/**
 * Builds a reflective mutable property from the owner class, property name, JVM signature and
 * flags, using Kotlin's Reflection factory.
 */
internal fun mutablePropertyOf(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> =
    Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))

/**
 * All three segments are absolute. close() then draws back to the subpath's starting point.
 */
internal fun PathBuilder.addHVHClose(h1: Float, v1: Float, h2: Float) {
    horizontalLineTo(h1)
    verticalLineTo(v1)
    horizontalLineTo(h2)
    close()
}

/**
 * Absolute and relative segments alternate: absolute vertical, relative horizontal, relative
 * vertical, absolute horizontal.
 */
internal fun PathBuilder.addVHVHClose(v1: Float, h1: Float, v2: Float, h2: Float) {
    verticalLineTo(v1)
    horizontalLineToRelative(h1)
    verticalLineToRelative(v2)
    horizontalLineTo(h2)
    close()
}

internal fun concatStrings(first: String, second: String) = first + second

/**
 * Every segment is relative to the previous point before the path closes.
 */
internal fun PathBuilder.addRelHVLineClose(hA: Float, v1: Float, l2x: Float, l2y: Float) {
    horizontalLineToRelative(hA)
    verticalLineToRelative(v1)
    lineToRelative(l2x, l2y)
    close()
}

internal fun PathBuilder.addLineVHClose(l1x: Float, l1y: Float, vA: Float, hA: Float) {
    lineTo(l1x, l1y)
    verticalLineTo(vA)
    horizontalLineTo(hA)
    close()
}

/**
 * Only the first horizontal segment is relative; the later V, H and V go to absolute coordinates.
 */
internal fun PathBuilder.addRelHVHClose(h1: Float, v1: Float, h2: Float, v2: Float) {
    horizontalLineToRelative(h1)
    verticalLineTo(v1)
    horizontalLineTo(h2)
    verticalLineTo(v2)
    close()
}
