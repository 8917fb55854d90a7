/*
 * Shows the details of one alarm record, which it requests and then receives by broadcast.
 * onCreate builds a two-row list with empty placeholder rows and keeps it hidden. It then sends a
 * request broadcast limited to this package and registers a receiver for the
 * LinkFragment.WarnRecord_action reply. The receiver writes the alarm name into row 0 and a
 * composed timestamp into row 1, then shows the list. The back button clears
 * LinkFragment.warnRecordDataReadFlag before closing, and the receiver is unregistered in
 * onDestroy.
 */
package com.calrolix.app.cskg.history;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Information;
import com.calrolix.app.fragment.LinkFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警记录详情界面
 */
public class WarnRecord1 extends Activity {
    /**
     * Action string of the request broadcast sent from onCreate to ask for the record data.
     */
    public static final String req_wr1_action = "cskg.broadcast.req_wr1_action";
    InformationAdapter adapter;
    Button return_btn;
    TextView title_set;
    /**
     * Holds exactly two rows: index 0 is the alarm code and index 1 is the event time. The
     * receiver overwrites them with set(0) and set(1), so the list must already contain both
     * placeholders.
     */
    private List<Information> informationList;
    private ListView listView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_layout);

        initNames();

        // The adapter keeps this same list object, so set() calls on it followed by
        // notifyDataSetChanged refresh the view without building a new adapter.
        adapter = new InformationAdapter(WarnRecord1.this, R.layout.read_listview_item, informationList);
        listView = (ListView) findViewById(R.id.common_listView);
        listView.setAdapter(adapter);
        // Stays hidden until the first reply arrives, so the two empty placeholder rows are never
        // shown.
        listView.setVisibility(View.GONE);

        // Besides closing the screen, the back button resets the shared LinkFragment flag.
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回按钮，用于返回上个界面。
                LinkFragment.warnRecordDataReadFlag = false;
                WarnRecord1.this.finish();
            }
        });
        //读取数据
        Intent intent_req_wr1_action = new Intent(req_wr1_action);
        // setPackage restricts delivery to receivers inside this app. The permission argument also
        // requires each receiver to hold LinkFragment.Broadcast_permission.
        intent_req_wr1_action.setPackage(getPackageName());
        sendBroadcast(intent_req_wr1_action, LinkFragment.Broadcast_permission);
        //注册广播，接收保护事件信息
        IntentFilter intentFilter = new IntentFilter(LinkFragment.WarnRecord_action);
        // Only senders holding the same permission can reach this receiver. With a null handler,
        // onReceive runs on the main thread, so it may touch the list and view directly.
        registerReceiver(broadcastReceiver, intentFilter, LinkFragment.Broadcast_permission, null);
    }

    /**
     * Must run after setContentView because it looks up views. It must also run before the adapter
     * is created, since it creates the list the adapter wraps.
     */
    private void initNames() {
        informationList = new ArrayList<>();
        return_btn = (Button) findViewById(R.id.header_left_btn);
        title_set = (TextView) findViewById(R.id.common_title);
        informationList.add(new Information("", ""));
        informationList.add(new Information("", ""));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; without it the receiver would outlive
        // the activity.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    //接收广播，显示WR1内容
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Codes arrive as strings and are compared as text. For example, "2" sets row 0 to
            // 长延时报警 and "24" sets it to 漏电报警. Any value with no matching branch leaves row 0 as it
            // was, either the empty placeholder or the previous alarm.
            String WarnRecID = intent.getExtras().getString("WarnRecID");
            if (WarnRecID.equals("0"))
                informationList.set(0, new Information("报警代号", "无事件"));
            else if (WarnRecID.equals("1"))
                informationList.set(0, new Information("报警代号", "过载预报警"));
            else if (WarnRecID.equals("2"))
                informationList.set(0, new Information("报警代号", "长延时报警"));
            else if (WarnRecID.equals("3"))
                informationList.set(0, new Information("报警代号", "短路短延时报警"));
            else if (WarnRecID.equals("5"))
                informationList.set(0, new Information("报警代号", "接地/漏电报警"));
            else if (WarnRecID.equals("6"))
                informationList.set(0, new Information("报警代号", "电流不平衡报警"));
            else if (WarnRecID.equals("7"))
                informationList.set(0, new Information("报警代号", "断相动作报警"));
            else if (WarnRecID.equals("8"))
                informationList.set(0, new Information("报警代号", "电流卸载1报警"));
            else if (WarnRecID.equals("9"))
                informationList.set(0, new Information("报警代号", "电流卸载2报警"));
            else if (WarnRecID.equals("10"))
                informationList.set(0, new Information("报警代号", "内部附件故障报警"));
            else if (WarnRecID.equals("11"))
                informationList.set(0, new Information("报警代号", "控制器内部报警"));
            else if (WarnRecID.equals("12"))
                informationList.set(0, new Information("报警代号", "控制器超温报警"));
            else if (WarnRecID.equals("13"))
                informationList.set(0, new Information("报警代号", "A相最大需用电流动作报警"));
            else if (WarnRecID.equals("14"))
                informationList.set(0, new Information("报警代号", "B相最大需用电流动作报警"));
            else if (WarnRecID.equals("15"))
                informationList.set(0, new Information("报警代号", "C相最大需用电流动作报警"));
            else if (WarnRecID.equals("16"))
                informationList.set(0, new Information("报警代号", "N相最大需用电流动作报警"));
            else if (WarnRecID.equals("17"))
                informationList.set(0, new Information("报警代号", "低电压动作报警"));
            else if (WarnRecID.equals("18"))
                informationList.set(0, new Information("报警代号", "过电压动作报警"));
            else if (WarnRecID.equals("19"))
                informationList.set(0, new Information("报警代号", "电压不平衡动作报警"));
            else if (WarnRecID.equals("20"))
                informationList.set(0, new Information("报警代号", "相序保护动作报警"));
            else if (WarnRecID.equals("21"))
                informationList.set(0, new Information("报警代号", "欠频保护报警"));
            else if (WarnRecID.equals("22"))
                informationList.set(0, new Information("报警代号", "过频保护报警"));
            else if (WarnRecID.equals("23"))
                informationList.set(0, new Information("报警代号", "逆功率动作报警"));
            else if (WarnRecID.equals("24"))
                informationList.set(0, new Information("报警代号", "漏电报警"));
            // The six time parts are read as strings and joined exactly as sent, with no padding.
            // A month of "3" therefore appears as 3月, not 03月.
            String WarnRecYea = intent.getExtras().getString("WarnRecYea");
            String WarnRecMon = intent.getExtras().getString("WarnRecMon");
            String WarnRecDay = intent.getExtras().getString("WarnRecDay");
            String WarnRecHou = intent.getExtras().getString("WarnRecHou");
            String WarnRecMin = intent.getExtras().getString("WarnRecMin");
            String WarnRecSec = intent.getExtras().getString("WarnRecSec");
            informationList.set(1, new Information("保护事件发生时间", WarnRecYea + "年" + WarnRecMon + "月" + WarnRecDay + "日" + WarnRecHou + "时" + WarnRecMin + "分" + WarnRecSec + "秒"));
            // Called once after both rows are replaced, so the list redraws a single time, and
            // only then is it made visible.
            adapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
        }
    };
}
