package app.billing

/**
 * Base of the tab roots and list screens (home, explore, library, ...): a ContentFragment, so a
 * tab's ContainerFragment can hold it.
 */
open class BaseFragment : ContentFragment()
