package app.database.dao

/** Listed with the DAOs that need no type converters. */
interface ConverterDao
