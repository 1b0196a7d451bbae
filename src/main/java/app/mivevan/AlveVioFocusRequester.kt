package app.mivevan

class AlveVioFocusRequester {
    /**
     * Any two instances are equal, because the class holds no state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is AlveVioFocusRequester
    }

    // All instances are equal, so they share one hash code.
    override fun hashCode(): Int {
        return 0
    }

    /**
     * The text is fixed because there is no state to show.
     */
    override fun toString(): String = "AlveVioFocusRequester(alveVioId=0, focusRequester=null)"
}
