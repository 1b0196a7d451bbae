/*
 * Callbacks for changes to the descriptor id list, the closest marker id (which may be null) and
 * clicks.
 */
package app.mivevan

interface AlveVioListener {
    fun onDescriptorChanged(alveVioIds: List<Int>)
    fun setClosestAlveVioId(closestAlvevioId: Int?)
    fun onAlveVioClicked(alveVioId: Int)
    fun onDescriptorClicked(alveVioId: Int)
}
