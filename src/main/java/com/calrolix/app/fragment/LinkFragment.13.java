package com.calrolix.app.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.util.CenterDialog;

/**
 * Fragment that also receives CenterDialog item clicks; it owns one shared Breaker whose history
 * blocks are rebroadcast as string extras.
 */
public class LinkFragment extends Fragment implements CenterDialog.OnCenterItemClickListener {
	/**
	 * Static, so every LinkFragment instance and its CommThread read and write the same Breaker;
	 * values written by one instance are what any other broadcasts.
	 */
	public static Breaker breaker = new Breaker();

	/*
	 * Packages the breaker's current and voltage history values into intents
	 * and broadcasts them through the host activity.
	 */
	private class CommThread extends Thread {

		/**
		 * Broadcasts the current history block under "cskg.broadcast.currentHistory_action". Each
		 * of the five channels Ia, Ib, Ic, In and Gr contributes a value plus YeaMon, DayHou and
		 * MinSec extras, first for Max then for Min, giving 40 extras in one intent.
		 */
		private void SendToCurrentHistoryData() {
			// Receivers match on this action string, so renaming it silently stops delivery to any
			// registered receiver.
			Intent intent = new Intent("cskg.broadcast.currentHistory_action");

			// Every value is sent as a String through String.valueOf, so receivers must read these
			// with getStringExtra and parse them back; reading with a numeric getter yields its
			// default, not the value.
			String strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIa);
			// Extra keys equal the field names, so a receiver's key list must stay in step with
			// the fields listed here.
			intent.putExtra("CurHisMaxIa", strData);

			// The timestamp of each extreme is carried as three separate extras (YeaMon, DayHou,
			// MinSec) that a receiver must recombine.
			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIaYeaMon);
			intent.putExtra("CurHisMaxIaYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIaDayHou);
			intent.putExtra("CurHisMaxIaDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIaMinSec);
			intent.putExtra("CurHisMaxIaMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIb);
			intent.putExtra("CurHisMaxIb", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIbYeaMon);
			intent.putExtra("CurHisMaxIbYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIbDayHou);
			intent.putExtra("CurHisMaxIbDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIbMinSec);
			intent.putExtra("CurHisMaxIbMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIc);
			intent.putExtra("CurHisMaxIc", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIcYeaMon);
			intent.putExtra("CurHisMaxIcYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIcDayHou);
			intent.putExtra("CurHisMaxIcDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIcMinSec);
			intent.putExtra("CurHisMaxIcMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxIn);
			intent.putExtra("CurHisMaxIn", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxInYeaMon);
			intent.putExtra("CurHisMaxInYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxInDayHou);
			intent.putExtra("CurHisMaxInDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxInMinSec);
			intent.putExtra("CurHisMaxInMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxGr);
			intent.putExtra("CurHisMaxGr", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxGrYeaMon);
			intent.putExtra("CurHisMaxGrYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxGrDayHou);
			intent.putExtra("CurHisMaxGrDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMaxGrMinSec);
			intent.putExtra("CurHisMaxGrMinSec", strData);

			// Minimum values follow in the same channel order and four-extra pattern as the maxima
			// above.
			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIa);
			intent.putExtra("CurHisMinIa", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIaYeaMon);
			intent.putExtra("CurHisMinIaYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIaDayHou);
			intent.putExtra("CurHisMinIaDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIaMinSec);
			intent.putExtra("CurHisMinIaMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIb);
			intent.putExtra("CurHisMinIb", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIbYeaMon);
			intent.putExtra("CurHisMinIbYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIbDayHou);
			intent.putExtra("CurHisMinIbDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIbMinSec);
			intent.putExtra("CurHisMinIbMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIc);
			intent.putExtra("CurHisMinIc", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIcYeaMon);
			intent.putExtra("CurHisMinIcYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIcDayHou);
			intent.putExtra("CurHisMinIcDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIcMinSec);
			intent.putExtra("CurHisMinIcMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinIn);
			intent.putExtra("CurHisMinIn", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinInYeaMon);
			intent.putExtra("CurHisMinInYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinInDayHou);
			intent.putExtra("CurHisMinInDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinInMinSec);
			intent.putExtra("CurHisMinInMinSec", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinGr);
			intent.putExtra("CurHisMinGr", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinGrYeaMon);
			intent.putExtra("CurHisMinGrYeaMon", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinGrDayHou);
			intent.putExtra("CurHisMinGrDayHou", strData);

			strData = String.valueOf(breaker.currentHistoryData.CurHisMinGrMinSec);
			intent.putExtra("CurHisMinGrMinSec", strData);

			// getActivity() returns null once the fragment is detached, and this runs on a
			// background thread, so a broadcast after detach throws NullPointerException and ends
			// the thread.
			getActivity().sendBroadcast(intent);
		}
		/**
		 * Broadcasts the branch current history under "cskg.broadcast.brauchCurHis_action". Only
		 * maxima are sent here: four channels (Ia, Ib, Ic, In), four extras each, 16 in all; there
		 * is no Gr channel and no Min block.
		 */
		private void SendToBrauchCurHisData() {
			Intent intent = new Intent("cskg.broadcast.brauchCurHis_action");

			// Keys carry the Br prefix so they stay distinct from the CurHis keys of the main
			// current history broadcast.
			String strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIa);
			intent.putExtra("BrCurHisMaxIa", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIaYeaMon);
			intent.putExtra("BrCurHisMaxIaYeaMon", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIaDayHou);
			intent.putExtra("BrCurHisMaxIaDayHou", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIaMinSec);
			intent.putExtra("BrCurHisMaxIaMinSec", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIb);
			intent.putExtra("BrCurHisMaxIb", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIbYeaMon);
			intent.putExtra("BrCurHisMaxIbYeaMon", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIbDayHou);
			intent.putExtra("BrCurHisMaxIbDayHou", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIbMinSec);
			intent.putExtra("BrCurHisMaxIbMinSec", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIc);
			intent.putExtra("BrCurHisMaxIc", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIcYeaMon);
			intent.putExtra("BrCurHisMaxIcYeaMon", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIcDayHou);
			intent.putExtra("BrCurHisMaxIcDayHou", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIcMinSec);
			intent.putExtra("BrCurHisMaxIcMinSec", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxIn);
			intent.putExtra("BrCurHisMaxIn", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxInYeaMon);
			intent.putExtra("BrCurHisMaxInYeaMon", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxInDayHou);
			intent.putExtra("BrCurHisMaxInDayHou", strData);

			strData = String.valueOf(breaker.brauchCurHisData.BrCurHisMaxInMinSec);
			intent.putExtra("BrCurHisMaxInMinSec", strData);

			// Same detach hazard as the current history broadcast: getActivity() may be null when
			// this thread reaches it.
			getActivity().sendBroadcast(intent);
		}

		/**
		 * Broadcasts voltage history under "cskg.broadcast.voltageHis_action". Line values Vab,
		 * Vbc, Vca (VolHis) and phase values Ua, Ub, Uc (PhaHis) each send a value plus three
		 * timestamp extras, maxima first then minima: 6 channels x 4 extras x 2 = 48 extras.
		 */
		private void SendToVoltageHisData() {
			Intent intent = new Intent("cskg.broadcast.voltageHis_action");

			String strData = String.valueOf(breaker.voltageHisData.VolHisMaxVab);
			intent.putExtra("VolHisMaxVab", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVabYeaMon);
			intent.putExtra("VolHisMaxVabYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVabDayHou);
			intent.putExtra("VolHisMaxVabDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVabMinSec);
			intent.putExtra("VolHisMaxVabMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVbc);
			intent.putExtra("VolHisMaxVbc", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVbcYeaMon);
			intent.putExtra("VolHisMaxVbcYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVbcDayHou);
			intent.putExtra("VolHisMaxVbcDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVbcMinSec);
			intent.putExtra("VolHisMaxVbcMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVca);
			intent.putExtra("VolHisMaxVca", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVcaYeaMon);
			intent.putExtra("VolHisMaxVcaYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVcaDayHou);
			intent.putExtra("VolHisMaxVcaDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMaxVcaMinSec);
			intent.putExtra("VolHisMaxVcaMinSec", strData);

			// Phase maxima use the PhaHis prefix even though they come from voltageHisData;
			// receivers must use these exact keys.
			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUa);
			intent.putExtra("PhaHisMaxUa", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUaYeaMon);
			intent.putExtra("PhaHisMaxUaYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUaDayHou);
			intent.putExtra("PhaHisMaxUaDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUaMinSec);
			intent.putExtra("PhaHisMaxUaMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUb);
			intent.putExtra("PhaHisMaxUb", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUbYeaMon);
			intent.putExtra("PhaHisMaxUbYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUbDayHou);
			intent.putExtra("PhaHisMaxUbDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUbMinSec);
			intent.putExtra("PhaHisMaxUbMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUc);
			intent.putExtra("PhaHisMaxUc", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUcYeaMon);
			intent.putExtra("PhaHisMaxUcYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUcDayHou);
			intent.putExtra("PhaHisMaxUcDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMaxUcMinSec);
			intent.putExtra("PhaHisMaxUcMinSec", strData);

			// Minima repeat the maximum order, line values first and then phase values.
			strData = String.valueOf(breaker.voltageHisData.VolHisMinVab);
			intent.putExtra("VolHisMinVab", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVabYeaMon);
			intent.putExtra("VolHisMinVabYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVabDayHou);
			intent.putExtra("VolHisMinVabDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVabMinSec);
			intent.putExtra("VolHisMinVabMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVbc);
			intent.putExtra("VolHisMinVbc", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVbcYeaMon);
			intent.putExtra("VolHisMinVbcYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVbcDayHou);
			intent.putExtra("VolHisMinVbcDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVbcMinSec);
			intent.putExtra("VolHisMinVbcMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVca);
			intent.putExtra("VolHisMinVca", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVcaYeaMon);
			intent.putExtra("VolHisMinVcaYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVcaDayHou);
			intent.putExtra("VolHisMinVcaDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.VolHisMinVcaMinSec);
			intent.putExtra("VolHisMinVcaMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUa);
			intent.putExtra("PhaHisMinUa", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUaYeaMon);
			intent.putExtra("PhaHisMinUaYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUaDayHou);
			intent.putExtra("PhaHisMinUaDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUaMinSec);
			intent.putExtra("PhaHisMinUaMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUb);
			intent.putExtra("PhaHisMinUb", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUbYeaMon);
			intent.putExtra("PhaHisMinUbYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUbDayHou);
			intent.putExtra("PhaHisMinUbDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUbMinSec);
			intent.putExtra("PhaHisMinUbMinSec", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUc);
			intent.putExtra("PhaHisMinUc", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUcYeaMon);
			intent.putExtra("PhaHisMinUcYeaMon", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUcDayHou);
			intent.putExtra("PhaHisMinUcDayHou", strData);

			strData = String.valueOf(breaker.voltageHisData.PhaHisMinUcMinSec);
			intent.putExtra("PhaHisMinUcMinSec", strData);

			// Fields are read one by one with no lock, so if another thread updates voltageHisData
			// meanwhile, one broadcast can mix old and new readings.
			getActivity().sendBroadcast(intent);
		}

	}
}
