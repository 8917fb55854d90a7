/*
 * Menu screen for the history section: a fixed list of eight rows, each opening its own history
 * activity when tapped. initNames builds the rows, and the click switch maps row positions to
 * target activities, so the two must stay in the same order. For certain ControlType codes of the
 * shared LinkFragment.breaker, the alarm-record row is refused with a custom toast. A single toast
 * reference is cancelled before a new toast is shown or the screen is closed.
 */
package com.calrolix.app.cskg.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Information;
import com.calrolix.app.fragment.LinkFragment;

import java.util.ArrayList;
import java.util.List;

//历史记录
public class History extends Activity {

	InformationAdapter adapter;
	private List<Information> informationList = new ArrayList<Information>();  //列表内容
	Button return_btn;
	TextView title_set;
	private ListView listView = null;
	private TextView tv;
	/**
	 * Holds the latest custom toast so it can be cancelled when another is shown or when the
	 * return button closes the screen.
	 */
	private Toast toast;
	private View toastRoot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.current_history);

		initNames();  //列表显示内容及表头控件

		adapter = new InformationAdapter(this, R.layout.information_item, informationList);

		listView = (ListView) findViewById(R.id.current_history_list_view);
		listView.setAdapter(adapter);

		return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling here keeps the "no such function" toast from staying on screen after
				// this activity finishes.
				if(toast != null){
					toast.cancel();
				}
				finish();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch(position){
					case 0:
						startActivity(new Intent(History.this, HistoryRecord.class));
						break;
					case 1:
						startActivity(new Intent(History.this, CurrentHistory.class));
						break;
					case 2:
						startActivity(new Intent(History.this, BrauchCurHis.class));
						break;
					case 3:
						startActivity(new Intent(History.this, VoltageHis.class));
						break;
					case 4:
						startActivity(new Intent(History.this, RstFreHis.class));
						break;
					case 5:
						startActivity(new Intent(History.this, ProtectEvent.class));
						break;
					case 6:
						// These are the same 13 ControlType codes as in HisDataRes; for them the
						// alarm record screen is not opened. Example: ControlType 1036 shows the
						// toast, while 1000 opens WarnRecord.
						String str = String.valueOf(LinkFragment.breaker.infoData.ControlType);
						if(str.equals("35") || str.equals("36") || str.equals("37")||
							str.equals("435") || str.equals("436") || str.equals("437")||
							str.equals("635")||str.equals("1035") || str.equals("1036") || str.equals("1037")
							||str.equals("1435") || str.equals("1436") || str.equals("1437"))
						{
							// A new toast view is inflated on each tap, and the previous toast is
							// cancelled first, so repeated taps do not queue several messages.
							toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
							if(toast != null){
								toast.cancel();
							}
							toast = new Toast(getApplicationContext());
							toast.setView(toastRoot);
							tv = (TextView)toastRoot.findViewById(R.id.TextViewInfo);
							tv.setText("该设备无此功能");
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
						else{
							startActivity(new Intent(History.this, WarnRecord.class));
						}
						break;
					case 7:
						// Index 7 is the eighth row added in initNames; adding or reordering rows
						// there shifts every case in this switch.
						startActivity(new Intent(History.this, HisDataRes.class));
						break;

					default:
						break;
				}
			}
		});

	}

	private void initNames() {
		return_btn = 	(Button) this.findViewById(R.id.header_left_btn);
		title_set = 	(TextView) this.findViewById(R.id.title_set);

		title_set.setText("历史记录");

		// Each row's value is ">"; positions 0 to 7 of this list are the cases handled in the
		// click switch.
		Information info1 = new Information("历史记录参数", ">");
		informationList.add(info1);

		Information info2 = new Information("电流历史", ">");
		informationList.add(info2);

		Information info3 = new Information("需用电流历史", ">");
		informationList.add(info3);

		Information info4 = new Information("电压历史", ">");
		informationList.add(info4);

		Information info5 = new Information("功率频率历史", ">");
		informationList.add(info5);

		Information info6 = new Information("保护事件", ">");
		informationList.add(info6);

		Information info7 = new Information("报警记录", ">");
		informationList.add(info7);

		Information info8 = new Information("历史数据复位", ">");
		informationList.add(info8);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
