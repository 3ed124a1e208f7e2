/*
 * Displays six fixed cells for a numeric code, filling each one from the digits entered so far and
 * blanking the rest. Callers push the whole digit list and its joined value through updateNumbers.
 * That call redraws every cell and fires onComplete when exactly six digits are present.
 */
package com.beans.account.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beans.account.utils.ItemHolder
import com.beans.zijia.R

class KeyboardAdapter(private val listener:KeyboardListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>( ){
    private var numbers = ArrayList<String>()
    /**
     * Passed on to onComplete unchanged; the adapter never rebuilds it from the digit list.
     */
    private var value: String = ""

    private val itemCount = 6

    override fun getItemCount(): Int {
        return itemCount
    }

    /**
     * 更新已输入的数字并刷新显示。
     */
    fun updateNumbers(datas: ArrayList<String>, value: String) {
        numbers = datas
        this.value = value
        notifyDataSetChanged()
        //如果长度已经达到了，外面的回调方法进行校验
        if (itemCount == numbers.size) {
            // Fires on each update that holds exactly six digits, after the redraw has been
            // requested; seven or more never trigger it.
            listener.onComplete(this.value)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {

        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.ac_item_keyboard, parent, false)
        return ItemHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        // With 3 digits, positions 0 to 2 show them and 3 to 5 are set to empty, which also clears
        // text left over in a reused holder.
        if (numbers.size > position) {
            itemView.findViewById<TextView>(
                R.id.tvNumber
            ).text = numbers.get(position)
        } else {
            itemView.findViewById<TextView>(
                R.id.tvNumber
            ).text = ""
        }
    }



    interface KeyboardListener {
        fun onComplete(value: String)
    }
}
