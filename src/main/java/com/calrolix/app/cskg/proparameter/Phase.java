/*
 * Shows and edits five protection settings of one breaker as a list screen that exchanges values
 * with the rest of the app only through broadcasts. onCreate builds five placeholder rows, hides
 * the list, sends a request broadcast and registers broadcastReceiver, whose reply fills the rows
 * and makes the list visible. Tapping a row opens a dialog through setPhaseDataToMain. That
 * dialog's confirmed value is checked by isValid and sent out as a set broadcast carrying the row
 * position and the value as a string. The row order, tempbreaker and SelectIndex are shared by the
 * receiver and the dialogs.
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

public class Phase extends Activity {
	/**
	 * Action of the broadcast that asks for the current values; it is sent with no extras.
	 */
	public final static String req_phase_action = "cskg.broadcast.req_phase_action";
	/**
	 * Action of the broadcast that carries a new value: an int extra "pos" with the row position
	 * and a string extra "setdata".
	 */
	public final static String set_phase_action = "cskg.broadcast.set_phase_action";

	Button return_btn;
	TextView title_set;
	InformationAdapter adapter;
	private List<Information> informationList;
	private ListView listView = null;
	/**
	 * Reassigned to a new custom toast each time isValid or the input dialog shows a centered
	 * message.
	 */
	private Toast toast;
	/**
	 * Choice index shared between the single-choice dialog and its confirm button, reseeded from
	 * the last received selection each time the dialog opens.
	 */
	int SelectIndex = 0;
	/**
	 * Keeps the last received selection in setData.DxSel so the dialog can preselect it; the other
	 * received values are only shown, not stored here.
	 */
	public Breaker tempbreaker = new Breaker();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);

		// Must run before the adapter is built, because it creates informationList and finds
		// return_btn, which is used at the end of onCreate.
		initNames();
		adapter = new InformationAdapter(this, R.layout.read_listview_item,
				informationList);
		listView = (ListView) findViewById(R.id.common_listView);
		listView.setAdapter(adapter);

		// Hidden until the first reply arrives, so no row with an empty value can be tapped.
		listView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				setPhaseDataToMain(position);
			}
		});

		// Limited to this app's package and to receivers holding
		// LinkFragment.Broadcast_permission.
		Intent intent = new Intent(req_phase_action);
		intent.setPackage(getPackageName());
		sendBroadcast(intent, LinkFragment.Broadcast_permission);// 发送广播

		IntentFilter intentFilter = new IntentFilter(
				LinkFragment.Phase_action);
		// Only broadcasts from senders holding the permission are delivered; the registration is
		// undone in onDestroy.
		registerReceiver(broadcastReceiver, intentFilter, LinkFragment.Broadcast_permission, null);

		return_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Row order is fixed: positions 0 to 4 match the switch cases in isValid,
	 * setPhaseDataToMain and onReceive.
	 */
	private void initNames() {
		return_btn = (Button) findViewById(R.id.header_left_btn);
		title_set = (TextView) findViewById(R.id.common_title);
		title_set.setText("\u65ad\u76f8\u4fdd\u62a4");

		// Rows start with empty values; onReceive replaces each row with a new Information object
		// at the same index.
		informationList = new ArrayList<Information>();
		informationList.add(0, new Information("\u65ad\u76f8\u4fdd\u62a4\u9009\u62e9",
				""));
		informationList.add(1, new Information(
				"\u65ad\u76f8\u4fdd\u62a4\u52a8\u4f5c\u9600\u503c", ""));
		informationList.add(2, new Information(
				"\u65ad\u76f8\u4fdd\u62a4\u52a8\u4f5c\u65f6\u95f4", ""));
		informationList.add(3, new Information(
				"\u65ad\u76f8\u4fdd\u62a4\u8fd4\u56de\u9600\u503c", ""));
		informationList.add(4, new Information(
				"\u65ad\u76f8\u4fdd\u62a4\u8fd4\u56de\u65f6\u95f4", ""));
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the selection is parsed and kept in tempbreaker; the other four extras are
			// shown as the received strings plus a unit suffix.
			String str = intent.getExtras().getString("DxSel");
			tempbreaker.setData.DxSel = Long.parseLong(str);
			// 0 and 1 have their own labels; every other value, including 2, takes the default
			// label, matching the three items of the selection dialog.
			switch ((int) tempbreaker.setData.DxSel) {
			case 0:
				informationList.set(0, new Information(
						"\u65ad\u76f8\u4fdd\u62a4\u9009\u62e9", "\u5173\u95ed"));
				break;
			case 1:
				informationList.set(0, new Information(
						"\u65ad\u76f8\u4fdd\u62a4\u9009\u62e9", "\u62a5\u8b66"));
				break;
			default:
				informationList.set(0, new Information(
						"\u65ad\u76f8\u4fdd\u62a4\u9009\u62e9", "\u8df3\u95f8"));
				break;
			}

			str = intent.getExtras().getString("DxActV");
			// Threshold rows are shown with a percent sign, and the two time rows with the suffix
			// added below.
			informationList.set(1, new Information(
					"\u65ad\u76f8\u4fdd\u62a4\u52a8\u4f5c\u9600\u503c", str + " %"));

			str = intent.getExtras().getString("DxActT");
			informationList
					.set(2, new Information(
							"\u65ad\u76f8\u4fdd\u62a4\u52a8\u4f5c\u65f6\u95f4", str
									+ "\u79d2"));

			str = intent.getExtras().getString("DxRetV");
			informationList.set(3, new Information(
					"\u65ad\u76f8\u4fdd\u62a4\u8fd4\u56de\u9600\u503c", str + " %"));

			str = intent.getExtras().getString("DxRetT");
			// 显示秒数
			informationList
					.set(4, new Information(
							"\u65ad\u76f8\u4fdd\u62a4\u8fd4\u56de\u65f6\u95f4", str
									+ "\u79d2"));

			// The rows were replaced in the shared list, so the adapter must be told to redraw;
			// the list is then shown, the first time after onCreate hid it.
			adapter.notifyDataSetChanged();// 刷新
			listView.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * Checks a value for a row in the units that are sent out, and shows the allowed range when it
	 * fails. Row 0 takes 0, 1 or 2, row 1 takes 90 to 99, row 2 takes 1 to 30, row 3 takes 20 to
	 * 99 and row 4 takes 10 to 360, all inclusive. Any other position returns false with no
	 * message.
	 */
	public boolean isValid(int position, long setdata) {
		boolean ret = false;
		switch (position) {
		case 0:
			if (setdata != 0 && setdata != 1 && setdata != 2) {
				ret = false;
				String str = "取值范围：" + 0 + "," + 1 + "," + 2;
				// Row 0 uses a plain short toast; the other rows use the centered custom layout.
				Toast.makeText(Phase.this, str, Toast.LENGTH_SHORT).show();
			} else {
				ret = true;
			}
			break;
		case 1:
			if (setdata < 90 || setdata > 99) {
				ret = false;
				String str = "取值范围：" + 90 + "-" + 99;

				View toastRoot = getLayoutInflater().inflate(
						R.layout.toast_layout, null);
				toast = new Toast(getApplicationContext());
				toast.setView(toastRoot);
				TextView tv = (TextView) toastRoot
						.findViewById(R.id.TextViewInfo);
				tv.setText(str);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				ret = true;
			}
			break;
		case 2:
			// The check is in tenths of a second, as the input dialog converts them, while the
			// message gives the same range in seconds: 1 to 30 tenths is 0.1 to 3.0. For example
			// "3.1" becomes 31 and fails.
			if (setdata < 1 || setdata > 30) {
				ret = false;
				String str = "取值范围：" + 0.1 + "-" + 3.0;

				View toastRoot = getLayoutInflater().inflate(
						R.layout.toast_layout, null);
				toast = new Toast(getApplicationContext());
				toast.setView(toastRoot);
				TextView tv = (TextView) toastRoot
						.findViewById(R.id.TextViewInfo);
				tv.setText(str);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				ret = true;
			}
			break;
		case 3:
			if (setdata < 20 || setdata > 99) {
				ret = false;
				String str = "取值范围：" + 20 + "-" + 99;

				View toastRoot = getLayoutInflater().inflate(
						R.layout.toast_layout, null);
				toast = new Toast(getApplicationContext());
				toast.setView(toastRoot);
				TextView tv = (TextView) toastRoot
						.findViewById(R.id.TextViewInfo);
				tv.setText(str);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				ret = true;
			}
			break;
		case 4:
			// Only the whole-number part reaches this check, e.g. "359.9" arrives as 359 and
			// passes.
			if (setdata < 10 || setdata > 360) {
				ret = false;
				String str = "取值范围：" + 10 + "-" + 360;

				View toastRoot = getLayoutInflater().inflate(
						R.layout.toast_layout, null);
				toast = new Toast(getApplicationContext());
				toast.setView(toastRoot);
				TextView tv = (TextView) toastRoot
						.findViewById(R.id.TextViewInfo);
				tv.setText(str);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				ret = true;
			}
			break;
		default:
			break;
		}

		return ret;
	}

	/**
	 * Opens the edit dialog for the tapped row. Row 0 gets a three-item single-choice list that
	 * sends the chosen index without calling isValid. The other rows get a numeric text field
	 * whose value is converted, checked with isValid and sent only when valid. Nothing is sent on
	 * cancel or on invalid input. In this class the rows change only in broadcastReceiver, so a
	 * new value shows only after a later reply.
	 */
	public void setPhaseDataToMain(final int position) {
		if (position == 0) {
			// The stored value is cast to an item index, so a stored 2 preselects the third item.
			SelectIndex = (int) tempbreaker.setData.DxSel;
			final String[] items = { "0\uff1a\u5173\u95ed",
					"1\uff1a\u62a5\u8b66", "2\uff1a\u8df3\u95f8" };
			AlertDialog.Builder builder = new AlertDialog.Builder(Phase.this);
			builder.setTitle("\u65ad\u76f8\u4fdd\u62a4\u9009\u62e9\uff1a");
			builder.setSingleChoiceItems(items, SelectIndex,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only records the choice; nothing is sent until the positive button
							// is pressed.
							SelectIndex = which;
						}
					});

			builder.setPositiveButton("\u786e\u5b9a",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialoginterface,
								int i) {
							Intent intent = new Intent(set_phase_action);
							intent.putExtra("pos", position);
							// Sent as a string, as the numeric rows also send setdata as text.
							intent.putExtra("setdata",
									String.valueOf(SelectIndex));
							intent.setPackage(getPackageName());
							sendBroadcast(intent, LinkFragment.Broadcast_permission);// 发送广播
						}
					});
			builder.setNegativeButton("\u53d6\u6d88",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
			builder.create().show();
		} else {
			final EditText inputServer = new EditText(Phase.this);
			// Digits and a decimal point are offered; empty text and a lone point still reach the
			// handler below and are rejected there.
			inputServer.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);// 小数
			inputServer.setFocusable(true);
			AlertDialog.Builder builder = new AlertDialog.Builder(Phase.this);
			builder.setTitle("\u8bf7\u8f93\u5165\uff1a");
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setView(inputServer);
			builder.setPositiveButton("\u786e\u5b9a",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialoginterface,
								int i) {
							String inputName = inputServer.getText().toString();
							String intNumber;
							switch (position) {
							case 2:// 动作时间
								// Empty text is passed through unchanged, so the common empty
								// check below shows the message.
								if ("".equals(inputName)) {
									intNumber = inputName;
									break;
								}
								// Action time is typed in seconds and sent in tenths, e.g. "1.5" *
								// 10 = 15. The float cast truncates, so "0.25" becomes 2 and fails
								// the check. Input that is only "." is no number: -1 is out of
								// range, so isValid refuses it.
								long SetData;
								try {
									SetData = (long) (Float
											.parseFloat(inputName) * 10);
								} catch (NumberFormatException e) {
									SetData = -1;
								}
								intNumber = String.valueOf(SetData);
								break;
							default:
								// Other rows drop everything after the decimal point, e.g. "95.7"
								// becomes "95". A leading "." leaves an empty string, refused
								// below.
								if (inputName.indexOf(".") != -1) {
									intNumber = inputName.substring(0,
											inputName.indexOf("."));
								} else {
									intNumber = inputName;
								}
								break;
							}

							// Only raw empty text shows this message; a lone point passes here and
							// then fails the range check through the value -1.
							if ("".equals(inputName)) {
								View toastRoot = getLayoutInflater().inflate(
										R.layout.toast_layout, null);
								toast = new Toast(getApplicationContext());
								toast.setView(toastRoot);
								TextView tv = (TextView) toastRoot
										.findViewById(R.id.TextViewInfo);
								tv.setText("\u8bf7\u8f93\u5165\u6b63\u786e\u53c2\u6570");
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							} else {
								// An empty whole part or too many digits for a long give -1,
								// which is out of range.
								long value;
								try {
									value = Long.valueOf(intNumber);
								} catch (NumberFormatException e) {
									value = -1;
								}
								// For row 2 the sent string is the tenths value, e.g. "1.5" is
								// sent as "15"; for the other rows it is the whole part, e.g.
								// "95.7" is sent as "95".
								if (isValid(position, value)) {
									Intent intent = new Intent(set_phase_action);
									intent.putExtra("pos", position);
									intent.putExtra("setdata", intNumber);
									intent.setPackage(getPackageName());
									sendBroadcast(intent, LinkFragment.Broadcast_permission);// 发送广播
								}
							}
						}
					});
			// A null listener just dismisses the dialog.
			builder.setNegativeButton("\u53d6\u6d88", null);
			builder.create().show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; without it the receiver would stay registered
		// after the activity is destroyed.
		unregisterReceiver(broadcastReceiver);
	}
}
