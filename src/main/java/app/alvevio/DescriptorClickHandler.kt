package app.alvevio

import app.mivevan.AlveVioDescriptor

class DescriptorClickHandler(
    private val onClick: (alveVioId: Int) -> Unit,
    private val descriptor: AlveVioDescriptor
) : () -> Unit {
    /**
     * Passes only the alveVioId captured at construction.
     */
    override fun invoke() {
        onClick(descriptor.alveVioId)
    }
}
