package app.database.dao

/** The videos DAO's implementation, VideoDao, under a third name. */
typealias VideoDaoImpl = VideoDao
