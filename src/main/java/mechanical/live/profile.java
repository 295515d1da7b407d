/*
 * Fills the text fields from the "abc" preferences, showing each missing value as empty, with
 * first and last name joined by a space. It loads the picture named under "imagename" in
 * "imageshare" from the user image folder.
 */
package mechanical.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.androidquery.AQuery;

/**
 * The signed-in user's details, as sign-in and verify stored them in "abc", and the profile picture.
 */
public class profile extends bar {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);
		SharedPreferences pref = getSharedPreferences("abc", Context.MODE_PRIVATE);
		((TextView) findViewById(R.id.profilenameid)).setText(pref.getString("fr", "") + " " + pref.getString("ls", ""));
		((TextView) findViewById(R.id.profilemailid)).setText(pref.getString("em", ""));
		((TextView) findViewById(R.id.profilenumberid)).setText(pref.getString("nmber", ""));
		((TextView) findViewById(R.id.profilecityid)).setText(pref.getString("ct", ""));
		((TextView) findViewById(R.id.profilecollegeid)).setText(pref.getString("col", ""));
		String imagename = getSharedPreferences("imageshare", Context.MODE_PRIVATE).getString("imagename", "");
		String imgurl = "http://www.appserver.example/mechanicalinsider/userimage/";
		// AQuery caches the picture in memory and on file, downsamples it to about 300 pixels
		// wide, and shows the congr drawable if loading fails.
		new AQuery(this).id(R.id.profileimageid).image(imgurl + imagename, true, true, 300, R.drawable.congr);
	}
}
