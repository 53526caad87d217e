/*
 * Serializable holder for four threshold settings, a low and a high voltage as int and a low and a
 * high frequency as float, each paired with its own min and max bound field. Alongside them sit
 * four lists, two of Integer and two of Float, that start empty. Every member is a plain getter or
 * setter: nothing links a value to its bounds or to the lists, so callers decide and enforce any
 * relation among them.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Bypass implements Serializable {
    /**
     * Must stay unchanged for serialized instances to deserialize; a mismatch makes Java
     * serialization throw InvalidClassException.
     */
    private static final long serialVersionUID = -4822664201588422837L;

    private int bypassLowVoltage;
    /**
     * Bounds are only stored: setBypassLowVoltage accepts any int, so a value of 500 with bounds
     * 100 and 300 is kept as 500 unless the caller checks it.
     */
    private int minBypassLowVoltage;
    private int maxBypassLowVoltage;

    private int bypassHighVoltage;
    private int minBypassHighVoltage;
    private int maxBypassHighVoltage;

    /**
     * Frequencies are float, so fractional steps like 0.1 are held approximately; compare them
     * against bounds with a tolerance rather than exact equality.
     */
    private float bypassLowFrequency;
    private float minBypassLowFrequency;
    private float maxBypassLowFrequency;

    private float bypassHighFrequency;
    private float minBypassHighFrequency;
    private float maxBypassHighFrequency;

    /**
     * Lists are created at construction so a fresh object returns empty lists, not null; getters
     * return the stored list itself, so adding to it changes this object.
     */
    private List<Integer> bypassVHighList = new ArrayList<Integer>();
    private List<Integer> bypassVLowList = new ArrayList<Integer>();
    /**
     * Elements are boxed Float; a null element throws NullPointerException when unboxed to float.
     */
    private List<Float> bypassFHighList = new ArrayList<Float>();
    private List<Float> bypassFLowList = new ArrayList<Float>();

    public int getBypassLowVoltage() {
        return bypassLowVoltage;
    }

    public void setBypassLowVoltage(int bypassLowVoltage) {
        this.bypassLowVoltage = bypassLowVoltage;
    }

    public int getBypassHighVoltage() {
        return bypassHighVoltage;
    }

    public void setBypassHighVoltage(int bypassHighVoltage) {
        this.bypassHighVoltage = bypassHighVoltage;
    }

    public float getBypassLowFrequency() {
        return bypassLowFrequency;
    }

    public void setBypassLowFrequency(float bypassLowFrequency) {
        this.bypassLowFrequency = bypassLowFrequency;
    }

    public float getBypassHighFrequency() {
        return bypassHighFrequency;
    }

    public void setBypassHighFrequency(float bypassHighFrequency) {
        this.bypassHighFrequency = bypassHighFrequency;
    }

    public int getMinBypassLowVoltage() {
        return minBypassLowVoltage;
    }

    public void setMinBypassLowVoltage(int minBypassLowVoltage) {
        this.minBypassLowVoltage = minBypassLowVoltage;
    }

    public int getMaxBypassLowVoltage() {
        return maxBypassLowVoltage;
    }

    public void setMaxBypassLowVoltage(int maxBypassLowVoltage) {
        this.maxBypassLowVoltage = maxBypassLowVoltage;
    }

    public int getMinBypassHighVoltage() {
        return minBypassHighVoltage;
    }

    public void setMinBypassHighVoltage(int minBypassHighVoltage) {
        this.minBypassHighVoltage = minBypassHighVoltage;
    }

    public int getMaxBypassHighVoltage() {
        return maxBypassHighVoltage;
    }

    public void setMaxBypassHighVoltage(int maxBypassHighVoltage) {
        this.maxBypassHighVoltage = maxBypassHighVoltage;
    }

    public float getMinBypassLowFrequency() {
        return minBypassLowFrequency;
    }

    public void setMinBypassLowFrequency(float minBypassLowFrequency) {
        this.minBypassLowFrequency = minBypassLowFrequency;
    }

    public float getMaxBypassLowFrequency() {
        return maxBypassLowFrequency;
    }

    public void setMaxBypassLowFrequency(float maxBypassLowFrequency) {
        this.maxBypassLowFrequency = maxBypassLowFrequency;
    }

    public float getMinBypassHighFrequency() {
        return minBypassHighFrequency;
    }

    public void setMinBypassHighFrequency(float minBypassHighFrequency) {
        this.minBypassHighFrequency = minBypassHighFrequency;
    }

    public float getMaxBypassHighFrequency() {
        return maxBypassHighFrequency;
    }

    public void setMaxBypassHighFrequency(float maxBypassHighFrequency) {
        this.maxBypassHighFrequency = maxBypassHighFrequency;
    }

    public List<Integer> getBypassVHighList() {
        return bypassVHighList;
    }

    /**
     * Replaces the reference without copying; passing null makes getBypassVHighList return null
     * from then on, and later edits to the caller's list show up here.
     */
    public void setBypassVHighList(List<Integer> bypassVHighList) {
        this.bypassVHighList = bypassVHighList;
    }

    public List<Integer> getBypassVLowList() {
        return bypassVLowList;
    }

    public void setBypassVLowList(List<Integer> bypassVLowList) {
        this.bypassVLowList = bypassVLowList;
    }

    public List<Float> getBypassFHighList() {
        return bypassFHighList;
    }

    public void setBypassFHighList(List<Float> bypassFHighList) {
        this.bypassFHighList = bypassFHighList;
    }

    public List<Float> getBypassFLowList() {
        return bypassFLowList;
    }

    public void setBypassFLowList(List<Float> bypassFLowList) {
        this.bypassFLowList = bypassFLowList;
    }

}
