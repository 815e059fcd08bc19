/*
 * Pairs a DebugOption with optional text that defaults to null.
 */
package app.json.adapters

import app.model.DebugOption

data class DeveloperItem(
    val item: DebugOption,
    val userInput:String? = null
)
