/*
 * Screen for one news item: it shows the headline and picture passed in the intent, loads the
 * item's comments from the server into a list, and posts new comments. volleylist runs once in
 * onCreate; it creates the coments and names lists and fills them when the response arrives. The
 * save button inserts the new comment at the top of both lists and sends it through volley. Both
 * requests go through the queue held in ParseApplication, and their results show only in logs,
 * toasts and the list.
 */
package mechanical.live;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

public class comments extends bar {
	ImageView img;
	TextView headlineView;
	ListView commentList;
	Button save;

	AQuery picQuery;
	Context context;

	comadap commentAdapter;
	SharedPreferences pref;
	String pic, head, newsId, commentText, commentUser, initialComment;
	EditText commentInput;
	String lastName, firstName, username;
	private ProgressDialog dialog;
	ArrayList<String> coments;
	ArrayList<String> names;

	ActionBar bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comments);

		save = (Button) findViewById(R.id.svcmm);

		pref = getSharedPreferences("abc", Context.MODE_PRIVATE);
		lastName = pref.getString("ls", "");
		firstName = pref.getString("fr", "");
		Log.e("gggfgffff", firstName);
		// The display name is built as first name, a space, then last name, from the abc
		// preferences. With both keys missing it is a single space; with first A and last B it is
		// "A B".
		username = firstName + " " + lastName;
		Log.e("user", username);

		commentInput = (EditText) findViewById(R.id.editcomm);
		initialComment = commentInput.getText().toString();
		Log.e("gggfgffff", "" + 'e' + initialComment);
		commentList = (ListView) findViewById(R.id.cmlist2);

		commentList.setAdapter(commentAdapter);
		Intent intent = getIntent();
		pic = intent.getStringExtra("pic");
		head = intent.getStringExtra("head");
		newsId = intent.getStringExtra("id");
		Log.e("gggfgffff", "" + 'e' + head);
		img = (ImageView) findViewById(R.id.cmimg);
		Log.e("gggfgf", "" + 'e' + pic);

		headlineView = (TextView) findViewById(R.id.cmhd);
		headlineView.setText(head);

		SharedPreferences imageshare = getSharedPreferences("imageshare",
				Context.MODE_PRIVATE);
		String imagename = imageshare.getString("imagename", "");
		String imgurl = "http://www.appserver.example/mechanicalinsider/userimage/";
		aquery = new AQuery(getApplicationContext());
		if (imagename.length() > 0) {
			aquery.id(ap)
					.image(imgurl + imagename, true, true, 300,
							R.drawable.ic_launcher);
		} else {
			Log.e("size 0", "sizebjhbj");
		}

		// This must run before any save click, because it creates the coments and names lists that
		// the click handler adds to.
		volleylist();

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				commentText = commentInput.getText().toString();
				commentUser = username;

				if (commentInput.getText().length() > 0) {

					// volley reads the input field itself, so it must run before the field is
					// cleared below. The new entry is shown at the top straight away, before the
					// server replies.
					volley();
					coments.add(0, commentText);
					names.add(0, commentUser);
					// first comment: the list may have no adapter yet, so it gets one
					if (coments.size() == 1) {
						commentAdapter = new comadap(coments, names);
						commentList.setAdapter(commentAdapter);
					} else {
						commentAdapter.notifyDataSetChanged();
					}
					commentInput.setText("");

				}

			}
		});

		picQuery = new AQuery(this);
		picQuery.id(img).image(
				"http://www.appserver.example/mechanicalinsider/newsimage/" + pic);

	}

	@Override
	public void onBackPressed() {

		// Back opens mainpg explicitly, then the default handling finishes this screen.
		Intent in = new Intent(getApplicationContext(), mainpg.class);
		startActivity(in);
		super.onBackPressed();
	}

	public void volley() {

		final RequestQueue queue = ParseApplication.queue;
		final JSONObject json = new JSONObject();

		final String pid = newsId;
		final String uid = username;
		String cmnt = commentInput.getText().toString();
		// Newlines become spaces and the text is percent-encoded for the query string, so "hi", a
		// newline, then "there" is sent as hi%20there.
		final String convertText = cmnt.replaceAll("\n", " ");
		final String encodedText = Uri.encode(convertText);
		final String url = "http://www.appserver.example/mechanicalinsider/insertid.php?id="
				+ pid + "&comment=" + encodedText + "&user=" + Uri.encode(uid);
		Log.e("name", url);
		JsonObjectRequest jsonreq = new JsonObjectRequest(Request.Method.POST, url,
				json, new Response.Listener<JSONObject>() {

					public void onResponse(JSONObject res) {
						Log.e("res", String.valueOf(res));
						String result;
						try {
							// Only this exact scalar text counts as success and any other value
							// shows the retry toast. A response without scalar only prints a stack
							// trace.
							result = res.getString("scalar");
							if (result.equals("New record created successfully")) {
								Toast.makeText(getApplicationContext(),
										"comment added", 2000).show();
							} else {
								Toast.makeText(getApplicationContext(),
										"not done please try again", 2000)
										.show();
							}
						} catch (JSONException e1) {

							e1.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError arg) {
						Log.e("error", String.valueOf(arg));
						Toast.makeText(getApplicationContext(),
								"Network Problem", 200).show();

					}
				});
		queue.add(jsonreq);

	}

	public void volleylist() {
		// The progress dialog covers the whole load and is dismissed on both success and network
		// error.
		dialog = new ProgressDialog(this, R.style.MyTheme);
		dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		dialog.setCanceledOnTouchOutside(false);

		coments = new ArrayList<String>();
		names = new ArrayList<String>();

		dialog.show();
		RequestQueue queue = ParseApplication.queue;
		final JSONObject obj = new JSONObject();
		String url = "http://www.appserver.example/mechanicalinsider/showcomment.php?postid="
				+ newsId;
		Log.e("name", url);
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, url, obj,
				new Response.Listener<JSONObject>() {

					public void onResponse(JSONObject res) {
						Log.e("response", String.valueOf(res));
						try {
							// The dialog is dismissed before parsing, so a malformed response
							// still closes it.
							dialog.dismiss();
							JSONArray jr = res.getJSONArray("data");
							for (int i = 0; i < jr.length(); i++) {
								Log.e("i", "abc");
								JSONObject jsonobj = jr.getJSONObject(i);

								String com = jsonobj.getString("comments");
								// Stored comments come back with spaces encoded as %20, which are
								// turned back into spaces; other escapes stay as they are.
								String comment = com.replaceAll("%20", " ");
								coments.add(comment);
								names.add(jsonobj.getString("username"));

							}
							// A fresh adapter over the filled lists replaces the list's adapter.
							// With an empty data array the list shows no rows.
							commentAdapter = new comadap(coments, names);
							commentList.setAdapter(commentAdapter);

						} catch (JSONException e1) {

							e1.printStackTrace();
							Log.e("no", e1.getMessage());
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError arg0) {
						Log.e("error", String.valueOf(arg0));
						dialog.dismiss();
					}
				});

		queue.add(json);
	}

}
