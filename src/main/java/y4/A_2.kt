package y4

import com.squareup.moshi.Moshi

/**
 * Stands for Moshi (com.squareup.moshi 1.15.2) under its shrunk name: the adapters built by
 * ModelJsonAdapterFactory take the real Moshi, so this is the same type.
 */
typealias A_2 = Moshi

/** Moshi.adapter(type, annotations, fieldName) under its shrunk name. */
fun <T> A_2.c(type: Class<T>, annotations: Set<Annotation>, fieldName: String?): o_2<T> =
    o_2.a(adapter(type, annotations, fieldName))
