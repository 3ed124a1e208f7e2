/*
 * Shows a feed of image cards sized from the screen width, filled by appending pages through
 * addData. onCreateViewHolder fixes the card width and tall height on the first inflation and
 * keeps the parent's context, both of which onBindViewHolder relies on. Each bind fills the texts,
 * sizes the image by the item's aspect, toggles an activity badge and wires a click that saves the
 * item as JSON in MmkvStore and opens a web page chosen by the item's type.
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
import app.config2.H5Urls
import app.base.util.DeviceUtils
import app.base.util.ImageLoader
import app.base.util.JsonUtils
import app.base.util.MmkvStore
import com.beans.recommand.R
import app.util.ScreenUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.base.utils.RoundedCenterTransformation
import com.beans.recommand.bean.SujectPageDataBean

class ImageFlowAdapter : RecyclerView.Adapter<ImageFlowAdapter.ImageViewHolder>() {
    private lateinit var mContext: Context
    private var itemWidth: Int = 0
    private var itemHeight: Int = 0
    private var dataList: MutableList<SujectPageDataBean>? = mutableListOf()
    override fun getItemCount(): Int = dataList?.size ?: 0

    /**
     * Appends a page of items; a null list adds nothing. An empty adapter is fully refreshed,
     * otherwise only the new tail is announced, e.g. 10 existing items plus 6 new gives an insert
     * of 6 at index 10.
     */
    fun addData(info: List<SujectPageDataBean>?) {
        // 添加到数据列表并通知适配器
        val lastItemCount = dataList?.count() ?: 0
        if (lastItemCount == 0) {
            dataList?.addAll(info?: mutableListOf())
            notifyDataSetChanged()
        } else{
            dataList?.addAll(info?: mutableListOf())
            notifyItemRangeInserted(lastItemCount, info?.size ?: 0) // 插入新区域
        }
    }

    /**
     * Empties the list without notifying RecyclerView; the next addData then sees a count of 0 and
     * takes the full-refresh branch.
     */
    fun clearData() {
        dataList?.clear()
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // 设置图片和宽度高度
        if (position % 2 == 0 || position == 0) {
            // Even positions get 4dp of left padding, odd ones 3dp.
            holder.rootLayout.setPadding(DeviceUtils.dpToPx(4), 0, 0, 0)
        } else {
            holder.rootLayout.setPadding(DeviceUtils.dpToPx(3), 0, 0, 0)
        }
        holder.tvContent.text = dataList?.get(position)?.title ?: ""
        holder.tvCity.text = dataList?.get(position)?.cityName ?: ""
        // The day label shows only for a non-null, non-zero count, formatted through the text_days
        // string; null and 0 both hide it.
        if (dataList?.get(position)?.days != null) {
            if (dataList?.get(position)?.days != 0) {
                holder.tvDays.visibility = View.VISIBLE
                holder.tvDays.text = mContext.getString(R.string.text_days, dataList?.get(position)?.days.toString())
            } else {
                holder.tvDays.visibility = View.GONE
            }
        } else {
            holder.tvDays.visibility = View.GONE
        }
        val layoutParams = holder.imageViewSource.layoutParams
        // Items missing either image dimension, or taller than wide, keep the tall box; others get
        // a 146:175 box. With itemWidth 510 a landscape image is 510 x 425 (74460 / 175,
        // truncated).
        if (dataList?.get(position)?.imageHeight == null || dataList?.get(position)?.imageWidth == null || dataList!![position].imageHeight!! > dataList!![position].imageWidth!!) {
            layoutParams.width = itemWidth
            layoutParams.height = itemHeight
        } else {// height<=width
            layoutParams.width = itemWidth
            layoutParams.height = (itemWidth * 146 / 175)
        }
        // The activity badge and its label show only for status 1 on type "1" items.
        if (dataList?.get(position)?.status == 1 && dataList?.get(position)?.type == "1") {
            holder.imageViewActivity.visibility = View.VISIBLE
            holder.tvActivity.visibility = View.VISIBLE
        } else {
            holder.imageViewActivity.visibility = View.GONE
            holder.tvActivity.visibility = View.GONE
        }
        holder.imageViewSource.layoutParams = layoutParams
        holder.imageViewSource.setOnClickListener {
            MmkvStore.putString(
                "key_detail_item",
                JsonUtils.toJson(dataList?.get(position) ?: "")
            )
            // Types "1", "2" and "3" pick a group, plan or travels base URL; any other type gives
            // an empty base, so only the id is passed on.
            val path = when(dataList?.get(position)?.type ?: ""){
                "1"->{
                    H5Urls.groupInfoUrl
                }
                "2"->{
                    H5Urls.planInfoUrl
                }
                "3"->{
                    H5Urls.travelsCoverUrl
                }
                else ->{""}
            }
            ARouter.getInstance().build("/webview/main")
                .withString(
                    "COM_URL",
                    path+(dataList?.get(position)?.id ?: "")
                )
                .navigation()
        }

        // 加载顶部圆角图片
        holder.itemView.context.let { context ->
            ImageLoader.loadRoundedImageWithOptions(
                context,
                holder.imageViewSource,
                dataList?.get(position)?.url ?: "",
                16,
                RoundedCenterTransformation.CornerType.TOP
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_image, parent, false)
        // Sizes are computed only while itemWidth is still 0, i.e. on the first inflation. With a
        // 1080 px screen and 20dp at 60 px, the width is (1080 - 60) / 2 = 510 and the tall height
        // 510 * 225 / 175 = 655.
        if (this.itemWidth == 0) {
            mContext = parent.context
            val imageWidth = (ScreenUtils.getScreenWidth(parent.context) - DeviceUtils.dpToPx(20)) / 2
            this.itemWidth = imageWidth
            this.itemHeight = (imageWidth * 225 / 175)
        }
        return ImageViewHolder(view)
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvActivity = itemView.findViewById<TextView>(R.id.tv_activity)
        val imageViewActivity = itemView.findViewById<ImageView>(R.id.imageview_activity)
        val tvContent = itemView.findViewById<TextView>(R.id.tvContent)
        val tvCity = itemView.findViewById<TextView>(R.id.tv_city)
        val tvDays = itemView.findViewById<TextView>(R.id.tv_days)
        val imageViewSource = itemView.findViewById<ImageView>(R.id.imageViewSource)
        val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.root)
    }
}
