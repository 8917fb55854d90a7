/*
 * Shows a device's voltage history as a two-column list. onCreate builds the list and its adapter,
 * sends a request broadcast, then registers a receiver for the reply action. The receiver reads
 * twelve readings from the reply's extras: maximum then minimum values for line voltages Vab, Vbc
 * and Vca and phase voltages Ua, Ub and Uc. Each reading becomes a value row followed by a
 * timestamp row, and the timestamp is unpacked from three numeric words held in tempbreaker.
 * onDestroy unregisters the receiver that onCreate registered.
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

public class VoltageHis extends Activity
{
	/**
	 * Action string of the request broadcast sent at the end of onCreate. Being public static,
	 * other classes can filter on the same string.
	 */
	public static final String req_vh_action = "cskg.broadcast.req_vh_action";

	/**
	 * Backing rows for the list, each a label and a value. It is created empty in initNames.
	 * onReceive adds rows to it and then calls notifyDataSetChanged on the adapter so the ListView
	 * redraws.
	 */
	private List<Information> informationList;
	InformationAdapter adapter;
	private ListView listView = null;
	Button return_btn;
	TextView title_set;

	/**
	 * Scratch holder for the parsed time words. Each word is stored into a voltageHisData field
	 * and then read back from that field to split it into two date or time parts.
	 */
	public Breaker tempbreaker = new Breaker();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initNames runs, because findViewById there looks up views
		// in this layout.
		setContentView(R.layout.common_listview_layout);
		// initNames has to run before the adapter is built, since it creates informationList. It
		// also has to run before the click listener is attached, since it assigns return_btn.
		initNames();
		adapter = new InformationAdapter(VoltageHis.this, R.layout.read_listview_item, informationList);
		listView = (ListView) findViewById(R.id.common_listView);
		listView.setAdapter(adapter);

		// The header's left button closes this screen, and onDestroy then unregisters the
		// receiver.
		return_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 发广播
		Intent intent = new Intent(req_vh_action);
		// The second argument is a receiver permission, so only receivers that hold
		// LinkFragment.Broadcast_permission get this request.
		sendBroadcast(intent, LinkFragment.Broadcast_permission);
		IntentFilter intentFilter = new IntentFilter(LinkFragment.VoltageHis_action);
		// The same permission is passed as the broadcaster permission, so only senders holding it
		// can deliver to this receiver. The null scheduler makes onReceive run on the main thread,
		// where changing the adapter's data is allowed.
		registerReceiver(broadcastReceiver, intentFilter, LinkFragment.Broadcast_permission, null);
	}

	/**
	 * Prepares the non-list views and the empty row list. It is called only from onCreate, after
	 * setContentView, and it sets the fixed header title text.
	 */
	private void initNames() {
		informationList = new ArrayList<Information>();

		return_btn = (Button) findViewById(R.id.header_left_btn);
		title_set = (TextView) findViewById(R.id.common_title);
		title_set.setText("电压历史");
	}

	/**
	 * Handles the reply broadcast. Every one of the twelve blocks follows the same steps. It reads
	 * the reading as a string and adds a row with the volt unit appended. Then it parses three
	 * packed words, year/month, day/hour and minute/second, and splits each word with /256 and
	 * %256. It finishes by adding a timestamp row with an empty label. Rows go in at fixed indices
	 * 0 to 23, alternating value and timestamp. add(index, row) inserts, so a second reply places
	 * 24 new rows ahead of the earlier ones and the list grows to 48.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			// 线电压Vab历史最大
			String VolHisMaxVab = intent.getExtras().getString("VolHisMaxVab");
			// Row 0 holds the Vab maximum. If the extra is missing, getString returns null and the
			// string concatenation shows "null" followed by the unit. If getExtras() itself
			// returns null, this line throws NullPointerException.
			informationList.add(0, new Information("线电压Vab历史最大电压", VolHisMaxVab + "伏"));

			String VolHisMaxVabYeaMon = intent.getExtras().getString("VolHisMaxVabYeaMon");
			// Long.parseLong throws NumberFormatException for a missing (null) or non-numeric
			// extra. Nothing catches it, so it leaves onReceive and no later rows are added.
			tempbreaker.voltageHisData.VolHisMaxVabYeaMon = Long.parseLong(VolHisMaxVabYeaMon);
			// The (int) cast binds to the long before the division, so the value is truncated to
			// int first. The high part plus 2000 gives the year and the low part gives the month.
			// For example, 6155 gives 6155/256 = 24, so the year is 2024, and 6155%256 = 11, so
			// the month is 11.
			String Year = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVabYeaMon / 256 + 2000);
			String month = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVabYeaMon % 256);

			String VolHisMaxVabDayHou = intent.getExtras().getString("VolHisMaxVabDayHou");
			tempbreaker.voltageHisData.VolHisMaxVabDayHou = Long.parseLong(VolHisMaxVabDayHou);
			// The same split gives the day and the hour. For example, 3850 gives 3850/256 = 15 for
			// the day and 3850%256 = 10 for the hour.
			String day = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVabDayHou / 256);
			String hour = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVabDayHou % 256);

			String VolHisMaxVabMinSec = intent.getExtras().getString("VolHisMaxVabMinSec");
			tempbreaker.voltageHisData.VolHisMaxVabMinSec = Long.parseLong(VolHisMaxVabMinSec);
			// The same split gives the minute and the second. For example, 7725 gives 7725/256 =
			// 30 for the minute and 7725%256 = 45 for the second.
			String minute = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVabMinSec / 256);
			String second = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVabMinSec % 256);

			// Row 1 is the timestamp for row 0. Its label is empty and its fields are not
			// zero-padded. Using the sample words above, it reads 2024年11月15日10时30分45秒.
			informationList.add(1, new Information("", Year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分" + second + "秒"));

			// 线电压Vbc历史最大
			String VolHisMaxVbc = intent.getExtras().getString("VolHisMaxVbc");
			// Row 2 starts the Vbc maximum block. The Year, month, day, hour, minute and second
			// strings declared for Vab are reassigned here, not redeclared, so each timestamp row
			// must be built before the next block overwrites them.
			informationList.add(2, new Information("线电压Vbc历史最大电压", VolHisMaxVbc + "伏"));

			String VolHisMaxVbcYeaMon = intent.getExtras().getString("VolHisMaxVbcYeaMon");
			tempbreaker.voltageHisData.VolHisMaxVbcYeaMon = Long.parseLong(VolHisMaxVbcYeaMon);
			Year = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVbcYeaMon / 256 + 2000);
			month = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVbcYeaMon % 256);

			String VolHisMaxVbcDayHou = intent.getExtras().getString("VolHisMaxVbcDayHou");
			tempbreaker.voltageHisData.VolHisMaxVbcDayHou = Long.parseLong(VolHisMaxVbcDayHou);
			day = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVbcDayHou / 256);
			hour = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVbcDayHou % 256);

			String VolHisMaxVbcMinSec = intent.getExtras().getString("VolHisMaxVbcMinSec");
			tempbreaker.voltageHisData.VolHisMaxVbcMinSec = Long.parseLong(VolHisMaxVbcMinSec);
			minute = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVbcMinSec / 256);
			second = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVbcMinSec % 256);

			// Row 3 is the timestamp for the Vbc maximum in row 2.
			informationList.add(3, new Information("", Year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分" + second + "秒"));

			// 线电压Vca历史最大
			String VolHisMaxVca = intent.getExtras().getString("VolHisMaxVca");
			// Row 4 holds the Vca maximum, which completes the three line-voltage maximums.
			informationList.add(4, new Information("线电压Vca历史最大电压", VolHisMaxVca + "伏"));

			String VolHisMaxVcaYeaMon = intent.getExtras().getString("VolHisMaxVcaYeaMon");
			tempbreaker.voltageHisData.VolHisMaxVcaYeaMon = Long.parseLong(VolHisMaxVcaYeaMon);
			Year = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVcaYeaMon / 256 + 2000);
			month = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVcaYeaMon % 256);

			String VolHisMaxVcaDayHou = intent.getExtras().getString("VolHisMaxVcaDayHou");
			tempbreaker.voltageHisData.VolHisMaxVcaDayHou = Long.parseLong(VolHisMaxVcaDayHou);
			day = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVcaDayHou / 256);
			hour = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVcaDayHou % 256);

			String VolHisMaxVcaMinSec = intent.getExtras().getString("VolHisMaxVcaMinSec");
			tempbreaker.voltageHisData.VolHisMaxVcaMinSec = Long.parseLong(VolHisMaxVcaMinSec);
			minute = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVcaMinSec / 256);
			second = String.valueOf((int) tempbreaker.voltageHisData.VolHisMaxVcaMinSec % 256);

			// Row 5 is the timestamp for the Vca maximum.
			informationList.add(5, new Information("", Year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分" + second + "秒"));

			// 相电压Ua历史最大
			String PhaHisMaxUa = intent.getExtras().getString("PhaHisMaxUa");
			// Row 6 starts the phase-voltage maximums with Ua, read from keys with the Pha prefix
			// instead of Vol.
			informationList.add(6, new Information("相电压Ua历史最大电压", PhaHisMaxUa + "伏"));

			String PhaHisMaxUaYeaMon = intent.getExtras().getString("PhaHisMaxUaYeaMon");
			tempbreaker.voltageHisData.PhaHisMaxUaYeaMon = Long.parseLong(PhaHisMaxUaYeaMon);
			Year = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUaYeaMon / 256 + 2000);
			month = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUaYeaMon % 256);

			String PhaHisMaxUaDayHou = intent.getExtras().getString("PhaHisMaxUaDayHou");
			tempbreaker.voltageHisData.PhaHisMaxUaDayHou = Long.parseLong(PhaHisMaxUaDayHou);
			day = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUaDayHou / 256);
			hour = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUaDayHou % 256);

			String PhaHisMaxUaMinSec = intent.getExtras().getString("PhaHisMaxUaMinSec");
			tempbreaker.voltageHisData.PhaHisMaxUaMinSec = Long.parseLong(PhaHisMaxUaMinSec);
			minute = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUaMinSec / 256);
			second = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUaMinSec % 256);

			// Row 7 is the timestamp for the Ua maximum.
			informationList.add(7, new Information("", Year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分" + second + "秒"));

			// 相电压Ub历史最大
			String PhaHisMaxUb = intent.getExtras().getString("PhaHisMaxUb");
			// Row 8 holds the Ub maximum.
			informationList.add(8, new Information("相电压Ub历史最大电压", PhaHisMaxUb + "伏"));

			String PhaHisMaxUbYeaMon = intent.getExtras().getString("PhaHisMaxUbYeaMon");
			tempbreaker.voltageHisData.PhaHisMaxUbYeaMon = Long.parseLong(PhaHisMaxUbYeaMon);
			Year = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUbYeaMon / 256 + 2000);
			month = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUbYeaMon % 256);

			String PhaHisMaxUbDayHou = intent.getExtras().getString("PhaHisMaxUbDayHou");
			tempbreaker.voltageHisData.PhaHisMaxUbDayHou = Long.parseLong(PhaHisMaxUbDayHou);
			day = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUbDayHou / 256);
			hour = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUbDayHou % 256);

			String PhaHisMaxUbMinSec = intent.getExtras().getString("PhaHisMaxUbMinSec");
			tempbreaker.voltageHisData.PhaHisMaxUbMinSec = Long.parseLong(PhaHisMaxUbMinSec);
			minute = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUbMinSec / 256);
			second = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUbMinSec % 256);

			// Row 9 is the timestamp for the Ub maximum.
			informationList.add(9, new Information("", Year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分" + second + "秒"));

			// 相电压Uc历史最大
			String PhaHisMaxUc = intent.getExtras().getString("PhaHisMaxUc");
			// Row 10 holds the Uc maximum, the last of the six maximum readings.
			informationList.add(10, new Information("相电压Uc历史最大电压", PhaHisMaxUc + "伏"));

			String PhaHisMaxUcYeaMon = intent.getExtras().getString("PhaHisMaxUcYeaMon");
			tempbreaker.voltageHisData.PhaHisMaxUcYeaMon = Long.parseLong(PhaHisMaxUcYeaMon);
			Year = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUcYeaMon / 256 + 2000);
			month = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUcYeaMon % 256);

			String PhaHisMaxUcDayHou = intent.getExtras().getString("PhaHisMaxUcDayHou");
			tempbreaker.voltageHisData.PhaHisMaxUcDayHou = Long.parseLong(PhaHisMaxUcDayHou);
			day = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUcDayHou / 256);
			hour = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUcDayHou % 256);

			String PhaHisMaxUcMinSec = intent.getExtras().getString("PhaHisMaxUcMinSec");
			tempbreaker.voltageHisData.PhaHisMaxUcMinSec = Long.parseLong(PhaHisMaxUcMinSec);
			minute = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUcMinSec / 256);
			second = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMaxUcMinSec % 256);

			// Row 11 is the timestamp for the Uc maximum, which closes the first half of the list.
			informationList.add(11, new Information("", Year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分" + second + "秒"));

			// 线电压Vab历史最小
			String VolHisMinVab = intent.getExtras().getString("VolHisMinVab");
			// Row 12 starts the minimum readings. They follow the same order as the maximums: line
			// voltages first, then phase voltages. The keys use Min where the maximum keys use
			// Max.
			informationList.add(12, new Information("线电压Vab历史最小电压", VolHisMinVab + "伏"));

			String VolHisMinVabYeaMon = intent.getExtras().getString("VolHisMinVabYeaMon");
			tempbreaker.voltageHisData.VolHisMinVabYeaMon = Long.parseLong(VolHisMinVabYeaMon);
			Year = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVabYeaMon / 256 + 2000);
			month = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVabYeaMon % 256);

			String VolHisMinVabDayHou = intent.getExtras().getString("VolHisMinVabDayHou");
			tempbreaker.voltageHisData.VolHisMinVabDayHou = Long.parseLong(VolHisMinVabDayHou);
			day = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVabDayHou / 256);
			hour = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVabDayHou % 256);

			String VolHisMinVabMinSec = intent.getExtras().getString("VolHisMinVabMinSec");
			tempbreaker.voltageHisData.VolHisMinVabMinSec = Long.parseLong(VolHisMinVabMinSec);
			minute = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVabMinSec / 256);
			second = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVabMinSec % 256);

			// Row 13 is the timestamp for the Vab minimum.
			informationList.add(13, new Information("", Year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分" + second + "秒"));

			// 线电压Vbc历史最小
			String VolHisMinVbc = intent.getExtras().getString("VolHisMinVbc");
			// Row 14 holds the Vbc minimum.
			informationList.add(14, new Information("线电压Vbc历史最小电压", VolHisMinVbc + "伏"));

			String VolHisMinVbcYeaMon = intent.getExtras().getString("VolHisMinVbcYeaMon");
			tempbreaker.voltageHisData.VolHisMinVbcYeaMon = Long.parseLong(VolHisMinVbcYeaMon);
			Year = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVbcYeaMon / 256 + 2000);
			month = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVbcYeaMon % 256);

			String VolHisMinVbcDayHou = intent.getExtras().getString("VolHisMinVbcDayHou");
			tempbreaker.voltageHisData.VolHisMinVbcDayHou = Long.parseLong(VolHisMinVbcDayHou);
			day = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVbcDayHou / 256);
			hour = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVbcDayHou % 256);

			String VolHisMinVbcMinSec = intent.getExtras().getString("VolHisMinVbcMinSec");
			tempbreaker.voltageHisData.VolHisMinVbcMinSec = Long.parseLong(VolHisMinVbcMinSec);
			minute = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVbcMinSec / 256);
			second = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVbcMinSec % 256);

			// Row 15 is the timestamp for the Vbc minimum.
			informationList.add(15, new Information("", Year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分" + second + "秒"));

			// 线电压Vca历史最小
			String VolHisMinVca = intent.getExtras().getString("VolHisMinVca");
			// Row 16 holds the Vca minimum.
			informationList.add(16, new Information("线电压Vca历史最小电压", VolHisMinVca + "伏"));

			String VolHisMinVcaYeaMon = intent.getExtras().getString("VolHisMinVcaYeaMon");
			tempbreaker.voltageHisData.VolHisMinVcaYeaMon = Long.parseLong(VolHisMinVcaYeaMon);
			Year = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVcaYeaMon / 256 + 2000);
			month = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVcaYeaMon % 256);

			String VolHisMinVcaDayHou = intent.getExtras().getString("VolHisMinVcaDayHou");
			tempbreaker.voltageHisData.VolHisMinVcaDayHou = Long.parseLong(VolHisMinVcaDayHou);
			day = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVcaDayHou / 256);
			hour = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVcaDayHou % 256);

			String VolHisMinVcaMinSec = intent.getExtras().getString("VolHisMinVcaMinSec");
			tempbreaker.voltageHisData.VolHisMinVcaMinSec = Long.parseLong(VolHisMinVcaMinSec);
			minute = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVcaMinSec / 256);
			second = String.valueOf((int) tempbreaker.voltageHisData.VolHisMinVcaMinSec % 256);

			// Row 17 is the timestamp for the Vca minimum.
			informationList.add(17, new Information("", Year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分" + second + "秒"));

			// 相电压Ua历史最小
			String PhaHisMinUa = intent.getExtras().getString("PhaHisMinUa");
			// Row 18 holds the Ua minimum.
			informationList.add(18, new Information("相电压Ua历史最小电压", PhaHisMinUa + "伏"));

			String PhaHisMinUaYeaMon = intent.getExtras().getString("PhaHisMinUaYeaMon");
			tempbreaker.voltageHisData.PhaHisMinUaYeaMon = Long.parseLong(PhaHisMinUaYeaMon);
			Year = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUaYeaMon / 256 + 2000);
			month = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUaYeaMon % 256);

			String PhaHisMinUaDayHou = intent.getExtras().getString("PhaHisMinUaDayHou");
			tempbreaker.voltageHisData.PhaHisMinUaDayHou = Long.parseLong(PhaHisMinUaDayHou);
			day = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUaDayHou / 256);
			hour = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUaDayHou % 256);

			String PhaHisMinUaMinSec = intent.getExtras().getString("PhaHisMinUaMinSec");
			tempbreaker.voltageHisData.PhaHisMinUaMinSec = Long.parseLong(PhaHisMinUaMinSec);
			minute = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUaMinSec / 256);
			second = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUaMinSec % 256);

			// Row 19 is the timestamp for the Ua minimum.
			informationList.add(19, new Information("", Year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分" + second + "秒"));

			// 相电压Ub历史最小
			String PhaHisMinUb = intent.getExtras().getString("PhaHisMinUb");
			// Row 20 holds the Ub minimum.
			informationList.add(20, new Information("相电压Ub历史最小电压", PhaHisMinUb + "伏"));

			String PhaHisMinUbYeaMon = intent.getExtras().getString("PhaHisMinUbYeaMon");
			tempbreaker.voltageHisData.PhaHisMinUbYeaMon = Long.parseLong(PhaHisMinUbYeaMon);
			Year = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUbYeaMon / 256 + 2000);
			month = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUbYeaMon % 256);

			String PhaHisMinUbDayHou = intent.getExtras().getString("PhaHisMinUbDayHou");
			tempbreaker.voltageHisData.PhaHisMinUbDayHou = Long.parseLong(PhaHisMinUbDayHou);
			day = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUbDayHou / 256);
			hour = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUbDayHou % 256);

			String PhaHisMinUbMinSec = intent.getExtras().getString("PhaHisMinUbMinSec");
			tempbreaker.voltageHisData.PhaHisMinUbMinSec = Long.parseLong(PhaHisMinUbMinSec);
			minute = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUbMinSec / 256);
			second = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUbMinSec % 256);

			// Row 21 is the timestamp for the Ub minimum.
			informationList.add(21, new Information("", Year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分" + second + "秒"));

			// 相电压Uc历史最小
			String PhaHisMinUc = intent.getExtras().getString("PhaHisMinUc");
			// Row 22 holds the Uc minimum, the last reading.
			informationList.add(22, new Information("相电压Uc历史最小电压", PhaHisMinUc + "伏"));

			String PhaHisMinUcYeaMon = intent.getExtras().getString("PhaHisMinUcYeaMon");
			tempbreaker.voltageHisData.PhaHisMinUcYeaMon = Long.parseLong(PhaHisMinUcYeaMon);
			Year = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUcYeaMon / 256 + 2000);
			month = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUcYeaMon % 256);

			String PhaHisMinUcDayHou = intent.getExtras().getString("PhaHisMinUcDayHou");
			tempbreaker.voltageHisData.PhaHisMinUcDayHou = Long.parseLong(PhaHisMinUcDayHou);
			day = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUcDayHou / 256);
			hour = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUcDayHou % 256);

			String PhaHisMinUcMinSec = intent.getExtras().getString("PhaHisMinUcMinSec");
			tempbreaker.voltageHisData.PhaHisMinUcMinSec = Long.parseLong(PhaHisMinUcMinSec);
			minute = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUcMinSec / 256);
			second = String.valueOf((int) tempbreaker.voltageHisData.PhaHisMinUcMinSec % 256);

			// Row 23 is the final timestamp. A full reply always adds exactly 24 rows before the
			// adapter is notified.
			informationList.add(23, new Information("", Year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分" + second + "秒"));

			// 刷新列表
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * Unregisters the receiver registered in onCreate, so no reply is delivered to it after the
	 * activity is gone.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

}
