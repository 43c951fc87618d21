package brilavik.general.util.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import brilavik.general.BaseActivity;
import brilavik.general.R;

/**
 * Shows the page given by the "url" extra; links followed from it stay in this view.
 */
public class WebViewGiro extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webview);

		WebView webView = (WebView) findViewById(R.id.webview);
		// Without a WebViewClient, a followed link would be handed to another app instead of
		// loading here.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

}
