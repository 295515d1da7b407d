/*
 * POSTs to the exam server for the exam list through the shared Volley queue, behind a progress
 * dialog that a touch outside cannot close. Each entry's "examname" in the answer's "Exam" array
 * becomes a row. A tap stores that row's name and opens Test, and Back opens the home screen.
 */
package mechanical.live;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the exams; the chosen exam's name is stored under "examname" in "shareexam" for Test.
 */
public class Onlinexam extends bar {
	ListView examlist;
	ArrayList<String> exams;
	SharedPreferences spref;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onlineexam);
		examlist = (ListView) findViewById(R.id.examlistid);
		spref = getSharedPreferences("shareexam", Context.MODE_PRIVATE);
		volley();
		examlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// exams is built by the response and backs the adapter, so its positions match the
				// rows; commit, unlike apply, writes to disk before returning.
				spref.edit().putString("examname", exams.get(position)).commit();
				Intent in = new Intent(getApplicationContext(), Test.class);
				startActivity(in);
			}
		});
	}

	public void volley() {
		dialog = new ProgressDialog(this, R.style.MyTheme);
		dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		RequestQueue queue = ParseApplication.queue;
		String url = "http://www.examserver.example/mechanicalinsider/exam_list.php";
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject res) {
						dialog.dismiss();
						// A new list per response, so a repeated answer replaces the old names
						// rather than adding to them.
						exams = new ArrayList<String>();
						try {
							JSONArray jr = res.getJSONArray("Exam");
							for (int i = 0; i < jr.length(); i++) {
								exams.add(jr.getJSONObject(i).getString("examname"));
							}
							// The adapter is set only after every entry has parsed; a missing key
							// throws first, is logged, and leaves the list as it was.
							examlist.setAdapter(new examadap(Onlinexam.this, exams));
						} catch (JSONException e) {
							Log.e("exam", "e", e);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError e) {
						// Failure dismisses the dialog too, since a touch outside cannot close it.
						dialog.dismiss();
						Log.e("error", "e", e);
					}
				});
		queue.add(json);
	}

	@Override
	public void onBackPressed() {
		// Back opens mainpg explicitly before this screen finishes.
		Intent in = new Intent(getApplicationContext(), mainpg.class);
		startActivity(in);
		super.onBackPressed();
	}
}
