/*
 * Pairs an EventType2 with an Android Intent so both travel as one event.
 */
package app.eventbus

import android.content.Intent
import app.model.EventType2

class EventWithIntent(
    val eventType: EventType2,
    val intent: Intent
) {

}
