/*
 * Shows eight breaker settings in a list, fills it from a broadcast reply and sends user changes
 * back as broadcasts. onCreate sends a req_setup_action request and registers a receiver for
 * LinkFragment.SetUP_info_action. The receiver parses string extras into tempbreaker, rewrites
 * list rows by index, then notifies the adapter. A row tap goes to setSetUPDataToMain, which
 * checks LinkFragment.breaker's ControlType. It then shows a "no such parameter" toast or opens a
 * choice or number dialog, and confirming sends set_setup_action with pos and setdata. The
 * receiver is registered from onCreate until onDestroy.
 */
package com.calrolix.app.cskg.maintenance_function;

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
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.entity.Information;
import com.calrolix.app.fragment.LinkFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SetUP extends Activity{

	private ListView listView=null;
	/**
	 * Bound to informationList; rows are replaced in place, so the list view shows nothing new
	 * until notifyDataSetChanged is called.
	 */
	InformationAdapter adapter;
	
	/**
	 * Exactly eight rows built in initNames; a row's index is the pos value sent in set broadcasts
	 * and the position tested in setSetUPDataToMain and isValid, so the order must not change.
	 */
	private List<Information>informationList;
	
	/**
	 * Action of outgoing change broadcasts, each carrying an int extra "pos" and a String extra
	 * "setdata".
	 */
	public static final String set_setup_action = "cskg.broadcast.set_setup_action";
	/**
	 * Sent once from onCreate to ask for the current settings, which arrive under
	 * LinkFragment.SetUP_info_action.
	 */
	public static final String req_setup_action = "cskg.broadcast.req_setup_action";
	/**
	 * Holds the most recently built toast so the return button can cancel it before the activity
	 * closes.
	 */
	private Toast toast ;
	
	Button return_btn;
	TextView title_set;
	/**
	 * Shared by the single-choice dialog's item and confirm callbacks; it carries the chosen index
	 * from the tap to the broadcast.
	 */
	int SelectIndex = 0;
	private View toastRoot;
	private TextView tv;
	
	/**
	 * Keeps the last received PFlow, MeaType, IxWin and PxWin values so the choice dialogs can
	 * preselect the current setting.
	 */
	public Breaker tempbreaker = new Breaker();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
		
		initNames();
		adapter = new InformationAdapter(SetUP.this, R.layout.read_listview_item,informationList);
		listView = (ListView)findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setSetUPDataToMain(position);
				
			}
		});
		
		Intent intent = new Intent(req_setup_action);
		intent.setPackage(getPackageName());
		// Only receivers holding LinkFragment.Broadcast_permission, inside this app's package, get
		// the request.
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		
		IntentFilter filter = new IntentFilter(LinkFragment.SetUP_info_action);
		// Senders must hold the same permission for their settings reply to reach
		// broadcastReceiver.
		registerReceiver(broadcastReceiver,filter, LinkFragment.Broadcast_permission, null);
		
		return_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// toast is null until some message has been shown, hence the check.
				if (toast != null) {
					toast.cancel();
				}
				finish();
			}
		});
	}
	
	private void initNames() {
		return_btn= (Button)findViewById(R.id.header_left_btn);
		title_set = (TextView)findViewById(R.id.common_title);
		title_set.setText("设置参数");
		// Each row starts with an empty value; the receiver fills it once the reply arrives.
		informationList = new ArrayList<Information>();
		informationList.add(0,new Information("功率流向",""));
		informationList.add(1,new Information("测量类型",""));
		informationList.add(2,new Information("需用电流计算方式",""));
		informationList.add(3,new Information("需用电流时间窗口",""));
		informationList.add(4,new Information("需用电流选取时间",""));
		informationList.add(5,new Information("需用电压计算方式",""));
		informationList.add(6,new Information("需用电压时间窗口",""));
		informationList.add(7,new Information("需用电压选取时间",""));
	}
	
	BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			// ControlType is turned into its decimal text so it can be matched against the literal
			// codes listed below.
			String strDeviceID = String.valueOf(LinkFragment.breaker.infoData.ControlType);
			String strdata;
			// 这些型号没有对应参数，跳过
			if (strDeviceID.equals("35")||strDeviceID.equals("36")||strDeviceID.equals("37")||
					strDeviceID.equals("635")||strDeviceID.equals("1035")||strDeviceID.equals("1036")||strDeviceID.equals("1037")) {
			}else {
				// Long.parseLong throws NumberFormatException if the extra is missing or not
				// numeric, which ends onReceive before the adapter is notified.
				strdata =intent.getExtras().getString("PFlow");
				tempbreaker.setData.PFlow = Long.parseLong(strdata);
				// Only 0 and 1 have labels; any other value leaves row 0 unchanged while
				// tempbreaker still keeps the raw number.
				switch ((int)tempbreaker.setData.PFlow) {
				case 0:
					informationList.set(0,new Information("功率流向","从上到下"));
					break;
				case 1:
					informationList.set(0,new Information("功率流向","从下到上"));
					break;
				default:
					break;
				}
				
				strdata = intent.getExtras().getString("MeaType");
				tempbreaker.setData.MeaType = Long.parseLong(strdata);
				// MeaType 0, 1 and 2 map to the three wiring labels; other values leave row 1 as
				// it was.
				switch ((int)tempbreaker.setData.MeaType) {
				case 0:
					informationList.set(1,new Information("测量类型","3相4线4CT"));
					break;
				case 1:
					informationList.set(1,new Information("测量类型","3相4线3CT"));
					break;
				case 2:
					informationList.set(1,new Information("测量类型","3相3线3CT"));
					break;

				default:
					break;
				}
			}
			
			if (strDeviceID.equals("35")||strDeviceID.equals("36")||strDeviceID.equals("37")||
					strDeviceID.equals("435")||strDeviceID.equals("436")||strDeviceID.equals("437")||
					strDeviceID.equals("635")||strDeviceID.equals("1035")||strDeviceID.equals("1036")||strDeviceID.equals("1037")||
					strDeviceID.equals("1435")||strDeviceID.equals("1436")||strDeviceID.equals("1437")) {
			}else {
					strdata =intent.getExtras().getString("IxType");
					// Only "0" sets a label for row 2; any other value keeps the previous text.
					if (strdata.equals("0")) {
						informationList.set(2,new Information("需用电流计算方式","算术法"));
					}
					strdata =intent.getExtras().getString("IxWin");
					tempbreaker.setData.IxWin = Long.parseLong(strdata);

					switch ((int)tempbreaker.setData.IxWin) {
					case 0:
						informationList.set(3,new Information("需用电流时间窗口","固定"));
						break;
					case 1:
						informationList.set(3,new Information("需用电流时间窗口","滑动"));
						break;
					default:
						break;
					}

					strdata =intent.getExtras().getString("IxT");
					// The value is shown as received with a minutes suffix, e.g. "15" becomes
					// "15分钟"; no parsing happens here.
					informationList.set(4,new Information("需用电流选取时间",strdata+"分钟"));
					
					strdata =intent.getExtras().getString("PxType");
					
					informationList.set(5,new Information("需用功率计算方式","算术法"));

					strdata =intent.getExtras().getString("PxWin");
					tempbreaker.setData.PxWin = Long.parseLong(strdata);
					switch ((int)tempbreaker.setData.PxWin) {
					case 0:
						informationList.set(6,new Information("需用功率时间窗口","固定"));
						break;
					case 1:
						informationList.set(6,new Information("需用功率时间窗口","滑动"));
						break;
					default:
						break;
					}
					
					strdata =intent.getExtras().getString("PxT");
					informationList.set(7,new Information("需用功率选取时间",strdata+"分钟"));
			}
			// Called once after all rows are replaced, including when both groups were skipped.
			adapter.notifyDataSetChanged();
		}
	}; 
	
	/**
	 * Returns whether setdata fits the allowed range for row pos, and shows a toast with that
	 * range when it does not. Rows 0, 3 and 6 accept 0 or 1, row 1 accepts 0 to 2, and rows 4 and
	 * 7 accept 5 to 60 inclusive. Any other pos returns false without a message.
	 */
	public boolean isValid(int pos, long setdata) {
		boolean ok = false;
		String message = "";
		
		switch (pos) {
		case 0:
			if ((setdata == 0) || (setdata == 1)) {
				ok = true;
			} else {
				ok = false;
				message = "取值范围：0,1";
				Toast.makeText(SetUP.this, message, Toast.LENGTH_SHORT)
						.show();
			}
			break;

		case 1:
			if ((setdata == 0) || (setdata == 1) || (setdata == 2)) {
				ok = true;
			} else {
				ok = false;
				message = "取值范围：0,1,2";
				Toast.makeText(SetUP.this, message, Toast.LENGTH_SHORT)
						.show();
			}
			break;

		case 3:
			if ((setdata == 0) || (setdata == 1)) {
				ok = true;
			} else {
				ok = false;
				message = "取值范围：0,1";
				Toast.makeText(SetUP.this, message, Toast.LENGTH_SHORT)
						.show();
			}
			break;
			
		case 4:
			// Bounds are inclusive: 4 or 61 fail, while 5 and 60 pass.
			if ((setdata < 5) || (setdata > 60)) {
				ok = false;
				message = "取值范围：5-60";
				View toastRoot = SetUP.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
				// Stored in the field rather than a local so the return button can cancel this
				// centered toast.
				toast = new Toast(getApplicationContext());
				toast.setView(toastRoot);
				TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
				tv.setText(message);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				} else {
					ok = true;
			}
			break;

		case 6:
			if ((setdata == 0) || (setdata == 1)) {
				ok = true;
			} else {
				ok = false;
				message = "取值范围：0,1";
				Toast.makeText(SetUP.this, message, Toast.LENGTH_SHORT)
						.show();
			}
			break;

		case 7:
			if ((setdata >= 5) && (setdata <= 60)) {
				ok = true;
			} else {
				ok = false;
				message = "取值范围：5-60";
				View toastRoot = SetUP.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
				toast = new Toast(getApplicationContext());
				toast.setView(toastRoot);
				TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
				tv.setText(message);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
			
		default:
			break;
		}
		return ok;

	}
	
	/**
	 * Dispatches a row tap. Rows 0, 1, 3 and 6 open a single-choice dialog and rows 4 and 7 open a
	 * number entry dialog. Listed ControlType codes get a brief toast for rows 0, 1, 3 and 6, and
	 * no reaction for rows 4 and 7. Rows 2 and 5 have no branch, so tapping them does nothing.
	 */
	public void setSetUPDataToMain(final int position) {
			if (position == 0) {
				String strDeviceID = String.valueOf(LinkFragment.breaker.infoData.ControlType);
				if (strDeviceID.equals("35")||strDeviceID.equals("36")||strDeviceID.equals("37")||
						strDeviceID.equals("635")||strDeviceID.equals("1035")||strDeviceID.equals("1036")||strDeviceID.equals("1037")) {
					toastRoot = SetUP.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText("该设备无此参数");
					toast.setGravity(Gravity.CENTER, 0, 0);
					// showMyToast keeps re-showing the toast for about 500 ms and then cancels it.
					showMyToast(toast, 500);
				} else{
				// The current PFlow, as last received, becomes the preselected item, so an
				// unchanged confirm resends the same value.
				ShowAlertDialog((int)tempbreaker.setData.PFlow,"功率流向：", new String[]{"0:从上到下","1:从下到上"},position);
				}
			} else if (position == 1) {
				String strDeviceID = String.valueOf(LinkFragment.breaker.infoData.ControlType);
				if (strDeviceID.equals("35")||strDeviceID.equals("36")||strDeviceID.equals("37")||
						strDeviceID.equals("635")||strDeviceID.equals("1035")||strDeviceID.equals("1036")||strDeviceID.equals("1037")) {
					toastRoot = SetUP.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText("该设备无此参数");
					toast.setGravity(Gravity.CENTER, 0, 0);
					showMyToast(toast, 500);
				} else{
				ShowAlertDialog((int)tempbreaker.setData.MeaType,"测量类型：", new String[]{"0:3相4线4CT","1:3相4线3CT","2:3相3线3CT"},position);
				}
		
			} else if(position == 3) {
				String strDeviceID = String.valueOf(LinkFragment.breaker.infoData.ControlType);
				if (strDeviceID.equals("35")||strDeviceID.equals("36")||strDeviceID.equals("37")||
						strDeviceID.equals("435")||strDeviceID.equals("436")||strDeviceID.equals("437")||
						strDeviceID.equals("635")||strDeviceID.equals("1035")||strDeviceID.equals("1036")||strDeviceID.equals("1037")||
						strDeviceID.equals("1435")||strDeviceID.equals("1436")||strDeviceID.equals("1437")) {
					toastRoot = SetUP.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText("该设备无此参数");
					toast.setGravity(Gravity.CENTER, 0, 0);
					showMyToast(toast, 500);
				} else{
				// IxWin from the last reply preselects "固定" (0) or "滑动" (1).
				ShowAlertDialog((int)tempbreaker.setData.IxWin,"需用电流时间窗口：", new String[]{"0:固定","1:滑动"},position);
				}
			} else if (position == 6){
				String strDeviceID = String.valueOf(LinkFragment.breaker.infoData.ControlType);
				if (strDeviceID.equals("35")||strDeviceID.equals("36")||strDeviceID.equals("37")||
						strDeviceID.equals("435")||strDeviceID.equals("436")||strDeviceID.equals("437")||
						strDeviceID.equals("635")||strDeviceID.equals("1035")||strDeviceID.equals("1036")||strDeviceID.equals("1037")||
						strDeviceID.equals("1435")||strDeviceID.equals("1436")||strDeviceID.equals("1437")) {
					toastRoot = SetUP.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText("该设备无此参数");
					toast.setGravity(Gravity.CENTER, 0, 0);
					showMyToast(toast, 500);
				} else{
				ShowAlertDialog((int)tempbreaker.setData.PxWin,"需用电压时间窗口：", new String[]{"0:固定","1:滑动"},position);
				}
			}else if (position == 4) {
				String strDeviceID = String.valueOf(LinkFragment.breaker.infoData.ControlType);
				// 这些型号没有此参数，不弹出输入框
				if (!(strDeviceID.equals("35")||strDeviceID.equals("36")||strDeviceID.equals("37")||
						strDeviceID.equals("435")||strDeviceID.equals("436")||strDeviceID.equals("437")||
						strDeviceID.equals("635")||strDeviceID.equals("1035")||strDeviceID.equals("1036")||strDeviceID.equals("1037")||
						strDeviceID.equals("1435")||strDeviceID.equals("1436")||strDeviceID.equals("1437"))) {
			// 输入框
			final EditText inputServer = new EditText(this);
			// 只允许输入数字和小数点
			inputServer.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			// The input type limits typing to digits and a decimal point; the confirm handler
			// below drops the fractional part.
			inputServer.setFocusable(true);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请输入：");
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setView(inputServer);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String InputName = inputServer.getText()
									.toString();
							String intNumber;
						// 只取整数部分
						if (InputName.indexOf(".") != -1) {
							// Keeps the text before the first point, e.g. "12.7" becomes "12" and
							// ".5" becomes "".
							intNumber = InputName.substring(0,
									InputName.indexOf("."));
						} else {
							intNumber = InputName;
						}
						// Empty input, or input that starts with a point, yields "" and only shows
						// the "请输入正确参数" toast; nothing is sent.
						if ("".equals(intNumber)) {
							View toastRoot = SetUP.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
							toast = new Toast(getApplicationContext());
							toast.setView(toastRoot);
							TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
							tv.setText("请输入正确参数");
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							} else {

								// Digits-only text parses here, but a value too large for a long
								// throws NumberFormatException.
								long setdata = Long.valueOf(intNumber);
								// For row 4, "12" passes and is broadcast, while "3" fails and
								// only shows the 5-60 range toast.
								if (isValid(position, setdata)) {
									Intent intent = new Intent(set_setup_action);
									intent.setPackage(getPackageName());
									intent.putExtra("pos", position);// 位置
									// The digit text is sent as typed, not the parsed long, so
									// "012" goes out as "012".
									intent.putExtra("setdata", intNumber);// 数据
									sendBroadcast(intent, LinkFragment.Broadcast_permission);
								}
							}
						}
					});
					// A null listener means cancel just closes the dialog without sending
					// anything.
					builder.setNegativeButton("取消", null);
					builder.create().show();
				}
			}else if (position == 7) {
				String strDeviceID = String.valueOf(LinkFragment.breaker.infoData.ControlType);
				// 这些型号没有此参数，不弹出输入框
				if (!(strDeviceID.equals("35")||strDeviceID.equals("36")||strDeviceID.equals("37")||
						strDeviceID.equals("435")||strDeviceID.equals("436")||strDeviceID.equals("437")||
						strDeviceID.equals("635")||strDeviceID.equals("1035")||strDeviceID.equals("1036")||strDeviceID.equals("1037")||
						strDeviceID.equals("1435")||strDeviceID.equals("1436")||strDeviceID.equals("1437"))) {
			// 输入框
			final EditText inputServer = new EditText(this);
			// 只允许输入数字和小数点
			inputServer.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			inputServer.setFocusable(true);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请输入：");
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setView(inputServer);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String InputName = inputServer.getText()
									.toString();
							String intNumber;
						// 只取整数部分
						if (InputName.indexOf(".") != -1) {
							// Same truncation as for row 4, e.g. "30.9" becomes "30".
							intNumber = InputName.substring(0,InputName.indexOf("."));
						} else {
							intNumber = InputName;
						}
						if ("".equals(intNumber)) {
							View toastRoot = SetUP.this.getLayoutInflater().inflate(R.layout.toast_layout, null);
							toast = new Toast(getApplicationContext());
							toast.setView(toastRoot);
							TextView tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
							tv.setText("请输入正确参数");
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							} else {
								// Row 7 uses isValid's case 7, which also allows 5 to 60
								// inclusive.
								long setdata = Long.valueOf(intNumber);
								if (isValid(position, setdata)) {
									Intent intent = new Intent(set_setup_action);
									intent.setPackage(getPackageName());
									intent.putExtra("pos", position);// 位置
									intent.putExtra("setdata", intNumber);// 数据
									sendBroadcast(intent, LinkFragment.Broadcast_permission);
								}
							}
						}
					});
					builder.setNegativeButton("取消", null);
					builder.create().show();
				}
			}
		}
	
	
	/**
	 * 单选对话框，确定后发送设置广播
	 */
	public void ShowAlertDialog(long data,String title, String[] item, final int position) {
		// data is the current setting value, used directly as the list index; e.g. MeaType 2
		// preselects "2:3相3线3CT".
		SelectIndex = (int) data;

		final String[] items = item;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		builder.setTitle(title);
		builder.setSingleChoiceItems(items, SelectIndex,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Each tap overwrites the choice, so confirm sends the last item tapped,
						// or the preselected one if none was tapped.
						SelectIndex = which;
					}
				});
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						Intent intent = new Intent(set_setup_action);
						intent.setPackage(getPackageName());
						intent.putExtra("pos", position);// 位置
						// Sent as a String so the receiver gets setdata in the same form as from
						// the number dialogs.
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
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate so the receiver does not outlive the activity.
		unregisterReceiver(broadcastReceiver);
	}
	
	// 反复显示toast，cnt毫秒后取消
	private void showMyToast(final Toast toast, final int durationMs) {
        // Calls show on the toast every 1 ms, starting at once, on the Timer's own thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                toast.show();
            }
        }, 0, 1);
        // A second timer runs once after durationMs, cancels the toast and stops the repeating
        // timer; with 500 the toast is re-shown for about half a second.
        new Timer().schedule(new TimerTask() {
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, durationMs);
    }
}
