/*
 * Gives the generated JSON adapters many entry points that all end in forType. forClass and the
 * Class overloads only widen a Class to a Type, so two call sites naming the same type and field
 * get the same lookup whichever name they use. A null from Moshi becomes an
 * IllegalArgumentException carrying the caller's message.
 */
package util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The generated adapters' one way to ask [Moshi] for the adapter of a property: each name below is
 * the same lookup, `moshi.adapter(type, no qualifiers, fieldName)`. The last argument is the
 * message of the not-null check that the generated code made on the result.
 */
object AdapterLookup {
    /**
     * This is the one real lookup. It passes an empty annotation set, so a qualifier on the
     * property plays no part in which adapter is chosen.
     */
    @JvmStatic
    fun <T> forType(moshi: Moshi, type: Type, fieldName: String, message: String): JsonAdapter<T> =
        requireNotNull(moshi.adapter<T>(type, emptySet(), fieldName)) { message }

    /**
     * A Class is a Type, so this only narrows what callers may pass before handing on to forType.
     */
    @JvmStatic
    fun <T> forClass(moshi: Moshi, type: Class<out T>, fieldName: String, message: String): JsonAdapter<T> =
        forType(moshi, type, fieldName, message)

    /**
     * This is overloaded with the Type version below. A caller holding a Class binds here at
     * compile time, a caller holding any other Type binds there, and both reach forType.
     */
    @JvmStatic
    fun <T> adapter(moshi: Moshi, type: Class<out T>, fieldName: String, message: String): JsonAdapter<T> =
        forClass(moshi, type, fieldName, message)

    @JvmStatic
    fun <T> adapter(moshi: Moshi, type: Type, fieldName: String, message: String): JsonAdapter<T> =
        forType(moshi, type, fieldName, message)

    /**
     * This and the names down to ofClass take a Class and differ from forClass only by name.
     */
    @JvmStatic
    fun <T> adapterFor(moshi: Moshi, type: Class<out T>, fieldName: String, message: String): JsonAdapter<T> =
        forClass(moshi, type, fieldName, message)

    @JvmStatic
    fun <T> adapterOf(moshi: Moshi, type: Class<out T>, fieldName: String, message: String): JsonAdapter<T> =
        forClass(moshi, type, fieldName, message)

    @JvmStatic
    fun <T> adapterForClass(moshi: Moshi, type: Class<out T>, fieldName: String, message: String): JsonAdapter<T> =
        forClass(moshi, type, fieldName, message)

    @JvmStatic
    fun <T> adapterOfClass(moshi: Moshi, type: Class<out T>, fieldName: String, message: String): JsonAdapter<T> =
        forClass(moshi, type, fieldName, message)

    @JvmStatic
    fun <T> classAdapter(moshi: Moshi, type: Class<out T>, fieldName: String, message: String): JsonAdapter<T> =
        forClass(moshi, type, fieldName, message)

    @JvmStatic
    fun <T> lookup(moshi: Moshi, type: Class<out T>, fieldName: String, message: String): JsonAdapter<T> =
        forClass(moshi, type, fieldName, message)

    @JvmStatic
    fun <T> ofClass(moshi: Moshi, type: Class<out T>, fieldName: String, message: String): JsonAdapter<T> =
        forClass(moshi, type, fieldName, message)

    /**
     * This and the names to the end accept any Type and differ from forType only by name;
     * listAdapter and parameterizedAdapter do nothing specific to lists or parameters.
     */
    @JvmStatic
    fun <T> adapterForType(moshi: Moshi, type: Type, fieldName: String, message: String): JsonAdapter<T> =
        forType(moshi, type, fieldName, message)

    @JvmStatic
    fun <T> adapterOfType(moshi: Moshi, type: Type, fieldName: String, message: String): JsonAdapter<T> =
        forType(moshi, type, fieldName, message)

    @JvmStatic
    fun <T> ofType(moshi: Moshi, type: Type, fieldName: String, message: String): JsonAdapter<T> =
        forType(moshi, type, fieldName, message)

    @JvmStatic
    fun <T> listAdapter(moshi: Moshi, type: Type, fieldName: String, message: String): JsonAdapter<T> =
        forType(moshi, type, fieldName, message)

    @JvmStatic
    fun <T> parameterizedAdapter(moshi: Moshi, type: Type, fieldName: String, message: String): JsonAdapter<T> =
        forType(moshi, type, fieldName, message)

    @JvmStatic
    fun <T> typeAdapter(moshi: Moshi, type: Type, fieldName: String, message: String): JsonAdapter<T> =
        forType(moshi, type, fieldName, message)

    @JvmStatic
    fun <T> typedAdapter(moshi: Moshi, type: Type, fieldName: String, message: String): JsonAdapter<T> =
        forType(moshi, type, fieldName, message)
}
