/*
 * Lists titles fetched from the useful-stuff service and loads a stored profile image through the
 * inherited aquery. onCreate reads the image name from the "imageshare" preferences and calls
 * volley. volley shows a progress dialog and posts an empty JSON object. On a response it builds a
 * title list from the "data" array and gives it to a new usefulladap. The error listener only
 * dismisses the dialog.
 */
package mechanical.live;

import android.app.ActionBar;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidquery.AQuery;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class usefull extends bar {
	ListView lm;
	ArrayList<String> titles;
	usefulladap usadap;
	DownloadManager DownloadManager;
	private ProgressDialog dialog;
	ActionBar bar;
	private SharedPreferences imageshare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usefullstuff);
		lm = ((ListView) findViewById(R.id.listuse));
		imageshare = getSharedPreferences("imageshare", MODE_PRIVATE);
		// The empty default means no image is stored, and the length check below then skips the
		// load.
		String imagename = imageshare.getString("imagename", "");
		String imgurl = "http://www.backend.example/mechanicalinsider/userimage/";
		aquery = new AQuery(getApplicationContext());
		// AQuery's image call enables memory and file caching and scales to a 300-pixel target
		// width. It falls back to ic_launcher if loading fails.
		if (imagename.length() > 0)
			aquery.id(ap).image(imgurl + imagename, true, true, 300,
					R.drawable.ic_launcher);
		else {

			Log.e("size 0", "sizebjhbj");
		}
		volley();

	}

	public void volley() {
		dialog = new ProgressDialog(this, R.style.MyTheme);
		dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		// This blocks dismissal by touching outside the dialog. Unlike setCancelable(false), it
		// still lets the back key close the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		RequestQueue queue = ParseApplication.queue;
		JSONObject obj = new JSONObject();
		String url = "http://www.backend.example/mechanicalinsider/usefullstuff.php";
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, url, obj,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject res) {

						titles = new ArrayList<String>();
						Log.e("response", String.valueOf(res));
						try {
							// The dialog is dismissed before parsing, so a malformed response
							// still frees the screen.
							dialog.dismiss();
							JSONArray jr = res.getJSONArray("data");
							for (int i = 0; i < jr.length(); i++) {
								Log.e("i", "abc");
								JSONObject jsonobj = jr.getJSONObject(i);
								titles.add(jsonobj.getString("title"));

							}
							usadap = new usefulladap(titles);
							lm.setAdapter(usadap);

						}

						catch (JSONException e) {
							e.printStackTrace();
							Log.e("no", e.getMessage());
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
					}
				});

		queue.add(json);
		// 50000 ms gives each attempt 50 seconds. The retry count and backoff multiplier stay at
		// Volley's defaults.
		int socketTimeout = 50000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		json.setRetryPolicy(policy);
		queue.add(json);
	}


	@Override
	protected void
	onPause() {

		super.onPause();
	}

}
