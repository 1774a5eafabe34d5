/*
 * Gives WebAppActivity the fixed address it opens in its full-screen WebView.
 */
package com.pellaria.dualspace.Activity;

public class AppWechatActivity extends WebAppActivity {

    @Override
    protected String getUrl() {
        return "https://web.wechat.com";
    }
}
