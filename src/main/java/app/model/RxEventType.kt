package app.model

/** The EventBus event kinds, EventType2, under the name the player screens use. */
typealias RxEventType = EventType2
