// Stand-in for com.umeng.socialize.media.UMWeb (UMeng share SDK, not served here): a web link.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    @Override
    public String toUrl() {
        return url;
    }
}
