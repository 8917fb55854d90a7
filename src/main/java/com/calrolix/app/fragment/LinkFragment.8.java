package com.calrolix.app.fragment;
import android.support.v4.app.Fragment;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.util.CenterDialog;

/**
 * Fragment that polls a breaker over a register-read protocol on a background thread and copies
 * the decoded values into the shared static breaker.
 */
public class LinkFragment extends Fragment implements CenterDialog.OnCenterItemClickListener {
	/**
	 * Static, so every instance of this fragment and any other class reading LinkFragment.breaker
	 * share one object, and it keeps its values after the fragment is gone.
	 */
	public static Breaker breaker = new Breaker();

	/**
	 * Background worker. Each Read method below fetches one block of registers and decodes it into
	 * one group of fields on breaker.
	 */
	private class CommThread extends Thread {
		
		/**
		 * Reads 7 registers starting at 0x0382. It returns true as soon as one of up to three
		 * attempts succeeds. If all three fail it returns false and the DirectionalP fields keep
		 * their earlier values.
		 */
		private boolean ReadDirectionalPData(){
	        // 200 bytes is far more than any block here needs; the largest read is 0x25 (37)
	        // registers, which is 74 data bytes after the 3 leading bytes.
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x03;//第一个寄存器高字节
	        byte AdressL = (byte) 0x82;//第一个寄存器低字节
	        byte CountH = 0x00;
	        // Register count, split into high and low bytes like the start address.
	        byte CountL = 0x07;
	        
	        int i;
	        for(i=0;i<3;i++){
	        	// The three tries go one after another with no delay between them.
	        	if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
	        		// Decoded data starts at byte 3; bytes 0 to 2 of the reply come before it.
	        		// getuint32 takes 4 bytes here, so the next field starts at 7, and each
	        		// getuint field after that takes 2 bytes.
	        		breaker.setData.DpActV = getuint32(ReadBuff, 3);
	        		breaker.setData.DpSel = getuint(ReadBuff, 7);
	        		breaker.setData.DpPosT = getuint(ReadBuff, 9);
	        		breaker.setData.DpRevT = getuint(ReadBuff, 11);
	        		breaker.setData.DpRd = getuint(ReadBuff, 13);
		        	return true;
	        	}
	        }
			return false;
		}
		
		/**
		 * Reads 0x16 (22) registers from 0x038A. It follows the same three-try rule, and fields
		 * are written only after a successful read.
		 */
		private boolean ReadOtherProtectiveData(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x03;//第一个寄存器高字节
	        byte AdressL = (byte) 0x8A;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x16;
	        
	        int i;
	        for(i=0;i<3;i++){
		        if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
		        	breaker.setData.TPV = getuint(ReadBuff, 3);
		        	// Fixed-point scaling: a raw value of 1234 becomes 12.34. Lines scaled by 0.1f
		        	// turn 1234 into 123.4. Unscaled fields are stored as raw counts.
		        	breaker.setData.PsvUy = getuint(ReadBuff, 5) * 0.01f;
		        	breaker.setData.PsvUwy = getuint(ReadBuff, 7) * 0.01f;
		        	breaker.setData.NPsvUw = getuint(ReadBuff, 9) * 0.01f;
		        	breaker.setData.VD = getuint(ReadBuff, 11) * 0.01f;
		        	breaker.setData.FD = getuint(ReadBuff, 13) * 0.1f;
		        	breaker.setData.Apd = getuint(ReadBuff, 15);
		        	breaker.setData.ClowT = getuint(ReadBuff, 17) * 0.1f;
		        	breaker.setData.VsT = getuint(ReadBuff, 19) * 0.1f;
		        	breaker.setData.NvcTy = getuint(ReadBuff, 21);
		        	breaker.setData.PreS = getuint(ReadBuff, 23);
		        	breaker.setData.NvolS = getuint(ReadBuff, 25);
		        	breaker.setData.NpreA = getuint(ReadBuff, 27);
		        	breaker.setData.PowC = getuint(ReadBuff, 29);
		        	breaker.setData.CloU = getuint(ReadBuff, 31);
		        	breaker.setData.CurProP = getuint(ReadBuff, 33);
		        	return true;
		        }
	        }
			return false;
		}
		
		/**
		 * Reads 2 registers from 0x2000 into recordData: one scaled value and one raw operation
		 * count.
		 */
		private boolean ReadHistoryRecordData(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x20;//第一个寄存器高字节
	        byte AdressL = 0x00;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x02;
	        
	    	for(int i=0;i<3;i++){
				if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
					// A raw value of 250 is stored as 2.50.
					breaker.recordData.CTMS = getuint(ReadBuff, 3) * 0.01f;
					breaker.recordData.OperCount = getuint(ReadBuff, 5);
					return true;
	        	}
			}
		    return false;
		}
		
		/**
		 * Reads 0x25 registers from 0x2010. The reply holds five records (Ia, Ib, Ic, In, Gr),
		 * each 10 bytes long: a 4-byte value followed by three 2-byte time words (YeaMon, DayHou,
		 * MinSec).
		 */
		private boolean ReadCurrentHistoryData(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x20;//第一个寄存器高字节
	        byte AdressL = 0x10;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x25;
	        for(int i=0;i<3;i++){
				if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
					// Record n starts at byte 3 + 10*n, so the records start at 3, 13, 23, 33 and
					// 43. Any change to one record's layout shifts every record after it.
					breaker.currentHistoryData.CurHisMaxIa = getuint32(ReadBuff, 3);
					breaker.currentHistoryData.CurHisMaxIaYeaMon = getuint(ReadBuff, 7);
					breaker.currentHistoryData.CurHisMaxIaDayHou = getuint(ReadBuff, 9);
					breaker.currentHistoryData.CurHisMaxIaMinSec = getuint(ReadBuff, 11);
					
					breaker.currentHistoryData.CurHisMaxIb = getuint32(ReadBuff, 13);
					breaker.currentHistoryData.CurHisMaxIbYeaMon = getuint(ReadBuff, 17);
					breaker.currentHistoryData.CurHisMaxIbDayHou = getuint(ReadBuff, 19);
					breaker.currentHistoryData.CurHisMaxIbMinSec = getuint(ReadBuff, 21);
					
					breaker.currentHistoryData.CurHisMaxIc = getuint32(ReadBuff, 23);
					breaker.currentHistoryData.CurHisMaxIcYeaMon = getuint(ReadBuff, 27);
					breaker.currentHistoryData.CurHisMaxIcDayHou = getuint(ReadBuff, 29);
					breaker.currentHistoryData.CurHisMaxIcMinSec = getuint(ReadBuff, 31);
					
					breaker.currentHistoryData.CurHisMaxIn = getuint32(ReadBuff, 33);
					breaker.currentHistoryData.CurHisMaxInYeaMon = getuint(ReadBuff, 37);
					breaker.currentHistoryData.CurHisMaxInDayHou = getuint(ReadBuff, 39);
					breaker.currentHistoryData.CurHisMaxInMinSec = getuint(ReadBuff, 41);
					
					breaker.currentHistoryData.CurHisMaxGr = getuint32(ReadBuff, 43);
					breaker.currentHistoryData.CurHisMaxGrYeaMon = getuint(ReadBuff, 47);
					breaker.currentHistoryData.CurHisMaxGrDayHou = getuint(ReadBuff, 49);
					breaker.currentHistoryData.CurHisMaxGrMinSec = getuint(ReadBuff, 51);
					return true;
	        	}
			}
		    return false;
		}
		
		/**
		 * Same layout as ReadCurrentHistoryData, read from 0x202D instead, and stored in the
		 * CurHisMin fields of the same currentHistoryData object.
		 */
		private boolean ReadCurrentHistoryData1(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x20;//第一个寄存器高字节
	        byte AdressL = 0x2D;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x25;
	        for(int i=0;i<3;i++){
				if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
					breaker.currentHistoryData.CurHisMinIa = getuint32(ReadBuff, 3);
					breaker.currentHistoryData.CurHisMinIaYeaMon = getuint(ReadBuff, 7);
					breaker.currentHistoryData.CurHisMinIaDayHou = getuint(ReadBuff, 9);
					breaker.currentHistoryData.CurHisMinIaMinSec = getuint(ReadBuff, 11);
					
					breaker.currentHistoryData.CurHisMinIb = getuint32(ReadBuff, 13);
					breaker.currentHistoryData.CurHisMinIbYeaMon = getuint(ReadBuff, 17);
					breaker.currentHistoryData.CurHisMinIbDayHou = getuint(ReadBuff, 19);
					breaker.currentHistoryData.CurHisMinIbMinSec = getuint(ReadBuff, 21);
					
					breaker.currentHistoryData.CurHisMinIc = getuint32(ReadBuff, 23);
					breaker.currentHistoryData.CurHisMinIcYeaMon = getuint(ReadBuff, 27);
					breaker.currentHistoryData.CurHisMinIcDayHou = getuint(ReadBuff, 29);
					breaker.currentHistoryData.CurHisMinIcMinSec = getuint(ReadBuff, 31);
					
					breaker.currentHistoryData.CurHisMinIn = getuint32(ReadBuff, 33);
					breaker.currentHistoryData.CurHisMinInYeaMon = getuint(ReadBuff, 37);
					breaker.currentHistoryData.CurHisMinInDayHou = getuint(ReadBuff, 39);
					breaker.currentHistoryData.CurHisMinInMinSec = getuint(ReadBuff, 41);
					
					breaker.currentHistoryData.CurHisMinGr = getuint32(ReadBuff, 43);
					breaker.currentHistoryData.CurHisMinGrYeaMon = getuint(ReadBuff, 47);
					breaker.currentHistoryData.CurHisMinGrDayHou = getuint(ReadBuff, 49);
					breaker.currentHistoryData.CurHisMinGrMinSec = getuint(ReadBuff, 51);
					return true;
	        	}
			}
		    return false;
		}
		
		/**
		 * Reads 0x20 registers from 0x204A. It uses the same 10-byte record layout as the current
		 * history, but has only four records (Ia, Ib, Ic, In) and no ground record.
		 */
		private boolean ReadBrauchCurHisData(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x20;//第一个寄存器高字节
	        byte AdressL = 0x4A;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x20;
	        for(int i=0;i<3;i++){
				if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
				breaker.brauchCurHisData.BrCurHisMaxIa = getuint32(ReadBuff, 3);
				breaker.brauchCurHisData.BrCurHisMaxIaYeaMon = getuint(ReadBuff, 7);
				breaker.brauchCurHisData.BrCurHisMaxIaDayHou = getuint(ReadBuff, 9);
				breaker.brauchCurHisData.BrCurHisMaxIaMinSec = getuint(ReadBuff, 11);
				
				breaker.brauchCurHisData.BrCurHisMaxIb = getuint32(ReadBuff, 13);
				breaker.brauchCurHisData.BrCurHisMaxIbYeaMon = getuint(ReadBuff, 17);
				breaker.brauchCurHisData.BrCurHisMaxIbDayHou = getuint(ReadBuff, 19);
				breaker.brauchCurHisData.BrCurHisMaxIbMinSec = getuint(ReadBuff, 21);
				
				breaker.brauchCurHisData.BrCurHisMaxIc = getuint32(ReadBuff, 23);
				breaker.brauchCurHisData.BrCurHisMaxIcYeaMon = getuint(ReadBuff, 27);
				breaker.brauchCurHisData.BrCurHisMaxIcDayHou = getuint(ReadBuff, 29);
				breaker.brauchCurHisData.BrCurHisMaxIcMinSec = getuint(ReadBuff, 31);
				
				breaker.brauchCurHisData.BrCurHisMaxIn = getuint32(ReadBuff, 33);
				breaker.brauchCurHisData.BrCurHisMaxInYeaMon = getuint(ReadBuff, 37);
				breaker.brauchCurHisData.BrCurHisMaxInDayHou = getuint(ReadBuff, 39);
				breaker.brauchCurHisData.BrCurHisMaxInMinSec = getuint(ReadBuff, 41);
					return true;
	        	}
			}
		    return false;
		}
		
		/**
		 * Reads 0x24 registers from 0x2062. Each value here is a 2-byte getuint rather than a
		 * 4-byte value, so each record is 8 bytes and the six records start at 3, 11, 19, 27, 35
		 * and 43.
		 */
		private boolean ReadVoltageHisData(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x20;//第一个寄存器高字节
	        byte AdressL = 0x62;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x24;
	        for(int i=0;i<3;i++){
				if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
					// Values are stored unscaled.
					breaker.voltageHisData.VolHisMaxVab = getuint(ReadBuff, 3);
					breaker.voltageHisData.VolHisMaxVabYeaMon = getuint(ReadBuff, 5);
					breaker.voltageHisData.VolHisMaxVabDayHou = getuint(ReadBuff, 7);
					breaker.voltageHisData.VolHisMaxVabMinSec = getuint(ReadBuff, 9);
					
					breaker.voltageHisData.VolHisMaxVbc = getuint(ReadBuff, 11);
					breaker.voltageHisData.VolHisMaxVbcYeaMon = getuint(ReadBuff, 13);
					breaker.voltageHisData.VolHisMaxVbcDayHou = getuint(ReadBuff, 15);
					breaker.voltageHisData.VolHisMaxVbcMinSec = getuint(ReadBuff, 17);
					
					breaker.voltageHisData.VolHisMaxVca = getuint(ReadBuff, 19);
					breaker.voltageHisData.VolHisMaxVcaYeaMon = getuint(ReadBuff, 21);
					breaker.voltageHisData.VolHisMaxVcaDayHou = getuint(ReadBuff, 23);
					breaker.voltageHisData.VolHisMaxVcaMinSec = getuint(ReadBuff, 25);
					
					breaker.voltageHisData.PhaHisMaxUa = getuint(ReadBuff, 27);
					breaker.voltageHisData.PhaHisMaxUaYeaMon = getuint(ReadBuff, 29);
					breaker.voltageHisData.PhaHisMaxUaDayHou = getuint(ReadBuff, 31);
					breaker.voltageHisData.PhaHisMaxUaMinSec = getuint(ReadBuff, 33);
					
					breaker.voltageHisData.PhaHisMaxUb = getuint(ReadBuff, 35);
					breaker.voltageHisData.PhaHisMaxUbYeaMon = getuint(ReadBuff, 37);
					breaker.voltageHisData.PhaHisMaxUbDayHou = getuint(ReadBuff, 39);
					breaker.voltageHisData.PhaHisMaxUbMinSec = getuint(ReadBuff, 41);
					
					breaker.voltageHisData.PhaHisMaxUc = getuint(ReadBuff, 43);
					breaker.voltageHisData.PhaHisMaxUcYeaMon = getuint(ReadBuff, 45);
					breaker.voltageHisData.PhaHisMaxUcDayHou = getuint(ReadBuff, 47);
					breaker.voltageHisData.PhaHisMaxUcMinSec = getuint(ReadBuff, 49);
					return true;
	        	}
			}
		    return false;
		}
		
		/**
		 * Same 8-byte record layout as ReadVoltageHisData, read from 0x207E and stored in the
		 * VolHisMin and PhaHisMin fields.
		 */
		private boolean ReadVoltageHisData1(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x20;//第一个寄存器高字节
	        byte AdressL = 0x7E;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x24;
	        for(int i=0;i<3;i++){
				if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
					breaker.voltageHisData.VolHisMinVab = getuint(ReadBuff, 3);
					breaker.voltageHisData.VolHisMinVabYeaMon = getuint(ReadBuff, 5);
					breaker.voltageHisData.VolHisMinVabDayHou = getuint(ReadBuff, 7);
					breaker.voltageHisData.VolHisMinVabMinSec = getuint(ReadBuff, 9);
					
					breaker.voltageHisData.VolHisMinVbc = getuint(ReadBuff, 11);
					breaker.voltageHisData.VolHisMinVbcYeaMon = getuint(ReadBuff, 13);
					breaker.voltageHisData.VolHisMinVbcDayHou = getuint(ReadBuff, 15);
					breaker.voltageHisData.VolHisMinVbcMinSec = getuint(ReadBuff, 17);
					
					breaker.voltageHisData.VolHisMinVca = getuint(ReadBuff, 19);
					breaker.voltageHisData.VolHisMinVcaYeaMon = getuint(ReadBuff, 21);
					breaker.voltageHisData.VolHisMinVcaDayHou = getuint(ReadBuff, 23);
					breaker.voltageHisData.VolHisMinVcaMinSec = getuint(ReadBuff, 25);
					
					breaker.voltageHisData.PhaHisMinUa = getuint(ReadBuff, 27);
					breaker.voltageHisData.PhaHisMinUaYeaMon = getuint(ReadBuff, 29);
					breaker.voltageHisData.PhaHisMinUaDayHou = getuint(ReadBuff, 31);
					breaker.voltageHisData.PhaHisMinUaMinSec = getuint(ReadBuff, 33);
					
					breaker.voltageHisData.PhaHisMinUb = getuint(ReadBuff, 35);
					breaker.voltageHisData.PhaHisMinUbYeaMon = getuint(ReadBuff, 37);
					breaker.voltageHisData.PhaHisMinUbDayHou = getuint(ReadBuff, 39);
					breaker.voltageHisData.PhaHisMinUbMinSec = getuint(ReadBuff, 41);
					
					breaker.voltageHisData.PhaHisMinUc = getuint(ReadBuff, 43);
					breaker.voltageHisData.PhaHisMinUcYeaMon = getuint(ReadBuff, 45);
					breaker.voltageHisData.PhaHisMinUcDayHou = getuint(ReadBuff, 47);
					breaker.voltageHisData.PhaHisMinUcMinSec = getuint(ReadBuff, 49);
					return true;
	        	}
			}
		    return false;
		}
		
		/**
		 * Reads 0x20 registers from 0x209A. It holds five 8-byte records with 2-byte values: four
		 * maxima and then the ActPow minimum.
		 */
		private boolean ReadRstFreHisData(){
	        byte[] ReadBuff = new byte[200];
	        byte AdressH = 0x20;//第一个寄存器高字节
	        // The cast is needed because 0x9A is above 127 and does not fit a signed Java byte
	        // without one. The same applies to 0x82 and 0x8A above.
	        byte AdressL = (byte) 0x9A;//第一个寄存器低字节
	        byte CountH = 0x00;
	        byte CountL = 0x20;
	        for(int i=0;i<3;i++){
				if(ReadData(AdressH,AdressL,CountH,CountL,ReadBuff)){
					breaker.rstFreHisData.ActPowMaxVal = getuint(ReadBuff, 3);
					breaker.rstFreHisData.ActPowMaxValYeaMon = getuint(ReadBuff, 5);
					breaker.rstFreHisData.ActPowMaxValDayHou = getuint(ReadBuff, 7);
					breaker.rstFreHisData.ActPowMaxValMinSec = getuint(ReadBuff, 9);
					
					breaker.rstFreHisData.ReaPowMaxVal = getuint(ReadBuff, 11);
					breaker.rstFreHisData.ReaPowMaxValYeaMon = getuint(ReadBuff, 13);
					breaker.rstFreHisData.ReaPowMaxValDayHou = getuint(ReadBuff, 15);
					breaker.rstFreHisData.ReaPowMaxValMinSec = getuint(ReadBuff, 17);
					
					breaker.rstFreHisData.AldPowMaxVal = getuint(ReadBuff, 19);
					breaker.rstFreHisData.AldPowMaxValYeaMon = getuint(ReadBuff, 21);
					breaker.rstFreHisData.AldPowMaxValDayHou = getuint(ReadBuff, 23);
					breaker.rstFreHisData.AldPowMaxValMinSec = getuint(ReadBuff, 25);
					
					// Only the power-factor value is scaled: a raw 95 becomes 9.5. Its time words
					// stay raw like all the others.
					breaker.rstFreHisData.PowFacMaxVal = getuint(ReadBuff, 27) * 0.1f;
					breaker.rstFreHisData.PowFacMaxValYeaMon = getuint(ReadBuff, 29);
					breaker.rstFreHisData.PowFacMaxValDayHou = getuint(ReadBuff, 31);
					breaker.rstFreHisData.PowFacMaxValMinSec = getuint(ReadBuff, 33);
					
					breaker.rstFreHisData.ActPowMinVal = getuint(ReadBuff, 35);
					breaker.rstFreHisData.ActPowMinValYeaMon = getuint(ReadBuff, 37);
					breaker.rstFreHisData.ActPowMinValDayHou = getuint(ReadBuff, 39);
					breaker.rstFreHisData.ActPowMinValMinSec = getuint(ReadBuff, 41);
					return true;
	        	}
			}
		    return false;
		}
		
	}

}
