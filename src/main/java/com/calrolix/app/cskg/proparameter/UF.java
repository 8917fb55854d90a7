/*
 * Shows five under-frequency protection settings in a list and lets the user change them. On
 * creation it broadcasts a request inside its own package and registers `broadcastReceiver` for
 * the reply. The reply fills the rows and reveals the list. Tapping a row opens a dialog: row 0
 * picks one of three modes, and the other rows take a number that is scaled, range-checked by
 * `isValid` and sent back as a "pos"/"setdata" broadcast. `tempbreaker` keeps the last received
 * mode so the choice dialog can preselect it.
 */
package com.calrolix.app.cskg.proparameter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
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

public class UF extends Activity{
	/**
	 * Sent once from `onCreate` to ask for the current values; the reply arrives on
	 * `LinkFragment.UF_action`.
	 */
	public static final String req_uf_action = "cskg.broadcast.req_uf_action";
	/**
	 * Carries one edited setting: "pos" is the row index and "setdata" is the scaled value as a
	 * string.
	 */
	public static final String set_uf_action = "cskg.broadcast.set_uf_action";
	Button return_btn;
	TextView title_set;
	InformationAdapter adapter;
	private List<Information> informationList;
	private ListView listView = null;
	private Toast toast;
	/**
	 * Shared by the choice dialog's item listener, which updates it, and its OK button, which
	 * sends it.
	 */
	int SelectIndex = 0 ;
	/**
	 * Only `setData.LowFSel` is touched here: the receiver writes it and the row-0 dialog reads it
	 * to preselect a choice.
	 */
	public Breaker tempbreaker = new Breaker();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
		// Must run after `setContentView` so `findViewById` finds the header views, and before the
		// adapter is built because it creates `informationList`.
		initNames();		
		adapter = new InformationAdapter(UF.this, R.layout.read_listview_item,informationList);
		listView = (ListView) findViewById(R.id.common_listView); 
		listView.setAdapter(adapter);								
		// Kept hidden until the first reply fills the rows with real values.
		listView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {	
				setUFDataToMain(position);	
			}			
		});
		
		Intent intent = new Intent(req_uf_action); 
		// Restricting the broadcast to this package and to holders of the permission keeps the
		// request inside the app's own receivers.
		intent.setPackage(getPackageName());
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		IntentFilter intentFilter = new IntentFilter(LinkFragment.UF_action);  
		// With a broadcast permission given, only senders holding that permission can reach this
		// receiver; `onDestroy` unregisters it.
		registerReceiver(broadcastReceiver, intentFilter, LinkFragment.Broadcast_permission, null);
		
		return_btn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				finish();
			}					
		});
	}
	private void initNames() {
		return_btn = (Button) findViewById(R.id.header_left_btn);
		title_set = (TextView) findViewById(R.id.common_title);
		title_set.setText("欠频保护");
		// Row indices 0–4 are fixed: the receiver, `isValid` and the edit dialogs all address rows
		// by these positions.
		informationList=new ArrayList<Information>();
		informationList.add(0,new Information("欠频保护选择",""));
		informationList.add(1,new Information("欠频保护动作阀值",""));
		informationList.add(2,new Information("欠频保护动作时间",""));
		informationList.add(3,new Information("欠频保护返回阀值",""));	
		informationList.add(4,new Information("欠频保护返回时间",""));		
	}
	
	/**
	 * Checks a value already in the device's scaled units against the range of the row at
	 * `position`, and toasts the range in display units when it fails. Row 0 uses a plain toast,
	 * the others the centred custom layout. Any position outside 0–4 returns false with no
	 * message.
	 */
	public boolean isValid(int position, long setdata)
	{
		boolean ret = false;
		String str = "";
		
		switch(position)
		{
		case 0:
			if((setdata == 0) || (setdata == 1) || (setdata == 2))
				ret = true;
			else
			{
				str = "取值范围：0,1,2";
				ret = false;
				Toast.makeText(this, str, Toast.LENGTH_SHORT).show();	
			}
			break;
			
		case 1:
			// Thresholds are in hundredths of a hertz, so 5000–6500 means 50.0–65.0; "50.5"
			// arrives as 5050 and passes.
			if((setdata >= 5000) && (setdata <=6500))
				ret = true;
			else
			{
				str = "取值范围：50.0-65.0";
				ret = false;
				LayoutInflater inflater = getLayoutInflater();  
				View toastRoot = inflater.inflate(R.layout.toast_layout, null);
				toast = new Toast(getApplicationContext());
				toast.setView(toastRoot);
				TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
				tv.setText(str);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();	
				
			}
			break;
			
		case 2:
			// Times are in tenths of a second: 2–50 is 0.2–5.0 s.
			if((setdata >= 2) && (setdata <=50))
				ret = true;
			else
			{
				str = "取值范围：0.2-5.0";
				ret = false;
				LayoutInflater inflater = getLayoutInflater();  
				View toastRoot = inflater.inflate(R.layout.toast_layout, null);
				toast = new Toast(getApplicationContext());
				toast.setView(toastRoot);
				TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
				tv.setText(str);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();	
			}
			break;
			
		case 3:
			if((setdata >= 4500) && (setdata <=6500))
				ret = true;
			else
			{
				str = "取值范围：45.0-65.0";
				ret = false;
				LayoutInflater inflater = getLayoutInflater();  
				View toastRoot = inflater.inflate(R.layout.toast_layout, null);
				toast = new Toast(getApplicationContext());
				toast.setView(toastRoot);
				TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
				tv.setText(str);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();	
			}
			break;
			
		case 4:
			// 10–3600 tenths is 1.0–360.0 s.
			if((setdata >= 10) && (setdata <=3600))
				ret = true;
			else
			{
				str = "取值范围：1.0-360.0";
				ret = false;
				LayoutInflater inflater = getLayoutInflater();  
				View toastRoot = inflater.inflate(R.layout.toast_layout, null);
				toast = new Toast(getApplicationContext());
				toast.setView(toastRoot);
				TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
				tv.setText(str);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();	
			}
			break;
			
		default:
			break;
		}
		
		return ret;
	}
	/**
	 * Opens the editor for one row. Row 0 gets a single-choice list; every other row gets a
	 * numeric text dialog. A broadcast goes out only when OK is pressed and the value is accepted.
	 */
	public void setUFDataToMain(final int position)
	{
		if (position == 0) 
		{   
			// Re-read on each opening, so a choice left behind by a cancelled dialog does not
			// carry over.
			SelectIndex = (int) tempbreaker.setData.LowFSel;
			final String [] items={"0：关闭","1：报警","2：跳闸"};
			AlertDialog.Builder builder = new AlertDialog.Builder(UF.this);
			builder.setTitle("欠频保护选择：");
			builder.setSingleChoiceItems(items,SelectIndex, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SelectIndex=which;
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(set_uf_action); 
					intent.putExtra("pos", position); 
					// Sent without `isValid`; the three list items only allow 0, 1 or 2.
					intent.putExtra("setdata", String.valueOf(SelectIndex)); 
					intent.setPackage(getPackageName());
					sendBroadcast(intent, LinkFragment.Broadcast_permission);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.create().show();
		}
		else
		{
			final EditText inputServer = new EditText(UF.this);
			// The decimal keyboard limits the keys, but text such as "." can still reach the
			// parser.
			inputServer.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
			inputServer.setFocusable(true);
			AlertDialog.Builder builder = new AlertDialog.Builder(UF.this);
			builder.setTitle("请输入：").setIcon(android.R.drawable.ic_dialog_info).setView(inputServer)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String inputName = inputServer.getText().toString();
							String intNumber = "";
							
							// Thresholds are sent in hundredths, times in tenths
							if(!"".equals(inputName))
							{
							// The cast truncates toward zero: "1.25" on row 2 gives 12.5, then 12.
							switch(position)
							{
							case 1:
							case 3:
								// "." alone is no number: -1 is out of range, so isValid refuses it
								long SetData;
								try {
									SetData = (long)(Float.parseFloat(inputName) * 100);
								} catch (NumberFormatException e) {
									SetData = -1;
								}
								intNumber = String.valueOf(SetData);					
								break;
								
							case 2:
							case 4:
								try {
									SetData = (long)(Float.parseFloat(inputName) * 10);
								} catch (NumberFormatException e) {
									SetData = -1;
								}
								intNumber = String.valueOf(SetData);						
								break;
								
							default:								
								// Any other position keeps only the digits before the first ".".
								if(inputName.indexOf(".")!=-1)
									intNumber = inputName.substring(0,inputName.indexOf("."));
								else
									intNumber = inputName;
								break;							
							}	
							}
							
							// The empty check comes first, so `Long.valueOf` is never reached with
							// an empty `intNumber`.
							if("".equals(inputName))
							{	
								LayoutInflater inflater = getLayoutInflater();  
								View toastRoot = inflater.inflate(R.layout.toast_layout, null);
								toast = new Toast(getApplicationContext());
								toast.setView(toastRoot);
								TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
								tv.setText("请输入正确参数");
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();	
							}
							else if(isValid(position,Long.valueOf(intNumber)))
							{		
								Intent intent = new Intent(set_uf_action); 
								intent.putExtra("pos", position); 
								intent.putExtra("setdata", intNumber); 
								intent.setPackage(getPackageName());
								sendBroadcast(intent, LinkFragment.Broadcast_permission);
							}
			}
		}).setNegativeButton("取消", null).create().show();
		}
	}
	/**
	 * Every extra arrives as a string. `LowFSel` sets the mode row, and the other four strings
	 * fill rows 1–4 in order.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {  
		  
        @Override  
        public void onReceive(Context context, Intent intent) {  
        	String str = intent.getExtras().getString("LowFSel");            	
    		tempbreaker.setData.LowFSel = Long.parseLong(str);			
    		switch((int)tempbreaker.setData.LowFSel)
    		{
    		case 0:
    			informationList.set(0, new Information("欠频保护选择","关闭"));
    			break;
    			
    		case 1:
    			informationList.set(0, new Information("欠频保护选择","报警"));
    			break;
    			
    		// Any mode other than 0 or 1 is shown as trip.
    		default:
    			informationList.set(0, new Information("欠频保护选择","跳闸"));
    			break;
    		}
    		str = intent.getExtras().getString("LowFActV");   
    		// Rounds to two decimals before adding the hertz unit: "49.996" becomes 4999.6, rounds
    		// to 5000, and is shown as 50.0.
    		informationList.set(1, new Information("欠频保护动作阀值",(float)(Math.round(Float.parseFloat(str)*100))/100+"赫兹"));  
			str = intent.getExtras().getString("LowFActT");   
			// Times are shown exactly as received, followed by the seconds unit.
			informationList.set(2, new Information("欠频保护动作时间",str+"秒"));   
			str = intent.getExtras().getString("LowFRetV");   
			informationList.set(3, new Information("欠频保护返回阀值",(float)(Math.round(Float.parseFloat(str)*100))/100+"赫兹"));  
			str = intent.getExtras().getString("LowFRetT");   
			informationList.set(4, new Information("欠频保护返回时间",str+"秒")); 
			adapter.notifyDataSetChanged();
			// The first reply makes the list visible; later replies only refresh it.
			listView.setVisibility(View.VISIBLE);
        }  
    }; 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the `registerReceiver` in `onCreate`.
		unregisterReceiver(broadcastReceiver);
	}		
	
}
