/*
 * Lists scenic-spot search results, taking each row's title and address from the item's poiBase
 * and coloring the search keyword in the title. Tapping a row only reports its position to the
 * listener and changes no shared state. updateData stores the keyword and the list, strips the
 * first item's city name from the keyword, then refreshes. updateData must be called before the
 * list is counted or bound.
 */
package com.beans.recommand.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.beans.recommand.bean.PoiScenicContentBean
import app.itinerary.callback.ItemActionListener
import com.beans.zijia.R

class PoiScenicListAdapter (
    val data: List<String>,
    val listener: ItemActionListener
) :
    RecyclerView.Adapter<PoiScenicListAdapter.ListViewHolder>() {
    /**
     * Holds the caller's list, not a copy, and is read again on every bind.
     */
    private lateinit var poiItems: ArrayList<PoiScenicContentBean>
    private var keyword: String? = null
    /**
     * Taken from the parent in onCreateViewHolder and used only to resolve the highlight color.
     */
    private lateinit var context: Context

    inner class ListViewHolder(@NonNull itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val layoutItem: ConstraintLayout = itemView.findViewById(R.id.layout_item)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val addressView: TextView = itemView.findViewById(R.id.tv_address)

    }

    // 创建ViewHolder，加载子项布局
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.re_layout_poi_list_item, parent, false)
        return ListViewHolder(view)
    }

    // 为子项设置数据
    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {

        holder.layoutItem.setOnClickListener {
            listener.onItemRemoved(position)
        }
        val poiBase = poiItems[position].poiBase
        var title = poiBase?.nameFull
        // A null poiBase or null address leaves the row's address empty.
        holder.addressView.text = poiItems[position].poiBase?.address
        // Every bound item needs a non-null poiBase.nameFull, or the forced non-null call throws.
        // The keyword here is the trimmed one from updateData.
        val spannabletitle = highlightKeyword(keyword!!, title!!)
        if (spannabletitle == null) {
            holder.titleView.text = title
        } else {
            holder.titleView.text = spannabletitle
        }
    }

    override fun getItemCount(): Int {
        return poiItems.size
    }

    // 对外提供更新数据的⽅法
    fun updateData(keyword: String, data: ArrayList<PoiScenicContentBean>) {
        // Set before trimCityName, because trimCityName rewrites this field.
        this.keyword = keyword
        this.poiItems = data
        trimCityName()
        notifyDataSetChanged()
    }

    /**
     * Uses the first item's city, first in full, then without its last character. The keyword
     * loses that name where it is found.
     */
    private fun trimCityName() {
        if (poiItems.size == 0) {
            return
        }
       val poiBase = poiItems[0].poiBase
        // If the first item has no poiBase or cityName, the method returns early and the keyword
        // stays untouched.
        var cityName = poiBase?.cityName?:return
        if (keyword!!.contains(cityName)) {
            keyword = keyword!!.replaceFirst(cityName, "")
        } else {
            // Retries without the last character, for a keyword that names the city without its
            // suffix.
            cityName = cityName.substring(0, cityName.length - 1)
            if (keyword!!.contains(cityName)) {
                keyword = keyword!!.replaceFirst(cityName, "")
            }
        }
    }

    private fun highlightKeyword(keyword: String, text: String): SpannableStringBuilder? {
        val spannable = SpannableStringBuilder(text)
        // Only the first occurrence is colored. A keyword emptied by trimming gives index 0 and a
        // zero-length span, so nothing shows.
        val keywordStartIndex = text.indexOf(keyword)
        if (keywordStartIndex < 0) {
            return null
        }
        val keywordEndIndex = keywordStartIndex + keyword.length
        val colorSpan = ForegroundColorSpan(context.getColor(R.color.select_color_green))
        spannable.setSpan(
            colorSpan,
            keywordStartIndex,
            keywordEndIndex,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return spannable
    }
}
