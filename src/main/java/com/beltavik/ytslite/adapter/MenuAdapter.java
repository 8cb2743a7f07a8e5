/*
 * Builds drawer rows from MenuItem objects and shows only each item's title. A recycled row is
 * reused when the list offers one; otherwise cell_menu_item is inflated.
 */
package com.beltavik.ytslite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.light.sir.yl.R;
import com.beltavik.ytslite.base.BaseListAdapter;
import com.beltavik.ytslite.model.MenuItem;

import java.util.List;

/**
 * Rows of the navigation drawer, one title each.
 */
public class MenuAdapter extends BaseListAdapter<MenuItem> {

    private final LayoutInflater inflater;

    public MenuAdapter(Context context, List<MenuItem> items) {
        super(context, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows the previous item's title until the setText below overwrites
        // it.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.cell_menu_item, parent, false);
        ((TextView) row.findViewById(R.id.title)).setText(getItem(position).getTitle());
        return row;
    }
}
