/*
 * Lists the breaker's recorded protection events and lets the user pick one to inspect. initNames
 * sizes a placeholder list from LinkFragment.breaker.recordData.ErrRecCount. onCreate hides the
 * list, broadcasts req_pe_action and registers a receiver for LinkFragment.ProtectEvent_action;
 * the reply relabels the rows and shows the list. Tapping a row first broadcasts set_pe_action
 * with the row index and then opens ProtectEvent1, so the selection goes out before the detail
 * screen starts. The receiver is unregistered in onDestroy.
 */
package com.calrolix.app.cskg.history;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Information;
import com.calrolix.app.fragment.LinkFragment;

import java.util.ArrayList;
import java.util.List;

//保护事件
public class ProtectEvent extends Activity{

    InformationAdapter adapter;
    private List<Information> informationList;  //列表内容
    Button return_btn;
    TextView title_set;
    public static final String set_pe_action = "cskg.broadcast.set_fundamentalData_action";
    public static final String req_pe_action = "cskg.broadcast.req_pe_set_fundamentalData_actionaction";
    private ListView listView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.common_listview_layout);

        initNames();  //列表内容和表头

        adapter = new InformationAdapter(this, R.layout.read_listview_item, informationList);

        listView = 		(ListView) findViewById(R.id.common_listView);
        listView.setAdapter(adapter);
        listView.setVisibility(View.GONE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection broadcast is sent before the detail activity starts, so the chosen
                // index is already on its way when ProtectEvent1 opens.
                selectProtectEvent(position);
                startActivity(new Intent(ProtectEvent.this, ProtectEvent1.class));
            }
        });

        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = new Intent(req_pe_action);
        sendBroadcast(intent, LinkFragment.Broadcast_permission);  //发送请求保护事件指令

        IntentFilter intentFilter = new IntentFilter(LinkFragment.ProtectEvent_action);
        registerReceiver(broadcastReceiver, intentFilter, LinkFragment.Broadcast_permission, null);
    }

    private void initNames() {
        informationList = new ArrayList<Information>();
        return_btn = 	(Button) this.findViewById(R.id.header_left_btn);
        title_set = 	(TextView) this.findViewById(R.id.common_title);

        title_set.setText("保护事件");
        // The row count depends on ProdTag. For 210 there are exactly ErrRecCount rows; otherwise
        // there are ErrRecCount + 1, because that loop includes the bound. Example: a count of 3
        // gives 3 rows for tag 210 and 4 otherwise, and a count of 0 gives 0 and 1 rows.
        if(String.valueOf(LinkFragment.breaker.infoData.ProdTag).equals("210")){
            for (int i = 0;i < Integer.parseInt(String.valueOf(LinkFragment.breaker.recordData.ErrRecCount)); i ++){
                informationList.add(i, new Information("保护事件记录数", ""));
            }
        }
        else {
            for (int i = 0;i <= Integer.parseInt(String.valueOf(LinkFragment.breaker.recordData.ErrRecCount)); i ++){
                informationList.add(i, new Information("保护事件记录数", ""));
            }
        }
    }

    //保护事件参数设置
    private void selectProtectEvent(int position) {
        Intent intent = new Intent(set_pe_action);
        int Setdata = 0;
        // Positions 0 to 9 are sent as the same number; any other position leaves Setdata at 0, so
        // tapping row 12 sends "0".
        switch (position){
            case 0: Setdata = 0; break;
            case 1: Setdata = 1; break;
            case 2: Setdata = 2; break;
            case 3: Setdata = 3; break;
            case 4: Setdata = 4; break;
            case 5: Setdata = 5; break;
            case 6: Setdata = 6; break;
            case 7: Setdata = 7; break;
            case 8: Setdata = 8; break;
            case 9: Setdata = 9; break;
            default: break;
        }
        // The index is sent as a decimal string under the key "setdata".
        intent.putExtra("setdata", String.valueOf(Setdata));
        sendBroadcast(intent, LinkFragment.Broadcast_permission);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String ErrRecCount = intent.getExtras().getString("ErrRecCount");
            // This count comes from the reply's extras, not from the breaker state used to size
            // the list. ErrRecCount must be a numeric string, or parseInt throws.
            int recCount = Integer.parseInt(ErrRecCount);
            if(String.valueOf(LinkFragment.breaker.infoData.ProdTag).equals("210")){
                // Both loops also stop at the list size, so a reply count larger than the list
                // only relabels existing rows and never adds new ones. For tag 210 the labels
                // start at 1 (保护事件1 to 3 for a count of 3); otherwise they start at 0 (保护事件0 to
                // 3).
                for (int i = 0;i < recCount && i < informationList.size();i ++){
                    informationList.set(i, new Information("保护事件" + (i+1), ""));
                }
            }
            else {
                for (int i = 0;i <= recCount && i < informationList.size();i ++){
                    informationList.set(i, new Information("保护事件" + i, ""));
                }
            }
            adapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from onCreate before the superclass teardown runs.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

}
