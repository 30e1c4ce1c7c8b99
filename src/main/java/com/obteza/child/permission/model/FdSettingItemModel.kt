/*
 * Wraps a SettingsBean as a sectioned list entry, copying its header flag and item type.
 */
package com.obteza.child.permission.model

import com.chad.library.adapter.base.entity.SectionMultiEntity

class FdSettingItemModel(o: SettingsBean) : SectionMultiEntity<Any?>(o) {
    private val itemType: Int
    override fun getItemType():Int=itemType
    init {
        isHeader=o.isHeader()
        itemType=o.typeId()
    }
}
