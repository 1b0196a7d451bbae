/*
 * Maps content-panel API models into ContentPanelModel values for the UI, turning most absent
 * fields into empty strings, zeros, false or UNKNOWN enum values. toContentPanel maps a panel and
 * passes each non-notification item with its position to toContentItem. toContentItem builds
 * destinations through toVideoNavigation or toClickThroughNavigation, and formats info lines and
 * overlays. CMS text may hold ${...} placeholders: extractPlaceholders finds them,
 * replaceDatePlaceholders fills them from a timestamp read by parseDateTime, and stripPlaceholders
 * removes them when no timestamp parses. Relative day names depend on the system clock and zone at
 * the moment of the call.
 */
package app.contentpanel

import app.content3.ContentPanelModel
import app.navigation.ContentNavigationDestination
import app.navigation.NavigationDestination
import app.navigation.VideoNavigationDestination
import n.MessageFormatter
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.ContentPanelApiModel
import java.net.URI
import java.net.URISyntaxException
import java.time.Clock
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import org.json.JSONObject

/**
 * Extracts all `${...}` placeholders from the given CMS string as pairs of
 * the full token and its inner format, skipping pairs with a blank part.
 */
fun extractPlaceholders(input: String): List<Pair<String, String>> {
    // The inner group needs at least one character and cannot contain '}', so "${}" never matches
    // and "${a${b}}" yields the token "${a${b}" with format "a${b". Pairs come in order of
    // appearance, and a token written twice yields two pairs.
    return Regex("\\$\\{([^\\}]+)\\}")
        .findAll(input)
        .map(MatchToPair)
        .filter(NonBlankPairFilter)
        .toList()
}

/**
 * Replaces `${FORMAT}` placeholders in CMS strings with [dateTime] formatted by
 * the token's pattern, or with a relative day name for `${DAY_HUMANISED}`.
 * Tokens that cannot be formatted are removed.
 */
fun replaceDatePlaceholders(value: String, dateTime: LocalDateTime): String {
    // The current day is read once from the system clock in the default zone. Offsets therefore
    // compare calendar dates, not 24-hour spans: a time late tonight and one early tomorrow are
    // one day apart.
    val currentDay = LocalDateTime.now(Clock.systemDefaultZone()).toLocalDate()
    var result = value
    // Each token is replaced everywhere in the running result, so a repeated token is resolved by
    // its first pair and later pairs find nothing left to replace.
    extractPlaceholders(value).forEach { (fullMatch, format) ->
        result = if (format.uppercase() == "DAY_HUMANISED") {
            // Example: if today is Monday, a Monday date gives 0 and "TODAY", Tuesday gives 1 and
            // "TOMORROW", Sunday before gives -1 and "YESTERDAY", and Thursday gives 3 and falls
            // through to the enum name "THURSDAY".
            val daysOffset = ChronoUnit.DAYS.between(currentDay, dateTime.toLocalDate())
            result.replace(
                fullMatch,
                when (daysOffset) {
                    0L -> "TODAY"
                    -1L -> "YESTERDAY"
                    1L -> "TOMORROW"
                    else -> dateTime.dayOfWeek.name
                },
            )
        } else {
            // Unmapped formats are used as raw patterns, so a valid pattern such as "yyyy" still
            // works. Output is uppercased, so "dd mmm" becomes the pattern "d MMM" and shows the
            // month abbreviation, in the default locale, in capitals.
            try {
                val datePattern = toDatePattern(format)
                val formatter = DateTimeFormatter.ofPattern(datePattern)
                result.replace(fullMatch, dateTime.format(formatter).uppercase())
            } catch (iae: IllegalArgumentException) {
                // An unknown pattern letter makes ofPattern throw IllegalArgumentException, and
                // the token is removed rather than left raw.
                result.replace(fullMatch, "")
            } catch (kde: DateTimeException) {
                // A pattern needing a field that LocalDateTime lacks, such as a zone name, throws
                // a DateTimeException while formatting, and the token is likewise removed.
                result.replace(fullMatch, "")
            }
        }
    }
    return result
}

/**
 * Strips all `${FORMAT}` placeholders from CMS strings when no date/time is
 * available to substitute them. This prevents raw `${...}` tokens from
 * appearing in the UI.
 */
fun stripPlaceholders(value: String): String {
    var result = value
    // Removes every occurrence of each found token; "${}" or a whitespace-only token is never
    // found, so it stays in the text.
    extractPlaceholders(value).forEach { (fullMatch, _) ->
        result = result.replace(fullMatch, "")
    }
    return result
}

/**
 * Converts a CMS date-format token to a Java [DateTimeFormatter] pattern.
 *
 * @param format The CMS format string (case-insensitive).
 * @return The corresponding Java DateTimeFormatter pattern.
 */
fun toDatePattern(format: String): String = when (format.lowercase()) {
    "dd mm yyyy" -> "d/M/yyyy"
    "dd/mm/yyyy" -> "d/M/yyyy"
    "dd mmm" -> "d MMM"
    "hh.mma" -> "h.mma"
    "hh:mma" -> "h:mma"
    "dd mmm yy" -> "d MMM yy"
    "ddd dd mmm" -> "EEE d MMM"
    "ddd hh.mma" -> "EEE h.mma"
    "ddd hh:mma" -> "EEE h:mma"
    else -> format
}

/**
 * Parses an ISO 8601 offset date-time string into a [LocalDateTime] in the
 * system default zone.
 *
 * @param value ISO date-time string.
 * @return The parsed LocalDateTime, or null if parsing fails.
 */
fun parseDateTime(value: String): LocalDateTime? {
    // ISO_OFFSET_DATE_TIME requires an explicit offset, so a local date-time without one fails to
    // parse and yields null.
    val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    val currentDateTimeZone = Clock.systemDefaultZone()
    return try {
        // The instant is kept and rendered as wall-clock time in the system zone, so one string
        // gives different local times on devices in different zones.
        ZonedDateTime.parse(value, formatter)
            .withZoneSameInstant(currentDateTimeZone.zone)
            .toLocalDateTime()
    } catch (e: DateTimeParseException) {
        null
    }
}

/**
 * Builds a generic content destination: the type string picks a ContentType, the raw type is kept
 * as assetType, and tokens from the URL path form queryMap. A null click-through gives empty
 * fields and type UNKNOWN.
 */
internal fun toClickThroughNavigation(clickThrough: ContentPanelApiModel.ClickThrough?): ContentNavigationDestination {
    if (clickThrough == null) {
        return ContentNavigationDestination(
            assetId = "",
            playId = "",
            title = "",
            assetType = "",
            queryMap = emptyMap(),
            type = ContentNavigationDestination.ContentType.UNKNOWN,
        )
    }

    // Matching is exact and case-sensitive; any other value, including null, maps to UNKNOWN.
    val contentType = when (clickThrough.type) {
        "kids-genre" -> ContentNavigationDestination.ContentType.KIDS_GENRE
        "collection" -> ContentNavigationDestination.ContentType.COLLECTION
        "flashpoint" -> ContentNavigationDestination.ContentType.FLASH_POINT
        "shows-asset" -> ContentNavigationDestination.ContentType.SHOWS_ASSET
        "shows-genre" -> ContentNavigationDestination.ContentType.SHOWS_GENRE
        "show" -> ContentNavigationDestination.ContentType.SHOW
        "category" -> ContentNavigationDestination.ContentType.CATEGORY
        "asset" -> ContentNavigationDestination.ContentType.ASSET
        "topic" -> ContentNavigationDestination.ContentType.TOPIC
        "channel" -> ContentNavigationDestination.ContentType.CHANNEL
        "movies-asset" -> ContentNavigationDestination.ContentType.MOVIES_ASSET
        "movies-genre" -> ContentNavigationDestination.ContentType.MOVIES_GENRE
        else -> ContentNavigationDestination.ContentType.UNKNOWN
    }

    // A null URL, or one URI.create rejects, leaves uri null; that only empties queryMap, and the
    // other fields are still filled.
    val uri = try {
        URI.create(clickThrough.url)
    } catch (e: URISyntaxException) {
        null
    } catch (e: NullPointerException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }

    // Path segments holding a '!' become tokens: the name ends at a '-' before
    // the '!' (or at the '!'), the value is everything after the '!'.
    val mapped: Map<String, String> = if (uri == null) {
        emptyMap()
    } else {
        val segments = uri.path.split("/")
        if (segments.isNotEmpty()) {
            segments.mapNotNull { segment ->
                val seperator = segment.indexOf("!")
                if (seperator == -1) return@mapNotNull null
                val keySeperator = segment.indexOf("-")
                // Example: in "season-2!abc" the '!' is at 8 and the '-' at 6, so the name is
                // "season" and the value "abc". In "id!a-b" the first '-' comes after the '!', so
                // the name is "id" and the value "a-b".
                val i = if (keySeperator in 0..<seperator) {
                    keySeperator
                } else {
                    seperator
                }
                val name = segment.substring(0, i)
                val value = segment.substring(seperator + 1)
                // toMap keeps the last pair for a repeated name, and empty values are dropped only
                // afterwards. A later "name!" with nothing after the '!' therefore removes an
                // earlier value for that name.
                Pair(name, value)
            }.toMap()
                .filterValues { it.isNotEmpty() }
        } else {
            emptyMap()
        }
    }
    return ContentNavigationDestination(
        assetId = clickThrough.asset ?: "",
        playId = clickThrough.assetPlay ?: "",
        title = clickThrough.title ?: "",
        assetType = clickThrough.type ?: "",
        queryMap = mapped,
        type = contentType,
    )
}

/**
 * Items whose data id is "notifications" are dropped before indexing, so toContentItem receives
 * positions in the filtered list. featureFlags passes through unchanged as analyticsScreenData.
 */
internal fun toContentPanel(
    contentPanel: ContentPanelApiModel,
    metadata: MetadataModel? = null,
    featureFlags: JSONObject? = null,
): ContentPanelModel {
    // shouldRefreshData is true for personalised panels and for panels whose contents are null,
    // empty or only notifications; such a panel maps to an empty contents list with refresh
    // requested. Absent values default to 3 for the autoscroll interval, 10 for the countdown, and
    // 0 for the poll interval and result count.
    return ContentPanelModel(
        id = contentPanel.id ?: "",
        title = contentPanel.title ?: "",
        contents = contentPanel
            .contents
            ?.filter { content -> content.data?.id != "notifications" }
            ?.mapIndexed { index, content -> toContentItem(content, metadata, index) }
            ?: emptyList(),
        link = contentPanel.links?.panels ?: "",
        personalised = contentPanel.personalised == true,
        shouldRefreshData = (contentPanel.personalised == true) ||
            (contentPanel.contents?.none { content -> content.data?.id != "notifications" } ?: true),
        type = when (contentPanel.panelType) {
            "hero-next" -> ContentPanelModel.PanelType.HERO_NEXT
            "synopsis-carousel" -> ContentPanelModel.PanelType.SYNOPSIS
            "synopsis-carousel-tabbed" -> ContentPanelModel.PanelType.SYNOPSIS_TABBED
            "generic-carousel" -> ContentPanelModel.PanelType.STANDARD
            "generic-carousel-tabbed" -> ContentPanelModel.PanelType.STANDARD_TABBED
            "hero-carousel" -> ContentPanelModel.PanelType.HERO
            "tags" -> ContentPanelModel.PanelType.TAGS
            "overlay-carousel-sticky"-> ContentPanelModel.PanelType.CAROUSEL_STICKY_OVERLAY
            "barrel-carousel" -> ContentPanelModel.PanelType.BARREL_MENU
            "linear-epg-carousel" -> ContentPanelModel.PanelType.LINEAR
            "genre-menu" -> ContentPanelModel.PanelType.GENRE
            "genre-menu-sticky" -> ContentPanelModel.PanelType.GENRE_STICKY
            "grid-double" -> ContentPanelModel.PanelType.STANDARD_GRID
            "nav-menu-sticky", "navMenu-sticky" -> ContentPanelModel.PanelType.NAV_MENU_STICKY
            "navMenu", "nav-menu" -> {
                // The camel-case and hyphenated spellings map to the same type, as with the sticky
                // variant above.
                ContentPanelModel.PanelType.NAV_MENU
            }
            else -> ContentPanelModel.PanelType.UNKNOWN
        },
        autoscrollInterval = metadata?.autoscrollInterval ?: 3,
        autoscrollEnabled = metadata?.featureFlags?.autoscrollEnabled ?: false,
        pollInterval = contentPanel.pollFrequencySeconds ?: 0,
        pastTitle = contentPanel.pastTabTitle ?: "",
        pastContentTitle = contentPanel.pastContentTitle ?: "",
        liveContentTitle = contentPanel.liveContentTitle ?: "",
        futureContentTitle = contentPanel.futureContentTitle ?: "",
        query = contentPanel.query ?: "",
        resultCount = contentPanel.resultCount ?: 0,
        upNextCountdown = contentPanel.countdown ?: 10,
        analyticsScreenData = featureFlags,
        overlayImage = contentPanel.overlayImage ?: ""
    )
}

/**
 * [toContentPanel] as the callers write it on the API model. The mask names the arguments left at
 * their defaults: 2 leaves featureFlags out, and with no arguments the metadata is left out too.
 */
internal fun ContentPanelApiModel.toContentPanelModel(metadata: MetadataModel? = null, mask: Int = 3): ContentPanelModel =
    toContentPanel(this, metadata)

/**
 * index is the item's position after notification items were removed. Info lines drop quality
 * entries, SD resolutions and "-" values; each remaining line is formatted by InfoLineFormatter
 * and joined with a middle dot. Tags keep only the first four. Synopsis lines are 4 for show,
 * asset, video and movie click-throughs and 3 otherwise.
 */
internal fun toContentItem(content: ContentPanelApiModel.Content, metadata: MetadataModel?, index: Int): ContentPanelModel.Content {
    val currentContentId = content.data?.id
    // The index suffix keeps ids distinct when one item appears twice in a panel: id "abc" at
    // index 2 gives "abc_2", while a null or blank id gives just "2".
    val stableId = if (currentContentId != null && currentContentId.isNotBlank()) {
        "${currentContentId}_${index}"
    } else {
        index.toString()
    }
    return ContentPanelModel.Content(
        id = stableId,
        dataType = toContentType(content.data?.type),
        title = content.data?.contentDisplay?.title?.value ?: "",
        titleSize = toImageSize(content.data?.contentDisplay?.title?.size),
        subtitle = content.data?.contentDisplay?.subTitle ?: "",
        headline = content.data?.contentDisplay?.headline ?: "",
        headlineTag = content.data?.contentDisplay?.headlineTag ?: "",
        showHeadlineIcon = content.data?.contentDisplay?.showHeadlineIcon ?: false,
        lines = content.data?.contentDisplay?.title?.lines?.map { line ->
            ContentPanelModel.Line(
                text = line.value ?: "",
                size = toImageSize(line.size)
            )
        } ?: emptyList(),
        images = ContentPanelModel.ImageUrls(
            hero = content.data?.contentDisplay?.images?.hero ?: "",
            tile = content.data?.contentDisplay?.images?.tile ?: "",
            heroPortrait = content.data?.contentDisplay?.images?.heroPortrait ?: "",
            tilePortrait = content.data?.contentDisplay?.images?.tilePortrait ?: "",
            menuItem = content.data?.contentDisplay?.images?.menuItem ?: "",
            menuItemSelected = content.data?.contentDisplay?.images?.menuItemSelected ?: "",
            badge = content.data?.contentDisplay?.images?.badge ?: "",
            badgePortrait = content.data?.contentDisplay?.images?.badgePortrait ?: "",
        ),
        resumeText = content.data?.contentDisplay?.resume?.label?:"",
        resumePercentage = content.data?.contentDisplay?.resume?.percentage?.toInt()?:0,
        resumePositionInSeconds = content.data?.clickThrough?.resume?.toLong()?:0L,
        isStreaming = content.data?.clickThrough?.isStreaming ?: false,
        linearProvider = content.data?.contentDisplay?.linearProvider?: "",
        linearProviderLogoUrl = (metadata?.absoluteUrls?.imageBaseUrl ?: "").let { imageBaseUrl ->
            val endpoint = content.data?.contentDisplay?.linearProvider?.let { if (it.isNotEmpty()) "/$it.png" else "" } ?: ""
            // Provider "xyz" gives the endpoint "/xyz.png", which is passed with the image base
            // URL (empty when metadata has none) to MessageFormatter.concat. With no provider, the
            // logo URL is empty whatever the base URL.
            if (endpoint.isNotEmpty()) MessageFormatter.concat(imageBaseUrl, endpoint) else ""
        },
        editorial = content.data?.contentDisplay?.editorialLabel ?: "",
        synopsis = content.data?.contentDisplay?.synopsis ?: "",
        synopsisMaxLines = when (content.data?.clickThrough?.type) {
            // Movies, shows, assets
            "shows-asset",
            "show",
            "asset",
            "video",
            "movies-asset",
                -> 4

            // Everything else
            else -> 3
        },
        infoText = content.data?.contentDisplay?.infoLine
            ?.filter { it.type != "quality" }
            ?.filterNot { it.type == "resolution" && it.value == "SD" }
            ?.filter { it.value != "-" }
            ?.joinToString("  ·  ", transform = InfoLineFormatter) ?: "",
        qualityBadgeUrl = "",
        resolution = content.data?.contentDisplay?.resolution ?: "",
        shouldDisplayUpsell = false,
        tags = content.data?.contentDisplay?.tags?.take(4)?.joinToString("  ·  ") ?: "",
        castCrew = content.data?.contentDisplay?.castCrew?.map {
            // Cast and crew entries missing either the name or the value are dropped after
            // mapping.
            Pair(
                it.name ?: "",
                it.value ?: "",
            )
        }?.filter { it.first.isNotEmpty() && it.second.isNotEmpty() } ?: emptyList(),
        buttons = content.data?.clickThrough?.buttons?.map { button ->
            val buttonType = when (button.type) {
                "resume" -> ContentPanelModel.Button.ButtonType.RESUME
                "watchlist" -> ContentPanelModel.Button.ButtonType.WATCHLIST
                "live" -> ContentPanelModel.Button.ButtonType.LIVE
                "main" -> ContentPanelModel.Button.ButtonType.MAIN
                "soon" -> ContentPanelModel.Button.ButtonType.COMING_SOON
                "start" -> ContentPanelModel.Button.ButtonType.START
                "comingsoon" -> ContentPanelModel.Button.ButtonType.COMING_SOON
                else -> ContentPanelModel.Button.ButtonType.UNKNOWN
            }
            // Button types match exactly; "soon" and "comingsoon" both become COMING_SOON, and any
            // other value becomes UNKNOWN.
            ContentPanelModel.Button(
                text = button.name ?: "",
                type = buttonType,
                isActive = button.active ?: false,
                // Video content passes the button type on as the playback action.
                navDestination = if (content.data?.clickThrough?.type == "video") {
                    toVideoNavigation(content, button.type)
                } else {
                    // For non-video items, every button gets the same destination, built from the
                    // item's click-through.
                    toClickThroughNavigation(content.data?.clickThrough)
                }
            )
        } ?: emptyList(),
        startTimestamp = content.data?.contentDisplay?.startTimestamp?.let { parseDateTime(it) },
        overlay = content.data?.contentDisplay?.overlay?.let { raw ->
            val dt = content.data?.contentDisplay?.startTimestamp?.let { parseDateTime(it) }
            // When the start timestamp is missing or has no offset, parseDateTime gives null, and
            // the placeholders are stripped instead of filled.
            if (dt != null) replaceDatePlaceholders(raw, dt) else stripPlaceholders(raw)
        } ?: "",
        tagTitle = content.data?.contentDisplay?.tagLabel?.title?: "",
        tagLine = content.data?.contentDisplay?.tagLine ?: "",
        isTagActive = content.data?.contentDisplay?.tagLabel?.active ?: false,
        watchlistUrl = content.links?.watchlist ?: "",
        mainColor = content.data?.contentDisplay?.colourThemes?.main ?: "",
        gradientColor = content.data?.contentDisplay?.colourThemes?.gradient ?: "",
        playbackType = when (content.data?.playback?.info?.playbackType) {
            "VOD" -> ContentPanelModel.PlaybackType.VOD
            "LIVE" -> ContentPanelModel.PlaybackType.LIVE
            else -> ContentPanelModel.PlaybackType.UNKNOWN
        },
        navDestination = content.data?.clickThrough.let { clickThrough ->
            val title = clickThrough?.title ?: ""
            // Types naming an app section map to that section with the click-through title.
            // "video" plays the item with no originating button. Any other type, including a null
            // click-through, falls back to toClickThroughNavigation, which yields UNKNOWN for
            // null.
            when (clickThrough?.type) {
                "my-binge", "my-flash" -> NavigationDestination.MyProductNavigationDestination(title)
                "user-preferences" -> NavigationDestination.UserPreferencesNavigationDestination(title)
                "flashLists" -> NavigationDestination.FlashListsNavigationDestination(title)
                "logout" -> NavigationDestination.LogoutNavigationDestination
                "movies" -> NavigationDestination.MoviesNavigationDestination(title)
                "search" -> NavigationDestination.SearchNavigationDestination(title)
                "profile" -> NavigationDestination.ProfileNavigationDestination(title)
                "watchlist" -> NavigationDestination.WatchlistNavigationDestination(title)
                "help" -> NavigationDestination.HelpNavigationDestination(title)
                "home" -> NavigationDestination.HomeNavigationDestination(title)
                "kids" -> NavigationDestination.KidsNavigationDestination(title)
                "about" -> NavigationDestination.AboutNavigationDestination(title)
                "shows" -> NavigationDestination.ShowsNavigationDestination(title)
                "video" -> toVideoNavigation(content, null)
                "my-account" -> NavigationDestination.MyAccountNavigationDestination(title)
                "closed-captions" -> NavigationDestination.ClosedCaptionsNavigationDestination(title)
                "notifications" -> NavigationDestination.NotificationNavigationDestination(title)
                "categories" -> NavigationDestination.CategoriesNavigationDestination(title)
                "channels" -> NavigationDestination.ChannelsNavigationDestination(title)
                "settings" -> NavigationDestination.SettingsNavigationDestination(title)
                else -> toClickThroughNavigation(clickThrough)
            }
        },
        bifSdUrl = content.data?.playback?.bifSdUrl ?: "",
        bifHdUrl = content.data?.playback?.bifHdUrl ?: "",
        classifications = content.data?.playback?.classification?.map {
            // Classification types match case-insensitively, so "Rating" maps to RATING. Below, a
            // blank next link becomes null, categoryId prefers the movie over the show, and any
            // resume state other than "resume" or "completed" becomes EMPTY.
            ContentPanelModel.Classification(
                type = when (it.type?.lowercase()) {
                    "rating" -> ContentPanelModel.ClassificationType.RATING
                    "warning" -> ContentPanelModel.ClassificationType.WARNING
                    else -> ContentPanelModel.ClassificationType.UNKNOWN
                },
                value = it.value ?: ""
            )
        } ?: emptyList(),
        hasCaptions = content.data?.playback?.cc ?: false,
        relatedItemsUrl = content.links?.related ?: "",
        hudUrl = content.links?.hud ?: "",
        nextUrl = content.links?.next?.takeIf { it.isNotBlank() },
        episodeTitle = content.data?.playback?.info?.episodeTitle ?: "",
        season = content.data?.playback?.info?.season ?: "",
        genre = content.data?.playback?.info?.genre ?: "",
        show = content.data?.playback?.info?.show ?: "",
        categoryId = content.data?.clickThrough?.movie ?: content.data?.clickThrough?.show?: "",
        clickThroughTitle = content.data?.clickThrough?.title ?: "",
        resumeState = when(content.data?.clickThrough?.resumeState)
        {
            "resume" -> ContentPanelModel.ResumeState.RESUME
            "completed" -> ContentPanelModel.ResumeState.COMPLETED
            else -> ContentPanelModel.ResumeState.EMPTY
        },
        isPlayable = content.data?.clickThrough?.play ?: false,
        recommendationStatus = "",
        recommendationContext = "",
    )
}

/**
 * Exact, case-sensitive lookup; null or unlisted strings give UNKNOWN. toVideoNavigation relies on
 * "live-linear" here to set isLinear.
 */
fun toContentType(type: String?): ContentPanelModel.DataType {
    return when (type) {
        "live-tv-special" -> ContentPanelModel.DataType.LIVE_TV_SPECIAL
        "clip-segment" -> ContentPanelModel.DataType.CLIP_SEGMENT
        "live-tv-movie" -> ContentPanelModel.DataType.LIVE_TV_MOVIE
        "live-tv-episode" -> ContentPanelModel.DataType.LIVE_TV_EPISODE
        "extras" -> ContentPanelModel.DataType.EXTRAS
        "trailer" -> ContentPanelModel.DataType.TRAILER
        "tv-show" -> ContentPanelModel.DataType.TV_SHOW
        "tv-movie" -> ContentPanelModel.DataType.TV_MOVIE
        "tv-special" -> ContentPanelModel.DataType.TV_SPECIAL
        "clip-press-conference" -> ContentPanelModel.DataType.CLIP_PRESS_CONFERENCE
        "tv-episode" -> ContentPanelModel.DataType.TV_EPISODE
        "educational" -> ContentPanelModel.DataType.EDUCATIONAL
        "clips" -> ContentPanelModel.DataType.CLIPS
        "documentary" -> ContentPanelModel.DataType.DOCUMENTARY
        "tv-season" -> ContentPanelModel.DataType.TV_SEASON
        "feature-film" -> ContentPanelModel.DataType.FEATURE_FILM
        "clip-general-news" -> ContentPanelModel.DataType.CLIP_GENERAL_NEWS
        "clip-interview" -> ContentPanelModel.DataType.CLIP_INTERVIEW
        "short-film" -> ContentPanelModel.DataType.SHORT_FILM
        "live-linear" -> ContentPanelModel.DataType.LIVE_LINEAR
        "clip-highlights" -> ContentPanelModel.DataType.CLIP_HIGHLIGHTS
        else -> ContentPanelModel.DataType.UNKNOWN
    }
}

/**
 * Only lower-case "small", "medium" and "large" are recognised; null or any other spelling gives
 * UNKNOWN.
 */
fun toImageSize(size: String?): ContentPanelModel.TitleSize {
    return when (size) {
        "small" -> ContentPanelModel.TitleSize.SMALL
        "medium" -> ContentPanelModel.TitleSize.MEDIUM
        "large" -> ContentPanelModel.TitleSize.LARGE
        else -> ContentPanelModel.TitleSize.UNKNOWN
    }
}

/**
 * Maps a content item to a [VideoNavigationDestination] for video playback.
 *
 * @param content The content to play.
 * @param action The button type the playback was started from, or null.
 */
fun toVideoNavigation(content: ContentPanelApiModel.Content, action: String?): VideoNavigationDestination {
    val clickThrough = content.data?.clickThrough

    // A missing resume position becomes -1, and both start positions fall back to it. Resume 120
    // with no startAt and defaultStartAt 0 gives hero start 120 and other start 0; with none of
    // the three set, both are -1.
    val resume = clickThrough?.resume?.toLong() ?: -1
    val start = clickThrough?.startAt?.toLong() ?: resume
    val defaultStart = clickThrough?.defaultStartAt?.toLong() ?: resume

    // Unlike toContentItem, a missing next link becomes an empty string here, not null. origin is
    // the button type, or null when the item itself was chosen.
    return VideoNavigationDestination(
        playId = clickThrough?.assetPlay ?: "",
        assetId = clickThrough?.asset ?: "",
        relatedUrl = content.links?.related ?: "",
        hudUrl = content.links?.hud ?: "",
        nextUrl = content.links?.next ?: "",
        isPlayable = clickThrough?.play ?: false,
        heroStartAtPositionInSecs = start,
        otherStartAtPositionInSecs = defaultStart,
        origin = action,
        playbackType = when (content.data?.playback?.info?.playbackType) {
            "VOD" -> ContentPanelModel.PlaybackType.VOD
            "LIVE" -> ContentPanelModel.PlaybackType.LIVE
            else -> ContentPanelModel.PlaybackType.UNKNOWN
        },
        isLinear = toContentType(content.data?.type) == ContentPanelModel.DataType.LIVE_LINEAR,
        isFlashNav = clickThrough?.flashNav ?: false,
    )
}
