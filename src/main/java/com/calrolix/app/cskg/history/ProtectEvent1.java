/*
 * Shows one protection-event record from the breaker as eight label/value rows. onCreate builds
 * placeholder rows and the adapter, hides the list, broadcasts a request and registers for the
 * reply action. The receiver fills the rows from the reply's string extras and then shows the
 * list. Row 0 gets a text label chosen from the event code, and rows 1-5 get the trip time and
 * four currents. The last one or two rows depend on the breaker's ControlType, read from
 * LinkFragment.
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
import com.calrolix.app.entity.Information;
import com.calrolix.app.fragment.LinkFragment;

import java.util.ArrayList;
import java.util.List;

/*保护事件详细记录界面*/
public class ProtectEvent1 extends Activity {
	/**
	 * Action broadcast from onCreate to ask for the event record.
	 */
	public static final String req_pe1_action = "cskg.broadcast.req_pe1_action";
	/**
	 * Holds exactly eight entries from initNames; the receiver replaces them by index with set, so
	 * indices 0-7 must exist before any reply arrives.
	 */
	private List<Information> informationList;
	InformationAdapter adapter;
	Button return_btn;
	TextView title_set;
	private ListView listView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
		// Must run before the adapter is built, because it creates the list the adapter wraps and
		// binds return_btn, which is used below.
		initNames();
		adapter = new InformationAdapter(ProtectEvent1.this,R.layout.read_listview_item, informationList);

		listView = (ListView)findViewById(R.id.common_listView);
		listView.setAdapter(adapter);

		// Stays hidden until the receiver has filled the rows, so the empty placeholders are never
		// shown.
		listView.setVisibility(View.GONE);
			
		return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the shared LinkFragment flag before closing; onDestroy does not touch it.
				LinkFragment.protectEventDataReadFlag=false;
				ProtectEvent1.this.finish();
			}
		});
		// The request goes out under LinkFragment.Broadcast_permission, and the reply receiver is
		// registered with the same permission, so only senders holding it can deliver the record.
		Intent intent = new Intent(req_pe1_action);
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		IntentFilter intentFilter= new IntentFilter(LinkFragment.ProtectEvent_action);
		registerReceiver(broadcastReceiver,intentFilter, LinkFragment.Broadcast_permission, null);
	}

	BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String value;
			String str;
			// The code is compared as text, so "1002" selects the 瞬时动作 label; a code not in the
			// chain leaves row 0 as it was, which is empty on the first reply.
			value=intent.getExtras().getString("ErrRecID");
			if (value.equals("0")) 
				informationList.set(0, new Information("保护事件代号","无事件"));
			else if (value.equals("1000")) 
				informationList.set(0, new Information("保护事件代号","长延时动作"));
			else if (value.equals("1001")) 
				informationList.set(0, new Information("保护事件代号","短延时动作"));
			else if (value.equals("1002")) 
				informationList.set(0, new Information("保护事件代号","瞬时动作"));
			else if (value.equals("1003")) 
				informationList.set(0, new Information("保护事件代号","接地故障动作"));
			else if (value.equals("1004")) 
				informationList.set(0, new Information("保护事件代号","漏电动作"));
			else if (value.equals("1101")) 
				informationList.set(0, new Information("保护事件代号","电流不平衡动作"));
			else if (value.equals("1102")) 
				informationList.set(0, new Information("保护事件代号","断相动作"));
			else if (value.equals("1103")) 
				informationList.set(0, new Information("保护事件代号","A相最大需用电流动作"));
			else if (value.equals("1104")) 
				informationList.set(0, new Information("保护事件代号","B相最大需用电流动作"));
			else if (value.equals("1105")) 
				informationList.set(0, new Information("保护事件代号","C相最大需用电流动作"));
			else if (value.equals("1106")) 
				informationList.set(0, new Information("保护事件代号","N相最大需用电流动作"));
			else if (value.equals("1107")) 
				informationList.set(0, new Information("保护事件代号","低电压动作"));
			else if (value.equals("1108")) 
				informationList.set(0, new Information("保护事件代号","过电压动作"));
			else if (value.equals("1109")) 
				informationList.set(0, new Information("保护事件代号","电压不平衡动作"));
			else if (value.equals("1110")) 
				informationList.set(0, new Information("保护事件代号","相序保护动作"));
			else if (value.equals("1111")) 
				informationList.set(0, new Information("保护事件代号","欠频保护动作"));
			else if (value.equals("1112")) 
				informationList.set(0, new Information("保护事件代号","过频保护动作"));
			else if (value.equals("1113")) 
				informationList.set(0, new Information("保护事件代号","逆功率动作"));
			else if (value.equals("1114")) 
				informationList.set(0, new Information("保护事件代号","方向性电流动作"));

			// Each raw value gets its unit appended, so ErrRecT "120" becomes "120毫秒".
			value=intent.getExtras().getString("ErrRecT");
			informationList.set(1, new Information("故障跳闸时间",value+"毫秒"));
			
			value=intent.getExtras().getString("ErrRecIa");
			informationList.set(2, new Information("A相分断电流",value+"安培"));
			
			value=intent.getExtras().getString("ErrRecIb");
			informationList.set(3, new Information("B相分断电流",value+"安培"));
			
			value=intent.getExtras().getString("ErrRecIc");
			informationList.set(4, new Information("C相分断电流",value+"安培"));
			
			value=intent.getExtras().getString("ErrRecIn");
			informationList.set(5, new Information("中性线分断电流",value+"安培"));
						
			// The date and time parts are read before the branch because every branch writes the
			// occurrence time.
			String strYear = intent.getExtras().getString("ErrRecYea");
			String strMonth = intent.getExtras().getString("ErrRecMon");
			String strDay = intent.getExtras().getString("ErrRecDay");
			String strHour = intent.getExtras().getString("ErrRecHou");
			String strMinute = intent.getExtras().getString("ErrRecMin");
			String strSecond = intent.getExtras().getString("ErrRecSec");

			// ControlType becomes a decimal string, so 136 gives "136" and matches the first group
			// below.
			str = String.valueOf(LinkFragment.breaker.infoData.ControlType);
			// For this group, row 6 shows ErrRecIg as the ground-fault current and row 7 holds the
			// occurrence time.
			if (str.equals("36") || str.equals("136") ||str.equals("236") ||str.equals("336") ||str.equals("436") || str.equals("536") ||
					str.equals("1036")|| str.equals("1136") ||str.equals("1236") ||str.equals("1336") ||str.equals("1436")
					) {
				value=intent.getExtras().getString("ErrRecIg");
				informationList.set(6, new Information("接地分断电流",value+"安培"));
				informationList.set(7, new Information("保护事件发生时间",strYear+"年"+strMonth+"月"+strDay+"日"+strHour+"时"+strMinute+"分"+strSecond+"秒"));

			} else if (str.equals("37") || str.equals("137") ||str.equals("237") ||str.equals("337") ||str.equals("437") || str.equals("537") ||
					str.equals("1037")|| str.equals("1137") ||str.equals("1237") ||str.equals("1337") ||str.equals("1437")

					) {
				// Same ErrRecIg extra as above, but labelled as leakage current for this second
				// group.
				value=intent.getExtras().getString("ErrRecIg");
				informationList.set(6, new Information("漏电分断电流",value+"安培"));
				informationList.set(7, new Information("保护事件发生时间",strYear+"年"+strMonth+"月"+strDay+"日"+strHour+"时"+strMinute+"分"+strSecond+"秒"));
			} else
				informationList.set(6, new Information("保护事件发生时间",strYear+"年"+strMonth+"月"+strDay+"日"+strHour+"时"+strMinute+"分"+strSecond+"秒"));
			// In the final else branch the time goes to row 6, and row 7 keeps what it held
			// before. That is empty unless an earlier reply filled it.
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);	
				
		}
	};

	/**
	 * Creates the eight empty placeholder rows and binds the header button and title views.
	 */
	private void initNames() {
		informationList = new ArrayList<Information>();
		return_btn = (Button)findViewById(R.id.header_left_btn);
		title_set = (TextView)findViewById(R.id.common_title);

		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
		informationList.add(new Information("",""));
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

}
