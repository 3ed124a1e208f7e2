/*
 * Fragment base that inflates its layout as a data binding and keeps it in mBinding.
 */
package com.beans.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.util.AppLog
import com.alibaba.android.arouter.launcher.ARouter

abstract class BaseDataBindingFragment<T : ViewDataBinding> : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Replaces the parent's onCreateView without calling it, so ARouter injection is repeated
        // here.
        ARouter.getInstance().inject(this)
        return try {
            mBinding =
                DataBindingUtil.inflate(inflater, getFragmentLayoutId(), container, false)
            mBinding.root
        } catch (e: IllegalStateException) {
            AppLog.logWithTag("dev", e.message)
            null
        }
    }

    lateinit var mBinding: T

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
