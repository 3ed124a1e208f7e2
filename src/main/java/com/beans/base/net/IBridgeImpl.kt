package com.beans.base.net

/**
 * Always returns production URLs. The test constants are never chosen here.
 */
class IBridgeImpl : APILibAPP.IBridgeInterface {

    override fun getBaseAPIUrl(): String? {
        return BaseApi.BASE_URL_PRODUCT
    }

    override fun getH5BaseUrl(): String? {
        return BaseApi.H5_URL_PRODUCT
    }
}
