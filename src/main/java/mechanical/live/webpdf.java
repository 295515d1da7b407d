/*
 * Shows in a WebView the backend HTML page named after the "topic" extra, passed through
 * Uri.encode so that spaces and symbols stay inside one path segment.
 */
package mechanical.live;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the chosen topic's document from the backend.
 */
public class webpdf extends bar {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webpdf);
		WebView web = (WebView) findViewById(R.id.webpdfid);
		web.loadUrl("http://www.backend.example/mechanicalinsider/topicdocs/"
				+ Uri.encode(getIntent().getStringExtra("topic")) + ".html");
	}
}
