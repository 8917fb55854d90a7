/*
 * Tracks each touch gesture from ACTION_DOWN. A leftward drag on a row that exceeds the touch slop
 * and outweighs the vertical drift shows a popup delete button over that row's right edge. The
 * rest of that gesture is then consumed. While the popup shows, the next touch only hides it. The
 * delete button reports the position recorded at the gesture's ACTION_DOWN.
 */
package com.calrolix.app.listviewitemdelete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calrolix.app.cskg.R;

/**
 * A ListView whose rows show a delete button after a right-to-left swipe; tapping the button
 * hands the row's position to the listener.
 */
public class ListViewDeleteItem extends ListView {

    private PopupWindow popupWindow;
    private Button btnDelete;
    private BtnDeleteClickListener listener;
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * Row under the last ACTION_DOWN. It stays INVALID_POSITION when the touch landed outside
     * every row, and no swipe is offered then.
     */
    private int position = INVALID_POSITION;
    /**
     * Once true, the remaining MOVE and UP events of the gesture are swallowed, so the list
     * neither scrolls nor fires an item click.
     */
    private boolean swiped;

    public interface BtnDeleteClickListener {
        void btnClick(int position);
    }

    public ListViewDeleteItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Device-scaled minimum drag distance, used as the horizontal threshold for a swipe.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Inflated with no parent, so the popup's WRAP_CONTENT size applies rather than the
        // layout's root params.
        btnDelete = (Button) LayoutInflater.from(context).inflate(R.layout.delete_button, null);
        popupWindow = new PopupWindow(btnDelete, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is hidden before the listener runs, so a listener that rebuilds the
                // list does not leave a stale button showing.
                popupWindow.dismiss();
                if (listener != null) {
                    listener.btnClick(position);
                }
            }
        });
    }

    public void setBtnDeleteClickListener(BtnDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch anywhere while the button shows only hides it.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    swiped = true;
                    return true;
                }
                swiped = false;
                downX = ev.getX();
                downY = ev.getY();
                // pointToPosition gives INVALID_POSITION when the point is on no row.
                position = pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (swiped) {
                    return true;
                }
                // Positive for a right-to-left drag. For example, with a slop of 16, a down at x
                // 300 and a move to x 270 give dx 30, which is above 16. A vertical drift of 5 is
                // below 30, so it counts as a swipe.
                float dx = downX - ev.getX();
                if (position != INVALID_POSITION && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    swiped = true;
                    // Child views are indexed from the first visible row, not from the adapter
                    // start.
                    View row = getChildAt(position - getFirstVisiblePosition());
                    // Measuring with two UNSPECIFIED specs gives the button its natural width
                    // before it has ever been shown.
                    btnDelete.measure(0, 0);
                    // Drop-down places the popup below the row. The negative row height lifts it
                    // onto the row, and the x offset aligns its right edge with the row's.
                    popupWindow.showAsDropDown(row, row.getWidth() - btnDelete.getMeasuredWidth(), -row.getHeight());
                    // A synthetic CANCEL tells the ListView to drop its pressed state and any
                    // pending click for this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        // Taps, vertical drags and short drags fall through to normal list handling.
        return super.onTouchEvent(ev);
    }
}
