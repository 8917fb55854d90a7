/*
 * Opens the Set tab without a link and checks that picking in each of the two popups, model and
 * baud rate, copies the chosen text into that popup's field.
 */
package com.calrolix.app.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.calrolix.app.Bench;
import com.calrolix.app.cskg.MainActivity;
import com.calrolix.app.cskg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetFragmentTest {

    @Test
    public void modelAndBaudRatePopupsSetTheirFields() throws Exception {
        MainActivity main = Bench.launch();
        Bench.click(main, R.id.set_layout);
        Bench.click(main, R.id.set_spinner_btn);
        Bench.pick(Bench.popupList(), "CW3X-EPX");
        assertEquals("CW3X-EPX", ((TextView) main.findViewById(R.id.et_set)).getText());
        // The second button drives only the second field, et_set1.
        Bench.click(main, R.id.set_spinner_btn1);
        Bench.pick(Bench.popupList(), "12000");
        assertEquals("12000", ((TextView) main.findViewById(R.id.et_set1)).getText());
    }
}
