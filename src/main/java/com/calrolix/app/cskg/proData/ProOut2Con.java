/*
 * Shows a fixed list of 25 choices and reports the one the user taps to the main page by
 * broadcast. onCreate fills the list through initNames, binds it with InformationAdapter and wires
 * two exits. The header back button sets LinkFragment.twProDataReadFlag and closes. Tapping a row
 * passes its position to setChoiceToMain and closes without touching that flag. The value sent is
 * the row position, so the row order in initNames is the encoding that receivers see.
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

public class ProOut2Con extends Activity {
	
	/**
	 * Receivers of the chosen row must filter on this exact action string.
	 */
	public static final String set_proOut2Con_action="cskg.broadcast.set_proOut2Con_action";

	private List<Information> informationList = new ArrayList<Information>();
	private ListView listView = null;
	InformationAdapter adapter;
	Button return_btn;
	TextView title_set;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);

		//初始化组件
		initNames();
        
		//定义适配器、实例化listView
		adapter = new InformationAdapter(ProOut2Con.this, R.layout.read_listview_item, informationList);
		listView = (ListView) findViewById(R.id.common_listView);
		// The adapter wraps informationList, so the rows added in initNames are what the list
		// shows; initNames must therefore run before the adapter is created.
		listView.setAdapter(adapter);
		
		//给返回键添加点击事件后的处理
		return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only this exit sets the flag; finishing after a row tap leaves the flag as it
				// was.
				LinkFragment.twProDataReadFlag=true;
				
				ProOut2Con.this.finish();
			}
		});

		//给列表添加点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				//发广播给主页面刷新配置的控制字项
				setChoiceToMain(position);
				
				//退出此页面
				ProOut2Con.this.finish();
			}
		});
	}

	//初始化组件
	private void initNames() {

		return_btn = (Button) findViewById(R.id.header_left_btn);
		title_set = (TextView)findViewById(R.id.common_title);
		title_set.setText("设置选择");

		// Rows go in at explicit indices 0 to 24, and each index is the number broadcast when that
		// row is tapped: tapping 过电压动作报警 sends "15", and row 0 (未选择) sends "0".
		informationList.add(0, new Information("未选择",""));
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
	
	//发送广播给主页面
	private void  setChoiceToMain(int position) {
		// The condition accepts exactly positions 0 to 24, which matches the 25 rows, so a tap on
		// any listed row leads to a broadcast.
		if (position==0 || position==1 || position==2 || position==3 || position==4 || position==5
				|| position==6 || position==7 || position==8 || position==9 || position==10 || position==11
				|| position==12 || position==13 || position==14 || position==15 || position==16
				|| position==17 || position==18 || position==19 || position==20 || position==21
				|| position==22 || position==23 || position==24) {
			
			Intent intent_tw=new Intent(set_proOut2Con_action);
			// Delivery is limited to receivers in this package that hold
			// LinkFragment.Broadcast_permission.
			intent_tw.setPackage(getPackageName());
			// The position travels as a decimal string under "setdata", not as an int extra.
			intent_tw.putExtra("setdata", String.valueOf(position));
			sendBroadcast(intent_tw, LinkFragment.Broadcast_permission);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
