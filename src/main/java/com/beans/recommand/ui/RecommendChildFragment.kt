/*
 * Fragment that pages through one subject's content. Each load snapshots the page number, asks
 * MapManager for the cached location, builds a request and hands it to the shared MainPageModel,
 * whose callback fills or resets the adapter. pageIndex is the only paging state: loadMore moves
 * it forward, and it moves back when a later page fails.
 */
package com.beans.recommand.ui

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.util.getActivityModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bean.sdk_group.MapManager
import com.beans.base.ui.BaseDataBindingFragment
import com.beans.recommand.adapter.ImageFlowAdapter
import com.beans.recommand.bean.RequestSubjectCodeDto
import com.beans.recommand.bean.SubjectInfoBean
import com.beans.recommand.databinding.ReFirstPageRecommendBinding
import com.beans.recommand.model.MainPageModel
import com.beans.zijia.R

/**
 * One subject tab of the home "recommend" page: a two-column feed of the subject's content.
 * The first page loads when the tab is first resumed; RecommendFragment drives refresh() and
 * loadMore() from its pull-to-refresh layout.
 */
@Route(path = "/recommand/child/recommend")
class RecommendChildFragment : BaseDataBindingFragment<ReFirstPageRecommendBinding>() {

    /**
     * Filled by ARouter injection under the key subInfo; when it is null, type and typeId go into
     * the request as null.
     */
    @Autowired(name = "subInfo")
    @JvmField
    var subInfo: SubjectInfoBean? = null

    // The same activity-scoped model as RecommendFragment's.
    private val viewModel by lazy { getActivityModel(requireActivity(), MainPageModel::class.java) }
    private val adapter = ImageFlowAdapter()
    private var pageIndex = 1
    private var loaded = false

    override fun getFragmentLayoutId(): Int = R.layout.re_first_page_recommend

    override fun initView() {
        mBinding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mBinding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume loads; returning to the tab later keeps what was shown.
        if (!loaded) {
            loaded = true
            refresh()
        }
    }

    fun refresh() {
        pageIndex = 1
        load()
    }

    fun loadMore() {
        pageIndex++
        load()
    }

    private fun load() {
        // Snapshot, because pageIndex can change before the location callback and the result
        // arrive; both the request and the page-1 reset use this value.
        val page = pageIndex
        MapManager.getCacheLocation { location, code ->
            // Without a fix the request goes without a location.
            val request = RequestSubjectCodeDto(subInfo?.type, subInfo?.typeId, page.toString(),
                location.longitude.takeIf { code == 0 }, location.latitude.takeIf { code == 0 })
            loadPage(page, request)
        }
    }

    private fun loadPage(page: Int, request: RequestSubjectCodeDto) {
        // The callback can run after onDestroyView, so it returns early when view is null, before
        // touching mBinding.
        viewModel.getSubjectContent(request) { result ->
            if (view == null) return@getSubjectContent
            // Failure example: loadMore moves 2 to 3, page 3 fails, and pageIndex returns to 2, so
            // the next loadMore asks for 3 again.
            if (result == null) {
                // The failed page can be asked for again; what is shown stays.
                if (page > 1) pageIndex = page - 1
            } else {
                if (page == 1) {
                    adapter.clearData()
                    adapter.notifyDataSetChanged()
                }
                adapter.addData(result.content)
            }
            mBinding.empty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }
}
