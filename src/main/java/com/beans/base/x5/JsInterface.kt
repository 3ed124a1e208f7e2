package com.beans.base.x5

import com.beans.base.bean.PreviewImage

/**
 * Only close() must be implemented; every other callback defaults to doing nothing.
 */
interface JsInterface {

    /**
     * 关闭h5 页面
     */
    fun close()

    /**
     * 跳转到下一个页面
     *
     * @param jsBean 跳转信息
     */
    fun pushViewController(jsBean: JsBean) {}

    /**
     * 关闭所有页面
     */
    fun popToRootViewController() {}

    /**
     * 获取当前定位信息
     */
    fun locationInfo() {}

    fun previewImage(previewImage: PreviewImage) {}
}
