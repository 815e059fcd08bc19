/*
 * A view model implementing the contract's empty Listener, adding no behavior.
 */
package home.tabs

import app.billing.BaseViewModel

class HomeTabsPresenter : BaseViewModel(), HomeTabsContract.Listener {

}
