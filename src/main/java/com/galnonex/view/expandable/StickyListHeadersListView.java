/*
 * Wraps the caller's StickyListHeadersAdapter in HeaderAdapter, which builds each row as a
 * vertical RowView holding an optional header above the item view. Data changes in the caller's
 * adapter are forwarded, so notifying that adapter refreshes this list.
 */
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
		super.setAdapter(new HeaderAdapter(adapter));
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

		public View getView(int position, View convertView, ViewGroup parent) {
			RowView row = convertView instanceof RowView ? (RowView) convertView
					: new RowView(getContext());
			// The old item view is passed for reuse before the row is cleared, so the adapter can
			// recycle it.
			View item = mAdapter.getView(position, row.item, row);
			// Removing all children detaches header and item, so they can be added back in order
			// without either still having a parent.
			row.removeAllViews();
			// For example, header ids 1, 1, 2 give headers on rows 0 and 2 only; a group split by
			// another id gets a second header.
			if (position == 0 || mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1)) {
				row.header = mAdapter.getHeaderView(position, row.header, row);
				row.addView(row.header);
			}
			row.item = item;
			row.addView(item);
			return row;
		}
	}
}
