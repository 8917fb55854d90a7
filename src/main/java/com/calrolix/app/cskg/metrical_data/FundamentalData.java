/*
 * Shows thirteen fundamental-wave readings in a list: four currents, three line voltages, three
 * phase voltages and the total active, reactive and apparent power. onCreate fills the list with
 * labelled rows that have empty values and hides it. It then broadcasts a request and registers a
 * receiver for LinkFragment.Fundamental_action. Each reply overwrites every row by fixed index,
 * refreshes the adapter and shows the list; onDestroy unregisters the receiver.
 */
package com.calrolix.app.cskg.metrical_data;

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
import com.calrolix.app.entity.Information;
import com.calrolix.app.fragment.LinkFragment;

import java.util.ArrayList;
import java.util.List;

public class FundamentalData extends Activity{
	/**
	 * Action string of the request sent from onCreate; the reply is read from broadcasts whose
	 * action is LinkFragment.Fundamental_action.
	 */
	public static final String req_fundamentalData_action = "cskg.broadcast.req_fundamentalData_action";
	
	Button return_btn;
	TextView title_set;
	/**
	 * Backing list shared with the adapter; indices 0 to 12 are fixed slots that initNames creates
	 * and onReceive replaces, so both must keep the same order and count.
	 */
	List<Information> informationList;
	InformationAdapter adapter;
	private ListView listView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
		// Must run before the adapter is built and before the click listener is set, because it
		// creates informationList and looks up return_btn.
		initNames();
		adapter = new InformationAdapter(this, R.layout.read_listview_item, informationList);
		listView = (ListView)findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		/**
		 * 先隐藏列表，收到数据后再显示在界面上
		 */
		listView.setVisibility(View.GONE);
		/**
		 * 点击退出按钮
		 */
		return_btn.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Clears the shared static flag in LinkFragment before closing this screen.
				LinkFragment.fundamentalDataReadFlag = false;
				finish();
			}
		});
		/**
		 * 发送请求基波数据的广播
		 */
		Intent intent = new Intent(req_fundamentalData_action);
		// Only receivers holding LinkFragment.Broadcast_permission are given this request.
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		/**
		 * 用来接收数据并显示到界面的广播接收者
		 */
		IntentFilter filter = new IntentFilter(LinkFragment.Fundamental_action);
		// Only senders holding the same permission reach this receiver; with a null handler,
		// onReceive runs on the main thread, so it can change the list and adapter directly.
		registerReceiver(broadcastReceiver, filter, LinkFragment.Broadcast_permission, null);
		
	}
	
	private void initNames() {
		return_btn = (Button)findViewById(R.id.header_left_btn);
		title_set = (TextView)findViewById(R.id.common_title);
		informationList = new ArrayList<Information>();
		// Each row starts with its label and an empty value, so all thirteen slots exist before
		// any data arrives.
		title_set.setText("基波数据");
		informationList.add(0, new Information("A相电流基波", ""));
		informationList.add(1, new Information("B相电流基波", ""));
		informationList.add(2, new Information("C相电流基波", ""));
		informationList.add(3, new Information("N相电流基波", ""));
		informationList.add(4, new Information("线电压Vab基波", ""));
		informationList.add(5, new Information("线电压Vbc基波", ""));
		informationList.add(6, new Information("线电压Vca基波", ""));
		informationList.add(7, new Information("相电压Ua基波", ""));
		informationList.add(8, new Information("相电压Ub基波", ""));
		informationList.add(9, new Information("相电压Uc基波", ""));
		informationList.add(10, new Information("总有功功率基波", ""));
		informationList.add(11, new Information("总无功功率基波", ""));
		informationList.add(12, new Information("总视在功率基波", ""));
		
	}
	
	/**
	 * 接收数据并显示在listview中
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			// Each extra is read as a string and given its unit suffix: 安 for amps, 伏 for volts,
			// 千瓦 for kW, 千乏 for kvar and 千伏安 for kVA. A missing key concatenates as the text null,
			// so an absent "Iaf" shows "null安".
			String value = intent.getExtras().getString("Iaf");
			informationList.set(0, new Information("A相电流基波", value+"安"));
			value = intent.getExtras().getString("Ibf");
			informationList.set(1, new Information("B相电流基波", value+"安"));
			value = intent.getExtras().getString("Icf");
			informationList.set(2, new Information("C相电流基波", value+"安"));
			value = intent.getExtras().getString("Inf");
			informationList.set(3, new Information("N相电流基波", value+"安"));
			value = intent.getExtras().getString("Vabf");
			informationList.set(4, new Information("线电压Vab基波", value+"伏"));
			value = intent.getExtras().getString("Vbcf");
			informationList.set(5, new Information("线电压Vbc基波", value+"伏"));
			value = intent.getExtras().getString("Vcaf");
			informationList.set(6, new Information("线电压Vca基波", value+"伏"));
			value = intent.getExtras().getString("Uaf");
			informationList.set(7, new Information("相电压Ua基波", value+"伏"));
			value = intent.getExtras().getString("Ubf");
			informationList.set(8, new Information("相电压Ub基波", value+"伏"));
			value = intent.getExtras().getString("Ucf");
			informationList.set(9, new Information("相电压Uc基波", value+"伏"));
			value = intent.getExtras().getString("Ptf");
			informationList.set(10, new Information("总有功功率基波", value+"千瓦"));
			value = intent.getExtras().getString("Qtf");
			informationList.set(11, new Information("总无功功率基波", value+"千乏"));
			value = intent.getExtras().getString("Stf");
			informationList.set(12, new Information("总视在功率基波", value+"千伏安"));
			// The list was changed in place, so the adapter must be notified before the list is
			// made visible.
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
		}	
	};
	
	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
	
}
