/*
 * Shows a fixed list of 15 protection-parameter entries and opens the matching settings screen
 * when one is tapped. Most entries are gated on a capability value read from the static shared
 * device state in LinkFragment.breaker; when that value is not "1", or for the last two entries
 * when the control type is not one of three codes, a centered custom toast is shown instead of
 * navigating. onCreate must fill the list and bind the header views before the adapter and the
 * listeners are set up. One Toast reference is reused so that a new message, or leaving the
 * screen, cancels the one still showing.
 */
package com.calrolix.app.cskg.proparameter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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

/**
 * 保护参数
 */
public class ProParameter extends Activity {
    /**
     * Row data for the list, filled once by initNames; item positions 0 to 14 in the click handler
     * rely on this exact insertion order.
     */
    private List<Information> informationList = new ArrayList<>();
    private ListView listView = null;
    InformationAdapter adapter;
    Button return_btn;
    TextView title_set;
    /**
     * Most recent "not supported" toast, kept so the next message or the back button can cancel it
     * and toasts do not queue up one after another.
     */
    private Toast toast;
    /**
     * Message view and root of the latest inflated toast layout; both are replaced each time a
     * toast is built and are not read anywhere else.
     */
    private TextView tv;
    private View toastRoot;

    /**
     * Builds the screen in a fixed order: layout first so findViewById works, then initNames so
     * the list has rows and return_btn is non-null, then the adapter and both listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_history);
        initNames();
        // The adapter gets the same list instance that initNames filled, so the 15 rows are
        // already in place when the ListView first lays out.
        adapter = new InformationAdapter(ProParameter.this, R.layout.information_item, informationList);
        listView = findViewById(R.id.current_history_list_view);
        listView.setAdapter(adapter);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any toast still on screen so it does not stay visible after this
                // activity is finished.
                if (toast != null) {
                    toast.cancel();
                }
                ProParameter.this.finish();
            }
        });
        // Maps the tapped row position to a target activity. Each branch reads its flag at tap
        // time from the static breaker object, so the result reflects the device state at that
        // moment, not when the screen was opened.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions run from 0 to 14, one per row added in initNames. There is no default
                // branch, so a position outside that range does nothing.
                switch (position) {
                    // The first row opens its screen without any capability check.
                    case 0:
                        startActivity(new Intent(ProParameter.this, ConventionalProtective.class));
                        break;
                    case 1:
                        // String.valueOf turns the flag into text whatever its type, so an int 1
                        // and a String "1" both pass; any other value, such as 0, falls through to
                        // the toast.
                        if (String.valueOf(LinkFragment.breaker.infoData.ILoadTag).equals("1")) {
                            startActivity(new Intent(ProParameter.this, CurrentDP.class));
                        } else {
                            // Inflates a new toast layout on every rejected tap, so each toast
                            // gets its own view instead of reusing one that may still be attached.
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            // Cancels the previous toast first, so quick repeated taps on
                            // unsupported rows show only the newest message.
                            if (toast != null) {
                                toast.cancel();
                            }
                            // Uses the application context so the toast does not hold on to this
                            // activity.
                            toast = new Toast(getApplicationContext());
                            // A custom view is set, so the message text goes into the layout's
                            // TextViewInfo and not through Toast.makeText.
                            toast.setView(toastRoot);
                            tv = toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("该设备无此功能");
                            // Centers the toast with zero x and y offsets instead of using the
                            // default position.
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        break;
                    case 2:
                        // The same gate-or-toast pattern as row 1, keyed on a different infoData
                        // flag; rows 1 to 7 and 11 all read infoData fields.
                        if (String.valueOf(LinkFragment.breaker.infoData.InbTag).equals("1")) {
                            startActivity(new Intent(ProParameter.this, CurrentIP.class));
                        } else {
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            tv = toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("该设备无此功能");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        break;
                    case 3:
                        if (String.valueOf(LinkFragment.breaker.infoData.IdxTag).equals("1")) {
                            startActivity(new Intent(ProParameter.this, Phase.class));
                        } else {
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            tv = toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("该设备无此功能");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        break;
                    case 4:
                        if (String.valueOf(LinkFragment.breaker.infoData.IxTag).equals("1")) {
                            startActivity(new Intent(ProParameter.this, CurrentProtection.class));
                        } else {
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            tv = toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("该设备无此功能");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        break;
                    case 5:
                        if (String.valueOf(LinkFragment.breaker.infoData.LowVTag).equals("1")) {
                            startActivity(new Intent(ProParameter.this, UVP.class));
                        } else {
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            tv = toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("该设备无此功能");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        break;
                    case 6:
                        if (String.valueOf(LinkFragment.breaker.infoData.HighVTag).equals("1")) {
                            startActivity(new Intent(ProParameter.this, OVP.class));
                        } else {
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            tv = toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("该设备无此功能");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        break;
                    case 7:
                        if (String.valueOf(LinkFragment.breaker.infoData.VnbTag).equals("1")) {
                            startActivity(new Intent(ProParameter.this, VoltageIP.class));
                        } else {
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            tv = toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("该设备无此功能");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        break;
                    case 8:
                        // Rows 8, 9, 10 and 12 read their flag from internalData, not infoData, so
                        // both parts of breaker must be loaded before these rows are tapped.
                        if (String.valueOf(LinkFragment.breaker.internalData.PnS).equals("1")) {
                            startActivity(new Intent(ProParameter.this, RP.class));
                        } else {
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            tv = toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("该设备无此功能");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        break;
                    case 9:
                        if (String.valueOf(LinkFragment.breaker.internalData.HighF).equals("1")) {
                            startActivity(new Intent(ProParameter.this, OF.class));
                        } else {
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            tv = toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("该设备无此功能");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        break;
                    case 10:
                        if (String.valueOf(LinkFragment.breaker.internalData.LowFS).equals("1")) {
                            startActivity(new Intent(ProParameter.this, UF.class));
                        } else {
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            tv = toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("该设备无此功能");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        break;
                    case 11:
                        if (String.valueOf(LinkFragment.breaker.infoData.PhsTag).equals("1")) {
                            startActivity(new Intent(ProParameter.this, PhaseOP.class));
                        } else {
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            tv = toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("该设备无此功能");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        break;
                    case 12:
                        if (String.valueOf(LinkFragment.breaker.internalData.IntS).equals("1")) {
                            startActivity(new Intent(ProParameter.this, DirectionalP.class));
                        } else {
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            tv = toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("该设备无此功能");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        break;
                    case 13:
                        // Rows 13 and 14 are gated on the control type, not on a "1" flag: only
                        // the exact text "535", "536" or "537" opens the screen.
                        String strControlType = String.valueOf(LinkFragment.breaker.infoData.ControlType);
                        // The comparison is on the string form, so a numeric ControlType of 535
                        // matches "535", and any other value, including one that is longer or
                        // padded, shows the toast.
                        if (strControlType.equals("535") || strControlType.equals("536") || strControlType.equals("537")) {
                            startActivity(new Intent(ProParameter.this, OtherProtective.class));
                        } else {
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            tv = toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("该设备无此功能");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        break;
                    case 14:
                        // Same three-code control-type check as row 13, read again at tap time; if
                        // the accepted set changes, both rows need the same change.
                        String strControlType2 = String.valueOf(LinkFragment.breaker.infoData.ControlType);
                        if (strControlType2.equals("535") || strControlType2.equals("536") || strControlType2.equals("537")) {
                            startActivity(new Intent(ProParameter.this, Shuangchong.class));
                        } else {
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            tv = toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("该设备无此功能");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Binds the header views, sets the title, and appends the 15 rows, each with a ">" marker. It
     * runs once from onCreate, so rows are not duplicated unless it is called again.
     */
    private void initNames() {
        return_btn = findViewById(R.id.header_left_btn);
        title_set = findViewById(R.id.title_set);
        // The title is set in code, so the shared current_history layout can be reused by other
        // screens with different titles.
        title_set.setText("保护参数");
        // Row order here defines the positions used in the click switch: inserting or removing an
        // entry shifts every later row onto a different target screen and gate.
        Information f1 = new Information("常规保护", ">");
        informationList.add(f1);
        Information f2 = new Information("电流卸载保护", ">");
        informationList.add(f2);
        Information f3 = new Information("电流不平衡保护", ">");
        informationList.add(f3);
        Information f4 = new Information("断相保护", ">");
        informationList.add(f4);
        Information f5 = new Information("需用电流保护", ">");
        informationList.add(f5);
        Information f6 = new Information("低电压保护", ">");
        informationList.add(f6);
        Information f7 = new Information("过电压保护", ">");
        informationList.add(f7);
        Information f8 = new Information("电压不平衡保护", ">");
        informationList.add(f8);
        Information f9 = new Information("逆功率保护", ">");
        informationList.add(f9);
        Information f10 = new Information("过频保护", ">");
        informationList.add(f10);
        Information f11 = new Information("欠频保护", ">");
        informationList.add(f11);
        Information f12 = new Information("相序保护", ">");
        informationList.add(f12);
        Information f13 = new Information("方向性保护", ">");
        informationList.add(f13);
        Information f14 = new Information("同期合闸", ">");
        informationList.add(f14);
        // Last entry, at position 14, which the switch sends to Shuangchong under the control-type
        // check.
        Information f15 = new Information("双重参数", ">");
        informationList.add(f15);
    }

    /**
     * Only calls the superclass; no listener or toast cleanup is done here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
