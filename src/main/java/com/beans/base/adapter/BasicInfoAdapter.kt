/*
 * A grid adapter that shows strings as text cells and keeps one highlighted cell. The selection is
 * tracked in two ways. selectedPosition decides the styling each time a row is bound, while
 * selectedView points at the highlighted TextView so that a click can restyle the old cell without
 * a rebind. A click updates both, shows a toast with the text, and reports the position and text
 * to the listener. The context used for colors is captured in onCreateViewHolder, which
 * RecyclerView calls before any bind.
 */
package com.beans.base.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beans.base.listener.ItemSelectListener
import com.beans.zijia.R
import com.hjq.toast.ToastUtils

class BasicInfoAdapter(val items: List<String>, val selectedIndex: Int, val listener: ItemSelectListener) :
    RecyclerView.Adapter<BasicInfoAdapter.GridViewHolder>() {

    /**
     * Rows are counted and bound from displayItems: items until setData replaces it.
     */
    private var displayItems: List<String> = items // 当前显示的项数据

    private var context: Context? = null

    private var selectedView: TextView? = null
    /**
     * Starts from the constructor's selectedIndex; a value outside 0 until the item count, such as
     * -1, leaves no cell highlighted at first.
     */
    private var selectedPosition: Int = selectedIndex

    override fun onBindViewHolder(holder: GridViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.textView.text = displayItems[position]
        // 判定是否选中项
        if (selectedPosition == position) {
            holder.textView.setBackgroundResource(R.drawable.bg_recruit_green)
            holder.textView.setTextColor(
                context!!.resources.getColor(
                    R.color.select_color_green,
                    null
                )
            )
            // Remembers the bound selected cell so that the next click can reset it.
            selectedView = holder.textView
        } else {
            // A recycled view may still show the selected style.
            holder.textView.setBackgroundResource(R.drawable.bg_recruit_gray)
            holder.textView.setTextColor(context!!.resources.getColor(R.color.right_text_color, null))
        }
        // 点击切换选中项
        holder.textView.setOnClickListener {
            // Uses the position captured at bind time, not the holder's current adapter position.
            selectedPosition = position // 更新选中位置
            ToastUtils.show("点击: ${displayItems[position]}") // 显示点击项
            // 更新背景色和字体颜色
            it.setBackgroundResource(R.drawable.bg_recruit_green)
            holder.textView.setTextColor(
                context!!.resources.getColor(
                    R.color.select_color_green, null
                )
            )
            // Only a different previous cell is reset; clicking the same cell again leaves it
            // green.
            if (selectedView != null && selectedView !== holder.textView) {
                selectedView!!.setBackgroundResource(R.drawable.bg_recruit_gray)
                selectedView!!.setTextColor(context!!.resources.getColor(R.color.right_text_color, null))
            }
            selectedView = holder.textView
            this.listener.onItemSelected(position,  displayItems[position])
        }
    }

    override fun getItemCount(): Int {
        return displayItems.size
    }

    fun setData(data: List<String>) {
        // No notify call here; the caller must refresh the list, as BasicInfoDialog.setData does.
        displayItems = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        // Kept from the first parent seen; later parents are not consulted.
        if (context == null) {
            context = parent.context
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.re_layout_bottom_item, parent, false)
        return GridViewHolder(view)
    }

    inner class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tvContent)
    }
}
