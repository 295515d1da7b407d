/*
 * Grid adapter for a subject's notes. Each cell is a button labelled with a note title. Tapping it
 * opens Notesimage with that title, its image name, its position and the full image list.
 * noteslist sets the count, and images is read at the same index, so both lists must be the same
 * length.
 */
package mechanical.live;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

class subjectnotesbase extends BaseAdapter
{
	ArrayList<String> noteslist,images;
	Context con;
	String subjectName=null;

	public subjectnotesbase(Context con,ArrayList<String>notes,ArrayList<String>img,String subnm){
		this.con=con;
		noteslist=notes;
		images=img;
		this.subjectName=subnm;
	}
	@Override
	public int getCount() {
		return noteslist.size();
	}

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
		LayoutInflater inflater=(LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view=inflater.inflate(R.layout.notesgriditem, parent,false);
		Button but=(Button)view.findViewById(R.id.notesbutid);
		but.setText(noteslist.get(position));
		but.setPadding(4, 4, 4, 4);
		// Fixed button size in pixels, 210 high and 180 wide, applied to each inflated cell.
		but.setHeight(210);
		but.setWidth(180); 
		but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i=new Intent(con,Notesimage.class);
				// The note title is sent under the "subjectname" key.
				i.putExtra("subjectname",noteslist.get(position));
				i.putExtra("image",images.get(position));
				i.putExtra("position", position);
		
				// Together with position, the full list places the tapped image among all the note
				// images.
				i.putStringArrayListExtra("allimage", images);
				con.startActivity(i);
			}
		});
		return view;
	}

}
