/*
 * Shows five directional-protection settings in a list and lets the user change them, talking to
 * the rest of the app only through package-restricted, permission-guarded broadcasts. onCreate
 * builds five placeholder rows, hides the list, sends a read request and registers a receiver.
 * When the reply arrives, the receiver rewrites the rows by fixed index, keeps the two switch-like
 * values in tempbreaker and shows the list. Tapping a row opens a choice dialog for rows 1 and 4,
 * or a number dialog checked by isValid for rows 0, 2 and 3; a confirmed value goes out as a write
 * broadcast carrying the row position. onDestroy unregisters the receiver.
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

public class DirectionalP extends Activity {
	/**
	 * Action of the read-request broadcast sent once from onCreate.
	 */
	public static final String req_directionalp_action = "cskg.broadcast.req_directionalp_action";
	/**
	 * Rows are addressed by fixed index 0 to 4: setting value, on/off selection, forward time,
	 * reverse time and reference direction. The receiver uses set(), so initNames must have added
	 * all five rows first.
	 */
	private List<Information> informationList;
	InformationAdapter adapter;
	private ListView listView = null;
	private Toast toast;
	Button return_btn ;
	TextView title_set;
	/**
	 * Choice index shared by both single-choice dialogs; each dialog resets it from tempbreaker
	 * when opened, and a tapped item overwrites it before the confirm button sends it.
	 */
	int SelectIndex = 0;
	/**
	 * Holds DpSel and DpRd as last received, so the choice dialogs can preselect the current
	 * value.
	 */
	public Breaker tempbreaker = new Breaker();
	/**
	 * Action of the write broadcast, with extras "pos" (row index) and "setdata" (value as text).
	 */
	public static  final String set_directionalp_action	= "cskg.broadcast.set_directionalp_action";	

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {	
    		// Each value arrives as a string extra and is shown with a unit suffix; DpSel and DpRd
    		// are also parsed to long, so non-numeric text there throws NumberFormatException.
    		String  value = intent.getExtras().getString("DpActV");
    		informationList.set(0, new Information("方向性保护整定值Ir5", value+"安"));		
			
    		value = intent.getExtras().getString("DpSel");
    		tempbreaker.setData.DpSel = Long.parseLong(value);
     		// Only 0 shows the off text; any other value, not just 1, shows on.
     		switch((int)tempbreaker.setData.DpSel)
    		{
    			case 0:
    					informationList.set(1, new Information("方向性保护选择", "关闭")); 
    					break;
    			default:
    					informationList.set(1, new Information("方向性保护选择", "打开"));
    		}			
			
    		value = intent.getExtras().getString("DpPosT");
    		informationList.set(2, new Information("方向性保护正向动作时间t5F", value+"毫秒"));		
			
    		value = intent.getExtras().getString("DpRevT");
    		informationList.set(3, new Information("方向性保护反向动作时间t5B", value+"毫秒"));
			
    		value = intent.getExtras().getString("DpRd");
    		tempbreaker.setData.DpRd = Long.parseLong(value);
    		// Same rule as the selection: 0 is top-to-bottom, anything else bottom-to-top.
    		switch((int)tempbreaker.setData.DpRd)
    		{
    			case 0:
    					informationList.set(4, new Information("方向性保护参考方向", "从上到下")); 
    					break;
    			default:
    					informationList.set(4, new Information("方向性保护参考方向", "从下到上")); 
    			}     		
    			
    		// The list stays GONE from onCreate until the first reply fills it, so blank
    		// placeholder rows cannot be tapped.
    		adapter.notifyDataSetChanged();
  			listView.setVisibility(View.VISIBLE);

		}
	};	
	
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
 
		// Must run first: it creates informationList for the adapter and finds return_btn, which
		// is used at the end of this method.
		initNames();
		
		adapter = new InformationAdapter(DirectionalP.this,
				R.layout.read_listview_item, informationList);
		
		listView = (ListView) findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		listView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									final int position, long id) {
				setDirectionalPDataToMain(position);
			}
		});
		
  		// Asks for the current values; setPackage keeps the broadcast inside this app and the
  		// permission limits which receivers get it.
  		Intent intent = new Intent( req_directionalp_action);
  		intent.setPackage(getPackageName());
 
   		sendBroadcast(intent, LinkFragment.Broadcast_permission);   		
		
		// Replies are accepted only from senders holding the same permission.
		IntentFilter filter = new IntentFilter(LinkFragment.DirectionalP_action);        
        registerReceiver(broadcastReceiver, filter, LinkFragment.Broadcast_permission, null);  	
        
        //标题栏返回按钮，点击关闭当前界面
		return_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DirectionalP.this.finish();
			}
		});
	}

	private void initNames() {
		return_btn = (Button)findViewById(R.id.header_left_btn );	
		title_set = (TextView)findViewById(R.id.common_title);
		title_set.setText("方向性保护");

		informationList = new ArrayList<Information>();
		
		informationList.add(0, new Information("方向性保护整定值", ""));
		informationList.add(1, new Information("方向性保护选择", ""));//0和1
		informationList.add(2, new Information("方向性保护正向动作时间", ""));// 100到400 ，单位ms
		informationList.add(3, new Information("方向性保护反向动作时间", ""));// 100到400， 单位ms
		informationList.add(4, new Information("方向性保护参考方向", ""));//0和1
	}
	
	
    /**
     * Returns true when setdata is in range for row pos: 0 to 120000 for row 0, 0 or 1 for rows 1
     * and 4, and 100 to 400 for rows 2 and 3. Out of range, it shows the allowed range in a toast
     * and returns false; an unknown pos returns false with no message. Example: pos 2 with 99
     * gives false and shows "100-400".
     */
    public boolean isValid(int pos, long setdata)
    {
    	boolean ret = false;
    	String message = "";
    	switch(pos)
    	{
    		case 0:
    				if(setdata < 0 || setdata > 120000)
    				{
    					ret = false;
    					
    					message = "取值范围：0-120000";
    					// Range errors for rows 0, 2 and 3 use the custom layout centred on
    					// screen; rows 1 and 4 use a plain short toast.
    					View view = getLayoutInflater().inflate(R.layout.toast_layout, null);
    					toast = new Toast(getApplicationContext());
    					toast.setView(view);
    					TextView tv = (TextView) view.findViewById(R.id.TextViewInfo);
    					tv.setText(message);
    					toast.setGravity(Gravity.CENTER, 0, 0);
    					toast.show();  				    					
    				}
    				else{ret = true;}
    				break;
    				
    		case 1:
    				if(setdata == 0|| setdata == 1)
    				{
    					ret = true;    					
    				}
    				else
    				{
    					ret = false;
    					   					
    					message = "取值范围：0,1";
    					Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    				}
    				break;
    				
    		case 2:
    				if(setdata < 100 || setdata > 400)
    				{
    					ret = false;
    					
    					message = "取值范围：100-400";
    					View view = getLayoutInflater().inflate(R.layout.toast_layout, null);
    					toast = new Toast(getApplicationContext());
    					toast.setView(view);
    					TextView tv = (TextView) view.findViewById(R.id.TextViewInfo);
    					tv.setText(message);
    					toast.setGravity(Gravity.CENTER, 0, 0);
    					toast.show();  
    				}
    				else{ret = true;}
    				break;
    				
    		case 3:
    				if(setdata < 100 || setdata > 400)
    				{
    					ret = false;
    		
    					message = "取值范围：100-400";
    					View view = getLayoutInflater().inflate(R.layout.toast_layout, null);
    					toast = new Toast(getApplicationContext());
    					toast.setView(view);
    					TextView tv = (TextView) view.findViewById(R.id.TextViewInfo);
    					tv.setText(message);
    					toast.setGravity(Gravity.CENTER, 0, 0);
    					toast.show();  
    				}
    				else{ret = true;}
    				break;
    				
    		case 4:
    				if(setdata == 0|| setdata == 1)
    				{
    					ret = true;    					
    				}
    				else
    				{
    					ret = false; 
    					
    					message = "取值范围：0,1";
    					Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    				}
    				break;
    				
    		default: break;   				    			
    			
    	}

    	return ret;	
  }   	
	
	/**
	 * Rows 1 and 4 pick from two items, rows 0, 2 and 3 take typed numbers, and other positions do
	 * nothing. The shown list is not changed here; only the receiver rewrites rows.
	 */
	public void setDirectionalPDataToMain(final int position) {
 		
		if(position == 1)
		{
			
 			// Preselects the value last received; the int cast assumes it fits.
 			SelectIndex = (int)tempbreaker.setData.DpSel;
			
			final String[] items =new String[]{"0:关闭","1:打开"};
			 
		    AlertDialog.Builder builder=new AlertDialog.Builder(this);
		    builder.setTitle("方向性保护选择:");
		    builder.setSingleChoiceItems(items, SelectIndex, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					SelectIndex = which;
				}
			});
		    
		    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent =new Intent(set_directionalp_action);
					intent.setPackage(getPackageName());
					intent.putExtra("pos",position);
		    	    // Sends the chosen index as the value, since item i stands for value i.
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
		else if(position == 4)
		{
			 
			// Same flow as row 1, preselecting the last received direction.
			SelectIndex = (int)tempbreaker.setData.DpRd;
			
			final String[] items =new String[]{"0:从上到下","1:从下到上"};
			 
		    AlertDialog.Builder builder=new AlertDialog.Builder(this);
		    builder.setTitle("方向性保护参考方向:");
		    builder.setSingleChoiceItems(items, SelectIndex, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					SelectIndex = which;
				}
			});
		    
		    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent =new Intent(set_directionalp_action);
					intent.setPackage(getPackageName());
					intent.putExtra("pos",position);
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
		else if(position == 0 || position == 2 || position == 3){
    
	   		 final EditText inputServer = new EditText(this);
	   		 // The keyboard allows decimals, which are truncated below; no sign flag is set.
	   		 inputServer.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
	   		inputServer.setFocusable(true);
	       	  AlertDialog.Builder  builder = new AlertDialog.Builder(this);
	       	   builder.setTitle("请输入：").setIcon(android.R.drawable.ic_dialog_info).setView(inputServer)
	       	   		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	       	   			
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String inputName = inputServer.getText().toString();
							String intNumber = inputName;

							// 去除小数点
							if (inputName.indexOf(".") != -1) {
								// Cuts at the first dot without rounding: "150.7" becomes "150",
								// while ".5" becomes "" and is refused below.
								intNumber = inputName.substring(0,inputName.indexOf("."));
							}

							// Empty text, from blank input or a fraction alone, gets an error
							// toast and nothing is sent.
							if ("".equals(intNumber)) {

								View view = getLayoutInflater().inflate(R.layout.toast_layout, null);
								toast = new Toast(getApplicationContext());
								toast.setView(view);
								TextView tv = (TextView) view.findViewById(R.id.TextViewInfo);
								tv.setText("请输入正确参数");
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							} else {
								// Too many digits overflow a long: -1 is out of range, so isValid refuses it
								long value;
								try {
									value = Long.valueOf(intNumber);
								} catch (NumberFormatException e) {
									value = -1;
								}
								if (isValid(position, value)) {
									Intent intent = new Intent(set_directionalp_action);
									intent.setPackage(getPackageName());
									intent.putExtra("pos", position);
									// Sends the truncated text rather than the parsed number, so
									// "0150" passes isValid as 150 but goes out as "0150".
									intent.putExtra("setdata", intNumber);
									sendBroadcast(intent, LinkFragment.Broadcast_permission);
								}
							}
						}
					})
				.setNegativeButton("取消",null).create()
						.show();
		} 
		     	
		
	}	
 	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(broadcastReceiver);
	}	
}
