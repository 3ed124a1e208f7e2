/*
 * Process-wide singleton of mutable SDK app IDs and keys. Each custom setter only stores the
 * value, so any caller can overwrite them at runtime.
 */
package app.config

object AppConfig {

    var qqAppId: String =  "YOUR_QQ_APP_ID"
        set(value) {
            field = value
        }
    var wxAppId: String = "YOUR_WX_APP_ID"
        set(value) {
            field = value
        }
    var thirdPartyAppId: String = "YOUR_THIRD_PARTY_APP_ID"
        set(value) {
            field = value
        }
    var dingoAppKey: String = "YOUR_DINGO_APP_KEY"
        set(value) {
            field = value
        }
    var pushAppId: String = "YOUR_PUSH_APP_ID"
        set(value) {
            field = value
        }
}
