/*
 * Requests internal breaker information by broadcast and shows each reply as a list row. onCreate
 * calls initNames to bind the views and create an empty list, then attaches the adapter. It sends
 * req_internal_action under LinkFragment's broadcast permission and registers a receiver for
 * LinkFragment.Internal_info_action under the same permission. The receiver turns the reply's
 * "Type" extra into a row, and onDestroy unregisters it.
 */
package com.calrolix.app.cskg.equipment_information;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.fragment.LinkFragment;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.entity.Information;

import java.util.ArrayList;
import java.util.List;

/**
 * 内部信息综合显示界面
 *
 */
public class InternalInfo extends Activity{
	public static final String req_internal_action = "cskg.broadcast.req_internal_action";
	private List<Information> informationList;
	private ListView listView = null;
	InformationAdapter adapter;
	Button return_btn;
	TextView title_set;
	public Breaker tempbreaker = new Breaker();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
		
		this.initNames();
		
		// informationList must already exist here, which is why initNames runs first; the adapter
		// keeps this list and shows what the receiver later adds to it.
		adapter = new InformationAdapter(InternalInfo.this, R.layout.read_listview_item, informationList);
		listView = (ListView) findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		
		return_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InternalInfo.this.finish();
			}
		});
		
		//发送广播
		Intent intent = new Intent(req_internal_action);
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		
		//接收广播
		IntentFilter intentFilter = new IntentFilter(LinkFragment.Internal_info_action);
		// Passing the permission here means only senders holding it can deliver to this receiver.
		registerReceiver(broadcastReceiver, intentFilter, LinkFragment.Broadcast_permission, null);
		
	}
	
	/**
	 * 定义广播接收器
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String str = intent.getExtras().getString("Type");
			// "0" gives the row value 正常型 and "1" gives 增强型; any other value adds no row, but the
			// adapter is still refreshed.
			if (str.equals("0")) {
				// Inserting at index 0 puts each reply at the top, so repeated replies stack above
				// earlier rows instead of replacing them.
				informationList.add(0,new Information("支持增强型", "正常型"));
			} else if(str.equals("1")) {
				informationList.add(0,new Information("支持增强型", "增强型"));
			}
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * 对控件实例化，并初始化listview中数据
	 */
	private void initNames() {
		informationList = new ArrayList<Information>();
		return_btn = (Button) findViewById(R.id.header_left_btn);
		title_set = (TextView) findViewById(R.id.common_title);
		title_set.setText("内部信息");
	}
	
	protected void onDestroy() {
		//注销广播
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	};
}
