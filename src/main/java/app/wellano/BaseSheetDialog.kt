/*
 * Declares a class that adds nothing to AppSettings beyond its own type.
 */
package app.wellano

import app.billing.AppSettings

class BaseSheetDialog : AppSettings()
