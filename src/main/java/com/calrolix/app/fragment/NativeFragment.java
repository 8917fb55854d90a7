/*
 * Lists the record files saved in the app's private storage, lets the user open or delete them,
 * and uploads the pending ones to a server as translated JSON. On activity creation the fragment
 * scans a folder into informationList, which backs the adapter of the swipe-to-delete list, and a
 * broadcast triggers a rescan. The header button starts a worker thread that runs uploadFiles. For
 * each file without the "1-" name prefix, uploadRecord reads it and turns its raw codes into
 * readable labels, postJsonToServer posts it, and the file is renamed with the prefix on success.
 * The prefix is the only upload marker on disk, so item taps and deletes rebuild the real file
 * name from the entry's state, and all list changes and toasts from the worker are posted back to
 * the main thread through the header button.
 */
package com.calrolix.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.app.adapter.InformationAdapter;
import com.calrolix.app.cskg.R;
import com.calrolix.app.cskg.RemarkActivity;
import com.calrolix.app.cskg.localdata.LocalActivity;
import com.calrolix.app.entity.Information;
import com.calrolix.app.listviewitemdelete.ListViewDeleteItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * dirpath, informationList, adapter and header_right_btn are shared by the UI callbacks and the
 * upload worker. dirpath is set in onActivityCreated before any scan, delete or upload reads it.
 */
public class NativeFragment extends Fragment {

    /**
     * Backing list of the adapter. Each entry holds the display name with any "1-" prefix removed,
     * plus "已上传" for uploaded files or "" for pending ones. The order follows the newest-first
     * sort of the last scan.
     */
    private List<Information> informationList = new ArrayList<Information>();
    /**
     * Looked up in the activity's view hierarchy rather than in the view inflated by this
     * fragment.
     */
    private ListViewDeleteItem listView = null;
    InformationAdapter adapter;
    /**
     * Stays null until onActivityCreated gets the app files directory and appends the cskgFDA
     * subfolder.
     */
    String dirpath;
    private Button header_right_btn;
    /**
     * Holds the most recent toast so the next message can cancel it first, which keeps repeated
     * results from queuing up one after another.
     */
    private Toast toast;

    /**
     * Called from onCreateView. The button found here also serves as the handle that upload
     * results are posted through to reach the main thread, so it must be set before any upload
     * runs.
     */
    public void initview(View view){
        header_right_btn = (Button)view.findViewById(R.id.header_right_btn);
        header_right_btn.setOnClickListener(new uploadJsonClickEvent());
    }

    /**
     * Each click starts a new thread, because uploadFiles does file and network I/O that would
     * block the main thread. Overlapping clicks are serialized by the synchronized uploadFiles.
     */
    class uploadJsonClickEvent implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //上传会阻塞，放到后台线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // dirpath is read when the thread runs, so it uses the folder set in
                    // onActivityCreated.
                    uploadFiles(dirpath);
                }
            }).start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.native_layout, container, false);
        initview(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getFilesDir is the app's internal storage, so the record files are private to this app.
        File sd = getActivity().getFilesDir();
        if (sd != null) {
            dirpath = sd.getPath() + "/cskgFDA";
            File dir = new File(dirpath);
            // Creates the folder when it does not exist yet, so the scan below has a directory to
            // list. The empty statement means nothing further happens whether mkdirs succeeds or
            // not.
            if ((!dir.exists()) && (dir.mkdirs())) {
                ;
            }
            // The first scan fills informationList before the adapter is built, so the list shows
            // the files as soon as it is attached.
            GetFiles(dirpath);
        }
        // The adapter wraps the same list object. Later code therefore changes informationList in
        // place and calls notifyDataSetChanged instead of replacing the list.
        adapter = new InformationAdapter(getActivity(), R.layout.read_listview_item, informationList);

        // By onActivityCreated the activity layout is inflated, so the list view can be found
        // through the activity.
        listView = (ListViewDeleteItem) getActivity().findViewById(R.id.list_item_delete);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the entry at the tapped position. Its name has no prefix, even for
                // uploaded files.
                String name = informationList.get(position).getName();
                String uploadState = informationList.get(position).getValue();
                Intent intent = new Intent(getActivity(), LocalActivity.class);
                // An uploaded file was renamed on disk. For example, an entry "rec.json" in state
                // 已上传 is passed as "1-rec.json", while a pending entry passes its name unchanged
                // as strFile.
                if (uploadState.equals("已上传")) {
                    intent.putExtra("strFile", "1-" + name);
                    startActivity(intent);
                } else {
                    intent.putExtra("strFile", name);
                    startActivity(intent);
                }
            }
        });
        listView.setBtnDeleteClickListener(new ListViewDeleteItem.BtnDeleteClickListener() {
            @Override
            public void btnClick(int position) {
                // Rebuilds the on-disk name the same way as a tap does. The state comes from
                // informationList and the name from adapter.getItem, and both index the same
                // backing list.
                if (informationList.get(position).getValue().equals("已上传")) {
                    File file = new File(dirpath + "/" + "1-" + adapter.getItem(position).getName());
                    // The list entry is removed below whatever delete returns.
                    file.delete();
                } else {
                    File file = new File(dirpath + "/" + adapter.getItem(position).getName());
                    file.delete();
                }
                // The entry is removed only after the file path was built, because the path is
                // built from the entry at this position.
                informationList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        // Only RemarkActivity.File_action is in the filter, and passing a broadcast permission
        // means only senders holding that permission are delivered to this receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(RemarkActivity.File_action);
        getActivity().registerReceiver(broadcastReceiver, filter, LinkFragment.Broadcast_permission, null);
    }

    /**
     * Rebuilds the list when another screen signals a file change. onReceive runs on the main
     * thread, so it can touch the adapter's list directly.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // GetFiles only appends, so the list is cleared first to avoid duplicate entries. With
            // the filter above, this branch runs for every delivered intent.
            if (RemarkActivity.File_action.equals(intent.getAction())) {
                informationList.clear();
            }
            GetFiles(dirpath);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Appends one entry per regular file in Path, newest first, and skips subdirectories. It never
     * clears informationList, so a caller that rebuilds must clear it first, as onReceive does.
     */
    public void GetFiles(String Path) {
        //按修改日期降序排列
        File[] files = new File(Path).listFiles();
        Arrays.sort(files, new ComparatorByLastModified());
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            if (f.isFile()) {
                // Only the text before the first "-" is tested. "1-rec.json" gives "1" and counts
                // as uploaded, "10-rec.json" gives "10" and counts as pending, and "rec.json"
                // gives "rec.json".
                if (f.getName().split("-")[0].equals("1")) {
                    String fileName = f.getName();
                    // substring(2) drops the two characters "1-", so "1-rec.json" is shown as
                    // "rec.json" with state 已上传.
                    informationList.add(new Information(fileName.substring(2), "已上传"));
                } else {
                    informationList.add(new Information(f.getName(), ""));
                }
            }
        }
    }

    /**
     * Runs on a worker thread. synchronized on the fragment makes overlapping clicks run one after
     * another, so a second pass sees the files the first pass renamed and does not send them
     * again. It builds a fresh list off the main thread and swaps it in on the main thread at the
     * end.
     */
    public synchronized void uploadFiles(String Path) {
        //按修改日期降序排列
        File[] files = new File(Path).listFiles();
        Arrays.sort(files, new ComparatorByLastModified());
        // A local list, so informationList is never touched from the worker thread; it is final so
        // the posted Runnable can read it.
        final List<Information> list = new ArrayList<Information>();
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            if (f.isFile()) {
                if (f.getName().split("-")[0].equals("1")) {
                    String fileName = f.getName();
                    // Files already carrying the prefix are listed as uploaded and are not sent
                    // again.
                    list.add(new Information(fileName.substring(2), "已上传"));
                } else {
                    //只有上传成功的文件才改名并标为已上传
                    boolean uploaded = uploadRecord(dirpath + "/" + f.getName())
                            && f.renameTo(new File(f.getParent() + "/" + "1-" + f.getName()));
                    // The && short-circuits, so the rename is tried only after a successful
                    // upload. If either step fails, the file keeps its plain name and stays
                    // pending for the next click. f.getName() still gives the old name, because
                    // renameTo does not change the File object, so the entry shows the unprefixed
                    // name just as GetFiles does.
                    list.add(new Information(f.getName(), uploaded ? "已上传" : ""));
                }
            }
        }
        //列表在主线程更新
        header_right_btn.post(new Runnable() {
            @Override
            public void run() {
                // Clearing and refilling keeps the adapter's list reference while replacing its
                // contents. This runs on the main thread through View.post.
                informationList.clear();
                informationList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }
    //从文件里读取json数据，发送到服务器，返回是否上传成功
    private boolean uploadRecord(String fn) {
        // Reads one record, maps its codes to labels in a new JSONObject, and posts it. Any
        // exception, such as unreadable JSON, a missing key or a value too short for substring,
        // ends in the catch below and returns false, so the file stays pending.
        try {
            File file = new File(fn);
            InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "UTF-8");
            BufferedReader br = new BufferedReader(isr);

            String line = null;
            String value = "";
            // Lines are joined without separators, so the file must hold JSON that still parses
            // once its line breaks are gone.
            while ((line = br.readLine()) != null) {
                value = value + line;
            }

            JSONObject jsonObject = new JSONObject(value);
            JSONObject setJsonObject = new JSONObject();
            // The time value is copied unchanged.
            setJsonObject.put("时间", jsonObject.get("时间"));
            //公司标识
            value = jsonObject.getString("公司标识");
            // Only the code "257" has a name; every other company code is written as an empty
            // string.
            if (value.equals("257")) {
                setJsonObject.put("公司标识", "示例电气公司");
            } else {
                setJsonObject.put("公司标识", "");
            }
            //产品标识
            value = jsonObject.getString("产品标识");
            // Only "210" and "220" are mapped; any other product code leaves this key out of the
            // uploaded object.
            if (value.equals("210")) {
                setJsonObject.put("产品标识", "CW3");
            } else if (value.equals("220")) {
                setJsonObject.put("产品标识", "CW3X");
            }
            //产品版本
            value = jsonObject.getString("产品版本");
            // The first digit becomes the major version and the next two the minor. For example,
            // "312" becomes "V3.12". A value shorter than three characters throws, and the record
            // is not uploaded.
            setJsonObject.put("产品版本", "V" + value.substring(0, 1) + "." + value.substring(1, 3));
            //制造日期
            value = jsonObject.getString("制造日期");
            // The first two digits are the two-digit year and the next two the month. For example,
            // "2103" becomes "20" + "21" + "年" + "03" + "月".
            setJsonObject.put("制造日期", "20" + value.substring(0, 2) + "年" + value.substring(2, 4) + "月");
            // The plain values from here down are copied across as strings under the same keys.
            setJsonObject.put("产品编号", jsonObject.getString("产品编号"));
            setJsonObject.put("额定电流", jsonObject.getString("额定电流"));
            setJsonObject.put("额定电压", jsonObject.getString("额定电压"));
            setJsonObject.put("断路器框架电流", jsonObject.getString("断路器框架电流"));
            setJsonObject.put("断路器极数", jsonObject.getString("断路器极数"));
            //智能控制器类型
            value = jsonObject.getString("智能控制器类型");
            // The table follows a pattern. The last two digits 35, 36 or 37 give the variant
            // suffix, the hundreds digit 0 to 5 picks the letter pair EA, EP, EQ, EG, EN or ER,
            // and adding 1000 selects the second model prefix; 635 has a single label of its own.
            // For example, "1136" is the EP36 label of the second prefix. Codes not in the table
            // get 未知类型.
            if (value.equals("35")) {
                setJsonObject.put("智能控制器类型", "CW3-EA35");
            } else if (value.equals("36")) {
                setJsonObject.put("智能控制器类型", "CW3-EA36");
            } else if (value.equals("37")) {
                setJsonObject.put("智能控制器类型", "CW3-EA37");
            } else if (value.equals("135")) {
                setJsonObject.put("智能控制器类型", "CW3-EP35");
            } else if (value.equals("136")) {
                setJsonObject.put("智能控制器类型", "CW3-EP36");
            } else if (value.equals("137")) {
                setJsonObject.put("智能控制器类型", "CW3-EP37");
            } else if (value.equals("235")) {
                setJsonObject.put("智能控制器类型", "CW3-EQ35");
            } else if (value.equals("236")) {
                setJsonObject.put("智能控制器类型", "CW3-EQ36");
            } else if (value.equals("237")) {
                setJsonObject.put("智能控制器类型", "CW3-EQ37");
            } else if (value.equals("335")) {
                setJsonObject.put("智能控制器类型", "CW3-EG35");
            } else if (value.equals("336")) {
                setJsonObject.put("智能控制器类型", "CW3-EG36");
            } else if (value.equals("337")) {
                setJsonObject.put("智能控制器类型", "CW3-EG37");
            } else if (value.equals("435")) {
                setJsonObject.put("智能控制器类型", "CW3-EN35");
            } else if (value.equals("436")) {
                setJsonObject.put("智能控制器类型", "CW3-EN36");
            } else if (value.equals("437")) {
                setJsonObject.put("智能控制器类型", "CW3-EN37");
            } else if (value.equals("535")) {
                setJsonObject.put("智能控制器类型", "CW3-ER35");
            } else if (value.equals("536")) {
                setJsonObject.put("智能控制器类型", "CW3-ER36");
            } else if (value.equals("537")) {
                setJsonObject.put("智能控制器类型", "CW3-ER37");
            } else if (value.equals("635")) {
                setJsonObject.put("智能控制器类型", "CW3-ENF");
            } else if (value.equals("1035")) {
                setJsonObject.put("智能控制器类型", "CW3X-EA35");
            } else if (value.equals("1036")) {
                setJsonObject.put("智能控制器类型", "CW3X-EA36");
            } else if (value.equals("1037")) {
                setJsonObject.put("智能控制器类型", "CW3X-EA37");
            } else if (value.equals("1135")) {
                setJsonObject.put("智能控制器类型", "CW3X-EP35");
            } else if (value.equals("1136")) {
                setJsonObject.put("智能控制器类型", "CW3X-EP36");
            } else if (value.equals("1137")) {
                setJsonObject.put("智能控制器类型", "CW3X-EP37");
            } else if (value.equals("1235")) {
                setJsonObject.put("智能控制器类型", "CW3X-EQ35");
            } else if (value.equals("1236")) {
                setJsonObject.put("智能控制器类型", "CW3X-EQ36");
            } else if (value.equals("1237")) {
                setJsonObject.put("智能控制器类型", "CW3X-EQ37");
            } else if (value.equals("1335")) {
                setJsonObject.put("智能控制器类型", "CW3X-EG35");
            } else if (value.equals("1336")) {
                setJsonObject.put("智能控制器类型", "CW3X-EG36");
            } else if (value.equals("1337")) {
                setJsonObject.put("智能控制器类型", "CW3X-EG37");
            } else if (value.equals("1435")) {
                setJsonObject.put("智能控制器类型", "CW3X-EN35");
            } else if (value.equals("1436")) {
                setJsonObject.put("智能控制器类型", "CW3X-EN36");
            } else if (value.equals("1437")) {
                setJsonObject.put("智能控制器类型", "CW3X-EN37");
            } else {
                setJsonObject.put("智能控制器类型", "未知类型");
            }
            //工作状态
            long tempData = jsonObject.getLong("工作状态1");
            String status1 = "";
            String status2 = "";
            String status3 = "";
            String status4 = "";
            if ((tempData & 0x00001) == 0x00001)
                status1 = "合闸";
            else if ((tempData & 0x00001) == 0x00000)
                status1 = "分闸";

            if ((tempData & 0x00002) == 0x00002)
                status2 = "有报警";
            else if ((tempData & 0x00002) == 0x00000)
                status2 = "无报警";

            if ((tempData & 0x00004) == 0x00004)
                status3 = "有故障";
            else if ((tempData & 0x00004) == 0x00000)
                status3 = "无故障";

            if ((tempData & 0x00008) == 0x00008)
                status4 = "测试状态";
            else if ((tempData & 0x00008) == 0x00000)
                status4 = "非测试状态";

            setJsonObject.put("工作状态1", status1 + "|" + status2 + "|" + status3 + "|" + status4);

            // value and status1 to status4 are reused here. Each one is overwritten, because every
            // tested bit sets one of its two labels. Bits 0x20 and 0x40 are not read. For example,
            // 29 (0x1D) gives 远程模式|未修改|就绪|已储能|非欠压|未故障脱扣. Note that a set 0x10 bit means 非欠压.
            tempData = jsonObject.getLong("工作状态2");
            if ((tempData & 0x00001) == 0x00001)
                value = "远程模式";
            else if ((tempData & 0x00001) == 0x00000)
                value = "本地模式";

            if ((tempData & 0x00002) == 0x00002)
                status1 = "有修改";
            else if ((tempData & 0x00002) == 0x00000)
                status1 = "未修改";

            if ((tempData & 0x00004) == 0x00004)
                status2 = "就绪";
            else if ((tempData & 0x00004) == 0x00000)
                status2 = "未就绪";

            if ((tempData & 0x00008) == 0x00008)
                status3 = "已储能";
            else if ((tempData & 0x00008) == 0x00000)
                status3 = "未储能";

            if ((tempData & 0x00010) == 0x00010)
                status4 = "非欠压";
            else if ((tempData & 0x00010) == 0x00000)
                status4 = "欠压";

            String status5 = "";
            if ((tempData & 0x00080) == 0x00080)
                status5 = "故障脱扣";
            else if ((tempData & 0x00080) == 0x00000)
                status5 = "未故障脱扣";

            setJsonObject.put("工作状态2", value + "|" + status1
                    + "|" + status2 + "|" + status3
                    + "|" + status4 + "|" + status5);

            // Only the first matching bit, tested from 0x1 upward, is reported. For example, 0x12
            // gives 长延时报警 and the 0x10 bit is dropped. Bit 0x8 is not tested, so 0x8 alone, like
            // 0, gives "".
            tempData = jsonObject.getLong("当前报警原因1");
            if ((tempData & 0x00001) == 0x00001)
                setJsonObject.put("当前报警原因1", "过载预报警");
            else if ((tempData & 0x00002) == 0x00002)
                setJsonObject.put("当前报警原因1", "长延时报警");
            else if ((tempData & 0x00004) == 0x00004)
                setJsonObject.put("当前报警原因1", "短路短延时报警");
            else if ((tempData & 0x00010) == 0x00010)
                setJsonObject.put("当前报警原因1", "接地报警");
            else if ((tempData & 0x00020) == 0x00020)
                setJsonObject.put("当前报警原因1", "电流不平衡报警");
            else if ((tempData & 0x00040) == 0x00040)
                setJsonObject.put("当前报警原因1", "断相动作报警");
            else if ((tempData & 0x00080) == 0x00080)
                setJsonObject.put("当前报警原因1", "电流卸载1报警");
            else if ((tempData & 0x00100) == 0x00100)
                setJsonObject.put("当前报警原因1", "电流卸载2报警");
            else if ((tempData & 0x00200) == 0x00200)
                setJsonObject.put("当前报警原因1", "内部附件故障报警");
            else if ((tempData & 0x00400) == 0x00400)
                setJsonObject.put("当前报警原因1", "控制器内部报警");
            else if ((tempData & 0x00800) == 0x00800)
                setJsonObject.put("当前报警原因1", "控制器超温报警");
            else
                setJsonObject.put("当前报警原因1", "");

            // Uses the same first-match rule over bits 0x1 to 0x400. For example, 0x30 reports
            // only 低电压动作报警, and a value with none of these bits gives "".
            tempData = jsonObject.getLong("当前报警原因2");
            if ((tempData & 0x00001) == 0x00001)
                setJsonObject.put("当前报警原因2", "A相最大需用电流动作报警");
            else if ((tempData & 0x00002) == 0x00002)
                setJsonObject.put("当前报警原因2", "B相最大需用电流动作报警");
            else if ((tempData & 0x00004) == 0x00004)
                setJsonObject.put("当前报警原因2", "C相最大需用电流动作报警");
            else if ((tempData & 0x00008) == 0x00008)
                setJsonObject.put("当前报警原因2", "N相最大需用电流动作报警");
            else if ((tempData & 0x00010) == 0x00010)
                setJsonObject.put("当前报警原因2", "低电压动作报警");
            else if ((tempData & 0x00020) == 0x00020)
                setJsonObject.put("当前报警原因2", "过电压动作报警");
            else if ((tempData & 0x00040) == 0x00040)
                setJsonObject.put("当前报警原因2", "电压不平衡动作报警");
            else if ((tempData & 0x00080) == 0x00080)
                setJsonObject.put("当前报警原因2", "相序保护动作报警");
            else if ((tempData & 0x00100) == 0x00100)
                setJsonObject.put("当前报警原因2", "欠频保护报警");
            else if ((tempData & 0x00200) == 0x00200)
                setJsonObject.put("当前报警原因2", "过频保护报警");
            else if ((tempData & 0x00400) == 0x00400)
                setJsonObject.put("当前报警原因2", "逆功率动作报警");
            else
                setJsonObject.put("当前报警原因2", "");
            //内部附件状态
            tempData = jsonObject.getLong("内部附件状态");
            // Each of the four low bits reports one coil as broken (set) or normal (clear), and
            // the four results are joined with "|" in bit order.
            if ((tempData & 0x00001) == 0x00001)
                value = "电机线圈状态:断线故障";
            else if ((tempData & 0x00001) == 0x00000)
                value = "电机线圈状态:正常";

            if ((tempData & 0x00002) == 0x00002)
                status1 = "欠压线圈状态:断线故障";
            else if ((tempData & 0x00002) == 0x00000)
                status1 = "欠压线圈状态:正常";

            if ((tempData & 0x00004) == 0x00004)
                status2 = "合闸线圈状态:断线故障";
            else if ((tempData & 0x00004) == 0x00000)
                status2 = "合闸线圈状态:正常";

            if ((tempData & 0x00008) == 0x00008)
                status3 = "分闸线圈状态:断线故障";
            else if ((tempData & 0x00008) == 0x00000)
                status3 = "分闸线圈状态:正常";

            setJsonObject.put("内部附件状态", value + "|" + status1
                    + "|" + status2 + "|" + status3);
            //具体数据
            setJsonObject.put("A相电流", jsonObject.getString("A相电流"));
            setJsonObject.put("B相电流", jsonObject.getString("B相电流"));
            setJsonObject.put("C相电流", jsonObject.getString("C相电流"));
            setJsonObject.put("中性线电流", jsonObject.getString("中性线电流"));
            //中性线保护选择
            value = jsonObject.getString("中性线保护类型");
            // Codes 0 to 3 map to the four neutral-protection labels. Any other code leaves the
            // key out.
            if (value.equals("0")) {
                setJsonObject.put("中性线保护类型", "OFF");
            } else if (value.equals("1")) {
                setJsonObject.put("中性线保护类型", "N/2");
            } else if (value.equals("2")) {
                setJsonObject.put("中性线保护类型", "N");
            } else if (value.equals("3")) {
                setJsonObject.put("中性线保护类型", "N*2");
            }
            setJsonObject.put("预报警值", jsonObject.getString("预报警值"));
            //长延时保护类型
            value = jsonObject.getString("长延时保护类型");
            // Codes 0, 1 and 3 have labels; code 2, like any other unlisted value, leaves this key
            // out of the upload.
            if (value.equals("0")) {
                setJsonObject.put("长延时保护类型", "通用I2t长延时反时限动作特性");
            } else if (value.equals("1")) {
                setJsonObject.put("长延时保护类型", "非常反时限动作特性");
            } else if (value.equals("3")) {
                setJsonObject.put("长延时保护类型", "高压熔丝配合动作特性");
            }
            // The long-delay setting and its delay are copied unchanged.
            setJsonObject.put("长延时保护整定值", jsonObject.getString("长延时保护整定值"));
            setJsonObject.put("延时保护延迟时间", jsonObject.getString("延时保护延迟时间"));
            //短延时保护选择
            value = jsonObject.getString("短延时保护选择");
            // For this and the following on/off selectors, 0 means off and 1 means on; other codes
            // leave the key out.
            if (value.equals("0")) {
                setJsonObject.put("短延时保护选择", "短延时保护OFF");
            } else if (value.equals("1")) {
                setJsonObject.put("短延时保护选择", "短延时保护ON");
            }
            //短延时保护类型
            value = jsonObject.getString("短延时保护类型");
            if (value.equals("0")) {
                setJsonObject.put("短延时保护类型", "I2t OFF类型");
            } else if (value.equals("1")) {
                setJsonObject.put("短延时保护类型", "I2t ON类型");
            }
            // The short-delay setting and delay time are copied unchanged.
            setJsonObject.put("短路短延时保护整定值", jsonObject.getString("短路短延时保护整定值"));
            setJsonObject.put("短路短延时保护延迟时间", jsonObject.getString("短路短延时保护延迟时间"));
            //短路瞬时保护
            value = jsonObject.getString("短路瞬时保护选择");
            if (value.equals("0")) {
                setJsonObject.put("短路瞬时保护选择", "短路瞬时保护OFF");
            } else if (value.equals("1")) {
                setJsonObject.put("短路瞬时保护选择", "短路瞬时保护ON");
            }
            setJsonObject.put("短路瞬时保护整定值", jsonObject.getString("短路瞬时保护整定值"));
            //接地故障保护
            value = jsonObject.getString("接地保护选择");
            if (value.equals("0")) {
                setJsonObject.put("接地保护选择", "接地保护OFF");
            } else if (value.equals("1")) {
                setJsonObject.put("接地保护选择", "接地保护ON");
            }
            setJsonObject.put("接地故障保护整定值", jsonObject.getString("接地故障保护整定值"));
            setJsonObject.put("接地故障保护延迟时间", jsonObject.getString("接地故障保护延迟时间"));
            //电流卸载1
            value = jsonObject.getString("电流卸载1");
            // Current unloading 1 maps 0 to off and 1 to on; its action and return thresholds and
            // times are copied as they are.
            if (value.equals("0")) {
                setJsonObject.put("电流卸载1", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("电流卸载1", "打开");
            }
            setJsonObject.put("电流卸载1动作阀值", jsonObject.getString("电流卸载1动作阀值"));
            setJsonObject.put("电流卸载1动作时间", jsonObject.getString("电流卸载1动作时间"));
            setJsonObject.put("电流卸载1返回阀值", jsonObject.getString("电流卸载1返回阀值"));
            setJsonObject.put("电流卸载1返回时间", jsonObject.getString("电流卸载1返回时间"));
            //电流卸载2
            value = jsonObject.getString("电流卸载2");
            if (value.equals("0")) {
                setJsonObject.put("电流卸载2", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("电流卸载2", "打开");
            }
            setJsonObject.put("电流卸载2动作阀值", jsonObject.getString("电流卸载2动作阀值"));
            setJsonObject.put("电流卸载2动作时间", jsonObject.getString("电流卸载2动作时间"));
            setJsonObject.put("电流卸载2返回阀值", jsonObject.getString("电流卸载2返回阀值"));
            setJsonObject.put("电流卸载2返回时间", jsonObject.getString("电流卸载2返回时间"));
            //电流不平衡保护
            value = jsonObject.getString("电流不平衡保护选择");
            // This protection and each group after it map 0, 1 and 2 to off, alarm and trip. An
            // unlisted code leaves the selector key out, while the threshold and time values still
            // pass through unchanged.
            if (value.equals("0")) {
                setJsonObject.put("电流不平衡保护选择", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("电流不平衡保护选择", "报警");
            } else if (value.equals("2")) {
                setJsonObject.put("电流不平衡保护选择", "跳闸");
            }
            setJsonObject.put("电流不平衡保护动作阀值", jsonObject.getString("电流不平衡保护动作阀值"));
            setJsonObject.put("电流不平衡保护动作时间", jsonObject.getString("电流不平衡保护动作时间"));
            setJsonObject.put("电流不平衡保护返回阀值", jsonObject.getString("电流不平衡保护返回阀值"));
            setJsonObject.put("电流不平衡保护返回时间", jsonObject.getString("电流不平衡保护返回时间"));
            //断相保护
            value = jsonObject.getString("断相保护选择");
            if (value.equals("0")) {
                setJsonObject.put("断相保护选择", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("断相保护选择", "报警");
            } else if (value.equals("2")) {
                setJsonObject.put("断相保护选择", "跳闸");
            }
            setJsonObject.put("断相保护动作阀值", jsonObject.getString("断相保护动作阀值"));
            setJsonObject.put("断相保护动作时间", jsonObject.getString("断相保护动作时间"));
            setJsonObject.put("断相保护返回阀值", jsonObject.getString("断相保护返回阀值"));
            setJsonObject.put("断相保护返回时间", jsonObject.getString("断相保护返回时间"));
            //A相电流需用保护
            value = jsonObject.getString("A相电流需用保护选择");
            if (value.equals("0")) {
                setJsonObject.put("A相电流需用保护选择", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("A相电流需用保护选择", "报警");
            } else if (value.equals("2")) {
                setJsonObject.put("A相电流需用保护选择", "跳闸");
            }
            setJsonObject.put("A相电流需用保护动作阀值", jsonObject.getString("A相电流需用保护动作阀值"));
            setJsonObject.put("A相电流需用保护动作时间", jsonObject.getString("A相电流需用保护动作时间"));
            setJsonObject.put("A相电流需用保护返回阀值", jsonObject.getString("A相电流需用保护返回阀值"));
            setJsonObject.put("A相电流需用保护返回时间", jsonObject.getString("A相电流需用保护返回时间"));
            //B相电流需用保护
            value = jsonObject.getString("B相电流需用保护选择");
            if (value.equals("0")) {
                setJsonObject.put("B相电流需用保护选择", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("B相电流需用保护选择", "报警");
            } else if (value.equals("2")) {
                setJsonObject.put("B相电流需用保护选择", "跳闸");
            }
            setJsonObject.put("B相电流需用保护动作阀值", jsonObject.getString("B相电流需用保护动作阀值"));
            setJsonObject.put("B相电流需用保护动作时间", jsonObject.getString("B相电流需用保护动作时间"));
            setJsonObject.put("B相电流需用保护返回阀值", jsonObject.getString("B相电流需用保护返回阀值"));
            setJsonObject.put("B相电流需用保护返回时间", jsonObject.getString("B相电流需用保护返回时间"));
            //C相电流需用保护
            value = jsonObject.getString("C相电流需用保护选择");
            if (value.equals("0")) {
                setJsonObject.put("C相电流需用保护选择", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("C相电流需用保护选择", "报警");
            } else if (value.equals("2")) {
                setJsonObject.put("C相电流需用保护选择", "跳闸");
            }
            setJsonObject.put("C相电流需用保护动作阀值", jsonObject.getString("C相电流需用保护动作阀值"));
            setJsonObject.put("C相电流需用保护动作时间", jsonObject.getString("C相电流需用保护动作时间"));
            setJsonObject.put("C相电流需用保护返回阀值", jsonObject.getString("C相电流需用保护返回阀值"));
            setJsonObject.put("C相电流需用保护返回时间", jsonObject.getString("C相电流需用保护返回时间"));
            //N相电流需用保护
            value = jsonObject.getString("N相电流需用保护选择");
            if (value.equals("0")) {
                setJsonObject.put("N相电流需用保护选择", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("N相电流需用保护选择", "报警");
            } else if (value.equals("2")) {
                setJsonObject.put("N相电流需用保护选择", "跳闸");
            }
            setJsonObject.put("N相电流需用保护动作阀值", jsonObject.getString("N相电流需用保护动作阀值"));
            setJsonObject.put("N相电流需用保护动作时间", jsonObject.getString("N相电流需用保护动作时间"));
            setJsonObject.put("N相电流需用保护返回阀值", jsonObject.getString("N相电流需用保护返回阀值"));
            setJsonObject.put("N相电流需用保护返回时间", jsonObject.getString("N相电流需用保护返回时间"));
            //低压保护
            value = jsonObject.getString("低电压保护选择");
            if (value.equals("0")) {
                setJsonObject.put("低电压保护选择", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("低电压保护选择", "报警");
            } else if (value.equals("2")) {
                setJsonObject.put("低电压保护选择", "跳闸");
            }
            // This group has no return threshold, only an action threshold, an action time and a
            // return time.
            setJsonObject.put("低电压保护动作阀值", jsonObject.getString("低电压保护动作阀值"));
            setJsonObject.put("低电压保护动作时间", jsonObject.getString("低电压保护动作时间"));
            setJsonObject.put("低电压保护返回时间", jsonObject.getString("低电压保护返回时间"));
            //过电压保护
            value = jsonObject.getString("过电压保护选择");
            if (value.equals("0")) {
                setJsonObject.put("过电压保护选择", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("过电压保护选择", "报警");
            } else if (value.equals("2")) {
                setJsonObject.put("过电压保护选择", "跳闸");
            }
            setJsonObject.put("过电压保护动作阀值", jsonObject.getString("过电压保护动作阀值"));
            setJsonObject.put("过电压保护动作时间", jsonObject.getString("过电压保护动作时间"));
            setJsonObject.put("过电压保护返回阀值", jsonObject.getString("过电压保护返回阀值"));
            setJsonObject.put("过电压保护返回时间", jsonObject.getString("过电压保护返回时间"));
            //电压不平衡保护
            value = jsonObject.getString("电压不平衡保护选择");
            if (value.equals("0")) {
                setJsonObject.put("电压不平衡保护选择", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("电压不平衡保护选择", "报警");
            } else if (value.equals("2")) {
                setJsonObject.put("电压不平衡保护选择", "跳闸");
            }
            setJsonObject.put("电压不平衡保护动作阀值", jsonObject.getString("电压不平衡保护动作阀值"));
            setJsonObject.put("电压不平衡保护动作时间", jsonObject.getString("电压不平衡保护动作时间"));
            setJsonObject.put("电压不平衡保护返回阀值", jsonObject.getString("电压不平衡保护返回阀值"));
            setJsonObject.put("电压不平衡保护返回时间", jsonObject.getString("电压不平衡保护返回时间"));
            //逆功率保护
            value = jsonObject.getString("逆功率保护选择");
            if (value.equals("0")) {
                setJsonObject.put("逆功率保护选择", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("逆功率保护选择", "报警");
            } else if (value.equals("2")) {
                setJsonObject.put("逆功率保护选择", "跳闸");
            }
            setJsonObject.put("逆功率保护动作阀值", jsonObject.getString("逆功率保护动作阀值"));
            setJsonObject.put("逆功率保护动作时间", jsonObject.getString("逆功率保护动作时间"));
            setJsonObject.put("逆功率保护返回阀值", jsonObject.getString("逆功率保护返回阀值"));
            setJsonObject.put("逆功率保护返回时间", jsonObject.getString("逆功率保护返回时间"));
            //过频保护
            value = jsonObject.getString("过频保护选择");
            if (value.equals("0")) {
                setJsonObject.put("过频保护选择", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("过频保护选择", "报警");
            } else if (value.equals("2")) {
                setJsonObject.put("过频保护选择", "跳闸");
            }
            setJsonObject.put("过频保护动作阀值", jsonObject.getString("过频保护动作阀值"));
            setJsonObject.put("过频保护动作时间", jsonObject.getString("过频保护动作时间"));
            setJsonObject.put("过频保护返回阀值", jsonObject.getString("过频保护返回阀值"));
            setJsonObject.put("过频保护返回时间", jsonObject.getString("过频保护返回时间"));
            //欠频保护
            value = jsonObject.getString("欠频保护选择");
            if (value.equals("0")) {
                setJsonObject.put("欠频保护选择", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("欠频保护选择", "报警");
            } else if (value.equals("2")) {
                setJsonObject.put("欠频保护选择", "跳闸");
            }
            setJsonObject.put("欠频保护动作阀值", jsonObject.getString("欠频保护动作阀值"));
            setJsonObject.put("欠频保护动作时间", jsonObject.getString("欠频保护动作时间"));
            setJsonObject.put("欠频保护返回阀值", jsonObject.getString("欠频保护返回阀值"));
            setJsonObject.put("欠频保护返回时间", jsonObject.getString("欠频保护返回时间"));
            //相序保护
            value = jsonObject.getString("相序保护选择");
            if (value.equals("0")) {
                setJsonObject.put("相序保护选择", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("相序保护选择", "报警");
            } else if (value.equals("2")) {
                setJsonObject.put("相序保护选择", "跳闸");
            }
            // The phase-sequence threshold is an order code rather than a number: 0 maps to the
            // order 1、2、3 and 1 maps to 1、3、2.
            value = jsonObject.getString("相序保护动作阀值");
            if (value.equals("0")) {
                setJsonObject.put("相序保护动作阀值", "1、2、3");
            } else if (value.equals("1")) {
                setJsonObject.put("相序保护动作阀值", "1、3、2");
            }
            setJsonObject.put("相序保护动作时间", jsonObject.getString("相序保护动作时间"));
            setJsonObject.put("相序保护返回时间", jsonObject.getString("相序保护返回时间"));
            //方向性
            setJsonObject.put("方向性保护整定值", jsonObject.getString("方向性保护整定值"));
            // The directional selector uses off/on labels, and the reference direction below maps
            // 0 to top-down and 1 to bottom-up.
            value = jsonObject.getString("方向性保护选择");
            if (value.equals("0")) {
                setJsonObject.put("方向性保护选择", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("方向性保护选择", "打开");
            }
            setJsonObject.put("方向性保护正向动作时间", jsonObject.getString("方向性保护正向动作时间"));
            setJsonObject.put("方向性保护反向动作时间", jsonObject.getString("方向性保护反向动作时间"));
            value = jsonObject.getString("方向性保护参考方向");
            if (value.equals("0")) {
                setJsonObject.put("方向性保护参考方向", "从上到下");
            } else if (value.equals("1")) {
                setJsonObject.put("方向性保护参考方向", "从下到上");
            }
            //其他的整定值
            setJsonObject.put("互感器初级电压", jsonObject.getString("互感器初级电压"));
            // The voltage, frequency, phase-angle and timing settings for closing are copied
            // unchanged.
            setJsonObject.put("有压定值Uy", jsonObject.getString("有压定值Uy"));
            setJsonObject.put("有压定值Uwy", jsonObject.getString("有压定值Uwy"));
            setJsonObject.put("无压定值", jsonObject.getString("无压定值"));
            setJsonObject.put("电压差", jsonObject.getString("电压差"));
            setJsonObject.put("频率差", jsonObject.getString("频率差"));
            setJsonObject.put("相角差", jsonObject.getString("相角差"));
            setJsonObject.put("合闸窗口时间", jsonObject.getString("合闸窗口时间"));
            setJsonObject.put("电压稳定时间", jsonObject.getString("电压稳定时间"));

            // Codes 0 to 2 name which side must be dead for a no-voltage close; other codes leave
            // the key out.
            value = jsonObject.getString("无压合闸类型");
            if (value.equals("0")) {
                setJsonObject.put("无压合闸类型", "Us有压,Ug无压");
            } else if (value.equals("1")) {
                setJsonObject.put("无压合闸类型", "Ug有压,Us无压");
            } else if (value.equals("2")) {
                setJsonObject.put("无压合闸类型", "两侧都无压");
            }

            value = jsonObject.getString("有压合闸开关");
            if (value.equals("0")) {
                setJsonObject.put("有压合闸开关", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("有压合闸开关", "开启");
            }

            value = jsonObject.getString("无压合闸开关");
            if (value.equals("0")) {
                setJsonObject.put("无压合闸开关", "关闭");
            } else if (value.equals("1")) {
                setJsonObject.put("无压合闸开关", "开启");
            }

            value = jsonObject.getString("无压允许");
            if (value.equals("0")) {
                setJsonObject.put("无压允许", "禁止");
            } else if (value.equals("1")) {
                setJsonObject.put("无压允许", "允许");
            }

            value = jsonObject.getString("接线配置");
            if (value.equals("0")) {
                setJsonObject.put("接线配置", "标准");
            } else if (value.equals("1")) {
                setJsonObject.put("接线配置", "反置");
            }

            value = jsonObject.getString("合闸解锁");
            // 0 maps to 已解锁 and 1 to 闭锁, the reverse of the 0-off/1-on pattern used by the
            // switches above.
            if (value.equals("0")) {
                setJsonObject.put("合闸解锁", "已解锁");
            } else if (value.equals("1")) {
                setJsonObject.put("合闸解锁", "闭锁");
            }

            value = jsonObject.getString("当前起作用的保护参数");
            // Tells whether parameter set A (0) or B (1) is the active one.
            if (value.equals("0")) {
                setJsonObject.put("当前起作用的保护参数", "A设置");
            } else if (value.equals("1")) {
                setJsonObject.put("当前起作用的保护参数", "B设置");
            }

            setJsonObject.put("保护事件记录条数", jsonObject.getString("保护事件记录条数"));
            setJsonObject.put("当前保护事件序号", jsonObject.getString("当前保护事件序号"));
            // 0 means no event, 1000 to 1004 are the primary protection trips and 1101 to 1114 the
            // extended ones. Codes outside these lists leave the key out.
            value = jsonObject.getString("保护事件代号");
            if (value.equals("0")) {
                setJsonObject.put("保护事件代号", "无事件");
            } else if (value.equals("1000")) {
                setJsonObject.put("保护事件代号", "长延时动作");
            } else if (value.equals("1001")) {
                setJsonObject.put("保护事件代号", "短延时动作");
            } else if (value.equals("1002")) {
                setJsonObject.put("保护事件代号", "瞬时动作");
            } else if (value.equals("1003")) {
                setJsonObject.put("保护事件代号", "接地故障动作");
            } else if (value.equals("1004")) {
                setJsonObject.put("保护事件代号", "漏电动作");
            } else if (value.equals("1101")) {
                setJsonObject.put("保护事件代号", "电流不平衡动作");
            } else if (value.equals("1102")) {
                setJsonObject.put("保护事件代号", "断相动作");
            } else if (value.equals("1103")) {
                setJsonObject.put("保护事件代号", "A相最大需用电流动作");
            } else if (value.equals("1104")) {
                setJsonObject.put("保护事件代号", "B相最大需用电流动作");
            } else if (value.equals("1105")) {
                setJsonObject.put("保护事件代号", "C相最大需用电流动作");
            } else if (value.equals("1106")) {
                setJsonObject.put("保护事件代号", "N相最大需用电流动作");
            } else if (value.equals("1107")) {
                setJsonObject.put("保护事件代号", "低电压动作");
            } else if (value.equals("1108")) {
                setJsonObject.put("保护事件代号", "过电压动作");
            } else if (value.equals("1109")) {
                setJsonObject.put("保护事件代号", "电压不平衡动作");
            } else if (value.equals("1110")) {
                setJsonObject.put("保护事件代号", "相序保护动作");
            } else if (value.equals("1111")) {
                setJsonObject.put("保护事件代号", "欠频保护动作");
            } else if (value.equals("1112")) {
                setJsonObject.put("保护事件代号", "过频保护动作");
            } else if (value.equals("1113")) {
                setJsonObject.put("保护事件代号", "逆功率动作");
            } else if (value.equals("1114")) {
                setJsonObject.put("保护事件代号", "方向性电流动作");
            }
            //故障跳闸时间
            setJsonObject.put("故障跳闸时间", jsonObject.getString("故障跳闸时间"));
            setJsonObject.put("A相分断电流", jsonObject.getString("A相分断电流"));
            setJsonObject.put("B相分断电流", jsonObject.getString("B相分断电流"));
            setJsonObject.put("C相分断电流", jsonObject.getString("C相分断电流"));
            setJsonObject.put("中性线分断电流", jsonObject.getString("中性线分断电流"));
            setJsonObject.put("接地漏电分断电流", jsonObject.getString("接地漏电分断电流"));
            //保护事件发生时刻
            setJsonObject.put("保护事件发生年", jsonObject.getString("保护事件发生年"));
            setJsonObject.put("保护事件发生月", jsonObject.getString("保护事件发生月"));
            setJsonObject.put("保护事件发生日", jsonObject.getString("保护事件发生日"));
            setJsonObject.put("保护事件发生时", jsonObject.getString("保护事件发生时"));
            setJsonObject.put("保护事件发生分", jsonObject.getString("保护事件发生分"));
            setJsonObject.put("保护事件发生秒", jsonObject.getString("保护事件发生秒"));
            setJsonObject.put("现场处理情况", jsonObject.getString("现场处理情况"));
            //定义要访问的服务器的地址
            URL url = new URL("http://upload.example:8086/py");
            //调用post方法向服务器发送请求
            return postJsonToServer(url, setJsonObject);

        } catch (Exception e) {

            // Every failure in reading, parsing or mapping ends here. Returning false keeps the
            // file unrenamed, so it shows as pending.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true only when the server answers 200 and the connection still reports the requested
     * URL. Each outcome posts its own toast to the main thread. An IOException is handled here,
     * but other exceptions propagate to the catch in uploadRecord, which also returns false.
     */
    private boolean postJsonToServer(URL url, JSONObject jsonObject) throws JSONException {
        try {
            // The body is the object's compact JSON text.
            String strJson = String.valueOf(jsonObject);
            //打开要访问的服务器的连接，生成一个HttpURLConnection对象
            HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
            // The connect and read timeouts are each 5000 ms. A timeout raises an IOException and
            // shows the network message below.
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(5000);
            //设置连接的请求方式
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("ser-Agent","Fiddler");
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            //请求的头部信息
            httpURLConnection.setRequestProperty("content-type", "application/x-www-form-urlencoded");
            // Relaxes the StrictMode thread policy for the calling thread, which is the upload
            // worker.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
            //设置请求体的数据
            OutputStream out = httpURLConnection.getOutputStream();
            // The body is encoded as UTF-8, so the Chinese keys and labels arrive as UTF-8 bytes.
            OutputStreamWriter writer = new OutputStreamWriter(out, Charset.forName("UTF-8"));
            writer.write(strJson);
            writer.flush();
            // Closing the stream completes the request body before getResponseCode waits for the
            // server's answer.
            out.close();
            //判断HTTP请求是否成功
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK && url.toString().equals(httpURLConnection.getURL().toString())) {
                httpURLConnection.getErrorStream();
                //获得服务器响应的数据
                BufferedReader is = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
                String retData = null;
                String successResponse = "";
                // The response is read to the end and joined line by line, but only the status
                // code decides the result.
                while ((retData = is.readLine()) != null) {
                    successResponse += retData;
                }
                is.close();
                if (successResponse != null) {
                    //提示在主线程显示
                    header_right_btn.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread through View.post. The earlier toast is
                            // cancelled first so that results from several files replace each
                            // other instead of stacking up.
                            View toastRoot = getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = new Toast(getActivity().getApplicationContext());
                            toast.setView(toastRoot);
                            TextView TextViewInfo = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                            TextViewInfo.setText("上传成功");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });
                }
                // Success is returned while the toast is still waiting to run on the main thread.
                return true;
            } else {
                // A non-200 status or a changed URL shows the upload failure message, and the
                // method then falls through to return false.
                header_right_btn.post(new Runnable() {
                    @Override
                    public void run() {
                        View toastRoot = getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = new Toast(getActivity().getApplicationContext());
                        toast.setView(toastRoot);
                        TextView TextViewInfo = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                        TextViewInfo.setText("上传失败");
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                });
            }
        } catch (IOException e) {
            // Connection failures, timeouts and stream errors all end here and show the message
            // asking to check the network connection.
            e.printStackTrace();
            header_right_btn.post(new Runnable() {
                @Override
                public void run() {
                    View toastRoot = getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = new Toast(getActivity().getApplicationContext());
                    toast.setView(toastRoot);
                    TextView TextViewInfo = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                    TextViewInfo.setText("请检查网络连接");
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
        // Reached from both failure paths, so the caller leaves the file pending.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Orders files newest first by modification time. Only the sign of the long difference is
     * used, so no long is narrowed to int. For example, with f1 at 2000 and f2 at 1000, diff is
     * 1000 and the result is -1, so f1 sorts first; equal times give 0.
     */
    static class ComparatorByLastModified implements Comparator<File> {
        @Override
        public int compare(File f1, File f2) {
            long diff = f1.lastModified() - f2.lastModified();
            if (diff > 0)
                return -1;
            else if (diff == 0)
                return 0;
            else
                return 1;
        }
    }

}
