/*
 * Shows and edits the five voltage-unbalance protection settings of a breaker through broadcasts.
 * On creation it builds five named rows with empty values, hides the list, sends a request
 * broadcast and registers a receiver. The reply fills each row, stores the selection code in
 * tempbreaker and makes the list visible. Tapping a row opens a dialog: row 0 offers a three-way
 * choice, and the other rows take a number that isValid checks against that row's range. Accepted
 * values go out as a set broadcast carrying the row position and the value as a string, and the
 * receiver is unregistered in onDestroy.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.fragment.LinkFragment;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.entity.Information;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description ——电压不平衡参数——
 */
public class VoltageIP extends Activity {

    /**
     * Rows stay in fixed order 0 to 4, and the receiver, isValid and setVoltageIPDataToMain all
     * rely on these positions matching the pos values they use.
     */
    private List<Information> informationList;//显示对象列表
    InformationAdapter adapter;
    private ListView listView = null;//列表控件
    Button return_btn;//返回上一级
    TextView title_set;
    /**
     * Holds the choice while the row 0 dialog is open; it is seeded from the last received VnbSel
     * and sent when OK is pressed.
     */
    int SelectIndex = 0;//列表选择项

    /**
     * Holds the most recent centered custom toast built for a rejected input.
     */
    private Toast toast;

    /**
     * Keeps the last received selection code so the choice dialog can open with that item already
     * checked.
     */
    public Breaker tempbreaker = new Breaker();
    //自定义广播接收设备参数
    public static final String req_voltageip_action = "cskg.broadcast.req_voltageip_action";
    /**
     * Action of outgoing broadcasts that carry the extras pos (row index) and setdata (the value
     * as text).
     */
    public static final String set_voltageip_action = "cskg.broadcast.set_voltageip_action";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_layout);
        // initNames must run before the adapter is built, because it creates informationList and
        // finds return_btn, which gets its listener further down.
        initNames();//初始化参数名称
        //初始化listview的adapter
        adapter = new InformationAdapter(VoltageIP.this,
                R.layout.read_listview_item, informationList);
        listView = (ListView) findViewById(R.id.common_listView);
        listView.setAdapter(adapter);//装载数据
        // The list stays hidden until the first reply arrives, so the user never sees or taps rows
        // that still have empty values.
        listView.setVisibility(View.GONE);
        //列表点击事件监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row index becomes position, which decides both the dialog type and
                // the validation range.
                setVoltageIPDataToMain(position);
            }
        });

        //请求广播
        Intent intent = new Intent(req_voltageip_action);
        // Only receivers holding the permission get this request; the answer comes back on
        // LinkFragment.VoltageIP_action.
        sendBroadcast(intent, LinkFragment.Broadcast_permission);
        IntentFilter filter = new IntentFilter(LinkFragment.VoltageIP_action);
        // Any sender must also hold the same permission before its broadcasts reach this receiver,
        // which stays registered until onDestroy.
        registerReceiver(broadcastReceiver, filter, LinkFragment.Broadcast_permission, null);
        //返回时Activity的变化
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoltageIP.this.finish();

            }
        });
    }

    /**
     * @MethodsName 参数名称
     */
    private void initNames() {
        return_btn = (Button) this.findViewById(R.id.header_left_btn);
        title_set = (TextView) this.findViewById(R.id.common_title);
        title_set.setText("电压不平衡保护");

        informationList = new ArrayList<Information>();
        // Values start empty and are filled in by the receiver; indexes 0 to 4 match the pos
        // numbers that isValid checks.
        informationList.add(0, new Information("电压不平衡保护选择", ""));
        informationList.add(1, new Information("电压不平衡保护动作阀值", ""));
        informationList.add(2, new Information("电压不平衡保护动作时间", ""));
        informationList.add(3, new Information("电压不平衡保护返回阀值", ""));
        informationList.add(4, new Information("电压不平衡保护返回时间", ""));
    }

    //创建广播接收者
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String value;
            //获取选择位置数据
            value = intent.getExtras().getString("VnbSel");
            // VnbSel arrives as a decimal string and is parsed to a long, e.g. "1" becomes 1 and
            // is shown as 报警.
            tempbreaker.setData.VnbSel = Long.parseLong(value);
            // Only 0 and 1 have their own labels; every other code, such as 2 or 5, shows 跳闸.
            switch ((int) tempbreaker.setData.VnbSel) {
                case 0:
                    informationList.set(0, new Information("电压不平衡保护选择", "关闭"));
                    break;
                case 1:
                    informationList.set(0, new Information("电压不平衡保护选择", "报警"));
                    break;
                default:
                    informationList.set(0, new Information("电压不平衡保护选择", "跳闸"));
                    break;
            }
            value = intent.getExtras().getString("VnbActV");
            // The other four values are shown as the received text with a unit added, e.g. "20"
            // becomes "20 %" and "5" becomes "5秒".
            informationList.set(1, new Information("电压不平衡保护动作阀值", value + " %"));
            value = intent.getExtras().getString("VnbActT");
            informationList.set(2, new Information("电压不平衡保护动作时间", value + "秒"));
            value = intent.getExtras().getString("VnbRetV");
            informationList.set(3, new Information("电压不平衡保护返回阀值", value + " %"));
            value = intent.getExtras().getString("VnbRetT");
            informationList.set(4, new Information("电压不平衡保护返回时间", value + "秒"));
            // Rows are replaced with set, so the list keeps five rows however many replies arrive.
            adapter.notifyDataSetChanged();//listview数据改变
            listView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * @param pos 参数在列表中的位置
     * @param setdata 输入的参数值
     *            0：电压不平衡保护选择 0：关闭，1：报警，2：跳闸
     *            1：电压不平衡保护动作阀值 2-50
     *            2：电压不平衡保护动作时间 1-40
     *            3：电压不平衡保护返回阀值 2-50
     *            4：电压不平衡保护返回时间 10-360
     * @return boolean类型
     * @MethodsName 输入参数有效性监测
     */
    public boolean isValid(int pos, long setdata) {

        // Starts false, so a pos outside 0 to 4 returns false and shows no message.
        boolean re = false;
        String message;
        switch (pos) {
            case 0:
                // Row 0 rejects anything except the three codes with a plain short toast, while
                // the other rows use the centered custom toast layout.
                if (setdata == 0 || setdata == 1 || setdata == 2) re = true;
                else {
                    re = false;
                    message = "取值范围：0,1,2";
                    Toast.makeText(VoltageIP.this, message, Toast.LENGTH_SHORT).show();
                }
                break;
            // Bounds are inclusive, so 2 and 50 pass, while 1 or 51 fails and shows the range in a
            // centered toast.
            case 1:
                //动作阀值  2-50
                if (setdata >= 2 && setdata <= 50) re = true;
                else {
                    re = false;
                    message = "取值范围：2-50";

                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.toast_layout, null);
                    toast = new Toast(getApplicationContext());
                    toast.setView(layout);
                    TextView tv = (TextView) layout.findViewById(R.id.TextViewInfo);
                    tv.setText(message);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            // For example, 40 passes and 41 fails; -1, which stands in for unparsable text, fails
            // here too.
            case 2:
                //动作时间  1-40
                if (setdata >= 1 && setdata <= 40) re = true;
                else {
                    re = false;
                    message = "取值范围：1-40";

                    LayoutInflater inflater1 = getLayoutInflater();
                    View layout1 = inflater1.inflate(R.layout.toast_layout, null);
                    toast = new Toast(getApplicationContext());
                    toast.setView(layout1);
                    TextView tv1 = (TextView) layout1.findViewById(R.id.TextViewInfo);
                    tv1.setText(message);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case 3:
                //返回阀值  2-50
                if (setdata >= 2 && setdata <= 50) re = true;
                else {
                    re = false;
                    message = "取值范围：2-50";

                    LayoutInflater inflater1 = getLayoutInflater();
                    View layout1 = inflater1.inflate(R.layout.toast_layout, null);
                    toast = new Toast(getApplicationContext());
                    toast.setView(layout1);
                    TextView tv1 = (TextView) layout1.findViewById(R.id.TextViewInfo);
                    tv1.setText(message);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            // Return time accepts 10 to 360, so a value like 5 is refused here even though action
            // time would accept it.
            case 4:
                //返回时间  10-360
                if (setdata >= 10 && setdata <= 360) re = true;
                else {
                    re = false;
                    message = "取值范围：10-360";

                    LayoutInflater inflater1 = getLayoutInflater();
                    View layout1 = inflater1.inflate(R.layout.toast_layout, null);
                    toast = new Toast(getApplicationContext());
                    toast.setView(layout1);
                    TextView tv1 = (TextView) layout1.findViewById(R.id.TextViewInfo);
                    tv1.setText(message);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
        return re;
    }

    /**
     * @param position listview中的位置
     * @MethodsName 弹出对话框设置参数并发送广播
     */
    public void setVoltageIPDataToMain(final int position) {
        // Row 0 is picked from a list instead of typed, so its value never passes through isValid;
        // the three items can only yield 0, 1 or 2.
        if (position == 0) {// 电压不平衡保护选择
            // Checks the item that matches the last received code, e.g. VnbSel 1 opens the dialog
            // with 1：报警 selected.
            SelectIndex = (int) tempbreaker.setData.VnbSel;
            final String[] items = new String[]{"0：关闭", "1：报警", "2：跳闸",};
            //创建对话框构建器
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("电压不平衡保护选择：");
            builder.setSingleChoiceItems(items, SelectIndex, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Tapping an item only records it; nothing is sent until the positive button
                    // is pressed.
                    SelectIndex = which;
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(set_voltageip_action);
                    intent.putExtra("pos", position);
                    // The choice is sent as a string, the same form that typed values take in the
                    // other branch.
                    intent.putExtra("setdata", String.valueOf(SelectIndex));
                    sendBroadcast(intent, LinkFragment.Broadcast_permission);
                }
            });
            // Cancel sends nothing, and SelectIndex is seeded again from tempbreaker the next time
            // the dialog opens.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            //显示对话框
            builder.create().show();
        } else { // 其余参数手动输入
            //创建一个输入文本框的引用
            final EditText inputServer = new EditText(this);
            //只能输入：数字,还可以.
            inputServer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            inputServer.setFocusable(true);


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请输入：").setIcon(
                    android.R.drawable.ic_dialog_info).setView(
                    inputServer).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String inputName = inputServer.getText().toString();
                    // Only the integer part is kept, e.g. "12.7" becomes "12" and ".5" becomes an
                    // empty string.
                    String intNumber = inputName;
                    // 处理输入小数的情况，只取整数部分
                    if (intNumber.indexOf(".") != -1) {
                        intNumber = intNumber.substring(0, intNumber.indexOf("."));
                    }
                    // Empty text, including input that began with a point, shows a hint and sends
                    // nothing.
                    if ("".equals(intNumber)) {//处理不输入文本
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.toast_layout, null);
                        toast = new Toast(getApplicationContext());
                        toast.setView(layout);
                        TextView tv = (TextView) layout.findViewById(R.id.TextViewInfo);
                        tv.setText("请输入正确参数");
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else { //输入有效时发送广播

                        // Too many digits overflow a long: -1 is out of range, so isValid refuses it
                        long value;
                        try {
                            value = Long.valueOf(intNumber);
                        } catch (NumberFormatException e) {
                            value = -1;
                        }
                        // The parsed number is used only for the range check.
                        if (isValid(position, value)) {
                            // 发广播，更改数据
                            Intent intent = new Intent(set_voltageip_action);
                            intent.putExtra("pos", position);
                            // The broadcast carries the truncated text, not the parsed long, so
                            // "007" passes the check as 7 but is sent as "007".
                            intent.putExtra("setdata", intNumber);
                            sendBroadcast(intent, LinkFragment.Broadcast_permission);
                        }
                    }
                }
            }).setNegativeButton("取消", null);
            builder.create().show();
        }
    }

    //Activity销毁时执行解除注册广播
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, so no receiver stays registered after
        // the activity is gone.
        unregisterReceiver(broadcastReceiver);
    }
}
