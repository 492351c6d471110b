/*
 * Holds a task id and whether that task is marked done.
 */
package com.zaldatix.android.brivobex.model

data class TaskBean(val taskId: Int, val markDone: Boolean)
