/*
 * Binds a list of news items to rows showing headline, description, image, like count and comment
 * count, with like, comment and share actions on each row. getView inflates a fresh row on every
 * call and attaches listeners that capture the row position, so on a tap they read the current
 * item from Latest rather than from the adapter's fields, which only hold the last bound row. A
 * like tap changes the item's count in Latest, records the choice in the "likestatus" and "like"
 * preferences shared with the detail screen, sends the request through volley and redraws every
 * row with notifyDataSetChanged.
 */
package mechanical.live;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidquery.AQuery;

import getset.get_setter;

import java.util.ArrayList;

public class newsadap extends BaseAdapter {
    ArrayList<get_setter> Latest;
    static int count=1;
    Context context;
    ProgressDialog dialog;
    AQuery imageLoader;
    TextView numlike;
    String url,newsId,likes;
    SharedPreferences likepref,likeStatusPrefs;
    SharedPreferences.Editor edit,spedit;
    boolean likestatus = true;
    ArrayList<String> likest,coments,comarray;
    TextView tcom;
    String updatedValue,urlcom;
    String likeStatusText = null;

    /**
     * Stores the caller's lists themselves, so count changes made here are seen by whoever holds
     * latest; comarray needs an entry for every position in latest, or getView throws.
     */
    public newsadap(Context context, ArrayList<get_setter>latest,ArrayList<String> likest,ArrayList<String> comarray) {

        this.likest = new ArrayList<>();
        this.context=context;
        Latest=latest;
        this.likest=likest;
        this.comarray=comarray;
       }

    @Override
    public int getCount() {
        return Latest.size();
    }

    /**
     * Item lookups through the adapter return null and 0, so callers must read Latest directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       // The parent's context must be an Activity, because the AQuery built below casts it to one.
       context=parent.getContext();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // convertView is never reused, so every call inflates a new row.
        View view = layoutInflater.inflate(R.layout.newsview, parent, false);
        TextView headline = (TextView) view.findViewById(R.id.head);
        headline.setText(Latest.get(position).getHeadtext());
        Log.e("hfhfhfhf",Latest.get(position).getHeadtext());
        TextView description = (TextView) view.findViewById(R.id.descrip);
        description.setText(Latest.get(position).getDes());
        likeStatusText = Latest.get(position).getStatus();
        Log.e("outstatus= ", likeStatusText);
        ImageView nimage = (ImageView) view.findViewById(R.id.nlistim);
        TextView likeView = (TextView) view.findViewById(R.id.like);
        TextView commentView = (TextView) view.findViewById(R.id.comm);
        TextView shareView = (TextView) view.findViewById(R.id.share);
        tcom=(TextView) view.findViewById(R.id.commnum);
        numlike=(TextView) view.findViewById(R.id.likenum);
        numlike.setText(Latest.get(position).getLike());
        newsId = Latest.get(position).getId();
        Log.e("id", newsId);
        likeStatusPrefs = context.getSharedPreferences("likestatus", Context.MODE_PRIVATE);
        // comarray is indexed like Latest and supplies the comment count text for the same item.
        tcom.setText(comarray.get(position));
        imageLoader = new AQuery((Activity)context,nimage);


        likepref=context.getSharedPreferences("like",Context.MODE_PRIVATE);

        edit=likepref.edit();


        // Per-item like state is stored under "value<news id>"
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count is read from the item at tap time, so earlier taps on this row are
                // already included.
                likes=Latest.get(position).getLike();
                int l= Integer.parseInt(likes);
        // The single | evaluates both sides; a count of 0 always takes the like branch whatever
        // the saved flag says. Example: count 5 with the saved flag false takes the dislike branch
        // and shows 4; count 0 always likes and shows 1.
        if(l==0 | likeStatusPrefs.getBoolean("value" + Latest.get(position).getId(), true)) {
            Log.e("llllllll= ", String.valueOf(l));
            spedit = likeStatusPrefs.edit();
           spedit.putBoolean("value" + Latest.get(position).getId(), false);
            // ArrayList.add(index, value) inserts and shifts later entries, so likest grows by one
            // on each tap and throws if position is past its size.
            likest.add(position, "Like");
             likestatus = false;
            newsId = Latest.get(position).getId();
            Log.e("cid", newsId);
            url = "http://www.app-server.example/mechanicalinsider/like.php?id=" + newsId;
            volley();
            likes = Latest.get(position).getLike();
            int num = Integer.parseInt(likes);
            Log.e("id", String.valueOf(num));
            int number = num + 1;
            // The count is changed locally and all rows redrawn; the server's answer does not
            // alter it.
            Latest.get(position).setLike(String.valueOf(number));
            notifyDataSetChanged();
            Log.e("id", String.valueOf(number) + "a= " + position);
            for (int i = 0; i < Latest.size(); i++) {
                Log.e("latest value=", Latest.get(i).getStatus());
            }
            // The "like" preferences keep only the last action taken on any item under "likest",
            // the key the detail screen reads.
            edit.putString("likest", "Like");
            edit.commit();

        }else {

            Log.e("elsestatus= ", likeStatusText);


            likestatus = true;
            likest.add(position, "Dislike");
            spedit = likeStatusPrefs.edit();
            spedit.putBoolean("value" + Latest.get(position).getId(), true);
            likeStatusText = Latest.get(position).getStatus();
            newsId = Latest.get(position).getId();
            url = "http://www.app-server.example/mechanicalinsider/dislike.php?id=" + newsId;
            volley();
            likes = Latest.get(position).getLike();
            int num = Integer.parseInt(likes);
            int number = num - 1;
            Latest.get(position).setLike(String.valueOf(number));
            notifyDataSetChanged();
            for (int i = 0; i < Latest.size(); i++) {
                Log.e("latest value=", Latest.get(i).getStatus());
            }
            edit.putString("likest", "Dislike");
            edit.commit();
        }
                // Both branches assign spedit, so the flag for this item is committed exactly once
                // here.
                spedit.commit();
            }
        });




        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comments screen with the item's image name, headline and id under the
                // keys "pic", "head" and "id".
                Intent com = new Intent(context,comments.class);
                com.putExtra("pic", Latest.get(position).getPic());
                Log.e("he", Latest.get(position).getPic());
                com.putExtra("head", Latest.get(position).getHeadtext());
                com.putExtra("id",Latest.get(position).getId());
                context.startActivity(com);

            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT,
                        "Mechanical LIVE");
                share.putExtra(Intent.EXTRA_TEXT, Latest.get(position).getHeadtext()+" "+"play.google.com/store/apps/details?id=example.mechanical");
                context.startActivity(Intent.createChooser(share, "Share link!"));
            }
        });

        imageLoader.id(nimage).image("http://www.app-server.example/mechanicalinsider/newsimage/" + Latest.get(position).getPic(), true, true, 200, R.drawable.ic_launcher);
        return view;
    }


    /**
     * Posts to the address last stored in url, with an empty body. A "scalar" string in the reply
     * is kept in updatedValue; a network error shows its text in a toast. No retry policy is set
     * here, so the queue's default applies.
     */
    public void volley(){

        RequestQueue queue = ParseApplication.queue;
        org.json.JSONObject json = new org.json.JSONObject();
        Log.e("name", url);
        com.android.volley.toolbox.JsonObjectRequest jsonreq = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST,url,json, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject response) {
                Log.e("res", String.valueOf(response));


                try {
                    if(response.getString("scalar")!=null) {
                        updatedValue=response.getString("scalar");

                        Log.e("upres",updatedValue);

                    }else
                    {
                        Toast.makeText(context.getApplicationContext(), "not updated", 2000).show();
                    }

                } catch (org.json.JSONException e) {
                    Log.e("ex",e.getMessage());
                    e.printStackTrace();
                }
            }


        },new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", String.valueOf(error));

                Toast.makeText(context.getApplicationContext(), String.valueOf(error), 200).show();

            }
        });
        queue.add(jsonreq);
    }

}
