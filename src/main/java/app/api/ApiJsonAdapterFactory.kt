package app.api

import java.lang.reflect.Type
import y4.A_2
import y4.o_2

object ApiJsonAdapterFactory : o_2.a_2 {
    override fun a(type: Type?, annotations: Set<Annotation?>?, moshi: A_2?): o_2<*>? {
        // Each argument is asserted non-null, so a null one throws NullPointerException.
        return ModelJsonAdapterFactory.create(type!!, annotations!!, moshi!!)
    }
}
