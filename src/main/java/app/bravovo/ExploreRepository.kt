/*
 * Gives the explore screen everything AppSettings provides, adding nothing.
 */
package app.bravovo

import app.billing.AppSettings

class ExploreRepository : AppSettings()
