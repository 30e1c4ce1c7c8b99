/*
 * Returns the group-name field's text trimmed, so whitespace-only input reads as empty.
 */
package com.obteza.child.data.activity

import com.obteza.child.data.activity.AppGroupDetailActivity.Companion.getBindingFor

suspend fun readGroupName(activity: AppGroupDetailActivity): String {
    return getBindingFor(activity).etGroupName.getText().toString().trim()
}
