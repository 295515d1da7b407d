/*
 * Registers a user from a form. Clicking the sign-up button draws a random four-digit code and
 * stores it, with the username and number, in the "abc" preferences. It then sends every form
 * field plus the code to the signup endpoint as query parameters of a Volley POST. The reply's
 * "scalar" string decides the next step: the exact text "Registration Successful" opens verify
 * with the email, and any other text is shown in a dialog.
 */
package mechanical.live;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class signup extends Activity {

	EditText frst,last,email,password,coll,city,number;
	/**
	 * Last generated verification code; set in onClick just before volley() appends it to the URL.
	 */
	String code;
	Button signUpButton;
	SharedPreferences pref;
	/**
	 * One editor shared by onClick and volley(), so the code staged in onClick is saved by the
	 * commit in volley().
	 */
	Editor edit;
	ActionBar bar;
	SecureRandom random;
	int PICK_IMAGE=19;
	private ProgressDialog dialog ;
	String upLoadServerUri=null;
	String uploadFilePath = null;
	final String uploadFileName = "121.jpg";
	int serverResponseCode = 0;
	private Bitmap bitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signupxml);
		
		getActionBar().hide();
		
		frst=(EditText)findViewById(R.id.fname);
		last=(EditText)findViewById(R.id.lname);
		email=(EditText)findViewById(R.id.signup_email);
		password=(EditText)findViewById(R.id.password);
	
		coll=(EditText)findViewById(R.id.scoll);
		city=(EditText)findViewById(R.id.scity);
		number=(EditText)findViewById(R.id.mobile);
		signUpButton=(Button)findViewById(R.id.sign_up);
		pref=getSharedPreferences("abc",MODE_PRIVATE);
		edit=pref.edit();
		
		
		
		signUpButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// four-digit verification code
				Random r = new SecureRandom();
				// nextInt(9000) yields 0..8999, so n spans 1000..9999 and always has four digits;
				// for example a draw of 437 gives 1437.
				int n = 1000 + r.nextInt(9000);
				code=String.valueOf(n);
			// Only staged here; it reaches storage through edit.commit() inside volley().
			edit.putString("verifycode", code);
				
				volley();
			}
		});
	}
	
	public void volley(){
		dialog = new ProgressDialog(signup.this, R.style.AppTheme);

		dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		// Touches outside do not close the dialog; each Volley callback dismisses it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		RequestQueue queue = ParseApplication.queue;

		final String username = email.getText().toString();
		final String password1 = password.getText().toString();
		

		final String num=number.getText().toString();
		final 	String frstname=frst.getText().toString();
		final 	String lastnm=last.getText().toString();
		final String colg=coll.getText().toString();
		final String ct=city.getText().toString();
		Log.e("name",num);
		// Username and number are committed before the request is sent, so they stay stored even
		// when signup fails.
		edit.putString("username", username);
		edit.putString("number",num);
		edit.commit();
			String url="";
		
		// Each field goes through Uri.encode, so spaces and reserved characters such as & or =
		// cannot break the query; code holds only digits and is appended unencoded.
		url="http://www.app-server.example/mechanicalinsider/signup.php?firstname=" + Uri.encode(frstname) + "&lastname="+ Uri.encode(lastnm) + "&email="+ Uri.encode(username)+ "&password="+ Uri.encode(password1)+"&number="+Uri.encode(num)+"&college="+Uri.encode(colg)+"&city="+Uri.encode(ct)+"&code="+code;
		
		url = url.replace(" ", "%20");

		// The body is null, so all data travels in the query string; Volley runs both listeners on
		// the main thread.
		JsonObjectRequest jsonreq = new JsonObjectRequest(Method.POST, url,null,

		new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				dialog.dismiss();

				Log.e("res", response.toString());

				try {

					// Exact, case-sensitive match; a reply without "scalar" throws JSONException,
					// which is only logged, leaving the form on screen.
					if (response.getString("scalar").equals("Registration Successful")) {
						AlertDialog.Builder alert1 = new AlertDialog.Builder(signup.this);
						alert1.setTitle("Information");
						alert1.setMessage("Sucessfully signed up");

						final AlertDialog alertDialog = alert1.create();
						alertDialog.getWindow().setLayout(600, 400);

						dialog.dismiss();

						// Passes the entered email under the "email" extra to verify.
						Intent in = new Intent(getApplicationContext(), verify.class);
						in.putExtra("email", username);
						startActivity(in);
					} else {
						AlertDialog.Builder alert1 = new AlertDialog.Builder(signup.this);
						alert1.setTitle("Information");
						alert1.setMessage(response.getString("scalar"));

						final AlertDialog alertDialog = alert1.create();
						alertDialog.getWindow().setLayout(600, 400);
						alertDialog.show();
					}

				} catch (JSONException e) {
					Log.e("hi", e.getMessage());
					e.printStackTrace();
				}

			}
		}, 
		
		new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError e) {
				dialog.dismiss();
				Log.e("error", "e", e);
				// Shows the Volley error's string form to the user.
				Toast.makeText(getApplicationContext(), String.valueOf(e), 200).show();
			}
		});
		queue.add(jsonreq);
	}
	
	@Override
	public void onBackPressed()
		{
			// With false, the task moves back only if this activity is the task root; super then
			// finishes the activity.
			moveTaskToBack(false);
			super.onBackPressed();
		}

}
