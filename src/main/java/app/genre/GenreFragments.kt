package app.genre

/**
 * The names the component's inject methods use for the genre screens.
 */
typealias GenreFragmentI = ChannelGenreFragment
typealias GenreFragmentJ = ContentGenreFragment
typealias GenreFragmentK = EpisodeGenreFragment
typealias GenreFragmentL = MovieGenreFragment
typealias GenreFragmentN = PlayerGenreFragment
