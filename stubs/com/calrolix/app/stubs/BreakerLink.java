package com.calrolix.app.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.util.Collections;

import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * The user's part of the link under Robolectric: Bluetooth on and the breaker stand-in paired
 * under its name, then the stand-in put on the far side of the socket that the app opens.
 */
public final class BreakerLink {

    public static final String NAME = "CW3-EP breaker";
    public static final String ADDRESS = "00:15:83:00:35:01";

    private BreakerLink() {
    }

    /** Turns Bluetooth on and bonds the stand-in, as the user does in the system settings. */
    public static BluetoothDevice pair() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    /** Serves the app's requests on the socket's far side. */
    public static void attach(BreakerStandIn standIn, BluetoothSocket socket) {
        ShadowBluetoothSocket far = shadowOf(socket);
        standIn.serve(far.getOutputStreamSink(), far.getInputStreamFeeder());
    }
}
