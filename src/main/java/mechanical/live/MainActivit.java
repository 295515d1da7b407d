/*
 * Splash screen. It plays a combined alpha, scale and rotate animation on the logo. An AsyncTask
 * then slides the layout in, waits in the background, and opens First while finishing this screen
 * so back does not return here.
 */
package mechanical.live;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("NewApi")
public class MainActivit extends FragmentActivity {
	
	
	
	FragmentActivity act;
	private ActionBar ab;
	ImageView imageView;
	TextView text;
	LinearLayout layout;
	private AnimationSet sets;
	private Animation anim, animAlpha;
	boolean start = false;
	boolean exist=false;
	

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		imageView = (ImageView) findViewById(R.id.splashimg);
		text = (TextView) findViewById(R.id.splashtxt);
		layout = (LinearLayout) findViewById(R.id.ll);

		// Loading Animation
		animAlpha = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
		Animation animScale = AnimationUtils.loadAnimation(this,
				R.anim.anim_scale);
		Animation animRotate = AnimationUtils.loadAnimation(this,R.anim.anim_rotate);

		anim = AnimationUtils.loadAnimation(this, R.anim.textanim);

		// Combining Animations
		sets = new AnimationSet(false);
		sets.addAnimation(animAlpha);
		sets.addAnimation(animScale);
		sets.addAnimation(animRotate);

		// Apply first animation
		imageView.startAnimation(sets);

		// The string argument is passed to doInBackground, which ignores it.
		new task().execute("");

	}

	public class task extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			layout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_translate));
		}

		@Override
		protected void onPostExecute(String result) {
			
			finish();
		
			Intent i = new Intent (getApplicationContext(), First.class);
			startActivity(i);
			
			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(String... params) {
			// Ten sleeps of 500 ms give a fixed 5-second delay off the UI thread. onPostExecute
			// then runs on the UI thread.
			int a = 0;
			while (a < 10) {
				SystemClock.sleep(500);
				a++;
			}
			return null;
		}
	}
   
}
