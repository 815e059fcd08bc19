package M1

/** com.google.gson.reflect.TypeToken under its short name. */
typealias a_2<T> = com.google.gson.reflect.TypeToken<T>
