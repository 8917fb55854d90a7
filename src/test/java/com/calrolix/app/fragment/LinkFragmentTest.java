/*
 * Exercises the link screen and its CommThread: Bluetooth off, listing found and paired breakers,
 * connecting from a tap off the main thread, moving to a new socket, and writes whose replies are
 * decoded back into fields. Writes are sent the way group screens send them, by broadcasting a set
 * action with pos and setdata extras, and the Equipment tab triggers the info read. LinkFragment's
 * static btSocket, commThread and breaker are inspected directly, through Bench.waitFor, since
 * replies come from the CommThread.
 */
package com.calrolix.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.calrolix.app.Bench;
import com.calrolix.app.cskg.MainActivity;
import com.calrolix.app.cskg.R;
import com.calrolix.app.stubs.BreakerLink;
import com.calrolix.app.stubs.BreakerStandIn;
import com.calrolix.app.util.CenterDialog;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LinkFragmentTest {

    @Test
    public void bluetoothOffShowsTheDialogAndTheScanAsksToTurnItOn() throws Exception {
        // With the adapter off before launch, the link tab shows a CenterDialog; after it is
        // dismissed, scanning only toasts.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        MainActivity main = Bench.launch();
        Bench.click(main, R.id.link_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CenterDialog && dialog.isShowing());
        dialog.findViewById(R.id.dialog_sure).performClick();
        assertTrue(!dialog.isShowing());
        Bench.click(main, R.id.button_scan);
        assertEquals("请打开蓝牙", Bench.lastToast());
    }

    @Test
    public void scanListsThePairedBreakerAndATapConnects() throws Exception {
        Bench bench = Bench.connect();
        ListView paired = (ListView) bench.main.findViewById(R.id.listview_blurtooth_agobluetooth);
        // A list item is the name and address joined with "|".
        assertEquals(BreakerLink.NAME + "|" + BreakerLink.ADDRESS, paired.getAdapter().getItem(0));
        assertEquals("连接成功", Bench.lastToast());
        ImageView link = MainActivity.linkImage;
        assertEquals(R.drawable.icon_link, shadowOf(link.getDrawable()).getCreatedFromResId());
        assertTrue(LinkFragment.btSocket.isConnected() && ((Thread) LinkFragment.commThread).isAlive());
        // the Equipment tab asks for the info block; the CommThread reads it from the breaker
        Bench.click(bench.main, R.id.equipment_layout);
        // Only ControlType is awaited; FacTag and ProdID are checked right after, as decoded from
        // the same info block.
        Bench.waitFor(() -> LinkFragment.breaker.infoData.ControlType == 135);
        assertEquals(257, LinkFragment.breaker.infoData.FacTag);
        assertEquals(24060117, LinkFragment.breaker.infoData.ProdID);
    }

    @Test
    public void aFoundBreakerWithoutANameIsListedAndMovesToThePairedListOnceBonded() throws Exception {
        BreakerLink.pair();
        MainActivity main = Bench.launch();
        Bench.click(main, R.id.link_layout);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:15:83:00:35:02");
        main.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        Bench.idle();
        ListView found = (ListView) main.findViewById(R.id.listview_blurtooth_kepeidui);
        // The device has no name, so the null name is joined into the text as "null".
        assertEquals("null|00:15:83:00:35:02", found.getAdapter().getItem(0));
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        main.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        Bench.idle();
        ListView paired = (ListView) main.findViewById(R.id.listview_blurtooth_agobluetooth);
        assertEquals("null|00:15:83:00:35:02", paired.getAdapter().getItem(0));
        assertEquals(0, found.getAdapter().getCount());
    }

    @Test
    public void aTapConnectsOffTheMainThread() throws Exception {
        BreakerLink.pair();
        MainActivity main = Bench.launch();
        Bench.click(main, R.id.link_layout);
        Bench.click(main, R.id.button_scan);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BreakerLink.ADDRESS);
        ShadowBluetoothSocket socket = shadowOf(device.createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))); // the one the tap gets
        // connect() blocks until unblockConnect; the helper sets answered before it unblocks, so
        // if the tap connected on the main thread, performItemClick would return after answered
        // became true and the assertFalse would fail.
        socket.blockConnect(); // the breaker takes its time to answer
        AtomicBoolean answered = new AtomicBoolean();
        new Thread(() -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                // answer now
            }
            answered.set(true);
            socket.unblockConnect();
        }).start();
        ((ListView) main.findViewById(R.id.listview_blurtooth_agobluetooth)).performItemClick(null, 0, 0);
        assertFalse("the tap waited for the connect", answered.get());
        Bench.waitFor(() -> LinkFragment.commThread != null);
    }

    @Test
    public void aSecondConnectIsServedOnTheNewLink() throws Exception {
        Bench bench = Bench.connect();
        BreakerStandIn again = new BreakerStandIn(BreakerStandIn.REGISTERS_FILE);
        again.set(0x0113, 2512); // ProdDate
        ShadowBluetoothDevice.reset(); // the next connect gets a socket of its own, as on a device
        Object first = LinkFragment.commThread;
        ((ListView) bench.main.findViewById(R.id.listview_blurtooth_agobluetooth)).performItemClick(null, 0, 0);
        // The tap creates the new socket, so the second register set can only be attached once the
        // click has run; the wait on commThread proves that a new thread took over.
        BreakerLink.attach(again, LinkFragment.btSocket);
        Bench.waitFor(() -> LinkFragment.commThread != first);
        Bench.click(bench.main, R.id.equipment_layout);
        // Only the second register set holds ProdDate 2512, so reading it proves the info came
        // over the new link.
        Bench.waitFor(() -> LinkFragment.breaker.infoData.ProdDate == 2512);
    }

    @Test
    public void aWriteWhoseReplyComesInPiecesLeavesTheLinkWorking() throws Exception {
        Bench bench = Bench.connect(true).choose("CW3-EP");
        Bench.click(bench.main, R.id.test_layout);
        Bench.click(bench.main, R.id.experiment_end); // writes 0x01E5
        // The write must land as 367 first; the info read after it must still bring back the new
        // ProdDate, so the link went on working after the split reply.
        Bench.waitFor(() -> bench.breaker.get(0x01E5) == 367);
        bench.breaker.set(0x0113, 2512);
        Bench.click(bench.main, R.id.equipment_layout); // reads the info block
        Bench.waitFor(() -> LinkFragment.breaker.infoData.ProdDate == 2512);
    }

    /** Sends a setting as the group's screen does, once the earlier one is written. */
    private static void set(Bench bench, String action, int pos, String value) {
        bench.main.sendBroadcast(new Intent(action).putExtra("pos", pos).putExtra("setdata", value));
        Bench.idle();
    }

    @Test
    public void aWrittenSettingIsReadBackIntoItsOwnField() throws Exception {
        Bench bench = Bench.connectAs("CW3-EP");
        set(bench, "cskg.broadcast.set_setup_action", 0, "1"); // 功率流向, 0x02F0
        Bench.waitFor(() -> LinkFragment.breaker.setData.PFlow == 1);
        set(bench, "cskg.broadcast.set_otherprotective_action", 1, "80"); // Uy, 0x038B
        // Uy is written as 80 and decoded in hundredths, so PsvUy must equal 80 × 0.01f, the same
        // float expression.
        Bench.waitFor(() -> LinkFragment.breaker.setData.PsvUy == 80 * 0.01f);
        // The nearby directional fields must still match their registers, so the read-back filled
        // only its own field.
        assertEquals(bench.breaker.get(0x0384), LinkFragment.breaker.setData.DpSel); // directional settings
        assertEquals(bench.breaker.get(0x0385), LinkFragment.breaker.setData.DpPosT);
    }

    @Test
    public void cw3xSettingsGoOutAsSingleRegisterWrites() throws Exception {
        Bench bench = Bench.connect();
        bench.breaker.set(0x0111, 220); // ProdTag: CW3X
        bench.breaker.set(0x0134, 1135);
        bench.choose("CW3X-EPX");
        set(bench, "cskg.broadcast.set_rp_action", 1, "200");
        Bench.waitFor(() -> bench.breaker.get(0x0368) == 200);
        set(bench, "cskg.broadcast.set_cp_action", 4, "0");
        Bench.waitFor(() -> bench.breaker.get(0x0308) == 0);
        // Each frame holds function 06, then the register, then the value: 0368 with 00c8 = 200,
        // and 0308 with 0000 = 0.
        assertTrue(bench.sent("0006036800c8") && bench.sent("000603080000"));
    }
}
