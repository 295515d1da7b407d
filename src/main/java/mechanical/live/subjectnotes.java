/*
 * Shows the notes for one subject. The subject name arrives in the "subjectname" extra, is
 * URL-encoded, and is sent as a query parameter to the subject notes endpoint. Each entry of the
 * reply's "Notes" array adds a title and an image name to two parallel lists, which
 * subjectnotesbase shows in a grid. As in subject, the image named in the imageshare preferences
 * is loaded into ap, and a progress dialog covers the request.
 */
package mechanical.live;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.GridView;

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

public class subjectnotes extends bar {
	ArrayList<String> subjectnoteslist,imagearray;
	GridView gv;
	private ProgressDialog dialog;
	private SharedPreferences imageshare;
	String subjectName=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notesgrid);
		gv=(GridView)findViewById(R.id.notesgridid);
		subjectnoteslist=new ArrayList<String>();
		imagearray=new ArrayList<String>();
		
		Intent i=getIntent();
		subjectName=i.getStringExtra("subjectname");
		// Encoded once here; for example, "Heat Transfer" becomes "Heat%20Transfer", and this
		// encoded form is both the URL parameter and what subjectnotesbase receives.
		subjectName=Uri.encode(subjectName);
		Log.e("aftsunname=",subjectName);
		imageshare=getSharedPreferences("imageshare", MODE_PRIVATE);
		// An empty default means no stored name, so no image is requested.
		String imagename=imageshare.getString("imagename","");
		String imgurl ="http://www.app-server.example/mechanicalinsider/userimage/";
		aquery = new AQuery(getApplicationContext());
		if(imagename.length()>0){
			// Cached in memory and on file, with a 300-pixel target width and the launcher icon as
			// fallback.
			aquery.id(ap).image(imgurl+imagename, true, true, 300, R.drawable.ic_launcher);
		}
		else{
			Log.e("size 0","sizebjhbj");
		}

		dialog = new ProgressDialog(subjectnotes.this,R.style.MyTheme);
		dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();

		RequestQueue queue=ParseApplication.queue;
		String url="http://www.app-server.example/mechanicalinsider/subject_notes.php?subjectname="+subjectName;



		final JsonObjectRequest request=new JsonObjectRequest(Method.POST,url,null, 
				new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject res) {
				try {
					// Dismissed before parsing, so the dialog closes whether or not parsing
					// succeeds.
					dialog.dismiss();
					Log.e("response=",res.getJSONArray("Notes").toString());
					JSONArray array=res.getJSONArray("Notes");
					Log.e("response=",array.toString());
					// Both lists grow together, one entry each per object, so index i in one
					// matches index i in the other; a missing "notes" or "image" key stops the
					// loop, and no adapter is set.
					for(int i=0;i<array.length();i++){
						JSONObject obj=array.getJSONObject(i);
						subjectnoteslist.add(obj.getString("notes"));
						imagearray.add(obj.getString("image"));
					}
					for(int i=0;i<subjectnoteslist.size();i++){
						Log.e("sublist=", subjectnoteslist.get(i));	
					}

					// The adapter receives these same list objects along with the encoded subject
					// name.
					gv.setAdapter(new subjectnotesbase(subjectnotes.this,subjectnoteslist,imagearray,subjectName));




				} catch (JSONException e) {
					e.printStackTrace();
					dialog.dismiss();
					Log.e("subject exp", e.toString());
				}
			}
		},new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Log.e("subjecterror res=",error.toString());


			}
		});
		queue.add(request);

	}
	@Override
	public void onBackPressed() {
		Log.e("back pressed","back pressed");
		super.onBackPressed();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}



}
