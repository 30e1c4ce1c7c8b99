/*
 * Holds the four views of one banner page, looked up by id when the holder is created.
 * requireViewById throws if the layout lacks an id, so the error appears at creation.
 */
package com.obteza.child.data.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.R
import com.coorchice.library.SuperTextView

class ImageTitleHolder(view: View) : RecyclerView.ViewHolder(view) {
    var tipText: SuperTextView = view.requireViewById(R.id.tv_control_tip)
    var iconView: ImageView = view.requireViewById(R.id.tv_control_icon)
    var openText: TextView = view.requireViewById(R.id.tv_control_open)
    var rootLayout: ConstraintLayout = view.requireViewById(R.id.cl_root)
}
