/*
 * Shows the signed-in user's collected or liked items in a two-column staggered list with
 * pull-to-refresh and paging, picking the data set from the injected listType (1 for collects,
 * anything else for likes). initView wires the refresh layout, builds the list and adapter, and
 * subscribes to both model streams. Refresh and load-more set the page and call loadData, which
 * asks the model for that page. The observers then reset or extend the local item list and
 * adapter, and toggle the empty view. onResume shows the empty view when logged out, and
 * auto-refreshes once per login session through the loaded flag.
 */
package com.beans.account.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.account.adapter.AccountCollectAdapter
import com.beans.account.adapter.AccountLikeAdapter
import com.beans.account.bean.MineCollect
import com.beans.account.bean.MineCollectItem
import com.beans.account.bean.MineLike
import com.beans.account.bean.MineLikeItem
import com.beans.account.bean.UserLikeReq
import com.beans.account.databinding.AcCommonListLayoutBinding
import com.beans.account.model.AccountModel
import com.beans.base.ui.BaseDataBindingFragment
import com.beans.config.service.UserSingletonService

import app.base.util.DeviceUtils
import app.base.util.getFragmentModel
import com.beans.zijia.R

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@Route(path = "/account/listFragment")
class AccountCommonListFragment : BaseDataBindingFragment<AcCommonListLayoutBinding>(),
    OnRefreshLoadMoreListener {

    /**
     * True once any model result has arrived. Reset in onResume when logged out, so the next
     * logged-in resume fetches again.
     */
    private var loaded: Boolean = false

    private var likeAdapter: AccountLikeAdapter? = null
    private var collectAdapter: AccountCollectAdapter? = null

    /**
     * Filled by ARouter injection from the route argument. Any value other than 1, including the
     * default -1 or null, selects the like list.
     */
    @Autowired(name = "account_list_type")
    @JvmField
    var listType: Int? = -1

    /**
     * Page number sent to the model. It is reset to 1 on refresh and incremented before each
     * load-more request.
     */
    private var page = 1

    /**
     * Mirrors what has been added to the adapter. Its size alone decides whether the empty view
     * shows.
     */
    private var collectItems = mutableListOf<MineCollectItem>()
    private var likeItems = mutableListOf<MineLikeItem>()


    private val mModel by lazy {
        getFragmentModel(AccountModel::class.java)
    }

    /**
     * Resolved through ARouter when the fragment is constructed and cast to UserSingletonService;
     * used only for the login check.
     */
    private val userService = ARouter.getInstance()
        .build("/account/account/user_account_service")
        .navigation() as UserSingletonService

    override fun getFragmentLayoutId(): Int {
        return R.layout.ac_common_list_layout
    }

    override fun initView() {
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        initRV()
        observeData()
    }

    private fun initRV() {
        val staggerLayoutManager = StaggeredGridLayoutManager(2, LinearLayout.VERTICAL)
        // GAP_HANDLING_NONE keeps items in their columns instead of letting the layout manager
        // shuffle them to fill gaps.
        staggerLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        mBinding.acCommonRv.apply {
            setHasFixedSize(true)
            itemAnimator = null
            layoutManager = staggerLayoutManager
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Gives every item a 10dp top gap and no side or bottom gap.
                    outRect.set(0, DeviceUtils.dpToPx(10), 0, 0)
                }

                override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    super.onDraw(c, parent, state)
                    // Paints the whole list canvas white before items draw, so the gaps show
                    // white.
                    c.drawColor(Color.WHITE)
                }
            })
        }
        // Only the adapter for the chosen type is created. The other stays null, so its observer's
        // adapter calls are skipped by the safe calls.
        when (listType) {
            1 -> {
                collectAdapter = AccountCollectAdapter()
                mBinding.acCommonRv.adapter = collectAdapter
            }

            else -> {
                likeAdapter = AccountLikeAdapter()
                mBinding.acCommonRv.adapter = likeAdapter
            }
        }
    }


    private fun observeData() {
        mModel.collectBean.observe(this, object : Observer<MineCollect?> {
            override fun onChanged(collect: MineCollect?) {
                // Both refresh and load-more indicators are stopped on any emission, including
                // null, so the spinner never hangs.
                loaded = true
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                collect?.let {
                    // Only an explicit false ends paging; a null hasNextPage leaves load-more
                    // enabled.
                    mBinding.refreshLayout.setNoMoreData(it.hasNextPage == false)
                    // Page 1 replaces the contents. Example: refresh returns 10 items, giving 10;
                    // page 2 then adds 5, giving 15.
                    if (page == 1) {
                        collectAdapter?.clearItems()
                        collectItems.clear()
                    }
                    collectItems.addAll(it.content ?: mutableListOf())
                    collectAdapter?.addItems(it.content ?: mutableListOf())
                }
                mBinding.clEmptyRoot.visibility =
                    if (collectItems.size == 0) View.VISIBLE else View.GONE
                mBinding.acCommonRv.visibility =
                    if (collectItems.size == 0) View.GONE else View.VISIBLE
                // A null result forces the empty view even if items from earlier pages are still
                // held.
                if (collect == null) {
                    mBinding.clEmptyRoot.visibility = View.VISIBLE
                    mBinding.acCommonRv.visibility = View.GONE
                }
            }

        })
        mModel.likeBean.observe(this, object : Observer<MineLike?> {
            override fun onChanged(like: MineLike?) {
                loaded = true
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                like?.let {
                    mBinding.refreshLayout.setNoMoreData(it.hasNextPage == false)
                    if (page == 1) {
                        likeAdapter?.clearItems()
                        likeItems.clear()
                    }
                    likeItems.addAll(it.content ?: mutableListOf())
                    likeAdapter?.addItems(it.content ?: mutableListOf())
                }
                mBinding.clEmptyRoot.visibility =
                    if (likeItems.size == 0) View.VISIBLE else View.GONE
                mBinding.acCommonRv.visibility =
                    if (likeItems.size == 0) View.GONE else View.VISIBLE
            }

        })
    }

    /**
     * The empty-state text is set on every resume to match listType.
     */
    override fun onResume() {
        super.onResume()
        when (listType) {
            1 -> {
                mBinding.tvEmptyDes.text = "暂无收藏"
            }

            else -> {
                mBinding.tvEmptyDes.text = "暂无点赞"
            }
        }
        if (!userService.isLogin()) {
            mBinding.clEmptyRoot.visibility = View.VISIBLE
            mBinding.acCommonRv.visibility = View.GONE
            loaded = false
        } else {
            // autoRefresh runs the refresh animation and calls onRefresh through the listener, so
            // the first fetch starts from page 1.
            if (!loaded) {
                mBinding.refreshLayout.autoRefresh()
            }
        }
    }

    // Refresh: restart from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadData()
    }

    // Load more with the next page
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData()
    }

    private fun loadData() {
        // The collect request takes the bare page number, while the like request wraps it in
        // UserLikeReq.
        if (listType == 1) {
            mModel.getUserCollectList(page)
        } else {
            mModel.getUserLikeList(
                UserLikeReq(
                    page
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
