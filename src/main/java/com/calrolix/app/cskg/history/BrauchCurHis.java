/*
 * Shows a breaker's historical maximum demand current for phases A, B, C and N, with the time each
 * maximum occurred. onCreate builds the list screen, broadcasts a request on req_bch_action and
 * registers a receiver for LinkFragment.BrauchCurHis_action. The receiver parses the reply's
 * extras, stores the packed time fields in tempbreaker, and inserts eight rows into
 * informationList, the list behind the adapter: a value row, then a timestamp row, for each phase.
 * onDestroy unregisters the receiver that onCreate registered.
 */
package com.calrolix.app.cskg.history;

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

/*需用电流历史*/
public class BrauchCurHis extends Activity {
	/**
	 * Action of the request broadcast sent from onCreate; the reply is expected with
	 * LinkFragment.BrauchCurHis_action.
	 */
	public static final String req_bch_action = "cskg.broadcast.req_bch_action";
	InformationAdapter adapter;
	/**
	 * Created in initNames and handed to the adapter, so rows the receiver inserts appear once
	 * notifyDataSetChanged runs.
	 */
	private List<Information> informationList;
	private ListView listView = null;
	Button return_btn;
	TextView title_set;
	
	/**
	 * Holds the packed time words from the latest reply; only the receiver writes to it.
	 */
	public Breaker tempbreaker = new Breaker();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
		// Must run before the adapter is built, because it creates informationList and looks up
		// return_btn, which is used just below.
		initNames();
		
		adapter = new InformationAdapter(this, R.layout.read_listview_item,
				informationList);
		listView = (ListView) findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		// The header's left button only closes this screen.
		return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
// 重要！注册广播接收器进行数据传输
		Intent intent = new Intent(req_bch_action);
		// The request and the registered receiver both name LinkFragment.Broadcast_permission, so
		// only apps holding that permission can receive the request or deliver the reply.
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		IntentFilter intentFilter = new IntentFilter(LinkFragment.BrauchCurHis_action);
		this.registerReceiver(broadcastReceiver, intentFilter, LinkFragment.Broadcast_permission, null);
	}

	 //动态广播接收器
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
        	String temp_string;        	
        	
        	String temp_year;
        	String temp_mon;
        	String temp_day;
        	String temp_hour;
        	String temp_min;
        	String temp_sec;
        	
        	// getExtras() is used directly for every key. Long.parseLong throws
        	// NumberFormatException if a time extra is missing or not a number, which stops the
        	// handler before the list is refreshed.
        	temp_string = intent.getExtras().getString("BrCurHisMaxIa");     	
            informationList.add(0, new Information("A相历史最大需用电流",temp_string+"安"));
            temp_string = intent.getExtras().getString("BrCurHisMaxIaYeaMon");
            tempbreaker.brauchCurHisData.BrCurHisMaxIaYeaMon = Long.parseLong(temp_string);
            // The cast applies to the long before the division. For example, 6149 gives 6149/256 =
            // 24, so year 2024, and 6149%256 = 5, so month 5.
            temp_year = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIaYeaMon/256+2000);
            temp_mon = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIaYeaMon%256);
            temp_string = intent.getExtras().getString("BrCurHisMaxIaDayHou");
            tempbreaker.brauchCurHisData.BrCurHisMaxIaDayHou = Long.parseLong(temp_string);
            // Day and hour use the same split. For example, 3850 gives 3850/256 = 15 for the day
            // and 3850%256 = 10 for the hour.
            temp_day = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIaDayHou/256);
            temp_hour = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIaDayHou%256);
            temp_string = intent.getExtras().getString("BrCurHisMaxIaMinSec");
            tempbreaker.brauchCurHisData.BrCurHisMaxIaMinSec = Long.parseLong(temp_string);
            temp_min = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIaMinSec/256);
            temp_sec = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIaMinSec%256);
            // The timestamp row has an empty label, so it reads as a continuation of the value row
            // above it.
            informationList.add(1, new Information("",temp_year+"年"+temp_mon+"月"+temp_day+"日"+temp_hour+"时"+temp_min+"分"+temp_sec+"秒"));
            
            temp_string = intent.getExtras().getString("BrCurHisMaxIb");     	
            // Phase B repeats the phase A steps with its own keys; its rows take indices 2 and 3.
            informationList.add(2, new Information("B相历史最大需用电流",temp_string+"安"));
            temp_string = intent.getExtras().getString("BrCurHisMaxIbYeaMon");
            tempbreaker.brauchCurHisData.BrCurHisMaxIbYeaMon = Long.parseLong(temp_string);
            temp_year = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIbYeaMon/256+2000);
            temp_mon = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIbYeaMon%256);
            temp_string = intent.getExtras().getString("BrCurHisMaxIbDayHou");
            tempbreaker.brauchCurHisData.BrCurHisMaxIbDayHou = Long.parseLong(temp_string);
            temp_day = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIbDayHou/256);
            temp_hour = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIbDayHou%256);
            temp_string = intent.getExtras().getString("BrCurHisMaxIbMinSec");
            tempbreaker.brauchCurHisData.BrCurHisMaxIbMinSec = Long.parseLong(temp_string);
            temp_min = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIbMinSec/256);
            temp_sec = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIbMinSec%256);
            informationList.add(3, new Information("",temp_year+"年"+temp_mon+"月"+temp_day+"日"+temp_hour+"时"+temp_min+"分"+temp_sec+"秒"));
            
            temp_string = intent.getExtras().getString("BrCurHisMaxIc");     	
            informationList.add(4, new Information("C相历史最大需用电流",temp_string+"安"));
            temp_string = intent.getExtras().getString("BrCurHisMaxIcYeaMon");
            tempbreaker.brauchCurHisData.BrCurHisMaxIcYeaMon = Long.parseLong(temp_string);
            temp_year = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIcYeaMon/256+2000);
            temp_mon = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIcYeaMon%256);
            temp_string = intent.getExtras().getString("BrCurHisMaxIcDayHou");
            tempbreaker.brauchCurHisData.BrCurHisMaxIcDayHou = Long.parseLong(temp_string);
            temp_day = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIcDayHou/256);
            temp_hour = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIcDayHou%256);
            temp_string = intent.getExtras().getString("BrCurHisMaxIcMinSec");
            tempbreaker.brauchCurHisData.BrCurHisMaxIcMinSec = Long.parseLong(temp_string);
            temp_min = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIcMinSec/256);
            temp_sec = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxIcMinSec%256);
            informationList.add(5, new Information("",temp_year+"年"+temp_mon+"月"+temp_day+"日"+temp_hour+"时"+temp_min+"分"+temp_sec+"秒"));
            
            temp_string = intent.getExtras().getString("BrCurHisMaxIn");     	
            // The neutral line uses the same layout; its rows take indices 6 and 7.
            informationList.add(6, new Information("N相历史最大需用电流",temp_string+"安"));
            temp_string = intent.getExtras().getString("BrCurHisMaxInYeaMon");
            tempbreaker.brauchCurHisData.BrCurHisMaxInYeaMon = Long.parseLong(temp_string);
            temp_year = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxInYeaMon/256+2000);
            temp_mon = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxInYeaMon%256);
            temp_string = intent.getExtras().getString("BrCurHisMaxInDayHou");
            tempbreaker.brauchCurHisData.BrCurHisMaxInDayHou = Long.parseLong(temp_string);
            temp_day = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxInDayHou/256);
            temp_hour = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxInDayHou%256);
            temp_string = intent.getExtras().getString("BrCurHisMaxInMinSec");
            tempbreaker.brauchCurHisData.BrCurHisMaxInMinSec = Long.parseLong(temp_string);
            temp_min = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxInMinSec/256);
            temp_sec = String.valueOf((int) tempbreaker.brauchCurHisData.BrCurHisMaxInMinSec%256);
            informationList.add(7, new Information("",temp_year+"年"+temp_mon+"月"+temp_day+"日"+temp_hour+"时"+temp_min+"分"+temp_sec+"秒"));
            
            // Redraws the list once, after all eight insertions.
            adapter.notifyDataSetChanged();
        }
    };
	
	
	
	/**
	 * Must run after setContentView, because findViewById searches only the inflated layout and
	 * would return null before it.
	 */
	private void initNames() {

		informationList = new ArrayList<Information>();
		
		return_btn = (Button) findViewById(R.id.header_left_btn);
		title_set = (TextView) findViewById(R.id.common_title);
		title_set.setText("需用电流历史");
	}
	@Override	
    protected void onDestroy() {	
        // Pairs with the single registerReceiver call in onCreate, so each activity instance
        // unregisters exactly the receiver it registered.
        unregisterReceiver(broadcastReceiver);	
        super.onDestroy();	
    }	
}
