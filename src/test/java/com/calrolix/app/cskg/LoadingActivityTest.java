/*
 * Checks the gate that the Equipment and Test tabs pass through: a tap opens a LoadingActivity,
 * which finishes after two seconds and leaves a toast or none. check drives one tab through that
 * path and returns the last toast. The assertions cover four cases in turn: no device connected,
 * no model chosen, a model that does not match the breaker, and a matching model, which leaves no
 * toast. The second test taps each Equipment grid tile in order and checks which screen it starts.
 */
package com.calrolix.app.cskg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.calrolix.app.Bench;
import com.calrolix.app.cskg.equipment_information.EquipmentInformation;
import com.calrolix.app.fragment.LinkFragment;
import com.calrolix.app.cskg.history.History;
import com.calrolix.app.cskg.maintenance_function.MaintenanceFunction;
import com.calrolix.app.cskg.metrical_data.MetricalData;
import com.calrolix.app.cskg.proData.ProData;
import com.calrolix.app.cskg.proparameter.ProParameter;
import com.calrolix.app.cskg.state_data.AStatus;
import com.calrolix.app.cskg.state_data.IAState;
import com.calrolix.app.cskg.state_data.StateData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /** Runs the check that the tab's LoadingActivity makes 2 s after it opens. */
    private static String check(MainActivity main, int tab) {
        Bench.click(main, tab);
        LoadingActivity loading = Bench.opened(main, LoadingActivity.class);
        // Clearing toasts here means a null result proves this loading screen showed none,
        // whatever earlier screens showed.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(true, loading.isFinishing());
        return Bench.lastToast();
    }

    @Test
    public void equipmentAndTestTabsCheckConnectionAndModel() throws Exception {
        assertEquals("请连接设备", check(Bench.launch(), R.id.equipment_layout));
        Bench bench = Bench.connect();
        assertEquals("请选择设备型号", check(bench.main, R.id.test_layout));
        // The model check compares the choice with the breaker's reported controller type, so the
        // test waits until the link holds that value before it picks a model.
        Bench.waitFor(() -> LinkFragment.breaker.infoData.ControlType == 135);
        Bench.click(bench.main, R.id.set_layout);
        Bench.click(bench.main, R.id.set_spinner_btn);
        Bench.pick(Bench.popupList(), "CW3-EQ");
        assertEquals("设备型号不匹配，请重新选择", check(bench.main, R.id.equipment_layout));
        Bench.click(bench.main, R.id.set_spinner_btn);
        Bench.pick(Bench.popupList(), "CW3-EP");
        assertNull(check(bench.main, R.id.test_layout));
    }

    @Test
    public void equipmentTilesOpenTheirScreens() throws Exception {
        Bench bench = Bench.connectAs("CW3-EP");
        GridView tiles = (GridView) bench.main.findViewById(R.id.gridview);
        Class<?>[] screens = {EquipmentInformation.class, MaintenanceFunction.class, StateData.class,
                MetricalData.class, ProParameter.class, History.class, ProData.class};
        // Without this pop, each tile index would be compared with the activity started one tap
        // earlier.
        shadowOf(bench.main).getNextStartedActivity(); // the tab's LoadingActivity
        for (int i = 0; i < screens.length; i++) {
            tiles.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), shadowOf(bench.main).getNextStartedActivity().getComponent().getClassName());
        }
        // The loop above only read start intents; this tap opens StateData itself so that its rows
        // can be tapped through.
        tiles.performItemClick(null, 2, 2);
        StateData state = Bench.opened(bench.main, StateData.class);
        ListView rows = (ListView) state.findViewById(R.id.current_history_list_view);
        rows.performItemClick(null, 0, 0);
        Bench.opened(state, IAState.class);
        rows.performItemClick(null, 1, 1);
        Bench.opened(state, AStatus.class);
    }
}
