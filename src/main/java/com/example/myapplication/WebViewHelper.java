/*
 * Holds the PlayerCallbacks that the WebView clients use to reach the PlayerActivity.
 */
package com.example.myapplication;

public final class WebViewHelper
{
    public final PlayerCallbacks holder;

    public WebViewHelper(PlayerCallbacks holder)
    {
        this.holder = holder;
    }
}
