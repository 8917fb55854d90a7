/*
 * Exercises the on-site record flow. The Equipment tab's header button opens RemarkActivity, and
 * saving writes one JSON file, named by a prefix and the save time, into the app's cskgFDA
 * directory. The Local tab lists those files, opens one as a 144-row detail screen, deletes one by
 * swipe and uploads them. The helpers share these steps: save types notes and taps save, local
 * switches to the Local tab and returns its list, rows flattens each row's texts into
 * "name|state", records lists the saved files, and upload taps the Local header button and blocks
 * until the list adapter reports a change. An UploadServer on the upload port receives the posts,
 * and its received list is checked field by field.
 */
package com.calrolix.app.cskg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.app.Bench;
import com.calrolix.app.cskg.localdata.LocalActivity;
import com.calrolix.app.fragment.EquipmentFragment;
import com.calrolix.app.fragment.NativeFragment;
import com.calrolix.app.stubs.UploadServer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnSiteRecordTest {

    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // isInstance is false for null, so any null entries in the manager's list are skipped,
            // and the first fragment of the type is returned whether or not it is showing.
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type);
    }

    /** Equipment tab ▸ header button: types the notes and saves a record. */
    private static RemarkActivity save(Bench bench, String notes) {
        Bench.click(bench.main, R.id.equipment_layout);
        // performClick returns true only when a click listener is set, so this also asserts that
        // the header button is wired.
        assertTrue(tab(bench.main, EquipmentFragment.class).findViewById(R.id.header_right_btn).performClick());
        RemarkActivity remark = Bench.opened(bench.main, RemarkActivity.class);
        ((EditText) remark.findViewById(R.id.edit)).setText(notes);
        Bench.click(remark, R.id.button_save);
        return remark;
    }

    /** The Local tab's list: "name|state" per row. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are rendered straight from the adapter rather than from the ListView's
            // children, so rows off screen count too; newlines become '|', so a row with no state
            // is just the file name.
            rows.add(Bench.texts(list.getAdapter().getView(i, null, list)).trim().replace('\n', '|'));
        }
        return rows;
    }

    private static ListView local(MainActivity main) {
        Bench.click(main, R.id.native_layout);
        return (ListView) main.findViewById(R.id.list_item_delete);
    }

    private static File[] records(MainActivity main) {
        return new File(main.getFilesDir(), "cskgFDA").listFiles();
    }

    /** Taps upload; returns once the list shows the result, which the upload posts back. */
    private static void upload(MainActivity main) throws InterruptedException {
        ListView list = (ListView) tab(main, NativeFragment.class).findViewById(R.id.list_item_delete);
        // A one-element array lets the anonymous observer set a flag that the lambda below can
        // read.
        boolean[] changed = {false};
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        };
        // Registering before the tap matters: a change posted back before registration would be
        // missed, and waitFor would never see the flag.
        list.getAdapter().registerDataSetObserver(observer);
        assertTrue(tab(main, NativeFragment.class).findViewById(R.id.header_right_btn).performClick());
        Bench.waitFor(() -> changed[0]);
        list.getAdapter().unregisterDataSetObserver(observer);
    }

    @Test
    public void equipmentHeaderButtonSavesARecord() throws Exception {
        Bench bench = Bench.connectAs("CW3-EP");
        RemarkActivity remark = save(bench, "更换脱扣器");
        SaveLoadingActivity saving = Bench.opened(remark, SaveLoadingActivity.class);
        assertEquals("正在保存", ((TextView) saving.findViewById(R.id.textloading)).getText().toString());

        File[] files = records(bench.main);
        assertEquals(1, files.length);
        // The name is a fixed prefix followed by the date and the time to the second, all
        // zero-padded.
        assertTrue(files[0].getName(), files[0].getName().matches("CW3-\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        JSONObject record = new JSONObject(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8));
        assertEquals("更换脱扣器", record.getString("现场处理情况"));
        assertEquals("24060117", record.getString("产品编号"));
        assertEquals("135", record.getString("智能控制器类型"));
        // The list rows must match the files on disk, so the Local tab shows the new record as
        // soon as it is saved.
        assertEquals(Arrays.asList(files[0].getName()), rows(local(bench.main)));

        // The wait of 10,200 ms lets the saving screen's ten-second timer run out with a margin;
        // only then are both screens expected to finish and the success toast to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10200));
        assertTrue(saving.isFinishing());
        assertTrue(remark.isFinishing());
        assertEquals("保存成功", Bench.lastToast());
    }

    @Test
    public void localListShowsNewestFirstAndASwipeDeletesARecord() throws Exception {
        Bench bench = Bench.connectAs("CW3-EP");
        save(bench, "第一次");
        // Names carry seconds, so waiting just over one second gives the second record a later
        // name than the first.
        Thread.sleep(1100);
        save(bench, "第二次");
        File[] files = records(bench.main);
        // listFiles has no fixed order. Sorting by name puts the older record first because the
        // names share the prefix and use zero-padded fields.
        Arrays.sort(files);
        String older = files[0].getName();
        String newer = files[1].getName();
        ListView list = local(bench.main);
        // The short idle lets the list lay out, so the row and list sizes used for the swipe below
        // are set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList(newer, older), rows(list));

        View row = list.getChildAt(0);
        // The swipe starts 10 px inside the list's right edge, at the middle of the first row, and
        // moves 150 px to the left over 100 ms.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 150, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 150, y, 0));
        View delete = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(delete.isShown());
        delete.performClick();
        Bench.idle();
        assertEquals(Arrays.asList(older), rows(list));
        // The first row was the newer record, so the second file of the sorted pair is gone and
        // the older one remains.
        assertFalse(files[1].exists());
        assertTrue(files[0].exists());
    }

    @Test
    public void tappingARecordShowsAllItsRows() throws Exception {
        Bench bench = Bench.connectAs("CW3-EP");
        save(bench, "更换脱扣器");
        local(bench.main).performItemClick(null, 0, 0);
        LocalActivity record = Bench.opened(bench.main, LocalActivity.class);
        List<String> rows = rows((ListView) record.findViewById(R.id.common_listView));
        // Every record shows 144 rows: row 5 is the product number and the last row, 143, is the
        // typed notes.
        assertEquals(144, rows.size());
        assertEquals("产品编号|24060117", rows.get(5));
        assertTrue(rows.get(11), rows.get(11).startsWith("工作状况1|"));
        assertTrue(rows.get(12), rows.get(12).startsWith("工作状况2|"));
        assertEquals("现场处理情况|更换脱扣器", rows.get(143));
    }

    @Test
    public void aRecordWithAnUnnamedLongDelayTypeShowsAllItsRows() throws Exception {
        Bench bench = Bench.connect();
        // The register is set before the model is chosen, so the saved record holds a type value
        // that has no display name. Row 22 then shows only its label, with no value after it.
        bench.breaker.set(0x0303, 2);  // long-delay protection type 2
        bench.choose("CW3-EP");
        save(bench, "更换脱扣器");
        local(bench.main).performItemClick(null, 0, 0);
        LocalActivity record = Bench.opened(bench.main, LocalActivity.class);
        List<String> rows = rows((ListView) record.findViewById(R.id.common_listView));
        assertEquals(144, rows.size());
        assertEquals("长延时保护类型", rows.get(22));
    }

    @Test
    public void uploadPostsEachRecordNotYetUploaded() throws Exception {
        Bench bench = Bench.connectAs("CW3-EP");
        save(bench, "第一次");
        String first = records(bench.main)[0].getName();
        ListView list = local(bench.main);
        UploadServer server = new UploadServer();
        try {
            upload(bench.main);
        } finally {
            server.stop();
        }
        assertEquals("上传成功", Bench.lastToast());
        assertEquals(1, server.received.size());
        JSONObject posted = new JSONObject(server.received.get(0));
        assertEquals("第一次", posted.getString("现场处理情况"));
        // The controller type is posted as a name, not the number "135" that the saved file holds.
        assertEquals("CW3-EP35", posted.getString("智能控制器类型"));
        assertEquals("V1.05", posted.getString("产品版本"));
        // A successful upload appends 已上传 ("uploaded") to the row after the file name.
        assertEquals(Arrays.asList(first + "|已上传"), rows(list));

        Thread.sleep(1100);
        save(bench, "第二次");
        String second = rows(local(bench.main)).get(0);
        // The first server is stopped, so this upload has nowhere to post; it must report the
        // network toast and post nothing.
        upload(bench.main);
        assertEquals("请检查网络连接", Bench.lastToast());
        assertEquals(1, server.received.size());
        // a failed upload leaves the record not uploaded, and the next upload sends it
        assertEquals(Arrays.asList(second, first + "|已上传"), rows(list));
        assertTrue(new File(bench.main.getFilesDir(), "cskgFDA/" + second).exists());
        // A fresh server must receive the second record first, which shows that the record marked
        // uploaded is not sent ahead of it.
        server = new UploadServer();
        try {
            upload(bench.main);
        } finally {
            server.stop();
        }
        assertEquals("第二次", new JSONObject(server.received.get(0)).getString("现场处理情况"));
        assertEquals(Arrays.asList(second + "|已上传", first + "|已上传"), rows(list));
    }

    @Test
    public void aRecordThatCannotBeReadIsNotMarkedUploaded() throws Exception {
        Bench bench = Bench.connectAs("CW3-EP");
        save(bench, "第一次");
        File file = records(bench.main)[0];
        JSONObject record = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Dropping the notes field leaves JSON the upload does not post; the row must stay
        // unmarked and the file must stay on disk.
        record.remove("现场处理情况");
        Files.write(file.toPath(), record.toString().getBytes(StandardCharsets.UTF_8));
        ListView list = local(bench.main);
        UploadServer server = new UploadServer();
        try {
            upload(bench.main);
        } finally {
            server.stop();
        }
        assertEquals(0, server.received.size());
        assertEquals(Arrays.asList(file.getName()), rows(list));
        assertTrue(file.exists());
    }

    @Test
    public void uploadWaitsForTheServerOffTheMainThread() throws Exception {
        Bench bench = Bench.connectAs("CW3-EP");
        save(bench, "第一次");
        local(bench.main);
        AtomicBoolean answered = new AtomicBoolean();
        // Takes the upload port on loopback with a backlog of one; the thread accepts the client,
        // holds it for three seconds, then closes without replying.
        try (ServerSocket slow = new ServerSocket(UploadServer.PORT, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket client = slow.accept()) {
                    Thread.sleep(3000);    // then hangs up without an answer
                } catch (Exception e) {
                    // closed
                }
                answered.set(true);
            }).start();
            assertTrue(tab(bench.main, NativeFragment.class).findViewById(R.id.header_right_btn).performClick());
            // The click returns well before three seconds have passed, so a false flag shows that
            // the tap did not block on the server.
            assertFalse("the tap waited for the server", answered.get());
            Bench.waitFor(() -> "请检查网络连接".equals(Bench.lastToast()));
        }
    }

    @Test
    public void aRecordSavesForAnUnknownProductTag() throws Exception {
        Bench bench = Bench.connect();
        // A product tag of 230 has no name in the app, so the record keeps the raw number and the
        // detail screen's row 2 shows only its label.
        bench.breaker.set(0x0111, 230);
        bench.choose("CW3-EP");
        save(bench, "更换脱扣器");
        File[] files = records(bench.main);
        assertEquals(1, files.length);
        JSONObject record = new JSONObject(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8));
        assertEquals("230", record.getString("产品标识"));
        assertEquals("更换脱扣器", record.getString("现场处理情况"));
        local(bench.main).performItemClick(null, 0, 0);
        LocalActivity shown = Bench.opened(bench.main, LocalActivity.class);
        List<String> rows = rows((ListView) shown.findViewById(R.id.common_listView));
        assertEquals(144, rows.size());
        assertEquals("产品标识", rows.get(2));
    }
}
