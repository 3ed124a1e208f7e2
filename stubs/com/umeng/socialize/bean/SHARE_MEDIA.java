// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (UMeng share SDK, not served here): the
// share platforms the app uses, each with the package of its app.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq", "QQ"),
    QZONE("com.tencent.mobileqq", "QQ空间"),
    WEIXIN("com.tencent.mm", "微信"),
    WEIXIN_CIRCLE("com.tencent.mm", "微信朋友圈"),
    SINA("com.sina.weibo", "新浪微博"),
    DINGTALK("com.alibaba.android.rimet", "钉钉");

    private final String packageName;
    private final String showWord;

    SHARE_MEDIA(String packageName, String showWord) {
        this.packageName = packageName;
        this.showWord = showWord;
    }

    /** Package of the platform's app. */
    public String getPackageName() { return packageName; }

    /** Name shown on the share board. */
    public String getShowWord() { return showWord; }
}
