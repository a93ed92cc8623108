package app.core

import com.google.gson.JsonParseException

/** An IOException while reading or writing JSON, unchecked (gson's JsonIOException). */
class JsonIoException(cause: Throwable) : JsonParseException(cause)
