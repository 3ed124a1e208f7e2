package com.beans.recommand.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ScenicEditActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ScenicEditActivity
        // Each extra is read under its @Autowired name. A missing extra keeps the field's current
        // value, which is its declared default.
        substitute.scenicFeature = substitute.intent.getBooleanExtra("scenic_feature", substitute.scenicFeature)
        substitute.dayIndex = substitute.intent.getIntExtra("day_index", substitute.dayIndex)
        substitute.dayPoiIndex = substitute.intent.getIntExtra("day_poi_index", substitute.dayPoiIndex)
    }
}
