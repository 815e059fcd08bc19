package app.database.dao

/** The videos DAO's implementation, VideoDao, under another generated name. */
typealias VideoDao_Impl = VideoDao
