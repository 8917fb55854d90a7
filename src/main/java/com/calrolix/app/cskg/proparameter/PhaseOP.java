/*
 * Shows and edits two protection settings of one breaker, both chosen from fixed lists, as a list
 * screen that exchanges values with the rest of the app by broadcasts. onCreate adds two
 * placeholder rows, hides the list, sends a request broadcast and registers broadcastReceiver. The
 * reply fills both rows, stores both codes in tempbreaker and shows the list. Tapping a row opens
 * a single-choice dialog preselected from tempbreaker. Confirming sends a set broadcast with the
 * row position and the chosen index as a string.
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

public class PhaseOP extends Activity {

	public final static String req_phaseop_action = "cskg.broadcast.req_phaseop_action";
	/**
	 * Carries an int extra "pos" and a string extra "setdata" holding the chosen value.
	 */
	public final static String set_phaseop_action = "cskg.broadcast.set_phaseop_action";

	Button return_btn;
	TextView title_set;
	InformationAdapter adapter;
	private List<Information> informationList;
	private ListView listView = null;
	private Toast toast;
	/**
	 * Shared between a single-choice dialog and its confirm button; reseeded from tempbreaker
	 * whenever either dialog opens.
	 */
	int SelectIndex = 0;
	/**
	 * Keeps both codes from the last reply in setData.PhsSel and setData.PhsActV, so each dialog
	 * can preselect the current value.
	 */
	public Breaker tempbreaker = new Breaker();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);

		initNames();
		adapter = new InformationAdapter(this, R.layout.read_listview_item,
				informationList);
		listView = (ListView) findViewById(R.id.common_listView);
		listView.setAdapter(adapter);

		// Stays hidden until the first reply fills both rows.
		listView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				setPhaseOPDataToMain(position);
			}
		});

		Intent intent = new Intent(req_phaseop_action);
		intent.setPackage(getPackageName());
		sendBroadcast(intent, LinkFragment.Broadcast_permission);// 发送广播

		IntentFilter intentFilter = new IntentFilter(
				LinkFragment.PhaseOP_action);
		// Only senders holding the permission reach this receiver; the registration is undone in
		// onDestroy.
		registerReceiver(broadcastReceiver, intentFilter, LinkFragment.Broadcast_permission, null);

		return_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initNames() {
		return_btn = (Button) findViewById(R.id.header_left_btn);
		title_set = (TextView) findViewById(R.id.common_title);
		title_set.setText("\u76f8\u5e8f\u4fdd\u62a4");

		// Only two rows exist; positions 0 and 1 are the keys used by onReceive, isValid and
		// setPhaseOPDataToMain.
		informationList = new ArrayList<Information>();
		informationList.add(0, new Information(
				"\u76f8\u5e8f\u4fdd\u62a4\u9009\u62e9", ""));
		informationList.add(1, new Information(
				"\u76f8\u5e8f\u4fdd\u62a4\u52a8\u4f5c\u9600\u503c", ""));
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Both extras are parsed with Long.parseLong, so each is expected as a whole-number
			// string.
			String str = intent.getExtras().getString("PhsSel");
			tempbreaker.setData.PhsSel = Long.parseLong(str);
			// 0 and 1 have their own labels; any other value, including 2, takes the third label.
			switch ((int) tempbreaker.setData.PhsSel) {
			case 0:
				informationList.set(0, new Information(
						"\u76f8\u5e8f\u4fdd\u62a4\u9009\u62e9", "\u5173\u95ed"));
				break;
			case 1:
				informationList.set(0, new Information(
						"\u76f8\u5e8f\u4fdd\u62a4\u9009\u62e9", "\u62a5\u8b66"));
				break;
			default:
				informationList.set(0, new Information(
						"\u76f8\u5e8f\u4fdd\u62a4\u9009\u62e9", "\u8df3\u95f8"));
				break;
			}

			str = intent.getExtras().getString("PhsActV");
			tempbreaker.setData.PhsActV = Long.parseLong(str);
			// Only 0 and 1 map to a phase order text. Any other code leaves row 1 as it was, which
			// after the first reply is still empty, even though the code is stored in tempbreaker.
			switch ((int) tempbreaker.setData.PhsActV) {
			case 0:
				informationList.set(1, new Information(
						"\u76f8\u5e8f\u4fdd\u62a4\u52a8\u4f5c\u9600\u503c", "1、2、3"));
				break;
			case 1:
				informationList.set(1, new Information(
						"\u76f8\u5e8f\u4fdd\u62a4\u52a8\u4f5c\u9600\u503c", "1、3、2"));
				break;
			default:
				break;
			}

			// The rows were replaced in the shared list, so the adapter must redraw before the
			// list is first shown.
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * Row 0 accepts 0, 1 or 2 and row 1 accepts 0 or 1; any other position returns false without a
	 * message. A failing value gets a plain short toast listing the allowed values. The
	 * single-choice dialogs send without calling it; only the text-input branch of
	 * setPhaseOPDataToMain checks with it.
	 */
	public boolean isValid(int position, long setdata) {
		boolean ret = false;
		switch (position) {
		case 0:
			if (setdata != 0 && setdata != 1 && setdata != 2) {
				ret = false;
				String str = "取值范围：" + 0 + "," + 1 + "," + 2;
				Toast.makeText(PhaseOP.this, str, Toast.LENGTH_SHORT).show();
			} else {
				ret = true;
			}
			break;
		case 1:
			if (setdata != 0 && setdata != 1) {
				ret = false;
				String str = "取值范围：" + 0 + "," + 1;
				Toast.makeText(PhaseOP.this, str, Toast.LENGTH_SHORT).show();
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
	 * Row 0 offers three choices and row 1 two. Each is preselected from tempbreaker and, on
	 * confirm, sent as the chosen index with the row's position. Any other position gets a numeric
	 * text field whose whole-number part is checked by isValid before sending.
	 */
	public void setPhaseOPDataToMain(final int position) {
		if (position == 0) {
			// The stored code is cast to an item index, so a stored 2 preselects the third item.
			SelectIndex = (int)tempbreaker.setData.PhsSel;
			final String[] items = { "0\uff1a\u5173\u95ed",
					"1\uff1a\u62a5\u8b66","2\uff1a\u8df3\u95f8" };
			AlertDialog.Builder builder = new AlertDialog.Builder(PhaseOP.this);
			builder.setTitle("\u76f8\u5e8f\u4fdd\u62a4\u9009\u62e9\uff1a");
			builder.setSingleChoiceItems(items, SelectIndex,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only records the choice; the broadcast is sent by the positive
							// button.
							SelectIndex = which;
						}
					});

			builder.setPositiveButton("\u786e\u5b9a",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialoginterface,
								int i) {
							Intent intent = new Intent(set_phaseop_action);
							intent.putExtra("pos", position);
							intent.putExtra("setdata", String.valueOf(SelectIndex));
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
		} else if (position == 1) {
			// The stored code is the item index: 0 selects the first order text and 1 the second.
			SelectIndex = (int)tempbreaker.setData.PhsActV;
			final String[] items = { "0：1、2、3","1：1、3、2"};
			AlertDialog.Builder builder = new AlertDialog.Builder(PhaseOP.this);
			builder.setTitle("\u76f8\u5e8f\u4fdd\u62a4\u52a8\u4f5c\u9600\u503c\u9009\u62e9\uff1a");
			builder.setSingleChoiceItems(items, SelectIndex,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only records the choice; nothing is sent on cancel.
							SelectIndex = which;
						}
					});

			builder.setPositiveButton("\u786e\u5b9a",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialoginterface,
								int i) {
							Intent intent = new Intent(set_phaseop_action);
							intent.putExtra("pos", position);
							intent.putExtra("setdata", String.valueOf(SelectIndex));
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
		} else{
		final EditText inputServer = new EditText(PhaseOP.this);
		inputServer.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);// 小数
		inputServer.setFocusable(true);
		AlertDialog.Builder builder = new AlertDialog.Builder(PhaseOP.this);
		builder.setTitle("\u8bf7\u8f93\u5165\uff1a");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setView(inputServer);
		builder.setPositiveButton("\u786e\u5b9a",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialoginterface, int i) {
						String inputName = inputServer.getText().toString();
						String intNumber;
						// Drops the fractional part, e.g. "1.9" becomes "1".
						if (inputName.indexOf(".") != -1) {
							intNumber = inputName.substring(0,
									inputName.indexOf("."));
						} else {
							intNumber = inputName;
						}

						// The raw text is tested here, not the truncated part, so only fully empty
						// input shows this message.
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
							// The string that is sent is the same truncated part that was checked.
							if (isValid(position,
									Long.valueOf(intNumber))) {
								Intent intent = new Intent(
										set_phaseop_action);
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
	}}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; without it the receiver would stay registered
		// after the activity is destroyed.
		unregisterReceiver(broadcastReceiver);
	}
}
