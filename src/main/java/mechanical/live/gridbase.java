/*
 * Builds a grid of q numbered question cells, coloured from the palette state in palans, each one
 * opening Play for its question. getView labels the cell at position p with p+1 and, for positions
 * below psize, picks a background by the colour name stored in palans. A tap cancels the static
 * Pallet.timer, copies the time text from Pallet.timet and passes the chosen question with psize,
 * uanssize and mark to Play.
 */
package mechanical.live;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class gridbase extends BaseAdapter
{
	public gridbase(Context c, int q, int psize,ArrayList<String> palans,int uans,int mark)
	{
		this.q=q;
		this.psize=psize;
		this.palans=palans;
		this.con=c;
		this.uanssize=uans;
		this.mark=mark;
	}
	ArrayList<String> palans;
	ArrayList< Integer > ans,mfr,mfra;
	ArrayList< String > notans;
	int mark;
	int q,psize;
	Context con;
	int uanssize;
	@Override
	public int getCount()
	{
		return q;
	}
	@Override
	public Object getItem(int position) 
	{
		return null;
	}
	@Override
	public long getItemId(int position) 
	{
		return 0;
	}
	@Override
	public View getView(final int position, View v, ViewGroup parent) 
	{
		LayoutInflater inf = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemslist = inf.inflate(R.layout.griditem, parent, false);
		final TextView but = (TextView) itemslist.findViewById(R.id.gridbutid);
		but.setText(String.valueOf(position+1));
		// Only the first psize positions have a palans entry; other cells keep the layout's
		// background, as do names other than green, pink, blue or red, which are compared ignoring
		// case.
		if(position<psize)
		{
			String pans = palans.get(position);


			if(pans.equalsIgnoreCase("green"))
			{
				but.setBackgroundResource(R.drawable.butgreen);
			} 
			else if(pans.equalsIgnoreCase("pink"))
			{
				but.setBackgroundResource(R.drawable.butpink);
			}
			else if(pans.equalsIgnoreCase("blue"))
			{
				but.setBackgroundResource(R.drawable.butblue);
			} 
			else if(pans.equalsIgnoreCase("red"))
			{
				but.setBackgroundResource(R.drawable.butred);
			}
		}
		but.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View clicked) 
			{
				// The number is read back from the label, so the cell "5" gives qn 5 and sends
				// pallet_qn 4; when psize is 0 every cell sends 0.
				int qn =Integer.valueOf( but.getText().toString());
				Intent in = new Intent(con,Play.class);

				if(psize==0)
				{
					in.putExtra("pallet_qn",0);
				}
				else
				{
					in.putExtra("pallet_qn",qn-1);
				}
				in.putExtra("psize",psize);
				in.putExtra("uansize", uanssize);
				in.putExtra("mark", mark);

				in.putExtra("time", Pallet.timet.getText());

				// The time text has already been copied into the intent, so the timer can be
				// stopped before Play starts.
				Pallet.timer.cancel();
				con.startActivity(in);
			}
		});
		return itemslist;
	}
}
