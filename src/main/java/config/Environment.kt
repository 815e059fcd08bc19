/*
 * Declares three fixed environment constants, whose declaration order sets their ordinal values.
 */
package config

enum class Environment {
    PREPROD,
    STAGING,
    PRODUCTION,
}
