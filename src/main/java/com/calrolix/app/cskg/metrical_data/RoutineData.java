/*
 * Shows live measurement values in a list that stays hidden until the first complete update
 * arrives. onCreate builds 26 placeholder rows, sends a request broadcast and registers a receiver
 * for LinkFragment.Routine_action; both broadcasts are limited by
 * LinkFragment.Broadcast_permission. Each received broadcast rewrites every row by fixed index
 * from named extras, then refreshes the adapter and shows the list. The receiver is unregistered
 * in onDestroy, and the back button clears LinkFragment.routineDataReadFlag before finishing.
 */
package com.calrolix.app.cskg.metrical_data;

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

public class RoutineData extends Activity {
    Button return_btn;
    TextView title_set;
    InformationAdapter adapter;      //适配器
    /**
     * Row order here is fixed: onReceive writes rows by index 0 to 25, so it must match the order
     * rows are added in initNames.
     */
    List<Information> informationList;
    private ListView listView = null;
    /*接收当地液晶面板数据*/
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no extras is ignored, and the rows keep their previous values.
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            try {
                // For rows built by string concatenation, a missing key does not throw; only the
                // parse calls further down can end the update early.
                String value = extras.getString("Ia");

                /**保存到链表中*/
                informationList.set(0, new Information("A相电流Ia", value + "安"));
                value = extras.getString("Ib");
                informationList.set(1, new Information("B相电流Ib", value + "安"));
                value = extras.getString("Ic");
                informationList.set(2, new Information("C相电流Ic", value + "安"));
                value = extras.getString("In");
                informationList.set(3, new Information("中性线电流In", value + "安"));
                value = extras.getString("Ig");
                informationList.set(4, new Information("接地电流Ig", value + "安"));
                value = extras.getString("IL");
                informationList.set(5, new Information("剩余电流IΔn", value + "安"));
                value = extras.getString("Vab");
                informationList.set(6, new Information("线电压Vab", value + "伏"));
                value = extras.getString("Vbc");
                informationList.set(7, new Information("线电压Vbc", value + "伏"));
                value = extras.getString("Vca");
                informationList.set(8, new Information("线电压Vca", value + "伏"));
                value = extras.getString("Ua");
                informationList.set(9, new Information("相电压Ua", value + "伏"));
                value = extras.getString("Ub");
                informationList.set(10, new Information("相电压Ub", value + "伏"));
                value = extras.getString("Uc");
                informationList.set(11, new Information("相电压Uc", value + "伏"));
                value = extras.getString("Unb");
                informationList.set(12, new Information("电压不平衡度", value + "%"));
                value = extras.getString("P");
                informationList.set(13, new Information("总有功功率", value + "千伏安"));
                value = extras.getString("Q");
                informationList.set(14, new Information("总无功功率", value + "千伏安"));
                value = extras.getString("S");
                informationList.set(15, new Information("总视在功率", value + "千伏安"));
                value = extras.getString("PF");
                // Rounds the power factor to two decimals: "0.876" becomes Math.round(87.6) = 88,
                // then 88 / 100f = 0.88.
                informationList.set(16, new Information("总功率因数", "" + Math.round(Float.parseFloat(value) * 100) / 100f));
                value = extras.getString("f");
                informationList.set(17, new Information("频率", value + "赫兹"));
                value = extras.getString("EP");
                informationList.set(18, new Information("总有功电量", value + "千伏安时"));
                value = extras.getString("EQ");
                informationList.set(19, new Information("总无功电量", value + "千伏安时"));
                value = extras.getString("ES");
                informationList.set(20, new Information("总视在电量", value + "千伏安时"));
                value = extras.getString("SysTerVol");
                // The raw value is in tenths, so "2205" is shown as 220.5 followed by the volt
                // unit.
                informationList.set(21, new Information("系统侧电压Us", Long.parseLong(value) / 10f + "伏"));
                value = extras.getString("DynTerVol");
                informationList.set(22, new Information("发电机侧电压Ug", Long.parseLong(value) / 10f + "伏"));
                value = extras.getString("SysRolFre");
                // Frequencies arrive in hundredths, so "5000" is shown as 50.0 followed by the
                // hertz unit.
                informationList.set(23, new Information("系统侧频率fs", Long.parseLong(value) / 100f + "赫兹"));
                value = extras.getString("DynRolFre");
                informationList.set(24, new Information("发电机侧频率fg", Long.parseLong(value) / 100f + "赫兹"));
                value = extras.getString("PhaAngDif");
                informationList.set(25, new Information("相角差φ", Long.parseLong(value) / 10f + "度"));
            } catch (NumberFormatException | NullPointerException e) {
                return;
            }

            // Reached only when all 26 rows were written, so the list appears for the first time
            // with a complete set of values.
            adapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_layout);
        initNames();
        adapter = new InformationAdapter(this,
                R.layout.read_listview_item, informationList);
        listView = findViewById(R.id.common_listView);
        listView.setAdapter(adapter);
        // Hidden until the first full update, so the empty placeholder values are never shown.
        listView.setVisibility(View.GONE);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before finishing so other code reading this flag sees that the screen is
                // no longer open.
                LinkFragment.routineDataReadFlag = false;
                finish();
            }
        });
        /*当地请求*/
        Intent intent = new Intent(req_routinedata_action);
        sendBroadcast(intent, LinkFragment.Broadcast_permission);
        /**接收常规数据广播事件*/
        IntentFilter filter = new IntentFilter(LinkFragment.Routine_action);
        // Accepts updates only from senders holding the same permission, and only while this
        // activity is alive, since onDestroy unregisters it.
        registerReceiver(broadcastReceiver, filter, LinkFragment.Broadcast_permission, null);

    }

    /**
     * Creates a new list on each call and adds one placeholder row per measurement, with an empty
     * value, in the index order onReceive relies on.
     */
    private void initNames() {
        return_btn = (Button) findViewById(R.id.header_left_btn);
        title_set = (TextView) findViewById(R.id.common_title);
        informationList= new ArrayList<Information>();
        title_set.setText("常规数据");

        /*平台显示所有测量数据*/
        Information ia = new Information("A相电流Ia", "");
        informationList.add(ia);
        Information ib = new Information("B相电流Ib", "");
        informationList.add(ib);
        Information ic = new Information("C相电流Ic", "");
        informationList.add(ic);
        Information in = new Information("中性线电流In", "");
        informationList.add(in);
        Information ig = new Information("接地电流Ig", "");
        informationList.add(ig);
        Information iL = new Information("剩余电流IΔn", "");
        informationList.add(iL);
        Information vab = new Information("线电压Vab", "");
        informationList.add(vab);
        Information vbc = new Information("线电压Vbc", "");
        informationList.add(vbc);
        Information vca = new Information("线电压Vca", "");
        informationList.add(vca);
        Information ua = new Information("相电压Ua", "");
        informationList.add(ua);
        Information ub = new Information("相电压Ub", "");
        informationList.add(ub);
        Information uc = new Information("相电压Uc", "");
        informationList.add(uc);
        Information unb = new Information("电压不平衡度", "");
        informationList.add(unb);
        // Rows 13 to 20 are power, power factor, frequency and energy totals.
        Information p = new Information("总有功功率", "");
        informationList.add(p);
        Information q = new Information("总无功功率", "");
        informationList.add(q);
        Information s = new Information("总视在功率", "");
        informationList.add(s);
        Information pf = new Information("总功率因数", "");
        informationList.add(pf);
        Information freq = new Information("频率", "");
        informationList.add(freq);
        Information ep = new Information("总有功电量", "");
        informationList.add(ep);
        Information eq = new Information("总无功电量", "");
        informationList.add(eq);
        Information es = new Information("总视在电量", "");
        informationList.add(es);
        // Rows 21 to 25 are the system side and generator side voltage and frequency, and the
        // phase angle difference.
        Information us = new Information("系统侧电压Us", "");
        informationList.add(us);
        Information ug = new Information("发电机侧电压Ug", "");
        informationList.add(ug);
        Information fs = new Information("系统侧频率fs", "");
        informationList.add(fs);
        Information fg = new Information("发电机侧频率fg", "");
        informationList.add(fg);
        Information delta = new Information("相角差φ", "");
        informationList.add(delta);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so no updates arrive after the activity is
        // gone.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
    /**
     * Action of the request broadcast that onCreate sends to ask for routine data.
     */
    public static final  String  req_routinedata_action = "cskg.broadcast.req_routinedata_action";
}
