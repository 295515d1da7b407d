/*
 * Shows the list of subjects. onCreate loads the image named in the imageshare preferences into
 * ap. It then POSTs to the subject table endpoint and fills the ListView with the "subname" of
 * each entry in the reply's "Subject" array, through subjectbase. A progress dialog covers the
 * request and is dismissed on success, on a parse failure or on a network error. Back opens mainpg
 * before finishing.
 */
package mechanical.live;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.ListView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidquery.AQuery;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class subject extends bar {
	ArrayList<String> subjectlist;
	ListView gv;
	private ProgressDialog dialog;
	private SharedPreferences imageshare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subjectgrid);
		gv = (ListView) findViewById(R.id.subgridid);
		subjectlist = new ArrayList<String>();

		imageshare=getSharedPreferences("imageshare", MODE_PRIVATE);
		// An empty default means no stored name; then no image is requested and only a log line is
		// written.
		String imagename=imageshare.getString("imagename","");
		String imgurl ="http://www.app-server.example/mechanicalinsider/userimage/";
		aquery = new AQuery(getApplicationContext());
		if(imagename.length()>0){
			// AQuery caches in memory and on file, downsamples to a 300-pixel target width, and
			// falls back to the launcher icon.
			aquery.id(ap).image(imgurl+imagename, true, true, 300, R.drawable.ic_launcher);
		}
		else{
			Log.e("size 0","sizebjhbj");
		}


		dialog = new ProgressDialog(subject.this, R.style.MyTheme);
		dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();

		RequestQueue queue=ParseApplication.queue;
		String url="http://www.app-server.example/mechanicalinsider/subject_table.php?";


		final JsonObjectRequest request=new JsonObjectRequest(Method.POST,url,null, 
				new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject res) {
				try {
					// A missing "Subject" array or "subname" key throws JSONException; the catch
					// dismisses the dialog and no adapter is set.
					JSONArray array=res.getJSONArray("Subject");
					Log.e("response=",array.toString());

					for(int i=0;i<array.length();i++){
						JSONObject obj=array.getJSONObject(i);

						subjectlist.add(obj.getString("subname"));
					}
					dialog.dismiss();

					// The adapter is set only after the whole array is read, so a partial parse
					// never reaches the list.
					gv.setAdapter(new subjectbase(subject.this,subjectlist));




				} catch (JSONException e) {
					e.printStackTrace();
					dialog.dismiss();
					Log.e("subject exp", e.toString());
				}
			}
		},new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("subjecterror res=",error.toString());
				dialog.dismiss();
			}
		});
		queue.add(request);


	}
	@Override
	public void onBackPressed() {
		Log.e("back pressed","back pressed");
		// Starts mainpg and then finishes this screen, so back leads to mainpg rather than to
		// whatever was beneath.
		Intent i=new Intent(getApplicationContext(),mainpg.class);
		startActivity(i);
		super.onBackPressed();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
}
