package com.calrolix.app.fragment;

import android.support.v4.app.Fragment;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.util.CenterDialog;

public class LinkFragment extends Fragment implements CenterDialog.OnCenterItemClickListener {

	/**
	 * Shared with CommThread; each Set*Data method writes into breaker.setData and then reports
	 * from it, so this object must be in place before the thread runs.
	 */
	public static Breaker breaker = new Breaker();

	/**
	 * Index of the item being edited within the current group; each Set*Data method maps it to one
	 * register, and any value outside its cases writes nothing.
	 */
	public static int Pos = 0;
	/**
	 * Value to write to the register picked by Pos. Set it together with Pos before starting
	 * CommThread, since both are read only when the thread runs.
	 */
	public static long SetData = 0;

	/**
	 * Worker that writes one setting to the device and reads it back, keeping the device traffic
	 * apart from the fragment's own code.
	 */
	private class CommThread extends Thread {

		/**
		 * Writes SetData to the register picked by Pos, reads that register back into
		 * breaker.setData, then calls SendToPhaseData. The stored field holds what the device
		 * returns, not SetData, so a value the device refuses or clamps shows up as it is.
		 */
		private void SetPhaseData() {
			// ProdTag is compared through its string form, so this works whatever its declared
			// type is; a null object gives "null" and takes the other branch.
			if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
				// Registers 0x2F to 0x33 follow Pos 0 to 4 in order, so the item list and these
				// cases must stay in the same order.
				switch (Pos) {
				case 0:
					WriteSetUintData((byte) 0x03,
							(byte) (0x2F & 0xFF), SetData);
					// Reading back right after the write means breaker.setData reflects the
					// device's stored value before SendToPhaseData runs.
					breaker.setData.DxSel = ReadUintData((byte) 0x03,
							(byte) (0x2F & 0xFF));
					break;
				case 1:
					WriteSetUintData((byte) 0x03,
							(byte) (0x30 & 0xFF), SetData);
					breaker.setData.DxActV = ReadUintData((byte) 0x03,
							(byte) (0x30 & 0xFF));
					break;
				case 2:
					WriteSetUintData((byte) 0x03,
							(byte) (0x31 & 0xFF), SetData);
					breaker.setData.DxActT = ReadUintData((byte) 0x03,
							(byte) (0x31 & 0xFF)) * 0.1F;
					break;
				case 3:
					WriteSetUintData((byte) 0x03,
							(byte) (0x32 & 0xFF), SetData);
					breaker.setData.DxRetV = ReadUintData((byte) 0x03,
							(byte) (0x32 & 0xFF));
					break;
				case 4:
					WriteSetUintData((byte) 0x03,
							(byte) (0x33 & 0xFF), SetData);
					breaker.setData.DxRetT = ReadUintData((byte) 0x03,
							(byte) (0x33 & 0xFF));
					break;
				default:
					break;
				}
				// Runs even when Pos matched no case, so it can report unchanged data.
				SendToPhaseData();
			} else {
				// Same registers and scaling as the "210" branch.
				switch (Pos) {
				case 0:
					WriteSetUintData((byte) 0x03,
							(byte) (0x2F & 0xFF), SetData);
					breaker.setData.DxSel = ReadUintData((byte) 0x03,
							(byte) (0x2F & 0xFF));
					break;
				case 1:
					WriteSetUintData((byte) 0x03,
							(byte) (0x30 & 0xFF), SetData);
					breaker.setData.DxActV = ReadUintData((byte) 0x03,
							(byte) (0x30 & 0xFF));
					break;
				case 2:
					WriteSetUintData((byte) 0x03,
							(byte) (0x31 & 0xFF), SetData);
					breaker.setData.DxActT = ReadUintData((byte) 0x03,
							(byte) (0x31 & 0xFF)) * 0.1F;
					break;
				case 3:
					WriteSetUintData((byte) 0x03,
							(byte) (0x32 & 0xFF), SetData);
					breaker.setData.DxRetV = ReadUintData((byte) 0x03,
							(byte) (0x32 & 0xFF));
					break;
				case 4:
					WriteSetUintData((byte) 0x03,
							(byte) (0x33 & 0xFF), SetData);
					breaker.setData.DxRetT = ReadUintData((byte) 0x03,
							(byte) (0x33 & 0xFF));
					break;
				default:
					break;
				}
				SendToPhaseData();
			}

		}

		/**
		 * Covers four blocks of five registers, one block per current setting, each holding Sel,
		 * ActV, ActT, RetV and RetT. The blocks start 7 apart (0x36, 0x3D, 0x44, 0x4B) while Pos
		 * runs on without gaps. For example, Pos 7 is the third item of the second block: 0x3D + 2
		 * = 0x3F.
		 */
		private void SetCurrentProtectionData() {
			// Only this branch writes with WriteSetUintData; the else branch writes to the same
			// registers with WriteSetUintData1 and reads them back the same way.
			if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
				switch (Pos) {
				case 0:
					// The & 0xFF mask and byte cast keep these addresses unchanged: each is below
					// 0x80, so it fits in a signed byte without sign change.
					WriteSetUintData((byte) 0x03,
							(byte) (0x36 & 0xFF), SetData);
					breaker.setData.IaxSel = ReadUintData((byte) 0x03,
							(byte) (0x36 & 0xFF));
					break;
				case 1:
					WriteSetUintData((byte) 0x03,
							(byte) (0x37 & 0xFF), SetData);
					breaker.setData.IaxActV = ReadUintData((byte) 0x03,
							(byte) (0x37 & 0xFF));
					break;
				case 2:
					WriteSetUintData((byte) 0x03,
							(byte) (0x38 & 0xFF), SetData);
					// The time values in this group are stored unscaled, unlike the 0.1F time
					// values in the phase, under-voltage and over-voltage groups.
					breaker.setData.IaxActT = ReadUintData((byte) 0x03,
							(byte) (0x38 & 0xFF));

					break;
				case 3:
					WriteSetUintData((byte) 0x03,
							(byte) (0x39 & 0xFF), SetData);
					breaker.setData.IaxRetV = ReadUintData((byte) 0x03,
							(byte) (0x39 & 0xFF));
					break;
				case 4:
					WriteSetUintData((byte) 0x03,
							(byte) (0x3A & 0xFF), SetData);
					breaker.setData.IaxRetT = ReadUintData((byte) 0x03,
							(byte) (0x3A & 0xFF));
					break;
				case 5:
					WriteSetUintData((byte) 0x03,
							(byte) (0x3D & 0xFF), SetData);
					breaker.setData.IbxSel = ReadUintData((byte) 0x03,
							(byte) (0x3D & 0xFF));
					break;
				case 6:
					WriteSetUintData((byte) 0x03,
							(byte) (0x3E & 0xFF), SetData);
					breaker.setData.IbxActV = ReadUintData((byte) 0x03,
							(byte) (0x3E & 0xFF));
					break;
				case 7:
					WriteSetUintData((byte) 0x03,
							(byte) (0x3F & 0xFF), SetData);
					breaker.setData.IbxActT = ReadUintData((byte) 0x03,
							(byte) (0x3F & 0xFF));
					break;
				case 8:
					WriteSetUintData((byte) 0x03,
							(byte) (0x40 & 0xFF), SetData);
					breaker.setData.IbxRetV = ReadUintData((byte) 0x03,
							(byte) (0x40 & 0xFF));
					break;
				case 9:
					WriteSetUintData((byte) 0x03,
							(byte) (0x41 & 0xFF), SetData);
					breaker.setData.IbxRetT = ReadUintData((byte) 0x03,
							(byte) (0x41 & 0xFF));
					break;
				case 10:
					WriteSetUintData((byte) 0x03,
							(byte) (0x44 & 0xFF), SetData);
					breaker.setData.IcxSel = ReadUintData((byte) 0x03,
							(byte) (0x44 & 0xFF));
					break;
				case 11:
					WriteSetUintData((byte) 0x03,
							(byte) (0x45 & 0xFF), SetData);
					breaker.setData.IcxActV = ReadUintData((byte) 0x03,
							(byte) (0x45 & 0xFF));
					break;
				case 12:
					WriteSetUintData((byte) 0x03,
							(byte) (0x46 & 0xFF), SetData);
					breaker.setData.IcxActT = ReadUintData((byte) 0x03,
							(byte) (0x46 & 0xFF));
					break;
				case 13:
					WriteSetUintData((byte) 0x03,
							(byte) (0x47 & 0xFF), SetData);
					breaker.setData.IcxRetV = ReadUintData((byte) 0x03,
							(byte) (0x47 & 0xFF));
					break;
				case 14:
					WriteSetUintData((byte) 0x03,
							(byte) (0x48 & 0xFF), SetData);
					breaker.setData.IcxRetT = ReadUintData((byte) 0x03,
							(byte) (0x48 & 0xFF));
					break;

				// Pos 15 to 19 is the fourth block, registers 0x4B to 0x4F.
				case 15:
					WriteSetUintData((byte) 0x03,
							(byte) (0x4B & 0xFF), SetData);
					breaker.setData.InxSel = ReadUintData((byte) 0x03,
							(byte) (0x4B & 0xFF));
					break;
				case 16:
					WriteSetUintData((byte) 0x03,
							(byte) (0x4C & 0xFF), SetData);
					breaker.setData.InxActV = ReadUintData((byte) 0x03,
							(byte) (0x4C & 0xFF));
					break;
				case 17:
					WriteSetUintData((byte) 0x03,
							(byte) (0x4D & 0xFF), SetData);
					breaker.setData.InxActT = ReadUintData((byte) 0x03,
							(byte) (0x4D & 0xFF));
					break;
				case 18:
					WriteSetUintData((byte) 0x03,
							(byte) (0x4E & 0xFF), SetData);
					breaker.setData.InxRetV = ReadUintData((byte) 0x03,
							(byte) (0x4E & 0xFF));
					break;
				case 19:
					WriteSetUintData((byte) 0x03,
							(byte) (0x4F & 0xFF), SetData);
					breaker.setData.InxRetT = ReadUintData((byte) 0x03,
							(byte) (0x4F & 0xFF));
					break;
				default:
					break;
				}
				// Called after whichever case ran, and also when none did.
				SendToCurrentProtectionData();

			} else {
				// Same Pos-to-register map as above, writing with WriteSetUintData1.
				switch (Pos) {
				case 0:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x36 & 0xFF), SetData);
					breaker.setData.IaxSel = ReadUintData((byte) 0x03,
							(byte) (0x36 & 0xFF));
					break;
				case 1:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x37 & 0xFF), SetData);
					breaker.setData.IaxActV = ReadUintData((byte) 0x03,
							(byte) (0x37 & 0xFF));
					break;
				case 2:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x38 & 0xFF), SetData);
					breaker.setData.IaxActT = ReadUintData((byte) 0x03,
							(byte) (0x38 & 0xFF));
					break;
				case 3:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x39 & 0xFF), SetData);
					breaker.setData.IaxRetV = ReadUintData((byte) 0x03,
							(byte) (0x39 & 0xFF));
					break;
				case 4:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x3A & 0xFF), SetData);
					breaker.setData.IaxRetT = ReadUintData((byte) 0x03,
							(byte) (0x3A & 0xFF));
					break;
				case 5:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x3D & 0xFF), SetData);
					breaker.setData.IbxSel = ReadUintData((byte) 0x03,
							(byte) (0x3D & 0xFF));
					break;
				case 6:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x3E & 0xFF), SetData);
					breaker.setData.IbxActV = ReadUintData((byte) 0x03,
							(byte) (0x3E & 0xFF));
					break;
				case 7:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x3F & 0xFF), SetData);
					breaker.setData.IbxActT = ReadUintData((byte) 0x03,
							(byte) (0x3F & 0xFF));
					break;
				case 8:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x40 & 0xFF), SetData);
					breaker.setData.IbxRetV = ReadUintData((byte) 0x03,
							(byte) (0x40 & 0xFF));
					break;
				case 9:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x41 & 0xFF), SetData);
					breaker.setData.IbxRetT = ReadUintData((byte) 0x03,
							(byte) (0x41 & 0xFF));
					break;
				case 10:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x44 & 0xFF), SetData);
					breaker.setData.IcxSel = ReadUintData((byte) 0x03,
							(byte) (0x44 & 0xFF));
					break;
				case 11:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x45 & 0xFF), SetData);
					breaker.setData.IcxActV = ReadUintData((byte) 0x03,
							(byte) (0x45 & 0xFF));
					break;
				case 12:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x46 & 0xFF), SetData);
					breaker.setData.IcxActT = ReadUintData((byte) 0x03,
							(byte) (0x46 & 0xFF));
					break;
				case 13:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x47 & 0xFF), SetData);
					breaker.setData.IcxRetV = ReadUintData((byte) 0x03,
							(byte) (0x47 & 0xFF));
					break;
				case 14:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x48 & 0xFF), SetData);
					breaker.setData.IcxRetT = ReadUintData((byte) 0x03,
							(byte) (0x48 & 0xFF));
					break;

				case 15:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x4B & 0xFF), SetData);
					breaker.setData.InxSel = ReadUintData((byte) 0x03,
							(byte) (0x4B & 0xFF));
					break;
				case 16:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x4C & 0xFF), SetData);
					breaker.setData.InxActV = ReadUintData((byte) 0x03,
							(byte) (0x4C & 0xFF));
					break;
				case 17:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x4D & 0xFF), SetData);
					breaker.setData.InxActT = ReadUintData((byte) 0x03,
							(byte) (0x4D & 0xFF));
					break;
				case 18:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x4E & 0xFF), SetData);
					breaker.setData.InxRetV = ReadUintData((byte) 0x03,
							(byte) (0x4E & 0xFF));
					break;
				case 19:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x4F & 0xFF), SetData);
					breaker.setData.InxRetT = ReadUintData((byte) 0x03,
							(byte) (0x4F & 0xFF));
					break;
				default:
					break;
				}
				SendToCurrentProtectionData();

			}
		}

		/**
		 * Under-voltage group, registers 0x52 to 0x56 for Pos 0 to 4. Both time values are scaled
		 * by 0.1F, so a read-back of 30 becomes 3.0.
		 */
		private void SetUVPData() {
			if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
				switch (Pos) {
				case 0:
					WriteSetUintData((byte) 0x03,
							(byte) (0x52 & 0xFF), SetData);
					breaker.setData.LowVSel = ReadUintData((byte) 0x03,
							(byte) (0x52 & 0xFF));
					break;
				case 1:
					WriteSetUintData((byte) 0x03,
							(byte) (0x53 & 0xFF), SetData);
					breaker.setData.LowVActV = ReadUintData((byte) 0x03,
							(byte) (0x53 & 0xFF));
					break;
				case 2:
					WriteSetUintData((byte) 0x03,
							(byte) (0x54 & 0xFF), SetData);
					breaker.setData.LowVActT = ReadUintData(
							(byte) 0x03, (byte) (0x54 & 0xFF)) * 0.1F;
					break;
				case 3:
					WriteSetUintData((byte) 0x03,
							(byte) (0x55 & 0xFF), SetData);
					breaker.setData.LowVRetV = ReadUintData((byte) 0x03,
							(byte) (0x55 & 0xFF));
					break;
				case 4:
					WriteSetUintData((byte) 0x03,
							(byte) (0x56 & 0xFF), SetData);
					breaker.setData.LowVRetT = ReadUintData(
							(byte) 0x03, (byte) (0x56 & 0xFF)) * 0.1F;
					break;
				default:
					break;
				}
				SendToUVPData();

			} else {
				// Writes with WriteSetUintData1; the register map and scaling match the "210"
				// branch.
				switch (Pos) {
				case 0:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x52 & 0xFF), SetData);
					breaker.setData.LowVSel = ReadUintData((byte) 0x03,
							(byte) (0x52 & 0xFF));
					break;
				case 1:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x53 & 0xFF), SetData);
					breaker.setData.LowVActV = ReadUintData((byte) 0x03,
							(byte) (0x53 & 0xFF));
					break;
				case 2:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x54 & 0xFF), SetData);
					breaker.setData.LowVActT = ReadUintData(
							(byte) 0x03, (byte) (0x54 & 0xFF)) * 0.1F;
					break;
				case 3:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x55 & 0xFF), SetData);
					breaker.setData.LowVRetV = ReadUintData((byte) 0x03,
							(byte) (0x55 & 0xFF));
					break;
				case 4:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x56 & 0xFF), SetData);
					breaker.setData.LowVRetT = ReadUintData(
							(byte) 0x03, (byte) (0x56 & 0xFF)) * 0.1F;
					break;
				default:
					break;
				}
				SendToUVPData();

			}
		}

		/**
		 * Over-voltage group, registers 0x59 to 0x5D for Pos 0 to 4. Both time values are scaled
		 * by 0.1F.
		 */
		private void SetOVPData() {
			if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
				switch (Pos) {
				case 0:
					WriteSetUintData((byte) 0x03,
							(byte) (0x59 & 0xFF), SetData);
					breaker.setData.HighVSel = ReadUintData((byte) 0x03,
							(byte) (0x59 & 0xFF));
					break;
				case 1:
					WriteSetUintData((byte) 0x03,
							(byte) (0x5A & 0xFF), SetData);
					breaker.setData.HighVActV = ReadUintData((byte) 0x03,
							(byte) (0x5A & 0xFF));
					break;
				case 2:
					WriteSetUintData((byte) 0x03,
							(byte) (0x5B & 0xFF), SetData);
					breaker.setData.HighVActT = ReadUintData(
							(byte) 0x03, (byte) (0x5B & 0xFF)) * 0.1F;
					break;
				case 3:
					WriteSetUintData((byte) 0x03,
							(byte) (0x5C & 0xFF), SetData);
					breaker.setData.HighVRetV = ReadUintData((byte) 0x03,
							(byte) (0x5C & 0xFF));
					break;
				case 4:
					WriteSetUintData((byte) 0x03,
							(byte) (0x5D & 0xFF), SetData);
					breaker.setData.HighVRetT = ReadUintData(
							(byte) 0x03, (byte) (0x5D & 0xFF)) * 0.1F;
					break;
				default:
					break;
				}
				SendToOVPData();

			} else {
				// This branch writes with WriteSetUintData, the same as the "210" branch, so both
				// product types send identical writes here.
				switch (Pos) {
				case 0:
					WriteSetUintData((byte) 0x03,
							(byte) (0x59 & 0xFF), SetData);
					breaker.setData.HighVSel = ReadUintData((byte) 0x03,
							(byte) (0x59 & 0xFF));
					break;
				case 1:
					WriteSetUintData((byte) 0x03,
							(byte) (0x5A & 0xFF), SetData);
					breaker.setData.HighVActV = ReadUintData((byte) 0x03,
							(byte) (0x5A & 0xFF));
					break;
				case 2:
					WriteSetUintData((byte) 0x03,
							(byte) (0x5B & 0xFF), SetData);
					breaker.setData.HighVActT = ReadUintData(
							(byte) 0x03, (byte) (0x5B & 0xFF)) * 0.1F;
					break;
				case 3:
					WriteSetUintData((byte) 0x03,
							(byte) (0x5C & 0xFF), SetData);
					breaker.setData.HighVRetV = ReadUintData((byte) 0x03,
							(byte) (0x5C & 0xFF));
					break;
				case 4:
					WriteSetUintData((byte) 0x03,
							(byte) (0x5D & 0xFF), SetData);
					breaker.setData.HighVRetT = ReadUintData(
							(byte) 0x03, (byte) (0x5D & 0xFF)) * 0.1F;
					break;
				default:
					break;
				}
				SendToOVPData();

			}
		}

		/**
		 * Group at registers 0x60 to 0x64 for Pos 0 to 4. Its time values are stored unscaled.
		 */
		private void SetVoltageIPData() {
			if (String.valueOf(breaker.infoData.ProdTag).equals("210")) {
				switch (Pos) {
				case 0:
					WriteSetUintData((byte) 0x03,
							(byte) (0x60 & 0xFF), SetData);
					breaker.setData.VnbSel = ReadUintData((byte) 0x03,
							(byte) (0x60 & 0xFF));
					break;
				case 1:
					WriteSetUintData((byte) 0x03,
							(byte) (0x61 & 0xFF), SetData);
					breaker.setData.VnbActV = ReadUintData((byte) 0x03,
							(byte) (0x61 & 0xFF));
					break;
				case 2:
					WriteSetUintData((byte) 0x03,
							(byte) (0x62 & 0xFF), SetData);
					breaker.setData.VnbActT = ReadUintData((byte) 0x03,
							(byte) (0x62 & 0xFF));
					break;
				case 3:
					WriteSetUintData((byte) 0x03,
							(byte) (0x63 & 0xFF), SetData);
					breaker.setData.VnbRetV = ReadUintData((byte) 0x03,
							(byte) (0x63 & 0xFF));
					break;
				case 4:
					WriteSetUintData((byte) 0x03,
							(byte) (0x64 & 0xFF), SetData);
					breaker.setData.VnbRetT = ReadUintData((byte) 0x03,
							(byte) (0x64 & 0xFF));
					break;
				default:
					break;
				}

				// Reports the group after the read-back, using the value the device returned.
				SendToVoltageIPData();

			} else {
				// Writes with WriteSetUintData1; the registers are the same as in the "210"
				// branch.
				switch (Pos) {
				case 0:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x60 & 0xFF), SetData);
					breaker.setData.VnbSel = ReadUintData((byte) 0x03,
							(byte) (0x60 & 0xFF));
					break;
				case 1:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x61 & 0xFF), SetData);
					breaker.setData.VnbActV = ReadUintData((byte) 0x03,
							(byte) (0x61 & 0xFF));
					break;
				case 2:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x62 & 0xFF), SetData);
					breaker.setData.VnbActT = ReadUintData((byte) 0x03,
							(byte) (0x62 & 0xFF));
					break;
				case 3:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x63 & 0xFF), SetData);
					breaker.setData.VnbRetV = ReadUintData((byte) 0x03,
							(byte) (0x63 & 0xFF));
					break;
				case 4:
					WriteSetUintData1((byte) 0x03,
							(byte) (0x64 & 0xFF), SetData);
					breaker.setData.VnbRetT = ReadUintData((byte) 0x03,
							(byte) (0x64 & 0xFF));
					break;
				default:
					break;
				}

				SendToVoltageIPData();

			}
		}

	}
}
