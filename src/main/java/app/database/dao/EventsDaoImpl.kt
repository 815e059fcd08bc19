package app.database.dao

/** The events DAO's implementation, EventDao2, under the name EventsRepository casts to. */
typealias EventsDaoImpl = EventDao2
