package com.obteza.child.data.activity

suspend fun readGroupName(activity: AppGroupDetailActivity): String {
    // Trimmed, so a name of only spaces reads as empty.
    return getBindingFor(activity).d.getText().toString().trim()
}
