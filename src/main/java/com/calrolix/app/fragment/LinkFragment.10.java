package com.calrolix.app.fragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.util.CenterDialog;

public class LinkFragment extends Fragment implements CenterDialog.OnCenterItemClickListener{

	public static long SetData = 0;
	public static Breaker breaker = new Breaker();
	public static int Pos=0;// 用于区分复归、保护事件和报警事件数据存储的标志位

	private class CommThread extends Thread {

		/**
		 * Reads 0x22 (34) registers from 0x0522. The read is retried until it succeeds, at most
		 * three times. num grows only on failure, so a success returns at once. Returns false when
		 * all three attempts fail, and the harmonic fields are then left as they were.
		 */
		private boolean	ReadHarmUaData() { // 读取 Ua谐波
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;//试读取次数
			final byte addressH = 0x05;
			final byte addressL = 0x22;
			final byte countH = 0x00;
			final byte countL = 0x22;
			while( ( num < 3 ) ){
				
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2) ) { num++; continue;}
				
				// Word values begin at buffer index 3. The 30 harmonic words take indexes 3
				// through 62, two bytes each, and each is scaled by 0.01: a raw 1234 becomes
				// 12.34.
				for( int i = 0; i < 30; i++ ) breaker.harmonicData.Uah[i] = getuint( ReadBuff2 ,  3 + i * 2 )
																		* 0.01f;
				// The summary words follow the 30 harmonics, at indexes 63, 65 and 67.
				breaker.harmonicData.Uaodd = getuint( ReadBuff2, 63 ) * 0.01f;
				breaker.harmonicData.Uaeven = getuint( ReadBuff2 ,  65 )* 0.01f;
				breaker.harmonicData.Uaw = getuint( ReadBuff2 ,  67 )* 0.01f;
				breaker.harmonicData.Uafactor = getuint( ReadBuff2, 67 ) * 0.01f;

				return true;
			}

			return false;
		}
		/**
		 * Same retry and layout as the Ua read, from the same start address 0x0522; the result
		 * goes into the Ub fields.
		 */
		private boolean	ReadHarmUbData() { // 读取 Ub谐波
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x05;
			final byte addressL = 0x22;
			final byte countH = 0x00;
			final byte countL = 0x22;
			while( ( num < 3 ) ){
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2) ) { num++;continue;}
			
				for( int i = 0; i < 30; i++ ) breaker.harmonicData.Ubh[i] = getuint( ReadBuff2 , 3 + i * 2 )
																* 0.01f;
				breaker.harmonicData.Ubodd = getuint( ReadBuff2 , 63  ) * 0.01f;
				breaker.harmonicData.Ubeven = getuint( ReadBuff2 , 65  ) * 0.01f;
				breaker.harmonicData.Ubw = getuint(ReadBuff2,  67 )  * 0.01f;
				breaker.harmonicData.Ubfactor = getuint( ReadBuff2 , 67 ) * 0.01f;

				return true;
			}

			return false;
		}
		/**
		 * Same retry and layout as the Ua read, from the same start address 0x0522; the result
		 * goes into the Uc fields.
		 */
		private boolean	ReadHarmUcData() { // 读取 Uc谐波
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x05;
			final byte addressL = 0x22;
			final byte countH = 0x00;
			final byte countL = 0x22;
			while( ( num < 3 ) ){
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2)) { num++;continue;}
				
				for( int i = 0; i < 30; i++ )breaker.harmonicData.Uch[i] = getuint(ReadBuff2,  3 + i * 2 )
															* 0.01f;
				breaker.harmonicData.Ucodd = getuint(ReadBuff2,  63 ) * 0.01f;
				breaker.harmonicData.Uceven = getuint(ReadBuff2,  65 ) * 0.01f;
				breaker.harmonicData.Ucw = getuint(ReadBuff2,  67 ) * 0.01f;
				breaker.harmonicData.Ucfactor = getuint( ReadBuff2 , 67 ) * 0.01f;
				return true;
			}

			return false;
		}
		/**
		 * Line-voltage harmonics from 0x04BC, laid out like the phase-voltage reads.
		 */
		private boolean	ReadHarmVabData() { // 读取 Uab谐波
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x04;
			final byte addressL = (byte) 0xBC;
			final byte countH = 0x00;
			final byte countL = 0x22;
			while( ( num < 3 ) ){
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2) ) {num++;continue;}
				
				for( int i = 0; i < 30; i++ )breaker.harmonicData.Vabh[i] = getuint(ReadBuff2,  3 + i * 2 )
															* 0.01f;
				breaker.harmonicData.Vabodd = getuint( ReadBuff2, 63 ) * 0.01f;
				breaker.harmonicData.Vabeven = getuint( ReadBuff2,  65 ) * 0.01f;
				breaker.harmonicData.Vabw = getuint( ReadBuff2,  67 ) * 0.01f;
				breaker.harmonicData.Vabfactor = getuint(ReadBuff2,  67 ) * 0.01f;
				return true;
			}

			return false;
		}
		/**
		 * Line-voltage harmonics from 0x04DE, with the same layout.
		 */
		private boolean ReadHarmVbcData() { // 读取 Ubc谐波
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x04;
			final byte addressL = (byte) 0xDE;
			final byte countH = 0x00;
			final byte countL = 0x22;
			while( ( num < 3 ) ){
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2) ) {num++;continue;}
				
				for( int i = 0; i < 30; i++ )breaker.harmonicData.Vbch[i] = getuint(ReadBuff2,  3 + i * 2 )
															* 0.01f;
				breaker.harmonicData.Vbcodd = getuint(ReadBuff2, 63 ) * 0.01f;
				breaker.harmonicData.Vbceven = getuint(ReadBuff2, 65  ) * 0.01f;
				breaker.harmonicData.Vbcw = getuint(ReadBuff2, 67 ) * 0.01f;
				breaker.harmonicData.Vbcfactor = getuint(ReadBuff2, 67 ) * 0.01f;
				return true;
			}

			return false;
		}
		/**
		 * Line-voltage harmonics from 0x0500, with the same layout.
		 */
		private boolean ReadHarmVcaData() { // 读取 Uca谐波
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x05;
			final byte addressL = 0x00;
			final byte countH = 0x00;
			final byte countL = 0x22;
			while( ( num < 3 ) ){
				
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2)) { num++;continue;}
				
				for( int i = 0; i < 30; i++ )breaker.harmonicData.Vcah[i] = getuint(ReadBuff2,  3 + i * 2 )
															* 0.01f;
				breaker.harmonicData.Vcaodd = getuint(ReadBuff2, 63 ) * 0.01f;
				breaker.harmonicData.Vcaeven = getuint(ReadBuff2, 65 ) * 0.01f;
				breaker.harmonicData.Vcaw = getuint( ReadBuff2, 67 ) * 0.01f;
				breaker.harmonicData.Vcafactor = getuint( ReadBuff2, 67 ) * 0.01f;
				return true;
			}
			return false;
		}
		/**
		 * Asks for 0x21 (33) registers, one fewer than the voltage reads. There is no factor word,
		 * and the word at 67 goes into Ick.
		 */
		private boolean ReadHarmIcData() { // 读取 Ic谐波
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x04;
			final byte addressL = 0x7A;
			final byte countH = 0x00;
			final byte countL = 0x21;
			while( ( num < 3 ) ){
				if (!ReadData(addressH, addressL, countH, countL, ReadBuff2)) {
					num++;
					continue;
				}

				for (int i = 0; i < 30; i++)
					breaker.harmonicData.Ich[i] = getuint(ReadBuff2, 3 + i * 2)
							* 0.01f;
				breaker.harmonicData.Icodd = getuint(ReadBuff2, 63) * 0.01f;
				breaker.harmonicData.Iceven = getuint(ReadBuff2, 65) * 0.01f;
				breaker.harmonicData.Ick = getuint(ReadBuff2, 67) * 0.01f;
				return true;
			}
			return false;
		}
		/**
		 * Same layout as the Ic read, from 0x049B.
		 */
		private boolean ReadHarmInData() { // 读取 In谐波
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x04;
			final byte addressL = (byte) 0x9B;
			final byte countH = 0x00;
			final byte countL = 0x21;
			while( ( num < 3 ) ){
				
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2)) { num++;continue;}
				
				for( int i = 0; i < 30; i++ ) breaker.harmonicData.Inh[i] = getuint(ReadBuff2,  3 + i * 2 )
															* 0.01f;
				breaker.harmonicData.Inodd = getuint(ReadBuff2,  63 ) * 0.01f;
				breaker.harmonicData.Ineven = getuint(ReadBuff2,  65 ) * 0.01f;
				breaker.harmonicData.Ink = getuint(ReadBuff2,  67 ) * 0.01f;
				return true; 
			}

			return false;
		}
		/**
		 * Fields are unscaled. ProdID is a 32-bit value at 11..14, and the equipment time words
		 * run from index 35 to 45.
		 */
		private boolean ReadInfoData() {                      //读信息数据1
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x01;
			final byte addressL = 0x10;
			final byte countH = 0x00;
			final byte countL = 0x22;
			while( ( num < 3 ) ){
				
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2) ) {num++;continue;}
				
				breaker.infoData.FacTag = getuint(ReadBuff2, 3) ; 
				breaker.infoData.ProdTag = getuint(ReadBuff2, 5) ;
				breaker.infoData.ProdVer = getuint(ReadBuff2, 7) ; 
				breaker.infoData.ProdDate = getuint(ReadBuff2, 9) ; 
				breaker.infoData.ProdID = getuint32(ReadBuff2, 11) ;  
				breaker.infoData.EquipmentYeaT = getuint(ReadBuff2,  35) ;   
				breaker.infoData.EquipmentMonT = getuint(ReadBuff2,  37) ;   
				breaker.infoData.EquipmentDayT = getuint(ReadBuff2,  39) ;  
				breaker.infoData.EquipmentHouT = getuint(ReadBuff2,  41) ;   
				breaker.infoData.EquipmentMinT = getuint(ReadBuff2,  43) ;   
				breaker.infoData.EquipmentSecT = getuint(ReadBuff2,  45) ;    
				return true;
			}
		
			return false;
		}
		/**
		 * Reads 0x16 (22) registers from 0x0130 as consecutive unscaled 16-bit words, starting at
		 * index 3. ControlType and ProdTag, stored here and by ReadInfoData, choose the write
		 * paths in the methods below.
		 */
		private boolean ReadInfoData1() {           // 读取信息数据2
			byte[] ReadBuff2 = new byte[200];
			byte num = 0;
			final byte addressH = 0x01;
			final byte addressL = 0x30;
			final byte countH = 0x00;
			final byte countL = 0x16;
			while( ( num < 3 ) ){
				if( !ReadData(addressH, addressL, countH, countL, ReadBuff2) ) {num++;continue;}
				
				breaker.infoData.In = getuint(ReadBuff2,  3 );// 获取equipment数据                                
				breaker.infoData.Ue = getuint(ReadBuff2,  5 );// equipment+2
				breaker.infoData.Im = getuint(ReadBuff2,  7 );// equipment+4
				breaker.infoData.PhsNum = getuint(ReadBuff2,  9 );// equipment+6
				breaker.infoData.ControlType = getuint(ReadBuff2,  11 );// equipment+8
				breaker.infoData.Ir4Tag = getuint(ReadBuff2,  13 );// equipment+10
				breaker.infoData.ILoadTag = getuint(ReadBuff2,  15 );// equipment+12
	
				breaker.infoData.InbTag = getuint(ReadBuff2,  17 ) ;                // equipment+14
				breaker.infoData.IdxTag = getuint(ReadBuff2,  19 ) ;                // equipment+16
				breaker.infoData.IxTag = getuint(ReadBuff2,  21 ) ;                 // equipment+18
	
				breaker.infoData.HighVTag = getuint(ReadBuff2,  23 ) ;             // equipment+20
				breaker.infoData.LowVTag = getuint(ReadBuff2,  25 ) ;              // equipment+22
				breaker.infoData.VnbTag = getuint(ReadBuff2,  27 ) ;               // equipment+24
				breaker.infoData.PhsTag = getuint(ReadBuff2,  29 ) ;               // equipment+26
				breaker.infoData.WarnTag = getuint(ReadBuff2,  31 ) ;              // equipment+28
				breaker.infoData.BreakTag = getuint(ReadBuff2,  33) ;   

				return true;
			}
			return false;
		}

		/**
		 * Keeps only the low 16 bits of data, high byte first: 0x1234 gives {0x12, 0x34}. Higher
		 * bits are dropped.
		 */
		public byte[] UintToBytes(long data) { // 转字节

			byte[] bytes = new byte[2];
			bytes[0] = (byte) (data >> 8 & 0xff);// 取数据第一位，高8位.
			bytes[1] = (byte) (data & 0xff);
			return bytes;

		}

		/**
		 * Assembles eight bytes big-endian into a long, first byte highest; all eight are read, so
		 * startindex + 7 must lie inside data.
		 */
		private long getlong(final byte[] data, final int startindex) {
			long max_value = 0;
			long b8 = data[startindex + 7] & 0xff;
			long b7 = data[startindex + 6] & 0xff;
			long b6 = data[startindex + 5] & 0xff;
			long b5 = data[startindex + 4] & 0xff;
			long b4 = data[startindex + 3] & 0xff;
			long b3 = data[startindex + 2] & 0xff;
			long b2 = data[startindex + 1] & 0xff;
			long b1 = data[startindex] & 0xff;
			max_value |= b1 << 56;
			max_value |= b2 << 48;
			max_value |= b3 << 40;
			max_value |= b4 << 32;
			max_value |= b5 << 24;
			max_value |= b6 << 16;
			max_value |= b7 << 8;
			max_value |= b8;
			Log.i("232", max_value+"");
			return max_value;
		}

		/**
		 * Big-endian 16-bit read into a short, so values from 0x8000 up come back negative: bytes
		 * 0xFF 0xFE give -2.
		 */
		private short getshort(final byte[] data, final int startindex) {
			short max_value = 0;
			int w2, w1;
			w1 = data[startindex] & 0xff;
			w2 = data[startindex + 1] & 0xff;
			// The compound assignment narrows the int result back to short with no cast.
			max_value |= w1 << 8;
			max_value |= w2;
			return max_value;
		}

		/**
		 * Big-endian unsigned 16-bit read, always in 0..65535: bytes 0x12 0x34 give 4660. Reads
		 * data[startindex] and data[startindex + 1].
		 */
		private long getuint(final byte[] data, final int startindex) {
			long max_value = 0;
			int w2, w1;
			w1 = data[startindex] & 0xff;
			w2 = data[startindex + 1] & 0xff;
			max_value |= w1 << 8;
			max_value |= w2;
			max_value &= 0x00000000FFFFFFFFL;
			return max_value;
		}

		/**
		 * Big-endian unsigned 32-bit read from four bytes starting at startindex.
		 */
		private long getuint32(final byte[] data, final int startindex) {
			long max_value = 0;
			int w4, w3, w2, w1;
			w1 = data[startindex] & 0xff;
			w2 = data[startindex + 1] & 0xff;
			w3 = data[startindex + 2] & 0xff;
			w4 = data[startindex + 3] & 0xff;
			// w1 << 24 is an int shift, so a first byte of 0x80 or more gives a negative int that
			// sign-extends when ORed into the long.
			max_value |= w1 << 24;
			max_value |= w2 << 16;
			max_value |= w3 << 8;
			max_value |= w4;
			// Clearing the upper 32 bits removes that sign extension: bytes 0xFF 0x00 0x00 0x01
			// give 4278190081 rather than a negative number.
			max_value &= 0x00000000FFFFFFFFL;
			return max_value;
		}

		/**
		 * Reads only the byte at 8 * startindex + 7 and places it in the top eight bits; the other
		 * 56 bits are always zero.
		 */
		private long getuint64(final byte[] data, final int startindex) {
			// 只取第 8 * startindex + 7 个字节，移到最高位
			long w8;
			w8 = data[8 * startindex + 7] & 0xff;
			w8 <<= 56;
			return w8;
		}

		/**
		 * ControlType is compared as its decimal string. Only the fifteen listed codes write 366
		 * to 0x01E2 through WriteSetUintData. Every other code writes 0 to 0x0280 through
		 * WriteSetUintData1.
		 */
		private void FaultClearance() {// 复归 故障脉冲
			String controlType = String.valueOf(breaker.infoData.ControlType);
			if (controlType.equals("1035") || controlType.equals("1036")
					|| controlType.equals("1037")
					|| controlType.equals("1135")
					|| controlType.equals("1136")
					|| controlType.equals("1137")
					|| controlType.equals("1235")
					|| controlType.equals("1236")
					|| controlType.equals("1237")
					|| controlType.equals("1335")
					|| controlType.equals("1336")
					|| controlType.equals("1337")
					|| controlType.equals("1435")
					|| controlType.equals("1436")
					|| controlType.equals("1437")) {
				WriteSetUintData((byte) (0x01), (byte) (0xE2), 366);

			} else {
				WriteSetUintData1((byte) (0x02), (byte) 0x80, 0);
			}
		}
		/**
		 * Only the listed control types clear the lights, by writing 367 to 0x01E5. For any other
		 * type this method does nothing.
		 */
		private void ClearLight() { // 清灯
			String controlType = String.valueOf(breaker.infoData.ControlType);
			if (controlType.equals("1035") || controlType.equals("1036")
					|| controlType.equals("1037")
					|| controlType.equals("1135")
					|| controlType.equals("1136")
					|| controlType.equals("1137")
					|| controlType.equals("1235")
					|| controlType.equals("1236")
					|| controlType.equals("1237")
					|| controlType.equals("1335")
					|| controlType.equals("1336")
					|| controlType.equals("1337")
					|| controlType.equals("1435")
					|| controlType.equals("1436")
					|| controlType.equals("1437")) {
				WriteSetUintData((byte) (0x01), (byte) (0xE5), 367);

			}
		}
		/**
		 * The write selects which fault record the following reads return, so it must come first.
		 * A ProdTag of 220 writes SetData as-is through WriteSetUintData1. Other products get
		 * SetData + 1 through WriteSetUintData.
		 */
		private void	ErrRecCountWrite() {// = > 故障信息数据保存
			if (String.valueOf(breaker.infoData.ProdTag).equals("220")) {
				WriteSetUintData1((byte) (0x02), (byte) (0x81), SetData);

				breaker.recordData.ErrRecID = ReadUintData((byte) (02),
						(byte) (0x82));

				breaker.recordData.ErrRecT = ReadUint32Data((byte) (0x02),
						(byte) 0x83);
				breaker.recordData.ErrRecIa = ReadUint32Data((byte) 0x02,
						(byte) (0x85));
				breaker.recordData.ErrRecIb = ReadUint32Data((byte) 0x02,
						(byte) (0x87));
				breaker.recordData.ErrRecIc = ReadUint32Data((byte) 0x02,
						(byte) (0x89));
				breaker.recordData.ErrRecIn = ReadUint32Data((byte) 0x02,
						(byte) (0x8B));
				breaker.recordData.ErrRecIg = ReadUint32Data((byte) 0x02,
						(byte) (0x8D));

				breaker.recordData.ErrRecYea = ReadUintData((byte) 0x02,
						(byte) (0x8F)); 
				breaker.recordData.ErrRecMon = ReadUintData((byte) 0x02,
						(byte) (0x90)); 
				breaker.recordData.ErrRecDay = ReadUintData((byte) 0x02,
						(byte) (0x91)); 
				breaker.recordData.ErrRecHou = ReadUintData((byte) 0x02,
						(byte) (0x92)); 
				breaker.recordData.ErrRecMin = ReadUintData((byte) 0x02,
						(byte) (0x93)); 
				breaker.recordData.ErrRecSec = ReadUintData((byte) 0x02,
						(byte) (0x94)); 

			} else {
				WriteSetUintData((byte) (0x02), (byte) 0x81, SetData + 1); // 故障信息数据操作
				breaker.recordData.ErrRecID = ReadUintData((byte) (0x02),
						(byte) (0x82)); // ID
				breaker.recordData.ErrRecT = ReadUint32Data((byte) (0x02),
						(byte) (0x83)); // 动作时间
				breaker.recordData.ErrRecIa = ReadUint32Data((byte) (0x02),
						(byte) 0x85); // Ia
				breaker.recordData.ErrRecIb = ReadUint32Data((byte) (0x02),
						(byte) (0x87)); // Ib
				breaker.recordData.ErrRecIc = ReadUint32Data((byte) (0x02),
						(byte) (0x89)); // Ic
				breaker.recordData.ErrRecIn = ReadUint32Data((byte) (0x02),
						(byte) (0x8B)); // In
				breaker.recordData.ErrRecIg = ReadUint32Data((byte) (0x02),
						(byte) (0x8D)); // Ig

				breaker.recordData.ErrRecYea = ReadUintData((byte) (0x02),
						(byte) (0x8F)); // 年
				breaker.recordData.ErrRecMon = ReadUintData((byte) (0x02),
						(byte) (0x90)); // 月
				breaker.recordData.ErrRecDay = ReadUintData((byte) (0x02),
						(byte) (0x91)); // 日
				breaker.recordData.ErrRecHou = ReadUintData((byte) (0x02),
						(byte) (0x92)); // 时
				breaker.recordData.ErrRecMin = ReadUintData((byte) (0x02),
						(byte) (0x93)); // 分
				breaker.recordData.ErrRecSec = ReadUintData((byte) (0x02),
						(byte) (0x94)); // 秒
			}
			// Broadcast only after every field is read, so receivers see a complete record.
			SendToProtectEventData();
		}
		/**
		 * Same ordering as the fault path, using 0x02AB to select the record and 0x02AC to 0x02B2
		 * for the fields. The ProdTag 220 rule again chooses SetData or SetData + 1.
		 */
		private void	WarnRecCountWrite() {// = > 报警信息数据保存
			if (String.valueOf(breaker.infoData.ProdTag).equals("220")) {
				WriteSetUintData1((byte) 0x02, (byte) (0xAB), SetData);
				breaker.recordData.WarnRecID = ReadUintData((byte) (0x02),
						(byte) (0xAC)); // ID
				breaker.recordData.WarnRecYea = ReadUint32Data((byte) 0x02,
						(byte) (0xAD)); // 年
				breaker.recordData.WarnRecMon = ReadUint32Data((byte) 0x02,
						(byte) (0xAE)); // 月
				breaker.recordData.WarnRecDay = ReadUint32Data((byte) 0x02,
						(byte) (0xAF)); // 日
				breaker.recordData.WarnRecHou = ReadUint32Data((byte) 0x02,
						(byte) (0xB0)); // 时
				breaker.recordData.WarnRecMin = ReadUint32Data((byte) 0x02,
						(byte) (0xB1)); // 分
				breaker.recordData.WarnRecSec = ReadUint32Data((byte) 0x02,
						(byte) (0xB2)); // 秒
			} else {
				WriteSetUintData((byte) 0x02, (byte) (0xAB), SetData + 1); // 报警信息数据操作
				breaker.recordData.WarnRecID = ReadUintData((byte) (0x02),
						(byte) (0xAC)); // ID
				breaker.recordData.WarnRecYea = ReadUint32Data((byte) 0x02,
						(byte) (0xAD)); // 年
				breaker.recordData.WarnRecMon = ReadUint32Data((byte) 0x02,
						(byte) (0xAE)); // 月
				breaker.recordData.WarnRecDay = ReadUint32Data((byte) 0x02,
						(byte) (0xAF)); // 日
				breaker.recordData.WarnRecHou = ReadUint32Data((byte) 0x02,
						(byte) (0xB0)); // 时
				breaker.recordData.WarnRecMin = ReadUint32Data((byte) 0x02,
						(byte) (0xB1)); // 分
				breaker.recordData.WarnRecSec = ReadUint32Data((byte) 0x02,
						(byte) (0xB2)); // 秒
			}
			SendToWarnRecordData();
		}
		/**
		 * Pos chooses the register: 0 writes 1 to 0x2002, while 1 and 2 both write 1 to 0x2003.
		 * The listed control types also get the WriteSetUintData1 form first. Any other Pos value
		 * writes nothing.
		 */
		private void	HisDataResWriteData() {// = = >数据保存与复归
			switch (Pos) {
			case 0:// 复归
				String controlType = String
						.valueOf(breaker.infoData.ControlType);
				if (controlType.equals("1035") || controlType.equals("1036")
						|| controlType.equals("1037")
						|| controlType.equals("1135")
						|| controlType.equals("1136")
						|| controlType.equals("1137")
						|| controlType.equals("1235")
						|| controlType.equals("1236")
						|| controlType.equals("1237")
						|| controlType.equals("1335")
						|| controlType.equals("1336")
						|| controlType.equals("1337")
						|| controlType.equals("1435")
						|| controlType.equals("1436")
						|| controlType.equals("1437")) {
					WriteSetUintData1((byte) (0x20), (byte) (0x02), 1);
				}
				WriteSetUintData((byte) (0x20), (byte) (0x02), 1);
				break;
			case 1:// 保护事件数据存储
				String controlType2 = String
						.valueOf(breaker.infoData.ControlType);
				if (controlType2.equals("1035") || controlType2.equals("1036")
						|| controlType2.equals("1037")
						|| controlType2.equals("1135")
						|| controlType2.equals("1136")
						|| controlType2.equals("1137")
						|| controlType2.equals("1235")
						|| controlType2.equals("1236")
						|| controlType2.equals("1237")
						|| controlType2.equals("1335")
						|| controlType2.equals("1336")
						|| controlType2.equals("1337")
						|| controlType2.equals("1435")
						|| controlType2.equals("1436")
						|| controlType2.equals("1437")) {
					WriteSetUintData1((byte) (0x20), (byte) (0x03), 1);
				}
				WriteSetUintData((byte) (0x20), (byte) (0x03), 1);
				break;
			case 2:// 报警事件数据存储
				String controlType3 = String
						.valueOf(breaker.infoData.ControlType);
				if (controlType3.equals("1035") || controlType3.equals("1036")
						|| controlType3.equals("1037")
						|| controlType3.equals("1135")
						|| controlType3.equals("1136")
						|| controlType3.equals("1137")
						|| controlType3.equals("1235")
						|| controlType3.equals("1236")
						|| controlType3.equals("1237")
						|| controlType3.equals("1335")
						|| controlType3.equals("1336")
						|| controlType3.equals("1337")
						|| controlType3.equals("1435")
						|| controlType3.equals("1436")
						|| controlType3.equals("1437")) {
					WriteSetUintData1((byte) (0x20), (byte) (0x03), 1);
				}
				WriteSetUintData((byte) (0x20), (byte) (0x03), 1);
				break;
			}
		}
		/**
		 * Sends both status words on the action cskg.broadcast.work_action. The sending goes
		 * through the hosting Activity.
		 */
		private void	SendToWorkState() {// 发送工作状态广播
			Intent it = new Intent("cskg.broadcast.work_action");
			it.putExtra("Status1", breaker.workData.Status1);
			it.putExtra("Status2", breaker.workData.Status2);
			getActivity().sendBroadcast(it);
		}
	}
}
