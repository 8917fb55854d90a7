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
     * The log tag is MainActivity's simple name, so entries from this fragment appear under that
     * tag.
     */
    private final static String TAG = MainActivity.class.getSimpleName();
    /**
     * Shared static state: the comm thread reads Pos and SetData to decide what to write, and
     * stores read results into breaker. Pos and SetData must both be set before the thread runs a
     * Set method.
     */
    public static Breaker breaker = new Breaker();
    public static int Pos = 0;
    public static long SetData = 0L;

    // Exchanges request/response frames with the breaker: writes set values and reads back status and settings
    private class CommThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * Builds an 11-byte write frame: station byte 0, function 0x41, start address, register
         * count 1, byte count 2, the value's low 16 bits as data H/L, then the CRC over the first
         * 9 bytes. Returns true only when a reply arrived within the timeout and its trailing CRC
         * matches.
         */
        private boolean WriteSetUintData(byte AdressH, byte AdressL, long SetData) {
            boolean result = true;
            byte[] sendbuff = new byte[9 + 2];
            sendbuff[0] = 0;
            sendbuff[1] = 0x41;
            sendbuff[2] = AdressH;// 起始地址H
            sendbuff[3] = AdressL;// 起始地址L
            sendbuff[4] = 0;
            sendbuff[5] = 1;
            sendbuff[6] = 2;
            sendbuff[7] = UintToBytes(SetData)[0];// 数据H
            sendbuff[8] = UintToBytes(SetData)[1];// 数据L
            // The CRC covers indexes 0..8 only. Its low byte goes out first (index 9) and its high
            // byte last (index 10); received frames are checked in the same order.
            long crcData = CRC16.calcCrc16(sendbuff, 0, 9);
            sendbuff[9] = UintToBytes(crcData)[1];// crcL
            sendbuff[10] = UintToBytes(crcData)[0];// crcH

            try {
                // A failed write is only logged. The method still waits for a reply and will
                // normally time out and return false.
                mmOutStream.write(sendbuff);
            } catch (IOException e) {
                Log.e(TAG, "", e);
            }

            int count = 0;
            long beginTime = System.currentTimeMillis();
            long overTime = 1000;
            long nowTime;

            // Waits for the first bytes of the reply. Only the timeout ends this loop with false;
            // an IOException from available() is logged and polling goes on until the timeout.
            while (count == 0) {
                try {
                    count = mmInStream.available();
                    nowTime = System.currentTimeMillis();
                    // The timeout is 1000 ms, counted from just after the request was sent.
                    if (nowTime - beginTime > overTime) {
                        return false;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            }

            // Reads only the bytes that had arrived when polling stopped. If the reply comes in
            // pieces, the CRC below is checked against that first piece alone.
            byte[] bytes = new byte[count];
            int readCount = 0; // 已经成功读取的字节的个数
            while (readCount < count) {
                try {
                    readCount += mmInStream.read(bytes, readCount, count - readCount);
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            }
            // The last two bytes received are the CRC (low, high). It is computed over everything
            // before them. With a 5-byte reply, for example, bytes 0..2 are checked against bytes
            // 3 and 4.
            crcData = CRC16.calcCrc16(bytes, 0, count - 2);
            byte crcL = UintToBytes(crcData)[1];// crcL
            byte crcH = UintToBytes(crcData)[0];// crcH
            result = crcL == bytes[count - 2] && crcH == bytes[count - 1] ?
                    true : false;
            return result;
        }

        /**
         * Reads two registers from address 2/0 into Status1 and Status2, trying up to three times.
         * It returns false, and leaves the previous values in place, if all three attempts fail.
         */
        private boolean ReadStatusData() {
            byte[] readBuff = new byte[100 * 2];
            byte addressH = 2;
            byte addressL = 0;
            byte countH = 0;
            byte countL = 2;
            boolean readFlag = false;

            for (int i = 0; i < 3; i++) {
                if (ReadData(addressH, addressL, countH, countL, readBuff)) {
                    // Each register is 2 bytes. The first starts at index 3, after the header, and
                    // the second at index 5.
                    breaker.workData.Status1 = getuint(readBuff, 3);
                    breaker.workData.Status2 = getuint(readBuff, 5);
                    readFlag = true;
                    break;
                }
            }
            return readFlag;
        }

        /**
         * Reads one register from address 2/4 into Adapt, with up to three attempts. On total
         * failure the old value stays and false is returned.
         */
        private boolean ReadIAStateData() {
            byte[] readBuff = new byte[100 * 2];
            byte addressH = 2;
            byte addressL = 4;
            byte countH = 0;
            byte countL = 1;
            boolean readFlag = false;

            for (int i = 0; i < 3; i++) {
                if (ReadData(addressH, addressL, countH, countL, readBuff)) {
                    breaker.iaStateData.Adapt = getuint(readBuff, 3);
                    readFlag = true;
                    break;
                }
            }
            return readFlag;
        }

        /**
         * Reads two registers from address 2/2 into Warn1 and Warn2, with up to three attempts.
         */
        private boolean ReadAStatusData() {
            byte[] readBuff = new byte[100 * 2];
            byte addressH = 2;
            byte addressL = 2;
            byte countH = 0;
            byte countL = 2;
            boolean readFlag = false;

            for (int i = 0; i < 3; i++) {
                if (ReadData(addressH, addressL, countH, countL, readBuff)) {
                    breaker.aStatusData.Warn1 = getuint(readBuff, 3);
                    breaker.aStatusData.Warn2 = getuint(readBuff, 5);
                    readFlag = true;
                    break;
                }
            }
            return readFlag;
        }

        /**
         * Sends a function 0x03 read request for CountH/CountL registers starting at
         * AdressH/AdressL. On a CRC match it copies the whole reply, header included, into
         * ReadBuff, so the register data starts at ReadBuff[3]. ReadBuff must hold at least 5 +
         * CountL * 2 bytes.
         */
        private boolean ReadData(byte AdressH, byte AdressL, byte CountH,
                                 byte CountL, byte[] ReadBuff) {
            boolean result = true;
            byte[] sendbuff = new byte[6 + 2];
            sendbuff[0] = 0;
            sendbuff[1] = 0x03;
            sendbuff[2] = AdressH;// 起始地址H
            sendbuff[3] = AdressL;// 起始地址L
            sendbuff[4] = CountH;// 数量H
            sendbuff[5] = CountL;// 数量L
            // The request is 8 bytes: the CRC over the first 6, then its low and high bytes.
            long crcData = CRC16.calcCrc16(sendbuff, 0, 6);
            sendbuff[6] = UintToBytes(crcData)[1];// crcL
            sendbuff[7] = UintToBytes(crcData)[0];// crcH

            try {
                mmOutStream.write(sendbuff);
            } catch (IOException e) {
                Log.e(TAG, "", e);
            }
            int count = 0;
            long beginTime = System.currentTimeMillis();
            long overTime = 1000;
            long nowTime;

            // Waits until exactly 5 + CountL * 2 bytes are buffered: address, function and byte
            // count, then 2 bytes per register, then 2 CRC bytes. For CountL = 2 that is 9 bytes.
            // CountH is not part of this length, and if more bytes than that are ever buffered,
            // the loop runs until the timeout.
            while (count != 5 + CountL * 2) {
                try {
                    count = mmInStream.available();
                    nowTime = System.currentTimeMillis();
                    if (nowTime - beginTime > overTime) {
                        return false;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            }
            Log.i("count=", String.valueOf(count));
            byte[] bytes = new byte[count];
            int readCount = 0; // 已经成功读取的字节的个数
            while (readCount < count) {
                try {
                    readCount += mmInStream.read(bytes, readCount, count - readCount);
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            }
            crcData = CRC16.calcCrc16(bytes, 0, count - 2);
            byte crcL = UintToBytes(crcData)[1];// crcL
            byte crcH = UintToBytes(crcData)[0];// crcH
            // On a CRC mismatch, ReadBuff is left untouched and false is returned.
            if (crcL == bytes[count - 2] && crcH == bytes[count - 1]) {
                System.arraycopy(bytes, 0, ReadBuff, 0, count);
            } else {
                result = false;
            }
            return result;
        }

        /**
         * Reads two consecutive registers as one 32-bit value, with up to three attempts. It
         * returns 0 when every attempt fails, so a failed read cannot be told apart from a stored
         * 0.
         */
        private long ReadUint32Data(byte AdressH, byte AdressL) {
            long UintData = 0L;
            // This buffer has 20 bytes, enough for the 9-byte reply to a two-register read.
            byte[] readBuff = new byte[5 * 2 * 2];
            byte addressH = AdressH;// 起始地址H
            byte addressL = AdressL;// 起始地址L
            byte countH = 0;
            byte countL = 2;
            for (int i = 0; i < 3; i++) {
                if (ReadData(addressH, addressL, countH, countL, readBuff)) {
                    UintData = getuint32(readBuff, 3);
                    break;
                }
            }
            return UintData;
        }

        /**
         * Reads one 16-bit register, with up to three attempts. Like the 32-bit read, it returns 0
         * when every attempt fails.
         */
        private long ReadUintData(byte AdressH, byte AdressL) {
            long UintData = 0L;
            byte[] readBuff = new byte[5 * 2 * 2];

            byte addressH = AdressH;// 起始地址H
            byte addressL = AdressL;// 起始地址L
            byte countH = 0;
            byte countL = 1;
            for (int i = 0; i < 3; i++) {
                if (ReadData(addressH, addressL, countH, countL, readBuff)) {
                    UintData = getuint(readBuff, 3);
                    break;
                }
            }
            return UintData;
        }

        /**
         * Writes SetData to the register chosen by Pos, then reads the same register back. The
         * breaker model therefore holds the value the device reports, not the value that was sent.
         * The write's own result is not checked, and a failed read-back stores 0. A Pos with no
         * matching case sends nothing but still calls SendToConventionalData.
         */
        private void SetConventionalData() {
            // ProdTag is compared as text against "210". That value selects the
            // WriteSetUintData/WriteSetUint32Data family; every other value uses the variants
            // ending in 1.
            if(String.valueOf(breaker.infoData.ProdTag).equals("210")){
                switch (Pos) {
                    case 0:
                        WriteSetUintData((byte) 3, (byte) 1, SetData);
                        breaker.setCPData.AlaV = ReadUintData((byte) 3, (byte) 1);
                        break;
                    case 1:
                        WriteSetUintData((byte) 3, (byte) 3, SetData);
                        breaker.setCPData.Ir1Type = ReadUintData((byte) 3, (byte) 3);
                        break;
                    case 2:
                        // The 32-bit settings (Ir1, Ir2, Ir3, Ir4) each span two registers. Their
                        // read-back therefore uses ReadUint32Data at the same start address.
                        WriteSetUint32Data((byte) 3, (byte) 4, SetData);
                        breaker.setCPData.Ir1 = ReadUint32Data((byte) 3, (byte) 4);
                        break;
                    case 3:
                        WriteSetUintData((byte) 3, (byte) 6, SetData);
                        breaker.setCPData.t1 = ReadUintData((byte) 3, (byte) 6);
                        break;
                    case 4:
                        WriteSetUintData((byte) 3, (byte) 8, SetData);
                        breaker.setCPData.Ir2Sel = ReadUintData((byte) 3, (byte) 8);
                        break;
                    case 5:
                        WriteSetUintData((byte) 3, (byte) 9, SetData);
                        breaker.setCPData.Ir2Type = ReadUintData((byte) 3, (byte) 9);
                        break;
                    case 6:
                        WriteSetUint32Data((byte) 3, (byte) 10, SetData);
                        breaker.setCPData.Ir2 = ReadUint32Data((byte) 3, (byte) 10);
                        break;
                    case 7:
                        WriteSetUintData((byte) 3, (byte) 12, SetData);
                        breaker.setCPData.t2 = ReadUintData((byte) 3, (byte) 12);
                        break;
                    case 8:
                        WriteSetUintData((byte) 3, (byte) 15, SetData);
                        breaker.setCPData.Ir3Type = ReadUintData((byte) 3, (byte) 15);
                        break;
                    case 9:
                        WriteSetUint32Data((byte) 3, (byte) 16, SetData);
                        breaker.setCPData.Ir3 = ReadUint32Data((byte) 3, (byte) 16);
                        break;
                    case 10:
                        WriteSetUintData((byte) 3, (byte) 0, SetData);
                        breaker.setCPData.IrnType = ReadUintData((byte) 3, (byte) 0);
                        break;
                    case 11:
                        WriteSetUintData((byte) 3, (byte) 20, SetData);
                        breaker.setCPData.Ir4Type = ReadUintData((byte) 3, (byte) 20);
                        break;
                    case 12:
                        WriteSetUint32Data((byte) 3, (byte) 21, SetData);
                        breaker.setCPData.Ir4 = ReadUint32Data((byte) 3, (byte) 21);
                        break;
                    case 13:
                        WriteSetUintData((byte) 3, (byte) 23, SetData);
                        breaker.setCPData.t4 = ReadUintData((byte) 3, (byte) 23);
                        break;
                }
                SendToConventionalData();
            }else{
                switch (Pos) {
                    case 0:
                        WriteSetUintData1((byte) 3, (byte) 1, SetData);
                        breaker.setCPData.AlaV = ReadUintData((byte) 3, (byte) 1);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 3, (byte) 3, SetData);
                        breaker.setCPData.Ir1Type = ReadUintData((byte) 3, (byte) 3);
                        break;
                    case 2:
                        WriteSetUint32Data1((byte) 3, (byte) 4, SetData);
                        breaker.setCPData.Ir1 = ReadUint32Data((byte) 3, (byte) 4);
                        break;
                    case 3:
                        WriteSetUintData1((byte) 3, (byte) 6, SetData);
                        breaker.setCPData.t1 = ReadUintData((byte) 3, (byte) 6);
                        break;
                    case 4:
                        WriteSetUintData((byte) 3, (byte) 8, SetData);
                        breaker.setCPData.Ir2Sel = ReadUintData((byte) 3, (byte) 8);
                        break;
                    case 5:
                        WriteSetUintData1((byte) 3, (byte) 9, SetData);
                        breaker.setCPData.Ir2Type = ReadUintData((byte) 3, (byte) 9);
                        break;
                    case 6:
                        WriteSetUint32Data1((byte) 3, (byte) 10, SetData);
                        breaker.setCPData.Ir2 = ReadUint32Data((byte) 3, (byte) 10);
                        break;
                    case 7:
                        WriteSetUintData1((byte) 3, (byte) 12, SetData);
                        breaker.setCPData.t2 = ReadUintData((byte) 3, (byte) 12);
                        break;
                    case 8:
                        WriteSetUintData1((byte) 3, (byte) 15, SetData);
                        breaker.setCPData.Ir3Type = ReadUintData((byte) 3, (byte) 15);
                        break;
                    case 9:
                        WriteSetUint32Data1((byte) 3, (byte) 16, SetData);
                        breaker.setCPData.Ir3 = ReadUint32Data((byte) 3, (byte) 16);
                        break;
                    case 10:
                        WriteSetUintData1((byte) 3, (byte) 0, SetData);
                        breaker.setCPData.IrnType = ReadUintData((byte) 3, (byte) 0);
                        break;
                    case 11:
                        WriteSetUintData1((byte) 3, (byte) 20, SetData);
                        breaker.setCPData.Ir4Type = ReadUintData((byte) 3, (byte) 20);
                        break;
                    case 12:
                        WriteSetUint32Data1((byte) 3, (byte) 21, SetData);
                        breaker.setCPData.Ir4 = ReadUint32Data((byte) 3, (byte) 21);
                        break;
                    case 13:
                        WriteSetUintData1((byte) 3, (byte) 23, SetData);
                        breaker.setCPData.t4 = ReadUintData((byte) 3, (byte) 23);
                        break;
                }
                SendToConventionalData();
            }
        }

        /**
         * Same write-then-read-back pattern for the L1/L2 settings, at registers 26..30 and
         * 33..37. Pos 0..9 maps onto them in that order.
         */
        private void SetCurrentDPData() {
            if(String.valueOf(breaker.infoData.ProdTag).equals("210")){
                switch (Pos) {
                    case 0:
                        WriteSetUintData((byte) 3, (byte) 26, SetData);
                        breaker.setData.L1Sel = ReadUintData((byte) 3, (byte) 26);
                        break;
                    case 1:
                        WriteSetUintData((byte) 3, (byte) 27, SetData);
                        breaker.setData.L1ActV = ReadUintData((byte) 3, (byte) 27);
                        break;
                    case 2:
                        WriteSetUintData((byte) 3, (byte) 28, SetData);
                        breaker.setData.L1ActT = ReadUintData((byte) 3, (byte) 28);
                        break;
                    case 3:
                        WriteSetUintData((byte) 3, (byte) 29, SetData);
                        breaker.setData.L1RetV = ReadUintData((byte) 3, (byte) 29);
                        break;
                    case 4:
                        WriteSetUintData((byte) 3, (byte) 30, SetData);
                        breaker.setData.L1RetT = ReadUintData((byte) 3, (byte) 30);
                        break;
                    case 5:
                        WriteSetUintData((byte) 3, (byte) 33, SetData);
                        breaker.setData.L2Sel = ReadUintData((byte) 3, (byte) 33);
                        break;
                    case 6:
                        WriteSetUintData((byte) 3, (byte) 34, SetData);
                        breaker.setData.L2ActV = ReadUintData((byte) 3, (byte) 34);
                        break;
                    case 7:
                        WriteSetUintData((byte) 3, (byte) 35, SetData);
                        breaker.setData.L2ActT = ReadUintData((byte) 3, (byte) 35);
                        break;
                    case 8:
                        WriteSetUintData((byte) 3, (byte) 36, SetData);
                        breaker.setData.L2RetV = ReadUintData((byte) 3, (byte) 36);
                        break;
                    case 9:
                        WriteSetUintData((byte) 3, (byte) 37, SetData);
                        breaker.setData.L2RetT = ReadUintData((byte) 3, (byte) 37);
                        break;
                }
                SendToCurrentDPData();
            }else{
                switch (Pos) {
                    case 0:
                        WriteSetUintData1((byte) 3, (byte) 26, SetData);
                        breaker.setData.L1Sel = ReadUintData((byte) 3, (byte) 26);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 3, (byte) 27, SetData);
                        breaker.setData.L1ActV = ReadUintData((byte) 3, (byte) 27);
                        break;
                    case 2:
                        WriteSetUintData1((byte) 3, (byte) 28, SetData);
                        breaker.setData.L1ActT = ReadUintData((byte) 3, (byte) 28);
                        break;
                    case 3:
                        WriteSetUintData1((byte) 3, (byte) 29, SetData);
                        breaker.setData.L1RetV = ReadUintData((byte) 3, (byte) 29);
                        break;
                    case 4:
                        WriteSetUintData1((byte) 3, (byte) 30, SetData);
                        breaker.setData.L1RetT = ReadUintData((byte) 3, (byte) 30);
                        break;
                    case 5:
                        WriteSetUintData1((byte) 3, (byte) 33, SetData);
                        breaker.setData.L2Sel = ReadUintData((byte) 3, (byte) 33);
                        break;
                    case 6:
                        WriteSetUintData1((byte) 3, (byte) 34, SetData);
                        breaker.setData.L2ActV = ReadUintData((byte) 3, (byte) 34);
                        break;
                    case 7:
                        WriteSetUintData1((byte) 3, (byte) 35, SetData);
                        breaker.setData.L2ActT = ReadUintData((byte) 3, (byte) 35);
                        break;
                    case 8:
                        WriteSetUintData1((byte) 3, (byte) 36, SetData);
                        breaker.setData.L2RetV = ReadUintData((byte) 3, (byte) 36);
                        break;
                    case 9:
                        WriteSetUintData1((byte) 3, (byte) 37, SetData);
                        breaker.setData.L2RetT = ReadUintData((byte) 3, (byte) 37);
                        break;
                }
                SendToCurrentDPData();
            }
        }

        /**
         * Same write-then-read-back pattern for the Ibn settings, at registers 40..44, with Pos
         * 0..4.
         */
        private void SetCurrentIPData() {
            if(String.valueOf(breaker.infoData.ProdTag).equals("210")){
                switch (Pos) {
                    case 0:
                        WriteSetUintData((byte) 3, (byte) 40, SetData);
                        breaker.setData.IbnSel = ReadUintData((byte) 3, (byte) 40);
                        break;
                    case 1:
                        WriteSetUintData((byte) 3, (byte) 41, SetData);
                        breaker.setData.IbnActV = ReadUintData((byte) 3, (byte) 41);
                        break;
                    case 2:
                        WriteSetUintData((byte) 3, (byte) 42, SetData);
                        breaker.setData.IbnActT = ReadUintData((byte) 3, (byte) 42);
                        break;
                    case 3:
                        WriteSetUintData((byte) 3, (byte) 43, SetData);
                        breaker.setData.IbnRetV = ReadUintData((byte) 3, (byte) 43);
                        break;
                    case 4:
                        WriteSetUintData((byte) 3, (byte) 44, SetData);
                        breaker.setData.IbnRetT = ReadUintData((byte) 3, (byte) 44);
                        break;
                }
                SendToCurrentIPData();
            }else{
                switch (Pos) {
                    case 0:
                        WriteSetUintData1((byte) 3, (byte) 40, SetData);
                        breaker.setData.IbnSel = ReadUintData((byte) 3, (byte) 40);
                        break;
                    case 1:
                        WriteSetUintData1((byte) 3, (byte) 41, SetData);
                        breaker.setData.IbnActV = ReadUintData((byte) 3, (byte) 41);
                        break;
                    case 2:
                        WriteSetUintData1((byte) 3, (byte) 42, SetData);
                        breaker.setData.IbnActT = ReadUintData((byte) 3, (byte) 42);
                        break;
                    case 3:
                        WriteSetUintData1((byte) 3, (byte) 43, SetData);
                        breaker.setData.IbnRetV = ReadUintData((byte) 3, (byte) 43);
                        break;
                    case 4:
                        WriteSetUintData1((byte) 3, (byte) 44, SetData);
                        breaker.setData.IbnRetT = ReadUintData((byte) 3, (byte) 44);
                        break;
                }
                SendToCurrentIPData();
            }
        }
    }
}
