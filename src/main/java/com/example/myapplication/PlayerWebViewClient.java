/*
 * WebView client that watches page traffic for .m3u8 playlists and injects script once a page has
 * loaded. In mode 0 the owner is a Player2: each intercepted .m3u8 URL is sent to the UI thread,
 * and after load the script wraps fetch and XMLHttpRequest.open to log "M3U8 FOUND: " lines that
 * PlayerConsoleClient picks up. In other modes the owner is a WebViewHelper: the request headers
 * of .m3u8 requests are copied into PlayerActivity's captured-header map, and after load the same
 * hooks are added plus a script that starts videos and clicks play buttons. No request is blocked
 * or replaced, because every path returns the default response.
 */
package com.example.myapplication;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dispatch.TaskDispatcher;

import java.util.Map;

public final class PlayerWebViewClient extends WebViewClient
{
    public final int mode;
    public final Object owner;

    public PlayerWebViewClient(Object owner, int mode)
    {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
    {
        switch (mode){
            case 0:
                String url = request.getUrl().toString();
                // Case-insensitive substring test, so a URL with .m3u8 anywhere in its path or
                // query matches.
                if(url.toLowerCase().contains(".m3u8")) {
                    Log.d("Player2", "Interceptado m3u8: " + url);
                    // shouldInterceptRequest runs off the UI thread, so the URL is handed to the
                    // player through runOnUiThread.
                    TaskDispatcher dispatcher = new TaskDispatcher(this,url,24);
                    ((Player2)owner).runOnUiThread(dispatcher);
                }
                return super.shouldInterceptRequest(view, request);
            default:
                PlayerCallbacks callbacks = ((WebViewHelper)owner).holder;
                if(callbacks != null){
                    // Assigns the url local declared in the mode 0 case, whose initialiser does
                    // not run when control jumps here.
                    url = request.getUrl().toString();
                    if(url.toLowerCase().contains(".m3u8")){
                        Map headers = request.getRequestHeaders();
                        if(headers != null) {
                            // The map is cleared and then refilled, so it holds only the headers
                            // of the latest .m3u8 request rather than a merge.
                            PlayerActivity.getCapturedHeaders(callbacks.activity).clear();
                            PlayerActivity.getCapturedHeaders(callbacks.activity).putAll(headers);
                        }
                    }
                }
                return super.shouldInterceptRequest(view, request);
        }
    }

    public void onPageFinished(WebView view, String url)
    {
        switch (mode){
            case 0:
                super.onPageFinished(view,url);
                Log.d("Player2","P\u00e1gina cargada en background: "+url);
                // Each wrapper logs the exact prefix PlayerConsoleClient looks for and then calls
                // the original function, so the page's own requests still proceed. The hooks go in
                // only after load, so earlier requests are seen only through
                // shouldInterceptRequest.
                view.evaluateJavascript("(function(){\n  console.log('Inyectando hooks...');\n  if (window.fetch) {\n    const originalFetch = window.fetch;\n    window.fetch = function() {\n      let url = arguments[0];\n      if (typeof url === 'object' && url.url) {\n        url = url.url;\n      }\n      if (typeof url === 'string' && url.toLowerCase().includes('.m3u8')) {\n        console.log('M3U8 FOUND: ' + url);\n      }\n      return originalFetch.apply(this, arguments);\n    };\n  }\n  const origOpen = XMLHttpRequest.prototype.open;\n  XMLHttpRequest.prototype.open = function(method, url) {\n    if (url && url.toLowerCase().includes('.m3u8')) {\n      console.log('M3U8 FOUND: ' + url);\n    }\n    return origOpen.apply(this, arguments);\n  };\n})();", null);
                break;
            default:
                super.onPageFinished(view, url);
                view.evaluateJavascript("(function(){\n  if(window.fetch){\n    const orig=window.fetch;\n    window.fetch=function(){\n      let url=arguments[0];\n      if(typeof url==='object'&&url.url) url=url.url;\n      if(typeof url==='string'&& url.toLowerCase().includes('.m3u8')){\n        console.log('M3U8 FOUND: '+url);\n      }\n      return orig.apply(this,arguments);\n    };\n  }\n  const origOpen=XMLHttpRequest.prototype.open;\n  XMLHttpRequest.prototype.open=function(m,u){\n    if(u&&u.toLowerCase().includes('.m3u8')){\n      console.log('M3U8 FOUND: '+u);\n    }\n    return origOpen.apply(this,arguments);\n  };\n})();", null);

                // Videos are muted before play() and unmuted once it resolves, and a rejected play
                // is swallowed. Every element with class playButton is clicked as well.
                view.evaluateJavascript("(function(){\n  var vids=document.getElementsByTagName('video');\n  for(let i=0;i<vids.length;i++){\n    vids[i].muted=true;\n    vids[i].play().then(()=>{vids[i].muted=false;}).catch(()=>{});\n  }\n  var btns=document.getElementsByClassName('playButton');\n  for(var j=0;j<btns.length;j++){btns[j].click();}\n})();", null);
                break;
        }
    }
}
