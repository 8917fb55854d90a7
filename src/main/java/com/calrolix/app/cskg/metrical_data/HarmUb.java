/*
 * Shows up to 30 percentage rows for the Ub channel, taken from a broadcast reply. onCreate builds
 * 30 placeholder rows, binds them to a hidden list, sends a request broadcast and registers a
 * receiver for the reply. Both the request and the reply are guarded by one permission. The
 * receiver parses the string array under "Ubh", replaces rows in place and reveals the list.
 * onDestroy unregisters the receiver.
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

public class HarmUb extends Activity{
	public static final String  req_harmUb_action="fxjw.broadcast.req_harmUb_action";
	/**
	 * Shared with the adapter, so an in-place set followed by notifyDataSetChanged refreshes the
	 * screen.
	 */
	private List<Information> informationList=new ArrayList<Information>();
	
	private ListView listView=null;
	/**
	 * Keeps the last received array and is overwritten on each reply.
	 */
	private String HarmData[]=null;
	Button return_btn;
	TextView title_set;
	InformationAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.common_listview_layout);
	    // Has to run after setContentView, because it finds the back button used just below.
	    initNames();
	    
	    adapter=new InformationAdapter(this, R.layout.read_listview_item, informationList);
	    listView=(ListView) findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		// Stays hidden until a reply with an array arrives.
		listView.setVisibility(View.GONE);//不显示listview
		
		//返回按钮监听器
        return_btn.setOnClickListener(new View.OnClickListener() {  				
  			@Override
  			public void onClick(View v) {
  				HarmUb.this.finish();
  			}
  		});
		
        //发送请求广播项
		Intent intent=new Intent(req_harmUb_action);
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		//注册接收广播项
		IntentFilter filter=new IntentFilter(LinkFragment.HarmUb_action);
		// Only senders holding this permission get through to onReceive.
		registerReceiver(broadcastReceiver, filter, LinkFragment.Broadcast_permission, null);	
	}
	
//定义个广播项，接收数据用于更新显示
	BroadcastReceiver broadcastReceiver= new BroadcastReceiver() {
	
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle b=intent.getExtras();
			// With no extras or no array, nothing changes and the list stays as it was.
			if(b==null){
				return;
			}
			HarmData=b.getStringArray("Ubh");
			if(HarmData==null){
				return;
			}
			 //接收数据后更新显示
			 int count=Math.min(30, Math.min(HarmData.length, informationList.size()));
			 // Limited to the shorter of the array and the 30 rows. Row i is labelled i+2, so
			 // index 0 shows 2 and index 29 shows 31.
			 for(int i=0;i<count;i++){
				 if(HarmData[i]==null){
					 continue;
				 }
				 // Null or unparsable entries are skipped and the row keeps its old text.
				 float value;
				 try{
					 value=Float.parseFloat(HarmData[i]);
				 }catch(NumberFormatException e){
					 continue;
				 }
				 // One-decimal rounding: "3.46" becomes 34.6, rounds to 35, and 35/10f gives "3.5
				 // %".
				 informationList.set(i, new Information(String.valueOf(2+i)+"次Ub谐波含有率",Math.round(value*10)/10f+" %"));
				 
			 }
	
			 adapter.notifyDataSetChanged();
			 // Made visible even when every entry was skipped.
			 listView.setVisibility(View.VISIBLE);
		}
	};
	
	

	private void initNames(){	
		return_btn=(Button)findViewById(R.id.header_left_btn);
		// Thirty empty rows, which the receiver fills by position.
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
	@Override
	protected void onDestroy() {
		// Undoes the registerReceiver call made in onCreate.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
}
