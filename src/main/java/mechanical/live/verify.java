/*
 * Checks an emailed verification code and, when it matches, stores the user's profile and opens
 * the main screen. onCreate loads the saved username from the "abc" preferences and uses it as the
 * email. The button runs volleyconnection only when the entered code is non-empty.
 * volleyconnection posts that email to the verification service, reads profile fields and a code
 * from the "cdata" array, and compares the codes ignoring case. On a match it commits the profile
 * to the same preferences, calls svolley to post to the signup-update service, and starts mainpg
 * without waiting for that reply.
 */
package mechanical.live;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import getset.get_setr;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class verify extends Activity {
	EditText code;
	Button verify;
	ArrayList<get_setr> cr;
	SharedPreferences pref;
	ProgressDialog ring;
	String email;
	String enteredCode;
	ActionBar bar;
	TextView support;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verifycode);
		bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f15c51")));
		bar.setTitle(
				Html.fromHtml("<font color='#ffffff'><b>MechanicalLive</b></font>"));
		support=(TextView) findViewById(R.id.con);
		verify = (Button) findViewById(R.id.ver);
		code = (EditText) findViewById(R.id.code);
		pref=getSharedPreferences("abc", MODE_PRIVATE);
		 // The empty default means no username is saved. The request then carries an empty email
		 // parameter.
		 email=pref.getString("username", "");

		verify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				enteredCode = code.getText().toString();
				if (enteredCode.length() > 0) {
					volleyconnection();
				} else
					Toast.makeText(getApplicationContext(),
							"Enter Verification Code", Toast.LENGTH_SHORT).show();
			}
		});
		support.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
			     sendIntent.setType("plain/text");
			     // EXTRA_EMAIL takes a String array, so the single support address is wrapped in
			     // one.
			     sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@backend.example"});
			     sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Email");
                startActivity(sendIntent);
			}
		});
	}

	public void volleyconnection() {
		ring = new ProgressDialog(this, R.style.MyTheme);
		ring.setCancelable(false);
		ring.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		ring.show();

		RequestQueue queue = ParseApplication.queue;
		JSONObject obj = new JSONObject();
		// The code is read again here, so the comparison uses the field's text at send time.
		enteredCode = code.getText().toString();
		String url="http://www.backend.example/mechanicalinsider/verification.php?"+"email="+Uri.encode(email);
		Log.e("url", url);
		url=url.replace(" ", "%20");
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST,url, obj,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						cr = new ArrayList<get_setr>();
						ring.dismiss();
						Log.e("response", String.valueOf(response));
						try {
							// sentCode stays null when cdata is empty. equalsIgnoreCase(null) then
							// returns false, so an empty result leads to the invalid-code toast.
							String sentCode=null;
							JSONArray jr = response.getJSONArray("cdata");
							for (int i = 0; i < jr.length(); i++) {
								Log.e("i", "abc");
								JSONObject jsonobj = jr.getJSONObject(i);
								cr.add(new get_setr(jsonobj.getString("id"), jsonobj
										.getString("firstname"),jsonobj.getString("lastname"),jsonobj.getString("email"),
										jsonobj.getString("number"),jsonobj.getString("city"),
										jsonobj.getString("college")));
								 // Each iteration overwrites sentCode. With several entries, the
								 // last entry's code is compared while the profile fields come
								 // from the first.
								 sentCode=jsonobj.getString("code");
							}
							// id falls back to an empty string for an empty result, so the log
							// call below gets a non-null message.
							String id=cr.isEmpty()?"":cr.get(0).getCred();
							Log.e("omm", id);
							SharedPreferences.Editor edit=pref.edit();
							// The cr.get(0) calls in this branch run only when sentCode is
							// non-null. That needs at least one entry, so index 0 exists.
							if(enteredCode.equalsIgnoreCase(sentCode)){
								edit.putString("ID", id);
								edit.putString("fr", cr.get(0).getFrst());
								edit.putString("ls", cr.get(0).getLast());
								edit.putString("em", cr.get(0).getMail());
								edit.putString("nmber", cr.get(0).getNmber());
								edit.putString("ct", cr.get(0).getCityy());
								edit.putString("col", cr.get(0).getColg());
								Log.e("colg",cr.get(0).getColg());
								// commit writes synchronously, so the profile is stored before
								// mainpg starts.
								edit.commit();
								 // svolley runs asynchronously, so its toast may appear after
								 // mainpg is already shown.
								 svolley();
							Intent mn=new Intent(getApplicationContext(),mainpg.class);
							startActivity(mn);
							}else{
								Toast.makeText(getApplicationContext(), "Enter valid code", Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							Log.e("errorr", e.getMessage());
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError e) {
						Log.e("error", e.getMessage()+"e");
						ring.dismiss();
					}
				});
		queue.add(json);
	}
	/**
	 * Posts to the signup-update service for the same email. It shows a success toast only when
	 * the response's scalar field equals "updation successful", ignoring case. Other results and
	 * errors are only logged.
	 */
	public void svolley() {
		RequestQueue queue = ParseApplication.queue;
		JSONObject obj = new JSONObject();
		String url="http://www.backend.example/mechanicalinsider/updatesignup.php?"+"email="+Uri.encode(email);
		Log.e("url", url);
		url=url.replace(" ", "%20");
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST,url, obj,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						cr = new ArrayList<get_setr>();
						ring.dismiss();
						try {
							
							String result=response.getString("scalar");
							if(result.equalsIgnoreCase("updation successful")){
								Toast.makeText(getApplicationContext(), "successfully login", Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							Log.e("errorr", e.getMessage());
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError e) {
						Log.e("error", e.getMessage()+"e");

					}
				});
		queue.add(json);
	}

}
