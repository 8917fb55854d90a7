/*
 * Shows a checking screen, then 2000 ms later, on the main thread, raises a long list of static
 * read flags on LinkFragment. It then waits two more seconds, closes itself and reports at most
 * one problem by a centred custom toast: no Bluetooth socket, no settings page yet, or a selected
 * model that differs from the one derived from the breaker's ControlType. It reads the state of
 * MainActivity and SetFragment only through their static fields, so these must be set by the time
 * the delayed task runs.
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

public class LoadingActivity extends Activity {
    private TextView textView;
    private Toast toast;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        textView=(TextView) findViewById(R.id.textloading);
        textView.setText("正在检查");
        // The Handler binds to the looper of the thread running onCreate, the main thread, so
        // run() executes on the UI thread.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // These are plain static booleans, so they stay raised after this activity has
                // finished.
                LinkFragment.workReadFlag = true;//开始读取数据flag
                LinkFragment.IASReadFlag = true;
                LinkFragment.ASReadFlag = true;
                LinkFragment.routineDataReadFlag = true;
                LinkFragment.conventionalDataReadFlag = true;
                LinkFragment.CurrentDPDataReadFlag = true;
                LinkFragment.CurrentIPDataReadFlag = true;
                LinkFragment.phaseDataReadFlag = true;
                LinkFragment.CurrentProtectionDataReadFlag = true;
                LinkFragment.uvpDataReadFlag = true;
                LinkFragment.ovpDataReadFlag = true;
                LinkFragment.voltageipDataReadFlag = true;
                LinkFragment.rpDataReadFlag = true;
                LinkFragment.ofDataReadFlag = true;
                LinkFragment.ufDataReadFlag = true;
                LinkFragment.phaseopDataReadFlag = true;
                LinkFragment.directionalpDataReadFlag = true;
                LinkFragment.otherprotectiveDataReadFlag = true;
                LinkFragment.historyRecordDataReadFlag = true;
                LinkFragment.internaldataFlag = true;
                LinkFragment.infodataReadFlag = true;
                LinkFragment.protectEventDataReadFlag = true;
                LinkFragment.warnRecordDataReadFlag = true;
                try {
                    // This sleep blocks the UI thread, so about four seconds pass between onCreate
                    // and finish().
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // finish() only requests closing; the checks below still run, and the toasts use
                // the application context so they can appear after the activity is gone.
                finish ();
                // Only null is tested here, not whether the socket is connected.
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
                }else if (MainActivity.setFragment == null){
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
                }else if (MainActivity.setFragment != null){
                    // ControlType is turned into decimal text before the lookup; for example 136
                    // gives CW3-EP, and an unlisted code gives an empty string.
                    MainActivity.listControlType =  MainActivity.modelForControlType(String.valueOf(LinkFragment.breaker.infoData.ControlType));
                    // The warning appears whenever the text of SetFragment's number field is not
                    // equal to the derived model name.
                    if (!SetFragment.etNumber.getText().equals(MainActivity.listControlType.get(0))){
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
        }, 2000);
    }

    protected void onDestroy() {
        super.onDestroy();

    }

}
