package com.beans.base.net

/**
 * IBridgeImpl returns the production constants unless a system property names other URLs.
 */
object BaseApi {

//    -------------------服务base url----------------------
    const val BASE_URL_PRODUCT = "https://api.example"
    const val BASE_URL_TEST = "https://api-test.example"

// --------------------H5 base url--------------
    const val H5_URL_PRODUCT =  "https://h5.example/"
    const val H5_URL_TEST = "https://h5-test.example/"
}
