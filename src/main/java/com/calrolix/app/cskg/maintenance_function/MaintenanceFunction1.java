/*
 * Offers breaker maintenance actions chosen by the controller type in
 * LinkFragment.breaker.infoData.ControlType. data() decides which rows appear, and tapping a row
 * sends a package-scoped, permission-protected broadcast for fault clearance or light clearing.
 * This screen does not talk to the device itself and waits for no reply; another registered
 * receiver must act on the broadcast. initNames and data both run before the adapter is attached.
 */
package com.calrolix.app.cskg.maintenance_function;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Information;
import com.calrolix.app.fragment.LinkFragment;

import java.util.ArrayList;
import java.util.List;

/*
    维护功能-->故障清除、清灯
 */

public class MaintenanceFunction1 extends Activity {
    /**
     * Action string sent for the fault-clearance command; receivers filter on it.
     */
    public static final String fault_clearance = "cskg.broadcast.fault_clearance_action";
    /**
     * Action string sent for the clear-light command.
     */
    public static final String clearlight = "cskg.broadcast.clearlight_action";
    InformationAdapter adapter;
    Button return_btn;
    TextView title_set;
    private List<Information> informationList = new ArrayList<>();
    private ListView listView = null;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_layout);
        initNames();
        // Fills the list before the adapter is created, so the rows show without a later notify
        // call.
        data();
        adapter = new InformationAdapter(MaintenanceFunction1.this, R.layout.read_listview_item, informationList);
        listView = (ListView) findViewById(R.id.common_listView);
        listView.setAdapter(adapter);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回按钮，用于返回上个界面。
                MaintenanceFunction1.this.finish();
            }
        });
        //根据不同的按钮执行不同的功能
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 exists only when data() added two rows. With one row only case 0 can
                // occur, and with an empty list no click happens at all.
                switch (position) {
                    case 0://故障清除
                        onClearClick();
                        break;
                    case 1://清灯
                        onClearLightClick();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /*
     * 根据不同的脱扣器类型，显示不同的动作
     */
    private void data() {
        // ControlType is turned into text and compared against fixed codes. For example, 1136
        // matches the first group and gets both rows, and 236 matches the second group and gets
        // only fault clearance. A value in neither group, such as 38, leaves the list empty.
        String controltype = String.valueOf(LinkFragment.breaker.infoData.ControlType);
        if (controltype.equals("1035") || controltype.equals("1036") || controltype.equals("1037") || controltype.equals("1135") || controltype.equals("1136") || controltype.equals("1137")
                || controltype.equals("1235") || controltype.equals("1236") || controltype.equals("1237") || controltype.equals("1335") || controltype.equals("1336") || controltype.equals("1337")
                || controltype.equals("1435") || controltype.equals("1436") || controltype.equals("1437")) {
            // The list is empty here, so indices 0 and 1 simply append in order, which puts fault
            // clearance at position 0 as the click switch expects.
            informationList.add(0, new Information("故障清除", ""));
            informationList.add(1, new Information("清灯", ""));
        } else if (controltype.equals("35") || controltype.equals("36") || controltype.equals("37") || controltype.equals("135") || controltype.equals("136") || controltype.equals("137") ||
                controltype.equals("235") || controltype.equals("236") || controltype.equals("237") || controltype.equals("335") || controltype.equals("336") || controltype.equals("337") ||
                controltype.equals("435") || controltype.equals("436") || controltype.equals("437") || controltype.equals("535") || controltype.equals("536") || controltype.equals("537") || controltype.equals("635")) {
            informationList.add(0, new Information("故障清除", ""));
        }
    }

    /**
     * Needs the content view set first, because it looks up the header button and title.
     */
    private void initNames() {
        return_btn = (Button) findViewById(R.id.header_left_btn);
        title_set = (TextView) findViewById(R.id.common_title);
        title_set.setText("维护功能");
    }

    //故障清除
    public void onClearClick() {
        // Delivered only to receivers in this package that hold LinkFragment.Broadcast_permission.
        Intent intent_fault_clearance = new Intent(fault_clearance);
        intent_fault_clearance.setPackage(getPackageName());
        sendBroadcast(intent_fault_clearance, LinkFragment.Broadcast_permission);
    }

    //清灯
    public void onClearLightClick() {
        // Same delivery limits as the fault-clearance broadcast; only the action string differs.
        Intent intent_clearlight = new Intent(clearlight);
        intent_clearlight.setPackage(getPackageName());
        sendBroadcast(intent_clearlight, LinkFragment.Broadcast_permission);
    }

    @Override
    protected void onDestroy() {
        // This screen registers no receiver, so nothing extra needs releasing here.
        super.onDestroy();
    }
}
