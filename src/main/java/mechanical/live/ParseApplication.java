package mechanical.live;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.parse.Parse;

/**
 * The app's Application: it sets Parse up when the app starts, and holds the one Volley request queue that every
 * screen adds its requests to, so that no screen starts worker threads that are never stopped.
 */
public class ParseApplication extends Application {
	static RequestQueue queue;

	@Override
	public void onCreate() {
		super.onCreate();
		Parse.initialize(this);
		queue = Volley.newRequestQueue(this);
	}
}
