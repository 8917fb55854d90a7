package com.calrolix.app.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.app.adapter.AgoblueToothAdapter;
import com.calrolix.app.adapter.CanblueToothAdapter;
import com.calrolix.app.cskg.MainActivity;
import com.calrolix.app.cskg.R;
import com.calrolix.app.util.CRC16;
import com.calrolix.app.util.CenterDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class LinkFragment extends Fragment implements CenterDialog.OnCenterItemClickListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    private ImageView imageView;
    private TextView scan;
    private BluetoothAdapter bluetooth;
    private LinearLayout canlinear;
    private LinearLayout agolinear;
    private ListView agolist;
    private ListView canlist;
    private List<String> lstDevices = new ArrayList<String>();
    private List<String> agoDevices = new ArrayList<String>();
    private CanblueToothAdapter canAdapter;
    private AgoblueToothAdapter agoadapter;
    private CenterDialog centerDialog;
    public static BluetoothSocket btSocket;           //已连接蓝牙设备
    private Set<BluetoothDevice> agobluetoothDevices;
    private BluetoothDevice device;
    private Toast toast;
    private BroadcastReceiver searchDevices;
    BroadcastReceiver broadcastReceiver;
    public static CommThread commThread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.link_layout, container, false);
        centerDialog = new CenterDialog(getActivity(), R.layout.dialog_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        data();
        initview(view);
        return view;
    }

    private void data() {
        bluetooth = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth. In that case only a message is
        // shown.
        if (bluetooth == null) {
            Toast.makeText(getActivity(), "设备不支持蓝牙", Toast.LENGTH_SHORT).show();
        } else if (!(bluetooth.isEnabled())) {
            centerDialog.show();
        }
    }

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
        canlist.setOnItemClickListener(new CanItemClickEvent());
        agoadapter = new AgoblueToothAdapter(getActivity(), agoDevices);
        agolist.setAdapter(agoadapter);
        agolist.setOnItemClickListener(new AgoItemClickEvent());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);// 用BroadcastReceiver来取得搜索结果
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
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
        // Both receivers are registered with the same filter, so each one sees every action listed
        // above.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        getActivity().registerReceiver(searchDevices, intentFilter);
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                Intent intent = new Intent();
                // This is the settings action string for the Bluetooth screen. NEW_TASK is set for
                // the launch, and a missing settings activity is caught so it cannot crash the
                // fragment.
                intent.setAction("android.settings.BLUETOOTH_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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

    public static boolean stopThread = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static flag is set before the thread is cancelled and interrupted. It signals other
        // users of the flag that work should stop.
        stopThread = true; // 停止线程
        if (commThread != null) {
            commThread.cancel();
            commThread.interrupt();
            // The static reference is cleared, so the next successful Connect() creates a new
            // CommThread.
            commThread = null;
        }
        Log.i("ssadasd", stopThread + "");
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        centerDialog.setOnCenterItemClickListener(this);
        bluetooth = BluetoothAdapter.getDefaultAdapter();
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Getbluetooth();

            }
        });
    }
    //获取已经配对的蓝牙及未配对的蓝牙

    public void Getbluetooth() {
        // 0x0a is BluetoothAdapter.STATE_OFF. Any other state, including turning on or off, goes
        // on to the scan branch.
        if (bluetooth.getState() == 0x0a) {
            View toastRoot = getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);
            // Any toast still on screen is cancelled before the new one is shown, so repeated
            // presses never stack messages.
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
            // A discovery that is still running is cancelled first, so the startDiscovery() call
            // at the end begins a fresh scan.
            if (bluetooth.isDiscovering()) {
                bluetooth.cancelDiscovery();
            }
            // From API 23 on, discovery results need the coarse location permission. The request
            // code 1 must match the case handled in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= 23) {
                int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                    if (ActivityCompat.
                            shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    }

                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                            1);
                }
            }
            // Both lists are cleared on every scan, so each press rebuilds them from scratch and
            // never adds to old results.
            lstDevices.clear();
            agoDevices.clear();
            agobluetoothDevices = bluetooth.getBondedDevices(); // 已经匹配的蓝牙
            // The bonded list is shown only when it has entries. An empty set hides both the list
            // and its container.
            if (agobluetoothDevices.size() > 0) { // 已匹配过的蓝牙设备
                Object[] lstDevice = agobluetoothDevices.toArray();
                for (int i = 0; i < lstDevice.length; i++) {
                    device = (BluetoothDevice) lstDevice[i];
                    // Each entry is stored as "name|address". Code that reads the lists must split
                    // on '|' in the same way.
                    String data = device.getName() + "|" + device.getAddress();
                    if (agoDevices.indexOf(data) == -1) {//防止重复添加
                        agoDevices.add(data);
                    }
                }
                agoadapter.notifyDataSetChanged();
                agolinear.setVisibility(View.VISIBLE);
                agolist.setVisibility(View.VISIBLE);
            } else {
                agolinear.setVisibility(View.GONE);
                agolist.setVisibility(View.GONE);
            }
            bluetooth.startDiscovery();
        }
    }

    protected void Connect(BluetoothDevice device) {//蓝牙连接
        // This is the standard Serial Port Profile UUID. The device must expose an RFCOMM serial
        // service under it, or connect() fails.
        UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        // Any earlier socket is closed before a new one is created, so only one RFCOMM link is
        // held through the static btSocket.
        if (btSocket != null) {
            try {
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

        // On a failed connect the link icon is set to off, the socket is closed and the method
        // returns before any CommThread is created. A failed attempt therefore never starts the
        // transfer thread.
        try {
            btSocket.connect();
        } catch (IOException e) {
            try {
                MainActivity.linkImage.setImageResource(R.drawable.icon_off);
                View toastRoot = getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);
                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
                toast = new Toast(getActivity().getApplicationContext());
                toast.setView(toastRoot);
                TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                tv.setText("连接失败");
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                btSocket.close();
                return;
            } catch (IOException closeException) {

                Log.e(TAG, "", closeException);
                Log.e(TAG, "", e);
            }
        }
        // Do work to manage the connection (in a separate thread，主线程不能用来做数据传输工作)
        if (commThread == null) {               //实例化时开始传输
            commThread = new CommThread(btSocket);
            commThread.start();
        }


    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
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

        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        private final BluetoothSocket mmSocket;

        /**
         * If getting either stream throws, the failing stream and any later one stay null.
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
         * This builds a 13-byte frame. It is made of slave address 0x00, the function code, two
         * address bytes, a register count of 2, a byte count of 4, four data bytes and a two-byte
         * CRC: 7 + 4 + 2 = 13.
         */
        private boolean WriteSetUint32Data1(byte AdressH, byte AdressL, long SetData)     //地址保护不能用功能码0x06,要添加功能码0x42
        {
            byte[] sendbuff = new byte[13];
            boolean result;
            sendbuff[0] = 0x00;
            sendbuff[1] = 0x06;
            sendbuff[2] = AdressH;
            sendbuff[3] = AdressL;
            sendbuff[4] = 0x00;
            sendbuff[5] = 0x02;
            sendbuff[6] = 0x04;
            // These five register addresses are sent with function code 0x42 instead of 0x06. The
            // check must match the one in WriteSetUintData1.
            if (AdressH == 0x01 && AdressL == 0x46 || AdressH == 0x01 && AdressL == 0x47 || AdressH == 0x02 && AdressL == (byte) 0x80 ||
                    AdressH == 0x01 && AdressL == (byte) 0xe3 || AdressH == 0x01 && AdressL == (byte) 0xe4) {
                sendbuff[1] = 0x42;
            }
            sendbuff[7] = Uint32ToBytes(SetData)[0];  //32位的赋值
            sendbuff[8] = Uint32ToBytes(SetData)[1];
            sendbuff[9] = Uint32ToBytes(SetData)[2];
            sendbuff[10] = Uint32ToBytes(SetData)[3];
            // The CRC covers every byte except the last two, which hold the CRC itself.
            long crcData = com.calrolix.app.util.CRC16.calcCrc16(sendbuff, 0, sendbuff.length - 2);
            // The CRC bytes are written in the same order the reply check below compares them.
            sendbuff[11] = UintToBytes(crcData)[1];
            sendbuff[12] = UintToBytes(crcData)[0];
            try {
                mmOutStream.write(sendbuff);
            } catch (IOException e) {
                Log.e(TAG, "", e);
            }
            //读取： 发往Modbus总线上的任何数据必须以含有从机地址值的字符开始16进制
            int count = 0;
            long overTime = 1000; //ms
            long beginTime = System.currentTimeMillis();
            // This loop polls without sleeping until some reply bytes arrive. It gives up and
            // returns false once more than 1000 ms have passed.
            while (count == 0) {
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
            // Only the bytes available at the first non-zero poll are read. Bytes that arrive
            // later are left in the stream for the next call.
            byte[] buff = new byte[count];
            int readCount = 0; // 已经成功读取的字节的个数
            while (readCount < count) {
                try {
                    // read() may return fewer bytes than asked for, so the loop continues until
                    // count bytes are in the buffer.
                    readCount += mmInStream.read(buff, readCount, count - readCount);
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            }

            // The reply is accepted only if the CRC of all but its last two bytes matches those
            // two bytes, taken in the same order used when sending.
            crcData = CRC16.calcCrc16(buff, 0, buff.length - 2);   //CRC校验
            byte crcL = UintToBytes(crcData)[1];
            byte crcH = UintToBytes(crcData)[0];
            if (crcL == buff[buff.length - 2] && crcH == buff[buff.length - 1])
                result = true;
            else
                result = false;
            return result;
        }

        /**
         * This builds a 21-byte frame with function code 0x41, start address 0x03 0xf0, 6
         * registers and a byte count of 0x0c.
         */
        private boolean WriteTestData(long phase, long ivalue, long testff)
        {
            byte[] sendbuff = new byte[21];
            boolean result;
            sendbuff[0] = 0x00;
            sendbuff[1] = 0x41;
            sendbuff[2] = 0x03;
            sendbuff[3] = (byte) 0xf0;
            sendbuff[4] = 0x00;
            sendbuff[5] = 0x06;
            // The 12 data bytes are phase (2), ivalue (4), testff (2), 0x0003 (2) and 0x0004 (2).
            // They fill indexes 7 to 18, and with the 7 header bytes and 2 CRC bytes they make 21.
            sendbuff[6] = 0x0c;

            //数据转换
            sendbuff[7] = UintToBytes(phase)[0];    //相位
            sendbuff[8] = UintToBytes(phase)[1];    //相位
            Log.i("phase", sendbuff[8] + "");

            sendbuff[9] = Uint32ToBytes(ivalue)[0];
            sendbuff[10] = Uint32ToBytes(ivalue)[1];
            sendbuff[11] = Uint32ToBytes(ivalue)[2];
            sendbuff[12] = Uint32ToBytes(ivalue)[3];

            sendbuff[13] = UintToBytes(testff)[0];
            sendbuff[14] = UintToBytes(testff)[1];

            sendbuff[15] = 0x00;
            sendbuff[16] = 0x03;

            sendbuff[17] = 0x00;
            sendbuff[18] = 0x04;

            long crcData = com.calrolix.app.util.CRC16.calcCrc16(sendbuff, 0, sendbuff.length - 2);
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
            while (count == 0) {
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
                    readCount += mmInStream.read(buff, readCount, count - readCount);
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            }

            crcData = CRC16.calcCrc16(buff, 0, buff.length - 2);   //CRC校验
            byte crcL = UintToBytes(crcData)[1];
            byte crcH = UintToBytes(crcData)[0];
            if (crcL == buff[buff.length - 2] && crcH == buff[buff.length - 1])
                result = true;
            else
                result = false;
            return result;
        }

        /**
         * This builds an 8-byte frame for a single 16-bit register: address 0x00, function code,
         * two address bytes, two data bytes and a two-byte CRC.
         */
        private boolean WriteSetUintData1(byte AdressH, byte AdressL, long SetData)     //地址保护不能用功能码0x06,要添加功能码0x42
        {
            byte[] sendbuff = new byte[8];
            boolean result;
            sendbuff[0] = 0x00;
            sendbuff[1] = 0x06;
            sendbuff[2] = AdressH;
            sendbuff[3] = AdressL;
            sendbuff[4] = UintToBytes(SetData)[0];
            sendbuff[5] = UintToBytes(SetData)[1];
            if (AdressH == 0x01 && AdressL == 0x46 || AdressH == 0x01 && AdressL == 0x47 ||  AdressH == 0x02 && AdressL == (byte)0x80 ||
                AdressH == 0x01 && AdressL == (byte)0xe3 || AdressH == 0x01 && AdressL == (byte)0xe4) {
            sendbuff[1] = 0x42;
            }
            long crcData = com.calrolix.app.util.CRC16.calcCrc16(sendbuff, 0, sendbuff.length - 2);
            sendbuff[6] = UintToBytes(crcData)[1];
            sendbuff[7] = UintToBytes(crcData)[0];
            try {
                mmOutStream.write(sendbuff);
            }  catch (IOException e) {
                Log.e(TAG, "", e);
            }
            //读取： 发往Modbus总线上的任何数据必须以含有从机地址值的字符开始16进制
            int count = 0;
            // The reply timeout is 500 ms here, against 1000 ms in the multi-register writes.
            long overTime = 500; //ms
            long beginTime = System.currentTimeMillis();
            while (count == 0) {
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
                    readCount += mmInStream.read(buff, readCount, count - readCount);
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }

            }

            crcData =  CRC16.calcCrc16(buff,0, buff.length - 2);   //CRC校验
           byte crcL = UintToBytes(crcData)[1];
           byte crcH = UintToBytes(crcData)[0];

            // This uses the same CRC order check as the other writes. A true result means the
            // reply frame is intact, not that the value was accepted.
            if( crcL==buff[buff.length - 2] && crcH==buff[buff.length - 1])
                result = true;
            else
                result = false;
            return result;}
    }

}
