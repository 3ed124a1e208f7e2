/*
 * Gives TitleBarInitializer a default that fills a DefaultTopTitleBar from getTitle and makes its
 * left button close the hosting Activity. bindTitleBar sets the centre text, using an empty string
 * when getTitle returns null, and registers the click. exitFromContext then finds the Activity
 * from the clicked view's context.
 */
package app.base.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.beans.base.widget.DefaultTopTitleBar

interface TitleBarProvider : TitleBarInitializer {

    override fun initTitleBar(topTitleBar: DefaultTopTitleBar) {
        TitleBarHelper.bindTitleBar(this, topTitleBar)
    }

    fun getTitle(): String?

    object TitleBarHelper {
        @JvmStatic
        fun exitFromContext(provider: TitleBarProvider, context: Context) {
            finishActivity(provider, context)
        }

        // Walks the ContextWrapper chain and finishes the first Activity found
        @JvmStatic
        fun finishActivity(provider: TitleBarProvider, context: Context) {
            var ctx = context
            // A Context that is not a ContextWrapper ends the loop, so nothing is finished when no
            // Activity is in the chain. An Activity is itself a ContextWrapper, so it is caught by
            // the check inside.
            while (ctx is ContextWrapper) {
                if (ctx is Activity) {
                    ctx.finish()
                    break
                }
                ctx = ctx.baseContext
            }
        }

        @JvmStatic
        fun bindTitleBar(provider: TitleBarProvider, toolbar: DefaultTopTitleBar) {
            toolbar.setCenterTitleText(provider.getTitle() ?: "")
            toolbar.setLeftClickListener(View.OnClickListener { v: View ->
                exitFromContext(provider, v.context)
            })
        }
    }
}
