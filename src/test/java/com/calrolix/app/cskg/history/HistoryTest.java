/*
 * Drives the Equipment tab's history tile and its sub-screens against the bench breaker, whose
 * registers each test sets before it opens a screen. history taps grid tile 5, open taps a menu
 * row and returns the screen started, and rows renders a detail list as "name value" strings. The
 * two-argument rows polls until enough rows appear. record writes one value as 16 or 32 bits,
 * followed by three time registers, each packing two fields. The tests check labels, units and
 * formatted times, and for events, warnings and reset they also check the registers the app writes
 * back.
 */
package com.calrolix.app.cskg.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /** Equipment tile 历史记录 */
    private static History history(Bench bench) {
        ((GridView) bench.main.findViewById(R.id.gridview)).performItemClick(null, 5, 5);
        return Bench.opened(bench.main, History.class);
    }

    private static <T extends Activity> T open(Activity menu, int row, Class<T> screen) {
        tap(menu, row);
        return Bench.opened(menu, screen);
    }

    private static void tap(Activity screen, int row) {
        ListView list = screen.findViewById(R.id.current_history_list_view);
        // Menus use current_history_list_view and detail screens use common_listView, so this one
        // helper taps either kind.
        list = list != null ? list : screen.findViewById(R.id.common_listView);
        list.performItemClick(null, row, row);
        Bench.idle();
    }

    /** The rows a detail screen shows, "name value" each; none while the list is hidden. */
    private static List<String> rows(Activity screen) {
        ListView list = screen.findViewById(R.id.common_listView);
        List<String> rows = new ArrayList<>();
        // The visibility test sits in the loop condition, so a hidden list gives an empty result
        // and the polling caller keeps waiting.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getCount(); i++) {
            rows.add(Bench.texts(list.getAdapter().getView(i, null, list)).trim().replace('\n', ' '));
        }
        return rows;
    }

    private static List<String> rows(Activity screen, int count) throws InterruptedException {
        Bench.waitFor(() -> rows(screen).size() >= count);
        return rows(screen);
    }

    /** Sets consecutive registers. */
    private static void regs(Bench bench, int address, int... values) {
        for (int i = 0; i < values.length; i++) {
            bench.breaker.set(address + i, values[i]);
        }
    }

    /** A record's value (one or two registers), then its time: year-2000|month, day|hour, min|s. */
    private static void record(Bench bench, int address, boolean u32, int value, int... t) {
        if (u32) {
            bench.breaker.set32(address, value);
        } else {
            bench.breaker.set(address, value);
        }
        // Each time register packs two fields, high byte first. For example, 26, 3, 14, 9, 25, 40
        // becomes 26<<8|3 = 6659, 14<<8|9 = 3593 and 25<<8|40 = 6440, which display as
        // 2026年3月14日9时25分40秒.
        regs(bench, address + (u32 ? 2 : 1), t[0] << 8 | t[1], t[2] << 8 | t[3], t[4] << 8 | t[5]);
    }

    @Test
    public void historyParametersShowWearAndOperations() throws Exception {
        Bench bench = Bench.connectAs("CW3-EP");
        // The first register shows divided by 100 (1250 → 12.5), and the second shows as the
        // operation count.
        regs(bench, 0x2000, 1250, 36);
        List<String> rows = rows(open(history(bench), 0, HistoryRecord.class), 2);
        assertEquals(List.of("触头磨损当量 12.5", "带电操作次数 36次"), rows);
    }

    @Test
    public void historyParametersShowOnCw3Enf() throws Exception {
        Bench bench = Bench.connect();
        // The model register is set before the choice because the Equipment check compares the
        // chosen model with the breaker.
        regs(bench, 0x0134, 635);  // CW3-ENF
        regs(bench, 0x2000, 1250, 36);
        bench.choose("CW3-ENF");
        List<String> rows = rows(open(history(bench), 0, HistoryRecord.class), 2);
        // The registers are the same as in the previous test, but on this model the operation
        // count shows with no unit.
        assertEquals(List.of("触头磨损当量 12.5", "带电操作次数 36"), rows);
    }

    @Test
    public void currentHistoryShowsEachExtremeWithItsTime() throws Exception {
        Bench bench = Bench.connectAs("CW3-EP");
        record(bench, 0x2010, true, 612, 26, 3, 14, 9, 25, 40);  // max Ia
        // 70000 needs the 32-bit write, since 16 bits hold at most 65535.
        record(bench, 0x201A, true, 70000, 26, 5, 2, 18, 7, 12);  // max Ic
        record(bench, 0x2041, true, 3, 25, 12, 31, 23, 59, 58);  // min ground
        // Rows come in name/time pairs, so the nth extreme fills rows 2n and 2n+1: the C-phase
        // maximum is pair 2 at rows 4–5 and the ground minimum is pair 9 at rows 18–19.
        List<String> rows = rows(open(history(bench), 1, CurrentHistory.class), 20);
        assertEquals(List.of("A相历史最大电流 612安", "2026年3月14日9时25分40秒"), rows.subList(0, 2));
        assertEquals(List.of("C相历史最大电流 70000安", "2026年5月2日18时7分12秒"), rows.subList(4, 6));
        assertEquals(List.of("接地历史最小电流 3安", "2025年12月31日23时59分58秒"), rows.subList(18, 20));
    }

    @Test
    public void demandCurrentHistoryShowsEachMaximumWithItsTime() throws Exception {
        Bench bench = Bench.connectAs("CW3-EP");
        record(bench, 0x204A, true, 540, 26, 6, 21, 14, 0, 5);  // Ia
        record(bench, 0x2059, true, 41, 26, 8, 3, 10, 30, 0);  // In
        List<String> rows = rows(open(history(bench), 2, BrauchCurHis.class), 8);
        assertEquals(List.of("A相历史最大需用电流 540安", "2026年6月21日14时0分5秒"), rows.subList(0, 2));
        assertEquals(List.of("N相历史最大需用电流 41安", "2026年8月3日10时30分0秒"), rows.subList(6, 8));
    }

    @Test
    public void voltageHistoryShowsEachExtremeWithItsTime() throws Exception {
        Bench bench = Bench.connectAs("CW3-EP");
        // Voltages are 16 bits, so the time registers start one address after the value: value at
        // 0x2062, time at 0x2063–0x2065.
        record(bench, 0x2062, false, 418, 26, 4, 9, 5, 10, 22);  // max Vab
        record(bench, 0x207E, false, 372, 26, 7, 30, 19, 2, 48);  // min Vab
        record(bench, 0x2092, false, 216, 26, 7, 30, 19, 2, 49);  // min Uc
        List<String> rows = rows(open(history(bench), 3, VoltageHis.class), 24);
        assertEquals(List.of("线电压Vab历史最大电压 418伏", "2026年4月9日5时10分22秒"), rows.subList(0, 2));
        assertEquals(List.of("线电压Vab历史最小电压 372伏", "2026年7月30日19时2分48秒"), rows.subList(12, 14));
        assertEquals(List.of("相电压Uc历史最小电压 216伏", "2026年7月30日19时2分49秒"), rows.subList(22, 24));
    }

    @Test
    public void powerHistoryShowsEachExtremeWithItsTime() throws Exception {
        Bench bench = Bench.connectAs("CW3-EP");
        record(bench, 0x209A, false, 398, 26, 7, 21, 15, 20, 0);  // max active power
        record(bench, 0x20A6, false, 980, 26, 9, 2, 11, 5, 30);  // max power factor
        record(bench, 0x20CD, false, 371, 26, 7, 21, 15, 0, 1);  // peak apparent power
        List<String> rows = rows(open(history(bench), 4, RstFreHis.class), 26);
        assertEquals(List.of("有功功率历史最大值 398千伏安", "2026年7月21日15时20分0秒"), rows.subList(0, 2));
        // A power factor register of 980 shows as 0.98, that is, divided by 1000.
        assertEquals(List.of("功率因数历史最大值 0.98", "2026年9月2日11时5分30秒"), rows.subList(6, 8));
        assertEquals(List.of("峰值需用视在功率 371千伏安", "2026年7月21日15时0分1秒"), rows.subList(24, 26));
    }

    @Test
    public void protectEventsListEachEventAndShowTheOneTapped() throws Exception {
        Bench bench = Bench.connect();
        // Register 0x0280 holds the event count and 0x0281 the selection; three list rows appear
        // for a count of 3.
        regs(bench, 0x0280, 3, 0);  // three events, none selected
        bench.choose("CW3-EP");
        ProtectEvent events = open(history(bench), 5, ProtectEvent.class);
        assertEquals(List.of("保护事件1", "保护事件2", "保护事件3"), rows(events, 3));
        // the breaker then shows the selected event in its record registers
        regs(bench, 0x0282, 1002);  // instantaneous trip
        bench.breaker.set32(0x0283, 40);
        bench.breaker.set32(0x0285, 6300);
        regs(bench, 0x028F, 2026, 11, 28, 14, 5, 42);
        ProtectEvent1 event = open(events, 2, ProtectEvent1.class);
        // Tapping row 2 must write 3, one more than the row index, to 0x0281, and the screen must
        // render code 1002 by its name.
        Bench.waitFor(() -> bench.breaker.get(0x0281) == 3 && rows(event).contains("保护事件代号 瞬时动作"));
        List<String> rows = rows(event);
        assertEquals(List.of("故障跳闸时间 40毫秒", "A相分断电流 6300安培"), rows.subList(1, 3));
        assertEquals("保护事件发生时间 2026年11月28日14时5分42秒", rows.get(6));
    }

    @Test
    public void warningsListEachWarningAndShowTheOneTapped() throws Exception {
        Bench bench = Bench.connect();
        // Starting at 0x02AA: the count is 2, the selection 0, and then the shown warning's code
        // and its six time registers.
        regs(bench, 0x02AA, 2, 0, 2, 2026, 12, 3, 8, 15, 9);  // two warnings, the last a long-delay alarm
        bench.choose("CW3-EP");
        WarnRecord warnings = open(history(bench), 6, WarnRecord.class);
        assertEquals(List.of("报警记录1", "报警记录2"), rows(warnings, 2));
        // the breaker then shows the selected warning, an overload pre-alarm, in its record registers
        regs(bench, 0x02AC, 1, 2025, 6, 30, 22, 1, 2);
        WarnRecord1 warning = open(warnings, 0, WarnRecord1.class);
        Bench.waitFor(() -> rows(warning).contains("报警代号 过载预报警"));
        assertEquals("保护事件发生时间 2025年6月30日22时1分2秒", rows(warning).get(1));
        // Tapping row 0 must write 1, the row index plus one, into the selection register.
        assertEquals(1, bench.breaker.get(0x02AB));
    }

    @Test
    public void warningsAreRefusedOnModelsWithoutThem() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(0x0134, 35);  // CW3-EA
        bench.choose("CW3-EA");
        History history = history(bench);
        tap(history, 6);
        assertEquals("该设备无此功能", Bench.lastToast());
        // A refused tile starts nothing, so there is no next started activity.
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    @Test
    public void historyResetWritesItsCommandWhenConfirmed() throws Exception {
        Bench bench = Bench.connectAs("CW3-EP");
        HisDataRes reset = open(history(bench), 7, HisDataRes.class);
        assertEquals(List.of("电流电压复位", "需用电流复位", "功率频率复位"), rows(reset));
        tap(reset, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Bench.idle();
        // Confirming the first reset row must write 1 to register 0x2002.
        Bench.waitFor(() -> bench.breaker.get(0x2002) == 1);
    }
}
