package l0

/** PRDownloader's ComponentHolder under its short name: read (a) and connect (b) timeouts, 0 until set. */
class a_2 {
    @JvmField var a = 0
    @JvmField var b = 0

    companion object {
        @JvmField val f = a_2()
    }
}
