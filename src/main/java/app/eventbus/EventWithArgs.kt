/*
 * Carries an EventType2 together with any number of extra payload items.
 */
package app.eventbus

import app.model.EventType2

class EventWithArgs(
    val eventType: EventType2,
    vararg val items: Any
)
