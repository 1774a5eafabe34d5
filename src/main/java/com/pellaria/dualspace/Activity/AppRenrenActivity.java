/*
 * Gives WebAppActivity the fixed address it opens in its full-screen WebView.
 */
package com.pellaria.dualspace.Activity;

public class AppRenrenActivity extends WebAppActivity {

    @Override
    protected String getUrl() {
        return "http://www.renren.com";
    }
}
