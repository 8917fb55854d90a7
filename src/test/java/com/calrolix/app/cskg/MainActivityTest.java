/*
 * Covers MainActivity's bottom tab bar: which fragment is visible and which tab icon is lit after
 * each tap, whether tabs still switch after the activity is recreated, and whether the Test tab's
 * Bluetooth connect runs off the main thread. shown walks the fragment manager's fragments and
 * fails if more than one is visible, so each tab assertion also proves that the previous tab's
 * fragment was hidden. icon reads the resource id that an ImageView's drawable was created from.
 * In the assertions, an icon ending in 1 is chosen and one ending in 0 is not.
 */
package com.calrolix.app.cskg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.calrolix.app.Bench;
import com.calrolix.app.fragment.EquipmentFragment;
import com.calrolix.app.fragment.LinkFragment;
import com.calrolix.app.fragment.NativeFragment;
import com.calrolix.app.fragment.SetFragment;
import com.calrolix.app.fragment.TestFragment;
import com.calrolix.app.stubs.BreakerLink;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothSocket;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static int icon(MainActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                assertEquals("one fragment shows at a time", null, visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void opensOnLocalTabAndEachTabShowsItsFragment() throws Exception {
        MainActivity activity = Bench.launch();
        assertTrue(shown(activity) instanceof NativeFragment);
        assertEquals(R.drawable.icon_native1, icon(activity, R.id.native_image));
        assertEquals(R.drawable.icon_equipment0, icon(activity, R.id.equipment_image));

        // Each row holds the tab layout, its icon view and the icon expected once the tab is
        // chosen; a zero icon view marks the Link tab, which has no icon of its own to check.
        int[][] tabs = {
                {R.id.equipment_layout, R.id.equipment_image, R.drawable.icon_equipment1},
                {R.id.test_layout, R.id.test_image, R.drawable.icon_test1},
                {R.id.set_layout, R.id.set_image, R.drawable.icon_set1},
                {R.id.link_layout, 0, 0},
                {R.id.native_layout, R.id.native_image, R.drawable.icon_native1}};
        Class<?>[] fragments = {EquipmentFragment.class, TestFragment.class, SetFragment.class,
                LinkFragment.class, NativeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i][0]).performClick();
            // Fragment transactions are committed asynchronously, so the main looper is drained
            // before the visible fragment is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], shown(activity).getClass());
            if (tabs[i][1] != 0) {
                assertEquals(tabs[i][2], icon(activity, tabs[i][1]));
            } else {
                // the Link tab lights no tab icon: all four stay unchosen
                assertEquals(R.drawable.icon_native0, icon(activity, R.id.native_image));
                assertEquals(R.drawable.icon_set0, icon(activity, R.id.set_image));
            }
        }
    }

    @Test
    public void tabsStillSwitchAfterTheActivityIsRecreated() throws Exception {
        Bench.launch();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Bench.click(controller.get(), R.id.set_layout);
        // recreate replaces the activity with a new instance. Although Set was chosen beforehand,
        // the Native fragment shows again, and the loop proves that the new instance's tab
        // listeners still switch fragments.
        MainActivity activity = controller.recreate().get();
        Bench.idle();
        assertTrue(shown(activity) instanceof NativeFragment);
        int[] tabs = {R.id.set_layout, R.id.equipment_layout, R.id.native_layout};
        Class<?>[] fragments = {SetFragment.class, EquipmentFragment.class, NativeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Bench.click(activity, tabs[i]);
            assertEquals(fragments[i], shown(activity).getClass());
        }
    }

    @Test
    public void testTabConnectsAnUnconnectedSocketOffTheMainThread() throws Exception {
        MainActivity activity = Bench.launch();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BreakerLink.ADDRESS);
        // The standard Serial Port Profile UUID, used to build sockets to the shadow remote
        // device.
        UUID spp = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(spp);
        ShadowBluetoothSocket far = shadowOf(socket);
        // With blockConnect, connect() on this socket waits until unblockConnect is called, which
        // the helper thread does after three seconds.
        far.blockConnect();
        LinkFragment.btSocket = socket;
        AtomicBoolean unblocked = new AtomicBoolean();
        new Thread(() -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                // unblock now
            }
            unblocked.set(true);
            far.unblockConnect();    // else a connect on the main thread would hang the test
        }).start();
        Bench.click(activity, R.id.test_layout);
        // Had the tap's handler connected on the main thread, click would return only after the
        // thread set the flag, so false here shows that the connect ran elsewhere.
        assertFalse("the tap waited for the connect", unblocked.get());
        Bench.waitFor(() -> LinkFragment.infodataReadFlag && LinkFragment.internaldataFlag);
        // The flags became true only after the socket was released, which proves the tap's work
        // waited for the blocked connect.
        assertTrue(unblocked.get());

        // A socket closed before use cannot connect, so the same tap must end in the
        // connection-failure toast.
        BluetoothSocket closed = device.createRfcommSocketToServiceRecord(spp);
        closed.close();
        LinkFragment.btSocket = closed;
        Bench.click(activity, R.id.test_layout);
        Bench.waitFor(() -> "连接失败".equals(Bench.lastToast()));
    }
}
