// Stand-in for com.umeng.socialize.media.UMVideo (UMeng share SDK, not served here): a video link.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    private final String url;

    public UMVideo(String url) {
        this.url = url;
    }

    @Override
    public String toUrl() {
        return url;
    }
}
