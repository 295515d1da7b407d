/*
 * Fragment that lists job postings with Category=Private and opens Detail for the one tapped.
 * onCreateView inflates the same jobfr layout, queues a POST with no body to the job endpoint on
 * ParseApplication.queue, and returns before any reply. The response callback turns each element
 * of the "job" array into a data object from seven string fields, binds them through a listview
 * adapter, and adds a click listener that sends the tapped entry's date, postname, description,
 * detail, image, title and vacancy to Detail.
 */
package mechanical.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class jfrag_2 extends Fragment
{
	ListView list;
	listview jobAdapter;

	ArrayList<data> dataobj= new ArrayList<data>();
	String[] date={"date","bb","aa","bb","aa","bb"};
	String[] head={"headline","dssff","dsff","fsfsdf","dssff","dsff"};
	String[] vacancy={"vacancy","aaaa","aaaa","aaaa","aaaa","aaaa"};
	Integer[] image={R.drawable.notes, R.drawable.notes, R.drawable.notes, R.drawable.notes, R.drawable.notes, R.drawable.notes};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.jobfr, container, false);
		list =(ListView)root.findViewById(R.id.listView1);  

		RequestQueue queue = ParseApplication.queue;
		String url = "http://www.backend.example/mechanicalinsider/job.php?Category=Private";
		Log.e("url= ",url);
		// A null JSON body means only the Category query parameter reaches the server.
		JsonObjectRequest request=new JsonObjectRequest(Method.POST, url, null,new Response.Listener<JSONObject>() 
		{

			@Override
			public void onResponse(JSONObject res) {


				// A new list per reply keeps results from an earlier request out of this one.
				dataobj= new ArrayList<data>();
				JSONArray jobarray;
				try 
				{
					jobarray = res.getJSONArray("job");
					Log.e("response=", res.getJSONArray("job").toString());
					for(int i=0;i<jobarray.length();i++)
					{
						JSONObject obj = jobarray.getJSONObject(i);
						Log.e("aarray=", jobarray.toString());
						// Every key must be present; a missing one throws JSONException, stops
						// parsing and leaves the list without an adapter.
						dataobj.add(
								new data(
										obj.getString("Title"),
										obj.getString("Postname"),
										obj.getString("LastDate"),
										obj.getString("Image"),
										obj.getString("Formfees"),
										obj.getString("Website"),
										obj.getString("Vacancy"))
								);

					}
					jobAdapter=new listview(dataobj);
					list.setAdapter(jobAdapter);
					// Taps before a reply arrives do nothing, because the listener exists only
					// after parsing succeeds. The row position maps straight into dataobj, which
					// backs the adapter.
					list.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) 
						{
							Intent in = new Intent(getActivity(),Detail.class);
							in.putExtra("date", dataobj.get(position).getDate());
							in.putExtra("postname", dataobj.get(position).getPostname());
							in.putExtra("description", dataobj.get(position).getDescription());
							in.putExtra("detail", dataobj.get(position).getDetail());
							in.putExtra("image", dataobj.get(position).getImage());
							in.putExtra("title", dataobj.get(position).getTitle());
							in.putExtra("vacancy", dataobj.get(position).getVacancy());
							startActivity(in);

						}

					});

				} 
				catch (JSONException e) 
				{
					Log.e("catch exp= ",e.toString());
					e.printStackTrace();
				}
			}
		}, 
		new Response.ErrorListener() 
		{
			@Override
			public void onErrorResponse(VolleyError error) 
			{ 
				// A network or server failure is only logged, leaving the list empty.
				Log.e("error",error.toString());
			}
		});

		queue.add(request);

		return root;
	}
}
