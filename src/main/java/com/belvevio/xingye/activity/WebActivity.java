/*
 * Shows the page given in the "linkUrl" extra under the title from the "title" extra, with
 * JavaScript enabled.
 */
package com.belvevio.xingye.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.BaseActivity;

public class WebActivity extends BaseActivity {
	private WebView wvMain;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_web);
	}

	@Override
	public void initViews() {
		wvMain = (WebView) findViewById(R.id.wvMain);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		initTitle(getIntent().getStringExtra("title"));
		wvMain.loadUrl(getIntent().getStringExtra("linkUrl"));
		wvMain.getSettings().setJavaScriptEnabled(true);
		wvMain.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links starting with http: or https: are loaded into this same WebView; other
				// schemes are left to the default handling of WebViewClient.
				if (url.startsWith("http:") || url.startsWith("https:")) {
					view.loadUrl(url);
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
	}
}
