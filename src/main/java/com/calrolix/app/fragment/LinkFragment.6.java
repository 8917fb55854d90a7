package com.calrolix.app.fragment;
import android.support.v4.app.Fragment;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.util.CenterDialog;

/**
 * Pos, SetData and breaker are static, so the comm thread reads whatever the fragment last stored
 * there. Set Pos and SetData before the thread starts, or it writes a stale value to a stale
 * address.
 */
public class LinkFragment extends Fragment implements CenterDialog.OnCenterItemClickListener {

    public static Breaker breaker = new Breaker();
    public static int Pos = 0;
    public static long SetData = 0L;

    // Writes the selected setting value to the device, reads it back into the
    // breaker's set data, then sends the matching data block.
    // Products tagged "210" use the plain write methods, others the "...1" variants.
    private class CommThread extends Thread {

        /**
         * 设置集合式保护参数（部分断路器保护参数）
         **/
        private void SetRPData() {
            // The tag goes through String.valueOf, so this comparison works whatever numeric or
            // object type ProdTag has. Only the exact text "210" selects this branch.
            if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
                // Pos picks one address from 0x67 to 0x6B. If Pos is outside 0 to 4, no case
                // matches and nothing is written, but SendToRPData still runs with the current set
                // data.
                switch (Pos) {
                    case 0:
                        // Each step writes first and reads the same address back second. The
                        // stored field therefore holds the device's value, not SetData. If the
                        // device clamps or rejects the value, the read-back shows that.
                        WriteSetUintData((byte) 0x03, (byte) 0x67, SetData);
                        breaker.setData.PnSel = ReadUintData((byte) 0x03, (byte) 0x67);
                        break;
                    case 1:
                        WriteSetUintData((byte) 0x03, (byte) 0x68, SetData);
                        breaker.setData.PnActV = ReadUintData((byte) 0x03, (byte) 0x68);
                        break;
                    case 2:
                        WriteSetUintData((byte) 0x03, (byte) 0x69, SetData);
                        // The raw value is in tenths, so scale it by 0.1. For example, a read of
                        // 25 becomes 2.5f. The write side sends SetData unscaled, so the caller
                        // must pass the raw tenths.
                        breaker.setData.PnActT = 0.1f * ReadUintData((byte) 0x03, (byte) 0x69);
                        break;
                    case 3:
                        WriteSetUintData((byte) 0x03, (byte) 0x6A, SetData);
                        breaker.setData.PnRetV = ReadUintData((byte) 0x03, (byte) 0x6A);
                        break;
                    case 4:
                        WriteSetUintData((byte) 0x03, (byte) 0x6B, SetData);
                        breaker.setData.PnRetT = 0.1f * ReadUintData((byte) 0x03, (byte) 0x6B);
                        break;
                }
                // This call sits after the switch so the block is sent once, after the single
                // field for Pos is refreshed.
                SendToRPData();
            } else {
                switch (Pos) {
                    case 0:
                        WriteSetUintData((byte) 0x03, (byte) 0x67, SetData);
                        breaker.setData.PnSel = ReadUintData((byte) 0x03, (byte) 0x67);
                        break;
                    case 1:
                        WriteSetUintData((byte) 0x03, (byte) 0x68, SetData);
                        breaker.setData.PnActV = ReadUintData((byte) 0x03, (byte) 0x68);
                        break;
                    case 2:
                        WriteSetUintData((byte) 0x03, (byte) 0x69, SetData);
                        breaker.setData.PnActT = 0.1f * ReadUintData((byte) 0x03, (byte) 0x69);
                        break;
                    case 3:
                        WriteSetUintData((byte) 0x03, (byte) 0x6A, SetData);
                        breaker.setData.PnRetV = ReadUintData((byte) 0x03, (byte) 0x6A);
                        break;
                    case 4:
                        WriteSetUintData((byte) 0x03, (byte) 0x6B, SetData);
                        breaker.setData.PnRetT = 0.1f * ReadUintData((byte) 0x03, (byte) 0x6B);
                        break;
                }
                SendToRPData();
            }
        }

        /**
         * 集合式过频保护（部分断路器保护参数）
         **/
        private void SetOFData() {
            // Product "210" uses WriteSetUintData, and every other product uses WriteSetUintData1.
            // The read-back always uses ReadUintData in both branches.
            if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
                switch (Pos) {
                    case 0:
                        WriteSetUintData((byte) 0x03, (byte) 0x6E, SetData);
                        breaker.setData.HighFSel = ReadUintData((byte) 0x03,
                                (byte) 0x6E);
                        break;
                    case 1:
                        WriteSetUintData((byte) 0x03, (byte) 0x6F, SetData);
                        // The value is in hundredths. For example, a raw 5000 becomes 50.0f, and
                        // the return value at 0x71 is scaled the same way.
                        breaker.setData.HighFActV = 0.01f * ReadUintData((byte) 0x03,
                                (byte) 0x6F);
                        break;
                    case 2:
                        WriteSetUintData((byte) 0x03, (byte) 0x70, SetData);
                        // The time values at 0x70 and 0x72 are in tenths. A raw 30 becomes 3.0f.
                        breaker.setData.HighFActT = 0.1f * ReadUintData((byte) 0x03,
                                (byte) 0x70);
                        break;
                    case 3:
                        WriteSetUintData((byte) 0x03, (byte) 0x71, SetData);
                        breaker.setData.HighFRetV = 0.01f * ReadUintData((byte) 0x03,
                                (byte) 0x71);
                        break;
                    case 4:
                        WriteSetUintData((byte) 0x03, (byte) 0x72, SetData);
                        breaker.setData.HighFRetT = 0.1f * ReadUintData((byte) 0x03,
                                (byte) 0x72);
                        break;
                }
                // This runs even when Pos matched no case. The block then holds the previous
                // values.
                SendToOFData();
            } else {
                switch (Pos) {
                    case 0:
                        // This branch has the same addresses and scaling as the "210" branch. Only
                        // the write call differs.
                        WriteSetUintData1((byte) 0x03, (byte) 0x6E, SetData);
                        breaker.setData.HighFSel = ReadUintData((byte) 0x03,
                                (byte) 0x6E);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 0x03, (byte) 0x6F, SetData);
                        breaker.setData.HighFActV = 0.01f * ReadUintData((byte) 0x03,
                                (byte) 0x6F);
                        break;
                    case 2:
                        WriteSetUintData1((byte) 0x03, (byte) 0x70, SetData);
                        breaker.setData.HighFActT = 0.1f * ReadUintData((byte) 0x03,
                                (byte) 0x70);
                        break;
                    case 3:
                        WriteSetUintData1((byte) 0x03, (byte) 0x71, SetData);
                        breaker.setData.HighFRetV = 0.01f * ReadUintData((byte) 0x03,
                                (byte) 0x71);
                        break;
                    case 4:
                        WriteSetUintData1((byte) 0x03, (byte) 0x72, SetData);
                        breaker.setData.HighFRetT = 0.1f * ReadUintData((byte) 0x03,
                                (byte) 0x72);
                        break;
                }
                SendToOFData();
            }
        }

        /**
         * 集合式欠频（部分断路器保护参数）
         **/
        private void SetUFData() {
            // This method follows the same layout as SetOFData at 0x75 to 0x79. The values at 0x76
            // and 0x78 are in hundredths, and the ones at 0x77 and 0x79 are in tenths.
            if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
                switch (Pos) {
                    case 0:
                        WriteSetUintData((byte) 0x03, (byte) 0x75, SetData);
                        breaker.setData.LowFSel = ReadUintData((byte) 0x03,
                                (byte) 0x75);
                        break;
                    case 1:
                        WriteSetUintData((byte) 0x03, (byte) 0x76, SetData);
                        // For example, a raw 4800 read back becomes 48.0f.
                        breaker.setData.LowFActV = 0.01f * ReadUintData((byte) 0x03,
                                (byte) 0x76);
                        break;
                    case 2:
                        WriteSetUintData((byte) 0x03, (byte) 0x77, SetData);
                        breaker.setData.LowFActT = 0.1f * ReadUintData((byte) 0x03,
                                (byte) 0x77);
                        break;
                    case 3:
                        WriteSetUintData((byte) 0x03, (byte) 0x78, SetData);
                        breaker.setData.LowFRetV = 0.01f * ReadUintData((byte) 0x03,
                                (byte) 0x78);
                        break;
                    case 4:
                        WriteSetUintData((byte) 0x03, (byte) 0x79, SetData);
                        breaker.setData.LowFRetT = 0.1f * ReadUintData((byte) 0x03,
                                (byte) 0x79);
                        break;
                }
                SendToUFData();
            } else {
                switch (Pos) {
                    case 0:
                        WriteSetUintData1((byte) 0x03, (byte) 0x75, SetData);
                        breaker.setData.LowFSel = ReadUintData((byte) 0x03,
                                (byte) 0x75);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 0x03, (byte) 0x76, SetData);
                        breaker.setData.LowFActV = 0.01f * ReadUintData((byte) 0x03,
                                (byte) 0x76);
                        break;
                    case 2:
                        WriteSetUintData1((byte) 0x03, (byte) 0x77, SetData);
                        breaker.setData.LowFActT = 0.1f * ReadUintData((byte) 0x03,
                                (byte) 0x77);
                        break;
                    case 3:
                        WriteSetUintData1((byte) 0x03, (byte) 0x78, SetData);
                        breaker.setData.LowFRetV = 0.01f * ReadUintData((byte) 0x03,
                                (byte) 0x78);
                        break;
                    case 4:
                        WriteSetUintData1((byte) 0x03, (byte) 0x79, SetData);
                        breaker.setData.LowFRetT = 0.1f * ReadUintData((byte) 0x03,
                                (byte) 0x79);
                        break;
                }
                SendToUFData();
            }
        }

        /**
         * 集合式逆功率保护（部分断路器保护参数）
         **/

        private void SetPhaseOPData() {
            // Only two addresses are handled here, 0x7c and 0x7d. A Pos of 2 or above writes
            // nothing before the send.
            if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
                switch (Pos) {
                    case 0:
                        WriteSetUintData((byte) 0x03, (byte) 0x7c, SetData);
                        breaker.setData.PhsSel = ReadUintData((byte) 0x03,
                                (byte) 0x7c);
                        break;
                    case 1:
                        WriteSetUintData((byte) 0x03, (byte) 0x7d, SetData);
                        // PhsActV stores the raw read-back with no scaling, unlike the frequency
                        // values.
                        breaker.setData.PhsActV = ReadUintData((byte) 0x03,
                                (byte) 0x7d);
                        break;
                }
                SendToPhaseOPData();
            } else {
                switch (Pos) {
                    case 0:
                        WriteSetUintData1((byte) 0x03, (byte) 0x7c, SetData);
                        breaker.setData.PhsSel = ReadUintData((byte) 0x03,
                                (byte) 0x7c);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 0x03, (byte) 0x7d, SetData);
                        breaker.setData.PhsActV = ReadUintData((byte) 0x03,
                                (byte) 0x7d);
                        break;
                }
                SendToPhaseOPData();
            }
        }

        /**
         * 集合式方向过流（部分断路器保护参数）
         **/

        private void SetDirectionalPData() {
            // Products tagged "210" use the plain writes, and others use the "...1" variants. That
            // includes the 32-bit write at 0x82.
            if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
                switch (Pos) {
                    case 0:
                        // DpActV is written and read as 32 bits. The next address used is 0x84, so
                        // keep 0x83 free when adding entries.
                        WriteSetUint32Data((byte) 0x03, (byte) 0x82, SetData);
                        breaker.setData.DpActV = ReadUint32Data((byte) 0x03, (byte) 0x82);
                        break;
                    case 1:
                        WriteSetUintData((byte) 0x03, (byte) 0x84, SetData);
                        breaker.setData.DpSel = ReadUintData((byte) 0x03, (byte) 0x84);
                        break;
                    case 2:
                        WriteSetUintData((byte) 0x03, (byte) 0x85, SetData);
                        // Times here are stored as raw integers with no 0.1 scaling. Convert them
                        // where they are displayed.
                        breaker.setData.DpPosT = ReadUintData((byte) 0x03, (byte) 0x85);
                        break;
                    case 3:
                        WriteSetUintData((byte) 0x03, (byte) 0x86, SetData);
                        breaker.setData.DpRevT = ReadUintData((byte) 0x03, (byte) 0x86);
                        break;
                    case 4:
                        WriteSetUintData((byte) 0x03, (byte) 0x87, SetData);
                        breaker.setData.DpRd = ReadUintData((byte) 0x03, (byte) 0x87);
                        break;

                }
                // This call sits outside the switch, so it runs once per Pos, including an
                // unmatched Pos.
                SendToDirectionalPData();
            } else {
                switch (Pos) {
                    case 0:
                        WriteSetUint32Data1((byte) 0x03, (byte) 0x82, SetData);
                        breaker.setData.DpActV = ReadUint32Data((byte) 0x03, (byte) 0x82);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 0x03, (byte) 0x84, SetData);
                        breaker.setData.DpSel = ReadUintData((byte) 0x03, (byte) 0x84);
                        break;
                    case 2:
                        WriteSetUintData1((byte) 0x03, (byte) 0x85, SetData);
                        breaker.setData.DpPosT = ReadUintData((byte) 0x03, (byte) 0x85);
                        break;
                    case 3:
                        WriteSetUintData1((byte) 0x03, (byte) 0x86, SetData);
                        breaker.setData.DpRevT = ReadUintData((byte) 0x03, (byte) 0x86);
                        break;
                    case 4:
                        WriteSetUintData1((byte) 0x03, (byte) 0x87, SetData);
                        breaker.setData.DpRd = ReadUintData((byte) 0x03, (byte) 0x87);
                        break;
                }
                SendToDirectionalPData();
            }
        }

        /**
         * 集合式其他保护（部分断路器保护参数）
         **/

        private void OtherProtectiveData() {
            // Pos runs from 0 to 14 and maps in order to addresses 0x8a to 0x98. Pos n goes to
            // 0x8a + n, so Pos 14 goes to 0x98.
            if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
                // Any Pos outside 0 to 14 writes nothing, and the block is still sent.
                switch (Pos) {
                    case 0:
                        WriteSetUintData((byte) 0x03, (byte) 0x8a, SetData);
                        // The read-back fields repeat in the cycle DpSel, DpPosT, DpRevT, DpRd.
                        // Each field keeps only the last address read into it.
                        breaker.setData.DpSel = ReadUintData((byte) 0x03, (byte) 0x8a);
                        break;
                    case 1:
                        WriteSetUintData((byte) 0x03, (byte) 0x8b, SetData);
                        breaker.setData.DpPosT = ReadUintData((byte) 0x03, (byte) 0x8b);
                        break;
                    case 2:
                        WriteSetUintData((byte) 0x03, (byte) 0x8c, SetData);
                        breaker.setData.DpRevT = ReadUintData((byte) 0x03, (byte) 0x8c);
                        break;
                    case 3:
                        WriteSetUintData((byte) 0x03, (byte) 0x8d, SetData);
                        breaker.setData.DpRd = ReadUintData((byte) 0x03, (byte) 0x8d);
                        break;
                    case 4:
                        WriteSetUintData((byte) 0x03, (byte) 0x8e, SetData);
                        breaker.setData.DpSel = ReadUintData((byte) 0x03, (byte) 0x8e);
                        break;
                    case 5:
                        WriteSetUintData((byte) 0x03, (byte) 0x8f, SetData);
                        breaker.setData.DpPosT = ReadUintData((byte) 0x03, (byte) 0x8f);
                        break;
                    case 6:
                        WriteSetUintData((byte) 0x03, (byte) 0x90, SetData);
                        breaker.setData.DpRevT = ReadUintData((byte) 0x03, (byte) 0x90);
                        break;
                    case 7:
                        WriteSetUintData((byte) 0x03, (byte) 0x91, SetData);
                        breaker.setData.DpRd = ReadUintData((byte) 0x03, (byte) 0x91);
                        break;
                    case 8:
                        WriteSetUintData((byte) 0x03, (byte) 0x92, SetData);
                        breaker.setData.DpSel = ReadUintData((byte) 0x03, (byte) 0x92);
                        break;
                    case 9:
                        WriteSetUintData((byte) 0x03, (byte) 0x93, SetData);
                        breaker.setData.DpPosT = ReadUintData((byte) 0x03, (byte) 0x93);
                        break;
                    case 10:
                        WriteSetUintData((byte) 0x03, (byte) 0x94, SetData);
                        breaker.setData.DpRevT = ReadUintData((byte) 0x03, (byte) 0x94);
                        break;
                    case 11:
                        WriteSetUintData((byte) 0x03, (byte) 0x95, SetData);
                        breaker.setData.DpRd = ReadUintData((byte) 0x03, (byte) 0x95);
                        break;
                    case 12:
                        WriteSetUintData((byte) 0x03, (byte) 0x96, SetData);
                        breaker.setData.DpSel = ReadUintData((byte) 0x03, (byte) 0x96);
                        break;
                    case 13:
                        WriteSetUintData((byte) 0x03, (byte) 0x97, SetData);
                        breaker.setData.DpPosT = ReadUintData((byte) 0x03, (byte) 0x97);
                        break;
                    case 14:
                        WriteSetUintData((byte) 0x03, (byte) 0x98, SetData);
                        breaker.setData.DpRevT = ReadUintData((byte) 0x03, (byte) 0x98);
                        break;
                }
                // The block is sent after the one address for Pos is written and read back.
                SendToOtherProtectiveData();
            } else {
                // This branch uses the same address map as the "210" branch, Pos 0 to 14 over 0x8a
                // to 0x98. Only the write call differs.
                switch (Pos) {
                    case 0:
                        WriteSetUintData1((byte) 0x03, (byte) 0x8a, SetData);
                        breaker.setData.DpSel = ReadUintData((byte) 0x03, (byte) 0x8a);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 0x03, (byte) 0x8b, SetData);
                        breaker.setData.DpPosT = ReadUintData((byte) 0x03, (byte) 0x8b);
                        break;
                    case 2:
                        WriteSetUintData1((byte) 0x03, (byte) 0x8c, SetData);
                        breaker.setData.DpRevT = ReadUintData((byte) 0x03, (byte) 0x8c);
                        break;
                    case 3:
                        WriteSetUintData1((byte) 0x03, (byte) 0x8d, SetData);
                        breaker.setData.DpRd = ReadUintData((byte) 0x03, (byte) 0x8d);
                        break;
                    case 4:
                        WriteSetUintData1((byte) 0x03, (byte) 0x8e, SetData);
                        breaker.setData.DpSel = ReadUintData((byte) 0x03, (byte) 0x8e);
                        break;
                    case 5:
                        WriteSetUintData1((byte) 0x03, (byte) 0x8f, SetData);
                        breaker.setData.DpPosT = ReadUintData((byte) 0x03, (byte) 0x8f);
                        break;
                    case 6:
                        WriteSetUintData1((byte) 0x03, (byte) 0x90, SetData);
                        breaker.setData.DpRevT = ReadUintData((byte) 0x03, (byte) 0x90);
                        break;
                    case 7:
                        WriteSetUintData1((byte) 0x03, (byte) 0x91, SetData);
                        breaker.setData.DpRd = ReadUintData((byte) 0x03, (byte) 0x91);
                        break;
                    case 8:
                        WriteSetUintData1((byte) 0x03, (byte) 0x92, SetData);
                        breaker.setData.DpSel = ReadUintData((byte) 0x03, (byte) 0x92);
                        break;
                    case 9:
                        WriteSetUintData1((byte) 0x03, (byte) 0x93, SetData);
                        breaker.setData.DpPosT = ReadUintData((byte) 0x03, (byte) 0x93);
                        break;
                    case 10:
                        WriteSetUintData1((byte) 0x03, (byte) 0x94, SetData);
                        breaker.setData.DpRevT = ReadUintData((byte) 0x03, (byte) 0x94);
                        break;
                    case 11:
                        WriteSetUintData1((byte) 0x03, (byte) 0x95, SetData);
                        breaker.setData.DpRd = ReadUintData((byte) 0x03, (byte) 0x95);
                        break;
                    case 12:
                        WriteSetUintData1((byte) 0x03, (byte) 0x96, SetData);
                        breaker.setData.DpSel = ReadUintData((byte) 0x03, (byte) 0x96);
                        break;
                    case 13:
                        WriteSetUintData1((byte) 0x03, (byte) 0x97, SetData);
                        breaker.setData.DpPosT = ReadUintData((byte) 0x03, (byte) 0x97);
                        break;
                    case 14:
                        WriteSetUintData1((byte) 0x03, (byte) 0x98, SetData);
                        breaker.setData.DpRevT = ReadUintData((byte) 0x03, (byte) 0x98);
                        break;
                }
                SendToOtherProtectiveData();
            }

        }

        /**
         * 集合式二级设置
         **/
        private void SetUPData() {
            // This method is not split by ProdTag. Every product uses WriteSetUintData here. The
            // group is 0x02 instead of 0x03, and Pos 0 to 7 maps to 0xF0 to 0xF7.
            switch (Pos) {
                case 0:
                    // Pos n goes to 0xF0 + n. For example, Pos 5 writes 0xF5.
                    WriteSetUintData((byte) 0x02, (byte) 0xF0, SetData);
                    // Every case reads back into the same field, so only the address for the
                    // current Pos is kept.
                    breaker.setData.DpSel = ReadUintData((byte) 0x02, (byte) 0XF0);
                    break;
                case 1:
                    WriteSetUintData((byte) 0x02, (byte) 0xF1, SetData);
                    breaker.setData.DpSel = ReadUintData((byte) 0x02, (byte) 0XF1);
                    break;
                case 2:
                    WriteSetUintData((byte) 0x02, (byte) 0xF2, SetData);
                    breaker.setData.DpSel = ReadUintData((byte) 0x02, (byte) 0XF2);
                    break;
                case 3:
                    WriteSetUintData((byte) 0x02, (byte) 0xF3, SetData);
                    breaker.setData.DpSel = ReadUintData((byte) 0x02, (byte) 0XF3);
                    break;
                case 4:
                    WriteSetUintData((byte) 0x02, (byte) 0xF4, SetData);
                    breaker.setData.DpSel = ReadUintData((byte) 0x02, (byte) 0XF4);
                    break;
                case 5:
                    WriteSetUintData((byte) 0x02, (byte) 0xF5, SetData);
                    breaker.setData.DpSel = ReadUintData((byte) 0x02, (byte) 0XF5);
                    break;
                case 6:
                    WriteSetUintData((byte) 0x02, (byte) 0xF6, SetData);
                    breaker.setData.DpSel = ReadUintData((byte) 0x02, (byte) 0XF6);
                    break;
                case 7:
                    WriteSetUintData((byte) 0x02, (byte) 0xF7, SetData);
                    breaker.setData.DpSel = ReadUintData((byte) 0x02, (byte) 0XF7);
                    break;
            }
            // This runs for any Pos. When Pos is outside 0 to 7, no write happens first.
            SendToSetUP();
        }

    }
}
