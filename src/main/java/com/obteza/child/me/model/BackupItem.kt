/*
 * Selectable backup entry pairing a backup type with display text.
 */
package com.obteza.child.me.model

data class BackupItem(
    val type: BackupType,
    val title: String,
    val description: String = "",
    var isSelected: Boolean = false
)
