/*
 * Shows harmonic readings as a list of label and value rows, filled in from a broadcast reply.
 * onCreate builds 72 placeholder rows in informationList, binds them to InformationAdapter and
 * hides the list. It then wires row clicks and the back button, sends a request broadcast and
 * registers broadcastReceiver for the reply, both limited by LinkFragment.Broadcast_permission.
 * Each reply overwrites rows at fixed indices, refreshes the adapter and shows the list, while
 * rows holding ">" are left alone and open per-channel screens when clicked. initNames, the
 * receiver and the click switch all depend on the same index layout of informationList.
 */
package com.calrolix.app.cskg.metrical_data;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.fragment.LinkFragment;
import com.calrolix.app.entity.Information;

import java.util.ArrayList;
import java.util.List;

/**
 * 谐波数据
 */
public class HarmonicData extends Activity {

	/**
	 * Action of the request sent at the end of onCreate. The reply is received on
	 * LinkFragment.Harm_action, not on this action.
	 */
	public static final String req_harm_action = "fxjw.broadcast.req_harm_action";
	
	/**
	 * 后退按钮
	 */
	Button return_btn;
	/**
	 * Actionbar正文
	 */
	TextView title_set;

	/**
	 * Built in onCreate over informationList, and the receiver calls notifyDataSetChanged on it
	 * after each update. It exists before any reply can arrive, because the receiver is registered
	 * only after the adapter is created.
	 */
	InformationAdapter adapter;

	// 数据列表
 	private List<Information> informationList = new ArrayList<Information>();

	// 数据控件
	private ListView listView = null;

	// 广播接收对象
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		// Runs for each Harm_action broadcast that passes the permission check, on the main thread
		// because no handler is given at registration. Each value is read from the extras by a
		// fixed key and written with List.set at a fixed index, so the 72 rows from initNames must
		// already exist; a set past the end throws IndexOutOfBoundsException. If getExtras() is
		// null, or a percentage key is missing or not numeric, the parse throws, and the remaining
		// rows, the refresh and the visibility change are skipped for that broadcast.
		@Override
		public void onReceive(Context context, Intent intent) {

			// 获取Intent中的谐波数据
			String THD_Ia = intent.getExtras().getString("THD_Ia");
			// 从informationList列表index为0的项目开始放数据
			informationList.set(0, new Information("Ia总谐波畸变率THD_Ia",
					(Math.round(Float.parseFloat(THD_Ia) * 10) / 10f) + "%"));

			// Every percentage row rounds to one decimal: scale by ten, round to an int, divide by
			// 10f. For example "3.27" becomes 32.7, rounds to 33, and is shown as "3.3%", while
			// "5" is shown as "5.0%" because the float prints its decimal. Indices 0 to 25 append
			// "%" with no space; indices from 27 on append " %".
			String THD_Ib = intent.getExtras().getString("THD_Ib");
			informationList.set(1, new Information("Ib总谐波畸变率THD_Ib",
					(Math.round(Float.parseFloat(THD_Ib) * 10) / 10f) + "%"));

			String THD_Ic = intent.getExtras().getString("THD_Ic");
			informationList.set(2, new Information("Ic总谐波畸变率THD_Ic",
					(Math.round(Float.parseFloat(THD_Ic) * 10) / 10f) + "%"));

			String THD_In = intent.getExtras().getString("THD_In");
			informationList.set(3, new Information("In总谐波畸变率THD_In",
					(Math.round(Float.parseFloat(THD_In) * 10) / 10f) + "%"));

			String THD_I = intent.getExtras().getString("THD_I");
			informationList.set(4, new Information("线电流总谐波畸变率THD_I",
					(Math.round(Float.parseFloat(THD_I) * 10) / 10f) + "%"));

			String THD_Vab = intent.getExtras().getString("THD_Vab");
			informationList.set(5, new Information("Vab总谐波畸变率THD_Vab",
					(Math.round(Float.parseFloat(THD_Vab) * 10) / 10f) + "%"));

			String THD_Vbc = intent.getExtras().getString("THD_Vbc");
			informationList.set(6, new Information("Vbc总谐波畸变率THD_Vbc",
					(Math.round(Float.parseFloat(THD_Vbc) * 10) / 10f) + "%"));

			String THD_Vca = intent.getExtras().getString("THD_Vca");
			informationList.set(7, new Information("Vca总谐波畸变率THD_Vca",
					(Math.round(Float.parseFloat(THD_Vca) * 10) / 10f) + "%"));

			String THD_V = intent.getExtras().getString("THD_V");
			informationList.set(8, new Information("线电压总谐波畸变率THD_V",
					(Math.round(Float.parseFloat(THD_V) * 10) / 10f) + "%"));

			String THD_Ua = intent.getExtras().getString("THD_Ua");
			informationList.set(9, new Information("Ua总谐波畸变率THD_Ua",
					(Math.round(Float.parseFloat(THD_Ua) * 10) / 10f) + "%"));

			String THD_Ub = intent.getExtras().getString("THD_Ub");
			informationList.set(10, new Information("Ub总谐波畸变率THD_Ub",
					(Math.round(Float.parseFloat(THD_Ub) * 10) / 10f) + "%"));

			String THD_Uc = intent.getExtras().getString("THD_Uc");
			informationList.set(11, new Information("Uc总谐波畸变率THD_Uc",
					(Math.round(Float.parseFloat(THD_Uc) * 10) / 10f) + "%"));

			String THD_U = intent.getExtras().getString("THD_U");
			informationList.set(12, new Information("相电压总谐波畸变率THD_U",
					(Math.round(Float.parseFloat(THD_U) * 10) / 10f) + "%"));

			// Indices 13 to 25 repeat the 0 to 12 order using lower-case thd_ keys. Bundle keys
			// are case-sensitive, so these are separate extras from the THD_ ones.
			String thd_Ia = intent.getExtras().getString("thd_Ia");
			informationList.set(13, new Information("Ia总谐波畸变率thd_Ia",
					(Math.round(Float.parseFloat(thd_Ia) * 10) / 10f) + "%"));

			String thd_Ib = intent.getExtras().getString("thd_Ib");
			informationList.set(14, new Information("Ib总谐波畸变率thd_Ib",
					(Math.round(Float.parseFloat(thd_Ib) * 10) / 10f) + "%"));

			String thd_Ic = intent.getExtras().getString("thd_Ic");
			informationList.set(15, new Information("Ic总谐波畸变率thd_Ic",
					(Math.round(Float.parseFloat(thd_Ic) * 10) / 10f) + "%"));

			String thd_In = intent.getExtras().getString("thd_In");
			informationList.set(16, new Information("In总谐波畸变率thd_In",
					(Math.round(Float.parseFloat(thd_In) * 10) / 10f) + "%"));

			String thd_I = intent.getExtras().getString("thd_I");
			informationList.set(17, new Information("线电流总谐波畸变率thd_I",
					(Math.round(Float.parseFloat(thd_I) * 10) / 10f) + "%"));

			String thd_Vab = intent.getExtras().getString("thd_Vab");
			informationList.set(18, new Information("Vab总谐波畸变率thd_Vab",
					(Math.round(Float.parseFloat(thd_Vab) * 10) / 10f) + "%"));

			String thd_Vbc = intent.getExtras().getString("thd_Vbc");
			informationList.set(19, new Information("Vbc总谐波畸变率thd_Vbc",
					(Math.round(Float.parseFloat(thd_Vbc) * 10) / 10f) + "%"));

			String thd_Vca = intent.getExtras().getString("thd_Vca");
			informationList.set(20, new Information("Vca总谐波畸变率thd_Vca",
					(Math.round(Float.parseFloat(thd_Vca) * 10) / 10f) + "%"));

			String thd_V = intent.getExtras().getString("thd_V");
			informationList.set(21, new Information("线电压总谐波畸变率thd_V",
					(Math.round(Float.parseFloat(thd_V) * 10) / 10f) + "%"));

			String thd_Ua = intent.getExtras().getString("thd_Ua");
			informationList.set(22, new Information("Ua总谐波畸变率thd_Ua",
					(Math.round(Float.parseFloat(thd_Ua) * 10) / 10f) + "%"));

			String thd_Ub = intent.getExtras().getString("thd_Ub");
			informationList.set(23, new Information("Ub总谐波畸变率thd_Ub",
					(Math.round(Float.parseFloat(thd_Ub) * 10) / 10f) + "%"));

			String thd_Uc = intent.getExtras().getString("thd_Uc");
			informationList.set(24, new Information("Uc总谐波畸变率thd_Uc",
					(Math.round(Float.parseFloat(thd_Uc) * 10) / 10f) + "%"));

			String thd_U = intent.getExtras().getString("thd_U");
			informationList.set(25, new Information("相电压总谐波畸变率thd_U",
					(Math.round(Float.parseFloat(thd_U) * 10) / 10f) + "%"));

			// Index 26 is skipped because it holds the Ia row whose value is ">", which the click
			// listener uses as a link. Each current channel takes a block of four rows (link, odd,
			// even, K), so the current links sit at 26, 30, 34 and 38.
			String Iaodd = intent.getExtras().getString("Iaodd");
			informationList
					.set(27,
							new Information("Ia奇谐波畸变率",
									(Math.round(Float.parseFloat(Iaodd) * 10) / 10f)
											+ " %"));

			String Iaeven = intent.getExtras().getString("Iaeven");
			informationList.set(28,
					new Information("Ia偶谐波畸变率", (Math
							.round(Float.parseFloat(Iaeven) * 10) / 10f)
							+ " %"));

			// The K value is stored exactly as received, with no parsing or rounding. A missing
			// key therefore leaves a null value in the row instead of throwing.
			String Iak = intent.getExtras().getString("Iak");
			informationList.set(29, new Information("Ia K系数", Iak));

			String Ibodd = intent.getExtras().getString("Ibodd");
			informationList
					.set(31,
							new Information("Ib奇谐波畸变率",
									(Math.round(Float.parseFloat(Ibodd) * 10) / 10f)
											+ " %"));

			String Ibeven = intent.getExtras().getString("Ibeven");
			informationList.set(32,
					new Information("Ib偶谐波畸变率", (Math
							.round(Float.parseFloat(Ibeven) * 10) / 10f)
							+ " %"));

			String Ibk = intent.getExtras().getString("Ibk");
			informationList.set(33, new Information("Ib K系数", Ibk));

			String Icodd = intent.getExtras().getString("Icodd");
			informationList
					.set(35,
							new Information("Ic奇谐波畸变率",
									(Math.round(Float.parseFloat(Icodd) * 10) / 10f)
											+ " %"));

			String Iceven = intent.getExtras().getString("Iceven");
			informationList.set(36,
					new Information("Ic偶谐波畸变率", (Math
							.round(Float.parseFloat(Iceven) * 10) / 10f)
							+ " %"));

			String Ick = intent.getExtras().getString("Ick");
			informationList.set(37, new Information("Ic K系数", Ick));

			String Inodd = intent.getExtras().getString("Inodd");
			informationList
					.set(39,
							new Information("In奇谐波畸变率",
									(Math.round(Float.parseFloat(Inodd) * 10) / 10f)
											+ " %"));

			String Ineven = intent.getExtras().getString("Ineven");
			informationList.set(40,
					new Information("In偶谐波畸变率", (Math
							.round(Float.parseFloat(Ineven) * 10) / 10f)
							+ " %"));

			String Ink = intent.getExtras().getString("Ink");
			informationList.set(41, new Information("In K系数", Ink));

			// Voltage channels take blocks of five rows (link, odd, even and two raw factors).
			// Their links therefore sit at 42, 47, 52, 57, 62 and 67, five apart instead of four.
			String Vabodd = intent.getExtras().getString("Vabodd");
			informationList
					.set(43,
							new Information("Vab奇谐波畸变率",
									(Math.round(Float.parseFloat(Vabodd) * 10) / 10f)
											+ " %"));

			String Vabeven = intent.getExtras().getString("Vabeven");
			informationList
					.set(44,
							new Information("Vab偶谐波畸变率",
									(Math.round(Float.parseFloat(Vabeven) * 10) / 10f)
											+ " %"));

			// Like the K rows, both factor rows are copied raw. set replaces the whole
			// Information, label included, so after the first reply the label shown is the one
			// written here, not the one from initNames.
			String Vabw = intent.getExtras().getString("Vabw");
			informationList.set(45, new Information("Vab波形系数", Vabw));

			String Vabfactor = intent.getExtras().getString("Vabfactor");
			informationList.set(46, new Information("Vab电话谐波波形因数",
					Vabfactor));

			String Vbcodd = intent.getExtras().getString("Vbcodd");
			informationList
					.set(48,
							new Information("Vbc奇谐波畸变率",
									(Math.round(Float.parseFloat(Vbcodd) * 10) / 10f)
											+ " %"));

			String Vbceven = intent.getExtras().getString("Vbceven");
			informationList
					.set(49,
							new Information("Vbc偶谐波畸变率",
									(Math.round(Float.parseFloat(Vbceven) * 10) / 10f)
											+ " %"));

			String Vbcw = intent.getExtras().getString("Vbcw");
			informationList.set(50, new Information("Vbc波形系数", Vbcw));

			String Vbcfactor = intent.getExtras().getString("Vbcfactor");
			informationList.set(51, new Information("Vbc电话谐波波形因数",
					Vbcfactor));

			String Vcaodd = intent.getExtras().getString("Vcaodd");
			informationList
					.set(53,
							new Information("Vca奇谐波畸变率",
									(Math.round(Float.parseFloat(Vcaodd) * 10) / 10f)
											+ " %"));

			String Vcaeven = intent.getExtras().getString("Vcaeven");
			informationList
					.set(54,
							new Information("Vca偶谐波畸变率",
									(Math.round(Float.parseFloat(Vcaeven) * 10) / 10f)
											+ " %"));

			String Vcaw = intent.getExtras().getString("Vcaw");
			informationList.set(55, new Information("Vca波形系数", Vcaw));

			String Vcafactor = intent.getExtras().getString("Vcafactor");
			informationList.set(56, new Information("Vca电话谐波波形因数",
					Vcafactor));

			String Uaodd = intent.getExtras().getString("Uaodd");
			informationList
					.set(58,
							new Information("Ua奇谐波畸变率",
									(Math.round(Float.parseFloat(Uaodd) * 10) / 10f)
											+ " %"));

			String Uaeven = intent.getExtras().getString("Uaeven");
			informationList
					.set(59,
							new Information("Ua偶谐波畸变率",
									(Math.round(Float.parseFloat(Uaeven) * 10) / 10f)
											+ " %"));

			String Uaw = intent.getExtras().getString("Uaw");
			informationList.set(60, new Information("Ua波形系数", Uaw));

			String Uafactor = intent.getExtras().getString("Uafactor");
			informationList.set(61, new Information("Ua电话谐波波形因数",
					Uafactor));

			String Ubodd = intent.getExtras().getString("Ubodd");
			informationList
					.set(63,
							new Information("Ub奇谐波畸变率",
									(Math.round(Float.parseFloat(Ubodd) * 10) / 10f)
											+ " %"));

			String Ubeven = intent.getExtras().getString("Ubeven");
			informationList
					.set(64,
							new Information("Ub偶谐波畸变率",
									(Math.round(Float.parseFloat(Ubeven) * 10) / 10f)
											+ " %"));

			String Ubw = intent.getExtras().getString("Ubw");
			informationList.set(65, new Information("Ub波形系数", Ubw));

			String Ubfactor = intent.getExtras().getString("Ubfactor");
			informationList.set(66, new Information("Ub电话谐波波形因数",
					Ubfactor));

			String Ucodd = intent.getExtras().getString("Ucodd");
			informationList
					.set(68,
							new Information("Uc奇谐波畸变率",
									(Math.round(Float.parseFloat(Ucodd) * 10) / 10f)
											+ " %"));

			String Uceven = intent.getExtras().getString("Uceven");
			informationList
					.set(69,
							new Information("Uc偶谐波畸变率",
									(Math.round(Float.parseFloat(Uceven) * 10) / 10f)
											+ " %"));

			String Ucw = intent.getExtras().getString("Ucw");
			informationList.set(70, new Information("Uc波形系数", Ucw));

			// Index 71 is the last row built by initNames. A new field after it needs a matching
			// add there first, or this set would fail.
			String Ucfactor = intent.getExtras().getString("Ucfactor");
			informationList.set(71, new Information("Uc电话谐波波形因数",
					Ucfactor));

			// 通知列表数据发生变化
			adapter.notifyDataSetChanged();

			// 显示列表
			listView.setVisibility(View.VISIBLE);
		}

	};

	/**
	 * The order of steps matters. initNames runs first so the adapter is built over a filled list
	 * and return_btn is assigned before its listener is set. The receiver is registered last,
	 * after every field it uses has a value.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The views looked up in initNames and below come from this layout. A missing id makes
		// findViewById return null, and the next call on that view throws.
		setContentView(R.layout.common_listview_layout);

		initNames();

		// Created after initNames, so the list shows all 72 labels from its first layout.
		adapter = new InformationAdapter(HarmonicData.this,
				R.layout.read_listview_item, informationList);

		listView = (ListView) findViewById(R.id.common_listView);
		listView.setAdapter(adapter);

		// 先不显示列表
		listView.setVisibility(View.GONE);

		// Only the ">" rows open another screen; value rows fall through to default and do
		// nothing. The case numbers must equal the indices of the ">" rows added in initNames, so
		// inserting a row there means shifting these cases and the receiver's indices together.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				// The current channels Ia, Ib, Ic and In are four positions apart, matching their
				// four-row blocks.
				case 26:
					startActivity(new Intent(HarmonicData.this, HarmIa.class));
					break;
				case 30:
					startActivity(new Intent(HarmonicData.this, HarmIb.class));
					break;
				case 34:
					startActivity(new Intent(HarmonicData.this, HarmIc.class));
					break;
				case 38:
					startActivity(new Intent(HarmonicData.this, HarmIn.class));
					break;
				case 42:
					startActivity(new Intent(HarmonicData.this, HarmVab.class));
					break;
				// From Vab on, the cases step by five because each voltage block has one more row
				// than a current block.
				case 47:
					startActivity(new Intent(HarmonicData.this, HarmVbc.class));
					break;
				case 52:
					startActivity(new Intent(HarmonicData.this, HarmVca.class));
					break;
				case 57:
					startActivity(new Intent(HarmonicData.this, HarmUa.class));
					break;
				case 62:
					startActivity(new Intent(HarmonicData.this, HarmUb.class));
					break;
				case 67:
					startActivity(new Intent(HarmonicData.this, HarmUc.class));
					break;

				default:
					break;
				}
			}
		});

		// return_btn is assigned in initNames; setting this listener before that call would throw
		// a NullPointerException.
		return_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 发送广播，请求更新谐波数据
		Intent intent = new Intent(req_harm_action);
		// The request carries no extras and reaches only receivers that hold
		// LinkFragment.Broadcast_permission. The data comes back as a Harm_action broadcast
		// handled by broadcastReceiver.
		HarmonicData.this.sendBroadcast(intent, LinkFragment.Broadcast_permission);
		// 注册广播接收服务
		IntentFilter intentFilter = new IntentFilter(
				LinkFragment.Harm_action);
		// Harm_action is delivered only from senders holding the same permission. With a null
		// handler, onReceive runs on the main thread, so it can change informationList and the
		// views without locking. onDestroy undoes this registration.
		registerReceiver(broadcastReceiver, intentFilter, LinkFragment.Broadcast_permission, null);
	}

	/**
	 * 初始化各组件
	 */
	private void initNames() {
		// 设置顶部actionbar组件
		return_btn = (Button) findViewById(R.id.header_left_btn);
		// Only the title text is set here. The back button's click handling is added in onCreate.
		title_set = (TextView) findViewById(R.id.common_title);
		title_set.setText("谐波数据");

		// Adds the 72 rows in the exact order the receiver and the click switch expect. Indices 0
		// to 12 are upper-case THD, 13 to 25 are lower-case thd, and 26 to 71 are the per-channel
		// blocks. Values start empty, so until a reply arrives each row shows only its label.
		informationList.add(new Information("Ia总谐波畸变率THD_Ia", ""));
		informationList.add(new Information("Ib总谐波畸变率THD_Ib", ""));
		informationList.add(new Information("Ic总谐波畸变率THD_Ic", ""));
		informationList.add(new Information("In总谐波畸变率THD_In", ""));
		informationList.add(new Information("线电流总谐波畸变率THD_I", ""));
		informationList.add(new Information("Vab总谐波畸变率THD_Vab", ""));
		informationList.add(new Information("Vbc总谐波畸变率THD_Vbc", ""));
		informationList.add(new Information("Vca总谐波畸变率THD_Vca", ""));
		informationList.add(new Information("线电压总谐波畸变率THD_V", ""));
		informationList.add(new Information("Ua总谐波畸变率THD_Ua", ""));
		informationList.add(new Information("Ub总谐波畸变率THD_Ub", ""));
		informationList.add(new Information("Uc总谐波畸变率THD_Uc", ""));
		informationList.add(new Information("相电压总谐波畸变率THD_U", ""));
		informationList.add(new Information("Ia总谐波畸变率thd_Ia", ""));
		informationList.add(new Information("Ib总谐波畸变率thd_Ib", ""));
		informationList.add(new Information("Ic总谐波畸变率thd_Ic", ""));
		informationList.add(new Information("In总谐波畸变率thd_In", ""));
		informationList.add(new Information("线电流总谐波畸变率thd_I", ""));
		informationList.add(new Information("Vab总谐波畸变率thd_Vab", ""));
		informationList.add(new Information("Vbc总谐波畸变率thd_Vbc", ""));
		informationList.add(new Information("Vca总谐波畸变率thd_Vca", ""));
		informationList.add(new Information("线电压总谐波畸变率thd_V", ""));
		informationList.add(new Information("Ua总谐波畸变率thd_Ua", ""));
		informationList.add(new Information("Ub总谐波畸变率thd_Ub", ""));
		informationList.add(new Information("Uc总谐波畸变率thd_Uc", ""));
		informationList.add(new Information("相电压总谐波畸变率thd_U", ""));
		// ">" marks a link row. The receiver never writes index 26 or the other link indices, so
		// this marker stays after every update.
		informationList.add(new Information("Ia谐波含有率", ">"));
		informationList.add(new Information("Ia奇谐波畸变率", ""));
		informationList.add(new Information("Ia偶谐波畸变率", ""));
		informationList.add(new Information("Ia K系数", ""));
		informationList.add(new Information("Ib谐波含有率", ">"));
		informationList.add(new Information("Ib奇谐波畸变率", ""));
		informationList.add(new Information("Ib偶谐波畸变率", ""));
		informationList.add(new Information("Ib K系数", ""));
		informationList.add(new Information("Ic谐波含有率", ">"));
		informationList.add(new Information("Ic奇谐波畸变率", ""));
		informationList.add(new Information("Ic偶谐波畸变率", ""));
		informationList.add(new Information("Ic K系数", ""));
		informationList.add(new Information("In谐波含有率", ">"));
		informationList.add(new Information("In奇谐波畸变率", ""));
		informationList.add(new Information("In偶谐波畸变率", ""));
		informationList.add(new Information("In K系数", ""));
		informationList.add(new Information("Vab谐波含有率", ">"));
		informationList.add(new Information("Vab奇谐波畸变率", ""));
		informationList.add(new Information("Vab偶谐波畸变率", ""));
		informationList.add(new Information("Vab波峰系数", ""));
		// Index 46 closes the Vab block. Rows 45 and 46 are the extra rows that make each voltage
		// block five long instead of four.
		informationList.add(new Information("Vab电话谐波波形因数", ""));
		informationList.add(new Information("Vbc谐波含有率", ">"));
		informationList.add(new Information("Vbc奇谐波畸变率", ""));
		informationList.add(new Information("Vbc偶谐波畸变率", ""));
		informationList.add(new Information("Vbc波峰系数", ""));
		informationList.add(new Information("Vbc电话谐波波形因数", ""));
		informationList.add(new Information("Vca谐波含有率", ">"));
		informationList.add(new Information("Vca奇谐波畸变率", ""));
		informationList.add(new Information("Vca偶谐波畸变率", ""));
		informationList.add(new Information("Vca波峰系数", ""));
		informationList.add(new Information("Vca电话谐波波形因数", ""));
		informationList.add(new Information("Ua谐波含有率", ">"));
		informationList.add(new Information("Ua奇谐波畸变率", ""));
		informationList.add(new Information("Ua偶谐波畸变率", ""));
		informationList.add(new Information("Ua波峰系数", ""));
		informationList.add(new Information("Ua电话谐波波形因数", ""));
		informationList.add(new Information("Ub谐波含有率", ">"));
		informationList.add(new Information("Ub奇谐波畸变率", ""));
		informationList.add(new Information("Ub偶谐波畸变率", ""));
		informationList.add(new Information("Ub波峰系数", ""));
		informationList.add(new Information("Ub电话谐波波形因数", ""));
		informationList.add(new Information("Uc谐波含有率", ">"));
		informationList.add(new Information("Uc奇谐波畸变率", ""));
		informationList.add(new Information("Uc偶谐波畸变率", ""));
		informationList.add(new Information("Uc波峰系数", ""));
		informationList.add(new Information("Uc电话谐波波形因数", ""));
	}

	/**
	 * Unregistering here pairs with the registration in onCreate. Without it the system reports a
	 * leaked receiver, and the inner receiver keeps a reference to this activity after it is
	 * destroyed.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(broadcastReceiver);

		super.onDestroy();
	}

}
