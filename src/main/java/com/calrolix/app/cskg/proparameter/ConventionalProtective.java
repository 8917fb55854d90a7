/*
 * Shows the breaker's conventional protection settings as a 13-row list and lets the user change
 * them through broadcasts. onCreate builds the rows with blank values, hides the list, broadcasts
 * a read request and registers a receiver for the reply. When the reply arrives, the receiver
 * fills the rows from the intent's string extras, stores the coded selections in tempbreaker and
 * shows the list. Tapping a row opens either a single-choice dialog preselected from tempbreaker,
 * or a numeric dialog whose value isValid checks, and a confirmed value goes out as a set
 * broadcast carrying the row position and the value as text. ControlType and WarnTag, read from
 * LinkFragment.breaker, decide which rows are filled and which can be edited.
 */
package com.calrolix.app.cskg.proparameter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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

public class ConventionalProtective extends Activity {
    /**
     * Stays hidden from onCreate until the receiver has written the first reply into the rows, so
     * blank values are never shown as if they were settings.
     */
    private ListView listView = null;
    Button return_btn;
    TextView title_set;
    InformationAdapter adapter;
    /**
     * Holds 13 rows in a fixed order, and the row index is the same position number that isValid,
     * the receiver and setCPDataToMain switch on. Reordering or inserting rows would make all
     * three disagree with the list.
     */
    private List<Information> informationList;
    /**
     * Checked row of whichever single-choice dialog is open. Each dialog resets it from
     * tempbreaker when it opens and updates it on every tap, and its confirm button reads it back.
     * If the user never taps, the preselected row is sent.
     */
    int SelectIndex=0;
    /**
     * Holds the coded selections (AlaV, Ir1Type, Ir2Sel, Ir2Type, Ir3Type, IrnType) parsed from
     * the last reply, so the choice dialogs can preselect the current setting.
     */
    public Breaker tempbreaker = new Breaker();
    /**
     * Action of the read request sent once from onCreate; the reply is expected on
     * LinkFragment.Conventional_action.
     */
    public static final String req_cp_action="cskg.broadcast.req_cp_action";
    /**
     * Last toast built with the custom layout, kept so cancelMyToast can dismiss it before a new
     * one is shown or the screen closes. Toasts from Toast.makeText are not stored here, so they
     * are never cancelled.
     */
    private Toast toast;
    /**
     * Action of every write request; the intent carries an int extra "pos" (the row, or row plus
     * one for rows 11 and 12) and a String extra "setdata" holding the chosen code or the typed
     * whole number.
     */
    public static final String set_cp_action = "cskg.broadcast.set_cp_action";
    /**
     * Reinflated each time a custom toast is built; tv is then looked up inside it to set the
     * message.
     */
    private View toastRoot=null;
    private TextView tv;
    /**
     * Order matters here: initNames needs the content view to find its views, and it must create
     * informationList before the adapter is built on it. The receiver must be registered before
     * onDestroy can unregister it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_layout);
        initNames();
        // The adapter is given the same list object that the receiver later changes in place with
        // set(), which is why notifyDataSetChanged is enough to refresh it. Assigning a new list
        // to informationList would leave the adapter on the old one.
        adapter = new InformationAdapter(ConventionalProtective.this,R.layout.read_listview_item,informationList);
        listView =(ListView)findViewById(R.id.common_listView);
        listView.setAdapter(adapter);
        listView.setVisibility(View.GONE);
        // Asks for the current conventional protection values; only receivers holding
        // LinkFragment.Broadcast_permission get this request.
        Intent intent = new Intent(req_cp_action);
        sendBroadcast(intent, LinkFragment.Broadcast_permission);

        IntentFilter intentFilter = new IntentFilter(LinkFragment.Conventional_action);
        // Passing the permission means only senders holding it can deliver to this receiver. The
        // null handler runs onReceive on the main thread, so it can touch the list and adapter
        // directly.
        registerReceiver(broadcastReceiver, intentFilter, LinkFragment.Broadcast_permission, null);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is passed unchanged, so it must match the row order built in
                // initNames.
                setCPDataToMain(position);

            }
        });
        return_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Dismisses any custom toast still showing so it does not outlive the closed
                // screen.
                cancelMyToast();
                finish();
            }
        });
    }

    /**
     * Also looks up return_btn and title_set, which onCreate relies on being non-null when it sets
     * the back button's listener.
     */
    private void initNames() {
        return_btn=(Button)findViewById(R.id.header_left_btn);
        title_set=(TextView)findViewById(R.id.common_title);
        title_set.setText("常规保护");
        // Every row starts with an empty value. Rows the receiver skips for a given device (for
        // example rows 4 to 7 and 10 when ControlType is 635) keep this empty text.
        informationList = new ArrayList<Information>();
        informationList.add(new Information("预报警值",""));
        informationList.add(new Information("长延时保护类型", ""));
        informationList.add(new Information("Ir1长延时保护整定值",""));
        informationList.add(new Information("t1长延时保护延迟时间",""));
        informationList.add(new Information("短延时保护选择",""));
        informationList.add(new Information("短延时保护类型",""));
        informationList.add(new Information("Ir2短路短延时保护整定值",""));
        informationList.add(new Information("t2短路短延时保护延迟时间",""));
        informationList.add(new Information("短路瞬时保护选择",""));
        informationList.add(new Information("Ir3短路瞬时保护整定值", ""));
        informationList.add(new Information("中性线保护类型", ""));
        // The receiver replaces the labels of rows 11 and 12 depending on the device family, so
        // these labels are only shown until the first reply for the 36 and 37 families.
        informationList.add(new Information("漏电故障保护整定值IΔn",""));
        informationList.add(new Information("t4接地故障保护延迟时", ""));
    }
    //设置框内容校验
    public boolean isValid(int position,long setdata) {
        // Returns whether setdata is allowed for the row, showing the allowed range as a toast
        // when it is not. ret starts false, so a position outside 0 to 12 is rejected with no
        // toast. The -1 that callers use for unparsable input falls outside every range and every
        // allowed set here, so it is always refused.
        boolean ret = false;
        switch (position) {
            case 0:
                // Row 0 allows 75 to 105 inclusive; for example 80 passes and 74 or 106 fail.
                if(setdata>=75&&setdata<=105){
                    ret = true;
                }else{
                    ret = false;
                    String strToast = "取值范围：75-105";
                    toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                    cancelMyToast();
                    toast = new Toast(getApplicationContext());
                    toast.setView(toastRoot);
                    tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                    tv.setText(strToast);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            // Row 1 allows only the codes 0, 1 and 3; 2 is refused even though it lies between
            // them. This case uses a plain Toast, which cancelMyToast cannot dismiss.
            case 1:if(setdata==0||setdata==1||setdata==3){
                ret = true;
            }else{
                ret = false;
                String strToast = "取值范围：0,1,3";
                Toast.makeText(ConventionalProtective.this, strToast, Toast.LENGTH_SHORT).show();
            };
                break;
            // Rows 2, 3, 6, 9 and 11 share the range 0 to 120000 inclusive.
            case 2:if(setdata>=0&&setdata<=120000){
                ret = true;
            }else{
                ret = false;
                String strToast = "取值范围：0-120000";
                toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                cancelMyToast();
                toast = new Toast(getApplicationContext());
                toast.setView(toastRoot);
                tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                tv.setText(strToast);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            };
                break;
            case 3:if(setdata>=0&&setdata<=120000){
                ret = true;
            }else{
                ret = false;
                String strToast = "取值范围：0-120000";
                toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                cancelMyToast();
                toast = new Toast(getApplicationContext());
                toast.setView(toastRoot);
                tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                tv.setText(strToast);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            };
                break;
            // Rows 4, 5 and 8 are on/off codes, so only 0 and 1 pass. Rows 4 and 5 use a plain
            // toast and row 8 uses the custom one.
            case 4:if(setdata==0||setdata==1){
                ret = true;
            }else{
                ret = false;
                String strToast = "取值范围：0,1";
                Toast.makeText(ConventionalProtective.this, strToast, Toast.LENGTH_SHORT).show();
            };
                break;
            case 5:if(setdata==0||setdata==1){
                ret = true;
            }else{
                ret = false;
                String strToast = "取值范围：0,1";
                Toast.makeText(ConventionalProtective.this, strToast, Toast.LENGTH_SHORT).show();
            };
                break;
            case 6:if(setdata>=0&&setdata<=120000){
                ret = true;
            }else{
                ret = false;
                String strToast = "取值范围：0-120000";
                toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                cancelMyToast();
                toast = new Toast(getApplicationContext());
                toast.setView(toastRoot);
                tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                tv.setText(strToast);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            };
                break;
            // Row 7 allows 100 to 400, a narrower range than the other numeric rows.
            case 7:if(setdata>=100&&setdata<=400){
                ret = true;
            }else{
                ret = false;
                String strToast = "取值范围：100-400";
                toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                cancelMyToast();
                toast = new Toast(getApplicationContext());
                toast.setView(toastRoot);
                tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                tv.setText(strToast);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            };
                break;
            case 8:if(setdata==0||setdata==1){
                ret = true;
            }else{
                ret = false;
                String strToast = "取值范围：0,1";
                toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                cancelMyToast();
                toast = new Toast(getApplicationContext());
                toast.setView(toastRoot);
                tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                tv.setText(strToast);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            };
                break;
            case 9:if(setdata>=0&&setdata<=120000){
                ret = true;
            }else{
                ret = false;
                String strToast = "取值范围：0-120000";
                toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                cancelMyToast();
                toast = new Toast(getApplicationContext());
                toast.setView(toastRoot);
                tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                tv.setText(strToast);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            };
                break;
            // Row 10 allows the four codes 0 to 3, matching the four entries of its choice dialog.
            case 10:if(setdata==0||setdata==1||setdata==2||setdata==3){
                ret = true;
            }else{
                ret = false;
                String strToast = "取值范围：0,1,2,3";
                Toast.makeText(ConventionalProtective.this, strToast, Toast.LENGTH_SHORT).show();
            };
                break;
            case 11:if(setdata>=0&&setdata<=120000){
                ret = true;
            }else{
                ret = false;
                String strToast = "取值范围：0-120000";
                toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                cancelMyToast();
                toast = new Toast(getApplicationContext());
                toast.setView(toastRoot);
                tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                tv.setText(strToast);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            };
                break;
            // Row 12 allows 100 to 5000. setCPDataToMain checks rows 11 and 12 with their own row
            // number here, but sends them out as positions 12 and 13.
            case 12:if(setdata>=100&&setdata<=5000){
                ret = true;
            }else{
                ret = false;
                String strToast = "取值范围：100-5000";
                toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                cancelMyToast();
                toast = new Toast(getApplicationContext());
                toast.setView(toastRoot);
                tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                tv.setText(strToast);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            };
                break;
            // No validation rule exists for any other position, so ret stays false.
            default:
                break;
        }
        // Returns exactly ret.
        if (ret) {
            return true;
        } else {
            return false;
        }


    }
    /**
     * Fills the rows from one reply. Every value arrives as a String extra. Long.parseLong throws
     * NumberFormatException on a missing (null) or non-numeric extra, and getExtras() returns null
     * for an intent with no extras, so a malformed reply stops the update before the list is
     * shown.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // ControlType is compared as decimal text throughout, both in the receiver and in
            // setCPDataToMain.
            String ControlType=String.valueOf(LinkFragment.breaker.infoData.ControlType);
            String string = null;
            // The pre-alarm value is read only when WarnTag is "1"; otherwise row 0 keeps its
            // previous text, and setCPDataToMain refuses to edit it.
            if(String.valueOf(LinkFragment.breaker.infoData.WarnTag).equals("1")){
                string = intent.getExtras().getString("AlaV");
                tempbreaker.setCPData.AlaV = Long.parseLong(string);
                informationList.set(0, new Information("预报警值",string+"%"));
            }
            string = intent.getExtras().getString("Ir1Type");
            tempbreaker.setCPData.Ir1Type = Long.parseLong(string);
            // Only the codes 0, 1 and 3 have labels; any other code leaves row 1 as it was,
            // although tempbreaker still records the code.
            switch ((int) tempbreaker.setCPData.Ir1Type) {
                case 0:
                    informationList.set(1, new Information("长延时保护类型", "通用I²t长延时反时限动作特性"));
                    break;
                case 1:
                    informationList.set(1, new Information("长延时保护类型", "非常反时限动作特性"));
                    break;
                case 3:
                    informationList.set(1, new Information("长延时保护类型", "高压熔丝配合动作特性"));
                    break;
            }
            string = intent.getExtras().getString("Ir1");
            // Ir1 and t1 are not parsed, so whatever text arrives is shown followed by its unit.
            informationList.set(2, new Information("Ir1长延时保护整定值", string + "安"));
            string = intent.getExtras().getString("t1");
            informationList.set(3, new Information("t1长延时保护延迟时间", string + "秒"));

            // ControlType 635 skips the short-delay rows 4 to 7, and setCPDataToMain refuses to
            // edit them for the same type.
            if (!ControlType.equals("635")) {
                string = intent.getExtras().getString("Ir2Sel");
                tempbreaker.setCPData.Ir2Sel = Long.parseLong(string);
                // Any non-zero code counts as ON, so 0 means OFF and 1, 2 or more all show ON.
                switch ((int) tempbreaker.setCPData.Ir2Sel) {
                    case 0:
                        informationList.set(4, new Information("短延时保护选择", "短延时保护OFF"));
                        break;
                    default:
                        informationList.set(4, new Information("短延时保护选择", "短延时保护ON"));
                        break;
                }
                string = intent.getExtras().getString("Ir2Type");
                tempbreaker.setCPData.Ir2Type = Long.parseLong(string);
                switch ((int) tempbreaker.setCPData.Ir2Type) {
                    case 0:
                        informationList.set(5, new Information("短延时保护类型", "I²t OFF类型"));
                        break;
                    default:
                        informationList.set(5, new Information("短延时保护类型", "I²t ON类型"));
                        break;
                }
                string = intent.getExtras().getString("Ir2");
                informationList.set(6, new Information("Ir2短路短延时保护整定值", string + "安"));
                string = intent.getExtras().getString("t2");
                // t2 is shown in milliseconds, while t1 above is shown in seconds.
                informationList.set(7, new Information("t2短路短延时保护延迟时间", string + "毫秒"));
            }
            string = intent.getExtras().getString("Ir3Type");
            tempbreaker.setCPData.Ir3Type = Long.parseLong(string);
            // Any non-zero instantaneous code shows ON.
            switch ((int) tempbreaker.setCPData.Ir3Type) {
                case 0:
                    informationList.set(8, new Information("短路瞬时保护选择", "短路瞬时保护OFF"));
                    break;
                default:
                    informationList.set(8, new Information("短路瞬时保护选择", "短路瞬时保护ON"));
                    break;
            }
            string = intent.getExtras().getString("Ir3");
            informationList.set(9, new Information("Ir3短路瞬时保护整定值", string + "安"));

            if (!ControlType.equals("635")) {
                string = intent.getExtras().getString("IrnType");
                tempbreaker.setCPData.IrnType = Long.parseLong(string);
                // Codes 0, 1 and 2 have their own labels; 3 and any larger code show N*2.
                switch ((int) tempbreaker.setCPData.IrnType) {
                    case 0:
                        informationList.set(10, new Information("中性线保护类型", "OFF"));
                        break;
                    case 1:
                        informationList.set(10, new Information("中性线保护类型", "N/2"));
                        break;
                    case 2:
                        informationList.set(10, new Information("中性线保护类型", "N"));
                        break;
                    default:
                        informationList.set(10, new Information("中性线保护类型", "N*2"));
                        break;
                }
            }
            // Rows 11 and 12 depend on the family of ControlType. The 35 family leaves them
            // untouched, the 36 family shows an earth-fault setting in amperes, and the 37 family
            // shows a residual-current setting in milliamperes. Any ControlType in none of the
            // lists also leaves them untouched. 635 appears in the 35 list as well.
            if (ControlType.equals("35")||ControlType.equals("135")||ControlType.equals("235")||ControlType.equals("335")||
                    ControlType.equals("435")||ControlType.equals("535")||ControlType.equals("635")||ControlType.equals("1035")||
                    ControlType.equals("1135")||ControlType.equals("1235")||ControlType.equals("1335")||ControlType.equals("1435")){
            } else if (ControlType.equals("36")||ControlType.equals("136")||ControlType.equals("236")||ControlType.equals("336")
                    ||ControlType.equals("436")||ControlType.equals("536")||ControlType.equals("1036")||ControlType.equals("1136")
                    ||ControlType.equals("1236")||ControlType.equals("1336")||ControlType.equals("1436")) {
                string = intent.getExtras().getString("Ir4");
                informationList.set(11, new Information("接地故障保护整定值Ir4", string + "安"));
                string = intent.getExtras().getString("t4");
                // Drops everything from the last decimal point; for example "200.5" becomes
                // "200毫秒", while "200" is shown unchanged.
                if (string.contains(".")) {
                    int idx = string.lastIndexOf(".");   // 查找小数点的位置
                    informationList.set(12, new Information("接地故障保护延迟时间t4", string.substring(0, idx) + "毫秒"));
                } else {
                    informationList.set(12, new Information("接地故障保护延迟时间t4", string + "毫秒"));
                }
            } else if (ControlType.equals("37")||ControlType.equals("137")||ControlType.equals("237")||ControlType.equals("337")
                    ||ControlType.equals("437")||ControlType.equals("537")||ControlType.equals("1037")||ControlType.equals("1137")
                    ||ControlType.equals("1237")||ControlType.equals("1337")||ControlType.equals("1437")) {
                string = intent.getExtras().getString("Ir4");
                informationList.set(11, new Information("漏电故障保护整定值IΔn", string + "毫安"));
                string = intent.getExtras().getString("t4");
                // Math.round returns an int and the division by 10 is integer division, so temp is
                // a whole number. For example, "1234.56" gives 12345.6, which rounds to 12346,
                // then divides to 1234, so s is 1.234 and the row shows "1.234秒". A non-numeric t4
                // makes Float.parseFloat throw.
                float temp = Math.round(Float.parseFloat(string) * 10) / 10;
                float s = temp / 1000;
                informationList.set(12, new Information("剩余电流保护延迟Δt", s + "秒"));
            }
            // The rows were replaced in place, so the adapter only needs this refresh.
            adapter.notifyDataSetChanged();
            // Reveals the list only after a full reply has been applied.
            listView.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Opens the editor for one row and, on confirm, broadcasts set_cp_action. Rows 1, 4, 5, 8 and
     * 10 get a single-choice dialog whose code is sent without isValid. Rows 0, 6 and 7, rows 11
     * and 12, and the remaining rows 2, 3 and 9 get a numeric dialog checked by isValid. Rows that
     * the current device lacks show a "no such parameter" toast instead.
     */
    private void setCPDataToMain(final int position) {
        AlertDialog.Builder builder;
        if (position == 1) {
            // The list has three entries for the codes 0, 1 and 3, so code 3 and any other code
            // map to index 2.
            switch ((int) tempbreaker.setCPData.Ir1Type) {
                case 0:
                    SelectIndex = 0;
                    break;
                case 1:
                    SelectIndex = 1;
                    break;
                default:
                    SelectIndex = 2;
                    break;
            }
            String[] items = new String[]{"0：通用 I²t长延时反时限动作特性",
                    "1：非常反时限动作特性", "3：高压熔丝配合动作特性"};
            builder = new AlertDialog.Builder(this);
            builder.setTitle("长延时保护类型：");
            // Each tap only records the index; nothing is sent until the confirm button is
            // pressed.
            builder.setSingleChoiceItems(items, SelectIndex, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SelectIndex = which;
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(set_cp_action);
                    intent.putExtra("pos", position);
                    int Setdata;
                    // Turns the dialog index back into the device code, so index 2 is sent as "3".
                    // For example, a stored Ir1Type of 3 preselects index 2, and confirming
                    // unchanged sends 3 again.
                    switch (SelectIndex) {
                        case 0:
                            Setdata = 0;
                            break;
                        case 1:
                            Setdata = 1;
                            break;
                        default:
                            Setdata = 3;
                            break;
                    }
                    intent.putExtra("setdata", String.valueOf(Setdata));
                    // The code goes out as text in "setdata"; the list itself is not changed here,
                    // so a row only updates when a new reply reaches the receiver.
                    sendBroadcast(intent, LinkFragment.Broadcast_permission);
                }
            });
            // An empty listener just lets the dialog close with nothing sent.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create().show();
        } else if (position == 4) {
            // The same 635 check as in the receiver, which never fills rows 4 and 5 for that type.
            if (!String.valueOf(LinkFragment.breaker.infoData.ControlType).equals("635")) {
                // The stored code is used directly as the checked index, so code 1 preselects
                // "ON".
                SelectIndex = (int) tempbreaker.setCPData.Ir2Sel;
                String[] items = new String[]{"0：短延时保护OFF", "1：短延时保护ON"};
                builder = new AlertDialog.Builder(this);
                builder.setTitle("短延时保护选择：");
                builder.setSingleChoiceItems(items, SelectIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SelectIndex = which;
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(set_cp_action);
                        intent.putExtra("pos", position);
                        // Here the index and the code are the same number, so the index is sent
                        // unchanged.
                        intent.putExtra("setdata", String.valueOf(SelectIndex));
                        sendBroadcast(intent, LinkFragment.Broadcast_permission);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
            } else {
                // Uses the custom centered toast, cancelling the previous one first.
                toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                cancelMyToast();
                toast = new Toast(getApplicationContext());
                toast.setView(toastRoot);
                tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                tv.setText("该设备无此参数");
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else if (position == 5) {
            if (!String.valueOf(LinkFragment.breaker.infoData.ControlType).equals("635")) {
                SelectIndex = (int) tempbreaker.setCPData.Ir2Type;
                String[] items = new String[]{"0：I²t OFF类型", "1：I²t ON类型"};
                builder = new AlertDialog.Builder(this);
                builder.setTitle("短延时保护类型：");
                builder.setSingleChoiceItems(items, SelectIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SelectIndex = which;
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(set_cp_action);
                        intent.putExtra("pos", position);
                        intent.putExtra("setdata", String.valueOf(SelectIndex));
                        sendBroadcast(intent, LinkFragment.Broadcast_permission);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
            } else {
                toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                cancelMyToast();
                toast = new Toast(getApplicationContext());
                toast.setView(toastRoot);
                tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                tv.setText("该设备无此参数");
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else if (position == 8) {
            // Row 8 has no device check; every ControlType can edit it.
            SelectIndex = (int) tempbreaker.setCPData.Ir3Type;
            String[] items = new String[]{"0：短路瞬时保护OFF", "1：短路瞬时保护ON"};
            builder = new AlertDialog.Builder(this);
            builder.setTitle("短路瞬时保护选择：");
            builder.setSingleChoiceItems(items, SelectIndex, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SelectIndex = which;
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(set_cp_action);
                    intent.putExtra("pos", position);
                    intent.putExtra("setdata", String.valueOf(SelectIndex));
                    sendBroadcast(intent, LinkFragment.Broadcast_permission);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create().show();
        } else if (position == 10) {
            if (!String.valueOf(LinkFragment.breaker.infoData.ControlType).equals("635")) {
                // The four entries line up with the codes 0 to 3, so the index is sent as the
                // code.
                SelectIndex = (int) tempbreaker.setCPData.IrnType;
                String[] items = new String[]{"0：OFF", "1：N/2", "2：N", "3：N*2"};
                builder = new AlertDialog.Builder(this);
                builder.setTitle("中性线保护类型：");
                builder.setSingleChoiceItems(items, SelectIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SelectIndex = which;
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(set_cp_action);
                        intent.putExtra("pos", position);
                        intent.putExtra("setdata", String.valueOf(SelectIndex));
                        sendBroadcast(intent, LinkFragment.Broadcast_permission);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
            } else {
                toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                cancelMyToast();
                toast = new Toast(getApplicationContext());
                toast.setView(toastRoot);
                tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                tv.setText("该设备无此参数");
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

        } else if (position == 0) {
            // Editable only on devices whose WarnTag is "1", the same test the receiver uses to
            // fill row 0.
            if (String.valueOf(LinkFragment.breaker.infoData.WarnTag).equals("1")) {
                final EditText inputServer = new EditText(this);
                // The keyboard allows digits and a decimal point, but only the whole-number part
                // is used below.
                inputServer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                inputServer.setFocusable(true);
                builder = new AlertDialog.Builder(this).setTitle("请输入：").setIcon(
                        android.R.drawable.ic_dialog_info).setView(inputServer).setNegativeButton(
                        "取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String intNumber;
                        String inputName = inputServer.getText().toString();
                        // Keeps the text before the first decimal point; for example "98.7"
                        // becomes "98", and ".5" becomes an empty string, which triggers the
                        // input-error toast.
                        if (inputName.indexOf(".")!=-1) { // 如果包含小数点
                            intNumber = inputName.substring(0, inputName.indexOf("."));
                        }
                        else {
                            intNumber = inputName;
                        }
                        // Too many digits overflow a long: -1 is out of range, so isValid refuses it
                        long value;
                        try {
                            value = Long.valueOf(intNumber);
                        } catch (NumberFormatException e) {
                            value = -1;
                        }
                        // Empty text is checked separately, so it gets a different message from an
                        // out-of-range value. Long.valueOf would also have thrown on it, leaving
                        // value at -1.
                        if ("".equals(intNumber)) {
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("请输入正确参数");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else if (isValid(position, value)) {
                            Intent intent = new Intent(set_cp_action);
                            intent.putExtra("pos", position);
                            // Sends the typed digits rather than the parsed number, so "098" is
                            // checked as 98 but sent as "098".
                            intent.putExtra("setdata", intNumber);
                            sendBroadcast(intent, LinkFragment.Broadcast_permission);
                        }
                    }
                });
                builder.create().show();
            } else {
                toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                cancelMyToast();
                toast = new Toast(getApplicationContext());
                toast.setView(toastRoot);
                tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                tv.setText("该设备无此参数");
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else if (position == 6 || position == 7) {
            // Rows 6 and 7 are the short-delay settings, which the 635 type does not have.
            if (!String.valueOf(LinkFragment.breaker.infoData.ControlType).equals("635")) {
                final EditText inputServer = new EditText(this);
                inputServer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                inputServer.setFocusable(true);
                builder = new AlertDialog.Builder(this).setTitle("请输入：").setIcon(
                        android.R.drawable.ic_dialog_info).setView(inputServer).setNegativeButton(
                        "取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String intNumber;
                        String inputName = inputServer.getText().toString();
                        if (inputName.indexOf(".")!=-1) { // 如果包含小数点
                            intNumber = inputName.substring(0, inputName.indexOf("."));
                        }
                        else {
                            intNumber = inputName;
                        }
                        // Too many digits overflow a long: -1 is out of range, so isValid refuses it
                        long value;
                        try {
                            value = Long.valueOf(intNumber);
                        } catch (NumberFormatException e) {
                            value = -1;
                        }
                        if ("".equals(intNumber)) {
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("请输入正确参数");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else if (isValid(position, value)) {
                            Intent intent = new Intent(set_cp_action);
                            intent.putExtra("pos", position);
                            intent.putExtra("setdata", intNumber);
                            sendBroadcast(intent, LinkFragment.Broadcast_permission);
                        }
                    }
                });
                builder.create().show();
            } else {
                toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                cancelMyToast();
                toast = new Toast(getApplicationContext());
                toast.setView(toastRoot);
                tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                tv.setText("该设备无此参数");
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else if (position == 11 || position == 12) {
            // The 35 family has no rows 11 and 12 on the device, matching the receiver, which
            // leaves those rows blank for it.
            String ControlType=String.valueOf(LinkFragment.breaker.infoData.ControlType);
            if (ControlType.equals("35")||ControlType.equals("135")||ControlType.equals("235")||ControlType.equals("335")||
                    ControlType.equals("435")||ControlType.equals("535")||ControlType.equals("635")||ControlType.equals("1035")||
                    ControlType.equals("1135")||ControlType.equals("1235")||ControlType.equals("1335")||ControlType.equals("1435")){
                toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                cancelMyToast();
                toast = new Toast(getApplicationContext());
                toast.setView(toastRoot);
                tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                tv.setText("该设备无此参数");
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                final EditText inputServer = new EditText(this);
                inputServer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                inputServer.setFocusable(true);
                builder = new AlertDialog.Builder(this).setTitle("请输入：").setIcon(
                        android.R.drawable.ic_dialog_info).setView(inputServer).setNegativeButton(
                        "取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String intNumber;
                        String inputName = inputServer.getText().toString();
                        if (inputName.indexOf(".")!=-1) { // 如果包含小数点
                            intNumber = inputName.substring(0, inputName.indexOf("."));
                        }
                        else {
                            intNumber = inputName;
                        }
                        // Too many digits overflow a long: -1 is out of range, so isValid refuses it
                        long value;
                        try {
                            value = Long.valueOf(intNumber);
                        } catch (NumberFormatException e) {
                            value = -1;
                        }
                        if ("".equals(intNumber)) {
                            toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            cancelMyToast();
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("请输入正确参数");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else if (isValid(position, value)) {
                            Intent intent = new Intent(set_cp_action);
                            // The device numbers these two settings one higher than their rows.
                            // For example, an entry of 250 on row 12 is checked by isValid(12,
                            // 250) against 100 to 5000 and then sent with pos 13.
                            intent.putExtra("pos", position + 1);
                            intent.putExtra("setdata", intNumber);
                            sendBroadcast(intent, LinkFragment.Broadcast_permission);
                        }
                    }
                });
                builder.create().show();
            }
        } else {
            // Reached only by rows 2, 3 and 9, the numeric rows with no device check.
            final EditText inputServer = new EditText(this);
            inputServer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            inputServer.setFocusable(true);
            builder = new AlertDialog.Builder(this).setTitle("请输入：").setIcon(
                    android.R.drawable.ic_dialog_info).setView(inputServer).setNegativeButton(
                    "取消", null);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String intNumber;
                    String inputName = inputServer.getText().toString();
                    if (inputName.indexOf(".")!=-1) { // 如果包含小数点
                        intNumber = inputName.substring(0, inputName.indexOf("."));
                    }
                    else {
                        intNumber = inputName;
                    }
                    // Too many digits overflow a long: -1 is out of range, so isValid refuses it
                    long value;
                    try {
                        value = Long.valueOf(intNumber);
                    } catch (NumberFormatException e) {
                        value = -1;
                    }
                    if ("".equals(intNumber)) {
                        toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                        cancelMyToast();
                        toast = new Toast(getApplicationContext());
                        toast.setView(toastRoot);
                        tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                        tv.setText("请输入正确参数");
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (isValid(position, value)) {
                        Intent intent = new Intent(set_cp_action);
                        // Unlike rows 11 and 12, these rows are sent under their own row number.
                        intent.putExtra("pos", position);
                        intent.putExtra("setdata", intNumber);
                        sendBroadcast(intent, LinkFragment.Broadcast_permission);
                    }
                }
            });
            builder.create().show();
        }
    }
    /**
     * Dismisses only the custom toast stored in the field, and does nothing before the first one
     * has been made.
     */
    private void cancelMyToast(){
        if (toast!=null){
            toast.cancel();
        }
    }
    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; the receiver is removed before the activity is
        // destroyed.
        unregisterReceiver(broadcastReceiver);//销毁广播接收者
        super.onDestroy();
    }
}
