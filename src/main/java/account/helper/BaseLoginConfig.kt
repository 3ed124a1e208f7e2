package account.helper

import android.app.Activity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * Configures and shows the number-auth SDK's authorization page for one login attempt.
 * create(0, ...) gives the custom-layout page, which OneKeyLoginHelper.closeLoginPage casts to CustomXmlConfig.
 */
abstract class BaseLoginConfig(protected val activity: Activity, protected val helper: PhoneNumberAuthHelper?) {

    abstract fun show()

    companion object {
        fun create(type: Int, activity: Activity, helper: PhoneNumberAuthHelper?): BaseLoginConfig {
            // 0 is the custom xml page, the only page type this app uses.
            return CustomXmlConfig(activity, helper)
        }
    }
}

/**
 * The authorization page drawn from the app's own layout. The SDK stand-in draws no page of its own, so the
 * activity's layout (ac_activity_onekey_default) stays as the backdrop while the token is fetched.
 */
class CustomXmlConfig(activity: Activity, helper: PhoneNumberAuthHelper?) : BaseLoginConfig(activity, helper) {

    var shown = false
        private set

    override fun show() {
        shown = true
    }

    fun close() {
        shown = false
        helper?.quitLoginPage()
    }
}
