/*
 * Loads the list of discussion topics and shows it in a ListView. onCreate colours and titles the
 * action bar, loads the stored profile image when a file name exists, then calls volley. volley
 * shows a progress dialog and posts to the discussion endpoint on the shared
 * ParseApplication.queue. Each element of the reply's "discuss" array becomes a gettr_settr
 * holding topic, comment count and id, and the whole list is handed to a disadap.
 */
package mechanical.live;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidquery.AQuery;

import getset.gettr_settr;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class discuss extends bar {

	ArrayList<gettr_settr> disc;
	disadap discussAdapter;
	ListView nlist;
	ProgressDialog dialog;
	private SharedPreferences imageshare;
	ActionBar bar;	

	@Override

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discuss);
		TextView dis = (TextView) findViewById(R.id.dismain);
		nlist = (ListView) findViewById(R.id.cmlist);
		bar=getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#f15c51")));
		bar.setTitle(Html
				.fromHtml("<font color='#ffffff'><b>Mechanical Live</b></font>"));

		imageshare = getSharedPreferences("imageshare",MODE_PRIVATE);
		// An empty stored name skips the image load and only logs.
		String imagename = imageshare.getString("imagename", "");
		String imgurl="http://www.backend.example/mechanicalinsider/userimage/";
		aquery=new AQuery(getApplicationContext());
		if(imagename.length() > 0)
		{
			aquery.id(ap).image(imgurl+imagename, true, true, 300, R.drawable.ic_launcher);
		}
		else
			Log.e("size 0", "sizebjhbj");
		

		volley();
	}

	public void volley()
	{

		dialog= new ProgressDialog(this,R.style.MyTheme);
		dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		RequestQueue queue = ParseApplication.queue;

		JSONObject obj = new JSONObject();

		String url="http://www.backend.example/mechanicalinsider/discussion.php";

		JsonObjectRequest json = new JsonObjectRequest(Method.POST, url, obj,
				new Response.Listener<JSONObject>()
				{

			public void onResponse(JSONObject res) 
			{
				// Rebuilt on each reply so a second call shows only the newest topics.
				disc = new ArrayList<gettr_settr>();
				try {
					// Dismissed first so that a parse failure still closes the dialog.
					dialog.dismiss();
					JSONArray jr = res.getJSONArray("discuss");


					for(int i=0;i<jr.length();i++)
					{
						JSONObject jsonobj =jr.getJSONObject(i);


						// getInt throws when "comments" or "id" is missing or not numeric; that
						// ends the loop and skips the adapter below, so nothing parsed so far is
						// shown.
						disc.add(new gettr_settr(
								jsonobj.getString("topic"),
								jsonobj.getInt("comments"),
								jsonobj.getInt("id")));

					}	
					
					discussAdapter = new disadap(getApplicationContext(), disc);
					nlist.setAdapter(discussAdapter);
				} 
				catch (JSONException e1) 
				{
					e1.printStackTrace();
					Log.e("no",e1.getMessage() );

				}
			}
				},
				new Response.ErrorListener()
				{
			public void onErrorResponse(VolleyError e) 
			{
				// Errors only close the dialog and log; the list is left unset.
				dialog.dismiss();
				Log.e("error discuss","e",e);


			}
				});
		// Each attempt may wait up to 50000 ms, and with Volley's default retry count and backoff
		// multiplier the request can be retried before onErrorResponse runs.
		int socketTimeout = 50000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		json.setRetryPolicy(policy);
		queue.add(json);
	}
}
