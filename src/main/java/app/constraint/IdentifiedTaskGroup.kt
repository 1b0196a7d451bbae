/*
 * A TaskGroup that also carries an arbitrary identifier alongside its index and tasks.
 */
package app.constraint

import java.util.ArrayList

internal class IdentifiedTaskGroup(
    index: Int,
    val id: Any,
    tasks: ArrayList<Task>
) : TaskGroup(index, tasks)
