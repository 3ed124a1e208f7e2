/*
 * Shows banner pages as images and opens a web page when a page with a route is tapped.
 * onCreateHolder inflates each page and records the first parent's context. onBindView loads the
 * bean's bannerUrl into the page and attaches a BannerClickListener. The listener sends routeUrl
 * to the "/webview/main" route. If no holder has been created yet, image loading uses the app-wide
 * APILibAPP.get() instead of the recorded context.
 */
package com.beans.recommand.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.base.net.APILibAPP
import com.beans.recommand.bean.BannerInfoBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import app.base.util.DeviceUtils
import app.base.util.ImageLoader
import com.beans.zijia.R

class MyBannerAdapter(datas: List<BannerInfoBean>) :
    BannerAdapter<BannerInfoBean?, BaseViewHolder>(
        datas
    ) {
    /**
     * Set once, by the first onCreateHolder call, and reused for every later bind.
     */
    private  var context: Context ? = null

    override fun onBindView(
        holder: BaseViewHolder?,
        bean: BannerInfoBean?,
        position: Int,
        size: Int
    ) {
        var activityContext = context ?: APILibAPP.get()
        // The page's root view must be an ImageView, or the cast throws ClassCastException. A null
        // bannerUrl is passed as an empty string, and the last argument is 16dp converted to
        // pixels.
        ImageLoader.loadCroppedImageWithOptions(
            activityContext,
            holder?.itemView as ImageView,
            bean?.bannerUrl ?: "",
            DeviceUtils.dpToPx(16)
        )
        // A new listener is set on every bind, so a recycled page opens the bean it currently
        // shows, not an older one.
        holder?.itemView?.setOnClickListener(BannerClickListener(bean))
    }

    /**
     * A nested class, not an inner one, so it holds only the bean and no reference to the adapter.
     */
    class BannerClickListener(private val bean: BannerInfoBean?): View.OnClickListener {
        override fun onClick(view: View?) {
            // 跳转地址非空时打开网页
            if (!bean?.routeUrl.isNullOrEmpty()) {
                ARouter.getInstance().build("/webview/main")
                    .withString("COM_URL", bean?.routeUrl ?: "")
                    .navigation()
            }
        }

    }


    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        if(context ==null){
            context = parent?.context
        }
        return  BaseViewHolder(
            BannerUtils.getView(
                parent!!,
                R.layout.re_item_banner_image
            )
        )
    }


}
