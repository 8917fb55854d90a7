/*
 * Shows a two-row menu for the state screens on the shared current_history layout and opens a
 * detail screen when a row is tapped. The header's left button closes the menu. The row order set
 * in onCreate decides which screen each tap starts.
 */
package com.calrolix.app.cskg.state_data;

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
 * 状态数据菜单界面：内部附件状态、报警状态
 */
public class StateData extends Activity {

	/**
	 * Filled once in onCreate; being an instance field, each new StateData starts with an empty
	 * list.
	 */
	private List<Information> informationList = new ArrayList<Information>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.current_history);
		((TextView) findViewById(R.id.title_set)).setText("状态数据");
		// Position 0 must stay 内部附件状态 and position 1 报警状态, because the click handler below picks
		// the screen by position alone.
		informationList.add(new Information("内部附件状态", ">"));
		informationList.add(new Information("报警状态", ">"));
		ListView listView = (ListView) findViewById(R.id.current_history_list_view);
		listView.setAdapter(new InformationAdapter(this, R.layout.information_item, informationList));
		((Button) findViewById(R.id.header_left_btn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns to whichever screen started this menu.
				finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 opens IAState; every other position opens AStatus.
				startActivity(new Intent(StateData.this, position == 0 ? IAState.class : AStatus.class));
			}
		});
	}
}
