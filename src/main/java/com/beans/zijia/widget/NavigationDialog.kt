/*
 * A dialog anchored to the bottom that offers three entries and a close button. Each entry first
 * closes the dialog by clicking the close image, then starts the one-key login flow. Only when
 * that flow calls onComplete does ARouter open the entry's target, using the dialog's context.
 * Layout, gravity, animation and the transparent background are set once in init. onStart then
 * stretches the window to match its parent in both directions.
 */
package com.beans.zijia.widget

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import app.config2.H5Urls
import app.common.callback.SimpleActionListener
import account.login.OneKeyLoginManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bean.basics.ui.dialog.BaseLDialog
import com.bean.basics.ui.dialog.ViewHandlerListener
import com.beans.zijia.R

/**
 * T is bounded by String but appears only in the self-type handed to BaseLDialog.
 */
class NavigationDialog<T : String> constructor(fragmentManager: FragmentManager) :
    BaseLDialog<NavigationDialog<T>>() {

    init {
        setFragmentManager(fragmentManager)
        // A width scale of 1.0f requests the full width, and setCancelableOutside(true) lets a
        // touch outside the content dismiss the dialog.
        setWidthScale(1.0f)
        setCancelableOutside(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.full_screen_theme)
        setBackgroundDrawableRes(R.drawable.basics_dialog_bg_transparent)
    }

    override fun initViews(view: View) {
        // Views are found through requireView(), which throws if there is no view yet; the view
        // parameter passed to initViews is not used.
        requireView().findViewById<ImageView>(R.id.imageview_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        requireView().findViewById<LinearLayout>(R.id.layout_join).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Reuses the close button's listener, so the dialog is dismissed before login
                // starts.
                requireView().findViewById<ImageView>(R.id.imageview_close).performClick()
                // Navigation happens only when the login flow calls onComplete.
                OneKeyLoginManager.login(object : SimpleActionListener {
                    override fun onComplete() {
                        ARouter.getInstance()
                            .build("/recommand/basic/information")
                            .withString("jump_source", "create_new")
                            .navigation(context)
                    }
                })
            }
        })
        requireView().findViewById<LinearLayout>(R.id.layout_sign_in).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<ImageView>(R.id.imageview_close).performClick()
                OneKeyLoginManager.login(object : SimpleActionListener {
                    override fun onComplete() {
                        ARouter.getInstance()
                            .build("/webview/main")
                            .withString("COM_URL", H5Urls.postmarkSelectGroupUrl)
                            .navigation(context)
                    }
                })
            }
        })
        requireView().findViewById<LinearLayout>(R.id.layout_travel_notes).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<ImageView>(R.id.imageview_close).performClick()
                OneKeyLoginManager.login(object : SimpleActionListener {
                    override fun onComplete() {
                        // Uses the same webview route as the sign-in entry, but with a different
                        // H5Urls URL and an extra choose_picture_multi flag.
                        ARouter.getInstance()
                            .build("/webview/main")
                            .withString("COM_URL", H5Urls.selectGroupUrl)
                            .withString("choose_picture_multi", "choose_picture_multi")
                            .navigation(context)
                    }
                })
            }
        })
    }

    /**
     * Returning null here and from getCustomView leaves getLayoutRes as the only view source this
     * class supplies.
     */
    override fun getViewHandler(): ViewHandlerListener? = null

    override fun getLayoutRes(): Int  = R.layout.layout_navigation_dialog

    override fun getCustomView(): View?  = null

    /**
     * The size is applied after super.onStart, so it is set last. With MATCH_PARENT for both width
     * and height, the window fills the screen while gravity stays BOTTOM.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // If the fragment has no dialog, nothing is resized.
        if (null != dialog) {
            val width = WindowManager.LayoutParams.MATCH_PARENT
            val height = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
