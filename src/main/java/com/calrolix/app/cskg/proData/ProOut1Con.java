/*
 * Presents a list of 25 fixed options, an unselected entry then alarm and trip events, and
 * broadcasts the picked row under set_proOut1Con_action. onCreate sets the layout, has initNames
 * bind the header and populate the list, then attaches an InformationAdapter to the ListView.
 * Tapping a row sends its index and closes the screen. Closing through the header's left button
 * instead sets LinkFragment.twProDataReadFlag.
 */
package com.calrolix.app.cskg.proData;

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
import com.calrolix.app.fragment.LinkFragment;

import java.util.ArrayList;
import java.util.List;

public class ProOut1Con extends Activity {

	/**
	 * The position of each entry is the value broadcast for it, so reordering entries changes what
	 * receivers are told.
	 */
	private List<Information> informationList = new ArrayList<Information>();
	private ListView listView = null;
	
	/**
	 * Receivers listen for this action to learn which option was picked.
	 */
	public static final String set_proOut1Con_action = "cskg.broadcast.set_proOut1Con_action";
	
	Button return_btn;
	TextView title_set;
	
	InformationAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initNames calls findViewById against this content, so the order of these two steps
		// matters.
		setContentView(R.layout.common_listview_layout);
		
		//每个选择数据都加进去
		initNames();
		
		//设置选择数据的展现形式
		adapter = new InformationAdapter(this, R.layout.read_listview_item, informationList);
		listView  = (ListView) findViewById(R.id.common_listView);
		listView.setAdapter(adapter);  //设置listView适配器
		
		// return_btn comes from initNames above. This exit sets twProDataReadFlag, unlike the
		// 6-way pickers, which set the six-way flag.
		return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//告诉LinkFragment开放数据读取权限
				LinkFragment.twProDataReadFlag = true;
				//结束该界面
				ProOut1Con.this.finish();
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {		
				// 设置配置页面中的成员值
				setChoiceToMain(position);
				ProOut1Con.this.finish();
			}
		});
	}
	
	private void initNames() {
		return_btn = (Button)findViewById(R.id.header_left_btn);
		title_set = (TextView)findViewById(R.id.common_title);
		title_set.setText("设置选择");
		
		//每个选择数据都加进去
		informationList.add(0, new Information("未选择",""));
		// The index passed to each add equals the current size, so every call appends; a gap or
		// swap would throw IndexOutOfBoundsException.
		informationList.add(1, new Information("过载预报警",""));
		informationList.add(2, new Information("长延时脱扣报警",""));
		informationList.add(3, new Information("短延时脱扣报警",""));
		informationList.add(4, new Information("瞬时脱扣报警",""));
		
		informationList.add(5, new Information("接地/漏电脱扣报警",""));
		
		informationList.add(6, new Information("电流不平衡动作报警",""));
		informationList.add(7, new Information("断相动作报警",""));
		informationList.add(8, new Information("A相最大需用电流动作报警",""));
		informationList.add(9, new Information("B相最大需用电流动作报警",""));
		informationList.add(10, new Information("C相最大需用电流动作报警",""));
		informationList.add(11, new Information("N相最大需用电流动作报警",""));
		informationList.add(12, new Information("按电流卸载1",""));
		informationList.add(13, new Information("按电流卸载2",""));
		informationList.add(14, new Information("低电压动作报警",""));
		informationList.add(15, new Information("过电压动作报警",""));
		informationList.add(16, new Information("电压不平衡动作报警",""));
		informationList.add(17, new Information("逆功率动作报警",""));
		informationList.add(18, new Information("欠频保护报警",""));
		informationList.add(19, new Information("过频保护报警",""));
		informationList.add(20, new Information("相序保护动作报警",""));
		informationList.add(21, new Information("控制器超温报警",""));
		informationList.add(22, new Information("控制器内部报警",""));
		informationList.add(23, new Information("内部附件故障报警",""));
		informationList.add(24, new Information("方向性电流动作报警",""));
	}
	
	/**
	 * Accepts positions 0 through 24, one for each row added in initNames. Other values broadcast
	 * nothing, though the caller still finishes.
	 */
	private void setChoiceToMain(int position) {
		//设置选择数据范围
		if(position == 0 ||
				position == 1 ||
				position == 2 ||
				position == 3 ||
				position == 4 ||
				position == 5 ||
				position == 6 ||
				position == 7 ||
				position == 8 ||
				position == 9 ||
				position == 10 ||
				position == 11 ||
				position == 12 ||
				position == 13 ||
				position == 14 ||
				position == 15 ||
				position == 16 ||
				position == 17 ||
				position == 18 ||
				position == 19 ||
				position == 20 ||
				position == 21 ||
				position == 22 ||
				position == 23 ||
				position == 24) {
			//广播所选数据
			Intent sendIntent = new Intent(set_proOut1Con_action);
			// The extra "setdata" carries the index as a string, e.g. the last row gives "24".
			sendIntent.putExtra("setdata", String.valueOf(position));  
			// Only receivers granted LinkFragment.Broadcast_permission can receive this broadcast.
			ProOut1Con.this.sendBroadcast(sendIntent, LinkFragment.Broadcast_permission);
		}	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
