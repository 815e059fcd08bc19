/*
 * Declares an empty view model type that takes all it has from AppSettings.
 */
package app.library

import app.billing.AppSettings

class LibraryActionViewModel : AppSettings() {

}
