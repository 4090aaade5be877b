/*
 * Extends ListAdapter so each position also gives a header id and builds a header view, with
 * convertView and parent as in getView.
 */
package com.galnonex.view.expandable;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * id for header view
     */
    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
