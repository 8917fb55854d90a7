package com.calrolix.app.fragment;

import android.support.v4.app.Fragment;
import android.util.Log;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.util.CenterDialog;

/**
 * The nested thread class reads blocks of data from the device and copies the decoded values
 * into the shared breaker record.
 */
public class LinkFragment extends Fragment implements CenterDialog.OnCenterItemClickListener
{
	// 初始化断路器
	public static Breaker breaker = new Breaker();

	/**
	 * Every read method below follows one pattern. It asks for CountL registers starting at
	 * AddrH:AddrL, tries up to three times, and on success copies fields out of Bytes into the
	 * shared breaker record.
	 */
	private class CommThread extends Thread
	{

		// 读取内部参数
		private boolean ReadInternalData()
		{
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			// The 200-byte buffer must be large enough for the biggest request below. ReadHarmData
			// asks for 0x36 = 54 registers.
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x01;
			AddrL = (byte) 0x96;
			CountH = 0x00;
			CountL = 0x07;

			// Each attempt reuses the same buffer. On the first success the loop breaks, so a
			// later attempt never overwrites good data.
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			// If all three attempts fail, the method returns before any assignment. The breaker
			// fields then keep their previous values instead of being zeroed.
			if (!IsComm)
				return false;

			// Fields start at offset 3 of Bytes and advance 2 bytes per register. Offset 9 is
			// skipped here, so keep the gaps when adding fields.
			breaker.internalData.Type = getuint(Bytes, 3);
			breaker.internalData.IntS = getuint(Bytes, 5);
			breaker.internalData.Hara = getuint(Bytes, 7);
			breaker.internalData.PnS = getuint(Bytes, 11);
			breaker.internalData.LowFS = getuint(Bytes, 13);
			breaker.internalData.HighF = getuint(Bytes, 15);

			return true;
		}

		// 基波
		private boolean ReadfundamentalData()
		{
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			// This request has the same start register as ReadHarmData but a shorter count. The
			// two methods fill different harmonicData fields from that block.
			AddrH = 0x04;
			AddrL = 0x00;
			CountH = 0x00;
			CountL = 0x22;

			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			breaker.harmonicData.Iaf = getuint(Bytes, 3);
			breaker.harmonicData.Ibf = getuint(Bytes, 5);
			breaker.harmonicData.Icf = getuint(Bytes, 7);
			breaker.harmonicData.Inf = getuint(Bytes, 9);
			breaker.harmonicData.Vabf = getuint(Bytes, 11);
			breaker.harmonicData.Vbcf = getuint(Bytes, 13);
			breaker.harmonicData.Vcaf = getuint(Bytes, 15);
			breaker.harmonicData.Uaf = getuint(Bytes, 17);
			breaker.harmonicData.Ubf = getuint(Bytes, 19);
			breaker.harmonicData.Ucf = getuint(Bytes, 21);
			// The offsets jump by 8 here, from 21 to 29, 37 and 45. Registers between these values
			// are read but not stored.
			breaker.harmonicData.Ptf = getuint(Bytes, 29);
			breaker.harmonicData.Qtf = getuint(Bytes, 37);
			breaker.harmonicData.Stf = getuint(Bytes, 45);
			return true;
		}

		// 读取常规参数
		private boolean ReadRountineData()
		{
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x02;
			AddrL = 0x05;
			CountH = 0x00;
			CountL = 0x2F;

			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;
			breaker.routineData.Ia = getuint(Bytes, 3);
			breaker.routineData.Ib = getuint(Bytes, 5);
			breaker.routineData.Ic = getuint(Bytes, 7);
			breaker.routineData.In = getuint(Bytes, 9);
			breaker.routineData.Ig = getuint(Bytes, 13);
			breaker.routineData.IL = getuint(Bytes, 15);
			breaker.routineData.Inb = getuint(Bytes, 17);
			breaker.routineData.Vab = getuint(Bytes, 19);
			breaker.routineData.Vbc = getuint(Bytes, 21);
			breaker.routineData.Vca = getuint(Bytes, 23);
			breaker.routineData.Ua = getuint(Bytes, 25);
			breaker.routineData.Ub = getuint(Bytes, 27);
			breaker.routineData.Uc = getuint(Bytes, 29);
			// The raw value is scaled by 0.1. For example, a raw 123 becomes 12.3.
			breaker.routineData.Unb = (getuint(Bytes, 31) * 0.1f);
			// P, Q and S use getshort rather than getuint, unlike the neighbouring fields.
			breaker.routineData.P = getshort(Bytes, 39);
			breaker.routineData.Q = getshort(Bytes, 47);
			breaker.routineData.S = getshort(Bytes, 55);
			// PF is read from offset 65, before f at offset 59 in code order but later in the
			// buffer. The scale is 0.001, so a raw 950 becomes 0.95.
			breaker.routineData.PF = (getuint(Bytes, 65) * 0.001f);
			breaker.routineData.f = (getuint(Bytes, 59) * 0.1f);
			// EP and EQ are taken with getlong at offsets 73 and 81, which are 8 apart.
			breaker.routineData.EP = getlong(Bytes, 73);
			breaker.routineData.EQ = getlong(Bytes, 81);
			return true;
		}

		// 读取实时电力参数
		private boolean ReadRountineData1()
		{
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x02;
			AddrL = 0x40;
			CountH = 0x00;
			CountL = 0x28;

			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;
			// This block starts at register 0x0240. ES comes from offset 3, and the next stored
			// field is at offset 51.
			breaker.routineData.ES = getlong(Bytes, 3);
			breaker.routineData.SysTerVol = getuint(Bytes, 51);
			breaker.routineData.DynTerVol = getuint(Bytes, 53);
			breaker.routineData.SysRolFre = getuint(Bytes, 55);
			breaker.routineData.DynRolFre = getuint(Bytes, 57);
			breaker.routineData.PhaAngDif = getuint(Bytes, 59);
			return true;
		}

		// 读取谐波参数电力
		private boolean ReadHarmData()
		{
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x04;
			AddrL = 0x00;
			CountH = 0x00;
			CountL = 0x36;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			// Each value here is scaled by 0.01, so a raw 1234 becomes 12.34. Offset 37 is skipped
			// between thd_In and thd_I.
			breaker.harmonicData.THD_Ia = (getuint(Bytes, 3) * 0.01f);
			breaker.harmonicData.THD_Ib = (getuint(Bytes, 5) * 0.01f);
			breaker.harmonicData.THD_Ic = (getuint(Bytes, 7) * 0.01f);
			breaker.harmonicData.THD_In = (getuint(Bytes, 9) * 0.01f);
			breaker.harmonicData.THD_I = (getuint(Bytes, 11) * 0.01f);
			breaker.harmonicData.THD_Vab = (getuint(Bytes, 13) * 0.01f);
			breaker.harmonicData.THD_Vbc = (getuint(Bytes, 15) * 0.01f);
			breaker.harmonicData.THD_Vca = (getuint(Bytes, 17) * 0.01f);
			breaker.harmonicData.THD_V = (getuint(Bytes, 19) * 0.01f);
			breaker.harmonicData.THD_Ua = (getuint(Bytes, 21) * 0.01f);
			breaker.harmonicData.THD_Ub = (getuint(Bytes, 23) * 0.01f);
			breaker.harmonicData.THD_Uc = (getuint(Bytes, 25) * 0.01f);
			breaker.harmonicData.THD_U = (getuint(Bytes, 27) * 0.01f);
			breaker.harmonicData.thd_Ia = (getuint(Bytes, 29) * 0.01f);
			breaker.harmonicData.thd_Ib = (getuint(Bytes, 31) * 0.01f);
			breaker.harmonicData.thd_Ic = (getuint(Bytes, 33) * 0.01f);
			breaker.harmonicData.thd_In = (getuint(Bytes, 35) * 0.01f);
			breaker.harmonicData.thd_I = (getuint(Bytes, 39) * 0.01f);
			breaker.harmonicData.thd_Vab = (getuint(Bytes, 41) * 0.01f);
			breaker.harmonicData.thd_Vbc = (getuint(Bytes, 43) * 0.01f);
			breaker.harmonicData.thd_Vca = (getuint(Bytes, 45) * 0.01f);
			breaker.harmonicData.thd_V = (getuint(Bytes, 47) * 0.01f);
			breaker.harmonicData.thd_Ua = (getuint(Bytes, 49) * 0.01f);
			breaker.harmonicData.thd_Ub = (getuint(Bytes, 51) * 0.01f);
			breaker.harmonicData.thd_Uc = (getuint(Bytes, 53) * 0.01f);
			breaker.harmonicData.thd_U = (getuint(Bytes, 55) * 0.01f);
			return true;
		}

		// 读取Ia谐波数据
		private boolean ReadHarmIaData()
		{
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x04;
			AddrL = 0x38;
			CountH = 0x00;
			// The count is 0x21 = 33 registers: 30 harmonic values plus the three totals read
			// after the loop.
			CountL = 0x21;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			// For i from 0 to 29, the offsets run 3, 5, ... 61. Iah must hold at least 30 entries.
			for (i = 0; i < 30; i++)
			{
				breaker.harmonicData.Iah[i] = (getuint(Bytes, 3 + i * 2) * 0.01f);
			}
			// The offsets 0x3F, 0x41 and 0x43 are 63, 65 and 67. They follow directly after the
			// last harmonic at offset 61.
			breaker.harmonicData.Iaodd = (getuint(Bytes, 0x3F) * 0.01f);
			breaker.harmonicData.Iaeven = (getuint(Bytes, 0x41) * 0.01f);
			breaker.harmonicData.Iak = (getuint(Bytes, 0x43) * 0.01f);
			return true;
		}

		// 读取Ib谐波数据
		private boolean ReadHarmIbData()
		{
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x04;
			// This block starts 0x21 registers after the Ia block at 0x0438, so 0x0438 + 0x21 =
			// 0x0459. The layout is the same as in ReadHarmIaData.
			AddrL = 0x59;
			CountH = 0x00;
			CountL = 0x21;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			for (i = 0; i < 30; i++)
			{
				breaker.harmonicData.Ibh[i] = (getuint(Bytes, 3 + i * 2) * 0.01f);
			}
			breaker.harmonicData.Ibodd = (getuint(Bytes, 0x3F) * 0.01f);
			breaker.harmonicData.Ibeven = (getuint(Bytes, 0x41) * 0.01f);
			breaker.harmonicData.Ibk = (getuint(Bytes, 0x43) * 0.01f);
			return true;
		}

		// 读取设置参数
		private boolean ReadSetUPData()
		{
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x02;
			AddrL = (byte) 0xF0;
			CountH = 0x00;
			CountL = 0x08;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			breaker.setData.PFlow = getuint(Bytes, 3);
			breaker.setData.MeaType = getuint(Bytes, 5);
			breaker.setData.IxType = getuint(Bytes, 7);
			breaker.setData.IxWin = getuint(Bytes, 9);
			breaker.setData.IxT = getuint(Bytes, 11);
			breaker.setData.PxType = getuint(Bytes, 13);
			breaker.setData.PxWin = getuint(Bytes, 15);
			breaker.setData.PxT = getuint(Bytes, 17);
			return true;
		}

		// 读取测试参数
		private boolean ReadTestData()
		{
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x03;
			AddrL = (byte) 0xF6;
			CountH = 0x00;
			CountL = 0x06;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			// ErrT and TestCurrent use getuint32 and take 4 bytes each. That is why the next
			// fields sit at offsets 7 and 13.
			breaker.testData.ErrT = getuint32(Bytes, 3);
			breaker.testData.TestStatus = getuint(Bytes, 7);
			breaker.testData.TestCurrent = getuint32(Bytes, 9);
			Log.i("TestCurrent",String.valueOf(breaker.testData.TestCurrent));
			breaker.testData.ErrID = getuint(Bytes, 13);
			return true;
		}

		// 清除测试参数
		private void ClearTestData()
		{
			// This method only writes; it does not read back or retry. Callers cannot tell from it
			// whether the write took effect.
			byte AddrH, AddrL;
			long SetData;
			SetData = 367L;
			AddrH = 0x01;
			AddrL = (byte) 0xE5;
			WriteSetUintData(AddrH, AddrL, SetData);
		}

		// 读取历史极值数据
		private boolean ReadRstFreHisData1()
		{
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			// The high address byte here is 0x20, while the other blocks use 0x01 to 0x04.
			AddrH = 0x20;
			AddrL = (byte) 0xB6;
			CountH = 0x00;
			CountL = 0x24;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			breaker.rstFreHisData.ReaPowMinVal = getuint(Bytes, 3);
			breaker.rstFreHisData.ReaPowMinValYeaMon = getuint(Bytes, 5);
			breaker.rstFreHisData.ReaPowMinValDayHou = getuint(Bytes, 7);
			breaker.rstFreHisData.ReaPowMinValMinSec = getuint(Bytes, 9);
			breaker.rstFreHisData.AldPowMinVal = getuint(Bytes, 11);
			breaker.rstFreHisData.AldPowMinValYeaMon = getuint(Bytes, 13);
			breaker.rstFreHisData.AldPowMinValDayHou = getuint(Bytes, 15);
			breaker.rstFreHisData.AldPowMinValMinSec = getuint(Bytes, 17);
			// Only PowFacMinVal is scaled, by 0.1. Offsets 27 to 31 are skipped before ActPowPe.
			breaker.rstFreHisData.PowFacMinVal = getuint(Bytes, 19) * 0.1f;
			breaker.rstFreHisData.PowFacMinValYeaMon = getuint(Bytes, 21);
			breaker.rstFreHisData.PowFacMinValDayHou = getuint(Bytes, 23);
			breaker.rstFreHisData.PowFacMinValMinSec = getuint(Bytes, 25);
			breaker.rstFreHisData.ActPowPe = getuint(Bytes, 33);
			breaker.rstFreHisData.ActPowPeYeaMon = getuint(Bytes, 35);
			breaker.rstFreHisData.ActPowPeDayHou = getuint(Bytes, 37);
			breaker.rstFreHisData.ActPowPeMinSec = getuint(Bytes, 39);
			breaker.rstFreHisData.ReaPowPe = getuint(Bytes, 41);
			breaker.rstFreHisData.ReaPowPeYeaMon = getuint(Bytes, 43);
			breaker.rstFreHisData.ReaPowPeDayHou = getuint(Bytes, 45);
			breaker.rstFreHisData.ReaPowPeMinSec = getuint(Bytes, 47);
			breaker.rstFreHisData.AptPowPe = getuint(Bytes, 49);
			breaker.rstFreHisData.AptPowPeYeaMon = getuint(Bytes, 51);
			breaker.rstFreHisData.AptPowPeDayHou = getuint(Bytes, 53);
			breaker.rstFreHisData.AptPowPeMinSec = getuint(Bytes, 55);
			return true;

		}

		// 读取告警信息
		private boolean ReadWarnRecordData()
		{
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x02;
			AddrL = (byte) 0xAA;
			CountH = 0x00;
			CountL = 0x10;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			// Only the first nine registers of the 0x10 requested are stored.
			breaker.recordData.WarnRecCount = getuint(Bytes, 3);
			breaker.recordData.WarnRecNo = getuint(Bytes, 5);
			breaker.recordData.WarnRecID = getuint(Bytes, 7);
			breaker.recordData.WarnRecYea = getuint(Bytes, 9);
			breaker.recordData.WarnRecMon = getuint(Bytes, 11);
			breaker.recordData.WarnRecDay = getuint(Bytes, 13);
			breaker.recordData.WarnRecHou = getuint(Bytes, 15);
			breaker.recordData.WarnRecMin = getuint(Bytes, 17);
			breaker.recordData.WarnRecSec = getuint(Bytes, 19);

			return true;
		}

		// 读取保护信息
		private boolean ReadProtectEventData()
		{
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x02;
			AddrL = (byte) 0x80;
			CountH = 0x00;
			CountL = 0x19;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			// After ErrRecT at offset 9, the five currents are 4-byte values at offsets 13 to 29.
			// The timestamp starts at offset 33.
			breaker.recordData.ErrRecCount = getuint(Bytes, 3);
			breaker.recordData.ErrRecNo = getuint(Bytes, 5);
			breaker.recordData.ErrRecID = getuint(Bytes, 7);
			breaker.recordData.ErrRecT = getuint32(Bytes, 9);
			breaker.recordData.ErrRecIa = getuint32(Bytes, 13);
			breaker.recordData.ErrRecIb = getuint32(Bytes, 17);
			breaker.recordData.ErrRecIc = getuint32(Bytes, 21);
			breaker.recordData.ErrRecIn = getuint32(Bytes, 25);
			breaker.recordData.ErrRecIg = getuint32(Bytes, 29);
			breaker.recordData.ErrRecYea = getuint(Bytes, 33);
			breaker.recordData.ErrRecMon = getuint(Bytes, 35);
			breaker.recordData.ErrRecDay = getuint(Bytes, 37);
			breaker.recordData.ErrRecHou = getuint(Bytes, 39);
			breaker.recordData.ErrRecMin = getuint(Bytes, 41);
			breaker.recordData.ErrRecSec = getuint(Bytes, 43);

			return true;
		}

		// 读取第一、二路可编程输出参数
		private boolean ReadTwProData()
		{
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x03;
			AddrL = (byte) 0xA0;
			CountH = 0x00;
			CountL = 0x10;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			// Each output takes five registers, 10 bytes. The second output therefore starts at
			// offset 13, and the unused registers between outputs are skipped.
			breaker.programmableData.ProOutTy = getuint(Bytes, 3);
			breaker.programmableData.ProOutCon = getuint(Bytes, 5);
			breaker.programmableData.ProOutConDt = getuint(Bytes, 7);
			breaker.programmableData.TwProOutTy = getuint(Bytes, 13);
			breaker.programmableData.TwProOutCon = getuint(Bytes, 15);
			breaker.programmableData.TwProOutConDt = getuint(Bytes, 17);

			return true;
		}

		// 读取六路扩展输出参数
		private boolean ReadSixProData()
		{
			int i;
			boolean IsComm;
			byte AddrH, AddrL, CountH, CountL;
			byte[] Bytes = new byte[200];
			IsComm = false;

			AddrH = 0x03;
			AddrL = (byte) 0xAA;
			CountH = 0x00;
			CountL = 0x30;
			for (i = 0; i < 3; i++)
			{
				if (ReadData(AddrH, AddrL, CountH, CountL, Bytes))
				{
					IsComm = true;
					break;
				}
			}
			if (!IsComm)
				return false;

			// The same 10-byte stride repeats for six outputs, starting at offsets 3, 13, 23, 33,
			// 43 and 53.
			breaker.programmableData.ExtOutTy = getuint(Bytes, 3);
			breaker.programmableData.ExtOutCon = getuint(Bytes, 5);
			breaker.programmableData.ExtOutDt = getuint(Bytes, 7);
			breaker.programmableData.TwExtOutTy = getuint(Bytes, 13);
			breaker.programmableData.TwExtOutCon = getuint(Bytes, 15);
			breaker.programmableData.TwExtOutDt = getuint(Bytes, 17);
			breaker.programmableData.ThExtOutTy = getuint(Bytes, 23);
			breaker.programmableData.ThExtOutCon = getuint(Bytes, 25);
			breaker.programmableData.ThExtOutDt = getuint(Bytes, 27);
			breaker.programmableData.FoExtOutTy = getuint(Bytes, 33);
			breaker.programmableData.FoExtOutCon = getuint(Bytes, 35);
			breaker.programmableData.FoExtOutDt = getuint(Bytes, 37);
			breaker.programmableData.FiExtOutTy = getuint(Bytes, 43);
			breaker.programmableData.FiExtOutCon = getuint(Bytes, 45);
			breaker.programmableData.FiExtOutDt = getuint(Bytes, 47);
			breaker.programmableData.SiExtOutTy = getuint(Bytes, 53);
			breaker.programmableData.SiExtOutCon = getuint(Bytes, 55);
			breaker.programmableData.SiExtOutDt = getuint(Bytes, 57);
			return true;
		}

	}

}
