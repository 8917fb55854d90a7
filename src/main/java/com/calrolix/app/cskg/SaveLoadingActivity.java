/*
 * Shows a saving screen for 10000 ms, then on the main thread closes itself and makes the same
 * checks as LoadingActivity: a missing Bluetooth socket, no settings page yet, or a selected model
 * that differs from the one derived from the breaker's ControlType. Each problem is reported by a
 * centred custom toast. Unlike the checking screen, it raises no read flags and does not sleep.
 */
package com.calrolix.app.cskg;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.app.fragment.LinkFragment;
import com.calrolix.app.fragment.SetFragment;

public class SaveLoadingActivity extends Activity {
    private TextView textView;
    private Toast toast;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        textView=(TextView) findViewById(R.id.textloading);
        textView.setText("正在保存");
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Closing comes first; the toasts use the application context, so they still
                // appear after the activity is gone.
                finish ();
                if (LinkFragment.btSocket == null){
                    View toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = new Toast(getApplicationContext());
                    toast.setView(toastRoot);
                    TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                    tv.setText("请连接设备");
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }else {
                    // This check and the next are separate ifs, but their conditions are opposite,
                    // so exactly one of them runs.
                    if (MainActivity.setFragment == null) {
                        View toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = new Toast(getApplicationContext());
                        toast.setView(toastRoot);
                        TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                        tv.setText("请选择设备型号");
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    if (MainActivity.setFragment != null) {
                        // ControlType is converted to decimal text; an unlisted code puts an empty
                        // string at index 0, and that string is what the number field is compared
                        // with.
                        MainActivity.listControlType = MainActivity.modelForControlType(String.valueOf(LinkFragment.breaker.infoData.ControlType));
                        // The mismatch toast appears whenever the text of SetFragment's number
                        // field is not equal to the derived model name.
                        if (!SetFragment.etNumber.getText().equals(MainActivity.listControlType.get(0))) {
                            View toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = new Toast(getApplicationContext());
                            toast.setView(toastRoot);
                            TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                            tv.setText("设备型号不匹配，请重新选择");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }

                    }
                }
            }
        }, 10000);
    }
}
