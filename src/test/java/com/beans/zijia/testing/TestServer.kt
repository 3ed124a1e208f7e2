/*
 * Lazily starts one API server on any free port at first access and points both base URL system
 * properties at it; every later access returns that same server.
 */
package com.beans.zijia.testing

import server.ApiServer

/**
 * One REST server stand-in for the whole test run. The app reads its base URLs once per process (NetService,
 * H5Urls), so every test class must reach the same server: use `TestServer.server`, never stop it.
 */
object TestServer {
    val server: ApiServer by lazy {
        ApiServer.start(0).also {
            System.setProperty("app.api.base.url", it.baseUrl())
            System.setProperty("app.h5.base.url", it.baseUrl())
        }
    }
}
