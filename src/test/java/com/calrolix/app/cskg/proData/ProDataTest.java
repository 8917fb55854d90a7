/*
 * Tests the programmable-output screens reached from Equipment tile 6, whose menu rows 0 and 1
 * open the two-output and six-output screens. Row 0 on each screen is the master output; output k
 * then takes rows 3k+1, 3k+2 and 3k+3 for type, content and delay. Outputs are backed by registers
 * five apart, from 0x03A0 or 0x03AA. The helpers tap a row and answer the dialog or picker it
 * opens, then waitFor polls until both the register and the rendered row hold the new value.
 */
package com.calrolix.app.cskg.proData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.calrolix.app.Bench;
import com.calrolix.app.cskg.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProDataTest {

    /** Connects as CW3-EP, passes the Equipment tab's check and opens the tile 可编程数据 ▸ the given row. */
    private static <T extends Activity> T open(Bench bench, int row, Class<T> screen) throws Exception {
        bench.choose("CW3-EP");
        ((GridView) bench.main.findViewById(R.id.gridview)).performItemClick(null, 6, 6);
        ProData menu = Bench.opened(bench.main, ProData.class);
        ((ListView) menu.findViewById(R.id.current_history_list_view)).performItemClick(null, row, row);
        return Bench.opened(menu, screen);
    }

    private static void tap(Activity screen, int row) {
        ((ListView) screen.findViewById(R.id.common_listView)).performItemClick(null, row, row);
        Bench.idle();
    }

    /** The row a screen shows, "name value"; null while the list is hidden. */
    private static String row(Activity screen, int row) {
        ListView list = screen.findViewById(R.id.common_listView);
        // Returns null while the list is hidden, so callers can poll until the screen shows its
        // values.
        if (list.getVisibility() != View.VISIBLE) {
            return null;
        }
        return Bench.texts(list.getAdapter().getView(row, null, list)).trim().replace('\n', ' ');
    }

    private static List<String> rows(Activity screen, int... rows) {
        List<String> shown = new ArrayList<>();
        for (int row : rows) {
            shown.add(row(screen, row));
        }
        return shown;
    }

    /** Confirms the choice dialog that a type row opened with the given item. */
    private static void choose(int item) {
        // The item is checked first, and only the positive button applies the choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Bench.idle();
    }

    /** Types a number into the dialog that a delay row opened and confirms it. */
    private static void type(String number) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(number);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Bench.idle();
    }

    /** Picks a content on the picker screen that a content row opened; the picker closes. */
    private static void pick(Activity screen, Class<? extends Activity> picker, int item) {
        Activity choices = Bench.opened(screen, picker);
        ((ListView) choices.findViewById(R.id.common_listView)).performItemClick(null, item, item);
        Bench.idle();
        assertTrue(choices.isFinishing());
    }

    /** Confirms the master output's dialog as it opens, which checks its first choice, 复位. */
    private static void confirmMaster(Activity screen) {
        tap(screen, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog opens with item 0 already checked, so confirming straight away selects it
        // with no clickOnItem.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Bench.idle();
    }

    private static void waitFor(Bench bench, int address, int value, Activity screen, int row, String shown)
            throws InterruptedException {
        // Both checks are needed: the register shows that the write reached the breaker, and the
        // row shows that the screen displays the new value.
        Bench.waitFor(() -> bench.breaker.get(address) == value && shown.equals(row(screen, row)));
    }

    @Test
    public void twoOutputsAreShownAndSetThroughTheirDialogsAndPickers() throws Exception {
        Bench bench = Bench.connect();
        // Output 1 sits at 0x03A0–0x03A2 with type 0, content 0 and delay 10; output 2 sits at
        // 0x03A5–0x03A7 with type 1, content 14 and delay 5; 0x03A3–0x03A4 lie unused in between.
        int[] outputs = {0, 0, 10, 0, 0, 1, 14, 5};  // type, content, delay of each, 5 registers apart
        for (int i = 0; i < outputs.length; i++) {
            bench.breaker.set(0x03A0 + i, outputs[i]);
        }
        TwProData screen = open(bench, 0, TwProData.class);
        Bench.waitFor(() -> row(screen, 6) != null);
        assertEquals(List.of("可编程输出1类型 非闭锁触点", "可编程输出1内容 未选择", "可编程输出1延时时间 10秒",
                "可编程输出2类型 闭锁触点", "可编程输出2内容 低电压动作报警", "可编程输出2延时时间 5秒"),
                rows(screen, 1, 2, 3, 4, 5, 6));
        tap(screen, 1);
        choose(2);
        waitFor(bench, 0x03A0, 2, screen, 1, "可编程输出1类型 时间延时触点");
        tap(screen, 6);
        type("30");
        // Row 6 is output 2's delay (3·1 + 3), so the write lands at 0x03A0 + 5 + 2 = 0x03A7.
        waitFor(bench, 0x03A7, 30, screen, 6, "可编程输出2延时时间 30秒");
        tap(screen, 2);
        pick(screen, ProOut1Con.class, 1);
        waitFor(bench, 0x03A1, 1, screen, 2, "可编程输出1内容 过载预报警");
        tap(screen, 5);
        pick(screen, ProOut2Con.class, 15);
        waitFor(bench, 0x03A6, 15, screen, 5, "可编程输出2内容 过电压动作报警");
    }

    @Test
    public void sixOutputsAreShownAndSetThroughTheirDialogsAndPickers() throws Exception {
        Bench bench = Bench.connect();
        for (int k = 0; k < 6; k++) {  // output k: type, content, delay at 0x03AA + 5k
            // Types cycle through 0, 1 and 2, so output 6 (k = 5) gets type 2, and its delay is k
            // + 1 = 6.
            bench.breaker.set(0x03AA + 5 * k, k % 3);
            bench.breaker.set(0x03AB + 5 * k, 0);
            bench.breaker.set(0x03AC + 5 * k, k + 1);
        }
        SixProData screen = open(bench, 1, SixProData.class);
        Bench.waitFor(() -> row(screen, 18) != null);
        assertEquals(List.of("扩展输出1类型 非闭锁触点", "扩展输出1内容 未选择", "扩展输出1延时时间 1秒",
                "扩展输出6类型 时间延时触点", "扩展输出6内容 未选择", "扩展输出6延时时间 6秒"),
                rows(screen, 1, 2, 3, 16, 17, 18));
        tap(screen, 4);
        choose(2);
        waitFor(bench, 0x03AF, 2, screen, 4, "扩展输出2类型 时间延时触点");
        tap(screen, 18);
        type("120");
        // Row 18 is output 6's delay (3·5 + 3), and its register is 0x03AA + 5·5 + 2 = 0x03C5.
        waitFor(bench, 0x03C5, 120, screen, 18, "扩展输出6延时时间 120秒");
        List<Class<? extends Activity>> pickers = List.of(ExtOut1Con.class, ExtOut2Con.class, ExtOut3Con.class,
                ExtOut4Con.class, ExtOut5Con.class, ExtOut6Con.class);
        String[] contents = {"逆功率动作报警", "欠频保护报警", "过频保护报警", "相序保护动作报警", "控制器超温报警", "控制器内部报警"};
        for (int k = 0; k < 6; k++) {
            tap(screen, 3 * k + 2);
            pick(screen, pickers.get(k), 17 + k);
            // Output k's content row is 3k + 2 and its register is 0x03AB + 5k; the picked item
            // index, 17 + k, is the value stored.
            waitFor(bench, 0x03AB + 5 * k, 17 + k, screen, 3 * k + 2, "扩展输出" + (k + 1) + "内容 " + contents[k]);
        }
    }

    @Test
    public void masterOutputIgnoresATypeChoiceAndATooLongDelayIsRefused() throws Exception {
        Bench bench = Bench.connect();
        // Both master registers start at 1, so a change to 0 after confirming proves that the
        // dialog wrote its first choice.
        bench.breaker.set(0x01E3, 1);
        bench.breaker.set(0x01E4, 1);
        TwProData two = open(bench, 0, TwProData.class);
        tap(two, 1);
        choose(2);
        waitFor(bench, 0x03A0, 2, two, 1, "可编程输出1类型 时间延时触点");
        confirmMaster(two);
        Bench.waitFor(() -> bench.breaker.get(0x01E3) == 0);
        tap(two, 3);
        // Twenty digits overflow both int and long, yet the entry must still be refused with the
        // 1–360 range toast.
        type("99999999999999999999");
        assertEquals("取值范围：1-360", Bench.lastToast());
        SixProData six = open(bench, 1, SixProData.class);
        tap(six, 4);
        choose(2);
        waitFor(bench, 0x03AF, 2, six, 4, "扩展输出2类型 时间延时触点");
        confirmMaster(six);
        Bench.waitFor(() -> bench.breaker.get(0x01E4) == 0);
        tap(six, 3);
        // The earlier toast had the same text, so clearing toasts first makes the next assertion
        // prove that a new toast was shown.
        ShadowToast.reset();
        type("99999999999999999999");
        assertEquals("取值范围：1-360", Bench.lastToast());
    }
}
