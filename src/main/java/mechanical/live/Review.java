/*
 * Lets the user step through a finished test one question at a time, showing each question's
 * options, correct answer, solution and the user's result. onCreate copies questions, options,
 * answers, solutions and the user's answers from the "share" preferences into parallel lists
 * indexed by the static count, then paints the question at count. onClick moves count forward or
 * back and repaints. Each repaint first whitens the four options, colours the user's choice green
 * or red, colours the correct option green and labels the question Right, Wrong or Unattempted.
 * Questions from gradedCount on get only the correct answer and the Unattempted label. Finishing
 * or going back resets count and marks before opening the next screen.
 */
package mechanical.live;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;

import java.util.ArrayList;

/**
 * A single click listener serves the next, previous, finish and palette views, and onClick tells
 * them apart by view id.
 */
public class Review extends bar implements View.OnClickListener{
	

	RadioButton rba,rbb,rbc,rbd;
	TextView markst,opa,opc,opb,opd,testname,pallettext;
	/**
	 * count is static, so the review position carries over to a new Review instance. onBackPressed
	 * and Result put it back to 0, and Markdetail does before it opens a review.
	 */
	static int count=0,marks=0;
	TextView qnotext,markstext,totalquestion,questionbox,timetext,nextb,previous,finishreview,solutiontext,makereview;
	RadioGroup rg;
	ArrayList<Integer> makeforreview_pink,yettovisit_gray,answerdlist_green,red,green,pink,mark,notanswer_red,blue,makeforreviewans_blue;
	SharedPreferences spref,spref1;
	int gradedCount;
	/**
	 * q_list, a_list to d_list, ans_list and solution_list are parallel, so the same index gives
	 * one question's text, four options, answer letter and solution; useranswer uses that index
	 * too.
	 */
	ArrayList<String> q_list,a_list,b_list,c_list,d_list,ans_list,solution_list,useranswer,ans_check;
	ArrayList<String>useranslist;
	ProgressDialog dialog;
	AlertDialog alert;
	private SharedPreferences imageshare;
	/**
	 * useranssize is how many user answers were stored, which bounds the entries useranswer
	 * receives.
	 */
	int useranssize; Boolean check=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.review);
		
		red=new ArrayList<Integer>();
		pink=new ArrayList<Integer>();
		green=new ArrayList<Integer>();
		blue=new ArrayList<Integer>();

		q_list=new ArrayList<String>();
		a_list=new ArrayList<String>();
		b_list=new ArrayList<String>();
		c_list=new ArrayList<String>();
		d_list=new ArrayList<String>();
		ans_list=new ArrayList<String>();
		solution_list=new ArrayList<String>();
		



		testname=(TextView)findViewById(R.id.testnameid);
		markst=(TextView)findViewById(R.id.textView8);
		qnotext=(TextView)findViewById(R.id.questionnoid);
		markstext=(TextView)findViewById(R.id.markid);
		totalquestion=(TextView)findViewById(R.id.totalqueid);
		questionbox=(TextView)findViewById(R.id.questionid);
       
        rg=(RadioGroup)findViewById(R.id.radioGroup1);
		rba=(RadioButton)findViewById(R.id.radioa);
		rbb=(RadioButton)findViewById(R.id.radiob);
		rbc=(RadioButton)findViewById(R.id.radioc);
		rbd=(RadioButton)findViewById(R.id.radiod);
        timetext=(TextView)findViewById(R.id.timetextid);
        opa=(TextView)findViewById(R.id.optiona);

		opb=(TextView)findViewById(R.id.optionb);
		opc=(TextView)findViewById(R.id.optionc);
		opd=(TextView)findViewById(R.id.optiond);
		solutiontext=(TextView)findViewById(R.id.solutionid);
        nextb=(TextView)findViewById(R.id.nextid);
        finishreview=(TextView)findViewById(R.id.finishreviewid);
        previous=(TextView)findViewById(R.id.previousid);
        pallettext= (TextView) findViewById(R.id.palletid);
        

     nextb.setOnClickListener(this);
     finishreview.setOnClickListener(this);
     previous.setOnClickListener(this);
     pallettext.setOnClickListener(this);
      


   	  	// The marks fields are hidden and the radio buttons are left unchecked and unclickable, so
   	  	// the screen is read-only and the result is shown only through the option colours and the
   	  	// label.
   	  	markst.setVisibility(View.GONE);
		 markstext.setVisibility(View.GONE);
    rba.setChecked(false);
    rbb.setChecked(false);
	rbc.setChecked(false);
	rbd.setChecked(false);
	rba.setClickable(false);
	rbb.setClickable(false);
    rbc.setClickable(false);
	rbd.setClickable(false);
	
		useranswer=new ArrayList<String>();
		
		spref=getSharedPreferences("share", Context.MODE_PRIVATE);
		
	
	
		pallettext.setVisibility(View.GONE);
		imageshare = getSharedPreferences("imageshare",Context.MODE_PRIVATE);
		String imagename=imageshare.getString("imagename", "");
		String imgurl="http://www.examserver.example/mechanicalinsider/userimage/";
		// The profile image loads only when a name was stored, using memory and file caching at a
		// target width of 300 with no fallback resource.
		aquery=new AQuery(getApplicationContext());
		if(imagename.length()>0)
        {
			aquery.id(ap).image(imgurl+imagename, true, true, 300, 0);
        }
			else
			{
				Log.e("size 0", "sizebjhbj");
			}
		
		// The number of stored user answers is read before the loops because the second loop uses
		// it as its bound.
		useranssize=spref.getInt("useranswersize", 0);
		spref1=getSharedPreferences("testexam",Context.MODE_PRIVATE);
		String examName=spref1.getString("examname", " ");
		String testName=spref1.getString("test"," ");
		testname.setText(testName);
		// Each index reads seven keys built from a prefix plus the index, for example "squestion3"
		// and "sanswer3" for question 3, and a missing key becomes an empty string, so the lists
		// always stay the same length.
		int qsize=spref.getInt("qlistsize", 0);
		for(int i=0;i<qsize;i++)
		
		{
			q_list.add(spref.getString("squestion"+i,""));
			a_list.add(spref.getString("soptiona"+i,""));
			b_list.add(spref.getString("soptionb"+i,""));
			c_list.add(spref.getString("soptionc"+i,""));
			d_list.add(spref.getString("soptiond"+i,""));
			ans_list.add(spref.getString("sanswer"+i,""));
			solution_list.add(spref.getString("ssolution"+i,""));
	    
			
		}
		// onCreate reads useranswer at count, so the stored useranswersize has to be larger than
		// count.
		for(int i=0;i<useranssize;i++)
		{
			useranswer.add(spref.getString("useranswerlist"+i, ""));
		}
		// gradedCount is the boundary for graded questions. Indexes below gradedCount are graded
		// against useranswer, and indexes from gradedCount up are shown as Unattempted without
		// reading useranswer. Example: gradedCount=5 with 10 questions grades 0..4 and marks 5..9
		// Unattempted.
		gradedCount=spref.getInt("count", 0);
		Log.e("useranssize=", testName+" "+examName+" "+gradedCount );
		// The starting question is the static count and not 0, so a new instance opens where count
		// last stood.
		questionbox.setText(q_list.get(count));
				opa.setText(a_list.get(count));
				opb.setText(b_list.get(count));
				opc.setText(c_list.get(count));
				opd.setText(d_list.get(count));
				solutiontext.setText(solution_list.get(count));
				// count is 0-based, so the display adds 1: count 0 shows "1" next to "/10" for ten
				// questions.
				qnotext.setText(String.valueOf(count+1));
				totalquestion.setText("/"+String.valueOf(q_list.size()));
				
			// The first four tests catch a correct pick and the next four catch a wrong one, and
			// letters match in any case. Example: user "b" and answer "d" miss the first four,
			// then colour option b red and set "Wrong".
			if(useranswer.get(count).equalsIgnoreCase("a") && ans_list.get(count).equalsIgnoreCase("a"))	
			{
				rba.setTextColor(Color.GREEN);
				timetext.setText("Right");
			}
			else if(useranswer.get(count).equalsIgnoreCase("b") && ans_list.get(count).equalsIgnoreCase("b"))
			{
				rbb.setTextColor(Color.GREEN);
				timetext.setText("Right");
			}
			else if(useranswer.get(count).equalsIgnoreCase("c") && ans_list.get(count).equalsIgnoreCase("c"))
			{
				rbc.setTextColor(Color.GREEN);
				timetext.setText("Right");
			}
			else if(useranswer.get(count).equalsIgnoreCase("d") && ans_list.get(count).equalsIgnoreCase("d"))
			{
				rbd.setTextColor(Color.GREEN);
				timetext.setText("Right");
			}
			else if(useranswer.get(count).equalsIgnoreCase("a") && !ans_list.get(count).equalsIgnoreCase("a"))	
			{
				rba.setTextColor(Color.RED);
				timetext.setText("Wrong");
			}
			else if(useranswer.get(count).equalsIgnoreCase("b") && !ans_list.get(count).equalsIgnoreCase("b"))
			{
				rbb.setTextColor(Color.RED);
				timetext.setText("Wrong");
			}
			else if(useranswer.get(count).equalsIgnoreCase("c") && !ans_list.get(count).equalsIgnoreCase("c"))
			{
				rbc.setTextColor(Color.RED);
				timetext.setText("Wrong");
			}
			else if(useranswer.get(count).equalsIgnoreCase("d") && !ans_list.get(count).equalsIgnoreCase("d"))
			{
				rbd.setTextColor(Color.RED);
				timetext.setText("Wrong");
			}
			
			// The correct option is always painted green after the user's choice. After a wrong
			// pick both show: the user's option red and the correct one green.
			if(ans_list.get(count).equalsIgnoreCase("a"))
			{
				rba.setTextColor(Color.GREEN);
			}
			else if(ans_list.get(count).equalsIgnoreCase("b"))
			{
				rbb.setTextColor(Color.GREEN);
			}
			else if(ans_list.get(count).equalsIgnoreCase("c"))
			{
				rbc.setTextColor(Color.GREEN);
			}
			else if(ans_list.get(count).equalsIgnoreCase("d"))
			{
				rbd.setTextColor(Color.GREEN);
			}
			
			// An "unattempte" entry matches none of the letters above, so only the correct option
			// gets coloured, and this sets the label.
			if(useranswer.get(count).equalsIgnoreCase("unattempte"))
			{	
				timetext.setText("Unattempted");
			}	
}

	/**
	 * Branches are tried in order and the first match wins, so the graded checks must come before
	 * the ungraded ones that share the same button.
	 */
	@Override
	public void onClick(View v) {
		// Graded branch. Moving from count < gradedCount-1 lands on an index below gradedCount,
		// which has a user answer.
		if(v.getId()==R.id.nextid && count<gradedCount-1)
		{
			// Colours stay on the options from the previous question, so all four go back to white
			// before the new question is painted.
			rba.setTextColor(Color.WHITE);
			rbb.setTextColor(Color.WHITE);
			rbc.setTextColor(Color.WHITE);
			rbd.setTextColor(Color.WHITE);
			count++;
			questionbox.setText(q_list.get(count));
			opa.setText(a_list.get(count));
			opb.setText(b_list.get(count));
			opc.setText(c_list.get(count));
			opd.setText(d_list.get(count));
			solutiontext.setText(solution_list.get(count));
			Log.e("coun,count= ", gradedCount+""+count);
			qnotext.setText(String.valueOf(count+1));
			
			
			if(useranswer.get(count).equalsIgnoreCase("a") && ans_list.get(count).equalsIgnoreCase("a"))	
			{
				rba.setTextColor(Color.GREEN);
				timetext.setText("Right");
			}
			else if(useranswer.get(count).equalsIgnoreCase("b") && ans_list.get(count).equalsIgnoreCase("b"))
			{
				rbb.setTextColor(Color.GREEN);
				timetext.setText("Right");
			}
			else if(useranswer.get(count).equalsIgnoreCase("c") && ans_list.get(count).equalsIgnoreCase("c"))
			{
				rbc.setTextColor(Color.GREEN);
				timetext.setText("Right");
			}
			else if(useranswer.get(count).equalsIgnoreCase("d") && ans_list.get(count).equalsIgnoreCase("d"))
			{
				rbd.setTextColor(Color.GREEN);
				timetext.setText("Right");
			}
			else if(useranswer.get(count).equalsIgnoreCase("a") && !ans_list.get(count).equalsIgnoreCase("a"))	
			{
				rba.setTextColor(Color.RED);
				timetext.setText("Wrong");
			}
			else if(useranswer.get(count).equalsIgnoreCase("b") && !ans_list.get(count).equalsIgnoreCase("b"))
			{
				rbb.setTextColor(Color.RED);
				timetext.setText("Wrong");
			}
			else if(useranswer.get(count).equalsIgnoreCase("c") && !ans_list.get(count).equalsIgnoreCase("c"))
			{
				rbc.setTextColor(Color.RED);
				timetext.setText("Wrong");
			}
			else if(useranswer.get(count).equalsIgnoreCase("d") && !ans_list.get(count).equalsIgnoreCase("d"))
			{
				rbd.setTextColor(Color.RED);
				timetext.setText("Wrong");
			}
			
			if(ans_list.get(count).equalsIgnoreCase("a"))
			{
				rba.setTextColor(Color.GREEN);
			}
			else if(ans_list.get(count).equalsIgnoreCase("b"))
			{
				rbb.setTextColor(Color.GREEN);
			}
			else if(ans_list.get(count).equalsIgnoreCase("c"))
			{
				rbc.setTextColor(Color.GREEN);
			}
			else if(ans_list.get(count).equalsIgnoreCase("d"))
			{
				rbd.setTextColor(Color.GREEN);
			}
			
			if(useranswer.get(count).equalsIgnoreCase("unattempte"))
			{	
				timetext.setText("Unattempted");
			}	
		}
		else if(v.getId()==R.id.nextid && count<q_list.size()-1)
		{
			// This is reached when the next move lands on gradedCount or beyond. With
			// gradedCount=5 and 10 questions, count 3 goes to 4 through the graded branch, while
			// count 4 fails 4<4 and comes here to show question 5 as ungraded.
			rba.setTextColor(Color.WHITE);
			rbb.setTextColor(Color.WHITE);
			rbc.setTextColor(Color.WHITE);
			rbd.setTextColor(Color.WHITE);
			count++;
			questionbox.setText(q_list.get(count));
			opa.setText(a_list.get(count));
			opb.setText(b_list.get(count));
			opc.setText(c_list.get(count));
			opd.setText(d_list.get(count));
			solutiontext.setText(solution_list.get(count));
			Log.e("coun,count= ", gradedCount+""+count);
			qnotext.setText(String.valueOf(count+1));
			
		
			// Only the correct option is coloured here, because indexes from gradedCount up are
			// never looked up in useranswer.
			if(ans_list.get(count).equalsIgnoreCase("a"))
			{
				rba.setTextColor(Color.GREEN);
			}
			else if(ans_list.get(count).equalsIgnoreCase("b"))
			{
				rbb.setTextColor(Color.GREEN);
			}
			else if(ans_list.get(count).equalsIgnoreCase("c"))
			{
				rbc.setTextColor(Color.GREEN);
			}
			else if(ans_list.get(count).equalsIgnoreCase("d"))
			{
				rbd.setTextColor(Color.GREEN);
			}
			// The label is set to Unattempted unconditionally, since no user answer is consulted.
			timetext.setText("Unattempted");
		}
		else if(v.getId()==R.id.nextid && count==q_list.size()-1)
		{
			// On the last question count does not change and only a toast appears.
			Toast.makeText(getApplicationContext(), "Test Finish", Toast.LENGTH_SHORT).show();
		}
		else if(v.getId()== R.id.previousid && count<=gradedCount && count>0)
		{
			// The condition includes count equal to gradedCount, so stepping back from the first
			// ungraded question lands on a graded one. With gradedCount=5, count 5 becomes 4 and
			// is graded.
			count--;
			rba.setTextColor(Color.WHITE);
			rbb.setTextColor(Color.WHITE);
			rbc.setTextColor(Color.WHITE);
			rbd.setTextColor(Color.WHITE);
			questionbox.setText(q_list.get(count));
			opa.setText(a_list.get(count));
			opb.setText(b_list.get(count));
			opc.setText(c_list.get(count));
			opd.setText(d_list.get(count));
			solutiontext.setText(solution_list.get(count));
			Log.e("coun,count= ", gradedCount+""+count);
			qnotext.setText(String.valueOf(count+1));
			// Every loaded user answer is logged with its index each time this branch runs.
			for(int i=0;i<useranswer.size();i++)
			Log.e("userans=", i+" "+useranswer.get(i));
			
			if(useranswer.get(count).equalsIgnoreCase("a") && ans_list.get(count).equalsIgnoreCase("a"))	
			{
				rba.setTextColor(Color.GREEN);
				timetext.setText("Right");
			}
			else if(useranswer.get(count).equalsIgnoreCase("b") && ans_list.get(count).equalsIgnoreCase("b"))
			{
				rbb.setTextColor(Color.GREEN);
				timetext.setText("Right");
			}
			else if(useranswer.get(count).equalsIgnoreCase("c") && ans_list.get(count).equalsIgnoreCase("c"))
			{
				rbc.setTextColor(Color.GREEN);
				timetext.setText("Right");
			}
			else if(useranswer.get(count).equalsIgnoreCase("d") && ans_list.get(count).equalsIgnoreCase("d"))
			{
				rbd.setTextColor(Color.GREEN);
				timetext.setText("Right");
			}
			else if(useranswer.get(count).equalsIgnoreCase("a") && !ans_list.get(count).equalsIgnoreCase("a"))	
			{
				rba.setTextColor(Color.RED);
				timetext.setText("Wrong");
			}
			else if(useranswer.get(count).equalsIgnoreCase("b") && !ans_list.get(count).equalsIgnoreCase("b"))
			{
				rbb.setTextColor(Color.RED);
				timetext.setText("Wrong");
			}
			else if(useranswer.get(count).equalsIgnoreCase("c") && !ans_list.get(count).equalsIgnoreCase("c"))
			{
				rbc.setTextColor(Color.RED);
				timetext.setText("Wrong");
			}
			else if(useranswer.get(count).equalsIgnoreCase("d") && !ans_list.get(count).equalsIgnoreCase("d"))
			{
				rbd.setTextColor(Color.RED);
				timetext.setText("Wrong");
			}
			
			if(ans_list.get(count).equalsIgnoreCase("a"))
			{
				rba.setTextColor(Color.GREEN);
			}
			else if(ans_list.get(count).equalsIgnoreCase("b"))
			{
				rbb.setTextColor(Color.GREEN);
			}
			else if(ans_list.get(count).equalsIgnoreCase("c"))
			{
				rbc.setTextColor(Color.GREEN);
			}
			else if(ans_list.get(count).equalsIgnoreCase("d"))
			{
				rbd.setTextColor(Color.GREEN);
			}
			
			if(useranswer.get(count).equalsIgnoreCase("unattempte"))
			{	
				timetext.setText("Unattempted");
			}	
		}
		else if(v.getId()==R.id.previousid && count>=gradedCount && count>0)
		{
			// count equal to gradedCount was already caught above, so this branch runs only for
			// count above gradedCount and lands on gradedCount or higher. With gradedCount=5,
			// count 7 becomes 6.
			rba.setTextColor(Color.WHITE);
			rbb.setTextColor(Color.WHITE);
			rbc.setTextColor(Color.WHITE);
			rbd.setTextColor(Color.WHITE);
			count--;
			questionbox.setText(q_list.get(count));
			opa.setText(a_list.get(count));
			opb.setText(b_list.get(count));
			opc.setText(c_list.get(count));
			opd.setText(d_list.get(count));
			solutiontext.setText(solution_list.get(count));
			Log.e("coun,count= ", gradedCount+""+count);
			qnotext.setText(String.valueOf(count+1));
			
		
			if(ans_list.get(count).equalsIgnoreCase("a"))
			{
				rba.setTextColor(Color.GREEN);
			}
			else if(ans_list.get(count).equalsIgnoreCase("b"))
			{
				rbb.setTextColor(Color.GREEN);
			}
			else if(ans_list.get(count).equalsIgnoreCase("c"))
			{
				rbc.setTextColor(Color.GREEN);
			}
			else if(ans_list.get(count).equalsIgnoreCase("d"))
			{
				rbd.setTextColor(Color.GREEN);
			}
			timetext.setText("Unattempted");
		}
		else if(v.getId()==R.id.previousid && count==0)
		{
			// On the first question previous does not move, and the same toast as at the end is
			// shown.
			Toast.makeText(getApplicationContext(), "Test Finish", Toast.LENGTH_SHORT).show();
		}
            else if(v.getId()== R.id.finishreviewid)
            {
            	// count and marks are static, so they are zeroed before Markdetail opens, and a
            	// later Review then starts from the first question.
            	Intent ii = new Intent(getApplicationContext(),Markdetail.class);
            	ii.putExtra("boolean", true);
            	count=0;
            	marks=0;
        		startActivity(ii);
        		
            	
            }
		        else if(v.getId()==R.id.palletid)
		        {
		        	// The palette screen is opened without extras.
		        	Intent ii= new Intent(getApplicationContext(),Pallet.class);
			    	startActivity(ii);
		    	
		        }
            
		
}
	
	@Override
	public void onBackPressed() {
		// The static position and marks are reset here as well, and the Test screen is then
		// started explicitly.
		super.onBackPressed();
		count=0;
		marks=0;
		Intent in=new Intent(getApplicationContext(),Test.class);
		startActivity(in);
	}
	
	public void alert()
	{
		// Builds a "Test Finish" dialog. Ok sends a score summary to Markdetail and Cancel closes
		// this activity.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setMessage("Test Finish");
		  
		alertDialogBuilder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog,int id) {
			  
			   
		// The totals come from count and marks. With 10 questions, count 6 and marks 4 the result
		// is unattempt 4, correct 4 and wrong 2.
		int q=q_list.size();
		int u=q-count;
		int c=marks;
		int a=count;
		int w=a-marks;
		Intent ii = new Intent(getApplicationContext(),Markdetail.class);
		ii.putExtra("question", q);
		ii.putExtra("unattempt", u);
		ii.putExtra("correct", c);
		ii.putExtra("wrong", w);
		ii.putStringArrayListExtra("useranswer", useranslist);
		startActivity(ii);
	
		                }
		            });
		  
		alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog,int id) {
		
		 // Cancel calls finish, so this activity closes without opening another screen.
		 finish();
		  }
		});
		  
		// show alert
		alertDialogBuilder.show();
	
	}

}
