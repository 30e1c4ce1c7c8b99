/*
 * Binds MorePopBean items to item_more_popup rows. Each row's title is set, and its icon is found
 * by treating item.icon as a mipmap resource name in the app package, then loaded with Glide.
 */
package com.drabelia.mkwebview.moreview

import android.widget.ImageView
import bean.MorePopBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabelia.mkbase.utils.AppContextProvider
import com.drabelia.mkwebview.DrawableIds
import com.drabelia.mkwebview.LayoutIds
import com.drabelia.mkwebview.ViewIds

class MorePopupAdapter(items: MutableList<MorePopBean>) :
    BaseQuickAdapter<MorePopBean, BaseViewHolder>(LayoutIds.item_more_popup, items) {

    override fun convert(helper: BaseViewHolder, item: MorePopBean?) {
        helper.setText(ViewIds.tv_title, item?.title)

        val iconRipple = helper.getView<ImageView>(ViewIds.iv_icon)
        // getIdentifier returns 0 when no mipmap has that name. The error drawable mkweb_icon_more
        // is shown whenever the icon cannot be loaded.
        Glide.with(mContext)
            .load(
                AppContextProvider.getContext().resources.getIdentifier(
                    item?.icon,
                    "mipmap",
                    AppContextProvider.getContext().packageName
                )
            )
            .apply(RequestOptions().error(DrawableIds.mkweb_icon_more))
            .into(iconRipple)
    }
}
