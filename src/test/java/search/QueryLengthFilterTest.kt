/*
 * Checks QueryLengthFilter on strings of 0, 1, 2, 100 and 101 characters: only 2 and 100, the two
 * bounds, pass.
 */
package search

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QueryLengthFilterTest {

    @Test
    fun searchesOnlyQueriesOfTwoToAHundredCharacters() {
        // The lengths sit on both sides of each bound.
        val lengths = listOf(0, 1, 2, 100, 101)
        assertEquals(
            listOf(false, false, true, true, false),
            lengths.map { QueryLengthFilter("x".repeat(it)) }
        )
    }
}
