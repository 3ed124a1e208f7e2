// Stand-in for com.umeng.socialize.media.UMMin (UMeng share SDK, not served here): a WeChat mini
// program page, with a web link for clients without mini programs.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private final String url;
    private String path;
    private String userName;

    /**
     * Only url is sent, as link text, and path and userName are unused, unlike the real
     * mini-program share.
     */
    public UMMin(String url) {
        this.url = url;
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }

    @Override
    public String toUrl() {
        return url;
    }
}
