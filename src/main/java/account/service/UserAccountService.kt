/*
 * Implements UserSingletonService over MmkvStore, registered under an ARouter path. Login state is
 * a non-empty value under key_token. Logout posts an unbind event carrying key_user_id, empties
 * the token and user bean, then posts false on login_status.
 */
package account.service

import android.content.Context
import android.text.TextUtils
import app.base.util.JsonUtils
import app.base.util.MmkvStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.beans.account.bean.UserBean
import com.beans.config.service.UserSingletonService
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONObject

@Route(path = "/account/account/user_account_service")
class UserAccountService : UserSingletonService {
    override fun init(context: Context?) {

    }

    override fun getUserInfo(): JSONObject? {
        var userInfoStr = MmkvStore.getString("key_user_bean")
        var tokenStr = MmkvStore.getString("key_token")
        var result = JSONObject()
        // Both fields are added only when a non-empty user bean is stored; otherwise an empty JSON
        // object comes back, never null.
        userInfoStr?.takeIf { it.isNotEmpty() }?.let {
            result.put("userInfo", userInfoStr)
            result.put("token", tokenStr)
        }
        return result
    }

    /**
     * Reads the same key as getUserId.
     */
    override fun getAccountPhone(): String? {
        return MmkvStore.getString("key_user_id")
    }

    /**
     *退出登录状态
     */
    override fun logout() {
        //登出
        LiveEventBus.get("XG_PUSH_UNBIND", String::class.java).post(getAccountPhone())

        // key_user_id is not emptied, so getUserId and getAccountPhone still return it after
        // logout.
        MmkvStore.putEmpty("key_token")
        MmkvStore.putEmpty("key_user_bean")
        LiveEventBus.get("login_status", Boolean::class.java).post(false)
    }

    /**
     * 是否登录
     */
    override fun isLogin(): Boolean {

        val token = MmkvStore.getString("key_token")
        // A null or empty stored token both count as logged out.
        return !TextUtils.isEmpty(token)
    }

    override fun getUserId(): String? {
        return MmkvStore.getString("key_user_id")
    }

    /**
     *interest_flag 不等于1时为true
     */
    override fun getVipStatus(): Boolean? {
        try {
            var userinfo =
                JsonUtils.fromJsonNonNull(MmkvStore.getString("key_user_bean"), UserBean::class.java)
            // Returns false only when the bean parses and interest_flag equals 1; a null bean or
            // any other flag gives true.
            return !(userinfo?.interest_flag == 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Reached only when parsing throws, so a corrupt bean also yields true.
        return true
    }

    /**
     *key_token
     */
    override fun getToken(): String? {
        return MmkvStore.getString("key_token")
    }

    override fun saveToken(value: String) {
        MmkvStore.putString("key_token", value)
    }

}
