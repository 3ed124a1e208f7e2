/*
 * Searches points of interest by keyword through the AMap search service and lists them in a
 * RecyclerView. setupViews wires the adapter, an empty list and the keyboard search action.
 * Pressing search calls search, which clears the list and sends one asynchronous query; when the
 * callback returns, it fills the list or shows the empty view.
 */
package com.beans.recommand.ui

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.beans.base.ui.BaseActivity
import com.beans.recommand.R
import com.beans.recommand.adapter.PoiListAdapter
import com.beans.recommand.databinding.ReLayoutPoiKeywordSearchBinding
import com.hjq.toast.ToastUtils
import app.itinerary.callback.ItemActionListener
import app.util.KeyboardUtils

@Route(path = "/recommand/keyword/search")
class PoiKeywordSearchActivity : BaseActivity() {
    lateinit var binding: ReLayoutPoiKeywordSearchBinding
    lateinit var poiListAdapter: PoiListAdapter
    /**
     * Replaced rather than mutated: a fresh empty list is set before each request, and the result
     * list replaces it on success.
     */
    lateinit var poiItems: java.util.ArrayList<PoiItem>
    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.re_layout_poi_keyword_search)
        setupViews()
    }

    private fun search(keyword: String?) {
        // A blank or null keyword only raises a toast, with no request, loading indicator or list
        // change.
        if (keyword.isNullOrEmpty()) {
            ToastUtils.show("请输入搜索关键字")
        } else {
            showLoading()
            KeyboardUtils.hideKeyboard(this)
            // Clearing the list first makes old results disappear while the new request is
            // pending.
            poiItems = arrayListOf()
            poiListAdapter.updateData(binding.etSearch.text.toString(), poiItems)
            val query = PoiSearch.Query(keyword, "", null)
            // Only the first page of at most 20 results is requested, without distance sorting.
            query.setPageSize(20)
            query.pageNum = 1
            query.setDistanceSort(false)
            val poiSearch = PoiSearch(this, query)
            poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiItemSearched(item: PoiItem?, resultCode: Int) {

                }

                override fun onPoiSearched(poiResult: PoiResult?, resultCode: Int) {
                    // Loading is hidden on every callback, whatever the result code, before the
                    // list or the empty view is updated.
                    hideLoading()
                    if ((poiResult?.pois?.size ?: 0) > 0) {
                        poiItems = poiResult?.pois!!
                        poiListAdapter.updateData(binding.etSearch.text.toString(), poiItems)
                        findViewById<LinearLayout>(R.id.layout_search_empty).visibility = View.INVISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.layout_search_empty).visibility = View.VISIBLE
                    }
                }
            })
            poiSearch.searchPOIAsyn()
        }
    }

    private fun setupViews() {
        // The adapter's removal callback closes the screen; change and selection callbacks do
        // nothing.
        poiListAdapter = PoiListAdapter(arrayListOf(), object : ItemActionListener {
            override fun onItemRemoved(position: Int) {
                finish();
            }

            override fun onItemChanged(position: Int, title: String) {

            }

            override fun onItemSelected(position: Int) {

            }
        })

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        binding.recyclerViewPoi.layoutManager = layoutManager
        binding.recyclerViewPoi.adapter = poiListAdapter

        poiItems = arrayListOf()
        poiListAdapter.updateData(binding.etSearch.text.toString(), poiItems)
        binding.etSearch.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.etSearch.text.toString())
            }
            // Returning false leaves the action unconsumed, so the system's default editor
            // handling still runs.
            false
        }
        binding.tvCancel.setOnClickListener { finish() }

    }
}
