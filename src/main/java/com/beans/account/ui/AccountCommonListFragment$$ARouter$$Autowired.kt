package com.beans.account.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AccountCommonListFragment$$ARouter$$Autowired`: ISyringe {
    @JvmField
    var serializationService : SerializationService? = null
    override fun inject(target: Any?) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AccountCommonListFragment
        val bundle = substitute.getArguments()
        // Throws if the fragment has no arguments. A missing key yields 0, which replaces the -1
        // default and still selects the like list.
        substitute.listType = bundle!!.getInt("account_list_type")
    }
}
