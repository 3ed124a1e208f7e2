/*
 * Closed set of six platforms that content can be shared to.
 */
package com.bean.sdk_group.bean

enum class SharePlatform {

    QQ,
    QQZONE,
    WECHAT,
    WECHAT_CIRCLE,
    SINA,
    SHARE_KEY_DINGTALK

}
