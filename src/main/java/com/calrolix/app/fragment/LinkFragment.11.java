package com.calrolix.app.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import com.calrolix.app.entity.Breaker;
import com.calrolix.app.util.CenterDialog;

public class LinkFragment extends Fragment implements CenterDialog.OnCenterItemClickListener {
    /**
     * Shared by every instance and read from the sender thread without locking, so each broadcast
     * reflects whatever values are in the fields at the moment they are read. One intent can mix
     * readings from different updates.
     */
    public static Breaker breaker =  new Breaker();

    // Packs the breaker's harmonic, fundamental, routine, product and internal
    // readings into broadcast intents and sends them through the host activity.
    private class CommThread extends Thread {

        /**
         * Packs the summary harmonic values into one intent. Nothing is sent partially: the
         * broadcast happens only after all extras are added.
         */
        private void SendToHarmActivity() {
            // The receiver's IntentFilter must use this exact action string. This action and the
            // other harmonic actions use the "fxjw." prefix, while the remaining senders use
            // "cskg.". Receivers are matched on the full string.
            Intent intent = new Intent("fxjw.broadcast.harm_action");
            String strData;

            // Each value goes out as its String.valueOf text, for example a float 12.5 becomes
            // "12.5". Receivers must read it with getStringExtra and parse it back. Key names are
            // case-sensitive.
            strData = String.valueOf(breaker.harmonicData.THD_Ia);
            intent.putExtra("THD_Ia", strData);
            strData = String.valueOf(breaker.harmonicData.THD_Ib);
            intent.putExtra("THD_Ib", strData);
            strData = String.valueOf(breaker.harmonicData.THD_Ic);
            intent.putExtra("THD_Ic", strData);
            strData = String.valueOf(breaker.harmonicData.THD_In);
            intent.putExtra("THD_In", strData);
            strData = String.valueOf(breaker.harmonicData.THD_I);
            intent.putExtra("THD_I", strData);
            strData = String.valueOf(breaker.harmonicData.THD_Vab);
            intent.putExtra("THD_Vab", strData);
            strData = String.valueOf(breaker.harmonicData.THD_Vbc);
            intent.putExtra("THD_Vbc", strData);
            strData = String.valueOf(breaker.harmonicData.THD_Vca);
            intent.putExtra("THD_Vca", strData);
            strData = String.valueOf(breaker.harmonicData.THD_V);
            intent.putExtra("THD_V", strData);
            strData = String.valueOf(breaker.harmonicData.THD_Ua);
            intent.putExtra("THD_Ua", strData);
            strData = String.valueOf(breaker.harmonicData.THD_Ub);
            intent.putExtra("THD_Ub", strData);
            strData = String.valueOf(breaker.harmonicData.THD_Uc);
            intent.putExtra("THD_Uc", strData);
            strData = String.valueOf(breaker.harmonicData.THD_U);
            intent.putExtra("THD_U", strData);

            // These lowercase "thd_" keys are distinct from the uppercase "THD_" keys above.
            // Because Intent extras are case-sensitive, both sets coexist in the same intent.
            strData = String.valueOf(breaker.harmonicData.thd_Ia);
            intent.putExtra("thd_Ia", strData);
            strData = String.valueOf(breaker.harmonicData.thd_Ib);
            intent.putExtra("thd_Ib", strData);
            strData = String.valueOf(breaker.harmonicData.thd_Ic);
            intent.putExtra("thd_Ic", strData);
            strData = String.valueOf(breaker.harmonicData.thd_In);
            intent.putExtra("thd_In", strData);
            strData = String.valueOf(breaker.harmonicData.thd_I);
            intent.putExtra("thd_I", strData);
            strData = String.valueOf(breaker.harmonicData.thd_Vab);
            intent.putExtra("thd_Vab", strData);
            strData = String.valueOf(breaker.harmonicData.thd_Vbc);
            intent.putExtra("thd_Vbc", strData);
            strData = String.valueOf(breaker.harmonicData.thd_Vca);
            intent.putExtra("thd_Vca", strData);
            strData = String.valueOf(breaker.harmonicData.thd_V);
            intent.putExtra("thd_V", strData);
            strData = String.valueOf(breaker.harmonicData.thd_Ua);
            intent.putExtra("thd_Ua", strData);
            strData = String.valueOf(breaker.harmonicData.thd_Ub);
            intent.putExtra("thd_Ub", strData);
            strData = String.valueOf(breaker.harmonicData.thd_Uc);
            intent.putExtra("thd_Uc", strData);
            strData = String.valueOf(breaker.harmonicData.thd_U);
            intent.putExtra("thd_U", strData);

            // Each phase or line gets its own group of keys: odd, even and "k" for currents, and
            // odd, even, "w" and "factor" for voltages. A receiver has to request each name
            // exactly as written here.
            strData = String.valueOf(breaker.harmonicData.Iaodd);
            intent.putExtra("Iaodd", strData);
            strData = String.valueOf(breaker.harmonicData.Iaeven);
            intent.putExtra("Iaeven", strData);
            strData = String.valueOf(breaker.harmonicData.Iak);
            intent.putExtra("Iak", strData);
            strData = String.valueOf(breaker.harmonicData.Ibodd);
            intent.putExtra("Ibodd", strData);
            strData = String.valueOf(breaker.harmonicData.Ibeven);
            intent.putExtra("Ibeven", strData);
            strData = String.valueOf(breaker.harmonicData.Ibk);
            intent.putExtra("Ibk", strData);
            strData = String.valueOf(breaker.harmonicData.Icodd);
            intent.putExtra("Icodd", strData);
            strData = String.valueOf(breaker.harmonicData.Iceven);
            intent.putExtra("Iceven", strData);
            strData = String.valueOf(breaker.harmonicData.Ick);
            intent.putExtra("Ick", strData);
            strData = String.valueOf(breaker.harmonicData.Inodd);
            intent.putExtra("Inodd", strData);
            strData = String.valueOf(breaker.harmonicData.Ineven);
            intent.putExtra("Ineven", strData);
            strData = String.valueOf(breaker.harmonicData.Ink);
            intent.putExtra("Ink", strData);
            strData = String.valueOf(breaker.harmonicData.Vabodd);
            intent.putExtra("Vabodd", strData);
            strData = String.valueOf(breaker.harmonicData.Vabeven);
            intent.putExtra("Vabeven", strData);
            strData = String.valueOf(breaker.harmonicData.Vabw);
            intent.putExtra("Vabw", strData);
            strData = String.valueOf(breaker.harmonicData.Vabfactor);
            intent.putExtra("Vabfactor", strData);
            strData = String.valueOf(breaker.harmonicData.Vbcodd);
            intent.putExtra("Vbcodd", strData);
            strData = String.valueOf(breaker.harmonicData.Vbceven);
            intent.putExtra("Vbceven", strData);
            strData = String.valueOf(breaker.harmonicData.Vbcw);
            intent.putExtra("Vbcw", strData);
            strData = String.valueOf(breaker.harmonicData.Vbcfactor);
            intent.putExtra("Vbcfactor", strData);
            strData = String.valueOf(breaker.harmonicData.Vcaodd);
            intent.putExtra("Vcaodd", strData);
            strData = String.valueOf(breaker.harmonicData.Vcaeven);
            intent.putExtra("Vcaeven", strData);
            strData = String.valueOf(breaker.harmonicData.Vcaw);
            intent.putExtra("Vcaw", strData);
            strData = String.valueOf(breaker.harmonicData.Vcafactor);
            intent.putExtra("Vcafactor", strData);
            strData = String.valueOf(breaker.harmonicData.Uaodd);
            intent.putExtra("Uaodd", strData);
            strData = String.valueOf(breaker.harmonicData.Uaeven);
            intent.putExtra("Uaeven", strData);
            strData = String.valueOf(breaker.harmonicData.Uaw);
            intent.putExtra("Uaw", strData);
            strData = String.valueOf(breaker.harmonicData.Uafactor);
            intent.putExtra("Uafactor", strData);
            strData = String.valueOf(breaker.harmonicData.Ubodd);
            intent.putExtra("Ubodd", strData);
            strData = String.valueOf(breaker.harmonicData.Ubeven);
            intent.putExtra("Ubeven", strData);
            strData = String.valueOf(breaker.harmonicData.Ubw);
            intent.putExtra("Ubw", strData);
            strData = String.valueOf(breaker.harmonicData.Ubfactor);
            intent.putExtra("Ubfactor", strData);
            strData = String.valueOf(breaker.harmonicData.Ucodd);
            intent.putExtra("Ucodd", strData);
            strData = String.valueOf(breaker.harmonicData.Uceven);
            intent.putExtra("Uceven", strData);
            strData = String.valueOf(breaker.harmonicData.Ucw);
            intent.putExtra("Ucw", strData);
            strData = String.valueOf(breaker.harmonicData.Ucfactor);
            intent.putExtra("Ucfactor", strData);

            // getActivity() returns null when the fragment is not attached, so every sender here
            // must only run while attached, or this call throws a NullPointerException.
            getActivity().sendBroadcast(intent);
        }

        /**
         * Sends the 30-entry harmonic array for one channel. The following methods repeat this
         * pattern, each with its own action and key, and all carry the same 30-entry limit.
         */
        private void SendToHarmIaActivity() {
            Intent intent = new Intent("fxjw.broadcast.harmIa_action");

            // The array goes through a Bundle merged by putExtras. This gives the same result as
            // putExtra with the array, under the key "Iah".
            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            // Exactly 30 entries are read, indices 0 through 29. Iah must hold at least 30
            // elements or this throws ArrayIndexOutOfBoundsException; extra elements are silently
            // dropped.
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Iah[i]);
            }
            // The receiver must read this with getStringArrayExtra("Iah"). The array always has
            // length 30, so a receiver can index it without a length check.
            b.putStringArray("Iah", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent);
        }

        private void SendToHarmIbActivity() {
            Intent intent = new Intent("fxjw.broadcast.harmIb_action");

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Ibh[i]);
            }
            b.putStringArray("Ibh", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent);
        }

        private void SendToHarmIcActivity() {
            Intent intent = new Intent("fxjw.broadcast.harmIc_action");

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Ich[i]);
            }
            b.putStringArray("Ich", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent);
        }

        private void SendToHarmInActivity() {
            Intent intent = new Intent("fxjw.broadcast.harmIn_action");

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Inh[i]);
            }
            b.putStringArray("Inh", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent);
        }

        private void SendToHarmVabActivity() {
            Intent intent = new Intent("fxjw.broadcast.harmVab_action");

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Vabh[i]);
            }
            b.putStringArray("Vabh", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent);
        }

        private void SendToHarmVbcActivity() {
            Intent intent = new Intent("fxjw.broadcast.harmVbc_action");

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Vbch[i]);
            }
            b.putStringArray("Vbch", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent);
        }

        private void SendToHarmVcaActivity() {
            Intent intent = new Intent("fxjw.broadcast.harmVca_action");

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Vcah[i]);
            }
            b.putStringArray("Vcah", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent);
        }

        private void SendToHarmUaActivity() {
            Intent intent = new Intent("fxjw.broadcast.harmUa_action");

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Uah[i]);
            }
            b.putStringArray("Uah", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent);
        }

        private void SendToHarmUbActivity() {
            Intent intent = new Intent("fxjw.broadcast.harmUb_action");

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Ubh[i]);
            }
            b.putStringArray("Ubh", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent);
        }

        private void SendToHarmUcActivity() {
            Intent intent = new Intent("fxjw.broadcast.harmUc_action");

            Bundle b = new Bundle();
            String[] strHarm = new String[30];
            for (int i = 0; i < 30; i++) {
                strHarm[i] = String.valueOf(breaker.harmonicData.Uch[i]);
            }
            b.putStringArray("Uch", strHarm);
            intent.putExtras(b);

            getActivity().sendBroadcast(intent);
        }

        private void SendToIAState() {
            Intent intent = new Intent("cskg.broadcast.iastate_action");
            // Unlike most extras in this class, this value is put with its own type rather than as
            // a String. The receiver must use the getter that matches that type, or it gets the
            // getter's default value.
            intent.putExtra("Adapt", breaker.iaStateData.Adapt);

            getActivity().sendBroadcast(intent);
        }

        private void SendToAStatus() {
            Intent intent = new Intent("cskg.broadcast.astatus_action");
            // Both lines write the same key, so the intent carries only the value from the second
            // putExtra.
            intent.putExtra("Adapt", breaker.aStatusData.Warn1);
            intent.putExtra("Adapt", breaker.aStatusData.Warn2);

            getActivity().sendBroadcast(intent);
        }

        /**
         * Fundamental values are read from harmonicData, not routineData, so this broadcast
         * changes only when harmonicData is updated.
         */
        private void SendToFundamentalData() {
            Intent intent = new Intent("cskg.broadcast.fundamental_action");
            String strData;

            strData = String.valueOf(breaker.harmonicData.Iaf);
            intent.putExtra("Iaf", strData);
            strData = String.valueOf(breaker.harmonicData.Ibf);
            intent.putExtra("Ibf", strData);
            strData = String.valueOf(breaker.harmonicData.Icf);
            intent.putExtra("Icf", strData);
            strData = String.valueOf(breaker.harmonicData.Inf);
            intent.putExtra("Inf", strData);
            strData = String.valueOf(breaker.harmonicData.Vabf);
            intent.putExtra("Vabf", strData);
            strData = String.valueOf(breaker.harmonicData.Vbcf);
            intent.putExtra("Vbcf", strData);
            strData = String.valueOf(breaker.harmonicData.Vcaf);
            intent.putExtra("Vcaf", strData);
            strData = String.valueOf(breaker.harmonicData.Uaf);
            intent.putExtra("Uaf", strData);
            strData = String.valueOf(breaker.harmonicData.Ubf);
            intent.putExtra("Ubf", strData);
            strData = String.valueOf(breaker.harmonicData.Ucf);
            intent.putExtra("Ucf", strData);
            strData = String.valueOf(breaker.harmonicData.Ptf);
            intent.putExtra("Ptf", strData);
            strData = String.valueOf(breaker.harmonicData.Qtf);
            intent.putExtra("Qtf", strData);
            strData = String.valueOf(breaker.harmonicData.Stf);
            intent.putExtra("Stf", strData);

            getActivity().sendBroadcast(intent);
        }

        private void SendToRoutineData() {
            Intent intent = new Intent("cskg.broadcast.routine_action");
            String strData;

            // Routine readings use keys such as "Ia" and "In". These do not clash with the info
            // keys of the same name, because each set travels in a separate intent.
            strData = String.valueOf(breaker.routineData.Ia);
            intent.putExtra("Ia", strData);
            strData = String.valueOf(breaker.routineData.Ib);
            intent.putExtra("Ib", strData);
            strData = String.valueOf(breaker.routineData.Ic);
            intent.putExtra("Ic", strData);
            strData = String.valueOf(breaker.routineData.In);
            intent.putExtra("In", strData);
            strData = String.valueOf(breaker.routineData.Ig);
            intent.putExtra("Ig", strData);
            strData = String.valueOf(breaker.routineData.IL);
            intent.putExtra("IL", strData);
            strData = String.valueOf(breaker.routineData.Inb);
            intent.putExtra("Inb", strData);
            strData = String.valueOf(breaker.routineData.Vab);
            intent.putExtra("Vab", strData);
            strData = String.valueOf(breaker.routineData.Vbc);
            intent.putExtra("Vbc", strData);
            strData = String.valueOf(breaker.routineData.Vca);
            intent.putExtra("Vca", strData);
            strData = String.valueOf(breaker.routineData.Ua);
            intent.putExtra("Ua", strData);
            strData = String.valueOf(breaker.routineData.Ub);
            intent.putExtra("Ub", strData);
            strData = String.valueOf(breaker.routineData.Uc);
            intent.putExtra("Uc", strData);
            strData = String.valueOf(breaker.routineData.Unb);
            intent.putExtra("Unb", strData);
            strData = String.valueOf(breaker.routineData.P);
            intent.putExtra("P", strData);
            strData = String.valueOf(breaker.routineData.Q);
            intent.putExtra("Q", strData);
            strData = String.valueOf(breaker.routineData.S);
            intent.putExtra("S", strData);
            strData = String.valueOf(breaker.routineData.PF);
            intent.putExtra("PF", strData);
            strData = String.valueOf(breaker.routineData.f);
            intent.putExtra("f", strData);
            strData = String.valueOf(breaker.routineData.EP);
            intent.putExtra("EP", strData);
            strData = String.valueOf(breaker.routineData.EQ);
            intent.putExtra("EQ", strData);
            strData = String.valueOf(breaker.routineData.ES);
            intent.putExtra("ES", strData);
            strData = String.valueOf(breaker.routineData.SysTerVol);
            intent.putExtra("SysTerVol", strData);
            strData = String.valueOf(breaker.routineData.DynTerVol);
            intent.putExtra("DynTerVol", strData);
            strData = String.valueOf(breaker.routineData.SysRolFre);
            intent.putExtra("SysRolFre", strData);
            strData = String.valueOf(breaker.routineData.DynRolFre);
            intent.putExtra("DynRolFre", strData);
            strData = String.valueOf(breaker.routineData.PhaAngDif);
            intent.putExtra("PhaAngDif", strData);

            getActivity().sendBroadcast(intent);
        }

        /**
         * All product fields are stringified, including the separate date-and-time parts. A
         * receiver that needs them as numbers must parse each one.
         */
        private void SendToProductInfo() {
            Intent intent = new Intent("cskg.broadcast.info_action");
            String strData;

            strData = String.valueOf(breaker.infoData.FacTag);
            intent.putExtra("FacTag", strData);
            strData = String.valueOf(breaker.infoData.ProdTag);
            intent.putExtra("ProdTag", strData);
            strData = String.valueOf(breaker.infoData.ProdVer);
            intent.putExtra("ProdVer", strData);
            strData = String.valueOf(breaker.infoData.ProdDate);
            intent.putExtra("ProdDate", strData);
            strData = String.valueOf(breaker.infoData.EquipmentYeaT);
            intent.putExtra("EquipmentYeaT", strData);
            strData = String.valueOf(breaker.infoData.EquipmentMonT);
            intent.putExtra("EquipmentMonT", strData);
            strData = String.valueOf(breaker.infoData.EquipmentDayT);
            intent.putExtra("EquipmentDayT", strData);
            strData = String.valueOf(breaker.infoData.EquipmentHouT);
            intent.putExtra("EquipmentHouT", strData);
            strData = String.valueOf(breaker.infoData.EquipmentMinT);
            intent.putExtra("EquipmentMinT", strData);
            strData = String.valueOf(breaker.infoData.EquipmentSecT);
            intent.putExtra("EquipmentSecT", strData);
            strData = String.valueOf(breaker.infoData.ProdID);
            intent.putExtra("ProdID", strData);
            // "In" here comes from infoData, not routineData. The two are told apart only by the
            // action the receiver listens for.
            strData = String.valueOf(breaker.infoData.In);
            intent.putExtra("In", strData);
            strData = String.valueOf(breaker.infoData.Ue);
            intent.putExtra("Ue", strData);
            strData = String.valueOf(breaker.infoData.Im);
            intent.putExtra("Im", strData);
            strData = String.valueOf(breaker.infoData.PhsNum);
            intent.putExtra("PhsNum", strData);
            strData = String.valueOf(breaker.infoData.ControlType);
            intent.putExtra("ControlType", strData);
            strData = String.valueOf(breaker.infoData.WarnTag);
            intent.putExtra("WarnTag", strData);
            strData = String.valueOf(breaker.infoData.Ir4Tag);
            intent.putExtra("Ir4Tag", strData);
            strData = String.valueOf(breaker.infoData.BreakTag);
            intent.putExtra("BreakTag", strData);

            getActivity().sendBroadcast(intent);
        }

        private void SendToInternalInfo() {
            Intent intent = new Intent("cskg.broadcast.internal_action");
            String strData;

            // Only the Type field is sent. A receiver reading any other key from this action gets
            // null.
            strData = String.valueOf(breaker.internalData.Type);
            intent.putExtra("Type", strData);
            getActivity().sendBroadcast(intent);
        }
    }
}
