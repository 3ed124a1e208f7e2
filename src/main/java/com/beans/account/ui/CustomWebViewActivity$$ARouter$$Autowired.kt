package com.beans.account.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the route extras into [CustomWebViewActivity].
 */
class `CustomWebViewActivity$$ARouter$$Autowired` : ISyringe {
  var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CustomWebViewActivity
    // getStringExtra returns null for an absent extra, which replaces the field's initial value.
    substitute.url = substitute.intent.getStringExtra("COM_URL")
    substitute.title = substitute.intent.getStringExtra("COM_TITLE")
    substitute.rightText = substitute.intent.getStringExtra("COM_RIGHT_TEXT")
  }
}
