package app.database

import android.database.sqlite.SQLiteDatabase

/** Work run against the app's database; true when it was done. */
interface DatabaseTask {
    fun execute(database: SQLiteDatabase?): Boolean
}
