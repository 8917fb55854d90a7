/*
 * Lets the user type on-site notes and save them with a JSON snapshot of the breaker readings and
 * settings held in the static LinkFragment.breaker. The snapshot goes to a file under the app's
 * private files directory in the cskgFDA folder, named from the product model and a timestamp.
 * Saving first opens SaveLoadingActivity, then writes the file, then sends the File_action
 * broadcast. Ten seconds later it shows a centered custom toast and closes this screen. Cancel
 * closes the screen without writing anything.
 */
package com.calrolix.app.cskg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.app.fragment.LinkFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RemarkActivity extends Activity{
	private TextView saveButton; //保存
	private TextView cancelButton; //取消
	private EditText editText; // 现场情况


	/**
	 * Action of the broadcast sent after each save click. Because sendBroadcast is given
	 * LinkFragment.Broadcast_permission, only receivers holding that permission get it.
	 */
	public static final String File_action = "cskg.broadcast.file_action";
	
	/**
	 * Holds the last toast shown, so the delayed success message can cancel an earlier one still
	 * on screen before showing its own.
	 */
	private Toast toast;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.remark_layout);
		// Must run after setContentView, because findViewById searches the layout that
		// setContentView just inflated and returns null before it.
		initView();
	}
	private void initView() {
		saveButton = (TextView) findViewById(R.id.button_save);
		cancelButton = (TextView) findViewById(R.id.button_cancel);
		editText = (EditText) findViewById(R.id.edit);
		saveButton.setOnClickListener(new saveOnClickListener());
		cancelButton.setOnClickListener(new cancelOnClickListener());
		// Starts the notes box empty each time the activity is created. Its text is read at save
		// time as the 现场处理情况 value.
		editText.setText("");
	}
	
	/**
	 * Inner, non-static listener, so it can reach the activity's save method and context through
	 * RemarkActivity.this.
	 */
	class saveOnClickListener implements OnClickListener {
		public void onClick(View v){
			File file = getFilesDir();
			// getFilesDir is the app's private internal storage, so the path is "<files
			// dir>/cskgFDA". The cskgFDA folder is not created here, and FileOutputStream in save
			// needs it to exist.
			String dirpath = file.getPath()+"/"+"cskgFDA";
			
			// modelForProdTag gives the model name for product tags 210 and 220 and "" for any other,
			// and the file name below reads entry 0.
			List list = modelForProdTag(String.valueOf(LinkFragment.breaker.infoData.ProdTag));
			
			// Dashes and colons here build the file name. The 时间 field inside the file uses a
			// separate slash-separated format.
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String date = sDateFormat.format(new java.util.Date());
			// For ProdTag 210 the name is "CW3-" followed by a timestamp such as yyyy-MM-dd
			// HH:mm:ss, so it contains a space and colons. For an unmapped tag the model is "", so
			// the name starts with "-". The timestamp has one-second resolution, so two saves
			// within the same second for the same model give the same path.
			String filename=list.get(0).toString()+"-"+date;		
			// save writes the file synchronously and returns before its delayed toast runs, so the
			// broadcast below follows the write.
			save(dirpath+"/"+filename);

			Intent intent = new Intent(File_action);
			// Sent after save returns, whether the write succeeded or its exception was caught
			// inside save.
			RemarkActivity.this.sendBroadcast(intent, LinkFragment.Broadcast_permission);
		}
	}
	
	class cancelOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Closes the screen without writing a file or sending the broadcast.
			finish();
		}
	}

	/**
	 * Takes the full target path, builds one JSON object from the breaker's info, work, alarm,
	 * attachment, routine, protection-setting, extra-setting and fault-record data plus the note,
	 * and writes it in one go. Any exception ends the try block, so neither the toast nor finish
	 * is scheduled.
	 */
	private void save(final String path) {
		Intent intent = new Intent();
		intent.setClass(RemarkActivity.this, SaveLoadingActivity.class);
		// The loading screen is started before the write. It comes on top of this activity while
		// the JSON is built and the delayed toast is pending.
		startActivity(intent);

		try{
			JSONObject jObject = new JSONObject();
			
			// FileOutputStream without the append flag truncates an existing file at this path. It
			// throws FileNotFoundException if the cskgFDA directory is missing, which sends
			// control to the catch.
			OutputStream output = new FileOutputStream(new File(path)); 
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			String date = sDateFormat.format(new java.util.Date());
			// Keys are Chinese labels. Every value below passes through String.valueOf, so the
			// JSON holds only strings, never numbers or booleans.
			jObject.put("时间", date);
	    	jObject.put("公司标识", String.valueOf(LinkFragment.breaker.infoData.FacTag));
	    	jObject.put("产品标识", String.valueOf(LinkFragment.breaker.infoData.ProdTag));
	    	jObject.put("产品版本", String.valueOf(LinkFragment.breaker.infoData.ProdVer));
	    	jObject.put("制造日期", String.valueOf(LinkFragment.breaker.infoData.ProdDate));
	    	jObject.put("产品编号", String.valueOf(LinkFragment.breaker.infoData.ProdID));
	    	jObject.put("额定电流", String.valueOf(LinkFragment.breaker.infoData.In));
	    	jObject.put("额定电压", String.valueOf(LinkFragment.breaker.infoData.Ue));
	    	jObject.put("断路器框架电流", String.valueOf(LinkFragment.breaker.infoData.Im));
	    	jObject.put("断路器极数", String.valueOf(LinkFragment.breaker.infoData.PhsNum));
	    	jObject.put("智能控制器类型", String.valueOf(LinkFragment.breaker.infoData.ControlType));
	    	
	    	
	    	// 工作状态
	    	jObject.put("工作状态1", String.valueOf(LinkFragment.breaker.workData.Status1));
	    	jObject.put("工作状态2", String.valueOf(LinkFragment.breaker.workData.Status2));
	    	
	    	// 报警原因
	    	jObject.put("当前报警原因1", String.valueOf(LinkFragment.breaker.aStatusData.Warn1));
	    	jObject.put("当前报警原因2", String.valueOf(LinkFragment.breaker.aStatusData.Warn2));
	    	
	    	// 内部附件状态
	    	jObject.put("内部附件状态", String.valueOf(LinkFragment.breaker.iaStateData.Adapt));
	    	
	    	
	    	// 各相电流
	    	jObject.put("A相电流", String.valueOf(LinkFragment.breaker.routineData.Ia));
	    	jObject.put("B相电流", String.valueOf(LinkFragment.breaker.routineData.Ib));
	    	
	    	jObject.put("C相电流", String.valueOf(LinkFragment.breaker.routineData.Ic));
	    	jObject.put("中性线电流", String.valueOf(LinkFragment.breaker.routineData.In));
	    	
	    	
	    	// 预报警
	    	jObject.put("中性线保护类型", String.valueOf(LinkFragment.breaker.setCPData.IrnType));
	    	
	    	jObject.put("预报警值", String.valueOf(LinkFragment.breaker.setCPData.AlaV));
	    	
	    	
	    	// 长延时保护参数
	    	jObject.put("长延时保护类型", String.valueOf(LinkFragment.breaker.setCPData.Ir1Type));
	    	
	    	jObject.put("长延时保护整定值", String.valueOf(LinkFragment.breaker.setCPData.Ir1));
	    	
	    	jObject.put("延时保护延迟时间", String.valueOf(LinkFragment.breaker.setCPData.t1));
	    	
	    	// 短延时保护选择
	    	jObject.put("短延时保护选择", String.valueOf(LinkFragment.breaker.setCPData.Ir2Sel));
	    	// 短延时保护参数
	    	jObject.put("短延时保护类型", String.valueOf(LinkFragment.breaker.setCPData.Ir2Type));
	    	
	    	jObject.put("短路短延时保护整定值", String.valueOf(LinkFragment.breaker.setCPData.Ir2));
	    	
	    	jObject.put("短路短延时保护延迟时间", String.valueOf(LinkFragment.breaker.setCPData.t2));
	    	
	    	// 瞬时保护参数
	    	
	    	jObject.put("短路瞬时保护选择", String.valueOf(LinkFragment.breaker.setCPData.Ir3Type));
	    	
	    	jObject.put("短路瞬时保护整定值", String.valueOf(LinkFragment.breaker.setCPData.Ir3));
	    	
	    	
	    	// 接地保护参数
	    	jObject.put("接地保护选择", String.valueOf(LinkFragment.breaker.setCPData.Ir4Type));
	    	
	    	jObject.put("接地故障保护整定值", String.valueOf(LinkFragment.breaker.setCPData.Ir4));
	    	
	    	jObject.put("接地故障保护延迟时间", String.valueOf(LinkFragment.breaker.setCPData.t4));
	    	
	    	
	    	
	    	// 电流卸载1参数
	    	jObject.put("电流卸载1", String.valueOf(LinkFragment.breaker.setData.L1Sel));
	    	jObject.put("电流卸载1动作阀值", String.valueOf(LinkFragment.breaker.setData.L1ActV));
	    	jObject.put("电流卸载1动作时间", String.valueOf(LinkFragment.breaker.setData.L1ActT));
	    	jObject.put("电流卸载1返回阀值", String.valueOf(LinkFragment.breaker.setData.L1RetV));
	    	jObject.put("电流卸载1返回时间", String.valueOf(LinkFragment.breaker.setData.L1RetT));
	    	// 电流卸载2参数
	    	jObject.put("电流卸载2", String.valueOf(LinkFragment.breaker.setData.L2Sel));
	    	jObject.put("电流卸载2动作阀值", String.valueOf(LinkFragment.breaker.setData.L2ActV));
	    	jObject.put("电流卸载2动作时间", String.valueOf(LinkFragment.breaker.setData.L2ActT));
	    	jObject.put("电流卸载2返回阀值", String.valueOf(LinkFragment.breaker.setData.L2RetV));
	    	jObject.put("电流卸载2返回时间", String.valueOf(LinkFragment.breaker.setData.L2RetT));
	    	// 电流不平衡保护
	    	jObject.put("电流不平衡保护选择", String.valueOf(LinkFragment.breaker.setData.IbnSel));
	    	jObject.put("电流不平衡保护动作阀值", String.valueOf(LinkFragment.breaker.setData.IbnActV));
	    	jObject.put("电流不平衡保护动作时间", String.valueOf(LinkFragment.breaker.setData.IbnActT));
	    	jObject.put("电流不平衡保护返回阀值", String.valueOf(LinkFragment.breaker.setData.IbnRetV));
	    	jObject.put("电流不平衡保护返回时间", String.valueOf(LinkFragment.breaker.setData.IbnRetT));
	    	
	    	
	    	// 断相保护参数
	    	jObject.put("断相保护选择", String.valueOf(LinkFragment.breaker.setData.DxSel));
	    	jObject.put("断相保护动作阀值", String.valueOf(LinkFragment.breaker.setData.DxActV));
	    	jObject.put("断相保护动作时间", String.valueOf(LinkFragment.breaker.setData.DxActT));
	    	jObject.put("断相保护返回阀值", String.valueOf(LinkFragment.breaker.setData.DxRetV));
	    	jObject.put("断相保护返回时间", String.valueOf(LinkFragment.breaker.setData.DxRetT));
	    	
	    	
	    	
	    	// A相电流需用保护
	    	jObject.put("A相电流需用保护选择", String.valueOf(LinkFragment.breaker.setData.IaxSel));
	    	jObject.put("A相电流需用保护动作阀值", String.valueOf(LinkFragment.breaker.setData.IaxActV));
	    	jObject.put("A相电流需用保护动作时间", String.valueOf(LinkFragment.breaker.setData.IaxActT));
	    	jObject.put("A相电流需用保护返回阀值", String.valueOf(LinkFragment.breaker.setData.IaxRetV));
	    	jObject.put("A相电流需用保护返回时间", String.valueOf(LinkFragment.breaker.setData.IaxRetT));
	    	
	    	// B相电流需用保护
	    	jObject.put("B相电流需用保护选择", String.valueOf(LinkFragment.breaker.setData.IbxSel));
	    	jObject.put("B相电流需用保护动作阀值", String.valueOf(LinkFragment.breaker.setData.IbxActV));
	    	jObject.put("B相电流需用保护动作时间", String.valueOf(LinkFragment.breaker.setData.IbxActT));
	    	jObject.put("B相电流需用保护返回阀值", String.valueOf(LinkFragment.breaker.setData.IbxRetV));
	    	jObject.put("B相电流需用保护返回时间", String.valueOf(LinkFragment.breaker.setData.IbxRetT));
	    	
	    	// C相电流需用保护
	    	jObject.put("C相电流需用保护选择", String.valueOf(LinkFragment.breaker.setData.IcxSel));
	    	jObject.put("C相电流需用保护动作阀值", String.valueOf(LinkFragment.breaker.setData.IcxActV));
	    	jObject.put("C相电流需用保护动作时间", String.valueOf(LinkFragment.breaker.setData.IcxActT));
	    	jObject.put("C相电流需用保护返回阀值", String.valueOf(LinkFragment.breaker.setData.IcxRetV));
	    	jObject.put("C相电流需用保护返回时间", String.valueOf(LinkFragment.breaker.setData.IcxRetT));
	    	
	    	// N相电流需用保护
	    	jObject.put("N相电流需用保护选择", String.valueOf(LinkFragment.breaker.setData.InxSel));
	    	jObject.put("N相电流需用保护动作阀值", String.valueOf(LinkFragment.breaker.setData.InxActV));
	    	jObject.put("N相电流需用保护动作时间", String.valueOf(LinkFragment.breaker.setData.InxActT));
	    	jObject.put("N相电流需用保护返回阀值", String.valueOf(LinkFragment.breaker.setData.InxRetV));
	    	jObject.put("N相电流需用保护返回时间", String.valueOf(LinkFragment.breaker.setData.InxRetT));
	    	
	    	
	    	// 低电压保护参数
	    	jObject.put("低电压保护选择", String.valueOf(LinkFragment.breaker.setData.LowVSel));
	    	jObject.put("低电压保护动作阀值", String.valueOf(LinkFragment.breaker.setData.LowVActV));
	    	jObject.put("低电压保护动作时间", String.valueOf(LinkFragment.breaker.setData.LowVActT));
	    	jObject.put("低电压保护返回阀值", String.valueOf(LinkFragment.breaker.setData.LowVRetV));
	    	jObject.put("低电压保护返回时间", String.valueOf(LinkFragment.breaker.setData.LowVRetT));
	    	
	    	// 过电压保护参数
	    	jObject.put("过电压保护选择", String.valueOf(LinkFragment.breaker.setData.HighVSel));
	    	jObject.put("过电压保护动作阀值", String.valueOf(LinkFragment.breaker.setData.HighVActV));
	    	jObject.put("过电压保护动作时间", String.valueOf(LinkFragment.breaker.setData.HighVActT));
	    	jObject.put("过电压保护返回阀值", String.valueOf(LinkFragment.breaker.setData.HighVRetV));
	    	jObject.put("过电压保护返回时间", String.valueOf(LinkFragment.breaker.setData.HighVRetT));
	    	
	    	// 电压不平衡保护参数
	    	jObject.put("电压不平衡保护选择", String.valueOf(LinkFragment.breaker.setData.VnbSel));
	    	jObject.put("电压不平衡保护动作阀值", String.valueOf(LinkFragment.breaker.setData.VnbActV));
	    	jObject.put("电压不平衡保护动作时间", String.valueOf(LinkFragment.breaker.setData.VnbActT));
	    	jObject.put("电压不平衡保护返回阀值", String.valueOf(LinkFragment.breaker.setData.VnbRetV));
	    	jObject.put("电压不平衡保护返回时间", String.valueOf(LinkFragment.breaker.setData.VnbRetT));
	    	
	    	// 逆功率保护参数
	    	jObject.put("逆功率保护选择", String.valueOf(LinkFragment.breaker.setData.PnSel));
	    	jObject.put("逆功率保护动作阀值", String.valueOf(LinkFragment.breaker.setData.PnActV));
	    	jObject.put("逆功率保护动作时间", String.valueOf(LinkFragment.breaker.setData.PnActT));
	    	jObject.put("逆功率保护返回阀值", String.valueOf(LinkFragment.breaker.setData.PnRetV));
	    	jObject.put("逆功率保护返回时间", String.valueOf(LinkFragment.breaker.setData.PnRetT));
	    	
	    	// 过频保护参数
	    	jObject.put("过频保护选择", String.valueOf(LinkFragment.breaker.setData.HighFSel));
	    	// Rounds to two decimals. The field's text is parsed to float, times 100, and
	    	// Math.round gives an int. That int is cast to float before dividing by 100, so the
	    	// division keeps its decimals. For example, 50.456 becomes 5045.6, rounds to 5046, and
	    	// gives 50.46. Without the cast, 5046/100 would be integer division giving 50. If the
	    	// text does not parse, Float.parseFloat throws NumberFormatException and the save ends
	    	// in the catch.
	    	jObject.put("过频保护动作阀值", String.valueOf((float)Math.round(Float.parseFloat(String.valueOf(LinkFragment.breaker.setData.HighFActV))*100)/100));
	    	jObject.put("过频保护动作时间", String.valueOf(LinkFragment.breaker.setData.HighFActT));
	    	jObject.put("过频保护返回阀值", String.valueOf(LinkFragment.breaker.setData.HighFRetV));
	    	// Same two-decimal rounding as the action value above. The return value on the line
	    	// before is written unrounded.
	    	jObject.put("过频保护返回时间", String.valueOf((float)Math.round(Float.parseFloat(String.valueOf(LinkFragment.breaker.setData.HighFRetT))*100)/100));
	    	
	    	// 欠频保护参数
	    	jObject.put("欠频保护选择", String.valueOf(LinkFragment.breaker.setData.LowFSel));
	    	// Same parse, scale by 100, round and divide as for the over-frequency values. Here
	    	// 49.994 becomes 4999.4, rounds to 4999 and gives 49.99.
	    	jObject.put("欠频保护动作阀值", String.valueOf((float)Math.round(Float.parseFloat(String.valueOf(LinkFragment.breaker.setData.LowFActV))*100)/100));
	    	jObject.put("欠频保护动作时间", String.valueOf(LinkFragment.breaker.setData.LowFActT));
	    	jObject.put("欠频保护返回阀值", String.valueOf(LinkFragment.breaker.setData.LowFRetV));
	    	jObject.put("欠频保护返回时间", String.valueOf((float)Math.round(Float.parseFloat(String.valueOf(LinkFragment.breaker.setData.LowFRetT))*100)/100));
	    	
	    	
	    	// 相序保护参数
	    	jObject.put("相序保护选择", String.valueOf(LinkFragment.breaker.setData.PhsSel));
	    	jObject.put("相序保护动作阀值", String.valueOf(LinkFragment.breaker.setData.PhsActV));
	    	jObject.put("相序保护动作时间", String.valueOf(LinkFragment.breaker.setData.PhsActT));
	    	jObject.put("相序保护返回时间", String.valueOf(LinkFragment.breaker.setData.PhsRetV));
	    	
	    	// 方向性保护参数
	    	jObject.put("方向性保护整定值", String.valueOf(LinkFragment.breaker.setData.DpActV));
	    	jObject.put("方向性保护选择", String.valueOf(LinkFragment.breaker.setData.DpSel));
	    	jObject.put("方向性保护正向动作时间", String.valueOf(LinkFragment.breaker.setData.DpPosT));
	    	jObject.put("方向性保护反向动作时间", String.valueOf(LinkFragment.breaker.setData.DpRevT));
	    	jObject.put("方向性保护参考方向", String.valueOf(LinkFragment.breaker.setData.DpRd));
	    	
	    	// 互感器初级电压
	    	jObject.put("互感器初级电压", String.valueOf(LinkFragment.breaker.setData.TPV));
	    	// 有压定值Uy
	    	jObject.put("有压定值Uy", String.valueOf((float)Math.round(Float.parseFloat(String.valueOf(LinkFragment.breaker.setData.PsvUy))*100)/100));
	    	// 有压定值Uwy
	    	jObject.put("有压定值Uwy", String.valueOf((float)Math.round(Float.parseFloat(String.valueOf(LinkFragment.breaker.setData.PsvUwy))*100)/100));
	    	
	    	jObject.put("无压定值", String.valueOf((float)Math.round(Float.parseFloat(String.valueOf(LinkFragment.breaker.setData.NPsvUw))*100)/100));
	    	// 电压差
	    	jObject.put("电压差", String.valueOf((float)Math.round(Float.parseFloat(String.valueOf(LinkFragment.breaker.setData.VD))*100)/100));
	    	// 频率差
	    	jObject.put("频率差", String.valueOf(LinkFragment.breaker.setData.FD));
	    	// 相角差
	    	jObject.put("相角差", String.valueOf(LinkFragment.breaker.setData.Apd));
	    	// 合闸窗口时间
	    	jObject.put("合闸窗口时间", String.valueOf(LinkFragment.breaker.setData.ClowT));
	    	// 电压稳定时间
	    	jObject.put("电压稳定时间", String.valueOf(LinkFragment.breaker.setData.VsT));
	    	// 无压合闸类型
	    	jObject.put("无压合闸类型", String.valueOf(LinkFragment.breaker.setData.NvcTy));
	    	// 有压合闸开关
	    	jObject.put("有压合闸开关", String.valueOf(LinkFragment.breaker.setData.PreS));
	    	// 无压合闸开关
	    	jObject.put("无压合闸开关", String.valueOf(LinkFragment.breaker.setData.NvolS));
	    	// 无压允许
	    	jObject.put("无压允许", String.valueOf(LinkFragment.breaker.setData.NpreA));
	    	// 接线配置
	    	jObject.put("接线配置", String.valueOf(LinkFragment.breaker.setData.PowC));
	    	// 合闸解锁
	    	jObject.put("合闸解锁", String.valueOf(LinkFragment.breaker.setData.CloU));
	    	
	    	// 当前起作用的保护参数
	    	jObject.put("当前起作用的保护参数", String.valueOf(LinkFragment.breaker.setData.CurProP));
	    	
	    	
	    	
	    	// 保护事件
	    	
	    	jObject.put("保护事件记录条数", String.valueOf(LinkFragment.breaker.recordData.ErrRecCount));
	    	
	    	jObject.put("当前保护事件序号", String.valueOf(LinkFragment.breaker.recordData.ErrRecNo));
	    	
	    	jObject.put("保护事件代号", String.valueOf(LinkFragment.breaker.recordData.ErrRecID));
	    	
	    	jObject.put("故障跳闸时间", String.valueOf(LinkFragment.breaker.recordData.ErrRecT));
	    	
	    	jObject.put("A相分断电流", String.valueOf(LinkFragment.breaker.recordData.ErrRecIa));
	    	jObject.put("B相分断电流", String.valueOf(LinkFragment.breaker.recordData.ErrRecIb));
	    	jObject.put("C相分断电流", String.valueOf(LinkFragment.breaker.recordData.ErrRecIc));
	    	jObject.put("中性线分断电流", String.valueOf(LinkFragment.breaker.recordData.ErrRecIn));
	    	
	    	jObject.put("接地漏电分断电流", String.valueOf(LinkFragment.breaker.recordData.ErrRecIg));
	    	
	    	jObject.put("保护事件发生年", String.valueOf(LinkFragment.breaker.recordData.ErrRecYea));
	    	jObject.put("保护事件发生月", String.valueOf(LinkFragment.breaker.recordData.ErrRecMon));
	    	jObject.put("保护事件发生日", String.valueOf(LinkFragment.breaker.recordData.ErrRecDay));
	    	jObject.put("保护事件发生时", String.valueOf(LinkFragment.breaker.recordData.ErrRecHou));
	    	jObject.put("保护事件发生分", String.valueOf(LinkFragment.breaker.recordData.ErrRecMin));
	    	jObject.put("保护事件发生秒", String.valueOf(LinkFragment.breaker.recordData.ErrRecSec));
	    	
	    	
	    	// 现场情况编辑框
	    	jObject.put("现场处理情况", editText.getText().toString());
	    	
			// String.getBytes uses the platform default charset, which on Android is UTF-8. The
			// Chinese keys and the note are therefore stored as UTF-8 bytes.
			output.write(jObject.toString().getBytes());
			// Reached only when every put and the write succeed. Close flushes the bytes to the
			// file.
			output.close();
			
			// 延时后提示保存成功并关闭页面
			new Handler().postDelayed(new Runnable() {
	            public void run() {
					// Inflates the custom toast layout with a null parent. The text is then set on
					// its TextViewInfo child.
					LayoutInflater inflater = getLayoutInflater();        
					View toastRoot = inflater.inflate(R.layout.toast_layout, null);        
					
					// Cancels a toast from an earlier save still on screen, so two success
					// messages do not queue.
					if(toast != null){
					    toast.cancel();
					}
					toast = new Toast(getApplicationContext());
					toast.setView(toastRoot); 
					
					TextView textview = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
					textview.setText("保存成功");
					
					toast.setGravity(Gravity.CENTER, 0, 0);        
					toast.show(); 
					
					// Closes this activity only after the toast is shown. A toast is not tied to
					// the activity window, so it stays visible after finish.
					finish();
	            }
	        }, 10200);
		}catch(Exception e) {
			
		}
		
	}

	/**
	 * Maps a product tag to a model name: "210" gives ["CW3"], "220" gives ["CW3X"], and any other
	 * string gives [""]. A null argument throws NullPointerException at equals.
	 */
	public static List modelForProdTag(String prodTag) {
		// The list always ends up with exactly one element, so callers can read get(0) without
		// checking the size.
		List list=new ArrayList();
		 // Matching is exact on the string form. A value such as "0210" or " 210" falls through to
		 // the empty model name.
		 if(prodTag.equals("210")) {
			 list.add(0, "CW3");
        	 
         }else if(prodTag.equals("220")){
        	 list.add(0, "CW3X");
         }else {
        	 list.add(0, "");
         }
		 
		 
		return list;
	}

}
