/*
 * Edits two groups of five current-unloading parameters, ten rows in all, by exchanging broadcasts
 * with the main page instead of keeping the values itself. onCreate builds placeholder rows, hides
 * the list, broadcasts req_cdp_action to ask for the current values and registers
 * broadcastReceiver for LinkFragment.CurrentDP_action. Each reply overwrites all ten rows, stores
 * the two on/off selectors in tempbreaker and reveals the list. Tapping a row opens a dialog in
 * setCurrentDPDataToMain: rows 0 and 5 choose 0 or 1, and the others take a number that isValid
 * checks by row. An accepted value goes out as a set_cdp_action broadcast, and the list changes
 * only when another CurrentDP_action reply arrives.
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

public class CurrentDP extends Activity {

	/**
	 * Sent once from onCreate to ask for the current values; the receiver listens for the answer
	 * on LinkFragment.CurrentDP_action.
	 */
	public static final String req_cdp_action="cskg.broadcast.req_cdp_action";
	/**
	 * Carries each edit as the extras "pos" (row index 0 to 9) and "setdata" (the value as a
	 * string).
	 */
	public static final String set_cdp_action="cskg.broadcast.set_cdp_action";

	private List<Information> informationList;
	private ListView listView=null;
	InformationAdapter adapter;
	Button return_btn;
	TextView title_set;
	private Toast toast;

	/**
	 * Both selector dialogs share this field. It is seeded from the stored selector, updated on
	 * each radio tap and read when OK is pressed, so a cancelled choice is simply reseeded by the
	 * next dialog.
	 */
	int SelectIndex = 0;//对话框选择时的参数当前值

	/**
	 * The receiver writes only setData.L1Sel and setData.L2Sel, and the dialogs for rows 0 and 5
	 * read them back to preselect an item.
	 */
	public Breaker tempbreaker = new Breaker();//临时breaker
	//根据广播接收触发信号，刷新临时breaker数据和列表值
	BroadcastReceiver broadcastReceiver=new BroadcastReceiver(){
		// Rows are replaced with set at fixed indices 0 to 9, so the order built in initNames must
		// be kept. Values are shown as received with a unit suffix appended: an "L1ActV" of "400"
		// shows as 400安.
		public void onReceive(Context context, Intent intent){
			String temp = intent.getExtras().getString("L1Sel");
			tempbreaker.setData.L1Sel=Long.parseLong(temp);
			// Only 0 shows 关闭; any other value, not just 1, shows 打开.
			switch((int)tempbreaker.setData.L1Sel){
				case 0:
					informationList.set(0,new Information("电流卸载1","关闭"));
					break;
				default:
					informationList.set(0,new Information("电流卸载1","打开"));
					break;
			}
			temp=intent.getExtras().getString("L1ActV");
			informationList.set(1,new Information("电流卸载1动作阀值",temp+"安"));
			temp=intent.getExtras().getString("L1ActT");
			informationList.set(2,new Information("电流卸载1动作时间",temp+"%t1"));
			temp=intent.getExtras().getString("L1RetV");
			informationList.set(3,new Information("电流卸载1返回阀值",temp+"安"));
			temp=intent.getExtras().getString("L1RetT");
			informationList.set(4,new Information("电流卸载1返回时间",temp+"秒"));
			temp = intent.getExtras().getString("L2Sel");
			tempbreaker.setData.L2Sel=Long.parseLong(temp);
			switch((int)tempbreaker.setData.L2Sel){
				case 0:
					informationList.set(5,new Information("电流卸载2","关闭"));
					break;
				default:
					informationList.set(5,new Information("电流卸载2","打开"));
					break;
			}
			temp=intent.getExtras().getString("L2ActV");
			informationList.set(6,new Information("电流卸载2动作阀值",temp+"安"));
			temp=intent.getExtras().getString("L2ActT");
			informationList.set(7,new Information("电流卸载2动作时间",temp+"%t1"));
			temp=intent.getExtras().getString("L2RetV");
			informationList.set(8,new Information("电流卸载2返回阀值",temp+"安"));
			temp=intent.getExtras().getString("L2RetT");
			informationList.set(9,new Information("电流卸载2返回时间",temp+"秒"));
			// The list becomes visible only at this point, which keeps the blank placeholder rows
			// hidden until the first reply.
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
		// initNames must run before the adapter is made, since it creates informationList and
		// finds return_btn, which is used further down.
		initNames();//初始化设置
		//设置适配器
		adapter=new InformationAdapter(CurrentDP.this,R.layout.read_listview_item,informationList);
		listView=(ListView)findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		//在未得到数据之间隐藏listView
		listView.setVisibility(View.GONE);//GONE隐藏，VISIBLE显示
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,long l) {
				//弹出对话框写入相关值
				setCurrentDPDataToMain(position);
			}
		});
		//接收广播，获取控制字数据
		Intent intent=new Intent(req_cdp_action);
		intent.setPackage(getPackageName());
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		IntentFilter the_filter=new IntentFilter(LinkFragment.CurrentDP_action);
		// Uses the same permission as the outgoing broadcasts, so only senders holding
		// LinkFragment.Broadcast_permission reach it; it stays registered until onDestroy.
		registerReceiver(broadcastReceiver,the_filter, LinkFragment.Broadcast_permission, null);

		//给返回键添加点击事件
		return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//退出此页面，不保存
				CurrentDP.this.finish();
			}
		});
	}

	//初始化设置
	private void initNames(){
		return_btn = (Button) findViewById(R.id.header_left_btn);
		title_set = (TextView)findViewById(R.id.common_title);
		title_set.setText("电流卸载保护");
		informationList=new ArrayList<Information>();
		informationList.add(0,new Information("电流卸载1",""));
		informationList.add(1,new Information("电流卸载1动作阀值",""));
		informationList.add(2,new Information("电流卸载1动作时间",""));
		informationList.add(3,new Information("电流卸载1返回阀值",""));
		informationList.add(4,new Information("电流卸载1返回时间",""));
		informationList.add(5,new Information("电流卸载2",""));
		informationList.add(6,new Information("电流卸载2动作阀值",""));
		informationList.add(7,new Information("电流卸载2动作时间",""));
		informationList.add(8,new Information("电流卸载2返回阀值",""));
		informationList.add(9,new Information("电流卸载2返回时间",""));
	}

	/**
	 * Returns whether fieldValue is allowed for the row at fieldIndex and shows a toast for any
	 * rejection. Rows 0 and 5 accept 0 or 1, rows 1–3 and 6–8 accept 0 to 65535, and rows 4 and 9
	 * accept 10 to 600. An index outside 0 to 9 returns false with no message, and the -1 produced
	 * for unparsable input fails every range.
	 */
	public boolean isValid(int fieldIndex,long fieldValue){
		boolean bRet=false;
		switch(fieldIndex) {
			case 0:
			//电流卸载1
			case 5:
				//电流卸载2
				if (fieldValue == 0 || fieldValue == 1) {
					bRet = true;
				} else {
					bRet = false;
					// This branch uses a plain toast, while the other ranges use the centred
					// custom toast layout.
					Toast.makeText(this, "取值范围：0,1", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
			//电流卸载1动作阀值
			case 6:
				//电流卸载2动作阀值
				if(fieldValue>=0&&fieldValue<=65535){
					bRet=true;
				}else{
					bRet=false;
					String strInput = "取值范围：0-65535";
					//获取对Toast进行自定义的视图
					View toastRoot = (getLayoutInflater()).inflate(R.layout.toast_layout, null);
					// Each rejection builds a new Toast into the toast field, replacing the
					// previous reference.
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView textToast = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
					textToast.setText(strInput);
					toast.setGravity(Gravity.CENTER, 0, 0);// 中间弹出
					toast.show();
				}
				break;
			case 2:
			//电流卸载1动作时间
			case 7:
				//电流卸载2动作时间
				if(fieldValue>=0&&fieldValue<=65535){
					bRet=true;
				}else{
					bRet=false;
					String strInput = "取值范围：0-65535";
					//获取对Toast进行自定义的视图
					View toastRoot = (getLayoutInflater()).inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView textToast = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
					textToast.setText(strInput);
					toast.setGravity(Gravity.CENTER, 0, 0);// 中间弹出
					toast.show();
				}
				break;
			case 3:
			//电流卸载1返回阀值
			case 8:
				//电流卸载2返回阀值
				if(fieldValue>=0&&fieldValue<=65535){
					bRet=true;
				}else{
					bRet=false;
					String strInput = "取值范围：0-65535";
					//获取对Toast进行自定义的视图
					View toastRoot = (getLayoutInflater()).inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView textToast = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
					textToast.setText(strInput);
					toast.setGravity(Gravity.CENTER, 0, 0);// 中间弹出
					toast.show();
				}
				break;
			case 4:
			//电流卸载1返回时间
			case 9:
				//电流卸载2返回时间
				if(fieldValue>=10&&fieldValue<=600){
					bRet=true;
				}else{
					bRet=false;
					String strInput = "取值范围：10-600";
					//获取对Toast进行自定义的视图
					View toastRoot = (getLayoutInflater()).inflate(R.layout.toast_layout, null);
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot);
					TextView textToast = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
					textToast.setText(strInput);
					toast.setGravity(Gravity.CENTER, 0, 0);// 中间弹出
					toast.show();
				}
				break;
		}
		return bRet;
	}

	//弹出对话框写入相关值
	public void setCurrentDPDataToMain(final int position) {
		// Rows 0 and 5 are on/off selectors and get a single-choice dialog; every other row gets
		// free numeric input.
		if (position==0) {
			//从0列表开始、当前控制字值开始、弹出对话框选项
			SelectIndex =(int) tempbreaker.setData.L1Sel;
			final String[] items = {"0：关闭","1：打开"};
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
			builder.setTitle("电流卸载1选择：");
			builder.setSingleChoiceItems(items, SelectIndex, new DialogInterface.OnClickListener() {
				//选择触发
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					//点击事件的处理
					SelectIndex = i;
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					Intent intent = new Intent(set_cdp_action);
					intent.setPackage(getPackageName());
					intent.putExtra("pos",position);
					// Sends SelectIndex as it stands when OK is pressed, which is the preselected
					// value if no item was tapped.
					intent.putExtra("setdata", String.valueOf(SelectIndex));
					//发广播给主Activity刷新配置的控制字项
					sendBroadcast(intent, LinkFragment.Broadcast_permission);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
				}
			});
			android.app.AlertDialog alertdialog = builder.create();
			alertdialog.show();
		}
		else if(position==5){
			// Same flow as row 0, but seeded from L2Sel and sent with position 5.
			SelectIndex =(int) tempbreaker.setData.L2Sel;
			final String[] items = {"0：关闭","1：打开"};
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
			builder.setTitle("电流卸载2选择：");
			builder.setSingleChoiceItems(items, SelectIndex, new DialogInterface.OnClickListener() {
				//选择触发
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					//点击事件的处理
					SelectIndex = i;
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					Intent intent = new Intent(set_cdp_action);
					intent.setPackage(getPackageName());
					intent.putExtra("pos",position);
					intent.putExtra("setdata", String.valueOf(SelectIndex));
					//发广播给主Activity刷新配置的控制字项
					sendBroadcast(intent, LinkFragment.Broadcast_permission);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
				}
			});
			android.app.AlertDialog alertdialog = builder.create();
			alertdialog.show();
		}
		//其他参数情况下，使用inputServer弹出对话框
		else{
			//开始设置相关值，弹出对话框
			final EditText inputServer = new EditText(this);
			//设置输入模式为数字key
			inputServer.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
			inputServer.setFocusable(true);
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
			builder.setTitle("请输入：").setIcon(
					android.R.drawable.ic_dialog_info).setView(
					inputServer);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					String inputName = inputServer.getText().toString();
					String intNumber=inputName;
					// Keeps only the text before the first point: "12.7" becomes "12", and ".5"
					// becomes an empty string that the next check rejects.
					if (inputName.indexOf(".")!=-1) {
						intNumber = inputName.substring(0, inputName.indexOf("."));
					}
					if ("".equals(inputName) || "".equals(intNumber)){
						//获取对Toast进行自定义的视图
						View toastRoot = (getLayoutInflater()).inflate(R.layout.toast_layout, null);
						toast = new Toast(getApplicationContext());
						toast.setView(toastRoot);
						TextView textToast = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
						textToast.setText("请输入正确参数");
						toast.setGravity(Gravity.CENTER, 0, 0);// 中间弹出
						toast.show();
					}else{
						// Too many digits overflow a long: -1 is out of range, so isValid refuses it
						long value;
						try {
							value = Long.valueOf(intNumber);
						} catch (NumberFormatException e) {
							value = -1;
						}
						// Validation uses the parsed number, but the raw digits are what gets
						// sent, so "007.9" is checked as 7 and broadcast as "007".
						if (isValid(position,value))/**数据有效*/{
							Intent intent = new Intent(set_cdp_action);
							intent.setPackage(getPackageName());
							intent.putExtra("pos",position);
							intent.putExtra("setdata", intNumber);
							//发广播给主Activity刷新配置的控制字项
							sendBroadcast(intent, LinkFragment.Broadcast_permission);
						}
					}
				}
			});
			builder.setNegativeButton("取消", null);
			builder.create().show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registerReceiver call in onCreate so that no replies reach this finished
		// activity.
		unregisterReceiver(broadcastReceiver);
	}

}
