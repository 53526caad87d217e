/*
 * Holds a pair of boolean flags for each of a set of letter-coded features: a capable flag and a
 * matching enable flag, 31 pairs in all. Letters are case-sensitive, so capableA and capablea are
 * separate features. Every flag starts false, and each accessor only reads or writes its own
 * field, so the class does no checking or derivation. Being Serializable with a fixed
 * serialVersionUID, its field names form the stored layout.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class Capability implements Serializable {
    /**
     * The UID stays fixed so that streams written before a flag was added still read back. Under
     * Java serialization, a field missing from the stream is left at its default, false.
     */
    private static final long serialVersionUID = 4250874170318750463L;

    /**
     * The comments on these fields name the feature behind each letter. Letters Z, W and a through
     * i have no such note, so only their letter identifies them.
     */
    private boolean capableP;// 20%负载阈值设置命令
    /**
     * B and S carry the same note, but the code treats them as two independent flags with no link
     * between them.
     */
    private boolean capableB;// 12V\24V\48V
    private boolean capableR;// 变换器开关控制命令
    private boolean capableO;// 输入电压/输出电压功能
    private boolean capableA;// 电池充电电流设定
    private boolean capableS;// 12V\24V\48V
    private boolean capableV;// 最大充电电流值设置图标亮
    private boolean capableE;// SCC强制升级
    private boolean capableG;// 电池电压标定
    private boolean capableD;// 获取计费信息
    private boolean capableH;// 设置计费信息
    private boolean capableC;// 电池电压/温度校准
    private boolean capableF;// 用于获ups PN和bms信息

    private boolean capableT;// 电池充电模式设置
    private boolean capableJ;// 获取电池寿命信息
    private boolean capableK;// 设置电池寿命信息
    private boolean capableL;// 振荡或并联时设置运行次序
    private boolean capableI;// TI 接收状态位信息
    private boolean capableN;// 设定系统最大容量
    private boolean capableQ;// 获取PFC最大充电功率
    /**
     * Z and W complete the upper-case set, and a through i form a separate lower-case set. Each
     * has an enable field of the same letter below.
     */
    private boolean capableZ;
    private boolean capableW;
    private boolean capablea;
    private boolean capableb;
    private boolean capablec;
    private boolean capabled;
    private boolean capablee;
    private boolean capablef;
    private boolean capableg;
    private boolean capableh;
    private boolean capablei;

    /**
     * The capableW accessors sit between the two field blocks. Their placement has no effect on
     * behaviour.
     */
    public boolean isCapableW() {
        return capableW;
    }

    public void setCapableW(boolean capableW) {
        this.capableW = capableW;
    }

    /**
     * Each enable field pairs with the capable field of the same letter, and the notes match those
     * of the capable block.
     */
    private boolean enableP;// 20%负载阈值设置命令
    private boolean enableB;// 12V\24V\48V
    private boolean enableR;// 变换器开关控制命令
    private boolean enableO;// 输入电压/输出电压功能
    private boolean enableA;// 电池充电电流设定
    private boolean enableS;// 12V\24V\48V
    private boolean enableV;// 最大充电电流值设置图标亮
    private boolean enableE;// SCC强制升级
    private boolean enableG;// 电池电压标定
    private boolean enableD;// 获取计费信息
    private boolean enableH;// 设置计费信息
    private boolean enableC;// 电池电压/温度校准
    private boolean enableF;// 用于获ups PN和bms信息

    private boolean enableT;// 电池充电模式设置
    private boolean enableJ;// 获取电池寿命信息
    private boolean enableK;// 设置电池寿命信息
    private boolean enableI;// TI 接收状态位信息
    private boolean enableL;// 振荡或并联时设置运行次序
    private boolean enableN;// 设定系统最大容量
    private boolean enableQ;// 获取PFC最大充电功率
    private boolean enableZ;
    private boolean enableW;
    private boolean enablea;
    private boolean enableb;
    private boolean enablec;
    /**
     * Because this field is named enabled, its accessors are isEnabled and setEnabled. They read
     * like a general on/off switch but only touch the letter d enable flag.
     */
    private boolean enabled;
    private boolean enablee;
    private boolean enablef;
    private boolean enableg;
    private boolean enableh;
    private boolean enablei;

    /**
     * Accessors are not grouped by letter: the getter for capableL is here, while its setter
     * follows those of N. Search by name when editing a pair.
     */
    public boolean isCapableL() {
        return capableL;
    }

    public boolean isCapableQ() {
        return capableQ;
    }

    public void setCapableQ(boolean capableQ) {
        this.capableQ = capableQ;
    }

    public boolean isEnableQ() {
        return enableQ;
    }

    public void setEnableQ(boolean enableQ) {
        this.enableQ = enableQ;
    }

    public boolean isCapableN() {
        return capableN;
    }

    public void setCapableN(boolean capableN) {
        this.capableN = capableN;
    }

    public void setCapableL(boolean capableL) {
        this.capableL = capableL;
    }

    /**
     * Getters follow the Java bean is-prefix for booleans, so a bean tool derives property names
     * such as capableP from isCapableP and setCapableP. Renaming a method renames the property it
     * exposes.
     */
    public boolean isCapableP() {
        return capableP;
    }

    public void setCapableP(boolean capableP) {
        this.capableP = capableP;
    }

    public boolean isCapableB() {
        return capableB;
    }

    public void setCapableB(boolean capableB) {
        this.capableB = capableB;
    }

    public boolean isCapableR() {
        return capableR;
    }

    public void setCapableR(boolean capableR) {
        this.capableR = capableR;
    }

    public boolean isCapableO() {
        return capableO;
    }

    public void setCapableO(boolean capableO) {
        this.capableO = capableO;
    }

    public boolean isCapableI() {
        return capableI;
    }

    public void setCapableI(boolean capableI) {
        this.capableI = capableI;
    }

    public boolean isEnableI() {
        return enableI;
    }

    public void setEnableI(boolean enableI) {
        this.enableI = enableI;
    }

    public boolean isCapableA() {
        return capableA;
    }

    public void setCapableA(boolean capableA) {
        this.capableA = capableA;
    }

    public boolean isCapableS() {
        return capableS;
    }

    public void setCapableS(boolean capableS) {
        this.capableS = capableS;
    }

    public boolean isCapableV() {
        return capableV;
    }

    public void setCapableV(boolean capableV) {
        this.capableV = capableV;
    }

    public boolean isCapableE() {
        return capableE;
    }

    public void setCapableE(boolean capableE) {
        this.capableE = capableE;
    }

    public boolean isCapableG() {
        return capableG;
    }

    public void setCapableG(boolean capableG) {
        this.capableG = capableG;
    }

    public boolean isCapableD() {
        return capableD;
    }

    public void setCapableD(boolean capableD) {
        this.capableD = capableD;
    }

    public boolean isCapableH() {
        return capableH;
    }

    public void setCapableH(boolean capableH) {
        this.capableH = capableH;
    }

    public boolean isCapableC() {
        return capableC;
    }

    public void setCapableC(boolean capableC) {
        this.capableC = capableC;
    }

    public boolean isCapableF() {
        return capableF;
    }

    public void setCapableF(boolean capableF) {
        this.capableF = capableF;
    }

    public boolean isCapableT() {
        return capableT;
    }

    public void setCapableT(boolean capableT) {
        this.capableT = capableT;
    }

    public boolean isCapableJ() {
        return capableJ;
    }

    public void setCapableJ(boolean capableJ) {
        this.capableJ = capableJ;
    }

    public boolean isCapableK() {
        return capableK;
    }

    public void setCapableK(boolean capableK) {
        this.capableK = capableK;
    }

    /**
     * The enable accessors for the commented letters start here and mirror the capable ones above,
     * one getter and one setter per field.
     */
    public boolean isEnableP() {
        return enableP;
    }

    public void setEnableP(boolean enableP) {
        this.enableP = enableP;
    }

    public boolean isEnableB() {
        return enableB;
    }

    public void setEnableB(boolean enableB) {
        this.enableB = enableB;
    }

    public boolean isEnableR() {
        return enableR;
    }

    public void setEnableR(boolean enableR) {
        this.enableR = enableR;
    }

    public boolean isEnableO() {
        return enableO;
    }

    public void setEnableO(boolean enableO) {
        this.enableO = enableO;
    }

    public boolean isEnableA() {
        return enableA;
    }

    /**
     * The enableN accessors sit between isEnableA and setEnableA. The pair still maps to its own
     * field only.
     */
    public boolean isEnableN() {
        return enableN;
    }

    public void setEnableN(boolean enableN) {
        this.enableN = enableN;
    }

    public void setEnableA(boolean enableA) {
        this.enableA = enableA;
    }

    public boolean isEnableS() {
        return enableS;
    }

    public void setEnableS(boolean enableS) {
        this.enableS = enableS;
    }

    public boolean isEnableV() {
        return enableV;
    }

    public void setEnableV(boolean enableV) {
        this.enableV = enableV;
    }

    public boolean isEnableE() {
        return enableE;
    }

    public void setEnableE(boolean enableE) {
        this.enableE = enableE;
    }

    public boolean isEnableG() {
        return enableG;
    }

    public void setEnableG(boolean enableG) {
        this.enableG = enableG;
    }

    public boolean isEnableD() {
        return enableD;
    }

    public void setEnableD(boolean enableD) {
        this.enableD = enableD;
    }

    public boolean isEnableH() {
        return enableH;
    }

    public void setEnableH(boolean enableH) {
        this.enableH = enableH;
    }

    public boolean isEnableC() {
        return enableC;
    }

    public void setEnableC(boolean enableC) {
        this.enableC = enableC;
    }

    public boolean isEnableF() {
        return enableF;
    }

    public void setEnableF(boolean enableF) {
        this.enableF = enableF;
    }

    public boolean isEnableT() {
        return enableT;
    }

    public void setEnableT(boolean enableT) {
        this.enableT = enableT;
    }

    public boolean isEnableJ() {
        return enableJ;
    }

    public void setEnableJ(boolean enableJ) {
        this.enableJ = enableJ;
    }

    public boolean isEnableK() {
        return enableK;
    }

    public void setEnableK(boolean enableK) {
        this.enableK = enableK;
    }

    public boolean isEnableL() {
        return enableL;
    }

    public void setEnableL(boolean enableL) {
        this.enableL = enableL;
    }

    /**
     * Z keeps its capable and enable accessors together, unlike most letters above.
     */
    public boolean isCapableZ() {
        return capableZ;
    }

    public void setCapableZ(boolean capableZ) {
        this.capableZ = capableZ;
    }

    public boolean isEnableZ() {
        return enableZ;
    }

    public void setEnableZ(boolean enableZ) {
        this.enableZ = enableZ;
    }

    /**
     * The lower-case set a through h is accessed in blocks: all capable getters, then all enable
     * getters, then the matching setters in the same two runs. The letter i follows last.
     */
    public boolean isCapablea() {
        return capablea;
    }

    public boolean isCapableb() {
        return capableb;
    }

    public boolean isCapablec() {
        return capablec;
    }

    public boolean isCapabled() {
        return capabled;
    }

    public boolean isCapablee() {
        return capablee;
    }

    public boolean isCapablef() {
        return capablef;
    }

    public boolean isCapableg() {
        return capableg;
    }

    public boolean isCapableh() {
        return capableh;
    }

    public boolean isEnablea() {
        return enablea;
    }

    public boolean isEnableb() {
        return enableb;
    }

    public boolean isEnablec() {
        return enablec;
    }

    /**
     * Reads the letter d enable flag, not any overall state of this object.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEnablee() {
        return enablee;
    }

    public boolean isEnablef() {
        return enablef;
    }

    public boolean isEnableg() {
        return enableg;
    }

    public boolean isEnableh() {
        return enableh;
    }

    /**
     * Setters for a through h only assign. Setting an enable flag neither requires nor changes the
     * matching capable flag.
     */
    public void setCapablea(boolean capablea) {
        this.capablea = capablea;
    }

    public void setCapableb(boolean capableb) {
        this.capableb = capableb;
    }

    public void setCapablec(boolean capablec) {
        this.capablec = capablec;
    }

    public void setCapabled(boolean capabled) {
        this.capabled = capabled;
    }

    public void setCapablee(boolean capablee) {
        this.capablee = capablee;
    }

    public void setCapablef(boolean capablef) {
        this.capablef = capablef;
    }

    public void setCapableg(boolean capableg) {
        this.capableg = capableg;
    }

    public void setCapableh(boolean capableh) {
        this.capableh = capableh;
    }

    public void setEnablea(boolean enablea) {
        this.enablea = enablea;
    }

    public void setEnableb(boolean enableb) {
        this.enableb = enableb;
    }

    public void setEnablec(boolean enablec) {
        this.enablec = enablec;
    }

    /**
     * Writes only enabled, the letter d flag, and leaves capabled unchanged.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnablee(boolean enablee) {
        this.enablee = enablee;
    }

    public void setEnablef(boolean enablef) {
        this.enablef = enablef;
    }

    public void setEnableg(boolean enableg) {
        this.enableg = enableg;
    }

    public void setEnableh(boolean enableh) {
        this.enableh = enableh;
    }

    /**
     * The i pair closes the lower-case set, with its getters before its setters.
     */
    public boolean isCapablei() {
        return capablei;
    }

    public boolean isEnablei() {
        return enablei;
    }

    public void setCapablei(boolean capablei) {
        this.capablei = capablei;
    }

    public void setEnablei(boolean enablei) {
        this.enablei = enablei;
    }

}
