/*
 * Shows collected items as cards in a RecyclerView. Each card is half the screen width less 30dp,
 * and its cover keeps the item's own aspect ratio. addItems appends rows and clearItems empties
 * them. onCreateViewHolder captures the context and computes itemWidth, and onBindViewHolder
 * relies on both. Tapping a cover stores the item as JSON under key_detail_item and opens
 * /webview/main with a URL chosen by bizType, followed by bizId.
 */
package com.beans.account.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.account.bean.MineCollectItem
import com.beans.zijia.R
import app.config2.H5Urls
import app.base.util.AppLog
import app.base.util.DeviceUtils
import app.base.util.ImageLoader
import app.base.util.JsonUtils
import app.base.util.MmkvStore

class AccountCollectAdapter : RecyclerView.Adapter<AccountCollectAdapter.ImageViewHolder>() {

    /**
     * This list is never set to null here, so the !! in getItemCount and addItems holds.
     */
    private var items: MutableList<MineCollectItem>? = mutableListOf()
    /**
     * Stays 0 until the first onCreateViewHolder call.
     */
    private var itemWidth: Int = 0
    /**
     * Assigned in onCreateViewHolder. Binding always follows holder creation, so it is set before
     * it is read.
     */
    private lateinit var context: Context


    override fun getItemCount(): Int {
        return items!!.size
    }

    /**
     * Appending to an empty list triggers a full refresh. Otherwise only the new range is
     * announced: 4 rows plus 3 new items gives notifyItemRangeInserted(4, 3). A null list adds
     * nothing.
     */
    fun addItems(newItems: List<MineCollectItem>?) {
        val size = items!!.size
        if (size == 0) {
            items?.addAll(newItems ?: emptyList())
            notifyDataSetChanged()
        } else {
            items?.addAll(newItems ?: emptyList())
            notifyItemRangeInserted(size, newItems?.size ?: 0)
        }

    }

    /**
     * Refreshes the list, so no row stays bound to a removed item. The next addItems takes the
     * full-refresh branch because the size is then 0.
     */
    fun clearItems() {
        items?.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        items?.let {
            holder.tvContent.text = items?.get(position)?.title ?: ""
            // Each bind hides the name and icon and shows the collect block, so the visibility
            // never depends on what a recycled holder showed before.
            holder.tvName.visibility = View.GONE
            holder.ivIcon.visibility = View.GONE
            holder.clCollect.visibility = View.VISIBLE
            holder.tvCity.text = items?.get(position)?.startCityName ?: ""
            holder.tvContent.text = items?.get(position)?.title ?: ""
            AppLog.log("collect--title===" + (items?.get(position)?.title ?: ""))
            // If the item or totalDay is null, the text "null" is formatted into the string.
            holder.tvDays.text = context.getString(
                R.string.text_days,
                items?.get(position)?.totalDay.toString()
            )

            // Height is itemWidth * coverHeight / coverWidth in integer division, with 1 used for
            // a missing side. For example, 495 * 600 / 800 = 371. The card wraps its content, so
            // it grows to fit the image.
            val imageViewSourceLayoutParams = holder.imageViewSource.layoutParams
            val clCardLayoutParams = holder.clCard.layoutParams

            // 设置固定宽度
            imageViewSourceLayoutParams.width = itemWidth
            clCardLayoutParams.width = itemWidth

            // 计算高度
            imageViewSourceLayoutParams.height =
                itemWidth * (items?.get(position)?.coverHeight ?: 1) / (items?.get(position)?.coverWidth
                    ?: 1)

            // 设置cl_card的高度为自适应
            clCardLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // 应用布局参数
            holder.clCard.layoutParams = clCardLayoutParams
            // This stops CardView adding padding to keep content off its rounded corners.
            holder.clCard.setPreventCornerOverlap(false)
            holder.imageViewSource.layoutParams = imageViewSourceLayoutParams

            // The listener reads the item at the position given to this bind.
            holder.imageViewSource.setOnClickListener {
                // A null item is serialised as an empty string.
                val jsonStr = JsonUtils.toJson(items?.get(position) ?: "")
                MmkvStore.putString("key_detail_item", jsonStr)
                var planUrl = ""

                // Any other bizType leaves planUrl empty, so COM_URL is bizId alone. A roadbook
                // with bizId 42 gives planInfoUrl + "42".
                when (items?.get(position)?.bizType ?: "") {
                    "roadbook" -> planUrl = H5Urls.planInfoUrl
                    "activity" -> planUrl = H5Urls.groupInfoUrl
                }
                ARouter.getInstance().build("/webview/main")
                    .withString("COM_URL",planUrl+(items?.get(position)?.bizId?:"")).navigation()
            }

            ImageLoader.loadImageWithOptions(
                holder.itemView.context,
                holder.imageViewSource,
                items?.get(position)?.coverUrl ?: ""
            )

        }

    }

    /**
     * Each view is looked up once per holder and reused on every bind.
     */
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        val clCollect: ConstraintLayout = itemView.findViewById(R.id.cl_collect)
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val tvCity: TextView = itemView.findViewById(R.id.tv_city)
        val tvDays: TextView = itemView.findViewById(R.id.tv_days)
        val clCard: CardView = itemView.findViewById(R.id.cl_card)
        val imageViewSource: ImageView = itemView.findViewById(R.id.imageViewSource)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.ac_common_list_item_layout,
            parent, false
        )
        // This refreshes the context and width on each holder creation. For example, a 1080px
        // screen with 30dp = 90px gives (1080 - 90) / 2 = 495.
        context = parent.context
        val screenWidth = DeviceUtils.getScreenWidth()
        itemWidth = (screenWidth - DeviceUtils.dpToPx(30)) / 2
        return ImageViewHolder(view)
    }
}
