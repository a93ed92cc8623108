package app.core

import java.io.Writer

/** The streaming JSON writer: gson's JsonWriter. */
open class StreamJsonWriter(writer: Writer) : com.google.gson.stream.JsonWriter(writer)
