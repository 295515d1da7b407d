/*
 * Shows the comment thread of one discussion topic and lets the user post to it. onCreate reads
 * the heading, pid and totalcom from the launching Intent and the user's name from the "abc"
 * preferences. It then calls volleylist, which fetches existing comments into the parallel coments
 * and names lists and binds them to a comadap. A send tap appends the new comment locally, then
 * volley posts its text and complus posts to the count endpoint through the url field that the tap
 * has just set. All requests go through the shared ParseApplication.queue and reply on callbacks,
 * so the list shows the new comment before the server confirms it.
 */
package mechanical.live;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

public class discomm extends bar {

	EditText commentInput;
	ListView dcmlist;
	Button discmm;

	/**
	 * names and coments are kept in step: index i of each belongs to the same comment, so every
	 * add to one is paired with an add to the other.
	 */
	ArrayList<String> names;
	String latestComment;
	/**
	 * Taken from the "pid" extra, default 0, and put into the query string of all three endpoints.
	 */
	int pid;
	/**
	 * precom starts from the "totalcom" extra and grows by one for each count reply in complus
	 * that holds a "scalar" key.
	 */
	int precom,latcom;
	SharedPreferences pref;
	private SharedPreferences imageshare;

	String firstName,lastName;
	String commentText,commentUser;


	ArrayList<String> coments;

	comadap commentAdapter;

	String heading;
	TextView head;	
	/**
	 * Set by the send handler just before complus runs, because complus posts to whatever this
	 * holds.
	 */
	String url;

	String username;

	/**
	 * Shown while the initial list loads and dismissed in both the success and the error callback.
	 */
	private ProgressDialog dialog;
	@Override

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discomm);
		
		
		commentInput = (EditText) findViewById(R.id.editdiscomm); 
		dcmlist = (ListView) findViewById(R.id.discmlist);
		discmm =  (Button) findViewById(R.id.cmmbttn);
		head =  (TextView) findViewById(R.id.textView1);


		imageshare = getSharedPreferences("imageshare",MODE_PRIVATE);
		// An empty name means no image is stored, so the image load is skipped.
		String imagename = imageshare.getString("imagename", "");
		String imgurl="http://www.backend.example/mechanicalinsider/userimage/";
		aquery=new AQuery(getApplicationContext());
		if(imagename.length() > 0)
		{
			aquery.id(ap).image(imgurl+imagename, true, true, 300, R.drawable.ic_launcher);
		}
		else
			Log.e("size 0", "sizebjhbj");
		
		
		Intent disitem  = getIntent();

		heading = disitem.getStringExtra("Id");
		pid = disitem.getIntExtra("pid",0);
		precom =disitem.getIntExtra("totalcom",0);

		pref = getSharedPreferences("abc",MODE_PRIVATE);
		lastName = pref.getString("ls", "");
		firstName = pref.getString("fr", "");
		// With no names stored this becomes a single space, which is then sent as the user of any
		// new comment.
		username = firstName+" "+lastName;

		head.setText(heading);

		// Must run before any tap, because it creates the coments and names lists that the send
		// handler appends to.
		volleylist();

		discmm.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v)
			{
				// Empty input only shows a toast; nothing is added or sent.
				if(commentInput.getText().length()>0)
				{
					commentText=commentInput.getText().toString();
					commentUser=username;

					latestComment = commentInput.getText().toString();
					
					url = "http://www.backend.example/mechanicalinsider/commentplus.php?id="+pid;

					coments.add(commentText);
					names.add(commentUser);
					
					// volley reads commentInput itself, so it has to run before the box is cleared
					// below.
					volley();
					complus();
					// A size of 1 means this comment is the first in the list, so a new adapter is
					// bound; otherwise the existing adapter is told its lists grew.
					if(coments.size() == 1)
					{
						commentAdapter = new comadap(coments, names);
						dcmlist.setAdapter(commentAdapter);
					}
					else
					{
						commentAdapter.notifyDataSetChanged();
					}
					commentInput.setText("");


				}
				else
				{
					Toast.makeText(getApplicationContext(), "Enter Text", Toast.LENGTH_SHORT).show();

				}

			}
		});

	}
	/**
	 * Posts an empty JSON body to the url set by the tap. A reply lacking "scalar" makes getString
	 * throw a JSONException, which is only logged.
	 */
	public void complus()
	{
		RequestQueue queue = ParseApplication.queue;
		JSONObject json = new JSONObject();

		JsonObjectRequest jsonreq = new JsonObjectRequest(Method.POST, url, json,
				new Response.Listener<JSONObject>() 
				{
			public void onResponse(JSONObject res)
			{
				Log.e("res",String.valueOf(res));
				try 
				{
					if(res.getString("scalar")!=null)
					{
						precom=precom+1;
					}
					else
					{ 
						Toast.makeText(getApplicationContext(), "not updated", 2000).show();
					}
				}
				catch (JSONException e1) 
				{
					Log.e("ex",e1.getMessage());
					e1.printStackTrace();
				}
			}
				},
				new Response.ErrorListener()
				{
			public void onErrorResponse(VolleyError error)
			{
				Log.e("error",String.valueOf(error));
				Toast.makeText(getApplicationContext(), "Network Problem", 200).show();
			}
				});
		queue.add(jsonreq);

	}
	public void volley()
	{
		RequestQueue queue = ParseApplication.queue;
		JSONObject json = new JSONObject();
		// Newlines become spaces, then Uri.encode percent-encodes the text for the query string,
		// so "hi there" is sent as "hi%20there".
		String cmnt = commentInput.getText().toString().replaceAll("\n", " ");

		String cmntt=Uri.encode(cmnt);
		Log.e("comment", cmntt);

		String url2 = "http://www.backend.example/mechanicalinsider/disinsert.php?id="+pid+"&comment="+cmntt+"&user="+Uri.encode(username);

		JsonObjectRequest jsonreq = new JsonObjectRequest(Method.POST, url2, json, 
				new Response.Listener<JSONObject>() 
				{
			public void onResponse(JSONObject res)
			{

				Log.e("res",String.valueOf(res));

				try 
				{
					// "comment added" appears only when "scalar" equals this exact sentence; any
					// other value shows "not done".
					if(res.getString("scalar").equals("New record created successfully"))
					{
						Toast.makeText(getApplicationContext(), "comment added", Toast.LENGTH_SHORT).show();
					}
					else
					{ 
						Toast.makeText(getApplicationContext(), "not done", 2000).show();
					}
				}
				catch (JSONException e1) 
				{
					e1.printStackTrace();
				}
			}
				},
				new Response.ErrorListener()
				{
			public void onErrorResponse(VolleyError error)
			{
				Log.e("error",String.valueOf(error));
				Toast.makeText(getApplicationContext(), "Network Problem", 200).show();
			}
				});
		queue.add(jsonreq);
	}
	public void volleylist()
	{

		dialog= new ProgressDialog(this,R.style.MyTheme);
		dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		dialog.setCanceledOnTouchOutside(false);
		

		// Fresh lists on every load, so reloading does not append to earlier comments.
		coments = new ArrayList<String>();
		names = new ArrayList<String>();
		
		dialog.show();

		RequestQueue queue = ParseApplication.queue;

		JSONObject obj = new JSONObject();

		String url = "http://www.backend.example/mechanicalinsider/discommentss.php?psid="+pid;

		Log.e("url list",url);
		
		
		JsonObjectRequest json = new JsonObjectRequest(Method.POST, url, obj,
				new Response.Listener<JSONObject>()
				{

			public void onResponse(JSONObject res) 
			{

				Log.e("respon", String.valueOf(res));
				try {
					// Dismissed before parsing so that a malformed reply still clears the dialog.
					dialog.dismiss();
					JSONArray jr = res.getJSONArray("data");

					for(int i=0;i<jr.length();i++)
					{
						JSONObject jsonobj =jr.getJSONObject(i);

						String com = jsonobj.getString("comments");
						Log.e("getcom", com);
						// Turns literal "%20" sequences back into spaces; other percent escapes
						// stay as they are.
						com = com.replaceAll("%20"," ");

						coments.add(com);
						names.add(jsonobj.getString("user"));
					}	

					commentAdapter = new comadap(coments, names);
					
					dcmlist.setAdapter(commentAdapter);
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
			// On failure the dialog closes and no adapter is set, so the list stays empty.
			public void onErrorResponse(VolleyError error) 
			{			dialog.dismiss();

			Log.e("error",String.valueOf(error));


			}
				});

		queue.add(json);


	}
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}

}
