/*
 * Reads and edits the settings of six programmable outputs through broadcasts kept inside this
 * app. On creation it sends a request broadcast, keeps the list hidden and waits for a reply whose
 * extras carry each output's type, content and delay as strings. The receiver turns type and
 * content codes into display text, stores those codes in tempbreaker and then shows the list.
 * Tapping a row opens a choice dialog, a separate activity or a number dialog. Each confirmed
 * choice goes out as a broadcast with the row index and the new value as text. The shown rows
 * change only when another reply reaches the receiver, which stays registered until onDestroy.
 */
package com.calrolix.app.cskg.proData;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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

/**
 * Shows the six programmable outputs as a fixed 19-row list: row 0 is the master output, and
 * output k (1 to 6) uses row 3k-2 for its type, 3k-1 for its content and 3k for its delay. Output
 * 2, for example, uses rows 4, 5 and 6. The receiver, isValid and setSixProDataToMain all
 * address rows by these indices, so the layout must stay the same in all three.
 */
public class SixProData extends Activity {
	
	/**
	 * Action of the broadcast that onCreate sends once to ask for the current settings. It carries
	 * no extras and is limited to this package and to holders of
	 * LinkFragment.Broadcast_permission.
	 */
	public static final String req_spd_action		= "cskg.broadcast.req_spd_action";
	/**
	 * Action of every change request. Each one carries an int extra "pos" with the row index and a
	 * String extra "setdata" with the chosen or typed value, so the receiving side must read
	 * setdata as text.
	 */
	public static final String set_spd_action		= "cskg.broadcast.set_spd_action";
	
	Button		return_btn;
	TextView	title_set;
	/**
	 * Renders informationList. The receiver replaces elements in place with set, so the same list
	 * object must stay bound, and notifyDataSetChanged is what makes the new text appear.
	 */
	InformationAdapter	adapter;
	/**
	 * Always 19 entries once initNames runs. The receiver only calls set and never add or remove,
	 * so indices 0 to 18 stay valid for the life of the activity.
	 */
	private List<Information>	informationList;
	private ListView	listView = null;
	/**
	 * Holds the latest centred custom toast. Each range error or empty input builds a new one and
	 * overwrites this reference.
	 */
	private Toast 		toast;
	
	/**
	 * Choice shared by every single-choice dialog. Each dialog seeds it before showing, its item
	 * listener overwrites it on each tap, and its OK button reads it at click time. A value left
	 * behind by one dialog stays here until the next dialog seeds it again.
	 */
	int SelectIndex = 0;

	
	/**
	 * Keeps the type and content codes from the latest reply so the type dialogs can preselect the
	 * current choice. Delay values are shown in the list but not stored here.
	 */
	public Breaker tempbreaker = new Breaker();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
		// initNames must run before the adapter is built and before return_btn gets its listener,
		// because it creates informationList and binds the button; either would otherwise still be
		// null.
		initNames();
		
		// The adapter is given the list object itself, which is why the receiver's in-place edits
		// show up after notifyDataSetChanged.
		adapter = new InformationAdapter(SixProData.this,R.layout.read_listview_item,
				informationList);
		
		listView = (ListView)findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		// Hidden until the first reply arrives, so no row can be tapped while tempbreaker still
		// holds only its initial values and the rows still show empty text.
		listView.setVisibility(View.GONE);
		
		
		// The tapped row's position is passed unchanged, so the row numbers tested in
		// setSixProDataToMain and isValid must match the list built in initNames.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				setSixProDataToMain(position);
			}
		});
		
		// Asks for the current settings. setPackage keeps the broadcast inside this app, and the
		// permission argument limits receivers to those holding it.
		Intent intent = new Intent(req_spd_action);
		intent.setPackage(getPackageName());
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		
		// Replies arrive with LinkFragment.SixProData_action, which the receiver below handles.
		IntentFilter intentFilter = new IntentFilter(
				LinkFragment.SixProData_action);
		// Android 13 (API 33) and later take the RECEIVER_NOT_EXPORTED flag, so only this app can
		// deliver to the receiver. Older versions instead require the sender to hold the broadcast
		// permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(broadcastReceiver, intentFilter, LinkFragment.Broadcast_permission, null);
		}
		
		return_btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SixProData.this.finish();
			}
			
		});
	}
	
	/**
	 * Fills the list from a settings reply. For each output it reads three string extras in turn.
	 * The type and content strings are parsed to long, stored in tempbreaker.programmableData and
	 * mapped through a switch to display text. The delay string is shown unparsed with a seconds
	 * suffix. All six outputs are written before the adapter is notified, and row 0 is never
	 * touched here.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Long.parseLong throws NumberFormatException for a null or non-numeric string, so
			// each type and content key must be present as decimal text. The code is stored before
			// the switch, so tempbreaker is updated even when no case matches.
			String str = intent.getExtras().getString("ExtOutTy");
			tempbreaker.programmableData.ExtOutTy = Long.parseLong(str);
			// The long is cast to int for the switch, and a code with no case leaves the row as it
			// was. For example, ExtOutTy "2" stores 2 and row 1 shows the time-delay contact text.
			// ExtOutTy "5" stores 5, but row 1 keeps its earlier text, which on the first reply is
			// empty.
			switch ((int)tempbreaker.programmableData.ExtOutTy) { 

			case 0:
				// Type codes 0, 1 and 2 map to non-latching contact, latching contact and
				// time-delay contact: the same three choices, in the same order, as the type
				// dialogs.
				informationList.set(1, new Information("扩展输出1类型","非闭锁触点"));
				break;

			case 1:
				informationList.set(1, new Information("扩展输出1类型","闭锁触点"));
				break;

			case 2:
				informationList.set(1, new Information("扩展输出1类型","时间延时触点"));
				break;
			}

			// Content codes 0 to 24 each have a fixed label, with 0 meaning nothing selected. The
			// same 25 labels repeat for all six outputs and differ only in the row index and the
			// output number in the title.
			str = intent.getExtras().getString("ExtOutCon");
			tempbreaker.programmableData.ExtOutCon = Long.parseLong(str);
			switch ((int)tempbreaker.programmableData.ExtOutCon) { 

				case 0:
					informationList.set(2, new Information("扩展输出1内容","未选择"));
					break;

				case 1:
					informationList.set(2, new Information("扩展输出1内容","过载预报警"));
					break;

				case 2:
					informationList.set(2, new Information("扩展输出1内容","长延时脱扣报警"));
					break;

				case 3:
					informationList.set(2, new Information("扩展输出1内容","短延时脱扣报警"));
					break;

				case 4:
					informationList.set(2, new Information("扩展输出1内容","瞬时脱扣报警"));
					break;

				case 5:
					informationList.set(2, new Information("扩展输出1内容","接地/漏电脱扣报警"));
					break;
					
				case 6:
					informationList.set(2, new Information("扩展输出1内容","电流不平衡动作报警"));
					break;
					
				case 7:
					informationList.set(2, new Information("扩展输出1内容","断相动作报警"));
					break;
					
				case 8:
					informationList.set(2, new Information("扩展输出1内容","A相最大需用电流动作报警"));
					break;
					
				case 9:
					informationList.set(2, new Information("扩展输出1内容","B相最大需用电流动作报警"));
					break;
					
				case 10:
					informationList.set(2, new Information("扩展输出1内容","C相最大需用电流动作报警"));
					break;
					
				case 11:
					informationList.set(2, new Information("扩展输出1内容","N相最大需用电流动作报警"));
					break;

				case 12:
					informationList.set(2, new Information("扩展输出1内容","按电流卸载1"));
					break;

				case 13:
					informationList.set(2, new Information("扩展输出1内容","按电流卸载2"));
					break;

				case 14:
					informationList.set(2, new Information("扩展输出1内容","低电压动作报警"));
					break;

				case 15:
					informationList.set(2, new Information("扩展输出1内容","过电压动作报警"));
					break;

				case 16:
					informationList.set(2, new Information("扩展输出1内容","电压不平衡动作报警"));
					break;
					
				case 17:
					informationList.set(2, new Information("扩展输出1内容","逆功率动作报警"));
					break;
					
				case 18:
					informationList.set(2, new Information("扩展输出1内容","欠频保护报警"));
					break;

				case 19:
					informationList.set(2, new Information("扩展输出1内容","过频保护报警"));
					break;

				case 20:
					informationList.set(2, new Information("扩展输出1内容","相序保护动作报警"));
					break;

				case 21:
					informationList.set(2, new Information("扩展输出1内容","控制器超温报警"));
					break;

				case 22:
					informationList.set(2, new Information("扩展输出1内容","控制器内部报警"));
					break;

				case 23:
					informationList.set(2, new Information("扩展输出1内容","内部附件故障报警"));
					break;

				case 24:
					informationList.set(2, new Information("扩展输出1内容","方向性电流动作报警"));
					break;
			}

			// The delay is neither parsed nor range-checked, only concatenated: "30" shows as
			// "30秒" on row 3.
			str = intent.getExtras().getString("ExtOutDt");
			informationList.set(3, new Information("扩展输出1延时时间",str+"秒"));
			
			// Output 2 repeats the same three steps with keys prefixed Tw. Each later output uses
			// its own prefix (Th, Fo, Fi, Si) and the next three rows.
			str = intent.getExtras().getString("TwExtOutTy");
			tempbreaker.programmableData.TwExtOutTy = Long.parseLong(str);
			switch ((int)tempbreaker.programmableData.TwExtOutTy) { 

			case 0:
				informationList.set(4, new Information("扩展输出2类型","非闭锁触点"));
				break;

			case 1:
				informationList.set(4, new Information("扩展输出2类型","闭锁触点"));
				break;

			case 2:
				informationList.set(4, new Information("扩展输出2类型","时间延时触点"));
				break;
			}

			str = intent.getExtras().getString("TwExtOutCon");
			tempbreaker.programmableData.TwExtOutCon = Long.parseLong(str);
			switch ((int)tempbreaker.programmableData.TwExtOutCon) { 

				case 0:
					informationList.set(5, new Information("扩展输出2内容","未选择"));
					break;

				case 1:
					informationList.set(5, new Information("扩展输出2内容","过载预报警"));
					break;

				case 2:
					informationList.set(5, new Information("扩展输出2内容","长延时脱扣报警"));
					break;

				case 3:
					informationList.set(5, new Information("扩展输出2内容","短延时脱扣报警"));
					break;

				case 4:
					informationList.set(5, new Information("扩展输出2内容","瞬时脱扣报警"));
					break;

				case 5:
					informationList.set(5, new Information("扩展输出2内容","接地/漏电脱扣报警"));
					break;
					
				case 6:
					informationList.set(5, new Information("扩展输出2内容","电流不平衡动作报警"));
					break;
					
				case 7:
					informationList.set(5, new Information("扩展输出2内容","断相动作报警"));
					break;
					
				case 8:
					informationList.set(5, new Information("扩展输出2内容","A相最大需用电流动作报警"));
					break;
					
				case 9:
					informationList.set(5, new Information("扩展输出2内容","B相最大需用电流动作报警"));
					break;
					
				case 10:
					informationList.set(5, new Information("扩展输出2内容","C相最大需用电流动作报警"));
					break;
					
				case 11:
					informationList.set(5, new Information("扩展输出2内容","N相最大需用电流动作报警"));
					break;

				case 12:
					informationList.set(5, new Information("扩展输出2内容","按电流卸载1"));
					break;

				case 13:
					informationList.set(5, new Information("扩展输出2内容","按电流卸载2"));
					break;

				case 14:
					informationList.set(5, new Information("扩展输出2内容","低电压动作报警"));
					break;

				case 15:
					informationList.set(5, new Information("扩展输出2内容","过电压动作报警"));
					break;

				case 16:
					informationList.set(5, new Information("扩展输出2内容","电压不平衡动作报警"));
					break;
					
				case 17:
					informationList.set(5, new Information("扩展输出2内容","逆功率动作报警"));
					break;
					
				case 18:
					informationList.set(5, new Information("扩展输出2内容","欠频保护报警"));
					break;

				case 19:
					informationList.set(5, new Information("扩展输出2内容","过频保护报警"));
					break;

				case 20:
					informationList.set(5, new Information("扩展输出2内容","相序保护动作报警"));
					break;

				case 21:
					informationList.set(5, new Information("扩展输出2内容","控制器超温报警"));
					break;

				case 22:
					informationList.set(5, new Information("扩展输出2内容","控制器内部报警"));
					break;

				case 23:
					informationList.set(5, new Information("扩展输出2内容","内部附件故障报警"));
					break;

				case 24:
					informationList.set(5, new Information("扩展输出2内容","方向性电流动作报警"));
					break;
			}
			
			str = intent.getExtras().getString("TwExtOutDt");
			informationList.set(6, new Information("扩展输出2延时时间",str+"秒"));
			
			// Type codes outside 0 to 2 are stored here too, and the output 3 type dialog then
			// preselects whatever value was stored.
			str = intent.getExtras().getString("ThExtOutTy");
			tempbreaker.programmableData.ThExtOutTy = Long.parseLong(str);
			switch ((int)tempbreaker.programmableData.ThExtOutTy) { 

			case 0:
				informationList.set(7, new Information("扩展输出3类型","非闭锁触点"));
				break;

			case 1:
				informationList.set(7, new Information("扩展输出3类型","闭锁触点"));
				break;

			case 2:
				informationList.set(7, new Information("扩展输出3类型","时间延时触点"));
				break;
			}

			str = intent.getExtras().getString("ThExtOutCon");
			tempbreaker.programmableData.ThExtOutCon = Long.parseLong(str);
			switch ((int)tempbreaker.programmableData.ThExtOutCon) { 

				case 0:
					informationList.set(8, new Information("扩展输出3内容","未选择"));
					break;

				case 1:
					informationList.set(8, new Information("扩展输出3内容","过载预报警"));
					break;

				case 2:
					informationList.set(8, new Information("扩展输出3内容","长延时脱扣报警"));
					break;

				case 3:
					informationList.set(8, new Information("扩展输出3内容","短延时脱扣报警"));
					break;

				case 4:
					informationList.set(8, new Information("扩展输出3内容","瞬时脱扣报警"));
					break;

				case 5:
					informationList.set(8, new Information("扩展输出3内容","接地/漏电脱扣报警"));
					break;
					
				case 6:
					informationList.set(8, new Information("扩展输出3内容","电流不平衡动作报警"));
					break;
					
				case 7:
					informationList.set(8, new Information("扩展输出3内容","断相动作报警"));
					break;
					
				case 8:
					informationList.set(8, new Information("扩展输出3内容","A相最大需用电流动作报警"));
					break;
					
				case 9:
					informationList.set(8, new Information("扩展输出3内容","B相最大需用电流动作报警"));
					break;
					
				case 10:
					informationList.set(8, new Information("扩展输出3内容","C相最大需用电流动作报警"));
					break;
					
				case 11:
					informationList.set(8, new Information("扩展输出3内容","N相最大需用电流动作报警"));
					break;

				case 12:
					informationList.set(8, new Information("扩展输出3内容","按电流卸载1"));
					break;

				case 13:
					informationList.set(8, new Information("扩展输出3内容","按电流卸载2"));
					break;

				case 14:
					informationList.set(8, new Information("扩展输出3内容","低电压动作报警"));
					break;

				case 15:
					informationList.set(8, new Information("扩展输出3内容","过电压动作报警"));
					break;

				case 16:
					informationList.set(8, new Information("扩展输出3内容","电压不平衡动作报警"));
					break;
					
				case 17:
					informationList.set(8, new Information("扩展输出3内容","逆功率动作报警"));
					break;
					
				case 18:
					informationList.set(8, new Information("扩展输出3内容","欠频保护报警"));
					break;

				case 19:
					informationList.set(8, new Information("扩展输出3内容","过频保护报警"));
					break;

				case 20:
					informationList.set(8, new Information("扩展输出3内容","相序保护动作报警"));
					break;

				case 21:
					informationList.set(8, new Information("扩展输出3内容","控制器超温报警"));
					break;

				case 22:
					informationList.set(8, new Information("扩展输出3内容","控制器内部报警"));
					break;

				case 23:
					informationList.set(8, new Information("扩展输出3内容","内部附件故障报警"));
					break;

				case 24:
					informationList.set(8, new Information("扩展输出3内容","方向性电流动作报警"));
					break;
			}
			
			str = intent.getExtras().getString("ThExtOutDt");
			informationList.set(9, new Information("扩展输出3延时时间",str+"秒"));
			
			// Each content switch relies on the same 25-entry table. Adding a content code means
			// adding a case to all six switches.
			str = intent.getExtras().getString("FoExtOutTy");
			tempbreaker.programmableData.FoExtOutTy = Long.parseLong(str);
			switch ((int)tempbreaker.programmableData.FoExtOutTy) { 

			case 0:
				informationList.set(10, new Information("扩展输出4类型","非闭锁触点"));
				break;

			case 1:
				informationList.set(10, new Information("扩展输出4类型","闭锁触点"));
				break;

			case 2:
				informationList.set(10, new Information("扩展输出4类型","时间延时触点"));
				break;
			}

			str = intent.getExtras().getString("FoExtOutCon");
			tempbreaker.programmableData.FoExtOutCon = Long.parseLong(str);
			switch ((int)tempbreaker.programmableData.FoExtOutCon) { 

				case 0:
					informationList.set(11, new Information("扩展输出4内容","未选择"));
					break;

				case 1:
					informationList.set(11, new Information("扩展输出4内容","过载预报警"));
					break;

				case 2:
					informationList.set(11, new Information("扩展输出4内容","长延时脱扣报警"));
					break;

				case 3:
					informationList.set(11, new Information("扩展输出4内容","短延时脱扣报警"));
					break;

				case 4:
					informationList.set(11, new Information("扩展输出4内容","瞬时脱扣报警"));
					break;

				case 5:
					informationList.set(11, new Information("扩展输出4内容","接地/漏电脱扣报警"));
					break;
					
				case 6:
					informationList.set(11, new Information("扩展输出4内容","电流不平衡动作报警"));
					break;
					
				case 7:
					informationList.set(11, new Information("扩展输出4内容","断相动作报警"));
					break;
					
				case 8:
					informationList.set(11, new Information("扩展输出4内容","A相最大需用电流动作报警"));
					break;
					
				case 9:
					informationList.set(11, new Information("扩展输出4内容","B相最大需用电流动作报警"));
					break;
					
				case 10:
					informationList.set(11, new Information("扩展输出4内容","C相最大需用电流动作报警"));
					break;
					
				case 11:
					informationList.set(11, new Information("扩展输出4内容","N相最大需用电流动作报警"));
					break;

				case 12:
					informationList.set(11, new Information("扩展输出4内容","按电流卸载1"));
					break;

				case 13:
					informationList.set(11, new Information("扩展输出4内容","按电流卸载2"));
					break;

				case 14:
					informationList.set(11, new Information("扩展输出4内容","低电压动作报警"));
					break;

				case 15:
					informationList.set(11, new Information("扩展输出4内容","过电压动作报警"));
					break;

				case 16:
					informationList.set(11, new Information("扩展输出4内容","电压不平衡动作报警"));
					break;
					
				case 17:
					informationList.set(11, new Information("扩展输出4内容","逆功率动作报警"));
					break;
					
				case 18:
					informationList.set(11, new Information("扩展输出4内容","欠频保护报警"));
					break;

				case 19:
					informationList.set(11, new Information("扩展输出4内容","过频保护报警"));
					break;

				case 20:
					informationList.set(11, new Information("扩展输出4内容","相序保护动作报警"));
					break;

				case 21:
					informationList.set(11, new Information("扩展输出4内容","控制器超温报警"));
					break;

				case 22:
					informationList.set(11, new Information("扩展输出4内容","控制器内部报警"));
					break;

				case 23:
					informationList.set(11, new Information("扩展输出4内容","内部附件故障报警"));
					break;

				case 24:
					informationList.set(11, new Information("扩展输出4内容","方向性电流动作报警"));
					break;
			}
			
			str = intent.getExtras().getString("FoExtOutDt");
			informationList.set(12, new Information("扩展输出4延时时间",str+"秒"));
			
			// The stored FiExtOutTy is what the output 5 type dialog reads to preselect its item,
			// so a later reply also changes which item that dialog starts on.
			str = intent.getExtras().getString("FiExtOutTy");
			tempbreaker.programmableData.FiExtOutTy = Long.parseLong(str);
			switch ((int)tempbreaker.programmableData.FiExtOutTy) { 

			case 0:
				informationList.set(13, new Information("扩展输出5类型","非闭锁触点"));
				break;

			case 1:
				informationList.set(13, new Information("扩展输出5类型","闭锁触点"));
				break;

			case 2:
				informationList.set(13, new Information("扩展输出5类型","时间延时触点"));
				break;
			}

			str = intent.getExtras().getString("FiExtOutCon");
			tempbreaker.programmableData.FiExtOutCon = Long.parseLong(str);
			switch ((int)tempbreaker.programmableData.FiExtOutCon) { 

				case 0:
					informationList.set(14, new Information("扩展输出5内容","未选择"));
					break;

				case 1:
					informationList.set(14, new Information("扩展输出5内容","过载预报警"));
					break;

				case 2:
					informationList.set(14, new Information("扩展输出5内容","长延时脱扣报警"));
					break;

				case 3:
					informationList.set(14, new Information("扩展输出5内容","短延时脱扣报警"));
					break;

				case 4:
					informationList.set(14, new Information("扩展输出5内容","瞬时脱扣报警"));
					break;

				case 5:
					informationList.set(14, new Information("扩展输出5内容","接地/漏电脱扣报警"));
					break;
					
				case 6:
					informationList.set(14, new Information("扩展输出5内容","电流不平衡动作报警"));
					break;
					
				case 7:
					informationList.set(14, new Information("扩展输出5内容","断相动作报警"));
					break;
					
				case 8:
					informationList.set(14, new Information("扩展输出5内容","A相最大需用电流动作报警"));
					break;
					
				case 9:
					informationList.set(14, new Information("扩展输出5内容","B相最大需用电流动作报警"));
					break;
					
				case 10:
					informationList.set(14, new Information("扩展输出5内容","C相最大需用电流动作报警"));
					break;
					
				case 11:
					informationList.set(14, new Information("扩展输出5内容","N相最大需用电流动作报警"));
					break;

				case 12:
					informationList.set(14, new Information("扩展输出5内容","按电流卸载1"));
					break;

				case 13:
					informationList.set(14, new Information("扩展输出5内容","按电流卸载2"));
					break;

				case 14:
					informationList.set(14, new Information("扩展输出5内容","低电压动作报警"));
					break;

				case 15:
					informationList.set(14, new Information("扩展输出5内容","过电压动作报警"));
					break;

				case 16:
					informationList.set(14, new Information("扩展输出5内容","电压不平衡动作报警"));
					break;
					
				case 17:
					informationList.set(14, new Information("扩展输出5内容","逆功率动作报警"));
					break;
					
				case 18:
					informationList.set(14, new Information("扩展输出5内容","欠频保护报警"));
					break;

				case 19:
					informationList.set(14, new Information("扩展输出5内容","过频保护报警"));
					break;

				case 20:
					informationList.set(14, new Information("扩展输出5内容","相序保护动作报警"));
					break;

				case 21:
					informationList.set(14, new Information("扩展输出5内容","控制器超温报警"));
					break;

				case 22:
					informationList.set(14, new Information("扩展输出5内容","控制器内部报警"));
					break;

				case 23:
					informationList.set(14, new Information("扩展输出5内容","内部附件故障报警"));
					break;

				case 24:
					informationList.set(14, new Information("扩展输出5内容","方向性电流动作报警"));
					break;
			}
			
			str = intent.getExtras().getString("FiExtOutDt");
			informationList.set(15, new Information("扩展输出5延时时间",str+"秒"));
			
			// Output 6 is the last block. Its delay on row 18 is the final list write before the
			// adapter is notified.
			str = intent.getExtras().getString("SiExtOutTy");
			tempbreaker.programmableData.SiExtOutTy = Long.parseLong(str);
			switch ((int)tempbreaker.programmableData.SiExtOutTy) { 

			case 0:
				informationList.set(16, new Information("扩展输出6类型","非闭锁触点"));
				break;

			case 1:
				informationList.set(16, new Information("扩展输出6类型","闭锁触点"));
				break;

			case 2:
				informationList.set(16, new Information("扩展输出6类型","时间延时触点"));
				break;
			}

			str = intent.getExtras().getString("SiExtOutCon");
			tempbreaker.programmableData.SiExtOutCon = Long.parseLong(str);
			switch ((int)tempbreaker.programmableData.SiExtOutCon) { 

				case 0:
					informationList.set(17, new Information("扩展输出6内容","未选择"));
					break;

				case 1:
					informationList.set(17, new Information("扩展输出6内容","过载预报警"));
					break;

				case 2:
					informationList.set(17, new Information("扩展输出6内容","长延时脱扣报警"));
					break;

				case 3:
					informationList.set(17, new Information("扩展输出6内容","短延时脱扣报警"));
					break;

				case 4:
					informationList.set(17, new Information("扩展输出6内容","瞬时脱扣报警"));
					break;

				case 5:
					informationList.set(17, new Information("扩展输出6内容","接地/漏电脱扣报警"));
					break;
					
				case 6:
					informationList.set(17, new Information("扩展输出6内容","电流不平衡动作报警"));
					break;
					
				case 7:
					informationList.set(17, new Information("扩展输出6内容","断相动作报警"));
					break;
					
				case 8:
					informationList.set(17, new Information("扩展输出6内容","A相最大需用电流动作报警"));
					break;
					
				case 9:
					informationList.set(17, new Information("扩展输出6内容","B相最大需用电流动作报警"));
					break;
					
				case 10:
					informationList.set(17, new Information("扩展输出6内容","C相最大需用电流动作报警"));
					break;
					
				case 11:
					informationList.set(17, new Information("扩展输出6内容","N相最大需用电流动作报警"));
					break;

				case 12:
					informationList.set(17, new Information("扩展输出6内容","按电流卸载1"));
					break;

				case 13:
					informationList.set(17, new Information("扩展输出6内容","按电流卸载2"));
					break;

				case 14:
					informationList.set(17, new Information("扩展输出6内容","低电压动作报警"));
					break;

				case 15:
					informationList.set(17, new Information("扩展输出6内容","过电压动作报警"));
					break;

				case 16:
					informationList.set(17, new Information("扩展输出6内容","电压不平衡动作报警"));
					break;
					
				case 17:
					informationList.set(17, new Information("扩展输出6内容","逆功率动作报警"));
					break;
					
				case 18:
					informationList.set(17, new Information("扩展输出6内容","欠频保护报警"));
					break;

				case 19:
					informationList.set(17, new Information("扩展输出6内容","过频保护报警"));
					break;

				case 20:
					informationList.set(17, new Information("扩展输出6内容","相序保护动作报警"));
					break;

				case 21:
					informationList.set(17, new Information("扩展输出6内容","控制器超温报警"));
					break;

				case 22:
					informationList.set(17, new Information("扩展输出6内容","控制器内部报警"));
					break;

				case 23:
					informationList.set(17, new Information("扩展输出6内容","内部附件故障报警"));
					break;

				case 24:
					informationList.set(17, new Information("扩展输出6内容","方向性电流动作报警"));
					break;
			}
			
			str = intent.getExtras().getString("SiExtOutDt");
			informationList.set(18, new Information("扩展输出6延时时间",str+"秒"));
			
			// A single refresh after all 18 rows are written, so the list redraws once per reply
			// with every row updated.
			adapter.notifyDataSetChanged();
			// Revealed only now. Later replies run the same code and leave the list visible.
			listView.setVisibility(View.VISIBLE);

		}

	};
	
	/**
	 * Binds the header views and builds the fixed 19-row list with titles and empty values. The
	 * receiver later replaces rows 1 to 18 by index, while row 0 keeps its empty value.
	 */
	private void initNames() {
		
		return_btn = (Button)findViewById(R.id.header_left_btn);
		title_set   = (TextView)findViewById(R.id.common_title);
		title_set.setText("6路可编程");
		
		// Entries are added at explicit indices in ascending order, which is the same as
		// appending. The indices spell out the layout that the receiver and the editing methods
		// depend on.
		informationList = new ArrayList<Information>();
		informationList.add(0, new Information("6路可编程输出", ""));
		informationList.add(1, new Information("扩展输出1类型", ""));
		informationList.add(2, new Information("扩展输出1内容", ""));
		informationList.add(3, new Information("扩展输出1延时时间", ""));
		informationList.add(4, new Information("扩展输出2类型", ""));
		informationList.add(5, new Information("扩展输出2内容", ""));
		informationList.add(6, new Information("扩展输出2延时时间", ""));
		informationList.add(7, new Information("扩展输出3类型", ""));
		informationList.add(8, new Information("扩展输出3内容", ""));
		informationList.add(9, new Information("扩展输出3延时时间", ""));
		informationList.add(10, new Information("扩展输出4类型", ""));
		informationList.add(11, new Information("扩展输出4内容", ""));
		informationList.add(12, new Information("扩展输出4延时时间", ""));
		informationList.add(13, new Information("扩展输出5类型", ""));
		informationList.add(14, new Information("扩展输出5内容", ""));
		informationList.add(15, new Information("扩展输出5延时时间", ""));
		informationList.add(16, new Information("扩展输出6类型", ""));
		informationList.add(17, new Information("扩展输出6内容", ""));
		informationList.add(18, new Information("扩展输出6延时时间", ""));
	}
	
	/**
	 * Checks a value typed for a row. Rows 1, 4, 7, 10, 13 and 16 (type) accept 0 to 2, delay rows
	 * accept 1 to 360, and row 0 accepts 0 or 1. An out-of-range value shows a hint and returns
	 * false. Content rows and unknown positions return false with no message. From
	 * setSixProDataToMain only the delay rows reach this method, because every other row is
	 * handled by its own branch.
	 */
	public boolean isValid(int position,long setdata){
		
		String str = "";
		boolean ret = false;
		
		switch (position) {
	
			// Row 0 takes only 0 or 1, matching the two items of the master dialog. For example, 2
			// shows the short hint and returns false.
			case 0:
				if(setdata != 0 && setdata != 1) {
					ret = false;
					str = "取值范围：0,1";
					Toast.makeText(SixProData.this, str, Toast.LENGTH_SHORT).show();
				}else {
					ret = true;
				}
				break;
			// Type rows accept exactly 0, 1 or 2, the same indices as the three type dialog items.
			// Failures use a standard short toast.
			case 1:
				if(setdata != 0 && setdata != 1 && setdata != 2) {
					ret = false;
					str = "取值范围：0,1,2";
					Toast.makeText(SixProData.this, str, Toast.LENGTH_SHORT).show();
				}else {
					ret = true;
				}
				break;
			case 2:
				break;
			// Delay rows accept whole numbers from 1 to 360 inclusive: 0 and 361 fail, while 1 and
			// 360 pass. Their failure hint is a custom centred toast instead of the standard one.
			case 3:
				if(setdata < 1 || setdata > 360) {
					ret = false;
					str = "取值范围：1-360";
					
					// Builds the toast from R.layout.toast_layout and writes the range text into
					// its TextViewInfo view. The new Toast replaces whatever the toast field held.
					View toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(this.getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}else {
					ret = true;
				}
				break;
			// Rows 4, 7, 10, 13 and 16 repeat the row 1 check. Rows 6, 9, 12, 15 and 18 repeat the
			// row 3 check, and content rows break with ret still false.
			case 4:

				if(setdata != 0 && setdata != 1 && setdata != 2) {
					ret = false;
					str = "取值范围：0,1,2";
					Toast.makeText(SixProData.this, str, Toast.LENGTH_SHORT).show();
				}else {
					ret = true;
				}
				break;
			case 5:
				break;
			case 6:
				if(setdata < 1 || setdata > 360) {
					ret = false;
					str = "取值范围：1-360";
					
					View toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(this.getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}else {
					ret = true;
				}
				break;
			case 7:
				if(setdata != 0 && setdata != 1 && setdata != 2) {
					ret = false;
					str = "取值范围：0,1,2";
					Toast.makeText(SixProData.this, str, Toast.LENGTH_SHORT).show();
				}else {
					ret = true;
				}
				break;
			case 8:
				break;
			case 9:
				if(setdata < 1 || setdata > 360) {
					ret = false;
					str = "取值范围：1-360";
					
					View toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(this.getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}else {
					ret = true;
				}
				break;
			case 10:
				if(setdata != 0 && setdata != 1 && setdata != 2) {
					ret = false;
					str = "取值范围：0,1,2";
					Toast.makeText(SixProData.this, str, Toast.LENGTH_SHORT).show();
				}else {
					ret = true;
				}
				break;
			case 11:
				break;
			case 12:
				if(setdata < 1 || setdata > 360) {
					ret = false;
					str = "取值范围：1-360";
					
					View toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(this.getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}else {
					ret = true;
				}
				break;
			case 13:
				if(setdata != 0 && setdata != 1 && setdata != 2) {
					ret = false;
					str = "取值范围：0,1,2";
					Toast.makeText(SixProData.this, str, Toast.LENGTH_SHORT).show();
				}else {
					ret = true;
				}
				break;
			case 14:
				break;
			case 15:
				if(setdata < 1 || setdata > 360) {
					ret = false;
					str = "取值范围：1-360";
					
					View toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(this.getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}else {
					ret = true;
				}
				break;
			case 16:
				if(setdata != 0 && setdata != 1 && setdata != 2) {
					ret = false;
					str = "取值范围：0,1,2";
					Toast.makeText(SixProData.this, str, Toast.LENGTH_SHORT).show();
				}else {
					ret = true;
				}
				break;
			case 17:
				break;
			case 18:
				if(setdata < 1 || setdata > 360) {
					ret = false;
					str = "取值范围：1-360";
					
					View toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
					toast = new Toast(this.getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText(str);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}else {
					ret = true;
				}
				break;
			// Positions outside 0 to 18 return false without any message.
			default:
				ret = false;
				break;
		  }
		
		return ret;
	}
	
	/**
	 * Opens the editor that fits the tapped row, chosen by position alone. Row 0 gets a two-item
	 * dialog, type rows a three-item dialog and content rows a separate activity. Every other
	 * position gets a number dialog, which within the 19-row list means the delay rows. Dialogs
	 * send their result as a set_spd_action broadcast, and nothing in the list changes locally.
	 */
	public void setSixProDataToMain(final int position) {
		
		if(position == 0) {
			
			// Each item's text starts with its own index, so the chosen index held in SelectIndex
			// is exactly the value that is sent.
			String [] items = new String[2];
			items[0] = "0：复位";
			items[1] = "1：动作";
			
			// No reply carries this output's state, so the choice starts at 0 as on the first open,
			// not at an index a type dialog left in SelectIndex.
			SelectIndex = 0;
			AlertDialog.Builder builder=new AlertDialog.Builder(this);  
			builder.setTitle("6路可编程输出：");
			// The listener only records the tapped index; nothing is sent until OK is pressed.
			builder.setSingleChoiceItems(items, SelectIndex,new DialogInterface.OnClickListener() {  
				
		        @Override  
		        public void onClick(DialogInterface dialog, int which) {  
		            SelectIndex = which;  
		        }  
		    });  
		    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
		        @Override  
		        public void onClick(DialogInterface dialog, int which) {  
		        	// Sends the row index and the selected index as a string, for example pos 0
		        	// and setdata "1" for the second item. This value is not passed through
		        	// isValid, since this dialog can only yield 0 or 1.
		        	Intent intent = new Intent(set_spd_action);
					intent.setPackage(getPackageName());
					intent.putExtra("pos", position);
					intent.putExtra("setdata", String.valueOf(SelectIndex));
					sendBroadcast(intent, LinkFragment.Broadcast_permission);
		        }  
		    });  
		    // Cancel sends nothing, and SelectIndex keeps the last tapped index until the next
		    // dialog seeds it again.
		    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
		        public void onClick(DialogInterface dialog, int which) {  
		        }  
		    });  
		    builder.create().show();
		
		}else if(position == 1) {
			

			// Preselects the type code from the last reply, cast from long to int and used as the
			// checked item index, so the dialog opens on the current setting.
			SelectIndex = (int)tempbreaker.programmableData.ExtOutTy;
			String [] items = new String[3];
			items[0] = "0:非闭锁触点";
			items[1] = "1:闭锁触点";
			items[2] = "2:时间延时触点";
			
			AlertDialog.Builder builder=new AlertDialog.Builder(this);  
			builder.setTitle("可编程输出1类型：");
			// Because the dialog is seeded from the stored code, pressing OK without tapping sends
			// the current code back unchanged.
			builder.setSingleChoiceItems(items, SelectIndex,new DialogInterface.OnClickListener() {  
		        @Override  
		        public void onClick(DialogInterface dialog, int which) {  
		            SelectIndex = which;  
		        }  
		    });  
		    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		        @Override  
		        public void onClick(DialogInterface dialog, int which) {  
		        	Intent intent = new Intent(set_spd_action);
					intent.setPackage(getPackageName());
					intent.putExtra("pos", position);
					// SelectIndex is read when OK is pressed, so it holds the last tapped item or,
					// if none was tapped, the preselected stored code.
					intent.putExtra("setdata", String.valueOf(SelectIndex));
					sendBroadcast(intent, LinkFragment.Broadcast_permission);
		        }  
		    });  
		    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
		        public void onClick(DialogInterface dialog, int which) {  
		        }  
		    });  
		    builder.create().show();
			
		}else if(position == 2){
			// Content rows are edited in their own activity, and this screen does not wait for a
			// result from it.
			Intent intent = new Intent(this, ExtOut1Con.class);
			startActivity(intent);
		}else if(position == 4) {
			

			// Same pattern for output 2, seeded from TwExtOutTy. The type branches differ only in
			// the stored field read and the number in the title.
			SelectIndex = (int)tempbreaker.programmableData.TwExtOutTy;
			String [] items = new String[3];
			items[0] = "0:非闭锁触点";
			items[1] = "1:闭锁触点";
			items[2] = "2:时间延时触点";
			
			AlertDialog.Builder builder=new AlertDialog.Builder(this);  
			builder.setTitle("可编程输出2类型：");
			builder.setSingleChoiceItems(items, SelectIndex,new DialogInterface.OnClickListener() {  
		        @Override  
		        public void onClick(DialogInterface dialog, int which) {  
		            SelectIndex = which;  
		        }  
		    });  
		    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
		        @Override  
		        public void onClick(DialogInterface dialog, int which) {  
		        	Intent intent = new Intent(set_spd_action);
					intent.setPackage(getPackageName());
					// position is final, so the click handler sends the row the dialog was opened
					// for, 4 in this branch.
					intent.putExtra("pos", position);
					intent.putExtra("setdata", String.valueOf(SelectIndex));
					sendBroadcast(intent, LinkFragment.Broadcast_permission);
		        }   
		    });  
		    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
		        public void onClick(DialogInterface dialog, int which) {  
		        }  
		    });  
		    builder.create().show();
			
		}else if(position == 5){
			Intent intent = new Intent(this, ExtOut2Con.class);
			startActivity(intent);
		}else if(position == 7) {
			

			SelectIndex = (int)tempbreaker.programmableData.ThExtOutTy;
			String [] items = new String[3];
			items[0] = "0:非闭锁触点";
			items[1] = "1:闭锁触点";
			items[2] = "2:时间延时触点";
			
			AlertDialog.Builder builder=new AlertDialog.Builder(this);  
			builder.setTitle("可编程输出3类型：");
			builder.setSingleChoiceItems(items, SelectIndex,new DialogInterface.OnClickListener() {  
		        @Override  
		        public void onClick(DialogInterface dialog, int which) {  
		            SelectIndex = which;  
		        }  
		    });  
		    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
		        @Override  
		        public void onClick(DialogInterface dialog, int which) {  
		        	Intent intent = new Intent(set_spd_action);
					intent.setPackage(getPackageName());
					intent.putExtra("pos", position);
					intent.putExtra("setdata", String.valueOf(SelectIndex));
					sendBroadcast(intent, LinkFragment.Broadcast_permission);
		        }  
		    });  
		    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
		        public void onClick(DialogInterface dialog, int which) {  
		        }  
		    });  
		    builder.create().show();
			
		}else if(position == 8){
			Intent intent = new Intent(this, ExtOut3Con.class);
			startActivity(intent);
		}else if(position == 10) {
			

			SelectIndex = (int)tempbreaker.programmableData.FoExtOutTy;
			String [] items = new String[3];
			items[0] = "0:非闭锁触点";
			items[1] = "1:闭锁触点";
			items[2] = "2:时间延时触点";
			
			AlertDialog.Builder builder=new AlertDialog.Builder(this);  
			builder.setTitle("可编程输出4类型：");
			builder.setSingleChoiceItems(items, SelectIndex,new DialogInterface.OnClickListener() {  
		        @Override  
		        public void onClick(DialogInterface dialog, int which) {  
		            SelectIndex = which;  
		        }  
		    });  
		    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
		        @Override  
		        public void onClick(DialogInterface dialog, int which) {  
		        	Intent intent = new Intent(set_spd_action);
					intent.setPackage(getPackageName());
					intent.putExtra("pos", position);
					intent.putExtra("setdata", String.valueOf(SelectIndex));
					sendBroadcast(intent, LinkFragment.Broadcast_permission);
		        }  
		    });  
		    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
		        public void onClick(DialogInterface dialog, int which) {  
		        }  
		    });  
		    builder.create().show();
			
		}else if(position == 11){
			Intent intent = new Intent(this, ExtOut4Con.class);
			startActivity(intent);
		}else if(position == 13) {
			

			SelectIndex = (int)tempbreaker.programmableData.FiExtOutTy;
			String [] items = new String[3];
			items[0] = "0:非闭锁触点";
			items[1] = "1:闭锁触点";
			items[2] = "2:时间延时触点";
			
			AlertDialog.Builder builder=new AlertDialog.Builder(this);  
			builder.setTitle("可编程输出5类型：");
			builder.setSingleChoiceItems(items, SelectIndex,new DialogInterface.OnClickListener() {  
		        @Override  
		        public void onClick(DialogInterface dialog, int which) {  
		            SelectIndex = which;  
		        }  
		    });  
		    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
		        @Override  
		        public void onClick(DialogInterface dialog, int which) {  
		        	Intent intent = new Intent(set_spd_action);
					intent.setPackage(getPackageName());
					intent.putExtra("pos", position);
					intent.putExtra("setdata", String.valueOf(SelectIndex));
					sendBroadcast(intent, LinkFragment.Broadcast_permission);
		        }  
		    });  
		    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
		        public void onClick(DialogInterface dialog, int which) {  
		        }  
		    });  
		    builder.create().show();
			
		}else if(position == 14){
			Intent intent = new Intent(this, ExtOut5Con.class);
			startActivity(intent);
		}else if(position == 16) {
			

			// Output 6 is the last type branch. Rows 3, 6, 9, 12, 15 and 18 match no branch and
			// reach the final else.
			SelectIndex = (int)tempbreaker.programmableData.SiExtOutTy;
			String [] items = new String[3];
			items[0] = "0:非闭锁触点";
			items[1] = "1:闭锁触点";
			items[2] = "2:时间延时触点";
			
			AlertDialog.Builder builder=new AlertDialog.Builder(this);  
			builder.setTitle("可编程输出6类型：");
			builder.setSingleChoiceItems(items, SelectIndex,new DialogInterface.OnClickListener() {  
		        @Override  
		        public void onClick(DialogInterface dialog, int which) {  
		            SelectIndex = which;  
		        }  
		    });  
		    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
		        @Override  
		        public void onClick(DialogInterface dialog, int which) {  
		        	Intent intent = new Intent(set_spd_action);
					intent.setPackage(getPackageName());
					intent.putExtra("pos", position);
					intent.putExtra("setdata", String.valueOf(SelectIndex));
					sendBroadcast(intent, LinkFragment.Broadcast_permission);
		        }  
		    });  
		    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
		        public void onClick(DialogInterface dialog, int which) {  
		        }  
		    });  
		    builder.create().show();
			
		}else if(position == 17){
			Intent intent = new Intent(this, ExtOut6Con.class);
			startActivity(intent);
		}else{
			// Delay rows get a free numeric field. The decimal flag lets a point be typed even
			// though only the whole-number part is used.
			final EditText inputServer = new EditText(this); 
			inputServer.setInputType( InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			
			inputServer.setFocusable(true);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请输入：").setIcon(android.R.drawable.ic_dialog_info).setView(inputServer).setPositiveButton(    
					"确定", new DialogInterface.OnClickListener() { 
						public void onClick(DialogInterface dialog, int which) {
							
							
							// Only the text before the first point is kept: "12.7" becomes "12",
							// and ".5" becomes an empty string, which takes the error branch
							// below.
							String inputName = inputServer.getText().toString();
							String intNumber = "";
							
							if(inputName.indexOf(".") != -1) {
								intNumber = inputName.substring(0, inputName.indexOf("."));
							}else {
								intNumber = inputName;
							}
							
							// Empty input, or input that starts with a point, shows a centred hint
							// asking for a correct parameter and sends nothing.
							if("".equals(intNumber)) {
								View toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
								toast = new Toast(SixProData.this.getApplicationContext());
								toast.setView(toastRoot);
								TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
								tv.setText("请输入正确参数");
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}else {
								// Too many digits overflow a long: -1 is out of range, so isValid refuses it
								long value;
								try {
									value = Long.valueOf(intNumber);
								} catch (NumberFormatException e) {
									value = -1;
								}
								// isValid receives the parsed number, but the broadcast carries
								// the trimmed text, so "007.9" passes as 7 and is sent as "007".
								if( isValid(position, value) ) {
									Intent intent = new Intent(set_spd_action);
									intent.setPackage(getPackageName());
									intent.putExtra("pos", position);
									intent.putExtra("setdata", intNumber);
									sendBroadcast(intent, LinkFragment.Broadcast_permission);
								}
							}
						}
					}).setNegativeButton("取消", null);
			
			builder.create().show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate. This call must stay paired with that
		// registration, because the receiver is registered on this activity's context and would
		// otherwise outlive it.
		unregisterReceiver(broadcastReceiver);
	}
	
}
