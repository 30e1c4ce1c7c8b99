/*
 * Lists device use log rows with their time and gives a fast-scroll index grouped by hour of day.
 * getSections must run before getPositionForSection, because it rebuilds the positions that lookup
 * reads.
 */
package com.obteza.child.dashboard.adapter

import android.widget.SectionIndexer
import com.obteza.child.R
import com.obteza.child.log.uselog.DeviceUseTable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabelia.mkbase.utils.DateUtils

class UseLogAdapter(datas: MutableList<DeviceUseTable> = mutableListOf()) :
    BaseQuickAdapter<DeviceUseTable, BaseViewHolder>(R.layout.item_use_log_list, datas), SectionIndexer {

    /**
     * Index of the first row for each hour section, filled by getSections.
     */
    var sectionPositions: ArrayList<Int> = arrayListOf()


    override fun convert(helper: BaseViewHolder, item: DeviceUseTable) {
        helper.setText(
            R.id.tvTime,
            DateUtils.formatDate(
                item.timeStamp,
                "HH:mm:ss"
            ) + "  " + item.msg + "(" + item.useType + ")"
        )
        helper.setText(R.id.tvMessage, item.value)
    }

    /**
     * Example: rows at 09:10, 09:40 and 10:05 give sections 09 and 10 at positions 0 and 2. A
     * repeated hour later in the list joins its first section.
     */
    override fun getSections(): Array<String> {
        val sections = arrayListOf<String>()
        sectionPositions = arrayListOf()
        for (i in data.indices) {
            val id = data[i]
            val hs =
                DateUtils.formatDate(id.timeStamp, "HH")
            if (!sections.contains(hs)) {
                sections.add(hs)
                sectionPositions.add(i)
            }
        }
        return sections.toTypedArray()
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        return sectionPositions[sectionIndex]
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

}
