/*
 * Shows the entry menu for programmable data as a two-row list. Tapping row 0 opens TwProData and
 * row 1 opens SixProData, while the header's left button closes the screen.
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

import java.util.ArrayList;
import java.util.List;

public class ProData extends Activity {

	/**
	 * Holds two entries, each with ">" as its second field; their order decides which screen each
	 * row opens.
	 */
	private List<Information> informationList = new ArrayList<Information>();
	private ListView listView = null;
	
	Button return_btn;
	TextView title_set;
	
	InformationAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initNames looks up header_left_btn and title_set in this layout, so it must be set
		// first.
		setContentView(R.layout.current_history);
		
		initNames();
		
		//设置选择数据的展现形式
		adapter = new InformationAdapter(this, R.layout.information_item, informationList);
		listView = (ListView)findViewById(R.id.current_history_list_view);
		listView.setAdapter(adapter);  //设置listView适配器	
		
		return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//结束该界面
				ProData.this.finish();
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
				// Positions other than 0 and 1 match no case and do nothing. This screen is not
				// finished, so returning from either started screen lands back here.
				switch(position) {
				case 0: startActivity(new Intent(ProData.this, TwProData.class)); break;
				case 1: startActivity(new Intent(ProData.this, SixProData.class)); break;
				}
				
			}
		});
	}
	
	private void initNames() {
		return_btn = (Button)findViewById(R.id.header_left_btn);
		title_set = (TextView)findViewById(R.id.title_set);
		title_set.setText("可编程数据");
		
		//每个选择数据都加进去
		Information info = new Information("2路可编程", ">");
		informationList.add(info);
		
		Information info2 = new Information("6路可编程", ">");
		informationList.add(info2);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
