package app.creators

/**
 * The see-all creators screen under the name its pull-to-refresh handler uses.
 */
typealias SeeAllCreatorsFragment = CreatorsFragment
