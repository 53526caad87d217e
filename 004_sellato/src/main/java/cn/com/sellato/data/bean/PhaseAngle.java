/*
 * Holds an input and an output phase angle as strings; both start null, and each setter replaces
 * only its own value, with no parsing or range check.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class PhaseAngle implements Serializable{
	private static final long serialVersionUID = -8345818189356654834L;
	private String outputPhaseAngle;
	private String inputPhaseAngle;
	public String getOutputPhaseAngle() {
		return outputPhaseAngle;
	}
	public void setOutputPhaseAngle(String outputPhaseAngle) {
		this.outputPhaseAngle = outputPhaseAngle;
	}
	public String getInputPhaseAngle() {
		return inputPhaseAngle;
	}
	public void setInputPhaseAngle(String inputPhaseAngle) {
		this.inputPhaseAngle = inputPhaseAngle;
	}
	
}
