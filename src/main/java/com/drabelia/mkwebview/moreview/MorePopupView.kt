/*
 * A bottom-anchored popup with a title, two horizontal lists of MorePopBean and a cancel button.
 * The companion show() sets the title, the lists and the listener, then binds the views and shows
 * the popup. Tapping an item in either list passes that item's id to the listener and dismisses
 * the popup. Cancel only dismisses.
 */
package com.drabelia.mkwebview.moreview

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bean.MorePopBean
import com.coorchice.library.SuperTextView
import com.drabelia.mkwebview.LayoutIds
import com.drabelia.mkwebview.ViewIds
import razerdp.basepopup.BasePopupWindow

class MorePopupView constructor(context: Context?) :
    BasePopupWindow(context), View.OnClickListener {

    /**
     * Nullable. With no listener, item taps still dismiss the popup.
     */
    private var listener: OnItemSelectListener? = null
    /**
     * The adapters receive these lists by reference when setupViews runs, so a list swapped in
     * later is not shown.
     */
    var data1: MutableList<MorePopBean> = mutableListOf()
    var data2: MutableList<MorePopBean> = mutableListOf()

    var title: String = ""

    init {
        setContentView(createPopupById(LayoutIds.layout_mkwebview_more))
    }

    init {
        setPopupGravity(Gravity.BOTTOM)
        setBackgroundColor(Color.parseColor("#66000000"))
    }

    /**
     * Builds new adapters on every call, so it should run once, after the title, lists and
     * listener are set.
     */
    private fun setupViews() {
        findViewById<View>(ViewIds.btn_cancel).setOnClickListener(this)
        (findViewById<SuperTextView>(ViewIds.tv_title)).text = title

        val recyclerView1 = findViewById<RecyclerView>(ViewIds.recyclerView1)
        val recyclerView2 = findViewById<RecyclerView>(ViewIds.recyclerView2)

        recyclerView1.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView2.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val adapter1 = MorePopupAdapter(data1)
        recyclerView1.adapter = adapter1
        // Reports item.id rather than the row position, so ids must be unique across both lists
        // for the caller to tell items apart.
        adapter1.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MorePopBean
            listener?.onItemSelected(item.id)
            dismiss()
        }

        val adapter2 = MorePopupAdapter(data2)
        recyclerView2.adapter = adapter2
        adapter2.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MorePopBean
            listener?.onItemSelected(item.id)
            dismiss()
        }
    }

    /**
     * Only the cancel button is registered with this listener, so every other view id is ignored.
     */
    override fun onClick(v: View) {
        val viewId = v.id
        if (viewId == ViewIds.btn_cancel) {
            dismiss()
        }
    }

    companion object {
        fun show(
            context: Context?,
            listener: OnItemSelectListener?,
            title: String,
            mData1: MutableList<MorePopBean>,
            mData2: MutableList<MorePopBean>
        ) {
            // Fields are assigned before setupViews(), which reads them, and showPopupWindow() is called last.
            val morePopupView = MorePopupView(context)
            morePopupView.title = title
            morePopupView.data1 = mData1
            morePopupView.data2 = mData2
            morePopupView.listener = listener
            morePopupView.setupViews()
            morePopupView.showPopupWindow()
        }
    }

    interface OnItemSelectListener {
        /**
         * Despite the parameter name, it receives the selected item's id.
         */
        fun onItemSelected(position: Int)
    }
}
