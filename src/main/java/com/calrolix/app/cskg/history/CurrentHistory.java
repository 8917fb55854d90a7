/*
 * Shows historical maximum and minimum current readings for phases A, B, C, N and ground, each
 * with the time it was recorded. onCreate binds an empty list to a ListView, broadcasts a request
 * action and registers a receiver for the reply action, using the same permission for both. The
 * receiver reads forty string extras: one reading and three packed timestamp numbers for each of
 * ten channel/extreme pairs. It turns them into twenty rows, alternating a reading row with a
 * decoded timestamp row, and refreshes the adapter. onDestroy unregisters the receiver that
 * onCreate registered.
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
 * The only state shared between the adapter and the receiver is informationList. The receiver
 * changes that list in place and then notifies the adapter, so the adapter must wrap this same
 * list instance.
 */
public class CurrentHistory extends Activity {
	private ListView listView = null;
	/**
	 * Action of the request broadcast sent from onCreate. The reply arrives on
	 * LinkFragment.CurrentHistory_action instead, so the request and the reply use different
	 * actions.
	 */
	public static final String req_ch_action = "cskg.broadcast.req_ch_action";
	/**
	 * Created in initNames. Rows are inserted in pairs: a reading with its label, followed by an
	 * unlabeled timestamp row.
	 */
	private List<Information> informationList;
	InformationAdapter adapter;
	Button return_btn;
	TextView title_set;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initNames, because that method looks up views in it
		// with findViewById.
		setContentView(R.layout.common_listview_layout);

		// Runs before the adapter is built because it creates the list the adapter wraps. It also
		// finds the return button that the listener below is attached to.
		initNames();
		adapter = new InformationAdapter(CurrentHistory.this,
				R.layout.read_listview_item, informationList);
		listView = (ListView) this.findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		// The header's left button simply closes this screen.
		return_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CurrentHistory.this.finish();
			}
		});
		// The request goes only to receivers holding LinkFragment.Broadcast_permission. The answer
		// is expected back through broadcastReceiver.
		Intent intent = new Intent(req_ch_action);
		CurrentHistory.this.sendBroadcast(intent, LinkFragment.Broadcast_permission);
		// 动态注册广播接收器
		IntentFilter ch_filter = new IntentFilter(
				LinkFragment.CurrentHistory_action);
		// Only senders holding the permission can reach this receiver. The null handler means
		// onReceive runs on the main thread, so the list and adapter are only touched from the UI
		// thread.
		registerReceiver(broadcastReceiver, ch_filter, LinkFragment.Broadcast_permission, null);
	}

	/**
	 * Needs setContentView to have run first. It creates a fresh, empty list and sets the fixed
	 * screen title.
	 */
	private void initNames() {
		informationList = new ArrayList<Information>();
		return_btn = (Button) findViewById(R.id.header_left_btn);

		title_set = (TextView) findViewById(R.id.common_title);
		title_set.setText("电流历史");

	}

	/*
	 * 接收电流历史数据广播
	 */
	public Breaker tempbreaker = new Breaker();
	/**
	 * Decodes one reply into twenty rows. The parsed packed values are also written into
	 * tempbreaker.currentHistoryData, where they stay after the broadcast is handled.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A reply without extras leaves the list unchanged and does not refresh the adapter.
			if (intent.getExtras() == null) {
				return;
			}
			try {
				// Reading values are shown exactly as received, with an ampere suffix. A missing
				// extra is not caught here: concatenation turns it into the text "null" followed
				// by 安.
				String recvdata = intent.getExtras().getString("CurHisMaxIa");
				informationList.add(0, new Information("A相历史最大电流", recvdata
						+ "安"));

				// Each timestamp is split across three extras, and each packs two fields as
				// high*256 + low. Long.parseLong throws NumberFormatException on a missing or
				// non-numeric string, which skips all remaining steps and jumps to the catch.
				recvdata = intent.getExtras().getString("CurHisMaxIaYeaMon");
				tempbreaker.currentHistoryData.CurHisMaxIaYeaMon = Long
						.parseLong(recvdata);

				// The int cast binds before the division, so the long is narrowed first. The year
				// is stored as an offset from 2000 in the high part: a value of 256·n + m gives
				// year 2000+n and month m.
				String year = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIaYeaMon / 256 + 2000);
				String month = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIaYeaMon % 256);

				recvdata = intent.getExtras().getString("CurHisMaxIaDayHou");
				tempbreaker.currentHistoryData.CurHisMaxIaDayHou = Long
						.parseLong(recvdata);

				// For example, DayHou = 3850 gives day 3850/256 = 15 and hour 3850%256 = 10.
				String day = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIaDayHou / 256);
				String hour = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIaDayHou % 256);

				recvdata = intent.getExtras().getString("CurHisMaxIaMinSec");
				tempbreaker.currentHistoryData.CurHisMaxIaMinSec = Long
						.parseLong(recvdata);

				// Minute and second use the same high/low split. There is no range check, so a low
				// part of, say, 75 is printed as 75 seconds.
				String minute = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIaMinSec / 256);
				String second = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIaMinSec % 256);

				// The timestamp row has an empty label, so it reads as a continuation of the
				// reading row above it.
				informationList.add(
						1,
						new Information("",
								year + "年" + month + "月" + day + "日" + hour
										+ "时" + minute + "分" + second + "秒"));

				// The same four-key pattern repeats for each channel. Keys differ only in the
				// Max/Min word and the channel letters (Ia, Ib, Ic, In, Gr), and each pair takes
				// the next two indices.
				recvdata = intent.getExtras().getString("CurHisMaxIb");
				informationList.add(2, new Information("B相历史最大电流", recvdata
						+ "安"));

				recvdata = intent.getExtras().getString("CurHisMaxIbYeaMon");
				tempbreaker.currentHistoryData.CurHisMaxIbYeaMon = Long
						.parseLong(recvdata);

				year = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIbYeaMon / 256 + 2000);
				month = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIbYeaMon % 256);

				recvdata = intent.getExtras().getString("CurHisMaxIbDayHou");
				tempbreaker.currentHistoryData.CurHisMaxIbDayHou = Long
						.parseLong(recvdata);

				day = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIbDayHou / 256);
				hour = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIbDayHou % 256);

				recvdata = intent.getExtras().getString("CurHisMaxIbMinSec");
				tempbreaker.currentHistoryData.CurHisMaxIbMinSec = Long
						.parseLong(recvdata);

				minute = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIbMinSec / 256);
				second = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIbMinSec % 256);

				informationList.add(
						3,
						new Information("",
								year + "年" + month + "月" + day + "日" + hour
										+ "时" + minute + "分" + second + "秒"));

				// The C phase maximum takes rows 4 and 5.
				recvdata = intent.getExtras().getString("CurHisMaxIc");
				informationList.add(4, new Information("C相历史最大电流", recvdata
						+ "安"));

				recvdata = intent.getExtras().getString("CurHisMaxIcYeaMon");
				tempbreaker.currentHistoryData.CurHisMaxIcYeaMon = Long
						.parseLong(recvdata);

				year = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIcYeaMon / 256 + 2000);
				month = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIcYeaMon % 256);

				recvdata = intent.getExtras().getString("CurHisMaxIcDayHou");
				tempbreaker.currentHistoryData.CurHisMaxIcDayHou = Long
						.parseLong(recvdata);

				day = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIcDayHou / 256);
				hour = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIcDayHou % 256);

				recvdata = intent.getExtras().getString("CurHisMaxIcMinSec");
				tempbreaker.currentHistoryData.CurHisMaxIcMinSec = Long
						.parseLong(recvdata);

				minute = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIcMinSec / 256);
				second = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxIcMinSec % 256);

				informationList.add(
						5,
						new Information("",
								year + "年" + month + "月" + day + "日" + hour
										+ "时" + minute + "分" + second + "秒"));

				// The N phase maximum takes rows 6 and 7.
				recvdata = intent.getExtras().getString("CurHisMaxIn");
				informationList.add(6, new Information("N相历史最大电流", recvdata
						+ "安"));

				recvdata = intent.getExtras().getString("CurHisMaxInYeaMon");
				tempbreaker.currentHistoryData.CurHisMaxInYeaMon = Long
						.parseLong(recvdata);

				year = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxInYeaMon / 256 + 2000);
				month = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxInYeaMon % 256);

				recvdata = intent.getExtras().getString("CurHisMaxInDayHou");
				tempbreaker.currentHistoryData.CurHisMaxInDayHou = Long
						.parseLong(recvdata);

				day = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxInDayHou / 256);
				hour = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxInDayHou % 256);

				recvdata = intent.getExtras().getString("CurHisMaxInMinSec");
				tempbreaker.currentHistoryData.CurHisMaxInMinSec = Long
						.parseLong(recvdata);

				minute = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxInMinSec / 256);
				second = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxInMinSec % 256);

				informationList.add(
						7,
						new Information("",
								year + "年" + month + "月" + day + "日" + hour
										+ "时" + minute + "分" + second + "秒"));

				// The ground maximum takes rows 8 and 9, which ends the maximum block.
				recvdata = intent.getExtras().getString("CurHisMaxGr");
				informationList.add(8, new Information("接地历史最大电流", recvdata
						+ "安"));

				recvdata = intent.getExtras().getString("CurHisMaxGrYeaMon");
				tempbreaker.currentHistoryData.CurHisMaxGrYeaMon = Long
						.parseLong(recvdata);

				year = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxGrYeaMon / 256 + 2000);
				month = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxGrYeaMon % 256);

				recvdata = intent.getExtras().getString("CurHisMaxGrDayHou");
				tempbreaker.currentHistoryData.CurHisMaxGrDayHou = Long
						.parseLong(recvdata);

				day = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxGrDayHou / 256);
				hour = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxGrDayHou % 256);

				recvdata = intent.getExtras().getString("CurHisMaxGrMinSec");
				tempbreaker.currentHistoryData.CurHisMaxGrMinSec = Long
						.parseLong(recvdata);

				minute = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxGrMinSec / 256);
				second = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMaxGrMinSec % 256);

				informationList.add(
						9,
						new Information("",
								year + "年" + month + "月" + day + "日" + hour
										+ "时" + minute + "分" + second + "秒"));

				// The minimum block starts at row 10 and repeats the maximum block's channel
				// order: A, B, C, N, ground.
				recvdata = intent.getExtras().getString("CurHisMinIa");
				informationList.add(10, new Information("A相历史最小电流", recvdata
						+ "安"));

				recvdata = intent.getExtras().getString("CurHisMinIaYeaMon");
				tempbreaker.currentHistoryData.CurHisMinIaYeaMon = Long
						.parseLong(recvdata);

				year = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIaYeaMon / 256 + 2000);
				month = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIaYeaMon % 256);

				recvdata = intent.getExtras().getString("CurHisMinIaDayHou");
				tempbreaker.currentHistoryData.CurHisMinIaDayHou = Long
						.parseLong(recvdata);

				day = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIaDayHou / 256);
				hour = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIaDayHou % 256);

				recvdata = intent.getExtras().getString("CurHisMinIaMinSec");
				tempbreaker.currentHistoryData.CurHisMinIaMinSec = Long
						.parseLong(recvdata);

				minute = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIaMinSec / 256);
				second = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIaMinSec % 256);

				informationList.add(
						11,
						new Information("",
								year + "年" + month + "月" + day + "日" + hour
										+ "时" + minute + "分" + second + "秒"));

				// The B phase minimum takes rows 12 and 13.
				recvdata = intent.getExtras().getString("CurHisMinIb");
				informationList.add(12, new Information("B相历史最小电流", recvdata
						+ "安"));

				recvdata = intent.getExtras().getString("CurHisMinIbYeaMon");
				tempbreaker.currentHistoryData.CurHisMinIbYeaMon = Long
						.parseLong(recvdata);

				year = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIbYeaMon / 256 + 2000);
				month = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIbYeaMon % 256);

				recvdata = intent.getExtras().getString("CurHisMinIbDayHou");
				tempbreaker.currentHistoryData.CurHisMinIbDayHou = Long
						.parseLong(recvdata);

				day = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIbDayHou / 256);
				hour = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIbDayHou % 256);

				recvdata = intent.getExtras().getString("CurHisMinIbMinSec");
				tempbreaker.currentHistoryData.CurHisMinIbMinSec = Long
						.parseLong(recvdata);

				minute = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIbMinSec / 256);
				second = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIbMinSec % 256);

				informationList.add(
						13,
						new Information("",
								year + "年" + month + "月" + day + "日" + hour
										+ "时" + minute + "分" + second + "秒"));

				// The C phase minimum takes rows 14 and 15.
				recvdata = intent.getExtras().getString("CurHisMinIc");
				informationList.add(14, new Information("C相历史最小电流", recvdata
						+ "安"));

				recvdata = intent.getExtras().getString("CurHisMinIcYeaMon");
				tempbreaker.currentHistoryData.CurHisMinIcYeaMon = Long
						.parseLong(recvdata);

				year = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIcYeaMon / 256 + 2000);
				month = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIcYeaMon % 256);

				recvdata = intent.getExtras().getString("CurHisMinIcDayHou");
				tempbreaker.currentHistoryData.CurHisMinIcDayHou = Long
						.parseLong(recvdata);

				day = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIcDayHou / 256);
				hour = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIcDayHou % 256);

				recvdata = intent.getExtras().getString("CurHisMinIcMinSec");
				tempbreaker.currentHistoryData.CurHisMinIcMinSec = Long
						.parseLong(recvdata);

				minute = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIcMinSec / 256);
				second = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinIcMinSec % 256);

				informationList.add(
						15,
						new Information("",
								year + "年" + month + "月" + day + "日" + hour
										+ "时" + minute + "分" + second + "秒"));

				// The N phase minimum takes rows 16 and 17.
				recvdata = intent.getExtras().getString("CurHisMinIn");
				informationList.add(16, new Information("N相历史最小电流", recvdata
						+ "安"));

				recvdata = intent.getExtras().getString("CurHisMinInYeaMon");
				tempbreaker.currentHistoryData.CurHisMinInYeaMon = Long
						.parseLong(recvdata);

				year = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinInYeaMon / 256 + 2000);
				month = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinInYeaMon % 256);

				recvdata = intent.getExtras().getString("CurHisMinInDayHou");
				tempbreaker.currentHistoryData.CurHisMinInDayHou = Long
						.parseLong(recvdata);

				day = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinInDayHou / 256);
				hour = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinInDayHou % 256);

				recvdata = intent.getExtras().getString("CurHisMinInMinSec");
				tempbreaker.currentHistoryData.CurHisMinInMinSec = Long
						.parseLong(recvdata);

				minute = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinInMinSec / 256);
				second = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinInMinSec % 256);

				informationList.add(
						17,
						new Information("",
								year + "年" + month + "月" + day + "日" + hour
										+ "时" + minute + "分" + second + "秒"));

				// The ground minimum is the last pair, at rows 18 and 19.
				recvdata = intent.getExtras().getString("CurHisMinGr");
				informationList.add(18, new Information("接地历史最小电流", recvdata
						+ "安"));

				recvdata = intent.getExtras().getString("CurHisMinGrYeaMon");
				tempbreaker.currentHistoryData.CurHisMinGrYeaMon = Long
						.parseLong(recvdata);

				year = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinGrYeaMon / 256 + 2000);
				month = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinGrYeaMon % 256);

				recvdata = intent.getExtras().getString("CurHisMinGrDayHou");
				tempbreaker.currentHistoryData.CurHisMinGrDayHou = Long
						.parseLong(recvdata);

				day = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinGrDayHou / 256);
				hour = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinGrDayHou % 256);

				recvdata = intent.getExtras().getString("CurHisMinGrMinSec");
				tempbreaker.currentHistoryData.CurHisMinGrMinSec = Long
						.parseLong(recvdata);

				minute = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinGrMinSec / 256);
				second = String
						.valueOf((int) tempbreaker.currentHistoryData.CurHisMinGrMinSec % 256);

				// After this insert, a complete reply has added exactly twenty rows, at indices 0
				// to 19.
				informationList.add(
						19,
						new Information("",
								year + "年" + month + "月" + day + "日" + hour
										+ "时" + minute + "分" + second + "秒"));

				// add(index, …) inserts rather than replaces. A second reply therefore pushes the
				// rows of the first to index 20 and beyond, and the list grows by twenty rows with
				// each full reply.
				adapter.notifyDataSetChanged();

			} catch (NumberFormatException e) {
				// On a parse failure, rows inserted before the failing key stay in the list. This
				// refresh displays that partial set.
				adapter.notifyDataSetChanged();
			}

		}
	};

	/**
	 * Pairs with the registration in onCreate. The receiver stays active for the whole life of the
	 * activity, not only while it is visible.
	 */
	@Override
	protected void onDestroy() {
		// Without this call, Android reports the dynamically registered receiver as leaked when
		// the activity is destroyed.
		this.unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
}
