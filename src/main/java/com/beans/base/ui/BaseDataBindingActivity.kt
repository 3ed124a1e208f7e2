/*
 * Activity base that resolves a model from the subclass's type arguments and inflates a
 * data-binding layout, optionally under a default title bar. onCreate sets mModel and then
 * mBinding before calling onBindingReady. onPostCreate calls initViews after the parent's status
 * bar and initData work. observeStatus ties the model's status LiveData to the inherited loading
 * dialog and runs only when a subclass calls it.
 */
package com.beans.base.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.base.util.TitleBarInitializer
import app.base.util.getActivityModel
import com.beans.base.model.BaseModel
import com.beans.base.widget.DefaultTopTitleBar
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
abstract class BaseDataBindingActivity<T : ViewDataBinding, K : BaseModel> : BaseActivity() {
    lateinit var mBinding: T

    lateinit var mModel: K


    abstract fun initViews()

    abstract fun onBindingReady()

    abstract fun getLayoutId(): Int

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model class is the second type argument given by the concrete subclass
        val type = javaClass.genericSuperclass
        // For LoginActivity : BaseDataBindingActivity<ActivityLoginBinding, LoginModel>, argument
        // [1] is LoginModel. If the direct superclass carries no type arguments, or this block
        // throws, mModel stays unset and reading it throws.
        if (type is ParameterizedType) {
            try {
                mModel = getActivityModel(
                    this,
                    type.actualTypeArguments[1] as Class<K>
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Wraps the layout in a vertical container with the title bar above it, both filling the
        // screen.
        if (this is TitleBarInitializer) {
            val container = LinearLayout(this).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                orientation = LinearLayout.VERTICAL
            }

            DefaultTopTitleBar(this).apply {
                applyElevation(true)
                initTitleBar(this)
                container.addView(this)
            }
            // With attachToRoot true the layout is placed below the title bar inside the
            // container, which then becomes the content view.
            mBinding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), container, true)
            setContentView(container)
        } else {
            mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        }
        onBindingReady()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initViews()
    }

    open fun observeStatus() {
        mModel.status.observe(this, Observer {
            // Any status other than UI_LOADING hides the dialog.
            if(it == mModel.UI_LOADING){
                showLoading()
            }else{
                hideLoading()
            }
        })
    }
}
