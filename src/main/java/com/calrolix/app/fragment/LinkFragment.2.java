package com.calrolix.app.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.app.adapter.AgoblueToothAdapter;
import com.calrolix.app.adapter.CanblueToothAdapter;
import com.calrolix.app.cskg.MainActivity;
import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.util.CenterDialog;
import java.util.ArrayList;
import java.util.List;

public class LinkFragment extends Fragment implements
        CenterDialog.OnCenterItemClickListener {
	
		//位相角数据
		public static boolean harmdataReadFlag = false;
		
		//电流基波
		public static boolean harmIadataReadFlag = false;
		public static boolean harmIbdataReadFlag = false;
		public static boolean harmIcdataReadFlag = false;
		public static boolean harmIndataReadFlag = false;
		
		//电压基波故障
		public static boolean harmVabdataReadFlag = false;
		public static boolean harmVbcdataReadFlag = false;
		public static boolean harmVcadataReadFlag = false;
		
		//电压基波合格
		public static boolean harmUadataReadFlag = false;
		public static boolean harmUbdataReadFlag = false;
		public static boolean harmUcdataReadFlag = false;
		
		//故障清除
		public static boolean clearFlag = false;
		//故障灯清除
		public static boolean clearlightFlag = false;
		
		//电气量设置数据
		public static boolean setupdataReadFlag = false;
		public static boolean setupdataWriteFlag = false;
		
		//基本信息数据
		public static boolean infodataReadFlag = false;
		public static boolean internaldataFlag = false;
		//工作数据
		public static boolean workReadFlag = false;
		//读储能是否满状态
		public static boolean IASReadFlag = false;
		//读合闭锁操作
		public static boolean ASReadFlag = false;
		//基本数据
		public static boolean fundamentalDataReadFlag = false;
		//常规数据
		public static boolean routineDataReadFlag = false;
		
		//常规保护设置
		public static boolean conventionalDataReadFlag = false;
		public static boolean conventionalDataWriteFlag = false;
		
		//电流速断保护
		public static boolean CurrentDPDataWriteFlag = false;
		public static boolean CurrentDPDataReadFlag = false;
		
		//电流反时限保护
		public static boolean CurrentIPDataReadFlag = false;
		public static boolean CurrentIPDataWriteFlag = false;
		
		//相电流保护
		public static boolean phaseDataReadFlag = false;
		public static boolean phaseDataWriteFlag = false;
		
		//零序电流保护
		public static boolean CurrentProtectionDataReadFlag = false;
		public static boolean CurrentProtectionDataWriteFlag = false;
		
		//低电压保护
		public static boolean uvpDataReadFlag = false;
		public static boolean uvpDataWriteFlag = false;
		
		//过电压保护
		public static boolean ovpDataReadFlag = false;
		public static boolean ovpDataWriteFlag = false;
		
		//电压反时限保护
		public static boolean voltageipDataReadFlag = false;
		public static boolean voltageipDataWriteFlag = false;
		
		//零序电压保护
		public static boolean rpDataReadFlag = false;
		public static boolean rpDataWriteFlag = false;
		
		//负序过压保护
		public static boolean ofDataReadFlag = false;
		public static boolean ofDataWriteFlag = false;
		
		//负序欠压保护
		public static boolean ufDataReadFlag = false;
		public static boolean ufDataWriteFlag = false;
		
		//相电压保护
		public static boolean phaseopDataReadFlag = false;
		public static boolean phaseopDataWriteFlag = false;
		
		//方向过流保护
		public static boolean directionalpDataReadFlag = false;
		public static boolean directionalpDataWriteFlag = false;
		
		//通用电压保护
		public static boolean otherprotectiveDataReadFlag = false;
		public static boolean otherprotectiveDataWriteFlag = false;

		//历史记录数据
		public static boolean historyRecordDataReadFlag= false;
		public static boolean currentHistoryDataReadFlag= false;
		public static boolean brauchCurHisDataReadFlag= false;
		public static boolean voltageHisDataReadFlag= false;
		public static boolean rstFreHisDataReadFlag= false;
		public static boolean protectEventDataReadFlag= false;
		public static boolean errRecCountWriteDataReadFlag= false;
		//报警记录数据
		public static boolean warnRecordDataReadFlag= false;
		public static boolean warnRecord1DataReadFlag= false;
		public static boolean warnRecCountWriteDataReadFlag= false;
		public static boolean hisDataResDataWriteFlag= false;
		
		//其他设置
			public static boolean twProDataReadFlag= false;
			public static boolean twProDataWriteFlag= false;
			public static boolean proOut1ConDataWriteFlag= false;
			public static boolean proOut2ConDataWriteFlag= false;
			public static boolean sixProDataReadFlag= false;
			public static boolean sixProDataWriteFlag= false;
			public static boolean extOut1ConDataWriteFlag= false;
			public static boolean extOut2ConDataWriteFlag= false;
			public static boolean extOut3ConDataWriteFlag= false;
			public static boolean extOut4ConDataWriteFlag= false;
			public static boolean extOut5ConDataWriteFlag= false;
			public static boolean extOut6ConDataWriteFlag= false;
			
			//模拟故障
			public static boolean testFlag= false;
			public static boolean readtestFlag= false;
			//读断路器清除拖动模拟参数
			public static boolean cleartestFlag= false;
			
			/**
			 * One static Breaker is shared by all fragment instances; tempbreaker below is per
			 * instance.
			 */
			public static Breaker breaker = new Breaker();//断路器信息
			
			/**
			 * Pos is the item index and SetData the parsed value of the most recent setting
			 * broadcast; both are static and overwritten by the next one.
			 */
			public static int Pos = 0;
			public static long SetData = 0;

		private AgoblueToothAdapter agoadapter;
		private LinearLayout agolinear;
		private ListView agolist;
		private CanblueToothAdapter canAdapter;
		private LinearLayout canlinear;
		private BluetoothDevice device;
		private Toast toast;
		private List<String> lstDevices = new ArrayList<>();
		private List<String> agoDevices = new ArrayList<>();
		/**
		 * MaxCount is fixed at 3 here and not used in this file.
		 */
		public final int MaxCount = 3;
		public Breaker tempbreaker = new Breaker();

		//蓝牙设备搜索与配对状态
		private BroadcastReceiver searchDevices = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (BluetoothDevice.ACTION_FOUND.equals(action)) {
					// Only devices that are not already bonded are listed, and a name|address
					// string already in lstDevices is not added twice, so repeated ACTION_FOUND
					// broadcasts for one device keep a single entry.
					BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					if (device != null) {
						//只显示未配对的设备
						if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
							// getName() can return null, which still yields a non-empty
							// "null|address" string, so this text is never null or empty and the
							// check below always passes.
							String str = device.getName() + "|" + device.getAddress();
							if (str != null && !str.equals("")) {
								if (lstDevices.indexOf(str) == -1) {
									lstDevices.add(str);
								}
								canlinear.setVisibility(View.VISIBLE);
								canAdapter.notifyDataSetChanged();
							}
						}
					} else {
						// A found broadcast without a device hides the whole candidate list, even
						// if it already holds entries.
						canlinear.setVisibility(View.GONE);
					}
				}
				else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
					// Unlike the found branch, the device is used without a null check; a bond
					// broadcast without EXTRA_DEVICE throws here.
					BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					String name = device.getName();
					String str = device.getName() + "|" + device.getAddress();
					// name is read from the same device, so this comparison is always true when
					// the name is non-null and throws a NullPointerException when the name is
					// null.
					if (device.getName().equalsIgnoreCase(name)) {
						switch (device.getBondState()) {
						case BluetoothDevice.BOND_NONE:
							//取消配对
							agoDevices.remove(device.getName() + "|" + device.getAddress());
							// When the last bonded entry is removed the list is hidden without
							// notifying its adapter; the adapter is refreshed only while entries
							// remain.
							if (agoDevices.size() <= 0) {
								agolinear.setVisibility(View.GONE);
							} else {
								agoadapter.notifyDataSetChanged();
							}
							// An unpaired device goes back into the candidate list, once only, so
							// it can be paired again.
							if (lstDevices.indexOf(str) == -1) {
								lstDevices.add(str);
							}
							canAdapter.notifyDataSetChanged();
							break;
						case BluetoothDevice.BOND_BONDED:
							//配对成功
							agoDevices.add(str);
							View toastRoot = getActivity().getLayoutInflater()
									.inflate(R.layout.toast_layout, null);
							// Cancelling the previous toast keeps repeated pair events from
							// queuing several "connected" messages.
							if (toast != null) {
								toast.cancel();
							}
							toast = new Toast(getActivity().getApplicationContext());
							toast.setView(toastRoot);
							((TextView) toastRoot.findViewById(R.id.TextViewInfo))
									.setText("连接成功");
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							// Connect runs after the toast is shown and before the link icon and
							// lists are updated; the icon changes whatever Connect does.
							Connect(device);
							MainActivity.linkImage.setImageResource(R.drawable.icon_link);
							agolinear.setVisibility(View.VISIBLE);
							agolist.setVisibility(View.VISIBLE);
							// The bonded device leaves the candidate list; if that empties it, the
							// list is hidden and the adapter refresh is skipped by the early
							// break.
							lstDevices.remove(str);
							if (lstDevices.size() <= 0) {
								canlinear.setVisibility(View.GONE);
								break;
							}
							canAdapter.notifyDataSetChanged();
							break;
						default:
							break;
						}
					} else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
					}
				}
			}
		};
		
		/**
		 * Each branch only raises a static flag, and for setting actions stores Pos and SetData;
		 * the flags are read elsewhere, so this receiver only queues one request per flag.
		 */
		BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				
				// Actions are compared with == on String, so a branch matches only when the
				// received action is the same String instance as the literal; an equal string
				// built elsewhere (for example from concatenation) matches nothing and the intent
				// is silently ignored.
				if (action == "cskg.broadcast.req_info_action") {
					//设备信息
					infodataReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_internal_action") {
					//设备内部信息
					internaldataFlag = true;
				}
				else if (action == "cskg.broadcast.fault_clearance_action") {
					//故障清除
					clearFlag = true;
				}
				else if (action == "cskg.broadcast.clearlight_action") {
					//故障灯清除
					clearlightFlag = true;
				}
				else if (action == "fxjw.broadcast.req_harm_action") {
					//相位角数据
					harmdataReadFlag = true;
				}
				else if (action == "fxjw.broadcast.req_harmIa_action") {
					//A相电流基波
					harmIadataReadFlag = true;
				}
				else if (action == "fxjw.broadcast.req_harmIb_action") {
					//B相电流基波
					harmIbdataReadFlag = true;
				}
				else if (action == "fxjw.broadcast.req_harmIc_action") {
					//C相电流基波
					harmIcdataReadFlag = true;
				}
				else if (action == "fxjw.broadcast.req_harmIn_action") {
					//零序基波
					harmIndataReadFlag = true;
				}
				else if (action == "fxjw.broadcast.req_harmVab_action") {
					//AB线电压基波
					harmVabdataReadFlag = true;
				}
				else if (action == "fxjw.broadcast.req_harmVbc_action") {
					//BC相电压基波
					harmVbcdataReadFlag = true;
				}
				else if (action == "fxjw.broadcast.req_harmVca_action") {
					//CA线电压基波
					harmVcadataReadFlag = true;
				}				
				else if (action == "fxjw.broadcast.req_harmUa_action") {
					//A相电压基波
					harmUadataReadFlag = true;
				}
				else if (action == "fxjw.broadcast.req_harmUb_action") {
					//B相电压基波
					harmUbdataReadFlag = true;
				}
				else if (action == "fxjw.broadcast.req_harmUc_action") {
					//C相电压基波
					harmUcdataReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_work_action") {
					//工作数据
					workReadFlag = true;
				}	
				else if (action == "cskg.broadcast.req_iastate_action") {
					//读储能是否满状态
					IASReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_as_action") {
					//读合闭锁操作
					ASReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_routinedata_action") {
					//常规数据
					routineDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_fundamentalData_action") {
					//基本数据
					fundamentalDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_equ_action") {
					// This action sets the same flag as req_info_action, so both lead to the same
					// read.
					infodataReadFlag = true;
				}
				
				else if (action == "cskg.broadcast.req_cp_action") {
					//电气量设置
					conventionalDataReadFlag = true;
				}
				
				else if (action == "cskg.broadcast.set_cp_action") {
					//电气量设置
					conventionalDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.set_cdp_action") {
					//电气量设置
					CurrentDPDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_cdp_action") {
					//电气量设置
					CurrentDPDataReadFlag = true;
				}
				
				
				else if (action == "cskg.broadcast.set_cip_action") {
					//电气量设置
					CurrentIPDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_cip_action") {
					//电气量设置
					CurrentIPDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.set_phase_action") {
					//电气量设置
					phaseDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_phase_action") {
					//电气量设置
					phaseDataReadFlag = true;
				}
				
				
				else if (action == "cskg.broadcast.set_currentprotection_action") {
					//电气量设置
					CurrentProtectionDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_currentprotection_action") {
					//电气量设置
					CurrentProtectionDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.set_uvp_action") {
					//电气量设置
					uvpDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_uvp_action") {
					//电气量设置
					uvpDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.set_ovp_action") {
					//电气量设置
					ovpDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_ovp_action") {
					//电气量设置
					ovpDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.set_voltageip_action") {
					//电气量设置
					voltageipDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_voltageip_action") {
					//电气量设置
					voltageipDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.set_rp_action") {
					//电气量设置
					rpDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_rp_action") {
					//电气量设置
					rpDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.set_of_action") {
					//电气量设置
					ofDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_of_action") {
					//电气量设置
					ofDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.set_uf_action") {
					//电气量设置
					ufDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_uf_action") {
					//电气量设置
					ufDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.set_phaseop_action") {
					//电气量设置
					phaseopDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_phaseop_action") {
					//电气量设置
					phaseopDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.set_directionalp_action") {
					//电气量设置
					directionalpDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_directionalp_action") {
					//电气量设置
					directionalpDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.set_otherprotective_action") {
					//电气量设置
					otherprotectiveDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_otherprotective_action") {
					//电气量设置
					otherprotectiveDataReadFlag = true;
				}
				
				
				else if (action == "cskg.broadcast.set_setup_action") {
					//电气量设置
					setupdataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_setup_action") {
					//电气量设置
					setupdataReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_historyRecord_action") {
					// The history and warning record reads set only their flags and carry no
					// extras.
					historyRecordDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_ch_action") {
					currentHistoryDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_bch_action") {
					brauchCurHisDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_vh_action") {
					voltageHisDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_rfh_action") {
					rstFreHisDataReadFlag = true;
				}
				
				else if (action == "cskg.broadcast.req_pe_set_fundamentalData_actionaction") {
					// This action string matches nothing else sent here under that exact text;
					// req_pe1_action below sets the same flag.
					protectEventDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.set_fundamentalData_action") {
					// Despite the ReadFlag name this is a write request; it takes setdata but no
					// pos, so Pos keeps whatever the previous setting action left.
					errRecCountWriteDataReadFlag = true;
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_pe1_action") {
					protectEventDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_wr_action") {
					warnRecordDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.set_wr_action") {
					// Like the fault record count, this write takes setdata without pos, leaving
					// Pos unchanged.
					warnRecCountWriteDataReadFlag = true;
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_wr1_action") {
					warnRecord1DataReadFlag = true;
				}
				else if (action == "cskg.broadcast.hisDataRes_action") {
					// This write takes only pos; SetData keeps its previous value.
					hisDataResDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
				}
				
				else if (action == "cskg.broadcast.set_tpd_action") {
					//电气量设置
					twProDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_tpd_action") {
					//电气量设置
					twProDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.set_proOut1Con_action") {
					//电气量设置
					proOut1ConDataWriteFlag = true;
					// The protection and extension output writes read setdata only, so Pos is not
					// updated for them.
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.set_proOut2Con_action") {
					//电气量设置
					proOut2ConDataWriteFlag = true;
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.set_spd_action") {
					//电气量设置
					sixProDataWriteFlag = true;
					//获取index
					Pos = intent.getExtras().getInt("pos");
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_spd_action") {
					//电气量设置
					sixProDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.set_extOut1Con_action") {
					//电气量设置
					extOut1ConDataWriteFlag = true;
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.set_extOut2Con_action") {
					//电气量设置
					extOut2ConDataWriteFlag = true;
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.set_extOut3Con_action") {
					//电气量设置
					extOut3ConDataWriteFlag = true;
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.set_extOut4Con_action") {
					//电气量设置
					extOut4ConDataWriteFlag = true;
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.set_extOut5Con_action") {
					//电气量设置
					extOut5ConDataWriteFlag = true;
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.set_extOut6Con_action") {
					//电气量设置
					extOut6ConDataWriteFlag = true;
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_test_action") {
					//模拟故障
					testFlag = true;
					// getLong returns 0 for a missing key, so absent test values are sent as zero
					// rather than rejected; they are stored in the shared static breaker before
					// the flag is read.
					breaker.testData.phase = intent.getExtras().getLong("phase");
					breaker.testData.iValue = intent.getExtras().getLong("iValue");
					breaker.testData.testFF = intent.getExtras().getLong("testFF");
				}
				else if (action == "cskg.broadcast.read_test_action") {
					//模拟故障
					readtestFlag = true;
				}
				else if (action == "cskg.broadcast.clear_test_action") {
					//模拟故障
					cleartestFlag = true;
				}
			}
		};
	
		}
