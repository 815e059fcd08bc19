package app.error

import config.Environment
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper

/**
 * A concrete implementation of `ServerConfig` that keeps the selected server environment in preferences.
 *
 * This repository class provides the logic for fetching, updating, and managing server environment
 * configurations, allowing a switch between production, staging, and preprod servers at runtime.
 *
 * @param sharedPreferenceManager The `SharedPrefsHelper` instance used for reading from and writing to SharedPreferences.
 */
class ServerEnvironmentRepository(
    private val sharedPreferenceManager: SharedPrefsHelper
) : ServerConfig {

    /**
     * Returns the base URL for the environment reported by the app-wide server configuration.
     * For staging, a stored staging URL takes precedence over the default one.
     *
     * @return The server base URL.
     */
    override fun getBaseUrl(): String {
        // The environment is read from AppPrefs.serverConfig, not from this instance, so the URL
        // follows whichever ServerConfig is installed there.
        return when (AppPrefs.serverConfig.getServerEnvironment()) {
            Environment.PREPROD -> "https://preprod.backend.example"
            // Only a null stored staging URL falls back to the default staging host; a stored
            // empty string is returned as is.
            Environment.STAGING -> sharedPreferenceManager.getString("staging_server_url", null) ?: "https://staging1.backend.example"
            Environment.PRODUCTION -> "https://api.backend.example"
        }
    }

    /**
     * Reads the stored environment. Falls back to `Environment.PREPROD` when nothing is stored
     * and to `Environment.PRODUCTION` when the stored value is not a known environment.
     */
    override fun getServerEnvironment(): Environment {
        // setServerEnvironment stores the enum's toString() text, and valueOf parses that same
        // text back.
        val serverEnvStr = sharedPreferenceManager.getString("server_environment", null) ?: Environment.PREPROD.toString()

        return try {
            Environment.valueOf(serverEnvStr)
        } catch (e: Exception) {
            // Stored text that matches no constant selects production, unlike the preprod default
            // used when nothing is stored.
            Environment.PRODUCTION
        }
    }

    /**
     * Ensures that a default server environment is set in SharedPreferences.
     *
     * This method checks if the "server_environment" key has been set. If not, it saves the
     * default value, which is `Environment.PREPROD`.
     */
    override fun ensureDefaultEnvironment() {
        if (sharedPreferenceManager.getString("server_environment", null) == null) {
            setServerEnvironment(Environment.PREPROD)
        }
    }

    /**
     * Updates the currently active server environment.
     *
     * This method saves the provided `Environment` enum's string representation
     * to SharedPreferences.
     *
     * @param serverEnvironment The new `Environment` to set.
     */
    override fun setServerEnvironment(serverEnvironment: Environment) {
        sharedPreferenceManager.putStringCommit("server_environment", serverEnvironment.toString())
    }
}
