/*
 * Lets the user edit the fee items of the itinerary draft from ItineraryDraft, listing them with
 * an add-item footer and a running total. initViews loads the draft's fee list, creating empty
 * containers when they are missing. When a draft exists, `data` is that same list, so additions,
 * removals and type changes go straight into the draft. The adapter reports price edits through a
 * listener that recomputes the total, and the next button checks every item before routing onward.
 */
package com.beans.recommand.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.base.ui.BaseActivity
import app.base.util.DeviceUtils
import com.beans.recommand.R
import com.beans.recommand.adapter.TripPriceAdapter
import com.beans.recommand.bean.ActivityFeeItemDTO
import com.beans.recommand.bean.ActivityFeeOverviewDTO
import com.beans.recommand.bean.PublishActivityInfo
import app.itinerary.callback.ItemActionListener
import com.beans.recommand.databinding.ReLayoutTripPriceBinding
import app.util.ItineraryDraft
import app.util.KeyboardUtils
import com.beans.recommand.widget.PriceTypeDialog
import com.beans.recommand.widget.PriceTypePickerView
import com.hjq.toast.ToastUtils
import ui.statusbar.StatusBarHelper

@Route(path = "/recommand/trip/price")
class TripPriceActivity : BaseActivity() {

    private lateinit var binding: ReLayoutTripPriceBinding
    private lateinit var adapter: TripPriceAdapter
    private lateinit var footerView: View
    /**
     * When getDraft returns null this is a new list that no other object holds, so edits are not
     * saved anywhere.
     */
    private lateinit var data: ArrayList<ActivityFeeItemDTO>
    /**
     * Rebuilt from zero on each updateTotalPrice call rather than adjusted per change.
     */
    private var totalPrice: Float = 0F
    private var publishInfo: PublishActivityInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.re_layout_trip_price)
        initViews()
        // Must run after initViews, because `data` is lateinit and is only assigned there.
        updateTotalPrice()
    }

    private fun updateTotalPrice() {
        // Sums every amount, for example 120.5 and 30 give 150.5. An empty list leaves 0, which
        // Float.toString renders as "0.0".
        totalPrice = 0F
        if (data.size > 0) {
            for (item in data) {
                totalPrice += item.amount
            }
        }
        binding.tvPriceValue.text = getString(R.string.price_value, totalPrice.toString())
    }

    override fun initStatusBar() {
        StatusBarHelper.setColor(this, Color.WHITE)
        StatusBarHelper.setLightMode(this)
    }

    override fun initData() {
    }

    private fun initViews() {
        publishInfo = ItineraryDraft.getInstance().getDraft()
        findViewById<ImageView>(R.id.imageview_title_back).setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            finish()
        }
        findViewById<TextView>(R.id.tv_title_content).apply {
            text = getString(R.string.price_edit)
        }
        findViewById<TextView>(R.id.tv_title_next).setOnClickListener {
            // Stops at the first item with an empty type or a NaN or non-positive amount, shows a
            // single toast and does not navigate. An empty list passes and navigates.
            for (item in data) {
                if (item.feeType.isNullOrEmpty()) {
                    ToastUtils.show(getString(R.string.please_select_trip_type))
                    return@setOnClickListener
                }
                if (item.amount.isNaN() || item.amount <= 0) {
                    ToastUtils.show(getString(R.string.please_edit_price))
                    return@setOnClickListener
                }
            }

            ARouter.getInstance().build("/recommand/join_team/illustration")
                .navigation(this)
        }

        // make sure the draft has a fee list to edit
        if (publishInfo?.feeInfo == null) {
            publishInfo?.feeInfo = ActivityFeeOverviewDTO()
            publishInfo?.feeInfo?.feeItemList = ArrayList()
        }
        // Covers a feeInfo that already exists but has a null list, which the block above skips.
        if (publishInfo?.feeInfo?.feeItemList == null) {
            publishInfo?.feeInfo?.feeItemList = ArrayList()
        }
        // Falls back to a new list only when publishInfo itself is null.
        data = publishInfo?.feeInfo?.feeItemList ?: ArrayList()

        adapter = TripPriceAdapter(object : ItemActionListener {
            // The adapter reports a tap on the type area as onItemRemoved and the delete button as onItemSelected.
            override fun onItemRemoved(position: Int) {
                PriceTypeDialog.create<String>(
                    supportFragmentManager,
                    object : PriceTypePickerView.PriceTypeSelectListener {
                        override fun onSelected(value: Int, result: String?) {
                            // The picked type is written to the item before the refresh, so the
                            // rebound adapter shows it.
                            data[position].feeType = result

                            binding.recyclerView.adapter = adapter
                            // Posting the work queues it on the view, so it runs after the adapter
                            // reassignment above.
                            binding.recyclerView.post {
                                adapter.updateFeeItems(data)
                                adapter.setPriceValueDelayed(result!!)
                            }
                        }
                    }).showDialog()
            }

            override fun onItemSelected(position: Int) {
                // Removes from `data` first so the notified position matches. The full refresh and
                // the new total wait 300 ms, and until then the total shows the old sum.
                data.removeAt(position)
                adapter.notifyItemRemoved(position)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.postDelayed({
                    adapter.updateFeeItems(data)
                    updateTotalPrice()
                }, 300)
            }

            // Left empty, so title changes reported by the adapter have no effect here.
            override fun onItemChanged(position: Int, title: String) {

            }
        })
        adapter.updateFeeItems(data)
        adapter.setPriceChangeListener(object : TripPriceAdapter.PriceChangeListener {
            override fun onPriceChanged() {
                updateTotalPrice()
            }
        })
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        // Placeholder only, because onCreate calls updateTotalPrice right after initViews returns.
        binding.tvPriceValue.text = getString(R.string.price_value, "0")

        footerView =
            LayoutInflater.from(this)
                .inflate(R.layout.re_trip_price_footer_view, null)
        footerView.setOnClickListener {
            // The new item has an empty type, so the next button rejects it until a type is
            // picked.
            val item = ActivityFeeItemDTO()
            item.feeType = ""
            data.add(item)
            adapter.updateFeeItems(data)
            // Reassigning the adapter makes the list rebuild with the added row.
            binding.recyclerView.adapter = adapter
            KeyboardUtils.hideKeyboard(this)
        }
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Margins of 32 dp on each side, 27 dp on top and 70 dp at the bottom, converted to
        // pixels.
        val leftRightMargin = DeviceUtils.dpToPx(32)
        val topMargin = DeviceUtils.dpToPx(27)
        val bottomMargin = DeviceUtils.dpToPx(70)
        params.leftMargin = leftRightMargin
        params.rightMargin = leftRightMargin
        params.topMargin = topMargin
        params.bottomMargin = bottomMargin
        footerView.layoutParams = params

        // The footer is attached before the adapter is set. notifyDataSetChanged then draws the
        // items and the footer together.
        binding.recyclerView.addFooterView(footerView)
        binding.recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }
}
