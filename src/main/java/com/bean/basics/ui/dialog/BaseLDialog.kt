package com.bean.basics.ui.dialog

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.picker.ViewHolder

/**
 * Base of the app's dialogs: a DialogFragment that shows the layout of [getLayoutId] (or the view
 * of [getCustomView]), lets [getViewHandlerListener] bind it, then calls the view hook, and sizes
 * and places its window from the settings below.
 *
 * Subclasses use several names for the same members, so each name is kept: the layout is
 * getLayoutId / getLayoutRes / j, the view handler getViewHandlerListener / getViewHandler / L,
 * the custom view getCustomView / getEmptyView / k, and the view hook bindViewActions / bindViews /
 * initViews / i (override one of each). Setters: setFragmentManager (x), setWidthScale (J),
 * setCancelableOutside / setCancelOutside (C), setGravity / setLGravity (y), setAnimStyle /
 * setAnimations / setLStyle (p), setBackgroundDrawableRes / setBackgroundRes / setLayoutBackground (q).
 */
abstract class BaseLDialog<T> : DialogFragment() {

    private var mFragmentManager: FragmentManager? = null
    private var mWidthScale = 0f
    private var mKeepWidthScale = false
    private var mDimAmount = 0.5f
    private var mGravity = Gravity.CENTER
    private var mCancelableOutside = true
    @StyleRes
    private var mAnimStyle = 0
    @DrawableRes
    private var mBackgroundRes = 0

    // ---- what to show

    open fun getLayoutId(): Int = getLayoutRes()

    open fun getLayoutRes(): Int = 0

    open fun getViewHandlerListener(): ViewHandlerListener? = getViewHandler()

    open fun getViewHandler(): ViewHandlerListener? = null

    open fun getCustomView(): View? = getEmptyView()

    open fun getEmptyView(): View? = null

    /** Called with the dialog's view once it is created, after the view handler has bound it. */
    open fun bindViewActions(view: View) = bindViews(view)

    open fun bindViews(view: View) = initViews(view)

    open fun initViews(view: View) {}

    // ---- settings

    fun setFragmentManager(fragmentManager: FragmentManager): BaseLDialog<T> {
        mFragmentManager = fragmentManager
        return this
    }

    /** Window width as a share of the screen width; 0 wraps the content. */
    fun setWidthScale(scale: Float): BaseLDialog<T> {
        mWidthScale = scale
        return this
    }

    /** Keeps the width share of the screen's current width in landscape too (else the short side is used). */
    fun setKeepWidthScale(keep: Boolean): BaseLDialog<T> {
        mKeepWidthScale = keep
        return this
    }

    /** How dark the screen behind the dialog gets, 0 to 1. */
    fun setDimAmount(amount: Float): BaseLDialog<T> {
        mDimAmount = amount
        return this
    }

    fun setCancelableOutside(cancelable: Boolean): BaseLDialog<T> {
        mCancelableOutside = cancelable
        return this
    }

    fun setCancelOutside(cancelable: Boolean): BaseLDialog<T> = setCancelableOutside(cancelable)

    fun setGravity(gravity: Int): BaseLDialog<T> {
        mGravity = gravity
        return this
    }

    fun setLGravity(gravity: Int): BaseLDialog<T> = setGravity(gravity)

    /** Window animation style. */
    fun setAnimStyle(@StyleRes style: Int): BaseLDialog<T> {
        mAnimStyle = style
        return this
    }

    fun setAnimations(@StyleRes style: Int): BaseLDialog<T> = setAnimStyle(style)

    fun setLStyle(@StyleRes style: Int): BaseLDialog<T> = setAnimStyle(style)

    /** Window background drawable. */
    fun setBackgroundDrawableRes(@DrawableRes res: Int): BaseLDialog<T> {
        mBackgroundRes = res
        return this
    }

    fun setBackgroundRes(@DrawableRes res: Int): BaseLDialog<T> = setBackgroundDrawableRes(res)

    fun setLayoutBackground(@DrawableRes res: Int): BaseLDialog<T> = setBackgroundDrawableRes(res)

    // ---- showing

    /** Shows the dialog with the fragment manager given by [setFragmentManager]. */
    fun show(): BaseLDialog<T> {
        mFragmentManager?.let { show(it) }
        return this
    }

    fun showDialog(): BaseLDialog<T> = show()

    fun show(fragmentManager: FragmentManager): BaseLDialog<T> {
        mFragmentManager = fragmentManager
        show(fragmentManager, javaClass.name)
        return this
    }

    fun getDialogContext(): Context = requireContext()

    /** Binds the view again, e.g. after the data behind it changed. */
    fun refresh() {
        view?.let { bind(it) }
    }

    // ---- DialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getCustomView()?.let { return it }
        val layoutId = getLayoutId()
        return if (layoutId != 0) inflater.inflate(layoutId, container, false) else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind(view)
    }

    private fun bind(view: View) {
        getViewHandlerListener()?.convert(ViewHolder.create(view), this)
        bindViewActions(view)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(mCancelableOutside)
        val window = dialog.window ?: return
        if (mBackgroundRes != 0) window.setBackgroundDrawableResource(mBackgroundRes)
        if (mAnimStyle != 0) window.setWindowAnimations(mAnimStyle)
        val params = window.attributes
        params.gravity = mGravity
        params.dimAmount = mDimAmount
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        params.width = if (mWidthScale > 0f) (screenWidth() * mWidthScale).toInt() else WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    private fun screenWidth(): Int {
        val metrics = resources.displayMetrics
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        return if (landscape && !mKeepWidthScale) minOf(metrics.widthPixels, metrics.heightPixels) else metrics.widthPixels
    }
}
