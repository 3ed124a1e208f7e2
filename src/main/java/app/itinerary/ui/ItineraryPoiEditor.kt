/*
 * Edits one day's points of interest in a long-press, drag-to-reorder SwipeRecyclerView, using the
 * PublishActivityInfo given to bind. bind must run first: it creates the adapter, loads day 0 and
 * installs the delete, move and drag-state listeners. dataList is taken from the selected day's
 * dayPoiList. Each swap or delete resets that day's sort through ItineraryDraft and posts
 * "update_scenic_trace_message" on LiveEventBus. refreshDistances cuts the current day's slice out
 * of the shared DistanceCalculator.distanceList and hands it to the adapter.
 */
package app.itinerary.ui

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beans.recommand.R
import app.util.DistanceCalculator
import app.util.ItineraryDraft

import com.beans.recommand.bean.DistanceBean
import com.beans.recommand.bean.PublishActivityInfo
import com.beans.recommand.bean.SaveItineraryPoiDTO
import com.beans.recommand.swaplist.DragTouchAdapter
import com.yanzhenjie.recyclerview.SwipeRecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener

import java.util.Collections

class ItineraryPoiEditor (
    private val context: Context,
    private val recyclerView: SwipeRecyclerView
) {

    /**
     * When null, loadDay falls back to an empty list.
     */
    private var publishInfo: PublishActivityInfo? = null

    private lateinit var adapter: DragTouchAdapter
    private lateinit var dataList: ArrayList<SaveItineraryPoiDTO>
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Zero-based index into dayList; it also selects the offset used by refreshDistances.
     */
    private var currentDay: Int = 0
    /**
     * Set by a move and cleared when the drag returns to idle, so the full refresh runs once per
     * drag rather than once per swap.
     */
    private var dirty: Boolean = false

    /**
     * Reused buffer that refreshDistances clears and refills on every call.
     */
    private val distanceList: ArrayList<DistanceBean> = ArrayList()

    /**
     * Yields 11 numbered titles, because 0..10 includes both ends.
     */
    fun buildSampleTitles() = arrayListOf<String>().also { result ->
        for (i in 0..10) {
            result.add("第${i}个Item")
        }
    }
    fun getContext() = context
    fun getDay() = currentDay
    fun getRecyclerView() = recyclerView

    /**
     * 绑定视图数据
     */
    fun bind(info: PublishActivityInfo?) {
        publishInfo = info

        recyclerView.setLongPressDragEnabled(true)
        // Reordering is by long-press drag only; swipe-to-dismiss is turned off.
        recyclerView.setItemViewSwipeEnabled(false)
        // 布局管理器
        layoutManager = LinearLayoutManager(context)
        // Item内容
        adapter = DragTouchAdapter(context, recyclerView, object: DragTouchAdapter.OnItemDeleteListener {
            override fun onItemDelete(pos: Int) {
                dataList.removeAt(pos)
                adapter.notifyItemRemoved(pos)
                // Captured now because loadDay may change currentDay before the 500 ms task runs.
                val deleteDay = currentDay
                recyclerView.postDelayed({
                    // 数据刷新
                    adapter.notifyDataSetChanged()
                    // The day the delete happened on is renumbered.
                    ItineraryDraft.getInstance().resetPoiSort(deleteDay)
                    // 更新行程规划状态
                    LiveEventBus.get<String>("update_scenic_trace_message").post("update_scenic_trace_message")
                }, 500)
            }
        })
        // 初始化仅做第一天的数据
        loadDay(0)
        //设置布局管理器
        recyclerView.layoutManager = layoutManager
        //设置adapter
        recyclerView.adapter = adapter
        //为适配器设置数据list
        adapter.setItems(dataList)
        //设置 Move 监听器
        recyclerView.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemDismiss(holder: RecyclerView.ViewHolder?) {
                val pos: Int = holder?.adapterPosition ?: -1
                dataList.removeAt(pos)
                adapter.notifyItemRemoved(pos)
            }

            override fun onItemMove(srcHolder: RecyclerView.ViewHolder?, targetHolder: RecyclerView.ViewHolder?): Boolean {
                // Rows of different view types never trade places; returning false refuses the
                // move.
                if (srcHolder?.itemViewType != targetHolder?.itemViewType) {
                    return false
                }

                val srcPosition = srcHolder?.adapterPosition ?: -1
                val targetPosition = targetHolder?.adapterPosition ?: -1

                // Each callback exchanges just the two rows, e.g. source 2 and target 3 swap
                // places.
                Collections.swap(dataList, srcPosition, targetPosition)
                adapter.notifyItemMoved(srcPosition, targetPosition)
                dirty = true

                ItineraryDraft.getInstance().resetPoiSort(currentDay)
                // 更新行程规划状态
                LiveEventBus.get<String>("update_scenic_trace_message").post("update_scenic_trace_message")
                return true
            }

        })
        // 更新不同状态的颜色
        recyclerView.setOnItemStateChangedListener(object : OnItemStateChangedListener {
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                // Any other action state leaves the row's background unchanged.
                when(actionState) {
                    // 拖动的时候的状态
                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        viewHolder?.itemView?.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_pressed))
                    }
                    // 默认的状态
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        viewHolder?.itemView?.let {
                            ViewCompat.setBackground(it, ContextCompat.getDrawable(getContext(), R.drawable.select_white))
                        }
                        // The deferred full refresh runs 500 ms after the drag ends, and only when
                        // a swap happened.
                        if (dirty) {
                            recyclerView.postDelayed({
                                adapter.notifyDataSetChanged()
                            }, 500)
                            dirty = false
                        }
                    }
                }
            }
        })
    }

    private fun updateDistances(distances: ArrayList<DistanceBean>) {
        adapter.setDistances(distances)
    }

    /**
     * Turns off the recycler's drag and the adapter's edit mode together; enableDrag reverses
     * both.
     */
    fun disableDrag() {
        recyclerView.setLongPressDragEnabled(false)
        adapter.setEditable(false)
    }
    fun enableDrag() {
        recyclerView.setLongPressDragEnabled(true)
        adapter.setEditable(true)
    }
    /**
     * Sums the POI counts of the earlier days to find this day's offset. Example: days 0 and 1
     * hold 3 and 4 POIs, so day 2 starts at 7. With 3 POIs, i runs 0..3, so indices 7 to 10 are
     * copied wherever they exist.
     */
    public fun refreshDistances() {
        try {
            if (dataList.size > 0) {
                // 之前各天的景点数量，作为距离列表中的起始偏移
                var count = 0
                for (i in 0 until currentDay) {
                    // A missing day or list counts as 0, while an index past dayList throws into
                    // the catch.
                    count += publishInfo?.itinerary?.dayList?.get(i)?.dayPoiList?.size ?: 0
                }
                distanceList.clear()
                for (i in 0..dataList.size) {
                    if (DistanceCalculator.distanceList.size > count + i) {
                        val item: DistanceBean =
                            DistanceCalculator.distanceList[count + i]
                        distanceList.add(item)
                    }
                }
            } else {
                distanceList.clear()
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs outside the try, so the adapter receives whatever was collected even after an
        // exception.
        updateDistances(distanceList)
    }
    /**
     * Requires bind to have created the adapter first, because adapter is lateinit.
     */
    fun loadDay(day: Int) {
        currentDay = day
        try {
            val dayList = publishInfo?.itinerary?.dayList
            if (dayList != null && dayList.size > 0) {
                // A day index outside dayList throws and ends in the catch with an empty list.
                dataList = publishInfo?.itinerary?.dayList?.get(currentDay)?.dayPoiList ?: arrayListOf()
            } else {
                dataList = arrayListOf()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dataList = arrayListOf()
        }

        adapter.setItems(dataList)
    }
    /**
     * Changes only currentDay; the displayed list stays the same until loadDay runs.
     */
    fun setDay(day: Int) {
        currentDay = day
    }
}
