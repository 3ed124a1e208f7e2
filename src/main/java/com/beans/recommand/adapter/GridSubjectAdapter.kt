/*
 * Binds a list of PositionInfoBean entries to tiles that each show a title and an image sized to a
 * third of the usable screen width. onCreateViewHolder must run before any bind, because it stores
 * the Context used for image loading and computes the shared tile width. onBindViewHolder sets the
 * title and then either the remote image or a fallback drawable chosen by position. It also sets a
 * click listener that opens the web view route with the entry's routeUrl. The third tile is tagged
 * so that its click also passes the multi-picture flag to that route.
 */
package com.beans.recommand.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.util.DeviceUtils
import app.base.util.ImageLoader
import com.beans.recommand.R
import app.util.ScreenUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.recommand.bean.PositionInfoBean

/**
@description: 专题栏目适配器
 */
class GridSubjectAdapter(private val data :List<PositionInfoBean>? ) : RecyclerView.Adapter<GridSubjectAdapter.GridViewHolder>() {
    /**
     * Taken from the first parent seen in onCreateViewHolder and kept after that; loadImage
     * dereferences it with !!, so it must be set before any bind.
     */
    private  var context: Context? = null

    /**
     * Pixel width applied to every bound image, recomputed on each onCreateViewHolder call.
     */
    private var itemWidth :Int = 0

    // 加载网络图片
    private fun loadImage(url: String, imageView: ImageView) {
        // Throws if context is still null, that is, if this runs before any view holder has been
        // created.
        ImageLoader.loadImageWithOptions(
            context!!, imageView,url)
    }


    override fun getItemCount(): Int {
        // A null list shows as zero items instead of failing.
        return data?.size ?: 0
    }

    fun getData(): List<PositionInfoBean>? {
        return data
    }


    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        val title = holder.getTitleView()
        val model = data?.get(position)
        // A missing entry or a null name leaves the title empty.
        val name = model?.name?:""
        title.text = name
        holder.getImageView().setOnClickListener {
            // The tag is read when the click happens, so the tag set for position 2 further down
            // is already in place by then.
            if ("choose_picture_multi" == it.tag){
                ARouter.getInstance().build("/webview/main")
                    .withString("COM_URL", getData()?.get(position)?.routeUrl)
                    .withString("choose_picture_multi", "choose_picture_multi")
                    .navigation()
            }else{
                // The other tiles open the same route without the multi-picture extra.
                ARouter.getInstance().build("/webview/main")
                    .withString("COM_URL", getData()?.get(position)?.routeUrl)
                    .navigation()
            }
        }
        // An empty string here selects the per-position fallback drawable below.
        val image = data?.get(position)?.url ?: ""

        // The cast assumes the image's parent is a ConstraintLayout; any other parent in
        // re_layout_subject_item throws ClassCastException.
        val layoutParams: ViewGroup.MarginLayoutParams = holder.getImageView().getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.width = itemWidth
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Only positions 0, 1 and 2 get a start margin, an image or a fallback, and each of them
        // has its own default drawable.
        when (position) {
            0 -> {
                layoutParams.marginStart = DeviceUtils.dpToPx(10) // 设置10dp
                holder.getImageView().setLayoutParams(layoutParams)
                if (image.isEmpty()) {
                    holder.getImageView().setImageResource(R.drawable.bg_subject_strategy) // 判断 "imageUrl"是否为空，如果为空，则加载默认图片
                } else {
                    loadImage(image, holder.getImageView())
                }
            }
            1 -> {
                layoutParams.marginStart = DeviceUtils.dpToPx(10) // 设置10dp
                holder.getImageView().setLayoutParams(layoutParams)
                if (image.isEmpty()) {
                    holder.getImageView().setImageResource(R.drawable.bg_subject_activity) // 判断 "imageUrl"是否为空，如果为空，则加载默认图片
                } else {
                    loadImage(image, holder.getImageView())
                }
            }
            2 -> {
                layoutParams.marginStart = DeviceUtils.dpToPx(10) // 设置10dp
                holder.getImageView().setLayoutParams(layoutParams)
                if (image.isEmpty()) {
                    holder.getImageView().setImageResource(R.drawable.bg_subject_travel_notes) // 判断 "imageUrl"是否为空，如果为空，则加载默认图片
                } else {
                    loadImage(image, holder.getImageView())
                }
                // Marks this tile so that its click adds the choose_picture_multi extra.
                holder.getImageView().setTag("choose_picture_multi")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        if (this.context == null){
            this.context = parent.context
        }
        // **动态计算每个Item的宽度**
        itemWidth = (ScreenUtils.getScreenWidth(parent.context) - DeviceUtils.dpToPx(30)) / 3

        val view = LayoutInflater.from(parent.context).inflate(R.layout.re_layout_subject_item, parent, false)
        return GridViewHolder(view)
    }

    /**
     * Looks up the three child views once for each created item view, not on every bind.
     */
    inner class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 图片控件
        private val imageView: ImageView = itemView.findViewById(R.id.imageview_subject)
        // 标题文字
        private val titleView: TextView = itemView.findViewById(R.id.tv_subject_title)
        // 根布局
        private val rootLayout: ConstraintLayout = itemView.findViewById(R.id.root)

        // 控件获取方法
        fun getImageView(): ImageView {
            return imageView
        }

        fun getRootLayout(): ConstraintLayout {
            return rootLayout
        }

        fun getTitleView(): TextView {
            return titleView
        }
    }
}
