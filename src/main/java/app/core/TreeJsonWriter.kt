package app.core

import com.google.gson.JsonElement
import com.google.gson.internal.bind.JsonTreeWriter
import java.io.Writer

/**
 * Writes a value as a JSON tree through gson's JsonTreeWriter. stack holds the arrays and objects
 * still open; product is the finished tree once it is empty.
 */
class TreeJsonWriter : StreamJsonWriter(UNWRITABLE_WRITER) {
    @JvmField val stack = ArrayList<Any>()
    @JvmField var product: JsonElement? = null
    private val tree = JsonTreeWriter()

    private fun done(): TreeJsonWriter {
        if (stack.isEmpty()) product = tree.get()
        return this
    }

    override fun beginArray() = apply { tree.beginArray(); stack.add("[") }
    override fun endArray() = apply { tree.endArray(); stack.removeAt(stack.lastIndex) }.done()
    override fun beginObject() = apply { tree.beginObject(); stack.add("{") }
    override fun endObject() = apply { tree.endObject(); stack.removeAt(stack.lastIndex) }.done()
    override fun name(name: String) = apply { tree.name(name) }
    override fun value(value: String?) = apply { tree.value(value) }.done()
    override fun value(value: Boolean?) = apply { tree.value(value) }.done()
    override fun value(value: Double) = apply { tree.value(value) }.done()
    override fun value(value: Long) = apply { tree.value(value) }.done()
    override fun value(value: Number?) = apply { tree.value(value) }.done()
    override fun nullValue() = apply { tree.nullValue() }.done()
    override fun jsonValue(value: String?) = apply { tree.jsonValue(value) }.done()
    override fun flush() = tree.flush()
    override fun close() = tree.close()

    private companion object {
        val UNWRITABLE_WRITER: Writer = object : Writer() {
            override fun write(buffer: CharArray, offset: Int, count: Int) = throw AssertionError()
            override fun flush() = throw AssertionError()
            override fun close() = throw AssertionError()
        }
    }
}
