/*
 * Lists plain report reason strings, one TextView row each. Recycled rows are reused by storing a
 * ReportViewHolder in the row's tag, so findViewById runs only once per inflated row.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvitec.templatelive.R;

import java.util.List;

public class ReportAdapter extends BaseAdapter {
	private final Context context;
	private final List<String> reportList;

	public ReportAdapter(List<String> list, Context context) {
		this.reportList = list;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null or empty list reports zero rows, so the list does not ask getView for any.
		return reportList != null && reportList.size() > 0 ? reportList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return reportList != null && reportList.size() > 0 ? reportList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Assumes a non-null list and an in-range position, which the count above guarantees for
		// calls the ListView makes.
		String data = reportList.get(position);
		ReportViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_report, null);

			holder = new ReportViewHolder();

			holder.content = (TextView) convertView.findViewById(R.id.report_content);
			convertView.setTag(holder);
		} else {
			holder = (ReportViewHolder) convertView.getTag();
		}
		holder.setContent(data);

		holder.content.setText(data);
		return convertView;
	}

	/**
	 * Keeps the bound string alongside the cached TextView.
	 */
	public class ReportViewHolder {
		private String mContent;
		TextView content;

		public void setContent(String content) {
			mContent = content;
		}

		public String getContent() {
			return mContent;
		}
	}
}
