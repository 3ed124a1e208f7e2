/*
 * Shows interest tags as a RecyclerView list where each tap toggles a tag in or out of a selection
 * that is matched by id and written back to AccountCache.favorites after each add or remove. Two
 * lists feed it: data is the full set that the bulk actions walk, and displayData starts as a copy
 * of it, can be replaced by setDisplayData, and alone drives item count and binding. The bulk
 * actions change the selection, refresh rows and then report position 0 with the first displayed
 * name to the ResultCallback, while a tap reports its own position and name. Binding reads colors
 * from the Context kept at the first onCreateViewHolder, so a holder must be created before any
 * bind.
 */
package com.beans.account.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.beans.account.R
import app.binding.ResultCallback
import account.helper.AccountCache
import app.base.util.DeviceUtils
import com.beans.account.bean.FavoriteInfoBean

/**
 * 我的兴趣适配器
 */
class MyFavoriteAdapter(
    val data: ArrayList<FavoriteInfoBean>,
    val limit: Int,
    val listener: ResultCallback
) : RecyclerView.Adapter<MyFavoriteAdapter.GridViewHolder>() {

    /**
     * Selection is matched by id, and every add or remove is written back to
     * AccountCache.favorites.
     */
    private var selectedItems: ArrayList<FavoriteInfoBean> = AccountCache.favorites
    /**
     * Null until the first onCreateViewHolder; binding and the click handler dereference it with
     * !!, relying on RecyclerView creating a holder before binding it.
     */
    private var context: Context? = null

    /**
     * Shallow copy of data, so replacing it through setDisplayData leaves data, which the bulk
     * actions walk, unchanged; the cast is unchecked.
     */
    private var displayData: ArrayList<FavoriteInfoBean> = data.clone() as ArrayList<FavoriteInfoBean>

    inner class GridViewHolder constructor(@NonNull itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        // This one TextView carries the name, the padding, and the background and text color that
        // mark selection.
        val textView: TextView = itemView.findViewById(R.id.tvContent)

    }

    /**
     * 判断当前item是否被选中
     */
    private fun isSelected(bean: FavoriteInfoBean): Boolean {
        // Linear scan comparing ids only, so a different bean object with the same id counts as
        // selected; an empty selection returns false.
        if (selectedItems.isNotEmpty()) {
            for (i in 0 until selectedItems.size) {
                if (bean.id.equals(selectedItems[i].id)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 添加选中数据
     */
    private fun addSelected(bean: FavoriteInfoBean) {
        // The id check keeps an interest from being stored twice through this path; an id already
        // present leaves the list and the cache untouched.
        val selected = isSelected(bean)
        if (!selected) {
            selectedItems.add(bean)
            AccountCache.favorites = selectedItems
        }
    }

    /**
     * 删除选中数据
     */
    private fun removeSelected(bean: FavoriteInfoBean) {
        if (selectedItems.isNotEmpty()) {
            for (i in 0 until selectedItems.size) {
                if (bean.id.equals(selectedItems[i].id)) {
                    // Removes only the first entry with that id and breaks at once, so the loop
                    // never indexes past the shortened list; no match means no cache write.
                    selectedItems.removeAt(i)
                    AccountCache.favorites = selectedItems
                    break
                }
            }
        }

    }

    /**
     * Clearing first keeps ids unique. Items of data that are not displayed are selected too. With
     * nothing displayed yet the callback gets an empty title.
     */
    internal fun selectAll() {
        selectedItems.clear()
        for (i in 0 until data.size) {
            selectedItems.add(data[i])
        }
        notifyDataSetChanged()
        listener.onResult(0, displayData.getOrNull(0)?.interestName ?: "")
    }

    /**
     * Empties the selection list without the assignment back to AccountCache.favorites that adds
     * and removes make, rebinds only the displayed rows, and reports position 0 with the first
     * displayed name, or an empty title when nothing is shown.
     */
    internal fun clearSelected() {
        selectedItems.clear()
        notifyItemRangeChanged(0, displayData.size)
        listener.onResult(0, displayData.getOrNull(0)?.interestName ?: "")
    }

    /**
     * Selects the first limit items of data without clearing the selection; an id already selected
     * is not added again. With limit 3 and 5 items, items 0 to 2 are selected. A limit of zero or
     * less never matches, so all items are selected.
     */
    internal fun selectUpTo() {
        var i = 0
        var limitCount = 0
        while (i < data.size) {
            // The counter rises before the check, so the item that brings limitCount to limit is
            // still added; with limit 1 only data[0] is taken.
            limitCount += 1
            addSelected(data[i])
            if (limitCount == limit) {
                break
            }
            i++
        }
        notifyDataSetChanged()
        listener.onResult(0, displayData.getOrNull(0)?.interestName ?: "")
    }

    /**
     * Inflates a new row each time; only the first parent's Context is kept.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        if (context == null) {
            context = parent.context
        }
        return GridViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.re_layout_my_favorite_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return displayData.size
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        // Every displayed bean must have an interestName; !! throws otherwise.
        val content = displayData[position].interestName!!
        // A name of four or more characters gets 11dp left and top and 9dp right and bottom
        // padding; a three-character name skips this.
        if (content.length > 3) {
            val px1 = DeviceUtils.dpToPx(11)
            val px2 = DeviceUtils.dpToPx(9)
            holder.textView.setPadding(px1, px1, px2, px2)
        }
        holder.textView.text = content
        // Colors come from the selection at bind time, so rows rebound after a bulk action or
        // setDisplayData show the current state.
        if (isSelected(displayData[position])) {
            holder.textView.setBackgroundResource(R.drawable.bg_my_favorite_select)
            holder.textView.setTextColor(context!!.resources.getColor(R.color.select_color_green, null))
        } else {
            holder.textView.setBackgroundResource(R.drawable.bg_my_favorite_unselect)
            holder.textView.setTextColor(context!!.resources.getColor(R.color.right_text_color, null))
        }
        // The tap restyles this view directly instead of notifying the adapter, updates the
        // selection and cache, then reports the position and name captured when the row was bound.
        holder.textView.setOnClickListener {
            if (isSelected(displayData[position])) {
                it.setBackgroundResource(R.drawable.bg_my_favorite_unselect)
                holder.textView.setTextColor(
                    context!!.resources.getColor(
                        R.color.right_text_color,
                        null
                    )
                )
                removeSelected(displayData[position])
            } else {
                it.setBackgroundResource(R.drawable.bg_my_favorite_select)
                holder.textView.setTextColor(
                    context!!.resources.getColor(
                        R.color.select_color_green,
                        null
                    )
                )
                addSelected(displayData[position])
            }
            listener.onResult(position, content)
        }

    }

    /**
     * 设置用于展示的数据
     */
    fun setDisplayData(data: ArrayList<FavoriteInfoBean>) {
        // Keeps the passed list itself, not a copy, and leaves data and the selection alone; a
        // selected id is highlighted again wherever it appears in the new list.
        this.displayData = data
        notifyDataSetChanged()
    }

}
