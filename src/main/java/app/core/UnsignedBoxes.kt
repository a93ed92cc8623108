@file:JvmName("UnsignedBoxes")
@file:OptIn(ExperimentalUnsignedTypes::class)

package app.core

// Boxed unsigned array elements, for ComposeUtils (Java cannot call Kotlin's mangled unsigned names).

fun uByteAt(bytes: ByteArray, index: Int): Any = bytes.asUByteArray()[index]

fun uIntAt(values: IntArray, index: Int): Any = values.asUIntArray()[index]
