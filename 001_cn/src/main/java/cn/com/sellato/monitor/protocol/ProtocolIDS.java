/*
 * Holds protocol identifier strings as compile-time constants, so any use is inlined and changing
 * a value requires recompiling every class that reads it.
 */
package cn.com.sellato.monitor.protocol;

/**
 * Interface fields are implicitly public, static and final, so these modifiers change nothing.
 */
public interface ProtocolIDS {
    //PMV
    public static final String PMV = "PMV";
    /**
     * Each PMV variant appends one letter to the base code, for example PMV_H is "PMVH".
     */
    public static final String PMV_H = "PMVH";
    public static final String PMV_S = "PMVS";
    public static final String PMV_I = "PMVI";
    public static final String PMV_J = "PMVJ";
    //常规协议
    public static final String P00 = "P00";
    public static final String P01 = "P01";
    public static final String P05 = "P05";
    public static final String P02 = "P02";
    public static final String P03 = "P03";
    public static final String P08 = "P08";
    public static final String P09 = "P09";
    public static final String P10 = "P10";
    public static final String P13 = "P13";
    public static final String P14 = "P14";
    public static final String P31 = "P31";
    public static final String P33 = "P33";
    public static final String P98 = "P98";
    public static final String P99 = "P99";
    /**
     * Unlike its neighbours, this value "MODBUS" differs from the field name.
     */
    public static final String TAURUS_MODBUS = "MODBUS";
    public static final String P35 = "P35";
    public static final String P36 = "P36";
    public static final String P38 = "P38";
    public static final String P39 = "P39";
    public static final String P40 = "P40";
    public static final String P71 = "P71";
    public static final String P73 = "P73";
    public static final String P74 = "P74";
}
