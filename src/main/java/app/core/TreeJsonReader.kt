package app.core

import com.google.gson.JsonElement
import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.stream.JsonToken
import java.io.Reader

/**
 * Reads a JSON tree as a stream: the element pushed as root is read through gson's JsonTreeReader.
 * The stack fields are the ones JsonAdapter sets up before it pushes the root.
 */
class TreeJsonReader(reader: Reader) : StreamJsonReader(reader) {
    @JvmField var stack: Array<Any?> = arrayOfNulls(32)
    @JvmField var stackSize = 0
    @JvmField var pathNames: Array<String?> = arrayOfNulls(32)
    @JvmField var pathIndices = IntArray(32)
    private lateinit var tree: JsonTreeReader

    fun push(element: Any?) {
        stack[stackSize++] = element
        tree = JsonTreeReader(element as JsonElement)
    }

    override fun beginArray() = tree.beginArray()
    override fun endArray() = tree.endArray()
    override fun beginObject() = tree.beginObject()
    override fun endObject() = tree.endObject()
    override fun hasNext() = tree.hasNext()
    override fun peek(): JsonToken = tree.peek()
    override fun nextName(): String = tree.nextName()
    override fun nextString(): String = tree.nextString()
    override fun nextBoolean() = tree.nextBoolean()
    override fun nextNull() = tree.nextNull()
    override fun nextDouble() = tree.nextDouble()
    override fun nextLong() = tree.nextLong()
    override fun nextInt() = tree.nextInt()
    override fun skipValue() = tree.skipValue()
    override fun close() = tree.close()
    override fun getPath(): String = tree.path

    companion object {
        /** The tree reader reads no characters: any read of this reader is a bug. */
        @JvmField val PLACEHOLDER_READER: Reader = object : Reader() {
            override fun read(buffer: CharArray, offset: Int, count: Int): Int = throw AssertionError()
            override fun close() = throw AssertionError()
        }
    }
}
