/*
 * Shows the state of four internal coils of a breaker, each decoded from one bit of the Adapt
 * mask. onCreate sends a request broadcast and registers a receiver. Each reply inserts four rows,
 * one per coil, marking a coil 断线故障 when its bit is set and 正常 otherwise. The receiver is
 * unregistered in onDestroy.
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
 * @Description ——内部附件状态——
 */
public class IAState extends Activity {
    /**
     * Filled only by the receiver and empty until the first reply arrives.
     */
    private List<Information> informationList;
    InformationAdapter adapter;
    private ListView listView = null;//列表控件
    Button return_btn;//返回上一级
    TextView title_set;
    public static final String req_iastate_action = "cskg.broadcast.req_iastate_action";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_layout);
        // Runs before the adapter is built, because it creates informationList and finds
        // return_btn.
        initNames();//初始化参数名称
        //初始化listview的adapter
        adapter = new InformationAdapter(IAState.this, R.layout.read_listview_item, informationList);
        listView = (ListView) findViewById(R.id.common_listView);
        listView.setAdapter(adapter);//装载数据

        Intent intent = new Intent(req_iastate_action);
        sendBroadcast(intent, LinkFragment.Broadcast_permission);
        IntentFilter filter = new IntentFilter(LinkFragment.IAS_action);
        // Only senders holding the broadcast permission reach the receiver, and replies come on
        // LinkFragment.IAS_action.
        registerReceiver(broadcastReceiver, filter, LinkFragment.Broadcast_permission, null);
        // 返回时Activity的变化，即返回上一级Activity
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IAState.this.finish();
            }
        });
    }

    // 名称
    private void initNames() {
        return_btn = (Button) this.findViewById(R.id.header_left_btn);
        title_set = (TextView) this.findViewById(R.id.common_title);
        informationList = new ArrayList<Information>();
        title_set.setText("内部附件状态");
    }

    // 创建广播接收者，接收内部附件状态数据
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getLong returns a primitive, which is boxed into Long here and unboxed again for
            // each mask test.
            Long Temp = intent.getExtras().getLong("Adapt");
            // 每一位对应一个线圈，置位表示断线故障
            if ((Temp & 1) == 1)
                informationList.add(0, new Information("电机线圈状态", "断线故障"));
            else if ((Temp & 1) == 0)
                informationList.add(0, new Information("电机线圈状态", "正常"));
            // Every bit test has two branches that cover both outcomes, so rows 0 to 3 are always
            // added in order and index 1 is valid once index 0 exists; e.g. Adapt 5 marks the
            // motor and closing coils 断线故障 and the other two 正常.
            if ((Temp & 2) == 2)
                informationList.add(1, new Information("欠压线圈状态", "断线故障"));
            else if ((Temp & 2) == 0)
                informationList.add(1, new Information("欠压线圈状态", "正常"));
            if ((Temp & 4) == 4)
                informationList.add(2, new Information("合闸线圈状态", "断线故障"));
            else if ((Temp & 4) == 0)
                informationList.add(2, new Information("合闸线圈状态", "正常"));
            if ((Temp & 8) == 8)
                informationList.add(3, new Information("分闸线圈状态", "断线故障"));
            else if ((Temp & 8) == 0)
                informationList.add(3, new Information("分闸线圈状态", "正常"));

            // A second reply inserts four more rows ahead of the first four instead of replacing
            // them.
            adapter.notifyDataSetChanged();//listview数据改变
        }
    };

    //Activity销毁时执行解除注册广播
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(broadcastReceiver);
    }
}
