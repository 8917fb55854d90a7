/*
 * Shows a screen listing the historical maximum, minimum and peak readings of power, power factor
 * and frequency, each followed by the time it was recorded. On creation it builds the list view,
 * sends a request broadcast under a shared permission, and registers a receiver for the reply. The
 * reply intent carries every reading and its three packed time words as strings. The receiver
 * parses each time word, splits it into two byte-sized parts, formats the result, and inserts
 * label and value rows into the list behind the adapter before telling the adapter to refresh. The
 * receiver is registered in onCreate and removed in onDestroy, so replies are handled only while
 * the activity exists.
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

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.fragment.LinkFragment;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.entity.Information;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity whose list rows come only from the reply broadcast; nothing else in this class adds
 * rows.
 */
public class RstFreHis extends Activity {
	
	/**
	 * Action string of the outgoing request, public and static so code outside this class can
	 * refer to it. The reply arrives under a different action, LinkFragment.RstFreHis_action.
	 */
	public static final String req_rfh_action = "cskg.broadcast.req_rfh_action";
	
    private ListView listView = null;
    Button return_btn;
    TextView title_set;
    /**
     * Rows shown by the list. The list is created in initNames and filled only by the receiver.
     * Within one reply, label rows sit at even positions and time rows at odd positions.
     */
    private List<Information> informationList;

    InformationAdapter adapter;
    /**
     * Holds the parsed packed time words in its rstFreHisData fields. Each reply overwrites them,
     * and this class reads each one back only straight after setting it.
     */
    public Breaker  tempbreaker = new Breaker();

    /**
     * Order matters here. initNames must run first because it creates informationList, which the
     * adapter is built on. It also looks up return_btn, which gets its listener below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_layout);
        initNames();
        // The adapter inflates read_listview_item for each Information row.
        adapter = new InformationAdapter( this, R.layout.read_listview_item, informationList );
        listView = (ListView) findViewById( R.id.common_listView );
        listView.setAdapter( adapter );
        
        // The header's left button closes this screen without waiting for data.
        return_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		//请求数据
		Intent intent = new Intent(req_rfh_action);
		// Asks for the history data. The permission argument limits delivery to receivers that
		// hold LinkFragment.Broadcast_permission.
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		//接收数据
		IntentFilter filter = new IntentFilter(LinkFragment.RstFreHis_action);
		// Only broadcasts from senders holding the same permission reach broadcastReceiver. The
		// null handler means onReceive runs on the main thread, so it can change the list and
		// adapter directly.
		registerReceiver(broadcastReceiver, filter, LinkFragment.Broadcast_permission, null);

    } //OnCreate()定义结束

    /**
     * 初始化列表、返回按钮和标题
     */
    private void initNames(){
    	// A fresh empty list on each creation, so rows never carry over from an earlier instance
    	// of the activity.
    	informationList = new ArrayList<Information>();
    	return_btn = (Button)findViewById(R.id.header_left_btn);
    	title_set = (TextView) findViewById(R.id.common_title);
    	title_set.setText("功率频率历史");
    }
    /**
     * Turns one reply intent into 26 rows: for each of 13 readings, a labelled value row followed
     * by a time row with an empty label. Each block parses its YeaMon, DayHou and MinSec strings
     * as longs, casts each to int and splits it with /256 and %256. A missing time key makes
     * Long.parseLong receive null and throw NumberFormatException. A missing extras bundle makes
     * getExtras().getString throw.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	        	// Year through Second are shared by every block and are reassigned before each
	        	// time row is built.
	        	String temp_string;
			String Year, Month, Day, Hour, Minute, Second;
				//时间按年月、日时、分秒成对存放：高字节为前者，低字节为后者，年份从2000年起算

				//有功功率最大值历史
				temp_string = intent.getExtras().getString("ActPowMaxVal");
	        	// The value string is shown as received, followed by the unit text. A missing key
	        	// shows as the word null, because string concatenation turns null into "null".
	        	// Positions 0 to 25 are filled in order at the front, so a second reply inserts
	        	// its 26 rows above those from the first instead of replacing them.
	        	informationList.add(0, new Information("有功功率历史最大值", temp_string + "千伏安"));

				temp_string = intent.getExtras().getString("ActPowMaxValYeaMon");
				tempbreaker.rstFreHisData.ActPowMaxValYeaMon = Long.parseLong(temp_string);
				// The int cast applies before /256, so the long is narrowed to int first. Integer
				// division then keeps the high byte, to which 2000 is added, and %256 keeps the
				// low byte as the month.
				Year	= String.valueOf((int)tempbreaker.rstFreHisData.ActPowMaxValYeaMon/256 + 2000);
				Month   = String.valueOf((int)tempbreaker.rstFreHisData.ActPowMaxValYeaMon%256);
				
				temp_string = intent.getExtras().getString("ActPowMaxValDayHou");
				tempbreaker.rstFreHisData.ActPowMaxValDayHou = Long.parseLong(temp_string);
				// Same split for day and hour. For example, 2563 gives 2563/256 = 10 as the day
				// and 2563%256 = 3 as the hour.
				Day	   = String.valueOf((int)tempbreaker.rstFreHisData.ActPowMaxValDayHou/256);
				Hour   = String.valueOf((int)tempbreaker.rstFreHisData.ActPowMaxValDayHou%256);
				
				temp_string = intent.getExtras().getString("ActPowMaxValMinSec");
				tempbreaker.rstFreHisData.ActPowMaxValMinSec = Long.parseLong(temp_string);
				// Same split again. For example, 7945 gives 7945/256 = 31 minutes and 7945%256 = 9
				// seconds.
				Minute   = String.valueOf((int)tempbreaker.rstFreHisData.ActPowMaxValMinSec/256);
				Second   = String.valueOf((int)tempbreaker.rstFreHisData.ActPowMaxValMinSec%256);
				
				// Time row with an empty label. Numbers are printed without zero padding, so hour
				// 3 and minute 5 show as 3时5分, not 03时05分.
				informationList.add(1, new Information("",Year + "年"+ Month +"月"+ Day +"日"+ Hour +"时"+ 	Minute +"分"+ Second +"秒"));

				//无功功率最大值历史
				temp_string = intent.getExtras().getString("ReaPowMaxVal");
				// Each later block repeats this pattern for the next reading. Only the keys,
				// label, unit and the two list positions change, and block k uses positions 2k and
				// 2k+1.
				informationList.add(2, new Information("无功功率历史最大值", temp_string + "千伏安"));

				temp_string = intent.getExtras().getString("ReaPowMaxValYeaMon");
				tempbreaker.rstFreHisData.ReaPowMaxValYeaMon = Long.parseLong(temp_string);
				Year	= String.valueOf((int)tempbreaker.rstFreHisData.ReaPowMaxValYeaMon/256 + 2000);
				Month   = String.valueOf((int)tempbreaker.rstFreHisData.ReaPowMaxValYeaMon%256);
				
				temp_string = intent.getExtras().getString("ReaPowMaxValDayHou");
				tempbreaker.rstFreHisData.ReaPowMaxValDayHou = Long.parseLong(temp_string);
				Day	   = String.valueOf((int)tempbreaker.rstFreHisData.ReaPowMaxValDayHou/256);
				Hour   = String.valueOf((int)tempbreaker.rstFreHisData.ReaPowMaxValDayHou%256);
				
				temp_string = intent.getExtras().getString("ReaPowMaxValMinSec");
				tempbreaker.rstFreHisData.ReaPowMaxValMinSec = Long.parseLong(temp_string);
				Minute   = String.valueOf((int)tempbreaker.rstFreHisData.ReaPowMaxValMinSec/256);
				Second   = String.valueOf((int)tempbreaker.rstFreHisData.ReaPowMaxValMinSec%256);
				
				informationList.add(3, new Information("", Year + "年"+ Month +"月"+ Day +"日"+ Hour +"时"+ 	Minute +"分"+ Second +"秒"));
		
				//视在功率最大值历史
				temp_string = intent.getExtras().getString("AldPowMaxVal");
				informationList.add(4, new Information("视在功率历史最大值", temp_string + "千伏安"));

				temp_string = intent.getExtras().getString("AldPowMaxValYeaMon");
				tempbreaker.rstFreHisData.AldPowMaxValYeaMon = Long.parseLong(temp_string);
				Year	= String.valueOf((int)tempbreaker.rstFreHisData.AldPowMaxValYeaMon/256 + 2000);
				Month   = String.valueOf((int)tempbreaker.rstFreHisData.AldPowMaxValYeaMon%256);
				
				temp_string = intent.getExtras().getString("AldPowMaxValDayHou");
				tempbreaker.rstFreHisData.AldPowMaxValDayHou = Long.parseLong(temp_string);
				Day	   = String.valueOf((int)tempbreaker.rstFreHisData.AldPowMaxValDayHou/256);
				Hour   = String.valueOf((int)tempbreaker.rstFreHisData.AldPowMaxValDayHou%256);
				
				temp_string = intent.getExtras().getString("AldPowMaxValMinSec");
				tempbreaker.rstFreHisData.AldPowMaxValMinSec = Long.parseLong(temp_string);
				Minute   = String.valueOf((int)tempbreaker.rstFreHisData.AldPowMaxValMinSec/256);
				Second   = String.valueOf((int)tempbreaker.rstFreHisData.AldPowMaxValMinSec%256);
				
				informationList.add(5, new Information("", Year + "年"+ Month +"月"+ Day +"日"+ Hour +"时"+ 	Minute +"分"+ Second +"秒"));
				
				//功率因数最大值历史
				temp_string = intent.getExtras().getString("PowFacMaxVal");
				// Power factor is divided by 100 as a float before display: a received "95"
				// becomes 0.95f and shows as 0.95. Unlike the other values, a missing key here
				// makes Float.parseFloat throw instead of showing null.
				informationList.add(6, new Information("功率因数历史最大值", "" + (Float.parseFloat(temp_string))/100));

				temp_string = intent.getExtras().getString("PowFacMaxValYeaMon");
				tempbreaker.rstFreHisData.PowFacMaxValYeaMon = Long.parseLong(temp_string);
				Year	= String.valueOf((int)tempbreaker.rstFreHisData.PowFacMaxValYeaMon/256 + 2000);
				Month   = String.valueOf((int)tempbreaker.rstFreHisData.PowFacMaxValYeaMon%256);
				
				temp_string = intent.getExtras().getString("PowFacMaxValDayHou");
				tempbreaker.rstFreHisData.PowFacMaxValDayHou = Long.parseLong(temp_string);
				Day	   = String.valueOf((int)tempbreaker.rstFreHisData.PowFacMaxValDayHou/256);
				Hour   = String.valueOf((int)tempbreaker.rstFreHisData.PowFacMaxValDayHou%256);
				
				temp_string = intent.getExtras().getString("PowFacMaxValMinSec");
				tempbreaker.rstFreHisData.PowFacMaxValMinSec = Long.parseLong(temp_string);
				Minute   = String.valueOf((int)tempbreaker.rstFreHisData.PowFacMaxValMinSec/256);
				Second   = String.valueOf((int)tempbreaker.rstFreHisData.PowFacMaxValMinSec%256);
				
				informationList.add(7, new Information("", Year + "年"+ Month +"月"+ Day +"日"+ Hour +"时"+ 	Minute +"分"+ Second +"秒"));
				
				//频率最大值历史
				temp_string = intent.getExtras().getString("FreMaxVal");
				// Frequency values carry the hertz unit text; the rest of the block matches the
				// power blocks.
				informationList.add(8, new Information("频率历史最大值", temp_string + "赫兹"));

				temp_string = intent.getExtras().getString("FreMaxValYeaMon");
				tempbreaker.rstFreHisData.FreMaxValYeaMon = Long.parseLong(temp_string);
				Year	= String.valueOf((int)tempbreaker.rstFreHisData.FreMaxValYeaMon/256 + 2000);
				Month   = String.valueOf((int)tempbreaker.rstFreHisData.FreMaxValYeaMon%256);
				
				temp_string = intent.getExtras().getString("FreMaxValDayHou");
				tempbreaker.rstFreHisData.FreMaxValDayHou = Long.parseLong(temp_string);
				Day	   = String.valueOf((int)tempbreaker.rstFreHisData.FreMaxValDayHou/256);
				Hour   = String.valueOf((int)tempbreaker.rstFreHisData.FreMaxValDayHou%256);
				
				temp_string = intent.getExtras().getString("FreMaxValMinSec");
				tempbreaker.rstFreHisData.FreMaxValMinSec = Long.parseLong(temp_string);
				Minute   = String.valueOf((int)tempbreaker.rstFreHisData.FreMaxValMinSec/256);
				Second   = String.valueOf((int)tempbreaker.rstFreHisData.FreMaxValMinSec%256);
				
				informationList.add(9, new Information("", Year + "年"+ Month +"月"+ Day +"日"+ Hour +"时"+ 	Minute +"分"+ Second +"秒"));
				
				//有功功率最小值历史
				temp_string = intent.getExtras().getString("ActPowMinVal");
				// Minimum readings start here at position 10. They mirror the maximum blocks at
				// positions 0 to 9, with Min in place of Max in every key.
				informationList.add(10, new Information("有功功率历史最小值", temp_string + "千伏安"));

				temp_string = intent.getExtras().getString("ActPowMinValYeaMon");
				tempbreaker.rstFreHisData.ActPowMinValYeaMon = Long.parseLong(temp_string);
				Year	= String.valueOf((int)tempbreaker.rstFreHisData.ActPowMinValYeaMon/256 + 2000);
				Month   = String.valueOf((int)tempbreaker.rstFreHisData.ActPowMinValYeaMon%256);
				
				temp_string = intent.getExtras().getString("ActPowMinValDayHou");
				tempbreaker.rstFreHisData.ActPowMinValDayHou = Long.parseLong(temp_string);
				Day	   = String.valueOf((int)tempbreaker.rstFreHisData.ActPowMinValDayHou/256);
				Hour   = String.valueOf((int)tempbreaker.rstFreHisData.ActPowMinValDayHou%256);
				
				temp_string = intent.getExtras().getString("ActPowMinValMinSec");
				tempbreaker.rstFreHisData.ActPowMinValMinSec = Long.parseLong(temp_string);
				Minute   = String.valueOf((int)tempbreaker.rstFreHisData.ActPowMinValMinSec/256);
				Second   = String.valueOf((int)tempbreaker.rstFreHisData.ActPowMinValMinSec%256);
				
				informationList.add(11, new Information("", Year + "年"+ Month +"月"+ Day +"日"+ Hour +"时"+ 	Minute +"分"+ Second +"秒"));
				
				//无功功率最小值历史
				temp_string = intent.getExtras().getString("ReaPowMinVal");
				informationList.add(12, new Information("无功功率历史最小值", temp_string + "千伏安"));

				temp_string = intent.getExtras().getString("ReaPowMinValYeaMon");
				tempbreaker.rstFreHisData.ReaPowMinValYeaMon = Long.parseLong(temp_string);
				Year	= String.valueOf((int)tempbreaker.rstFreHisData.ReaPowMinValYeaMon/256 + 2000);
				Month   = String.valueOf((int)tempbreaker.rstFreHisData.ReaPowMinValYeaMon%256);
				
				temp_string = intent.getExtras().getString("ReaPowMinValDayHou");
				tempbreaker.rstFreHisData.ReaPowMinValDayHou = Long.parseLong(temp_string);
				Day	   = String.valueOf((int)tempbreaker.rstFreHisData.ReaPowMinValDayHou/256);
				Hour   = String.valueOf((int)tempbreaker.rstFreHisData.ReaPowMinValDayHou%256);
				
				temp_string = intent.getExtras().getString("ReaPowMinValMinSec");
				tempbreaker.rstFreHisData.ReaPowMinValMinSec = Long.parseLong(temp_string);
				Minute   = String.valueOf((int)tempbreaker.rstFreHisData.ReaPowMinValMinSec/256);
				Second   = String.valueOf((int)tempbreaker.rstFreHisData.ReaPowMinValMinSec%256);
				
				informationList.add(13, new Information("", Year + "年"+ Month +"月"+ Day +"日"+ Hour +"时"+ 	Minute +"分"+ Second +"秒"));
		
				//视在功率最小值历史
				temp_string = intent.getExtras().getString("AldPowMinVal");
				informationList.add(14, new Information("视在功率历史最小值", temp_string + "千伏安"));

				temp_string = intent.getExtras().getString("AldPowMinValYeaMon");
				tempbreaker.rstFreHisData.AldPowMinValYeaMon = Long.parseLong(temp_string);
				Year	= String.valueOf((int)tempbreaker.rstFreHisData.AldPowMinValYeaMon/256 + 2000);
				Month   = String.valueOf((int)tempbreaker.rstFreHisData.AldPowMinValYeaMon%256);
				
				temp_string = intent.getExtras().getString("AldPowMinValDayHou");
				tempbreaker.rstFreHisData.AldPowMinValDayHou = Long.parseLong(temp_string);
				Day	   = String.valueOf((int)tempbreaker.rstFreHisData.AldPowMinValDayHou/256);
				Hour   = String.valueOf((int)tempbreaker.rstFreHisData.AldPowMinValDayHou%256);
				
				temp_string = intent.getExtras().getString("AldPowMinValMinSec");
				tempbreaker.rstFreHisData.AldPowMinValMinSec = Long.parseLong(temp_string);
				Minute   = String.valueOf((int)tempbreaker.rstFreHisData.AldPowMinValMinSec/256);
				Second   = String.valueOf((int)tempbreaker.rstFreHisData.AldPowMinValMinSec%256);
				
				informationList.add(15, new Information("", Year + "年"+ Month +"月"+ Day +"日"+ Hour +"时"+ 	Minute +"分"+ Second +"秒"));
				
				//功率因数最小值历史
				temp_string = intent.getExtras().getString("PowFacMinVal");
				// Same /100 float scaling as the maximum power factor at position 6.
				informationList.add(16, new Information("功率因数历史最小值", "" + (Float.parseFloat(temp_string))/100));

				temp_string = intent.getExtras().getString("PowFacMinValYeaMon");
				tempbreaker.rstFreHisData.PowFacMinValYeaMon = Long.parseLong(temp_string);
				Year	= String.valueOf((int)tempbreaker.rstFreHisData.PowFacMinValYeaMon/256 + 2000);
				Month   = String.valueOf((int)tempbreaker.rstFreHisData.PowFacMinValYeaMon%256);
				
				temp_string = intent.getExtras().getString("PowFacMinValDayHou");
				tempbreaker.rstFreHisData.PowFacMinValDayHou = Long.parseLong(temp_string);
				Day	   = String.valueOf((int)tempbreaker.rstFreHisData.PowFacMinValDayHou/256);
				Hour   = String.valueOf((int)tempbreaker.rstFreHisData.PowFacMinValDayHou%256);
				
				temp_string = intent.getExtras().getString("PowFacMinValMinSec");
				tempbreaker.rstFreHisData.PowFacMinValMinSec = Long.parseLong(temp_string);
				Minute   = String.valueOf((int)tempbreaker.rstFreHisData.PowFacMinValMinSec/256);
				Second   = String.valueOf((int)tempbreaker.rstFreHisData.PowFacMinValMinSec%256);
				
				informationList.add(17, new Information("", Year + "年"+ Month +"月"+ Day +"日"+ Hour +"时"+ 	Minute +"分"+ Second +"秒"));
				
				//频率最小值历史
				temp_string = intent.getExtras().getString("FreMinVal");
				informationList.add(18, new Information("频率历史最小值", temp_string + "赫兹"));

				temp_string = intent.getExtras().getString("FreMinValYeaMon");
				tempbreaker.rstFreHisData.FreMinValYeaMon = Long.parseLong(temp_string);
				Year	= String.valueOf((int)tempbreaker.rstFreHisData.FreMinValYeaMon/256 + 2000);
				Month   = String.valueOf((int)tempbreaker.rstFreHisData.FreMinValYeaMon%256);
				
				temp_string = intent.getExtras().getString("FreMinValDayHou");
				tempbreaker.rstFreHisData.FreMinValDayHou = Long.parseLong(temp_string);
				Day	   = String.valueOf((int)tempbreaker.rstFreHisData.FreMinValDayHou/256);
				Hour   = String.valueOf((int)tempbreaker.rstFreHisData.FreMinValDayHou%256);
				
				temp_string = intent.getExtras().getString("FreMinValMinSec");
				tempbreaker.rstFreHisData.FreMinValMinSec = Long.parseLong(temp_string);
				Minute   = String.valueOf((int)tempbreaker.rstFreHisData.FreMinValMinSec/256);
				Second   = String.valueOf((int)tempbreaker.rstFreHisData.FreMinValMinSec%256);
				
				informationList.add(19, new Information("", Year + "年"+ Month +"月"+ Day +"日"+ Hour +"时"+ 	Minute +"分"+ Second +"秒"));
								
				//有功功率峰值: rstFreHisData.ActPowPe
				temp_string = intent.getExtras().getString("ActPowPe");
				// Peak blocks use Pe in their keys. The third peak block reads keys with the Apt
				// prefix, while the maximum and minimum blocks with the same label text use Ald,
				// so each key must match the sender's key exactly.
				informationList.add(20, new Information("峰值需用有功功率", temp_string + "千伏安"));

				temp_string = intent.getExtras().getString("ActPowPeYeaMon");
				tempbreaker.rstFreHisData.ActPowPeYeaMon = Long.parseLong(temp_string);
				Year	= String.valueOf((int)tempbreaker.rstFreHisData.ActPowPeYeaMon/256 + 2000);
				Month   = String.valueOf((int)tempbreaker.rstFreHisData.ActPowPeYeaMon%256);
				
				temp_string = intent.getExtras().getString("ActPowPeDayHou");
				tempbreaker.rstFreHisData.ActPowPeDayHou = Long.parseLong(temp_string);
				Day	   = String.valueOf((int)tempbreaker.rstFreHisData.ActPowPeDayHou/256);
				Hour   = String.valueOf((int)tempbreaker.rstFreHisData.ActPowPeDayHou%256);
				
				temp_string = intent.getExtras().getString("ActPowPeMinSec");
				tempbreaker.rstFreHisData.ActPowPeMinSec = Long.parseLong(temp_string);
				Minute   = String.valueOf((int)tempbreaker.rstFreHisData.ActPowPeMinSec/256);
				Second   = String.valueOf((int)tempbreaker.rstFreHisData.ActPowPeMinSec%256);
				
				informationList.add(21, new Information("", Year + "年"+ Month +"月"+ Day +"日"+ Hour +"时"+ 	Minute +"分"+ Second +"秒"));
				
				//无功功率峰值: rstFreHisData.ReaPowPe
				temp_string = intent.getExtras().getString("ReaPowPe");
				informationList.add(22, new Information("峰值需用无功功率", temp_string + "千伏安"));

				temp_string = intent.getExtras().getString("ReaPowPeYeaMon");
				tempbreaker.rstFreHisData.ReaPowPeYeaMon = Long.parseLong(temp_string);
				Year	= String.valueOf((int)tempbreaker.rstFreHisData.ReaPowPeYeaMon/256 + 2000);
				Month   = String.valueOf((int)tempbreaker.rstFreHisData.ReaPowPeYeaMon%256);
				
				temp_string = intent.getExtras().getString("ReaPowPeDayHou");
				tempbreaker.rstFreHisData.ReaPowPeDayHou = Long.parseLong(temp_string);
				Day	   = String.valueOf((int)tempbreaker.rstFreHisData.ReaPowPeDayHou/256);
				Hour   = String.valueOf((int)tempbreaker.rstFreHisData.ReaPowPeDayHou%256);
				
				temp_string = intent.getExtras().getString("ReaPowPeMinSec");
				tempbreaker.rstFreHisData.ReaPowPeMinSec = Long.parseLong(temp_string);
				Minute   = String.valueOf((int)tempbreaker.rstFreHisData.ReaPowPeMinSec/256);
				Second   = String.valueOf((int)tempbreaker.rstFreHisData.ReaPowPeMinSec%256);
				
				informationList.add(23, new Information("", Year + "年"+ Month +"月"+ Day +"日"+ Hour +"时"+ 	Minute +"分"+ Second +"秒"));
				
				//视在功率峰值: rstFreHisData.AptPowPe
				temp_string = intent.getExtras().getString("AptPowPe");
				informationList.add(24, new Information("峰值需用视在功率", temp_string + "千伏安"));

				temp_string = intent.getExtras().getString("AptPowPeYeaMon");
				tempbreaker.rstFreHisData.AptPowPeYeaMon = Long.parseLong(temp_string);
				Year	= String.valueOf((int)tempbreaker.rstFreHisData.AptPowPeYeaMon/256 + 2000);
				Month   = String.valueOf((int)tempbreaker.rstFreHisData.AptPowPeYeaMon%256);
				
				temp_string = intent.getExtras().getString("AptPowPeDayHou");
				tempbreaker.rstFreHisData.AptPowPeDayHou = Long.parseLong(temp_string);
				Day	   = String.valueOf((int)tempbreaker.rstFreHisData.AptPowPeDayHou/256);
				Hour   = String.valueOf((int)tempbreaker.rstFreHisData.AptPowPeDayHou%256);
				
				temp_string = intent.getExtras().getString("AptPowPeMinSec");
				tempbreaker.rstFreHisData.AptPowPeMinSec = Long.parseLong(temp_string);
				Minute   = String.valueOf((int)tempbreaker.rstFreHisData.AptPowPeMinSec/256);
				Second   = String.valueOf((int)tempbreaker.rstFreHisData.AptPowPeMinSec%256);
				
				informationList.add(25, new Information("", Year + "年"+ Month +"月"+ Day +"日"+ Hour +"时"+ 	Minute +"分"+ Second +"秒"));
									
				// One refresh after all 26 insertions. It runs on the main thread because the
				// receiver was registered without a handler.
				adapter.notifyDataSetChanged();
	        }
	    };
	    
	    @Override
	    protected void onDestroy() {
	        // Pairs with registerReceiver in onCreate, so the receiver stops getting replies once
	        // the activity is gone. Android reports a leaked receiver if an activity is destroyed
	        // while still registered.
	        unregisterReceiver(broadcastReceiver);
	        super.onDestroy();
        } 
}
