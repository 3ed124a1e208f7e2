/*
 * Keeps the process Application in a singleton so code without a Context can reach it.
 * setApplication must run first, because getApplication throws through !! until then, while
 * getApplicationOrNull returns null. isDebuggable reads the debuggable flag from that application
 * and returns false on any exception, including an unset application.
 */
package app.base.util

import android.app.Application
import android.content.pm.ApplicationInfo
import app.context.ContextHolder

object AppContext {
    @JvmStatic
    fun init() {}
    private var application: Application? = null
    @JvmStatic
    fun getApplication(): Application {
        return application!!
    }
    @JvmStatic
    fun getApplicationOrNull(): Application? = application
    @JvmStatic
    fun setApplication(app: Application) {
        application = app
        // The application is stored before it is handed on to ContextHolder.
        ContextHolder.initWith(app)
    }

    @JvmField
    var toolBridge: ToolBridge? = null

    interface ToolBridge {
        fun getBridgeKey(): String?
    }
    fun setToolBridge(bridge: ToolBridge) {
        toolBridge = bridge
    }

    @JvmStatic
    fun isDebuggable(): Boolean {
        val debuggable: Boolean
        try {
            val info = getApplication().applicationInfo
            // Flags with the FLAG_DEBUGGABLE bit set give a nonzero AND result, so this yields
            // true.
            debuggable = (info.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: Exception) {
            return false
        }
        return debuggable
    }
    @JvmStatic
    val appId: String
        get() = "YOUR_APP_ID"

    @JvmStatic
    val buildTime: Long
        get() = 1580007829
}
