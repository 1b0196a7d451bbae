package app.mivevan

/**
 * MiveVanUiState starts in SLOW_REVEAL unless another mode is given.
 */
enum class RevealMode {
    SLOW_REVEAL,
    REVEAL_ALL
}
