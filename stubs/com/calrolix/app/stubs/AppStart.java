package com.calrolix.app.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.app.cskg.MainActivity;
import com.calrolix.app.cskg.R;
import com.calrolix.app.fragment.LinkFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric, the app's host here, launches MainActivity as the launcher would,
 * with Bluetooth on and the breaker stand-in paired; prints the texts that the screen shows and
 * saves a screenshot to target/main-screen.png; then opens the Link tab, scans, taps the breaker
 * and does the same for the connected Link tab (target/link-screen.png). The upload server
 * stand-in listens meanwhile, so the app can upload its records while it runs.
 * Run by the README's start command, not by the test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        UploadServer uploads = new UploadServer();
        try {
            run();
        } finally {
            uploads.stop();
        }
    }

    private static void run() throws Exception {
        System.out.println("== upload server stand-in: http://upload.example:" + UploadServer.PORT + "/py");
        BreakerStandIn breaker = new BreakerStandIn(BreakerStandIn.REGISTERS_FILE);
        BreakerLink.pair();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(activity, "main-screen");
        activity.findViewById(R.id.link_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.button_scan).performClick();
        ((ListView) activity.findViewById(R.id.listview_blurtooth_agobluetooth)).performItemClick(null, 0, 0);
        BreakerLink.attach(breaker, LinkFragment.btSocket);
        shadowOf(Looper.getMainLooper()).idle();
        show(activity, "link-screen");
    }

    private static void show(MainActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " shows:");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
