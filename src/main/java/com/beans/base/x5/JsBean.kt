/*
 * Carries the page-jump details that JsInterface.pushViewController receives.
 */
package com.beans.base.x5

data class JsBean(
    var title: String,
    var method: String,
    var page: String,
    // 是否隐藏h5页面导航
    var hiddenNav: Boolean,
    var beanId: String
)
