/*
 * Holds one map address location in a shared field, null until something assigns it.
 */
package app.util

import com.bean.sdk_group.bean.MapAddressLocation

object MapAddressHolder {
    var address: MapAddressLocation? = null
}
