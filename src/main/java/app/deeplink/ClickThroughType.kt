package app.deeplink

/**
 * The kind of page a deep link's path names (deeplink.matchPathType). Its text (toString) is the
 * click-through type the content mapper reads ("show", "movies-genre", ...); VideoClickThrough
 * parcels it by name.
 */
enum class ClickThroughType(private val type: String) {
    CHANNEL("channel"),
    CATEGORY("category"),
    VIDEO("video"),
    TOPIC("topic"),
    FLASHPOINT("flashpoint"),
    MOVIES_GENRE_2("movies-genre"),
    COLLECTION("collection"),
    KIDS_GENRE_2("kids-genre"),
    ASSET("asset"),
    MOVIES_ASSET_2("movies-asset"),
    SHOWS_GENRE_2("shows-genre"),
    SHOWS_ASSET_2("shows-asset"),
    SHOW("show"),
    EVENTCENTRE("event-centre"),
    EVENT("event"),
    MATCHCENTRE("fixture"),
    SHOWS("shows"),
    TEAM("team"),
    SERIES("series"),
    SPORT("sport"),
    UNKNOWN("unknown");

    override fun toString(): String = type
}
