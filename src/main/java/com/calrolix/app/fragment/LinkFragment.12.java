package com.calrolix.app.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.util.CenterDialog;

public class LinkFragment extends Fragment implements CenterDialog.OnCenterItemClickListener {

    /**
     * A single static instance shared by every LinkFragment and read by CommThread, so all values
     * broadcast come from this one object whatever fragment sends them.
     */
    public static Breaker breaker = new Breaker();

    /**
     * Background thread that packs the breaker's settings and records into
     * broadcast intents, one method per group of values, and sends each one
     * through the hosting activity.
     */
    private class CommThread extends Thread {

        /**
         * Sends PFlow, the measurement type and the Ix/Px type, window and time settings under the
         * setup action. Like every sender here, it needs the fragment to be attached.
         * getActivity() returns null once it is detached, and the sendBroadcast call would then
         * throw a NullPointerException on this thread.
         */
        private void SendToSetUP() {
            Intent intent = new Intent();
            intent.setAction("cskg.broadcast.setup_action");
            // Each string is taken at the moment putExtra runs. Later changes to breaker.setData
            // do not alter an intent that has already been built; the sender has to be called
            // again.
            String strData = String.valueOf(breaker.setData.PFlow);
            // Extra keys are spelled exactly like the field names. Receivers look the values up by
            // these literal keys, so renaming either side breaks the link silently and yields null
            // on read.
            intent.putExtra("PFlow", strData);
            strData = String.valueOf(breaker.setData.MeaType);
            intent.putExtra("MeaType", strData);
            strData = String.valueOf(breaker.setData.IxType);
            intent.putExtra("IxType", strData);
            strData = String.valueOf(breaker.setData.IxWin);
            intent.putExtra("IxWin", strData);
            strData = String.valueOf(breaker.setData.IxT);
            intent.putExtra("IxT", strData);
            strData = String.valueOf(breaker.setData.PxType);
            intent.putExtra("PxType", strData);
            strData = String.valueOf(breaker.setData.PxWin);
            intent.putExtra("PxWin", strData);
            strData = String.valueOf(breaker.setData.PxT);
            intent.putExtra("PxT", strData);
            // sendBroadcast returns at once and delivery happens later on the receivers' side.
            // Finishing this method does not mean any receiver has seen the values.
            getActivity().sendBroadcast(intent);
        }

        /**
         * Sends the conventional-protection settings from setCPData, a different object from the
         * setData used by the other senders. Ir1 to Ir4 each go with a type, and t1, t2 and t4
         * with their levels. Ir3 has no time extra, so receivers must not expect a "t3" key.
         */
        private void SendToConventionalData() {
            Intent intent = new Intent();
            intent.setAction("cskg.broadcast.conventional_action");
            String strData = String.valueOf(breaker.setCPData.IrnType);
            intent.putExtra("IrnType", strData);
            strData = String.valueOf(breaker.setCPData.AlaV);
            intent.putExtra("AlaV", strData);
            strData = String.valueOf(breaker.setCPData.Ir1Type);
            intent.putExtra("Ir1Type", strData);
            strData = String.valueOf(breaker.setCPData.Ir1);
            intent.putExtra("Ir1", strData);
            strData = String.valueOf(breaker.setCPData.t1);
            intent.putExtra("t1", strData);
            strData = String.valueOf(breaker.setCPData.Ir2Sel);
            intent.putExtra("Ir2Sel", strData);
            strData = String.valueOf(breaker.setCPData.Ir2Type);
            intent.putExtra("Ir2Type", strData);
            strData = String.valueOf(breaker.setCPData.Ir2);
            intent.putExtra("Ir2", strData);
            strData = String.valueOf(breaker.setCPData.t2);
            intent.putExtra("t2", strData);
            strData = String.valueOf(breaker.setCPData.Ir3Type);
            intent.putExtra("Ir3Type", strData);
            strData = String.valueOf(breaker.setCPData.Ir3);
            intent.putExtra("Ir3", strData);
            strData = String.valueOf(breaker.setCPData.Ir4Type);
            intent.putExtra("Ir4Type", strData);
            strData = String.valueOf(breaker.setCPData.Ir4);
            intent.putExtra("Ir4", strData);
            strData = String.valueOf(breaker.setCPData.t4);
            intent.putExtra("t4", strData);
            getActivity().sendBroadcast(intent);
        }


        /**
         * Sends both L1 and L2 groups in one intent. Each group has a select flag, an action value
         * and time, and a return value and time.
         */
        private void SendToCurrentDPData() {
            Intent intent = new Intent();
            intent.setAction("cskg.broadcast.currentdp_action");
            String strData = String.valueOf(breaker.setData.L1Sel);
            intent.putExtra("L1Sel", strData);
            strData = String.valueOf(breaker.setData.L1ActV);
            intent.putExtra("L1ActV", strData);
            strData = String.valueOf(breaker.setData.L1ActT);
            intent.putExtra("L1ActT", strData);
            strData = String.valueOf(breaker.setData.L1RetV);
            intent.putExtra("L1RetV", strData);
            strData = String.valueOf(breaker.setData.L1RetT);
            intent.putExtra("L1RetT", strData);
            strData = String.valueOf(breaker.setData.L2Sel);
            intent.putExtra("L2Sel", strData);
            strData = String.valueOf(breaker.setData.L2ActV);
            intent.putExtra("L2ActV", strData);
            strData = String.valueOf(breaker.setData.L2ActT);
            intent.putExtra("L2ActT", strData);
            strData = String.valueOf(breaker.setData.L2RetV);
            intent.putExtra("L2RetV", strData);
            strData = String.valueOf(breaker.setData.L2RetT);
            intent.putExtra("L2RetT", strData);
            getActivity().sendBroadcast(intent);
        }

        /**
         * Sends the Ibn group with the same five-field pattern as the other protection groups:
         * Sel, ActV, ActT, RetV and RetT.
         */
        private void SendToCurrentIPData() {
            Intent intent = new Intent();
            intent.setAction("cskg.broadcast.currentip_action");
            String strData = String.valueOf(breaker.setData.IbnSel);
            intent.putExtra("IbnSel", strData);
            strData = String.valueOf(breaker.setData.IbnActV);
            intent.putExtra("IbnActV", strData);
            strData = String.valueOf(breaker.setData.IbnActT);
            intent.putExtra("IbnActT", strData);
            strData = String.valueOf(breaker.setData.IbnRetV);
            intent.putExtra("IbnRetV", strData);
            strData = String.valueOf(breaker.setData.IbnRetT);
            intent.putExtra("IbnRetT", strData);
            getActivity().sendBroadcast(intent);
        }

        /**
         * Sends the Dx group using the five-field Sel/ActV/ActT/RetV/RetT pattern.
         */
        private void SendToPhaseData() {
            Intent intent = new Intent();
            intent.setAction("cskg.broadcast.currentip_action");
            String strData = String.valueOf(breaker.setData.DxSel);
            intent.putExtra("DxSel", strData);
            strData = String.valueOf(breaker.setData.DxActV);
            intent.putExtra("DxActV", strData);
            strData = String.valueOf(breaker.setData.DxActT);
            intent.putExtra("DxActT", strData);
            strData = String.valueOf(breaker.setData.DxRetV);
            intent.putExtra("DxRetV", strData);
            strData = String.valueOf(breaker.setData.DxRetT);
            intent.putExtra("DxRetT", strData);
            getActivity().sendBroadcast(intent);
        }

        /**
         * Packs four groups, Iax, Ibx, Icx and Inx, into one intent with 20 extras. The groups are
         * told apart only by their key prefix.
         */
        private void SendToCurrentProtectionData() {
            Intent intent = new Intent();
            intent.setAction("cskg.broadcast.currentprotection_action");
            String strData = String.valueOf(breaker.setData.IaxSel);
            intent.putExtra("IaxSel", strData);
            strData = String.valueOf(breaker.setData.IaxActV);
            intent.putExtra("IaxActV", strData);
            strData = String.valueOf(breaker.setData.IaxActT);
            intent.putExtra("IaxActT", strData);
            strData = String.valueOf(breaker.setData.IaxRetV);
            intent.putExtra("IaxRetV", strData);
            strData = String.valueOf(breaker.setData.IaxRetT);
            intent.putExtra("IaxRetT", strData);

            strData = String.valueOf(breaker.setData.IbxSel);
            intent.putExtra("IbxSel", strData);
            strData = String.valueOf(breaker.setData.IbxActV);
            intent.putExtra("IbxActV", strData);
            strData = String.valueOf(breaker.setData.IbxActT);
            intent.putExtra("IbxActT", strData);
            strData = String.valueOf(breaker.setData.IbxRetV);
            intent.putExtra("IbxRetV", strData);
            strData = String.valueOf(breaker.setData.IbxRetT);
            intent.putExtra("IbxRetT", strData);

            strData = String.valueOf(breaker.setData.IcxSel);
            intent.putExtra("IcxSel", strData);
            strData = String.valueOf(breaker.setData.IcxActV);
            intent.putExtra("IcxActV", strData);
            strData = String.valueOf(breaker.setData.IcxActT);
            intent.putExtra("IcxActT", strData);
            strData = String.valueOf(breaker.setData.IcxRetV);
            intent.putExtra("IcxRetV", strData);
            strData = String.valueOf(breaker.setData.IcxRetT);
            intent.putExtra("IcxRetT", strData);

            strData = String.valueOf(breaker.setData.InxSel);
            intent.putExtra("InxSel", strData);
            strData = String.valueOf(breaker.setData.InxActV);
            intent.putExtra("InxActV", strData);
            strData = String.valueOf(breaker.setData.InxActT);
            intent.putExtra("InxActT", strData);
            strData = String.valueOf(breaker.setData.InxRetV);
            intent.putExtra("InxRetV", strData);
            strData = String.valueOf(breaker.setData.InxRetT);
            intent.putExtra("InxRetT", strData);
            getActivity().sendBroadcast(intent);
        }

        /**
         * Sends the LowV group under the uvp action.
         */
        private void SendToUVPData() {

            Intent intent = new Intent();
            intent.setAction("cskg.broadcast.uvp_action");
            String strData = String.valueOf(breaker.setData.LowVSel);
            intent.putExtra("LowVSel", strData);
            strData = String.valueOf(breaker.setData.LowVActV);
            intent.putExtra("LowVActV", strData);
            strData = String.valueOf(breaker.setData.LowVActT);
            intent.putExtra("LowVActT", strData);
            strData = String.valueOf(breaker.setData.LowVRetV);
            intent.putExtra("LowVRetV", strData);
            strData = String.valueOf(breaker.setData.LowVRetT);
            intent.putExtra("LowVRetT", strData);

            getActivity().sendBroadcast(intent);
        }

        /**
         * Sends the HighV group under the ovp action.
         */
        private void SendToOVPData() {
            Intent intent = new Intent();
            intent.setAction("cskg.broadcast.ovp_action");
            String strData = String.valueOf(breaker.setData.HighVSel);
            intent.putExtra("HighVSel", strData);
            strData = String.valueOf(breaker.setData.HighVActV);
            intent.putExtra("HighVActV", strData);
            strData = String.valueOf(breaker.setData.HighVActT);
            intent.putExtra("HighVActT", strData);
            strData = String.valueOf(breaker.setData.HighVRetV);
            intent.putExtra("HighVRetV", strData);
            strData = String.valueOf(breaker.setData.HighVRetT);
            intent.putExtra("HighVRetT", strData);

            getActivity().sendBroadcast(intent);
        }

        /**
         * Sends the Vnb group under the voltageip action.
         */
        private void SendToVoltageIPData() {
            Intent intent = new Intent();
            intent.setAction("cskg.broadcast.voltageip_action");
            String strData = String.valueOf(breaker.setData.VnbSel);
            intent.putExtra("VnbSel", strData);
            strData = String.valueOf(breaker.setData.VnbActV);
            intent.putExtra("VnbActV", strData);
            strData = String.valueOf(breaker.setData.VnbActT);
            intent.putExtra("VnbActT", strData);
            strData = String.valueOf(breaker.setData.VnbRetV);
            intent.putExtra("VnbRetV", strData);
            strData = String.valueOf(breaker.setData.VnbRetT);
            intent.putExtra("VnbRetT", strData);
            getActivity().sendBroadcast(intent);
        }

        /**
         * Sends the Pn group under the rp action.
         */
        private void SendToRPData() {
            Intent intent = new Intent();
            intent.setAction("cskg.broadcast.rp_action");
            String strData = String.valueOf(breaker.setData.PnSel);
            intent.putExtra("PnSel", strData);
            strData = String.valueOf(breaker.setData.PnActV);
            intent.putExtra("PnActV", strData);
            strData = String.valueOf(breaker.setData.PnActT);
            intent.putExtra("PnActT", strData);
            strData = String.valueOf(breaker.setData.PnRetV);
            intent.putExtra("PnRetV", strData);
            strData = String.valueOf(breaker.setData.PnRetT);
            intent.putExtra("PnRetT", strData);
            getActivity().sendBroadcast(intent);
        }

        /**
         * Sends the LowF group under the uf action.
         */
        private void SendToUFData() {
            Intent intent = new Intent();
            intent.setAction("cskg.broadcast.uf_action");
            String strData = String.valueOf(breaker.setData.LowFSel);
            intent.putExtra("LowFSel", strData);
            strData = String.valueOf(breaker.setData.LowFActV);
            intent.putExtra("LowFActV", strData);
            strData = String.valueOf(breaker.setData.LowFActT);
            intent.putExtra("LowFActT", strData);
            strData = String.valueOf(breaker.setData.LowFRetV);
            intent.putExtra("LowFRetV", strData);
            strData = String.valueOf(breaker.setData.LowFRetT);
            intent.putExtra("LowFRetT", strData);

            getActivity().sendBroadcast(intent);
        }

        /**
         * Sends the HighF group under the of action.
         */
        private void SendToOFData() {
            Intent intent = new Intent();
            intent.setAction("cskg.broadcast.of_action");
            String strData = String.valueOf(breaker.setData.HighFSel);
            intent.putExtra("HighFSel", strData);
            strData = String.valueOf(breaker.setData.HighFActV);
            intent.putExtra("HighFActV", strData);
            strData = String.valueOf(breaker.setData.HighFActT);
            intent.putExtra("HighFActT", strData);
            strData = String.valueOf(breaker.setData.HighFRetV);
            intent.putExtra("HighFRetV", strData);
            strData = String.valueOf(breaker.setData.HighFRetT);
            intent.putExtra("HighFRetT", strData);

            getActivity().sendBroadcast(intent);
        }

        /**
         * Carries only Sel, ActV and ActT. This group has no return value or return time, so
         * receivers must not look for PhsRetV or PhsRetT.
         */
        private void SendToPhaseOPData() {
            Intent intent = new Intent();
            intent.setAction("cskg.broadcast.phaseop_action");
            String strData = String.valueOf(breaker.setData.PhsSel);
            intent.putExtra("PhsSel", strData);
            strData = String.valueOf(breaker.setData.PhsActV);
            intent.putExtra("PhsActV", strData);
            strData = String.valueOf(breaker.setData.PhsActT);
            intent.putExtra("PhsActT", strData);
            getActivity().sendBroadcast(intent);
        }

        /**
         * This group has separate forward and reverse times (DpPosT, DpRevT) plus DpRd instead of
         * the Act/Ret pairs. Extras are looked up by key, so putting DpActV before DpSel has no
         * effect on receivers.
         */
        private void SendToDirectionalPData() {
            Intent intent = new Intent();
            intent.setAction("cskg.broadcast.directionalp_action");
            String strData = String.valueOf(breaker.setData.DpActV);
            intent.putExtra("DpActV", strData);
            strData = String.valueOf(breaker.setData.DpSel);
            intent.putExtra("DpSel", strData);
            strData = String.valueOf(breaker.setData.DpPosT);
            intent.putExtra("DpPosT", strData);
            strData = String.valueOf(breaker.setData.DpRevT);
            intent.putExtra("DpRevT", strData);
            strData = String.valueOf(breaker.setData.DpRd);
            intent.putExtra("DpRd", strData);
            getActivity().sendBroadcast(intent);
        }

        /**
         * Sends 16 unrelated single-value settings in one intent. Each one is read only through
         * its own key.
         */
        private void SendToOtherProtectiveData() {
            Intent intent = new Intent();
            intent.setAction("cskg.broadcast.otherprotective_action");
            String strData = String.valueOf(breaker.setData.TPV);
            intent.putExtra("TPV", strData);
            strData = String.valueOf(breaker.setData.PsvUy);
            intent.putExtra("PsvUy", strData);
            strData = String.valueOf(breaker.setData.PsvUwy);
            intent.putExtra("PsvUwy", strData);
            strData = String.valueOf(breaker.setData.NPsvUw);
            intent.putExtra("NPsvUw", strData);
            strData = String.valueOf(breaker.setData.VD);
            intent.putExtra("VD", strData);
            strData = String.valueOf(breaker.setData.FD);
            intent.putExtra("FD", strData);
            strData = String.valueOf(breaker.setData.Apd);
            intent.putExtra("Apd", strData);
            strData = String.valueOf(breaker.setData.ClowT);
            intent.putExtra("ClowT", strData);
            strData = String.valueOf(breaker.setData.VsT);
            intent.putExtra("VsT", strData);
            strData = String.valueOf(breaker.setData.NvcTy);
            intent.putExtra("NvcTy", strData);
            strData = String.valueOf(breaker.setData.PreS);
            intent.putExtra("PreS", strData);
            strData = String.valueOf(breaker.setData.NvolS);
            intent.putExtra("NvolS", strData);
            strData = String.valueOf(breaker.setData.NpreA);
            intent.putExtra("NpreA", strData);
            strData = String.valueOf(breaker.setData.PowC);
            intent.putExtra("PowC", strData);
            strData = String.valueOf(breaker.setData.CloU);
            intent.putExtra("CloU", strData);
            strData = String.valueOf(breaker.setData.CurProP);
            intent.putExtra("CurProP", strData);
            getActivity().sendBroadcast(intent);
        }

        /**
         * Reads from breaker.recordData rather than setData. Only CTMS and OperCount are sent.
         */
        private void SendToHistoryRecordData() {
            Intent intent = new Intent();
            intent.setAction("cskg.broadcast.historyrecord_action");
            String strData = String.valueOf(breaker.recordData.CTMS);
            intent.putExtra("CTMS", strData);
            strData = String.valueOf(breaker.recordData.OperCount);
            intent.putExtra("OperCount", strData);
            getActivity().sendBroadcast(intent);
        }
    }
}
