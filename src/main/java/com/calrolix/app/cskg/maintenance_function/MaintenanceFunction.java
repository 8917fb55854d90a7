/*
 * Shows a two-entry maintenance menu and opens the matching screen when an entry is tapped. Row 0
 * opens MaintenanceFunction1 and row 1 opens SetUP; the back button just finishes the activity.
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

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Information;

import java.util.ArrayList;
import java.util.List;

/*
     维护功能界面，包含两项：维护功能和设置参数。
*/

public class MaintenanceFunction extends Activity {
    Button return_btn;
    TextView title_set;
    InformationAdapter adapter;
    private List<Information> informationList = new ArrayList<>();
    private ListView listView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_history);
        initNames();

        // Wraps the list that initNames has already filled, so no notifyDataSetChanged call is
        // needed afterwards.
        adapter = new InformationAdapter(MaintenanceFunction.this, R.layout.information_item, informationList);
        listView = (ListView) findViewById(R.id.current_history_list_view);
        listView.setAdapter(adapter);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaintenanceFunction.this.finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order in which initNames adds rows. Reordering those add
                // calls changes which screen each entry opens.
                switch (position) {
                    case 0:
                        startActivity(new Intent(MaintenanceFunction.this, MaintenanceFunction1.class));
                        break;
                    case 1:
                        startActivity(new Intent(MaintenanceFunction.this, SetUP.class));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs after setContentView so the header views exist. It sets the title and appends the two
     * menu rows in the order the click switch relies on.
     */
    private void initNames() {
        return_btn = (Button) findViewById(R.id.header_left_btn);
        title_set = (TextView) findViewById(R.id.title_set);
        title_set.setText("维护功能");
        Information information = new Information("维护功能", ">");
        informationList.add(information);
        information = new Information("设置参数", ">");
        informationList.add(information);
    }

}
