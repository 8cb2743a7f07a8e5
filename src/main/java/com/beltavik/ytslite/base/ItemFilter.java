package com.beltavik.ytslite.base;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the items whose text contains the constraint, ignoring case. The first filtering keeps
 * the full list in originalItems, and an empty constraint shows all of it again.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class ItemFilter extends Filter {

	final BaseListAdapter adapter;

	ItemFilter(BaseListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		List all;
		synchronized (adapter.lock) {
			if (adapter.originalItems == null) {
				adapter.originalItems = new ArrayList(adapter.items);
			}
			all = new ArrayList(adapter.originalItems);
		}
		List values = all;
		if (constraint != null && constraint.length() > 0) {
			String text = constraint.toString().toLowerCase(Locale.getDefault());
			values = new ArrayList();
			for (Object item : all) {
				if (item.toString().toLowerCase(Locale.getDefault()).contains(text)) {
					values.add(item);
				}
			}
		}
		FilterResults results = new FilterResults();
		results.values = values;
		results.count = values.size();
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.items = (List) results.values;
		adapter.notifyDataSetChanged();
	}
}
