/*
 * String constants whose values are each the constant's own name in lower case. Every value is
 * distinct, so no two constants can address the same entry when they are used as keys.
 */
package app.common.keys

/** Bundle data(s) key. */
object BundleKeys {

    const val KEY_TOKEN = "key_token"

    const val KEY_USER_BEAN = "key_user_bean"

    const val KEY_PUBLISH_ACTIVITY = "key_publish_activity"

    const val KEY_DRAFT_INFO = "key_draft_info"

    const val KEY_DETAIL_ITEM = "key_detail_item"

    const val KEY_USER_ID = "key_user_id"

    const val KEY_ILLUSTRATION_REMINDER = "key_illustration_reminder"

    const val KEY_DRAFT_ID = "key_draft_id"

    const val KEY_THIRDPARTY_INFO = "key_thirdparty_info"

    const val KEY_PROTOCOL = "key_protocol"
}
