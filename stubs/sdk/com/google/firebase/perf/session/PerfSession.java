// Stand-in for Firebase Performance (monitoring service; not served, can't run here): nothing is
// measured or sent.
package com.google.firebase.perf.session;

public class PerfSession {
}
