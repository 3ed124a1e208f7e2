/*
 * Holds the Application and URL bridge passed to init. Until init runs, get() throws
 * NullPointerException and both URL getters return null.
 */
package com.beans.base.net

import android.app.Application

object APILibAPP {

    private var application: Application? = null

    private var iBridgeInterface: IBridgeInterface? = null

    fun get(): Application = application!!

    @JvmStatic
    fun init(app: Application, bridgeInterface: IBridgeInterface) {
        application = app
        iBridgeInterface = bridgeInterface
    }

    @JvmStatic
    fun getBaseAPIUrl(): String? = iBridgeInterface?.getBaseAPIUrl()
    @JvmStatic
    fun getH5BaseUrl(): String? = iBridgeInterface?.getH5BaseUrl()

    interface IBridgeInterface {
        fun getBaseAPIUrl(): String?
        fun getH5BaseUrl(): String?
    }
}
