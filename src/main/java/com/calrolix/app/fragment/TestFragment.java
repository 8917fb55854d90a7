/*
 * Fragment where the user picks a phase (five options) and a trip mode (two options) from popup
 * lists and enters a test current. Its buttons send in-package broadcasts to request, read or
 * clear a test. A receiver for LinkFragment.Test_action fills a four-row result list and refreshes
 * its adapter. Both popups share pullList, mAdapter and pw, so SpinnerAdapter shows whichever list
 * was built last. The receiver is registered while the view is built and unregistered in
 * onDestroy.
 */
package com.calrolix.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Information;

import java.util.ArrayList;
import java.util.List;

public class TestFragment extends Fragment{

	/**
	 * Sent by the start button with long extras "phase", "testFF" and "iValue".
	 */
	public static final String req_test_action = "cskg.broadcast.req_test_action";
	public static final String read_test_action = "cskg.broadcast.read_test_action"; //获取实验结果
	public static final String clear_test_action = "cskg.broadcast.clear_test_action"; //清空实验结果


	
	private Button startButton, readButton,endButton;
	private TextView phaseText ,tripText;
    private EditText editText;
	private ImageButton imageButton,imageButton1;
	private PopupWindow pw;
	/**
	 * Rebuilt every time either popup opens, replacing the previous list that SpinnerAdapter
	 * reads.
	 */
	private List<String> pullList;
	private SpinnerAdapter mAdapter;
	private Toast toast;

	private List<Information> informationList;
	private ListView listView = null;
	InformationAdapter adapter;
	/**
	 * Index of the chosen phase row: 0 l1, 1 ln, 2 lg, 3 l2, 4 l3. It is sent as a long extra.
	 */
	private long phase;
	private long iValue;
	/**
	 * Index of the chosen trip row: 0 for trip, 1 for no trip.
	 */
	private long testFF;
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.test_layout, container, false);
		// Reset on every new view, so a request sent before any popup choice uses index 0 of both
		// lists.
		phase = 0;
		iValue = 0;
		testFF = 0;
		initView(view);
		return view;
	}
	
	protected void initView(View view){
		
		// The adapter wraps this same list, so the rows added below reach the ListView without a
		// new adapter.
		informationList = new ArrayList<Information>();
		editText=(EditText)view.findViewById(R.id.experimental_current_editText);//实验电流数值输入
		phaseText =(TextView)view.findViewById(R.id.et_number);//下拉列表选择 
		tripText =(TextView)view.findViewById(R.id.et_number1);//脱扣选择  
		imageButton = (ImageButton)view.findViewById(R.id.spinner_btn);
		imageButton1 = (ImageButton)view.findViewById(R.id.spinner_btn1);
		
		adapter = new  InformationAdapter(getActivity(), R.layout.text_listview_item, informationList);
		listView=(ListView)view.findViewById(R.id.text_listView);
		listView.setAdapter(adapter);
		
		// The four rows must exist at indices 0 to 3 before a broadcast arrives, because the
		// receiver replaces them with set(). On a shorter list, set() would throw
		// IndexOutOfBoundsException.
		informationList.add(0,new  Information("实验故障动作时间（毫秒）" , ""));
		informationList.add(1,new  Information("试验状态" , ""));
		informationList.add(2,new  Information("实验电流（安培）" , ""));
		informationList.add(3,new  Information("保护事件" , ""));
		
		// On Android 13 and later the receiver is registered as not exported. Earlier versions
		// instead accept only senders holding LinkFragment.Broadcast_permission.
		IntentFilter  filter =  new  IntentFilter(LinkFragment.Test_action);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.getActivity().registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.getActivity().registerReceiver(broadcastReceiver, filter, LinkFragment.Broadcast_permission, null);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Looked up here because getView() returns the layout only after onCreateView has
		// returned.
		startButton = (Button) getView().findViewById(R.id.start_experiment); // 启动试验
		readButton = (Button) getView().findViewById(R.id.read_results); // 读取实验结果
		endButton = (Button) getView().findViewById(R.id.experiment_end); // 实验结束
		
		imageButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// 显示PopUpWindow的方法
				showPullList(v);
			}
			
		});
		
		imageButton1.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// 显示PopUpWindow的方法
				showPullList1(v);
			}
			
		});
		
		//启动试验
		startButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// An empty field shows a toast and sends nothing; text that is no whole number,
				// such as "12.5" or one too long for a long, counts as out of range.
				if ("".equals(editText.getText().toString())) {
					View toastRoot = getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);
					if (toast != null) {
						toast.cancel();
					}
					toast = new Toast(getActivity().getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText("输入的值不能为空");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					// The -1 default makes a parse failure fail isValid's lower bound.
					long value = -1;
					try {
						value = Long.parseLong(editText.getText().toString());
					} catch (NumberFormatException e) {
					}
					if (!isValid(value))
						return;
					
					Intent intent = new Intent(req_test_action);
					intent.putExtra("phase", phase);
					intent.putExtra("testFF", testFF);
					// Reached only after the same text parsed, so this second parse cannot throw
					// and yields the checked value.
					intent.putExtra("iValue", Long.parseLong(editText.getText().toString()));
					// Limits delivery to this app's receivers, and the permission argument further
					// requires receivers to hold LinkFragment.Broadcast_permission.
					intent.setPackage(getActivity().getPackageName());
				    getActivity().sendBroadcast(intent, LinkFragment.Broadcast_permission);
				    
				}
				
			}
		});
		
		//读取实验结果
		readButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(read_test_action);
				intent.setPackage(getActivity().getPackageName());
				getActivity().sendBroadcast(intent, LinkFragment.Broadcast_permission);
				
			}
		});
		
		//清空实验结果
		endButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(clear_test_action);
				intent.setPackage(getActivity().getPackageName());
				getActivity().sendBroadcast(intent, LinkFragment.Broadcast_permission);
			}
		});
		
	}
	
	
	/**
	 * Reads four string extras. TestStatus and ErrID must parse as longs, or Long.parseLong throws
	 * NumberFormatException. A missing key gives null from getString, which also throws there.
	 */
	BroadcastReceiver  broadcastReceiver =  new  BroadcastReceiver()  {
		@Override
		public  void  onReceive(Context context, Intent intent)  {
			String str = intent.getExtras().getString("ErrT");
			informationList.set(0,new  Information("试验故障动作时间:" ,  str + "ms"));
			
			str = intent.getExtras().getString("TestStatus");
			long tempdata = Long.parseLong(str);
			// Status codes 0, 1 and 2 become labels. Any other code keeps its raw text, for
			// example "3" is shown as "3".
			if(tempdata == 0){
				str = "无试验";
			}else if(tempdata == 1){
				str = "试验中";
			}else if(tempdata == 2){
				str = "试验完毕";
			}
			informationList.set(1,new  Information("试验状态:" ,  str));
			
			str = intent.getExtras().getString("TestCurrent");
			informationList.set(2,new  Information("试验电流:" ,  str + "A"));
			
			str = intent.getExtras().getString("ErrID");
			tempdata = Long.parseLong(str);
			// Only codes 1000 to 1003 name a protection event. Any other code, such as 0, is shown
			// as no action.
			if(tempdata == 1000){
				str = "长延时动作" ;
			}else if(tempdata == 1001){
				str = "短延时动作" ;
			}else if(tempdata == 1002){
				str = "瞬时动作" ;
			}else if(tempdata == 1003){
				str = "接地故障动作" ;
			}else{
				str = "无动作" ;
			}
			informationList.set(3,new  Information("保护事件:" ,  str));
			
			//通知ListView更新数据  
		    adapter.notifyDataSetChanged();
		}
	};
	
	/**
	 * Builds a new list and popup on each tap and stores the popup in pw, so the item click
	 * dismisses this latest one.
	 */
	public  void  showPullList1(View  view) {
		ListView mListView = initListView1();
		// Width is 4 less than the anchor and the x offset is 2, centering the popup under
		// tripText; height is fixed at 140 px for two rows.
		pw = new PopupWindow(mListView, tripText.getWidth() - 4, 140);
		// Focusable and outside-touchable with a background drawable, so a tap outside the popup
		// closes it.
		pw.setFocusable(true);
		pw.setOutsideTouchable(true);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.showAsDropDown(tripText, 2, 5);
	}
	
	private ListView initListView1() {
		ListView mListView = new ListView(getActivity());
		mListView.setBackgroundResource(R.drawable.listview_background);
		mListView.setVerticalScrollBarEnabled(false); // 隐藏滚动条
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stores the row index itself, so the list order fixes the value sent as testFF.
				testFF = position;
				String number = pullList.get(position);
				tripText.setText(number);
				pw.dismiss(); // 隐藏窗体
			}
		});
		// Replaces the list the phase popup used. SpinnerAdapter reads the field, so it now
		// returns these two rows.
		pullList = new ArrayList<String>();
		pullList.add("脱扣");
		pullList.add("不脱扣");
		mAdapter = new SpinnerAdapter();
		mListView.setAdapter(mAdapter);
		return mListView;
	}
	
	public  void  showPullList(View  view) {
		ListView mListView = initListView();
		// Same width and offsets as the trip popup, but 330 px tall to fit five rows.
		pw = new PopupWindow(mListView, phaseText.getWidth() - 4, 330);
		pw.setFocusable(true);
		pw.setOutsideTouchable(true);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.showAsDropDown(phaseText, 2, 5);
	}
	
	private ListView initListView() {
		ListView mListView = new ListView(getActivity());
		mListView.setBackgroundResource(R.drawable.listview_background);
		mListView.setVerticalScrollBarEnabled(true);
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row index becomes the phase value, so reordering pullList changes what is
				// sent.
				phase = position;
				String number = pullList.get(position);
				phaseText.setText(number);
				pw.dismiss(); // 隐藏窗体
			}
		});
		pullList = new ArrayList<String>();
		pullList.add("l1");
		pullList.add("ln");
		pullList.add("lg");
		pullList.add("l2");
		pullList.add("l3");
		mAdapter = new SpinnerAdapter();
		mListView.setAdapter(mAdapter);
		return mListView;
	}
	
	/**
	 * Accepts 0 to 65535 inclusive. For example, 65536 or the -1 parse-failure default shows the
	 * range toast and returns false. Unlike the empty-field path, this path does not cancel an
	 * earlier toast first.
	 */
	public boolean isValid(long setdata) {
		boolean ret = true;
		if ((setdata >= 0) && (setdata <= 65535))
			ret = true;
		else {
			ret = false;
			String str = "取值范围：0-65535";
			View toastRoot = getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);
			toast = new Toast(getActivity().getApplicationContext());
			toast.setView(toastRoot);
			TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
			tv.setText(str);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		return ret;
	}

	/**
	 * Caches the row's TextView so a recycled row needs no second findViewById.
	 */
	class NumberHolder {
		TextView tvNumber;
	}

	/**
	 * Each call reads the current pullList field, so one class serves both popups.
	 */
	private class SpinnerAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return pullList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position. Item clicks read pullList directly instead of using this
			// value.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NumberHolder mHolder;
			// Inflates and tags only new rows. A recycled convertView reuses its stored holder.
			if (convertView == null) {
				convertView = View.inflate(getContext(), R.layout.listview_item, null);
				mHolder = new NumberHolder();
				mHolder.tvNumber = (TextView) convertView.findViewById(R.id.tv_listview_item_number);
				convertView.setTag(mHolder);
			} else {
				mHolder = (NumberHolder) convertView.getTag();
			}
			mHolder.tvNumber.setText(pullList.get(position));
			return convertView;
		}
	}
	
	@Override
	public void onDestroy() {
		// Pairs with the registration in initView and uses getActivity(), so it needs the fragment
		// still attached.
		getActivity().unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

}
