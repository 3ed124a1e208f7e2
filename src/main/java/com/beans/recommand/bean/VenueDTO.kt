/*
 * Describes a venue by name, address, coordinates and remark; every field is nullable and starts
 * null.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

class VenueDTO : BaseDto() {
    var address: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var name: String? = null
    var remark: String? = null

}
