/*
 * A view model from BaseViewModel that also carries the empty channel listener interface.
 */
package app.channel

import app.billing.BaseViewModel

class ChannelListItem : BaseViewModel(), ChannelBase.ChannelBaseListener
