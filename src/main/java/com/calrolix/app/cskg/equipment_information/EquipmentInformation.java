/*
 * Shows a fixed two-row menu and opens a detail screen for the tapped row. onCreate calls
 * initNames first, which binds the header views and fills informationList. Only then does it build
 * the adapter over that list and wire the back button and row taps: row 0 starts ProductInfo and
 * row 1 starts InternalInfo.
 */
package com.calrolix.app.cskg.equipment_information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Information;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备信息综合显示界面
 *
 */
public class EquipmentInformation extends Activity {
	
	/**
	 * The adapter is handed this same list object, so its rows are exactly the two entries added
	 * in initNames.
	 */
	private List<Information> informationList = new ArrayList<Information>();
	private ListView listView = null;
	InformationAdapter adapter;
	Button return_btn;
	TextView title_set;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.current_history);
		
		// Must run before the click listener below, because return_btn is only assigned inside
		// initNames.
		this.initNames();
		
		adapter = new InformationAdapter(EquipmentInformation.this, R.layout.information_item, informationList);
		listView = (ListView) findViewById(R.id.current_history_list_view);
		listView.setAdapter(adapter);
		
		return_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EquipmentInformation.this.finish();
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions follow the insertion order in initNames; a tap on any other position
				// does nothing.
				switch (position) {
				case 0:
					startActivity(new Intent(EquipmentInformation.this, ProductInfo.class));
					break;

				case 1:
					startActivity(new Intent(EquipmentInformation.this, InternalInfo.class));
					break;
				}
			}
		});
	}

	/**
	 * 对控件实例化，并初始化listview中数据
	 */
	private void initNames() {
		return_btn = (Button) findViewById(R.id.header_left_btn);
		title_set = (TextView) findViewById(R.id.title_set);
		title_set.setText("设备信息");
		/*
		 * 以下两个list单元的内容
		 */
		Information info1 = new Information("产品信息", ">");
		informationList.add(info1);
		
		Information info2 = new Information("内部信息", ">");
		informationList.add(info2);
	}
	
	protected void onDestroy() {
		super.onDestroy();
		
	};
}
