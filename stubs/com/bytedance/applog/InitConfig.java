// Stand-in for the AppLog (Ocean Engine ad attribution) init config, which the game bundles; not
// part of this SDK.
package com.bytedance.applog;

public class InitConfig {

    private final String aid;
    private final String channel;
    private String appName;
    private int uriConfig;
    private boolean enablePlay;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /** 0: China, 1: North America, 2: Korea and Europe. */
    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    @Override
    public String toString() {
        return "aid=" + aid + " channel=" + channel + " appName=" + appName + " uriConfig=" + uriConfig
                + " enablePlay=" + enablePlay;
    }
}
