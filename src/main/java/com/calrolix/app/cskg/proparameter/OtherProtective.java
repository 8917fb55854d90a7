/*
 * Shows a fixed list of fifteen labelled settings under the title 同期合闸, asks for their current
 * values by broadcast when created, and fills the rows when a reply broadcast arrives. Tapping a
 * row opens one of two dialogs. Rows 9–14 get a single-choice dialog that opens on the current
 * option. Rows 0–8 get a numeric entry dialog whose text is scaled to an integer and range-checked
 * by isValid. Each accepted value goes out as a package-restricted broadcast guarded by
 * LinkFragment's permission, carrying the row position and the value as a string. The list stays
 * hidden until the first reply; the receiver is registered in onCreate and unregistered in
 * onDestroy.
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
import android.view.LayoutInflater;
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

public class OtherProtective extends Activity {

	/**
	 * Action of the request broadcast, sent once from onCreate to ask for the current values of
	 * all rows.
	 */
	public static final String req_otherprotective_action = "cskg.broadcast.req_otherprotective_action";
	/**
	 * Action of the broadcast that carries one changed setting, with extras "pos" (row index 0–14)
	 * and "setdata" (the scaled integer or option index as a string).
	 */
	public static final String set_otherprotective_action = "cskg.broadcast.set_otherprotective_action";
	
	Button return_btn;
	TextView title_set;
	
	InformationAdapter adapter;
	private List<Information> informationList;
	private ListView listView = null;
	
	/**
	 * Holds the most recently built custom centered toast; each new message replaces it.
	 */
	private Toast toast;
	
	/**
	 * Selected option shared by every single-choice dialog: seeded with the current code when a
	 * dialog opens, updated on each tap and read when OK is pressed.
	 */
	int SelectIndex = 0;
	
	/**
	 * Keeps the last received codes for rows 9–14, so that the choice dialogs can preselect the
	 * option the device currently reports.
	 */
	public Breaker tempbreaker = new Breaker();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
		
		// initNames must run before the adapter is built, because it creates informationList and
		// finds return_btn, which is used further down.
		initNames();
		adapter = new InformationAdapter(OtherProtective.this, R.layout.read_listview_item, informationList);	
		listView = (ListView) findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		// Hidden until broadcastReceiver has filled every value, so empty rows are never shown.
		listView.setVisibility(View.GONE);
		
		// The tapped position is used directly as the row index, which matches the indexes set in
		// initNames.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
				setOtherProtectiveDataToMain(position);
				}
			});
		
		// The reply to this request is handled by broadcastReceiver, which is registered just
		// below for LinkFragment.OtherProtective_action.
		Intent intent=new Intent(req_otherprotective_action);
		intent.setPackage(getPackageName());
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		
		IntentFilter filter=new IntentFilter(LinkFragment.OtherProtective_action);
		registerReceiver(broadcastReceiver, filter, LinkFragment.Broadcast_permission, null);
				
		return_btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();//关闭当前activity
			}			
		});
	}
		
	/**
	 * Finds the header views and builds the fifteen rows with empty values. The index of each row
	 * is the position used by the receiver, by isValid and by setOtherProtectiveDataToMain, so all
	 * four must change together.
	 */
	private void initNames(){
		return_btn = (Button) findViewById(R.id.header_left_btn);
		title_set = (TextView) findViewById(R.id.common_title);
		
		title_set.setText("同期合闸");
		informationList = new ArrayList<Information>();

        informationList.add(0,new Information("互感器初级电压",""));
        informationList.add(1,new Information("有压定值Uy",""));
        informationList.add(2,new Information("有压定值Uwy",""));
        informationList.add(3,new Information("无压定值Uw",""));
        informationList.add(4,new Information("电压差ΔU",""));
        informationList.add(5,new Information("频率差Δf",""));
        informationList.add(6,new Information("相角差Δδ",""));
        informationList.add(7,new Information("合闸窗口时间td",""));
        informationList.add(8,new Information("电压稳定时间ts",""));
        informationList.add(9,new Information("无压合闸类型",""));
        informationList.add(10,new Information("有压合闸开关",""));
        informationList.add(11,new Information("无压合闸开关",""));
        informationList.add(12,new Information("无压允许",""));
        informationList.add(13,new Information("接线配置",""));
        informationList.add(14,new Information("合闸解锁",""));
    }
	
	/**
	 * Fills every row from the reply extras. Rows 0 and 4–8 show the raw string followed by a unit
	 * suffix. Rows 1–3 are parsed as floats and rounded to two decimals. Rows 9–14 are parsed as
	 * longs, stored in tempbreaker and mapped to option labels.
	 */
	BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String TPV = intent.getExtras().getString("TPV");
			informationList.set(0, new Information("互感器初级电压",TPV+"伏"));
			String PsvUy = intent.getExtras().getString("PsvUy");
			// Rounding to hundredths: "0.856" becomes 85.6, which rounds to 86, then 0.86, shown
			// as "0.86Un". Rows 2 and 3 use the same arithmetic.
			informationList.set(1, new Information("有压定值Uy",Math.round(Float.parseFloat(PsvUy)*100)/100.0f+"Un"));
			String PsvUwy = intent.getExtras().getString("PsvUwy");
			informationList.set(2, new Information("有压定值Uwy",Math.round(Float.parseFloat(PsvUwy)*100)/100.0f+"Un"));
			String NPsvUw = intent.getExtras().getString("NPsvUw");
			informationList.set(3, new Information("无压定值Uw",Math.round(Float.parseFloat(NPsvUw)*100)/100.0f+"Un"));
			String VD = intent.getExtras().getString("VD");
			informationList.set(4, new Information("电压差ΔU",VD+"Un"));
			String FD = intent.getExtras().getString("FD");
			informationList.set(5, new Information("频率差Δf",FD+"赫兹"));
			String Apd = intent.getExtras().getString("Apd");
			informationList.set(6, new Information("相角差Δδ",Apd+"度"));
			String ClowT = intent.getExtras().getString("ClowT");
			informationList.set(7, new Information("合闸窗口时间td",ClowT+"秒"));
			String VsT = intent.getExtras().getString("VsT");
			informationList.set(8, new Information("电压稳定时间ts",VsT+"秒"));
			
			String NvcTy = intent.getExtras().getString("NvcTy");
			// The stored code later becomes the preselected option when row 9 is tapped.
			tempbreaker.setData.NvcTy = Long.parseLong(NvcTy);
			// A code outside 0–2 leaves the row's previous text in place, even though tempbreaker
			// now holds the new code. The same holds for the two-option rows below with codes
			// other than 0 and 1.
			switch((int)tempbreaker.setData.NvcTy)
		    {
		   	case 0:
		   	{
		   		informationList.set(9, new Information("无压合闸类型","Us有压,Ug无压"));
				}break;
		   	case 1:
		   	{
		   		informationList.set(9, new Information("无压合闸类型","Ug有压,Us无压"));
		   		}break;
		   	case 2:
		   	{
		   		informationList.set(9, new Information("无压合闸类型","两侧都无压"));
		   		}break;
	    	default:
   			break;
		    }
			
			String PreS = intent.getExtras().getString("PreS");
			tempbreaker.setData.PreS = Long.parseLong(PreS);
			switch((int)tempbreaker.setData.PreS)
		    {
		   	case 0:
		   	{
		   		informationList.set(10, new Information("有压合闸开关","关闭"));
				}break;
		   	case 1:
		   	{
		   		informationList.set(10, new Information("有压合闸开关","开启"));
		   		}break;
	    	default:
   			break;
		    }
			
			String NvolS = intent.getExtras().getString("NvolS");
			tempbreaker.setData.NvolS = Long.parseLong(NvolS);
			switch((int)tempbreaker.setData.NvolS)
		    {
		   	case 0:
		   	{
		   		informationList.set(11, new Information("无压合闸开关","关闭"));
				}break;
		   	case 1:
		   	{
		   		informationList.set(11, new Information("无压合闸开关","开启"));
		   		}break;
	    	default:
   			break;
		    }
			
			String NpreA = intent.getExtras().getString("NpreA");
			tempbreaker.setData.NpreA = Long.parseLong(NpreA);
			switch((int)tempbreaker.setData.NpreA)
		    {
		   	case 0:
		   	{
		   		informationList.set(12, new Information("无压允许","禁止"));
				}break;
		   	case 1:
		   	{
		   		informationList.set(12, new Information("无压允许","允许"));
		   		}break;
	    	default:
   			break;
		    }
			
			String PowC = intent.getExtras().getString("PowC");
			tempbreaker.setData.PowC = Long.parseLong(PowC);
			switch((int)tempbreaker.setData.PowC)
		    {
		   	case 0:
		   	{
		   		informationList.set(13, new Information("接线配置","标准"));
				}break;
		   	case 1:
		   	{
		   		informationList.set(13, new Information("接线配置","反置"));
		   		}break;
	    	default:
   			break;
		    }
			
			String CloU = intent.getExtras().getString("CloU");
			tempbreaker.setData.CloU = Long.parseLong(CloU);
			switch((int)tempbreaker.setData.CloU)
		    {
		   	case 0:
		   	{
		   		informationList.set(14, new Information("合闸解锁","已解锁"));
				}break;
		   	case 1:
		   	{
		   		informationList.set(14, new Information("合闸解锁","闭锁"));
		   		}break;
	    	default:
   			break;
		    }
			
			// Only after all fifteen rows are set is the adapter refreshed and the list revealed.
			adapter.notifyDataSetChanged();   //通知数据适配器去刷新视图
			listView.setVisibility(View.VISIBLE);
		}
	};
	
	/**
	 * Checks a value that is already scaled to an integer against the range for its row. Each
	 * message shows the range in the units the user typed. For row 1, stored values 50–110
	 * correspond to entered values 0.50–1.10. Rows 0, 3 and 4 report failure with the custom
	 * centered toast, the other rows with a short standard toast. Positions outside 0–14 return
	 * false with no message.
	 */
	public boolean isValid(int position,long setdata){
		boolean ret = false;
		String str;
		switch(position){
		case 0:{
			// Row 0 is checked in whole units: an entry of "400.9" arrives here as 400 and passes.
			if((setdata>=100)&&(setdata<=690)){
				ret = true;
			}else{
				ret = false;
		    	str="取值范围：100-690";
		    	LayoutInflater inflater = getLayoutInflater();
		    	View toastRoot = inflater.inflate(R.layout.toast_layout, null);
		    	toast = new Toast(getApplicationContext());
	    		toast.setView(toastRoot);
		    	TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
		    	tv.setText(str);
		    	toast.setGravity(Gravity.CENTER, 0, 0);
		    	toast.show();
			}
			}break;
		case 1:{
			// An entry of 0.85 arrives here as 85; 1.2 arrives as 120 and is rejected.
			if((setdata>=50)&&(setdata<=110)){
				ret = true;
			}else{
				ret = false;
		    	str="取值范围：0.50-1.10";
		    	Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		    	}
			}break;
		case 2:{
			if((setdata>=50)&&(setdata<=110)){
				ret = true;
			}else{
				ret = false;
		    	str="取值范围：0.50-1.10";
		    	Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		    	}
			}break;
		case 3:{
			// Hundredths again: 0.05–0.20 entered becomes 5–20 here.
			if((setdata>=5)&&(setdata<=20)){
				ret = true;
			}else{
				ret = false;
		    	str="取值范围：0.05-0.20";
		    	LayoutInflater inflater = getLayoutInflater();
		    	View toastRoot = inflater.inflate(R.layout.toast_layout, null);
		    	toast = new Toast(getApplicationContext());
	    		toast.setView(toastRoot);
		    	TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
		    	tv.setText(str);
		    	toast.setGravity(Gravity.CENTER, 0, 0);
		    	toast.show();
			}
			}break;
		case 4:{
			if((setdata>=2)&&(setdata<=12)){
				ret = true;
			}else{
				ret = false;
		    	str="取值范围：0.02-0.12";
		    	LayoutInflater inflater = getLayoutInflater();
		    	View toastRoot = inflater.inflate(R.layout.toast_layout, null);
		    	toast = new Toast(getApplicationContext());
	    		toast.setView(toastRoot);
		    	TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
		    	tv.setText(str);
		    	toast.setGravity(Gravity.CENTER, 0, 0);
		    	toast.show();
			}
			}break;
		case 5:{
			// Row 5 is scaled by ten with truncation, so 0.5 arrives as 5 and 1 arrives as 10.
			if((setdata>=1)&&(setdata<=10)){
				ret = true;
			}else{
				ret = false;
		    	str="取值范围：0.1-1";
		    	Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		    	}
			}break;
		case 6:{
			// Row 6 is in whole degrees, so the displayed range and the checked range coincide.
			if((setdata>=5)&&(setdata<=20)){
				ret = true;
			}else{
				ret = false;
		    	str="取值范围：5-20";
		    	Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		    	}
			}break;
		case 7:{
			// Tenths: 0.1–3.0 entered becomes 1–30 here.
			if((setdata>=1)&&(setdata<=30)){
				ret = true;
			}else{
				ret = false;
		    	str="取值范围：0.1-3.0";
		    	Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		    	}
			}break;
		case 8:{
			// Tenths: 0.1–30.0 entered becomes 1–300 here.
			if((setdata>=1)&&(setdata<=300)){
				ret = true;
			}else{
				ret = false;
		    	str="取值范围：0.1-30.0";
		    	Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		    	}
			}break;
		case 9:{
			// The coded rows accept only the option indexes that their choice dialogs list.
			if((setdata==0)||(setdata==1)||(setdata==2)){
				ret = true;
			}else{
				ret = false;
		    	str="取值范围：0,1,2";
		    	Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		    	}
			}break;
		case 10:{
			if((setdata==0)||(setdata==1)){
				ret = true;
			}else{
				ret = false;
		    	str="取值范围：0,1";
		    	Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		    	}
			}break;
		case 11:{
			if((setdata==0)||(setdata==1)){
				ret = true;
			}else{
				ret = false;
		    	str="取值范围：0,1";
		    	Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		    	}
			}break;
		case 12:{
			if((setdata==0)||(setdata==1)){
				ret = true;
			}else{
				ret = false;
		    	str="取值范围：0,1";
		    	Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		    	}
			}break;
		case 13:{
			if((setdata==0)||(setdata==1)){
				ret = true;
			}else{
				ret = false;
		    	str="取值范围：0,1";
		    	Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		    	}
			}break;
		case 14:{
			if((setdata==0)||(setdata==1)){
				ret = true;
			}else{
				ret = false;
		    	str="取值范围：0,1";
		    	Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		    	}
			}break;
		default:break;
		}
		return ret;
	}
	
	/**
	 * 设置相应位置的数据到main
	 * @param position
	 */
	public void setOtherProtectiveDataToMain(final int position) {
		// Rows 9–14 open a single-choice dialog, rows 0–8 open numeric entry, and any other
		// position does nothing. Row 9 builds its three-option dialog here in the same way
		// ShowAlertDialog builds the two-option ones.
		if(position==9)//无压合闸类型
		{
			SelectIndex = (int)tempbreaker.setData.NvcTy;
			// The order of the items must match the codes, because the index of the checked item
			// is sent as the value.
			final String[] items = { "0：Us有压,Ug无压","1：Ug有压,Us无压", "2：两侧都无压"};
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("无压合闸类型：");
			builder.setSingleChoiceItems(items, SelectIndex,new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SelectIndex = which;
				}
			});

			builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(set_otherprotective_action);
					intent.setPackage(getPackageName());
					intent.putExtra("pos",position);
					// Sends the chosen index, not its label. Cancel sends nothing, and the row
					// text only changes if a later reply broadcast reports the new code.
					intent.putExtra("setdata",String.valueOf(SelectIndex));
					sendBroadcast(intent, LinkFragment.Broadcast_permission);
				}
			});

			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});

			builder.create().show();
		}
		else if(position==10)//有压合闸开关
    	{
			ShowAlertDialog((int)tempbreaker.setData.PreS,"有压合闸开关：",new String[] { "0：关闭","1：开启"},position);
    	}
		else if(position==11)//无压合闸开关
    	{
			ShowAlertDialog((int)tempbreaker.setData.NvolS,"无压合闸开关：",new String[] { "0：关闭","1：开启"},position);
    	}
		else if(position==12)//无压允许
    	{
			ShowAlertDialog((int)tempbreaker.setData.NpreA,"无压允许：",new String[] { "0：禁止","1：允许"},position);
    	}
		else if(position==13)//接线配置
    	{
			ShowAlertDialog((int)tempbreaker.setData.PowC,"接线配置：",new String[] { "0：标准","1：反置"},position);
    	}
		else if(position==14)//合闸解锁
    	{
			ShowAlertDialog((int)tempbreaker.setData.CloU,"合闸解锁：",new String[] { "0：已解锁","1：闭锁"},position);
    	}
		else if(position >=0 && position<=8){
			// The input type offers digits and a decimal point but no sign, so values are entered
			// as typed decimals.
			final EditText inputServer = new EditText(this);
			inputServer.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			inputServer.setFocusable(true);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请输入：").setIcon(android.R.drawable.ic_dialog_info)
					.setView(inputServer)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {									
									String inputName = inputServer.getText().toString();									
									//如果出现空值，提示后返回不处理
									if("".equals(inputName)){
										LayoutInflater inflater = getLayoutInflater();
										View toastRoot = inflater.inflate(R.layout.toast_layout, null);
										toast = new Toast(getApplicationContext());
							    		toast.setView(toastRoot);
								    	TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
								    	tv.setText("请输入正确参数");
								    	toast.setGravity(Gravity.CENTER, 0, 0);
								    	toast.show();
								    	return;
									}
									String intNumber;
									long SetData;
									// Converts the decimal text to the integer units isValid
									// checks. Row 0 and row 6 are truncated to whole units. Rows
									// 1–4 are rounded to hundredths. Rows 5, 7 and 8 are truncated
									// to tenths.
									switch(position){
									case 0:
										
										// "." alone is no number: -1 is out of range, so isValid refuses it
										try {
											SetData = (long)(1.0f * Float.parseFloat(inputName));
										} catch (NumberFormatException e) {
											SetData = -1;
										}
										intNumber = String.valueOf(SetData);									
										break;
									case 1:
									case 2:
									case 3:
									case 4:
										try {
											// For example "1.1" gives 110.0, which rounds to 110;
											// "0.856" gives 85.6, which rounds to 86.
											SetData = Math.round(100.0f * Float.parseFloat(inputName));
										} catch (NumberFormatException e) {
											SetData = -1;
										}
										intNumber = String.valueOf(SetData);								    							                                                    
										break;
									case 5:
									case 7:
									case 8:
										
										try {
											// Truncated, not rounded: "2.55" gives 25.5, which
											// becomes 25, so digits after the first decimal are
											// dropped.
											SetData = (long)(10.0f * Float.parseFloat(inputName));
										} catch (NumberFormatException e) {
											SetData = -1;
										}
										intNumber = String.valueOf(SetData);									
										break;
									case 6:
										
										try {
											SetData = (long)(1.0f * Float.parseFloat(inputName));
										} catch (NumberFormatException e) {
											SetData = -1;
										}
										intNumber = String.valueOf(SetData);									
										break;
									default:
										int intIndex = inputName.indexOf(".");
										if(intIndex!=-1){
											intNumber = inputName.substring(0, inputName.indexOf("."));
										}
										else
											intNumber = inputName;
										break;		
									}																									
									
									// Text that fails to parse has already become -1, which is
									// below every range, so only values isValid accepts are
									// broadcast. The dialog closes in either case, and a rejected
									// value is reported only by the toast.
									if(isValid(position,Long.valueOf(intNumber))){
										Intent intent = new Intent(set_otherprotective_action);
										intent.setPackage(getPackageName());
										intent.putExtra("pos",position);
										intent.putExtra("setdata",intNumber);
										sendBroadcast(intent, LinkFragment.Broadcast_permission);
									}
								}
							}).setNegativeButton("取消", null);
			builder.create().show();
		}
	}
	
	/**
	 * Shared single-choice dialog for rows 10–14. It preselects data, records taps in SelectIndex
	 * and broadcasts the chosen index with the row position when OK is pressed. The order of
	 * strings must follow the codes, because index equals code. Cancel sends nothing.
	 */
	public void ShowAlertDialog(long data,String title,String[] strings,final int position)
	{
		// Resetting the shared index here means that any earlier dialog's choice is dropped.
		SelectIndex = (int)data;
		final String[] items = strings;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setSingleChoiceItems(items, SelectIndex,new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SelectIndex = which;
			}
		});

		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(set_otherprotective_action);
				intent.setPackage(getPackageName());
				intent.putExtra("pos",position);
				intent.putExtra("setdata",String.valueOf(SelectIndex));
				sendBroadcast(intent, LinkFragment.Broadcast_permission);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.create().show();
	}

	//Activity必须重构onDestory()方法，这样才能保证广播被复位销毁，不然在退出Activity后，广播事件仍然存在，切换Activity后，
	//重新订阅广播将会导致广播信息多次被处理，程序也将重复执行多次。
	@Override
	protected void onDestroy() {
		super.onDestroy();	
		// Pairs with the single registerReceiver call in onCreate.
		unregisterReceiver(broadcastReceiver);
	}
}
