package com.calrolix.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.calrolix.app.Bench;
import com.calrolix.app.cskg.MainActivity;
import com.calrolix.app.cskg.R;
import com.calrolix.app.stubs.BreakerLink;
import com.calrolix.app.util.CenterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LinkFragmentTest {

    @Test
    public void bluetoothOffShowsTheDialogAndTheScanAsksToTurnItOn() throws Exception {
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
        assertEquals(BreakerLink.NAME + "|" + BreakerLink.ADDRESS, paired.getAdapter().getItem(0));
        assertEquals("连接成功", Bench.lastToast());
        ImageView link = MainActivity.linkImage;
        assertEquals(R.drawable.icon_link, shadowOf(link.getDrawable()).getCreatedFromResId());
        assertTrue(LinkFragment.btSocket.isConnected() && ((Thread) LinkFragment.commThread).isAlive());
        // the Equipment tab asks for the info block; the CommThread reads it from the breaker
        Bench.click(bench.main, R.id.equipment_layout);
        Bench.waitFor(() -> LinkFragment.breaker.infoData.ControlType == 135);
        assertEquals(257, LinkFragment.breaker.infoData.FacTag);
        assertEquals(24060117, LinkFragment.breaker.infoData.ProdID);
    }
}
