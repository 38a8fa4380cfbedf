/*
 * Process-wide task cache and first-load flag, shared by all TasksFragment instances.
 */
package util

import com.home.earn.callback.TaskItem

object Constants {
    var firstLoad = true
    val tasks = ArrayList<TaskItem>()
}
