/*
 * Holds six settings for a serial connection: port name, machine id, baud rate, data bits, stop
 * bits and an efficacy value. toString joins them with commas in that order, and parseString
 * splits a comma string and assigns the fields by position.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class ModBusConfig implements Serializable{

	private static final long serialVersionUID = 3338381648044973566L;
	private String _comPort;
	private int _machineId ;
	private int _baudRate ;
	private int _dataBit ;
	private int _stopBit ;
	private int _efficacy;

	/**
	 * The port is not set here, so it stays null until setComPort or parseString runs.
	 */
	public ModBusConfig()
	{
		_machineId = 1;
		_baudRate = 4800;
		_dataBit = 8;
		_stopBit = 1;
		_efficacy = 0;
	}

	public void setComPort(String comport)
	{
		_comPort = comport;
	}

	public String getComPort()
	{
		return _comPort;
	}

	public void setMachineId(int machineId)
	{
		_machineId = machineId;
	}

	public int getMachineId()
	{
		return _machineId;
	}

	public void setBaudRate(int baudRate)
	{
		this._baudRate = baudRate;
	}

	public int getBaudRate()
	{
		return _baudRate;
	}

	public void setDataBit(int dataBit)
	{
		this._dataBit = dataBit;
	}

	public int getDataBit()
	{
		return _dataBit;
	}

	public void setStopBit(int stopBit)
	{
		this._stopBit = stopBit;
	}

	public int getStopBit()
	{
		return _stopBit;
	}

	public void setEfficacy(int efficacy)
	{
		this._efficacy = efficacy;
	}

	public int getEfficacy()
	{
		return _efficacy;
	}

	public String toString()
	{
		// A null port is printed as the text null.
		return getComPort()+","+getMachineId()+","+getBaudRate()+","+getDataBit()+","+getStopBit()+","+getEfficacy()+";";
	}

	public void parseString(String constr)
	{
		// A null input throws NullPointerException here, before any field changes.
		String[] arrConfig = constr.split(",");
		
		setComPort(arrConfig[0]);
		// Parsing stops at the first missing or malformed field; the remaining fields keep their values
		try{
			// For "COM2,3" the machine id becomes 3, then index 2 is out of range, so the baud
			// rate and later fields are not changed.
			setMachineId(Integer.parseInt(arrConfig[1]));
			setBaudRate(Integer.parseInt(arrConfig[2]));
			setDataBit(Integer.parseInt(arrConfig[3]));
			setStopBit(Integer.parseInt(arrConfig[4]));
			setEfficacy(Integer.parseInt(arrConfig[5]));
		}catch(Exception ex)
		{

		}
	}
}
