/*
 * Shows a grid of function entries and a header upload button, and sends both kinds of tap through
 * the same gate. The gate checks, in order, that LinkFragment holds a Bluetooth socket, that the
 * socket is connected, that MainActivity has a SetFragment, and that the model text in SetFragment
 * matches the first received control type. Only when all of these pass does it start
 * RemarkActivity, or the activity for the tapped grid cell. Each time the view is created it sends
 * the equ_action broadcast, restricted to receivers holding LinkFragment's permission. A single
 * toast field is shared, so each warning replaces the last one.
 */
package com.calrolix.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.app.adapter.EquipmentAdapter;
import com.calrolix.app.cskg.MainActivity;
import com.calrolix.app.cskg.R;
import com.calrolix.app.cskg.RemarkActivity;
import com.calrolix.app.cskg.equipment_information.EquipmentInformation;
import com.calrolix.app.cskg.history.History;
import com.calrolix.app.cskg.maintenance_function.MaintenanceFunction;
import com.calrolix.app.cskg.metrical_data.MetricalData;
import com.calrolix.app.cskg.proData.ProData;
import com.calrolix.app.cskg.proparameter.ProParameter;
import com.calrolix.app.cskg.state_data.StateData;

import java.util.List;

public class EquipmentFragment extends Fragment {
    private Button button;
    private GridView gridView;
    /**
     * Action of the broadcast sent from onCreateView; it reaches only receivers that hold
     * LinkFragment.Broadcast_permission.
     */
    public static final String equ_action="cskg.broadcast.req_equ_action";
    public static List list;
    private	EquipmentAdapter equipmentAdapter;
    /**
     * Most recent warning toast, kept so that the next warning cancels it before showing;
     * otherwise rapid taps would queue several toasts one after another.
     */
    private Toast toast;
	public EquipmentFragment(){
			
			}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
		// The inflated view is not attached here because the fragment manager adds the returned
		// view to the container itself.
		View view =inflater.inflate(R.layout.equipment_layout, container, false);
		initview(view);
		Intent intent=new Intent(equ_action);
		// Sent on every view creation, so returning to this fragment after its view was destroyed
		// sends the request again.
		getActivity().sendBroadcast(intent, LinkFragment.Broadcast_permission);//发送广播
		return view;
	}
	 public void initview(View view){
		 button=(Button)view.findViewById(R.id.header_right_btn);
		 button.setOnClickListener(new saveOnClickListener());
		 gridView=(GridView)view.findViewById(R.id.gridview);
		 equipmentAdapter=new EquipmentAdapter(getContext());
		 	gridView.setAdapter(equipmentAdapter);
		 	//选中无背景色GridView
		 	gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		 	gridView.setOnItemClickListener(new gridViewItemClickEvent());
	 }
	 
	 /*数据上传按钮点击事件*/
	 class	saveOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// A null socket means no link has been set up yet; the tap ends with the "connect the
			// device" prompt.
			if(LinkFragment.btSocket==null){
				LayoutInflater inflater=getActivity().getLayoutInflater();
				View  layout=inflater.inflate(R.layout.toast_layout,null);
				if (toast!=null){
					toast.cancel();
				}
				toast=new Toast(getActivity().getApplicationContext());
				toast.setView(layout);
				TextView TextViewInfo=(TextView)layout.findViewById(R.id.TextViewInfo);
				TextViewInfo.setText("请连接设备");
				toast.setGravity(Gravity.CENTER ,0, 0);
				toast.show();
				return;	
			}
			// A socket that exists but is not connected ends the tap with no message and no
			// navigation.
			if(LinkFragment.btSocket.isConnected()){
				//判断是否选择了设备型号
				if(MainActivity.setFragment==null){
					LayoutInflater inflater=getActivity().getLayoutInflater();
					View  layout=inflater.inflate(R.layout.toast_layout,null);
					if (toast!=null){
						toast.cancel();
					}
					toast=new Toast(getActivity().getApplicationContext());
					toast.setView(layout);
					TextView TextViewInfo=(TextView)layout.findViewById(R.id.TextViewInfo);
					TextViewInfo.setText("请选择设备型号");
					toast.setGravity(Gravity.CENTER ,0, 0);
					toast.show();
					return;	
				}
				//判断选择型号与接收到的型号是否一致
				if(MainActivity.setFragment!=null&&!(SetFragment.etNumber.getText().equals(MainActivity.listControlType.get(0)))){
							LayoutInflater inflater=getActivity().getLayoutInflater();
							View  layout=inflater.inflate(R.layout.toast_layout,null);
							if (toast!=null){
								toast.cancel();
							}
							toast=new Toast(getActivity().getApplicationContext());
							toast.setView(layout);
							TextView TextViewInfo=(TextView)layout.findViewById(R.id.TextViewInfo);
							TextViewInfo.setText("设备型号不匹配，请重新选择");
							toast.setGravity(Gravity.CENTER ,0, 0);
							toast.show();
							return;	
						}
				// All checks passed, so the upload flow continues in RemarkActivity.
				Intent intent=new Intent(getActivity(),RemarkActivity.class);
				startActivity(intent);
			}
	   }
		
		}
	 /*gridView点击事件*/
	 class gridViewItemClickEvent implements AdapterView.OnItemClickListener{

		/**
		 * Runs the same three-step gate as the upload button before any grid cell opens its
		 * screen.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if(LinkFragment.btSocket==null){
				LayoutInflater inflater=getActivity().getLayoutInflater();
				View  layout=inflater.inflate(R.layout.toast_layout,null);
				if (toast!=null){
					toast.cancel();
				}
				toast=new Toast(getActivity().getApplicationContext());
				toast.setView(layout);
				TextView TextViewInfo=(TextView)layout.findViewById(R.id.TextViewInfo);
				TextViewInfo.setText("请连接设备");
				toast.setGravity(Gravity.CENTER ,0, 0);
				toast.show();
				return;	
			}
			if(LinkFragment.btSocket.isConnected()){
				//判断是否选择了设备型号
				if(MainActivity.setFragment==null){
					LayoutInflater inflater=getActivity().getLayoutInflater();
					View  layout=inflater.inflate(R.layout.toast_layout,null);
					if (toast!=null){
						toast.cancel();
					}
					toast=new Toast(getActivity().getApplicationContext());
					toast.setView(layout);
					TextView TextViewInfo=(TextView)layout.findViewById(R.id.TextViewInfo);
					TextViewInfo.setText("请选择设备型号");
					toast.setGravity(Gravity.CENTER ,0, 0);
					toast.show();
					return;	
				}
				//判断选择型号与接收到的型号是否一致
				if(MainActivity.setFragment!=null&&!(SetFragment.etNumber.getText().equals(MainActivity.listControlType.get(0)))){
							LayoutInflater inflater=getActivity().getLayoutInflater();
							View  layout=inflater.inflate(R.layout.toast_layout,null);
							if (toast!=null){
								toast.cancel();
							}
							toast=new Toast(getActivity().getApplicationContext());
							toast.setView(layout);
							TextView TextViewInfo=(TextView)layout.findViewById(R.id.TextViewInfo);
							TextViewInfo.setText("设备型号不匹配，请重新选择");
							toast.setGravity(Gravity.CENTER ,0, 0);
							toast.show();
							return;	
						}
		// Each position from 0 to 6 opens one screen, for example position 2 opens StateData. Any
		// other position does nothing.
		switch (position) {
		 case 0:
			Intent intent0=new Intent(getActivity(),EquipmentInformation.class);
			startActivity(intent0);
			break;
		 case 1:
			 Intent intent1=new Intent(getActivity(),MaintenanceFunction.class);
			 startActivity(intent1);
			 break;
		 case 2:
			 
			 Intent intent2=new Intent(getActivity(),StateData.class);
			 startActivity(intent2);
			 break;
		 case 3:
			 Intent intent3=new Intent(getActivity(),MetricalData.class);
			 startActivity(intent3);
			 break;
		 case 4:
			 Intent intent4=new Intent(getActivity(),ProParameter.class);
			 startActivity(intent4);
			 break;
		 case 5:
			 Intent intent5=new Intent(getActivity(),History.class);
			 startActivity(intent5);
			 break;
		 case 6:
			 Intent intent6=new Intent(getActivity(),ProData.class);
			 startActivity(intent6);
			 break;
		default:
			break;
		}
			}
		}
	 }


	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	
	 
	 
}
