package util

/** Makes fragment tags and back-stack names that keep the class name and are unique per add. */
object TagGenerator {
    /** The class name followed by the time; hasFragment finds the entry by the name it contains. */
    fun generate(name: String, time: Long): String? = "$name:$time"
}
