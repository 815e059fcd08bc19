/*
 * Extends AppSettings and declares an empty Listener interface for presenters.
 */
package home.tabs

import app.billing.AppSettings

class HomeTabsContract : AppSettings() {

    interface Listener {

    }
}
