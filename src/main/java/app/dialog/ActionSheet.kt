package app.dialog

/**
 * The action sheet of the settings screen; listeners declare no callbacks of their own.
 */
class ActionSheet {
    interface ActionListener
}
