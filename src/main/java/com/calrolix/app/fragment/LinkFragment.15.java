package com.calrolix.app.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import com.calrolix.app.cskg.MainActivity;
import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.util.CenterDialog;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class LinkFragment extends Fragment implements CenterDialog.OnCenterItemClickListener {
	private BluetoothAdapter bluetooth;// 本地蓝牙设备
	private Toast toast;

	public static boolean harmdataReadFlag = false; // 读取所有谐波数据标志位
	public static boolean harmIadataReadFlag = false; // 读取Ia的谐波电流标志位
	public static boolean harmIbdataReadFlag = false; // 读取Ib的谐波电流标志位
	public static boolean harmIcdataReadFlag = false; // 读取Ic的谐波电流标志位
	public static boolean harmIndataReadFlag = false; // 读取In的谐波电流标志位
	public static boolean harmVabdataReadFlag = false; // 读取Vab的谐波电压标志位
	public static boolean harmVbcdataReadFlag = false; // 读取Vbc的谐波电压标志位
	public static boolean harmVcadataReadFlag = false; // 读取Vca的谐波电压标志位
	public static boolean harmUadataReadFlag = false; // 读取Ua的谐波电压标志位
	public static boolean harmUbdataReadFlag = false; // 读取Ub的谐波电压标志位
	public static boolean harmUcdataReadFlag = false; // 读取Uc的谐波电压标志位
	// 下面是断路器数据操作的标志位
	public static boolean clearFlag = false;// 故障信号复归指令
	public static boolean clearlightFlag = false;// 熄灭灯光指令
	public static boolean setupdataReadFlag = false;// 读取调试设置数据指令
	public static boolean setupdataWriteFlag = false;// 写调试设置数据指令
	public static boolean infodataReadFlag = false;// 读取信息数据指令
	public static boolean internaldataFlag = false;// 读取内部数据指令
	public static boolean workReadFlag = false;
	public static boolean IASReadFlag = false;
	public static boolean ASReadFlag = false;
	public static boolean fundamentalDataReadFlag = false;
	public static boolean routineDataReadFlag = false; // 读取常用参数指令
	public static boolean conventionalDataReadFlag = false;// 常规参数数据读取
	public static boolean conventionalDataWriteFlag = false;// 常规参数数据写入
	public static boolean CurrentDPDataWriteFlag = false;
	public static boolean CurrentDPDataReadFlag = false;
	public static boolean CurrentIPDataReadFlag = false;
	public static boolean CurrentIPDataWriteFlag = false;
	public static boolean phaseDataReadFlag = false;
	public static boolean phaseDataWriteFlag = false;
	public static boolean CurrentProtectionDataReadFlag = false;
	public static boolean CurrentProtectionDataWriteFlag = false;
	public static boolean uvpDataReadFlag = false;
	public static boolean uvpDataWriteFlag = false;
	public static boolean ovpDataReadFlag = false;
	public static boolean ovpDataWriteFlag = false;
	public static boolean voltageipDataReadFlag = false;
	public static boolean voltageipDataWriteFlag = false;
	public static boolean rpDataReadFlag = false;
	public static boolean rpDataWriteFlag = false;
	public static boolean ofDataReadFlag = false;
	public static boolean ofDataWriteFlag = false;
	public static boolean ufDataReadFlag = false;
	public static boolean ufDataWriteFlag = false;
	public static boolean phaseopDataReadFlag = false;
	public static boolean phaseopDataWriteFlag = false;
	public static boolean directionalpDataReadFlag = false;
	public static boolean directionalpDataWriteFlag = false;
	public static boolean otherprotectiveDataReadFlag = false;
	public static boolean otherprotectiveDataWriteFlag = false;
	public static boolean historyRecordDataReadFlag = false;
	public static boolean currentHistoryDataReadFlag = false;
	public static boolean brauchCurHisDataReadFlag = false;
	public static boolean voltageHisDataReadFlag = false;
	public static boolean rstFreHisDataReadFlag = false;
	public static boolean protectEventDataReadFlag = false;
	public static boolean protectEvent1DataReadFlag = false;
	public static boolean errRecCountWriteDataReadFlag = false;
	public static boolean warnRecordDataReadFlag = false;
	public static boolean warnRecord1DataReadFlag = false;
	public static boolean warnRecCountWriteDataReadFlag = false;
	public static boolean hisDataResDataWriteFlag = false;
	public static boolean twProDataReadFlag = false;
	public static boolean twProDataWriteFlag = false;
	public static boolean proOut1ConDataWriteFlag = false;
	public static boolean proOut2ConDataWriteFlag = false;
	public static boolean sixProDataReadFlag = false;
	public static boolean sixProDataWriteFlag = false;
	public static boolean extOut1ConDataWriteFlag = false;
	public static boolean extOut2ConDataWriteFlag = false;
	public static boolean extOut3ConDataWriteFlag = false;
	public static boolean extOut4ConDataWriteFlag = false;
	public static boolean extOut5ConDataWriteFlag = false;
	public static boolean extOut6ConDataWriteFlag = false;
	public static boolean testFlag = false;
	public static boolean readtestFlag = false;
	public static boolean cleartestFlag = false;
	public static Breaker breaker = new Breaker();
	public static boolean stopThread = false;// 用于释放线程
	private List<String> lstDevices = new ArrayList<String>(); // 可配对蓝牙设备
	private List<String> agoDevices = new ArrayList<String>(); // 已配对蓝牙设备
	private Boolean returnValue = false;

	private class CommThread extends Thread {

		@Override
		public void run() {
			// Single polling worker: each pass runs every raised request flag once, in this fixed
			// order, then sleeps 500 ms. Flags are plain static booleans with no volatile or
			// locking, so a flag raised by another thread while its block is running may be
			// overwritten when that block clears it.
			while (stopThread == false) {
				if (infodataReadFlag) // 读信息数据
				{
					ReadInfoData();
					ReadInfoData1();
					SendToProductInfo();
					infodataReadFlag = false;
				}
				if (internaldataFlag)// 读内部数据
				{
					ReadInternalData();
					SendToInternalInfo();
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
					// A write is always followed by a read of the same data. The read flag is
					// raised here and is serviced on the next pass, because the read block sits
					// above this one in the loop. The screen is therefore refreshed at least about
					// 500 ms after the write.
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
					// ReadHarmData runs before the per-channel reads. All eleven reads complete
					// before SendToHarmActivity, so the screen receives one complete set of
					// harmonic data.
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
				// Unlike most blocks, this flag is never cleared here, so the status read and send
				// repeat on every pass until another part of the program resets workReadFlag.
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
				// routineDataReadFlag is also left set, so this block polls the common parameters
				// every 500 ms for as long as the flag stays true.
				if (routineDataReadFlag)// 读常用参数
				{
					ReadRountineData();
					ReadRountineData1();
					SendToRoutineData();
				}
				// fundamentalDataReadFlag is left set as well, which makes this block a continuous
				// 500 ms poll rather than a one-shot read.
				if (fundamentalDataReadFlag)// 读基本变量
				{
					ReadfundamentalData();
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
					OtherProtectiveData();
					otherprotectiveDataReadFlag = true;
					otherprotectiveDataWriteFlag = false;
				}
				if (historyRecordDataReadFlag) {
					ReadHistoryRecordData();
					SendToHistoryRecordData();
					historyRecordDataReadFlag = false;
				}
				if (currentHistoryDataReadFlag) {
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
				// Sends the already-held protection event data again without reading the device.
				// The flag protectEventDataReadFlag covers the case that needs a fresh read.
				if (protectEvent1DataReadFlag) {
					SendToProtectEventData();
					protectEvent1DataReadFlag = false;
				}
				// The counter write comes first. It then triggers a protection event reread on the
				// next pass, because that read block is earlier in the loop.
				if (errRecCountWriteDataReadFlag) {
					ErrRecCountWrite();
					protectEventDataReadFlag = true;
					errRecCountWriteDataReadFlag = false;
				}
				if (warnRecordDataReadFlag) {
					ReadWarnRecordData();
					SendToWarnRecordData();
					warnRecordDataReadFlag = false;
				}
				// Resends the warning records held in memory without any device access.
				if (warnRecord1DataReadFlag) {
					SendToWarnRecordData();
					warnRecord1DataReadFlag = false;
				}
				if (warnRecCountWriteDataReadFlag) // 先清零告警事件再先读告警事件
				{
					WarnRecCountWrite();
					// The reread runs on the following pass, after the count write has completed.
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
				// These output-configuration writes have no matching read-back flag, so the UI is
				// not refreshed after them.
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
				// The three test values are copied from the shared breaker object just before the
				// write. Changes made to breaker.testData after this point apply only to the next
				// test request.
				if (testFlag) {
					long testFF = breaker.testData.testFF;
					long iValue = breaker.testData.iValue;
					long phase = breaker.testData.phase;
					WriteTestData(phase, iValue, testFF);
					testFlag = false;
				}
				if (readtestFlag) {
					ReadTestData();
					SendToTestActivity();

					readtestFlag = false;
				}
				if (cleartestFlag) {
					ClearTestData();
					cleartestFlag = false;
				}

				/**
				 * 设置通信线程的休眠时间
				 */
				try {
					// The 500 ms pause sets both the polling period and the extra delay before a
					// read-after-write. An interrupt only prints a trace and does not stop the
					// loop. Only stopThread ends it.
					sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * Handles taps on the list of unpaired, discovered devices. The tap starts pairing but does
	 * not open a connection.
	 */
	class CanItemClickEvent implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> adapterView, View convertView, int position, long parent) {
			// Discovery is cancelled before any bond or connect attempt, because an active scan
			// slows down or disrupts Bluetooth connections.
			if (bluetooth.isDiscovering()) {
				bluetooth.cancelDiscovery();
			}

			// Each list entry must contain a "|" with the MAC address after it. An entry without
			// one throws ArrayIndexOutOfBoundsException here, outside the try block.
			String address = lstDevices.get(position).split("\\|")[1];
			BluetoothDevice btDev = bluetooth.getRemoteDevice(address);
			try {
				// Pairing is only attempted for devices that have no bond at all. Taps on devices
				// that are already bonded, or still bonding, do nothing.
				if (btDev.getBondState() == BluetoothDevice.BOND_NONE) {
					// The toast is rebuilt from a custom layout and shown centred. Any previous
					// toast is cancelled first so that messages do not queue up.
					View toastRoot = getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);
					if (toast != null)
						toast.cancel();
					toast = new Toast(getActivity().getApplicationContext());
					toast.setView(toastRoot);
					TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
					tv.setText("正在连接，请稍后...");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

					// createBond is called through reflection. A failed lookup or invoke is caught
					// and only printed. returnValue records whether the bonding request was
					// accepted, not whether pairing succeeded.
					Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
					returnValue = (Boolean) createBondMethod.invoke(btDev);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Handles taps on the list of already-paired devices. Only this path calls Connect.
	 */
	class AgoItemClickEvent implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> Viewgroup, View convertView, int position, long parent) {
			if (bluetooth.isDiscovering()) {
				bluetooth.cancelDiscovery();
			}

			// Same "name|address" entry format as the discovered list. The text after the first
			// "|" is used as the MAC address.
			String address = agoDevices.get(position).split("\\|")[1];
			BluetoothDevice btDev = bluetooth.getRemoteDevice(address);
			// Connect is only called for bonded devices. For any other bond state the tap is
			// silently ignored.
			if (btDev.getBondState() == BluetoothDevice.BOND_BONDED) {
				View toastRoot = getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);
				if (toast != null)
					toast.cancel();
				toast = new Toast(getActivity().getApplicationContext());
				toast.setView(toastRoot);
				TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
				// The success message and link icon are shown before Connect(btDev) runs, so they
				// appear whether or not the connection actually succeeds.
				tv.setText("连接成功");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// MainActivity.linkImage is a static view updated directly here. This call must
				// run on the UI thread, which holds for an item-click callback.
				MainActivity.linkImage.setImageResource(R.drawable.icon_link);
				Connect(btDev);
			}

		}

	}

}
