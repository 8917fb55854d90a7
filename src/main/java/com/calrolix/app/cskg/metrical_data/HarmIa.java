/*
 * Shows the 2nd to 31st harmonic content ratios of current Ia as a thirty-row list. onCreate fills
 * the list with placeholder rows, hides it, broadcasts req_harmIa_action and registers a receiver
 * for LinkFragment.HarmIa_action. Each reply carries a string array under "Iah" from which every
 * row is rebuilt; the adapter is then refreshed and the list shown. onDestroy unregisters the
 * receiver.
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
import com.calrolix.app.fragment.LinkFragment;
import com.calrolix.app.entity.Information;

import java.util.ArrayList;
import java.util.List;

/**
 * 2-31次Ia谐波
 */
public class HarmIa extends Activity{
	public static final String req_harmIa_action = "fxjw.broadcast.req_harmIa_action";
	
	Button return_btn; 
	TextView title_set;
	/**
	 * Initialised at construction so initNames can append to it; the adapter wraps this same list,
	 * whose size must stay thirty for the index-based set calls in onReceive.
	 */
	private List<Information> informationList = new ArrayList<Information>();
	InformationAdapter adapter;
	private ListView listView = null;
	/**
	 * Holds the most recent array received; only onReceive assigns and reads it.
	 */
	private String[] HarmData = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
		// Looks up return_btn and adds the placeholder rows, so it must come before the adapter is
		// created and the listener is attached.
		initNames();
		adapter = new InformationAdapter(this, R.layout.read_listview_item, informationList);
		listView = (ListView)findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		listView.setVisibility(View.GONE);
		/**
		 * 点击退出按钮
		 */
		return_btn.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		/**
		 * 发送请求谐波数据的广播
		 */
		Intent intent = new Intent(req_harmIa_action);
		// Only receivers holding LinkFragment.Broadcast_permission are given this request.
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		/**
		 * 用来接收数据并显示到界面的广播接收者
		 */
		IntentFilter filter = new IntentFilter(LinkFragment.HarmIa_action);
		// Only senders holding the same permission reach this receiver; with a null handler,
		// onReceive runs on the main thread.
		registerReceiver(broadcastReceiver, filter, LinkFragment.Broadcast_permission, null);
		
	}
	
	private void initNames() {
		return_btn = (Button)findViewById(R.id.header_left_btn);			
		// Thirty rows, one per harmonic order from 2 to 31; List.set in onReceive throws
		// IndexOutOfBoundsException for any index that has no row here.
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",">"));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
	}
	
	/**
	 * 接收数据并显示在listview中
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle b = intent.getExtras();
			HarmData = b.getStringArray("Iah");
			// Index i holds order i+2, so index 0 is the 2nd and index 29 the 31st. The array
			// needs at least thirty entries, each parseable as a float, or an exception is thrown.
			for(int i=0;i<30;i++){
				// Rounds to one decimal: "12.46" becomes 124.6, Math.round gives 125, and
				// 125/10.0f prints as "12.5 %".
				informationList.set(i, 
						new Information(String.valueOf(i+2)+"次Ia谐波含有率", 
										Math.round(Float.parseFloat(HarmData[i])*10)/10.0f+" %"));
			}
			// The rows were replaced in place, so the adapter is notified before the list is made
			// visible.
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
