package app.error

import config.Environment

/**
 * An implementation of [ServerConfig] that only ever points at the production server.
 *
 * It provides the production base URL, always reports the environment as `Environment.PRODUCTION`,
 * and contains no-op implementations for methods that would change the server environment.
 */
class ProductionServerConfig : ServerConfig {

    /**
     * Always returns the production base URL.
     *
     * @return The production server URL.
     */
    override fun getBaseUrl(): String {
        // No preference or stored staging URL is consulted, so this URL never changes.
        return "https://api.backend.example"
    }

    /**
     * Always returns `Environment.PRODUCTION`.
     *
     * @return The `Environment.PRODUCTION` enum value.
     */
    override fun getServerEnvironment(): Environment {
        // setServerEnvironment ignores its argument, so this stays production for the life of the
        // instance.
        return Environment.PRODUCTION
    }

    /**
     * No-op implementation. The server environment is fixed to production.
     */
    override fun ensureDefaultEnvironment() {

    }

    /**
     * No-op implementation. The server environment is fixed to production.
     */
    override fun setServerEnvironment(serverEnvironment: Environment) {

    }

}
