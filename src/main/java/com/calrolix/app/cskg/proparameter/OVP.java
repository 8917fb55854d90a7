/*
 * Shows and edits five over-voltage protection settings by broadcast, in the same way as the
 * over-frequency screen. onCreate builds five placeholder rows, hides the list, requests the
 * values and registers a receiver for LinkFragment.OVP_action, which fills the rows and reveals
 * the list. Tapping a row calls setOVPDataToMain: row 0 opens a three-way choice, and the other
 * rows take numeric input. Voltages are kept as whole volts, and times are scaled to tenths of a
 * second before isValid checks them. Valid results are sent as set_ovp_action with the row index
 * as "pos".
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

public class OVP extends Activity 
{
	/**
	 * The read request goes out on the first action; writes use the second and carry "pos" and a
	 * string "setdata".
	 */
	public static final String req_ovp_action = "cskg.broadcast.req_ovp_action";
	public static final String set_ovp_action = "cskg.broadcast.set_ovp_action";
	InformationAdapter adapter;
	private List<Information> informationList;
	// 定义按钮对象
	Button return_btn;
	TextView title_set;
	private Toast toast;
	private ListView listView = null;
	/**
	 * Carries the row-0 choice from the single-choice listener to the confirm button.
	 */
	int SelectIndex=0;
	/**
	 * Only setData.HighVSel is written, by the receiver, and it is read back to preselect the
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
		// The list stays hidden until a reply arrives, so no row can be tapped before HighVSel is
		// set.
		listView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) 
			{
				setOVPDataToMain(position);
			}
		});
		//请求读取过电压保护参数
		Intent intent = new Intent(req_ovp_action);
		intent.setPackage(getPackageName());
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		//注册广播，返回更新数据和状态
		broadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				//0-关闭，1-报警，2-跳闸
				String str = intent.getExtras().getString("HighVSel");
				// Any selection other than 0 or 1 falls to the default case and shows the third
				// label.
				tempbreaker.setData.HighVSel = Long.parseLong(str);
				
				switch ((int) tempbreaker.setData.HighVSel) {
					case 0:
						informationList.set(0, new Information("过电压保护选择", "关闭"));
						break;
					case 1:
						informationList.set(0, new Information("过电压保护选择", "报警"));
						break;
					default:
						informationList.set(0, new Information("过电压保护选择", "跳闸"));
						break;
				}
				//动作阀值，单位为伏
				str = intent.getExtras().getString("HighVActV");
				// Voltages are shown as received, with only the unit appended.
				str =str+"伏";
				informationList.set(1, new Information("过电压保护动作阀值",
							str));
				//动作时间，单位为秒，1位小数
				str = intent.getExtras().getString("HighVActT");
				// Rounds to one decimal, e.g. "0.34" gives 3.4, which rounds to 3 and shows as
				// 0.3.
				float f = (float) (Math.round(Float.parseFloat(str)*10))/10;
				informationList.set(2,
						new Information("过电压保护动作时间", f + "秒"));
				//返回阀值
				str = intent.getExtras().getString("HighVRetV");
				str =str+"伏";
				informationList.set(3, new Information("过电压保护返回阀值",
						str));
				//返回时间，单位为秒，1位小数
				str = intent.getExtras().getString("HighVRetT");
				f = (float) (Math.round(Float.parseFloat(str)*10))/10;
				informationList.set(4, new Information("过电压保护返回时间", f
						+ "秒"));
				// The adapter is notified once, after all five rows are replaced, and the list is
				// then shown.
				adapter.notifyDataSetChanged();
			    listView.setVisibility(View.VISIBLE);
			}
		};
		
		IntentFilter broadcastFilter = new IntentFilter(LinkFragment.OVP_action);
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
		title_set.setText("过电压保护");
		informationList = new ArrayList<Information>();
		informationList.add(0, new Information("过电压保护选择", ""));
		informationList.add(1, new Information("过电压保护动作阀值", ""));
		informationList.add(2, new Information("过电压保护动作时间", ""));
		informationList.add(3, new Information("过电压保护返回阀值", ""));
		informationList.add(4, new Information("过电压保护返回时间", ""));
	}

	/**
	 * Checks a value already scaled by setOVPDataToMain. Rows 1 and 3 are whole volts, and rows 2
	 * and 4 are tenths of a second. Out of range, it shows the allowed range and returns false.
	 * Any other position returns false without a message.
	 */
	public boolean isValid(int position, long setdata) 
	{
		boolean ret;
		String str="";
		switch(position){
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
					// Whole volts, since the input has already been cut at its decimal point.
					if((setdata >= 200)&&(setdata <= 1000)){
						ret = true;
						}
					else{
						ret = false;
						str = "取值范围：200-1000" ;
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
					// Tenths: 2 to 50 is 0.2 to 5.0 s.
					if( (setdata >=  2)&&(setdata <= 50)){
						ret = true;
						}
					else{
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
					if( (setdata >=  200)&&(setdata <= 1000)){
						ret = true;
						}
					else{
						ret = false;
						str = "取值范围：200-1000" ;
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
					// Tenths: 2 to 360 is 0.2 to 36.0 s.
					if( (setdata >=  2)&&(setdata <= 360)) {
						ret = true;
						}
					else {
						ret = false;
						str = "取值范围：0.2-36.0" ;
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
	 * Opens the edit dialog for a tapped row. The position selects both the scaling and the
	 * isValid range, and it is sent as "pos".
	 */
	public void setOVPDataToMain(final int position) 
	{
		if(position==0)
		{
			final String[] items = new String[] { "0：关闭", "1：报警", "2：跳闸" };
			// Starts the dialog on the last received setting, so confirming without a change
			// resends it.
			SelectIndex = (int) tempbreaker.setData.HighVSel;
			AlertDialog.Builder builder = new AlertDialog.Builder(OVP.this);
			builder.setTitle("过电压保护选择：");
			builder.setSingleChoiceItems(items, SelectIndex,
					new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which){
							SelectIndex = which;
						}
					});
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							Intent intent = new Intent(set_ovp_action);
							intent.setPackage(getPackageName());
							intent.putExtra("pos", position);
							// The index is sent unscaled, as a string.
							intent.putExtra("setdata", String.valueOf(SelectIndex));        
							sendBroadcast(intent, LinkFragment.Broadcast_permission);
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			builder.create().show();
		}
		else{
			final EditText inputServer = new EditText(this);
			// The decimal keypad still admits input such as "." alone.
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
								// Times are scaled to tenths, and every other row is treated as
								// whole volts.
								switch (position) {							
									case 2: 
									case 4: 
										// Times are scaled to tenths and truncated, e.g. 1.25
										// becomes 12. "." alone is no number: -1 is out of
										// range, so isValid refuses it.
										try {
											SetData = (long)(Float.parseFloat(inputName) * 10);
										} catch (NumberFormatException e) {
											SetData = -1;
										}
								    	intNumber = String.valueOf(SetData);
										break;
									default:
										// Keeps only the digits before the first '.', e.g. "230.7"
										// becomes "230".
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
							
							// Empty input is neither scaled nor validated; the user only gets a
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
							} else {
								// Input such as "." or ".5" leaves an empty string, and too many
								// digits overflow a long: -1 is out of range, so isValid refuses
								// them.
								try {
									SetData = Long.valueOf(intNumber);
								} catch (NumberFormatException e) {
									SetData = -1;
								}
								// A value of -1 from a failed parse always fails every range, so
								// nothing is sent.
								if(isValid(position, SetData)){
									Intent intent = new Intent(set_ovp_action);
									intent.setPackage(getPackageName());
									intent.putExtra("pos", position);
									// The sent string is the same one that was parsed and checked.
									intent.putExtra("setdata", intNumber);
									sendBroadcast(intent, LinkFragment.Broadcast_permission);
									}
							}
						}
					});
			// A null listener just dismisses the dialog.
			builder.setNegativeButton("取消", null);
			builder.create().show();
		
		}
		
	}
	@Override
    protected void onDestroy() 
	{
        // Undoes the registration made in onCreate, so the receiver no longer refers to this
        // activity after it is destroyed.
        super.onDestroy();
        // 注销广播
        unregisterReceiver(broadcastReceiver);
	}
}
