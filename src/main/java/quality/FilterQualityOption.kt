package quality

/** The player's quality choices under the name its widget uses. */
typealias FilterQualityOption = app.model.FilterItem
