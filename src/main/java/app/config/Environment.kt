/*
 * Each environment carries a key string, and MOCK shares the staging key.
 */
package app.config

enum class Environment(val environmentKey: String) {
    STAGING("staging"),
    PROD("production"),
    MOCK("staging")
}
