/*
 * Fetches the tests for the exam name saved in the "shareexam" preferences and shows them in a
 * grid. onCreate shows a progress dialog and queues a POST to the exam server through the shared
 * Volley queue. The response's "ExamTest" array becomes parallel lists of test numbers and times,
 * which go to baseadapter together with the exam name. Back opens Onlinexam.
 */
package mechanical.live;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.GridView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidquery.AQuery;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Test extends bar {
	GridView list;
	SharedPreferences spref;
	ArrayList<String> test;
	ArrayList<Integer> ttime;
	
	private ProgressDialog dialog;
	private SharedPreferences imageshare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		list = (GridView)findViewById(R.id.listView1);
		
		spref = getSharedPreferences("shareexam",Context.MODE_PRIVATE);
		String examName=spref.getString("examname", "");
		
		// The queue is the shared one held by ParseApplication and is not created here.
		RequestQueue queue = ParseApplication.queue;
		Log.e("test= ", examName);
		// Uri.encode escapes the exam name so that spaces and symbols do not break the query
		// string; a space becomes %20.
		final String url = "http://www.examserver.example/mechanicalinsider/exam_test.php?examname="+Uri.encode(examName);
		Log.e("url= ", url);
		imageshare = getSharedPreferences("imageshare",Context.MODE_PRIVATE);
		String imagename=imageshare.getString("imagename", "");
		String imgurl="http://www.examserver.example/mechanicalinsider/userimage/";
		aquery=new AQuery(getApplicationContext());
		if(imagename.length()>0)
        {
			aquery.id(ap).image(imgurl+imagename, true, true, 300, R.drawable.ic_launcher);
        }
			else
			{
				Log.e("size 0", "sizebjhbj");
			}
		// The dialog is shown before the request starts and is dismissed on success, on a JSON
		// parse error and on a network error, so no outcome leaves it open.
		dialog = new ProgressDialog(Test.this, R.style.MyTheme);
		dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();

		// The request has no JSON body, and examname travels in the URL.
		JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST,url, null, new Response.Listener<JSONObject>() {

			

			@Override
			public void onResponse(JSONObject res) {
				try {
					Log.e("ExamTest res= ", res.toString());
					dialog.dismiss();
					JSONArray ja = res.getJSONArray("ExamTest");
					// Both lists are rebuilt on every response, and each array item adds one entry
					// to each list, keeping test.get(i) and ttime.get(i) paired. An item without
					// "testno" or an integer "time" throws, and the grid is then never filled.
					test = new ArrayList<String>();
					ttime = new ArrayList<Integer>();
					for(int i=0;i<ja.length();i++) {
						JSONObject jo = ja.getJSONObject(i);
						test.add(jo.getString("testno"));
						ttime.add(jo.getInt("time"));
					}
					
					list.setAdapter(new baseadapter(Test.this, test,examName,ttime));

				} catch (JSONException e) {
					Log.e("examname excp res=", e.toString());
					dialog.dismiss();
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError res) {
				Log.e("error res=", res.toString());
				dialog.dismiss();
			}
		});
		
		// The request runs only after it is added to the queue, and Volley calls the listeners
		// back on the main thread.
		queue.add(jr);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, Onlinexam is started explicitly.
		Intent in=new Intent(getApplicationContext(),Onlinexam.class);
		startActivity(in);
	}

}
