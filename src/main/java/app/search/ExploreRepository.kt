/*
 * Explore repository that adds no members to the AppSettings it extends.
 */
package app.search

import app.billing.AppSettings

class ExploreRepository : AppSettings()
