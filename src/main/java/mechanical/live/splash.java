/*
 * Plays a splash animation. A spring driven from 0 to 1 scales the layout ll from full size down
 * to half. When the spring comes to rest, the caption appears and the image slides up to the top
 * of its parent over one second. When the slide ends, the activity finishes and opens First with a
 * fade. The spring listener is attached in onResume and removed in onPause, so scaling and the
 * hand-off only run while the activity is in the foreground.
 */
package mechanical.live;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.rebound.BaseSpringSystem;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

public class splash extends Activity {
/**
 * Stiffness and damping passed to SpringConfig in onCreate.
 */
static double TENSION = 200.0;
static double FRICTION = 5.0;
	ImageView im;
	TextView spltx;
	LinearLayout ll,ll2;
	private final BaseSpringSystem mSpringSystem = SpringSystem.create();
	private final ExampleSpringListener mSpringListener = new ExampleSpringListener();
	private Spring spring;
	private FrameLayout springHolder;
int count=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		im=(ImageView)findViewById(R.id.splashimg);
		spltx=(TextView)findViewById(R.id.splashtxt);
		ll=(LinearLayout)findViewById(R.id.ll);
		ll2=(LinearLayout)findViewById(R.id.ll2);
		
		spring=mSpringSystem.createSpring();
		SpringConfig config = new SpringConfig(TENSION, FRICTION);
	    this.spring.setSpringConfig(config);
    		ll.setVisibility(View.VISIBLE);
    		// The target is set before any listener exists; the listener added in onResume still
    		// receives each later update as the spring moves.
    		spring.setEndValue(1d);
    		getActionBar().hide();
		
	}

	@Override
	public void onResume(){
		super.onResume();
		spring.addListener(mSpringListener);
	}

	@Override
	public void onPause(){
		super.onPause();
		spring.removeListener(mSpringListener);
	}

	
	
	private class ExampleSpringListener extends SimpleSpringListener{

		@Override
		public void onSpringUpdate(Spring spring) {
			// Linear map of spring value 0..1 onto scale 1..0.5: a value of 0.5 gives 0.75, and
			// values past 1 give scales below 0.5.
			float value = (float)SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0, 1.0, 1.0, 0.5);
			ll.setScaleX(value);
			ll.setScaleY(value);
		}

		@Override
		public void onSpringAtRest(Spring spring) {
			spltx.setVisibility(View.VISIBLE);
			
			
			int top=im.getTop();
			// Moves the image from its place up by its top offset; for example, a top of 300 ends
			// with the image at its parent's top edge, held there by setFillAfter.
			TranslateAnimation ta=new TranslateAnimation(0, 0, 0, -top);
			ta.setDuration(1000);
			ta.setFillAfter(true);

			
			ta.setInterpolator(getApplicationContext(), android.R.anim.accelerate_decelerate_interpolator);
			im.startAnimation(ta);
			
			ta.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					
					// finish() only marks the activity for closing, so the start below and the
					// fade transition still take effect.
					finish();
				
						  	Intent cfd=new Intent(getApplicationContext(),First.class);
							startActivity(cfd);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
						
				}
			});
			super.onSpringAtRest(spring);
		}
	}
	/**
	 * Sleeps 200 ms off the main thread, then on the main thread drives the spring back to 0,
	 * returning ll to full scale.
	 */
	private class Atask extends AsyncTask<Integer, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Integer... params) {
			SystemClock.sleep(200);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			ll.setVisibility(View.VISIBLE);
    		spring.setEndValue(0d);
    		
			super.onPostExecute(result);
		}
	}
}
