/*
 * POSTs to the backend through the shared Volley queue while a progress dialog shows. It then
 * lists the "notification" string of each entry in the answer's "data" array, one plain text row
 * each.
 */
package mechanical.live;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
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
 * Lists the backend's notifications.
 */
public class notification extends bar {
	ListView notificationlist;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification);
		notificationlist = (ListView) findViewById(R.id.notificationlistid);
		volley();
	}

	public void volley() {
		dialog = new ProgressDialog(this, R.style.MyTheme);
		dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		RequestQueue queue = ParseApplication.queue;
		String url = "http://www.backend.example/mechanicalinsider/notification.php";
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject res) {
						dialog.dismiss();
						// Built afresh for each response, so no earlier entries carry over.
						ArrayList<String> notifications = new ArrayList<String>();
						try {
							JSONArray jr = res.getJSONArray("data");
							for (int i = 0; i < jr.length(); i++) {
								notifications.add(jr.getJSONObject(i).getString("notification"));
							}
							// Set only after every entry parses; a bad entry is logged by the
							// catch, and the list keeps whatever adapter it had.
							notificationlist.setAdapter(new ArrayAdapter<String>(notification.this,
									android.R.layout.simple_list_item_1, notifications));
						} catch (JSONException e) {
							Log.e("notification", "e", e);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError e) {
						// Failure also dismisses the dialog, which a touch outside cannot close;
						// the error is only logged, and the user sees no message.
						dialog.dismiss();
						Log.e("error", "e", e);
					}
				});
		queue.add(json);
	}
}
