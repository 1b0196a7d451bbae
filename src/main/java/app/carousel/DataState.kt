/*
 * Load progress of data: needing a load, loading, or loaded.
 */
package app.carousel

enum class DataState {
    REQUIRE_LOAD,
    LOADING,
    LOADED
}
