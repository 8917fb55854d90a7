package com.calrolix.app.fragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import com.calrolix.app.cskg.MainActivity;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.util.CRC16;
import com.calrolix.app.util.CenterDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LinkFragment extends Fragment implements CenterDialog.OnCenterItemClickListener {
    /**
     * Log entries from this fragment are tagged with MainActivity's simple name, not
     * LinkFragment's.
     */
    private final static String TAG = MainActivity.class.getSimpleName();
    public static Breaker breaker = new Breaker();
    /**
     * Index of the item being edited. Each Set* switch maps it to a register, and indexes with no
     * case write nothing.
     */
    public static int Pos = 0;
    /**
     * Value to write for the current Pos. Only the low 32 bits ever reach the wire.
     */
    public static long SetData = 0L;

    /**
     * Does blocking request/reply exchanges with the device on mmInStream and mmOutStream, so it
     * must run off the UI thread.
     */
    private class CommThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;


        /**
         * Only Pos 0 writes a register here. Any other Pos skips the write, but
         * SendToHistoryRecordData still runs.
         */
        private void SetHistoryRecordData() {
            switch (Pos) {
                case 0:
                    WriteSetUintData((byte) 0x20, (byte) 0x00, SetData);
                    // Reads the register back after writing, so the model holds what the device
                    // stored rather than what was requested.
                    breaker.recordData.CTMS = ReadUintData((byte) 0x20, (byte) 0x00);
                    break;
                default:
                    break;

            }
            SendToHistoryRecordData();
        }

        /**
         * Pos 2 and 5 have no case here; for them only SendToTwProData runs.
         */
        private void SetTwProData() {
            switch (Pos) {
                case 0:
                    // When ProdTag is "210", register 0x01E3 is written twice, first with
                    // WriteSetUintData and then with WriteSetUintData1. Other tags get only the
                    // second write. Neither path reads the register back.
                    if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
                        WriteSetUintData((byte) 0x01, (byte) 0xe3, SetData);
                    }
                    WriteSetUintData1((byte) 0x01, (byte) 0xe3, SetData);
                    break;
                case 1:
                    WriteSetUintData((byte) 0x03, (byte) 0xa0, SetData);
                    breaker.programmableData.ProOutTy = ReadUintData((byte) 0x03, (byte) 0xa0);
                    break;
                case 3:
                    WriteSetUintData((byte) 0x03, (byte) 0xa2, SetData);
                    breaker.programmableData.ProOutConDt = ReadUintData((byte) 0x03, (byte) 0xa2);
                    break;
                case 4:
                    WriteSetUintData((byte) 0x03, (byte) 0xa5, SetData);
                    breaker.programmableData.TwProOutTy = ReadUintData((byte) 0x03, (byte) 0xa5);
                    break;
                case 6:
                    WriteSetUintData((byte) 0x03, (byte) 0xa7, SetData);
                    breaker.programmableData.TwProOutConDt = ReadUintData((byte) 0x03, (byte) 0xa7);
                    break;
            }
            SendToTwProData();
        }

        /**
         * Same pattern as the Pos cases: write the value, read it back into the model, then send
         * the model on.
         */
        private void SetProOut1ConData() {
            WriteSetUintData((byte) 0x03, (byte) 0xa1, SetData);
            breaker.programmableData.ProOutCon = ReadUintData((byte) 0x03, (byte) 0xa1);
            SendToTwProData();
        }

        private void SetProOut2ConData() {
            WriteSetUintData((byte) 0x03, (byte) 0xa6, SetData);
            breaker.programmableData.TwProOutCon = ReadUintData((byte) 0x03, (byte) 0xa6);
            SendToTwProData();
        }

        /**
         * Pos 2, 5, 8, 11, 14 and 17 have no case, and Pos 0 writes without reading back. In every
         * case SendToSixProData still runs.
         */
        private void SetSixProData() {
            switch (Pos) {
                case 0:
                    WriteSetUintData((byte) 0x01, (byte) 0xe4, SetData);
                    break;
                case 1:
                    WriteSetUintData((byte) 0x03, (byte) 0xaa, SetData);
                    breaker.programmableData.ExtOutTy = ReadUintData((byte) 0x03, (byte) 0xaa);
                    break;
                case 3:
                    WriteSetUintData((byte) 0x03, (byte) 0xac, SetData);
                    breaker.programmableData.ExtOutDt = ReadUintData((byte) 0x03, (byte) 0xac);
                    break;
                case 4:
                    WriteSetUintData((byte) 0x03, (byte) 0xaf, SetData);
                    breaker.programmableData.TwExtOutTy = ReadUintData((byte) 0x03, (byte) 0xaf);
                    break;
                case 6:
                    WriteSetUintData((byte) 0x03, (byte) 0xb1, SetData);
                    breaker.programmableData.TwExtOutDt = ReadUintData((byte) 0x03, (byte) 0xb1);
                    break;
                case 7:
                    WriteSetUintData((byte) 0x03, (byte) 0xb4, SetData);
                    breaker.programmableData.ThExtOutTy = ReadUintData((byte) 0x03, (byte) 0xb4);
                    break;
                case 9:
                    WriteSetUintData((byte) 0x03, (byte) 0xb6, SetData);
                    breaker.programmableData.ThExtOutDt = ReadUintData((byte) 0x03, (byte) 0xb6);
                    break;
                case 10:
                    WriteSetUintData((byte) 0x03, (byte) 0xb9, SetData);
                    breaker.programmableData.FoExtOutTy = ReadUintData((byte) 0x03, (byte) 0xb9);
                    break;
                case 12:
                    WriteSetUintData((byte) 0x03, (byte) 0xbb, SetData);
                    breaker.programmableData.FoExtOutDt = ReadUintData((byte) 0x03, (byte) 0xbb);
                    break;
                case 13:
                    WriteSetUintData((byte) 0x03, (byte) 0xbe, SetData);
                    breaker.programmableData.FiExtOutTy = ReadUintData((byte) 0x03, (byte) 0xbe);
                    break;
                case 15:
                    WriteSetUintData((byte) 0x03, (byte) 0xc0, SetData);
                    breaker.programmableData.FiExtOutDt = ReadUintData((byte) 0x03, (byte) 0xc0);
                    break;
                case 16:
                    WriteSetUintData((byte) 0x03, (byte) 0xc3, SetData);
                    breaker.programmableData.SiExtOutTy = ReadUintData((byte) 0x03, (byte) 0xc3);
                    break;
                case 18:
                    WriteSetUintData((byte) 0x03, (byte) 0xc5, SetData);
                    breaker.programmableData.SiExtOutDt = ReadUintData((byte) 0x03, (byte) 0xc5);
                    break;
            }
            SendToSixProData();
        }

        private void SetExtOut1ConData() {
            WriteSetUintData((byte) 0x03, (byte) 0xab, SetData);
            breaker.programmableData.ExtOutCon = ReadUintData((byte) 0x03, (byte) 0xab);
            SendToSixProData();
        }

        private void SetExtOut2ConData() {
            WriteSetUintData((byte) 0x03, (byte) 0xb0, SetData);
            breaker.programmableData.TwExtOutCon = ReadUintData((byte) 0x03, (byte) 0xb0);
            SendToSixProData();
        }

        private void SetExtOut3ConData() {
            WriteSetUintData((byte) 0x03, (byte) 0xb5, SetData);
            breaker.programmableData.ThExtOutCon = ReadUintData((byte) 0x03, (byte) 0xb5);
            SendToSixProData();
        }

        private void SetExtOut4ConData() {
            WriteSetUintData((byte) 0x03, (byte) 0xba, SetData);
            breaker.programmableData.FoExtOutCon = ReadUintData((byte) 0x03, (byte) 0xba);
            SendToSixProData();
        }

        private void SetExtOut5ConData() {
            WriteSetUintData((byte) 0x03, (byte) 0xbf, SetData);
            breaker.programmableData.FiExtOutCon = ReadUintData((byte) 0x03, (byte) 0xbf);
            SendToSixProData();
        }

        private void SetExtOut6ConData() {
            WriteSetUintData((byte) 0x03, (byte) 0xc4, SetData);
            breaker.programmableData.SiExtOutCon = ReadUintData((byte) 0x03, (byte) 0xc4);
            SendToSixProData();
        }
        /**
         * Packs the low 32 bits of value big-endian. For example, 0x12345678 gives {0x12, 0x34,
         * 0x56, 0x78}, and anything above bit 31 is discarded.
         */
        public byte[] Uint32ToBytes(long value) {
            byte[] src = new byte[4];
            src[0] = (byte) (value >> 24 & 0xFF);
            src[1] = (byte) (value >> 16 & 0xFF);
            src[2] = (byte) (value >> 8 & 0xFF);
            src[3] = (byte) (value & 0xFF);
            return src;
        }
        /**
         * Builds a 13-byte frame that writes one 32-bit value as two 16-bit registers starting at
         * AdressH:AdressL. It returns true only when a reply arrives within 1000 ms and its
         * trailing two bytes match the CRC16 of the rest.
         */
        private boolean WriteSetUint32Data(byte AdressH, byte AdressL, long SetData) {
            byte[] sendbuff = new byte[13];
            sendbuff[0] = 0x00; //设备地址
            sendbuff[1] = 0x41; //功能码
            sendbuff[2] = AdressH; //操作地址 高
            sendbuff[3] = AdressL; //操作地址 低
            sendbuff[4] = 0x00;   //操作数量 高
            // The register count is 2 and the byte count is 4 because the value spans two 16-bit
            // registers.
            sendbuff[5] = 0x2;   //操作数量 低
            sendbuff[6] = 0x04;   //字节个数
            sendbuff[7] = Uint32ToBytes(SetData)[0];
            sendbuff[8] = Uint32ToBytes(SetData)[1];
            sendbuff[9] = Uint32ToBytes(SetData)[2];
            sendbuff[10] = Uint32ToBytes(SetData)[3];
            // The CRC covers bytes 0 to 10, everything before the two CRC bytes.
            long crcData = CRC16.calcCrc16(sendbuff, 0, 11);
            // The CRC goes on the wire as element 1 of UintToBytes and then element 0. The reply
            // check below compares the bytes in the same order.
            sendbuff[11] = UintToBytes(crcData)[1];
            sendbuff[12] = UintToBytes(crcData)[0];
            try {
                mmOutStream.write(sendbuff);
            } catch (IOException e) {
                Log.e(TAG, "", e);
            }
            // count stays at 0 until some reply bytes are available. The timeout only applies
            // while nothing has arrived.
            int count=0, readCount = 0;
            long overTime = 1000L;
            long beginTime = System.currentTimeMillis();
            long nowTime;
            // wait for the reply, giving up after overTime milliseconds
            do {
                try {
                    count = mmInStream.available();
                    nowTime = System.currentTimeMillis();
                    // The timeout is measured from just after the send, so a slow but partial
                    // reply that starts within 1000 ms is accepted.
                    if ((nowTime - beginTime) > overTime) {
                        return false;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            } while (count == 0);

            // Reads exactly as many bytes as were available at the first non-empty poll. Bytes
            // arriving later are left in the stream for the next exchange.
            byte[] bytes = new byte[count];
            readCount = 0;
            // read may return fewer bytes than asked for, so the loop keeps filling from readCount
            // until count bytes are in.
            while (readCount < count) {
                try {
                    readCount += mmInStream.read(bytes, readCount, count - readCount);
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            }
            // The reply's last two bytes are its CRC and are excluded from the calculation. A
            // reply shorter than 2 bytes gives a negative length here.
            crcData = CRC16.calcCrc16(bytes, 0, count - 2);
            byte crcL = UintToBytes(crcData)[1];
            byte crcH = UintToBytes(crcData)[0];
            if ((crcL != bytes[count - 2]) || (crcH != bytes[count - 1])) {
                return false;
            }
            return true;
        }
        /**
         * Reads 0x24 = 36 registers (72 data bytes) from 0x0300 into a 200-byte buffer and makes
         * up to 3 attempts. On the first success it fills setCPData and returns true; after 3
         * failures it returns false and leaves the model unchanged.
         */
        private boolean ReadCPData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x00;
            byte countH = 0x00;
            byte countL = 0x24;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff) == true) {

                    // Data starts at offset 3, after the reply header, so register k of the block
                    // is at 3 + 2k. For example, offset 11 is register 4, and the 32-bit Ir1 takes
                    // registers 4 and 5. Registers not listed here are read but not stored.
                    breaker.setCPData.IrnType = getuint(ReadBuff, 3);
                    breaker.setCPData.AlaV = getuint(ReadBuff, 5);
                    breaker.setCPData.Ir1Type = getuint(ReadBuff, 9);
                    breaker.setCPData.Ir1 = getuint32(ReadBuff, 11);
                    breaker.setCPData.t1 = getuint(ReadBuff, 15);
                    breaker.setCPData.Ir2Sel = getuint(ReadBuff, 19);
                    breaker.setCPData.Ir2Type = getuint(ReadBuff, 21);
                    breaker.setCPData.Ir2 = getuint32(ReadBuff, 23);
                    breaker.setCPData.t2 = getuint(ReadBuff, 27);
                    breaker.setCPData.Ir3Type = getuint(ReadBuff, 33);
                    breaker.setCPData.Ir3 = getuint32(ReadBuff, 35);
                    breaker.setCPData.Ir4Type = getuint(ReadBuff, 43);
                    breaker.setCPData.Ir4 = getuint32(ReadBuff, 45);
                    breaker.setCPData.t4 = getuint(ReadBuff, 49);
                    return true;
                }
            }
            return false;
        }

        /**
         * Reads 0x11 = 17 registers from 0x031A with up to 3 attempts. The L2 group starts at
         * offset 17 (register 7), so registers 5 and 6 are skipped.
         */
        private boolean ReadCDPData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x1A;
            byte countH = 0x00;
            byte countL = 0x11;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff) == true) {

                    breaker.setData.L1Sel = getuint(ReadBuff, 3);
                    breaker.setData.L1ActV = getuint(ReadBuff, 5);
                    breaker.setData.L1ActT = getuint(ReadBuff, 7);
                    breaker.setData.L1RetV = getuint(ReadBuff, 9);
                    breaker.setData.L1RetT = getuint(ReadBuff, 11);
                    breaker.setData.L2Sel = getuint(ReadBuff, 17);
                    breaker.setData.L2ActV = getuint(ReadBuff, 19);
                    breaker.setData.L2ActT = getuint(ReadBuff, 21);
                    breaker.setData.L2RetV = getuint(ReadBuff, 23);
                    breaker.setData.L2RetT = getuint(ReadBuff, 25);

                    return true;
                }
            }
            return false;
        }

        /**
         * Reads 6 registers from 0x0328 with up to 3 attempts. The fields use registers 0 to 4
         * only.
         */
        private boolean ReadCIPData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x28;
            byte countH = 0x00;
            byte countL = 0x06;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff) == true) {

                    breaker.setData.IbnSel = getuint(ReadBuff, 3);
                    breaker.setData.IbnActV = getuint(ReadBuff, 5);
                    breaker.setData.IbnActT = getuint(ReadBuff, 7);
                    breaker.setData.IbnRetV = getuint(ReadBuff, 9);
                    breaker.setData.IbnRetT = getuint(ReadBuff, 11);

                    return true;
                }
            }
            return false;
        }

        /**
         * Reads 6 registers from 0x032F with up to 3 attempts.
         */
        private boolean ReadPhaseData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x2F;
            byte countH = 0x00;
            byte countL = 0x06;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff) == true) {

                    breaker.setData.DxSel = getuint(ReadBuff, 3);
                    breaker.setData.DxActV = getuint(ReadBuff, 5);
                    // Only the action time is scaled here; for example, a raw value of 25 gives
                    // 2.5. The return time is stored unscaled.
                    breaker.setData.DxActT = 0.1F * getuint(ReadBuff, 7);
                    breaker.setData.DxRetV = getuint(ReadBuff, 9);
                    breaker.setData.DxRetT = getuint(ReadBuff, 11);

                    return true;
                }
            }
            return false;
        }

        /**
         * Reads 0x21 = 33 registers from 0x0336 with up to 3 attempts. Phases a, b, c and n each
         * take five registers, starting at offsets 3, 17, 31 and 45, which are registers 0, 7, 14
         * and 21. The two registers after each group are skipped.
         */
        private boolean ReadCurrentProtectionData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x36;
            byte countH = 0x00;
            byte countL = 0x21;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff) == true) {

                    breaker.setData.IaxSel = getuint(ReadBuff, 3);
                    breaker.setData.IaxActV = getuint(ReadBuff, 5);
                    breaker.setData.IaxActT = getuint(ReadBuff, 7);
                    breaker.setData.IaxRetV = getuint(ReadBuff, 9);
                    breaker.setData.IaxRetT = getuint(ReadBuff, 11);
                    breaker.setData.IbxSel = getuint(ReadBuff, 17);
                    breaker.setData.IbxActV = getuint(ReadBuff, 19);
                    breaker.setData.IbxActT = getuint(ReadBuff, 21);
                    breaker.setData.IbxRetV = getuint(ReadBuff, 23);
                    breaker.setData.IbxRetT = getuint(ReadBuff, 25);
                    breaker.setData.IcxSel = getuint(ReadBuff, 31);
                    breaker.setData.IcxActV = getuint(ReadBuff, 33);
                    breaker.setData.IcxActT = getuint(ReadBuff, 35);
                    breaker.setData.IcxRetV = getuint(ReadBuff, 37);
                    breaker.setData.IcxRetT = getuint(ReadBuff, 39);
                    breaker.setData.InxSel = getuint(ReadBuff, 45);
                    breaker.setData.InxActV = getuint(ReadBuff, 47);
                    breaker.setData.InxActT = getuint(ReadBuff, 49);
                    breaker.setData.InxRetV = getuint(ReadBuff, 51);
                    breaker.setData.InxRetT = getuint(ReadBuff, 53);

                    return true;
                }
            }
            return false;
        }

        /**
         * Reads 5 registers from 0x0352 with up to 3 attempts. Both times are scaled by 0.1; for
         * example, a raw value of 30 gives 3.0.
         */
        private boolean ReadUVPData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x52;
            byte countH = 0x00;
            byte countL = 0x05;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff) == true) {

                    breaker.setData.LowVSel = getuint(ReadBuff, 3);
                    breaker.setData.LowVActV = getuint(ReadBuff, 5);
                    breaker.setData.LowVActT = 0.1F * getuint(ReadBuff, 7);
                    breaker.setData.LowVRetV = getuint(ReadBuff, 9);
                    breaker.setData.LowVRetT = 0.1F * getuint(ReadBuff, 11);

                    return true;
                }
            }
            return false;
        }

        /**
         * Reads 5 registers from 0x0359 with up to 3 attempts. Times are scaled by 0.1 as in
         * ReadUVPData.
         */
        private boolean ReadOVPData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x59;
            byte countH = 0x00;
            byte countL = 0x05;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff) == true) {

                    breaker.setData.HighVSel = getuint(ReadBuff, 3);
                    breaker.setData.HighVActV = getuint(ReadBuff, 5);
                    breaker.setData.HighVActT = 0.1F * getuint(ReadBuff, 7);
                    breaker.setData.HighVRetV = getuint(ReadBuff, 9);
                    breaker.setData.HighVRetT = 0.1F * getuint(ReadBuff, 11);

                    return true;
                }
            }
            return false;
        }

        /**
         * Reads 5 registers from 0x0360 with up to 3 attempts. Unlike the neighbouring blocks, all
         * values here are stored unscaled.
         */
        private boolean ReadVoltageIPData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x60;
            byte countH = 0x00;
            byte countL = 0x05;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff) == true) {

                    breaker.setData.VnbSel = getuint(ReadBuff, 3);
                    breaker.setData.VnbActV = getuint(ReadBuff, 5);
                    breaker.setData.VnbActT = getuint(ReadBuff, 7);
                    breaker.setData.VnbRetV = getuint(ReadBuff, 9);
                    breaker.setData.VnbRetT = getuint(ReadBuff, 11);

                    return true;
                }
            }
            return false;
        }

        /**
         * Reads 5 registers from 0x0367 with up to 3 attempts. Both times are scaled by 0.1.
         */
        private boolean ReadRPData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x67;
            byte countH = 0x00;
            byte countL = 0x05;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff) == true) {

                    breaker.setData.PnSel = getuint(ReadBuff, 3);
                    breaker.setData.PnActV = getuint(ReadBuff, 5);
                    breaker.setData.PnActT = 0.1F * getuint(ReadBuff, 7);
                    breaker.setData.PnRetV = getuint(ReadBuff, 9);
                    breaker.setData.PnRetT = 0.1F * getuint(ReadBuff, 11);

                    return true;
                }
            }
            return false;
        }

        /**
         * Reads 5 registers from 0x036E with up to 3 attempts. The frequency values are scaled by
         * 0.01 and the times by 0.1; for example, a raw value of 5050 gives 50.5.
         */
        private boolean ReadOFData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x6E;
            byte countH = 0x00;
            byte countL = 0x05;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff) == true) {

                    breaker.setData.HighFSel = getuint(ReadBuff, 3);
                    breaker.setData.HighFActV = 0.01F * getuint(ReadBuff, 5);
                    breaker.setData.HighFActT = 0.1F * getuint(ReadBuff, 7);
                    breaker.setData.HighFRetV = 0.01F * getuint(ReadBuff, 9);
                    breaker.setData.HighFRetT = 0.1F * getuint(ReadBuff, 11);

                    return true;
                }
            }
            return false;
        }

        /**
         * Reads 5 registers from 0x0375 with up to 3 attempts, with the same scaling as
         * ReadOFData.
         */
        private boolean ReadUFData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x75;
            byte countH = 0x00;
            byte countL = 0x05;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff) == true) {

                    breaker.setData.LowFSel = getuint(ReadBuff, 3);
                    breaker.setData.LowFActV = 0.01F * getuint(ReadBuff, 5);
                    breaker.setData.LowFActT = 0.1F * getuint(ReadBuff, 7);
                    breaker.setData.LowFRetV = 0.01F * getuint(ReadBuff, 9);
                    breaker.setData.LowFRetT = 0.1F * getuint(ReadBuff, 11);

                    return true;
                }
            }
            return false;
        }

        /**
         * Reads 2 registers from 0x037C with up to 3 attempts, giving a selector and one unscaled
         * value.
         */
        private boolean ReadPhaseOPData() {
            int n;

            byte[] ReadBuff = new byte[200];
            byte addressH = 0x03;
            byte addressL = 0x7C;
            byte countH = 0x00;
            byte countL = 0x02;

            for (n = 0; n < 3; n++) {
                if (ReadData(addressH, addressL, countH, countL, ReadBuff) == true) {

                    breaker.setData.PhsSel = getuint(ReadBuff, 3);
                    breaker.setData.PhsActV = getuint(ReadBuff, 5);

                    return true;
                }
            }
            return false;
        }
    }
}
