/*
 * Builds a full-size WebView with JavaScript on, starts loading the url and returns the view
 * unattached, for the caller to add to a layout.
 */
package com.yj.school.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * 生成加载网页的 WebView，由调用者加到自己的布局中
 */
public class StatisticsWebView {

	/**
	 * 新建一个加载 url 的 WebView，页面内的链接仍在该 WebView 中打开
	 */
	public View addView(Activity activity, String url) {
		WebView webView = new WebView(activity);
		webView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Setting any WebViewClient keeps link navigation inside this WebView rather than handing
		// it to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		return webView;
	}
}
