package Z5

import se.ansman.kotshi.InternalKotshiApi
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** Stands for kotshi's KotshiUtils under its shrunk name. */
@OptIn(InternalKotshiApi::class)
object a_2 {
    /** appendNullableError. */
    @JvmStatic
    fun a(builder: StringBuilder?, propertyName: String, jsonName: String = propertyName): StringBuilder =
        builder.appendNullableError(propertyName, jsonName)

    /** appendNullableError with its defaults' mask and marker. */
    @JvmStatic
    fun b(builder: StringBuilder?, propertyName: String, jsonName: String? = null, mask: Int = 0, marker: Any? = null): StringBuilder =
        builder.appendNullableError(propertyName, jsonName ?: propertyName)
}
