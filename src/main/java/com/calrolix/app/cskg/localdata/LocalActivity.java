/*
 * Shows one saved device record as a list of labelled rows. onCreate finds the views and builds an
 * InformationAdapter over an empty list. It then calls read on a JSON file in the app's files
 * directory under cskgFDA, named by the intent extra strFile. read parses the file into one
 * JSONObject and inserts rows at fixed positions 0 to 143, turning numeric codes and bit fields
 * into Chinese text and adding unit suffixes. The adapter and read share the same list object, so
 * the inserted rows reach the ListView when notifyDataSetChanged runs. An exception stops parsing,
 * prints its stack trace and keeps the rows already inserted.
 */
package com.calrolix.app.cskg.localdata;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Information;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Read-only screen: the only input it handles is the header button, which closes the activity.
 */
public class LocalActivity extends Activity {

	/**
	 * Created in onCreate over informationList; read calls notifyDataSetChanged on it after every
	 * row has been inserted.
	 */
	InformationAdapter adapter;

	/**
	 * Set to a new empty list in initNames. It is the same object the adapter displays, so read
	 * fills it in place and never replaces it.
	 */
	private List<Information> informationList;

	Button return_btn;
	TextView title_set;
	private ListView listView = null;
	
	/**
	 * Order matters: initNames must run before the adapter is built, because it creates the list
	 * the adapter receives and finds return_btn, which gets its listener below. read runs last,
	 * when the adapter already exists for its final refresh.
	 */
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_layout);
		
		// Without this call informationList and return_btn would still be null, and the adapter
		// and the click listener below would get nulls.
		initNames();

		// The adapter gets this activity, the row layout and the list reference. Rows that read
		// adds later appear through this same list.
		adapter = new InformationAdapter(LocalActivity.this,
				R.layout.read_listview_item, informationList);// 适配器
		listView = (ListView) findViewById(R.id.common_listView);
		listView.setAdapter(adapter);
		// Pressing the header's left button only finishes this activity; no state is saved.
		return_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		//已经传过来的文件路径
		String strFile = getIntent().getStringExtra("strFile");
		
		// The path is the app's private files directory plus "/cskgFDA/" plus the extra. If the
		// extra is absent, Java string concatenation adds the text "null", so opening the file
		// fails and read's catch handles the error.
		File file = getFilesDir();
		String dirpath = file.getPath();
		String path = "/cskgFDA";
		dirpath += path;
		
		// Parsing runs on the main thread inside onCreate, so the whole file is read before the
		// screen is first shown.
		read(dirpath + "/" + strFile);

	}

	/**
	 * Creates the empty row list, finds the back button and the title view, and sets the title
	 * text. All of this is needed before onCreate builds the adapter.
	 */
	private void initNames()
	{
		informationList = new ArrayList<Information>();
		return_btn = (Button) findViewById(R.id.header_left_btn);
		title_set = (TextView)findViewById(R.id.common_title);
		title_set.setText("本地数据");
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	
	// 排序方法 ，按最近的排在前面
	static class ComparatorByLastModified implements Comparator<File> {

		@Override
		public int compare(File f1, File f2) {
			// Orders files newest first. For example, if f1 has lastModified 2000 and f2 has 1000,
			// diff is 1000 and the result is -1, so f1 sorts ahead of f2. Equal times give 0.
			long diff = f1.lastModified() - f2.lastModified();
			if (diff > 0)
				// 如果 f1 时间比 f2 时间要大， 就返回-1，否则返回1
				return -1;
			else if (diff == 0)
				return 0;
			else
				return 1;
		} // 降序排序
	}
	
	/**
	 * Parses the record at fn and inserts each row with add(index, row) at a fixed position from 0
	 * to 143. List.add with an index throws IndexOutOfBoundsException when the index is larger
	 * than the current size. So if a mapping branch below adds no row, the next indexed add
	 * throws. The catch then ends parsing, and notifyDataSetChanged is never reached.
	 */
	private void read(String fn){
		
		// str first collects the file text, then holds each field's raw string while it is mapped.
		String str="";
		String line=null;
		try{
			File urlFile = new File(fn);
			InputStreamReader isr = new InputStreamReader(new FileInputStream(urlFile), "UTF-8");
			BufferedReader br = new BufferedReader(isr);
			
			// Lines are joined with no separator. This is harmless for JSON structure, because
			// newlines between tokens are only whitespace.
			while ((line = br.readLine()) != null) {
				str = str + line;
			}
			// Expects the entire file to be one JSON object. A malformed file throws here, before
			// any row is added.
			JSONObject jsonObject = new JSONObject(str);
			
			// Every field is read with getString or getLong. A missing key throws a JSONException,
			// which the catch at the end handles.
			informationList.add(0, new Information("时间", jsonObject.getString("时间")));
	
			
			// Only the company code "257" has a name. Any other code still adds a row with an
			// empty value, so index 1 is always filled before index 2 is inserted.
			str = jsonObject.getString("公司标识");
			if(str.equals("257")){
				informationList.add(1, new Information("公司标识", "示例电器厂"));
			}else{
				informationList.add(1, new Information("公司标识", ""));
			}
			
			str = jsonObject.getString("产品标识");
			// A code other than 210 or 220 still adds an empty row, so index 3 stays reachable.
			if(str.equals("210")){
				informationList.add(2, new Information("产品标识", "CW3"));
			}else if(str.equals("220")){
				informationList.add(2, new Information("产品标识", "CW3X"));
			}else{
				informationList.add(2, new Information("产品标识", ""));
			}
			
			str = jsonObject.getString("产品版本");
			// The version string is split after its first character. For example, "123" becomes
			// "v1.23". A value shorter than 3 characters makes substring throw.
			informationList.add(3, new Information("产品版本", "v"+str.substring(0, 1)+"."+str.substring(1, 3)));
			
			str = jsonObject.getString("制造日期");
			// "20" is placed before the first two characters, and the next two are wrapped in 年
			// and 月. The value needs at least 4 characters, or substring throws.
			informationList.add(4, new Information("制造日期", "20"+str.substring(0, 2)+"年"+str.substring(2, 4)+"月"));
			
			// Plain fields like this copy the JSON value as text. Fields with units just append
			// the unit text, for example 安 for amperes or 伏 for volts; the number itself is not
			// converted.
			informationList.add(5, new Information("产品编号", 
					jsonObject.getString("产品编号")));
			
			informationList.add(6,
					new Information("额定电流", jsonObject.getString("额定电流")+"安" ));
			
			informationList.add(7,
					new Information("额定电压", jsonObject.getString("额定电压")+"伏" ));
			
			informationList.add(8,
					new Information("断路器框架电流", jsonObject.getString("断路器框架电流")+"安"));
			
			informationList.add(9,
					new Information("断路器极数",
				    jsonObject.getString("断路器极数")));
			
			str = jsonObject.getString("智能控制器类型");
			// Each controller family accepts its three codes ending 35, 36 or 37. The only
			// exception is 635, which alone maps to CW3-ENF. Any unmatched code falls to 未知类型, so
			// index 10 is always filled.
			if(str.equals("35") ||str.equals("36") ||str.equals("37")){
				informationList.add(10, new Information("智能控制器类型", "CW3-EA" ));	
			}else if(str.equals("135") ||str.equals("136") ||str.equals("137")){
				informationList.add(10, new Information("智能控制器类型", "CW3-EP" ));	
			}else if(str.equals("235") ||str.equals("236") ||str.equals("237")){
				informationList.add(10, new Information("智能控制器类型", "CW3-EQ" ));	
			}else if(str.equals("335") ||str.equals("336") ||str.equals("337")){
				informationList.add(10, new Information("智能控制器类型", "CW3-EG" ));	
			}else if(str.equals("435") ||str.equals("436") ||str.equals("437")){
				informationList.add(10, new Information("智能控制器类型", "CW3-EN" ));
			}else if(str.equals("535") ||str.equals("536") ||str.equals("537")){
				informationList.add(10, new Information("智能控制器类型", "CW3-ER" ));	
			}else if(str.equals("635")){
				informationList.add(10, new Information("智能控制器类型", "CW3-ENF" ));	
			}
			//CW3X智能控制器类型
			else if(str.equals("1035") ||str.equals("1036") ||str.equals("1037")){
				informationList.add(10, new Information("智能控制器类型", "CW3X-EA" ));	
			}else if(str.equals("1135") ||str.equals("1136") ||str.equals("1137")){
				informationList.add(10, new Information("智能控制器类型", "CW3X-EP" ));	
			}else if(str.equals("1235") ||str.equals("1236") ||str.equals("1237")){
				informationList.add(10, new Information("智能控制器类型", "CW3X-EQ" ));	
			}else if(str.equals("1335") ||str.equals("1336") ||str.equals("1337")){
				informationList.add(10, new Information("智能控制器类型", "CW3X-EG" ));	
			}else if(str.equals("1435") ||str.equals("1436") ||str.equals("1437")){
				informationList.add(10, new Information("智能控制器类型", "CW3X-EN" ));	
			}else{
				informationList.add(10, new Information("智能控制器类型", "未知类型" ));	
			}
			
			// Each of the low four bits picks one of two texts, joined with "|". For example, a
			// value of 5 (bits 0x1 and 0x4) gives 合闸|无报警|有故障|非测试.
			long tempData = jsonObject.getLong("工作状态1");
			String temp1=(0x1 & tempData)==0x1 ? "合闸":"分闸";
			String temp2=(0x2 & tempData)==0x2 ? "报警":"无报警";
			String temp3=(0x4 & tempData)==0x4 ? "有故障":"无故障";
			String temp4=(0x8 & tempData)==0x8 ? "测试":"非测试";
			informationList.add(11,
					new Information("工作状况1", temp1+"|"+temp2+"|"+temp3+"|"+temp4));
			
			// Bits 0x1 to 0x10 build five parts in temp1, and bit 0x80 adds a sixth; bits 0x20 and
			// 0x40 are not read. For example, 0x81 gives 远程|未修改|未就绪|未储能|未得电|脱扣.
			tempData = jsonObject.getLong("工作状态2");
			temp1=(0x1 & tempData)==0x1 ? "远程":"本地";
			temp2=(0x2 & tempData)==0x2 ? "有修改":"未修改";
			temp3=(0x4 & tempData)==0x4 ? "就绪":"未就绪";
			temp4=(0x8 & tempData)==0x8 ? "已储能":"未储能";
			// str is reused here as a scratch text for the 0x10 part, then overwritten for the
			// 0x80 part after temp1 has taken it in.
			str=(0x10 & tempData)==0x10 ? "得电":"未得电";
			temp1 += "|" + temp2+"|" + temp3+"|" + temp4+"|" + str;
			str=(0x80 & tempData)==0x80 ? "脱扣":"未脱扣";
			informationList.add(12, new Information("工作状况2", temp1+"|"+str));
			
			// Only the first set bit in this test order is shown, even if several are set. For
			// example, 0x6 shows 长延时报警, because 0x2 is tested before 0x4. Bit 0x8 is not tested,
			// so a value of 8 alone gives an empty row. Any unmatched value still fills index 13.
			tempData = jsonObject.getLong("当前报警原因1");
			if((0x1 & tempData)==0x1){
				informationList.add(13, new Information("当前报警原因1", "过载预报警"));
			}else if((0x2 & tempData)==0x2){
				informationList.add(13, new Information("当前报警原因1", "长延时报警"));
			}else if((0x4 & tempData)==0x4){
				informationList.add(13, new Information("当前报警原因1", "短路短延时报警"));
			}else if((0x10 & tempData)==0x10){
				informationList.add(13, new Information("当前报警原因1", "接地报警"));
			}else if((0x20 & tempData)==0x20){
				informationList.add(13, new Information("当前报警原因1", "电流不平衡报警"));
			}else if((0x40 & tempData)==0x40){
				informationList.add(13, new Information("当前报警原因1", "断相动作报警"));
			}else if((0x80 & tempData)==0x80){
				informationList.add(13, new Information("当前报警原因1", "电流卸载1报警"));
			}else if((0x100 & tempData)==0x100){
				informationList.add(13, new Information("当前报警原因1", "电流卸载2报警"));
			}else if((0x200 & tempData)==0x200){
				informationList.add(13, new Information("当前报警原因1", "内部附件故障报警"));
			}else if((0x400 & tempData)==0x400){
				informationList.add(13, new Information("当前报警原因1", "控制器内部报警"));
			}else if((0x800 & tempData)==0x800){
				informationList.add(13, new Information("当前报警原因1", "控制器超温报警"));
			}else{
				informationList.add(13, new Information("当前报警原因1", ""));
			}
			
			
			// Same rule as the first alarm field: the lowest tested bit from 0x1 to 0x400 wins.
			// For example, 0x30 shows 低电压动作报警. No match still adds an empty row at index 14.
			tempData = jsonObject.getLong("当前报警原因2");
			if((0x1 & tempData)==0x1){
				informationList.add(14, new Information("当前报警原因2", "A相最大需用电流动作报警"));
			}else if((0x2 & tempData)==0x2){
				informationList.add(14, new Information("当前报警原因2", "B相最大需用电流动作报警"));
			}else if((0x4 & tempData)==0x4){
				informationList.add(14, new Information("当前报警原因2", "C相最大需用电流动作报警"));
			}else if((0x8 & tempData)==0x8){
				informationList.add(14, new Information("当前报警原因2", "N相最大需用电流动作报警"));
			}else if((0x10 & tempData)==0x10){
				informationList.add(14, new Information("当前报警原因2", "低电压动作报警"));
			}else if((0x20 & tempData)==0x20){
				informationList.add(14, new Information("当前报警原因2", "过电压动作报警"));
			}else if((0x40 & tempData)==0x40){
				informationList.add(14, new Information("当前报警原因2", "电压不平衡动作报警"));
			}else if((0x80 & tempData)==0x80){
				informationList.add(14, new Information("当前报警原因2", "相序保护动作报警"));
			}else if((0x100 & tempData)==0x100){
				informationList.add(14, new Information("当前报警原因2", "欠频保护报警"));
			}else if((0x200 & tempData)==0x200){
				informationList.add(14, new Information("当前报警原因2", "过频保护报警"));
			}else if((0x400 & tempData)==0x400){
				informationList.add(14, new Information("当前报警原因2", "逆功率动作报警"));
			}else{
				informationList.add(14, new Information("当前报警原因2", ""));
			}
			
			// Four coil flags, one per bit from 0x1 to 0x8. A set bit reports a broken-wire fault
			// and a clear bit reports normal, and the four parts are joined with "|".
			tempData = jsonObject.getLong("内部附件状态");
			temp1=(0x1 & tempData)==0x1 ? "电机线圈状态:断线故障":"电机线圈状态:正常";
			temp2=(0x2 & tempData)==0x2 ? "欠压线圈状态:断线故障":"欠压线圈状态:正常";
			temp3=(0x4 & tempData)==0x4 ? "合闸线圈状态:断线故障":"合闸线圈状态:正常";
			str=(0x8 & tempData)==0x8 ? "分闸线圈状态:断线故障":"分闸线圈状态:正常";
			informationList.add(15, new Information("内部附件状态",
					temp1+"|"+temp2+"|"+temp3+"|"+str));
			
			informationList.add(16, new Information("A相电流",
					jsonObject.getString("A相电流")+"安"));
			
			informationList.add(17, new Information("B相电流",
					jsonObject.getString("B相电流")+"安"));
			
			informationList.add(18, new Information("C相电流",
					jsonObject.getString("C相电流")+"安"));
			
			informationList.add(19, new Information("中性线电流",
					jsonObject.getString("中性线电流")+"安"));
			
			// Only codes 0 to 3 add a row. For example, "4" adds nothing, so the add at index 21
			// throws and the remaining rows are not parsed.
			str = jsonObject.getString("中性线保护类型");
			if(str.equals("0")){
				informationList.add(20,
						new Information("中性线保护类型", "OFF"));
			}else if(str.equals("1")){
				informationList.add(20,
						new Information("中性线保护类型", "N/2"));
			}else if(str.equals("2")){
				informationList.add(20,
						new Information("中性线保护类型", "N"));
			}else if(str.equals("3")){
				informationList.add(20,
						new Information("中性线保护类型", "N*2"));
			}
			
			// Percentage fields such as this one only append % to the stored value.
			informationList.add(21,
					new Information("预报警值", jsonObject.getString("预报警值")+"%"));
			
			str = jsonObject.getString("长延时保护类型");
			// Any other code, such as 2, still adds an empty row, so index 22 stays filled.
			if(str.equals("0")){
				informationList.add(22,
						new Information("长延时保护类型", "通用I2t长延时反时限动作特性"));
			}else if(str.equals("1")){
				informationList.add(22,
						new Information("长延时保护类型", "非常反时限动作特性"));
			}else if(str.equals("3")){
				informationList.add(22,
						new Information("长延时保护类型", "高压熔丝配合动作特性"));
			}else{
				informationList.add(22,
						new Information("长延时保护类型", ""));
			}
			
			informationList.add(23,
					new Information("长延时保护整定值", jsonObject.getString("长延时保护整定值")+"安"));
			
			informationList.add(24,
					new Information("延时保护延迟时间", jsonObject.getString("延时保护延迟时间")+"秒"));
			
			// This and the other OFF/ON selectors below add a row only for "0" or "1". Any other
			// code leaves the next index out of range.
			str = jsonObject.getString("短延时保护选择");
			if(str.equals("0")){
				informationList.add(25,
						new Information("短延时保护选择", "短延时保护OFF"));
			}else if(str.equals("1")){
				informationList.add(25,
						new Information("短延时保护选择", "短延时保护ON"));
			}
			
			str = jsonObject.getString("短延时保护类型");
			if(str.equals("0")){
				informationList.add(26,
						new Information("短延时保护类型", "I2t OFF类型"));
			}else if(str.equals("1")){
				informationList.add(26,
						new Information("短延时保护类型", "I2t ON类型"));
			}
			
			informationList.add(27,
					new Information("短路短延时保护整定值", jsonObject.getString("短路短延时保护整定值")+"安"));
			
			informationList.add(28,
					new Information("短路短延时保护延迟时间", jsonObject.getString("短路短延时保护延迟时间")+"秒"));
			
			str = jsonObject.getString("短路瞬时保护选择");
			if(str.equals("0")){
				informationList.add(29,
						new Information("短路瞬时保护选择", "短路瞬时保护OFF"));
			}else if(str.equals("1")){
				informationList.add(29,
						new Information("短路瞬时保护选择", "短路瞬时保护ON"));
			}
			
			informationList.add(30,
					new Information("短路瞬时保护整定值", jsonObject.getString("短路瞬时保护整定值")+"安"));
			
			// Earth-fault protection selector; it follows the same 0/1 rule as the selectors
			// above.
			str = jsonObject.getString("接地保护选择");
			if(str.equals("0")){
				informationList.add(31,
						new Information("接地保护选择", "接地保护OFF"));
			}else if(str.equals("1")){
				informationList.add(31,
						new Information("接地保护选择", "接地保护ON"));
			}
			
			informationList.add(32,
					new Information("接地故障保护整定值", jsonObject.getString("接地故障保护整定值")+"安"));
			
			informationList.add(33,
					new Information("接地故障保护延迟时间", jsonObject.getString("接地故障保护延迟时间")+"毫秒"));
			
			str = jsonObject.getString("电流卸载1");
			if(str.equals("0")){
				informationList.add(34,
						new Information("电流卸载1", "关闭"));
			}else if(str.equals("1")){
				informationList.add(34,
						new Information("电流卸载1", "打开"));
			}
			
			informationList.add(35,
					new Information("电流卸载1动作阀值", jsonObject.getString("电流卸载1动作阀值")+"安"));
			
			informationList.add(36,
					new Information("电流卸载1动作时间", jsonObject.getString("电流卸载1动作时间")+"秒"));
			
			informationList.add(37,
					new Information("电流卸载1返回阀值", jsonObject.getString("电流卸载1返回阀值")+"安"));
			
			informationList.add(38,
					new Information("电流卸载1返回时间", jsonObject.getString("电流卸载1返回时间")+"秒"));
			
			str = jsonObject.getString("电流卸载2");
			if(str.equals("0")){
				informationList.add(39,
						new Information("电流卸载2", "关闭"));
			}else if(str.equals("1")){
				informationList.add(39,
						new Information("电流卸载2", "打开"));
			}
			
			informationList.add(40,
					new Information("电流卸载2动作阀值", jsonObject.getString("电流卸载2动作阀值")+"安"));
			
			informationList.add(41,
					new Information("电流卸载2动作时间", jsonObject.getString("电流卸载2动作时间")+"秒"));
			informationList.add(42,
					new Information("电流卸载2返回阀值", jsonObject.getString("电流卸载2返回阀值")+"安"));
			
			informationList.add(43,
					new Information("电流卸载2返回时间", jsonObject.getString("电流卸载2返回时间")+"秒"));
			
			// This and the later protection selectors accept three codes: 0 for off (关闭), 1 for
			// alarm (报警) and 2 for trip (跳闸). Any other code adds no row.
			str = jsonObject.getString("电流不平衡保护选择");
			if(str.equals("0")){
				informationList.add(44,
						new Information("电流不平衡保护选择", "关闭"));
			}else if(str.equals("1")){
				informationList.add(44,
						new Information("电流不平衡保护选择", "报警"));
			}else if(str.equals("2")){
				informationList.add(44,
						new Information("电流不平衡保护选择", "跳闸"));
			}
			
			informationList.add(45,
					new Information("电流不平衡保护动作阀值", jsonObject.getString("电流不平衡保护动作阀值")+"%"));
			
			informationList.add(46,
					new Information("电流不平衡保护动作时间", jsonObject.getString("电流不平衡保护动作时间")+"秒"));
			
			informationList.add(47,
					new Information("电流不平衡保护返回阀值", jsonObject.getString("电流不平衡保护返回阀值")+"%"));
			
			informationList.add(48,
					new Information("电流不平衡保护返回时间", jsonObject.getString("电流不平衡保护返回时间")+"秒"));
			
			str = jsonObject.getString("断相保护选择");
			if(str.equals("0")){
				informationList.add(49,
						new Information("断相保护选择", "关闭"));
			}else if(str.equals("1")){
				informationList.add(49,
						new Information("断相保护选择", "报警"));
			}else if(str.equals("2")){
				informationList.add(49,
						new Information("断相保护选择", "跳闸"));
			}
		
			
			informationList.add(50,
					new Information("断相保护动作阀值", jsonObject.getString("断相保护动作阀值")+"%"));
			
			informationList.add(51,
					new Information("断相保护动作时间", jsonObject.getString("断相保护动作时间")+"秒"));
			
			informationList.add(52,
					new Information("断相保护返回阀值", jsonObject.getString("断相保护返回阀值")+"%"));
			
			informationList.add(53,
					new Information("断相保护返回时间", jsonObject.getString("断相保护返回时间")+"秒"));
			
			// The per-phase demand current blocks for A, B, C and N each take five rows: the
			// selector, then action threshold, action time, return threshold and return time. They
			// sit at 54 to 58, 59 to 63, 64 to 68 and 69 to 73.
			str = jsonObject.getString("A相电流需用保护选择");
			if(str.equals("0")){
				informationList.add(54,
						new Information("A相电流需用保护选择", "关闭"));
			}else if(str.equals("1")){
				informationList.add(54,
						new Information("A相电流需用保护选择", "报警"));
			}else if(str.equals("2")){
				informationList.add(54,
						new Information("A相电流需用保护选择", "跳闸"));
			}
			
			
			
			informationList.add(55,
					new Information("A相电流需用保护动作阀值", jsonObject.getString("A相电流需用保护动作阀值")+"安"));
			
			informationList.add(56,
					new Information("A相电流需用保护动作时间", jsonObject.getString("A相电流需用保护动作时间")+"秒"));
			
			informationList.add(57,
					new Information("A相电流需用保护返回阀值", jsonObject.getString("A相电流需用保护返回阀值")+"安"));
			
			informationList.add(58,
					new Information("A相电流需用保护返回时间", jsonObject.getString("A相电流需用保护返回时间")+"秒"));
			
			str = jsonObject.getString("B相电流需用保护选择");
			if(str.equals("0")){
				informationList.add(59,
						new Information("B相电流需用保护选择", "关闭"));
			}else if(str.equals("1")){
				informationList.add(59,
						new Information("B相电流需用保护选择", "报警"));
			}else if(str.equals("2")){
				informationList.add(59,
						new Information("B相电流需用保护选择", "跳闸"));
			}
			
			informationList.add(60,
					new Information("B相电流需用保护动作阀值", jsonObject.getString("B相电流需用保护动作阀值")+"安"));
			
			informationList.add(61,
					new Information("B相电流需用保护动作时间", jsonObject.getString("B相电流需用保护动作时间")+"秒"));
			
			informationList.add(62,
					new Information("B相电流需用保护返回阀值", jsonObject.getString("B相电流需用保护返回阀值")+"安"));
			
			informationList.add(63,
					new Information("B相电流需用保护返回时间", jsonObject.getString("B相电流需用保护返回时间")+"秒"));
			
			str = jsonObject.getString("C相电流需用保护选择");
			if(str.equals("0")){
				informationList.add(64,
						new Information("C相电流需用保护选择", "关闭"));
			}else if(str.equals("1")){
				informationList.add(64,
						new Information("C相电流需用保护选择", "报警"));
			}else if(str.equals("2")){
				informationList.add(64,
						new Information("C相电流需用保护选择", "跳闸"));
			}
			
			informationList.add(65,
					new Information("C相电流需用保护动作阀值", jsonObject.getString("C相电流需用保护动作阀值")+"安"));
			
			informationList.add(66,
					new Information("C相电流需用保护动作时间", jsonObject.getString("C相电流需用保护动作时间")+"秒"));
			
			informationList.add(67,
					new Information("C相电流需用保护返回阀值", jsonObject.getString("C相电流需用保护返回阀值")+"安"));
			
			informationList.add(68,
					new Information("C相电流需用保护返回时间", jsonObject.getString("C相电流需用保护返回时间")+"秒"));
			
			str = jsonObject.getString("N相电流需用保护选择");
			if(str.equals("0")){
				informationList.add(69,
						new Information("N相电流需用保护选择", "关闭"));
			}else if(str.equals("1")){
				informationList.add(69,
						new Information("N相电流需用保护选择", "报警"));
			}else if(str.equals("2")){
				informationList.add(69,
						new Information("N相电流需用保护选择", "跳闸"));
			}
			
			informationList.add(70,
					new Information("N相电流需用保护动作阀值", jsonObject.getString("N相电流需用保护动作阀值")+"安"));
			
			informationList.add(71,
					new Information("N相电流需用保护动作时间", jsonObject.getString("N相电流需用保护动作时间")+"秒"));
			
			informationList.add(72,
					new Information("N相电流需用保护返回阀值", jsonObject.getString("N相电流需用保护返回阀值")+"安"));
			
			informationList.add(73,
					new Information("N相电流需用保护返回时间", jsonObject.getString("N相电流需用保护返回时间")+"秒"));
			
			str = jsonObject.getString("低电压保护选择");
			if(str.equals("0")){
				informationList.add(74,
						new Information("低电压保护选择", "关闭"));
			}else if(str.equals("1")){
				informationList.add(74,
						new Information("低电压保护选择", "报警"));
			}else if(str.equals("2")){
				informationList.add(74,
						new Information("低电压保护选择", "跳闸"));
			}
			informationList.add(75,
					new Information("低电压保护动作阀值", jsonObject.getString("低电压保护动作阀值")+"伏"));
			
			informationList.add(76,
					new Information("低电压保护动作时间", jsonObject.getString("低电压保护动作时间")+"秒"));
			
			informationList.add(77,
					new Information("低电压保护返回时间", jsonObject.getString("低电压保护返回时间")+"秒"));
			
			str = jsonObject.getString("过电压保护选择");
			if(str.equals("0")){
				informationList.add(78,
						new Information("过电压保护选择", "关闭"));
			}else if(str.equals("1")){
				informationList.add(78,
						new Information("过电压保护选择", "报警"));
			}else if(str.equals("2")){
				informationList.add(78,
						new Information("过电压保护选择", "跳闸"));
			}
			informationList.add(79,
					new Information("过电压保护动作阀值", jsonObject.getString("过电压保护动作阀值")+"伏"));
			
			informationList.add(80,
					new Information("过电压保护动作时间", jsonObject.getString("过电压保护动作时间")+"秒"));

			informationList.add(81,
					new Information("过电压保护返回阀值", jsonObject.getString("过电压保护返回阀值")+"伏"));
			
			informationList.add(82,
					new Information("过电压保护返回时间", jsonObject.getString("过电压保护返回时间")+"秒"));

			// The voltage-unbalance block uses % for thresholds. The under-voltage and
			// over-voltage blocks above use 伏 (volts); the under-voltage block has no return
			// threshold row, so it takes three value rows instead of four.
			str = jsonObject.getString("电压不平衡保护选择");
			if(str.equals("0")){
				informationList.add(83,
						new Information("电压不平衡保护选择", "关闭"));
			}else if(str.equals("1")){
				informationList.add(83,
						new Information("电压不平衡保护选择", "报警"));
			}else if(str.equals("2")){
				informationList.add(83,
						new Information("电压不平衡保护选择", "跳闸"));
			}
			
			informationList.add(84,
					new Information("电压不平衡保护动作阀值", jsonObject.getString("电压不平衡保护动作阀值")+"%"));
			
			informationList.add(85,
					new Information("电压不平衡保护动作时间", jsonObject.getString("电压不平衡保护动作时间")+"秒"));
			
			informationList.add(86,
					new Information("电压不平衡保护返回阀值", jsonObject.getString("电压不平衡保护返回阀值")+"%"));
			
			informationList.add(87,
					new Information("电压不平衡保护返回时间", jsonObject.getString("电压不平衡保护返回时间")+"秒"));
			
			str = jsonObject.getString("逆功率保护选择");
			if(str.equals("0")){
				informationList.add(88,
						new Information("逆功率保护选择", "关闭"));
			}else if(str.equals("1")){
				informationList.add(88,
						new Information("逆功率保护选择", "报警"));
			}else if(str.equals("2")){
				informationList.add(88,
						new Information("逆功率保护选择", "跳闸"));
			}
			
			// Reverse-power thresholds are suffixed with 千瓦 (kilowatts); the frequency blocks that
			// follow use 赫兹 (hertz).
			informationList.add(89,
					new Information("逆功率保护动作阀值", jsonObject.getString("逆功率保护动作阀值")+"千瓦"));
			
			informationList.add(90,
					new Information("逆功率保护动作时间", jsonObject.getString("逆功率保护动作时间")+"秒"));
			
			informationList.add(91,
					new Information("逆功率保护返回阀值", jsonObject.getString("逆功率保护返回阀值")+"千瓦"));
			
			informationList.add(92,
					new Information("逆功率保护返回时间", jsonObject.getString("逆功率保护返回时间")+"秒"));

			
			str = jsonObject.getString("过频保护选择");
			if(str.equals("0")){
				informationList.add(93,
						new Information("过频保护选择", "关闭"));
			}else if(str.equals("1")){
				informationList.add(93,
						new Information("过频保护选择", "报警"));
			}else if(str.equals("2")){
				informationList.add(93,
						new Information("过频保护选择", "跳闸"));
			}
			
			informationList.add(94,
					new Information("过频保护动作阀值", jsonObject.getString("过频保护动作阀值")+"赫兹"));
			
			informationList.add(95,
					new Information("过频保护动作时间", jsonObject.getString("过频保护动作时间")+"秒"));
			
			informationList.add(96,
					new Information("过频保护返回阀值", jsonObject.getString("过频保护返回阀值")+"赫兹"));
			
			informationList.add(97,
					new Information("过频保护返回时间", jsonObject.getString("过频保护返回时间")+"秒"));

			
			str = jsonObject.getString("欠频保护选择");
			if(str.equals("0")){
				informationList.add(98,
						new Information("欠频保护选择", "关闭"));
			}else if(str.equals("1")){
				informationList.add(98,
						new Information("欠频保护选择", "报警"));
			}else if(str.equals("2")){
				informationList.add(98,
						new Information("欠频保护选择", "跳闸"));
			}
			
			informationList.add(99,
					new Information("欠频保护动作阀值", jsonObject.getString("欠频保护动作阀值")+"赫兹"));
			
			informationList.add(100,
					new Information("欠频保护动作时间", jsonObject.getString("欠频保护动作时间")+"秒"));
			
			informationList.add(101,
					new Information("欠频保护返回阀值", jsonObject.getString("欠频保护返回阀值")+"赫兹"));
			
			informationList.add(102,
					new Information("欠频保护返回时间", jsonObject.getString("欠频保护返回时间")+"秒"));
			
			str = jsonObject.getString("相序保护选择");
			if(str.equals("0")){
				informationList.add(103,
						new Information("相序保护选择", "关闭"));
			}else if(str.equals("1")){
				informationList.add(103,
						new Information("相序保护选择", "报警"));
			}else if(str.equals("2")){
				informationList.add(103,
						new Information("相序保护选择", "跳闸"));
			}
			
			// This threshold is not a number: it maps a phase-order code to the order text. "0"
			// means 1、2、3 and "1" means 1、3、2.
			str = jsonObject.getString("相序保护动作阀值");
			if(str.equals("0")){
				informationList.add(104,
						new Information("相序保护动作阀值", "1、2、3"));
			}else if(str.equals("1")){
				informationList.add(104,
						new Information("相序保护动作阀值", "1、3、2"));
			}
			
			informationList.add(105,
					new Information("相序保护动作时间", jsonObject.getString("相序保护动作时间")+"秒"));
			
			informationList.add(106,
					new Information("相序保护返回时间", jsonObject.getString("相序保护返回时间")+"秒"));
			
			informationList.add(107,
					new Information("方向性保护整定值", jsonObject.getString("方向性保护整定值")+"安"));
			
			str = jsonObject.getString("方向性保护选择");
			if(str.equals("0")){
				informationList.add(108,
						new Information("方向性保护选择", "关闭"));
			}else if(str.equals("1")){
				informationList.add(108,
						new Information("方向性保护选择", "打开"));
			}
			
			informationList.add(109,
					new Information("方向性保护正向动作时间", jsonObject.getString("方向性保护正向动作时间")+"毫秒"));
			
			informationList.add(110,
					new Information("方向性保护反向动作时间", jsonObject.getString("方向性保护反向动作时间")+"毫秒"));
	
			str = jsonObject.getString("方向性保护参考方向");
			if(str.equals("0")){
				informationList.add(111,
						new Information("方向性保护参考方向", "从上到下"));
			}else if(str.equals("1")){
				informationList.add(111,
						new Information("方向性保护参考方向", "从下到上"));
			}
			
			informationList.add(112,
					new Information("互感器初级电压", jsonObject.getString("互感器初级电压")+"伏"));
			
			// The suffix Un marks these setpoints as given relative to rated voltage. The value
			// text itself is shown unchanged.
			informationList.add(113,
					new Information("有压定值Uy", jsonObject.getString("有压定值Uy")+"Un"));
			
			informationList.add(114,
					new Information("有压定值Uwy", jsonObject.getString("有压定值Uwy")+"Un"));
			
			informationList.add(115,
					new Information("无压定值", jsonObject.getString("无压定值")+"Un"));
			
			informationList.add(116,
					new Information("电压差", jsonObject.getString("电压差")+"Un"));
			
			informationList.add(117,
					new Information("频率差", jsonObject.getString("频率差")+"赫兹"));
			
			informationList.add(118,
					new Information("相角差", jsonObject.getString("相角差")+"度"));
			
			informationList.add(119,
					new Information("合闸窗口时间", jsonObject.getString("合闸窗口时间")+"秒"));
			
			informationList.add(120,
					new Information("电压稳定时间", jsonObject.getString("电压稳定时间")+"秒"));
			
			// The dead-bus closing type recognises codes 0 to 2, and the switches after it
			// recognise 0 and 1. Any other code adds no row at its index.
			str = jsonObject.getString("无压合闸类型");
			if(str.equals("0")){
				informationList.add(121,
						new Information("无压合闸类型", "Us有压,Ug无压"));
			}else if(str.equals("1")){
				informationList.add(121,
						new Information("无压合闸类型", "Ug有压,Us无压"));
			}else if(str.equals("2")){
				informationList.add(121,
						new Information("无压合闸类型", "两侧都无压"));
			}
			
			
			str = jsonObject.getString("有压合闸开关");
			if(str.equals("0")){
				informationList.add(122,
						new Information("有压合闸开关", "关闭"));
			}else if(str.equals("1")){
				informationList.add(122,
						new Information("有压合闸开关", "开启"));
			}
			
			str = jsonObject.getString("无压合闸开关");
			if(str.equals("0")){
				informationList.add(123,
						new Information("无压合闸开关", "关闭"));
			}else if(str.equals("1")){
				informationList.add(123,
						new Information("无压合闸开关", "开启"));
			}
			
			str = jsonObject.getString("无压允许");
			if(str.equals("0")){
				informationList.add(124,
						new Information("无压允许", "禁止"));
			}else if(str.equals("1")){
				informationList.add(124,
						new Information("无压允许", "允许"));
			}
			
			str = jsonObject.getString("接线配置");
			if(str.equals("0")){
				informationList.add(125,
						new Information("接线配置", "标准"));
			}else if(str.equals("1")){
				informationList.add(125,
						new Information("接线配置", "反置"));
			}

			str = jsonObject.getString("合闸解锁");
			if(str.equals("0")){
				informationList.add(126,
						new Information("合闸解锁", "已解锁"));
			}else if(str.equals("1")){
				informationList.add(126,
						new Information("合闸解锁", "闭锁"));
			}
			
			str = jsonObject.getString("当前起作用的保护参数");
			if(str.equals("0")){
				informationList.add(127,
						new Information("当前起作用的保护参数", "A设置"));
			}else if(str.equals("1")){
				informationList.add(127,
						new Information("当前起作用的保护参数", "B设置"));
			}
			
			
			// The event count and the current event number are shown exactly as stored, with no
			// unit.
			informationList.add(128,
					new Information("保护事件记录条数",
							jsonObject.getString("保护事件记录条数")));
	
			informationList.add(129,
					new Information("当前保护事件序号",
							jsonObject.getString("当前保护事件序号")));
			
			// Event code 0 means no event. The others are the 1000-series trip causes and the 1101
			// to 1114 series. An unlisted code, such as 1005, adds no row at 130.
			str = jsonObject.getString("保护事件代号");
			if(str.equals("0")){
				informationList.add(130,
						new Information("保护事件代号", "无事件"));
			}else if(str.equals("1000")){
				informationList.add(130,
						new Information("保护事件代号", "长延时动作"));
			}else if(str.equals("1001")){
				informationList.add(130,
						new Information("保护事件代号", "短延时动作"));
			}else if(str.equals("1002")){
				informationList.add(130,
						new Information("保护事件代号", "瞬时动作"));
			}else if(str.equals("1003")){
				informationList.add(130,
						new Information("保护事件代号", "接地故障动作"));
			}else if(str.equals("1004")){
				informationList.add(130,
						new Information("保护事件代号", "漏电动作"));
			}else if(str.equals("1101")){
				informationList.add(130,
						new Information("保护事件代号", "电流不平衡动作"));
			}else if(str.equals("1102")){
				informationList.add(130,
						new Information("保护事件代号", "断相动作"));
			}else if(str.equals("1103")){
				informationList.add(130,
						new Information("保护事件代号", "A相最大需用电流动作"));
			}else if(str.equals("1104")){
				informationList.add(130,
						new Information("保护事件代号", "B相最大需用电流动作"));
			}else if(str.equals("1105")){
				informationList.add(130,
						new Information("保护事件代号", "C相最大需用电流动作"));
			}else if(str.equals("1106")){
				informationList.add(130,
						new Information("保护事件代号", "N相最大需用电流动作"));
			}else if(str.equals("1107")){
				informationList.add(130,
						new Information("保护事件代号", "低电压动作"));
			}else if(str.equals("1108")){
				informationList.add(130,
						new Information("保护事件代号", "过电压动作"));
			}else if(str.equals("1109")){
				informationList.add(130,
						new Information("保护事件代号", "电压不平衡动作"));
			}else if(str.equals("1110")){
				informationList.add(130,
						new Information("保护事件代号", "相序保护动作"));
			}else if(str.equals("1111")){
				informationList.add(130,
						new Information("保护事件代号", "欠频保护动作"));
			}else if(str.equals("1112")){
				informationList.add(130,
						new Information("保护事件代号", "过频保护动作"));
			}else if(str.equals("1113")){
				informationList.add(130,
						new Information("保护事件代号", "逆功率动作"));
			}else if(str.equals("1114")){
				informationList.add(130,
						new Information("保护事件代号", "方向性电流动作"));
			}
		
			
			// The trip time and the breaking currents are shown exactly as stored, with no unit
			// suffix added.
			informationList.add(131,
					new Information("故障跳闸时间", jsonObject.getString("故障跳闸时间")));
			
			informationList.add(132,
					new Information("A相分断电流", jsonObject.getString("A相分断电流")));
			
			informationList.add(133,
					new Information("B相分断电流", jsonObject.getString("B相分断电流")));
			
			informationList.add(134,
					new Information("C相分断电流", jsonObject.getString("C相分断电流")));
			
			informationList.add(135,
					new Information("中性线分断电流", jsonObject.getString("中性线分断电流")));
			
			informationList.add(136,
					new Information("接地漏电分断电流", jsonObject.getString("接地漏电分断电流")));			
			
			// The event timestamp stays as six separate rows, year through second. The parts are
			// not combined or checked.
			informationList.add(137,
					new Information("保护事件发生年", jsonObject.getString("保护事件发生年")));
			informationList.add(138,
					new Information("保护事件发生月", jsonObject.getString("保护事件发生月")));
			informationList.add(139,
					new Information("保护事件发生日", jsonObject.getString("保护事件发生日")));
			informationList.add(140,
					new Information("保护事件发生时", jsonObject.getString("保护事件发生时")));
			informationList.add(141,
					new Information("保护事件发生分", jsonObject.getString("保护事件发生分")));
			informationList.add(142,
					new Information("保护事件发生秒", jsonObject.getString("保护事件发生秒")));
			
			informationList.add(143,
					new Information("现场处理情况", jsonObject.getString("现场处理情况")));
			
			// Runs only if every insert above succeeded. It makes the adapter refresh from the
			// list it shares with this method.
			adapter.notifyDataSetChanged();
			
		}catch (Exception e) {
			// Any failure, whether a missing file, bad JSON, a missing key, a short string or an
			// index out of range, ends up here. It is only printed, so the screen is left with
			// whatever rows were added.
			e.printStackTrace();
		}
		
		
	}
	
}
