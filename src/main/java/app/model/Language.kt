package app.model

/** The app languages, Language2, under their shorter name. */
typealias Language = Language2
