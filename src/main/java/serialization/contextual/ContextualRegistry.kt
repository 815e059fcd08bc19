/*
 * Abstract hook taking a class and an argument list, empty by default.
 */
package serialization.contextual

import kotlin.reflect.KClass

abstract class ContextualRegistry {
    abstract fun getContextual(clazz: KClass<*>, args: List<*> = emptyList<Any?>())
}
