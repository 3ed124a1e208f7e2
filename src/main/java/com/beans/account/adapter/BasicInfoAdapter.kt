/*
 * Shows a grid of text options in which exactly one entry is drawn as selected. A tap styles the
 * new entry green and the previous one gray. The adapter keeps the selected index and the view
 * that shows it. onCreateViewHolder stores the first parent context, and the bind and click code
 * use it for color lookups. Each tap reports its index and text through the ResultCallback.
 */
package com.beans.account.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.beans.zijia.R
import app.binding.ResultCallback

class BasicInfoAdapter(val data: List<String>, val columnCount: Int, val  itemListener:ResultCallback) :
    RecyclerView.Adapter<BasicInfoAdapter.GridViewHolder>() {

    /**
     * Starts at columnCount, so before any tap the entry at that index is drawn selected; with 3
     * columns that is the fourth item, the first one in the second row.
     */
    private var selectedPosition: Int = columnCount
    /**
     * Remembers the view that is styled as selected, so the next tap can turn it gray.
     */
    private var selectedView : TextView? = null

    private var items: List<String> = data
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the backing list without notifying the RecyclerView; any refresh is left to the
     * caller.
     */
    fun setData(newData: List<String>) {
        items = newData
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        holder.textView.text = items[position]

        if (selectedPosition==position) {
            holder.textView.setBackgroundResource(R.drawable.bg_recruit_green)
            holder.textView.setTextColor(
                context!!.resources
                    .getColor(R.color.select_color_green, null)
            )
            selectedView=holder.textView
        }

        // 设置点击事件监听器
        holder.textView.setOnClickListener { view ->
            selectedPosition = position
            // The order matters: the tapped row turns green, the old selected view turns gray, and
            // then this view becomes the remembered one before the callback fires.
            ToastUtils.show("点击: ${items[position]}")
            view.setBackgroundResource(R.drawable.bg_recruit_green)
            holder.textView.setTextColor(context!!.resources.getColor(R.color.select_color_green, null))
            selectedView?.apply {
                setBackgroundResource(R.drawable.bg_recruit_gray)
                setTextColor(this@BasicInfoAdapter.context!!.resources.getColor(R.color.right_text_color, null))
            }
            selectedView = holder.textView

            itemListener.onResult(position,items[position])
        }

    }

    /**
     * Set from the first parent seen and then kept. The color lookups dereference it, and
     * RecyclerView always creates a holder before binding it.
     */
    private var context: Context?=null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        if (context==null){
            context=parent.context
        }
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.re_layout_bottom_item, parent, false)
        return GridViewHolder(layout)
    }

    inner class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tvContent)
    }
}
