/*
 * Detail screen for one workshop. The headline, text and image name arrive as intent extras, and
 * the screen shows them under a coloured action bar with the avatar filled from stored
 * preferences. The register button hands a fixed web address to the system to open. The workshop
 * picture is fetched from the server's workshop image folder.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidquery.AQuery;

public class detailworkshop extends bar {
	AQuery apic;
	Button register;
	ScrollView scrollView;
	Context context;
	private ActionBar bar;
	private SharedPreferences imageshare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailworkshopnews);

		// The activity itself is kept as the context that the AQuery below is built with.
		context = this;
		Intent i = getIntent();
		String headline = i.getStringExtra("headline");
		String image = i.getStringExtra("image");
		String text = i.getStringExtra("text");

		bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f15c51")));
		bar.setTitle(Html
				.fromHtml("<font color='#ffffff'><b>Workshops</b></font>"));
		register = (Button) findViewById(R.id.reg);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		imageshare = getSharedPreferences("imageshare",
				Context.MODE_PRIVATE);

		String imagename = imageshare.getString("imagename", "");
		String imgurl = "http://www.appserver.example/mechanicalinsider/userimage/";
		aquery = new AQuery(getApplicationContext());
		// An empty stored name skips the load here; the base onResume still loads the avatar each
		// time the screen resumes.
		if (imagename.length() > 0) {
			aquery.id(ap)
					.image(imgurl + imagename, true, true, 300,R.drawable.ic_launcher);
		} else {
			Log.e("size 0", "sizebjhbj");
		}
		register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String url = "http://www.google.com";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		TextView headlinetxt = (TextView) findViewById(R.id.txtheadline1);
		headlinetxt.setText(headline);

		TextView detailheadline = (TextView) findViewById(R.id.txtdetail1);
		detailheadline.setText(text);

		ImageView newsimage = (ImageView) findViewById(R.id.imgnewsimage1);
		apic = new AQuery(context);
		// The image extra is appended to the workshop folder URL. Memory and file caching are on,
		// 200 is the target width, and ic_launcher is the fallback if loading fails.
		apic.id(newsimage).image(
				"http://www.appserver.example/mechanicalinsider/workshopimage/"
						+ image, true, true, 200, R.drawable.ic_launcher);
	}

}
