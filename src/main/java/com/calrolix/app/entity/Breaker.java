/*
 * Plain mutable data holder that groups one device's status, settings, records, harmonics and
 * history into sixteen public sub-objects, one per inner class. The Breaker constructor creates
 * every sub-object up front, so a new Breaker has none of them null and every numeric field starts
 * at 0 or 0.0f. The inner classes carry no logic: callers read and write the public fields
 * directly, and nothing here checks ranges, converts units or guards against concurrent access.
 * Because the inner classes are not static, each sub-object is bound to the Breaker that created
 * it. History time stamps are spread over several long fields per value rather than held in a date
 * type.
 */
package com.calrolix.app.entity;

public class Breaker {
    /**
     * These fields are public and not final, so other code can replace a sub-object or set one to
     * null after construction; the constructor's non-null guarantee holds only until then.
     */
    public WorkData workData;//工作参数
    public InternalData internalData;//内部测量通道数据
    public IAStateData iaStateData;//自适应状态数据
    public AStatusData aStatusData;//告警状态量数据
    public SetData setData;//保护设置数据
    public InfoData infoData;//板占位信息区
    public RecordData recordData;//记录数据
    public TestData testData;//测试数据
    public HarmonicData harmonicData;//谐波数据
    public RoutineData routineData;//日常数据
    public SetCPData setCPData;//复合保护设置
    public CurrentHistoryData currentHistoryData;//电流历史数据
    public BrauchCurHisData brauchCurHisData;//分支电流历史数据
    public VoltageHisData voltageHisData;//电压历史数据
    public RstFreHisData rstFreHisData;//复位频率历史数据
    public ProgrammableData programmableData;//可编程数据

    /**
     * Builds each sub-object with its no-argument constructor, so callers cannot pass initial
     * values and must fill fields afterwards. The order of these calls has no effect, since no
     * sub-object reads another while being built. Creating an inner instance anywhere else needs
     * an existing Breaker, as in breaker.new WorkData().
     */
    public Breaker() {
        this.workData = new WorkData();
        this.internalData = new InternalData();
        this.iaStateData = new IAStateData();
        this.aStatusData = new AStatusData();
        this.setData = new SetData();
        this.infoData = new InfoData();
        this.recordData = new RecordData();
        this.testData = new TestData();
        // Building HarmonicData also allocates its ten 30-element float arrays, so every Breaker
        // carries 300 zeroed floats before any harmonic data is stored.
        this.harmonicData = new HarmonicData();
        this.routineData = new RoutineData();
        this.setCPData = new SetCPData();
        this.currentHistoryData = new CurrentHistoryData();
        this.brauchCurHisData = new BrauchCurHisData();
        this.voltageHisData = new VoltageHisData();
        this.rstFreHisData = new RstFreHisData();
        this.programmableData = new ProgrammableData();
    }

    /**
     * Two status words held as plain longs; no masks or bit accessors are defined here, so callers
     * interpret the values themselves.
     */
    public class WorkData {
        //实时状态1
        public long Status1;
        //实时状态2
        public long Status2;
    }

    /**
     * Values captured around a protection action or alarm, all long with no scaling applied here;
     * the six fields are independent, so nothing keeps Type consistent with the instantaneous
     * values beside it.
     */
    public class InternalData {
        //保护动作类型
        public long Type;
        //一次动作时内部瞬时值
        public long IntS;
        //告警时内部瞬时值
        public long LowFS;
        //告警时内部瞬时值
        public long HighF;
        //电流过载保护动作时
        public long Hara;
        //零序电压或者DY11保护动作时
        public long PnS;
    }

    /**
     * A single long wrapped in its own class, so the whole adaptive state can be replaced as a
     * unit through Breaker.iaStateData.
     */
    public class IAStateData {
        //自适应状态
        public long Adapt;
    }

    /**
     * Internal and external alarm words kept apart; both read 0 right after construction, so a
     * zero alone cannot show that alarm data has been received.
     */
    public class AStatusData {
        //内部告警状态量
        public long Warn1;
        //外部告警状态量
        public long Warn2;
    }

    /**
     * Protection settings. Most elements share a suffix pattern, with ActV for the setting value,
     * ActT for the trip time, RetV for the return coefficient, and RetT and Sel alongside, e.g.
     * IaxActV, IaxActT, IaxRetV, IaxRetT, IaxSel for one overcurrent element. Types are not
     * uniform: the Iax, Inx and Vnb sets are all long, the HighF and LowF sets all float, and Pn
     * mixes long values with float times, so copying settings between elements needs explicit
     * conversion.
     */
    public class SetData {
        //过电流设定值
        public long IaxActV;
        //过电流设定值
        public long IbxActV;
        //过电流设定值
        public long IcxActV;
        //零序过电流设定值
        public long InxActV;
        //欠流设定值
        public long IbnActV;
        //零序电压设定值
        public long PnActV;
        //低电压设定值
        public long VnbActV;
        //过载电流设定值
        public long L1ActV;
        //过载跳闸时间设定值
        public long L1ActT;
        //过载跳闸下限电流
        public long L2ActV;
        //过载跳闸下限时间
        public long L2ActT;
        //自适应偏差系数(需在一次自适应运算之后,将此限值做为最小阈限值)
        public long Apd;
        //可供叠加的预故障负载电流
        public long NpreA;
        //电流突变动作限值(瞬时突变后电流突变量数值)
        public long PreS;
        //分相差动速断电流设定值
        public long DpActV;
        //分相比率差动电流设定值
        public long DpPosT;
        //分相比率差动制动系数
        public long DpRd;
        //备用
        public long DpRevT;
        //备用位
        public long DpSel;

        /**
         * These three finish the L2 suffix set begun by L2ActV and L2ActT above.
         */
        public long L2RetT;
        public long L2RetV;
        public long L2Sel;

        //差动制动系数第二段
        public long CloU;
        //过电流返回系数
        public long IaxRetV;
        //过电流跳闸时间
        public long IaxActT;
        //过电流返回系数
        public long IbxRetV;
        //过电流跳闸时间
        public long IbxActT;
        //过电流返回系数
        public long IcxRetV;
        //过电流跳闸时间
        public long IcxActT;
        //过电流电流次谐波根据相别分开保护
        public long IxWin;
        //过电流电压记忆功能
        public long TPV;
        //相间过电压测量两相信息或相间电压信息
        public float FD;
        /**
         * One selection field per phase, matching the IaxActV, IbxActV and IcxActV trio above.
         */
        public long IaxSel;
        public long IbxSel;
        public long IcxSel;
        //零序过电流保护跳闸延时、动作时变电平
        public long InxRetT;
        /**
         * InxSel belongs with the Inx settings; IxT, IxType and MeaType are standalone longs with
         * no matching Act or Ret fields.
         */
        public long IxT;
        public long InxSel;
        public long IxType;
        public long MeaType;
        //故障选相跳闸矩阵控制
        public long PxT;
        /**
         * Return value for the Pn element; it is long while PnActT and PnRetT further down are
         * float.
         */
        public long PnRetV;
        //自适应门槛水平
        public long DxRetV;
        public long L1RetV;
        public long L1RetT;
        public long IbnSel;
        /**
         * NPsvUw, like PsvUwy and PsvUy later, is float unlike most value fields here; LowFRetT is
         * one of the all-float LowF fields declared in scattered places.
         */
        public float NPsvUw;
        public float LowFRetT;
        //保护动作故障波形暂存行
        public long CurProP;
        //备用
        public long NvcTy;
        /**
         * IaxRetT is declared apart from the other Iax fields; fields are grouped by name suffix,
         * not by declaration order, so look fields up by suffix.
         */
        public long IaxRetT;
        public float PsvUwy;
        public float VD;
        public long NvolS;
        public long IbnRetV;
        //备用
        public long PhsSel;
        //备用
        public float PhsRetV;
        /**
         * The Phs, LowV and HighV elements mix types: PhsActV, LowVRetV and HighVRetV are long,
         * while PhsRetV, PhsActT, HighVRetT, LowVActT and HighVActT are float.
         */
        public long PhsActV;
        public long LowVSel;
        public float HighVRetT;
        public long LowVRetV;
        public float LowVActT;
        public long HighVRetV;
        public float HighVActT;
        public long HighVSel;
        public long DxRetT;
        public float ClowT;

        /**
         * From here the remaining fields are listed roughly alphabetically by element, completing
         * sets begun above; for example InxActT and InxRetV join InxActV and InxRetT.
         */
        public float DxActT;
        public long DxSel;
        public long DxActV;
        public float HighFActT;
        public float HighFActV;
        public float HighFRetT;
        public float HighFRetV;
        public long HighFSel;
        public long HighVActV;
        public long IbnActT;
        public long IbnRetT;
        public long IbxRetT;
        public long IcxRetT;
        public long InxActT;
        public long InxRetV;
        public long L1Sel;
        public float LowFActT;
        public float LowFActV;
        public float LowFRetV;
        public long LowFSel;
        public long LowVActV;
        public float LowVRetT;
        /**
         * PFlow and PowC are standalone longs with no companion setting fields.
         */
        public long PFlow;
        public float PhsActT;
        public float PnActT;
        public float PnRetT;
        public long PnSel;
        public long PowC;
        public float PsvUy;
        public long PxType;
        public long PxWin;
        public long VnbActT;
        public long VnbRetT;
        public long VnbRetV;
        public long VnbSel;
        public float VsT;
    }

    /**
     * Board identity and status flags, all long. The power-on time is split into six separate
     * fields, year through second, unlike the paired time layout used by the history classes.
     */
    public class InfoData {
        //数据类型状态量判定标志
        public long PhsTag;
        //相数(高低字节分别是ABC、CDE)
        public long PhsNum;
        //零序电流方向判定标识
        public long IdxTag;
        //接线方式
        public long ControlType;
        //零序电压和相间电压通道切换标识
        public long Im;
        //保护消缺标志
        public long BreakTag;
        //电压接线切换标识
        public long ProdTag;
        /**
         * ProdDate is a single long, unlike the six-field power-on time below, so the two dates
         * need different handling when formatted.
         */
        public long ProdDate;
        public long ProdID;
        public long ProdVer;
        //功频滤波采样标识
        public long FacTag;
        /**
         * Ue is an uncommented long among the flags; the class gives it no unit or range.
         */
        public long Ue;
        //自适应告警标识
        public long WarnTag;
        //VDE2AB垂重侧三相电压告警测识
        public long HighVTag;
        //BUS2ABC非垂重侧三相电压告警测识
        public long LowVTag;
        /**
         * ILoadTag follows the same long tag form as the voltage and current alarm tags around it.
         */
        public long ILoadTag;
        //IBC非垂重侧三相电流告警测识
        public long Ir4Tag;
        //零序电流最大自藕合值
        public long In;
        //保护向量组的问题
        public long IxTag;
        //零序电压测量值是否存在的标识
        public long VnbTag;
        /**
         * InbTag pairs by name with VnbTag above; both are plain longs with no encoding defined
         * here.
         */
        public long InbTag;
        //打开电源设备日期
        public long EquipmentYeaT;
        //打开电源设备日期
        public long EquipmentMonT;
        //打开电源设备日期
        public long EquipmentDayT;
        //打开电源设备日期
        public long EquipmentHouT;
        //打开电源设备日期
        public long EquipmentMinT;
        //打开电源设备日期
        public long EquipmentSecT;
    }

    /**
     * Latest-event buffers for three kinds of event: warning, fault and error. Each kind has a
     * counter (WarnRecID, LastRecID, ErrRecID) and a time split into six longs, year to second;
     * fault and error records add a T value and currents Ia, Ib, Ic, In and Ig, which warnings
     * lack. Every field is scalar, so only one entry per kind is held at a time, and writing a new
     * event overwrites the last one field by field; a read during that sequence can see old and
     * new values mixed. CTMS is the only float.
     */
    public class RecordData {
        //CT饱和闭锁动作时间累计
        public float CTMS;
        //保护动作次数
        public long OperCount;
        //告警次数
        public long WarnRecCount;
        //告警事件指针
        public long WarnRecNo;
        //告警事件计数器
        public long WarnRecID;
        //告警记录暂存区(5ms)
        public long WarnRecYea;
        //告警记录暂存区(5ms)
        public long WarnRecMon;
        //告警记录暂存区(5ms)
        public long WarnRecDay;
        //告警记录暂存区(5ms)
        public long WarnRecHou;
        //告警记录暂存区(5ms)
        public long WarnRecMin;
        //告警记录暂存区(5ms)
        public long WarnRecSec;
        //故障事件计数器
        public long LastRecID;
        //故障记录暂存区(5ms)
        public long LastRecYea;
        //故障记录暂存区(5ms序)
        public long LastRecMon;
        //故障记录暂存区(5ms序)
        public long LastRecDay;
        //故障记录暂存区(5ms序)
        public long LastRecHou;
        //故障记录暂存区(5ms序)
        public long LastRecMin;
        //故障记录暂存区(5ms序)
        public long LastRecSec;
        //故障记录暂存区(5ms序)
        public long LastRecT;
        //故障记录暂存区(5ms序)
        public long LastRecIa;
        //故障记录暂存区(5ms序)
        public long LastRecIb;
        //故障记录暂存区(5ms序)
        public long LastRecIc;
        //故障记录暂存区(5ms序)
        public long LastRecIn;
        //故障记录暂存区(5ms序)
        public long LastRecIg;
        //错误事件计数器
        public long ErrRecID;
        //错误记录区(5ms间隔)
        public long ErrRecYea;
        //错误记录区(5ms间隔
        public long ErrRecMon;
        //错误记录区(5ms间隔
        public long ErrRecDay;
        //错误记录区(5ms间隔
        public long ErrRecHou;
        //错误记录区(5ms间隔
        public long ErrRecMin;
        //错误记录区(5ms间隔
        public long ErrRecSec;
        //错误记录区(5ms间隔
        public long ErrRecNo;
        //错误记录区(5ms间隔
        public long ErrRecT;
        //错误记录区(5ms间隔
        public long ErrRecCount;
        //错误记录区(5ms间隔
        public long ErrRecIa;
        //错误记录区(5ms间隔
        public long ErrRecIb;
        //错误记录区(5ms间隔
        public long ErrRecIc;
        //错误记录区(5ms间隔
        public long ErrRecIn;
        //错误记录区(5ms间隔
        public long ErrRecIg;
    }

    /**
     * Test controls and one scratch record, all long; every field reads 0 after construction.
     */
    public class TestData {
        //保护软件测试功能
        public long testFF;
        //测试时电流的模拟
        public long TestCurrent;
        /**
         * TestStatus has no comment or companion fields.
         */
        public long TestStatus;
        //正常时刻存储区指针
        public long ErrID;
        //正常时刻存储区暂存区
        public long ErrT;
        //故障记录内容存入正常时刻存储区
        public long iValue;
        //正常时刻存储区暂存区
        public long phase;
    }

    /**
     * Harmonic summary for four currents (Ia, Ib, Ic, In), three line voltages (Vab, Vbc, Vca) and
     * three phase voltages (Ua, Ub, Uc), plus per-phase and total active, reactive and apparent
     * power. Fundamental values ending in f and the power fields are long, while harmonic content,
     * odd and even parts and THD figures are float. Each channel has THD_ and thd_ forms that
     * differ only in case, so a mistyped access compiles against the other field.
     */
    public class HarmonicData {
        //A相基波数值
        public long Iaf;
        //谐波有效值
        public float Iak;
        /**
         * Iaodd completes the A-phase set with Iak and Iaeven; the B, C and N current channels
         * repeat this four-field layout.
         */
        public float Iaodd;
        //偶次分量
        public float Iaeven;
        //B相各次谐波数值
        public long Ibf;
        //同A相
        public float Ibk;
        //同A相
        public float Ibodd;
        //同A相
        public float Ibeven;
        //C相各次谐波数值
        public long Icf;
        //同A相
        public float Ick;
        //同A相
        public float Icodd;
        //同A相
        public float Iceven;
        //N相各次谐波数值
        public long Inf;
        //同A相
        public float Ink;
        //同A相
        public float Inodd;
        //同A相
        public float Ineven;
        //当前电流波形中谐波含量
        public float THD_Ia;
        //同A相
        public float THD_Ib;
        //同A相
        public float THD_Ic;
        //同A相
        public float THD_In;
        //同A相
        public float THD_I;
        //当前电流波形中谐波含量(开方值)
        public float thd_Ia;
        //同A相
        public float thd_Ib;
        //同A相
        public float thd_Ic;
        //同A相
        public float thd_In;
        //同A相
        public float thd_I;
        //Vab基波数值
        public long Vabf;
        //Vab各次谐波数字值
        public float Vabfactor;
        /**
         * Every line-voltage channel carries the same f, factor, w, odd and even fields, with f
         * long and the rest float.
         */
        public float Vabw;
        public float Vabodd;
        //偶次分量
        public float Vabeven;
        //Vbc基波
        public long Vbcf;
        //同Vab
        public float Vbcfactor;
        //同Vab
        public float Vbcw;
        //同Vab
        public float Vbcodd;
        //同Vab
        public float Vbceven;
        //Vca基波
        public long Vcaf;
        //同Vab
        public float Vcafactor;
        //同Vab
        public float Vcaw;
        //同Vab
        public float Vcaodd;
        //同Vab
        public float Vcaeven;
        //当前电压波形中谐波含量
        public float THD_Vab;
        //同Vab
        public float THD_Vbc;
        //同Vab
        public float THD_Vca;
        //同Vab
        public float THD_V;
        //当前电压波形中谐波含量(开放值)
        public float thd_Vab;
        //同Vab
        public float thd_Vbc;
        //同Vab
        public float thd_Vca;
        //同Vab
        public float thd_V;
        //Ua基波
        public long Uaf;
        //Ua各次谐波有效值
        public float Uaw;
        /**
         * Uafactor and Uaodd finish the Ua set; Uc declares the same fields in another order (w,
         * odd, factor, even), which matters only to code that relies on declaration order.
         */
        public float Uafactor;
        public float Uaodd;
        //偶次分量
        public float Uaeven;
        //Ub基波
        public long Ubf;
        //同Ua
        public float Ubw;
        //同Ua
        public float Ubfactor;
        //同Ua
        public float Ubodd;
        //同Ua
        public float Ubeven;
        //Uc基波
        public long Ucf;
        //同Ua
        public float Ucw;
        //同Ua
        public float Ucodd;
        //同Ua
        public float Ucfactor;
        //同Ua
        public float Uceven;
        //当前电压波形中谐波含量
        public float THD_Ua;
        //同Ua
        public float THD_Ub;
        //同Ua
        public float THD_Uc;
        //同Ua
        public float THD_U;
        //当前电压波形中谐波含量(开放值)
        public float thd_Ua;
        //同Ua
        public float thd_Ub;
        //同Ua
        public float thd_Uc;
        //同Ua
        public float thd_U;
        //A相有功功率基波
        public long Paf;
        //B相有功功率基波
        public long Pbf;
        //C相有功功率基波
        public long Pcf;
        //三相有功功率基波
        public long Ptf;
        //A相无功功率基波
        public long Qaf;
        //B相无功功率基波
        public long Qbf;
        //C相无功功率基波
        public long Qcf;
        //三相无功功率基波
        public long Qtf;
        //A相视在功率基波
        public long Saf;
        //B相视在功率基波
        public long Sbf;
        //C相视在功率基波
        public long Scf;
        //三相视在功率基波
        public long Stf;
        /**
         * One 30-element float array for each of the ten channels above, allocated when
         * HarmonicData is built. Valid indices are 0 to 29; any other throws
         * ArrayIndexOutOfBoundsException. The arrays are public and not final, so code can put in
         * an array of another length, and readers should use length rather than assume 30.
         */
        public float[] Iah = new float[30];
        public float[] Ibh = new float[30];
        public float[] Ich = new float[30];
        public float[] Inh = new float[30];
        public float[] Vabh = new float[30];
        public float[] Vbch = new float[30];
        public float[] Vcah = new float[30];
        public float[] Uah = new float[30];
        public float[] Ubh = new float[30];
        public float[] Uch = new float[30];
    }

    /**
     * Routine measured values: phase currents and voltages, line voltages, frequency, power and
     * energy. All are long except Unb, f and PF, which are float; no scale factor or unit is
     * stored with the values, so writer and reader must agree on one.
     */
    public class RoutineData {
        //A相电流有效值
        public long Ia;
        //B相电流有效值
        public long Ib;
        //C相电流有效值
        public long Ic;
        //零序电流量
        public long In;
        //无流电流
        public long IL;
        //额定工频频率值
        public long DynRolFre;
        //A相电压
        public long Ua;
        //B相电压
        public long Ub;
        //C相电压
        public long Uc;
        //三相电压不平衡度
        public float Unb;
        //AB线电压
        public long Vab;
        //BC线电压
        public long Vbc;
        //CA线电压
        public long Vca;
        //频率
        public float f;
        //三相三角形连线频率
        public long SysRolFre;
        //PQS和PQE的方向(高字节为PQS,低字节为PQE)
        public long PhaAngDif;
        /**
         * Ig, Inb, SysTerVol and DynTerVol are uncommented longs; SysTerVol and DynTerVol pair by
         * name with SysRolFre and DynRolFre above.
         */
        public long Ig;
        public long Inb;
        public long SysTerVol;
        public long DynTerVol;
        //有功功率
        public long P;
        //无功功率
        public long Q;
        //视在功率
        public long S;
        //功率因数
        public float PF;
        //有功电量
        public long EP;
        //无功电量
        public long EQ;
        //视在电量
        public long ES;
    }

    /**
     * Composite protection settings, each a plain long with no unit. The names follow an Ir, Type
     * and Sel form that does not line up with the comment beside each field, so that comment is
     * the only description each field has.
     */
    public class SetCPData {
        //低周低压闭锁电压
        public long AlaV;
        //谐波制动比例系数
        public long Ir1;
        //弱馈过压定值
        public long IrnType;
        //弱馈过流定值
        public long Ir1Type;
        //跳闸后低压跳闸电压下限
        public long Ir2Sel;
        //跳闸后低流跳闸电压下限
        public long Ir2Type;
        //备用
        public long Ir3;
        //故障探测元件门槛电压
        public long Ir3Type;
        //故障探测元件门槛电流
        public long Ir4;
        //故障探测元件门槛零序电压
        public long Ir2;
        //故障探测元件门槛零序电流
        public long Ir4Type;
        //备用
        public long t1;
        //备用
        public long t2;
        //备用
        public long t4;
    }

    /**
     * Extremes per current channel (Ia, Ib, Ic, In and Gr), each a value followed by three time
     * fields holding two time parts apiece: DayHou, YeaMon and MinSec. Nothing ties a value to its
     * time, so an update must write all four; setting only the value leaves a stale stamp. For
     * example, a new Ia maximum sets CurHisMaxIa, then CurHisMaxIaYeaMon, CurHisMaxIaDayHou and
     * CurHisMaxIaMinSec.
     */
    public class CurrentHistoryData {
        //A相电流最大值
        public long CurHisMaxIa;
        //A相电流最大值发生时间
        //天时
        public long CurHisMaxIaDayHou;
        //A相电流最大值发生时间
        //年月
        public long CurHisMaxIaYeaMon;
        //A相电流最大值发生时间
        //分秒
        public long CurHisMaxIaMinSec;
        //A相电流最小值
        public long CurHisMinIa;
        //同A相
        public long CurHisMinIaDayHou;
        //同A相
        public long CurHisMinIaYeaMon;
        //同A相
        public long CurHisMinIaMinSec;
        //B相电流最大值
        public long CurHisMaxIb;
        //同A相
        public long CurHisMaxIbDayHou;
        //同A相
        public long CurHisMaxIbYeaMon;
        //同A相
        public long CurHisMaxIbMinSec;
        //B相电流最小值
        public long CurHisMinIb;
        //同A相
        public long CurHisMinIbDayHou;
        //同A相
        public long CurHisMinIbYeaMon;
        //同A相
        public long CurHisMinIbMinSec;
        //C相电流最大值
        public long CurHisMaxIc;
        //同A相
        public long CurHisMaxIcDayHou;
        //同A相
        public long CurHisMaxIcYeaMon;
        //同A相
        public long CurHisMaxIcMinSec;
        //C相电流最小值
        public long CurHisMinIc;
        //同A相
        public long CurHisMinIcDayHou;
        //同A相
        public long CurHisMinIcYeaMon;
        //同A相
        public long CurHisMinIcMinSec;
        //零序电流最大值
        public long CurHisMaxIn;
        //同A相
        public long CurHisMaxInDayHou;
        //同A相
        public long CurHisMaxInYeaMon;
        //同A相
        public long CurHisMaxInMinSec;
        //零序电流最小值
        public long CurHisMinIn;
        //同A相
        public long CurHisMinInDayHou;
        //同A相
        public long CurHisMinInYeaMon;
        //同A相
        public long CurHisMinInMinSec;
        /**
         * The Gr maximum here and the Gr minimum below use the same value plus three time-field
         * layout; their value lines have no comment of their own.
         */
        public long CurHisMaxGr;
        //同A相
        public long CurHisMaxGrDayHou;
        //同A相
        public long CurHisMaxGrYeaMon;
        //同A相
        public long CurHisMaxGrMinSec;
        public long CurHisMinGr;
        //同A相
        public long CurHisMinGrDayHou;
        //同A相
        public long CurHisMinGrYeaMon;
        //同A相
        public long CurHisMinGrMinSec;
    }

    /**
     * Branch current history keeps maximums only, for Ia, Ib, Ic and In, in the same value plus
     * three time-field layout as CurrentHistoryData, with no minimums and no Gr channel.
     */
    public class BrauchCurHisData {
        //A相最大电流
        public long BrCurHisMaxIa;
        //同A相
        public long BrCurHisMaxIaDayHou;
        //同A相
        public long BrCurHisMaxIaYeaMon;
        //同A相
        public long BrCurHisMaxIaMinSec;
        //B相最大电流
        public long BrCurHisMaxIb;
        //同A相
        public long BrCurHisMaxIbDayHou;
        //同A相
        public long BrCurHisMaxIbYeaMon;
        //同A相
        public long BrCurHisMaxIbMinSec;
        //C相最大电流
        public long BrCurHisMaxIc;
        //同A相
        public long BrCurHisMaxIcDayHou;
        //同A相
        public long BrCurHisMaxIcYeaMon;
        //同A相
        public long BrCurHisMaxIcMinSec;
        //零序最大电流
        public long BrCurHisMaxIn;
        //同A相
        public long BrCurHisMaxInDayHou;
        //同A相
        public long BrCurHisMaxInYeaMon;
        //同A相
        public long BrCurHisMaxInMinSec;
    }

    /**
     * Maximum and minimum for three phase voltages (PhaHis) and three line voltages (VolHis),
     * twelve extremes in all, each a long value plus DayHou, YeaMon and MinSec longs.
     */
    public class VoltageHisData {
        //A相最大电压
        public long PhaHisMaxUa;
        //同A相
        public long PhaHisMaxUaDayHou;
        //同A相
        public long PhaHisMaxUaYeaMon;
        //同A相
        public long PhaHisMaxUaMinSec;
        //A相最小电压
        public long PhaHisMinUa;
        //同A相
        public long PhaHisMinUaDayHou;
        //同A相
        public long PhaHisMinUaYeaMon;
        //同A相
        public long PhaHisMinUaMinSec;
        //B相最大电压
        public long PhaHisMaxUb;
        //同A相
        public long PhaHisMaxUbDayHou;
        //同A相
        public long PhaHisMaxUbYeaMon;
        //同A相
        public long PhaHisMaxUbMinSec;
        //B相最小电压
        public long PhaHisMinUb;
        //同A相
        public long PhaHisMinUbDayHou;
        //同A相
        public long PhaHisMinUbYeaMon;
        //同A相
        public long PhaHisMinUbMinSec;
        //C相最大电压
        public long PhaHisMaxUc;
        //同A相
        public long PhaHisMaxUcDayHou;
        //同A相
        public long PhaHisMaxUcYeaMon;
        //同A相
        public long PhaHisMaxUcMinSec;
        //C相最小电压
        public long PhaHisMinUc;
        //同A相
        public long PhaHisMinUcDayHou;
        //同A相
        public long PhaHisMinUcYeaMon;
        //同A相
        public long PhaHisMinUcMinSec;
        //AB最大电压
        public long VolHisMaxVab;
        //同A相
        public long VolHisMaxVabDayHou;
        //同A相
        public long VolHisMaxVabYeaMon;
        //同A相
        public long VolHisMaxVabMinSec;
        //AB最小电压
        public long VolHisMinVab;
        //同A相
        public long VolHisMinVabDayHou;
        //同A相
        public long VolHisMinVabYeaMon;
        //同A相
        public long VolHisMinVabMinSec;
        //BC最大电压
        public long VolHisMaxVbc;
        //同A相
        public long VolHisMaxVbcDayHou;
        //同A相
        public long VolHisMaxVbcYeaMon;
        //同A相
        public long VolHisMaxVbcMinSec;
        //BC最小电压
        public long VolHisMinVbc;
        //同A相
        public long VolHisMinVbcDayHou;
        //同A相
        public long VolHisMinVbcYeaMon;
        //同A相
        public long VolHisMinVbcMinSec;
        //CA最大电压
        public long VolHisMaxVca;
        //同A相
        public long VolHisMaxVcaDayHou;
        //同A相
        public long VolHisMaxVcaYeaMon;
        //同A相
        public long VolHisMaxVcaMinSec;
        //CA最小电压
        public long VolHisMinVca;
        //同A相
        public long VolHisMinVcaDayHou;
        //同A相
        public long VolHisMinVcaYeaMon;
        //同A相
        public long VolHisMinVcaMinSec;
    }

    /**
     * Extremes and peak values for active, reactive and apparent power, power factor and
     * frequency, each as a value plus the three paired time fields. Power-factor values are float
     * while their time fields and every other value are long. Apparent power has maximum and
     * minimum but no peak entry.
     */
    public class RstFreHisData {
        //有功最大需量值
        public long ActPowMaxVal;
        //同A相
        public long ActPowMaxValDayHou;
        //同A相
        public long ActPowMaxValYeaMon;
        //同A相
        public long ActPowMaxValMinSec;
        //有功最小需量值
        public long ActPowMinVal;
        //同A相
        public long ActPowMinValDayHou;
        //同A相
        public long ActPowMinValYeaMon;
        //同A相
        public long ActPowMinValMinSec;
        //有功尖峰电量值
        public long ActPowPe;
        //同A相
        public long ActPowPeDayHou;
        //同A相
        public long ActPowPeYeaMon;
        //同A相
        public long ActPowPeMinSec;
        //有功平峰电量值
        public long AptPowPe;
        //同A相
        public long AptPowPeDayHou;
        //同A相
        public long AptPowPeYeaMon;
        //同A相
        public long AptPowPeMinSec;
        //无功最大需量值
        public long ReaPowMaxVal;
        //同A相
        public long ReaPowMaxValDayHou;
        //同A相
        public long ReaPowMaxValYeaMon;
        //同A相
        public long ReaPowMaxValMinSec;
        //无功最小需量值
        public long ReaPowMinVal;
        //同A相
        public long ReaPowMinValDayHou;
        //同A相
        public long ReaPowMinValYeaMon;
        //同A相
        public long ReaPowMinValMinSec;
        //无功尖峰电量值
        public long ReaPowPe;
        //同A相
        public long ReaPowPeDayHou;
        //同A相
        public long ReaPowPeYeaMon;
        //同A相
        public long ReaPowPeMinSec;
        //视在最大需量值
        public long AldPowMaxVal;
        //同A相
        public long AldPowMaxValDayHou;
        //同A相
        public long AldPowMaxValYeaMon;
        //同A相
        public long AldPowMaxValMinSec;
        //视在最小需量值
        public long AldPowMinVal;
        //同A相
        public long AldPowMinValDayHou;
        //同A相
        public long AldPowMinValYeaMon;
        //同A相
        public long AldPowMinValMinSec;
        //功率因数最大值
        public float PowFacMaxVal;
        //同A相
        public long PowFacMaxValDayHou;
        //同A相
        public long PowFacMaxValYeaMon;
        //同A相
        public long PowFacMaxValMinSec;
        //功率因数最小值
        public float PowFacMinVal;
        //同A相
        public long PowFacMinValDayHou;
        //同A相
        public long PowFacMinValYeaMon;
        //同A相
        public long PowFacMinValMinSec;
        //频率最大值
        public long FreMaxVal;
        //同A相
        public long FreMaxValDayHou;
        //同A相
        public long FreMaxValYeaMon;
        //同A相
        public long FreMaxValMinSec;
        //频率最小值
        public long FreMinVal;
        //同A相
        public long FreMinValDayHou;
        //同A相
        public long FreMinValYeaMon;
        //同A相
        public long FreMinValMinSec;
    }

    /**
     * Eight programmable outputs, each a triple of Con, Dt and Ty longs (ProOut, TwProOut, ExtOut,
     * FoExtOut, TwExtOut, ThExtOut, FiExtOut, SiExtOut). The first two triples spell the middle
     * field ConDt and the rest Dt, so code that builds field names from a prefix must handle both.
     */
    public class ProgrammableData {
        //可编程
        public long ProOutCon;
        //同A相
        public long ProOutConDt;
        //同A相
        public long ProOutTy;
        //可编程
        public long TwProOutCon;
        //同A相
        public long TwProOutConDt;
        //同A相
        public long TwProOutTy;
        //可编程
        public long ExtOutCon;
        //同A相
        public long ExtOutDt;
        //同A相
        public long ExtOutTy;
        //可编程
        public long FoExtOutCon;
        //同A相
        public long FoExtOutDt;
        //同A相
        public long FoExtOutTy;
        //可编程
        public long TwExtOutCon;
        //同A相
        public long TwExtOutDt;
        //同A相
        public long TwExtOutTy;
        //可编程
        public long ThExtOutCon;
        //同A相
        public long ThExtOutDt;
        //同A相
        public long ThExtOutTy;
        //可编程
        public long FiExtOutCon;
        //同A相
        public long FiExtOutDt;
        //同A相
        public long FiExtOutTy;
        //可编程
        public long SiExtOutCon;
        //同A相
        public long SiExtOutDt;
        //同A相
        public long SiExtOutTy;
    }

}
