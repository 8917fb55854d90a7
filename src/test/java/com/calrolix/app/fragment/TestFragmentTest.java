/*
 * Checks the trip-test tab: an empty or fractional current is refused, a start writes the phase,
 * current and trip mode to the test registers, reading results formats those registers into the
 * list, and ending writes 0x01E5.
 */
package com.calrolix.app.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calrolix.app.Bench;
import com.calrolix.app.cskg.MainActivity;
import com.calrolix.app.cskg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {

    /**
     * Renders each row's view and joins its texts, so the whole list compares as one string.
     */
    private static String rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.append(Bench.texts(adapter.getView(i, null, list)));
        }
        return out.toString();
    }

    @Test
    public void tripTestStartsReadsItsResultAndEnds() throws Exception {
        Bench bench = Bench.connectAs("CW3-EP");
        MainActivity main = bench.main;
        Bench.click(main, R.id.test_layout);
        Bench.click(main, R.id.start_experiment);
        assertEquals("输入的值不能为空", Bench.lastToast());

        Bench.click(main, R.id.spinner_btn);
        Bench.pick(Bench.popupList(), "ln");
        Bench.click(main, R.id.spinner_btn1);
        Bench.pick(Bench.popupList(), "不脱扣");
        ((EditText) main.findViewById(R.id.experimental_current_editText)).setText("1890");
        Bench.click(main, R.id.start_experiment);
        // Waits for 0x03F5 to hold 4, then checks the rest of the block; the current spans two
        // registers, so it is read with get32.
        Bench.waitFor(() -> bench.breaker.get(0x03F5) == 4);
        assertEquals(1, bench.breaker.get(0x03F0));          // phase ln
        assertEquals(1890, bench.breaker.get32(0x03F1));     // current, 32 bits
        assertEquals(1, bench.breaker.get(0x03F3));          // no trip
        assertEquals(3, bench.breaker.get(0x03F4));

        bench.breaker.set32(0x03F6, 120);    // ErrT
        bench.breaker.set(0x03F8, 2);        // TestStatus
        bench.breaker.set32(0x03F9, 1890);   // TestCurrent
        bench.breaker.set(0x03FB, 1002);     // ErrID
        ListView results = (ListView) main.findViewById(R.id.text_listView);
        Bench.click(main, R.id.read_results);
        Bench.waitFor(() -> rows(results).contains("120ms"));
        // 120 becomes 120ms and 1890 becomes 1890A.
        assertEquals("试验故障动作时间:\n120ms\n试验状态:\n试验完毕\n试验电流:\n1890A\n保护事件:\n瞬时动作\n", rows(results));

        // Clearing 0x01E5 first means the wait proves that the end button wrote 367 anew.
        bench.breaker.set(0x01E5, 0);
        Bench.click(main, R.id.experiment_end);
        Bench.waitFor(() -> bench.breaker.get(0x01E5) == 367);
    }

    @Test
    public void aCurrentThatIsNoWholeNumberShowsTheRangeToast() throws Exception {
        MainActivity main = Bench.launch();
        Bench.click(main, R.id.test_layout);
        ((EditText) main.findViewById(R.id.experimental_current_editText)).setText("12.5");
        Bench.click(main, R.id.start_experiment);
        // 12.5 has a fraction, so it is refused with the range toast before any link is needed.
        assertEquals("取值范围：0-65535", Bench.lastToast());
    }
}
