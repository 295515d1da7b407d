package mechanical.live;

import android.app.Application;

import com.parse.Parse;

/**
 * The app's Application: it sets Parse up when the app starts.
 */
public class ParseApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Parse.initialize(this);
	}
}
