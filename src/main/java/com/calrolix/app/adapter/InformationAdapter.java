/*
 * Binds each Information item to a list row inflated from the layout id given to the constructor.
 * The row shows the item's name in one text view and its value in a second one, and colours the
 * value by its exact text. Rows are reused through convertView, with a ViewHolder kept as the
 * view's tag, so the two text views are looked up only when a row is first inflated.
 */
package com.calrolix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Information;

import java.util.List;

public class InformationAdapter extends ArrayAdapter<Information> {
    /**
     * Layout resource inflated for every new row; the same id is also passed to ArrayAdapter.
     */
    private int resourceId;

    public InformationAdapter(Context context, int textViewResourceId,
                              List<Information> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    /** 函数名getView
     * 说明: 实现view缓存，利用convertView监测view是否存在
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Information information = getItem(position);
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            // With a null root, the layout's own root layout parameters are not applied; the list
            // attaches the returned view itself.
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.Name = (TextView) view.findViewById(R.id.information_name);
            viewHolder.Name1 = (TextView) view.findViewById(R.id.information_name1);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.Name.setText(information.getName());
        viewHolder.Name1.setText(information.getValue());
        //根据判断文本设置文本颜色
        if (viewHolder.Name1.getText().equals("分闸")){
            viewHolder.Name1.setTextColor(Color.RED);
        }else if (viewHolder.Name1.getText().equals("合闸")){
            viewHolder.Name1.setTextColor(Color.GREEN);
        }else if (viewHolder.Name1.getText().equals("有报警")){
            viewHolder.Name1.setTextColor(Color.RED);
        }else if (viewHolder.Name1.getText().equals("无报警")){
            viewHolder.Name1.setTextColor(Color.GREEN);
        }else if (viewHolder.Name1.getText().equals("有故障")){
            viewHolder.Name1.setTextColor(Color.RED);
        }else if (viewHolder.Name1.getText().equals("无故障")){
            viewHolder.Name1.setTextColor(Color.GREEN);
        }else if (viewHolder.Name1.getText().equals("脱扣")){
            viewHolder.Name1.setTextColor(Color.RED);
        }else if (viewHolder.Name1.getText().equals("未脱扣")){
            viewHolder.Name1.setTextColor(Color.GREEN);
        }else if (viewHolder.Name1.getText().equals("断线")){
            viewHolder.Name1.setTextColor(Color.RED);
        }else if (viewHolder.Name1.getText().equals("正常")){
            viewHolder.Name1.setTextColor(Color.GREEN);
        }
        return view;
    }

    /**
     * Caches a row's two text views: Name receives the item name and Name1 its value.
     */
    public class ViewHolder {
        TextView Name;
        TextView Name1;
    }
}
