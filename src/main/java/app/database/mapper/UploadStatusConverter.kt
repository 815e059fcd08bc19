package app.database.mapper

/** The upload state converter, app.database.converter.UploadStatusConverter, under this package. */
typealias UploadStatusConverter = app.database.converter.UploadStatusConverter
