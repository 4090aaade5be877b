package com.galnonex.view.expandable;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A grouped list: each row is shown under its group's header view when it is the first row of
 * its group (rows of a group are adjacent and share a header id).
 */
public class StickyListHeadersListView extends ListView {

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(StickyListHeadersAdapter adapter) {
		super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
	}

	/** One row: an optional header above the adapter's item view. */
	private static class RowView extends LinearLayout {
		View header;
		View item;

		RowView(Context context) {
			super(context);
			setOrientation(VERTICAL);
		}
	}

	private class HeaderAdapter extends BaseAdapter {
		private final StickyListHeadersAdapter mAdapter;

		HeaderAdapter(StickyListHeadersAdapter adapter) {
			mAdapter = adapter;
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		public int getCount() {
			return mAdapter.getCount();
		}

		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public int getItemViewType(int position) {
			return mAdapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			RowView row = convertView instanceof RowView ? (RowView) convertView
					: new RowView(getContext());
			View item = mAdapter.getView(position, row.item, row);
			boolean first = position == 0
					|| mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1);
			View header = first ? mAdapter.getHeaderView(position, row.header, row) : null;
			row.removeAllViews();
			if (header != null) {
				row.header = header;
				row.addView(header);
			}
			row.item = item;
			row.addView(item);
			return row;
		}
	}
}
