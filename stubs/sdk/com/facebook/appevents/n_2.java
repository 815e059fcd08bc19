// Stand-in for the Facebook SDK's app-events flush reason (obfuscated n_2; not served).
package com.facebook.appevents;

public enum n_2 {
    EXPLICIT,
    TIMER,
    SESSION_CHANGE,
    PERSISTED_EVENTS,
    EVENT_THRESHOLD,
    EAGER_FLUSHING_EVENT
}
