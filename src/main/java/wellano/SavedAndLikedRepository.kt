package wellano

import app.billing.AppSettings

/**
 * The saved and liked lists' repository: their requests go through its api in its content
 * language.
 */
class SavedAndLikedRepository : AppSettings()
