/*
 * Runs the Bluetooth link to a breaker controller: it lists bonded and discovered devices, pairs a
 * device on tap, opens an RFCOMM socket to it and hands that socket to a CommThread that speaks a
 * Modbus-style request and reply protocol with CRC16 framing. Other screens ask for work by
 * broadcasting permission-protected actions, and broadcastReceiver turns each one into a static
 * request flag, plus the shared Pos and SetData values for writes. The CommThread checks those
 * flags every 500 ms, reads or writes device registers, decodes the replies into the static
 * breaker model and broadcasts the results back as string extras. Each write handler raises its
 * group's read flag, so the next pass re-reads the whole block.
 */
package com.calrolix.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.calrolix.app.adapter.AgoblueToothAdapter;
import com.calrolix.app.adapter.CanblueToothAdapter;
import com.calrolix.app.cskg.MainActivity;
import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.util.CRC16;
import com.calrolix.app.util.CenterDialog;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Implements the dialog click callback so that the enable-Bluetooth dialog built in onCreateView
 * can send its button clicks to OnCenterItemClick. The listener is attached in onActivityCreated,
 * after the dialog exists, so a click before that point reaches no handler.
 */
public class LinkFragment extends Fragment implements CenterDialog.OnCenterItemClickListener {

    // 按键
    private TextView scan;
    private ImageView imgsearch;
    //自定义对话框
    private CenterDialog centerDialog;

    /**
     * Only one toast is kept. Every place that shows a message cancels the toast held here before
     * making a new one, so quick repeats, such as several devices bonding in a row, replace each
     * other instead of queueing up on screen.
     */
    private Toast toast;

    /**
     * Passed to requestPermissions in Getbluetooth and matched in onRequestPermissionsResult; the
     * two must stay equal or the answer falls through to the base class.
     */
    private static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;

    // SPP服务UUID号
    static final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";

    // 设备
    private BluetoothDevice device;

    /**
     * Static, so it outlives one fragment instance. Connect closes whatever socket is held here
     * before creating the next one, and closing it also makes the streams of the CommThread that
     * used it fail.
     */
    public static BluetoothSocket btSocket;

    //通信线程
    public static CommThread commThread = null;

    //正确返回符号
    private Boolean returnValue = false;
    private Boolean isEnable = false;

    /**
     * The log tag is taken from MainActivity's simple name, so log lines from this fragment and
     * its thread appear under the activity's tag.
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    //广播发送
    //读取谐波或直流量参数
    public static final String Harm_action = "fxjw.broadcast.harm_action";
    /**
     * Each per-channel harmonic action carries one 30-element string array under a key named after
     * the channel, for example "Iah" for HarmIa_action; the summary values for every channel go
     * out together under Harm_action.
     */
    public static final String HarmIa_action = "fxjw.broadcast.harmIa_action";
    public static final String HarmIb_action = "fxjw.broadcast.harmIb_action";
    public static final String HarmIc_action = "fxjw.broadcast.harmIc_action";
    public static final String HarmIn_action = "fxjw.broadcast.harmIn_action";
    public static final String HarmVab_action = "fxjw.broadcast.harmVab_action";
    public static final String HarmVbc_action = "fxjw.broadcast.harmVbc_action";
    public static final String HarmVca_action = "fxjw.broadcast.harmVca_action";
    public static final String HarmUa_action = "fxjw.broadcast.harmUa_action";
    public static final String HarmUb_action = "fxjw.broadcast.harmUb_action";
    public static final String HarmUc_action = "fxjw.broadcast.harmUc_action";
    /**
     * Result actions for the info, setup, internal, work-state, IAS, AS and fundamental reads. The
     * SendTo method of each group fills the extras, and each broadcast is sent with
     * Broadcast_permission, so only receivers holding it get the data.
     */
    public static final String Pro_info_action = "cskg.broadcast.info_action";
    public static final String SetUP_info_action = "cskg.broadcast.setup_action";
    public static final String Internal_info_action = "cskg.broadcast.internal_action";
    public static final String Work_action = "cskg.broadcast.work_action";
    /**
     * IAS_action and AS_action carry their values as numbers rather than strings, unlike most
     * other result actions, so their receivers must use the matching numeric getter.
     */
    public static final String IAS_action = "cskg.broadcast.iastate_action";
    public static final String AS_action = "cskg.broadcast.astatus_action";
    public static final String Fundamental_action = "cskg.broadcast.fundamental_action";

    //读取的谐波量
    public static boolean harmdataReadFlag = false;
    //读Ia的谐波量
    public static boolean harmIadataReadFlag = false;
    //读Ib的谐波量
    public static boolean harmIbdataReadFlag = false;
    //读Ic的谐波量
    public static boolean harmIcdataReadFlag = false;
    //读In的谐波量
    public static boolean harmIndataReadFlag = false;
    //读Uab的谐波量
    public static boolean harmVabdataReadFlag = false;
    //读Ubc的谐波量
    public static boolean harmVbcdataReadFlag = false;
    //读Uca的谐波量
    public static boolean harmVcadataReadFlag = false;
    //读Ua的谐波量
    public static boolean harmUadataReadFlag = false;
    //读Ub的谐波量
    public static boolean harmUbdataReadFlag = false;
    //读Uc的谐波量
    public static boolean harmUcdataReadFlag = false;
    //清除信号
    public static boolean clearFlag = false;
    //清除灯光
    public static boolean clearlightFlag = false;
    //控制读取保护整定值
    public static boolean setupdataReadFlag = false;
    //控制写
    public static boolean setupdataWriteFlag = false;
    //控制读取保护状态-情况信息
    public static boolean infodataReadFlag = false;
    //控制读取保护内部信息
    public static boolean internaldataFlag = false;
    //控制读取工作参数信息
    public static boolean workReadFlag = false;
    //控制读取开入状态1
    public static boolean IASReadFlag = false;
    //控制读取开入状态2
    public static boolean ASReadFlag = false;
    //基波实时值
    public static boolean fundamentalDataReadFlag = false;
    //常规实时值
    public static boolean routineDataReadFlag = false;

    //-------------------常规保护------------------------------
    public static final String Routine_action = "cskg.broadcast.routine_action";
    // The app's broadcasts go out with, and its receivers take them only from, this signature
    // permission, so no other app can read or forge them.
    public static final String Broadcast_permission = "com.calrolix.app.cskg.permission.BROADCAST";
    /**
     * From here on, each result action is paired with a read flag and, for settable groups, a
     * write flag. The SendTo method of the group broadcasts all of its current model values as
     * strings, after either kind of request.
     */
    public static final String Conventional_action = "cskg.broadcast.conventional_action";
    public static final String CurrentDP_action = "cskg.broadcast.currentdp_action";
    public static final String CurrentIP_action = "cskg.broadcast.currentip_action";
    public static final String Phase_action = "cskg.broadcast.phase_action";
    public static final String CurrentProtection_action = "cskg.broadcast.currentprotection_action";
    public static final String UVP_action = "cskg.broadcast.uvp_action";
    public static final String OVP_action = "cskg.broadcast.ovp_action";
    public static final String VoltageIP_action = "cskg.broadcast.voltageip_action";
    public static final String RP_action = "cskg.broadcast.rp_action";
    public static final String OF_action = "cskg.broadcast.of_action";
    public static final String UF_action = "cskg.broadcast.uf_action";
    public static final String PhaseOP_action = "cskg.broadcast.phaseop_action";
    public static final String DirectionalP_action = "cskg.broadcast.directionalp_action";
    public static final String OtherProtective_action = "cskg.broadcast.otherprotective_action";
    //读取常规保护参数
    public static boolean conventionalDataReadFlag = false;
    //写入常规保护参数
    public static boolean conventionalDataWriteFlag = false;
    //读取电流速断参数
    public static boolean CurrentDPDataReadFlag = false;
    //写入电流速断参数
    public static boolean CurrentDPDataWriteFlag = false;
    //读取电流过流参数
    public static boolean CurrentIPDataReadFlag = false;
    //写入电流过流参数
    public static boolean CurrentIPDataWriteFlag = false;
    //读取相过流参数
    public static boolean phaseDataReadFlag = false;
    //写入相过流参数
    public static boolean phaseDataWriteFlag = false;
    //读取电流保护参数
    public static boolean CurrentProtectionDataReadFlag = false;
    //写入电流保护参数
    public static boolean CurrentProtectionDataWriteFlag = false;
    //读取UVP
    public static boolean uvpDataReadFlag = false;
    /**
     * Write flags take the register position from Pos and the value from SetData, both stored by
     * broadcastReceiver in the same branch that raises the flag. The thread uses them on its next
     * pass, so a second write request that lands first overwrites both.
     */
    public static boolean uvpDataWriteFlag = false;
    //读取OVP
    public static boolean ovpDataReadFlag = false;
    /**
     * The over-voltage pair works like the under-voltage pair above: the write writes one register
     * chosen by Pos, reads it back, then the read flag makes the next pass re-read all five
     * registers.
     */
    public static boolean ovpDataWriteFlag = false;
    //读取电压保护
    public static boolean voltageipDataReadFlag = false;
    /**
     * Voltage-group write; all five of its registers are read back unscaled, unlike the
     * voltage-limit groups, which scale their time values by 0.1.
     */
    public static boolean voltageipDataWriteFlag = false;
    //读取RP
    public static boolean rpDataReadFlag = false;
    /**
     * Write flag for the group at 0x0367; two of its five positions are time values that come back
     * multiplied by 0.1.
     */
    public static boolean rpDataWriteFlag = false;
    //读取OF
    public static boolean ofDataReadFlag = false;
    /**
     * Write flag for the group at 0x036E, whose value and time positions are scaled by 0.01 and
     * 0.1 on read-back.
     */
    public static boolean ofDataWriteFlag = false;
    //读取UF
    public static boolean ufDataReadFlag = false;
    /**
     * Write flag for the group at 0x0375, scaled like the group at 0x036E.
     */
    public static boolean ufDataWriteFlag = false;
    //读取相位保护
    public static boolean phaseopDataReadFlag = false;
    /**
     * Write flag for the two-register group at 0x037C; Pos values other than 0 and 1 only cause a
     * broadcast.
     */
    public static boolean phaseopDataWriteFlag = false;
    //读取方向比较保护
    public static boolean directionalpDataReadFlag = false;
    /**
     * Write flag for the group at 0x0382, whose first position is a 32-bit value spanning two
     * registers.
     */
    public static boolean directionalpDataWriteFlag = false;
    //读取其他保护
    public static boolean otherprotectiveDataReadFlag = false;
    /**
     * Write flag for the fifteen settings at 0x038A to 0x0398, one per Pos from 0 to 14.
     */
    public static boolean otherprotectiveDataWriteFlag = false;

    //读取历史记录
    public static final String HistoryRecord_action = "cskg.broadcast.historyrecord_action";
    /**
     * Read flag for the two registers at 0x2000. A write to register 0x2000 is handled by
     * SetHistoryRecordData, but no action in broadcastReceiver raises it.
     */
    public static boolean historyRecordDataReadFlag = false;
    //读取当前电流
    public static final String CurrentHistory_action = "cskg.broadcast.currentHistory_action";
    /**
     * Read flag that triggers two reads, the maximum records from 0x2010 and the minimum records
     * from 0x202D, and one broadcast that carries both.
     */
    public static boolean currentHistoryDataReadFlag = false;
    //读取电流不平衡
    public static final String BrauchCurHis_action = "cskg.broadcast.brauchCurHis_action";
    /**
     * Read flag for the four ten-byte records at 0x204A.
     */
    public static boolean brauchCurHisDataReadFlag = false;
    //读取电压
    public static final String VoltageHis_action = "cskg.broadcast.voltageHis_action";
    /**
     * Read flag that triggers the maximum read from 0x2062 and the minimum read from 0x207E before
     * one broadcast.
     */
    public static boolean voltageHisDataReadFlag = false;
    //读取合闸线圈励磁回路
    public static final String RstFreHis_action = "cskg.broadcast.rstFreHis_action";
    /**
     * Read flag that triggers reads from 0x209A and 0x20B6 merged into one broadcast.
     */
    public static boolean rstFreHisDataReadFlag = false;
    //读取保护事件
    public static final String ProtectEvent_action = "cskg.broadcast.protectEvent_action";
    /**
     * Read flag for the event block at 0x0280. Two request actions raise it, and
     * ErrRecCountWrite's follow-up in run raises it too.
     */
    public static boolean protectEventDataReadFlag = false;
    //判断是否读取保护事件
    public static boolean protectEvent1DataReadFlag = false;
    //保护事件清零
    public static boolean errRecCountWriteDataReadFlag = false;
    //读取报警记录
    public static final String WarnRecord_action = "cskg.broadcast.warnRecord_action";
    /**
     * Read flag for the warning block at 0x02AA; run also raises it after each warning-record
     * write.
     */
    public static boolean warnRecordDataReadFlag = false;
    //判断是否读取报警记录
    public static boolean warnRecord1DataReadFlag = false;
    //报警记录参数清零
    public static boolean warnRecCountWriteDataReadFlag = false;
    //计数器复位
    public static boolean hisDataResDataWriteFlag = false;
    //读取第二组对时保护参数
    public static final String TwProData_action = "cskg.broadcast.twProData_action";
    /**
     * Read flag for the two-output group at 0x03A0; the matching write flag and the two control
     * flags below all end in a TwProData broadcast.
     */
    public static boolean twProDataReadFlag = false;
    //写入第二组对时保护参数
    public static boolean twProDataWriteFlag = false;
    //对时输出1控制
    public static boolean proOut1ConDataWriteFlag = false;
    //对时输出2控制
    public static boolean proOut2ConDataWriteFlag = false;
    //读取SixPro保护参数
    public static final String SixProData_action = "cskg.broadcast.sixProData_action";
    /**
     * Read flag for the six-output group at 0x03AA; the write flag and the six control flags below
     * all end in a SixProData broadcast.
     */
    public static boolean sixProDataReadFlag = false;
    //写入SixPro保护参数
    public static boolean sixProDataWriteFlag = false;
    //外部输出1控制
    public static boolean extOut1ConDataWriteFlag = false;
    //外部输出2控制
    public static boolean extOut2ConDataWriteFlag = false;
    //外部输出3控制
    public static boolean extOut3ConDataWriteFlag = false;
    //外部输出4控制
    public static boolean extOut4ConDataWriteFlag = false;
    //外部输出5控制
    public static boolean extOut5ConDataWriteFlag = false;
    //外部输出6控制
    public static boolean extOut6ConDataWriteFlag = false;

    //读取巡检数据
    public static final String Test_action = "cskg.broadcast.test_action";
    //控制读取巡检数据
    public static boolean testFlag = false;
    //判断读取巡检数据是否正确
    public static boolean readtestFlag = false;
    //巡检数据清零
    public static boolean cleartestFlag = false;

    private LinearLayout canlinear;
    private LinearLayout agolinear;
    private ListView canlist;
    private ListView agolist;
    /**
     * The adapters wrap lstDevices and agoDevices directly, so any change to either list only
     * shows on screen after notifyDataSetChanged is called.
     */
    private CanblueToothAdapter canAdapter;

    private AgoblueToothAdapter agoadapter;

    /**
     * Fetched again in data, initview and onActivityCreated; it is null on hardware without
     * Bluetooth, a case data reports with a toast.
     */
    private BluetoothAdapter bluetooth;

    private Set<BluetoothDevice> agobluetoothDevices;

    private ImageView imageView;

    /**
     * Entries are "name|address" strings. The click handlers split on "|" and pass the second part
     * to getRemoteDevice. A device with no name shows as "null|" followed by its address, because
     * string concatenation prints null.
     */
    private List<String> lstDevices = new ArrayList<>();
    /**
     * Bonded devices, in the same "name|address" form. Getbluetooth rebuilds the whole list from
     * getBondedDevices, while the bond-state handler adds or removes one entry at a time.
     */
    private List<String> agoDevices = new ArrayList<>();

    //断路器实例
    public static Breaker breaker = new Breaker();
    //结束程序的线程标志
    public static boolean stopThread = false;
    //公用数组域的位置数
    public static int Pos = 0;
    //公用写入值
    public static long SetData = 0;
		public final int MaxCount = 3;
		public Breaker tempbreaker = new Breaker();

		//蓝牙设备搜索与配对状态
		private BroadcastReceiver searchDevices = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// ACTION_FOUND arrives once for each device seen during the discovery started by
				// Getbluetooth. Only devices without a bond are added, because bonded ones were
				// already listed from getBondedDevices.
				if (BluetoothDevice.ACTION_FOUND.equals(action)) {
					BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					if (device != null) {
						//只显示未配对的设备
						if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
							String entry = device.getName() + "|" + device.getAddress();
							if (entry != null && !entry.equals("")) {
								// Discovery can report the same device more than once, so indexOf
								// keeps each entry in the list only once.
								if (lstDevices.indexOf(entry) == -1) {
									lstDevices.add(entry);
								}
								// The discoverable panel is shown as soon as one entry exists, and
								// the adapter refresh makes the new row appear.
								canlinear.setVisibility(View.VISIBLE);
								canAdapter.notifyDataSetChanged();
							}
						}
					} else {
						// A found-device broadcast that carries no device hides the discoverable
						// panel.
						canlinear.setVisibility(View.GONE);
					}
				}
				else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
					// Bond-state changes come from pairing started in CanItemClickEvent, or from
					// pairing done outside the app, which reaches this same branch.
					BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					String name = device.getName();
					String entry = device.getName() + "|" + device.getAddress();
					// name is read from the same device, so this comparison is always true; a
					// device that reports no name is handled like any other.
					if (name == null || device.getName().equalsIgnoreCase(name)) {
						switch (device.getBondState()) {
						// When a bond is removed the device moves back from the bonded list to the
						// discoverable list, and the bonded panel hides once it is empty instead
						// of being refreshed.
						case BluetoothDevice.BOND_NONE:
							//取消配对
							agoDevices.remove(device.getName() + "|" + device.getAddress());
							if (agoDevices.size() <= 0) {
								agolinear.setVisibility(View.GONE);
							} else {
								agoadapter.notifyDataSetChanged();
							}
							// The unbonded device reappears in the discoverable list at once,
							// without a new scan.
							if (lstDevices.indexOf(entry) == -1) {
								lstDevices.add(entry);
							}
							canAdapter.notifyDataSetChanged();
							break;
						// Pairing finished: the device is recorded as bonded, the user is told,
						// and the link is opened at once through Connect, which does the slow
						// connect on its own thread so this callback returns quickly.
						case BluetoothDevice.BOND_BONDED:
							//配对成功
							agoDevices.add(entry);
							View toastRoot = getActivity().getLayoutInflater()
									.inflate(R.layout.toast_layout, null);
							// Cancelling the previous toast keeps several bonding events from
							// stacking their messages.
							if (toast != null) {
								toast.cancel();
							}
							toast = new Toast(getActivity().getApplicationContext());
							toast.setView(toastRoot);
							((TextView) toastRoot.findViewById(R.id.TextViewInfo))
									.setText("连接成功");
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							// The link icon below is set right after Connect returns, before the
							// socket has actually connected; if the connect later fails, Connect's
							// thread resets the icon to off.
							Connect(device);
							MainActivity.linkImage.setImageResource(R.drawable.icon_link);
							agolinear.setVisibility(View.VISIBLE);
							agolist.setVisibility(View.VISIBLE);
							// The device leaves the discoverable list. If that empties the list,
							// the panel hides and the break skips the refresh of an adapter that
							// is no longer visible.
							lstDevices.remove(entry);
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
		 * Runs on the main thread and only sets flags and shared values; the CommThread does the
		 * slow device I/O. It is registered with Broadcast_permission, so only senders holding
		 * that permission reach it.
		 */
		BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Each branch raises one flag. The CommThread notices it within one 500 ms pass
				// and clears read flags once their data has been broadcast, so repeating a request
				// before then has no added effect.
				String action = intent.getAction();
				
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
					// req_equ_action has the same effect as req_info_action: both raise
					// infodataReadFlag, which runs both info reads and one product-info broadcast.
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
					// The history, extreme-value and event requests below only raise read flags;
					// the CommThread reads and broadcasts each block on its next pass.
					historyRecordDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_ch_action") {
					// The current-history request leads to two block reads, maxima and then
					// minima, before a single broadcast.
					currentHistoryDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_bch_action") {
					// The four records read for this request use the same ten-byte layout as the
					// current-history records.
					brauchCurHisDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_vh_action") {
					// Like the current-history request, this one leads to two reads merged into
					// one broadcast.
					voltageHisDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_rfh_action") {
					// This request spans the reads from 0x209A and 0x20B6.
					rstFreHisDataReadFlag = true;
				}
				
				else if (action == "cskg.broadcast.req_pe_set_fundamentalData_actionaction") {
					// This action and req_pe1_action both raise protectEventDataReadFlag, so
					// either one causes a fresh read of the event block at 0x0280.
					protectEventDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.set_fundamentalData_action") {
					// Raises the event-record write. ErrRecCountWrite sends SetData, or SetData +
					// 1 depending on ProdTag, to register 0x0281 and reads the selected record
					// back. This branch takes no pos extra.
					errRecCountWriteDataReadFlag = true;
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_pe1_action") {
					// Same effect as the action above: a full re-read of the event block, not the
					// broadcast-only path of protectEvent1DataReadFlag.
					protectEventDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.req_wr_action") {
					// Raises a read of the sixteen warning registers from 0x02AA.
					warnRecordDataReadFlag = true;
				}
				else if (action == "cskg.broadcast.set_wr_action") {
					// WarnRecCountWrite writes SetData (ProdTag 220) or SetData + 1 (any other
					// ProdTag) to register 0x02AB, after which run raises a read of the whole
					// warning block.
					warnRecCountWriteDataReadFlag = true;
					//获得EditText的设置数据
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_wr1_action") {
					// Sends the warning values already held in the model again, with no device
					// read.
					warnRecord1DataReadFlag = true;
				}
				else if (action == "cskg.broadcast.hisDataRes_action") {
					// Only Pos is used: 0 writes 1 to register 0x2002, while 1 and 2 both write 1
					// to register 0x2003.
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
					// The output-control actions carry only setdata. The target register is fixed
					// for each action, 0x03A1 for output 1 and 0x03A6 for output 2, and each write
					// is read back and followed by a TwProData broadcast.
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.set_proOut2Con_action") {
					//电气量设置
					proOut2ConDataWriteFlag = true;
					// Output control 2 targets register 0x03A6, five registers above output 1's
					// control register.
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
					// Extension outputs 1 to 6 map to control registers 0x03AB, 0x03B0, 0x03B5,
					// 0x03BA, 0x03BF and 0x03C4, five apart. Each write is read back and followed
					// by a SixProData broadcast.
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.set_extOut2Con_action") {
					//电气量设置
					extOut2ConDataWriteFlag = true;
					// Extension output 2, control register 0x03B0.
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.set_extOut3Con_action") {
					//电气量设置
					extOut3ConDataWriteFlag = true;
					// Extension output 3, control register 0x03B5.
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.set_extOut4Con_action") {
					//电气量设置
					extOut4ConDataWriteFlag = true;
					// Extension output 4, control register 0x03BA.
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.set_extOut5Con_action") {
					//电气量设置
					extOut5ConDataWriteFlag = true;
					// Extension output 5, control register 0x03BF.
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.set_extOut6Con_action") {
					//电气量设置
					extOut6ConDataWriteFlag = true;
					// Extension output 6, control register 0x03C4.
					String inputName = intent.getExtras().getString("setdata");
					//写数据给全局变量
					SetData = Long.parseLong(inputName);
				}
				else if (action == "cskg.broadcast.req_test_action") {
					//模拟故障
					testFlag = true;
					// Test parameters go into the shared model rather than SetData. Bundle.getLong
					// returns 0 for a missing key, so an absent extra sends 0 in that part of the
					// test frame.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog must exist before data(), which shows it when Bluetooth is off. initview then
        // binds the lists and registers both receivers, so requests can only be received from this
        // point on.
        View view = inflater.inflate(R.layout.link_layout, container, false);
        // Only the two button ids given here are clickable in the dialog, and their clicks reach
        // OnCenterItemClick once onActivityCreated sets the listener.
        centerDialog = new CenterDialog(getActivity(), R.layout.dialog_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        data();
        initview(view);
        return view;
    }

    /**
     * Runs on each view creation. With no adapter only a toast appears and nothing else is set up
     * for scanning; with an adapter that is off the dialog opens, and its cancel button leads to
     * the system Bluetooth settings.
     */
    private void data() {
        bluetooth = BluetoothAdapter.getDefaultAdapter();
        if (bluetooth == null) {
            Toast.makeText(getActivity(), "设备不支持蓝牙", Toast.LENGTH_SHORT).show();
        } else if (!(bluetooth.isEnabled())) {
            centerDialog.show();
        }
    }

    /**
     * Binds the two device lists to their adapters and click handlers, then registers one filter
     * that holds both the Bluetooth system actions and the app's request actions.
     */
    public void initview(View view) {
        imageView = (ImageView) view.findViewById(R.id.link_image);
        scan = (TextView) view.findViewById(R.id.button_scan);
        bluetooth = BluetoothAdapter.getDefaultAdapter();
        canlinear = (LinearLayout) view.findViewById(R.id.linear_can);
        agolinear = (LinearLayout) view.findViewById(R.id.linear_ago);
        agolist = (ListView) agolinear.findViewById(R.id.listview_blurtooth_agobluetooth);
        canlist = (ListView) canlinear.findViewById(R.id.listview_blurtooth_kepeidui);
        canAdapter = new CanblueToothAdapter(getActivity(), lstDevices);
        canlist.setAdapter(canAdapter);
        // Tapping a discovered device starts pairing; tapping a bonded device connects to it.
        canlist.setOnItemClickListener(new CanItemClickEvent());
        agoadapter = new AgoblueToothAdapter(getActivity(), agoDevices);
        agolist.setAdapter(agoadapter);
        agolist.setOnItemClickListener(new AgoItemClickEvent());
        // One filter serves both receivers. broadcastReceiver ignores the Bluetooth actions and
        // searchDevices ignores the app actions, because each only tests for its own.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);// 用BroadcastReceiver来取得搜索结果
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // Scan-mode and adapter-state changes are delivered too, but neither receiver has a branch
        // for them.
        intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction("cskg.broadcast.req_info_action");
        intentFilter.addAction("cskg.broadcast.req_internal_action");
        intentFilter.addAction("fxjw.broadcast.req_harm_action");
        intentFilter.addAction("fxjw.broadcast.req_harmIa_action");
        intentFilter.addAction("fxjw.broadcast.req_harmIb_action");
        intentFilter.addAction("fxjw.broadcast.req_harmIc_action");
        intentFilter.addAction("fxjw.broadcast.req_harmIn_action");
        intentFilter.addAction("fxjw.broadcast.req_harmVab_action");
        intentFilter.addAction("fxjw.broadcast.req_harmVbc_action");
        intentFilter.addAction("fxjw.broadcast.req_harmVca_action");
        intentFilter.addAction("fxjw.broadcast.req_harmUa_action");
        intentFilter.addAction("fxjw.broadcast.req_harmUb_action");
        intentFilter.addAction("fxjw.broadcast.req_harmUc_action");
        intentFilter.addAction("cskg.broadcast.fault_clearance_action");
        intentFilter.addAction("cskg.broadcast.clearlight_action");
        intentFilter.addAction("cskg.broadcast.req_setup_action");
        intentFilter.addAction("cskg.broadcast.set_setup_action");
        intentFilter.addAction("cskg.broadcast.req_work_action");
        intentFilter.addAction("cskg.broadcast.req_iastate_action");
        intentFilter.addAction("cskg.broadcast.req_as_action");
        intentFilter.addAction("cskg.broadcast.req_routinedata_action");
        intentFilter.addAction("cskg.broadcast.req_fundamentalData_action");
        intentFilter.addAction("cskg.broadcast.req_equ_action");
        intentFilter.addAction("cskg.broadcast.req_cp_action");
        intentFilter.addAction("cskg.broadcast.set_cp_action");
        intentFilter.addAction("cskg.broadcast.req_cdp_action");
        intentFilter.addAction("cskg.broadcast.set_cdp_action");
        intentFilter.addAction("cskg.broadcast.req_cip_action");
        intentFilter.addAction("cskg.broadcast.set_cip_action");
        intentFilter.addAction("cskg.broadcast.req_phase_action");
        intentFilter.addAction("cskg.broadcast.set_phase_action");
        intentFilter.addAction("cskg.broadcast.req_currentprotection_action");
        intentFilter.addAction("cskg.broadcast.set_currentprotection_action");
        intentFilter.addAction("cskg.broadcast.req_uvp_action");
        intentFilter.addAction("cskg.broadcast.set_uvp_action");
        intentFilter.addAction("cskg.broadcast.req_ovp_action");
        intentFilter.addAction("cskg.broadcast.set_ovp_action");
        intentFilter.addAction("cskg.broadcast.req_voltageip_action");
        intentFilter.addAction("cskg.broadcast.set_voltageip_action");
        intentFilter.addAction("cskg.broadcast.req_rp_action");
        intentFilter.addAction("cskg.broadcast.set_rp_action");
        intentFilter.addAction("cskg.broadcast.req_of_action");
        intentFilter.addAction("cskg.broadcast.set_of_action");
        intentFilter.addAction("cskg.broadcast.req_uf_action");
        intentFilter.addAction("cskg.broadcast.set_uf_action");
        intentFilter.addAction("cskg.broadcast.req_phaseop_action");
        intentFilter.addAction("cskg.broadcast.set_phaseop_action");
        intentFilter.addAction("cskg.broadcast.req_directionalp_action");
        intentFilter.addAction("cskg.broadcast.set_directionalp_action");
        intentFilter.addAction("cskg.broadcast.req_otherprotective_action");
        intentFilter.addAction("cskg.broadcast.set_otherprotective_action");
        intentFilter.addAction("cskg.broadcast.req_historyRecord_action");
        intentFilter.addAction("cskg.broadcast.req_ch_action");
        intentFilter.addAction("cskg.broadcast.req_bch_action");
        intentFilter.addAction("cskg.broadcast.req_vh_action");
        intentFilter.addAction("cskg.broadcast.req_rfh_action");
        intentFilter.addAction("cskg.broadcast.req_pe_set_fundamentalData_actionaction");
        intentFilter.addAction("cskg.broadcast.set_fundamentalData_action");
        intentFilter.addAction("cskg.broadcast.req_pe1_action");
        intentFilter.addAction("cskg.broadcast.req_wr_action");
        intentFilter.addAction("cskg.broadcast.set_wr_action");
        intentFilter.addAction("cskg.broadcast.req_wr1_action");
        intentFilter.addAction("cskg.broadcast.hisDataRes_action");
        intentFilter.addAction("cskg.broadcast.req_tpd_action");
        intentFilter.addAction("cskg.broadcast.set_tpd_action");

        intentFilter.addAction("cskg.broadcast.set_proOut1Con_action");
        intentFilter.addAction("cskg.broadcast.set_proOut2Con_action");
        intentFilter.addAction("cskg.broadcast.req_spd_action");
        intentFilter.addAction("cskg.broadcast.set_spd_action");
        intentFilter.addAction("cskg.broadcast.set_extOut1Con_action");
        intentFilter.addAction("cskg.broadcast.set_extOut2Con_action");
        intentFilter.addAction("cskg.broadcast.set_extOut3Con_action");
        intentFilter.addAction("cskg.broadcast.set_extOut4Con_action");
        intentFilter.addAction("cskg.broadcast.set_extOut5Con_action");
        intentFilter.addAction("cskg.broadcast.set_extOut6Con_action");

        intentFilter.addAction("cskg.broadcast.req_test_action");
        intentFilter.addAction("cskg.broadcast.read_test_action");
        intentFilter.addAction("cskg.broadcast.clear_test_action");
        // With a permission argument, Android delivers only broadcasts whose sender holds
        // Broadcast_permission. The null handler means onReceive runs on the main thread.
        getActivity().registerReceiver(broadcastReceiver, intentFilter, Broadcast_permission, null);
        // searchDevices has no permission filter because its actions come from the Bluetooth
        // system service.
        getActivity().registerReceiver(searchDevices, intentFilter);
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                Intent intent = new Intent();
                intent.setAction("android.settings.BLUETOOTH_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A missing settings screen throws ActivityNotFoundException. That and any other
                // failure are only printed, so the tap then has no visible effect.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopThread = true; // 停止线程
        if (commThread != null) {
            commThread.cancel();
            // interrupt only cuts short the thread's 500 ms sleep; the loop then re-checks its
            // conditions and exits.
            commThread.interrupt();
            commThread = null;
        }
        Log.i(TAG, stopThread + "");
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        // The listener is set here rather than in onCreateView because the dialog is built there,
        // and this callback runs after it.
        super.onActivityCreated(savedInstanceState);
        centerDialog.setOnCenterItemClickListener(this);
        bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The scan button is the only trigger that lists bonded devices and starts discovery.
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Getbluetooth();

            }
        });
    }
    //获取已经配对的蓝牙及未配对的蓝牙

    public void Getbluetooth() {
        // Any state but off, including turning on or off, goes on to the scan branch.
        if (bluetooth.getState() == BluetoothAdapter.STATE_OFF) {
            // With the adapter off nothing is listed or scanned; the user only sees the prompt to
            // turn Bluetooth on.
            View toastRoot = getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = new Toast(getActivity().getApplicationContext());
            toast.setView(toastRoot);
            TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
            tv.setText("请打开蓝牙");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // A discovery already running is cancelled first because startDiscovery below begins a
            // new one.
            if (bluetooth.isDiscovering()) {
                bluetooth.cancelDiscovery();
            }
            // From API 23 on, discovery results need the coarse location permission. The request
            // code must match the case handled in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= 23) {
                int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                    if (ActivityCompat.
                            shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    }

                    // The permission request is asynchronous: discovery below starts without
                    // waiting for the answer, and onRequestPermissionsResult takes no action for
                    // either answer.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                            REQUEST_CODE_ACCESS_COARSE_LOCATION);
                }
            }
            // Both lists are rebuilt from scratch on each scan, so removed bonds and devices out
            // of range drop out.
            lstDevices.clear();
            agoDevices.clear();
            // The bonded set fills agoDevices before discovery starts, so bonded devices are
            // already listed when searchDevices skips them.
            agobluetoothDevices = bluetooth.getBondedDevices(); // 已经匹配的蓝牙
            if (agobluetoothDevices.size() > 0) { // 已匹配过的蓝牙设备
                Object[] lstDevice = agobluetoothDevices.toArray();
                for (int i = 0; i < lstDevice.length; i++) {
                    // The loop leaves the last bonded device in the device field.
                    device = (BluetoothDevice) lstDevice[i];
                    String entry = device.getName() + "|" + device.getAddress();
                    if (agoDevices.indexOf(entry) == -1) {//防止重复添加
                        agoDevices.add(entry);
                    }
                }
                agoadapter.notifyDataSetChanged();
                agolinear.setVisibility(View.VISIBLE);
                agolist.setVisibility(View.VISIBLE);
            } else {
                agolinear.setVisibility(View.GONE);
                agolist.setVisibility(View.GONE);
            }
            // Results come back asynchronously as ACTION_FOUND broadcasts to searchDevices, which
            // fills lstDevices.
            bluetooth.startDiscovery();
        }
    }

    /**
     * Replaces any existing link: the old socket is closed, a new RFCOMM socket is created for the
     * serial-port UUID, and a short-lived thread connects it and, on success, starts a fresh
     * CommThread.
     */
    protected void Connect(BluetoothDevice device) {//蓝牙连接
        UUID uuid = UUID.fromString(SPP_UUID);
        if (btSocket != null) {
            try {
                // Closing the old socket makes the previous CommThread's reads and writes fail,
                // and that thread's loop ends once commThread points at the new thread.
                btSocket.close();
            } catch (IOException e) {
                Toast.makeText(getActivity(), "socket close fail！", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "", e);
            }
        }
        try {
            btSocket = device.createRfcommSocketToServiceRecord(uuid);
        } catch (IOException e) {
            Toast.makeText(getActivity(), "createRfComm fail！", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "", e);
        }

        // connect() blocks until it succeeds or fails, for seconds when the breaker is off or out
        // of range, so it runs off the main thread; a failure is shown on the main thread.
        final BluetoothSocket socket = btSocket;
        // getActivity is captured now so that the failure path on the background thread does not
        // call it later, when the fragment may already be detached.
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // On a failed connect the link icon is set to off, the socket is closed and this
                // returns before any CommThread is created. A failed attempt therefore never
                // starts the transfer thread.
                try {
                    socket.connect();
                } catch (IOException e) {
                    try {
                        // View and toast changes must run on the main thread, hence runOnUiThread.
                        // The UI work is queued while this thread goes on to close the socket and
                        // return.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.linkImage.setImageResource(R.drawable.icon_off);
                                View toastRoot = activity.getLayoutInflater().inflate(R.layout.toast_layout, null);
                                if (toast != null) {
                                    toast.cancel();
                                    toast = null;
                                }
                                toast = new Toast(activity.getApplicationContext());
                                toast.setView(toastRoot);
                                TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                                tv.setText("连接失败");
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        });
                        socket.close();
                        return;
                    } catch (IOException closeException) {

                        Log.e(TAG, "", closeException);
                        Log.e(TAG, "", e);
                    }
                }
                // Do work to manage the connection (in a separate thread，主线程不能用来做数据传输工作)
                // Each new socket gets its own thread. An earlier thread holds the closed socket
                // and ends at its next pass, and a thread stopped by onDestroy is not in the way.
                stopThread = false;
                commThread = new CommThread(socket);  //实例化时开始传输
                commThread.start();
            }
        }).start();


    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {
        // Only the location request is handled here, and both of its outcomes end without action;
        // other request codes go to the base class.
        switch (requestCode) {
            case REQUEST_CODE_ACCESS_COARSE_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //////////////////////////////////////////////////////////////线程////////////////////////////////////////////////////////////////////

    private class CommThread extends Thread {

        /**
         * The streams are taken from the socket once, in the constructor. Every request method
         * writes a frame to mmOutStream and then polls mmInStream for the reply, so only one
         * exchange is in progress at a time on this thread.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        /**
         * Kept so that cancel can close the socket after its streams.
         */
        private final BluetoothSocket mmSocket;

        /**
         * If getting the streams throws, the exception is dropped and the fields keep null.
         */
        public CommThread(BluetoothSocket socket) {
            mmSocket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            // Get the input and output streams, using temp objects
            // because member streams are final
            try {
                tmpIn = mmSocket.getInputStream();
                tmpOut = mmSocket.getOutputStream();
            } catch (IOException e) {
            }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }


        /**
         * Builds a 13-byte frame: slave address 0, function 0x06, register address, register count
         * 2, byte count 4, the value as four big-endian bytes, then the CRC low and high bytes.
         * For registers 0x0146, 0x0147, 0x0280, 0x01E3 and 0x01E4 the function byte becomes 0x42.
         * Returns true only when at least 8 reply bytes arrive within 1000 ms and their CRC
         * matches.
         */
        private boolean WriteSetUint32Data1(byte AdressH, byte AdressL, long SetData)     //地址保护不能用功能码0x06,要添加功能码0x42
        {
            byte[] sendbuff = new byte[13];
            sendbuff[0] = 0x00;
            sendbuff[1] = 0x06;
            sendbuff[2] = AdressH;
            sendbuff[3] = AdressL;
            sendbuff[4] = 0x00;
            sendbuff[5] = 0x02;
            sendbuff[6] = 0x04;
            // The address is tested byte by byte. The (byte) casts on 0x80, 0xe3 and 0xe4 are
            // needed because those values exceed the byte range, so AdressL holds them as negative
            // numbers and the comparison must use the same signed form.
            if (AdressH == 0x01 && AdressL == 0x46 || AdressH == 0x01 && AdressL == 0x47 || AdressH == 0x02 && AdressL == (byte) 0x80 ||
                    AdressH == 0x01 && AdressL == (byte) 0xe3 || AdressH == 0x01 && AdressL == (byte) 0xe4) {
                sendbuff[1] = 0x42;
            }
            // Example: SetData 100000 is 0x000186A0, so bytes 7 to 10 are 00 01 86 A0.
            sendbuff[7] = Uint32ToBytes(SetData)[0];  //32位的赋值
            sendbuff[8] = Uint32ToBytes(SetData)[1];
            sendbuff[9] = Uint32ToBytes(SetData)[2];
            sendbuff[10] = Uint32ToBytes(SetData)[3];
            // The CRC covers bytes 0 to 10. UintToBytes(crc)[1] is the low byte, so a CRC of
            // 0x1234 is sent as 34 and then 12.
            long crcData = CRC16.calcCrc16(sendbuff, 0, sendbuff.length - 2);
            sendbuff[11] = UintToBytes(crcData)[1];
            sendbuff[12] = UintToBytes(crcData)[0];
            try {
                // A failed send is only logged; the method still waits for a reply and then times
                // out.
                mmOutStream.write(sendbuff);
            } catch (IOException e) {
                Log.e(TAG, "", e);
            }
            //读取： 发往Modbus总线上的任何数据必须以含有从机地址值的字符开始16进制
            int count = 0;
            long overTime = 1000; //ms
            long beginTime = System.currentTimeMillis();
            // This loop polls without sleeping until the whole 8-byte reply has arrived, which may
            // come in pieces. It gives up and returns false once more than 1000 ms have passed.
            while (count < 8) {
                try {
                    count = mmInStream.available();
                    long nowTime = System.currentTimeMillis();
                    if ((nowTime - beginTime) > overTime) {
                        return false;                      //超时退出
                    }

                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            }
            // Every byte that has arrived is read, so none is left in the stream for the next call.
            byte[] buff = new byte[count];
            int readCount = 0; // 已经成功读取的字节的个数
            while (readCount < count) {
                try {
                    int n = mmInStream.read(buff, readCount, count - readCount);
                    if (n < 0) {
                        return false; // the link closed before the whole reply arrived
                    }
                    readCount += n;
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                    return false;
                }
            }

            // The reply is checked the way the request was built: the CRC of every byte but the
            // last two, with the low byte expected first.
            crcData = CRC16.calcCrc16(buff, 0, buff.length - 2);   //CRC校验
            byte crcL = UintToBytes(crcData)[1];
            byte crcH = UintToBytes(crcData)[0];
            return crcL == buff[buff.length - 2] && crcH == buff[buff.length - 1];
        }

        /**
         * Sends one 21-byte function-0x41 frame to register 0x03F0 covering six registers (12 data
         * bytes): phase as 2 bytes, ivalue as 4 bytes, testff as 2 bytes, then the fixed words
         * 0x0003 and 0x0004. The reply is handled as for the other writes: 8 or more bytes within
         * 1000 ms and a matching CRC.
         */
        private boolean WriteTestData(long phase, long ivalue, long testff)
        {
            byte[] sendbuff = new byte[21];
            sendbuff[0] = 0x00;
            sendbuff[1] = 0x41;
            sendbuff[2] = 0x03;
            sendbuff[3] = (byte) 0xf0;
            sendbuff[4] = 0x00;
            sendbuff[5] = 0x06;
            sendbuff[6] = 0x0c;

            //数据转换
            sendbuff[7] = UintToBytes(phase)[0];    //相位
            // Only the low 16 bits of phase are sent, because UintToBytes drops the rest; for
            // example 0x10005 goes out as 00 05.
            sendbuff[8] = UintToBytes(phase)[1];    //相位
            Log.i("phase", sendbuff[8] + "");

            // ivalue is sent as a full 32-bit big-endian value, e.g. 1500 as 00 00 05 DC.
            sendbuff[9] = Uint32ToBytes(ivalue)[0];
            sendbuff[10] = Uint32ToBytes(ivalue)[1];
            sendbuff[11] = Uint32ToBytes(ivalue)[2];
            sendbuff[12] = Uint32ToBytes(ivalue)[3];

            // testff is cut to 16 bits in the same way as phase.
            sendbuff[13] = UintToBytes(testff)[0];
            sendbuff[14] = UintToBytes(testff)[1];

            sendbuff[15] = 0x00;
            sendbuff[16] = 0x03;

            sendbuff[17] = 0x00;
            sendbuff[18] = 0x04;

            // The CRC covers bytes 0 to 18 and is stored low byte first in bytes 19 and 20.
            long crcData = CRC16.calcCrc16(sendbuff, 0, sendbuff.length - 2);
            sendbuff[19] = UintToBytes(crcData)[1];
            sendbuff[20] = UintToBytes(crcData)[0];
            try {
                mmOutStream.write(sendbuff);
            } catch (IOException e) {
                Log.e(TAG, "", e);
            }
            //读取： 发往Modbus总线上的任何数据必须以含有从机地址值的字符开始16进制
            int count = 0;
            long overTime = 1000; //ms
            long beginTime = System.currentTimeMillis();
            while (count < 8) { // a write is answered with 8 bytes, which may come in pieces
                try {
                    count = mmInStream.available();
                    long nowTime = System.currentTimeMillis();
                    if ((nowTime - beginTime) > overTime) {
                        return false;                      //超时退出
                    }

                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            }
            byte[] buff = new byte[count];
            int readCount = 0; // 已经成功读取的字节的个数
            while (readCount < count) {
                try {
                    int n = mmInStream.read(buff, readCount, count - readCount);
                    if (n < 0) {
                        return false; // the link closed before the whole reply arrived
                    }
                    readCount += n;
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                    return false;
                }
            }

            crcData = CRC16.calcCrc16(buff, 0, buff.length - 2);   //CRC校验
            byte crcL = UintToBytes(crcData)[1];
            byte crcH = UintToBytes(crcData)[0];
            return crcL == buff[buff.length - 2] && crcH == buff[buff.length - 1];
        }

        /**
         * Single-register write of 8 bytes: address 0, function 0x06, register, 16-bit value and
         * CRC. The same five registers as in WriteSetUint32Data1 switch the function byte to 0x42.
         * It waits only 500 ms for the reply, half the wait of the other writes.
         */
        private boolean WriteSetUintData1(byte AdressH, byte AdressL, long SetData)     //地址保护不能用功能码0x06,要添加功能码0x42
        {
            byte[] sendbuff = new byte[8];
            sendbuff[0] = 0x00;
            sendbuff[1] = 0x06;
            sendbuff[2] = AdressH;
            sendbuff[3] = AdressL;
            // Example: SetData 300 is 0x012C, so bytes 4 and 5 are 01 2C; a value above 0xFFFF
            // loses its high bits.
            sendbuff[4] = UintToBytes(SetData)[0];
            sendbuff[5] = UintToBytes(SetData)[1];
            // The function byte is switched after the data bytes are set but before the CRC is
            // computed, so the CRC covers the final function code.
            if (AdressH == 0x01 && AdressL == 0x46 || AdressH == 0x01 && AdressL == 0x47 ||  AdressH == 0x02 && AdressL == (byte)0x80 ||
                AdressH == 0x01 && AdressL == (byte)0xe3 || AdressH == 0x01 && AdressL == (byte)0xe4) {
            sendbuff[1] = 0x42;
            }
            long crcData = CRC16.calcCrc16(sendbuff, 0, sendbuff.length - 2);
            sendbuff[6] = UintToBytes(crcData)[1];
            sendbuff[7] = UintToBytes(crcData)[0];
            try {
                mmOutStream.write(sendbuff);
            }  catch (IOException e) {
                Log.e(TAG, "", e);
            }
            //读取： 发往Modbus总线上的任何数据必须以含有从机地址值的字符开始16进制
            int count = 0;
            long overTime = 500; //ms
            long beginTime = System.currentTimeMillis();
            while (count < 8) { // a write is answered with 8 bytes, which may come in pieces
                try {
                    count = mmInStream.available();
                    long nowTime = System.currentTimeMillis();
                    if ((nowTime - beginTime) > overTime) {
                        return false;                      //超时退出
                    }

                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            }
            Log.i("count2=",String.valueOf(count));
            byte[] buff = new byte[count];
            int readCount=0; // 已经成功读取的字节的个数

            while(readCount < count)
            {
                try {
                    int n = mmInStream.read(buff, readCount, count - readCount);
                    if (n < 0) {
                        return false; // the link closed before the whole reply arrived
                    }
                    readCount += n;
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                    return false;
                }

            }

            crcData =  CRC16.calcCrc16(buff,0, buff.length - 2);   //CRC校验
           byte crcL = UintToBytes(crcData)[1];
           byte crcH = UintToBytes(crcData)[0];

            return crcL == buff[buff.length - 2] && crcH == buff[buff.length - 1];
        }

        /**
         * Writes one 16-bit register using function 0x41 in a multi-register layout: address 0,
         * 0x41, register address, count 0x0001, byte count 2, value high and low bytes, then the
         * CRC. The ProdTag 210 branches and most fixed-register writes use it.
         */
        private boolean WriteSetUintData(byte AdressH, byte AdressL, long SetData) {
            byte[] sendbuff = new byte[9 + 2];
            sendbuff[0] = 0;
            sendbuff[1] = 0x41;
            sendbuff[2] = AdressH;// 起始地址H
            sendbuff[3] = AdressL;// 起始地址L
            sendbuff[4] = 0;
            sendbuff[5] = 1;
            sendbuff[6] = 2;
            sendbuff[7] = UintToBytes(SetData)[0];// 数据H
            sendbuff[8] = UintToBytes(SetData)[1];// 数据L
            // The CRC covers the first 9 bytes, everything before the two CRC slots.
            long crcData = CRC16.calcCrc16(sendbuff, 0, 9);
            sendbuff[9] = UintToBytes(crcData)[1];// crcL
            sendbuff[10] = UintToBytes(crcData)[0];// crcH

            try {
                mmOutStream.write(sendbuff);
            } catch (IOException e) {
                Log.e(TAG, "", e);
            }

            int count = 0;
            long beginTime = System.currentTimeMillis();
            long overTime = 1000;
            long nowTime;

            // Waits for the whole 8-byte reply, which may come in pieces. Only the timeout ends this
            // loop with false; an IOException from available() is logged and polling goes on until
            // the timeout.
            while (count < 8) {
                try {
                    count = mmInStream.available();
                    nowTime = System.currentTimeMillis();
                    if (nowTime - beginTime > overTime) {
                        return false;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            }

            // Reads every byte that has arrived, so none is left for the next exchange.
            byte[] bytes = new byte[count];
            int readCount = 0; // 已经成功读取的字节的个数
            while (readCount < count) {
                try {
                    int n = mmInStream.read(bytes, readCount, count - readCount);
                    if (n < 0) {
                        return false; // the link closed before the whole reply arrived
                    }
                    readCount += n;
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                    return false;
                }
            }
            // The last two bytes received are the CRC (low, high). It is computed over everything
            // before them. With an 8-byte reply, for example, bytes 0..5 are checked against bytes
            // 6 and 7.
            crcData = CRC16.calcCrc16(bytes, 0, count - 2);
            byte crcL = UintToBytes(crcData)[1];// crcL
            byte crcH = UintToBytes(crcData)[0];// crcH
            return crcL == bytes[count - 2] && crcH == bytes[count - 1];
        }

        /**
         * Reads two registers from 0x0200 into Status1 and Status2. Up to three tries, stopping at
         * the first reply that passes the CRC; if all three fail the model keeps its old values
         * and false is returned.
         */
        private boolean ReadStatusData() {
            byte[] readBuff = new byte[100 * 2];
            byte addressH = 2;
            byte addressL = 0;
            byte countH = 0;
            byte countL = 2;
            boolean readFlag = false;

            for (int i = 0; i < 3; i++) {
                if (ReadData(addressH, addressL, countH, countL, readBuff)) {
                    // Data words start at index 3, after the address, function and byte-count
                    // bytes; index 3 is register 0x0200 and index 5 is register 0x0201.
                    breaker.workData.Status1 = getuint(readBuff, 3);
                    breaker.workData.Status2 = getuint(readBuff, 5);
                    readFlag = true;
                    break;
                }
            }
            return readFlag;
        }

        /**
         * Reads the single register 0x0204 into Adapt, with the same three-try retry.
         */
        private boolean ReadIAStateData() {
            byte[] readBuff = new byte[100 * 2];
            byte addressH = 2;
            byte addressL = 4;
            byte countH = 0;
            byte countL = 1;
            boolean readFlag = false;

            for (int i = 0; i < 3; i++) {
                if (ReadData(addressH, addressL, countH, countL, readBuff)) {
                    breaker.iaStateData.Adapt = getuint(readBuff, 3);
                    readFlag = true;
                    break;
                }
            }
            return readFlag;
        }

        /**
         * Reads registers 0x0202 and 0x0203 into Warn1 and Warn2, three tries at most.
         */
        private boolean ReadAStatusData() {
            byte[] readBuff = new byte[100 * 2];
            byte addressH = 2;
            byte addressL = 2;
            byte countH = 0;
            byte countL = 2;
            boolean readFlag = false;

            for (int i = 0; i < 3; i++) {
                if (ReadData(addressH, addressL, countH, countL, readBuff)) {
                    breaker.aStatusData.Warn1 = getuint(readBuff, 3);
                    breaker.aStatusData.Warn2 = getuint(readBuff, 5);
                    readFlag = true;
                    break;
                }
            }
            return readFlag;
        }

        /**
         * Core read. It sends an 8-byte function-0x03 request for CountL registers from the given
         * address and waits for exactly 5 + 2 * CountL reply bytes: address, function, byte count,
         * the data words and two CRC bytes. On a CRC match the whole reply is copied into
         * ReadBuff, so data word k lies at ReadBuff[3 + 2k]. ReadBuff must be large enough for the
         * reply.
         */
        private boolean ReadData(byte AdressH, byte AdressL, byte CountH,
                                 byte CountL, byte[] ReadBuff) {
            boolean result = true;
            byte[] sendbuff = new byte[6 + 2];
            sendbuff[0] = 0;
            sendbuff[1] = 0x03;
            sendbuff[2] = AdressH;// 起始地址H
            sendbuff[3] = AdressL;// 起始地址L
            sendbuff[4] = CountH;// 数量H
            sendbuff[5] = CountL;// 数量L
            // The CRC covers the first 6 bytes and is sent low byte first.
            long crcData = CRC16.calcCrc16(sendbuff, 0, 6);
            sendbuff[6] = UintToBytes(crcData)[1];// crcL
            sendbuff[7] = UintToBytes(crcData)[0];// crcH

            try {
                mmOutStream.write(sendbuff);
            } catch (IOException e) {
                // A failed send is only logged; the loop below then waits out its timeout.
                Log.e(TAG, "", e);
            }
            int count = 0;
            long beginTime = System.currentTimeMillis();
            long overTime = 1000;
            long nowTime;

            // Only CountL sets the expected length; CountH is sent but not counted. Example:
            // CountL 0x24 (36 registers) waits for 5 + 72 = 77 bytes. The test is for equality, so
            // if available() goes from below that figure to above it, the call ends at the 1000 ms
            // timeout.
            while (count != 5 + CountL * 2) {
                try {
                    count = mmInStream.available();
                    nowTime = System.currentTimeMillis();
                    if (nowTime - beginTime > overTime) {
                        return false;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            }
            Log.i("count=", String.valueOf(count));
            byte[] bytes = new byte[count];
            int readCount = 0; // 已经成功读取的字节的个数
            while (readCount < count) {
                try {
                    int n = mmInStream.read(bytes, readCount, count - readCount);
                    if (n < 0) {
                        return false; // the link closed before the whole reply arrived
                    }
                    readCount += n;
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                    return false;
                }
            }
            // On a CRC mismatch ReadBuff is left as it was, and false lets the caller retry.
            crcData = CRC16.calcCrc16(bytes, 0, count - 2);
            byte crcL = UintToBytes(crcData)[1];// crcL
            byte crcH = UintToBytes(crcData)[0];// crcH
            if (crcL == bytes[count - 2] && crcH == bytes[count - 1]) {
                // count bytes are copied from index 0. The callers' buffers are 200 bytes for
                // block reads and 20 bytes for single reads, enough for the replies they ask for.
                System.arraycopy(bytes, 0, ReadBuff, 0, count);
            } else {
                result = false;
            }
            return result;
        }

        /**
         * Reads two registers at the address and joins them as a big-endian 32-bit value. It
         * returns 0 when all three tries fail, so a failed read-back shows as 0 in the model. The
         * 20-byte buffer holds the 9-byte reply.
         */
        private long ReadUint32Data(byte AdressH, byte AdressL) {
            long UintData = 0L;
            byte[] readBuff = new byte[5 * 2 * 2];
            byte countH = 0;
            byte countL = 2;
            for (int i = 0; i < 3; i++) {
                if (ReadData(AdressH, AdressL, countH, countL, readBuff)) {
                    // Bytes 3 to 6 form the value; bytes 0 to 2 are the address, function and byte
                    // count.
                    UintData = getuint32(readBuff, 3);
                    break;
                }
            }
            return UintData;
        }

        /**
         * Single-register version: a 7-byte reply with the value at indexes 3 and 4, and 0 after
         * three failures. Each Set method calls it right after its write to pick up what the
         * device stored.
         */
        private long ReadUintData(byte AdressH, byte AdressL) {
            long UintData = 0L;
            byte[] readBuff = new byte[5 * 2 * 2];

            byte countH = 0;
            byte countL = 1;
            for (int i = 0; i < 3; i++) {
                if (ReadData(AdressH, AdressL, countH, countL, readBuff)) {
                    UintData = getuint(readBuff, 3);
                    break;
                }
            }
            return UintData;
        }

        /**
         * Writes the register picked by Pos in the block at 0x0300, reads that same register back
         * into the model, then broadcasts the whole group. ProdTag 210 uses the 0x41 frames, any
         * other ProdTag the 0x06/0x42 frames. A Pos outside 0 to 13 writes nothing but still
         * broadcasts.
         */
        private void SetConventionalData() {
            // ProdTag comes from ReadInfoData. Its decimal string is compared with "210" to pick
            // the frame style, so a write made before any info read uses whatever ProdTag holds at
            // that moment.
            if(String.valueOf(breaker.infoData.ProdTag).equals("210")){
                switch (Pos) {
                    case 0:
                        WriteSetUintData((byte) 3, (byte) 1, SetData);
                        breaker.setCPData.AlaV = ReadUintData((byte) 3, (byte) 1);
                        break;
                    case 1:
                        WriteSetUintData((byte) 3, (byte) 3, SetData);
                        breaker.setCPData.Ir1Type = ReadUintData((byte) 3, (byte) 3);
                        break;
                    case 2:
                        // Pos 2, 6, 9 and 12 are 32-bit values over two registers, for example
                        // 0x0304 and 0x0305, so they use the 4-byte write and the two-register
                        // read.
                        WriteSetUint32Data((byte) 3, (byte) 4, SetData);
                        breaker.setCPData.Ir1 = ReadUint32Data((byte) 3, (byte) 4);
                        break;
                    case 3:
                        WriteSetUintData((byte) 3, (byte) 6, SetData);
                        breaker.setCPData.t1 = ReadUintData((byte) 3, (byte) 6);
                        break;
                    case 4:
                        WriteSetUintData((byte) 3, (byte) 8, SetData);
                        breaker.setCPData.Ir2Sel = ReadUintData((byte) 3, (byte) 8);
                        break;
                    case 5:
                        WriteSetUintData((byte) 3, (byte) 9, SetData);
                        breaker.setCPData.Ir2Type = ReadUintData((byte) 3, (byte) 9);
                        break;
                    case 6:
                        WriteSetUint32Data((byte) 3, (byte) 10, SetData);
                        breaker.setCPData.Ir2 = ReadUint32Data((byte) 3, (byte) 10);
                        break;
                    case 7:
                        WriteSetUintData((byte) 3, (byte) 12, SetData);
                        breaker.setCPData.t2 = ReadUintData((byte) 3, (byte) 12);
                        break;
                    case 8:
                        WriteSetUintData((byte) 3, (byte) 15, SetData);
                        breaker.setCPData.Ir3Type = ReadUintData((byte) 3, (byte) 15);
                        break;
                    case 9:
                        WriteSetUint32Data((byte) 3, (byte) 16, SetData);
                        breaker.setCPData.Ir3 = ReadUint32Data((byte) 3, (byte) 16);
                        break;
                    case 10:
                        // Pos 10 targets register 0x0300, which the block read returns first, at
                        // index 3.
                        WriteSetUintData((byte) 3, (byte) 0, SetData);
                        breaker.setCPData.IrnType = ReadUintData((byte) 3, (byte) 0);
                        break;
                    case 11:
                        WriteSetUintData((byte) 3, (byte) 20, SetData);
                        breaker.setCPData.Ir4Type = ReadUintData((byte) 3, (byte) 20);
                        break;
                    case 12:
                        WriteSetUint32Data((byte) 3, (byte) 21, SetData);
                        breaker.setCPData.Ir4 = ReadUint32Data((byte) 3, (byte) 21);
                        break;
                    case 13:
                        WriteSetUintData((byte) 3, (byte) 23, SetData);
                        breaker.setCPData.t4 = ReadUintData((byte) 3, (byte) 23);
                        break;
                }
                // The broadcast carries every field of the group, so the screen refreshes all of
                // its values, not only the one written.
                SendToConventionalData();
            }else{
                // The same Pos-to-register table as the branch above, sent with the
                // WriteSetUintData1 and WriteSetUint32Data1 frames.
                switch (Pos) {
                    case 0:
                        WriteSetUintData1((byte) 3, (byte) 1, SetData);
                        breaker.setCPData.AlaV = ReadUintData((byte) 3, (byte) 1);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 3, (byte) 3, SetData);
                        breaker.setCPData.Ir1Type = ReadUintData((byte) 3, (byte) 3);
                        break;
                    case 2:
                        WriteSetUint32Data1((byte) 3, (byte) 4, SetData);
                        breaker.setCPData.Ir1 = ReadUint32Data((byte) 3, (byte) 4);
                        break;
                    case 3:
                        WriteSetUintData1((byte) 3, (byte) 6, SetData);
                        breaker.setCPData.t1 = ReadUintData((byte) 3, (byte) 6);
                        break;
                    case 4:
                        WriteSetUintData1((byte) 3, (byte) 8, SetData);
                        breaker.setCPData.Ir2Sel = ReadUintData((byte) 3, (byte) 8);
                        break;
                    case 5:
                        WriteSetUintData1((byte) 3, (byte) 9, SetData);
                        breaker.setCPData.Ir2Type = ReadUintData((byte) 3, (byte) 9);
                        break;
                    case 6:
                        WriteSetUint32Data1((byte) 3, (byte) 10, SetData);
                        breaker.setCPData.Ir2 = ReadUint32Data((byte) 3, (byte) 10);
                        break;
                    case 7:
                        WriteSetUintData1((byte) 3, (byte) 12, SetData);
                        breaker.setCPData.t2 = ReadUintData((byte) 3, (byte) 12);
                        break;
                    case 8:
                        WriteSetUintData1((byte) 3, (byte) 15, SetData);
                        breaker.setCPData.Ir3Type = ReadUintData((byte) 3, (byte) 15);
                        break;
                    case 9:
                        WriteSetUint32Data1((byte) 3, (byte) 16, SetData);
                        breaker.setCPData.Ir3 = ReadUint32Data((byte) 3, (byte) 16);
                        break;
                    case 10:
                        WriteSetUintData1((byte) 3, (byte) 0, SetData);
                        breaker.setCPData.IrnType = ReadUintData((byte) 3, (byte) 0);
                        break;
                    case 11:
                        WriteSetUintData1((byte) 3, (byte) 20, SetData);
                        breaker.setCPData.Ir4Type = ReadUintData((byte) 3, (byte) 20);
                        break;
                    case 12:
                        WriteSetUint32Data1((byte) 3, (byte) 21, SetData);
                        breaker.setCPData.Ir4 = ReadUint32Data((byte) 3, (byte) 21);
                        break;
                    case 13:
                        WriteSetUintData1((byte) 3, (byte) 23, SetData);
                        breaker.setCPData.t4 = ReadUintData((byte) 3, (byte) 23);
                        break;
                }
                SendToConventionalData();
            }
        }

        /**
         * Pos 0 to 4 map to registers 0x031A to 0x031E and Pos 5 to 9 to 0x0321 to 0x0325. The gap
         * of two registers is the same gap ReadCDPData skips between its two groups. Each written
         * register is read back into the field it maps to.
         */
        private void SetCurrentDPData() {
            if(String.valueOf(breaker.infoData.ProdTag).equals("210")){
                switch (Pos) {
                    case 0:
                        // (byte) 26 is register 0x1A in the 0x03 page, the first register of the
                        // group.
                        WriteSetUintData((byte) 3, (byte) 26, SetData);
                        breaker.setData.L1Sel = ReadUintData((byte) 3, (byte) 26);
                        break;
                    case 1:
                        WriteSetUintData((byte) 3, (byte) 27, SetData);
                        breaker.setData.L1ActV = ReadUintData((byte) 3, (byte) 27);
                        break;
                    case 2:
                        WriteSetUintData((byte) 3, (byte) 28, SetData);
                        breaker.setData.L1ActT = ReadUintData((byte) 3, (byte) 28);
                        break;
                    case 3:
                        WriteSetUintData((byte) 3, (byte) 29, SetData);
                        breaker.setData.L1RetV = ReadUintData((byte) 3, (byte) 29);
                        break;
                    case 4:
                        WriteSetUintData((byte) 3, (byte) 30, SetData);
                        breaker.setData.L1RetT = ReadUintData((byte) 3, (byte) 30);
                        break;
                    case 5:
                        WriteSetUintData((byte) 3, (byte) 33, SetData);
                        breaker.setData.L2Sel = ReadUintData((byte) 3, (byte) 33);
                        break;
                    case 6:
                        WriteSetUintData((byte) 3, (byte) 34, SetData);
                        breaker.setData.L2ActV = ReadUintData((byte) 3, (byte) 34);
                        break;
                    case 7:
                        WriteSetUintData((byte) 3, (byte) 35, SetData);
                        breaker.setData.L2ActT = ReadUintData((byte) 3, (byte) 35);
                        break;
                    case 8:
                        WriteSetUintData((byte) 3, (byte) 36, SetData);
                        breaker.setData.L2RetV = ReadUintData((byte) 3, (byte) 36);
                        break;
                    case 9:
                        WriteSetUintData((byte) 3, (byte) 37, SetData);
                        breaker.setData.L2RetT = ReadUintData((byte) 3, (byte) 37);
                        break;
                }
                SendToCurrentDPData();
            }else{
                // The same ten-entry table, sent with 0x06/0x42 frames.
                switch (Pos) {
                    case 0:
                        WriteSetUintData1((byte) 3, (byte) 26, SetData);
                        breaker.setData.L1Sel = ReadUintData((byte) 3, (byte) 26);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 3, (byte) 27, SetData);
                        breaker.setData.L1ActV = ReadUintData((byte) 3, (byte) 27);
                        break;
                    case 2:
                        WriteSetUintData1((byte) 3, (byte) 28, SetData);
                        breaker.setData.L1ActT = ReadUintData((byte) 3, (byte) 28);
                        break;
                    case 3:
                        WriteSetUintData1((byte) 3, (byte) 29, SetData);
                        breaker.setData.L1RetV = ReadUintData((byte) 3, (byte) 29);
                        break;
                    case 4:
                        WriteSetUintData1((byte) 3, (byte) 30, SetData);
                        breaker.setData.L1RetT = ReadUintData((byte) 3, (byte) 30);
                        break;
                    case 5:
                        WriteSetUintData1((byte) 3, (byte) 33, SetData);
                        breaker.setData.L2Sel = ReadUintData((byte) 3, (byte) 33);
                        break;
                    case 6:
                        WriteSetUintData1((byte) 3, (byte) 34, SetData);
                        breaker.setData.L2ActV = ReadUintData((byte) 3, (byte) 34);
                        break;
                    case 7:
                        WriteSetUintData1((byte) 3, (byte) 35, SetData);
                        breaker.setData.L2ActT = ReadUintData((byte) 3, (byte) 35);
                        break;
                    case 8:
                        WriteSetUintData1((byte) 3, (byte) 36, SetData);
                        breaker.setData.L2RetV = ReadUintData((byte) 3, (byte) 36);
                        break;
                    case 9:
                        WriteSetUintData1((byte) 3, (byte) 37, SetData);
                        breaker.setData.L2RetT = ReadUintData((byte) 3, (byte) 37);
                        break;
                }
                SendToCurrentDPData();
            }
        }

        /**
         * Pos 0 to 4 map to registers 0x0328 to 0x032C, the block ReadCIPData reads from 0x0328.
         * Other Pos values only broadcast.
         */
        private void SetCurrentIPData() {
            if(String.valueOf(breaker.infoData.ProdTag).equals("210")){
                switch (Pos) {
                    case 0:
                        WriteSetUintData((byte) 3, (byte) 40, SetData);
                        breaker.setData.IbnSel = ReadUintData((byte) 3, (byte) 40);
                        break;
                    case 1:
                        WriteSetUintData((byte) 3, (byte) 41, SetData);
                        breaker.setData.IbnActV = ReadUintData((byte) 3, (byte) 41);
                        break;
                    case 2:
                        WriteSetUintData((byte) 3, (byte) 42, SetData);
                        breaker.setData.IbnActT = ReadUintData((byte) 3, (byte) 42);
                        break;
                    case 3:
                        WriteSetUintData((byte) 3, (byte) 43, SetData);
                        breaker.setData.IbnRetV = ReadUintData((byte) 3, (byte) 43);
                        break;
                    case 4:
                        WriteSetUintData((byte) 3, (byte) 44, SetData);
                        breaker.setData.IbnRetT = ReadUintData((byte) 3, (byte) 44);
                        break;
                }
                SendToCurrentIPData();
            }else{
                switch (Pos) {
                    case 0:
                        WriteSetUintData1((byte) 3, (byte) 40, SetData);
                        breaker.setData.IbnSel = ReadUintData((byte) 3, (byte) 40);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 3, (byte) 41, SetData);
                        breaker.setData.IbnActV = ReadUintData((byte) 3, (byte) 41);
                        break;
                    case 2:
                        WriteSetUintData1((byte) 3, (byte) 42, SetData);
                        breaker.setData.IbnActT = ReadUintData((byte) 3, (byte) 42);
                        break;
                    case 3:
                        WriteSetUintData1((byte) 3, (byte) 43, SetData);
                        breaker.setData.IbnRetV = ReadUintData((byte) 3, (byte) 43);
                        break;
                    case 4:
                        WriteSetUintData1((byte) 3, (byte) 44, SetData);
                        breaker.setData.IbnRetT = ReadUintData((byte) 3, (byte) 44);
                        break;
                }
                SendToCurrentIPData();
            }
        }

		/**
		 * Pos 0 to 4 map to registers 0x032F to 0x0333. The Pos 2 read-back is multiplied by 0.1,
		 * as in ReadPhaseData, so a raw 25 becomes 2.5.
		 */
		private void SetPhaseData() {
			if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
				switch (Pos) {
				case 0:
					WriteSetUintData((byte) 0x03,
							(byte) (0x2F & 0xFF), SetData);
					breaker.setData.DxSel = ReadUintData((byte) 0x03,
							(byte) (0x2F & 0xFF));
					break;
				case 1:
					WriteSetUintData((byte) 0x03,
							(byte) (0x30 & 0xFF), SetData);
					breaker.setData.DxActV = ReadUintData((byte) 0x03,
							(byte) (0x30 & 0xFF));
					break;
				case 2:
					WriteSetUintData((byte) 0x03,
							(byte) (0x31 & 0xFF), SetData);
					breaker.setData.DxActT = ReadUintData((byte) 0x03,
							(byte) (0x31 & 0xFF)) * 0.1F;
					break;
				case 3:
					WriteSetUintData((byte) 0x03,
							(byte) (0x32 & 0xFF), SetData);
					breaker.setData.DxRetV = ReadUintData((byte) 0x03,
							(byte) (0x32 & 0xFF));
					break;
				case 4:
					WriteSetUintData((byte) 0x03,
							(byte) (0x33 & 0xFF), SetData);
					breaker.setData.DxRetT = ReadUintData((byte) 0x03,
							(byte) (0x33 & 0xFF));
					break;
				default:
					break;
				}
				SendToPhaseData();
			} else {
				switch (Pos) {
				case 0:
					WriteSetUintData((byte) 0x03,
							(byte) (0x2F & 0xFF), SetData);
					breaker.setData.DxSel = ReadUintData((byte) 0x03,
							(byte) (0x2F & 0xFF));
					break;
				case 1:
					WriteSetUintData((byte) 0x03,
							(byte) (0x30 & 0xFF), SetData);
					breaker.setData.DxActV = ReadUintData((byte) 0x03,
							(byte) (0x30 & 0xFF));
					break;
				case 2:
					WriteSetUintData((byte) 0x03,
							(byte) (0x31 & 0xFF), SetData);
					breaker.setData.DxActT = ReadUintData((byte) 0x03,
							(byte) (0x31 & 0xFF)) * 0.1F;
					break;
				case 3:
					WriteSetUintData((byte) 0x03,
							(byte) (0x32 & 0xFF), SetData);
					breaker.setData.DxRetV = ReadUintData((byte) 0x03,
							(byte) (0x32 & 0xFF));
					break;
				case 4:
					WriteSetUintData((byte) 0x03,
							(byte) (0x33 & 0xFF), SetData);
					breaker.setData.DxRetT = ReadUintData((byte) 0x03,
							(byte) (0x33 & 0xFF));
					break;
				default:
					break;
				}
				SendToPhaseData();
			}

		}

		/**
		 * Twenty settings in four groups of five: Pos 0 to 4 go to 0x0336 to 0x033A, 5 to 9 to
		 * 0x033D to 0x0341, 10 to 14 to 0x0344 to 0x0348, and 15 to 19 to 0x034B to 0x034F. Each
		 * group starts seven registers after the previous one, the stride
		 * ReadCurrentProtectionData decodes.
		 */
		private void SetCurrentProtectionData() {
			if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
				switch (Pos) {
				case 0:
					WriteSetUintData((byte) 0x03,
							(byte) (0x36 & 0xFF), SetData);
					breaker.setData.IaxSel = ReadUintData((byte) 0x03,
							(byte) (0x36 & 0xFF));
					break;
				case 1:
					WriteSetUintData((byte) 0x03,
							(byte) (0x37 & 0xFF), SetData);
					breaker.setData.IaxActV = ReadUintData((byte) 0x03,
							(byte) (0x37 & 0xFF));
					break;
				case 2:
					WriteSetUintData((byte) 0x03,
							(byte) (0x38 & 0xFF), SetData);
					breaker.setData.IaxActT = ReadUintData((byte) 0x03,
							(byte) (0x38 & 0xFF));

					break;
				case 3:
					WriteSetUintData((byte) 0x03,
							(byte) (0x39 & 0xFF), SetData);
					breaker.setData.IaxRetV = ReadUintData((byte) 0x03,
							(byte) (0x39 & 0xFF));
					break;
				case 4:
					WriteSetUintData((byte) 0x03,
							(byte) (0x3A & 0xFF), SetData);
					breaker.setData.IaxRetT = ReadUintData((byte) 0x03,
							(byte) (0x3A & 0xFF));
					break;
				case 5:
					WriteSetUintData((byte) 0x03,
							(byte) (0x3D & 0xFF), SetData);
					breaker.setData.IbxSel = ReadUintData((byte) 0x03,
							(byte) (0x3D & 0xFF));
					break;
				case 6:
					WriteSetUintData((byte) 0x03,
							(byte) (0x3E & 0xFF), SetData);
					breaker.setData.IbxActV = ReadUintData((byte) 0x03,
							(byte) (0x3E & 0xFF));
					break;
				case 7:
					WriteSetUintData((byte) 0x03,
							(byte) (0x3F & 0xFF), SetData);
					breaker.setData.IbxActT = ReadUintData((byte) 0x03,
							(byte) (0x3F & 0xFF));
					break;
				case 8:
					WriteSetUintData((byte) 0x03,
							(byte) (0x40 & 0xFF), SetData);
					breaker.setData.IbxRetV = ReadUintData((byte) 0x03,
							(byte) (0x40 & 0xFF));
					break;
				case 9:
					WriteSetUintData((byte) 0x03,
							(byte) (0x41 & 0xFF), SetData);
					breaker.setData.IbxRetT = ReadUintData((byte) 0x03,
							(byte) (0x41 & 0xFF));
					break;
				case 10:
					WriteSetUintData((byte) 0x03,
							(byte) (0x44 & 0xFF), SetData);
					breaker.setData.IcxSel = ReadUintData((byte) 0x03,
							(byte) (0x44 & 0xFF));
					break;
				case 11:
					WriteSetUintData((byte) 0x03,
							(byte) (0x45 & 0xFF), SetData);
					breaker.setData.IcxActV = ReadUintData((byte) 0x03,
							(byte) (0x45 & 0xFF));
					break;
				case 12:
					WriteSetUintData((byte) 0x03,
							(byte) (0x46 & 0xFF), SetData);
					breaker.setData.IcxActT = ReadUintData((byte) 0x03,
							(byte) (0x46 & 0xFF));
					break;
				case 13:
					WriteSetUintData((byte) 0x03,
							(byte) (0x47 & 0xFF), SetData);
					breaker.setData.IcxRetV = ReadUintData((byte) 0x03,
							(byte) (0x47 & 0xFF));
					break;
				case 14:
					WriteSetUintData((byte) 0x03,
							(byte) (0x48 & 0xFF), SetData);
					breaker.setData.IcxRetT = ReadUintData((byte) 0x03,
							(byte) (0x48 & 0xFF));
					break;

				case 15:
					WriteSetUintData((byte) 0x03,
							(byte) (0x4B & 0xFF), SetData);
					breaker.setData.InxSel = ReadUintData((byte) 0x03,
							(byte) (0x4B & 0xFF));
					break;
				case 16:
					WriteSetUintData((byte) 0x03,
							(byte) (0x4C & 0xFF), SetData);
					breaker.setData.InxActV = ReadUintData((byte) 0x03,
							(byte) (0x4C & 0xFF));
					break;
				case 17:
					WriteSetUintData((byte) 0x03,
							(byte) (0x4D & 0xFF), SetData);
					breaker.setData.InxActT = ReadUintData((byte) 0x03,
							(byte) (0x4D & 0xFF));
					break;
				case 18:
					WriteSetUintData((byte) 0x03,
							(byte) (0x4E & 0xFF), SetData);
					breaker.setData.InxRetV = ReadUintData((byte) 0x03,
							(byte) (0x4E & 0xFF));
					break;
				case 19:
					WriteSetUintData((byte) 0x03,
							(byte) (0x4F & 0xFF), SetData);
					breaker.setData.InxRetT = ReadUintData((byte) 0x03,
							(byte) (0x4F & 0xFF));
					break;
				default:
					break;
				}
				SendToCurrentProtectionData();

			} else {
				// The same twenty-entry table, sent with WriteSetUintData1 frames.
				switch (Pos) {
				case 0:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x36 & 0xFF), SetData);
					breaker.setData.IaxSel = ReadUintData((byte) 0x03,
							(byte) (0x36 & 0xFF));
					break;
				case 1:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x37 & 0xFF), SetData);
					breaker.setData.IaxActV = ReadUintData((byte) 0x03,
							(byte) (0x37 & 0xFF));
					break;
				case 2:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x38 & 0xFF), SetData);
					breaker.setData.IaxActT = ReadUintData((byte) 0x03,
							(byte) (0x38 & 0xFF));
					break;
				case 3:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x39 & 0xFF), SetData);
					breaker.setData.IaxRetV = ReadUintData((byte) 0x03,
							(byte) (0x39 & 0xFF));
					break;
				case 4:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x3A & 0xFF), SetData);
					breaker.setData.IaxRetT = ReadUintData((byte) 0x03,
							(byte) (0x3A & 0xFF));
					break;
				case 5:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x3D & 0xFF), SetData);
					breaker.setData.IbxSel = ReadUintData((byte) 0x03,
							(byte) (0x3D & 0xFF));
					break;
				case 6:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x3E & 0xFF), SetData);
					breaker.setData.IbxActV = ReadUintData((byte) 0x03,
							(byte) (0x3E & 0xFF));
					break;
				case 7:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x3F & 0xFF), SetData);
					breaker.setData.IbxActT = ReadUintData((byte) 0x03,
							(byte) (0x3F & 0xFF));
					break;
				case 8:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x40 & 0xFF), SetData);
					breaker.setData.IbxRetV = ReadUintData((byte) 0x03,
							(byte) (0x40 & 0xFF));
					break;
				case 9:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x41 & 0xFF), SetData);
					breaker.setData.IbxRetT = ReadUintData((byte) 0x03,
							(byte) (0x41 & 0xFF));
					break;
				case 10:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x44 & 0xFF), SetData);
					breaker.setData.IcxSel = ReadUintData((byte) 0x03,
							(byte) (0x44 & 0xFF));
					break;
				case 11:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x45 & 0xFF), SetData);
					breaker.setData.IcxActV = ReadUintData((byte) 0x03,
							(byte) (0x45 & 0xFF));
					break;
				case 12:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x46 & 0xFF), SetData);
					breaker.setData.IcxActT = ReadUintData((byte) 0x03,
							(byte) (0x46 & 0xFF));
					break;
				case 13:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x47 & 0xFF), SetData);
					breaker.setData.IcxRetV = ReadUintData((byte) 0x03,
							(byte) (0x47 & 0xFF));
					break;
				case 14:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x48 & 0xFF), SetData);
					breaker.setData.IcxRetT = ReadUintData((byte) 0x03,
							(byte) (0x48 & 0xFF));
					break;

				case 15:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x4B & 0xFF), SetData);
					breaker.setData.InxSel = ReadUintData((byte) 0x03,
							(byte) (0x4B & 0xFF));
					break;
				case 16:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x4C & 0xFF), SetData);
					breaker.setData.InxActV = ReadUintData((byte) 0x03,
							(byte) (0x4C & 0xFF));
					break;
				case 17:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x4D & 0xFF), SetData);
					breaker.setData.InxActT = ReadUintData((byte) 0x03,
							(byte) (0x4D & 0xFF));
					break;
				case 18:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x4E & 0xFF), SetData);
					breaker.setData.InxRetV = ReadUintData((byte) 0x03,
							(byte) (0x4E & 0xFF));
					break;
				case 19:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x4F & 0xFF), SetData);
					breaker.setData.InxRetT = ReadUintData((byte) 0x03,
							(byte) (0x4F & 0xFF));
					break;
				default:
					break;
				}
				SendToCurrentProtectionData();

			}
		}

		/**
		 * Pos 0 to 4 map to 0x0352 to 0x0356. The two time settings, Pos 2 and 4, are read back
		 * times 0.1, so a raw 30 is stored as 3.0.
		 */
		private void SetUVPData() {
			if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
				switch (Pos) {
				case 0:
					WriteSetUintData((byte) 0x03,
							(byte) (0x52 & 0xFF), SetData);
					breaker.setData.LowVSel = ReadUintData((byte) 0x03,
							(byte) (0x52 & 0xFF));
					break;
				case 1:
					WriteSetUintData((byte) 0x03,
							(byte) (0x53 & 0xFF), SetData);
					breaker.setData.LowVActV = ReadUintData((byte) 0x03,
							(byte) (0x53 & 0xFF));
					break;
				case 2:
					WriteSetUintData((byte) 0x03,
							(byte) (0x54 & 0xFF), SetData);
					breaker.setData.LowVActT = ReadUintData(
							(byte) 0x03, (byte) (0x54 & 0xFF)) * 0.1F;
					break;
				case 3:
					WriteSetUintData((byte) 0x03,
							(byte) (0x55 & 0xFF), SetData);
					breaker.setData.LowVRetV = ReadUintData((byte) 0x03,
							(byte) (0x55 & 0xFF));
					break;
				case 4:
					WriteSetUintData((byte) 0x03,
							(byte) (0x56 & 0xFF), SetData);
					breaker.setData.LowVRetT = ReadUintData(
							(byte) 0x03, (byte) (0x56 & 0xFF)) * 0.1F;
					break;
				default:
					break;
				}
				SendToUVPData();

			} else {
				// The same five registers and scaling, sent with WriteSetUintData1 frames.
				switch (Pos) {
				case 0:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x52 & 0xFF), SetData);
					breaker.setData.LowVSel = ReadUintData((byte) 0x03,
							(byte) (0x52 & 0xFF));
					break;
				case 1:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x53 & 0xFF), SetData);
					breaker.setData.LowVActV = ReadUintData((byte) 0x03,
							(byte) (0x53 & 0xFF));
					break;
				case 2:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x54 & 0xFF), SetData);
					breaker.setData.LowVActT = ReadUintData(
							(byte) 0x03, (byte) (0x54 & 0xFF)) * 0.1F;
					break;
				case 3:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x55 & 0xFF), SetData);
					breaker.setData.LowVRetV = ReadUintData((byte) 0x03,
							(byte) (0x55 & 0xFF));
					break;
				case 4:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x56 & 0xFF), SetData);
					breaker.setData.LowVRetT = ReadUintData(
							(byte) 0x03, (byte) (0x56 & 0xFF)) * 0.1F;
					break;
				default:
					break;
				}
				SendToUVPData();

			}
		}

		/**
		 * Pos 0 to 4 map to 0x0359 to 0x035D, with the same 0.1 scaling on Pos 2 and 4 as
		 * ReadOVPData uses.
		 */
		private void SetOVPData() {
			if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
				switch (Pos) {
				case 0:
					WriteSetUintData((byte) 0x03,
							(byte) (0x59 & 0xFF), SetData);
					breaker.setData.HighVSel = ReadUintData((byte) 0x03,
							(byte) (0x59 & 0xFF));
					break;
				case 1:
					WriteSetUintData((byte) 0x03,
							(byte) (0x5A & 0xFF), SetData);
					breaker.setData.HighVActV = ReadUintData((byte) 0x03,
							(byte) (0x5A & 0xFF));
					break;
				case 2:
					WriteSetUintData((byte) 0x03,
							(byte) (0x5B & 0xFF), SetData);
					breaker.setData.HighVActT = ReadUintData(
							(byte) 0x03, (byte) (0x5B & 0xFF)) * 0.1F;
					break;
				case 3:
					WriteSetUintData((byte) 0x03,
							(byte) (0x5C & 0xFF), SetData);
					breaker.setData.HighVRetV = ReadUintData((byte) 0x03,
							(byte) (0x5C & 0xFF));
					break;
				case 4:
					WriteSetUintData((byte) 0x03,
							(byte) (0x5D & 0xFF), SetData);
					breaker.setData.HighVRetT = ReadUintData(
							(byte) 0x03, (byte) (0x5D & 0xFF)) * 0.1F;
					break;
				default:
					break;
				}
				SendToOVPData();

			} else {
				switch (Pos) {
				case 0:
					WriteSetUintData((byte) 0x03,
							(byte) (0x59 & 0xFF), SetData);
					breaker.setData.HighVSel = ReadUintData((byte) 0x03,
							(byte) (0x59 & 0xFF));
					break;
				case 1:
					WriteSetUintData((byte) 0x03,
							(byte) (0x5A & 0xFF), SetData);
					breaker.setData.HighVActV = ReadUintData((byte) 0x03,
							(byte) (0x5A & 0xFF));
					break;
				case 2:
					WriteSetUintData((byte) 0x03,
							(byte) (0x5B & 0xFF), SetData);
					breaker.setData.HighVActT = ReadUintData(
							(byte) 0x03, (byte) (0x5B & 0xFF)) * 0.1F;
					break;
				case 3:
					WriteSetUintData((byte) 0x03,
							(byte) (0x5C & 0xFF), SetData);
					breaker.setData.HighVRetV = ReadUintData((byte) 0x03,
							(byte) (0x5C & 0xFF));
					break;
				case 4:
					WriteSetUintData((byte) 0x03,
							(byte) (0x5D & 0xFF), SetData);
					breaker.setData.HighVRetT = ReadUintData(
							(byte) 0x03, (byte) (0x5D & 0xFF)) * 0.1F;
					break;
				default:
					break;
				}
				SendToOVPData();

			}
		}

		/**
		 * Pos 0 to 4 map to 0x0360 to 0x0364; all five read back unscaled, matching
		 * ReadVoltageIPData.
		 */
		private void SetVoltageIPData() {
			if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
				switch (Pos) {
				case 0:
					WriteSetUintData((byte) 0x03,
							(byte) (0x60 & 0xFF), SetData);
					breaker.setData.VnbSel = ReadUintData((byte) 0x03,
							(byte) (0x60 & 0xFF));
					break;
				case 1:
					WriteSetUintData((byte) 0x03,
							(byte) (0x61 & 0xFF), SetData);
					breaker.setData.VnbActV = ReadUintData((byte) 0x03,
							(byte) (0x61 & 0xFF));
					break;
				case 2:
					WriteSetUintData((byte) 0x03,
							(byte) (0x62 & 0xFF), SetData);
					breaker.setData.VnbActT = ReadUintData((byte) 0x03,
							(byte) (0x62 & 0xFF));
					break;
				case 3:
					WriteSetUintData((byte) 0x03,
							(byte) (0x63 & 0xFF), SetData);
					breaker.setData.VnbRetV = ReadUintData((byte) 0x03,
							(byte) (0x63 & 0xFF));
					break;
				case 4:
					WriteSetUintData((byte) 0x03,
							(byte) (0x64 & 0xFF), SetData);
					breaker.setData.VnbRetT = ReadUintData((byte) 0x03,
							(byte) (0x64 & 0xFF));
					break;
				default:
					break;
				}

				SendToVoltageIPData();

			} else {
				// The same five registers, sent with WriteSetUintData1 frames.
				switch (Pos) {
				case 0:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x60 & 0xFF), SetData);
					breaker.setData.VnbSel = ReadUintData((byte) 0x03,
							(byte) (0x60 & 0xFF));
					break;
				case 1:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x61 & 0xFF), SetData);
					breaker.setData.VnbActV = ReadUintData((byte) 0x03,
							(byte) (0x61 & 0xFF));
					break;
				case 2:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x62 & 0xFF), SetData);
					breaker.setData.VnbActT = ReadUintData((byte) 0x03,
							(byte) (0x62 & 0xFF));
					break;
				case 3:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x63 & 0xFF), SetData);
					breaker.setData.VnbRetV = ReadUintData((byte) 0x03,
							(byte) (0x63 & 0xFF));
					break;
				case 4:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x64 & 0xFF), SetData);
					breaker.setData.VnbRetT = ReadUintData((byte) 0x03,
							(byte) (0x64 & 0xFF));
					break;
				default:
					break;
				}

				SendToVoltageIPData();

			}
		}

        /**
         * 设置集合式保护参数（部分断路器保护参数）
         **/
        private void SetRPData() {
            // Pos 0 to 4 map to 0x0367 to 0x036B, and Pos 2 and 4 are scaled by 0.1 on read-back.
            // A Pos outside 0 to 4 only broadcasts.
            if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
                switch (Pos) {
                    case 0:
                        WriteSetUintData((byte) 0x03, (byte) 0x67, SetData);
                        breaker.setData.PnSel = ReadUintData((byte) 0x03, (byte) 0x67);
                        break;
                    case 1:
                        WriteSetUintData((byte) 0x03, (byte) 0x68, SetData);
                        breaker.setData.PnActV = ReadUintData((byte) 0x03, (byte) 0x68);
                        break;
                    case 2:
                        WriteSetUintData((byte) 0x03, (byte) 0x69, SetData);
                        // 0.1f times the long read-back gives a float: a raw 15 becomes 1.5.
                        breaker.setData.PnActT = 0.1f * ReadUintData((byte) 0x03, (byte) 0x69);
                        break;
                    case 3:
                        WriteSetUintData((byte) 0x03, (byte) 0x6A, SetData);
                        breaker.setData.PnRetV = ReadUintData((byte) 0x03, (byte) 0x6A);
                        break;
                    case 4:
                        WriteSetUintData((byte) 0x03, (byte) 0x6B, SetData);
                        breaker.setData.PnRetT = 0.1f * ReadUintData((byte) 0x03, (byte) 0x6B);
                        break;
                }
                SendToRPData();
            } else {
                switch (Pos) {
                    case 0:
                        WriteSetUintData1((byte) 0x03, (byte) 0x67, SetData);
                        breaker.setData.PnSel = ReadUintData((byte) 0x03, (byte) 0x67);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 0x03, (byte) 0x68, SetData);
                        breaker.setData.PnActV = ReadUintData((byte) 0x03, (byte) 0x68);
                        break;
                    case 2:
                        WriteSetUintData1((byte) 0x03, (byte) 0x69, SetData);
                        breaker.setData.PnActT = 0.1f * ReadUintData((byte) 0x03, (byte) 0x69);
                        break;
                    case 3:
                        WriteSetUintData1((byte) 0x03, (byte) 0x6A, SetData);
                        breaker.setData.PnRetV = ReadUintData((byte) 0x03, (byte) 0x6A);
                        break;
                    case 4:
                        WriteSetUintData1((byte) 0x03, (byte) 0x6B, SetData);
                        breaker.setData.PnRetT = 0.1f * ReadUintData((byte) 0x03, (byte) 0x6B);
                        break;
                }
                SendToRPData();
            }
        }

        /**
         * 集合式过频保护（部分断路器保护参数）
         **/
        private void SetOFData() {
            // Pos 0 to 4 map to 0x036E to 0x0372. Pos 1 and 3 are scaled by 0.01 and Pos 2 and 4
            // by 0.1, so a raw 5050 reads back as 50.5 and a raw 20 as 2.0.
            if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
                switch (Pos) {
                    case 0:
                        WriteSetUintData((byte) 0x03, (byte) 0x6E, SetData);
                        breaker.setData.HighFSel = ReadUintData((byte) 0x03,
                                (byte) 0x6E);
                        break;
                    case 1:
                        WriteSetUintData((byte) 0x03, (byte) 0x6F, SetData);
                        breaker.setData.HighFActV = 0.01f * ReadUintData((byte) 0x03,
                                (byte) 0x6F);
                        break;
                    case 2:
                        WriteSetUintData((byte) 0x03, (byte) 0x70, SetData);
                        breaker.setData.HighFActT = 0.1f * ReadUintData((byte) 0x03,
                                (byte) 0x70);
                        break;
                    case 3:
                        WriteSetUintData((byte) 0x03, (byte) 0x71, SetData);
                        breaker.setData.HighFRetV = 0.01f * ReadUintData((byte) 0x03,
                                (byte) 0x71);
                        break;
                    case 4:
                        WriteSetUintData((byte) 0x03, (byte) 0x72, SetData);
                        breaker.setData.HighFRetT = 0.1f * ReadUintData((byte) 0x03,
                                (byte) 0x72);
                        break;
                }
                SendToOFData();
            } else {
                switch (Pos) {
                    case 0:
                        WriteSetUintData1((byte) 0x03, (byte) 0x6E, SetData);
                        breaker.setData.HighFSel = ReadUintData((byte) 0x03,
                                (byte) 0x6E);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 0x03, (byte) 0x6F, SetData);
                        breaker.setData.HighFActV = 0.01f * ReadUintData((byte) 0x03,
                                (byte) 0x6F);
                        break;
                    case 2:
                        WriteSetUintData1((byte) 0x03, (byte) 0x70, SetData);
                        breaker.setData.HighFActT = 0.1f * ReadUintData((byte) 0x03,
                                (byte) 0x70);
                        break;
                    case 3:
                        WriteSetUintData1((byte) 0x03, (byte) 0x71, SetData);
                        breaker.setData.HighFRetV = 0.01f * ReadUintData((byte) 0x03,
                                (byte) 0x71);
                        break;
                    case 4:
                        WriteSetUintData1((byte) 0x03, (byte) 0x72, SetData);
                        breaker.setData.HighFRetT = 0.1f * ReadUintData((byte) 0x03,
                                (byte) 0x72);
                        break;
                }
                SendToOFData();
            }
        }

        /**
         * 集合式欠频（部分断路器保护参数）
         **/
        private void SetUFData() {
            // Pos 0 to 4 map to 0x0375 to 0x0379, with the same 0.01 and 0.1 scaling as the group
            // at 0x036E.
            if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
                switch (Pos) {
                    case 0:
                        WriteSetUintData((byte) 0x03, (byte) 0x75, SetData);
                        breaker.setData.LowFSel = ReadUintData((byte) 0x03,
                                (byte) 0x75);
                        break;
                    case 1:
                        WriteSetUintData((byte) 0x03, (byte) 0x76, SetData);
                        breaker.setData.LowFActV = 0.01f * ReadUintData((byte) 0x03,
                                (byte) 0x76);
                        break;
                    case 2:
                        WriteSetUintData((byte) 0x03, (byte) 0x77, SetData);
                        breaker.setData.LowFActT = 0.1f * ReadUintData((byte) 0x03,
                                (byte) 0x77);
                        break;
                    case 3:
                        WriteSetUintData((byte) 0x03, (byte) 0x78, SetData);
                        breaker.setData.LowFRetV = 0.01f * ReadUintData((byte) 0x03,
                                (byte) 0x78);
                        break;
                    case 4:
                        WriteSetUintData((byte) 0x03, (byte) 0x79, SetData);
                        breaker.setData.LowFRetT = 0.1f * ReadUintData((byte) 0x03,
                                (byte) 0x79);
                        break;
                }
                SendToUFData();
            } else {
                switch (Pos) {
                    case 0:
                        WriteSetUintData1((byte) 0x03, (byte) 0x75, SetData);
                        breaker.setData.LowFSel = ReadUintData((byte) 0x03,
                                (byte) 0x75);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 0x03, (byte) 0x76, SetData);
                        breaker.setData.LowFActV = 0.01f * ReadUintData((byte) 0x03,
                                (byte) 0x76);
                        break;
                    case 2:
                        WriteSetUintData1((byte) 0x03, (byte) 0x77, SetData);
                        breaker.setData.LowFActT = 0.1f * ReadUintData((byte) 0x03,
                                (byte) 0x77);
                        break;
                    case 3:
                        WriteSetUintData1((byte) 0x03, (byte) 0x78, SetData);
                        breaker.setData.LowFRetV = 0.01f * ReadUintData((byte) 0x03,
                                (byte) 0x78);
                        break;
                    case 4:
                        WriteSetUintData1((byte) 0x03, (byte) 0x79, SetData);
                        breaker.setData.LowFRetT = 0.1f * ReadUintData((byte) 0x03,
                                (byte) 0x79);
                        break;
                }
                SendToUFData();
            }
        }

        /**
         * 集合式逆功率保护（部分断路器保护参数）
         **/

        private void SetPhaseOPData() {
            // Only Pos 0 and 1 exist, registers 0x037C and 0x037D; any other Pos only broadcasts.
            if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
                switch (Pos) {
                    case 0:
                        WriteSetUintData((byte) 0x03, (byte) 0x7c, SetData);
                        breaker.setData.PhsSel = ReadUintData((byte) 0x03,
                                (byte) 0x7c);
                        break;
                    case 1:
                        WriteSetUintData((byte) 0x03, (byte) 0x7d, SetData);
                        breaker.setData.PhsActV = ReadUintData((byte) 0x03,
                                (byte) 0x7d);
                        break;
                }
                SendToPhaseOPData();
            } else {
                switch (Pos) {
                    case 0:
                        WriteSetUintData1((byte) 0x03, (byte) 0x7c, SetData);
                        breaker.setData.PhsSel = ReadUintData((byte) 0x03,
                                (byte) 0x7c);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 0x03, (byte) 0x7d, SetData);
                        breaker.setData.PhsActV = ReadUintData((byte) 0x03,
                                (byte) 0x7d);
                        break;
                }
                SendToPhaseOPData();
            }
        }

        /**
         * 集合式方向过流（部分断路器保护参数）
         **/

        private void SetDirectionalPData() {
            // Pos 0 is a 32-bit value at 0x0382 and 0x0383; Pos 1 to 4 are the single registers
            // 0x0384 to 0x0387.
            if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
                switch (Pos) {
                    case 0:
                        WriteSetUint32Data((byte) 0x03, (byte) 0x82, SetData);
                        breaker.setData.DpActV = ReadUint32Data((byte) 0x03, (byte) 0x82);
                        break;
                    case 1:
                        WriteSetUintData((byte) 0x03, (byte) 0x84, SetData);
                        breaker.setData.DpSel = ReadUintData((byte) 0x03, (byte) 0x84);
                        break;
                    case 2:
                        WriteSetUintData((byte) 0x03, (byte) 0x85, SetData);
                        breaker.setData.DpPosT = ReadUintData((byte) 0x03, (byte) 0x85);
                        break;
                    case 3:
                        WriteSetUintData((byte) 0x03, (byte) 0x86, SetData);
                        breaker.setData.DpRevT = ReadUintData((byte) 0x03, (byte) 0x86);
                        break;
                    case 4:
                        WriteSetUintData((byte) 0x03, (byte) 0x87, SetData);
                        breaker.setData.DpRd = ReadUintData((byte) 0x03, (byte) 0x87);
                        break;

                }
                SendToDirectionalPData();
            } else {
                switch (Pos) {
                    case 0:
                        WriteSetUint32Data1((byte) 0x03, (byte) 0x82, SetData);
                        breaker.setData.DpActV = ReadUint32Data((byte) 0x03, (byte) 0x82);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 0x03, (byte) 0x84, SetData);
                        breaker.setData.DpSel = ReadUintData((byte) 0x03, (byte) 0x84);
                        break;
                    case 2:
                        WriteSetUintData1((byte) 0x03, (byte) 0x85, SetData);
                        breaker.setData.DpPosT = ReadUintData((byte) 0x03, (byte) 0x85);
                        break;
                    case 3:
                        WriteSetUintData1((byte) 0x03, (byte) 0x86, SetData);
                        breaker.setData.DpRevT = ReadUintData((byte) 0x03, (byte) 0x86);
                        break;
                    case 4:
                        WriteSetUintData1((byte) 0x03, (byte) 0x87, SetData);
                        breaker.setData.DpRd = ReadUintData((byte) 0x03, (byte) 0x87);
                        break;
                }
                SendToDirectionalPData();
            }
        }

        /**
         * 集合式其他保护（部分断路器保护参数）
         **/

        private void SetOtherProtectiveData() {
            // Fifteen settings at 0x038A to 0x0398, one for each Pos from 0 to 14. CurProP, at
            // 0x0399, is filled by ReadOtherProtectiveData but has no Pos here.
            if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
                switch (Pos) {
                    case 0:
                        WriteSetUintData((byte) 0x03, (byte) 0x8a, SetData);
                        // Each address is read back into the field, and with the scaling, that
                        // ReadOtherProtectiveData uses for it.
                        breaker.setData.TPV = ReadUintData((byte) 0x03, (byte) 0x8a);
                        break;
                    case 1:
                        WriteSetUintData((byte) 0x03, (byte) 0x8b, SetData);
                        breaker.setData.PsvUy = ReadUintData((byte) 0x03, (byte) 0x8b) * 0.01f;
                        break;
                    case 2:
                        WriteSetUintData((byte) 0x03, (byte) 0x8c, SetData);
                        breaker.setData.PsvUwy = ReadUintData((byte) 0x03, (byte) 0x8c) * 0.01f;
                        break;
                    case 3:
                        WriteSetUintData((byte) 0x03, (byte) 0x8d, SetData);
                        breaker.setData.NPsvUw = ReadUintData((byte) 0x03, (byte) 0x8d) * 0.01f;
                        break;
                    case 4:
                        WriteSetUintData((byte) 0x03, (byte) 0x8e, SetData);
                        breaker.setData.VD = ReadUintData((byte) 0x03, (byte) 0x8e) * 0.01f;
                        break;
                    case 5:
                        WriteSetUintData((byte) 0x03, (byte) 0x8f, SetData);
                        breaker.setData.FD = ReadUintData((byte) 0x03, (byte) 0x8f) * 0.1f;
                        break;
                    case 6:
                        WriteSetUintData((byte) 0x03, (byte) 0x90, SetData);
                        breaker.setData.Apd = ReadUintData((byte) 0x03, (byte) 0x90);
                        break;
                    case 7:
                        WriteSetUintData((byte) 0x03, (byte) 0x91, SetData);
                        breaker.setData.ClowT = ReadUintData((byte) 0x03, (byte) 0x91) * 0.1f;
                        break;
                    case 8:
                        WriteSetUintData((byte) 0x03, (byte) 0x92, SetData);
                        breaker.setData.VsT = ReadUintData((byte) 0x03, (byte) 0x92) * 0.1f;
                        break;
                    case 9:
                        WriteSetUintData((byte) 0x03, (byte) 0x93, SetData);
                        breaker.setData.NvcTy = ReadUintData((byte) 0x03, (byte) 0x93);
                        break;
                    case 10:
                        WriteSetUintData((byte) 0x03, (byte) 0x94, SetData);
                        breaker.setData.PreS = ReadUintData((byte) 0x03, (byte) 0x94);
                        break;
                    case 11:
                        WriteSetUintData((byte) 0x03, (byte) 0x95, SetData);
                        breaker.setData.NvolS = ReadUintData((byte) 0x03, (byte) 0x95);
                        break;
                    case 12:
                        WriteSetUintData((byte) 0x03, (byte) 0x96, SetData);
                        breaker.setData.NpreA = ReadUintData((byte) 0x03, (byte) 0x96);
                        break;
                    case 13:
                        WriteSetUintData((byte) 0x03, (byte) 0x97, SetData);
                        breaker.setData.PowC = ReadUintData((byte) 0x03, (byte) 0x97);
                        break;
                    case 14:
                        WriteSetUintData((byte) 0x03, (byte) 0x98, SetData);
                        breaker.setData.CloU = ReadUintData((byte) 0x03, (byte) 0x98);
                        break;
                }
                SendToOtherProtectiveData();
            } else {
                switch (Pos) {
                    case 0:
                        WriteSetUintData1((byte) 0x03, (byte) 0x8a, SetData);
                        breaker.setData.TPV = ReadUintData((byte) 0x03, (byte) 0x8a);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 0x03, (byte) 0x8b, SetData);
                        breaker.setData.PsvUy = ReadUintData((byte) 0x03, (byte) 0x8b) * 0.01f;
                        break;
                    case 2:
                        WriteSetUintData1((byte) 0x03, (byte) 0x8c, SetData);
                        breaker.setData.PsvUwy = ReadUintData((byte) 0x03, (byte) 0x8c) * 0.01f;
                        break;
                    case 3:
                        WriteSetUintData1((byte) 0x03, (byte) 0x8d, SetData);
                        breaker.setData.NPsvUw = ReadUintData((byte) 0x03, (byte) 0x8d) * 0.01f;
                        break;
                    case 4:
                        WriteSetUintData1((byte) 0x03, (byte) 0x8e, SetData);
                        breaker.setData.VD = ReadUintData((byte) 0x03, (byte) 0x8e) * 0.01f;
                        break;
                    case 5:
                        WriteSetUintData1((byte) 0x03, (byte) 0x8f, SetData);
                        breaker.setData.FD = ReadUintData((byte) 0x03, (byte) 0x8f) * 0.1f;
                        break;
                    case 6:
                        WriteSetUintData1((byte) 0x03, (byte) 0x90, SetData);
                        breaker.setData.Apd = ReadUintData((byte) 0x03, (byte) 0x90);
                        break;
                    case 7:
                        WriteSetUintData1((byte) 0x03, (byte) 0x91, SetData);
                        breaker.setData.ClowT = ReadUintData((byte) 0x03, (byte) 0x91) * 0.1f;
                        break;
                    case 8:
                        WriteSetUintData1((byte) 0x03, (byte) 0x92, SetData);
                        breaker.setData.VsT = ReadUintData((byte) 0x03, (byte) 0x92) * 0.1f;
                        break;
                    case 9:
                        WriteSetUintData1((byte) 0x03, (byte) 0x93, SetData);
                        breaker.setData.NvcTy = ReadUintData((byte) 0x03, (byte) 0x93);
                        break;
                    case 10:
                        WriteSetUintData1((byte) 0x03, (byte) 0x94, SetData);
                        breaker.setData.PreS = ReadUintData((byte) 0x03, (byte) 0x94);
                        break;
                    case 11:
                        WriteSetUintData1((byte) 0x03, (byte) 0x95, SetData);
                        breaker.setData.NvolS = ReadUintData((byte) 0x03, (byte) 0x95);
                        break;
                    case 12:
                        WriteSetUintData1((byte) 0x03, (byte) 0x96, SetData);
                        breaker.setData.NpreA = ReadUintData((byte) 0x03, (byte) 0x96);
                        break;
                    case 13:
                        WriteSetUintData1((byte) 0x03, (byte) 0x97, SetData);
                        breaker.setData.PowC = ReadUintData((byte) 0x03, (byte) 0x97);
                        break;
                    case 14:
                        WriteSetUintData1((byte) 0x03, (byte) 0x98, SetData);
                        breaker.setData.CloU = ReadUintData((byte) 0x03, (byte) 0x98);
                        break;
                }
                SendToOtherProtectiveData();
            }

        }

        /**
         * 集合式二级设置
         **/
        private void SetUPData() {
            // Always uses the 0x41 frame, with no ProdTag check. Pos 0 to 7 map to 0x02F0 to
            // 0x02F7.
            switch (Pos) {
                case 0:
                    WriteSetUintData((byte) 0x02, (byte) 0xF0, SetData);
                    // Each case reads back into the field that ReadSetUPData fills from that
                    // address.
                    breaker.setData.PFlow = ReadUintData((byte) 0x02, (byte) 0XF0);
                    break;
                case 1:
                    WriteSetUintData((byte) 0x02, (byte) 0xF1, SetData);
                    breaker.setData.MeaType = ReadUintData((byte) 0x02, (byte) 0XF1);
                    break;
                case 2:
                    WriteSetUintData((byte) 0x02, (byte) 0xF2, SetData);
                    breaker.setData.IxType = ReadUintData((byte) 0x02, (byte) 0XF2);
                    break;
                case 3:
                    WriteSetUintData((byte) 0x02, (byte) 0xF3, SetData);
                    breaker.setData.IxWin = ReadUintData((byte) 0x02, (byte) 0XF3);
                    break;
                case 4:
                    WriteSetUintData((byte) 0x02, (byte) 0xF4, SetData);
                    breaker.setData.IxT = ReadUintData((byte) 0x02, (byte) 0XF4);
                    break;
                case 5:
                    WriteSetUintData((byte) 0x02, (byte) 0xF5, SetData);
                    breaker.setData.PxType = ReadUintData((byte) 0x02, (byte) 0XF5);
                    break;
                case 6:
                    WriteSetUintData((byte) 0x02, (byte) 0xF6, SetData);
                    breaker.setData.PxWin = ReadUintData((byte) 0x02, (byte) 0XF6);
                    break;
                case 7:
                    WriteSetUintData((byte) 0x02, (byte) 0xF7, SetData);
                    breaker.setData.PxT = ReadUintData((byte) 0x02, (byte) 0XF7);
                    break;
            }
            SendToSetUP();
        }


        private void SetHistoryRecordData() {
            // Only Pos 0 writes, to register 0x2000. The broadcast that follows also carries
            // OperCount as it is held in the model.
            switch (Pos) {
                case 0:
                    WriteSetUintData((byte) 0x20, (byte) 0x00, SetData);
                    breaker.recordData.CTMS = ReadUintData((byte) 0x20, (byte) 0x00);
                    break;
                default:
                    break;

            }
            SendToHistoryRecordData();
        }

        private void SetTwProData() {
            // Pos 1, 3, 4 and 6 map to 0x03A0, 0x03A2, 0x03A5 and 0x03A7. Positions 2 and 5 fall
            // on the control registers 0x03A1 and 0x03A6, which have their own actions. Pos 0
            // writes register 0x01E3 with no read-back.
            switch (Pos) {
                case 0:
                    if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
                        WriteSetUintData((byte) 0x01, (byte) 0xe3, SetData);
                    }
                    WriteSetUintData1((byte) 0x01, (byte) 0xe3, SetData);
                    break;
                case 1:
                    WriteSetUintData((byte) 0x03, (byte) 0xa0, SetData);
                    breaker.programmableData.ProOutTy = ReadUintData((byte) 0x03, (byte) 0xa0);
                    break;
                case 3:
                    WriteSetUintData((byte) 0x03, (byte) 0xa2, SetData);
                    breaker.programmableData.ProOutConDt = ReadUintData((byte) 0x03, (byte) 0xa2);
                    break;
                case 4:
                    WriteSetUintData((byte) 0x03, (byte) 0xa5, SetData);
                    breaker.programmableData.TwProOutTy = ReadUintData((byte) 0x03, (byte) 0xa5);
                    break;
                case 6:
                    WriteSetUintData((byte) 0x03, (byte) 0xa7, SetData);
                    breaker.programmableData.TwProOutConDt = ReadUintData((byte) 0x03, (byte) 0xa7);
                    break;
            }
            SendToTwProData();
        }

        /**
         * Writes output control 1 at 0x03A1, reads it back and rebroadcasts the two-output group.
         */
        private void SetProOut1ConData() {
            WriteSetUintData((byte) 0x03, (byte) 0xa1, SetData);
            breaker.programmableData.ProOutCon = ReadUintData((byte) 0x03, (byte) 0xa1);
            SendToTwProData();
        }

        /**
         * Writes output control 2 at 0x03A6, then reads it back and rebroadcasts in the same way.
         */
        private void SetProOut2ConData() {
            WriteSetUintData((byte) 0x03, (byte) 0xa6, SetData);
            breaker.programmableData.TwProOutCon = ReadUintData((byte) 0x03, (byte) 0xa6);
            SendToTwProData();
        }

        /**
         * Outputs are five registers apart, starting at 0x03AA. Pos 1, 4, 7, 10, 13 and 16 write
         * the registers 0x03AA, 0x03AF, 0x03B4, 0x03B9, 0x03BE and 0x03C3, and Pos 3, 6, 9, 12, 15
         * and 18 the registers two above each. The control positions between them are skipped
         * because separate actions handle them. Pos 0 writes 0x01E4 with no read-back.
         */
        private void SetSixProData() {
            switch (Pos) {
                case 0:
                    WriteSetUintData((byte) 0x01, (byte) 0xe4, SetData);
                    break;
                case 1:
                    WriteSetUintData((byte) 0x03, (byte) 0xaa, SetData);
                    breaker.programmableData.ExtOutTy = ReadUintData((byte) 0x03, (byte) 0xaa);
                    break;
                case 3:
                    WriteSetUintData((byte) 0x03, (byte) 0xac, SetData);
                    breaker.programmableData.ExtOutDt = ReadUintData((byte) 0x03, (byte) 0xac);
                    break;
                case 4:
                    WriteSetUintData((byte) 0x03, (byte) 0xaf, SetData);
                    breaker.programmableData.TwExtOutTy = ReadUintData((byte) 0x03, (byte) 0xaf);
                    break;
                case 6:
                    WriteSetUintData((byte) 0x03, (byte) 0xb1, SetData);
                    breaker.programmableData.TwExtOutDt = ReadUintData((byte) 0x03, (byte) 0xb1);
                    break;
                case 7:
                    WriteSetUintData((byte) 0x03, (byte) 0xb4, SetData);
                    breaker.programmableData.ThExtOutTy = ReadUintData((byte) 0x03, (byte) 0xb4);
                    break;
                case 9:
                    WriteSetUintData((byte) 0x03, (byte) 0xb6, SetData);
                    breaker.programmableData.ThExtOutDt = ReadUintData((byte) 0x03, (byte) 0xb6);
                    break;
                case 10:
                    WriteSetUintData((byte) 0x03, (byte) 0xb9, SetData);
                    breaker.programmableData.FoExtOutTy = ReadUintData((byte) 0x03, (byte) 0xb9);
                    break;
                case 12:
                    WriteSetUintData((byte) 0x03, (byte) 0xbb, SetData);
                    breaker.programmableData.FoExtOutDt = ReadUintData((byte) 0x03, (byte) 0xbb);
                    break;
                case 13:
                    WriteSetUintData((byte) 0x03, (byte) 0xbe, SetData);
                    breaker.programmableData.FiExtOutTy = ReadUintData((byte) 0x03, (byte) 0xbe);
                    break;
                case 15:
                    WriteSetUintData((byte) 0x03, (byte) 0xc0, SetData);
                    breaker.programmableData.FiExtOutDt = ReadUintData((byte) 0x03, (byte) 0xc0);
                    break;
                case 16:
                    WriteSetUintData((byte) 0x03, (byte) 0xc3, SetData);
                    breaker.programmableData.SiExtOutTy = ReadUintData((byte) 0x03, (byte) 0xc3);
                    break;
                case 18:
                    WriteSetUintData((byte) 0x03, (byte) 0xc5, SetData);
                    breaker.programmableData.SiExtOutDt = ReadUintData((byte) 0x03, (byte) 0xc5);
                    break;
            }
            SendToSixProData();
        }

        /**
         * Control register of extension output 1 at 0x03AB, one above its first register; it is
         * read back and broadcast with the whole six-output group.
         */
        private void SetExtOut1ConData() {
            WriteSetUintData((byte) 0x03, (byte) 0xab, SetData);
            breaker.programmableData.ExtOutCon = ReadUintData((byte) 0x03, (byte) 0xab);
            SendToSixProData();
        }

        /**
         * Extension output 2, control register 0x03B0.
         */
        private void SetExtOut2ConData() {
            WriteSetUintData((byte) 0x03, (byte) 0xb0, SetData);
            breaker.programmableData.TwExtOutCon = ReadUintData((byte) 0x03, (byte) 0xb0);
            SendToSixProData();
        }

        /**
         * Extension output 3, control register 0x03B5.
         */
        private void SetExtOut3ConData() {
            WriteSetUintData((byte) 0x03, (byte) 0xb5, SetData);
            breaker.programmableData.ThExtOutCon = ReadUintData((byte) 0x03, (byte) 0xb5);
            SendToSixProData();
        }

        /**
         * Extension output 4, control register 0x03BA.
         */
        private void SetExtOut4ConData() {
            WriteSetUintData((byte) 0x03, (byte) 0xba, SetData);
            breaker.programmableData.FoExtOutCon = ReadUintData((byte) 0x03, (byte) 0xba);
            SendToSixProData();
        }

        /**
         * Extension output 5, control register 0x03BF.
         */
        private void SetExtOut5ConData() {
            WriteSetUintData((byte) 0x03, (byte) 0xbf, SetData);
            breaker.programmableData.FiExtOutCon = ReadUintData((byte) 0x03, (byte) 0xbf);
            SendToSixProData();
        }

        /**
         * Extension output 6, control register 0x03C4.
         */
        private void SetExtOut6ConData() {
            WriteSetUintData((byte) 0x03, (byte) 0xc4, SetData);
            breaker.programmableData.SiExtOutCon = ReadUintData((byte) 0x03, (byte) 0xc4);
            SendToSixProData();
        }
        /**
         * Splits the low 32 bits of value into four big-endian bytes; 305419896 (0x12345678) gives
         * 12 34 56 78. Bits above 32 are dropped.
         */
        public byte[] Uint32ToBytes(long value) {
            byte[] src = new byte[4];
            src[0] = (byte) (value >> 24 & 0xFF);
            src[1] = (byte) (value >> 16 & 0xFF);
            src[2] = (byte) (value >> 8 & 0xFF);
            src[3] = (byte) (value & 0xFF);
            return src;
        }
        /**
         * The 0x41 form of the 32-bit write: the same 13-byte layout as WriteSetUint32Data1, but
         * with no function-code switch, and the reply wait is 1000 ms.
         */
        private boolean WriteSetUint32Data(byte AdressH, byte AdressL, long SetData) {
            byte[] sendbuff = new byte[13];
            sendbuff[0] = 0x00; //设备地址
            sendbuff[1] = 0x41; //功能码
            sendbuff[2] = AdressH; //操作地址 高
            sendbuff[3] = AdressL; //操作地址 低
            sendbuff[4] = 0x00;   //操作数量 高
            sendbuff[5] = 0x2;   //操作数量 低
            sendbuff[6] = 0x04;   //字节个数
            sendbuff[7] = Uint32ToBytes(SetData)[0];
            sendbuff[8] = Uint32ToBytes(SetData)[1];
            sendbuff[9] = Uint32ToBytes(SetData)[2];
            sendbuff[10] = Uint32ToBytes(SetData)[3];
            // 11 is every byte before the two CRC slots.
            long crcData = CRC16.calcCrc16(sendbuff, 0, 11);
            sendbuff[11] = UintToBytes(crcData)[1];
            sendbuff[12] = UintToBytes(crcData)[0];
            try {
                mmOutStream.write(sendbuff);
            } catch (IOException e) {
                Log.e(TAG, "", e);
            }
            // count stays below 8 until the whole reply is available. The timeout applies until
            // then.
            int count=0, readCount = 0;
            long overTime = 1000L;
            long beginTime = System.currentTimeMillis();
            long nowTime;
            // wait for the reply, giving up after overTime milliseconds
            do {
                try {
                    count = mmInStream.available();
                    nowTime = System.currentTimeMillis();
                    // The timeout is measured from just after the send, so the whole reply must
                    // arrive within 1000 ms.
                    if ((nowTime - beginTime) > overTime) {
                        return false;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            } while (count < 8); // a write is answered with 8 bytes, which may come in pieces

            // Reads every byte that has arrived, so none is left in the stream for the next
            // exchange.
            byte[] bytes = new byte[count];
            readCount = 0;
            while (readCount < count) {
                try {
                    int n = mmInStream.read(bytes, readCount, count - readCount);
                    if (n < 0) {
                        return false; // the link closed before the whole reply arrived
                    }
                    readCount += n;
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                    return false;
                }
            }
            // The reply's last two bytes are its CRC and are excluded from the calculation.
            crcData = CRC16.calcCrc16(bytes, 0, count - 2);
            byte crcL = UintToBytes(crcData)[1];
            byte crcH = UintToBytes(crcData)[0];
            if ((crcL != bytes[count - 2]) || (crcH != bytes[count - 1])) {
                return false;
            }
            return true;
        }
        /**
         * Reads 36 registers from 0x0300, a 77-byte reply, and decodes the conventional settings.
         * Index 3 + 2k is register 0x0300 + k, so index 11 is register 0x0304, the start of the
         * 32-bit Ir1 that spans 0x0304 and 0x0305. Returns true on the first good reply of up to
         * three.
         */
        private boolean ReadCPData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x00;
            byte countH = 0x00;
            byte countL = 0x24;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff)) {

                    // Registers between the fields, such as 0x0302 at index 7, are not decoded.
                    breaker.setCPData.IrnType = getuint(ReadBuff, 3);
                    breaker.setCPData.AlaV = getuint(ReadBuff, 5);
                    breaker.setCPData.Ir1Type = getuint(ReadBuff, 9);
                    breaker.setCPData.Ir1 = getuint32(ReadBuff, 11);
                    breaker.setCPData.t1 = getuint(ReadBuff, 15);
                    breaker.setCPData.Ir2Sel = getuint(ReadBuff, 19);
                    breaker.setCPData.Ir2Type = getuint(ReadBuff, 21);
                    breaker.setCPData.Ir2 = getuint32(ReadBuff, 23);
                    breaker.setCPData.t2 = getuint(ReadBuff, 27);
                    breaker.setCPData.Ir3Type = getuint(ReadBuff, 33);
                    breaker.setCPData.Ir3 = getuint32(ReadBuff, 35);
                    breaker.setCPData.Ir4Type = getuint(ReadBuff, 43);
                    breaker.setCPData.Ir4 = getuint32(ReadBuff, 45);
                    breaker.setCPData.t4 = getuint(ReadBuff, 49);
                    return true;
                }
            }
            return false;
        }

        /**
         * Reads 17 registers from 0x031A. Index 17 is register 0x031A + 7 = 0x0321, where the
         * second group begins.
         */
        private boolean ReadCDPData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x1A;
            byte countH = 0x00;
            byte countL = 0x11;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff)) {

                    breaker.setData.L1Sel = getuint(ReadBuff, 3);
                    breaker.setData.L1ActV = getuint(ReadBuff, 5);
                    breaker.setData.L1ActT = getuint(ReadBuff, 7);
                    breaker.setData.L1RetV = getuint(ReadBuff, 9);
                    breaker.setData.L1RetT = getuint(ReadBuff, 11);
                    breaker.setData.L2Sel = getuint(ReadBuff, 17);
                    breaker.setData.L2ActV = getuint(ReadBuff, 19);
                    breaker.setData.L2ActT = getuint(ReadBuff, 21);
                    breaker.setData.L2RetV = getuint(ReadBuff, 23);
                    breaker.setData.L2RetT = getuint(ReadBuff, 25);

                    return true;
                }
            }
            return false;
        }

        /**
         * Reads 6 registers from 0x0328 and decodes five of them, at indexes 3 to 11.
         */
        private boolean ReadCIPData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x28;
            byte countH = 0x00;
            byte countL = 0x06;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff)) {

                    breaker.setData.IbnSel = getuint(ReadBuff, 3);
                    breaker.setData.IbnActV = getuint(ReadBuff, 5);
                    breaker.setData.IbnActT = getuint(ReadBuff, 7);
                    breaker.setData.IbnRetV = getuint(ReadBuff, 9);
                    breaker.setData.IbnRetT = getuint(ReadBuff, 11);

                    return true;
                }
            }
            return false;
        }

        /**
         * Reads 6 registers from 0x032F; only DxActT is scaled, by 0.1.
         */
        private boolean ReadPhaseData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x2F;
            byte countH = 0x00;
            byte countL = 0x06;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff)) {

                    breaker.setData.DxSel = getuint(ReadBuff, 3);
                    breaker.setData.DxActV = getuint(ReadBuff, 5);
                    breaker.setData.DxActT = 0.1F * getuint(ReadBuff, 7);
                    breaker.setData.DxRetV = getuint(ReadBuff, 9);
                    breaker.setData.DxRetT = getuint(ReadBuff, 11);

                    return true;
                }
            }
            return false;
        }

        /**
         * Reads 33 registers from 0x0336, a 71-byte reply. The four groups start every 14 bytes,
         * at indexes 3, 17, 31 and 45, which is seven registers apart.
         */
        private boolean ReadCurrentProtectionData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x36;
            byte countH = 0x00;
            byte countL = 0x21;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff)) {

                    breaker.setData.IaxSel = getuint(ReadBuff, 3);
                    breaker.setData.IaxActV = getuint(ReadBuff, 5);
                    breaker.setData.IaxActT = getuint(ReadBuff, 7);
                    breaker.setData.IaxRetV = getuint(ReadBuff, 9);
                    breaker.setData.IaxRetT = getuint(ReadBuff, 11);
                    breaker.setData.IbxSel = getuint(ReadBuff, 17);
                    breaker.setData.IbxActV = getuint(ReadBuff, 19);
                    breaker.setData.IbxActT = getuint(ReadBuff, 21);
                    breaker.setData.IbxRetV = getuint(ReadBuff, 23);
                    breaker.setData.IbxRetT = getuint(ReadBuff, 25);
                    breaker.setData.IcxSel = getuint(ReadBuff, 31);
                    breaker.setData.IcxActV = getuint(ReadBuff, 33);
                    breaker.setData.IcxActT = getuint(ReadBuff, 35);
                    breaker.setData.IcxRetV = getuint(ReadBuff, 37);
                    breaker.setData.IcxRetT = getuint(ReadBuff, 39);
                    breaker.setData.InxSel = getuint(ReadBuff, 45);
                    breaker.setData.InxActV = getuint(ReadBuff, 47);
                    breaker.setData.InxActT = getuint(ReadBuff, 49);
                    breaker.setData.InxRetV = getuint(ReadBuff, 51);
                    breaker.setData.InxRetT = getuint(ReadBuff, 53);

                    return true;
                }
            }
            return false;
        }

        /**
         * Five registers from 0x0352; the two time values are scaled by 0.1.
         */
        private boolean ReadUVPData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x52;
            byte countH = 0x00;
            byte countL = 0x05;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff)) {

                    breaker.setData.LowVSel = getuint(ReadBuff, 3);
                    breaker.setData.LowVActV = getuint(ReadBuff, 5);
                    breaker.setData.LowVActT = 0.1F * getuint(ReadBuff, 7);
                    breaker.setData.LowVRetV = getuint(ReadBuff, 9);
                    breaker.setData.LowVRetT = 0.1F * getuint(ReadBuff, 11);

                    return true;
                }
            }
            return false;
        }

        /**
         * Five registers from 0x0359; the two time values are scaled by 0.1.
         */
        private boolean ReadOVPData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x59;
            byte countH = 0x00;
            byte countL = 0x05;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff)) {

                    breaker.setData.HighVSel = getuint(ReadBuff, 3);
                    breaker.setData.HighVActV = getuint(ReadBuff, 5);
                    breaker.setData.HighVActT = 0.1F * getuint(ReadBuff, 7);
                    breaker.setData.HighVRetV = getuint(ReadBuff, 9);
                    breaker.setData.HighVRetT = 0.1F * getuint(ReadBuff, 11);

                    return true;
                }
            }
            return false;
        }

        /**
         * Five registers from 0x0360, all unscaled.
         */
        private boolean ReadVoltageIPData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x60;
            byte countH = 0x00;
            byte countL = 0x05;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff)) {

                    breaker.setData.VnbSel = getuint(ReadBuff, 3);
                    breaker.setData.VnbActV = getuint(ReadBuff, 5);
                    breaker.setData.VnbActT = getuint(ReadBuff, 7);
                    breaker.setData.VnbRetV = getuint(ReadBuff, 9);
                    breaker.setData.VnbRetT = getuint(ReadBuff, 11);

                    return true;
                }
            }
            return false;
        }

        /**
         * Five registers from 0x0367; the values at indexes 7 and 11 are scaled by 0.1.
         */
        private boolean ReadRPData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x67;
            byte countH = 0x00;
            byte countL = 0x05;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff)) {

                    breaker.setData.PnSel = getuint(ReadBuff, 3);
                    breaker.setData.PnActV = getuint(ReadBuff, 5);
                    breaker.setData.PnActT = 0.1F * getuint(ReadBuff, 7);
                    breaker.setData.PnRetV = getuint(ReadBuff, 9);
                    breaker.setData.PnRetT = 0.1F * getuint(ReadBuff, 11);

                    return true;
                }
            }
            return false;
        }

        /**
         * Five registers from 0x036E. Indexes 5 and 9 are scaled by 0.01 and indexes 7 and 11 by
         * 0.1, so a raw 5000 gives 50.0.
         */
        private boolean ReadOFData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x6E;
            byte countH = 0x00;
            byte countL = 0x05;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff)) {

                    breaker.setData.HighFSel = getuint(ReadBuff, 3);
                    breaker.setData.HighFActV = 0.01F * getuint(ReadBuff, 5);
                    breaker.setData.HighFActT = 0.1F * getuint(ReadBuff, 7);
                    breaker.setData.HighFRetV = 0.01F * getuint(ReadBuff, 9);
                    breaker.setData.HighFRetT = 0.1F * getuint(ReadBuff, 11);

                    return true;
                }
            }
            return false;
        }

        /**
         * Five registers from 0x0375, with the same scaling as the group at 0x036E.
         */
        private boolean ReadUFData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x75;
            byte countH = 0x00;
            byte countL = 0x05;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff)) {

                    breaker.setData.LowFSel = getuint(ReadBuff, 3);
                    breaker.setData.LowFActV = 0.01F * getuint(ReadBuff, 5);
                    breaker.setData.LowFActT = 0.1F * getuint(ReadBuff, 7);
                    breaker.setData.LowFRetV = 0.01F * getuint(ReadBuff, 9);
                    breaker.setData.LowFRetT = 0.1F * getuint(ReadBuff, 11);

                    return true;
                }
            }
            return false;
        }

        /**
         * Two registers from 0x037C.
         */
        private boolean ReadPhaseOPData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x7C;
            byte countH = 0x00;
            byte countL = 0x02;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff)) {

                    breaker.setData.PhsSel = getuint(ReadBuff, 3);
                    breaker.setData.PhsActV = getuint(ReadBuff, 5);

                    return true;
                }
            }
            return false;
        }
		
		/**
		 * Seven registers from 0x0382, a 19-byte reply: a 32-bit value at indexes 3 to 6, then
		 * four 16-bit settings at indexes 7 to 14.
		 */
		private boolean ReadDirectionalPData(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x03;//第一个寄存器高字节
	        byte AdressL = (byte) 0x82;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x07;
	        
	        int i;
	        for(i=0;i<3;i++){
	        	if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
	        		breaker.setData.DpActV = getuint32(ReadBuff, 3);
	        		breaker.setData.DpSel = getuint(ReadBuff, 7);
	        		breaker.setData.DpPosT = getuint(ReadBuff, 9);
	        		breaker.setData.DpRevT = getuint(ReadBuff, 11);
	        		breaker.setData.DpRd = getuint(ReadBuff, 13);
		        	return true;
	        	}
	        }
			return false;
		}
		
		/**
		 * 22 registers from 0x038A. Sixteen fields at indexes 3 to 33 cover registers 0x038A to
		 * 0x0399, each scaled as shown, matching the read-backs in SetOtherProtectiveData.
		 */
		private boolean ReadOtherProtectiveData(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x03;//第一个寄存器高字节
	        byte AdressL = (byte) 0x8A;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x16;
	        
	        int i;
	        for(i=0;i<3;i++){
		        if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
		        	breaker.setData.TPV = getuint(ReadBuff, 3);
		        	breaker.setData.PsvUy = getuint(ReadBuff, 5) * 0.01f;
		        	breaker.setData.PsvUwy = getuint(ReadBuff, 7) * 0.01f;
		        	breaker.setData.NPsvUw = getuint(ReadBuff, 9) * 0.01f;
		        	breaker.setData.VD = getuint(ReadBuff, 11) * 0.01f;
		        	breaker.setData.FD = getuint(ReadBuff, 13) * 0.1f;
		        	breaker.setData.Apd = getuint(ReadBuff, 15);
		        	breaker.setData.ClowT = getuint(ReadBuff, 17) * 0.1f;
		        	breaker.setData.VsT = getuint(ReadBuff, 19) * 0.1f;
		        	breaker.setData.NvcTy = getuint(ReadBuff, 21);
		        	breaker.setData.PreS = getuint(ReadBuff, 23);
		        	breaker.setData.NvolS = getuint(ReadBuff, 25);
		        	breaker.setData.NpreA = getuint(ReadBuff, 27);
		        	breaker.setData.PowC = getuint(ReadBuff, 29);
		        	breaker.setData.CloU = getuint(ReadBuff, 31);
		        	breaker.setData.CurProP = getuint(ReadBuff, 33);
		        	return true;
		        }
	        }
			return false;
		}
		
		/**
		 * Two registers from 0x2000. CTMS is scaled by 0.01, so a raw 1234 becomes 12.34.
		 */
		private boolean ReadHistoryRecordData(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x20;//第一个寄存器高字节
	        byte AdressL = 0x00;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x02;
	        
	    	for(int i=0;i<3;i++){
				if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
					breaker.recordData.CTMS = getuint(ReadBuff, 3) * 0.01f;
					breaker.recordData.OperCount = getuint(ReadBuff, 5);
					return true;
	        	}
			}
		    return false;
		}
		
		/**
		 * 37 registers from 0x2010. Each of the five records is ten bytes, a 32-bit value followed
		 * by three 16-bit words named YeaMon, DayHou and MinSec, so the records start at indexes
		 * 3, 13, 23, 33 and 43.
		 */
		private boolean ReadCurrentHistoryData(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x20;//第一个寄存器高字节
	        byte AdressL = 0x10;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x25;
	        for(int i=0;i<3;i++){
				if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
					breaker.currentHistoryData.CurHisMaxIa = getuint32(ReadBuff, 3);
					breaker.currentHistoryData.CurHisMaxIaYeaMon = getuint(ReadBuff, 7);
					breaker.currentHistoryData.CurHisMaxIaDayHou = getuint(ReadBuff, 9);
					breaker.currentHistoryData.CurHisMaxIaMinSec = getuint(ReadBuff, 11);
					
					breaker.currentHistoryData.CurHisMaxIb = getuint32(ReadBuff, 13);
					breaker.currentHistoryData.CurHisMaxIbYeaMon = getuint(ReadBuff, 17);
					breaker.currentHistoryData.CurHisMaxIbDayHou = getuint(ReadBuff, 19);
					breaker.currentHistoryData.CurHisMaxIbMinSec = getuint(ReadBuff, 21);
					
					breaker.currentHistoryData.CurHisMaxIc = getuint32(ReadBuff, 23);
					breaker.currentHistoryData.CurHisMaxIcYeaMon = getuint(ReadBuff, 27);
					breaker.currentHistoryData.CurHisMaxIcDayHou = getuint(ReadBuff, 29);
					breaker.currentHistoryData.CurHisMaxIcMinSec = getuint(ReadBuff, 31);
					
					breaker.currentHistoryData.CurHisMaxIn = getuint32(ReadBuff, 33);
					breaker.currentHistoryData.CurHisMaxInYeaMon = getuint(ReadBuff, 37);
					breaker.currentHistoryData.CurHisMaxInDayHou = getuint(ReadBuff, 39);
					breaker.currentHistoryData.CurHisMaxInMinSec = getuint(ReadBuff, 41);
					
					breaker.currentHistoryData.CurHisMaxGr = getuint32(ReadBuff, 43);
					breaker.currentHistoryData.CurHisMaxGrYeaMon = getuint(ReadBuff, 47);
					breaker.currentHistoryData.CurHisMaxGrDayHou = getuint(ReadBuff, 49);
					breaker.currentHistoryData.CurHisMaxGrMinSec = getuint(ReadBuff, 51);
					return true;
	        	}
			}
		    return false;
		}
		
		/**
		 * The same five-record layout read from 0x202D, filling the Min fields.
		 */
		private boolean ReadCurrentHistoryData1(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x20;//第一个寄存器高字节
	        byte AdressL = 0x2D;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x25;
	        for(int i=0;i<3;i++){
				if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
					breaker.currentHistoryData.CurHisMinIa = getuint32(ReadBuff, 3);
					breaker.currentHistoryData.CurHisMinIaYeaMon = getuint(ReadBuff, 7);
					breaker.currentHistoryData.CurHisMinIaDayHou = getuint(ReadBuff, 9);
					breaker.currentHistoryData.CurHisMinIaMinSec = getuint(ReadBuff, 11);
					
					breaker.currentHistoryData.CurHisMinIb = getuint32(ReadBuff, 13);
					breaker.currentHistoryData.CurHisMinIbYeaMon = getuint(ReadBuff, 17);
					breaker.currentHistoryData.CurHisMinIbDayHou = getuint(ReadBuff, 19);
					breaker.currentHistoryData.CurHisMinIbMinSec = getuint(ReadBuff, 21);
					
					breaker.currentHistoryData.CurHisMinIc = getuint32(ReadBuff, 23);
					breaker.currentHistoryData.CurHisMinIcYeaMon = getuint(ReadBuff, 27);
					breaker.currentHistoryData.CurHisMinIcDayHou = getuint(ReadBuff, 29);
					breaker.currentHistoryData.CurHisMinIcMinSec = getuint(ReadBuff, 31);
					
					breaker.currentHistoryData.CurHisMinIn = getuint32(ReadBuff, 33);
					breaker.currentHistoryData.CurHisMinInYeaMon = getuint(ReadBuff, 37);
					breaker.currentHistoryData.CurHisMinInDayHou = getuint(ReadBuff, 39);
					breaker.currentHistoryData.CurHisMinInMinSec = getuint(ReadBuff, 41);
					
					breaker.currentHistoryData.CurHisMinGr = getuint32(ReadBuff, 43);
					breaker.currentHistoryData.CurHisMinGrYeaMon = getuint(ReadBuff, 47);
					breaker.currentHistoryData.CurHisMinGrDayHou = getuint(ReadBuff, 49);
					breaker.currentHistoryData.CurHisMinGrMinSec = getuint(ReadBuff, 51);
					return true;
	        	}
			}
		    return false;
		}
		
		/**
		 * 32 registers from 0x204A: four records in the ten-byte layout of the current history, at
		 * indexes 3, 13, 23 and 33.
		 */
		private boolean ReadBrauchCurHisData(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x20;//第一个寄存器高字节
	        byte AdressL = 0x4A;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x20;
	        for(int i=0;i<3;i++){
				if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
				breaker.brauchCurHisData.BrCurHisMaxIa = getuint32(ReadBuff, 3);
				breaker.brauchCurHisData.BrCurHisMaxIaYeaMon = getuint(ReadBuff, 7);
				breaker.brauchCurHisData.BrCurHisMaxIaDayHou = getuint(ReadBuff, 9);
				breaker.brauchCurHisData.BrCurHisMaxIaMinSec = getuint(ReadBuff, 11);
				
				breaker.brauchCurHisData.BrCurHisMaxIb = getuint32(ReadBuff, 13);
				breaker.brauchCurHisData.BrCurHisMaxIbYeaMon = getuint(ReadBuff, 17);
				breaker.brauchCurHisData.BrCurHisMaxIbDayHou = getuint(ReadBuff, 19);
				breaker.brauchCurHisData.BrCurHisMaxIbMinSec = getuint(ReadBuff, 21);
				
				breaker.brauchCurHisData.BrCurHisMaxIc = getuint32(ReadBuff, 23);
				breaker.brauchCurHisData.BrCurHisMaxIcYeaMon = getuint(ReadBuff, 27);
				breaker.brauchCurHisData.BrCurHisMaxIcDayHou = getuint(ReadBuff, 29);
				breaker.brauchCurHisData.BrCurHisMaxIcMinSec = getuint(ReadBuff, 31);
				
				breaker.brauchCurHisData.BrCurHisMaxIn = getuint32(ReadBuff, 33);
				breaker.brauchCurHisData.BrCurHisMaxInYeaMon = getuint(ReadBuff, 37);
				breaker.brauchCurHisData.BrCurHisMaxInDayHou = getuint(ReadBuff, 39);
				breaker.brauchCurHisData.BrCurHisMaxInMinSec = getuint(ReadBuff, 41);
					return true;
	        	}
			}
		    return false;
		}
		
		/**
		 * 36 registers from 0x2062. Here every value is a single 16-bit word, so each record is
		 * four words, eight bytes, and the records start at indexes 3, 11, 19, 27, 35 and 43.
		 */
		private boolean ReadVoltageHisData(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x20;//第一个寄存器高字节
	        byte AdressL = 0x62;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x24;
	        for(int i=0;i<3;i++){
				if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
					breaker.voltageHisData.VolHisMaxVab = getuint(ReadBuff, 3);
					breaker.voltageHisData.VolHisMaxVabYeaMon = getuint(ReadBuff, 5);
					breaker.voltageHisData.VolHisMaxVabDayHou = getuint(ReadBuff, 7);
					breaker.voltageHisData.VolHisMaxVabMinSec = getuint(ReadBuff, 9);
					
					breaker.voltageHisData.VolHisMaxVbc = getuint(ReadBuff, 11);
					breaker.voltageHisData.VolHisMaxVbcYeaMon = getuint(ReadBuff, 13);
					breaker.voltageHisData.VolHisMaxVbcDayHou = getuint(ReadBuff, 15);
					breaker.voltageHisData.VolHisMaxVbcMinSec = getuint(ReadBuff, 17);
					
					breaker.voltageHisData.VolHisMaxVca = getuint(ReadBuff, 19);
					breaker.voltageHisData.VolHisMaxVcaYeaMon = getuint(ReadBuff, 21);
					breaker.voltageHisData.VolHisMaxVcaDayHou = getuint(ReadBuff, 23);
					breaker.voltageHisData.VolHisMaxVcaMinSec = getuint(ReadBuff, 25);
					
					breaker.voltageHisData.PhaHisMaxUa = getuint(ReadBuff, 27);
					breaker.voltageHisData.PhaHisMaxUaYeaMon = getuint(ReadBuff, 29);
					breaker.voltageHisData.PhaHisMaxUaDayHou = getuint(ReadBuff, 31);
					breaker.voltageHisData.PhaHisMaxUaMinSec = getuint(ReadBuff, 33);
					
					breaker.voltageHisData.PhaHisMaxUb = getuint(ReadBuff, 35);
					breaker.voltageHisData.PhaHisMaxUbYeaMon = getuint(ReadBuff, 37);
					breaker.voltageHisData.PhaHisMaxUbDayHou = getuint(ReadBuff, 39);
					breaker.voltageHisData.PhaHisMaxUbMinSec = getuint(ReadBuff, 41);
					
					breaker.voltageHisData.PhaHisMaxUc = getuint(ReadBuff, 43);
					breaker.voltageHisData.PhaHisMaxUcYeaMon = getuint(ReadBuff, 45);
					breaker.voltageHisData.PhaHisMaxUcDayHou = getuint(ReadBuff, 47);
					breaker.voltageHisData.PhaHisMaxUcMinSec = getuint(ReadBuff, 49);
					return true;
	        	}
			}
		    return false;
		}
		
		/**
		 * The same eight-byte layout read from 0x207E, filling the Min fields.
		 */
		private boolean ReadVoltageHisData1(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x20;//第一个寄存器高字节
	        byte AdressL = 0x7E;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x24;
	        for(int i=0;i<3;i++){
				if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
					breaker.voltageHisData.VolHisMinVab = getuint(ReadBuff, 3);
					breaker.voltageHisData.VolHisMinVabYeaMon = getuint(ReadBuff, 5);
					breaker.voltageHisData.VolHisMinVabDayHou = getuint(ReadBuff, 7);
					breaker.voltageHisData.VolHisMinVabMinSec = getuint(ReadBuff, 9);
					
					breaker.voltageHisData.VolHisMinVbc = getuint(ReadBuff, 11);
					breaker.voltageHisData.VolHisMinVbcYeaMon = getuint(ReadBuff, 13);
					breaker.voltageHisData.VolHisMinVbcDayHou = getuint(ReadBuff, 15);
					breaker.voltageHisData.VolHisMinVbcMinSec = getuint(ReadBuff, 17);
					
					breaker.voltageHisData.VolHisMinVca = getuint(ReadBuff, 19);
					breaker.voltageHisData.VolHisMinVcaYeaMon = getuint(ReadBuff, 21);
					breaker.voltageHisData.VolHisMinVcaDayHou = getuint(ReadBuff, 23);
					breaker.voltageHisData.VolHisMinVcaMinSec = getuint(ReadBuff, 25);
					
					breaker.voltageHisData.PhaHisMinUa = getuint(ReadBuff, 27);
					breaker.voltageHisData.PhaHisMinUaYeaMon = getuint(ReadBuff, 29);
					breaker.voltageHisData.PhaHisMinUaDayHou = getuint(ReadBuff, 31);
					breaker.voltageHisData.PhaHisMinUaMinSec = getuint(ReadBuff, 33);
					
					breaker.voltageHisData.PhaHisMinUb = getuint(ReadBuff, 35);
					breaker.voltageHisData.PhaHisMinUbYeaMon = getuint(ReadBuff, 37);
					breaker.voltageHisData.PhaHisMinUbDayHou = getuint(ReadBuff, 39);
					breaker.voltageHisData.PhaHisMinUbMinSec = getuint(ReadBuff, 41);
					
					breaker.voltageHisData.PhaHisMinUc = getuint(ReadBuff, 43);
					breaker.voltageHisData.PhaHisMinUcYeaMon = getuint(ReadBuff, 45);
					breaker.voltageHisData.PhaHisMinUcDayHou = getuint(ReadBuff, 47);
					breaker.voltageHisData.PhaHisMinUcMinSec = getuint(ReadBuff, 49);
					return true;
	        	}
			}
		    return false;
		}
		
		/**
		 * 32 registers from 0x209A: five eight-byte records at indexes 3, 11, 19, 27 and 35, with
		 * PowFacMaxVal scaled by 0.1.
		 */
		private boolean ReadRstFreHisData(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x20;//第一个寄存器高字节
	        byte AdressL = (byte) 0x9A;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x20;
	        for(int i=0;i<3;i++){
				if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
					breaker.rstFreHisData.ActPowMaxVal = getuint(ReadBuff, 3);
					breaker.rstFreHisData.ActPowMaxValYeaMon = getuint(ReadBuff, 5);
					breaker.rstFreHisData.ActPowMaxValDayHou = getuint(ReadBuff, 7);
					breaker.rstFreHisData.ActPowMaxValMinSec = getuint(ReadBuff, 9);
					
					breaker.rstFreHisData.ReaPowMaxVal = getuint(ReadBuff, 11);
					breaker.rstFreHisData.ReaPowMaxValYeaMon = getuint(ReadBuff, 13);
					breaker.rstFreHisData.ReaPowMaxValDayHou = getuint(ReadBuff, 15);
					breaker.rstFreHisData.ReaPowMaxValMinSec = getuint(ReadBuff, 17);
					
					breaker.rstFreHisData.AldPowMaxVal = getuint(ReadBuff, 19);
					breaker.rstFreHisData.AldPowMaxValYeaMon = getuint(ReadBuff, 21);
					breaker.rstFreHisData.AldPowMaxValDayHou = getuint(ReadBuff, 23);
					breaker.rstFreHisData.AldPowMaxValMinSec = getuint(ReadBuff, 25);
					
					breaker.rstFreHisData.PowFacMaxVal = getuint(ReadBuff, 27) * 0.1f;
					breaker.rstFreHisData.PowFacMaxValYeaMon = getuint(ReadBuff, 29);
					breaker.rstFreHisData.PowFacMaxValDayHou = getuint(ReadBuff, 31);
					breaker.rstFreHisData.PowFacMaxValMinSec = getuint(ReadBuff, 33);
					
					breaker.rstFreHisData.ActPowMinVal = getuint(ReadBuff, 35);
					breaker.rstFreHisData.ActPowMinValYeaMon = getuint(ReadBuff, 37);
					breaker.rstFreHisData.ActPowMinValDayHou = getuint(ReadBuff, 39);
					breaker.rstFreHisData.ActPowMinValMinSec = getuint(ReadBuff, 41);
					return true;
	        	}
			}
		    return false;
		}

		// 读取内部参数
		private boolean ReadInternalData()
		{
			// Seven registers from 0x0196. Index 9, register 0x0199, is not decoded; the model
			// keeps its old values when all three tries fail.
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x01;
			AddrL = (byte) 0x96;
			CountH = 0x00;
			CountL = 0x07;

			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			breaker.internalData.Type = getuint(Bytes, 3);
			breaker.internalData.IntS = getuint(Bytes, 5);
			breaker.internalData.Hara = getuint(Bytes, 7);
			breaker.internalData.PnS = getuint(Bytes, 11);
			breaker.internalData.LowFS = getuint(Bytes, 13);
			breaker.internalData.HighF = getuint(Bytes, 15);

			return true;
		}

		// 基波
		private boolean ReadFundamentalData()
		{
			// 34 registers from 0x0400. Ten words at indexes 3 to 21 are decoded, then three words
			// at indexes 29, 37 and 45, eight bytes apart.
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x04;
			AddrL = 0x00;
			CountH = 0x00;
			CountL = 0x22;

			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			breaker.harmonicData.Iaf = getuint(Bytes, 3);
			breaker.harmonicData.Ibf = getuint(Bytes, 5);
			breaker.harmonicData.Icf = getuint(Bytes, 7);
			breaker.harmonicData.Inf = getuint(Bytes, 9);
			breaker.harmonicData.Vabf = getuint(Bytes, 11);
			breaker.harmonicData.Vbcf = getuint(Bytes, 13);
			breaker.harmonicData.Vcaf = getuint(Bytes, 15);
			breaker.harmonicData.Uaf = getuint(Bytes, 17);
			breaker.harmonicData.Ubf = getuint(Bytes, 19);
			breaker.harmonicData.Ucf = getuint(Bytes, 21);
			breaker.harmonicData.Ptf = getuint(Bytes, 29);
			breaker.harmonicData.Qtf = getuint(Bytes, 37);
			breaker.harmonicData.Stf = getuint(Bytes, 45);
			return true;
		}

		// 读取常规参数
		private boolean ReadRoutineData()
		{
			// 47 registers from 0x0205, a 99-byte reply. Most words use getuint, indexes 39, 47
			// and 55 use getshort for signed 16-bit values, and indexes 73 and 81 use getlong for
			// 64-bit values. The words at 31, 59 and 65 are scaled by 0.1, 0.1 and 0.001.
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x02;
			AddrL = 0x05;
			CountH = 0x00;
			CountL = 0x2F;

			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;
			breaker.routineData.Ia = getuint(Bytes, 3);
			breaker.routineData.Ib = getuint(Bytes, 5);
			breaker.routineData.Ic = getuint(Bytes, 7);
			breaker.routineData.In = getuint(Bytes, 9);
			breaker.routineData.Ig = getuint(Bytes, 13);
			breaker.routineData.IL = getuint(Bytes, 15);
			breaker.routineData.Inb = getuint(Bytes, 17);
			breaker.routineData.Vab = getuint(Bytes, 19);
			breaker.routineData.Vbc = getuint(Bytes, 21);
			breaker.routineData.Vca = getuint(Bytes, 23);
			breaker.routineData.Ua = getuint(Bytes, 25);
			breaker.routineData.Ub = getuint(Bytes, 27);
			breaker.routineData.Uc = getuint(Bytes, 29);
			breaker.routineData.Unb = (getuint(Bytes, 31) * 0.1f);
			// getshort keeps the sign: bytes FF 9C become -100.
			breaker.routineData.P = getshort(Bytes, 39);
			breaker.routineData.Q = getshort(Bytes, 47);
			breaker.routineData.S = getshort(Bytes, 55);
			breaker.routineData.PF = (getuint(Bytes, 65) * 0.001f);
			breaker.routineData.f = (getuint(Bytes, 59) * 0.1f);
			// getlong reads eight bytes, indexes 73 to 80, as one signed big-endian value.
			breaker.routineData.EP = getlong(Bytes, 73);
			breaker.routineData.EQ = getlong(Bytes, 81);
			return true;
		}

		// 读取实时电力参数
		private boolean ReadRoutineData1()
		{
			// 40 registers from 0x0240: a 64-bit value at index 3 and five words from index 51,
			// register 0x0258, on.
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x02;
			AddrL = 0x40;
			CountH = 0x00;
			CountL = 0x28;

			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;
			breaker.routineData.ES = getlong(Bytes, 3);
			breaker.routineData.SysTerVol = getuint(Bytes, 51);
			breaker.routineData.DynTerVol = getuint(Bytes, 53);
			breaker.routineData.SysRolFre = getuint(Bytes, 55);
			breaker.routineData.DynRolFre = getuint(Bytes, 57);
			breaker.routineData.PhaAngDif = getuint(Bytes, 59);
			return true;
		}

		// 读取谐波参数电力
		private boolean ReadHarmData()
		{
			// 54 registers from 0x0400, a 113-byte reply, each scaled by 0.01, so a raw 345
			// becomes 3.45. Index 37 is not decoded.
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x04;
			AddrL = 0x00;
			CountH = 0x00;
			CountL = 0x36;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			breaker.harmonicData.THD_Ia = (getuint(Bytes, 3) * 0.01f);
			breaker.harmonicData.THD_Ib = (getuint(Bytes, 5) * 0.01f);
			breaker.harmonicData.THD_Ic = (getuint(Bytes, 7) * 0.01f);
			breaker.harmonicData.THD_In = (getuint(Bytes, 9) * 0.01f);
			breaker.harmonicData.THD_I = (getuint(Bytes, 11) * 0.01f);
			breaker.harmonicData.THD_Vab = (getuint(Bytes, 13) * 0.01f);
			breaker.harmonicData.THD_Vbc = (getuint(Bytes, 15) * 0.01f);
			breaker.harmonicData.THD_Vca = (getuint(Bytes, 17) * 0.01f);
			breaker.harmonicData.THD_V = (getuint(Bytes, 19) * 0.01f);
			breaker.harmonicData.THD_Ua = (getuint(Bytes, 21) * 0.01f);
			breaker.harmonicData.THD_Ub = (getuint(Bytes, 23) * 0.01f);
			breaker.harmonicData.THD_Uc = (getuint(Bytes, 25) * 0.01f);
			breaker.harmonicData.THD_U = (getuint(Bytes, 27) * 0.01f);
			breaker.harmonicData.thd_Ia = (getuint(Bytes, 29) * 0.01f);
			breaker.harmonicData.thd_Ib = (getuint(Bytes, 31) * 0.01f);
			breaker.harmonicData.thd_Ic = (getuint(Bytes, 33) * 0.01f);
			breaker.harmonicData.thd_In = (getuint(Bytes, 35) * 0.01f);
			breaker.harmonicData.thd_I = (getuint(Bytes, 39) * 0.01f);
			breaker.harmonicData.thd_Vab = (getuint(Bytes, 41) * 0.01f);
			breaker.harmonicData.thd_Vbc = (getuint(Bytes, 43) * 0.01f);
			breaker.harmonicData.thd_Vca = (getuint(Bytes, 45) * 0.01f);
			breaker.harmonicData.thd_V = (getuint(Bytes, 47) * 0.01f);
			breaker.harmonicData.thd_Ua = (getuint(Bytes, 49) * 0.01f);
			breaker.harmonicData.thd_Ub = (getuint(Bytes, 51) * 0.01f);
			breaker.harmonicData.thd_Uc = (getuint(Bytes, 53) * 0.01f);
			breaker.harmonicData.thd_U = (getuint(Bytes, 55) * 0.01f);
			return true;
		}

		// 读取Ia谐波数据
		private boolean ReadHarmIaData()
		{
			// 33 registers from 0x0438: thirty harmonic words at indexes 3 to 61, then three
			// summary words at 0x3F, 0x41 and 0x43 (63, 65 and 67), all scaled by 0.01.
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x04;
			AddrL = 0x38;
			CountH = 0x00;
			CountL = 0x21;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			for (i = 0; i < 30; i++)
			{
				breaker.harmonicData.Iah[i] = (getuint(Bytes, 3 + i * 2) * 0.01f);
			}
			breaker.harmonicData.Iaodd = (getuint(Bytes, 0x3F) * 0.01f);
			breaker.harmonicData.Iaeven = (getuint(Bytes, 0x41) * 0.01f);
			breaker.harmonicData.Iak = (getuint(Bytes, 0x43) * 0.01f);
			return true;
		}

		// 读取Ib谐波数据
		private boolean ReadHarmIbData()
		{
			// The same layout as the Ia read, from 0x0459.
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x04;
			AddrL = 0x59;
			CountH = 0x00;
			CountL = 0x21;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			for (i = 0; i < 30; i++)
			{
				breaker.harmonicData.Ibh[i] = (getuint(Bytes, 3 + i * 2) * 0.01f);
			}
			breaker.harmonicData.Ibodd = (getuint(Bytes, 0x3F) * 0.01f);
			breaker.harmonicData.Ibeven = (getuint(Bytes, 0x41) * 0.01f);
			breaker.harmonicData.Ibk = (getuint(Bytes, 0x43) * 0.01f);
			return true;
		}

		// 读取设置参数
		private boolean ReadSetUPData()
		{
			// Eight registers from 0x02F0, each stored in the field SetUPData writes for the same
			// Pos.
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x02;
			AddrL = (byte) 0xF0;
			CountH = 0x00;
			CountL = 0x08;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			breaker.setData.PFlow = getuint(Bytes, 3);
			breaker.setData.MeaType = getuint(Bytes, 5);
			breaker.setData.IxType = getuint(Bytes, 7);
			breaker.setData.IxWin = getuint(Bytes, 9);
			breaker.setData.IxT = getuint(Bytes, 11);
			breaker.setData.PxType = getuint(Bytes, 13);
			breaker.setData.PxWin = getuint(Bytes, 15);
			breaker.setData.PxT = getuint(Bytes, 17);
			return true;
		}

		// 读取测试参数
		private boolean ReadTestData()
		{
			// Six registers from 0x03F6: a 32-bit value at index 3, a word at 7, a 32-bit value at
			// 9 and a word at 13.
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x03;
			AddrL = (byte) 0xF6;
			CountH = 0x00;
			CountL = 0x06;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			breaker.testData.ErrT = getuint32(Bytes, 3);
			breaker.testData.TestStatus = getuint(Bytes, 7);
			breaker.testData.TestCurrent = getuint32(Bytes, 9);
			Log.i("TestCurrent",String.valueOf(breaker.testData.TestCurrent));
			breaker.testData.ErrID = getuint(Bytes, 13);
			return true;
		}

		// 清除测试参数
		private void ClearTestData()
		{
			// Sends the fixed value 367 to register 0x01E5 with a 0x41 frame. The local SetData
			// shadows the shared field, so no value from a broadcast is used.
			byte AddrH, AddrL;
			long SetData;
			SetData = 367L;
			AddrH = 0x01;
			AddrL = (byte) 0xE5;
			WriteSetUintData(AddrH, AddrL, SetData);
		}

		// 读取历史极值数据
		private boolean ReadRstFreHisData1()
		{
			// 36 registers from 0x20B6. The words at indexes 27 to 31 (registers 0x20C2 to 0x20C4)
			// are not decoded, and PowFacMinVal is scaled by 0.1.
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x20;
			AddrL = (byte) 0xB6;
			CountH = 0x00;
			CountL = 0x24;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			breaker.rstFreHisData.ReaPowMinVal = getuint(Bytes, 3);
			breaker.rstFreHisData.ReaPowMinValYeaMon = getuint(Bytes, 5);
			breaker.rstFreHisData.ReaPowMinValDayHou = getuint(Bytes, 7);
			breaker.rstFreHisData.ReaPowMinValMinSec = getuint(Bytes, 9);
			breaker.rstFreHisData.AldPowMinVal = getuint(Bytes, 11);
			breaker.rstFreHisData.AldPowMinValYeaMon = getuint(Bytes, 13);
			breaker.rstFreHisData.AldPowMinValDayHou = getuint(Bytes, 15);
			breaker.rstFreHisData.AldPowMinValMinSec = getuint(Bytes, 17);
			breaker.rstFreHisData.PowFacMinVal = getuint(Bytes, 19) * 0.1f;
			breaker.rstFreHisData.PowFacMinValYeaMon = getuint(Bytes, 21);
			breaker.rstFreHisData.PowFacMinValDayHou = getuint(Bytes, 23);
			breaker.rstFreHisData.PowFacMinValMinSec = getuint(Bytes, 25);
			breaker.rstFreHisData.ActPowPe = getuint(Bytes, 33);
			breaker.rstFreHisData.ActPowPeYeaMon = getuint(Bytes, 35);
			breaker.rstFreHisData.ActPowPeDayHou = getuint(Bytes, 37);
			breaker.rstFreHisData.ActPowPeMinSec = getuint(Bytes, 39);
			breaker.rstFreHisData.ReaPowPe = getuint(Bytes, 41);
			breaker.rstFreHisData.ReaPowPeYeaMon = getuint(Bytes, 43);
			breaker.rstFreHisData.ReaPowPeDayHou = getuint(Bytes, 45);
			breaker.rstFreHisData.ReaPowPeMinSec = getuint(Bytes, 47);
			breaker.rstFreHisData.AptPowPe = getuint(Bytes, 49);
			breaker.rstFreHisData.AptPowPeYeaMon = getuint(Bytes, 51);
			breaker.rstFreHisData.AptPowPeDayHou = getuint(Bytes, 53);
			breaker.rstFreHisData.AptPowPeMinSec = getuint(Bytes, 55);
			return true;

		}

		// 读取告警信息
		private boolean ReadWarnRecordData()
		{
			// 16 registers from 0x02AA; nine words at indexes 3 to 19 cover 0x02AA to 0x02B2, the
			// same registers WarnRecCountWrite reads one at a time.
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x02;
			AddrL = (byte) 0xAA;
			CountH = 0x00;
			CountL = 0x10;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			breaker.recordData.WarnRecCount = getuint(Bytes, 3);
			breaker.recordData.WarnRecNo = getuint(Bytes, 5);
			breaker.recordData.WarnRecID = getuint(Bytes, 7);
			breaker.recordData.WarnRecYea = getuint(Bytes, 9);
			breaker.recordData.WarnRecMon = getuint(Bytes, 11);
			breaker.recordData.WarnRecDay = getuint(Bytes, 13);
			breaker.recordData.WarnRecHou = getuint(Bytes, 15);
			breaker.recordData.WarnRecMin = getuint(Bytes, 17);
			breaker.recordData.WarnRecSec = getuint(Bytes, 19);

			return true;
		}

		// 读取保护信息
		private boolean ReadProtectEventData()
		{
			// 25 registers from 0x0280: three words, six 32-bit values from index 9, then six
			// words from index 33, register 0x028F. ErrRecCountWrite reads the same registers
			// singly.
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x02;
			AddrL = (byte) 0x80;
			CountH = 0x00;
			CountL = 0x19;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			breaker.recordData.ErrRecCount = getuint(Bytes, 3);
			breaker.recordData.ErrRecNo = getuint(Bytes, 5);
			breaker.recordData.ErrRecID = getuint(Bytes, 7);
			breaker.recordData.ErrRecT = getuint32(Bytes, 9);
			breaker.recordData.ErrRecIa = getuint32(Bytes, 13);
			breaker.recordData.ErrRecIb = getuint32(Bytes, 17);
			breaker.recordData.ErrRecIc = getuint32(Bytes, 21);
			breaker.recordData.ErrRecIn = getuint32(Bytes, 25);
			breaker.recordData.ErrRecIg = getuint32(Bytes, 29);
			breaker.recordData.ErrRecYea = getuint(Bytes, 33);
			breaker.recordData.ErrRecMon = getuint(Bytes, 35);
			breaker.recordData.ErrRecDay = getuint(Bytes, 37);
			breaker.recordData.ErrRecHou = getuint(Bytes, 39);
			breaker.recordData.ErrRecMin = getuint(Bytes, 41);
			breaker.recordData.ErrRecSec = getuint(Bytes, 43);

			return true;
		}

		// 读取第一、二路可编程输出参数
		private boolean ReadTwProData()
		{
			// 16 registers from 0x03A0: two groups of three words, at indexes 3 and 13, five
			// registers apart.
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x03;
			AddrL = (byte) 0xA0;
			CountH = 0x00;
			CountL = 0x10;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			breaker.programmableData.ProOutTy = getuint(Bytes, 3);
			breaker.programmableData.ProOutCon = getuint(Bytes, 5);
			breaker.programmableData.ProOutConDt = getuint(Bytes, 7);
			breaker.programmableData.TwProOutTy = getuint(Bytes, 13);
			breaker.programmableData.TwProOutCon = getuint(Bytes, 15);
			breaker.programmableData.TwProOutConDt = getuint(Bytes, 17);

			return true;
		}

		// 读取六路扩展输出参数
		private boolean ReadSixProData()
		{
			// 48 registers from 0x03AA: six groups of three words at indexes 3, 13, 23, 33, 43 and
			// 53, the same five-register stride as SetSixProData.
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x03;
			AddrL = (byte) 0xAA;
			CountH = 0x00;
			CountL = 0x30;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			breaker.programmableData.ExtOutTy = getuint(Bytes, 3);
			breaker.programmableData.ExtOutCon = getuint(Bytes, 5);
			breaker.programmableData.ExtOutDt = getuint(Bytes, 7);
			breaker.programmableData.TwExtOutTy = getuint(Bytes, 13);
			breaker.programmableData.TwExtOutCon = getuint(Bytes, 15);
			breaker.programmableData.TwExtOutDt = getuint(Bytes, 17);
			breaker.programmableData.ThExtOutTy = getuint(Bytes, 23);
			breaker.programmableData.ThExtOutCon = getuint(Bytes, 25);
			breaker.programmableData.ThExtOutDt = getuint(Bytes, 27);
			breaker.programmableData.FoExtOutTy = getuint(Bytes, 33);
			breaker.programmableData.FoExtOutCon = getuint(Bytes, 35);
			breaker.programmableData.FoExtOutDt = getuint(Bytes, 37);
			breaker.programmableData.FiExtOutTy = getuint(Bytes, 43);
			breaker.programmableData.FiExtOutCon = getuint(Bytes, 45);
			breaker.programmableData.FiExtOutDt = getuint(Bytes, 47);
			breaker.programmableData.SiExtOutTy = getuint(Bytes, 53);
			breaker.programmableData.SiExtOutCon = getuint(Bytes, 55);
			breaker.programmableData.SiExtOutDt = getuint(Bytes, 57);
			return true;
		}

		/**
		 * 34 registers from 0x0522: thirty harmonic words then four summary words. num counts
		 * failures only, because a good reply returns at once, so at most three requests go out.
		 */
		private boolean	ReadHarmUaData() { // 读取 Ua谐波
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;//试读取次数
			final byte addressH = 0x05;
			final byte addressL = 0x22;
			final byte countH = 0x00;
			final byte countL = 0x22;
			while( ( num < 3 ) ){
				
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2) ) { num++; continue;}
				
				for( int i = 0; i < 30; i++ ) breaker.harmonicData.Uah[i] = getuint( ReadBuff2 ,  3 + i * 2 )
																		* 0.01f;
				// The summary words follow the 30 harmonics, at indexes 63, 65, 67 and 69.
				breaker.harmonicData.Uaodd = getuint( ReadBuff2, 63 ) * 0.01f;
				breaker.harmonicData.Uaeven = getuint( ReadBuff2 ,  65 )* 0.01f;
				breaker.harmonicData.Uaw = getuint( ReadBuff2 ,  67 )* 0.01f;
				breaker.harmonicData.Uafactor = getuint( ReadBuff2, 69 ) * 0.01f;

				return true;
			}

			return false;
		}
		/**
		 * Same retry and layout as the Ua read, from 0x0544; the result goes into the Ub fields.
		 */
		private boolean	ReadHarmUbData() { // 读取 Ub谐波
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x05;
			final byte addressL = 0x44;
			final byte countH = 0x00;
			final byte countL = 0x22;
			while( ( num < 3 ) ){
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2) ) { num++;continue;}
			
				for( int i = 0; i < 30; i++ ) breaker.harmonicData.Ubh[i] = getuint( ReadBuff2 , 3 + i * 2 )
																* 0.01f;
				breaker.harmonicData.Ubodd = getuint( ReadBuff2 , 63  ) * 0.01f;
				breaker.harmonicData.Ubeven = getuint( ReadBuff2 , 65  ) * 0.01f;
				breaker.harmonicData.Ubw = getuint(ReadBuff2,  67 )  * 0.01f;
				breaker.harmonicData.Ubfactor = getuint( ReadBuff2 , 69 ) * 0.01f;

				return true;
			}

			return false;
		}
		/**
		 * Same retry and layout as the Ua read, from 0x0566; the result goes into the Uc fields.
		 */
		private boolean	ReadHarmUcData() { // 读取 Uc谐波
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x05;
			final byte addressL = 0x66;
			final byte countH = 0x00;
			final byte countL = 0x22;
			while( ( num < 3 ) ){
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2)) { num++;continue;}
				
				for( int i = 0; i < 30; i++ )breaker.harmonicData.Uch[i] = getuint(ReadBuff2,  3 + i * 2 )
															* 0.01f;
				breaker.harmonicData.Ucodd = getuint(ReadBuff2,  63 ) * 0.01f;
				breaker.harmonicData.Uceven = getuint(ReadBuff2,  65 ) * 0.01f;
				breaker.harmonicData.Ucw = getuint(ReadBuff2,  67 ) * 0.01f;
				breaker.harmonicData.Ucfactor = getuint( ReadBuff2 , 69 ) * 0.01f;
				return true;
			}

			return false;
		}
		/**
		 * The same 34-register layout as the Ua read, from 0x04BC.
		 */
		private boolean	ReadHarmVabData() { // 读取 Uab谐波
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x04;
			final byte addressL = (byte) 0xBC;
			final byte countH = 0x00;
			final byte countL = 0x22;
			while( ( num < 3 ) ){
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2) ) {num++;continue;}
				
				for( int i = 0; i < 30; i++ )breaker.harmonicData.Vabh[i] = getuint(ReadBuff2,  3 + i * 2 )
															* 0.01f;
				breaker.harmonicData.Vabodd = getuint( ReadBuff2, 63 ) * 0.01f;
				breaker.harmonicData.Vabeven = getuint( ReadBuff2,  65 ) * 0.01f;
				breaker.harmonicData.Vabw = getuint( ReadBuff2,  67 ) * 0.01f;
				breaker.harmonicData.Vabfactor = getuint(ReadBuff2,  69 ) * 0.01f;
				return true;
			}

			return false;
		}
		/**
		 * The same layout, from 0x04DE.
		 */
		private boolean ReadHarmVbcData() { // 读取 Ubc谐波
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x04;
			final byte addressL = (byte) 0xDE;
			final byte countH = 0x00;
			final byte countL = 0x22;
			while( ( num < 3 ) ){
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2) ) {num++;continue;}
				
				for( int i = 0; i < 30; i++ )breaker.harmonicData.Vbch[i] = getuint(ReadBuff2,  3 + i * 2 )
															* 0.01f;
				breaker.harmonicData.Vbcodd = getuint(ReadBuff2, 63 ) * 0.01f;
				breaker.harmonicData.Vbceven = getuint(ReadBuff2, 65  ) * 0.01f;
				breaker.harmonicData.Vbcw = getuint(ReadBuff2, 67 ) * 0.01f;
				breaker.harmonicData.Vbcfactor = getuint(ReadBuff2, 69 ) * 0.01f;
				return true;
			}

			return false;
		}
		/**
		 * The same layout, from 0x0500.
		 */
		private boolean ReadHarmVcaData() { // 读取 Uca谐波
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x05;
			final byte addressL = 0x00;
			final byte countH = 0x00;
			final byte countL = 0x22;
			while( ( num < 3 ) ){
				
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2)) { num++;continue;}
				
				for( int i = 0; i < 30; i++ )breaker.harmonicData.Vcah[i] = getuint(ReadBuff2,  3 + i * 2 )
															* 0.01f;
				breaker.harmonicData.Vcaodd = getuint(ReadBuff2, 63 ) * 0.01f;
				breaker.harmonicData.Vcaeven = getuint(ReadBuff2, 65 ) * 0.01f;
				breaker.harmonicData.Vcaw = getuint( ReadBuff2, 67 ) * 0.01f;
				breaker.harmonicData.Vcafactor = getuint( ReadBuff2, 69 ) * 0.01f;
				return true;
			}
			return false;
		}
		/**
		 * 33 registers from 0x047A. Like the Ia read it has three summary words after the thirty
		 * harmonics, not four.
		 */
		private boolean ReadHarmIcData() { // 读取 Ic谐波
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x04;
			final byte addressL = 0x7A;
			final byte countH = 0x00;
			final byte countL = 0x21;
			while( ( num < 3 ) ){
				if (!ReadData(addressH, addressL, countH, countL, ReadBuff2)) {
					num++;
					continue;
				}

				for (int i = 0; i < 30; i++)
					breaker.harmonicData.Ich[i] = getuint(ReadBuff2, 3 + i * 2)
							* 0.01f;
				breaker.harmonicData.Icodd = getuint(ReadBuff2, 63) * 0.01f;
				breaker.harmonicData.Iceven = getuint(ReadBuff2, 65) * 0.01f;
				breaker.harmonicData.Ick = getuint(ReadBuff2, 67) * 0.01f;
				return true;
			}
			return false;
		}
		/**
		 * The same 33-register layout, from 0x049B.
		 */
		private boolean ReadHarmInData() { // 读取 In谐波
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x04;
			final byte addressL = (byte) 0x9B;
			final byte countH = 0x00;
			final byte countL = 0x21;
			while( ( num < 3 ) ){
				
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2)) { num++;continue;}
				
				for( int i = 0; i < 30; i++ ) breaker.harmonicData.Inh[i] = getuint(ReadBuff2,  3 + i * 2 )
															* 0.01f;
				breaker.harmonicData.Inodd = getuint(ReadBuff2,  63 ) * 0.01f;
				breaker.harmonicData.Ineven = getuint(ReadBuff2,  65 ) * 0.01f;
				breaker.harmonicData.Ink = getuint(ReadBuff2,  67 ) * 0.01f;
				return true; 
			}

			return false;
		}
		/**
		 * 34 registers from 0x0110. ProdTag at index 5, register 0x0111, picks the frame style of
		 * later writes, so it decides which write methods the Set methods use.
		 */
		private boolean ReadInfoData() {                      //读信息数据1
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x01;
			final byte addressL = 0x10;
			final byte countH = 0x00;
			final byte countL = 0x22;
			while( ( num < 3 ) ){
				
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2) ) {num++;continue;}
				
				breaker.infoData.FacTag = getuint(ReadBuff2, 3) ; 
				breaker.infoData.ProdTag = getuint(ReadBuff2, 5) ;
				breaker.infoData.ProdVer = getuint(ReadBuff2, 7) ; 
				breaker.infoData.ProdDate = getuint(ReadBuff2, 9) ; 
				// ProdID is 32-bit over indexes 11 to 14; indexes 15 to 33 are not decoded.
				breaker.infoData.ProdID = getuint32(ReadBuff2, 11) ;  
				breaker.infoData.EquipmentYeaT = getuint(ReadBuff2,  35) ;   
				breaker.infoData.EquipmentMonT = getuint(ReadBuff2,  37) ;   
				breaker.infoData.EquipmentDayT = getuint(ReadBuff2,  39) ;  
				breaker.infoData.EquipmentHouT = getuint(ReadBuff2,  41) ;   
				breaker.infoData.EquipmentMinT = getuint(ReadBuff2,  43) ;   
				breaker.infoData.EquipmentSecT = getuint(ReadBuff2,  45) ;    
				return true;
			}
		
			return false;
		}
		/**
		 * 22 registers from 0x0130, sixteen consecutive words at indexes 3 to 33. ControlType at
		 * index 11 picks the branches in FaultClearance, ClearLight and HisDataResWriteData.
		 */
		private boolean ReadInfoData1() {           // 读取信息数据2
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x01;
			final byte addressL = 0x30;
			final byte countH = 0x00;
			final byte countL = 0x16;
			while( ( num < 3 ) ){
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2) ) {num++;continue;}
				
				breaker.infoData.In = getuint(ReadBuff2,  3 );// 获取equipment数据                                
				breaker.infoData.Ue = getuint(ReadBuff2,  5 );// equipment+2
				breaker.infoData.Im = getuint(ReadBuff2,  7 );// equipment+4
				breaker.infoData.PhsNum = getuint(ReadBuff2,  9 );// equipment+6
				breaker.infoData.ControlType = getuint(ReadBuff2,  11 );// equipment+8
				breaker.infoData.Ir4Tag = getuint(ReadBuff2,  13 );// equipment+10
				breaker.infoData.ILoadTag = getuint(ReadBuff2,  15 );// equipment+12
	
				breaker.infoData.InbTag = getuint(ReadBuff2,  17 ) ;                // equipment+14
				breaker.infoData.IdxTag = getuint(ReadBuff2,  19 ) ;                // equipment+16
				breaker.infoData.IxTag = getuint(ReadBuff2,  21 ) ;                 // equipment+18
	
				breaker.infoData.HighVTag = getuint(ReadBuff2,  23 ) ;             // equipment+20
				breaker.infoData.LowVTag = getuint(ReadBuff2,  25 ) ;              // equipment+22
				breaker.infoData.VnbTag = getuint(ReadBuff2,  27 ) ;               // equipment+24
				breaker.infoData.PhsTag = getuint(ReadBuff2,  29 ) ;               // equipment+26
				breaker.infoData.WarnTag = getuint(ReadBuff2,  31 ) ;              // equipment+28
				breaker.infoData.BreakTag = getuint(ReadBuff2,  33) ;   

				return true;
			}
			return false;
		}

		/**
		 * Big-endian low 16 bits: 0x1234 gives 12 34, and 70000 (0x11170) gives 11 70 because the
		 * top bits are dropped. When sending a CRC, callers place bytes[1] first, which puts its
		 * low byte first.
		 */
		public byte[] UintToBytes(long data) { // 转字节

			byte[] bytes = new byte[2];
			bytes[0] = (byte) (data >> 8 & 0xff);// 取数据第一位，高8位.
			bytes[1] = (byte) (data & 0xff);
			return bytes;

		}

		/**
		 * Joins eight bytes, most significant first, into a signed long. Each byte is masked to 0
		 * to 255 and held as a long before shifting, which makes the shifts beyond 31 bits work.
		 * Every call logs the result.
		 */
		private long getlong(final byte[] data, final int startindex) {
			long value = 0;
			long b8 = data[startindex + 7] & 0xff;
			long b7 = data[startindex + 6] & 0xff;
			long b6 = data[startindex + 5] & 0xff;
			long b5 = data[startindex + 4] & 0xff;
			long b4 = data[startindex + 3] & 0xff;
			long b3 = data[startindex + 2] & 0xff;
			long b2 = data[startindex + 1] & 0xff;
			long b1 = data[startindex] & 0xff;
			value |= b1 << 56;
			value |= b2 << 48;
			value |= b3 << 40;
			value |= b4 << 32;
			value |= b5 << 24;
			value |= b6 << 16;
			value |= b7 << 8;
			value |= b8;
			Log.i(TAG, value + "");
			return value;
		}

		/**
		 * Two bytes, high first, as a signed 16-bit value. The compound |= narrows to short, so FF
		 * 9C gives -100 rather than 65436.
		 */
		private short getshort(final byte[] data, final int startindex) {
			short value = 0;
			int w2, w1;
			w1 = data[startindex] & 0xff;
			w2 = data[startindex + 1] & 0xff;
			value |= w1 << 8;
			value |= w2;
			return value;
		}

		/**
		 * Two bytes, high first, unsigned: 01 F4 gives 500. The result is always 0 to 65535, so
		 * the final mask leaves it unchanged.
		 */
		private long getuint(final byte[] data, final int startindex) {
			long value = 0;
			int w2, w1;
			w1 = data[startindex] & 0xff;
			w2 = data[startindex + 1] & 0xff;
			value |= w1 << 8;
			value |= w2;
			value &= 0x00000000FFFFFFFFL;
			return value;
		}

		/**
		 * Four bytes, high first, as an unsigned 32-bit value. w1 << 24 is an int shift, so a
		 * first byte of 0x80 or more gives a negative int that sign-extends into the long; the
		 * final mask clears the upper 32 bits. Example: 80 00 00 01 becomes 0xFFFFFFFF80000001 and
		 * then 2147483649.
		 */
		private long getuint32(final byte[] data, final int startindex) {
			long value = 0;
			int w4, w3, w2, w1;
			w1 = data[startindex] & 0xff;
			w2 = data[startindex + 1] & 0xff;
			w3 = data[startindex + 2] & 0xff;
			w4 = data[startindex + 3] & 0xff;
			value |= w1 << 24;
			value |= w2 << 16;
			value |= w3 << 8;
			value |= w4;
			value &= 0x00000000FFFFFFFFL;
			return value;
		}

		/**
		 * Uses only the byte at 8 * startindex + 7, shifted into the top eight bits; startindex 1
		 * reads index 15.
		 */
		private long getuint64(final byte[] data, final int startindex) {
			// 只取第 8 * startindex + 7 个字节，移到最高位
			long w8;
			w8 = data[8 * startindex + 7] & 0xff;
			w8 <<= 56;
			return w8;
		}

		/**
		 * The fifteen ControlType codes, 1035 to 1037 and the same endings for 1135 to 1435, get
		 * the fixed value 366 at register 0x01E2 in a 0x41 frame. Any other code gets 0 at
		 * register 0x0280 through WriteSetUintData1, whose address test turns that frame into
		 * function 0x42.
		 */
		private void FaultClearance() {// 复归 故障脉冲
			// ControlType is compared as a decimal string, so it takes effect only after
			// ReadInfoData1 has filled it.
			String controlType = String.valueOf(breaker.infoData.ControlType);
			if (controlType.equals("1035") || controlType.equals("1036")
					|| controlType.equals("1037")
					|| controlType.equals("1135")
					|| controlType.equals("1136")
					|| controlType.equals("1137")
					|| controlType.equals("1235")
					|| controlType.equals("1236")
					|| controlType.equals("1237")
					|| controlType.equals("1335")
					|| controlType.equals("1336")
					|| controlType.equals("1337")
					|| controlType.equals("1435")
					|| controlType.equals("1436")
					|| controlType.equals("1437")) {
				WriteSetUintData((byte) (0x01), (byte) (0xE2), 366);

			} else {
				WriteSetUintData1((byte) (0x02), (byte) 0x80, 0);
			}
		}
		/**
		 * Writes 367 to register 0x01E5 only for the fifteen listed ControlType codes; for any
		 * other code nothing is sent.
		 */
		private void ClearLight() { // 清灯
			String controlType = String.valueOf(breaker.infoData.ControlType);
			if (controlType.equals("1035") || controlType.equals("1036")
					|| controlType.equals("1037")
					|| controlType.equals("1135")
					|| controlType.equals("1136")
					|| controlType.equals("1137")
					|| controlType.equals("1235")
					|| controlType.equals("1236")
					|| controlType.equals("1237")
					|| controlType.equals("1335")
					|| controlType.equals("1336")
					|| controlType.equals("1337")
					|| controlType.equals("1435")
					|| controlType.equals("1436")
					|| controlType.equals("1437")) {
				WriteSetUintData((byte) (0x01), (byte) (0xE5), 367);

			}
		}
		/**
		 * Selects an event record and reads its fields register by register before broadcasting.
		 * ProdTag 220 writes SetData to 0x0281 in a 0x06 frame; any other ProdTag writes SetData +
		 * 1 in a 0x41 frame, so SetData 0 sends 1. Thirteen reads follow the write, each with up
		 * to three tries.
		 */
		private void	ErrRecCountWrite() {// = > 故障信息数据保存
			if (String.valueOf(breaker.infoData.ProdTag).equals("220")) {
				WriteSetUintData1((byte) (0x02), (byte) (0x81), SetData);

				// (byte) (02) is the octal literal 2, the same value as 0x02.
				breaker.recordData.ErrRecID = ReadUintData((byte) (02),
						(byte) (0x82));

				breaker.recordData.ErrRecT = ReadUint32Data((byte) (0x02),
						(byte) 0x83);
				breaker.recordData.ErrRecIa = ReadUint32Data((byte) 0x02,
						(byte) (0x85));
				breaker.recordData.ErrRecIb = ReadUint32Data((byte) 0x02,
						(byte) (0x87));
				breaker.recordData.ErrRecIc = ReadUint32Data((byte) 0x02,
						(byte) (0x89));
				breaker.recordData.ErrRecIn = ReadUint32Data((byte) 0x02,
						(byte) (0x8B));
				breaker.recordData.ErrRecIg = ReadUint32Data((byte) 0x02,
						(byte) (0x8D));

				breaker.recordData.ErrRecYea = ReadUintData((byte) 0x02,
						(byte) (0x8F)); 
				breaker.recordData.ErrRecMon = ReadUintData((byte) 0x02,
						(byte) (0x90)); 
				breaker.recordData.ErrRecDay = ReadUintData((byte) 0x02,
						(byte) (0x91)); 
				breaker.recordData.ErrRecHou = ReadUintData((byte) 0x02,
						(byte) (0x92)); 
				breaker.recordData.ErrRecMin = ReadUintData((byte) 0x02,
						(byte) (0x93)); 
				breaker.recordData.ErrRecSec = ReadUintData((byte) 0x02,
						(byte) (0x94)); 

			} else {
				WriteSetUintData((byte) (0x02), (byte) 0x81, SetData + 1); // 故障信息数据操作
				breaker.recordData.ErrRecID = ReadUintData((byte) (0x02),
						(byte) (0x82)); // ID
				breaker.recordData.ErrRecT = ReadUint32Data((byte) (0x02),
						(byte) (0x83)); // 动作时间
				breaker.recordData.ErrRecIa = ReadUint32Data((byte) (0x02),
						(byte) 0x85); // Ia
				breaker.recordData.ErrRecIb = ReadUint32Data((byte) (0x02),
						(byte) (0x87)); // Ib
				breaker.recordData.ErrRecIc = ReadUint32Data((byte) (0x02),
						(byte) (0x89)); // Ic
				breaker.recordData.ErrRecIn = ReadUint32Data((byte) (0x02),
						(byte) (0x8B)); // In
				breaker.recordData.ErrRecIg = ReadUint32Data((byte) (0x02),
						(byte) (0x8D)); // Ig

				breaker.recordData.ErrRecYea = ReadUintData((byte) (0x02),
						(byte) (0x8F)); // 年
				breaker.recordData.ErrRecMon = ReadUintData((byte) (0x02),
						(byte) (0x90)); // 月
				breaker.recordData.ErrRecDay = ReadUintData((byte) (0x02),
						(byte) (0x91)); // 日
				breaker.recordData.ErrRecHou = ReadUintData((byte) (0x02),
						(byte) (0x92)); // 时
				breaker.recordData.ErrRecMin = ReadUintData((byte) (0x02),
						(byte) (0x93)); // 分
				breaker.recordData.ErrRecSec = ReadUintData((byte) (0x02),
						(byte) (0x94)); // 秒
			}
			SendToProtectEventData();
		}
		/**
		 * The same pattern for warnings: the index goes to 0x02AB (SetData for ProdTag 220,
		 * SetData + 1 otherwise), then registers 0x02AC to 0x02B2 are read one by one and
		 * broadcast.
		 */
		private void	WarnRecCountWrite() {// = > 报警信息数据保存
			if (String.valueOf(breaker.infoData.ProdTag).equals("220")) {
				WriteSetUintData1((byte) 0x02, (byte) (0xAB), SetData);
				breaker.recordData.WarnRecID = ReadUintData((byte) (0x02),
						(byte) (0xAC)); // ID
				breaker.recordData.WarnRecYea = ReadUintData((byte) 0x02,
						(byte) (0xAD)); // 年
				breaker.recordData.WarnRecMon = ReadUintData((byte) 0x02,
						(byte) (0xAE)); // 月
				breaker.recordData.WarnRecDay = ReadUintData((byte) 0x02,
						(byte) (0xAF)); // 日
				breaker.recordData.WarnRecHou = ReadUintData((byte) 0x02,
						(byte) (0xB0)); // 时
				breaker.recordData.WarnRecMin = ReadUintData((byte) 0x02,
						(byte) (0xB1)); // 分
				breaker.recordData.WarnRecSec = ReadUintData((byte) 0x02,
						(byte) (0xB2)); // 秒
			} else {
				WriteSetUintData((byte) 0x02, (byte) (0xAB), SetData + 1); // 报警信息数据操作
				breaker.recordData.WarnRecID = ReadUintData((byte) (0x02),
						(byte) (0xAC)); // ID
				breaker.recordData.WarnRecYea = ReadUintData((byte) 0x02,
						(byte) (0xAD)); // 年
				breaker.recordData.WarnRecMon = ReadUintData((byte) 0x02,
						(byte) (0xAE)); // 月
				breaker.recordData.WarnRecDay = ReadUintData((byte) 0x02,
						(byte) (0xAF)); // 日
				breaker.recordData.WarnRecHou = ReadUintData((byte) 0x02,
						(byte) (0xB0)); // 时
				breaker.recordData.WarnRecMin = ReadUintData((byte) 0x02,
						(byte) (0xB1)); // 分
				breaker.recordData.WarnRecSec = ReadUintData((byte) 0x02,
						(byte) (0xB2)); // 秒
			}
			SendToWarnRecordData();
		}
		/**
		 * Pos 0 writes 1 to register 0x2002, while Pos 1 and 2 write 1 to 0x2003. For the fifteen
		 * ControlType codes a 0x06 write goes out first; every device then also gets the 0x41
		 * write. No read-back or broadcast follows.
		 */
		private void	HisDataResWriteData() {// = = >数据保存与复归
			switch (Pos) {
			case 0:// 复归
				String controlType = String
						.valueOf(breaker.infoData.ControlType);
				if (controlType.equals("1035") || controlType.equals("1036")
						|| controlType.equals("1037")
						|| controlType.equals("1135")
						|| controlType.equals("1136")
						|| controlType.equals("1137")
						|| controlType.equals("1235")
						|| controlType.equals("1236")
						|| controlType.equals("1237")
						|| controlType.equals("1335")
						|| controlType.equals("1336")
						|| controlType.equals("1337")
						|| controlType.equals("1435")
						|| controlType.equals("1436")
						|| controlType.equals("1437")) {
					WriteSetUintData1((byte) (0x20), (byte) (0x02), 1);
				}
				WriteSetUintData((byte) (0x20), (byte) (0x02), 1);
				break;
			case 1:// 保护事件数据存储
				String controlType2 = String
						.valueOf(breaker.infoData.ControlType);
				if (controlType2.equals("1035") || controlType2.equals("1036")
						|| controlType2.equals("1037")
						|| controlType2.equals("1135")
						|| controlType2.equals("1136")
						|| controlType2.equals("1137")
						|| controlType2.equals("1235")
						|| controlType2.equals("1236")
						|| controlType2.equals("1237")
						|| controlType2.equals("1335")
						|| controlType2.equals("1336")
						|| controlType2.equals("1337")
						|| controlType2.equals("1435")
						|| controlType2.equals("1436")
						|| controlType2.equals("1437")) {
					WriteSetUintData1((byte) (0x20), (byte) (0x03), 1);
				}
				WriteSetUintData((byte) (0x20), (byte) (0x03), 1);
				break;
			case 2:// 报警事件数据存储
				String controlType3 = String
						.valueOf(breaker.infoData.ControlType);
				if (controlType3.equals("1035") || controlType3.equals("1036")
						|| controlType3.equals("1037")
						|| controlType3.equals("1135")
						|| controlType3.equals("1136")
						|| controlType3.equals("1137")
						|| controlType3.equals("1235")
						|| controlType3.equals("1236")
						|| controlType3.equals("1237")
						|| controlType3.equals("1335")
						|| controlType3.equals("1336")
						|| controlType3.equals("1337")
						|| controlType3.equals("1435")
						|| controlType3.equals("1436")
						|| controlType3.equals("1437")) {
					WriteSetUintData1((byte) (0x20), (byte) (0x03), 1);
				}
				WriteSetUintData((byte) (0x20), (byte) (0x03), 1);
				break;
			}
		}
		/**
		 * The status values go in as their own numeric type, not as strings like most other
		 * broadcasts, so receivers must read them with the matching getter.
		 */
		private void	SendToWorkState() {// 发送工作状态广播
			Intent it = new Intent(Work_action);
			it.putExtra("Status1", breaker.workData.Status1);
			it.putExtra("Status2", breaker.workData.Status2);
			getActivity().sendBroadcast(it, Broadcast_permission);
		}

        /**
         * Sends the THD totals and the per-channel summary values as strings. The 30-value arrays
         * for each channel go out only through the per-channel actions.
         */
        private void SendToHarmActivity() {
            Intent intent = new Intent(Harm_action);
            String strData;

            strData = String.valueOf(breaker.harmonicData.THD_Ia);
            intent.putExtra("THD_Ia", strData);
            strData = String.valueOf(breaker.harmonicData.THD_Ib);
            intent.putExtra("THD_Ib", strData);
            strData = String.valueOf(breaker.harmonicData.THD_Ic);
            intent.putExtra("THD_Ic", strData);
            strData = String.valueOf(breaker.harmonicData.THD_In);
            intent.putExtra("THD_In", strData);
            strData = String.valueOf(breaker.harmonicData.THD_I);
            intent.putExtra("THD_I", strData);
            strData = String.valueOf(breaker.harmonicData.THD_Vab);
            intent.putExtra("THD_Vab", strData);
            strData = String.valueOf(breaker.harmonicData.THD_Vbc);
            intent.putExtra("THD_Vbc", strData);
            strData = String.valueOf(breaker.harmonicData.THD_Vca);
            intent.putExtra("THD_Vca", strData);
            strData = String.valueOf(breaker.harmonicData.THD_V);
            intent.putExtra("THD_V", strData);
            strData = String.valueOf(breaker.harmonicData.THD_Ua);
            intent.putExtra("THD_Ua", strData);
            strData = String.valueOf(breaker.harmonicData.THD_Ub);
            intent.putExtra("THD_Ub", strData);
            strData = String.valueOf(breaker.harmonicData.THD_Uc);
            intent.putExtra("THD_Uc", strData);
            strData = String.valueOf(breaker.harmonicData.THD_U);
            intent.putExtra("THD_U", strData);

            strData = String.valueOf(breaker.harmonicData.thd_Ia);
            intent.putExtra("thd_Ia", strData);
            strData = String.valueOf(breaker.harmonicData.thd_Ib);
            intent.putExtra("thd_Ib", strData);
            strData = String.valueOf(breaker.harmonicData.thd_Ic);
            intent.putExtra("thd_Ic", strData);
            strData = String.valueOf(breaker.harmonicData.thd_In);
            intent.putExtra("thd_In", strData);
            strData = String.valueOf(breaker.harmonicData.thd_I);
            intent.putExtra("thd_I", strData);
            strData = String.valueOf(breaker.harmonicData.thd_Vab);
            intent.putExtra("thd_Vab", strData);
            strData = String.valueOf(breaker.harmonicData.thd_Vbc);
            intent.putExtra("thd_Vbc", strData);
            strData = String.valueOf(breaker.harmonicData.thd_Vca);
            intent.putExtra("thd_Vca", strData);
            strData = String.valueOf(breaker.harmonicData.thd_V);
            intent.putExtra("thd_V", strData);
            strData = String.valueOf(breaker.harmonicData.thd_Ua);
            intent.putExtra("thd_Ua", strData);
            strData = String.valueOf(breaker.harmonicData.thd_Ub);
            intent.putExtra("thd_Ub", strData);
            strData = String.valueOf(breaker.harmonicData.thd_Uc);
            intent.putExtra("thd_Uc", strData);
            strData = String.valueOf(breaker.harmonicData.thd_U);
            intent.putExtra("thd_U", strData);

            strData = String.valueOf(breaker.harmonicData.Iaodd);
            intent.putExtra("Iaodd", strData);
            strData = String.valueOf(breaker.harmonicData.Iaeven);
            intent.putExtra("Iaeven", strData);
            strData = String.valueOf(breaker.harmonicData.Iak);
            intent.putExtra("Iak", strData);
            strData = String.valueOf(breaker.harmonicData.Ibodd);
            intent.putExtra("Ibodd", strData);
            strData = String.valueOf(breaker.harmonicData.Ibeven);
            intent.putExtra("Ibeven", strData);
            strData = String.valueOf(breaker.harmonicData.Ibk);
            intent.putExtra("Ibk", strData);
            strData = String.valueOf(breaker.harmonicData.Icodd);
            intent.putExtra("Icodd", strData);
            strData = String.valueOf(breaker.harmonicData.Iceven);
            intent.putExtra("Iceven", strData);
            strData = String.valueOf(breaker.harmonicData.Ick);
            intent.putExtra("Ick", strData);
            strData = String.valueOf(breaker.harmonicData.Inodd);
            intent.putExtra("Inodd", strData);
            strData = String.valueOf(breaker.harmonicData.Ineven);
            intent.putExtra("Ineven", strData);
            strData = String.valueOf(breaker.harmonicData.Ink);
            intent.putExtra("Ink", strData);
            strData = String.valueOf(breaker.harmonicData.Vabodd);
            intent.putExtra("Vabodd", strData);
            strData = String.valueOf(breaker.harmonicData.Vabeven);
            intent.putExtra("Vabeven", strData);
            strData = String.valueOf(breaker.harmonicData.Vabw);
            intent.putExtra("Vabw", strData);
            strData = String.valueOf(breaker.harmonicData.Vabfactor);
            intent.putExtra("Vabfactor", strData);
            strData = String.valueOf(breaker.harmonicData.Vbcodd);
            intent.putExtra("Vbcodd", strData);
            strData = String.valueOf(breaker.harmonicData.Vbceven);
            intent.putExtra("Vbceven", strData);
            strData = String.valueOf(breaker.harmonicData.Vbcw);
            intent.putExtra("Vbcw", strData);
            strData = String.valueOf(breaker.harmonicData.Vbcfactor);
            intent.putExtra("Vbcfactor", strData);
            strData = String.valueOf(breaker.harmonicData.Vcaodd);
            intent.putExtra("Vcaodd", strData);
            strData = String.valueOf(breaker.harmonicData.Vcaeven);
            intent.putExtra("Vcaeven", strData);
            strData = String.valueOf(breaker.harmonicData.Vcaw);
            intent.putExtra("Vcaw", strData);
            strData = String.valueOf(breaker.harmonicData.Vcafactor);
            intent.putExtra("Vcafactor", strData);
            strData = String.valueOf(breaker.harmonicData.Uaodd);
            intent.putExtra("Uaodd", strData);
            strData = String.valueOf(breaker.harmonicData.Uaeven);
            intent.putExtra("Uaeven", strData);
            strData = String.valueOf(breaker.harmonicData.Uaw);
            intent.putExtra("Uaw", strData);
            strData = String.valueOf(breaker.harmonicData.Uafactor);
            intent.putExtra("Uafactor", strData);
            strData = String.valueOf(breaker.harmonicData.Ubodd);
            intent.putExtra("Ubodd", strData);
            strData = String.valueOf(breaker.harmonicData.Ubeven);
            intent.putExtra("Ubeven", strData);
            strData = String.valueOf(breaker.harmonicData.Ubw);
            intent.putExtra("Ubw", strData);
            strData = String.valueOf(breaker.harmonicData.Ubfactor);
            intent.putExtra("Ubfactor", strData);
            strData = String.valueOf(breaker.harmonicData.Ucodd);
            intent.putExtra("Ucodd", strData);
            strData = String.valueOf(breaker.harmonicData.Uceven);
            intent.putExtra("Uceven", strData);
            strData = String.valueOf(breaker.harmonicData.Ucw);
            intent.putExtra("Ucw", strData);
            strData = String.valueOf(breaker.harmonicData.Ucfactor);
            intent.putExtra("Ucfactor", strData);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * Packs the 30 values as a string array under "Iah" in a Bundle; String.valueOf on a float
         * gives text such as "1.25".
         */
        private void SendToHarmIaActivity() {
            Intent intent = new Intent(HarmIa_action);

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Iah[i]);
            }
            b.putStringArray("Iah", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The Ib array, under "Ibh", with the same packing as the Ia array.
         */
        private void SendToHarmIbActivity() {
            Intent intent = new Intent(HarmIb_action);

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Ibh[i]);
            }
            b.putStringArray("Ibh", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The Ic array, under "Ich".
         */
        private void SendToHarmIcActivity() {
            Intent intent = new Intent(HarmIc_action);

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Ich[i]);
            }
            b.putStringArray("Ich", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The In array, under "Inh".
         */
        private void SendToHarmInActivity() {
            Intent intent = new Intent(HarmIn_action);

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Inh[i]);
            }
            b.putStringArray("Inh", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The Vab array, under "Vabh".
         */
        private void SendToHarmVabActivity() {
            Intent intent = new Intent(HarmVab_action);

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Vabh[i]);
            }
            b.putStringArray("Vabh", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The Vbc array, under "Vbch".
         */
        private void SendToHarmVbcActivity() {
            Intent intent = new Intent(HarmVbc_action);

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Vbch[i]);
            }
            b.putStringArray("Vbch", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The Vca array, under "Vcah".
         */
        private void SendToHarmVcaActivity() {
            Intent intent = new Intent(HarmVca_action);

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Vcah[i]);
            }
            b.putStringArray("Vcah", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The Ua array, under "Uah".
         */
        private void SendToHarmUaActivity() {
            Intent intent = new Intent(HarmUa_action);

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Uah[i]);
            }
            b.putStringArray("Uah", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The Ub array, under "Ubh".
         */
        private void SendToHarmUbActivity() {
            Intent intent = new Intent(HarmUb_action);

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Ubh[i]);
            }
            b.putStringArray("Ubh", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The Uc array, under "Uch".
         */
        private void SendToHarmUcActivity() {
            Intent intent = new Intent(HarmUc_action);

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Uch[i]);
            }
            b.putStringArray("Uch", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * Adapt goes out unconverted, like the work-state values.
         */
        private void SendToIAState() {
            Intent intent = new Intent(IAS_action);
            intent.putExtra("Adapt", breaker.iaStateData.Adapt);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * Warn1 and Warn2 go out unconverted as well.
         */
        private void SendToAStatus() {
            Intent intent = new Intent(AS_action);
            intent.putExtra("Warn1", breaker.aStatusData.Warn1);
            intent.putExtra("Warn2", breaker.aStatusData.Warn2);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The thirteen values from ReadFundamentalData, as strings.
         */
        private void SendToFundamentalData() {
            Intent intent = new Intent(Fundamental_action);
            String strData;

            strData = String.valueOf(breaker.harmonicData.Iaf);
            intent.putExtra("Iaf", strData);
            strData = String.valueOf(breaker.harmonicData.Ibf);
            intent.putExtra("Ibf", strData);
            strData = String.valueOf(breaker.harmonicData.Icf);
            intent.putExtra("Icf", strData);
            strData = String.valueOf(breaker.harmonicData.Inf);
            intent.putExtra("Inf", strData);
            strData = String.valueOf(breaker.harmonicData.Vabf);
            intent.putExtra("Vabf", strData);
            strData = String.valueOf(breaker.harmonicData.Vbcf);
            intent.putExtra("Vbcf", strData);
            strData = String.valueOf(breaker.harmonicData.Vcaf);
            intent.putExtra("Vcaf", strData);
            strData = String.valueOf(breaker.harmonicData.Uaf);
            intent.putExtra("Uaf", strData);
            strData = String.valueOf(breaker.harmonicData.Ubf);
            intent.putExtra("Ubf", strData);
            strData = String.valueOf(breaker.harmonicData.Ucf);
            intent.putExtra("Ucf", strData);
            strData = String.valueOf(breaker.harmonicData.Ptf);
            intent.putExtra("Ptf", strData);
            strData = String.valueOf(breaker.harmonicData.Qtf);
            intent.putExtra("Qtf", strData);
            strData = String.valueOf(breaker.harmonicData.Stf);
            intent.putExtra("Stf", strData);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * Merges the results of both routine reads into one broadcast; ES and the last five values
         * come from ReadRoutineData1.
         */
        private void SendToRoutineData() {
            Intent intent = new Intent(Routine_action);
            String strData;

            strData = String.valueOf(breaker.routineData.Ia);
            intent.putExtra("Ia", strData);
            strData = String.valueOf(breaker.routineData.Ib);
            intent.putExtra("Ib", strData);
            strData = String.valueOf(breaker.routineData.Ic);
            intent.putExtra("Ic", strData);
            strData = String.valueOf(breaker.routineData.In);
            intent.putExtra("In", strData);
            strData = String.valueOf(breaker.routineData.Ig);
            intent.putExtra("Ig", strData);
            strData = String.valueOf(breaker.routineData.IL);
            intent.putExtra("IL", strData);
            strData = String.valueOf(breaker.routineData.Inb);
            intent.putExtra("Inb", strData);
            strData = String.valueOf(breaker.routineData.Vab);
            intent.putExtra("Vab", strData);
            strData = String.valueOf(breaker.routineData.Vbc);
            intent.putExtra("Vbc", strData);
            strData = String.valueOf(breaker.routineData.Vca);
            intent.putExtra("Vca", strData);
            strData = String.valueOf(breaker.routineData.Ua);
            intent.putExtra("Ua", strData);
            strData = String.valueOf(breaker.routineData.Ub);
            intent.putExtra("Ub", strData);
            strData = String.valueOf(breaker.routineData.Uc);
            intent.putExtra("Uc", strData);
            strData = String.valueOf(breaker.routineData.Unb);
            intent.putExtra("Unb", strData);
            strData = String.valueOf(breaker.routineData.P);
            intent.putExtra("P", strData);
            strData = String.valueOf(breaker.routineData.Q);
            intent.putExtra("Q", strData);
            strData = String.valueOf(breaker.routineData.S);
            intent.putExtra("S", strData);
            strData = String.valueOf(breaker.routineData.PF);
            intent.putExtra("PF", strData);
            strData = String.valueOf(breaker.routineData.f);
            intent.putExtra("f", strData);
            strData = String.valueOf(breaker.routineData.EP);
            intent.putExtra("EP", strData);
            strData = String.valueOf(breaker.routineData.EQ);
            intent.putExtra("EQ", strData);
            strData = String.valueOf(breaker.routineData.ES);
            intent.putExtra("ES", strData);
            strData = String.valueOf(breaker.routineData.SysTerVol);
            intent.putExtra("SysTerVol", strData);
            strData = String.valueOf(breaker.routineData.DynTerVol);
            intent.putExtra("DynTerVol", strData);
            strData = String.valueOf(breaker.routineData.SysRolFre);
            intent.putExtra("SysRolFre", strData);
            strData = String.valueOf(breaker.routineData.DynRolFre);
            intent.putExtra("DynRolFre", strData);
            strData = String.valueOf(breaker.routineData.PhaAngDif);
            intent.putExtra("PhaAngDif", strData);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * Sends part of the info fields: ILoadTag and the tags from InbTag to PhsTag are read but
         * not included.
         */
        private void SendToProductInfo() {
            Intent intent = new Intent(Pro_info_action);
            String strData;

            strData = String.valueOf(breaker.infoData.FacTag);
            intent.putExtra("FacTag", strData);
            strData = String.valueOf(breaker.infoData.ProdTag);
            intent.putExtra("ProdTag", strData);
            strData = String.valueOf(breaker.infoData.ProdVer);
            intent.putExtra("ProdVer", strData);
            strData = String.valueOf(breaker.infoData.ProdDate);
            intent.putExtra("ProdDate", strData);
            strData = String.valueOf(breaker.infoData.EquipmentYeaT);
            intent.putExtra("EquipmentYeaT", strData);
            strData = String.valueOf(breaker.infoData.EquipmentMonT);
            intent.putExtra("EquipmentMonT", strData);
            strData = String.valueOf(breaker.infoData.EquipmentDayT);
            intent.putExtra("EquipmentDayT", strData);
            strData = String.valueOf(breaker.infoData.EquipmentHouT);
            intent.putExtra("EquipmentHouT", strData);
            strData = String.valueOf(breaker.infoData.EquipmentMinT);
            intent.putExtra("EquipmentMinT", strData);
            strData = String.valueOf(breaker.infoData.EquipmentSecT);
            intent.putExtra("EquipmentSecT", strData);
            strData = String.valueOf(breaker.infoData.ProdID);
            intent.putExtra("ProdID", strData);
            strData = String.valueOf(breaker.infoData.In);
            intent.putExtra("In", strData);
            strData = String.valueOf(breaker.infoData.Ue);
            intent.putExtra("Ue", strData);
            strData = String.valueOf(breaker.infoData.Im);
            intent.putExtra("Im", strData);
            strData = String.valueOf(breaker.infoData.PhsNum);
            intent.putExtra("PhsNum", strData);
            strData = String.valueOf(breaker.infoData.ControlType);
            intent.putExtra("ControlType", strData);
            strData = String.valueOf(breaker.infoData.WarnTag);
            intent.putExtra("WarnTag", strData);
            strData = String.valueOf(breaker.infoData.Ir4Tag);
            intent.putExtra("Ir4Tag", strData);
            strData = String.valueOf(breaker.infoData.BreakTag);
            intent.putExtra("BreakTag", strData);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * Only Type is sent; the other internal fields stay in the model.
         */
        private void SendToInternalInfo() {
            Intent intent = new Intent(Internal_info_action);
            String strData;

            strData = String.valueOf(breaker.internalData.Type);
            intent.putExtra("Type", strData);
            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The eight setup values as strings. It runs after both the read and the write, so the
         * screen also sees the value read back after a write.
         */
        private void SendToSetUP() {
            Intent intent = new Intent();
            intent.setAction(SetUP_info_action);
            String strData = String.valueOf(breaker.setData.PFlow);
            intent.putExtra("PFlow", strData);
            strData = String.valueOf(breaker.setData.MeaType);
            intent.putExtra("MeaType", strData);
            strData = String.valueOf(breaker.setData.IxType);
            intent.putExtra("IxType", strData);
            strData = String.valueOf(breaker.setData.IxWin);
            intent.putExtra("IxWin", strData);
            strData = String.valueOf(breaker.setData.IxT);
            intent.putExtra("IxT", strData);
            strData = String.valueOf(breaker.setData.PxType);
            intent.putExtra("PxType", strData);
            strData = String.valueOf(breaker.setData.PxWin);
            intent.putExtra("PxWin", strData);
            strData = String.valueOf(breaker.setData.PxT);
            intent.putExtra("PxT", strData);
            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The fourteen values decoded by ReadCPData, as strings; SetConventionalData sends it
         * right after its read-back.
         */
        private void SendToConventionalData() {
            Intent intent = new Intent();
            intent.setAction(Conventional_action);
            String strData = String.valueOf(breaker.setCPData.IrnType);
            intent.putExtra("IrnType", strData);
            strData = String.valueOf(breaker.setCPData.AlaV);
            intent.putExtra("AlaV", strData);
            strData = String.valueOf(breaker.setCPData.Ir1Type);
            intent.putExtra("Ir1Type", strData);
            strData = String.valueOf(breaker.setCPData.Ir1);
            intent.putExtra("Ir1", strData);
            strData = String.valueOf(breaker.setCPData.t1);
            intent.putExtra("t1", strData);
            strData = String.valueOf(breaker.setCPData.Ir2Sel);
            intent.putExtra("Ir2Sel", strData);
            strData = String.valueOf(breaker.setCPData.Ir2Type);
            intent.putExtra("Ir2Type", strData);
            strData = String.valueOf(breaker.setCPData.Ir2);
            intent.putExtra("Ir2", strData);
            strData = String.valueOf(breaker.setCPData.t2);
            intent.putExtra("t2", strData);
            strData = String.valueOf(breaker.setCPData.Ir3Type);
            intent.putExtra("Ir3Type", strData);
            strData = String.valueOf(breaker.setCPData.Ir3);
            intent.putExtra("Ir3", strData);
            strData = String.valueOf(breaker.setCPData.Ir4Type);
            intent.putExtra("Ir4Type", strData);
            strData = String.valueOf(breaker.setCPData.Ir4);
            intent.putExtra("Ir4", strData);
            strData = String.valueOf(breaker.setCPData.t4);
            intent.putExtra("t4", strData);
            getActivity().sendBroadcast(intent, Broadcast_permission);
        }


        /**
         * The ten values of the two groups at 0x031A and 0x0321, as strings, sent after the block
         * read and after each single write.
         */
        private void SendToCurrentDPData() {
            Intent intent = new Intent();
            intent.setAction(CurrentDP_action);
            String strData = String.valueOf(breaker.setData.L1Sel);
            intent.putExtra("L1Sel", strData);
            strData = String.valueOf(breaker.setData.L1ActV);
            intent.putExtra("L1ActV", strData);
            strData = String.valueOf(breaker.setData.L1ActT);
            intent.putExtra("L1ActT", strData);
            strData = String.valueOf(breaker.setData.L1RetV);
            intent.putExtra("L1RetV", strData);
            strData = String.valueOf(breaker.setData.L1RetT);
            intent.putExtra("L1RetT", strData);
            strData = String.valueOf(breaker.setData.L2Sel);
            intent.putExtra("L2Sel", strData);
            strData = String.valueOf(breaker.setData.L2ActV);
            intent.putExtra("L2ActV", strData);
            strData = String.valueOf(breaker.setData.L2ActT);
            intent.putExtra("L2ActT", strData);
            strData = String.valueOf(breaker.setData.L2RetV);
            intent.putExtra("L2RetV", strData);
            strData = String.valueOf(breaker.setData.L2RetT);
            intent.putExtra("L2RetT", strData);
            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The five values of the group at 0x0328.
         */
        private void SendToCurrentIPData() {
            Intent intent = new Intent();
            intent.setAction(CurrentIP_action);
            String strData = String.valueOf(breaker.setData.IbnSel);
            intent.putExtra("IbnSel", strData);
            strData = String.valueOf(breaker.setData.IbnActV);
            intent.putExtra("IbnActV", strData);
            strData = String.valueOf(breaker.setData.IbnActT);
            intent.putExtra("IbnActT", strData);
            strData = String.valueOf(breaker.setData.IbnRetV);
            intent.putExtra("IbnRetV", strData);
            strData = String.valueOf(breaker.setData.IbnRetT);
            intent.putExtra("IbnRetT", strData);
            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The five values of the group at 0x032F; DxActT is already scaled by 0.1.
         */
        private void SendToPhaseData() {
            Intent intent = new Intent();
            intent.setAction(Phase_action);
            String strData = String.valueOf(breaker.setData.DxSel);
            intent.putExtra("DxSel", strData);
            strData = String.valueOf(breaker.setData.DxActV);
            intent.putExtra("DxActV", strData);
            strData = String.valueOf(breaker.setData.DxActT);
            intent.putExtra("DxActT", strData);
            strData = String.valueOf(breaker.setData.DxRetV);
            intent.putExtra("DxRetV", strData);
            strData = String.valueOf(breaker.setData.DxRetT);
            intent.putExtra("DxRetT", strData);
            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The twenty values of the four groups from 0x0336, in group order.
         */
        private void SendToCurrentProtectionData() {
            Intent intent = new Intent();
            intent.setAction(CurrentProtection_action);
            String strData = String.valueOf(breaker.setData.IaxSel);
            intent.putExtra("IaxSel", strData);
            strData = String.valueOf(breaker.setData.IaxActV);
            intent.putExtra("IaxActV", strData);
            strData = String.valueOf(breaker.setData.IaxActT);
            intent.putExtra("IaxActT", strData);
            strData = String.valueOf(breaker.setData.IaxRetV);
            intent.putExtra("IaxRetV", strData);
            strData = String.valueOf(breaker.setData.IaxRetT);
            intent.putExtra("IaxRetT", strData);

            strData = String.valueOf(breaker.setData.IbxSel);
            intent.putExtra("IbxSel", strData);
            strData = String.valueOf(breaker.setData.IbxActV);
            intent.putExtra("IbxActV", strData);
            strData = String.valueOf(breaker.setData.IbxActT);
            intent.putExtra("IbxActT", strData);
            strData = String.valueOf(breaker.setData.IbxRetV);
            intent.putExtra("IbxRetV", strData);
            strData = String.valueOf(breaker.setData.IbxRetT);
            intent.putExtra("IbxRetT", strData);

            strData = String.valueOf(breaker.setData.IcxSel);
            intent.putExtra("IcxSel", strData);
            strData = String.valueOf(breaker.setData.IcxActV);
            intent.putExtra("IcxActV", strData);
            strData = String.valueOf(breaker.setData.IcxActT);
            intent.putExtra("IcxActT", strData);
            strData = String.valueOf(breaker.setData.IcxRetV);
            intent.putExtra("IcxRetV", strData);
            strData = String.valueOf(breaker.setData.IcxRetT);
            intent.putExtra("IcxRetT", strData);

            strData = String.valueOf(breaker.setData.InxSel);
            intent.putExtra("InxSel", strData);
            strData = String.valueOf(breaker.setData.InxActV);
            intent.putExtra("InxActV", strData);
            strData = String.valueOf(breaker.setData.InxActT);
            intent.putExtra("InxActT", strData);
            strData = String.valueOf(breaker.setData.InxRetV);
            intent.putExtra("InxRetV", strData);
            strData = String.valueOf(breaker.setData.InxRetT);
            intent.putExtra("InxRetT", strData);
            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The five values of the group at 0x0352, with its times already scaled.
         */
        private void SendToUVPData() {

            Intent intent = new Intent();
            intent.setAction(UVP_action);
            String strData = String.valueOf(breaker.setData.LowVSel);
            intent.putExtra("LowVSel", strData);
            strData = String.valueOf(breaker.setData.LowVActV);
            intent.putExtra("LowVActV", strData);
            strData = String.valueOf(breaker.setData.LowVActT);
            intent.putExtra("LowVActT", strData);
            strData = String.valueOf(breaker.setData.LowVRetV);
            intent.putExtra("LowVRetV", strData);
            strData = String.valueOf(breaker.setData.LowVRetT);
            intent.putExtra("LowVRetT", strData);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The five values of the group at 0x0359.
         */
        private void SendToOVPData() {
            Intent intent = new Intent();
            intent.setAction(OVP_action);
            String strData = String.valueOf(breaker.setData.HighVSel);
            intent.putExtra("HighVSel", strData);
            strData = String.valueOf(breaker.setData.HighVActV);
            intent.putExtra("HighVActV", strData);
            strData = String.valueOf(breaker.setData.HighVActT);
            intent.putExtra("HighVActT", strData);
            strData = String.valueOf(breaker.setData.HighVRetV);
            intent.putExtra("HighVRetV", strData);
            strData = String.valueOf(breaker.setData.HighVRetT);
            intent.putExtra("HighVRetT", strData);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The five values of the group at 0x0360.
         */
        private void SendToVoltageIPData() {
            Intent intent = new Intent();
            intent.setAction(VoltageIP_action);
            String strData = String.valueOf(breaker.setData.VnbSel);
            intent.putExtra("VnbSel", strData);
            strData = String.valueOf(breaker.setData.VnbActV);
            intent.putExtra("VnbActV", strData);
            strData = String.valueOf(breaker.setData.VnbActT);
            intent.putExtra("VnbActT", strData);
            strData = String.valueOf(breaker.setData.VnbRetV);
            intent.putExtra("VnbRetV", strData);
            strData = String.valueOf(breaker.setData.VnbRetT);
            intent.putExtra("VnbRetT", strData);
            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The five values of the group at 0x0367.
         */
        private void SendToRPData() {
            Intent intent = new Intent();
            intent.setAction(RP_action);
            String strData = String.valueOf(breaker.setData.PnSel);
            intent.putExtra("PnSel", strData);
            strData = String.valueOf(breaker.setData.PnActV);
            intent.putExtra("PnActV", strData);
            strData = String.valueOf(breaker.setData.PnActT);
            intent.putExtra("PnActT", strData);
            strData = String.valueOf(breaker.setData.PnRetV);
            intent.putExtra("PnRetV", strData);
            strData = String.valueOf(breaker.setData.PnRetT);
            intent.putExtra("PnRetT", strData);
            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The five values of the group at 0x0375, with its 0.01 and 0.1 scaling already applied.
         */
        private void SendToUFData() {
            Intent intent = new Intent();
            intent.setAction(UF_action);
            String strData = String.valueOf(breaker.setData.LowFSel);
            intent.putExtra("LowFSel", strData);
            strData = String.valueOf(breaker.setData.LowFActV);
            intent.putExtra("LowFActV", strData);
            strData = String.valueOf(breaker.setData.LowFActT);
            intent.putExtra("LowFActT", strData);
            strData = String.valueOf(breaker.setData.LowFRetV);
            intent.putExtra("LowFRetV", strData);
            strData = String.valueOf(breaker.setData.LowFRetT);
            intent.putExtra("LowFRetT", strData);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The five values of the group at 0x036E.
         */
        private void SendToOFData() {
            Intent intent = new Intent();
            intent.setAction(OF_action);
            String strData = String.valueOf(breaker.setData.HighFSel);
            intent.putExtra("HighFSel", strData);
            strData = String.valueOf(breaker.setData.HighFActV);
            intent.putExtra("HighFActV", strData);
            strData = String.valueOf(breaker.setData.HighFActT);
            intent.putExtra("HighFActT", strData);
            strData = String.valueOf(breaker.setData.HighFRetV);
            intent.putExtra("HighFRetV", strData);
            strData = String.valueOf(breaker.setData.HighFRetT);
            intent.putExtra("HighFRetT", strData);

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * PhsActT is sent as it is held in the model; the reads in this class fill only PhsSel and
         * PhsActV.
         */
        private void SendToPhaseOPData() {
            Intent intent = new Intent();
            intent.setAction(PhaseOP_action);
            String strData = String.valueOf(breaker.setData.PhsSel);
            intent.putExtra("PhsSel", strData);
            strData = String.valueOf(breaker.setData.PhsActV);
            intent.putExtra("PhsActV", strData);
            strData = String.valueOf(breaker.setData.PhsActT);
            intent.putExtra("PhsActT", strData);
            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The five values of the group at 0x0382, the first being the 32-bit one.
         */
        private void SendToDirectionalPData() {
            Intent intent = new Intent();
            intent.setAction(DirectionalP_action);
            String strData = String.valueOf(breaker.setData.DpActV);
            intent.putExtra("DpActV", strData);
            strData = String.valueOf(breaker.setData.DpSel);
            intent.putExtra("DpSel", strData);
            strData = String.valueOf(breaker.setData.DpPosT);
            intent.putExtra("DpPosT", strData);
            strData = String.valueOf(breaker.setData.DpRevT);
            intent.putExtra("DpRevT", strData);
            strData = String.valueOf(breaker.setData.DpRd);
            intent.putExtra("DpRd", strData);
            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * Includes CurProP, which only the block read fills.
         */
        private void SendToOtherProtectiveData() {
            Intent intent = new Intent();
            intent.setAction(OtherProtective_action);
            String strData = String.valueOf(breaker.setData.TPV);
            intent.putExtra("TPV", strData);
            strData = String.valueOf(breaker.setData.PsvUy);
            intent.putExtra("PsvUy", strData);
            strData = String.valueOf(breaker.setData.PsvUwy);
            intent.putExtra("PsvUwy", strData);
            strData = String.valueOf(breaker.setData.NPsvUw);
            intent.putExtra("NPsvUw", strData);
            strData = String.valueOf(breaker.setData.VD);
            intent.putExtra("VD", strData);
            strData = String.valueOf(breaker.setData.FD);
            intent.putExtra("FD", strData);
            strData = String.valueOf(breaker.setData.Apd);
            intent.putExtra("Apd", strData);
            strData = String.valueOf(breaker.setData.ClowT);
            intent.putExtra("ClowT", strData);
            strData = String.valueOf(breaker.setData.VsT);
            intent.putExtra("VsT", strData);
            strData = String.valueOf(breaker.setData.NvcTy);
            intent.putExtra("NvcTy", strData);
            strData = String.valueOf(breaker.setData.PreS);
            intent.putExtra("PreS", strData);
            strData = String.valueOf(breaker.setData.NvolS);
            intent.putExtra("NvolS", strData);
            strData = String.valueOf(breaker.setData.NpreA);
            intent.putExtra("NpreA", strData);
            strData = String.valueOf(breaker.setData.PowC);
            intent.putExtra("PowC", strData);
            strData = String.valueOf(breaker.setData.CloU);
            intent.putExtra("CloU", strData);
            strData = String.valueOf(breaker.setData.CurProP);
            intent.putExtra("CurProP", strData);
            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * CTMS, already scaled by 0.01 when it came from the block read, and OperCount.
         */
        private void SendToHistoryRecordData() {
            Intent intent = new Intent();
            intent.setAction(HistoryRecord_action);
            String strData = String.valueOf(breaker.recordData.CTMS);
            intent.putExtra("CTMS", strData);
            strData = String.valueOf(breaker.recordData.OperCount);
            intent.putExtra("OperCount", strData);
            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

		/**
		 * Sends the maximum and minimum records together; run calls both reads before this
		 * broadcast.
		 */
		private void SendToCurrentHistoryData() {
			Intent intent = new Intent(CurrentHistory_action);

			String strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIa);
			intent.putExtra("CurHisMaxIa", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIaYeaMon);
			intent.putExtra("CurHisMaxIaYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIaDayHou);
			intent.putExtra("CurHisMaxIaDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIaMinSec);
			intent.putExtra("CurHisMaxIaMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIb);
			intent.putExtra("CurHisMaxIb", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIbYeaMon);
			intent.putExtra("CurHisMaxIbYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIbDayHou);
			intent.putExtra("CurHisMaxIbDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIbMinSec);
			intent.putExtra("CurHisMaxIbMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIc);
			intent.putExtra("CurHisMaxIc", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIcYeaMon);
			intent.putExtra("CurHisMaxIcYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIcDayHou);
			intent.putExtra("CurHisMaxIcDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIcMinSec);
			intent.putExtra("CurHisMaxIcMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIn);
			intent.putExtra("CurHisMaxIn", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxInYeaMon);
			intent.putExtra("CurHisMaxInYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxInDayHou);
			intent.putExtra("CurHisMaxInDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxInMinSec);
			intent.putExtra("CurHisMaxInMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxGr);
			intent.putExtra("CurHisMaxGr", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxGrYeaMon);
			intent.putExtra("CurHisMaxGrYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxGrDayHou);
			intent.putExtra("CurHisMaxGrDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxGrMinSec);
			intent.putExtra("CurHisMaxGrMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIa);
			intent.putExtra("CurHisMinIa", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIaYeaMon);
			intent.putExtra("CurHisMinIaYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIaDayHou);
			intent.putExtra("CurHisMinIaDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIaMinSec);
			intent.putExtra("CurHisMinIaMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIb);
			intent.putExtra("CurHisMinIb", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIbYeaMon);
			intent.putExtra("CurHisMinIbYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIbDayHou);
			intent.putExtra("CurHisMinIbDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIbMinSec);
			intent.putExtra("CurHisMinIbMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIc);
			intent.putExtra("CurHisMinIc", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIcYeaMon);
			intent.putExtra("CurHisMinIcYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIcDayHou);
			intent.putExtra("CurHisMinIcDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIcMinSec);
			intent.putExtra("CurHisMinIcMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIn);
			intent.putExtra("CurHisMinIn", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinInYeaMon);
			intent.putExtra("CurHisMinInYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinInDayHou);
			intent.putExtra("CurHisMinInDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinInMinSec);
			intent.putExtra("CurHisMinInMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinGr);
			intent.putExtra("CurHisMinGr", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinGrYeaMon);
			intent.putExtra("CurHisMinGrYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinGrDayHou);
			intent.putExtra("CurHisMinGrDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinGrMinSec);
			intent.putExtra("CurHisMinGrMinSec", strData);

			getActivity().sendBroadcast(intent, Broadcast_permission);
		}
		/**
		 * The four records from 0x204A.
		 */
		private void SendToBrauchCurHisData() {
			Intent intent = new Intent(BrauchCurHis_action);

			String strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIa);
			intent.putExtra("BrCurHisMaxIa", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIaYeaMon);
			intent.putExtra("BrCurHisMaxIaYeaMon", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIaDayHou);
			intent.putExtra("BrCurHisMaxIaDayHou", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIaMinSec);
			intent.putExtra("BrCurHisMaxIaMinSec", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIb);
			intent.putExtra("BrCurHisMaxIb", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIbYeaMon);
			intent.putExtra("BrCurHisMaxIbYeaMon", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIbDayHou);
			intent.putExtra("BrCurHisMaxIbDayHou", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIbMinSec);
			intent.putExtra("BrCurHisMaxIbMinSec", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIc);
			intent.putExtra("BrCurHisMaxIc", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIcYeaMon);
			intent.putExtra("BrCurHisMaxIcYeaMon", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIcDayHou);
			intent.putExtra("BrCurHisMaxIcDayHou", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIcMinSec);
			intent.putExtra("BrCurHisMaxIcMinSec", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIn);
			intent.putExtra("BrCurHisMaxIn", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxInYeaMon);
			intent.putExtra("BrCurHisMaxInYeaMon", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxInDayHou);
			intent.putExtra("BrCurHisMaxInDayHou", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxInMinSec);
			intent.putExtra("BrCurHisMaxInMinSec", strData);

			getActivity().sendBroadcast(intent, Broadcast_permission);
		}

		/**
		 * Maximum and minimum records together, from the two voltage-history reads.
		 */
		private void SendToVoltageHisData() {
			Intent intent = new Intent(VoltageHis_action);

			String strData = String.valueOf(breaker.voltageHisData.VolHisMaxVab);
			intent.putExtra("VolHisMaxVab", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVabYeaMon);
			intent.putExtra("VolHisMaxVabYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVabDayHou);
			intent.putExtra("VolHisMaxVabDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVabMinSec);
			intent.putExtra("VolHisMaxVabMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVbc);
			intent.putExtra("VolHisMaxVbc", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVbcYeaMon);
			intent.putExtra("VolHisMaxVbcYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVbcDayHou);
			intent.putExtra("VolHisMaxVbcDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVbcMinSec);
			intent.putExtra("VolHisMaxVbcMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVca);
			intent.putExtra("VolHisMaxVca", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVcaYeaMon);
			intent.putExtra("VolHisMaxVcaYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVcaDayHou);
			intent.putExtra("VolHisMaxVcaDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVcaMinSec);
			intent.putExtra("VolHisMaxVcaMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUa);
			intent.putExtra("PhaHisMaxUa", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUaYeaMon);
			intent.putExtra("PhaHisMaxUaYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUaDayHou);
			intent.putExtra("PhaHisMaxUaDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUaMinSec);
			intent.putExtra("PhaHisMaxUaMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUb);
			intent.putExtra("PhaHisMaxUb", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUbYeaMon);
			intent.putExtra("PhaHisMaxUbYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUbDayHou);
			intent.putExtra("PhaHisMaxUbDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUbMinSec);
			intent.putExtra("PhaHisMaxUbMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUc);
			intent.putExtra("PhaHisMaxUc", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUcYeaMon);
			intent.putExtra("PhaHisMaxUcYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUcDayHou);
			intent.putExtra("PhaHisMaxUcDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUcMinSec);
			intent.putExtra("PhaHisMaxUcMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVab);
			intent.putExtra("VolHisMinVab", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVabYeaMon);
			intent.putExtra("VolHisMinVabYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVabDayHou);
			intent.putExtra("VolHisMinVabDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVabMinSec);
			intent.putExtra("VolHisMinVabMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVbc);
			intent.putExtra("VolHisMinVbc", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVbcYeaMon);
			intent.putExtra("VolHisMinVbcYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVbcDayHou);
			intent.putExtra("VolHisMinVbcDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVbcMinSec);
			intent.putExtra("VolHisMinVbcMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVca);
			intent.putExtra("VolHisMinVca", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVcaYeaMon);
			intent.putExtra("VolHisMinVcaYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVcaDayHou);
			intent.putExtra("VolHisMinVcaDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVcaMinSec);
			intent.putExtra("VolHisMinVcaMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUa);
			intent.putExtra("PhaHisMinUa", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUaYeaMon);
			intent.putExtra("PhaHisMinUaYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUaDayHou);
			intent.putExtra("PhaHisMinUaDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUaMinSec);
			intent.putExtra("PhaHisMinUaMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUb);
			intent.putExtra("PhaHisMinUb", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUbYeaMon);
			intent.putExtra("PhaHisMinUbYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUbDayHou);
			intent.putExtra("PhaHisMinUbDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUbMinSec);
			intent.putExtra("PhaHisMinUbMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUc);
			intent.putExtra("PhaHisMinUc", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUcYeaMon);
			intent.putExtra("PhaHisMinUcYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUcDayHou);
			intent.putExtra("PhaHisMinUcDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUcMinSec);
			intent.putExtra("PhaHisMinUcMinSec", strData);

			getActivity().sendBroadcast(intent, Broadcast_permission);
		}


        /**
         * Closes the output stream, the input stream and the socket in that order; the first
         * IOException ends the sequence silently. It is called from onDestroy on the main thread
         * while run may be in the middle of an exchange, which then fails with an IOException.
         */
        public void cancel() {
            try {
                if (mmSocket != null) {
                    mmOutStream.close();
                    mmInStream.close();
                    if (null != mmSocket) mmSocket.close();
                }
            } catch (IOException e) { }
        }

        /**
         * The frequency fields, FreMaxVal and FreMinVal with their times, are sent as held;
         * neither of the two reads here fills them.
         */
        private void SendToRstFreHisData() {
            Intent intent = new Intent(RstFreHis_action);
            String str;

            // 最大值数据组
            {
                str = String.valueOf(breaker.rstFreHisData.ActPowMaxVal);
                intent.putExtra("ActPowMaxVal", str);   // 瞬时有功功率最大值
                str = String.valueOf(breaker.rstFreHisData.ActPowMaxValYeaMon);
                intent.putExtra("ActPowMaxValYeaMon", str);        // 最大值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.ActPowMaxValDayHou);
                intent.putExtra("ActPowMaxValDayHou", str);        // 最大值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.ActPowMaxValMinSec);
                intent.putExtra("ActPowMaxValMinSec", str);        // 最大值时间(分秒)

                str = String.valueOf(breaker.rstFreHisData.ReaPowMaxVal);
                intent.putExtra("ReaPowMaxVal", str);       // 瞬时无功功率最大值
                str = String.valueOf(breaker.rstFreHisData.ReaPowMaxValYeaMon);
                intent.putExtra("ReaPowMaxValYeaMon", str);       // 最大值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.ReaPowMaxValDayHou);
                intent.putExtra("ReaPowMaxValDayHou", str);       // 最大值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.ReaPowMaxValMinSec);
                intent.putExtra("ReaPowMaxValMinSec", str);       // 最大值时间(分秒)

                str = String.valueOf(breaker.rstFreHisData.AldPowMaxVal);
                intent.putExtra("AldPowMaxVal", str);       // 瞬时视在功率最大值
                str = String.valueOf(breaker.rstFreHisData.AldPowMaxValYeaMon);
                intent.putExtra("AldPowMaxValYeaMon", str);       // 最大值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.AldPowMaxValDayHou);
                intent.putExtra("AldPowMaxValDayHou", str);       // 最大值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.AldPowMaxValMinSec);
                intent.putExtra("AldPowMaxValMinSec", str);       // 最大值时间(分秒)

                str = String.valueOf(breaker.rstFreHisData.PowFacMaxVal);
                intent.putExtra("PowFacMaxVal", str);       // 功率因数最大值
                str = String.valueOf(breaker.rstFreHisData.PowFacMaxValYeaMon);
                intent.putExtra("PowFacMaxValYeaMon", str);       // 最大值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.PowFacMaxValDayHou);
                intent.putExtra("PowFacMaxValDayHou", str);       // 最大值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.PowFacMaxValMinSec);
                intent.putExtra("PowFacMaxValMinSec", str);       // 最大值时间(分秒)

                str = String.valueOf(breaker.rstFreHisData.FreMaxVal);
                intent.putExtra("FreMaxVal", str);          // 频率最大值
                str = String.valueOf(breaker.rstFreHisData.FreMaxValYeaMon);
                intent.putExtra("FreMaxValYeaMon", str);          // 最大值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.FreMaxValDayHou);
                intent.putExtra("FreMaxValDayHou", str);          // 最大值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.FreMaxValMinSec);
                intent.putExtra("FreMaxValMinSec", str);          // 最大值时间(分秒)
            }

            // 最小值数据组
            {
                str = String.valueOf(breaker.rstFreHisData.ActPowMinVal);
                intent.putExtra("ActPowMinVal", str);   // 瞬时有功功率最小值
                str = String.valueOf(breaker.rstFreHisData.ActPowMinValYeaMon);
                intent.putExtra("ActPowMinValYeaMon", str);        // 最小值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.ActPowMinValDayHou);
                intent.putExtra("ActPowMinValDayHou", str);         // 最小值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.ActPowMinValMinSec);
                intent.putExtra("ActPowMinValMinSec", str);        // 最小值时间(分秒)

                str = String.valueOf(breaker.rstFreHisData.ReaPowMinVal);
                intent.putExtra("ReaPowMinVal", str);       // 瞬时无功功率最小值
                str = String.valueOf(breaker.rstFreHisData.ReaPowMinValYeaMon);
                intent.putExtra("ReaPowMinValYeaMon", str);        // 最小值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.ReaPowMinValDayHou);
                intent.putExtra("ReaPowMinValDayHou", str);         // 最小值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.ReaPowMinValMinSec);
                intent.putExtra("ReaPowMinValMinSec", str);        // 最小值时间(分秒)

                str = String.valueOf(breaker.rstFreHisData.AldPowMinVal);
                intent.putExtra("AldPowMinVal", str);      // 瞬时视在功率最小值
                str = String.valueOf(breaker.rstFreHisData.AldPowMinValYeaMon);
                intent.putExtra("AldPowMinValYeaMon", str);       // 最小值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.AldPowMinValDayHou);
                intent.putExtra("AldPowMinValDayHou", str);        // 最小值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.AldPowMinValMinSec);
                intent.putExtra("AldPowMinValMinSec", str);       // 最小值时间(分秒)

                str = String.valueOf(breaker.rstFreHisData.PowFacMinVal);
                intent.putExtra("PowFacMinVal", str);       // 功率因数最小值
                str = String.valueOf(breaker.rstFreHisData.PowFacMinValYeaMon);
                intent.putExtra("PowFacMinValYeaMon", str);       // 最小值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.PowFacMinValDayHou);
                intent.putExtra("PowFacMinValDayHou", str);        // 最小值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.PowFacMinValMinSec);
                intent.putExtra("PowFacMinValMinSec", str);       // 最小值时间(分秒)

                str = String.valueOf(breaker.rstFreHisData.FreMinVal);
                intent.putExtra("FreMinVal", str);          // 频率最小值
                str = String.valueOf(breaker.rstFreHisData.FreMinValYeaMon);
                intent.putExtra("FreMinValYeaMon", str);          // 最小值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.FreMinValDayHou);
                intent.putExtra("FreMinValDayHou", str);           // 最小值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.FreMinValMinSec);
                intent.putExtra("FreMinValMinSec", str);          // 最小值时间(分秒)
            }

            // 平均值数据组
            {
                str = String.valueOf(breaker.rstFreHisData.ActPowPe);     // 瞬时有功功率平均值
                intent.putExtra("ActPowPe", str);
                str = String.valueOf(breaker.rstFreHisData.ActPowPeYeaMon);     // 时间(年月)
                intent.putExtra("ActPowPeYeaMon", str);
                str = String.valueOf(breaker.rstFreHisData.ActPowPeDayHou);      // 时间(日时)
                intent.putExtra("ActPowPeDayHou", str);
                str = String.valueOf(breaker.rstFreHisData.ActPowPeMinSec);     // 时间(分秒)
                intent.putExtra("ActPowPeMinSec", str);

                str = String.valueOf(breaker.rstFreHisData.ReaPowPe);    // 瞬时无功功率平均值
                intent.putExtra("ReaPowPe", str);
                str = String.valueOf(breaker.rstFreHisData.ReaPowPeYeaMon);     // 时间(年月)
                intent.putExtra("ReaPowPeYeaMon", str);
                str = String.valueOf(breaker.rstFreHisData.ReaPowPeDayHou);      // 时间(日时)
                intent.putExtra("ReaPowPeDayHou", str);
                str = String.valueOf(breaker.rstFreHisData.ReaPowPeMinSec);     // 时间(分秒)
                intent.putExtra("ReaPowPeMinSec", str);

                str = String.valueOf(breaker.rstFreHisData.AptPowPe);   // 瞬时视在功率平均值
                intent.putExtra("AptPowPe", str);
                str = String.valueOf(breaker.rstFreHisData.AptPowPeYeaMon);     // 时间(年月)
                intent.putExtra("AptPowPeYeaMon", str);
                str = String.valueOf(breaker.rstFreHisData.AptPowPeDayHou);     // 时间(日时)
                intent.putExtra("AptPowPeDayHou", str);
                str = String.valueOf(breaker.rstFreHisData.AptPowPeMinSec);     // 时间(分秒)
                intent.putExtra("AptPowPeMinSec", str);
            }

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The event record, with its counts, six 32-bit values and six time words, as strings.
         */
        private void SendToProtectEventData() {
            Intent intent = new Intent(ProtectEvent_action);
            String str;
            str = String.valueOf(breaker.recordData.ErrRecCount);
            intent.putExtra("ErrRecCount", str);     // 总保护事件数
            str = String.valueOf(breaker.recordData.ErrRecNo);
            intent.putExtra("ErrRecNo", str);      // 记录序号
            str = String.valueOf(breaker.recordData.ErrRecID);
            intent.putExtra("ErrRecID", str);      // 保护识别码

            str = String.valueOf(breaker.recordData.ErrRecT);
            intent.putExtra("ErrRecT", str);      // 跳闸时间
            str = String.valueOf(breaker.recordData.ErrRecIa);
            intent.putExtra("ErrRecIa", str);     // 保护时刻a相电流
            str = String.valueOf(breaker.recordData.ErrRecIb);
            intent.putExtra("ErrRecIb", str);     // 保护时刻b相电流
            str = String.valueOf(breaker.recordData.ErrRecIc);
            intent.putExtra("ErrRecIc", str);    // 保护时刻c相电流
            str = String.valueOf(breaker.recordData.ErrRecIn);
            intent.putExtra("ErrRecIn", str);     // 保护时刻零序电流
            str = String.valueOf(breaker.recordData.ErrRecIg);
            intent.putExtra("ErrRecIg", str);    // 保护时刻接地电流

            str = String.valueOf(breaker.recordData.ErrRecYea);
            intent.putExtra("ErrRecYea", str);    // 保护时刻年
            str = String.valueOf(breaker.recordData.ErrRecMon);
            intent.putExtra("ErrRecMon", str);    // 保护时刻月
            str = String.valueOf(breaker.recordData.ErrRecDay);
            intent.putExtra("ErrRecDay", str);    // 保护时刻日
            str = String.valueOf(breaker.recordData.ErrRecHou);
            intent.putExtra("ErrRecHou", str);    // 保护时刻时
            str = String.valueOf(breaker.recordData.ErrRecMin);
            intent.putExtra("ErrRecMin", str);    // 保护时刻分
            str = String.valueOf(breaker.recordData.ErrRecSec);
            intent.putExtra("ErrRecSec", str);    // 保护时刻秒

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The warning record, as strings.
         */
        private void SendToWarnRecordData() {
            Intent intent = new Intent(WarnRecord_action);

            String str;
            str = String.valueOf(breaker.recordData.WarnRecCount);
            intent.putExtra("WarnRecCount", str);      // 总告警事件数
            str = String.valueOf(breaker.recordData.WarnRecNo);
            intent.putExtra("WarnRecNo", str);      // 记录序号
            str = String.valueOf(breaker.recordData.WarnRecID);
            intent.putExtra("WarnRecID", str);      // 告警识别码

            str = String.valueOf(breaker.recordData.WarnRecYea);
            intent.putExtra("WarnRecYea", str);      // 发生时刻年
            str = String.valueOf(breaker.recordData.WarnRecMon);
            intent.putExtra("WarnRecMon", str);      // 发生时刻月
            str = String.valueOf(breaker.recordData.WarnRecDay);
            intent.putExtra("WarnRecDay", str);      // 发生时刻日
            str = String.valueOf(breaker.recordData.WarnRecHou);
            intent.putExtra("WarnRecHou", str);      // 发生时刻时
            str = String.valueOf(breaker.recordData.WarnRecMin);
            intent.putExtra("WarnRecMin", str);      // 发生时刻分
            str = String.valueOf(breaker.recordData.WarnRecSec);
            intent.putExtra("WarnRecSec", str);      // 发生时刻秒

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The six values of the two-output group.
         */
        private void SendToTwProData() {
            Intent intent = new Intent(TwProData_action);

            String str;
            str = String.valueOf(breaker.programmableData.ProOutTy);
            intent.putExtra("ProOutTy", str);             // 编程辅助输出编码
            str = String.valueOf(breaker.programmableData.ProOutCon);
            intent.putExtra("ProOutCon", str);             // 逻辑状态
            str = String.valueOf(breaker.programmableData.ProOutConDt);
            intent.putExtra("ProOutConDt", str);             // 定值数据

            str = String.valueOf(breaker.programmableData.TwProOutTy);
            intent.putExtra("TwProOutTy", str);             // 编程辅助输出编码
            str = String.valueOf(breaker.programmableData.TwProOutCon);
            intent.putExtra("TwProOutCon", str);             // 逻辑状态
            str = String.valueOf(breaker.programmableData.TwProOutConDt);
            intent.putExtra("TwProOutConDt", str);             // 定值数据

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The eighteen values of the six-output group, three for each output.
         */
        private void SendToSixProData() {
            Intent intent = new Intent(SixProData_action);
            String str;
            str = String.valueOf(breaker.programmableData.ExtOutTy);
            intent.putExtra("ExtOutTy", str);                // 编程辅助输出编码     1
            str = String.valueOf(breaker.programmableData.ExtOutCon);
            intent.putExtra("ExtOutCon", str);                // 逻辑状态
            str = String.valueOf(breaker.programmableData.ExtOutDt);
            intent.putExtra("ExtOutDt", str);                // 定值数据

            str = String.valueOf(breaker.programmableData.TwExtOutTy);
            intent.putExtra("TwExtOutTy", str);                // 编程辅助输出编码     2
            str = String.valueOf(breaker.programmableData.TwExtOutCon);
            intent.putExtra("TwExtOutCon", str);                // 逻辑状态
            str = String.valueOf(breaker.programmableData.TwExtOutDt);
            intent.putExtra("TwExtOutDt", str);                // 定值数据

            str = String.valueOf(breaker.programmableData.ThExtOutTy);
            intent.putExtra("ThExtOutTy", str);                // 编程辅助输出编码     3
            str = String.valueOf(breaker.programmableData.ThExtOutCon);
            intent.putExtra("ThExtOutCon", str);                // 逻辑状态
            str = String.valueOf(breaker.programmableData.ThExtOutDt);
            intent.putExtra("ThExtOutDt", str);                // 定值数据

            str = String.valueOf(breaker.programmableData.FoExtOutTy);
            intent.putExtra("FoExtOutTy", str);                // 编程辅助输出编码     4
            str = String.valueOf(breaker.programmableData.FoExtOutCon);
            intent.putExtra("FoExtOutCon", str);                // 逻辑状态
            str = String.valueOf(breaker.programmableData.FoExtOutDt);
            intent.putExtra("FoExtOutDt", str);                // 定值数据

            str = String.valueOf(breaker.programmableData.FiExtOutTy);
            intent.putExtra("FiExtOutTy", str);                // 编程辅助输出编码     5
            str = String.valueOf(breaker.programmableData.FiExtOutCon);
            intent.putExtra("FiExtOutCon", str);                // 逻辑状态
            str = String.valueOf(breaker.programmableData.FiExtOutDt);
            intent.putExtra("FiExtOutDt", str);                // 定值数据

            str = String.valueOf(breaker.programmableData.SiExtOutTy);
            intent.putExtra("SiExtOutTy", str);                // 编程辅助输出编码     6
            str = String.valueOf(breaker.programmableData.SiExtOutCon);
            intent.putExtra("SiExtOutCon", str);                // 逻辑状态
            str = String.valueOf(breaker.programmableData.SiExtOutDt);
            intent.putExtra("SiExtOutDt", str);                // 定值数据

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

        /**
         * The test results from ReadTestData, as strings.
         */
        private void SendToTestActivity() {
            Intent intent = new Intent(Test_action);
            String str;

            str = String.valueOf(breaker.testData.ErrT);
            intent.putExtra("ErrT", str);               // 动作时间
            str = String.valueOf(breaker.testData.TestStatus);
            intent.putExtra("TestStatus", str);               // 测试状态
            str = String.valueOf(breaker.testData.TestCurrent);
            intent.putExtra("TestCurrent", str);               // 测试电流
            str = String.valueOf(breaker.testData.ErrID);
            intent.putExtra("ErrID", str);               // 动作标识

            getActivity().sendBroadcast(intent, Broadcast_permission);
        }

		/**
		 * Each pass checks every request flag in a fixed order, serves the ones that are set, then
		 * sleeps 500 ms. Read handlers clear their flag after broadcasting; write handlers clear
		 * theirs and set their group's read flag, which comes earlier in the order and so runs on
		 * the next pass. All device I/O happens here, one frame at a time.
		 */
		@Override
		public void run() {
			// The commThread == this test lets a newer thread started by Connect take over: this
			// one exits the next time it reaches the check.
			while (!stopThread && commThread == this) {
				if (infodataReadFlag) // 读信息数据
				{
					// The read results are not checked; the broadcast sends whatever the model
					// holds, which stays the earlier values if a read failed.
					ReadInfoData();
					ReadInfoData1();
					SendToProductInfo();
					infodataReadFlag = false;
				}
				if (internaldataFlag)// 读内部数据
				{
					ReadInternalData();
					SendToInternalInfo();
					// Clearing after the work means a request for the same data that arrives while
					// this block runs is covered by the broadcast already on its way.
					internaldataFlag = false;
				}
				if (setupdataReadFlag)// 读调试设置数据
				{
					ReadSetUPData();
					SendToSetUP();
					setupdataReadFlag = false;
				}
				if (setupdataWriteFlag)// 写调试设置数据
				{
					SetUPData();
					setupdataReadFlag = true;// 读一次写参数
					setupdataWriteFlag = false;
				}
				if (clearFlag)// 故障信号复归
				{
					FaultClearance();
					clearFlag = false;
				}
				if (clearlightFlag)// 熄灭灯光
				{
					ClearLight();
					clearlightFlag = false;
				}
				if (harmdataReadFlag)// 读取所有谐波电流电压数据
				{
					// Eleven reads run back to back, each with up to three 1000 ms tries, so on a
					// dead link this block alone can hold the loop for about 33 seconds.
					ReadHarmData();
					ReadHarmIaData();
					ReadHarmIbData();
					ReadHarmIcData();
					ReadHarmInData();
					ReadHarmVabData();
					ReadHarmVbcData();
					ReadHarmVcaData();
					ReadHarmUaData();
					ReadHarmUbData();
					ReadHarmUcData();
					SendToHarmActivity();
					harmdataReadFlag = false;// 读谐波s数据
				}
				if (harmIadataReadFlag)// Ia读取谐波电流数据
				{
					ReadHarmIaData();
					SendToHarmIaActivity();
					harmIadataReadFlag = false;
				}
				if (harmIbdataReadFlag)// Ib读取谐波电流数据
				{
					ReadHarmIbData();
					SendToHarmIbActivity();
					harmIbdataReadFlag = false;
				}
				if (harmIcdataReadFlag)// Ic读取谐波电流数据
				{
					ReadHarmIcData();
					SendToHarmIcActivity();
					harmIcdataReadFlag = false;
				}
				if (harmIndataReadFlag)// In读取谐波电流数据
				{
					ReadHarmInData();
					SendToHarmInActivity();
					harmIndataReadFlag = false;
				}
				if (harmVabdataReadFlag)// Vab读取谐波电压数据
				{
					ReadHarmVabData();
					SendToHarmVabActivity();
					harmVabdataReadFlag = false;
				}
				if (harmVbcdataReadFlag)// Vbc读取谐波电压数据
				{
					ReadHarmVbcData();
					SendToHarmVbcActivity();
					harmVbcdataReadFlag = false;
				}
				if (harmVcadataReadFlag)// Vca读取谐波电压数据
				{
					ReadHarmVcaData();
					SendToHarmVcaActivity();
					harmVcadataReadFlag = false;
				}
				if (harmUadataReadFlag)// Ua读取谐波电压数据
				{
					ReadHarmUaData();
					SendToHarmUaActivity();
					harmUadataReadFlag = false;
				}
				if (harmUbdataReadFlag)// Ub读取谐波电压数据
				{
					ReadHarmUbData();
					SendToHarmUbActivity();
					harmUbdataReadFlag = false;
				}
				if (harmUcdataReadFlag)// Uc读取谐波电压数据
				{
					ReadHarmUcData();
					SendToHarmUcActivity();
					harmUcdataReadFlag = false;
				}
				// workReadFlag is not cleared here, so the status is read and broadcast on every
				// pass while it stays set.
				if (workReadFlag) {
					ReadStatusData();
					SendToWorkState();

				}
				if (IASReadFlag) {
					ReadIAStateData();
					SendToIAState();
					IASReadFlag = false;
				}
				if (ASReadFlag) {
					ReadAStatusData();
					SendToAStatus();
					ASReadFlag = false;
				}
				if (routineDataReadFlag)// 读常用参数
				{
					// Like workReadFlag, routineDataReadFlag and fundamentalDataReadFlag stay set,
					// so these reads repeat every pass, roughly every 500 ms plus the I/O time.
					ReadRoutineData();
					ReadRoutineData1();
					SendToRoutineData();
				}
				if (fundamentalDataReadFlag)// 读基本变量
				{
					ReadFundamentalData();
					SendToFundamentalData();
				}
				if (conventionalDataReadFlag)// 通信读取常规参数数据
				{
					ReadCPData();// 常规参数数据
					SendToConventionalData();// 发送到常规参数界面
					conventionalDataReadFlag = false;
				}
				if (conventionalDataWriteFlag)// 通信写入常规参数数据
				{
					// SetConventionalData has already read back the one register and broadcast;
					// the read flag set next makes the following pass re-read and broadcast the
					// whole block.
					SetConventionalData();// 写常规参数数据
					conventionalDataReadFlag = true;// 读一次写参数
					conventionalDataWriteFlag = false;
				}
				if (CurrentDPDataReadFlag)
				{
					ReadCDPData();
					SendToCurrentDPData();
					CurrentDPDataReadFlag = false;
				}
				if (CurrentDPDataWriteFlag)
				{
					SetCurrentDPData();// 写参数
					CurrentDPDataReadFlag = true;// 读一次写参数
					CurrentDPDataWriteFlag = false;
				}
				if (CurrentIPDataReadFlag)
				{
					ReadCIPData();
					SendToCurrentIPData();
					CurrentIPDataReadFlag = false;
				}
				if (CurrentIPDataWriteFlag)
				{
					SetCurrentIPData();// 写参数
					CurrentIPDataReadFlag = true;// 读一次写参数
					CurrentIPDataWriteFlag = false;
				}
				if (phaseDataReadFlag)
				{
					ReadPhaseData();
					SendToPhaseData();
					phaseDataReadFlag = false;
				}
				if (phaseDataWriteFlag)
				{
					SetPhaseData();// 写参数
					phaseDataReadFlag = true;// 读一次写参数
					phaseDataWriteFlag = false;
				}
				if (CurrentProtectionDataReadFlag)// 通信读取电流保护数据
				{
					ReadCurrentProtectionData();// 电流保护数据
					SendToCurrentProtectionData();// 发送到电流保护界面
					CurrentProtectionDataReadFlag = false;
				}
				if (CurrentProtectionDataWriteFlag)// 通信写入参数
				{
					SetCurrentProtectionData();// 写参数
					CurrentProtectionDataReadFlag = true;// 读一次写参数
					CurrentProtectionDataWriteFlag = false;

				}
				if (uvpDataReadFlag) {
					ReadUVPData();
					SendToUVPData();
					uvpDataReadFlag = false;
				}
				if (uvpDataWriteFlag) {
					SetUVPData();// 写参数
					uvpDataReadFlag = true;// 读一次写参数
					uvpDataWriteFlag = false;
				}
				if (ovpDataReadFlag) {
					ReadOVPData();
					SendToOVPData();
					ovpDataReadFlag = false;
				}
				if (ovpDataWriteFlag) {
					SetOVPData();// 写参数
					ovpDataReadFlag = true;// 读一次写参数
					ovpDataWriteFlag = false;
				}
				if (voltageipDataReadFlag) {
					ReadVoltageIPData();
					SendToVoltageIPData();
					voltageipDataReadFlag = false;
				}
				if (voltageipDataWriteFlag) {
					SetVoltageIPData();// 写参数
					voltageipDataReadFlag = true;// 读一次写参数
					voltageipDataWriteFlag = false;
				}
				if (rpDataReadFlag) {
					ReadRPData();
					SendToRPData();
					rpDataReadFlag = false;
				}
				if (rpDataWriteFlag) {
					SetRPData();// 写参数
					rpDataReadFlag = true;// 读一次写参数
					rpDataWriteFlag = false;
				}
				if (ofDataReadFlag)
				{
					ReadOFData();
					SendToOFData();
					ofDataReadFlag = false;
				}
				if (ofDataWriteFlag)
				{
					SetOFData();// 写参数
					ofDataReadFlag = true;// 读一次写参数
					ofDataWriteFlag = false;
				}
				
				if (ufDataReadFlag) {
					ReadUFData();
					SendToUFData();
					ufDataReadFlag = false;
				}
				if (ufDataWriteFlag) {
					SetUFData();// 写参数
					ufDataReadFlag = true;// 读一次写参数
					ufDataWriteFlag = false;
				}
				if (phaseopDataReadFlag)
				{
					ReadPhaseOPData();
					SendToPhaseOPData();
					phaseopDataReadFlag = false;
				}
				if (phaseopDataWriteFlag)
				{
					SetPhaseOPData();// 写参数
					phaseopDataReadFlag = true;// 读一次写参数
					phaseopDataWriteFlag = false;
				}
				if (directionalpDataReadFlag)
				{
					ReadDirectionalPData();
					SendToDirectionalPData();
					directionalpDataReadFlag = false;
				}
				if (directionalpDataWriteFlag)
				{
					SetDirectionalPData();// 写参数
					directionalpDataReadFlag = true;// 读一次写参数
					directionalpDataWriteFlag = false;
				}
				if (otherprotectiveDataReadFlag) {
					ReadOtherProtectiveData();
					SendToOtherProtectiveData();
					otherprotectiveDataReadFlag = false;
				}
				if (otherprotectiveDataWriteFlag) {
					SetOtherProtectiveData();
					otherprotectiveDataReadFlag = true;
					otherprotectiveDataWriteFlag = false;
				}
				if (historyRecordDataReadFlag) {
					ReadHistoryRecordData();
					SendToHistoryRecordData();
					historyRecordDataReadFlag = false;
				}
				if (currentHistoryDataReadFlag) {
					// Two reads feed the one broadcast that follows.
					ReadCurrentHistoryData();
					ReadCurrentHistoryData1();
					SendToCurrentHistoryData();
					currentHistoryDataReadFlag = false;
				}
				if (brauchCurHisDataReadFlag) {
					ReadBrauchCurHisData();
					SendToBrauchCurHisData();
					brauchCurHisDataReadFlag = false;
				}
				if (voltageHisDataReadFlag) {
					ReadVoltageHisData();
					ReadVoltageHisData1();
					SendToVoltageHisData();
					voltageHisDataReadFlag = false;
				}
				if (rstFreHisDataReadFlag) {
					ReadRstFreHisData();
					ReadRstFreHisData1();
					SendToRstFreHisData();
					rstFreHisDataReadFlag = false;
				}
				if (protectEventDataReadFlag) {
					ReadProtectEventData();
					SendToProtectEventData();
					protectEventDataReadFlag = false;
				}
				// Broadcasts the held event record again without reading the device.
				if (protectEvent1DataReadFlag) {
					SendToProtectEventData();
					protectEvent1DataReadFlag = false;
				}
				if (errRecCountWriteDataReadFlag) {
					// ErrRecCountWrite broadcasts the selected record itself; the flag set next
					// then re-reads the block at 0x0280 on the following pass and broadcasts
					// again.
					ErrRecCountWrite();
					protectEventDataReadFlag = true;
					errRecCountWriteDataReadFlag = false;
				}
				if (warnRecordDataReadFlag) {
					ReadWarnRecordData();
					SendToWarnRecordData();
					warnRecordDataReadFlag = false;
				}
				if (warnRecord1DataReadFlag) {
					SendToWarnRecordData();
					warnRecord1DataReadFlag = false;
				}
				if (warnRecCountWriteDataReadFlag) // 先清零告警事件再先读告警事件
				{
					WarnRecCountWrite();
					warnRecordDataReadFlag = true;
					warnRecCountWriteDataReadFlag = false;
				}
				if (hisDataResDataWriteFlag) {
					HisDataResWriteData();
					hisDataResDataWriteFlag = false;
				}
				if (twProDataReadFlag) {
					ReadTwProData();
					SendToTwProData();
					twProDataReadFlag = false;
				}
				if (twProDataWriteFlag) {
					SetTwProData();
					twProDataReadFlag = true;
					twProDataWriteFlag = false;
				}
				if (proOut1ConDataWriteFlag) {
					SetProOut1ConData();
					proOut1ConDataWriteFlag = false;
				}
				if (proOut2ConDataWriteFlag) {
					SetProOut2ConData();
					proOut2ConDataWriteFlag = false;
				}
				if (sixProDataReadFlag) {
					ReadSixProData();
					SendToSixProData();
					sixProDataReadFlag = false;
				}
				if (sixProDataWriteFlag) {
					SetSixProData();
					sixProDataReadFlag = true;
					sixProDataWriteFlag = false;
				}
				if (extOut1ConDataWriteFlag) {
					SetExtOut1ConData();
					extOut1ConDataWriteFlag = false;
				}
				if (extOut2ConDataWriteFlag) {
					SetExtOut2ConData();
					extOut2ConDataWriteFlag = false;
				}
				if (extOut3ConDataWriteFlag) {
					SetExtOut3ConData();
					extOut3ConDataWriteFlag = false;
				}
				if (extOut4ConDataWriteFlag) {
					SetExtOut4ConData();
					extOut4ConDataWriteFlag = false;
				}
				if (extOut5ConDataWriteFlag) {
					SetExtOut5ConData();
					extOut5ConDataWriteFlag = false;
				}
				if (extOut6ConDataWriteFlag) {
					SetExtOut6ConData();
					extOut6ConDataWriteFlag = false;
				}
				if (testFlag) {
					// The values come from the model, where broadcastReceiver stored the extras of
					// the last test request.
					long testFF = breaker.testData.testFF;
					long iValue = breaker.testData.iValue;
					long phase = breaker.testData.phase;
					WriteTestData(phase, iValue, testFF);
					testFlag = false;
				}
				if (readtestFlag) {
					// Reads the test results from 0x03F6 and broadcasts them; the read result is
					// not checked.
					ReadTestData();
					SendToTestActivity();

					readtestFlag = false;
				}
				if (cleartestFlag) {
					// The same register and value that ClearLight uses for the listed ControlType
					// codes, but sent for every device.
					ClearTestData();
					cleartestFlag = false;
				}

				/**
				 * 设置通信线程的休眠时间
				 */
				try {
					// The 500 ms pause sets both the polling period and the extra delay before a
					// read-after-write. An interrupt only prints a trace and does not stop the
					// loop. Only stopThread, or a newer thread taking its place, ends it.
					sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
    }

	/**
	 * Pairs with a discovered device: discovery stops first, the address is taken from the part
	 * after "|" in the list entry, and createBond is called through reflection for a device with
	 * no bond. The result arrives later in searchDevices, whose BOND_BONDED case calls Connect.
	 */
	class CanItemClickEvent implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (bluetooth.isDiscovering()) {
				bluetooth.cancelDiscovery();
			}

			String address = lstDevices.get(position).split("\\|")[1];
			BluetoothDevice btDev = bluetooth.getRemoteDevice(address);
			try {
				// A device already bonding or bonded is ignored here.
				if (btDev.getBondState() == BluetoothDevice.BOND_NONE) {
					View toastRoot = getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);
					if (toast != null)
						toast.cancel();
					toast = new Toast(getActivity().getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText("正在连接，请稍后...");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

					// createBond's Boolean only says whether pairing started, not whether it
					// succeeded; the outcome comes as a bond-state broadcast.
					Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
					returnValue = (Boolean) createBondMethod.invoke(btDev);
				}
			} catch (Exception e) {
				// Reflection failures, like any other exception here, are only printed.
				e.printStackTrace();
			}

		}

	}

	/**
	 * Connects to an already bonded device. The toast and link icon appear before the connection
	 * attempt, which runs on Connect's background thread and resets the icon if it fails.
	 */
	class AgoItemClickEvent implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (bluetooth.isDiscovering()) {
				bluetooth.cancelDiscovery();
			}

			String address = agoDevices.get(position).split("\\|")[1];
			BluetoothDevice btDev = bluetooth.getRemoteDevice(address);
			// An entry whose device is no longer bonded does nothing when tapped.
			if (btDev.getBondState() == BluetoothDevice.BOND_BONDED) {
				View toastRoot = getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);
				if (toast != null)
					toast.cancel();
				toast = new Toast(getActivity().getApplicationContext());
				toast.setView(toastRoot);
				TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
				tv.setText("连接成功");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				MainActivity.linkImage.setImageResource(R.drawable.icon_link);
				Connect(btDev);
			}

		}

	}
}
