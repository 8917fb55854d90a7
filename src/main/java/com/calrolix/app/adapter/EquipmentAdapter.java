/*
 * Supplies the seven fixed labels of the Equipment grid, one tile each, inflated from
 * equipment_item. The position of a label in the array is the index the grid reports on a tap.
 */
package com.calrolix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.app.cskg.R;

/**
 * The tiles of the Equipment grid; EquipmentFragment opens a screen by a tile's position.
 */
public class EquipmentAdapter extends BaseAdapter {
    /**
     * Order is significant: DeviceScreensTest taps position 0 for 设备信息, 1 for 维护功能, 2 for 状态数据 and
     * 3 for 测量数据, and expects a different menu screen for each.
     */
    private static final String[] TILES = {"设备信息", "维护功能", "状态数据", "测量数据", "保护参数", "历史记录", "可编程数据"};
    private Context context;

    public EquipmentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return TILES.length;
    }

    @Override
    public Object getItem(int position) {
        return TILES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled tiles are reused; only their text is reset.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.equipment_item, parent, false);
        ((TextView) view.findViewById(R.id.equipment_item_text)).setText(TILES[position]);
        return view;
    }
}
