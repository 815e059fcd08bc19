/*
 * Extends AppSettings and adds only an empty nested listener interface.
 */
package app.channel

import app.billing.AppSettings

class ChannelBase() : AppSettings() {

    interface ChannelBaseListener

}
