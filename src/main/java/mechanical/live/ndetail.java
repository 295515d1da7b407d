/*
 * Shows one news item in full and lets the user like it, share it and post comments on it.
 * onCreate reads the item from the launching intent, fills the views, starts the comment download
 * and wires the click listeners. volley posts a comment and, on success, calls volleylist again so
 * the list is rebuilt from the server, while volleylike sends whichever like or dislike address
 * the like listener last stored in the url field. The per-item like flag lives in the "likestatus"
 * preferences under the same key the news list adapter writes, so both screens agree on what the
 * next tap does.
 */
package mechanical.live;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.androidquery.AQuery;

import java.util.ArrayList;

/**
 * Holds the state of one open news item; the like count and like flag are fields so that each tap
 * builds on the result of the previous one.
 */
public class ndetail extends bar {
    TextView headline;
    TextView comtext,like;
    /**
     * coments and names are parallel lists, comment i written by user i; volleylist replaces both
     * with new lists on every call.
     */
    ArrayList<String> coments;
    ArrayList<String>names;
    ListView lview;
    comadap cmadp;
    TextView detail;
    ScrollView scrollView;
    TextView shareimage;
    Context context;
    comadap commentAdapter;
    /**
     * head, pic and newsId come from the intent extras; head is reused as the share text, pic as
     * the image file name and newsId in every server address.
     */
    String head,pic,newsId;
    ImageView detailImage;
    EditText cmtext;
    ImageButton combutton;
    String commentText,commentUser,likest,prelikest;
    String firstName,lastName;
    /**
     * url is written by the like listener just before volleylike runs, because volleylike reads
     * this field instead of taking a parameter.
     */
    String url, username;
    AQuery imageLoader;
    ActionBar bar;
    TextView cmments,likeNameView;
    SharedPreferences pref;
    TextView totalcom;
    TextView comimg;
    TextView share;
    TextView likeimg;
    SharedPreferences likepref;
    /**
     * true means the next tap sends a like, false a dislike; onCreate replaces the default with
     * the saved flag.
     */
    boolean likestatus = true;
    private ProgressDialog dialog;
    private SharedPreferences imageshare;
    TextView shareimg;
    /**
     * Like count shown on screen, seeded from the "likes" extra and moved by one per tap without
     * waiting for the server.
     */
    int numlike;
    ArrayList<String> commentList;


    /**
     * Expects extras "hd", "des", "pic", "likes" and "id"; "likes" must be a decimal integer
     * string, because Integer.valueOf below throws on null or non-numeric text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ndetails);
        bar =getActionBar();
        bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f15c51")));
        bar.setTitle(Html.fromHtml("<font color='#ffffff'><b>Mechanical Live</b></font>"));
        context=this;
        Intent ne= getIntent();
        head =ne.getStringExtra("hd");
        String description =ne.getStringExtra("des");
        pic =ne.getStringExtra("pic");
        String likes =ne.getStringExtra("likes");
        newsId =ne.getStringExtra("id");
        likest =ne.getStringExtra("likestatus");
        // the news list keeps whether this item is liked; true means the next tap likes it
        likestatus = getSharedPreferences("likestatus", MODE_PRIVATE).getBoolean("value" + newsId, true);
        headline=(TextView)findViewById(R.id.dhead);
        detail=(TextView)findViewById(R.id.details);
        cmments=(TextView)findViewById(R.id.comm);
        share=(TextView)findViewById(R.id.share);
        totalcom = (TextView) findViewById(R.id.commentnumid);
        comtext=(TextView) findViewById(R.id.commentid);
        shareimage=(TextView) findViewById(R.id.shareid);
        scrollView=(ScrollView)findViewById(R.id.scrollid);
        cmtext=(EditText)findViewById(R.id.cmtextid);
        combutton=(ImageButton)findViewById(R.id.combutid);
        // Starts the comment download as soon as newsId is known; its results arrive later through
        // the response listener.
        volleylist();
        detailImage=(ImageView)findViewById(R.id.detim);
        like=(TextView)findViewById(R.id.likenumid);
        likeimg=(TextView)findViewById(R.id.likeid1);
        comimg=(TextView) findViewById(R.id.commentid);
        shareimg = (TextView) findViewById(R.id.shareid);
        headline.setText(head);
        detail.setText(description);
        like.setText(likes);
        likepref=getSharedPreferences("like", MODE_PRIVATE);
        prelikest=likepref.getString("likest",null);
        numlike = Integer.valueOf(likes);
        lview =(ListView) findViewById(R.id.cmlist);
        imageshare = getSharedPreferences("imageshare", MODE_PRIVATE);
        // With no image name stored in "imageshare", no user image request is made and the view is
        // left alone.
        String imagename = imageshare.getString("imagename", "");
        String imgurl = "http://www.app-server.example/mechanicalinsider/userimage/";
        aquery = new AQuery(getApplicationContext());
        if (imagename.length() > 0) {
            aquery.id(ap).image(imgurl + imagename, true, true, 300, R.drawable.ic_launcher);
        }
        pref = getSharedPreferences("abc", MODE_PRIVATE);
        lastName = pref.getString("ls", "");
        firstName = pref.getString("fr", "");
        // username is the first and last name from the "abc" preferences joined by a space, and is
        // sent as the author of every comment posted here.
        username = firstName + " " + lastName;

       // Toggles between like and dislike on each tap
       likeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: numlike 12 with likestatus true; a tap shows 13, sends like.php and
                // flips the flag to false; the next tap shows 12, sends dislike.php and flips it
                // back. The shown count is changed before the server answers and is not rolled
                // back if the request fails.
                if(likestatus)
                {
                    numlike=numlike+1;
                    likest="Like";
                    likestatus=false;
                    like.setText(String.valueOf(numlike));
                    url = "http://www.app-server.example/mechanicalinsider/like.php?id=" + newsId;
                    volleylike();
                }else {
                    likestatus=true;
                    numlike=numlike-1;
                    likest="Dislike";
                    like.setText(String.valueOf(numlike));
                    url = "http://www.app-server.example/mechanicalinsider/dislike.php?id=" + newsId;
                    volleylike();
                }
                // Saving the flag under "value" plus newsId lets the next visit, and the list
                // adapter, pick the right action; commit writes synchronously.
                getSharedPreferences("likestatus", MODE_PRIVATE).edit().putBoolean("value" + newsId, likestatus).commit();


            }
        });

        imageLoader = new AQuery(context);
        imageLoader.id(detailImage).image("http://www.app-server.example/mechanicalinsider/newsimage/" + pic , true, true, 200, R.drawable.ic_launcher);

        shareimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Hands a plain-text message of the headline plus a store link to the system
                // chooser, so the user picks the app that sends it.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT,
                        "Mechanical LIVE");
                share.putExtra(Intent.EXTRA_TEXT, head+" "+"play.google.com/store/apps/details?id=example.mechanical");
                context.startActivity(Intent.createChooser(share, "Share link!"));
            }

        });

        combutton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view)
             {
                 commentText = cmtext.getText().toString();
                 commentUser = username;
                 // Empty input sends nothing. The button stays hidden until volley's response or
                 // error listener shows it again, so a second post cannot start while one is
                 // pending.
                 if (cmtext.getText().length() > 0) {
                     combutton.setVisibility(View.GONE);

                     volley();
                     // Clearing after volley() works because volley reads cmtext before it
                     // returns; clearing first would send an empty comment.
                     cmtext.setText("");
                 }
             }
         }
        );

                comtext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // Tapping the comment label only writes a log line.
                        Log.e("comments=", "comments");

                    }
                });

    }



    /**
     * Posts the text currently in cmtext for newsId, with username as author; all data travels in
     * the query string and the JSON body is empty. Only a "scalar" value equal to "New record
     * created successfully" counts as success and reloads the list; any other reply, a reply
     * without that key (JSONException) or a network error just shows the button again.
     */
    public void volley()
    {

        RequestQueue queue = ParseApplication.queue;
        org.json.JSONObject json = new org.json.JSONObject();
        String pid=newsId;
        String uid=Uri.encode(username);
        String cmnt =cmtext.getText().toString();
        // Encode for the query string; line breaks are sent as spaces
        cmnt=Uri.encode(cmnt);
        // Example: "nice" newline "post" encodes to "nice%0Apost" and is sent as "nice%20post".
        cmnt=cmnt.replaceAll("%0A","%20");
        String url ="http://www.app-server.example/mechanicalinsider/insertid.php?id="+pid+"&comment="+cmnt+"&user="+uid;
        Log.e("name",url);
        com.android.volley.toolbox.JsonObjectRequest jsonreq = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST,url,json, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject response) {
                try {
                    if(response.getString("scalar").equals("New record created successfully")) {

                        // The reload fetches the whole list again, so the new comment shows up in
                        // server order and the total count is refreshed.
                        volleylist();

                        combutton.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(),"comment added",2000).show();

                    }else
                    {  combutton.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "not done please try again", 2000).show();
                    }

                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                    combutton.setVisibility(View.VISIBLE);
                    Log.e("error","e",e);
                }
            }


        },new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", String.valueOf(error));
                combutton.setVisibility(View.VISIBLE);
            }
        });

        queue.add(jsonreq);
        // Each attempt waits up to 30 seconds; the retry count and backoff multiplier are Volley's
        // defaults.
        int socketTimeout = 30000; //30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonreq.setRetryPolicy(policy);
    }


    /**
     * Fetches every comment for newsId and rebuilds the list view from scratch. A progress dialog
     * is shown until the response or error arrives; touching outside it dismisses it early without
     * cancelling the request.
     */
    public void volleylist(){

        dialog = new ProgressDialog(this,R.style.MyTheme);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        dialog.setCanceledOnTouchOutside(true);

        coments= new ArrayList<String>();
        names=new ArrayList<String>();
        dialog.show();
        RequestQueue queue = ParseApplication.queue;
        org.json.JSONObject obj = new org.json.JSONObject();
        String url="http://www.app-server.example/mechanicalinsider/showcomment.php?postid="+newsId;
        Log.e("name",url);
        com.android.volley.toolbox.JsonObjectRequest json = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST,url,obj, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject response) {
                try {
                   dialog.dismiss();
                    org.json.JSONArray jr=response.getJSONArray("data");
                    for(int i = 0; i < jr.length(); i++)
                    {
                        org.json.JSONObject jsonobj = jr.getJSONObject(i);
                        String com=jsonobj.getString("comments");
                        // Comments may come back with "%20" in place of spaces, which is turned
                        // back here; no other escape is decoded.
                        com=com.replaceAll("%20", " ");
                        coments.add(com);
                        int siz=coments.size();
                        // Written on every pass, so the final value is the number of comments;
                        // with an empty "data" array the count view keeps its previous text.
                        totalcom.setText(String.valueOf(siz));
                        names.add(jsonobj.getString("username"));

                    }
                    // The adapter is built only after the whole array is parsed, so a
                    // JSONException partway through leaves the previous list on screen.
                    commentAdapter=new comadap(coments,names);
                    lview.setAdapter(commentAdapter);



                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                    Log.e("no", "e", e);

                }
            }


        },new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", String.valueOf(error));
                dialog.dismiss();
            }
        });

        queue.add(json);
        int socketTimeout = 30000; //30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        json.setRetryPolicy(policy);
    }

    /**
     * Sizes a ListView so all its rows show at full height, for example inside a scroll view. Each
     * row is built and measured with no size limit and the heights are summed, plus one divider
     * per row: three rows of 40 px with a 2 px divider give 126 px. A list without an adapter is
     * left unchanged.
     */
    public static void updateListViewHeight(ListView listView) {
        // Obtain ListAdapter for ListView
        ListAdapter myListAdapter = listView.getAdapter();
        if (myListAdapter != null) {
            // Calculate total height for all item inside of ListView
            int totalHeight = 0;
            int adapterCount = myListAdapter.getCount();
            for (int size = 0; size < adapterCount; size++) {
                View listItem = myListAdapter.getView(size, null, listView);
                listItem.measure(0, 0);
                totalHeight = totalHeight + listItem.getMeasuredHeight();
            }
            // Get ListView layout parameters
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Set new height to ListView
            params.height = totalHeight + (listView.getDividerHeight() * (adapterCount));
            listView.setLayoutParams(params);
        }
    }

    /**
     * Posts to whatever address url holds, with an empty body. The reply is only checked for a
     * "scalar" string; it never changes the count on screen, and a reply without that key is only
     * logged.
     */
    public void volleylike(){

        RequestQueue queue = ParseApplication.queue;
        org.json.JSONObject json = new org.json.JSONObject();
        Log.e("name", url);
        com.android.volley.toolbox.JsonObjectRequest jsonreq = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST,url,json, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject response) {
                try {

                    if(response.getString("scalar")!=null) {

                    }else
                    {
                        Toast.makeText(context.getApplicationContext(), "not updated", 2000).show();
                    }

                } catch (org.json.JSONException e) {
                    Log.e("ex","e",e);
                    e.printStackTrace();
                }
            }


        },new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", String.valueOf(error));

            }
        });
        queue.add(jsonreq);
        int socketTimeout = 30000; //30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonreq.setRetryPolicy(policy);
    }

    @Override
    public void onBackPressed() {
        // Starts a new mainpg screen before the default back handling finishes this one, so going
        // back always lands on a freshly created list.
        Intent in=new Intent(getApplicationContext(),mainpg.class);
        startActivity(in);
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
