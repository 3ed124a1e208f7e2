// Stand-in for com.tencent.android.tpush.XGBasicPushNotificationBuilder (Tencent TPNS push SDK,
// not served here): the look of the app's notifications; each setter returns the builder.
package com.tencent.android.tpush;

/**
 * The values are only stored and read back in this stub; no notification is ever built from them.
 */
public class XGBasicPushNotificationBuilder {
    private Integer icon;
    private int smallIcon;
    private int largeIcon;
    private int ledARGB;

    public XGBasicPushNotificationBuilder setIcon(Integer icon) { this.icon = icon; return this; }
    public XGBasicPushNotificationBuilder setSmallIcon(int smallIcon) { this.smallIcon = smallIcon; return this; }
    public XGBasicPushNotificationBuilder setNotificationLargeIcon(int largeIcon) { this.largeIcon = largeIcon; return this; }
    public XGBasicPushNotificationBuilder setLedARGB(int ledARGB) { this.ledARGB = ledARGB; return this; }

    public Integer getIcon() { return icon; }
    public int getSmallIcon() { return smallIcon; }
    public int getNotificationLargeIcon() { return largeIcon; }
    public int getLedARGB() { return ledARGB; }
}
