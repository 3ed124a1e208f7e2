package com.beans.base.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BaseWebActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BaseWebActivity
        // Every field is overwritten, so an absent extra sets null over the declared default.
        substitute.url = substitute.intent.getStringExtra("COM_URL")
        substitute.title = substitute.intent.getStringExtra("COM_TITLE")
        substitute.rightText = substitute.intent.getStringExtra("COM_RIGHT_TEXT")
        substitute.draftPublishKey = substitute.intent.getStringExtra("register_publish")
        substitute.chooseMultiPictureFlag = substitute.intent.getStringExtra("choose_picture_multi")
    }
}
