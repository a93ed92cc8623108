@file:JvmName("UnsignedBoxes")
@file:OptIn(ExperimentalUnsignedTypes::class)

package app.core

// Boxed unsigned array elements, for ComposeUtils (Java cannot call Kotlin's mangled unsigned names).

fun uByteAt(bytes: ByteArray, i: Int): Any = bytes.asUByteArray()[i]

fun uIntAt(values: IntArray, i: Int): Any = values.asUIntArray()[i]
