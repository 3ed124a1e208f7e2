/*
 * Shows a two-column list of liked posts. Each card has a cover image scaled to the photo's aspect
 * ratio, the poster's name and avatar, and a title. Callers append pages through addItems and
 * empty the list with clearItems, and the adapter keeps the list and one shared card width.
 * onCreateViewHolder works out that width from the screen, and onBindViewHolder uses it to size
 * each cover and card. Tapping a cover stores the item as JSON under key_detail_item, then opens
 * the web view route with a URL that ends in the item's id.
 */
package com.beans.account.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.account.bean.MineLikeItem
import com.beans.zijia.R
import app.config2.H5Urls
import app.base.util.AppLog
import app.base.util.DeviceUtils
import app.base.util.ImageLoader
import app.base.util.JsonUtils
import app.base.util.MmkvStore

class AccountLikeAdapter : RecyclerView.Adapter<AccountLikeAdapter.ImageViewHolder>() {

    /**
     * Entries may be null; a null item binds with empty name and title text, and its cover is
     * drawn square.
     */
    private var items = mutableListOf<MineLikeItem?>()

    /**
     * Stays zero until the first holder is created and is recomputed on every onCreateViewHolder,
     * so all binds share the same screen-based width.
     */
    private var itemWidth: Int = 0

    override fun getItemCount(): Int = items.size



    fun addItems(newItems: List<MineLikeItem>?) {
        val startRow = items.size
        // An empty list gets a full refresh; otherwise only the appended range is announced from
        // the old size, e.g. 10 rows plus 5 new inserts rows 10 to 14. A null list adds nothing
        // and announces a range of 0.
        if (startRow == 0) {
            items.addAll(newItems ?: ArrayList())
            notifyDataSetChanged()
        } else {
            items.addAll(newItems ?: ArrayList())
            notifyItemRangeInserted(startRow, newItems?.size ?: 0)
        }
    }

    /**
     * The change is announced, so no row stays bound to a removed item. The next addItems call then
     * sees size 0 and refreshes everything.
     */
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {

        val layout = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.ac_common_list_item_layout,
                parent,
                false
            )

        // Half the screen width after subtracting 30dp of spacing: on a 1080px-wide screen at 3x
        // density, (1080 - 90) / 2 = 495px.
        itemWidth = (DeviceUtils.getScreenWidth() - DeviceUtils.dpToPx(30)) / 2
        return ImageViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        if (items == null) return
        holder.contentView.text = items[position]?.title ?: ""
        holder.nameView.visibility = View.VISIBLE
        holder.iconView.visibility = View.VISIBLE
        holder.collectLayout.visibility = View.GONE

        holder.nameView.text=items[position]?.nickName?:""
        ImageLoader.loadTransformedImage(holder.iconView.context, holder.iconView,items[position]?.userPicture)
        holder.contentView.text=items[position]?.title?:""
        val sourceParams = holder.sourceImageView.layoutParams
        val cardParams = holder.cardView.layoutParams
        // 设置宽度
        sourceParams.width = itemWidth

        // 计算高度
        val scaledHeight = itemWidth * (items[position]?.imageHeight ?: 1) / (items[position]?.imageWidth ?: 1)  // 基于照片原始尺寸比例计算高度
        // Integer math keeps the photo's ratio: a 1200x1600 photo at width 495 gives 495 * 1600 /
        // 1200 = 660. A missing dimension counts as 1.
        sourceParams.height = scaledHeight

        // 设置卡片的宽度和高度
        cardParams.width = itemWidth
        // The card's height follows its content, which now includes the cover height just set.
        cardParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // The params are assigned back so that each view picks up the new sizes.
        holder.cardView.layoutParams = cardParams
        holder.cardView.preventCornerOverlap = false
        // 应用源图 ImageView 的布局参数
        holder.sourceImageView.layoutParams = sourceParams

        AppLog.log("imageViewSource===" + holder.sourceImageView.width)
        AppLog.log("cl_card===" + holder.cardView.width)
        // The listener uses the position captured at bind time. It first writes that item to MMKV
        // as JSON, then navigates.
        holder.sourceImageView.setOnClickListener(View.OnClickListener {
            MmkvStore.putString(
                "key_detail_item",
                JsonUtils.toJson(items[position]?:"")
            )
            ARouter.getInstance()
                .build("/webview/main")
                .withString("COM_URL", H5Urls.coverUrl + (items[position]?.id ?: ""))
                .navigation()
        })
        ImageLoader.loadImageWithOptions(holder.itemView.context, holder.sourceImageView,items[position]?.coverUrl?:"")
    }

     class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
        val collectLayout: ConstraintLayout = itemView.findViewById(R.id.cl_collect)
        val cardView: CardView = itemView.findViewById(R.id.cl_card)
         val contentView  = itemView.findViewById<TextView>(R.id.tvContent)
         val sourceImageView: ImageView = itemView.findViewById(R.id.imageViewSource)
    }
}
