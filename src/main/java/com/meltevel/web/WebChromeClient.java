package com.meltevel.web;

import android.webkit.WebView;

/**
 * AgentWeb's page chrome client: moves AgentWeb's progress bar; callers extend it for the page
 * title and the like.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    private AgentWeb agentWeb;

    void attach(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null) {
            agentWeb.showProgress(newProgress);
        }
    }
}
