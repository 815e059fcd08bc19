package app.model

/** The EventBus event kinds, EventType2, under the name most screens use. */
typealias EventType = EventType2
