/*
 * Login screen. On start it registers with Parse push and jumps straight to mainpg when the "accc"
 * preferences already mark the user as logged in. Sign-in sends the typed email and password to
 * the server as a Volley POST on the shared queue. The JSON reply picks the next screen: with
 * status "T" the profile fields are saved to the "abc" preferences and mainpg opens, otherwise the
 * email is saved and verify opens. A progress dialog stays up from the request until either
 * listener dismisses it.
 */
package mechanical.live;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.Session;
import com.facebook.SessionState;
import com.parse.ParseInstallation;
import com.parse.PushService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class First extends FragmentActivity {
	public static TextView distance;
	EditText email, pass;
	Button signin;
	String emailText;
	String passwordText;
	TextView signup;
	SharedPreferences preferences;
	SharedPreferences.Editor editor,editr;
	private PackageInfo packageInfo;
	SharedPreferences pref;
	ProgressDialog dialog;
	ActionBar bar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_first);
		email = (EditText) findViewById(R.id.mail);
		pass = (EditText) findViewById(R.id.password);
		signin = (Button) findViewById(R.id.sign);
		// "accc" holds the "value" login flag checked below and set on a successful login.
		preferences=getSharedPreferences("accc", MODE_PRIVATE);
		signup=(TextView) findViewById(R.id.signup);
		bar=getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f15c51")));
		bar.setTitle(Html.fromHtml("<font color='#ffffff'><b>MechanicalLive</b></font>"));

		
		PushService.setDefaultPushCallback(this, First.class);
		ParseInstallation parseInstallation = ParseInstallation.getCurrentInstallation();
		new ParseApplication();
		parseInstallation.saveInBackground();
		
		
// The flag defaults to false, so a fresh install always shows the login form.
Boolean loggedIn=preferences.getBoolean("value", false);
		
		if(loggedIn)
		{

			
			Intent in = new Intent(getApplicationContext(), mainpg.class);
			startActivity(in);
			// finish removes this screen, so pressing back from mainpg does not return to the
			// login form.
			finish();
		}
		signup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent jump=new Intent(getApplicationContext(),signup.class);
				startActivity(jump);
			}
		});
		signin.setOnClickListener(new View.OnClickListener() {
			
			

			@Override
			public void onClick(View arg0) 
			{
				// Only the email field must be non-empty. An empty password is still sent.
				if (email.getText().length() > 0) {
					emailText = email.getText().toString();
					passwordText = pass.getText().toString();
					Log.e("name",emailText);
					// The fields are cleared before the request, which is why their text was first
					// copied into emailText and passwordText. volley builds its URL from those
					// copies.
					email.setText("");
					pass.setText("");
					volley();
				} else

				{
					Toast.makeText(getApplicationContext(),"Enter Email or Password",Toast.LENGTH_SHORT).show();
				}

				

			}
		});

}
	

	/**
	 * Opens a read-only Facebook session only when a cached token was loaded or the caller allows
	 * the login UI. Otherwise it returns null and leaves the active session unchanged.
	 */
	private static Session openActiveSession(Activity activity,
			boolean allowLoginUI, Session.StatusCallback callback,
			List<String> permissions) {
		Session.OpenRequest openRequest = new Session.OpenRequest(activity)
				.setPermissions(permissions).setCallback(callback);
		Session session = new Session.Builder(activity).build();
		if (SessionState.CREATED_TOKEN_LOADED.equals(session.getState())
				|| allowLoginUI) {
			Session.setActiveSession(session);
			session.openForRead(openRequest);
			return session;
		}
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_first, menu);
		return true;
	}

	public void volley() {
		// Each call makes a new dialog and overwrites the field that both listeners dismiss.
		dialog=new ProgressDialog(this ,R.style.MyTheme);
		dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		
		RequestQueue queue = ParseApplication.queue;
		JSONObject json = new JSONObject();
		// the credentials go into the query string, so they are URL-encoded
		String url = "http://appserver.example/mechanicalinsider/login.php?email=" + Uri.encode(emailText)
				+ "&password=" + Uri.encode(passwordText);
		JsonObjectRequest jsonreq = new JsonObjectRequest(Request.Method.POST, url,

		json, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject res) 
			{
				try {
					// The dialog is dismissed first, so it closes even when parsing below throws.
					dialog.dismiss();
					// An email whose string form is "null" counts as a failed login. A missing key
					// makes getString throw, and the catch only logs it with no message to the
					// user.
					if (!"null".equals(res.getString("email"))) 
					{
					String frst = res.getString("firstname");
					String lst = res.getString("lastname");
					String pswd = res.getString("password");
					String nmb = res.getString("number");
					String mail = res.getString("email");
					String city = res.getString("city");
					String colg = res.getString("college");
					String image= res.getString("userimage");
					String status=res.getString("status");
						Log.e("ddd", colg);
						// Status "T" in any letter case counts as verified.
						if (status.equalsIgnoreCase("T")) 
						{
							Toast.makeText(getApplicationContext(),"Successfull Login", 2000).show();

							// The profile goes to "abc" under the short keys fr, ls, nmber, em,
							// ct, col and img. The "login" flag there is written through a
							// separate editor and committed after them.
							pref = getSharedPreferences("abc", MODE_PRIVATE);
							editr = pref.edit();
							editr.putBoolean("login", true);
							SharedPreferences.Editor edit = pref.edit();
							edit.putString("fr", frst);
							edit.putString("ls", lst);
							edit.putString("nmber", nmb);
							edit.putString("em", mail);
							edit.putString("ct", city);
							edit.putString("col", colg);
							edit.putString("img", image);
							edit.commit();
							
							editr.commit();
							// This "value" flag in "accc" is what onCreate checks on the next
							// launch to skip the login form.
							editor = preferences.edit();
							editor.putBoolean("value", true);
							editor.putString("email", email.getText().toString());
							editor.commit();
							
							Intent in = new Intent(getApplicationContext(), mainpg.class);
							startActivity(in);
						}
						else
						{
							// verify asks the backend for the code of the address stored here
							getSharedPreferences("abc", MODE_PRIVATE).edit().putString("username", mail).commit();
							Intent in=new Intent(getApplicationContext(),verify.class);
							startActivity(in);
							Toast.makeText(getApplicationContext(), "enter verification code sent on your email", Toast.LENGTH_SHORT).show();
						}
					} 
					else
					{
						Toast.makeText(getApplicationContext(),"Enter valid email or password", 2000).show();
					} 
				} 
				catch (JSONException e1) 
				{
					Log.e("ex", e1.getMessage());
					e1.printStackTrace();
				}
				
			

			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg) {
				// Network and server errors dismiss the dialog and show the error's string form.
				Log.e("error", String.valueOf(arg));
				dialog.dismiss();
				Toast.makeText(getApplicationContext(), String.valueOf(arg), 200).show();

			}
		});
		// The 50 000 ms timeout replaces Volley's default. Volley's defaults of one retry and a
		// backoff multiplier of 1 raise the retry's timeout to 100 000 ms, so the dialog can stay
		// up about 150 seconds before the error listener runs.
		int socketTimeout = 50000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
		DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
		DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonreq.setRetryPolicy(policy);
		queue.add(jsonreq);
		
	}

	@Override
	public void onBackPressed()
	{
		// moveTaskToBack sends the app to the background before the default back handling finishes
		// this activity.
		moveTaskToBack(true);
		super.onBackPressed();
	}
}
