/*
 * A BaseViewModel subclass that implements ChoiceSheet's member-less ChoiceListener interface.
 */
package app.dialogs

import app.billing.BaseViewModel

class ChoiceSheetImpl : BaseViewModel(), ChoiceSheet.ChoiceListener
