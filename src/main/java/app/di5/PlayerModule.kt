package app.di5

/** AppComponentImpl's player module: the player config and Player*Factory providers take it; it holds no state. */
class PlayerModule
