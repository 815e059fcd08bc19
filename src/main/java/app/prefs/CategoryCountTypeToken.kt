package app.prefs

/**
 * Subclassing with concrete type arguments keeps HashMap<String, Int> in the superclass signature
 * at runtime.
 */
class CategoryCountTypeToken : M1.a_2<HashMap<String, Int>>()
