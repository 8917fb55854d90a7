/*
 * Checks the back-key exit dialog of the main screen. Cancelling closes the dialog and leaves the
 * activity and the breaker's bond untouched. Confirming removes the bond of every paired device
 * and calls System.exit(0). The exit is intercepted by a SecurityManager that turns it into an
 * exception, and the test digs that exception out of whatever wraps it.
 */
package com.calrolix.app.cskg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.KeyEvent;

import com.calrolix.app.Bench;
import com.calrolix.app.stubs.BreakerLink;

import java.security.Permission;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    /** Stops System.exit short of ending the test JVM. */
    static class NoExit extends SecurityManager {
        /**
         * Every other permission check is allowed, so installing this manager blocks only the
         * exit.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // The status is put in the message so the test can assert it was 0.
            throw new SecurityException("exit " + status);
        }
    }

    private static AlertDialog back(MainActivity main) {
        // Only the key-down event is sent, which is enough here to bring up the dialog.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Bench.idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void backKeyAsksAndConfirmRemovesEveryBondThenExits() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A second bonded device that is not the breaker shows that every bond is removed, not
        // just the breaker's.
        BluetoothDevice other = adapter.getRemoteDevice("00:15:83:00:35:02");
        List<BluetoothDevice> bonded = Arrays.asList(BreakerLink.pair(), other);
        for (BluetoothDevice device : bonded) {
            shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
            shadowOf(device).setCreatedBond(true);
        }
        // Set before launch so the app sees both devices as paired from the start.
        shadowOf(adapter).setBondedDevices(new HashSet<>(bonded));
        MainActivity main = Bench.launch();

        AlertDialog dialog = back(main);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Bench.idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        // Cancelling must not remove any bond; the breaker's device is checked as a sample.
        assertEquals(BluetoothDevice.BOND_BONDED, bonded.get(0).getBondState());

        dialog = back(main);
        SecurityManager previous = System.getSecurityManager();
        // Installed only around the confirming click and restored in finally, so nothing else in
        // the JVM runs with exits blocked.
        System.setSecurityManager(new NoExit());
        try {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Bench.idle();
            // fail throws an AssertionError, which is not a RuntimeException, so it passes the
            // catch below and fails the test.
            fail("no exit");
        } catch (RuntimeException e) {
            Throwable cause = e;
            // The SecurityException may arrive wrapped by the click or looper machinery, so the
            // cause chain is walked to find it.
            while (!(cause instanceof SecurityException) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertEquals("exit 0", cause.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // Unbonding happens before the exit call, so every device is already unbonded once the
        // exit has been caught.
        for (BluetoothDevice device : bonded) {
            assertEquals(BluetoothDevice.BOND_NONE, device.getBondState());
        }
    }
}
