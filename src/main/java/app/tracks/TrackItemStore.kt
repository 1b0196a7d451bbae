package app.tracks

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/** Keeps track items in the `track_items` table, one row an id. */
object TrackItemStore {

    private const val TABLE = "track_items"

    /** Writes the item, replacing the row of the same id; false without a database or when no row was written. */
    fun save(item: TrackItem, database: SQLiteDatabase?): Boolean {
        val db = database ?: return false
        db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE (id TEXT PRIMARY KEY, value TEXT)")
        val values = ContentValues().apply {
            put("id", item.id)
            put("value", item.value)
        }
        return db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1L
    }
}
