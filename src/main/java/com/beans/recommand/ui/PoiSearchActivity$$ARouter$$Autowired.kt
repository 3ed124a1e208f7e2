package com.beans.recommand.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PoiSearchActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation<SerializationService>(SerializationService::class.java)
        val substitute = target as PoiSearchActivity
        // If the intent has no "day_index" extra, dayIndex keeps its current value, which defaults
        // to 0.
        substitute.dayIndex = substitute.intent.getIntExtra("day_index", substitute.dayIndex)
    }
}
