/*
 * Shows a three-row menu that opens the routine, fundamental or harmonic data screens, and guards
 * the last two behind LinkFragment.breaker.internalData.Hara. initNames fills the list and finds
 * the header views before onCreate builds the adapter, so list row positions 0, 1 and 2 follow the
 * order rows are added there. The toast field is shared by the back button and the item listener,
 * so at most one of this screen's toasts is shown at a time.
 */
package com.calrolix.app.cskg.metrical_data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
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

public class MetricalData extends Activity {
    Button return_btn;
    TextView title_set;
    InformationAdapter adapter;      //适配器
    private List<Information> informationList = new ArrayList<Information>();
    /**
     * Holds the last toast this screen showed, so it can be cancelled before a new one replaces it
     * or when the screen closes.
     */
    private android.widget.Toast toast;
    private ListView listView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_history);
        // Must run before the adapter is built and before return_btn gets its listener, because it
        // fills informationList and assigns return_btn.
        initNames();
        adapter = new InformationAdapter(this,
                R.layout.information_item, informationList);
        listView = (ListView) findViewById(R.id.current_history_list_view);
        listView.setAdapter(adapter);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any toast still on screen so it does not linger after the activity
                // finishes.
                if(toast != null){
                    toast.cancel();
                }
                finish();
            }
        });

        //注册单个列表条目监听器
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions follow the row order in initNames: 0 is routine data, 1 is fundamental
                // data and 2 is harmonic data.
                switch(position) {
                    case 0: {
                        startActivity(new Intent(MetricalData.this, RoutineData.class));
                        break;
                    }
                    case 1: {
                        // Compares the text form of Hara with "0", so it works whatever numeric
                        // type Hara has; a value such as 5 opens the screen, while 0 shows the
                        // notice instead.
                        if (!String.valueOf(LinkFragment.breaker.internalData.Hara).equals("0")) {
                            startActivity(new Intent(MetricalData.this, FundamentalData.class));
                        }
                        else {
                            LayoutInflater inflater = getLayoutInflater();
                            View toastLayout = inflater.inflate(R.layout.toast_layout, null);
                            if(toast != null){
                                toast.cancel();
                            }
                            // Each notice builds a fresh toast with the custom toast_layout view,
                            // centered on screen, after cancelling the previous one.
                            toast = new android.widget.Toast(getApplicationContext());
                            toast.setView(toastLayout);
                            TextView text = toastLayout.findViewById(R.id.TextViewInfo);
                            text.setText("设备无基波分析功能");
                            toast.setGravity(Gravity.CENTER,0, 0);
                            toast.show();
                        }
                        break;
                    }
                    case 2: {
                        if (!String.valueOf(LinkFragment.breaker.internalData.Hara).equals("0")) {
                            startActivity(new Intent(MetricalData.this, HarmonicData.class));
                        }
                        else {
                            LayoutInflater inflater = getLayoutInflater();
                            View toastLayout = inflater.inflate(R.layout.toast_layout, null);
                            if(toast != null){
                                toast.cancel();
                            }
                            toast = new android.widget.Toast(getApplicationContext());
                            toast.setView(toastLayout);
                            TextView text = toastLayout.findViewById(R.id.TextViewInfo);
                            text.setText("设备无谐波分析功能");
                            toast.setGravity(Gravity.CENTER,0, 0);
                            toast.show();
                        }
                        break;
                    }
                    // The list only ever has three rows, so no other position is expected.
                    default: {

                    }
                }
            }
        });
    }

    /**
     * 初始化控件
     * **/
    private void initNames() {
        return_btn = (Button) findViewById(R.id.header_left_btn);
        title_set = (TextView) findViewById(R.id.title_set);
        title_set.setText("测量数据");
        Information ct_routinedata = new Information("常规数据", ">");
        informationList.add(ct_routinedata);
        Information ct_baseWavedata = new Information("基波数据", ">");
        informationList.add(ct_baseWavedata);
        Information ct_harmoninicdata = new Information("谐波数据", ">");
        informationList.add(ct_harmoninicdata);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
