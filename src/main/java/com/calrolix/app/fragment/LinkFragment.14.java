package com.calrolix.app.fragment;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.support.v4.app.Fragment;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.util.CenterDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fragment that owns the Bluetooth link and republishes the values held in the shared breaker as
 * broadcast intents that other screens listen for.
 */
public class LinkFragment extends Fragment implements CenterDialog.OnCenterItemClickListener {

    /**
     * Static, so every LinkFragment instance and its CommThread read and write the same Breaker;
     * the broadcasts always report whatever this single object holds when they are built.
     */
    public static Breaker breaker = new Breaker();

    // Bluetooth communication thread; broadcasts the breaker's data sets as intent extras
    private class CommThread extends Thread {

        private final BluetoothSocket mmSocket;
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;


        /**
         * Closes the output stream, then the input stream, then the socket. IOException is
         * swallowed, so cancel never throws and can be called during shutdown without a try block.
         */
        public void cancel() {
            try {
                if (mmSocket != null) {
                    // Streams are closed only when mmSocket is non-null. Closing the socket is
                    // what unblocks a thread waiting in a Bluetooth read.
                    mmOutStream.close();
                    mmInStream.close();
                    if (null != mmSocket) mmSocket.close();
                }
            } catch (IOException e) { }
        }

        /**
         * Sends the max, min and average history groups in one broadcast on
         * cskg.broadcast.rstFreHis_action. Every value goes out as a String from String.valueOf,
         * so receivers must use getStringExtra and parse it themselves.
         */
        private void SendToRstFreHisData() {
            // The values are turned into immutable strings when they are put into the intent, so
            // changes made to breaker after this point do not alter a broadcast that is already
            // built.
            Intent intent = new Intent("cskg.broadcast.rstFreHis_action");
            String str;

            // 最大值数据组
            {
                // Each timestamp is split across three extras: YeaMon (year/month), DayHou
                // (day/hour) and MinSec (minute/second). A receiver needs all three to rebuild one
                // moment.
                str = String.valueOf(breaker.rstFreHisData.ActPowMaxVal);
                intent.putExtra("ActPowMaxVal", str);   // 瞬时有功功率最大值
                str = String.valueOf(breaker.rstFreHisData.ActPowMaxValYeaMon);
                intent.putExtra("ActPowMaxValYeaMon", str);        // 最大值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.ActPowMaxValDayHou);
                intent.putExtra("ActPowMaxValDayHou", str);        // 最大值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.ActPowMaxValMinSec);
                intent.putExtra("ActPowMaxValMinSec", str);        // 最大值时间(分秒)

                str = String.valueOf(breaker.rstFreHisData.ReaPowMaxVal);
                intent.putExtra("ReaPowMaxVal", str);       // 瞬时无功功率最大值
                str = String.valueOf(breaker.rstFreHisData.ReaPowMaxValYeaMon);
                intent.putExtra("ReaPowMaxValYeaMon", str);       // 最大值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.ReaPowMaxValDayHou);
                intent.putExtra("ReaPowMaxValDayHou", str);       // 最大值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.ReaPowMaxValMinSec);
                intent.putExtra("ReaPowMaxValMinSec", str);       // 最大值时间(分秒)

                str = String.valueOf(breaker.rstFreHisData.AldPowMaxVal);
                intent.putExtra("AldPowMaxVal", str);       // 瞬时视在功率最大值
                str = String.valueOf(breaker.rstFreHisData.AldPowMaxValYeaMon);
                intent.putExtra("AldPowMaxValYeaMon", str);       // 最大值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.AldPowMaxValDayHou);
                intent.putExtra("AldPowMaxValDayHou", str);       // 最大值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.AldPowMaxValMinSec);
                intent.putExtra("AldPowMaxValMinSec", str);       // 最大值时间(分秒)

                str = String.valueOf(breaker.rstFreHisData.PowFacMaxVal);
                intent.putExtra("PowFacMaxVal", str);       // 功率因数最大值
                str = String.valueOf(breaker.rstFreHisData.PowFacMaxValYeaMon);
                intent.putExtra("PowFacMaxValYeaMon", str);       // 最大值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.PowFacMaxValDayHou);
                intent.putExtra("PowFacMaxValDayHou", str);       // 最大值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.PowFacMaxValMinSec);
                intent.putExtra("PowFacMaxValMinSec", str);       // 最大值时间(分秒)

                str = String.valueOf(breaker.rstFreHisData.FreMaxVal);
                intent.putExtra("FreMaxVal", str);          // 频率最大值
                str = String.valueOf(breaker.rstFreHisData.FreMaxValYeaMon);
                intent.putExtra("FreMaxValYeaMon", str);          // 最大值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.FreMaxValDayHou);
                intent.putExtra("FreMaxValDayHou", str);          // 最大值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.FreMaxValMinSec);
                intent.putExtra("FreMaxValMinSec", str);          // 最大值时间(分秒)
            }

            // 最小值数据组
            {
                // Uses the same key layout as the max group with Max replaced by Min, so receivers
                // can build keys symmetrically.
                str = String.valueOf(breaker.rstFreHisData.ActPowMinVal);
                intent.putExtra("ActPowMinVal", str);   // 瞬时有功功率最小值
                str = String.valueOf(breaker.rstFreHisData.ActPowMinValYeaMon);
                intent.putExtra("ActPowMinValYeaMon", str);        // 最小值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.ActPowMinValDayHou);
                intent.putExtra("ActPowMinValDayHou", str);         // 最小值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.ActPowMinValMinSec);
                intent.putExtra("ActPowMinValMinSec", str);        // 最小值时间(分秒)

                str = String.valueOf(breaker.rstFreHisData.ReaPowMinVal);
                intent.putExtra("ReaPowMinVal", str);       // 瞬时无功功率最小值
                str = String.valueOf(breaker.rstFreHisData.ReaPowMinValYeaMon);
                intent.putExtra("ReaPowMinValYeaMon", str);        // 最小值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.ReaPowMinValDayHou);
                intent.putExtra("ReaPowMinValDayHou", str);         // 最小值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.ReaPowMinValMinSec);
                intent.putExtra("ReaPowMinValMinSec", str);        // 最小值时间(分秒)

                str = String.valueOf(breaker.rstFreHisData.AldPowMinVal);
                intent.putExtra("AldPowMinVal", str);      // 瞬时视在功率最小值
                str = String.valueOf(breaker.rstFreHisData.AldPowMinValYeaMon);
                intent.putExtra("AldPowMinValYeaMon", str);       // 最小值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.AldPowMinValDayHou);
                intent.putExtra("AldPowMinValDayHou", str);        // 最小值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.AldPowMinValMinSec);
                intent.putExtra("AldPowMinValMinSec", str);       // 最小值时间(分秒)

                str = String.valueOf(breaker.rstFreHisData.PowFacMinVal);
                intent.putExtra("PowFacMinVal", str);       // 功率因数最小值
                str = String.valueOf(breaker.rstFreHisData.PowFacMinValYeaMon);
                intent.putExtra("PowFacMinValYeaMon", str);       // 最小值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.PowFacMinValDayHou);
                intent.putExtra("PowFacMinValDayHou", str);        // 最小值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.PowFacMinValMinSec);
                intent.putExtra("PowFacMinValMinSec", str);       // 最小值时间(分秒)

                str = String.valueOf(breaker.rstFreHisData.FreMinVal);
                intent.putExtra("FreMinVal", str);          // 频率最小值
                str = String.valueOf(breaker.rstFreHisData.FreMinValYeaMon);
                intent.putExtra("FreMinValYeaMon", str);          // 最小值时间(年月)
                str = String.valueOf(breaker.rstFreHisData.FreMinValDayHou);
                intent.putExtra("FreMinValDayHou", str);           // 最小值时间(日时)
                str = String.valueOf(breaker.rstFreHisData.FreMinValMinSec);
                intent.putExtra("FreMinValMinSec", str);          // 最小值时间(分秒)
            }

            // 平均值数据组
            {
                // The average group has no apparent-power key starting with Ald. It uses the
                // AptPowPe prefix instead, so receivers must look up "AptPowPe", not "AldPowPe".
                str = String.valueOf(breaker.rstFreHisData.ActPowPe);     // 瞬时有功功率平均值
                intent.putExtra("ActPowPe", str);
                str = String.valueOf(breaker.rstFreHisData.ActPowPeYeaMon);     // 时间(年月)
                intent.putExtra("ActPowPeYeaMon", str);
                str = String.valueOf(breaker.rstFreHisData.ActPowPeDayHou);      // 时间(日时)
                intent.putExtra("ActPowPeDayHou", str);
                str = String.valueOf(breaker.rstFreHisData.ActPowPeMinSec);     // 时间(分秒)
                intent.putExtra("ActPowPeMinSec", str);

                str = String.valueOf(breaker.rstFreHisData.ReaPowPe);    // 瞬时无功功率平均值
                intent.putExtra("ReaPowPe", str);
                str = String.valueOf(breaker.rstFreHisData.ReaPowPeYeaMon);     // 时间(年月)
                intent.putExtra("ReaPowPeYeaMon", str);
                str = String.valueOf(breaker.rstFreHisData.ReaPowPeDayHou);      // 时间(日时)
                intent.putExtra("ReaPowPeDayHou", str);
                str = String.valueOf(breaker.rstFreHisData.ReaPowPeMinSec);     // 时间(分秒)
                intent.putExtra("ReaPowPeMinSec", str);

                str = String.valueOf(breaker.rstFreHisData.AptPowPe);   // 瞬时视在功率平均值
                intent.putExtra("AptPowPe", str);
                str = String.valueOf(breaker.rstFreHisData.AptPowPeYeaMon);     // 时间(年月)
                intent.putExtra("AptPowPeYeaMon", str);
                str = String.valueOf(breaker.rstFreHisData.AptPowPeDayHou);     // 时间(日时)
                intent.putExtra("AptPowPeDayHou", str);
                str = String.valueOf(breaker.rstFreHisData.AptPowPeMinSec);     // 时间(分秒)
                intent.putExtra("AptPowPeMinSec", str);
            }

            // getActivity() returns null once the fragment is detached, so every SendTo method
            // requires the fragment to still be attached when the thread calls it.
            getActivity().sendBroadcast(intent);
        }

        /**
         * Broadcasts one protection event record, made up of the count, the sequence number, the
         * ID and the trip time. It also carries the a/b/c phase, zero-sequence and ground currents
         * at trip time, and the timestamp split into separate year to second fields.
         */
        private void SendToProtectEventData() {
            Intent intent = new Intent("cskg.broadcast.protectEvent_action");
            String str;
            str = String.valueOf(breaker.recordData.ErrRecCount);
            intent.putExtra("ErrRecCount", str);     // 总保护事件数
            str = String.valueOf(breaker.recordData.ErrRecNo);
            intent.putExtra("ErrRecNo", str);      // 记录序号
            str = String.valueOf(breaker.recordData.ErrRecID);
            intent.putExtra("ErrRecID", str);      // 保护识别码

            str = String.valueOf(breaker.recordData.ErrRecT);
            intent.putExtra("ErrRecT", str);      // 跳闸时间
            str = String.valueOf(breaker.recordData.ErrRecIa);
            intent.putExtra("ErrRecIa", str);     // 保护时刻a相电流
            str = String.valueOf(breaker.recordData.ErrRecIb);
            intent.putExtra("ErrRecIb", str);     // 保护时刻b相电流
            str = String.valueOf(breaker.recordData.ErrRecIc);
            intent.putExtra("ErrRecIc", str);    // 保护时刻c相电流
            str = String.valueOf(breaker.recordData.ErrRecIn);
            intent.putExtra("ErrRecIn", str);     // 保护时刻零序电流
            str = String.valueOf(breaker.recordData.ErrRecIg);
            intent.putExtra("ErrRecIg", str);    // 保护时刻接地电流

            // Unlike the history group, this timestamp is sent as six separate fields rather than
            // three packed pairs.
            str = String.valueOf(breaker.recordData.ErrRecYea);
            intent.putExtra("ErrRecYea", str);    // 保护时刻年
            str = String.valueOf(breaker.recordData.ErrRecMon);
            intent.putExtra("ErrRecMon", str);    // 保护时刻月
            str = String.valueOf(breaker.recordData.ErrRecDay);
            intent.putExtra("ErrRecDay", str);    // 保护时刻日
            str = String.valueOf(breaker.recordData.ErrRecHou);
            intent.putExtra("ErrRecHou", str);    // 保护时刻时
            str = String.valueOf(breaker.recordData.ErrRecMin);
            intent.putExtra("ErrRecMin", str);    // 保护时刻分
            str = String.valueOf(breaker.recordData.ErrRecSec);
            intent.putExtra("ErrRecSec", str);    // 保护时刻秒

            getActivity().sendBroadcast(intent);
        }

        /**
         * Broadcasts one warning record with the same count/number/ID header as the protection
         * event, but with no currents. The timestamp again uses six separate fields.
         */
        private void SendToWarnRecordData() {
            Intent intent = new Intent("cskg.broadcast.warnRecord_action");

            String str;
            str = String.valueOf(breaker.recordData.WarnRecCount);
            intent.putExtra("WarnRecCount", str);      // 总告警事件数
            str = String.valueOf(breaker.recordData.WarnRecNo);
            intent.putExtra("WarnRecNo", str);      // 记录序号
            str = String.valueOf(breaker.recordData.WarnRecID);
            intent.putExtra("WarnRecID", str);      // 告警识别码

            str = String.valueOf(breaker.recordData.WarnRecYea);
            intent.putExtra("WarnRecYea", str);      // 发生时刻年
            str = String.valueOf(breaker.recordData.WarnRecMon);
            intent.putExtra("WarnRecMon", str);      // 发生时刻月
            str = String.valueOf(breaker.recordData.WarnRecDay);
            intent.putExtra("WarnRecDay", str);      // 发生时刻日
            str = String.valueOf(breaker.recordData.WarnRecHou);
            intent.putExtra("WarnRecHou", str);      // 发生时刻时
            str = String.valueOf(breaker.recordData.WarnRecMin);
            intent.putExtra("WarnRecMin", str);      // 发生时刻分
            str = String.valueOf(breaker.recordData.WarnRecSec);
            intent.putExtra("WarnRecSec", str);      // 发生时刻秒

            getActivity().sendBroadcast(intent);
        }

        /**
         * Broadcasts two programmable outputs. Each one is a triple of output code (Ty), logic
         * state (Con) and setting value (ConDt); the second set uses the Tw prefix.
         */
        private void SendToTwProData() {
            Intent intent = new Intent("cskg.broadcast.twProData_action");

            String str;
            str = String.valueOf(breaker.programmableData.ProOutTy);
            intent.putExtra("ProOutTy", str);             // 编程辅助输出编码
            str = String.valueOf(breaker.programmableData.ProOutCon);
            intent.putExtra("ProOutCon", str);             // 逻辑状态
            str = String.valueOf(breaker.programmableData.ProOutConDt);
            intent.putExtra("ProOutConDt", str);             // 定值数据

            str = String.valueOf(breaker.programmableData.TwProOutTy);
            intent.putExtra("TwProOutTy", str);             // 编程辅助输出编码
            str = String.valueOf(breaker.programmableData.TwProOutCon);
            intent.putExtra("TwProOutCon", str);             // 逻辑状态
            str = String.valueOf(breaker.programmableData.TwProOutConDt);
            intent.putExtra("TwProOutConDt", str);             // 定值数据

            getActivity().sendBroadcast(intent);
        }

        /**
         * Broadcasts six extended outputs, each a Ty/Con/Dt triple. The prefixes Ext, Tw, Th, Fo,
         * Fi and Si mark outputs 1 to 6 in that order, matching the numbers in the trailing
         * comments.
         */
        private void SendToSixProData() {
            Intent intent = new Intent("cskg.broadcast.sixProData_action");
            String str;
            str = String.valueOf(breaker.programmableData.ExtOutTy);
            intent.putExtra("ExtOutTy", str);                // 编程辅助输出编码     1
            str = String.valueOf(breaker.programmableData.ExtOutCon);
            intent.putExtra("ExtOutCon", str);                // 逻辑状态
            // The setting key here ends in Dt, not ConDt as in SendToTwProData, so the two
            // receivers use different key suffixes.
            str = String.valueOf(breaker.programmableData.ExtOutDt);
            intent.putExtra("ExtOutDt", str);                // 定值数据

            str = String.valueOf(breaker.programmableData.TwExtOutTy);
            intent.putExtra("TwExtOutTy", str);                // 编程辅助输出编码     2
            str = String.valueOf(breaker.programmableData.TwExtOutCon);
            intent.putExtra("TwExtOutCon", str);                // 逻辑状态
            str = String.valueOf(breaker.programmableData.TwExtOutDt);
            intent.putExtra("TwExtOutDt", str);                // 定值数据

            str = String.valueOf(breaker.programmableData.ThExtOutTy);
            intent.putExtra("ThExtOutTy", str);                // 编程辅助输出编码     3
            str = String.valueOf(breaker.programmableData.ThExtOutCon);
            intent.putExtra("ThExtOutCon", str);                // 逻辑状态
            str = String.valueOf(breaker.programmableData.ThExtOutDt);
            intent.putExtra("ThExtOutDt", str);                // 定值数据

            str = String.valueOf(breaker.programmableData.FoExtOutTy);
            intent.putExtra("FoExtOutTy", str);                // 编程辅助输出编码     4
            str = String.valueOf(breaker.programmableData.FoExtOutCon);
            intent.putExtra("FoExtOutCon", str);                // 逻辑状态
            str = String.valueOf(breaker.programmableData.FoExtOutDt);
            intent.putExtra("FoExtOutDt", str);                // 定值数据

            str = String.valueOf(breaker.programmableData.FiExtOutTy);
            intent.putExtra("FiExtOutTy", str);                // 编程辅助输出编码     5
            str = String.valueOf(breaker.programmableData.FiExtOutCon);
            intent.putExtra("FiExtOutCon", str);                // 逻辑状态
            str = String.valueOf(breaker.programmableData.FiExtOutDt);
            intent.putExtra("FiExtOutDt", str);                // 定值数据

            str = String.valueOf(breaker.programmableData.SiExtOutTy);
            intent.putExtra("SiExtOutTy", str);                // 编程辅助输出编码     6
            str = String.valueOf(breaker.programmableData.SiExtOutCon);
            intent.putExtra("SiExtOutCon", str);                // 逻辑状态
            str = String.valueOf(breaker.programmableData.SiExtOutDt);
            intent.putExtra("SiExtOutDt", str);                // 定值数据

            getActivity().sendBroadcast(intent);
        }

        /**
         * Broadcasts the test result: operate time, test status, test current and operate ID, all
         * as strings on cskg.broadcast.test_action.
         */
        private void SendToTestActivity() {
            Intent intent = new Intent("cskg.broadcast.test_action");
            String str;

            str = String.valueOf(breaker.testData.ErrT);
            intent.putExtra("ErrT", str);               // 动作时间
            str = String.valueOf(breaker.testData.TestStatus);
            intent.putExtra("TestStatus", str);               // 测试状态
            str = String.valueOf(breaker.testData.TestCurrent);
            intent.putExtra("TestCurrent", str);               // 测试电流
            str = String.valueOf(breaker.testData.ErrID);
            intent.putExtra("ErrID", str);               // 动作标识

            getActivity().sendBroadcast(intent);
        }
    }
}
