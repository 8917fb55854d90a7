package com.calrolix.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.app.cskg.LoadingActivity;
import com.calrolix.app.cskg.MainActivity;
import com.calrolix.app.cskg.R;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.fragment.LinkFragment;
import com.calrolix.app.stubs.BreakerLink;
import com.calrolix.app.stubs.BreakerStandIn;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowToast;

/** Test helper: drives the app as a user would, with the breaker stand-in on the far side. */
public final class Bench {

    public final MainActivity main;
    public final BreakerStandIn breaker;
    private final ByteArrayOutputStream requests = new ByteArrayOutputStream();

    private Bench(MainActivity main, BreakerStandIn breaker) {
        this.main = main;
        this.breaker = breaker;
    }

    /**
     * LinkFragment and MainActivity keep static state: start each test from a fresh app, with
     * the CommThread of an earlier test ended, so that it takes none of this test's requests.
     */
    public static MainActivity launch() throws Exception {
        // An earlier test's thread is ended first; otherwise it would go on reading this test's
        // link.
        if (LinkFragment.commThread != null) {
            LinkFragment.stopThread = true;
            ((Thread) LinkFragment.commThread).join(5000);
        }
        // Clears every public static boolean, stopThread included, so the new CommThread neither
        // stops at once nor serves requests left pending from before.
        for (Field flag : LinkFragment.class.getFields()) {
            if (flag.getType() == boolean.class && Modifier.isStatic(flag.getModifiers())) {
                flag.setBoolean(null, false);
            }
        }
        LinkFragment.btSocket = null;
        LinkFragment.commThread = null;
        LinkFragment.breaker = new Breaker();
        MainActivity.setFragment = null;
        MainActivity.listControlType = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Pairs the stand-in, taps it in the Link tab's paired list; the app connects. */
    public static Bench connect() throws Exception {
        return connect(false);
    }

    /**
     * Connects as above; with inPieces, each reply of the breaker reaches the app in two pieces,
     * its first byte a moment before the rest, as a radio link may deliver it.
     */
    public static Bench connect(boolean inPieces) throws Exception {
        BreakerStandIn standIn = new BreakerStandIn(BreakerStandIn.REGISTERS_FILE);
        BreakerLink.pair();
        MainActivity main = launch();
        click(main, R.id.link_layout);
        click(main, R.id.button_scan);
        ListView paired = (ListView) main.findViewById(R.id.listview_blurtooth_agobluetooth);
        paired.performItemClick(null, 0, 0);
        waitFor(() -> LinkFragment.commThread != null); // the link is up
        Bench bench = new Bench(main, standIn);
        // The shadow socket's far end: what the app writes comes out of the sink, and what is fed
        // reaches the app.
        ShadowBluetoothSocket far = shadowOf(LinkFragment.btSocket);
        OutputStream app = far.getInputStreamFeeder();
        standIn.serve(new FilterInputStream(far.getOutputStreamSink()) {
            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                // Math.max keeps the -1 that marks end of stream from being passed as a length.
                int n = super.read(buffer, offset, length);
                bench.requests.write(buffer, offset, Math.max(n, 0));
                return n;
            }
        }, !inPieces ? app : new FilterOutputStream(app) {
            @Override
            public void write(byte[] reply, int offset, int length) throws IOException {
                // The first byte is written alone and flushed, then after a 20 ms pause the rest
                // follows, so a test sees how the app joins a split reply.
                app.write(reply, offset, 1);
                app.flush();
                try { Thread.sleep(20); } catch (InterruptedException e) { throw new IOException(e); }
                app.write(reply, offset + 1, length - 1);
            }
        });
        idle();
        return bench;
    }

    /** Whether the app has sent a frame that starts with these bytes (hex, as "0006036800c8"). */
    public boolean sent(String frameStart) {
        StringBuilder hex = new StringBuilder();
        for (byte b : requests.toByteArray()) {
            hex.append(String.format("%02x", b));
        }
        // (..)* keeps the match on byte boundaries: "06" cannot match the "06" straddling "50"
        // "6x". frameStart must be lowercase hex to match %02x.
        return hex.toString().matches("(..)*" + frameStart + ".*");
    }

    /** Connects, chooses the model on the Set tab and passes the Equipment tab's check. */
    public static Bench connectAs(String model) throws Exception {
        return connect().choose(model);
    }

    /**
     * Chooses the model on the Set tab and passes the Equipment tab's check, which reads the
     * breaker's registers as they are now; returns once the reads that the check asks for are done.
     */
    public Bench choose(String model) throws Exception {
        click(main, R.id.set_layout);
        click(main, R.id.set_spinner_btn);
        pick(popupList(), model);
        click(main, R.id.equipment_layout);
        opened(main, LoadingActivity.class);
        waitFor(() -> LinkFragment.breaker.infoData.ControlType == breaker.get(0x0134));
        // Lets two seconds of main-looper time pass for the check's delayed steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(Bench::served);
        // Drains the intents started so far, so a later opened() sees only the next one.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // started before this point: not what a later opened() looks for
        }
        return this;
    }

    /** Whether the CommThread has served every request flag (two flags poll for good). */
    private static boolean served() {
        for (Field flag : LinkFragment.class.getFields()) {
            try {
                // stopThread and the two polling flags stay true while the thread runs, so they
                // are not waited on.
                if (flag.getType() == boolean.class && flag.getBoolean(null)
                        && !flag.getName().matches("stopThread|workReadFlag|routineDataReadFlag")) {
                    return false;
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    public static void click(Activity activity, int id) {
        // performClick returns false when the view has no click listener, so missing wiring fails
        // here.
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ListView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ListView) popup.getContentView();
    }

    /** Taps the row of a list that shows the given text. */
    public static void pick(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds a fresh row for each position rather than reading the list's children, so
            // rows off screen count too.
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** All texts of a view tree, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The text of the last custom toast, or of the last plain one. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A custom toast has a view instead of plain text; its texts are joined and trimmed.
        return toast.getView() != null ? texts(toast.getView()).trim() : ShadowToast.getTextOfLatestToast();
    }

    /** Builds the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("opened " + intent, intent != null && intent.getComponent().getClassName().equals(type.getName()));
        // Built with the intent, so the new activity sees the extras it was started with.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Idles the main looper until the condition holds; the CommThread answers in real time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 15 s, polling every 50 ms and running main-looper tasks between tries.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        }
    }
}
