/*
 * Action sheet listener bound to the settings fragment; it declares no members of its own.
 */
package app.settings

import app.dialog.ActionSheet

class ProfileFragmentAction(val fragment: SettingsFragment) : ActionSheet.ActionListener
