/*
 * Shows the topics of one subject and opens a chosen topic in the webpdf screen. onCreate takes
 * the subject from the launching intent's "subject" extra and calls volleyconnection.
 * volleyconnection posts to the topic service, and its response handler fills topics and installs
 * a new topicadap. Item clicks read that same topics list, which holds data only after a response
 * has been parsed.
 */
package mechanical.live;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import gettersetter.get_set_topic;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class topiclistview extends bar {
	ListView topiclist;
	ArrayList<get_set_topic> topics;
	topicadap adapitems;
	String subjectname;
	ProgressDialog ring;
	Context act;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topicslistview);
		subjectname=getIntent().getStringExtra("subject");
		topiclist=(ListView) findViewById(R.id.topiclistView);
		act=this;
		volleyconnection();
		topiclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(topics.get(position).getStatus().equalsIgnoreCase("Free")){
					
				}
				Intent i=new Intent(getApplicationContext(),webpdf.class);
				// The topic text goes under the key topic. It is read from the same list the
				// adapter shows, so the position matches the tapped row.
				i.putExtra("topic", topics.get(position).getTopic());
				startActivity(i);
			}
		});

	}

	public void volleyconnection() {
		ring=new ProgressDialog(this,R.style.MyTheme);
		ring.setCancelable(false);
		ring.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		ring.show();

		RequestQueue queue = ParseApplication.queue;
		JSONObject obj = new JSONObject();
		// Uri.encode percent-encodes the subject so spaces and reserved characters survive in the
		// query string. The request body is an empty JSON object.
		String url="http://www.backend.example/mechanicalinsider/selecttopics.php?"+"subject="+Uri.encode(subjectname);
		Log.e("url", url);
		url=url.replace(" ", "%20");
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST,url, obj,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.e("response", String.valueOf(response));
						ring.dismiss();
						// Each record needs both a topics and a status string. A missing key
						// throws JSONException, which is caught and printed, and no new adapter is
						// set.
						topics=new ArrayList<get_set_topic>();
						try {
							JSONArray jr = response.getJSONArray("data");
							for (int i = 0; i < jr.length(); i++) {
								JSONObject jsonobj = jr.getJSONObject(i);
								topics.add(new get_set_topic(jsonobj.getString("topics"), jsonobj
										.getString("status")));
							}adapitems=new topicadap(topics);
							topiclist.setAdapter(adapitems);

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError e) {
						// Concatenating "e" keeps a null message from reaching Log as null.
						// Dismissing the non-cancelable dialog frees the screen after a failure.
						Log.e("error", e.getMessage()+"e");
						ring.dismiss();

					}
				});
		queue.add(json);
	}
}
