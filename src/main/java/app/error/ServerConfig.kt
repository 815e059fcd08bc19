package app.error

import config.Environment

/**
 * Defines the contract for accessing and managing environment-specific server configurations.
 *
 * This interface abstracts the details of where server URLs and environment settings (like production vs. staging)
 * are stored and retrieved. It also includes methods for managing the server environment at runtime.
 */
interface ServerConfig {

    /**
     * Retrieves the complete base URL for the currently active server environment.
     *
     * @return The fully-qualified server base URL as a [String].
     */
    fun getBaseUrl(): String

    /**
     * Retrieves the currently selected server environment.
     */
    fun getServerEnvironment(): Environment

    /**
     * Stores a default server environment if none has been selected yet.
     */
    fun ensureDefaultEnvironment()

    /**
     * Selects the given server environment.
     */
    fun setServerEnvironment(serverEnvironment: Environment)

}
