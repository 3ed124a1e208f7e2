/*
 * Lists point-of-interest search results vertically and hands a tapped result back to the rest of
 * the app. A host calls buildRequest to fill in the query, runs it elsewhere, and passes the
 * returned list to showResults, which replaces the list that the adapter's tap callback reads. A
 * tap stores that entry in ScenicHolder, posts its full name on the event bus, and calls the
 * GoBackListener, so setGoBackListener must run before the first tap.
 */
package com.beans.recommand.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beans.base.ui.BaseDataBindingFragment
import com.beans.recommand.adapter.PoiScenicListAdapter
import com.beans.recommand.bean.PoiScenicContentBean
import com.beans.recommand.bean.RequestPoiScenicCodeDto
import com.beans.recommand.databinding.RePoiSearchFragmentBinding
import com.beans.recommand.R
import app.itinerary.callback.ItemActionListener
import app.util.ScenicHolder
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path ="/recommand/poi/search/fragment")
class PoiSearchFragment : BaseDataBindingFragment<RePoiSearchFragmentBinding>() {

    private var page: Int = 0
    private lateinit var adapter: PoiScenicListAdapter
    /**
     * Created once with page 0 and size 20; buildRequest changes and returns this same object on
     * every call.
     */
    private var request: RequestPoiScenicCodeDto = RequestPoiScenicCodeDto(page, 20)
    private lateinit var data: ArrayList<PoiScenicContentBean>
    private lateinit var listener: GoBackListener
    private var dayIndex = 0

    override fun initView() {
        val titleList = ArrayList<String>()
        adapter = PoiScenicListAdapter(titleList, object : ItemActionListener {
            override fun onItemSelected(position: Int) {
            }
            override fun onItemRemoved(position: Int) {
                ScenicHolder.scenicContent = data[position]
                LiveEventBus
                    .get<String>("update_view_after_search_scenic_message")
                    .post(data[position].poiBase?.nameFull)
                listener.goBack()
            }

            override fun onItemChanged(position: Int, title: String) {
            }
        })
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.adapter = adapter

        // Initialized empty here because the tap callback reads data; showResults later replaces
        // it.
        data = ArrayList()
        adapter.updateData("", data)
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.re_poi_search_fragment
    }

    fun buildRequest(keyword: String): RequestPoiScenicCodeDto {
        request.poiName = keyword
        // The page's "index" (0..3 = 景点/美食/购物/酒店) picks the place kind, sent as the label: the poiType of that kind.
        request.labelId = arrayOf("1", "3", "7", "2")[arguments?.getInt("index") ?: 0]
        return request
    }

    fun showResults(keyword: String, data: ArrayList<PoiScenicContentBean>) {
        // Requires initView to have run first, since adapter is lateinit.
        this.data = data
        adapter.updateData(keyword, this.data)
    }

    fun setDayIndex(dayIndex: Int) {
        this.dayIndex = dayIndex
    }

    fun setGoBackListener(listener: GoBackListener) {
        this.listener = listener
    }

    interface GoBackListener {
        fun goBack()
    }
}
