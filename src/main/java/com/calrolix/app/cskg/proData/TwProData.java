/*
 * Shows and edits the two programmable outputs of a breaker as a seven-row list, whose rows are
 * filled from a reply broadcast. On start it broadcasts a request and registers a receiver for
 * LinkFragment.TwProData_action. The receiver turns that reply into row texts, keeps the type and
 * content codes in tempbreaker, and only then shows the list. Tapping a row opens a single-choice
 * dialog, starts a separate screen, or asks for a number. A confirmed change is broadcast as
 * set_tpd_action with the row index and the new value as a string.
 */
package com.calrolix.app.cskg.proData;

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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

//可编程数据2
public class TwProData extends Activity {
	/**
	 * Holds a reference to informationList, so rows replaced in that list appear only after
	 * notifyDataSetChanged.
	 */
	InformationAdapter adapter;
	/**
	 * Holds the most recent centred range-warning toast; each rejected input builds a new Toast
	 * and overwrites this field.
	 */
	private Toast toast;
	private ListView listView = null;
	private List<Information> informationList;
	Button return_btn;
	TextView title_set;
	/**
	 * Shared by all three choice dialogs. It holds the checked item, and the confirm button sends
	 * its current value, so each dialog sets it before building itself.
	 */
	int SelectIndex=0;
	/**
	 * Caches the codes from the last reply; the type dialogs read ProOutTy and TwProOutTy from it
	 * to preselect their current choice.
	 */
	public Breaker tempbreaker=new Breaker();	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
		// Must run before the adapter is built and before the button listener below, because it
		// creates informationList and looks up return_btn.
		initNames();
		// 创建适配器
		adapter = new InformationAdapter(this, R.layout.read_listview_item,
				informationList);
		listView=(ListView)findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		// Stays hidden until the first reply has filled the rows, so no row can be tapped while
		// its text is still empty.
		listView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position matches the row index because the adapter shows informationList in
				// order.
				setTwProDataToMain(position);
			}
		});
		// This request carries no extras; the current values come back through the receiver
		// registered below.
		Intent intent=new Intent(req_tpd_action);
		intent.setPackage(getPackageName());
		// setPackage keeps the broadcast inside this app, and the permission argument delivers it
		// only to receivers that hold that permission.
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		IntentFilter filter = new IntentFilter(LinkFragment.TwProData_action);
        // Given a permission, registerReceiver accepts broadcasts only from senders that hold it;
        // onDestroy unregisters this same receiver.
        registerReceiver(broadcastReceiver,filter, LinkFragment.Broadcast_permission, null);
        
        return_btn.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void initNames() {
		
		return_btn=(Button)findViewById(R.id.header_left_btn);
		
		title_set=(TextView)findViewById(R.id.common_title);
		title_set.setText("2路可编程");
		
		// Row order matters: the receiver, isValid and setTwProDataToMain all address rows by
		// these indexes. Values start empty and are filled when the reply arrives.
		informationList=new ArrayList<Information>();
		informationList.add(0, new Information("2路可编程输出",""));
		informationList.add(1, new Information("可编程输出1类型",""));
		informationList.add(2, new Information("可编程输出1内容",""));
		informationList.add(3, new Information("可编程输出1延时时间",""));	
		informationList.add(4, new Information("可编程输出2类型",""));
		informationList.add(5, new Information("可编程输出2内容",""));
		informationList.add(6, new Information("可编程输出2延时时间",""));
		
	}

	/**
	 * 检测取值合法性
	 */
	public boolean isValid(int position,long setdata){
		// Returns true only when setdata lies in the row's allowed range; otherwise it shows a
		// toast with that range. Rows not listed in the switch (2, 5 or any other) keep false and
		// show nothing. This file calls it only for rows 3 and 6, where 1 and 360 pass and 0 or
		// 361 fail.
		boolean isValid=false;
		String msg="";
		switch(position){
			case 0:
				if(setdata==0 || setdata==1){
					isValid=true;
				}
				else{
				isValid=false;
				msg="取值范围：0,1";
				Toast.makeText(TwProData.this, msg, Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				if(setdata==0 || setdata==1 || setdata==2){
					isValid=true;
				}
				else{
				isValid=false;
				msg="取值范围：0,1,2";
				Toast.makeText(TwProData.this, msg, Toast.LENGTH_SHORT).show();
				}
				break;
			// The delay rows warn with the inflated custom layout, centred on screen, instead of a
			// plain short toast.
			case 3:
				if(setdata>=1&&setdata<=360){
		    		isValid=true;
		    	}
		    	else{
		    		isValid=false;
		    		msg="取值范围：1-360";
		    		View view=getLayoutInflater().inflate(R.layout.toast_layout, null);
		            toast=new Toast(getApplicationContext());
		            toast.setView(view);
		            TextView message=(TextView)view.findViewById(R.id.TextViewInfo);
		            message.setText(msg);
		            toast.setGravity(Gravity.CENTER, 0, 0);
		            toast.show();	
		    	}
				break;
			case 4:
				if(setdata==0 || setdata==1 || setdata==2){
					isValid=true;
				}
				else{
				isValid=false;
				msg="取值范围：0,1,2";
				Toast.makeText(TwProData.this, msg, Toast.LENGTH_SHORT).show();	
				}
				break;
			case 6:
				if(setdata>=1&&setdata<=360){
		    		isValid=true;
		    	}
		    	else{
		    		isValid=false;
		    		msg="取值范围：1-360";
		    		View view=getLayoutInflater().inflate(R.layout.toast_layout, null);
		            toast=new Toast(getApplicationContext());
		            toast.setView(view);
		            TextView message=(TextView)view.findViewById(R.id.TextViewInfo);
		            message.setText(msg);
		            toast.setGravity(Gravity.CENTER, 0, 0);
		            toast.show();	
		    	}
				break;
		}
		return isValid;
	}
	/**
	 * Chooses the editor by row: a single-choice dialog for rows 0, 1 and 4, another activity for
	 * rows 2 and 5, and a numeric input dialog for every other row, which in this list means rows
	 * 3 and 6. Only the confirm buttons broadcast; cancel sends nothing.
	 */
	public void setTwProDataToMain(final int position){
		if(position==0){
			// No reply carries this output's state, so the choice starts at 0 as on the first open,
			// not at an index a type dialog left in SelectIndex.
			SelectIndex=0;
			final String items[]={"0：复位","1：动作"};
			AlertDialog.Builder builder = new AlertDialog.Builder(TwProData.this);
			builder.setTitle("2路可编程输出：");
			builder.setSingleChoiceItems(items, SelectIndex, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// A tap only records the choice; nothing is sent until confirm, which reads
					// SelectIndex at that moment.
					SelectIndex=which;
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(set_tpd_action);
					intent.setPackage(getPackageName());
					intent.putExtra("pos", position);
					// The item index is sent as text, so choosing "1：动作" sends "1" with pos 0.
					intent.putExtra("setdata", String.valueOf(SelectIndex)); 
					sendBroadcast(intent, LinkFragment.Broadcast_permission);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.create().show();
		}else if(position==1){
			// Preselects the type from the last reply's code, narrowed from long to int; the item
			// indexes match the codes 0 to 2 that the receiver labels.
			SelectIndex=(int)tempbreaker.programmableData.ProOutTy;
			final String items[]={"0:非闭锁触点","1:闭锁触点","2:时间延时触点"};
			AlertDialog.Builder builder = new AlertDialog.Builder(TwProData.this);
			builder.setTitle("可编程输出1类型：");
			builder.setSingleChoiceItems(items, SelectIndex, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SelectIndex=which;
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(set_tpd_action);
					intent.setPackage(getPackageName());
					intent.putExtra("pos", position);
					// Sends only the index; tempbreaker is not updated here, so the preselection
					// changes after the next reply stores the new code.
					intent.putExtra("setdata", String.valueOf(SelectIndex)); 
					sendBroadcast(intent, LinkFragment.Broadcast_permission);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.create().show();
		}else if(position==2){
			// Row 2 is edited on its own screen; this activity sends nothing for it.
			startActivity(new Intent(TwProData.this,ProOut1Con.class));
		}else if(position==4){
			SelectIndex=(int)tempbreaker.programmableData.TwProOutTy;
			final String items[]={"0:非闭锁触点","1:闭锁触点","2:时间延时触点"};
			AlertDialog.Builder builder = new AlertDialog.Builder(TwProData.this);
			builder.setTitle("可编程输出2类型：");
			builder.setSingleChoiceItems(items, SelectIndex, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SelectIndex=which;
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(set_tpd_action);
					intent.setPackage(getPackageName());
					intent.putExtra("pos", position);
					intent.putExtra("setdata", String.valueOf(SelectIndex)); 
					sendBroadcast(intent, LinkFragment.Broadcast_permission);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.create().show();
		}else if(position==5){
			startActivity(new Intent(TwProData.this,ProOut2Con.class));
		}else{
			final EditText inputServer = new EditText(this);
			// The decimal flag lets a point be typed, but everything from the first point onward
			// is cut off below.
			inputServer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			inputServer.setFocusable(true);	
			AlertDialog.Builder builder = new AlertDialog.Builder(TwProData.this);  
			builder.setTitle("请输入：").setIcon(android.R.drawable.ic_dialog_info).setView(inputServer) .setPositiveButton("确定", new DialogInterface.OnClickListener() {

			    @Override
			    public void onClick(DialogInterface dialog, int which) {
					String inputName = inputServer.getText().toString();
					String intNumber=inputName;
					// Keeps only the text before the first point: "12.7" becomes "12", and "360.9"
					// becomes "360", which passes the 1–360 check.
					if(inputName.indexOf(".")!=-1){
						intNumber = inputName.substring(0,inputName.indexOf("."));
					}
					// 整数部分为空（如".5"）时同样视为无效输入
					if("".equals(intNumber)){
			    		View view=getLayoutInflater().inflate(R.layout.toast_layout, null);
			            toast=new Toast(getApplicationContext());
			            toast.setView(view);
			            TextView message=(TextView)view.findViewById(R.id.TextViewInfo);
			            message.setText("请输入正确参数");
			            toast.setGravity(Gravity.CENTER, 0, 0);
			            toast.show();
		    		}else{	    					    
					    // Too many digits overflow a long: -1 is out of range, so isValid refuses it
					    long value;
					    try {
					    	// The kept text holds only digits from the number keyboard, so it
					    	// parses as a long unless it is too long.
					    	value = Long.valueOf(intNumber);
					    } catch (NumberFormatException e) {
					    	value = -1;
					    }
					    // position here is always 3 or 6, because every other row is handled by
					    // the branches above.
					    if(isValid(position, value)){				
					    	Intent intent = new Intent(set_tpd_action);
					    	intent.setPackage(getPackageName());
					    	intent.putExtra("pos", position);
					    	// Sends the cut text as typed, not the parsed number, so "045" passes
					    	// as 45 but goes out as "045".
					    	intent.putExtra("setdata", intNumber); 
					    	sendBroadcast(intent, LinkFragment.Broadcast_permission);		 
					    }
		    		}			
				}
			}).setNegativeButton("取消", null).show(); 
		}
	}
	@Override
	protected void  onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so no reply is handled after the activity is
		// destroyed.
		unregisterReceiver(broadcastReceiver);   //取消注册广播接收器
	}
	/**
	 * Carries "pos" as an int row index and "setdata" as a string value.
	 */
	public static final String set_tpd_action="cskg.broadcast.set_tpd_action";
	/**
	 * Sent once from onCreate, without extras, to ask for the current values.
	 */
	public static final String req_tpd_action="cskg.broadcast.req_tpd_action";
	/**
     * 广播接收器，接收其他Activity传来的广播
     */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver(){		 
    	@Override
		public void onReceive(Context context, Intent intent) {
    		// Reads six string extras in a fixed order. The four code fields are parsed to long,
    		// stored in tempbreaker and mapped to labels, while the two delays are shown as
    		// received.
    		Bundle extras = intent.getExtras();
    		String value= extras.getString("ProOutTy");
    		tempbreaker.programmableData.ProOutTy=Long.parseLong(value);
    		// Only codes 0 to 2 have a label; any other code leaves row 1 with its earlier text,
    		// which is empty on the first reply.
    		switch((int)tempbreaker.programmableData.ProOutTy){
	    		case 0:
	    			informationList.set(1, new Information("可编程输出1类型", "非闭锁触点"));
					break;
	    		case 1:
					informationList.set(1, new Information("可编程输出1类型", "闭锁触点"));
					break;
	    		case 2:
	    			informationList.set(1, new Information("可编程输出1类型", "时间延时触点"));
					break;
    		}
    		value= extras.getString("ProOutCon");
    		tempbreaker.programmableData.ProOutCon=Long.parseLong(value);
    		// Codes 0 to 24 each map to a content label, for example 5 to the earth or leakage
    		// trip alarm; any other code leaves row 2 unchanged.
    		switch((int)tempbreaker.programmableData.ProOutCon){
	    		case 0:
	    			informationList.set(2, new Information("可编程输出1内容", "未选择"));
					break;
	    		case 1:
					informationList.set(2, new Information("可编程输出1内容", "过载预报警"));
					break;
	    		case 2:
	    			informationList.set(2, new Information("可编程输出1内容", "长延时脱扣报警"));
					break;
	    		case 3:
					informationList.set(2, new Information("可编程输出1内容", "短延时脱扣报警"));
					break;	
	    		case 4:
					informationList.set(2, new Information("可编程输出1内容", "瞬时脱扣报警"));
					break;	
				case 5:
					informationList.set(2, new Information("可编程输出1内容", "接地/漏电脱扣报警"));
					break;
				case 6:
					informationList.set(2, new Information("可编程输出1内容", "电流不平衡动作报警"));
					break;
	    		case 7:
					informationList.set(2, new Information("可编程输出1内容", "断相动作报警"));
					break;
	    		case 8:
					informationList.set(2, new Information("可编程输出1内容", "A相最大需用电流动作报警"));
					break;
	    		case 9:
					informationList.set(2, new Information("可编程输出1内容", "B相最大需用电流动作报警"));
					break;
	    		case 10:
					informationList.set(2, new Information("可编程输出1内容", "C相最大需用电流动作报警"));
					break;
	    		case 11:
					informationList.set(2, new Information("可编程输出1内容", "N相最大需用电流动作报警"));
					break;
	    		case 12:
					informationList.set(2, new Information("可编程输出1内容", "按电流卸载1"));
					break;
	    		case 13:
					informationList.set(2, new Information("可编程输出1内容", "按电流卸载2"));
					break;
				case 14:
					informationList.set(2, new Information("可编程输出1内容", "低电压动作报警"));
					break;
				case 15:
					informationList.set(2, new Information("可编程输出1内容", "过电压动作报警"));
					break;	
				case 16:
					informationList.set(2, new Information("可编程输出1内容", "电压不平衡动作报警"));
					break;	
				case 17:
					informationList.set(2, new Information("可编程输出1内容", "逆功率动作报警"));
					break;	
				case 18:
					informationList.set(2, new Information("可编程输出1内容", "欠频保护报警"));
					break;	
				case 19:
					informationList.set(2, new Information("可编程输出1内容", "过频保护报警"));
					break;	
				case 20:
					informationList.set(2, new Information("可编程输出1内容", "相序保护动作报警"));
					break;	
				case 21:
					informationList.set(2, new Information("可编程输出1内容", "控制器超温报警"));
					break;	
				case 22:
					informationList.set(2, new Information("可编程输出1内容", "控制器内部报警"));
					break;	
				case 23:
					informationList.set(2, new Information("可编程输出1内容", "内部附件故障报警"));
					break;	
				case 24:
					informationList.set(2, new Information("可编程输出1内容", "方向性电流动作报警"));
					break;				
    		}
    		value= extras.getString("ProOutConDt");
			// The delay text is not parsed or stored in tempbreaker; "30" is shown as "30秒".
			informationList.set(3,new Information("可编程输出1延时时间", value+"秒"));
    		value= extras.getString("TwProOutTy");
    		tempbreaker.programmableData.TwProOutTy=Long.parseLong(value);
    		// Same type mapping as row 1, applied to output 2 and row 4.
    		switch((int)tempbreaker.programmableData.TwProOutTy){
	    		case 0:
	    			informationList.set(4, new Information("可编程输出2类型", "非闭锁触点"));
					break;
	    		case 1:
					informationList.set(4, new Information("可编程输出2类型", "闭锁触点"));
					break;
	    		case 2:
	    			informationList.set(4, new Information("可编程输出2类型", "时间延时触点"));
					break;
    		}
    		value= extras.getString("TwProOutCon");
    		tempbreaker.programmableData.TwProOutCon=Long.parseLong(value);
    		// Same 0 to 24 content mapping as row 2, applied to output 2 and row 5.
    		switch((int)tempbreaker.programmableData.TwProOutCon){
	    		case 0:
	    			informationList.set(5, new Information("可编程输出2内容", "未选择"));
					break;
	    		case 1:
					informationList.set(5, new Information("可编程输出2内容", "过载预报警"));
					break;
	    		case 2:
	    			informationList.set(5, new Information("可编程输出2内容", "长延时脱扣报警"));
					break;
	    		case 3:
					informationList.set(5, new Information("可编程输出2内容", "短延时脱扣报警"));
					break;	
	    		case 4:
					informationList.set(5, new Information("可编程输出2内容", "瞬时脱扣报警"));
					break;	
				case 5:
					informationList.set(5, new Information("可编程输出2内容", "接地/漏电脱扣报警"));
					break;
				case 6:
					informationList.set(5, new Information("可编程输出2内容", "电流不平衡动作报警"));
					break;
	    		case 7:
					informationList.set(5, new Information("可编程输出2内容", "断相动作报警"));
					break;
	    		case 8:
					informationList.set(5, new Information("可编程输出2内容", "A相最大需用电流动作报警"));
					break;
	    		case 9:
					informationList.set(5, new Information("可编程输出2内容", "B相最大需用电流动作报警"));
					break;
	    		case 10:
					informationList.set(5, new Information("可编程输出2内容", "C相最大需用电流动作报警"));
					break;
	    		case 11:
					informationList.set(5, new Information("可编程输出2内容", "N相最大需用电流动作报警"));
					break;
	    		case 12:
					informationList.set(5, new Information("可编程输出2内容", "按电流卸载1"));
					break;
	    		case 13:
					informationList.set(5, new Information("可编程输出2内容", "按电流卸载2"));
					break;
				case 14:
					informationList.set(5, new Information("可编程输出2内容", "低电压动作报警"));
					break;
				case 15:
					informationList.set(5, new Information("可编程输出2内容", "过电压动作报警"));
					break;	
				case 16:
					informationList.set(5, new Information("可编程输出2内容", "电压不平衡动作报警"));
					break;	
				case 17:
					informationList.set(5, new Information("可编程输出2内容", "逆功率动作报警"));
					break;	
				case 18:
					informationList.set(5, new Information("可编程输出2内容", "欠频保护报警"));
					break;	
				case 19:
					informationList.set(5, new Information("可编程输出2内容", "过频保护报警"));
					break;	
				case 20:
					informationList.set(5, new Information("可编程输出2内容", "相序保护动作报警"));
					break;	
				case 21:
					informationList.set(5, new Information("可编程输出2内容", "控制器超温报警"));
					break;	
				case 22:
					informationList.set(5, new Information("可编程输出2内容", "控制器内部报警"));
					break;	
				case 23:
					informationList.set(5, new Information("可编程输出2内容", "内部附件故障报警"));
					break;	
				case 24:
					informationList.set(5, new Information("可编程输出2内容", "方向性电流动作报警"));
					break;				
    		}
    		value= extras.getString("TwProOutConDt");
			informationList.set(6,new Information("可编程输出2延时时间", value+"秒"));
			// Called once after every row has been replaced, so the list redraws with the full
			// reply before it becomes visible and tappable.
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
		}
    };
}
