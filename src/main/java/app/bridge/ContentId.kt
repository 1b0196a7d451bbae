package app.bridge

/** The id a delegate stands for. */
interface ContentId
