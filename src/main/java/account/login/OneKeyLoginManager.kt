/*
 * Routes a login request: a logged-in user whose vipStatus is false is sent to gender selection,
 * any other logged-in user gets the listener's onComplete, and a guest is sent to the one-key
 * login screen. The two guard fields are process-wide, and nothing in this object sets
 * oneKeyLoginCalled back to false, so after the first jump later guest calls only refresh
 * lastLoginTime.
 */
package account.login

import app.common.callback.SimpleActionListener
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.config.service.UserSingletonService
import kotlin.math.abs

object OneKeyLoginManager {

    var oneKeyLoginCalled = false

    var lastLoginTime: Long = 0

    fun login(listener: SimpleActionListener?) {
        val mUserService = ARouter.getInstance().build("/account/account/user_account_service").navigation() as UserSingletonService
        if (mUserService.isLogin) {
            if (mUserService.vipStatus == false) {
                ARouter.getInstance().build("/account/chooseGender").navigation()
            } else {
                listener?.onComplete()
            }
        } else {
            // Locking on the object keeps the time check and the flag update atomic when several
            // threads call login at once.
            synchronized(this) {

                // 1秒内不重复跳转一键登录
                val past = abs(System.currentTimeMillis() - lastLoginTime)
                if (past > 1000) {
                    lastLoginTime = System.currentTimeMillis()
                    if (!oneKeyLoginCalled) {
                        oneKeyLoginCalled = true
                        ARouter.getInstance().build("/account/oneKeyLogin").navigation()
                    }
                }

            }
        }
    }
}
