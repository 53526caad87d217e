/*
 * Serializable bean for line voltage and frequency settings: a low and a high voltage as ints and
 * a low and a high frequency as floats, each with its own min and max field, plus four lists that
 * start empty. Setters store scalars without checking them against their min and max. Nothing
 * keeps the lists in step with the scalar fields or with each other.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LineVoltage implements Serializable{
	private static final long serialVersionUID = 7420200229878956374L;	
	/**
	 * Every scalar field defaults to 0 until its setter runs, so an unset min and max both read 0.
	 */
	private int lineLowVoltage;
	private int minLineLowVoltage;
	private int maxLineLowVoltage;
	
	private int lineHighVoltage;
	private int minLineHighVoltage;
	private int maxLineHighVoltage;
	
	/**
	 * Frequencies are floats, unlike the int voltages, so fractional values survive a set and a
	 * get.
	 */
	private float lineLowFrequency;
	private float minLineLowFrequency;
	private float maxLineLowFrequency;
	
	private float lineHighFrequency;
	private float minLineHighFrequency;
	private float maxLineHighFrequency;
	
	/**
	 * Voltage lists hold boxed Integer values and frequency lists hold boxed Float values, so
	 * adding a null element is allowed and unboxing it later throws a NullPointerException.
	 */
	private List<Integer> lineVHighList = new ArrayList<Integer>();
	private List<Integer> lineVLowList = new ArrayList<Integer>();
	private List<Float> lineFHighList = new ArrayList<Float>();
	private List<Float> lineFLowList = new ArrayList<Float>();
	
	public int getLineLowVoltage() {
		return lineLowVoltage;
	}
	public int getMinLineLowVoltage() {
		return minLineLowVoltage;
	}
	public int getMaxLineLowVoltage() {
		return maxLineLowVoltage;
	}
	public int getLineHighVoltage() {
		return lineHighVoltage;
	}
	public int getMinLineHighVoltage() {
		return minLineHighVoltage;
	}
	public int getMaxLineHighVoltage() {
		return maxLineHighVoltage;
	}
	public float getLineLowFrequency() {
		return lineLowFrequency;
	}
	public float getMinLineLowFrequency() {
		return minLineLowFrequency;
	}
	public float getMaxLineLowFrequency() {
		return maxLineLowFrequency;
	}
	public float getLineHighFrequency() {
		return lineHighFrequency;
	}
	public float getMinLineHighFrequency() {
		return minLineHighFrequency;
	}
	public float getMaxLineHighFrequency() {
		return maxLineHighFrequency;
	}
	/**
	 * List getters hand back the stored list itself, so a caller adding to it changes this bean
	 * directly.
	 */
	public List<Integer> getLineVHighList() {
		return lineVHighList;
	}
	public List<Integer> getLineVLowList() {
		return lineVLowList;
	}
	public List<Float> getLineFHighList() {
		return lineFHighList;
	}
	public List<Float> getLineFLowList() {
		return lineFLowList;
	}
	
	public void setLineLowVoltage(int lineLowVoltage) {
		this.lineLowVoltage = lineLowVoltage;
	}
	public void setMinLineLowVoltage(int minLineLowVoltage) {
		this.minLineLowVoltage = minLineLowVoltage;
	}
	public void setMaxLineLowVoltage(int maxLineLowVoltage) {
		this.maxLineLowVoltage = maxLineLowVoltage;
	}
	public void setLineHighVoltage(int lineHighVoltage) {
		this.lineHighVoltage = lineHighVoltage;
	}
	public void setMinLineHighVoltage(int minLineHighVoltage) {
		this.minLineHighVoltage = minLineHighVoltage;
	}
	public void setMaxLineHighVoltage(int maxLineHighVoltage) {
		this.maxLineHighVoltage = maxLineHighVoltage;
	}
	public void setLineLowFrequency(float lineLowFrequency) {
		this.lineLowFrequency = lineLowFrequency;
	}
	public void setMinLineLowFrequency(float minLineLowFrequency) {
		this.minLineLowFrequency = minLineLowFrequency;
	}
	public void setMaxLineLowFrequency(float maxLineLowFrequency) {
		this.maxLineLowFrequency = maxLineLowFrequency;
	}
	public void setLineHighFrequency(float lineHighFrequency) {
		this.lineHighFrequency = lineHighFrequency;
	}
	public void setMinLineHighFrequency(float minLineHighFrequency) {
		this.minLineHighFrequency = minLineHighFrequency;
	}
	public void setMaxLineHighFrequency(float maxLineHighFrequency) {
		this.maxLineHighFrequency = maxLineHighFrequency;
	}
	/**
	 * List setters replace the reference without copying, so the bean and the caller then share
	 * one list, and passing null makes the matching getter return null.
	 */
	public void setLineVHighList(List<Integer> lineVHighList) {
		this.lineVHighList = lineVHighList;
	}
	public void setLineVLowList(List<Integer> lineVLowList) {
		this.lineVLowList = lineVLowList;
	}
	public void setLineFHighList(List<Float> lineFHighList) {
		this.lineFHighList = lineFHighList;
	}
	public void setLineFLowList(List<Float> lineFLowList) {
		this.lineFLowList = lineFLowList;
	}
}
