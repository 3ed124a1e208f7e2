/*
 * String constants naming message actions: login state, token validity, webview control, loading
 * views, sharing and push binding. Most values are the constant's name in lower case. Renaming a
 * constant changes nothing, but changing a value means any code comparing against the old text no
 * longer matches.
 */
package app.common.keys

/** Message action(s) key. */
object MessageActions {

    const val  LOGIN_STATUS = "login_status"

    const val  REFRESH_BOTTOM_TAB = "refresh_bottom_tab"

    const val  ACCESS_TOKEN_IS_INVALID = "access_token_is_invalid"

    /**
     * Carries a KEY_ prefix like the bundle keys, yet sits among the message actions; its value
     * follows the same lower-case rule.
     */
    const val KEY_ONLINE_TITLE = "key_online_title"

    const val UPDATE_BASIC_INFO_MESSAGE = "update_basic_info_message"

    /**
     * Unlike the other entries, these two values keep the constant's upper-case spelling exactly.
     */
    const val XG_PUSH_TOKEN = "XG_PUSH_TOKEN"

    const val XG_PUSH_UNBIND = "XG_PUSH_UNBIND"

    const val HOME_PAGE_CLICK_MESSAGE = "home_page_click_message"

    const val UPDATE_SCENIC_TRACE_MESSAGE = "update_scenic_trace_message"

    const val UPDATE_DISTANCE_MESSAGE = "update_distance_message" // 更新POI里面的距离

    const val JUMP_TO_DRAFT_RELEASE_MESSAGE = "jump_to_draft_release_message"

    const val CLOSE_BASE_WEBVIEW_MESSAGE = "close_base_webview_message"

    const val GO_HOME_FROM_WEB_VIEW_MESSAGE = "go_home_from_web_view_message" // 从webview页面回到首页

    const val SHOW_LOADING_VIEW_MESSAGE = "show_loading_view_message"

    const val HIDE_LOADING_VIEW_MESSAGE = "hide_loading_view_message"

    /**
     * Distinct from CLOSE_ONE_KEY_LOGIN_ACTIVITY_MESSAGE below. The values differ ("onekey" versus
     * "one_key"), so they are two separate actions.
     */
    const val  CLOSE_ONEKEY_LOGIN_MESSAGE = "close_onekey_login_message"

    const val REFRESH_WEBVIEW_MESSAGE ="refresh_webview_message"

    const val SHOW_CHOOSE_NAVIGATION_MESSAGE = "show_choose_navigation_message"//显示选择导航地图界面
    const val UPDATE_VIEW_AFTER_SEARCH_SCENIC_MESSAGE = "update_view_after_search_scenic_message"//搜索景点成功 景点定位页更新view

    const val THIRD_PARTY_BIND_MESSAGE = "third_party_bind_message"

    const val CLOSE_ONE_KEY_LOGIN_ACTIVITY_MESSAGE = "close_one_key_login_activity_message" // 关闭一键登录页面

    const val SHARE_COPY_MESSAGE ="share_copy_message"

    const val WECHAT_SHARE_MESSAGE = "wechat_share_message"

    const val SAVE_IMAGE_CHECK_PERMISSION_MESSAGE = "save_image_check_permission_message"

    const val WEBVIEW_CLEAR_CACHE_MESSAGE = "webview_clear_cache_message"
}
