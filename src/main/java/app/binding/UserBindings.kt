/*
 * Data binding adapters that put a user's avatar, nickname, gender icon, signature and like count
 * into views from layout XML. The nickname and signature adapters check login through the shared
 * user service on each bind, and show fixed prompt texts when the user is logged out.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.beans.zijia.R
import app.base.util.loadImageWithOptions
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.config.service.UserSingletonService

object UserBindings {


    /**
     * Resolved once through an ARouter path when UserBindings is first used, then shared by both
     * login-dependent adapters.
     */
    private val userService: UserSingletonService = ARouter.getInstance()
        .build("/account/account/user_account_service")
        .navigation() as UserSingletonService

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun loadImageUrl(imageView: ImageView, url: String?) {
        // A null or empty URL shows the logged-out icon instead of loading anything.
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.ac_unlogin_icon)
        } else {
            imageView.context.loadImageWithOptions(imageView, url)
        }
    }

    @JvmStatic
    @BindingAdapter("nikeName", "userID")
    fun bindNickName(textView: TextView, nickName: String?, userId: String?) {
        val displayText = if (userService.isLogin()) {
            // When logged in, a null or empty nickname falls back to the user ID, and to "" if
            // that is also null.
            if (nickName.isNullOrEmpty()) userId ?: "" else nickName
        } else {
            "立即登录"
        }
        textView.text = displayText
    }

    @JvmStatic
    @BindingAdapter("sex")
    fun bindSex(imageView: ImageView, sex: String?) {
        // Reset to visible first, because the else branch may have hidden this view on an earlier
        // bind.
        imageView.visibility = View.VISIBLE
        when (sex) {
            "1" -> imageView.setImageResource(R.drawable.ac_man_icon)
            "2" -> imageView.setImageResource(R.drawable.ac_woman_icon)
            else -> imageView.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("signature")
    fun bindSignature(textView: TextView, signature: String?) {
        val displayText = if (userService.isLogin()) {
            signature ?: ""
        } else {
            "欢迎来到示例应用"
        }
        textView.text = displayText
    }

    @JvmStatic
    @BindingAdapter("zan")
    fun bindZan(textView: TextView, zan: String?) {
        // A null count is treated as "0", so the view is hidden; for example, "3" shows "获赞 3".
        if ((zan ?: "0").toInt() > 0) {
            textView.visibility = View.VISIBLE
            textView.text = "获赞 $zan"
        } else {
            textView.visibility = View.GONE
        }
    }

}
