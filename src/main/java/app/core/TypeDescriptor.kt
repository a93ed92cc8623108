package app.core

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** A type and its raw class, as gson's TypeToken gives them. */
class TypeDescriptor(@JvmField val type: Type) {
    @JvmField val rawType: Class<*> = TypeToken.get(type).rawType
}
