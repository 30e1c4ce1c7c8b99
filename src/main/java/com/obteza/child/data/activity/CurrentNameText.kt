/*
 * Reads the trimmed group name from the name field.
 */
package com.obteza.child.data.activity

internal fun currentNameText(activity: AppGroupDetailActivity): String = AppGroupDetailActivity.getBindingFor(activity).etGroupName.text.toString().trim()
