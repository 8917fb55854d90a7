/*
 * Shows a breaker's product information as a list of label and value rows. On creation the screen
 * sends a broadcast asking for the data and registers a receiver for the reply, which carries
 * every value as a String extra. The receiver turns each extra into an Information row, inserts it
 * into the one list the adapter was built with at a fixed position, and then calls
 * notifyDataSetChanged. Which rows appear depends on a controller type read from LinkFragment's
 * breaker object. Most types get a device-time row, but seven types skip it and show a break-type
 * row instead.
 */
package com.calrolix.app.cskg.equipment_information;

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

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Information;
import com.calrolix.app.fragment.LinkFragment;

import java.util.ArrayList;
import java.util.List;

public class ProductInfo extends Activity
{
    
    /**
     * Action of the request broadcast sent from onCreate. It goes out with
     * LinkFragment.Broadcast_permission, so Android delivers it only to receivers that hold that
     * permission.
     */
    public static final String req_info_action = "cskg.broadcast.req_info_action";
    
    /**
     * Created in onCreate over informationList. The receiver calls notifyDataSetChanged on it
     * after changing that list.
     */
    InformationAdapter adapter;
    
    /**
     * Rows in display order. Created empty in initNames and filled only by the receiver, which
     * inserts by absolute index from 0 up to 11, so the position of each row depends on the ones
     * already inserted.
     */
    private List<Information> informationList;
    
    private ListView listView = null;
    
    /**
     * Found in initNames, which must run before onCreate attaches the click listener, or that call
     * would dereference null.
     */
    Button return_btn;
    
    TextView title_set;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set before initNames, because findViewById only finds views in the
        // content view that has been set.
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.common_listview_layout);
        
        // Must come before the adapter is built, since informationList is created here and the
        // adapter is handed that same reference.
        initNames();
        
        adapter = new InformationAdapter(ProductInfo.this, R.layout.read_listview_item, informationList);
        
        // Uses the common list layout, so this id and the header ids are shared with other screens
        // that use it.
        listView = (ListView)findViewById(R.id.common_listView);
        listView.setAdapter(adapter);
        
        // 点击返回
        return_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closes only this activity. onDestroy then unregisters the receiver.
                finish();
            }
        });
        
        // Requests the product data. The reply comes back as a LinkFragment.Pro_info_action
        // broadcast with the values in its extras.
        Intent intent = new Intent(req_info_action);
        sendBroadcast(intent, LinkFragment.Broadcast_permission);
        IntentFilter filter = new IntentFilter(LinkFragment.Pro_info_action);
        // The permission argument means Android delivers only broadcasts from senders that hold
        // it. The null handler makes onReceive run on the main thread, where the adapter and list
        // can be touched directly.
        registerReceiver(broadcastReceiver, filter, LinkFragment.Broadcast_permission, null);
        
    }
    
    // 初始化信息
    private void initNames()
    {
        // 初始化变量
        informationList = new ArrayList<Information>();
        // Ids come from the shared header in common_listview_layout.
        return_btn = (Button)findViewById(R.id.header_left_btn); // 返回按钮
        title_set = (TextView)findViewById(R.id.common_title); // 标题文字
        title_set.setText("产品信息");
        
    }
    
    // 响应广播
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        // Builds the rows from the reply's extras. Every extra read below is dereferenced without
        // a check, so each must be present as a String. The rows before the break-type and
        // protection rows are filled in this order: manufacturer at 0, model at 1, controller type
        // at 2, version at 3, date at 4, ID at 5. The rows after that depend on breaker_type.
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String temp;
            
            temp = intent.getExtras().getString("FacTag"); // 生产商
            // Every row is inserted at a fixed list position, so each add relies on all rows
            // before it already being present. A FacTag other than "257" shows as "未知类型".
            if (temp.equals("257")){
                informationList.add(0, new Information("生产商", "示例电器集团"));
            }
            else{
                informationList.add(0, new Information("生产商", "未知类型"));
            }
            
            temp = intent.getExtras().getString("ProdTag"); // 产品型号
            // A ProdTag other than "210" or "220" takes the same "未知类型" fallback as the
            // controller type.
            if (temp.equals("210")){
                informationList.add(1, new Information("产品型号", "CW3"));
            }
            else if(temp.equals("220")){
                informationList.add(1, new Information("产品型号", "CW3X"));
            }
            else{
                informationList.add(1, new Information("产品型号", "未知类型"));
            }
          
            // Maps the code to a model name. The last two digits (35, 36 or 37) become the name's
            // numeric suffix, and the leading digits pick the letters: 0 gives EA, 1 EP, 2 EQ, 3
            // EG, 4 EN, 5 ER, 6 ENF (only with 35). Adding 1000 switches the prefix from CW3 to
            // CW3X. For example, "1336" gives "CW3X-EG36". Any other code shows as 未知类型.
            temp = intent.getExtras().getString("ControlType"); // 控制器类型
            if (temp.equals("35")){
                informationList.add(2, new Information("控制器类型", "CW3-EA35"));
            }
            else if(temp.equals("36")){
                informationList.add(2, new Information("控制器类型", "CW3-EA36"));
            }
            else if(temp.equals("37")){
                informationList.add(2, new Information("控制器类型", "CW3-EA37"));
            }
            else if(temp.equals("135")){
                informationList.add(2, new Information("控制器类型", "CW3-EP35"));
            }
            else if(temp.equals("136")){
                informationList.add(2, new Information("控制器类型", "CW3-EP36"));
            }
            else if(temp.equals("137")){
                informationList.add(2, new Information("控制器类型", "CW3-EP37"));
            }
            else if(temp.equals("235")){
                informationList.add(2, new Information("控制器类型", "CW3-EQ35"));
            }
            else if(temp.equals("236")){
                informationList.add(2, new Information("控制器类型", "CW3-EQ36"));
            }
            else if(temp.equals("237")){
                informationList.add(2, new Information("控制器类型", "CW3-EQ37"));
            }
            else if(temp.equals("335")){
                informationList.add(2, new Information("控制器类型", "CW3-EG35"));
            }
            else if(temp.equals("336")){
                informationList.add(2, new Information("控制器类型", "CW3-EG36"));
            }
            else if(temp.equals("337")){
                informationList.add(2, new Information("控制器类型", "CW3-EG37"));
            }
            else if(temp.equals("435")){
                informationList.add(2, new Information("控制器类型", "CW3-EN35"));
            }
            else if(temp.equals("436")){
                informationList.add(2, new Information("控制器类型", "CW3-EN36"));
            }
            else if(temp.equals("437")){
                informationList.add(2, new Information("控制器类型", "CW3-EN37"));
            }
            else if(temp.equals("535")){
                informationList.add(2, new Information("控制器类型", "CW3-ER35"));
            }
            else if(temp.equals("536")){
                informationList.add(2, new Information("控制器类型", "CW3-ER36"));
            }
            else if(temp.equals("537")){
                informationList.add(2, new Information("控制器类型", "CW3-ER37"));
            }
            else if(temp.equals("635")){
                informationList.add(2, new Information("控制器类型", "CW3-ENF35"));
            }
            else if(temp.equals("1035")){
                informationList.add(2, new Information("控制器类型", "CW3X-EA35"));
            }
            else if(temp.equals("1036")){
                informationList.add(2, new Information("控制器类型", "CW3X-EA36"));
            }
            else if(temp.equals("1037")){
                informationList.add(2, new Information("控制器类型", "CW3X-EA37"));
            }
            else if(temp.equals("1135")){
                informationList.add(2, new Information("控制器类型", "CW3X-EP35"));
            }
            else if(temp.equals("1136")){
                informationList.add(2, new Information("控制器类型", "CW3X-EP36"));
            }
            else if(temp.equals("1137")){
                informationList.add(2, new Information("控制器类型", "CW3X-EP37"));
            }
            else if(temp.equals("1235")){
                informationList.add(2, new Information("控制器类型", "CW3X-EQ35"));
            }
            else if(temp.equals("1236")){
                informationList.add(2, new Information("控制器类型", "CW3X-EQ36"));
            }
            else if(temp.equals("1237")){
                informationList.add(2, new Information("控制器类型", "CW3X-EQ37"));
            }
            else if(temp.equals("1335")){
                informationList.add(2, new Information("控制器类型", "CW3X-EG35"));
            }
            else if(temp.equals("1336")){
                informationList.add(2, new Information("控制器类型", "CW3X-EG36"));
            }
            else if(temp.equals("1337")){
                informationList.add(2, new Information("控制器类型", "CW3X-EG37"));
            }
            else if(temp.equals("1435")){
                informationList.add(2, new Information("控制器类型", "CW3X-EN35"));
            }
            else if(temp.equals("1436")){
                informationList.add(2, new Information("控制器类型", "CW3X-EN36"));
            }
            else if(temp.equals("1437")){
                informationList.add(2, new Information("控制器类型", "CW3X-EN37"));
            }
            else{
                informationList.add(2, new Information("控制器类型", "未知类型"));
            }
           
            temp = intent.getExtras().getString("ProdVer"); // 产品版本号
            // Puts the first character before the point and the next two after it, so "123"
            // becomes "v1.23". ProdVer needs at least three characters, or substring throws. Any
            // characters after the third are dropped.
            informationList.add(3, new Information("产品版本", "v" + temp.substring(0, 1) + "." + temp.substring(1, 3)));
           
            temp = intent.getExtras().getString("ProdDate"); // 制造日期
            // The first two characters follow the prefix "20" as the year, and the next two become
            // the month. ProdDate needs at least four characters.
            informationList.add(4, new Information("制造日期", "20" + temp.substring(0, 2) + "年" + temp.substring(2, 4)
                + "月"));
           
            temp = intent.getExtras().getString("ProdID"); // 产品编号
            // The product ID is shown exactly as received.
            informationList.add(5, new Information("产品编号", temp));
           
            String EquipmentYeaT = intent.getExtras().getString("EquipmentYeaT"); // 设备时间：年
            String EquipmentMonT = intent.getExtras().getString("EquipmentMonT"); // 设备时间：月
            String EquipmentDayT = intent.getExtras().getString("EquipmentDayT"); // 设备时间：日
            String EquipmentHouT = intent.getExtras().getString("EquipmentHouT"); // 设备时间：时
            String EquipmentMinT = intent.getExtras().getString("EquipmentMinT"); // 设备时间：分
            String EquipmentSecT = intent.getExtras().getString("EquipmentSecT"); // 设备时间：秒
            // The branch below is chosen from the controller type held by LinkFragment's breaker
            // object, not from the ControlType extra read above. String.valueOf turns it into
            // decimal text so it can be compared with the same code strings.
            String breaker_type = String.valueOf(LinkFragment.breaker.infoData.ControlType);
            
            // Only codes 35, 36, 37, 435, 436, 437 and 635 take the else branch. Every other code,
            // including ones mapped to 未知类型 above, gets the device-time layout.
            if (!(breaker_type.equals("35") || breaker_type.equals("36") || breaker_type.equals("37")
                || breaker_type.equals("435") || breaker_type.equals("436") || breaker_type.equals("437") || breaker_type.equals("635") )){
                // The six time parts are joined with their unit characters and no padding, so an
                // hour extra of "9" shows as "9时".
                informationList.add(6, new Information("设备时间", EquipmentYeaT + "年" + EquipmentMonT + "月" + EquipmentDayT
                    + "日" + EquipmentHouT + "时" + EquipmentMinT + "分" + EquipmentSecT + "秒"));
                temp = intent.getExtras().getString("In"); // 额定电流
                // The ratings fill rows 7 to 10 here. In the else branch they fill rows 6 to 9,
                // because there is no device-time row.
                informationList.add(7, new Information("额定电流", temp + "安"));
                temp = intent.getExtras().getString("Ue"); // 额定电压
                informationList.add(8, new Information("额定电压", temp + " 伏"));
                temp = intent.getExtras().getString("Im"); // 框架电流
                informationList.add(9, new Information("框架电流", temp + " 安"));
                temp = intent.getExtras().getString("PhsNum"); // 极数
                informationList.add(10, new Information("断路器极数", temp));
               
                // The P types in this branch. A row is added at 11 only when Ir4Tag is "0" or "1".
                // Any other value leaves the list at 11 rows.
                if (breaker_type.equals("136")|| breaker_type.equals("236") || breaker_type.equals("336") || breaker_type.equals("536") 
                        || breaker_type.equals("1036") || breaker_type.equals("1136")
                        || breaker_type.equals("1236") || breaker_type.equals("1336") || breaker_type.equals("1436")) { //P
                    
                    temp = intent.getExtras().getString("Ir4Tag");
                    if (temp.equals("0")) {
                        informationList.add(11, new Information("接地故障保护类型", "矢量和型"));
                    }
                    else if (temp.equals("1")) {
                        informationList.add(11, new Information("接地故障保护类型", "地电流型"));
                    }
                   
                }
                else if(breaker_type.equals("137")|| breaker_type.equals("237") || breaker_type.equals("337") || breaker_type.equals("537") 
                        || breaker_type.equals("1037")|| breaker_type.equals("1137")|| breaker_type.equals("1237")|| breaker_type.equals("1337") || breaker_type.equals("1437")){
                    //R
                    
                    temp = intent.getExtras().getString("Ir4Tag");
                    // The R types in this branch accept three Ir4Tag values ("0", "1" and "2") for
                    // the residual-current row at 11. Any other value adds nothing.
                    if (temp.equals("0")) {
                        informationList.add(11, new Information("剩余电流保护类型", "报警"));
                    }
                    else if (temp.equals("1")) {
                        informationList.add(11, new Information("剩余电流保护类型", "脱扣"));
                    }
                    
                    else if (temp.equals("2")) {
                        informationList.add(11, new Information("剩余电流保护类型", "报警+脱扣"));
                    }
                    
                }
                adapter.notifyDataSetChanged();
            }
            else{
                temp = intent.getExtras().getString("In"); // 额定电流
                // In this branch the rating labels carry the 断路器 prefix, except for pole count,
                // whose label matches the other branch.
                informationList.add(6, new Information("断路器额定电流In", temp + "安"));
                temp = intent.getExtras().getString("Ue"); // 额定电压
                informationList.add(7, new Information("断路器额定电压", temp + " 伏"));
                temp = intent.getExtras().getString("Im"); // 框架电流
                informationList.add(8, new Information("断路器框架电流", temp + " 安"));
                temp = intent.getExtras().getString("PhsNum"); // 极数
                informationList.add(9, new Information("断路器极数", temp));
                temp = intent.getExtras().getString("BreakTag");
                // A BreakTag other than "0", "1" or "2" shows as "未知类型", so index 10 is
                // always filled before the set(10) or add(11) below.
                if (temp.equals("0")) {
                    informationList.add(10, new Information("断路器分断类型", "M型（标准分断）"));
                }
                else if (temp.equals("1")) {
                    informationList.add(10, new Information("断路器分断类型", "H型（高分断）"));
                }
                else if (temp.equals("2")) {
                    informationList.add(10, new Information("断路器分断类型", "S型（超高分断)"));
                }
                else {
                    informationList.add(10, new Information("断路器分断类型", "未知类型"));
                }
                
                // L types (of the seven that reach here, these are 35, 435 and 635) add nothing
                // more, so the list ends with the break-type row at 10.
                if (breaker_type.equals("35") || breaker_type.equals("135") || breaker_type.equals("235") || breaker_type.equals("335") 
                        || breaker_type.equals("435") || breaker_type.equals("535") 
                        || breaker_type.equals("635") || breaker_type.equals("1035")|| breaker_type.equals("1135")
                        || breaker_type.equals("1235")|| breaker_type.equals("1335") || breaker_type.equals("1435")) {
                    //L
                   
                }
                else if (breaker_type.equals("36") || breaker_type.equals("136") || breaker_type.equals("236") 
                        || breaker_type.equals("336")|| breaker_type.equals("436") || breaker_type.equals("536") 
                        || breaker_type.equals("1036") || breaker_type.equals("1136")|| breaker_type.equals("1236")
                        || breaker_type.equals("1336") || breaker_type.equals("1436")){ //P
                    // For the P types 36 and 436, the set call replaces the break-type row at 10
                    // with the ground-fault type. BreakTag is then mapped again and inserted at
                    // 11, so the break type moves one row down. For example, Ir4Tag "1" with
                    // BreakTag "1" gives 地电流型 at 10 and H型 at 11.
                    temp = intent.getExtras().getString("Ir4Tag");
                    if (temp.equals("0")) {
                        informationList.set(10, new Information("接地故障保护类型", "矢量和型"));
                    }
                    else if (temp.equals("1")) {
                        informationList.set(10, new Information("接地故障保护类型", "地电流型"));
                    }
                    temp = intent.getExtras().getString("BreakTag");
                    if (temp.equals("0")) {
                        informationList.add(11, new Information("断路器分断类型", "M型（标准分断）"));
                    }
                    else if (temp.equals("1")) {
                        informationList.add(11, new Information("断路器分断类型", "H型（高分断）"));
                    }
                    else if (temp.equals("2")) {
                        informationList.add(11, new Information("断路器分断类型", "S型（超高分断)"));
                    }
                    else {
                        informationList.add(11, new Information("断路器分断类型", "未知类型"));
                    }
                }
                else if (breaker_type.equals("37") || breaker_type.equals("137") || breaker_type.equals("237") 
                        || breaker_type.equals("337")|| breaker_type.equals("437") || breaker_type.equals("537") 
                        || breaker_type.equals("1037")|| breaker_type.equals("1137")|| breaker_type.equals("1237")
                        || breaker_type.equals("1337") || breaker_type.equals("1437")){ //R
                    // For the R types 37 and 437, the same replace-then-reinsert applies. Index 10
                    // gets the residual-current type for Ir4Tag "0", "1" or "2", and the break
                    // type is inserted again at 11.
                    temp = intent.getExtras().getString("Ir4Tag");
                    if (temp.equals("0")) {
                        informationList.set(10, new Information("剩余电流保护类型", "报警"));
                    }
                    else if (temp.equals("1")) {
                        informationList.set(10, new Information("剩余电流保护类型", "脱扣"));
                    }
                    else if(temp.equals("2")){
                        informationList.set(10, new Information("剩余电流保护类型", "报警+脱扣"));
                    }
                    temp = intent.getExtras().getString("BreakTag");
                    if (temp.equals("0")) {
                        informationList.add(11, new Information("断路器分断类型", "M型（标准分断）"));
                    }
                    else if (temp.equals("1")) {
                        informationList.add(11, new Information("断路器分断类型", "H型（高分断）"));
                    }
                    else if (temp.equals("2")) {
                        informationList.add(11, new Information("断路器分断类型", "S型（超高分断)"));
                    }
                    else {
                        informationList.add(11, new Information("断路器分断类型", "未知类型"));
                    }
                }
                adapter.notifyDataSetChanged();
            }
            
            // Runs after either branch, so the list view redraws from the rows now in
            // informationList.
            adapter.notifyDataSetChanged();
        }
    };
    
    @Override
    protected void onDestroy()
    {
        // Pairs with the registerReceiver call in onCreate. After this no reply broadcast reaches
        // the handler, which would otherwise touch this activity's list after it is destroyed.
        unregisterReceiver(broadcastReceiver);// 解绑
        super.onDestroy();
    }
}
