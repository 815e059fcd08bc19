/*
 * Gives the expert chat its own settings type, a subclass of AppSettings with nothing added.
 */
package app.ixteren

import app.billing.AppSettings

class ExpertsAppSettings : AppSettings()
