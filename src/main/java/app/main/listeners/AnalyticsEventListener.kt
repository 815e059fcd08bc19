/*
 * Declares a BaseActivityConfig.OnEventListener implementation whose class body overrides nothing.
 */
package app.main.listeners

import app.tracking.BaseActivityConfig

class AnalyticsEventListener: BaseActivityConfig.OnEventListener {
}
