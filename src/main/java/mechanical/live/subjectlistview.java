/*
 * Lists subjects from the selectsubject endpoint. onCreate styles the action bar, starts the
 * request, and sets a row click handler that opens topiclistview with the tapped subject. The
 * reply's "data" array of "subject" strings becomes get_set_subject items shown through
 * subjectadap. Rows exist only after subjects is filled, and the click handler indexes that list.
 */
package mechanical.live;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import gettersetter.get_set_subject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class subjectlistview extends bar {
	ListView subjectlist;
	Context act;
	ArrayList<get_set_subject>subjects;
	subjectadap adapitems;
	ActionBar bar;
	ProgressDialog ring;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.subjectlistview);
	subjectlist=(ListView)findViewById(R.id.subjectlistView);
	bar=getActionBar();
	// parseColor accepts #RRGGBB or #AARRGGBB; this one is opaque.
	bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f15c51")));
	// Html.fromHtml renders the title in bold white.
	bar.setTitle(Html.fromHtml("<font color='#ffffff'><b>Mechanical Live</b></font>"));
	act=this;
	volleyconnection();
	subjectlist.setOnItemClickListener(new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			Intent i=new Intent(getApplicationContext(),topiclistview.class);
			// Indexes subjects directly, because subjectadap.getItem returns null.
			i.putExtra("subject", subjects.get(position).getSubject());
			startActivity(i);
		}
	});
}
	public void volleyconnection(){
		ring=new ProgressDialog(subjectlistview.this, R.style.MyTheme);
		// Not cancelable, so back cannot close the dialog; only the response callbacks dismiss it.
		ring.setCancelable(false);
		ring.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		ring.show();	
		RequestQueue queue=ParseApplication.queue;
		// An empty JSON object is sent as the request body.
		JSONObject obj=new JSONObject();
		String url="http://www.app-server.example/mechanicalinsider/selectsubject.php";
		Log.e("url",url);
		JsonObjectRequest json=new JsonObjectRequest(Method.POST, url,obj,new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				ring.dismiss();
				// A fresh list for each reply, replacing the one the click handler reads.
				subjects=new ArrayList<get_set_subject>();
				try {
					JSONArray jr=response.getJSONArray("data");
					for(int i=0;i<jr.length();i++)
					{
						JSONObject jsonobj=jr.getJSONObject(i);
						subjects.add(new get_set_subject(jsonobj.getString("subject")));
					}
					adapitems=new subjectadap(subjects);
					subjectlist.setAdapter(adapitems);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		},new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError e) {
				ring.dismiss();
				Log.e("error", e.getMessage()+"e");
			}
		});
		queue.add(json);
	}

}
