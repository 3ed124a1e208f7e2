/*
 * Stateless helpers. getString and putString pass straight to MmkvStore under the caller's key,
 * toast shows a short message, and checkApkExist asks the package manager about a single package.
 */
package com.bean.sdk_group.util

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import app.base.util.MmkvStore

/**
 * Small helpers of the SDK wrappers: strings kept in the app's store (MMKV), a short toast, and
 * whether an app is installed.
 */
object Util {

    /** The stored string, or [def] when the key is missing or empty. */
    fun getString(key: String, def: String): String? {
        val value = MmkvStore.getString(key)
        // An empty stored string counts as missing, so saving "" and reading it back gives def.
        return if (value.isNullOrEmpty()) def else value
    }

    fun putString(key: String, value: String) {
        MmkvStore.putString(key, value)
    }

    fun toast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /** True when the package is installed (and visible to this app). */
    fun checkApkExist(context: Context, packageName: String): Boolean {
        // An empty name returns false without a lookup. A package that is not found throws
        // NameNotFoundException, which becomes false.
        if (packageName.isEmpty()) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
