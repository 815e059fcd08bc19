package app.database.dao

/** The videos DAO's implementation, VideoDao, under its generated name. */
typealias DownloadDao_Impl = VideoDao
