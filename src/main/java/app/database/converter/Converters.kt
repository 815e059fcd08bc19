package app.database.converter

/** The upload state converter under the name the upload service uses. */
typealias Converters = UploadStatusConverter
