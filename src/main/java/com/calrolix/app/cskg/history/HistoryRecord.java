/*
 * Shows two stored counters from the breaker: the contact wear equivalent and the number of
 * operations under load. onCreate builds a two-row placeholder list, keeps it hidden, broadcasts
 * req_historyRecord_action and registers a receiver for LinkFragment.HistoryRecord_action. When
 * the reply arrives, the receiver fills the rows from its extras, refreshes the adapter and shows
 * the list. Broadcasts in both directions use LinkFragment.Broadcast_permission, and the receiver
 * is unregistered in onDestroy.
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
import android.widget.Toast;

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.entity.Information;
import com.calrolix.app.fragment.LinkFragment;

import java.util.ArrayList;
import java.util.List;

//历史记录参数
public class HistoryRecord extends Activity {

    InformationAdapter adapter;
    private List<Information> informationList;  //列表内容
    Button return_btn;
    TextView title_set;
    private ListView listView = null;
    int SelectIndex = 0;  //判断点击的是哪一个列表子项
    public Breaker tempbreaker = new Breaker();
    public static final String req_historyRecord_action = "cskg.broadcast.req_historyRecord_action";
    private TextView tv;
    private Toast toast;
    private View toastRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.common_listview_layout);

        initNames();

        adapter = new InformationAdapter(this, R.layout.read_listview_item, informationList);

        listView = (ListView) findViewById(R.id.common_listView);
        listView.setAdapter(adapter);
        // The list stays hidden until the reply broadcast arrives, so the placeholder rows with
        // empty values are not shown before onReceive runs.
        listView.setVisibility(View.GONE);

        Intent intent = new Intent(req_historyRecord_action);
        sendBroadcast(intent, LinkFragment.Broadcast_permission);  //发送请求历史参数广播

        IntentFilter intentFilter = new IntentFilter(LinkFragment.HistoryRecord_action);
        registerReceiver(broadcastReceiver, intentFilter, LinkFragment.Broadcast_permission, null);

        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initNames() {
        return_btn = 	(Button) this.findViewById(R.id.header_left_btn);
        title_set = 	(TextView) this.findViewById(R.id.common_title);

        title_set.setText("历史记录参数");

        // The list is created here, so initNames must run before the adapter is built over
        // informationList. Both rows exist up front so the receiver can replace them by index with
        // set.
        informationList = new ArrayList<Information>();

        informationList.add(0, new Information("触头磨损当量", ""));
        informationList.add(1, new Information("带电操作次数", ""));
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Values are filled in only for the ControlType codes listed below; for any other code
            // the rows keep their empty values, but the list is still made visible.
            String strControlType = String.valueOf(LinkFragment.breaker.infoData.ControlType);//10进制
            if (strControlType.equals("35") || strControlType.equals("36") || strControlType.equals("37")
                    || strControlType.equals("135") || strControlType.equals("136") || strControlType.equals("137")
                    || strControlType.equals("235") || strControlType.equals("236") || strControlType.equals("237")
                    || strControlType.equals("335") || strControlType.equals("336") || strControlType.equals("337")
                    || strControlType.equals("435") || strControlType.equals("436") || strControlType.equals("437")
                    || strControlType.equals("535") || strControlType.equals("536") || strControlType.equals("537")
                    || strControlType.equals("635")){
                String CTMS = intent.getExtras().getString("CTMS"); //触头磨损当量
                // Contact wear is rounded to one decimal place: "12.345" times 10 is 123.45,
                // rounds to 123, and 123 / 10f gives 12.3. CTMS must parse as a float, or
                // parseFloat throws.
                informationList.set(0, new Information("触头磨损当量", "" + Math.round(Float.parseFloat(CTMS) * 10) / 10f));
                String OperCount = intent.getExtras().getString("OperCount");  //带电操作次数
                // Listed codes show the count with the unit suffix 次, for example "57次".
                informationList.set(1, new Information("带电操作次数", "" + OperCount + "次"));
                // For code 635, row 1 is overwritten with the bare count, for example "57" without
                // the suffix.
                if (strControlType.equals("635")) {
                    String OperCount1 = intent.getExtras().getString("OperCount");  //带电操作次数
                    informationList.set(1, new Information("带电操作次数", "" + OperCount1));
                }
            }
            adapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver was registered in onCreate, so it must be unregistered here; otherwise
        // Android reports a leaked receiver when the activity is destroyed.
        unregisterReceiver(broadcastReceiver);

    }
}
