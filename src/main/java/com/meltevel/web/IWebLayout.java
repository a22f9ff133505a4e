package com.meltevel.web;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A page layout of the caller's own for AgentWeb: the group put into the parent, and the WebView
 * inside it.
 */
public interface IWebLayout {

    ViewGroup getLayout();

    WebView getWebView();
}
