/*
 * Base adapter over a list of items that also supports filtering. getCount and getItem read items,
 * while clear and addAll write to originalItems once it is set and to items otherwise. Both writes
 * happen under lock, and the view is refreshed afterwards when notifyOnChange is on.
 */
package com.beltavik.ytslite.base;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements Filterable {
	private Context context;
	List<T> items;
	private boolean notifyOnChange = true;
	ArrayList<T> originalItems;
	private ItemFilter filter;
	
	public BaseListAdapter(Context context, List<T> data) {
		setup(context, data);
	}

	private void setup(Context context, List<T> data) {
		this.context = context;
		items = data;
	}

	/**
	 * Held by clear and addAll while they choose between originalItems and items.
	 */
	final Object lock = new Object();
	
    /**
     * Changes originalItems when it exists, otherwise the backing items.
     */
    public void clear() {
        synchronized (lock) {
            if (originalItems != null) {
            	originalItems.clear();
            } else {
                items.clear();
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        synchronized (lock) {
            if (originalItems != null) {
            	originalItems.addAll(collection);
            } else {
                items.addAll(collection);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }
    
	public int getCount() {
		// Counts items rather than originalItems, so once originalItems is set, clear and addAll
		// leave this count unchanged until items itself changes.
		return items.size();
	}

	public Filter getFilter() {
    	if (filter == null) filter = new ItemFilter(this);
    	return filter;
    }
	
	public T getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The position is used as the id, so an id moves with its row when the list changes.
		return position;
	}
	
	@Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Every refresh turns notifyOnChange back on.
        notifyOnChange = true;
    }
}
