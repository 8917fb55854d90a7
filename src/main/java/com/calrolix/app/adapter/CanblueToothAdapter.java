/*
 * Shows one row per string of the caller's device list, putting each string unchanged into the
 * bluetooth_item layout's text view. The adapter keeps the caller's list object, so rows track
 * later changes to that list once the ListView is told the data changed.
 */
package com.calrolix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.app.cskg.R;

import java.util.List;

/**
 * Rows of found Bluetooth devices, each a "name|address" string of the caller's own list.
 */
public class CanblueToothAdapter extends BaseAdapter {
    private Context context;
    /**
     * Not copied; the count and the row texts are read from this list on every call.
     */
    private List<String> devices;

    public CanblueToothAdapter(Context context, List<String> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView hands one back. A fresh row is inflated against
        // parent without attaching it, so it takes the parent's layout params.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.bluetooth_item, parent, false);
        ((TextView) view.findViewById(R.id.bluetooth_name)).setText(devices.get(position));
        return view;
    }
}
