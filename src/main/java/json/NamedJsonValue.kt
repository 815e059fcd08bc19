/*
 * Moshi adapter base whose toString always returns its constructor name.
 */
package json

import com.squareup.moshi.JsonAdapter

abstract class NamedJsonValue<T>(val name: String): JsonAdapter<T>() {
    final override fun toString(): String {
        return name
    }
}
