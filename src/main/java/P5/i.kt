package P5

import java.nio.charset.Charset
import okio.Buffer

/** okio.Buffer under its short name; [F] reads it all as text. */
class i {
    val buffer = Buffer()

    fun F(charset: Charset): String = buffer.readString(charset)
}
