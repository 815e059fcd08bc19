/*
 * Acts as a Moshi adapter factory that passes every lookup to ModelJsonAdapterFactory; a null
 * result lets Moshi try its built-in adapters.
 */
package app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object ApiJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        return ModelJsonAdapterFactory.create(type, annotations, moshi)
    }
}
