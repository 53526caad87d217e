/*
 * Groups power-flow detail into six lists of StatusPowerFlowItem. Each list is created empty at
 * construction, so getters return an empty list and not null until a setter runs.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatusPowerFlow implements Serializable {
	private static final long serialVersionUID = 8026542590575078578L;
	/**
	 * These four lists are created once and only ever grown: setInput, setUpsInfo, setOutput and
	 * setBattery call addAll. Calling one twice with the same two items leaves four entries, and
	 * passing null throws NullPointerException.
	 */
	private List<StatusPowerFlowItem> _inputLines = new ArrayList<StatusPowerFlowItem>();
	private List<StatusPowerFlowItem> _upsInfoLines = new ArrayList<StatusPowerFlowItem>();
	private List<StatusPowerFlowItem> _outputInfoLines = new ArrayList<StatusPowerFlowItem>();
	private List<StatusPowerFlowItem> _batteryInfoLines = new ArrayList<StatusPowerFlowItem>();

	/**
	 * Unlike the four above, these two lists are replaced by their setters. The caller's own list
	 * becomes the stored one, so later changes to it show here, and setting null makes the getter
	 * return null.
	 */
	private List<StatusPowerFlowItem> _bypassInfoLines = new ArrayList<StatusPowerFlowItem>();
	private List<StatusPowerFlowItem> _inverterInfoLines = new ArrayList<StatusPowerFlowItem>();

	public List<StatusPowerFlowItem> getBypassInfoLines() {
		return _bypassInfoLines;
	}

	public void setBypassInfoLines(List<StatusPowerFlowItem> bypassInfoLines) {
		this._bypassInfoLines = bypassInfoLines;
	}

	public List<StatusPowerFlowItem> getInverterInfoLines() {
		return _inverterInfoLines;
	}

	public void setInverterInfoLines(List<StatusPowerFlowItem> _inverterInfoLines) {
		this._inverterInfoLines = _inverterInfoLines;
	}

	/**
	 * Returns the internal list itself, so callers that add or remove items change this object's
	 * state directly.
	 */
	public List<StatusPowerFlowItem> getInput() {
		return _inputLines;
	}

	public void setInput(List<StatusPowerFlowItem> inputLines) {
		this._inputLines.addAll(inputLines);
	}

	public List<StatusPowerFlowItem> getUpsInfo() {
		return _upsInfoLines;
	}

	public void setUpsInfo(List<StatusPowerFlowItem> upsInfoLines) {
		this._upsInfoLines.addAll(upsInfoLines);
	}

	public List<StatusPowerFlowItem> getOutput() {
		return _outputInfoLines;
	}

	public void setOutput(List<StatusPowerFlowItem> outputInfoLines) {
		this._outputInfoLines.addAll(outputInfoLines);
	}

	public List<StatusPowerFlowItem> getBattery() {
		return _batteryInfoLines;
	}

	public void setBattery(List<StatusPowerFlowItem> batteryInfoLines) {
		this._batteryInfoLines.addAll(batteryInfoLines);
	}

}
