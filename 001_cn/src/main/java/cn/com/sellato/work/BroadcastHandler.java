package cn.com.sellato.work;

import cn.com.sellato.monitorconstants.MyConstants;

import java.awt.Toolkit;

import org.apache.log4j.Logger;

/**
 * 事件语音播报: 用系统的语音程序读出事件, 没有时蜂鸣
 */
public class BroadcastHandler extends Thread {
	private static final Logger logger = Logger.getLogger(BroadcastHandler.class);

	private String type;
	private String portName;
	private String name;

	public BroadcastHandler(String type, String portName, String name) {
		this.type = type;
		this.portName = portName;
		this.name = name;
		setDaemon(true);
	}

	@Override
	public void run() {
		String text = (portName == null ? "" : portName + ", ") + type + ", " + name;
		String[] cmd;
		if (MyConstants.IS_OS_WINDOWS) {
			cmd = new String[] { "powershell", "-Command", "Add-Type -AssemblyName System.Speech; "
					+ "(New-Object System.Speech.Synthesis.SpeechSynthesizer).Speak('" + text.replace("'", "''") + "')" };
		} else if (MyConstants.IS_OS_MAC_OSX || MyConstants.IS_OS_MAC) {
			cmd = new String[] { "say", text };
		} else {
			cmd = new String[] { "espeak", text };
		}
		try {
			Runtime.getRuntime().exec(cmd).waitFor();
		} catch (Exception e) {
			logger.info("broadcast: " + text + " (" + e.getMessage() + ")");
			try {
				Toolkit.getDefaultToolkit().beep();
			} catch (Throwable ignore) {
			}
		}
	}
}
