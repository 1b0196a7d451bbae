package app.tracks

/** One item kept in the tracks table: its id and the value stored with it. */
class TrackItem(val id: String, val value: String?)
