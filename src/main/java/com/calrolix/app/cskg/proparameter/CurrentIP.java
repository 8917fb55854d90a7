/*
 * Shows five current-imbalance protection settings of a breaker in a list and lets the user change
 * them through broadcasts. onCreate fills the list with blank values and hides it. It then asks
 * for the current values with req_cip_action and registers for the reply. The receiver fills all
 * five rows and shows the list. Tapping a row opens a dialog, and on confirm the row position and
 * new value are sent out with set_cip_action. tempbreaker keeps the last read IbnSel, which seeds
 * the choice dialog for row 0.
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

public class CurrentIP extends Activity{

	/**
	 * Row order is fixed: 0 mode selection, 1 action threshold, 2 action time, 3 return threshold,
	 * 4 return time; onReceive, isValid and the dialogs all address rows by these indices, so
	 * initNames must keep this order.
	 */
	private List<Information> informationList;
	InformationAdapter adapter;
	private ListView listView = null;
	//选择项
	int SelectIndex=0;
	
	Button return_btn;
	TextView title_set;
	
	/**
	 * Sent once in onCreate to ask for the current values; set_cip_action instead carries "pos"
	 * and "setdata" extras for a single change.
	 */
	public final static String req_cip_action="cskg.broadcast.req_cip_action";/*发送读取广播*/
	public final static String set_cip_action="cskg.broadcast.set_cip_action";/*发送设置广播*/
	/**
	 * Only setData.IbnSel is written here, so the selection dialog opens on the last value
	 * received.
	 */
	public Breaker tempbreaker=new Breaker();
	
	private Toast toast;
	
	/*获取单个广播数据*/
	BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// IbnSel arrives as a decimal string in the extras and is parsed to a long before it
			// is stored.
			String str=intent.getExtras().getString("IbnSel");
			tempbreaker.setData.IbnSel=Long.parseLong(str);
			// Mode text comes from the value cast to int: 0 shows off, 1 shows alarm, and any
			// other value shows trip, for example 2 or 7.
			switch((int)tempbreaker.setData.IbnSel){
			case 0:
				informationList.set(0,new Information("电流不平衡保护选择","关闭"));
				break;
			case 1:
				informationList.set(0,new Information("电流不平衡保护选择","报警"));
				break;
			default:
				informationList.set(0,new Information("电流不平衡保护选择","跳闸"));
				break;
			}
			
			/*读取所有数据*/
			str=intent.getExtras().getString("IbnActV");
			// The remaining values are shown as received, with only a percent or seconds unit
			// appended and no parsing.
			informationList.set(1,new Information("电流不平衡保护动作阀值",str+" %"));
			
			str=intent.getExtras().getString("IbnActT");
			informationList.set(2,new Information("电流不平衡保护动作时间",str+"秒"));
			
			str=intent.getExtras().getString("IbnRetV");
			informationList.set(3,new Information("电流不平衡保护返回阀值",str+" %"));
			
			str=intent.getExtras().getString("IbnRetT");
			informationList.set(4,new Information("电流不平衡保护返回时间",str+"秒"));
			// Needed because set() replaces items inside the list the adapter already holds, and
			// the view would not redraw otherwise.
			adapter.notifyDataSetChanged();
			
			/*更新读取界面*/
			listView.setVisibility(View.VISIBLE);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
		
		initNames();
		adapter=new InformationAdapter(CurrentIP.this, R.layout.read_listview_item, informationList);
		listView=(ListView) findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		// Kept hidden until the first reply arrives, so rows with blank values are never shown.
		listView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				setCurrentIPDataToMain(position);
			}
		});
		
		// setPackage keeps the request inside this app, and the permission argument limits
		// delivery to receivers that hold Broadcast_permission.
		Intent intent=new Intent(req_cip_action);
		intent.setPackage(getPackageName());
		sendBroadcast(intent, LinkFragment.Broadcast_permission);/*发送广播*/
		
		/*注册广播*/
		IntentFilter intentFilter=new IntentFilter(LinkFragment.CurrentIP_action);
		// Registered with the same permission, so only senders holding it reach onReceive; the
		// matching unregister is in onDestroy.
		registerReceiver(broadcastReceiver, intentFilter, LinkFragment.Broadcast_permission, null);
		
		// return_btn is only set after initNames has run, which happens earlier in this method.
		return_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Uses findViewById, so it must run after setContentView.
	 */
	private void initNames(){
		return_btn=(Button)findViewById(R.id.header_left_btn);
		title_set=(TextView)findViewById(R.id.common_title);
		title_set.setText("电流不平衡保护");
		
		informationList=new ArrayList<Information>();
		
		informationList.add(0,new Information("电流不平衡保护选择",""));
		
		informationList.add(1,new Information("电流不平衡保护动作阀值",""));
		informationList.add(2,new Information("电流不平衡保护动作时间",""));
		informationList.add(3,new Information("电流不平衡保护返回阀值",""));
		informationList.add(4,new Information("电流不平衡保护返回时间",""));
	}
	
	/**
	 * Checks a value against the range for its row and returns false on failure after showing the
	 * allowed range. Row 0 uses a plain toast and rows 1 to 4 use a centred custom toast. Unknown
	 * positions return false with no message. Example: pos 4 with 5 fails 10-360 and returns
	 * false.
	 */
	public boolean isValid(int pos,long setdata) {
		boolean ret=false;
		String str="";
		switch (pos) {
		case 0:
			if(setdata==0||setdata==1||setdata==2){
				ret=true;
			}else{
				str="取值范围：0,1,2";
				Toast.makeText(CurrentIP.this, str, Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
			if(setdata>=2&&setdata<=50){
				ret=true;
			}else{
				str="取值范围：2-50";
				View view=getLayoutInflater().inflate(R.layout.toast_layout, null);
				toast=new Toast(getApplicationContext());
				toast.setView(view);
				TextView textView=(TextView) view.findViewById(R.id.TextViewInfo);
				textView.setText(str);
				// 设置toast显示位置，参数：位置，x轴偏移，y轴偏移
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case 2:
			if(setdata>=1&&setdata<=40){
				ret=true;
			}else{
				str="取值范围：1-40";
				View view=getLayoutInflater().inflate(R.layout.toast_layout, null);
				toast=new Toast(getApplicationContext());
				toast.setView(view);
				TextView textView=(TextView) view.findViewById(R.id.TextViewInfo);
				textView.setText(str);
				// 设置toast显示位置，参数：位置，x轴偏移，y轴偏移
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case 3:
			if(setdata>=2&&setdata<=50){
				ret=true;
			}else{
				str="取值范围：2-50";
				View view=getLayoutInflater().inflate(R.layout.toast_layout, null);
				toast=new Toast(getApplicationContext());
				toast.setView(view);
				TextView textView=(TextView) view.findViewById(R.id.TextViewInfo);
				textView.setText(str);
				// 设置toast显示位置，参数：位置，x轴偏移，y轴偏移
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case 4:
			if(setdata>=10&&setdata<=360){
				ret=true;
			}else{
				str="取值范围：10-360";
				View view=getLayoutInflater().inflate(R.layout.toast_layout, null);
				toast=new Toast(getApplicationContext());
				toast.setView(view);
				TextView textView=(TextView) view.findViewById(R.id.TextViewInfo);
				textView.setText(str);
				// 设置toast显示位置，参数：位置，x轴偏移，y轴偏移
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		default:
			break;
		}
		return ret;
	}
	
	/*根据选项改变断路器状态*/
	public void setCurrentIPDataToMain(final int position){
		// Row 0 is a three-way choice, so it gets a radio list instead of free input.
		if(position==0){
			SelectIndex=(int) tempbreaker.setData.IbnSel;
			String[] items = new String[] { "0：关闭", "1：报警", "2：跳闸" };
			AlertDialog.Builder builder = new AlertDialog.Builder(CurrentIP.this);
			builder.setTitle("电流不平衡保护选择：");
			// 单选项的初始值为当前保护选择
			builder.setSingleChoiceItems(items, SelectIndex, new DialogInterface.OnClickListener() 
			{ 
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{ 
					// Only records the choice; nothing is sent until the positive button is
					// pressed.
					SelectIndex = which; 
				} 
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					Intent intent=new Intent(set_cip_action);
					intent.setPackage(getPackageName());
					intent.putExtra("pos", position);
					// The value is sent without isValid, because the three items can only yield 0,
					// 1 or 2.
					intent.putExtra("setdata",String.valueOf(SelectIndex));
					sendBroadcast(intent, LinkFragment.Broadcast_permission);/*发送广播*/
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() 
			{ 
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{ 
				} 
			});
			builder.create().show();
		}else{
			// Rows 1 to 4 take numeric text, which may contain a decimal point.
			final EditText inputServer = new EditText(CurrentIP.this);
			inputServer.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
			//设置pop框获得焦点
			inputServer.setFocusable(true);
			 	
			AlertDialog.Builder builder = new AlertDialog.Builder(CurrentIP.this);
			builder.setTitle("请输入：").setIcon(android.R.drawable.ic_dialog_info).setView(inputServer);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {			
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					String inputName = inputServer.getText().toString();
					// Only the integer part is kept: "12.7" becomes "12", while ".5" becomes ""
					// and is rejected below.
					String intNumber=inputName;
					/*切割小数点前的字符*/
					if(inputName.indexOf(".")!=-1)
					{
						intNumber=inputName.substring(0,inputName.indexOf("."));
					}
					
					if("".equals(inputName)||"".equals(intNumber)){
						String str="请输入正确参数";
						View view=getLayoutInflater().inflate(R.layout.toast_layout, null);
						toast=new Toast(getApplicationContext());
						toast.setView(view);
						TextView textView=(TextView) view.findViewById(R.id.TextViewInfo);
						textView.setText(str);
						//设置toast显示位置，参数：位置，x轴偏移，y轴偏移
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else{
						// Too many digits overflow a long: -1 is out of range, so isValid refuses it
						long value;
						try {
							value = Long.valueOf(intNumber);
						} catch (NumberFormatException e) {
							value = -1;
						}
						// position selects the range inside isValid; for example, "45" on row 2 is
						// outside 1-40, so nothing is sent.
						if(isValid(position,value)){
							Intent intent=new Intent(set_cip_action);
							intent.setPackage(getPackageName());
							intent.putExtra("pos", position);
							// The truncated text is sent, not the parsed long, so "12.7" is sent
							// as "12".
							intent.putExtra("setdata",intNumber);
							sendBroadcast(intent, LinkFragment.Broadcast_permission);/*发送广播*/
						}
					}
				}
			});
			// A null listener just dismisses the dialog without sending anything.
			builder.setNegativeButton("取消",null);
			builder.create().show();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate, so the receiver does not outlive the
		// activity.
		unregisterReceiver(broadcastReceiver);
	}
}
