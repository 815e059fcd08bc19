package com.google.gson

/** com.google.gson.GsonBuilder under its short name: [l] makes the Gson lenient, [a] builds it. */
class e {
    @JvmField
    var l: Boolean = false

    fun a(): Gson = GsonBuilder().apply { if (l) setLenient() }.create()
}
