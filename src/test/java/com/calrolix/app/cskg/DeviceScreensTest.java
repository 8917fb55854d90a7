/*
 * Drives each Equipment detail screen against a connected breaker and checks what the screen shows
 * or what it writes back. Registers are first set on the breaker's far side, and the model is
 * chosen afterwards. Screens are reached by tapping a grid tile, then a row of the menu it opens.
 * Each step uses Bench.opened, which consumes the activity its source started last. Replies arrive
 * from the communication thread in real time, so row checks poll the screen's list until the data
 * appears.
 */
package com.calrolix.app.cskg;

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
import com.calrolix.app.cskg.equipment_information.EquipmentInformation;
import com.calrolix.app.cskg.equipment_information.InternalInfo;
import com.calrolix.app.cskg.equipment_information.ProductInfo;
import com.calrolix.app.cskg.maintenance_function.MaintenanceFunction;
import com.calrolix.app.cskg.maintenance_function.MaintenanceFunction1;
import com.calrolix.app.cskg.maintenance_function.SetUP;
import com.calrolix.app.cskg.metrical_data.FundamentalData;
import com.calrolix.app.cskg.metrical_data.HarmIa;
import com.calrolix.app.cskg.metrical_data.HarmIb;
import com.calrolix.app.cskg.metrical_data.HarmIc;
import com.calrolix.app.cskg.metrical_data.HarmIn;
import com.calrolix.app.cskg.metrical_data.HarmUa;
import com.calrolix.app.cskg.metrical_data.HarmUb;
import com.calrolix.app.cskg.metrical_data.HarmUc;
import com.calrolix.app.cskg.metrical_data.HarmVab;
import com.calrolix.app.cskg.metrical_data.HarmVbc;
import com.calrolix.app.cskg.metrical_data.HarmVca;
import com.calrolix.app.cskg.metrical_data.HarmonicData;
import com.calrolix.app.cskg.metrical_data.MetricalData;
import com.calrolix.app.cskg.metrical_data.RoutineData;
import com.calrolix.app.cskg.state_data.AStatus;
import com.calrolix.app.cskg.state_data.IAState;
import com.calrolix.app.cskg.state_data.StateData;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Equipment screens that show the breaker's information, state and measurements or send its commands. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    /** Sets registers ({address, value, ...}) on the stand-in, connects, chooses the model and passes the Equipment check. */
    private static Bench connect(String model, int... registers) throws Exception {
        // Registers must be set here, after the breaker exists but before choose, because choose's
        // Equipment check reads them as they are then. Registers not set keep the values of the
        // register file the breaker was built from.
        Bench bench = Bench.connect();
        // Pairs of {address, value}. An odd-length argument list would throw
        // ArrayIndexOutOfBoundsException on the last value.
        for (int i = 0; i < registers.length; i += 2) {
            bench.breaker.set(registers[i], registers[i + 1]);
        }
        return bench.choose(model);
    }

    /** Taps an Equipment tile, then a row of the menu it opens. */
    private static <T extends Activity> T open(Bench bench, int tile, Class<? extends Activity> menu, int row, Class<T> screen) {
        ((GridView) bench.main.findViewById(R.id.gridview)).performItemClick(null, tile, tile);
        // The tile index picks the menu activity, and opened fails the test if a different class
        // was started.
        return tap(Bench.opened(bench.main, menu), R.id.current_history_list_view, row, screen);
    }

    private static <T extends Activity> T tap(Activity from, int list, int row, Class<T> screen) {
        ((ListView) from.findViewById(list)).performItemClick(null, row, row);
        // Each call consumes one started activity, so repeated taps on the same screen are matched
        // in order.
        return Bench.opened(from, screen);
    }

    /** The rows a detail screen shows, "name value" a line. */
    private static String rows(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.common_listView);
        StringBuilder out = new StringBuilder();
        // A hidden list contributes no rows, giving an empty string.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getCount(); i++) {
            // A row's texts are joined by spaces. A name view 额定电流 and a value view 630安 become
            // the line 额定电流 630安.
            out.append(Bench.texts(list.getAdapter().getView(i, null, list)).trim().replace('\n', ' ')).append('\n');
        }
        return out.toString();
    }

    /** Waits until the screen shows the first line, then checks that it shows every line. */
    private static String shows(Activity screen, String... lines) throws InterruptedException {
        try {
            // Only the first line is awaited, since the screen fills as replies arrive.
            // Bench.waitFor gives up after its 15 second limit.
            Bench.waitFor(() -> rows(screen).contains(lines[0] + "\n"));
        } catch (AssertionError e) {
            // The rethrown message carries the rows actually shown, for diagnosis.
            throw new AssertionError("no " + lines[0] + " in\n" + rows(screen));
        }
        String rows = rows(screen);
        for (String line : lines) {
            // Each line is matched with its newline. Without it, 断路器极数 3 would also match a shown
            // 断路器极数 30.
            assertTrue(line + " in\n" + rows, rows.contains(line + "\n"));
        }
        return rows;
    }

    private static void clickPositive(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dialog's click handler and any posted work run before the caller checks.
        Bench.idle();
    }

    @Test
    public void productInfoDecodesTheIdentityAndRatings() throws Exception {
        Bench bench = connect("CW3-EP", 0x0134, 136, 0x0135, 1); // CW3-EP36, ground current type
        ProductInfo info = open(bench, 0, EquipmentInformation.class, 0, ProductInfo.class);
        // Comparing the whole text also checks the order and number of rows, not only their
        // presence.
        assertEquals("生产商 示例电器集团\n产品型号 CW3\n控制器类型 CW3-EP36\n产品版本 v1.05\n制造日期 2024年06月\n"
                + "产品编号 24060117\n设备时间 2026年12月12日9时30分15秒\n额定电流 630安\n额定电压 400 伏\n"
                + "框架电流 1000 安\n断路器极数 3\n接地故障保护类型 地电流型\n", shows(info, "生产商 示例电器集团"));
    }

    @Test
    public void productInfoShowsTagsOutsideTheKnownValues() throws Exception {
        Bench bench = connect("CW3-EA", 0x0110, 258, 0x0111, 230, 0x0134, 36, 0x013F, 3);
        ProductInfo info = open(bench, 0, EquipmentInformation.class, 0, ProductInfo.class);
        // For this model the screen uses its other label set (断路器额定电流In and so on) and adds a
        // 断路器分断类型 row. Values the screen does not recognise read 未知类型.
        assertEquals("生产商 未知类型\n产品型号 未知类型\n控制器类型 CW3-EA36\n产品版本 v1.05\n制造日期 2024年06月\n"
                + "产品编号 24060117\n断路器额定电流In 630安\n断路器额定电压 400 伏\n断路器框架电流 1000 安\n断路器极数 3\n"
                + "接地故障保护类型 地电流型\n断路器分断类型 未知类型\n", shows(info, "生产商 未知类型"));
    }

    @Test
    public void internalInfoShowsTheControllerType() throws Exception {
        Bench bench = connect("CW3-EP", 0x0196, 0);
        assertEquals("支持增强型 正常型\n", shows(open(bench, 0, EquipmentInformation.class, 1, InternalInfo.class), "支持增强型 正常型"));
    }

    @Test
    public void stateScreensShowAccessoriesAndAlarms() throws Exception {
        Bench bench = connect("CW3-EP", 0x0204, 4, 0x0202, 2, 0x0203, 16);
        IAState accessories = open(bench, 2, StateData.class, 0, IAState.class);
        assertEquals("电机线圈状态 正常\n欠压线圈状态 正常\n合闸线圈状态 断线故障\n分闸线圈状态 正常\n",
                shows(accessories, "合闸线圈状态 断线故障"));
        ((GridView) bench.main.findViewById(R.id.gridview)).performItemClick(null, 2, 2);
        StateData menu = Bench.opened(bench.main, StateData.class);
        assertEquals("报警原因 长延时报警\n报警原因 低电压动作报警\n",
                shows(tap(menu, R.id.current_history_list_view, 1, AStatus.class), "报警原因 长延时报警"));
    }

    @Test
    public void maintenanceSendsFaultClearAndClearLightOnCw3x() throws Exception {
        Bench bench = connect("CW3X-EPX", 0x0111, 220, 0x0134, 1135);
        MaintenanceFunction1 screen = open(bench, 1, MaintenanceFunction.class, 0, MaintenanceFunction1.class);
        // The action rows have no value column, so each line is just the action's name.
        assertEquals("故障清除\n清灯\n", rows(screen));
        ListView actions = (ListView) screen.findViewById(R.id.common_listView);
        actions.performItemClick(null, 0, 0);
        actions.performItemClick(null, 1, 1);
        // Runs the click handlers before polling the far side.
        Bench.idle();
        // Passes only when both writes have reached the breaker's registers with the expected
        // values, whatever order they landed in.
        Bench.waitFor(() -> bench.breaker.get(0x01E2) == 366 && bench.breaker.get(0x01E5) == 367);
    }

    @Test
    public void setupShowsTheBlockAndChangesAChoiceAndANumber() throws Exception {
        Bench bench = connect("CW3-EP", 0x02F3, 0, 0x02F4, 15, 0x02F6, 1, 0x02F7, 20);
        SetUP setup = open(bench, 1, MaintenanceFunction.class, 1, SetUP.class);
        assertEquals("功率流向 从上到下\n测量类型 3相4线4CT\n需用电流计算方式 算术法\n需用电流时间窗口 固定\n需用电流选取时间 15分钟\n"
                + "需用功率计算方式 算术法\n需用功率时间窗口 滑动\n需用功率选取时间 20分钟\n", shows(setup, "功率流向 从上到下"));
        ListView list = (ListView) setup.findViewById(R.id.common_listView);

        // Row 3 is 需用电流时间窗口. Its choice list starts at 固定, and picking entry 1 then confirming
        // turns the shown value into 滑动 and writes 1 to 0x02F3, which started at 0.
        list.performItemClick(null, 3, 3);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        choice.getListView().performItemClick(null, 1, 1);
        clickPositive(choice);
        shows(setup, "需用电流时间窗口 滑动");
        assertEquals(1, bench.breaker.get(0x02F3));

        // 61 is entered first and rejected as outside 5-60. 30 is then accepted, so the screen and
        // register 0x02F4 move from 15 to 30.
        for (String typed : new String[] {"61", "30"}) {
            list.performItemClick(null, 4, 4);
            AlertDialog number = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(number).getView()).setText(typed);
            clickPositive(number);
            if (typed.equals("61")) {
                assertEquals("取值范围：5-60", Bench.lastToast());
            }
        }
        shows(setup, "需用电流选取时间 30分钟");
        assertEquals(30, bench.breaker.get(0x02F4));
    }

    @Test
    public void routineDataShowsTheScaledReadings() throws Exception {
        // The expected texts imply that raw words are scaled and signed. For example, 4995 is
        // shown as 49.95, and the word 0xFFF6 is taken as a signed 16-bit value, 65526 minus
        // 65536, which is -10.
        Bench bench = connect("CW3-EP", 0x0205, 312, 0x0213, 5, 0x0217, 0xFFF6, 0x0224, 950, 0x0221, 500,
                0x022A, 0, 0x022B, 1234, 0x0258, 4000, 0x025A, 4995, 0x025C, 125);
        shows(open(bench, 3, MetricalData.class, 0, RoutineData.class), "A相电流Ia 312安", "电压不平衡度 0.5%",
                "总有功功率 -10千伏安", "总功率因数 0.95", "频率 50.0赫兹", "总有功电量 1234千伏安时", "系统侧电压Us 400.0伏",
                "系统侧频率fs 49.95赫兹", "相角差φ 12.5度");
    }

    @Test
    public void fundamentalDataShowsTheFundamentals() throws Exception {
        // These fundamentals appear as the raw register values with units appended.
        Bench bench = connect("CW3-EP", 0x0400, 310, 0x0409, 229, 0x040D, 205, 0x0415, 214);
        shows(open(bench, 3, MetricalData.class, 1, FundamentalData.class), "A相电流基波 310安", "相电压Uc基波 229伏",
                "总有功功率基波 205千瓦", "总视在功率基波 214千伏安");
    }

    @Test
    public void harmonicDataShowsEachChannelsSummary() throws Exception {
        Bench bench = connect("CW3-EP", 0x0400, 310, 0x0458, 105, 0x04DC, 138, 0x04DD, 250,
                0x0564, 150, 0x0565, 12, 0x0586, 141, 0x0587, 8);
        shows(open(bench, 3, MetricalData.class, 2, HarmonicData.class), "Ia总谐波畸变率THD_Ia 3.1%", "Ia K系数 1.05",
                "Vab波形系数 1.38", "Vab电话谐波波形因数 2.5", "Ub波形系数 1.5", "Ub电话谐波波形因数 0.12",
                "Uc波形系数 1.41", "Uc电话谐波波形因数 0.08");
    }

    @Test
    public void harmonicChannelScreensShowTheirOwnBlocks() throws Exception {
        // First register of each channel's block, in the same order as screens and names below.
        // Each start gets 110 + 10 times its index.
        int[] starts = {0x0438, 0x0459, 0x047A, 0x049B, 0x04BC, 0x04DE, 0x0500, 0x0522, 0x0544, 0x0566};
        int[] registers = new int[20];
        for (int i = 0; i < 10; i++) {
            registers[2 * i] = starts[i];
            registers[2 * i + 1] = 110 + 10 * i;
        }
        Bench bench = connect("CW3-EP", registers);
        HarmonicData harmonics = open(bench, 3, MetricalData.class, 2, HarmonicData.class);
        // List positions of each channel's entry on the HarmonicData screen.
        int[] rows = {26, 30, 34, 38, 42, 47, 52, 57, 62, 67};
        Class<?>[] screens = {HarmIa.class, HarmIb.class, HarmIc.class, HarmIn.class, HarmVab.class, HarmVbc.class,
                HarmVca.class, HarmUa.class, HarmUb.class, HarmUc.class};
        String[] names = {"Ia", "Ib", "Ic", "In", "Vab", "Vbc", "Vca", "Ua", "Ub", "Uc"};
        for (int i = 0; i < 10; i++) {
            Activity channel = tap(harmonics, R.id.common_listView, rows[i], screens[i].asSubclass(Activity.class));
            // The raw value divided by 100 equals (11 + i) / 10. For i = 0, register 110 shows as
            // 1.1 %, and for i = 9, 200 shows as 2.0 %.
            shows(channel, "2次" + names[i] + "谐波含有率 " + (11 + i) / 10f + " %");
        }
    }
}
