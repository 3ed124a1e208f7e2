package com.beans.base.net

/**
 * Returns the production URLs unless the Java system properties `app.api.base.url` /
 * `app.h5.base.url` name other ones (e.g. a server on this machine).
 */
class IBridgeImpl : APILibAPP.IBridgeInterface {

    override fun getBaseAPIUrl(): String? {
        return System.getProperty("app.api.base.url") ?: BaseApi.BASE_URL_PRODUCT
    }

    override fun getH5BaseUrl(): String? {
        return System.getProperty("app.h5.base.url") ?: BaseApi.H5_URL_PRODUCT
    }
}
