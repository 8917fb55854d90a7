package com.calrolix.app.adapter;

import android.content.Context;

import java.util.List;

/**
 * Rows of paired Bluetooth devices, each a "name|address" string of the caller's own list.
 */
public class AgoblueToothAdapter extends CanblueToothAdapter {

    /**
     * Shows rows exactly as CanblueToothAdapter does; the class adds nothing of its own.
     */
    public AgoblueToothAdapter(Context context, List<String> devices) {
        super(context, devices);
    }
}
