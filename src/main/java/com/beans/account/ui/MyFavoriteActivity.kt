/*
 * Shows a screen of favorite topics split into two four-column grids and enables a continue button
 * once at least three items are picked. onCreate requests the content, builds both adapters and
 * then observes the model, so the adapters exist before any data arrives. Each delivery is split
 * by recommFlag into the two lists and pushed to the adapters. Selection taps in either grid call
 * back into updateSelectedCount, which counts from the shared AccountCache lists rather than from
 * the adapters. Those cached lists are cleared when the activity is destroyed.
 */
package com.beans.account.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.account.adapter.MyFavoriteAdapter
import com.beans.account.adapter.MyRecommendAdapter
import com.beans.account.bean.FavoriteInfoBean
import com.beans.account.bean.RequestFavoriteCodeDto
import com.beans.account.databinding.ReLayoutMyFavoriteBinding
import com.beans.account.model.FavoriteModel
import com.beans.base.ui.BaseActivity
import com.beans.account.R
import app.binding.ResultCallback
import account.helper.AccountCache
import app.base.util.Gate
import app.base.util.getActivityModel
import ui.statusbar.StatusBarHelper
import java.text.SimpleDateFormat

@Route(path = "/account/favorite")
class MyFavoriteActivity:BaseActivity(),Gate{
    private lateinit var binding: ReLayoutMyFavoriteBinding
    /**
     * Tracks the state of the choose-all toggle; it starts false, so the first tap selects
     * everything.
     */
    private var selectAll = false
    private lateinit var recommendAdapter: MyRecommendAdapter
    private lateinit var favoriteAdapter: MyFavoriteAdapter
    /**
     * Passed only to the favorite adapter; updateSelectedCount uses its own literal 3.
     */
    private val minSelectCount = 3
    private var favoriteList = ArrayList<FavoriteInfoBean>()
    private  var recommendList = ArrayList<FavoriteInfoBean>()
    /**
     * Created lazily on first use, which is the loadFavoriteContent call in onCreate.
     */
    private val favoriteModel by lazy { getActivityModel(this, FavoriteModel::class.java) }
    override fun initData() {

    }

    override fun initStatusBar() {
        StatusBarHelper.setLightMode(this,true)
        StatusBarHelper.applyPadding(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the other steps, since they all reach views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.re_layout_my_favorite)
        // The request goes out before the observer is attached; the LiveData keeps its latest
        // value, so a result that arrives first is still delivered on observe.
        loadFavoriteContent()
        // Creates favoriteAdapter and recommendAdapter, which the observer uses; observing before
        // this would touch lateinit fields that are not yet set.
        initListeners()
        observeFavoriteData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the picks held in the cache so they do not carry over to the next time this
        // screen opens.
        AccountCache.clearFavorites()
    }

    /**
     * The Gate check for this activity always passes.
     */
    override fun isEnabled(): Boolean {
        return true;
    }

    private fun updateSelectedCount(){
        // Adds both cached selection lists, so picks from either grid count toward one total.
        val selectCount = AccountCache.favorites.size +  AccountCache.recentFavorites.size
        binding.tvAlreadySelectNumber.text = getString(R.string.already_select,selectCount.toString())
        // For example, 2 picks give a gray, unclickable button and 3 give a green, clickable one.
        if (selectCount<3){
            binding.tvAlreadySelectNumber.isClickable = false
            binding.tvAlreadySelectNumber.background = resources.getDrawable(R.drawable.bg_button_gray_ext,null)
        }else{
            binding.tvAlreadySelectNumber.isClickable = true
            binding.tvAlreadySelectNumber.background = resources.getDrawable(R.drawable.bg_button_green_ext,null)

        }
    }


    private  fun  loadFavoriteContent(){
        // Null when the cache has no last date; otherwise formatted as a year-month-day string.
        val lastDate = AccountCache.lastDate?.let { SimpleDateFormat("yyyy-MM-dd").format(it) }
        // sex is 1 when genderMale equals gender and 2 otherwise.
        val sex = if(AccountCache.genderMale==AccountCache.gender) 1 else 2
        val requestFavoriteCodeDto = RequestFavoriteCodeDto(lastDate,sex)
        favoriteModel.getFavoriteContent(requestFavoriteCodeDto)

    }

    private fun  observeFavoriteData(){
        favoriteModel.favoriteInfoBean.observe(this,{
            it?.let {
                // A later delivery (the kept value, then a fresh load after recreation) replaces the
                // grids' items instead of adding to them.
                favoriteList.clear();recommendList.clear()
                // Items with recommFlag 1 go to the upper favorite grid; any other value,
                // including 0, goes to the recommend grid.
                it.forEach {bean->
                    if (bean.recommFlag==1){
                        favoriteList.add(bean)
                    }else{
                        recommendList.add(bean)
                    }
                }
                // Both adapters get the refreshed lists before selectUpTo runs on the favorite
                // adapter.
                favoriteAdapter.setDisplayData(favoriteList);recommendAdapter.setDisplayData(recommendList)
                notifyAdapters()
            }
        })

    }

    private fun initFavoriteList(){
        // Each selection change reported by the adapter recomputes the count and button state.
        favoriteAdapter = MyFavoriteAdapter(favoriteList,minSelectCount, object : ResultCallback{
            override fun onResult(position: Int, title: String) {
                updateSelectedCount()
            }
        })
        favoriteAdapter.setDisplayData(favoriteList)
        val layoutManager = GridLayoutManager(this, 4)
        binding.recyclerviewMyFavorite.layoutManager = layoutManager
        binding.recyclerviewMyFavorite.adapter = favoriteAdapter

    }
    private fun initRecommendList(){
        recommendAdapter = MyRecommendAdapter(recommendList, object : ResultCallback{
            override fun onResult(position: Int, title: String) {
                updateSelectedCount()
            }
        })
        recommendAdapter.setDisplayData(recommendList)
        val layoutManager = GridLayoutManager(this, 4)
        binding.recyclerviewRecommend.layoutManager = layoutManager
        binding.recyclerviewRecommend.adapter = recommendAdapter

    }

    private fun  initListeners(){
        binding.imageviewBack.setOnClickListener{finish()}
        initFavoriteList()
        initRecommendList()
        binding.tvAlreadySelectNumber.text = getString(R.string.already_select,"0")
        binding.tvAlreadySelectNumber.setOnClickListener {
            // Navigates with this activity as the context, so the head-setting screen opens above
            // it.
            ARouter.getInstance().build("/account/setHead").navigation(this)

        }
        // Setting the listener makes the label clickable; it stays off until 3 are selected.
        binding.tvAlreadySelectNumber.isClickable = false
        binding.imageviewChooseAll.setOnClickListener {
            if (selectAll){
                binding.imageviewChooseAll.setImageResource(R.drawable.bg_radiobutton_unchecked)
                favoriteAdapter.clearSelected();recommendAdapter.clearSelected()
            }else{
                binding.imageviewChooseAll.setImageResource(R.drawable.bg_radiobutton_checked)
                favoriteAdapter.selectAll();recommendAdapter.selectAll()

            }

            // Flipped after the action, so the flag always matches the icon just shown.
            selectAll = !selectAll
        }
    }

    private fun  notifyAdapters(){
        // Only the favorite adapter gets this call; the recommend grid is left as set.
        favoriteAdapter.selectUpTo()
    }

}
