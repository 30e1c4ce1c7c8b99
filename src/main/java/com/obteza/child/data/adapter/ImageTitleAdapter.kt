/*
 * Banner adapter that inflates the banner_image_title layout for each page. It fills the page from
 * a ControlTipModel's icon resource, message and button label. It is constructed with null data.
 */
package com.obteza.child.data.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obteza.child.R
import com.obteza.child.login.model.ControlTipModel
import com.youth.banner.adapter.BannerAdapter

class ImageTitleAdapter : BannerAdapter<ControlTipModel, ImageTitleHolder>(null) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder {
        return ImageTitleHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.banner_image_title,
                parent,
                false
            )
        )
    }

    override fun onBindView(holder: ImageTitleHolder, data: ControlTipModel, position: Int, size: Int) {
        holder.iconView.setImageResource(data.icon)
        holder.tipText.text = data.message
        holder.openText.text = data.button
        // Every page gets the same red tip background, whatever the model contains.
        holder.rootLayout.setBackgroundResource(R.drawable.background_home_banner_tip_red)
    }
}
