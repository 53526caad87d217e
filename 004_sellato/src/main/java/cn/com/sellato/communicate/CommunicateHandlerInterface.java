/*
 * Declares the contract for a device link. Each excute method sends a command string and returns
 * the reply as a string, and can throw IOException. The CRC and checksum switches take booleans,
 * and close ends the link.
 */
package cn.com.sellato.communicate;

import java.io.IOException;

public interface CommunicateHandlerInterface {
	String getDeviceName();
	String excuteSimpleCommand(String command) throws IOException;
	String excuteSimpleCommandP40(String command) throws IOException;
	String excuteCommand(String command,boolean addCR) throws IOException;
	String excuteCommandP40(String command,boolean addCR) throws IOException;
	String excuteSetCommand(String command,boolean addCR) throws IOException;
	String excuteSetCommandP40(String command,boolean addCR) throws IOException;
	void setCrcCheck(boolean haveCrc);
	void setCheckSum(boolean sumCheck);
	void close();
}
