/*
 * Shows a list of sub-subject names as tappable text cells and keeps one position highlighted
 * green while the rest are gray. Binding paints each cell from currentPosition and remembers the
 * highlighted TextView in selectedView. A click then moves currentPosition, paints the clicked
 * cell green, repaints the remembered cell gray and reports the position to the ItemStateCallback.
 * The context is captured when the first holder is created and is then used for every color
 * lookup.
 */
package com.beans.recommand.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beans.recommand.R
import app.itinerary.callback.ItemStateCallback
import com.beans.recommand.bean.SubSubjectContentBean

class SubjectInfoAdapter(
    val data: ArrayList<SubSubjectContentBean>,
    val selectedPosition: Int,
    val listener: ItemStateCallback
) : RecyclerView.Adapter<SubjectInfoAdapter.GridViewHolder>() {

    /**
     * The TextView last painted as selected, kept so that a click can turn it gray directly
     * without rebinding the list.
     */
    private var selectedView: TextView? = null
    /**
     * Taken from the first parent in onCreateViewHolder; onBindViewHolder dereferences it with !!,
     * which relies on a holder being created before any bind.
     */
    private var context: Context? = null;
    /**
     * Supplies the names that are shown; it starts as the constructor list and setDisplayData
     * replaces it without notifying the adapter.
     */
    private var displayData: ArrayList<SubSubjectContentBean> = data;

    // Position of the currently highlighted item
    private var currentPosition: Int = selectedPosition

    inner class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tvContent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        if (context == null) {
            this.context = parent.context
        }
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.re_layout_bottom_item, parent, false)
        return GridViewHolder(view)
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        holder.textView.text = displayData[position].name

        // 初始化选中状态
        if (currentPosition == position) {
            holder.textView.setBackgroundResource(R.drawable.bg_recruit_green)
            holder.textView.setTextColor(context!!.resources.getColor(R.color.select_color_green, null))
            // Recorded so that the next click can revert this cell to gray.
            selectedView = holder.textView
        } else {
            // A reused view may still be painted as the selected row.
            holder.textView.setBackgroundResource(R.drawable.bg_recruit_gray)
            holder.textView.setTextColor(context!!.resources.getColor(R.color.right_text_color, null))
        }

        holder.textView.setOnClickListener {
            // Uses the position captured at bind time.
            currentPosition = position
            it.setBackgroundResource(R.drawable.bg_recruit_green)
            holder.textView.setTextColor(context!!.resources.getColor(R.color.select_color_green, null))

            // Repaints only a different view, because tapping the selected cell again would
            // otherwise undo the green that was just applied.
            selectedView?.takeIf { view -> view !== holder.textView }?.let { otherView ->
                otherView.setBackgroundResource(R.drawable.bg_recruit_gray)
                otherView.setTextColor(context!!.resources.getColor(R.color.right_text_color, null))
            }
            selectedView = holder.textView;
            listener.onStateChanged(position)
        }
    }

    override fun getItemCount() = data.size

    fun setDisplayData(data: ArrayList<SubSubjectContentBean>) {
        this.displayData = data;
    }
}
