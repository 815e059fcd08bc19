package y4

import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Stands for Moshi's Types under its shrunk name. */
object D_2 {
    /** List<[elementType]>. */
    @JvmStatic
    fun d(elementType: Type): ParameterizedType = Types.newParameterizedType(List::class.java, elementType)

    /** The same List type, under the names some callers give it. */
    @JvmStatic
    fun newListType(elementType: Type): ParameterizedType = d(elementType)

    @JvmStatic
    fun newParameterizedType(elementType: Type): ParameterizedType = d(elementType)
}
