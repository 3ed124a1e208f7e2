/*
 * Binds editable fee rows, each with a type label, an amount, a description and an
 * average/not-average choice, and writes user edits straight back into the list passed to
 * updateFeeItems. updateFeeItems must be called before the list is laid out, because mData is
 * lateinit. Amount edits notify the optional PriceChangeListener so the caller can recompute
 * totals. Taps on the type area and the delete icon forward the bound position to the
 * ItemActionListener. A type tap also remembers that row's label so that setPriceValueDelayed can
 * write a new value into it 200 ms later.
 */
package com.beans.recommand.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.beans.recommand.R
import app.itinerary.callback.ItemActionListener
import com.beans.recommand.bean.ActivityFeeItemDTO
import com.hjq.toast.ToastUtils

class TripPriceAdapter(val listener: ItemActionListener) :
    RecyclerView.Adapter<TripPriceAdapter.ListViewHolder>() {

    /**
     * Label of the row whose type area was tapped last; it stays null until the first tap, and
     * until then setPriceValueDelayed does nothing.
     */
    private var priceValueView: TextView? = null

    interface PriceChangeListener {
        fun onPriceChanged();
    }

    /**
     * Optional; it is set through setPriceChangeListener and only amount edits trigger it.
     */
    private var priceChangeListener: PriceChangeListener? = null;

    /**
     * getItemCount reads this directly, so it throws if it runs before updateFeeItems.
     */
    private lateinit var mData: ArrayList<ActivityFeeItemDTO>

    private lateinit var mContext: Context;

    inner class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeLayout: ConstraintLayout = itemView.findViewById(R.id.layout_price_type)
        val scrollView: HorizontalScrollView = itemView.findViewById(R.id.layout_horizontalscrollview);
        val typeValue: TextView = itemView.findViewById(R.id.tv_price_type_value);
        val priceInput: EditText = itemView.findViewById(R.id.et_price);
        val explainInput: EditText = itemView.findViewById(R.id.et_price_explain);
        val deleteButton: ImageView = itemView.findViewById(R.id.imageview_delete);
        val averageButton: RadioButton = itemView.findViewById(R.id.price_average);
        val notAverageButton: RadioButton = itemView.findViewById(R.id.price_not_average);
    }

    private var holder: ListViewHolder? = null;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {

        this.mContext = parent.context;

        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.re_trip_price_list_item, parent, false)
        return ListViewHolder(view);
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.typeValue.text = mData[position].feeType

        // Amounts at or below 0 are not written into the field, so a zero amount shows no "0.0"
        // text.
        if (mData[position].amount > 0f) {
            holder.priceInput.text =
                Editable.Factory.getInstance().newEditable(mData[position].amount.toString())
        } else holder.priceInput.text = null

        // A value of 1 checks "average"; any other value checks "not average".
        if (mData[position].isAllApart == 1) {
            holder.averageButton.isChecked = true
            holder.notAverageButton.isChecked = false
        } else {
            holder.averageButton.isChecked = false
            holder.notAverageButton.isChecked = true
        }

        // When the description is null, the field is left untouched.
        mData[position].description?.let {
            holder.explainInput.text = Editable.Factory.getInstance().newEditable(it)
        }

        holder.priceInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Text such as "1.5" stores 1.5f, while text that Float parsing rejects falls into
                // the catch, which keeps the old amount, shows a toast and skips the listener.
                try {
                    s.toString().let {
                        // Clearing the field stores 0, which the next bind shows as an empty
                        // field.
                        if (it.isEmpty()) {
                            // adapterPosition is used so the write goes to the row's current index
                            // rather than the position captured when it was bound.
                            mData[holder.adapterPosition].amount = 0.0f;
                        } else {
                            mData[holder.adapterPosition].amount = it.toFloat();
                        }
                    }
                    priceChangeListener?.onPriceChanged();
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show(mContext.getString(R.string.please_edit_price))
                }
            }
        })

        holder.explainInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Stored on every change, so clearing the field stores an empty string.
                mData[holder.adapterPosition].description = s.toString();
            }

        })

        // Only the transition to checked writes a value, so each toggle between the pair sets
        // isAllApart exactly once.
        holder.averageButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mData[holder.adapterPosition].isAllApart = 1;
            }
        }

        holder.notAverageButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mData[holder.adapterPosition].isAllApart = 0;
            }
        }

        holder.typeLayout.setOnClickListener {
            "onBindViewHolder() ${mData[position]}"
            // Remembered so that a value chosen later can be written into this row's label.
            priceValueView =
                holder.typeLayout.findViewById<TextView>(R.id.tv_price_type_value);
            // Reports the position captured at bind time.
            listener.onItemRemoved(position);
        }

        holder.deleteButton.setOnClickListener {
            // Resets the row's horizontal scroll to the start before the position is reported.
            holder.scrollView.scrollTo(0, 0);
            listener.onItemSelected(position);
        }

    }

    override fun getItemCount(): Int {
        return mData.size;
    }

    fun setPriceChangeListener(listener: PriceChangeListener) {
        this@TripPriceAdapter.priceChangeListener = listener
    }

    fun updateFeeItems(data: ArrayList<ActivityFeeItemDTO>) {
        // Keeps the caller's list object itself, so edits made in the rows are visible through
        // that same list.
        this@TripPriceAdapter.mData = data;
        this@TripPriceAdapter.notifyDataSetChanged();
    }

    fun setPriceValueDelayed(value: String) {
        this@TripPriceAdapter.priceValueView?.let {
            // The field is read again when the runnable runs, so after the 200 ms delay the value
            // goes to whichever label was tapped last.
            it.postDelayed(object : Runnable {
                override fun run() {
                    this@TripPriceAdapter.priceValueView?.let {
                        it.text = value
                    }
                }
            }, 200L)
        }
    }

}
