/*
 * A BaseViewModel subclass that implements ConfirmSheet's member-less ConfirmListener interface.
 */
package app.dialogs

import app.billing.BaseViewModel

class ConfirmSheetImpl : BaseViewModel(), ConfirmSheet.ConfirmListener
