/*
 * Shows the resets of stored history data that the connected breaker offers; tapping a row asks
 * for confirmation and then broadcasts a reset request. onCreate fills the row list through
 * data(), binds it with InformationAdapter and sends item clicks to confirmHisDataReset. On
 * confirm, confirmHisDataReset sends an intent with action set_hisDataRes_action that carries the
 * clicked index as "pos". Which rows appear depends on LinkFragment.breaker.infoData.ControlType,
 * so that shared breaker state must already be filled in when this screen opens. The broadcast
 * requires LinkFragment.Broadcast_permission, so only receivers holding it get the request.
 */
package com.calrolix.app.cskg.history;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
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

//历史数据复位
public class HisDataRes extends Activity{

    InformationAdapter adapter;
    /**
     * The row order gives each index its meaning, because the index sent as "pos" is the row
     * position: 0 is always the current/voltage reset, and 1 and 2 exist only when data() adds
     * them.
     */
    private List<Information> informationList = new ArrayList<Information>();  //列表内容
    Button return_btn;
    TextView title_set;
    private ListView listView = null;
    /**
     * Action of the reset request broadcast; the receiving side matches this exact string and then
     * reads the "pos" extra.
     */
    public static final String set_hisDataRes_action = "cskg.broadcast.hisDataRes_action";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.common_listview_layout);

        initNames();  //表头控件

        // data() fills informationList before the adapter is built over it, so the first draw
        // already shows every row without a notifyDataSetChanged call.
        data();  //列表显示内容

        adapter = new InformationAdapter(this, R.layout.read_listview_item, informationList);

        listView = (ListView) findViewById(R.id.common_listView);
        listView.setAdapter(adapter);

        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                confirmHisDataReset(position);
            }
        });

    }

    private void data() {
        // ControlType is turned into its decimal string and checked against the 13 codes below.
        // For any of them only the current/voltage row is offered; for any other value all three
        // rows appear. Example: ControlType 435 gives one row, while 400 gives three.
        String str = String.valueOf(LinkFragment.breaker.infoData.ControlType);
        informationList.add(0, new Information("电流电压复位", ""));
        if (!((str.equals("35")) || (str.equals("36")) || (str.equals("37"))
                || (str.equals("435")) || (str.equals("436")) || (str.equals("437"))
                || (str.equals("635")) || (str.equals("1035")) || (str.equals("1036")) || (str.equals("1037"))
                || (str.equals("1435")) || (str.equals("1436")) || (str.equals("1437")))) {
            informationList.add(1, new Information("需用电流复位", ""));
            informationList.add(2, new Information("功率频率复位", ""));
        }
    }

    private void initNames() {
        return_btn = 	(Button) this.findViewById(R.id.header_left_btn);
        title_set = 	(TextView) this.findViewById(R.id.common_title);

        title_set.setText("历史数据复位");
    }

    //数据发送
    private void confirmHisDataReset(int position) {
        // The three branches differ only in the dialog title. With the one-row list only position
        // 0 can be clicked, so only this branch is reachable then.
        if (position == 0) {
            TextView title = new TextView(this);  //对话框标题
            title.setText("电流电压复位");
            title.setPadding(40, 40, 40, 40);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(14);
            title.setTextColor(Color.BLACK);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCustomTitle(title);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Runs only on the positive button; the empty negative handler just lets the
                    // dialog close, so cancelling sends nothing.
                    Intent intent = new Intent(set_hisDataRes_action);
                    // "pos" is the raw row index: 0 current/voltage reset, 1 demand current reset,
                    // 2 power/frequency reset.
                    intent.putExtra("pos", position);
                    sendBroadcast(intent, LinkFragment.Broadcast_permission);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create().show();
        }
        if (position == 1) {
            TextView title = new TextView(this);  //对话框标题
            title.setText("需用电流复位");
            title.setPadding(40, 40, 40, 40);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(14);
            title.setTextColor(Color.BLACK);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCustomTitle(title);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(set_hisDataRes_action);
                    intent.putExtra("pos", position);
                    sendBroadcast(intent, LinkFragment.Broadcast_permission);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create().show();
        }
        if (position == 2) {
            TextView title = new TextView(this);  //对话框标题
            title.setText("功率频率复位");
            title.setPadding(40, 40, 40, 40);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(14);
            title.setTextColor(Color.BLACK);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCustomTitle(title);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(set_hisDataRes_action);
                    intent.putExtra("pos", position);
                    sendBroadcast(intent, LinkFragment.Broadcast_permission);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create().show();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
