/*
 * Shows the active alarm causes of a breaker as reason rows. onCreate sends a request broadcast
 * and registers a receiver. Each reply carries two bit masks, Warn1 and Warn2, and for each mask
 * the receiver adds at most one row, named after the lowest listed bit that is set. The Warn1 row
 * comes first and the Warn2 row follows it, and the receiver is unregistered in onDestroy.
 */
package com.calrolix.app.cskg.state_data;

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
import com.calrolix.app.fragment.LinkFragment;
import com.calrolix.app.entity.Information;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description ——报警状态——
 */
public class AStatus extends Activity {
    /**
     * Starts empty, and rows exist only for alarms found in a reply.
     */
    private List<Information> informationList;
    InformationAdapter adapter;
    private ListView listView = null;//列表控件
    Button return_btn;//返回上一级
    TextView title_set;
    /**
     * The request action is sent once on creation, and the reply arrives on
     * LinkFragment.AS_action.
     */
    public static final String req_as_action = "cskg.broadcast.req_as_action";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_layout);
        // initNames must run first because it creates informationList and finds return_btn.
        initNames();//初始化参数名称
        //初始化listview的adapter
        adapter = new InformationAdapter(AStatus.this,
                R.layout.read_listview_item, informationList);
        listView = (ListView) findViewById(R.id.common_listView);
        listView.setAdapter(adapter);//装载数据

        Intent intent = new Intent(req_as_action);
        sendBroadcast(intent, LinkFragment.Broadcast_permission);
        IntentFilter filter = new IntentFilter(LinkFragment.AS_action);
        // Registered with the broadcast permission, so only senders holding it can deliver; it is
        // unregistered in onDestroy.
        registerReceiver(broadcastReceiver, filter, LinkFragment.Broadcast_permission, null);
        //返回时Activity的变化
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AStatus.this.finish();
            }
        });
    }

    //创建广播接收者，接收报警状态数据
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks run from the lowest bit upward and stop at the first match, so only one Warn1
            // cause is shown; e.g. a mask of 6 (bits 2 and 4) shows only 长延时报警, and a mask of 0
            // adds no row.
            long Temp = intent.getExtras().getLong("Warn1");
            // 报警信息1
            if ((Temp & 1) == 1)
                informationList.add(0, new Information("报警原因", "过载预报警"));
            else if ((Temp & 2) == 2)
                informationList.add(0, new Information("报警原因", "长延时报警"));
            else if ((Temp & 4) == 4)
                informationList.add(0, new Information("报警原因", "短路短延时报警"));
            else if ((Temp & 16) == 16)
                informationList.add(0, new Information("报警原因", "接地报警"));
            else if ((Temp & 32) == 32)
                informationList.add(0, new Information("报警原因", "电流不平衡报警"));
            else if ((Temp & 64) == 64)
                informationList.add(0, new Information("报警原因", "断相动作报警"));
            else if ((Temp & 128) == 128)
                informationList.add(0, new Information("报警原因", "电流卸载1报警"));
            else if ((Temp & 256) == 256)
                informationList.add(0, new Information("报警原因", "电流卸载2报警"));
            else if ((Temp & 512) == 512)
                informationList.add(0, new Information("报警原因", "内部附件故障报警"));
            else if ((Temp & 1024) == 1024)
                informationList.add(0, new Information("报警原因", "控制器内部报警"));
            else if ((Temp & 2048) == 2048)
                informationList.add(0, new Information("报警原因", "控制器超温报警"));
            // 报警信息2
            Temp = intent.getExtras().getLong("Warn2");
            // 报警信息1为空时列表中还没有第一项
            int second = informationList.isEmpty() ? 0 : 1;
            // Rows are inserted rather than replaced, so a later reply places its rows ahead of
            // earlier ones; e.g. Warn1 0 with Warn2 16 gives a single row 低电压动作报警 at index 0.
            if ((Temp & 1) == 1)
                informationList.add(second, new Information("报警原因", "A相最大需用电流动作报警"));
            else if ((Temp & 2) == 2)
                informationList.add(second, new Information("报警原因", "B相最大需用电流动作报警"));
            else if ((Temp & 4) == 4)
                informationList.add(second, new Information("报警原因", "C相最大需用电流动作报警"));
            else if ((Temp & 8) == 8)
                informationList.add(second, new Information("报警原因", "N相最大需用电流动作报警"));
            else if ((Temp & 16) == 16)
                informationList.add(second, new Information("报警原因", "低电压动作报警"));
            else if ((Temp & 32) == 32)
                informationList.add(second, new Information("报警原因", "过电压动作报警"));
            else if ((Temp & 64) == 64)
                informationList.add(second, new Information("报警原因", "电压不平衡动作报警"));
            else if ((Temp & 128) == 128)
                informationList.add(second, new Information("报警原因", "相序保护动作报警"));
            else if ((Temp & 256) == 256)
                informationList.add(second, new Information("报警原因", "欠频保护报警"));
            else if ((Temp & 512) == 512)
                informationList.add(second, new Information("报警原因", "过频保护报警"));
            else if ((Temp & 1024) == 1024)
                informationList.add(second, new Information("报警原因", "逆功率动作报警"));

            // Refreshes the list even when neither mask added a row.
            adapter.notifyDataSetChanged();//listview数据改变
        }
    };

    /**
     * @MethodsName 名称
     */
    private void initNames() {
        informationList = new ArrayList<Information>();
        return_btn = (Button) this.findViewById(R.id.header_left_btn);
        title_set = (TextView) this.findViewById(R.id.common_title);
        title_set.setText("报警状态");
    }

    //Activity销毁时执行解除注册广播
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(broadcastReceiver);
    }
}
