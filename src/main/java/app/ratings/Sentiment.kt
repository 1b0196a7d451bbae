package app.ratings

/*
 * The kind of option the user picked in a rate-us dialog. It is passed to the
 * option-selected callback together with the [FlowStage] the dialog belongs to.
 */
enum class Sentiment {
    /**
     * A positive button was picked.
     */
    POSITIVE,

    /**
     * A negative button was picked.
     */
    NEGATIVE,

    /**
     * The neutral button of the primary prompt was picked.
     */
    NEUTRAL
}
