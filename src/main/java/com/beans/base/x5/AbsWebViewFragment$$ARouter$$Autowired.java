package com.beans.base.x5;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AbsWebViewFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AbsWebViewFragment substitute = (AbsWebViewFragment)target;
    substitute.source = substitute.getArguments().getString("COM_URL");
    substitute.title = substitute.getArguments().getString("COM_TITLE");
  }
}
