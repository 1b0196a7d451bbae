package app.genre

/**
 * The names the component's inject methods use for the genre screens.
 */
typealias GenreFragmentI = ChannelGenreFragment
typealias GenreFragmentJ = ContentGenreFragment
typealias GenreFragmentK = EpisodeGenreFragment
typealias GenreFragmentL = MovieGenreFragment
typealias GenreFragmentN = PlayerGenreFragment

/**
 * The names DestinationNavigator opens the genre screens by. Each screen differs from the others
 * only in its view model class, so the pairing can't be read from the code.
 */
typealias ShowsGenreFragment = EpisodeGenreFragment
typealias MoviesGenreFragment = MovieGenreFragment
typealias MoviesSubgenreFragment = PlayerGenreFragment
typealias KidsGenreFragment = ChannelGenreFragment
typealias KidsSubgenreFragment = ContentGenreFragment
