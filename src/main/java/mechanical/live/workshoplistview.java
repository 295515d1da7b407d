/*
 * Lists workshops fetched from the workshop service and loads the stored profile image through the
 * inherited aquery. onCreate colors the action bar, reads the image name from the "imageshare"
 * preferences and calls volleyconnection. volleyconnection shows a progress dialog and posts an
 * empty JSON object. It then builds getset_2 records from the "data" array and gives them to a new
 * workshoplistitem. Pressing back starts mainpg before the default handling closes this screen.
 */
package mechanical.live;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidquery.AQuery;

import gettersetter.getset_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class workshoplistview extends bar {

	ListView workshopnews;
	ArrayList<getset_2> headlines;
	private SharedPreferences imageshare;
	workshoplistitem listitem;
	Button register;
	private ProgressDialog dialog;
	ActionBar bar;
	TextView website;
	public Activity act;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		workshopnews = (ListView) findViewById(R.id.workshoplistView1);
		bar=getActionBar();
		// #f15c51 sets the bar background. The title is HTML so its text renders white and bold.
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f15c51")));
		bar.setTitle(Html.fromHtml("<font color='#ffffff'><b>WorkShops</b></font>"));
		act=this;
		imageshare = getSharedPreferences("imageshare", MODE_PRIVATE);
		String imagename = imageshare.getString("imagename", "");
		String imgurl = "http://www.backend.example/mechanicalinsider/userimage/";
		aquery = new AQuery(getApplicationContext());
		// AQuery loads the image with memory and file caching at a 300-pixel target width and
		// falls back to ic_launcher. An empty name skips the load.
		if (imagename.length() > 0)
			aquery.id(ap).image(imgurl + imagename, true, true, 300,
					R.drawable.ic_launcher);
		else {

			Log.e("size 0", "sizebjhbj");
		}

		volleyconnection();

	}

	public void volleyconnection() {
		dialog = new ProgressDialog(this,R.style.MyTheme);
		dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		RequestQueue queue = ParseApplication.queue;
		JSONObject obj = new JSONObject();
		String url = "http://www.backend.example/mechanicalinsider/selectworkshop.php";
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, url, obj,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject res) {
						headlines = new ArrayList<getset_2>();

						try {
							dialog.dismiss();
							JSONArray jr = res.getJSONArray("data");
							for (int i = 0; i < jr.length(); i++) {
								Log.e("i", "abc");
								JSONObject jsonobj = jr.getJSONObject(i);
								// Each record needs all five keys, passed in the order headline,
								// details, picname, inbound, link. One missing key throws, and no
								// adapter is set for that response.
								headlines.add(new getset_2(jsonobj
										.getString("headline"), jsonobj
										.getString("details"), jsonobj
										.getString("picname"), jsonobj
										.getString("inbound"), jsonobj
										.getString("link")));

							}
							listitem = new workshoplistitem(headlines);
							workshopnews.setAdapter(listitem);

						}

						catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// String.valueOf keeps a null message from reaching Log as null.
						Log.e("error", String.valueOf(error.getMessage()));
						dialog.dismiss();

					}
				});

		queue.add(json);
	}

	@Override
	public void onBackPressed() {
		Log.e("back pressed", "back pressed");
		// mainpg is started first, and super.onBackPressed then finishes this activity, so back
		// lands on a newly started mainpg.
		Intent i=new Intent(getApplicationContext(),mainpg.class);
		startActivity(i);
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
