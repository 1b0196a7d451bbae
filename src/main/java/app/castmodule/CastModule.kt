package app.castmodule

/** AppComponentImpl's cast module: the cast context and cast manager factories take it; it holds no state. */
class CastModule
