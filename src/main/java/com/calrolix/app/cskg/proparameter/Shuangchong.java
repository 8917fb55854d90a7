/*
 * Shows, read-only, which of two parameter sets is active. onCreate sends a request broadcast and
 * registers for the reply under LinkFragment.Broadcast_permission. The CurProP code in the reply
 * picks the label of the single row, and then the list is revealed. The receiver is unregistered
 * in onDestroy.
 */
package com.calrolix.app.cskg.proparameter;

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
import android.widget.Toast;

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.fragment.LinkFragment;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.entity.Information;

import java.util.ArrayList;
import java.util.List;

public class Shuangchong extends Activity{
	private List<Information> informationList;
	InformationAdapter adapter;
	private Toast toast;
	Button return_btn;
	TextView title_set;
	private ListView listView = null;
	int SelectIndex = 0;
	/**
	 * Holds the last received code; nothing else in this class reads it.
	 */
	public Breaker tempbreaker = new Breaker();
	
	/**
	 * Sent once on creation, and the reply is expected on LinkFragment.OtherProtective_action.
	 */
	public static final String  req_otherprotective_action = "cskg.broadcast.req_otherprotective_action"; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);		
		initNames();
		adapter = new InformationAdapter(Shuangchong.this, R.layout.read_listview_item , informationList);
		listView = (ListView)findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		// Hidden until the reply arrives, so the blank placeholder row is not seen.
		listView.setVisibility(View.GONE);
		
        Intent intent = new Intent(req_otherprotective_action);
        sendBroadcast(intent, LinkFragment.Broadcast_permission);

        IntentFilter filter = new IntentFilter(LinkFragment.OtherProtective_action);
        registerReceiver(broadcastReceiver, filter, LinkFragment.Broadcast_permission, null);

        // return_btn is assigned in initNames, which onCreate calls first.
        return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void initNames() {
		return_btn = (Button)findViewById(R.id.header_left_btn);
		title_set = (TextView)findViewById(R.id.common_title);
		title_set.setText("双重参数");
		
		informationList = new ArrayList<Information>();
		// A single blank row exists so that the receiver can overwrite index 0 with set instead of
		// adding a row.
		informationList.add(new Information("", ""));
	}
	
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
        	String value = intent.getExtras().getString("CurProP");
        	tempbreaker.setData.CurProP = Long.parseLong(value);
        	
			// Only codes 0 and 1 have labels. Any other code leaves the row as it was, but the
			// list is still revealed.
			switch((int)(tempbreaker.setData.CurProP)){
			case 0:
				informationList.set(0, new Information("当前设置", "A设置"));
				break;
			case 1:
				informationList.set(0, new Information("当前设置", "B设置"));
				break;
		}

			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
		}
	};
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver);
	}
}
