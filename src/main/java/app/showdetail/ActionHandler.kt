/*
 * Adds nothing to AppSettings; ShowActionViewModel holds one instance of it.
 */
package app.showdetail

import app.billing.AppSettings

class ActionHandler : AppSettings() {
}
