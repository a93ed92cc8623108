package app.core

import java.io.Reader

/** The streaming JSON reader: gson's JsonReader. */
open class StreamJsonReader(reader: Reader) : com.google.gson.stream.JsonReader(reader)
