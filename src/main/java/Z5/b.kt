package Z5

import y4.o_2

/** Stands for kotshi's NamedJsonAdapter under its shrunk name: toString gives the name. */
abstract class b<T>(private val name: String) : o_2<T>() {
    final override fun toString(): String = name
}
