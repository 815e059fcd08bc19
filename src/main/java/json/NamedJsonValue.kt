package json

import y4.o_2

abstract class NamedJsonValue<T>(val name: String): o_2<T>() {
    /**
     * Being final, this always prints just the name in every subclass.
     */
    final override fun toString(): String {
        return name
    }
}
