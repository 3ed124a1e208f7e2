/*
 * Supplies a two-page pager whose fragments are resolved once through ARouter routes at
 * construction, each falling back to a demo route given a "name" argument when its own route
 * yields null. Only the current page is resumed, because of the behavior flag passed to the state
 * adapter.
 */
package com.beans.zijia.adapter

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.alibaba.android.arouter.launcher.ARouter

@SuppressLint("WrongConstant")
class ViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var recommendFragment: Fragment? = null
    var accountFragment: Fragment? = null

    init {
        // Falls back to the demo page when a route cannot be resolved
        recommendFragment = ARouter.getInstance().build("/recommand/recommend").navigation() as Fragment?
                ?: ARouter.getInstance().build("/home/demo")
                        .withString("name", "首页")
                        .navigation() as Fragment

        accountFragment = ARouter.getInstance().build("/account/fragment").navigation() as Fragment?
                ?: ARouter.getInstance().build("/home/demo")
                .withString("name", "首页")
                .navigation() as Fragment
    }

    companion object {
        const val PAGE_INDEX_FIRST = 0
        const val PAGE_INDEX_SECOND = 1
        const val PAGE_INDEX_THIRD = 2
    }

    /**
     * Position 0 yields the recommend page and 1 the account page; any other position also yields
     * the recommend page.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return recommendFragment as Fragment
            1 -> return accountFragment as Fragment
            else -> return recommendFragment as Fragment
        }
    }

    override fun getCount(): Int {
        return 2
    }

}
