package cn.com.sellato.monitorcommunicate;

import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.data.bean.ModBusConfig;
import cn.com.sellato.utilities.PropertiesUtils;

import com.fazecast.jSerialComm.SerialPort;

import java.io.IOException;

/**
 * Modbus 串口（按 GlobalConfig.modBusComConfig 中该端口的配置打开）。
 * Modbus 为二进制帧，不支持 Q 系列文本命令。
 */
public class ModbusHandler implements CommunicateHandlerInterface {

	private String portId;
	private SerialPort comPort = null;

	public ModbusHandler(String portId) {
		this.portId = portId;
	}

	// 未配置该端口时返回 null
	public ModBusConfig get_config() {
		return PropertiesUtils.getModBusConfig().get(portId);
	}

	public void open() throws IOException {
		ModBusConfig config = get_config();
		if (config == null)
			throw new IOException("no modbus config for " + portId);
		for (SerialPort port : SerialPort.getCommPorts()) {
			if (port.getSystemPortName().equals(portId))
				comPort = port;
		}
		if (comPort == null)
			throw new IOException("no port " + portId);
		int parity = config.getEfficacy() == 1 ? SerialPort.ODD_PARITY
				: config.getEfficacy() == 2 ? SerialPort.EVEN_PARITY : SerialPort.NO_PARITY;
		int stop = config.getStopBit() == 2 ? SerialPort.TWO_STOP_BITS : SerialPort.ONE_STOP_BIT;
		comPort.setComPortParameters(config.getBaudRate(), config.getDataBit(), stop, parity);
		comPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 1000, 0);
		if (!comPort.openPort())
			throw new IOException("open failed " + portId);
	}

	public SerialPort getComPort() {
		return comPort;
	}

	public boolean isOpen() {
		return comPort != null && comPort.isOpen();
	}

	private String unsupported(String command) throws IOException {
		throw new IOException("modbus port does not take text command " + command);
	}

	@Override
	public String getDeviceName() {
		return portId;
	}

	@Override
	public String excuteSimpleCommand(String command) throws IOException {
		return unsupported(command);
	}

	@Override
	public String excuteSimpleCommandP40(String command) throws IOException {
		return unsupported(command);
	}

	@Override
	public String excuteCommand(String command, boolean addCR) throws IOException {
		return unsupported(command);
	}

	@Override
	public String excuteCommandP40(String command, boolean addCR) throws IOException {
		return unsupported(command);
	}

	@Override
	public String excuteSetCommand(String command, boolean addCR) throws IOException {
		return unsupported(command);
	}

	@Override
	public String excuteSetCommandP40(String command, boolean addCR) throws IOException {
		return unsupported(command);
	}

	@Override
	public void setCrcCheck(boolean haveCrc) {
	}

	@Override
	public void setCheckSum(boolean sumCheck) {
	}

	@Override
	public void close() {
		if (comPort != null)
			comPort.closePort();
	}
}
