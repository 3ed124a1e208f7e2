/*
 * Groups a scenic place's content with free text and a list of selected media entries.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

class ScenicDataBean : BaseDto(){
    var poiData:PoiScenicContentBean?=null
    var text:String?=null
    var url:ArrayList<ScenicSelectBean>?=null

}
