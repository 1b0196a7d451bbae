package app.ratings

/*
 * The stages of the rate-us dialog flow, reported to the option-selected
 * callback together with the [Sentiment] of the picked option.
 *
 * - [PRIMARY]: the first prompt.
 * - [SECONDARY_POSITIVE]: the follow-up shown after the positive button of the first prompt.
 * - [SECONDARY_NEGATIVE]: the follow-up shown after the negative button of the first prompt.
 */
enum class FlowStage {
    /**
     * The first prompt of the flow, with positive, negative and neutral buttons.
     * The positive button leads to [SECONDARY_POSITIVE], the negative one to
     * [SECONDARY_NEGATIVE] and the neutral one ends the flow.
     */
    PRIMARY,

    /**
     * The follow-up dialog shown to users who picked the positive button in the
     * [PRIMARY] step.
     */
    SECONDARY_POSITIVE,

    /**
     * The follow-up dialog shown to users who picked the negative button in the
     * [PRIMARY] step.
     */
    SECONDARY_NEGATIVE
}
