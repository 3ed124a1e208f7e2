/*
 * Lists map POI search results and colors the search keyword inside each title. Tapping a row
 * copies that POI's title, the address shown on screen and its coordinates into the shared
 * ItineraryDraft venue, then reports the row position to the listener. Data arrives only through
 * updateData, which strips the city name out of the keyword with trimCityName and then refreshes
 * the list. updateData must run before the list is counted or bound, because poiItems is lateinit
 * and keyword is forced non-null.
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
import com.amap.api.services.core.PoiItem
import com.beans.recommand.bean.VenueDTO
import app.itinerary.callback.ItemActionListener
import com.beans.zijia.R
import app.util.ItineraryDraft

class PoiListAdapter(
    val data: List<String>,
    val listener: ItemActionListener
) :
    RecyclerView.Adapter<PoiListAdapter.ListViewHolder>() {
    /**
     * Holds the list passed in by updateData, not a copy, so later changes by the caller show up
     * on the next bind.
     */
    private lateinit var poiItems: ArrayList<PoiItem>
    /**
     * After updateData this holds the trimmed keyword, which is what highlightKeyword searches
     * for.
     */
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
            // Creates an empty venue when the draft has none, so the writes below are not dropped
            // by the ?. chain. If getInstance or getDraft returns null, every write is skipped
            // silently.
            if (ItineraryDraft.getInstance()?.getDraft()?.venue == null) {
                ItineraryDraft.getInstance()?.getDraft()?.venue = VenueDTO()
            }
            ItineraryDraft.getInstance()?.getDraft()?.venue?.name = poiItems[position].title
            // Copies the combined text shown in the row (area name plus snippet), not the raw
            // snippet.
            ItineraryDraft.getInstance()?.getDraft()?.venue?.address =
                holder.addressView.text.toString()
            ItineraryDraft.getInstance()?.getDraft()?.venue?.latitude =
                poiItems[position].latLonPoint.latitude
            ItineraryDraft.getInstance()?.getDraft()?.venue?.longitude =
                poiItems[position].latLonPoint.longitude
            // Runs only after the venue fields are written, so the listener sees the updated
            // draft.
            listener.onItemRemoved(position)
        }

        var subTitle = poiItems[position].adName
        var address = poiItems[position].snippet
        var title = poiItems[position].title

        //区域名与地址不同时拼接完整地址
        holder.addressView.text = subTitle
        // With adName "X" and snippet "Y", the row shows "XY" with no separator. When both are the
        // same, the row shows the name once.
        if (subTitle.toString() != address.toString()) {
            holder.addressView.text = subTitle + address
        }

        // Falls back to the plain title when the trimmed keyword does not appear in it.
        var spannabletitle = highlightKeyword(keyword!!, title)
        if (spannabletitle == null) {
            holder.titleView.text = poiItems[position].title
        } else {
            holder.titleView.text = spannabletitle
        }
    }

    override fun getItemCount(): Int {
        return poiItems.size
    }

    // 对外提供更新数据的⽅法
    fun updateData(keyword: String, data: ArrayList<PoiItem>) {
        // The keyword must be stored before trimCityName runs, because trimCityName edits this
        // field in place.
        this.keyword = keyword
        this.poiItems = data
        trimCityName()
        // The refresh happens after trimming, so every bind uses the trimmed keyword.
        notifyDataSetChanged()
    }

    /**
     * Uses only the first item's cityName. Example: keyword "北京故宫" with city "北京市" fails, then the
     * shortened "北京" matches, so keyword becomes "故宫". The city name is taken out where it is
     * found.
     */
    private fun trimCityName() {
        // An empty result list leaves the keyword as it was.
        if (poiItems.size == 0) {
            return
        }
        var cityName = poiItems[0].cityName
        if (keyword!!.contains(cityName)) {
            // replaceFirst removes only the first occurrence of the city name.
            keyword = keyword!!.replaceFirst(cityName, "")
        } else {
            cityName = cityName.substring(0, cityName.length - 1)
            if (keyword!!.contains(cityName)) {
                keyword = keyword!!.replaceFirst(cityName, "")
            }
        }
    }

    private fun highlightKeyword(keyword: String, text: String): SpannableStringBuilder? {


        val spannable = SpannableStringBuilder(text)
        // Only the first match is colored. For title "故宫博物院" and keyword "故宫", the span covers
        // indices 0 to 2. If trimming emptied the keyword, indexOf returns 0 and the span has zero
        // length, so nothing is colored.
        val keywordStartIndex = text.indexOf(keyword)
        if (keywordStartIndex < 0) {
            return null
        }
        val keywordEndIndex = keywordStartIndex + keyword.length
        val colorSpan = ForegroundColorSpan(context.getColor(R.color.select_color_green))
        // Because the end is inclusive, text inserted at the span's end would also take the color.
        // The row text is replaced as a whole, so this has no visible effect here.
        spannable.setSpan(
            colorSpan,
            keywordStartIndex,
            keywordEndIndex,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return spannable
    }
}
