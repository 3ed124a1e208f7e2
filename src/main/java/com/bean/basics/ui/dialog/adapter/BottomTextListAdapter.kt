/*
 * RecyclerView adapter that shows each item as one text row with a divider, and reports taps to an
 * optional ItemClickListener. Text color, size, per-position colors and the listener are read only
 * in onBindViewHolder, so setters change rows bound afterwards; rows already shown keep their
 * values until rebound.
 */
package com.bean.basics.ui.dialog.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.bean.basics.R
import app.ui.listener.ItemClickListener
import com.contrarywind.interfaces.IPickerViewData

class BottomTextListAdapter(private val items: List<Any>) :
    RecyclerView.Adapter<BottomTextListAdapter.ViewHolder>() {

    @ColorInt
    private var textColor = Color.parseColor("#333333")
    private var textSize = 15f

    /**
     * Keys are adapter positions and values are colors; a null or empty map means every row uses
     * textColor.
     */
    private var colorMap: HashMap<Int, Int>? = null
    private var listener : ItemClickListener?=null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Strings are shown as they are and IPickerViewData items by their picker text; items of
        // any other type set no text.
        when (item) {
            is String -> {
                holder.textView.text = item
            }
            is IPickerViewData -> {
                holder.textView.text = item.pickerViewText
            }
        }
        // Example: with colorMap {0 -> red} and three items, row 0 is red and rows 1 and 2 fall
        // back to textColor.
        holder.textView.setTextColor(
            if (null != colorMap && colorMap!!.isNotEmpty()) {
                colorMap!![position] ?: textColor
            } else {
                textColor
            }
        )
        // The size is applied in sp, so 15f follows the user's font scale.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        // The position is captured at bind time, so the listener receives the index the row had
        // when it was last bound.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(it,position)
        }
        // Only the last row hides its divider, so the list ends without a trailing line.
        if (position == items.size -1){
            holder.divider.visibility = View.GONE
        } else holder.divider.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.basics_recycle_item_dialog_text, parent, false)
        return ViewHolder(view)
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    fun setColorMap(colorMap: HashMap<Int, Int>?) {
        this.colorMap = colorMap
    }


    fun setTextColor(@ColorInt textColor: Int) {
        this.textColor = textColor
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val textView: TextView
        val divider: View

        init {
            textView = itemView.findViewById(R.id.dialog_item_tv)
            divider = itemView.findViewById(R.id.view_divider)
        }
    }
}
