/*
 * String constants holding slash-separated router paths, grouped by their first segment. Every
 * ACCOUNT_* path starts with "/account", every RECOMMAND_* path with "/recommand", and both
 * WEBVIEW_* paths with "/webview". Spellings such as "recommand" are part of the value and must be
 * kept as written.
 */
package app.common.route

/** Router path(s) key. */
object RouterPaths {
    /**
     * Differs from RECOMMAND_CHILD_RECOMMEND only by the "child" segment; each path is a separate
     * target.
     */
    const val  RECOMMAND_RECOMMEND = "/recommand/recommend" // 活动推荐

    const val  RECOMMAND_CHILD_RECOMMEND = "/recommand/child/recommend"
    const val WEBVIEW_MAIN = "/webview/main" // Webview

    const val WEBVIEW_FRAGMENT = "/webview/fragment" // Webview Fragment类

    /**
     * Starts with "/custom", so it sits outside the "/webview" group despite the similar name.
     */
    const val CUSTOM_WEBVIEW_MAIN = "/custom/webview/main" //自定义的webview


    const val HOME = "/home" // 首页

    /**
     * HOME, RECOMMAND and ACCOUNT are single-segment paths that also form the prefixes of their
     * groups' longer paths.
     */
    const val  RECOMMAND= "/recommand" // 活动推荐

    const val ACCOUNT = "/account" // 个人

    const val HOME_MAIN = "/home/main" // Home Fragment类

    const val ACCOUNT_THIRDPARTY_BIND = "/account/thirdparty/bind" // 第三方用户绑定

    /**
     * The "account" segment appears twice in this value and has to stay that way.
     */
    const val ACCOUNT_SERVICE = "/account/account/user_account_service"

    // 选择生日
    const val ACCOUNT_CHOOSE_BIRTHDAY = "/account/chooseBirthday"

    // 收藏
    const val ACCOUNT_FAVORITE = "/account/favorite"

    // 设置头像
    const val ACCOUNT_SET_HEAD = "/account/setHead"

    // 选择性别
    const val ACCOUNT_CHOOSE_GENDER = "/account/chooseGender"

    // 一键登陆
    const val ACCOUNT_ONE_KEY_LOGIN = "/account/oneKeyLogin"

    // 验证码登陆
    const val ACCOUNT_LOGIN_VERIFY = "/account/login/verify"

    const val ACCOUNT_LIST_FRAGMENT = "/account/listFragment"

    // 个人Fragment主页
    const val ACCOUNT_FRAGMENT = "/account/fragment"

    const val ACCOUNT_SHOOT_ACTION = "/account/shoot/action"

    const val RECOMMAND_BASIC_INFORMATION = "/recommand/basic/information"

    const val RECOMMAND_EDIT_ACTIVITY = "/recommand/edit/activity"

    const val RECOMMAND_SCENIC_EDIT_ACTIVITY = "/recommand/scenic_edit/activity"

    const val RECOMMAND_KEYWORD_SEARCH = "/recommand/keyword/search"

    const val RECOMMAND_POI_SEARCH = "/recommand/poi/search"

    const val RECOMMAND_POI_SEARCH_FRAGMENT = "/recommand/poi/search/fragment"

    // 游记金额
    const val RECOMMAND_TRIP_PRICE = "/recommand/trip/price"

    const val RECOMMAND_JOIN_TEAM_ILLUSTRATION = "/recommand/join_team/illustration"
}
