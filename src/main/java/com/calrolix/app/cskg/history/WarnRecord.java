/*
 * Lists the breaker's warning records as rows and opens the detail screen for the one tapped. The
 * initial row count comes from LinkFragment.breaker.recordData.WarnRecCount. onCreate then
 * broadcasts a request, and the receiver relabels rows from the reply's WarnRecCount extra.
 * Tapping a row broadcasts the chosen index on set_wr_action and starts WarnRecord1.
 */
package com.calrolix.app.cskg.history;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Information;
import com.calrolix.app.fragment.LinkFragment;

import java.util.ArrayList;
import java.util.List;

public class WarnRecord extends Activity {
	/**
	 * Broadcast from onCreate to request the record count.
	 */
	public static final String req_wr_action = "cskg.broadcast.req_wr_action";
	/**
	 * Carries the selected row index in the "setdata" extra.
	 */
	public static final String set_wr_action = "cskg.broadcast.set_wr_action";
	private List<Information> informationList;
	InformationAdapter adapter;
	Button return_btn;
	TextView title_set;
	private ListView listView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
		initNames();
		adapter = new InformationAdapter(WarnRecord.this,R.layout.read_listview_item, informationList);

		listView = (ListView)findViewById(R.id.common_listView);
		listView.setAdapter(adapter);

		listView.setVisibility(View.GONE);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selection is broadcast before WarnRecord1 starts.
				selectWarnRecord(position);
				startActivity(new Intent(WarnRecord.this, WarnRecord1.class));
			}
		});
		
		return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WarnRecord.this.finish();
			}
		});
		Intent intent = new Intent(req_wr_action);
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		IntentFilter intentFilter= new IntentFilter(LinkFragment.WarnRecord_action);
		registerReceiver(broadcastReceiver,intentFilter, LinkFragment.Broadcast_permission, null);
	}

	BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing or non-numeric count makes parseInt throw NumberFormatException, even for
			// null, so the reply is ignored and the rows stay hidden.
			String count=intent.getStringExtra("WarnRecCount");
			int recCount;
			try {
				recCount = Integer.parseInt(count);
			} catch (NumberFormatException e) {
				return;
			}
			// Rows are only relabelled up to the current size, never added: with three rows and a
			// count of "5", only rows 0-2 change.
			int size = informationList.size();
			// When ProdTag reads "210" there are count rows numbered from 1; otherwise there are
			// count+1 rows numbered from 0.
			if(String.valueOf(LinkFragment.breaker.infoData.ProdTag).equals("210")){
				for(int i=0; i<recCount && i<size; i++){
					informationList.set(i,new Information("报警记录"+(i+1),""));
					
				}
			}else{
				// The inclusive bound means a count of 2 gives 报警记录0, 报警记录1 and 报警记录2.
				for(int i=0; i<=recCount && i<size; i++){
					informationList.set(i,new Information("报警记录"+i,""));
				}
			}
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);			
		}
	};

	private void initNames() {
		informationList = new ArrayList<Information>();
		return_btn = (Button)findViewById(R.id.header_left_btn);
		title_set = (TextView)findViewById(R.id.common_title);
		title_set.setText("报警记录");

		// The initial row count follows the same ProdTag rule as the receiver, so the receiver's
		// labels line up with existing rows.
		if(String.valueOf(LinkFragment.breaker.infoData.ProdTag).equals("210")){
			for(int i=0; i<Integer.parseInt(String.valueOf(LinkFragment.breaker.recordData.WarnRecCount)); i++){
				informationList.add(i,new Information("报警记录数",""));
			}
		}else{
			for(int i=0; i<=Integer.parseInt(String.valueOf(LinkFragment.breaker.recordData.WarnRecCount)); i++){
				informationList.add(i,new Information("报警记录数"+i,""));
			}
		}
	}

	/**
	 * Positions 0-9 are sent as their own value and any other position sends "0", so position 12
	 * sends "0".
	 */
	private void selectWarnRecord(int position) {
		Intent intent = new Intent(set_wr_action);
		int Setdata = 0;
		switch (position) {
			case 0: Setdata = 0; break;
			case 1: Setdata = 1; break;
			case 2: Setdata = 2; break;
			case 3: Setdata = 3; break;
			case 4: Setdata = 4; break;
			case 5: Setdata = 5; break;
			case 6: Setdata = 6; break;
			case 7: Setdata = 7; break;
			case 8: Setdata = 8; break;
			case 9: Setdata = 9; break;
			default:
				break;
		}
		intent.putExtra("setdata",String.valueOf(Setdata));
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

}
