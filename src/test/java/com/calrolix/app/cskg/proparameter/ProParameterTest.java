/*
 * Drives each protection group's screen from the main grid tile through its number or choice
 * dialog, and checks the round trip against bench.breaker's registers: a value set in a register
 * must show up formatted in its row, and a confirmed entry must land in the register, scaled back
 * to raw units, then show again. Each helper calls Bench.idle after a click so the UI has settled.
 * waitFor polls because replies come from the CommThread. Refused entries are checked through the
 * range toast and the lack of any set broadcast.
 */
package com.calrolix.app.cskg.proparameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.calrolix.app.Bench;
import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Information;

import java.util.function.LongSupplier;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Equipment ▸ 保护参数: each group's screen reads the stand-in's settings and writes a changed row back. */
@RunWith(RobolectricTestRunner.class)
public class ProParameterTest {

    /**
     * Register that selects the model; tests write it before choosing a model so that the menu and
     * rows match.
     */
    private static final int CONTROL_TYPE = 0x0134;

    /** Taps the 保护参数 tile; returns its menu. */
    private static ProParameter menu(Bench bench) {
        ((GridView) bench.main.findViewById(R.id.gridview)).performItemClick(null, 4, 4);
        return Bench.opened(bench.main, ProParameter.class);
    }

    /**
     * A menu row starts its group's screen, or toasts when the group is gated off; idle lets that
     * run before the caller looks.
     */
    private static void tap(ProParameter menu, int row) {
        ((ListView) menu.findViewById(R.id.current_history_list_view)).performItemClick(null, row, row);
        Bench.idle();
    }

    /** Opens the group's screen through the menu; returns its list of rows. */
    private static ListView open(Bench bench, int row, Class<? extends Activity> screen) {
        ProParameter menu = menu(bench);
        tap(menu, row);
        // The screen is taken from the menu that started it, so each call opens a fresh menu;
        // tests call open() again on one bench to walk several groups.
        return (ListView) Bench.opened(menu, screen).findViewById(R.id.common_listView);
    }

    /**
     * Idling after the click lets the new dialog be shown before it is looked up; otherwise an
     * earlier dialog, or null, could come back.
     */
    private static AlertDialog dialog(ListView rows, int row) {
        rows.performItemClick(null, row, row);
        Bench.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types a value into the row's number dialog and confirms. */
    private static void enter(ListView rows, int row, String value) {
        AlertDialog dialog = dialog(rows, row);
        ((EditText) shadowOf(dialog).getView()).setText(value);
        // The text is set before the positive button is pressed, since confirming is what checks
        // the entry and sends it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Bench.idle();
    }

    /** Picks an item of the row's choice dialog and confirms. */
    private static void pick(ListView rows, int row, int item) {
        AlertDialog dialog = dialog(rows, row);
        // The item is clicked before confirming so that it is the selection; its index is the
        // value written, e.g. item 2 writes 2.
        dialog.getListView().performItemClick(null, item, item);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Bench.idle();
    }

    /** Types each entry into the row's number dialog; each is refused with the row's range. */
    private static void refuses(ListView rows, int row, String range, String... entries) {
        for (String entry : entries) {
            // Clearing toasts first means lastToast belongs to this entry; otherwise the previous
            // entry's toast would pass even if this one were accepted.
            ShadowToast.reset();
            enter(rows, row, entry);
            // The entry is the failure message, so a failing run names the input that got through.
            assertEquals(entry, range, Bench.lastToast());
        }
    }

    private static String row(ListView rows, int i) {
        return ((Information) rows.getAdapter().getItem(i)).getValue();
    }

    /** Waits for the CommThread's reply, then checks it. */
    private static <T> void waitFor(T expected, Supplier<T> actual) throws InterruptedException {
        // A 15 s deadline; each pass sleeps 50 ms and idles so a reply the CommThread posted gets
        // applied, e.g. a reply after 200 ms ends the loop on about the fourth pass.
        long end = System.currentTimeMillis() + 15000;
        while (!expected.equals(actual.get()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            Bench.idle();
        }
        // Checked again after the loop so that a timeout fails and shows both values.
        assertEquals(expected, actual.get());
    }

    private static void shows(ListView rows, int i, String text) throws InterruptedException {
        waitFor(text, () -> row(rows, i));
    }

    /**
     * The register value is boxed to Long, as is expected, so get and get32 results compare by
     * value.
     */
    private static void holds(long expected, LongSupplier register) throws InterruptedException {
        waitFor(expected, register::getAsLong);
    }

    /**
     * 0x0315 is 32-bit, so it is set with set32 and read with get32; 0x0317 is entered raw and
     * shown in thousandths, so 200 shows as 0.2 and entering 500 writes 500 and shows 0.5.
     */
    @Test
    public void conventionalProtectionWritesEarthLeakageSettingAndDelay() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(CONTROL_TYPE, 137); // CW3-EP with earth leakage: rows 11 and 12 are IΔn and Δt
        bench.breaker.set(0x0301, 90);
        bench.breaker.set(0x0314, 1);
        bench.breaker.set32(0x0315, 300);
        bench.breaker.set(0x0317, 200);
        ListView rows = open(bench.choose("CW3-EP"), 0, ConventionalProtective.class);
        shows(rows, 0, "90%");
        shows(rows, 11, "300毫安");
        shows(rows, 12, "0.2秒");
        enter(rows, 11, "500");
        holds(500, () -> bench.breaker.get32(0x0315));
        shows(rows, 11, "500毫安");
        enter(rows, 12, "500");
        holds(500, () -> bench.breaker.get(0x0317));
        shows(rows, 12, "0.5秒");
        // Neither write may touch 0x0314, which was set before opening.
        assertEquals(1, bench.breaker.get(0x0314));
    }

    /**
     * Unscaled: 500 shows as 500 with its unit, and 600 entered writes 600.
     */
    @Test
    public void currentUnloadingWritesActionValue() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(0x031B, 500);
        ListView rows = open(bench.choose("CW3-EP"), 1, CurrentDP.class);
        shows(rows, 1, "500安");
        enter(rows, 1, "600");
        holds(600, () -> bench.breaker.get(0x031B));
        shows(rows, 1, "600安");
    }

    @Test
    public void currentImbalanceWritesActionValue() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(0x0329, 10);
        ListView rows = open(bench.choose("CW3-EP"), 2, CurrentIP.class);
        shows(rows, 1, "10 %");
        enter(rows, 1, "20");
        holds(20, () -> bench.breaker.get(0x0329));
        shows(rows, 1, "20 %");
        // Twenty digits can't be parsed as a whole number and get the same range toast as a value
        // out of range.
        refuses(rows, 1, "取值范围：2-50", "99999999999999999999"); // its reply action is Phase's too: not opened with it
    }

    /**
     * Seconds in the row, tenths in the register: 10 shows as 1.0, and 1.5 entered writes 1.5 × 10
     * = 15.
     */
    @Test
    public void phaseLossWritesActionTimeInTenths() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(0x0331, 10);
        ListView rows = open(bench.choose("CW3-EP"), 3, Phase.class);
        shows(rows, 2, "1.0秒");
        enter(rows, 2, "1.5");
        holds(15, () -> bench.breaker.get(0x0331));
        shows(rows, 2, "1.5秒");
    }

    /**
     * Register 1 shows one label; picking item 2 writes 2, and the row switches to the label for
     * 2.
     */
    @Test
    public void demandCurrentWritesPhaseASelection() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(0x0336, 1);
        ListView rows = open(bench.choose("CW3-EP"), 4, CurrentProtection.class);
        shows(rows, 0, "报警");
        pick(rows, 0, 2);
        holds(2, () -> bench.breaker.get(0x0336));
        shows(rows, 0, "跳闸");
    }

    @Test
    public void underVoltageWritesActionTimeInTenths() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(0x0354, 30);
        ListView rows = open(bench.choose("CW3-EP"), 5, UVP.class);
        shows(rows, 2, "3.0秒");
        enter(rows, 2, "3.5");
        holds(35, () -> bench.breaker.get(0x0354));
        shows(rows, 2, "3.5秒");
    }

    @Test
    public void overVoltageWritesActionValue() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(0x035A, 440);
        ListView rows = open(bench.choose("CW3-EP"), 6, OVP.class);
        shows(rows, 1, "440伏");
        enter(rows, 1, "460");
        holds(460, () -> bench.breaker.get(0x035A));
        shows(rows, 1, "460伏");
    }

    @Test
    public void voltageImbalanceWritesReturnTime() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(0x0364, 60);
        ListView rows = open(bench.choose("CW3-EP"), 7, VoltageIP.class);
        shows(rows, 4, "60秒");
        enter(rows, 4, "120");
        holds(120, () -> bench.breaker.get(0x0364));
        shows(rows, 4, "120秒");
    }

    @Test
    public void reversePowerWritesActionValue() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(0x019A, 1); // PnS
        bench.breaker.set(0x0368, 100);
        ListView rows = open(bench.choose("CW3-EP"), 8, RP.class);
        shows(rows, 1, "100千瓦");
        enter(rows, 1, "200");
        holds(200, () -> bench.breaker.get(0x0368));
        shows(rows, 1, "200千瓦");
    }

    /**
     * Hundredths: 5100 shows as 51.0, and 50.5 entered writes 50.5 × 100 = 5050.
     */
    @Test
    public void overFrequencyWritesReturnValueInHundredths() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(0x019C, 1); // HighF
        bench.breaker.set(0x0371, 5100);
        ListView rows = open(bench.choose("CW3-EP"), 9, OF.class);
        shows(rows, 3, "51.0赫兹");
        enter(rows, 3, "50.5");
        holds(5050, () -> bench.breaker.get(0x0371));
        shows(rows, 3, "50.5赫兹");
    }

    @Test
    public void underFrequencyWritesActionTimeInTenths() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(0x019B, 1); // LowFS
        bench.breaker.set(0x0377, 20);
        ListView rows = open(bench.choose("CW3-EP"), 10, UF.class);
        shows(rows, 2, "2.0秒");
        enter(rows, 2, "1.5");
        holds(15, () -> bench.breaker.get(0x0377));
        shows(rows, 2, "1.5秒");
    }

    /**
     * Register 0 shows the order 1、2、3; picking item 1 writes 1, which then shows as 1、3、2.
     */
    @Test
    public void phaseSequenceWritesSequence() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(0x037D, 0);
        ListView rows = open(bench.choose("CW3-EP"), 11, PhaseOP.class);
        shows(rows, 1, "1、2、3");
        pick(rows, 1, 1);
        holds(1, () -> bench.breaker.get(0x037D));
        shows(rows, 1, "1、3、2");
    }

    /**
     * A 32-bit register, unscaled: 2000 entered writes 2000.
     */
    @Test
    public void directionalWritesSetting() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(0x0197, 1); // IntS
        bench.breaker.set32(0x0382, 1000);
        ListView rows = open(bench.choose("CW3-EP"), 12, DirectionalP.class);
        shows(rows, 0, "1000安");
        enter(rows, 0, "2000");
        holds(2000, () -> bench.breaker.get32(0x0382));
        shows(rows, 0, "2000安");
    }

    /**
     * Hundredths of Un: 100 shows as 1.0Un, and 0.8 entered writes 0.8 × 100 = 80.
     */
    @Test
    public void synchronisedClosingWritesLiveVoltageSetting() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(CONTROL_TYPE, 535); // CW3-ER
        bench.breaker.set(0x038B, 100);
        ListView rows = open(bench.choose("CW3-ER"), 13, OtherProtective.class);
        shows(rows, 1, "1.0Un");
        enter(rows, 1, "0.8");
        holds(80, () -> bench.breaker.get(0x038B));
        shows(rows, 1, "0.8Un");
    }

    /**
     * Read only: with 0x0399 at 1, row 0 names the B set.
     */
    @Test
    public void dualSettingsShowsTheActiveSet() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(CONTROL_TYPE, 535); // CW3-ER
        bench.breaker.set(0x0399, 1);
        ListView rows = open(bench.choose("CW3-ER"), 14, Shuangchong.class);
        shows(rows, 0, "B设置");
    }

    /**
     * The next started intent is peeked before and after the tap; assertSame proves that the tap
     * started no screen and only toasted.
     */
    @Test
    public void groupWhoseFeatureTagIsOffIsRefused() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(0x0136, 0); // ILoadTag
        ProParameter menu = menu(bench.choose("CW3-EP"));
        Intent before = shadowOf(menu).peekNextStartedActivity();
        tap(menu, 1);
        assertEquals("该设备无此功能", Bench.lastToast());
        assertSame(before, shadowOf(menu).peekNextStartedActivity());
    }

    /**
     * Model 537 plus the four feature registers opens every group; ".", ".5" (no whole-number
     * part) and a 20-digit entry must each get the row's range toast.
     */
    @Test
    public void entryWithNoWholeNumberOrTooManyDigitsIsRefusedAsOutOfRange() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(CONTROL_TYPE, 537); // CW3-ER with earth leakage: every group and row opens
        for (int tag : new int[] {0x0197, 0x019A, 0x019B, 0x019C}) {
            bench.breaker.set(tag, 1); // IntS, PnS, LowFS, HighF
        }
        bench.choose("CW3-ER");
        String tooLong = "99999999999999999999";
        ListView rows = open(bench, 0, ConventionalProtective.class);
        refuses(rows, 0, "取值范围：75-105", tooLong);
        // These three conventional rows share the range 0-120000.
        for (int row : new int[] {2, 6, 11}) {
            refuses(rows, row, "取值范围：0-120000", tooLong);
        }
        refuses(open(bench, 1, CurrentDP.class), 1, "取值范围：0-65535", tooLong);
        rows = open(bench, 3, Phase.class);
        refuses(rows, 1, "取值范围：90-99", ".", ".5", tooLong);
        refuses(rows, 2, "取值范围：0.1-3.0", ".");
        refuses(open(bench, 4, CurrentProtection.class), 1, "取值范围：0-65535", tooLong);
        rows = open(bench, 5, UVP.class);
        refuses(rows, 1, "取值范围：50-690", ".", ".5", tooLong);
        refuses(rows, 2, "取值范围：0.2-30.0", ".");
        rows = open(bench, 6, OVP.class);
        refuses(rows, 1, "取值范围：200-1000", ".", ".5", tooLong);
        refuses(rows, 2, "取值范围：0.2-5.0", ".");
        refuses(open(bench, 7, VoltageIP.class), 1, "取值范围：2-50", tooLong);
        rows = open(bench, 8, RP.class);
        refuses(rows, 1, "取值范围：20-500", ".", ".5", tooLong);
        refuses(rows, 2, "取值范围：0.2-20.0", ".");
        refuses(open(bench, 9, OF.class), 1, "取值范围：50.0-65.0", ".");
        refuses(open(bench, 10, UF.class), 1, "取值范围：50.0-65.0", ".");
        refuses(open(bench, 12, DirectionalP.class), 0, "取值范围：0-120000", tooLong);
        refuses(open(bench, 13, OtherProtective.class), 1, "取值范围：0.50-1.10", ".");
        // Screens request a write with a broadcast whose action contains .set_; no refused entry
        // may have sent one.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertFalse(sent.getAction(), sent.getAction().contains(".set_"));
        }
    }

    @Test
    public void valueOutOfRangeIsRefusedAndNotWritten() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(0x019B, 1); // LowFS
        bench.breaker.set(0x0377, 20);
        ListView rows = open(bench.choose("CW3-EP"), 10, UF.class);
        shows(rows, 2, "2.0秒");
        enter(rows, 2, "6");
        assertEquals("取值范围：0.2-5.0", Bench.lastToast());
        // A write that never happens can't be polled for, so a fixed wait comes first; then the
        // register must still hold 20 and the row show 2.0.
        Thread.sleep(1000); // two passes of the CommThread
        Bench.idle();
        assertEquals(20, bench.breaker.get(0x0377));
        assertEquals("2.0秒", row(rows, 2));
    }
}
