/*
 * A contact screen built on the drawer base. It colours the action bar, sets its title, fills the
 * shared avatar view from the imageshare preferences, and opens an external page in a browser when
 * the join layout is tapped.
 */
package mechanical.live;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.androidquery.AQuery;

public class contact extends bar {
	ActionBar bar;
	LinearLayout joinButton;
	private SharedPreferences imageshare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus);
		bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f15c51")));
		bar.setTitle(Html.fromHtml("<font color='#ffffff'><b>Mechanical Live</b></font>"));
		imageshare = getSharedPreferences("imageshare",
				Context.MODE_PRIVATE);

		String imagename = imageshare.getString("imagename", "");
		String imgurl = "http://www.appserver.example/mechanicalinsider/userimage/";
		aquery = new AQuery(getApplicationContext());
		// With no stored image name the load is skipped and the view keeps what it had. The base
		// onResume loads the avatar again either way.
		if (imagename.length() > 0) {
			aquery.id(ap)
					.image(imgurl + imagename, true, true, 300,R.drawable.ic_launcher);
		} else {
			Log.e("size 0", "sizebjhbj");
		}
		joinButton = (LinearLayout) findViewById(R.id.join);
		joinButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String url = "http://www.facebook.com/examplepage";
				// An ACTION_VIEW intent with an http URI lets the system choose an app that can
				// open the link.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

	}
}
