/*
 * Feeds a fixed list of five security questions to an AdapterView, one text row per question.
 */
package com.pelvalix.locker.themes;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class QueAdapter extends BaseAdapter
{

	/**
	 * getCount, getItem and getItemId all follow this array, and each item's id is simply its
	 * position.
	 */
	String[] Que={"Your favourite food..?",
			"Your favourite ice-cream..?","Your favourite place..?",
			"Your favourite bike..?","Your favourite car..?"};
	Context context;
	LayoutInflater inflater;
	ViewHolder holder;
	
	
	public QueAdapter(Context context)
	{
		this.context=context;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount()
	{
		return Que.length;
	}

	@Override
	public Object getItem(int position)
	{
		return Que[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View vi=convertView;
		// A row is inflated and given a holder only when no recycled view is offered. The black
		// text colour and header font are set once here and stay on the row when it is reused.
		if(convertView==null)
		{
			vi=inflater.inflate(R.layout.raw_question, null);
			
			holder=new ViewHolder();
			
			holder.question=(TextView)vi.findViewById(R.id.text_sec_quetion);
			holder.question.setTextColor(Color.BLACK);
			holder.question.setTypeface(CommonBean.getHeader());
			
			vi.setTag(holder);
			
		}
		// recycled views must also show the question for this position
		holder=(ViewHolder)vi.getTag();
		holder.question.setText(Que[position]);
		
		return vi;
	}

	 static class ViewHolder
	 {
		TextView question;
		 
	 }
}
