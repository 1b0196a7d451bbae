package media

import com.squareup.moshi.Json as q_2

/**
 * Each annotated name is the constant's own name in lower case.
 */
enum class FontWeight {

    @q_2(name = "normal")
    NORMAL,

    @q_2(name = "bold")
    BOLD,

    @q_2(name = "medium")
    MEDIUM,

    @q_2(name = "bold_italic")
    BOLD_ITALIC,

    // Not mapped to a serialized value
    UNKNOWN
}
