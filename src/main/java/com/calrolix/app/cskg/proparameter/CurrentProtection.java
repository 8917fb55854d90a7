/*
 * Shows and edits demand-current protection settings for phases A, B, C and N as a 20-row list,
 * with five rows per phase: selection, action threshold, action time, return threshold and return
 * time. On create it fills every row with an empty value, hides the list, sends a request
 * broadcast limited to this package and the shared permission, and registers a receiver that
 * writes the reply's string extras into the rows and shows the list. Tapping a row opens either a
 * three-option choice dialog for selection rows or a numeric input dialog for the others. A
 * confirmed value goes out as a set broadcast with "pos" and "setdata" extras. The row index is
 * also the "pos" value and the isValid case, so the row order built in initNames must stay fixed.
 */
package com.calrolix.app.cskg.proparameter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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

public class CurrentProtection extends Activity {
	/**
	 * Action of the broadcast that asks for the current settings. It is sent once from onCreate,
	 * and the reply is expected on LinkFragment.CurrentProtection_action.
	 */
	public static final String req_currentprotection_action = "cskg.broadcast.req_currentprotection_action";
	/**
	 * Action of the broadcast that carries one edited setting: "pos" is the row index 0 to 19 and
	 * "setdata" is the value as a decimal string.
	 */
	public static final String set_currentprotection_action = "cskg.broadcast.set_currentprotection_action";
	private ListView listView = null;
	InformationAdapter adapter;
	private List<Information> informationList;
	Button return_btn;
	TextView title_set;
	private Toast toast;
	/**
	 * Option checked in the choice dialog. ShowAlertDialog seeds it from the stored code, each tap
	 * overwrites it, and the confirm button sends whatever it holds at that moment.
	 */
	int SelectIndex = 0;
	/**
	 * Holds the four selection codes from the last reply so the choice dialog can open with the
	 * current option checked; until a reply arrives they hold whatever a new Breaker starts with.
	 */
	public Breaker tempbreaker = new Breaker();
	
	/**
	 * Handles the reply to the request broadcast. It reads twenty string extras in phase order A,
	 * B, C, N and replaces the matching rows in place, so the list keeps exactly twenty entries.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The selection code arrives as a string: "2" is parsed to 2, stored in tempbreaker
			// and shown as trip (跳闸). A code other than 0, 1 or 2 is still stored, but its row
			// text is left unchanged by the default branch.
			String str = intent.getExtras().getString("IaxSel");
			tempbreaker.setData.IaxSel = Long.parseLong(str);
			switch((int)tempbreaker.setData.IaxSel){
			case 0:informationList.set(0, new Information("A相电流需用保护选择", "关闭"));break;
			case 1:informationList.set(0, new Information("A相电流需用保护选择", "报警"));break;
			case 2:informationList.set(0, new Information("A相电流需用保护选择", "跳闸"));break;
			default:break;
			}
			str = intent.getExtras().getString("IaxActV");
			// Numeric values are shown exactly as received with a unit appended and are never
			// parsed: threshold "120" becomes "120安" (amps) and time "30" becomes "30秒" (seconds).
			informationList.set(1, new Information("A相电流需用保护动作阀值", str+"安"));
			str = intent.getExtras().getString("IaxActT");
			informationList.set(2, new Information("A相电流需用保护动作时间", str+"秒"));
			str = intent.getExtras().getString("IaxRetV");
			informationList.set(3, new Information("A相电流需用保护返回阀值", str+"安"));
			str = intent.getExtras().getString("IaxRetT");
			informationList.set(4, new Information("A相电流需用保护返回时间", str+"秒"));
			
			// Phase B fills rows 5 to 9 in the same order as phase A, and phases C and N below
			// fill rows 10 to 14 and 15 to 19.
			str = intent.getExtras().getString("IbxSel");
			tempbreaker.setData.IbxSel = Long.parseLong(str);
			switch((int)tempbreaker.setData.IbxSel){
			case 0:informationList.set(5, new Information("B相电流需用保护选择", "关闭"));break;
			case 1:informationList.set(5, new Information("B相电流需用保护选择", "报警"));break;
			case 2:informationList.set(5, new Information("B相电流需用保护选择", "跳闸"));break;
			default:break;
			}
			str = intent.getExtras().getString("IbxActV");
			informationList.set(6, new Information("B相电流需用保护动作阀值", str+"安"));
			str = intent.getExtras().getString("IbxActT");
			informationList.set(7, new Information("B相电流需用保护动作时间", str+"秒"));
			str = intent.getExtras().getString("IbxRetV");
			informationList.set(8, new Information("B相电流需用保护返回阀值", str+"安"));
			str = intent.getExtras().getString("IbxRetT");
			informationList.set(9, new Information("B相电流需用保护返回时间", str+"秒"));
			
			str = intent.getExtras().getString("IcxSel");
			tempbreaker.setData.IcxSel = Long.parseLong(str);
			switch((int)tempbreaker.setData.IcxSel){
			case 0:informationList.set(10, new Information("C相电流需用保护选择", "关闭"));break;
			case 1:informationList.set(10, new Information("C相电流需用保护选择", "报警"));break;
			case 2:informationList.set(10, new Information("C相电流需用保护选择", "跳闸"));break;
			default:break;
			}
			str = intent.getExtras().getString("IcxActV");
			informationList.set(11, new Information("C相电流需用保护动作阀值", str+"安"));
			str = intent.getExtras().getString("IcxActT");
			informationList.set(12, new Information("C相电流需用保护动作时间", str+"秒"));
			str = intent.getExtras().getString("IcxRetV");
			informationList.set(13, new Information("C相电流需用保护返回阀值", str+"安"));
			str = intent.getExtras().getString("IcxRetT");
			informationList.set(14, new Information("C相电流需用保护返回时间", str+"秒"));
			
			str = intent.getExtras().getString("InxSel");
			tempbreaker.setData.InxSel = Long.parseLong(str);
			switch((int)tempbreaker.setData.InxSel){
			case 0:informationList.set(15, new Information("N相电流需用保护选择", "关闭"));break;
			case 1:informationList.set(15, new Information("N相电流需用保护选择", "报警"));break;
			case 2:informationList.set(15, new Information("N相电流需用保护选择", "跳闸"));break;
			default:break;
			}
			str = intent.getExtras().getString("InxActV");
			informationList.set(16, new Information("N相电流需用保护动作阀值", str+"安"));
			str = intent.getExtras().getString("InxActT");
			informationList.set(17, new Information("N相电流需用保护动作时间", str+"秒"));
			str = intent.getExtras().getString("InxRetV");
			informationList.set(18, new Information("N相电流需用保护返回阀值", str+"安"));
			str = intent.getExtras().getString("InxRetT");
			informationList.set(19, new Information("N相电流需用保护返回时间", str+"秒"));
			
			// The rows were replaced inside the list the adapter already holds, so the adapter
			// must be notified before the view redraws. The list becomes visible here the first
			// time a reply arrives.
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
		
		// Must run before the adapter is built, because it creates informationList and also finds
		// return_btn, which this method uses further down.
		initNames();

		adapter = new InformationAdapter(this, R.layout.read_listview_item, informationList);
		listView = (ListView) findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		// Stays hidden until the receiver has filled in real values, so the empty placeholder rows
		// cannot be seen or tapped.
		listView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position is passed on unchanged; it is both the index into
				// informationList and the "pos" sent in the set broadcast.
				setCurrentProtectionDataToMain(position);
			}
		});
		
		// The request is restricted to this app's package, and only receivers that hold
		// LinkFragment.Broadcast_permission get it.
		Intent intent = new Intent(req_currentprotection_action);
		intent.setPackage(getPackageName());
		sendBroadcast(intent, LinkFragment.Broadcast_permission);

		IntentFilter filter = new IntentFilter(LinkFragment.CurrentProtection_action);
		// Only senders holding the same permission can reach this receiver. With a null handler,
		// onReceive runs on the main thread, which it needs because it touches the adapter and the
		// list view.
		registerReceiver(broadcastReceiver, filter, LinkFragment.Broadcast_permission, null);
		
		// Closes the screen. The receiver is then unregistered in onDestroy.
		return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 初始化界面上的名称.
	 */
	private void initNames() {
		return_btn = (Button) findViewById(R.id.header_left_btn);
		title_set = (TextView) findViewById(R.id.common_title);
		title_set.setText("需用电流保护");
		// Each phase takes a block of five rows starting at 0, 5, 10 and 15 for A, B, C and N:
		// selection, action threshold, action time, return threshold, return time. The receiver,
		// isValid and setCurrentProtectionDataToMain all depend on these indices.
		informationList = new ArrayList<Information>();
		informationList.add(0, new Information("A相电流需用保护选择", ""));
		informationList.add(1, new Information("A相电流需用保护动作阀值", ""));
		informationList.add(2, new Information("A相电流需用保护动作时间", ""));
		informationList.add(3, new Information("A相电流需用保护返回阀值", ""));
		informationList.add(4, new Information("A相电流需用保护返回时间", ""));
		informationList.add(5, new Information("B相电流需用保护选择", ""));
		informationList.add(6, new Information("B相电流需用保护动作阀值", ""));
		informationList.add(7, new Information("B相电流需用保护动作时间", ""));
		informationList.add(8, new Information("B相电流需用保护返回阀值", ""));
		informationList.add(9, new Information("B相电流需用保护返回时间", ""));
		informationList.add(10, new Information("C相电流需用保护选择", ""));
		informationList.add(11, new Information("C相电流需用保护动作阀值", ""));
		informationList.add(12, new Information("C相电流需用保护动作时间", ""));
		informationList.add(13, new Information("C相电流需用保护返回阀值", ""));
		informationList.add(14, new Information("C相电流需用保护返回时间", ""));
		informationList.add(15, new Information("N相电流需用保护选择", ""));
		informationList.add(16, new Information("N相电流需用保护动作阀值", ""));
		informationList.add(17, new Information("N相电流需用保护动作时间", ""));
		informationList.add(18, new Information("N相电流需用保护返回阀值", ""));
		informationList.add(19, new Information("N相电流需用保护返回时间", ""));
	}
	
	// 判断当前输入的数据是否符合要求
	public boolean isValid(int pos, long setdata) {
		String str = "";
		boolean isOk = false;
		// The range depends on the row's place within its block of five: selection 0, 1 or 2;
		// thresholds 0 to 65535; action time 15 to 1500; return time 15 to 3000. For example, pos
		// 7 (B action time) with 10 shows "取值范围：15-1500" and returns false. Any pos outside 0 to
		// 19 returns false with no message.
		switch (pos) {
			case 0:
				if (setdata == 0 || setdata == 1 || setdata == 2) {
					isOk = true;
				} else {
					str = "取值范围：0,1,2";
					// A bad selection gets a plain short toast, while every numeric range failure
					// gets the custom centered toast.
					Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				if (setdata >= 0 && setdata <= 65535) {
					isOk = true;
				} else {
					str = "取值范围：0-65535";
					// The custom toast inflates toast_layout, puts the range text into
					// TextViewInfo, centers it on screen and keeps it in the toast field.
					View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 2:
				if (setdata >= 15 && setdata <= 1500) {
					isOk = true;
				} else {
					str = "取值范围：15-1500";
					View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 3:
				if (setdata >= 0 && setdata <= 65535) {
					isOk = true;
				} else {
					str = "取值范围：0-65535";
					View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 4:
				if (setdata >= 15 && setdata <= 3000) {
					isOk = true;
				} else {
					str = "取值范围：15-3000";
					View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 5:
				if (setdata == 0 || setdata == 1 || setdata == 2) {
					isOk = true;
				} else {
					str = "取值范围：0,1,2";
					Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
				}
				break;
			case 6:
				if (setdata >= 0 && setdata <= 65535) {
					isOk = true;
				} else {
					str = "取值范围：0-65535";
					View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 7:
				if (setdata >= 15 && setdata <= 1500) {
					isOk = true;
				} else {
					str = "取值范围：15-1500";
					View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 8:
				if (setdata >= 0 && setdata <= 65535) {
					isOk = true;
				} else {
					str = "取值范围：0-65535";
					View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 9:
				if (setdata >= 15 && setdata <= 3000) {
					isOk = true;
				} else {
					str = "取值范围：15-3000";
					View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 10:
				if (setdata == 0 || setdata == 1 || setdata == 2) {
					isOk = true;
				} else {
					str = "取值范围：0,1,2";
					Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
				}
				break;
			case 11:
				if (setdata >= 0 && setdata <= 65535) {
					isOk = true;
				} else {
					str = "取值范围：0-65535";
					View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 12:
				if (setdata >= 15 && setdata <= 1500) {
					isOk = true;
				} else {
					str = "取值范围：15-1500";
					View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 13:
				if (setdata >= 0 && setdata <= 65535) {
					isOk = true;
				} else {
					str = "取值范围：0-65535";
					View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 14:
				if (setdata >= 15 && setdata <= 3000) {
					isOk = true;
				} else {
					str = "取值范围：15-3000";
					View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 15:
				if (setdata == 0 || setdata == 1 || setdata == 2) {
					isOk = true;
				} else {
					str = "取值范围：0,1,2";
					Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
				}
				break;
			case 16:
				if (setdata >= 0 && setdata <= 65535) {
					isOk = true;
				} else {
					str = "取值范围：0-65535";
					View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 17:
				if (setdata >= 15 && setdata <= 1500) {
					isOk = true;
				} else {
					str = "取值范围：15-1500";
					View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 18:
				if (setdata >= 0 && setdata <= 65535) {
					isOk = true;
				} else {
					str = "取值范围：0-65535";
					View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 19:
				if (setdata >= 15 && setdata <= 3000) {
					isOk = true;
				} else {
					str = "取值范围：15-3000";
					View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			default:
				break;
		}
		// The result is true only when a case matched and the value fell inside its range.
		return isOk;
	}
	
	/**
	 * Opens the editor for the tapped row. It sends a set broadcast only when the user confirms;
	 * the rows themselves change only when the receiver runs again.
	 */
	public void setCurrentProtectionDataToMain(final int position) {
		// The selection rows of the four phases are at 0, 5, 10 and 15. Each opens the choice
		// dialog with that phase's stored code checked.
		if (position == 0) {
			ShowAlertDialog((int)tempbreaker.setData.IaxSel, "A相电流需用保护选择：", position);
		} else if (position == 5) {
			ShowAlertDialog((int)tempbreaker.setData.IbxSel, "B相电流需用保护选择：", position);
		} else if (position == 10) {
			ShowAlertDialog((int)tempbreaker.setData.IcxSel, "C相电流需用保护选择：", position);
		} else if (position == 15) {
			ShowAlertDialog((int)tempbreaker.setData.InxSel, "N相电流需用保护选择：", position);
		} else {
			final EditText inputServer = new EditText(this);
			// The keyboard allows digits and a decimal point, and the fractional part is dropped
			// below: "12.7" is handled as "12", and ".5" leaves an empty integer part.
			inputServer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			inputServer.setFocusable(true);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请输入：");
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setView(inputServer);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							String inputName = inputServer.getText().toString();
							String intNumber = inputName;
							// 只取小数点前的整数部分
							if (inputName.indexOf(".") != -1) {
								intNumber = inputName.substring(0, inputName.indexOf("."));
							}
							// Too many digits overflow a long: -1 is out of range, so isValid refuses it
							long value;
							try {
								value = Long.valueOf(intNumber);
							} catch (NumberFormatException e) {
								value = -1;
							}
							
							// Checked before isValid, so empty input or input that starts with a
							// point (for example ".5") only shows "请输入正确参数". Nothing is sent, and
							// the -1 fallback is never tested in this case.
							if ("".equals(inputName) || "".equals(intNumber)) {
								View toastRoot = CurrentProtection.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
								toast = new Toast(getApplicationContext());
								toast.setView(toastRoot);
								TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
								tv.setText("请输入正确参数");
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
							else if (isValid(position, value)) {
								Intent intent = new Intent(set_currentprotection_action);
								intent.setPackage(getPackageName());
								intent.putExtra("pos", position);
								// Sends the truncated digit string rather than the parsed long.
								// Input "0012" is checked as 12 but sent as "0012".
								intent.putExtra("setdata", intNumber);
								sendBroadcast(intent, LinkFragment.Broadcast_permission);
							}
						}
					});
			// A null listener means cancel just closes the dialog and nothing is sent.
			builder.setNegativeButton("取消", null);
			Dialog dialog = builder.create();
			dialog.show();
		}
	}
	
	/**
	 * 弹出选择框
	 * @param selected 当前选中的选项
	 * @param str 标题
	 * @param position 列表中的位置
	 */
	public void ShowAlertDialog(long selected, String str, final int position) {
		// The stored code, for example 1 for alarm, becomes the index of the initially checked
		// item.
		SelectIndex = (int)selected;
		// Each item's index equals the code that is sent, so picking "1：报警" sends "1".
		final String[] items = {"0：关闭","1：报警", "2：跳闸"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(str);
		builder.setSingleChoiceItems(items,SelectIndex, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SelectIndex = which;
			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(set_currentprotection_action);
				intent.setPackage(getPackageName());
				intent.putExtra("pos", position);
				// The code goes out as its decimal string, for example "2" for trip, without
				// passing through isValid.
				intent.putExtra("setdata", String.valueOf(SelectIndex));
				sendBroadcast(intent, LinkFragment.Broadcast_permission);
			}
		});
		
		// Cancel sends nothing and leaves the stored codes as they were. SelectIndex keeps the
		// last tap but is reset from the stored code the next time the dialog opens.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate, so replies are no longer delivered to
		// this finished activity.
		unregisterReceiver(broadcastReceiver);
	}
}
