package g0

/** One of PRDownloader's request listeners under its short name (the share flow's request.p). */
interface b
