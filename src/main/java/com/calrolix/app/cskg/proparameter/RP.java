/*
 * Shows and edits five reverse-power protection settings of a breaker through broadcasts exchanged
 * with LinkFragment. On creation it sends a request for the current values and registers a
 * receiver for the reply. The receiver fills the five list rows and then reveals the list. Tapping
 * a row opens a dialog, and accepted input is checked against that row's range and sent back as a
 * set broadcast carrying the row index and the value. tempbreaker keeps the last received
 * selection code so the choice dialog can preselect it.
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
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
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

public class RP extends Activity{
	private List<Information> informationList;
	InformationAdapter adapter;
	private Toast toast;
	private ListView listView = null;
	Button return_btn;
	TextView title_set;
	/**
	 * Index used by the choice dialog. It is seeded from the last received selection code and
	 * updated on each radio tap, and the OK handler sends whatever it holds at that moment.
	 */
	int SelectIndex = 0;
	/**
	 * Only the selection code parsed from the reply is stored here; the numeric rows are kept as
	 * display text only.
	 */
	public Breaker tempbreaker = new Breaker();
	
	/**
	 * Sent once from onCreate to request the current values, while set_rp_action carries one
	 * edited row back as the extras pos and setdata.
	 */
	public static final String  req_rp_action = "cskg.broadcast.req_rp_action"; 
	public static final String  set_rp_action = "cskg.broadcast.set_rp_action"; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);		
		initNames();
		adapter = new InformationAdapter(RP.this, R.layout.read_listview_item , informationList);
		listView = (ListView)findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		// Hidden until the first reply arrives, so the blank placeholder values are never shown.
		listView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position decides which dialog opens and which range isValid applies.
				setRPDataToMain(position);
			}
		});

        // The request and the receiver registration both use LinkFragment.Broadcast_permission, so
        // only components holding that permission can receive the request or deliver the reply.
        Intent intent = new Intent(req_rp_action);
        sendBroadcast(intent, LinkFragment.Broadcast_permission);

        IntentFilter filter = new IntentFilter(LinkFragment.RP_action);
        registerReceiver(broadcastReceiver, filter, LinkFragment.Broadcast_permission, null);
        
        // return_btn is assigned in initNames, so initNames has to run before this line.
        return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Also builds informationList, which the adapter in onCreate wraps. Indices 0 to 4 are the row
	 * positions shared by the receiver, isValid and setRPDataToMain.
	 */
	private void initNames() {
		return_btn = (Button)findViewById(R.id.header_left_btn);
		title_set = (TextView)findViewById(R.id.common_title);
		title_set.setText("逆功率保护");
		
		informationList = new ArrayList<Information>();
		informationList.add(0, new Information("逆功率保护选择",""));
		informationList.add(1, new Information("逆功率保护动作阀值",""));
		informationList.add(2, new Information("逆功率保护动作时间",""));
		informationList.add(3, new Information("逆功率保护返回阀值",""));
		informationList.add(4, new Information("逆功率保护返回时间",""));		
	}
	
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
        	String value = intent.getExtras().getString("PnSel");
        	// Codes 0 and 1 each get their own label, and any other value, including 2, falls to
        	// the default label.
        	tempbreaker.setData.PnSel = Long.parseLong(value);
        	
			switch((int)(tempbreaker.setData.PnSel)){
			case 0:
				informationList.set(0, new Information("逆功率保护选择", "关闭"));
				break;
			case 1:
				informationList.set(0, new Information("逆功率保护选择", "报警"));
				break;
			default:
				informationList.set(0, new Information("逆功率保护选择", "跳闸"));
				break;
			}
			// The remaining values are shown exactly as sent, with only a unit suffix appended.
			value = intent.getExtras().getString("PnActV");
			informationList.set(1, new Information("逆功率保护动作阀值", value+"千瓦"));
			value = intent.getExtras().getString("PnActT");
			informationList.set(2, new Information("逆功率保护动作时间", value+"秒" ));
			value = intent.getExtras().getString("PnRetV");
			informationList.set(3, new Information("逆功率保护返回阀值", value+"千瓦" ));
			value = intent.getExtras().getString("PnRetT");
			informationList.set(4, new Information("逆功率保护返回时间", value+"秒" ));
			
			// Replacing entries in the backing list does not redraw the ListView; this call does.
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
		}
	};
		
	/**
	 * Returns true only when setdata lies in the range of the row at position; otherwise it shows
	 * the range and returns false. An unknown position returns false with no message. Rows 2 and 4
	 * receive tenths, so their message shows the range divided by ten.
	 */
	public boolean isValid(int position, long setdata) {
		boolean ret = false;
		
		String message;
		switch(position){
			case 0:
				ret = false;    
				// Row 0 uses a plain system toast, while rows 1 to 4 inflate toast_layout and
				// centre it.
				if(setdata == 0 || setdata==1 || setdata==2) { ret = true; break; }
				message="取值范围：0,1,2";
				Toast.makeText(RP.this, message, Toast.LENGTH_SHORT).show();
				break;
				
			case 1:
				ret = false;    
				if(setdata>=20 && setdata<=500) { ret = true; break; }
				message="取值范围：20-500";
				View toastRoot1 = getLayoutInflater().inflate(R.layout.toast_layout, null); 
		        toast = new Toast(getApplicationContext());
		        toast.setView(toastRoot1);
				TextView tv1 = (TextView) toastRoot1.findViewById(R.id.TextViewInfo);
				tv1.setText(message);
		        toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
				
			case 2:
				ret = false;    
				// Tenths: 2..200 means 0.2-20.0, so an input of 1.5 arrives as 15 and passes.
				if(setdata>=2 && setdata<=200) { ret = true; break; }
				message="取值范围：0.2-20.0";
				View toastRoot2 = getLayoutInflater().inflate(R.layout.toast_layout, null); 
		        toast = new Toast(getApplicationContext());
		        toast.setView(toastRoot2);
				TextView tv2 = (TextView) toastRoot2.findViewById(R.id.TextViewInfo);
				tv2.setText(message);
		        toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;				
				
			case 3:
				ret = false;    
				if(setdata>=20 && setdata<=500) { ret = true; break; }
				message="取值范围：20-500";
				View toastRoot3 = getLayoutInflater().inflate(R.layout.toast_layout, null); 
		        toast = new Toast(getApplicationContext());
		        toast.setView(toastRoot3);
				TextView tv3 = (TextView) toastRoot3.findViewById(R.id.TextViewInfo);
				tv3.setText(message);
		        toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;				
				
			case 4:
				ret = false;    
				// Tenths again: 10..3600 means 1.0-360.0, so an input of 0.5 arrives as 5 and is
				// refused.
				if(setdata>=10 && setdata<=3600) { ret = true; break; }
				message="取值范围：1.0-360.0";
				View toastRoot4 = getLayoutInflater().inflate(R.layout.toast_layout, null); 
		        toast = new Toast(getApplicationContext());
		        toast.setView(toastRoot4);
				TextView tv4 = (TextView) toastRoot4.findViewById(R.id.TextViewInfo);
				tv4.setText(message);
		        toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
				
			default:
				break;
		}
		return ret;
	}
	
	/**
	 * Opens the editor for one row: a single-choice dialog for row 0, and a numeric text dialog
	 * for the others. Nothing is sent on cancel.
	 */
	public void setRPDataToMain(final int position)  {
		if(position==0){
			// Preselects the code from the last reply.
			SelectIndex = (int)(tempbreaker.setData.PnSel);
			final String[] items = {"0：关闭", "1：报警", "2：跳闸"};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("逆功率保护选择：");
			builder.setSingleChoiceItems(items, SelectIndex, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					SelectIndex = which;
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
	                Intent intent = new Intent(set_rp_action);
					intent.putExtra("pos", position);
					// Sent as a string like the text rows, so choosing the third item sends "2".
					intent.putExtra("setdata", String.valueOf(SelectIndex));
	                sendBroadcast(intent, LinkFragment.Broadcast_permission);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.create().show(); 
		}
		else{
			// Decimal input is allowed for every row, but rows other than 2 and 4 drop the
			// fraction further down.
			final EditText inputServer = new EditText(this); 
			inputServer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			inputServer.setFocusable(true);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请输入：") ;
			builder.setIcon(android.R.drawable.ic_dialog_info) ;
			builder.setView(inputServer) ;
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					String inputName = inputServer.getText().toString(); 
					
		           	long SetData;
		           	String intNumber;
					
					switch(position){
						case 2:
						case 4:
							// empty input is reported below instead of failing to parse
							if("".equals(inputName)){
								intNumber = inputName;
								break;
							}
							// "." alone is no number: -1 is out of range, so isValid refuses it
							try {
								// Scales to tenths and truncates: "12.34" gives 123, and "0.25"
								// gives 2 because the float 2.5 is cut toward zero.
								SetData = (long)(Float.parseFloat(inputName)*10);
							} catch (NumberFormatException e) {
								SetData = -1;
							}
			            	intNumber = String.valueOf(SetData);
							break;
						default:
							// Whole-number rows keep only the digits before the first dot, with no
							// rounding, so "123.9" becomes "123".
							if(inputName.indexOf(".")!=-1){
		    	            	int dotIndex = inputName.indexOf(".");
		    	            	intNumber = inputName.substring(0, dotIndex);
			    	        }
		    	            else  intNumber = inputName;
							break;
					}
					
					// "." or ".5" leaves no whole part and too many digits overflow a long:
					// -1 is out of range, so isValid refuses them
					try {
						// For rows 2 and 4 this parses back the tenths just formatted, so SetData
						// is unchanged.
						SetData = Long.valueOf(intNumber);
					} catch (NumberFormatException e) {
						SetData = -1;
					}
					// Empty input is checked first, so its SetData of -1 never reaches isValid and
					// no range message appears.
					if("".equals(inputName)){
						View toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null); 
				        toast = new Toast(getApplicationContext());
				        toast.setView(toastRoot);
						TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
						tv.setText("请输入正确参数");
				        toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
					else if(isValid(position, SetData))	{
						//设置参数
		                Intent intent = new Intent(set_rp_action);
						intent.putExtra("pos", position);
						// The scaled text is what gets sent, so rows 2 and 4 send tenths, such as
						// "15" for 1.5.
						intent.putExtra("setdata", intNumber);
		                sendBroadcast(intent, LinkFragment.Broadcast_permission);
					}
					
				} 
			}); 
			builder.setNegativeButton("取消",null); 
			builder.create().show();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; the receiver stays live, and can still update
		// the list, until the activity is destroyed.
		unregisterReceiver(broadcastReceiver);
	}
}
