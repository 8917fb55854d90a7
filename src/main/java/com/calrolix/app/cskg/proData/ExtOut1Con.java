/*
 * Shows a fixed list of 25 alarm and load-shedding choices and reports the tapped one through a
 * permission-protected broadcast. onCreate first runs initNames, which binds the header views and
 * fills informationList, and then wraps that list in an InformationAdapter. Tapping a row
 * broadcasts the row's index under this screen's own action and closes the screen. The header
 * button instead sets LinkFragment.sixProDataReadFlag and closes without broadcasting.
 */
package com.calrolix.app.cskg.proData;

import android.app.Activity;
import android.content.Intent;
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

public class ExtOut1Con extends Activity {
    /**
     * The position of an entry here is exactly the number broadcast when it is tapped, so
     * inserting or reordering entries changes what receivers get.
     */
    private List<Information> informationList = new ArrayList<Information>();
    private ListView listView = null;
    InformationAdapter adapter;

    Button return_btn;
    TextView title_set;
    /**
     * Each sibling screen has its own action string, so receivers filtering on this one only see
     * choices made here.
     */
    public static final String set_extOut1Con_action="cskg.broadcast.set_extOut1Con_action";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_layout);

        // Must run before the listener setup below, because it assigns return_btn, which would
        // otherwise be null there.
        initNames();

        adapter = new InformationAdapter(ExtOut1Con.this, R.layout.read_listview_item, informationList);
        listView = (ListView) findViewById(R.id.common_listView);
        listView.setAdapter(adapter);

        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 读取产品标志置true
                LinkFragment.sixProDataReadFlag = true;
                // Only this path sets the flag; an item tap closes the screen without touching it.
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The broadcast goes out before finish(), so the choice is sent even though the
                // screen is closing.
                setChoiceToMain(position);
                finish();
            }
        });
    }

    private void initNames() {
        return_btn=(Button)findViewById(R.id.header_left_btn);
        title_set=(TextView) findViewById(R.id.common_title);
        title_set.setText("设置选择");
        // The explicit indices equal append order, so index 0 is the "no selection" row and the
        // list ends with 25 rows.
        informationList.add(0,new Information("未选择", ""));
        informationList.add(1,new Information("过载预报警", ""));
        informationList.add(2,new Information("长延时脱扣报警", ""));
        informationList.add(3,new Information("短延时脱扣报警", ""));
        informationList.add(4,new Information("瞬时脱扣报警", ""));
        informationList.add(5,new Information("接地/漏电脱扣报警", ""));
        informationList.add(6,new Information("电流不平衡动作报警", ""));
        informationList.add(7,new Information("断相动作报警", ""));
        informationList.add(8,new Information("A相最大需用电流动作报警", ""));
        informationList.add(9,new Information("B相最大需用电流动作报警", ""));
        informationList.add(10,new Information("C相最大需用电流动作报警", ""));
        informationList.add(11,new Information("N相最大需用电流动作报警", ""));
        informationList.add(12,new Information("按电流卸载1", ""));
        informationList.add(13,new Information("按电流卸载2", ""));
        informationList.add(14,new Information("低电压动作报警", ""));
        informationList.add(15,new Information("过电压动作报警", ""));
        informationList.add(16,new Information("电压不平衡动作报警", ""));
        informationList.add(17,new Information("逆功率动作报警", ""));
        informationList.add(18,new Information("欠频保护报警", ""));
        informationList.add(19,new Information("过频保护报警", ""));
        informationList.add(20,new Information("相序保护动作报警", ""));
        informationList.add(21,new Information("控制器超温报警", ""));
        informationList.add(22,new Information("控制器内部报警", ""));
        informationList.add(23,new Information("内部附件故障报警", ""));
        informationList.add(24,new Information("方向性电流动作报警", ""));
    }

    // list中选择的数据传送至主界面
    private void setChoiceToMain(int position) {
        // Accepts exactly positions 0 to 24, matching the 25 rows. A row added at index 25 would
        // close the screen without broadcasting unless this range is widened. Tapping the entry at
        // position 7, for example, passes and sends "7".
        if(position==0 || position==1 || position==2 || position==3 || position==4 || position==5 || position==6 || position==7 || position==8 || position==9
                || position==10 || position==11 || position==12 || position==13 || position==14 || position==15 || position==16 || position==17 || position==18
                || position==19 || position==20 || position==21 || position==22|| position==23|| position==24 ) {
            Intent intent = new Intent(set_extOut1Con_action);
            // The index travels as a decimal string, so receivers must parse "setdata" back into a
            // number.
            intent.putExtra("setdata", String.valueOf(position));
            // Only receivers holding LinkFragment.Broadcast_permission get this intent.
            sendBroadcast(intent, LinkFragment.Broadcast_permission);
        }
    }


    /**
     * No extra teardown is needed, since this screen registers no receivers of its own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
