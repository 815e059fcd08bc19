/*
 * Declares a view model with no state or behavior of its own.
 */
package app.library

import androidx.lifecycle.ViewModel

class TabsViewModel : ViewModel() {

}
