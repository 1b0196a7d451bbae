package app.mivevan

interface AlveVioListener {
    fun setAlveVioIds(alveVioIds: List<Int>)
    fun setClosestAlveVioId(closestAlvevioId: Int?)
    fun onMarkerClicked(alveVioId: Int)
    /**
     * The position here is an Int, while models and descriptors use Long seconds.
     */
    fun onPlayerPositionChanged(position: Int)
}
