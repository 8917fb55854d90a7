package com.calrolix.app.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.app.adapter.AgoblueToothAdapter;
import com.calrolix.app.adapter.CanblueToothAdapter;
import com.calrolix.app.cskg.MainActivity;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.util.CenterDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This fragment holds the Bluetooth connection state and a set of public static flags and
 * broadcast action names shared with the rest of the app. It also receives item clicks from
 * CenterDialog.
 */
public class LinkFragment extends Fragment implements CenterDialog.OnCenterItemClickListener {

    // 按键
    private TextView scan;
    private ImageView imgsearch;
    //自定义对话框
    private CenterDialog centerDialog;

    /**
     * A single Toast field allows one toast to be reused or cancelled instead of stacking new
     * ones.
     */
    private Toast toast;

    /**
     * This code is passed with the permission request and checked again in the result callback. It
     * must stay distinct from any other request code this fragment uses.
     */
    private static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;

    // SPP服务UUID号
    static final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";

    // 设备
    private BluetoothDevice device;

    /**
     * This socket is static, so it is shared by every instance of this fragment and lives as long
     * as the process. A new fragment instance does not reset it.
     */
    public static BluetoothSocket btSocket;

    //通信线程
    public static CommThread commThread = null;

    //正确返回符号
    private Boolean returnValue = false;
    private Boolean isEnable = false;

    /**
     * The tag is taken from MainActivity, so log lines from this fragment appear under
     * MainActivity's name.
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    //广播发送
    //读取谐波或直流量参数
    public static final String Harm_action = "fxjw.broadcast.harm_action";
    /**
     * Each action string here must match the one used when a receiver is registered, character for
     * character. Some use the "fxjw." prefix and some use "cskg.", so copy the value rather than
     * rebuilding it.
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
    public static final String Pro_info_action = "cskg.broadcast.info_action";
    public static final String SetUP_info_action = "cskg.broadcast.setup_action";
    public static final String Internal_info_action = "cskg.broadcast.internal_action";
    public static final String Work_action = "cskg.broadcast.work_action";
    public static final String IAS_action = "cskg.broadcast.iastate_action";
    public static final String AS_action = "cskg.broadcast.astatus_action";
    public static final String Fundamental_action = "cskg.broadcast.fundamental_action";

    /**
     * This field is final and has no initializer, so each instance must assign it exactly once
     * while it is being constructed.
     */
    public final int MaxCount;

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
    /**
     * These actions belong to the regular-protection parameter groups. Each group is paired with a
     * read flag and, for most groups, a write flag below.
     */
    public static final String Conventional_action = "cskg.broadcast.conventional_action";
    public static final String CurrentDP_action = "cskg.broadcast.currentdp_action";
    public static final String CurrentIP_action = "cskg.broadcast.currentip_action";
    public static final String Phase_action = "cskg.broadcast.currentip_action";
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
     * The write flag for this group is static like its read flag, so every holder of the class
     * sees the same value.
     */
    public static boolean uvpDataWriteFlag = false;
    //读取OVP
    public static boolean ovpDataReadFlag = false;
    public static boolean ovpDataWriteFlag = false;
    //读取电压保护
    public static boolean voltageipDataReadFlag = false;
    public static boolean voltageipDataWriteFlag = false;
    //读取RP
    public static boolean rpDataReadFlag = false;
    public static boolean rpDataWriteFlag = false;
    //读取OF
    public static boolean ofDataReadFlag = false;
    public static boolean ofDataWriteFlag = false;
    //读取UF
    public static boolean ufDataReadFlag = false;
    public static boolean ufDataWriteFlag = false;
    //读取相位保护
    public static boolean phaseopDataReadFlag = false;
    public static boolean phaseopDataWriteFlag = false;
    //读取方向比较保护
    public static boolean directionalpDataReadFlag = false;
    public static boolean directionalpDataWriteFlag = false;
    //读取其他保护
    public static boolean otherprotectiveDataReadFlag = false;
    public static boolean otherprotectiveDataWriteFlag = false;

    //读取历史记录
    public static final String HistoryRecord_action = "cskg.broadcast.historyrecord_action";
    /**
     * This is the read flag for the history-record group. It is static and shared process-wide, so
     * setting it from one screen is visible to every other user of the class.
     */
    public static boolean historyRecordDataReadFlag = false;
    //读取当前电流
    public static final String CurrentHistory_action = "cskg.broadcast.currentHistory_action";
    public static boolean currentHistoryDataReadFlag = false;
    //读取电流不平衡
    public static final String BrauchCurHis_action = "cskg.broadcast.brauchCurHis_action";
    public static boolean brauchCurHisDataReadFlag = false;
    //读取电压
    public static final String VoltageHis_action = "cskg.broadcast.voltageHis_action";
    public static boolean voltageHisDataReadFlag = false;
    //读取合闸线圈励磁回路
    public static final String RstFreHis_action = "cskg.broadcast.rstFreHis_action";
    public static boolean rstFreHisDataReadFlag = false;
    //读取保护事件
    public static final String ProtectEvent_action = "cskg.broadcast.protectEvent_action";
    public static boolean protectEventDataReadFlag = false;
    //判断是否读取保护事件
    public static boolean protectEvent1DataReadFlag = false;
    //保护事件清零
    public static boolean errRecCountWriteDataReadFlag = false;
    //读取报警记录
    public static final String WarnRecord_action = "cskg.broadcast.warnRecord_action";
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
     * This group has both a read flag and a write flag, plus two output-control write flags.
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
     * Each of the six external-output write flags is a separate static boolean, so several can be
     * true at once.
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

    /**
     * These are the containers and lists for the two device lists shown on this screen. Each list
     * is backed by its own adapter.
     */
    private LinearLayout canlinear;
    private LinearLayout agolinear;
    private ListView canlist;
    private ListView agolist;
    /**
     * This adapter's rows come from lstDevices.
     */
    private CanblueToothAdapter canAdapter;

    /**
     * This adapter's rows come from agoDevices.
     */
    private AgoblueToothAdapter agoadapter;

    private BluetoothAdapter bluetooth;

    /**
     * This set holds BluetoothDevice objects, while the two lists below hold plain strings. Each
     * must be kept in step with the list it fills.
     */
    private Set<BluetoothDevice> agobluetoothDevices;

    private ImageView imageView;

    /**
     * Both lists start empty rather than null, so the adapters can be built before any device is
     * found.
     */
    private List<String> lstDevices = new ArrayList<>();
    private List<String> agoDevices = new ArrayList<>();

    //断路器实例
    public static Breaker breaker = new Breaker();
    //断路器中设备使用到的临时实例
    public Breaker tempbreaker;
    //结束程序的线程标志
    public static boolean stopThread = false;
    //公用数组域的位置数
    public static int Pos = 0;
    //公用写入值
    public static long SetData = 0;

    /**
     * This receiver is held in a field so the same instance can be unregistered later.
     * Unregistering a different instance would leave this one registered.
     */
    private BroadcastReceiver searchDevices;

    // 自定义broadcast，连接蓝牙产品后才执行动作
    BroadcastReceiver broadcastReceiver;

}
