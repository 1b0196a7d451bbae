package media

import com.squareup.moshi.Json as q_2

/**
 * Each annotated name is the constant's own name in lower case.
 */
enum class FontSize {

    @q_2(name = "large")
    LARGE,

    @q_2(name = "medium")
    MEDIUM,

    @q_2(name = "small")
    SMALL,

    // Not mapped to a serialized value
    UNKNOWN
}
