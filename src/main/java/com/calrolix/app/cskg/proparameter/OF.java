/*
 * Shows and edits five over-frequency protection settings by broadcast. onCreate builds five
 * placeholder rows, hides the list, sends a read request and registers a receiver for
 * LinkFragment.OF_action. That receiver's reply fills the rows and reveals the list. Tapping a row
 * calls setOFDataToMain: row 0 opens a three-way choice, and the other rows open a numeric input
 * that is scaled to an integer string, checked by isValid and sent with the row index as "pos".
 * Row order is shared by informationList, isValid and the "pos" extra, so all three must change
 * together.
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
import android.view.inputmethod.EditorInfo;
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

public class OF extends Activity 
{
	/**
	 * Action of the read request sent from onCreate; the reply comes back on
	 * LinkFragment.OF_action.
	 */
	public static final String req_of_action = "cskg.broadcast.req_of_action";
	/**
	 * Action of every write; it carries "pos" (row index) and "setdata" (a scaled integer as a
	 * string).
	 */
	public static final String set_of_action = "cskg.broadcast.set_of_action";
	InformationAdapter adapter;
	private List<Information> informationList;
	// 定义按钮对象
	Button return_btn;
	TextView title_set;
	private Toast toast;
	private ListView listView = null;
	/**
	 * Carries the row-0 choice from the single-choice listener to the confirm button of the same
	 * dialog.
	 */
	int SelectIndex = 0;
	/**
	 * Only setData.HighFSel is written, by the receiver, and it is read back to preselect the
	 * row-0 dialog.
	 */
	public Breaker tempbreaker = new Breaker();
	BroadcastReceiver broadcastReceiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
		// 初始化控件方法
		initNames();
		adapter = new InformationAdapter(this, R.layout.read_listview_item,
				informationList);
		listView = (ListView) findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		// The list stays hidden until the first reply, so no row can be tapped before HighFSel has
		// been received.
		listView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) 
			{
				setOFDataToMain(position);
			}
		});
		//请求读取过频保护参数
		Intent intent = new Intent(req_of_action);
		// Limits delivery to this app's own receivers; the permission also requires that those
		// receivers hold LinkFragment.Broadcast_permission.
		intent.setPackage(getPackageName());
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		//注册广播，返回更新数据和状态
		broadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				//0-关闭；1-报警；2-跳闸
				String str = intent.getExtras().getString("HighFSel");
				
				// Every extra arrives as a string. Any selection other than 0 or 1 falls to the
				// default case and shows the third label.
				tempbreaker.setData.HighFSel = Long.parseLong(str);
				switch ((int) tempbreaker.setData.HighFSel) 
				{
					case 0:
						informationList.set(0, new Information("过频保护选择", "关闭"));
						break;
					case 1:
						informationList.set(0, new Information("过频保护选择", "报警"));	
						break;
					default:
						informationList.set(0, new Information("过频保护选择", "跳闸"));
						break;
				}
				//动作阀值
				str = intent.getExtras().getString("HighFActV");
				// Rounds to two decimals for display, e.g. "50.456" gives 5045.6, which rounds to
				// 5046 and shows as 50.46.
				float f = (float) (Math.round(Float.parseFloat(str)*100))/100;
				informationList.set(1,
						new Information("过频保护动作阀值", f + "赫兹"));
				//动作时间
				str = intent.getExtras().getString("HighFActT");
				// Times are shown as received, with no rounding.
				informationList.set(2,
						new Information("过频保护动作时间", str+ "秒"));
				//返回阀值
				str = intent.getExtras().getString("HighFRetV");
				f = (float) (Math.round(Float.parseFloat(str)*100))/100;
				informationList.set(3,
						new Information("过频保护返回阀值", f+ "赫兹"));
				//返回时间
				str = intent.getExtras().getString("HighFRetT");
				informationList.set(4,
						new Information("过频保护返回时间", str + "秒"));
				// The adapter is notified once, after all five rows have been replaced, and only
				// then is the list shown.
				adapter.notifyDataSetChanged();
    			listView.setVisibility(View.VISIBLE);
			}

		};
		IntentFilter broadcastFilter = new IntentFilter(LinkFragment.OF_action);
		// Only senders that hold the permission can reach this receiver.
		this.registerReceiver(broadcastReceiver, broadcastFilter, LinkFragment.Broadcast_permission, null);
		
		return_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	private void initNames() {
		return_btn = (Button) findViewById(R.id.header_left_btn);
		title_set = (TextView) findViewById(R.id.common_title);
		title_set.setText("过频保护");
		informationList = new ArrayList<Information>();
		informationList.add(0, new Information("过频保护选择", ""));
		informationList.add(1, new Information("过频保护动作阀值", ""));
		informationList.add(2, new Information("过频保护动作时间", ""));
		informationList.add(3, new Information("过频保护返回阀值", ""));
		informationList.add(4, new Information("过频保护返回时间", ""));
	}
	
	/**
	 * Checks a value already scaled by setOFDataToMain. Rows 1 and 3 are in hundredths of a hertz,
	 * and rows 2 and 4 are in tenths of a second. Out of range, it shows the allowed range in user
	 * units and returns false. Any other position returns false without a message.
	 */
	public boolean isValid(int position, long setdata) 
	{
		boolean ret;
		String str="";
		switch(position)
		{
			case 0:
				if((setdata == 0)|(setdata == 1)|(setdata == 2)){
					ret = true;
					}
				else{
					ret = false;
					str = "取值范围：0,1,2" ;
					Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
					}				
				break;
			case 1:
				// For example, 50.00 Hz arrives as 5000 and 65.00 Hz as 6500.
				if((setdata >= 5000)&(setdata <= 6500)){
					ret = true;
					}
				else{
					ret = false;
					str = "取值范围：50.0-65.0" ;
					LayoutInflater inflater = getLayoutInflater();
					View toastLayout = inflater.inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastLayout);
					TextView textView = (TextView) toastLayout.findViewById(R.id.TextViewInfo);
					textView.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					}
				break;
			case 2: 
				// Tenths of a second: 2 to 50 is 0.2 to 5.0 s.
				if((setdata >=  2)&(setdata <= 50)) {
					ret = true;
					}
				else {
					ret = false;
					str = "取值范围：0.2-5.0" ;
					LayoutInflater inflater = getLayoutInflater();
					View toastLayout = inflater.inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastLayout);
					TextView textView = (TextView) toastLayout.findViewById(R.id.TextViewInfo);
					textView.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					}
				break;
			case 3: 
				// Hundredths of a hertz: 4500 to 6500 is 45.00 to 65.00 Hz.
				if((setdata >=  4500)&(setdata <= 6500)){
					ret = true;
					}
				else{
					ret = false;
					str = "取值范围：45.0-65.0" ;
					LayoutInflater inflater = getLayoutInflater();
					View toastLayout = inflater.inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastLayout);
					TextView textView = (TextView) toastLayout.findViewById(R.id.TextViewInfo);
					textView.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					}
				break;
			case 4: 
				// Tenths of a second: 10 to 3600 is 1.0 to 360.0 s.
				if((setdata >=  10)&(setdata <= 3600)){
					ret = true;
					}
				else{
					ret = false;
					str = "取值范围：1.0-360.0" ;
					LayoutInflater inflater = getLayoutInflater();
					View toastLayout = inflater.inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastLayout);
					TextView textView = (TextView) toastLayout.findViewById(R.id.TextViewInfo);
					textView.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					}	
				break;
			default: 
				ret=false;
				break;
		}		
		return ret;
	}
		
	/**
	 * Opens the edit dialog for a tapped row, using the same position as informationList and
	 * isValid. The result is broadcast only when the user confirms.
	 */
	public void setOFDataToMain(final int position) 
	{
		if(position==0) 
		{
			final String[] items = new String[] { "0：关闭", "1：报警",
					"2：跳闸" };
			// Starts the dialog on the setting from the last reply, so confirming without a change
			// resends the current value.
			SelectIndex = (int) tempbreaker.setData.HighFSel;
			AlertDialog.Builder builder = new AlertDialog.Builder(OF.this);
			builder.setTitle("过频保护选择：");
			builder.setSingleChoiceItems(items, SelectIndex,
					new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							SelectIndex = which;
						}
					});
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() 	{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							Intent intent = new Intent(set_of_action);
							intent.setPackage(getPackageName());
							intent.putExtra("pos", position);
							// The selection is sent as a plain index, with no scaling.
							intent.putExtra("setdata", String.valueOf(SelectIndex));
							sendBroadcast(intent, LinkFragment.Broadcast_permission);
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which) { }
					});
			builder.create().show();
		}
		else
		{
			final EditText inputServer = new EditText(this);
			// The decimal keypad still lets through input such as "." alone, which the parsing
			// below maps to -1.
			inputServer.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
			inputServer.setFocusable(true);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请输入：");
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setView(inputServer);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							String inputName = inputServer.getText().toString();
							long SetData;
																					
							String intNumber = "";

							// 空输入不换算，由下面的检查提示
							if (!"".equals(inputName)) {
								// Picks the scale by row so the integer matches the units isValid
								// expects.
								switch (position) {
									
									case 1: 
									case 3:							
								    	// The float is truncated, not rounded, so 50.5 may give
								    	// 5049 if the float product lies just below 5050. "."
								    	// alone is no number: -1 is out of range, so isValid
								    	// refuses it.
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
											// Tenths, truncated: "0.25" gives 2.5, which becomes 2
											// and is accepted as 0.2 s.
											SetData = (long)(Float.parseFloat(inputName) * 10);
										} catch (NumberFormatException e) {
											SetData = -1;
										}
								    	intNumber = String.valueOf(SetData);
										break;
									default:
										// Keeps only the digits before the first '.', e.g. "12.9"
										// becomes "12".
										if(inputName.indexOf(".")!=-1)
										{	
											intNumber = inputName.substring (0 , inputName.indexOf("."));   	   
										}
										else{
											intNumber = inputName;
										}
										break;
								}
							}
								
							// Empty input skips both scaling and validation and only shows a
							// prompt.
							if ("".equals(inputName)) {
								LayoutInflater inflater = getLayoutInflater();
								View toastLayout = inflater.inflate(R.layout.toast_layout, null);
								toast = new Toast(getApplicationContext());
								toast.setView(toastLayout);
								TextView textView = (TextView) toastLayout.findViewById(R.id.TextViewInfo);
								textView.setText("请输入正确参数");
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							} 
							else
							{
							    // A valid value is sent as the same scaled string that was
							    // checked.
							    if(isValid(position, Long.valueOf(intNumber)))
							    {    
							    	Intent intent = new Intent(set_of_action);
									intent.setPackage(getPackageName());
									intent.putExtra("pos", position);
									intent.putExtra("setdata", intNumber);
									sendBroadcast(intent, LinkFragment.Broadcast_permission);
							    }
							}
						}
					});
			// A null listener just closes the dialog without sending anything.
			builder.setNegativeButton("取消",null);
			builder.create().show();		
		}
	}
	
	@Override
    protected void onDestroy() 
	{
        // Undoes the registerReceiver call in onCreate. That receiver holds this activity's list
        // and adapter.
        super.onDestroy();
        // 注销广播
        unregisterReceiver(broadcastReceiver);
	}
	
}
