/*
 * Forwards configuration reads and writes to a ConfigServiceInterface remote object, which is
 * fetched from ContextUtil when an instance is built and kept in one field for the instance's
 * life. Nearly every method is a one-line pass-through: it hands its arguments to the remote
 * method of the same name and returns that method's value unchanged, so any RemoteException
 * reaches the caller as is. Most methods take a port name first (called commPort near the end) to
 * select the target device. The methods for shutdown settings, SSH entries, and remote and trap IP
 * addresses take no port name. Only setSSHInfos has logic of its own: it sends a list one entry at
 * a time and folds the replies into one flag.
 */
package cn.com.sellato.webservice;

import cn.com.sellato.data.bean.BatLowVoltage;
import cn.com.sellato.data.bean.BatteryNumber;
import cn.com.sellato.data.bean.BuyInfo;
import cn.com.sellato.data.bean.Bypass;
import cn.com.sellato.data.bean.Capability;
import cn.com.sellato.data.bean.CapabilityTaurus;
import cn.com.sellato.data.bean.HighEfficiencyVoltage;
import cn.com.sellato.data.bean.LineVoltage;
import cn.com.sellato.data.bean.ParameterSettings;
import cn.com.sellato.data.bean.PhaseAngle;
import cn.com.sellato.data.bean.RemoteShutdown;
import cn.com.sellato.data.bean.SSHInfo;
import cn.com.sellato.data.bean.Shutdownconfigure;
import cn.com.sellato.rmiInterface.ConfigServiceInterface;
import cn.com.sellato.servlet.ContextUtil;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

/**
 * Holds no state besides the remote reference, so every result comes from the remote side and
 * nothing is cached between calls.
 */
public class ConfigService {
	
	/**
	 * A field initializer runs during construction, so each instance calls getConfigRMI exactly
	 * once. If that call yields null, construction still succeeds, but every later method fails
	 * with a NullPointerException at the rmi dereference.
	 */
	private ConfigServiceInterface rmi=ContextUtil.getConfigRMI();

	/**
	 * Both the String value and the boolean flag go through untouched; no range or format check is
	 * done on this side.
	 */
	public String setCapability(String portName, String x,boolean y) throws RemoteException {
		return rmi.setCapability(portName,x,y);
	}

	public String setCapabilityTaurus(String portName, int x) throws RemoteException {
		return rmi.setCapabilityTaurus(portName,x);
	}

	/**
	 * The bypass voltage limits take int while the bypass frequency limits below take float. A
	 * caller can pass a fractional frequency such as 49.5, but must round a voltage before
	 * calling.
	 */
	public String setBypassLowVoltage(String portName, int x) throws RemoteException {
		return rmi.setBypassLowVoltage(portName, x);
	}

	public String setBypassHighVoltage(String portName,int x) throws RemoteException {
		return rmi.setBypassHighVoltage(portName, x);
	}

	public String setBypassLowFrequency(String portName,float x) throws RemoteException {

		return rmi.setBypassLowFrequency(portName, x);
	}

	public String setBypassHighFrequency(String portName,float x) throws RemoteException {

		return rmi.setBypassHighFrequency(portName, x);
	}

	/**
	 * The int counts are passed as given. Zero or negative values are not rejected here, so
	 * whether they are accepted is decided remotely.
	 */
	public String setBatn(String portName,int x) throws RemoteException {

		return rmi.setBatn(portName, x);
	}

	public String setBatgn(String portName,int x) throws RemoteException {
		
		return rmi.setBatgn(portName, x);
	}

	public String setHeh(String portName, int x) throws RemoteException {
		
		return rmi.setHeh(portName, x);
	}

	public String setHel(String portName, int x) throws RemoteException {
		
		return rmi.setHel(portName, x);
	}

	/**
	 * The written value is a String, but getPPD returns a PhaseAngle bean, so reading back does
	 * not echo the string that was sent.
	 */
	public String setPPD(String portName,String x) throws RemoteException {
		
		return rmi.setPPD(portName, x);
	}
	public String setFreh(String portName, float x) throws RemoteException {
		
		return rmi.setFreh(portName, x);
	}

	public String setFrel(String portName, float x) throws RemoteException {
		
		return rmi.setFrel(portName, x);
	}

	/**
	 * The outlet is named by a String, the same type getOutputSocketDelayTime takes as socketNum.
	 * The delay is forwarded as an int with no unit conversion.
	 */
	public String setOutputSocketDelayTime(String portName,String outlet,int delay) throws RemoteException {
		
		return rmi.setOutputSocketDelayTime(portName, outlet, delay);
	}

	public BuyInfo getBuyInfo(String portName) throws RemoteException {
		return rmi.getBuyInfo(portName) ;
	}

	/**
	 * The primitive boolean return means no null can reach the caller; a remote failure shows up
	 * only as a thrown exception.
	 */
	public boolean getBuzzerCtrl(String portName) throws RemoteException {
		return rmi.getBuzzerCtrl(portName);
	}

	public Capability getCapability(String portName) throws RemoteException {
		return rmi.getCapability(portName);
	}

	public CapabilityTaurus getCapabilityTaurus(String portName) throws RemoteException {
		return rmi.getCapabilityTaurus(portName);
	}

	/**
	 * The delay comes back as a primitive int, so there is no null value to signal "not set". Any
	 * such case depends on what the remote side returns.
	 */
	public int getOutputSocketDelayTime(String portName ,String socketNum) throws RemoteException {
		return rmi.getOutputSocketDelayTime(portName, socketNum);

	}

	public BatteryNumber getBatteryNumber(String portName) throws RemoteException {
		return rmi.getBatteryNumber(portName);
	}

	public Bypass getBypass(String portName) throws RemoteException {
		return rmi.getBypass(portName);
	}

	public HighEfficiencyVoltage getHighEfficiencyVoltage(String portName) throws RemoteException {
		return rmi.getHighEfficiencyVoltage(portName);
	}

	public PhaseAngle getPPD(String portName) throws RemoteException {
		return rmi.getPPD(portName);
	}

	/**
	 * No port argument is sent, so the remote side gets no device selector when returning these
	 * shutdown settings.
	 */
	public Shutdownconfigure getShutdown() throws RemoteException {
		return rmi.getShutdown();
	}
	
	public Shutdownconfigure defaultShutdown() throws RemoteException {
		return rmi.defaultShutdown();
	}
	
	public RemoteShutdown getRemoteShutdown() throws RemoteException {
		return rmi.getRemoteShutdown();
	}
	
	public List<SSHInfo> getSSHInfos() throws RemoteException {
		return rmi.getSSHInfos();
	}
	
	/**
	 * The remote side returns a Shutdownconfigure, which the caller can use directly instead of
	 * calling getShutdown again after writing.
	 */
	public Shutdownconfigure setShutdown(Shutdownconfigure shutdown)throws RemoteException {
		return rmi.setShutdown(shutdown);
	}
	
	public RemoteShutdown setRemoteShutdown(RemoteShutdown shutdown) throws RemoteException  {
		return rmi.setRemoteShutdown(shutdown);
	}
	
	/**
	 * Returns true only when every entry's remote call returned true. An empty list skips the loop
	 * and returns false. A null list throws NullPointerException at the loop. A RemoteException
	 * partway through ends the loop, and the entries before it have already been sent.
	 */
	public boolean setSSHInfos(List<SSHInfo> infos) throws RemoteException {
		boolean result = false;
		int i=1;
		for (SSHInfo info :infos){
			// The remote call is the left operand of &&, so it runs for every entry even after an
			// earlier false. The i == 1 test stops the first entry from being combined with the
			// initial false. Example: replies true, false, true give result true, then false, then
			// true && false = false.
			result = rmi.setSSHInfos(info) && (i == 1 || result);
			i++;
		}
		return result;
	}
	
	/**
	 * Calls the same remote setSSHInfos as the list method for one entry and returns that reply
	 * directly, with no folding.
	 */
	public boolean setSSHInfo(SSHInfo info) throws RemoteException {
		return rmi.setSSHInfos(info);
	}
	
	/**
	 * Removal is keyed by the alias string alone, and the remote String reply is passed back as
	 * is.
	 */
	public String removeRemoteIP(String alias) throws RemoteException {
		return rmi.removeRemoteIP(alias);
	}
	
	/**
	 * Unlike most setters here, this returns a boolean rather than a remote String reply, so
	 * callers test it differently.
	 */
	public boolean setBuyInfo(String portName, BuyInfo buyInfo)  throws RemoteException {
		return rmi.setBuyInfo(portName ,buyInfo);
	}
	public String setDefault(String portName) throws RemoteException {
		return rmi.setDefault(portName) ;
	}
	public RemoteShutdown defaultRemoteShutdown()  throws RemoteException {
		return rmi.defaultRemoteShutdown();
	}
	
	/**
	 * These IP-address methods return nothing, so the caller's only failure signal is a thrown
	 * exception.
	 */
	public void updateIpAddress(String ip) throws RemoteException{
		 rmi.updateIpAddress(ip);
	 }
	    
	    public List<String> getIpAddress()  throws RemoteException{
	    	return rmi.getIpAddress();
	    }
	    
	    public void deleteIpAddress(String ip)  throws RemoteException{
	    	rmi.deleteIpAddress(ip);
	    }
	
	/**
	 * Also void; the group name and address are forwarded in that order without being checked
	 * here.
	 */
	public void addTrapIpAddress(String groupName ,String ipAdress)  throws RemoteException{
		rmi.addTrapIpAddress(groupName , ipAdress);
	 }
	
	public BatLowVoltage getBatLow(String portName) throws RemoteException {
		return rmi.getBatLow(portName);
	}

	/**
	 * Returns a boolean, while the other battery setters further down return the remote String
	 * reply.
	 */
	public boolean setBatLow(String portName, int value) throws RemoteException {
		return rmi.setBatLow(portName, value);
	}
	/**
	 * setPBT and setPGR send raw String payloads, and queryQBT and queryQGR return raw Strings.
	 * Any building or parsing of these strings is left to callers and the remote side.
	 */
	public boolean setPBT(String portName, String batteryInfo) throws RemoteException {
		
		return rmi.setPBT(portName,batteryInfo);
	}
	public boolean setPGR(String portName, String sendParameter) throws RemoteException {
		return rmi.setPGR(portName, sendParameter);
	}
	
	public String queryQBT(String portName) throws RemoteException {
		return rmi.queryQBT(portName);
	}

	public String queryQGR(String portName) throws RemoteException {
		return rmi.queryQGR(portName);
	}

	/**
	 * Within this battery group, capacities, times, delays and currents are ints, while the
	 * voltage values take double.
	 */
	public String setBatMaxBakTime(String portName, int batMaxBakTime) throws RemoteException {
		return rmi.setBatMaxBakTime(portName, batMaxBakTime);
	}

	public int getBatMaxBakTime(String portName) throws RemoteException {
		return rmi.getBatMaxBakTime(portName);
	}

	public String setBatLowCapacity(String portName, int batLowCapacity) throws RemoteException {
		return rmi.setBatLowCapacity(portName, batLowCapacity);
	}

	public String setBatLowVoltage(String portName, double batLowVoltage) throws RemoteException {
		return rmi.setBatLowVoltage(portName, batLowVoltage);
	}

	public String setBatMinCutOffVol(String portName, double batMinCutOffVol) throws RemoteException {
		return rmi.setBatMinCutOffVol(portName, batMinCutOffVol);
	}

	public String setBatShutdownCapacity(String portName, int batShutdownCapacity) throws RemoteException {
		return rmi.setBatShutdownCapacity(portName, batShutdownCapacity);
	}

	public String setBatShutdownDelay(String portName, int batShutdownDelay) throws RemoteException {
		return rmi.setBatShutdownDelay(portName, batShutdownDelay);
	}

	public String setBatTestStopCapacity(String portName, int batTestStopCapacity) throws RemoteException {
		return rmi.setBatTestStopCapacity(portName, batTestStopCapacity);
	}

	public String setBatTestStopTime(String portName, int batTestStopTime) throws RemoteException {
		return rmi.setBatTestStopTime(portName, batTestStopTime);
	}

	public String setBatTestStopVol(String portName, double batTestStopVol) throws RemoteException {
		return rmi.setBatTestStopVol(portName, batTestStopVol);
	}

	public String setChargingCurrent(String portName, int chargingCurrent) throws RemoteException {
		return rmi.setChargingCurrent(portName, chargingCurrent);
	}

	public String setConverterModeOutFre(String portName, int converterModeOutFre) throws RemoteException {
		return rmi.setConverterModeOutFre(portName, converterModeOutFre);
	}

	public String setEpoFunction(String portName, int epoFunction) throws RemoteException {
		return rmi.setEpoFunction(portName, epoFunction);
	}

	public String setPeriodSelfTest(String portName, int periodSelfTest) throws RemoteException {
		return rmi.setPeriodSelfTest(portName, periodSelfTest);
	}

	public String setTotalCapacity(String portName, int totalCapacity) throws RemoteException {
		return rmi.setTotalCapacity(portName, totalCapacity);
	}

	/**
	 * Returns one bean covering the port's parameters, so a caller can read them together after
	 * changing them one by one through the setters above.
	 */
	public ParameterSettings getParameterSettings(String portName) throws RemoteException {
		return rmi.getParameterSettings(portName);
	}
	/**
	 * setBID, setBMD, setSID and setSMD each pair a subcommand with a Date. The matching query
	 * methods take the same subcommand and return a Date.
	 */
	public String setBID(String portName, String subcommand, Date date) throws RemoteException {
		
		return rmi.setBID(portName, subcommand,date);
	}
	public String setBMD(String portName, String subcommand, Date date) throws RemoteException {
		
		return rmi.setBMD(portName, subcommand,date);
	}
	public String setSID(String portName, String subcommand, Date date) throws RemoteException {
		
		return rmi.setSID(portName, subcommand,date);
	}
	public String setSMD(String portName, String subcommand, Date date) throws RemoteException {
		
		return rmi.setSMD(portName, subcommand, date);
	}
	/**
	 * Unlike the dated setters, setSCB sends only a subcommand, and querySCB returns a String
	 * rather than a Date.
	 */
	public String setSCB(String portName, String subcommand) throws RemoteException {
		return rmi.setSCB(portName, subcommand);
	}
	public Date queryBID(String portName, String subcommand) throws RemoteException {
		
		return rmi.queryBID(portName, subcommand);
	}
	public Date queryBMD(String portName, String subcommand) throws RemoteException {
		return rmi.queryBMD(portName, subcommand);
	}
	public Date querySID(String portName, String subcommand) throws RemoteException {
		return rmi.querySID(portName, subcommand);
	}
	public Date querySMD(String portName, String subcommand) throws RemoteException {
		return rmi.querySMD(portName, subcommand);
	}
	public String querySPR(String portName) throws RemoteException {
		return rmi.querySPR(portName) ;
	}
	public String querySCB(String portName) throws RemoteException {
		return rmi.querySCB(portName);
	}

	public String setBATAH(String portName, int x) throws RemoteException {
		return rmi.setBATAH(portName, x);
	}

	/**
	 * Declares the general checked Exception rather than only RemoteException, so callers must
	 * catch Exception here.
	 */
	public String setBaud(String portName, int x) throws Exception{
		return rmi.setBaud(portName, x);
	}

	/**
	 * setCFTD, setCLDL, setPFTD and setREEP send only the port name and carry no value.
	 */
	public String setCFTD(String portName) throws RemoteException {
		return rmi.setCFTD(portName);
	}

	public String setCHMC(String portName, float x) throws RemoteException {
		return rmi.setCHMC(portName, x);
	}

	public String setCHTC(String portName, int x) throws RemoteException {
		return rmi.setCHTC(portName, x);
	}

	public String setCLDL(String portName) throws RemoteException {
		return rmi.setCLDL(portName);
	}

	public String setMADD(String portName, int x) throws RemoteException {
		return rmi.setMADD(portName, x);
	}

	public String setPFTD(String portName) throws RemoteException {
		return rmi.setPFTD(portName);
	}

	public String setPLFH(String portName, float x) throws RemoteException {
		return rmi.setPLFH(portName, x);
	}

	public String setPLFL(String portName, float x) throws RemoteException {
		return rmi.setPLFL(portName, x);
	}

	public String setPLVH(String portName, int x) throws RemoteException {
		return rmi.setPLVH(portName, x);
	}

	public String setPLVL(String portName, int x) throws RemoteException {
		return rmi.setPLVL(portName, x);
	}

	public String setREEP(String portName) throws RemoteException {
		return rmi.setREEP(portName);
	}

	public String setSBDT(String portName, int x) throws RemoteException {
		return rmi.setSBDT(portName, x);
	}

	public String setSBHV(String portName, float x) throws RemoteException {
		return rmi.setSBHV(portName, x);
	}

	public String setSBNV(String portName, float x) throws RemoteException {
		return rmi.setSBNV(portName, x);
	}

	public String setSBSV(String portName, float x) throws RemoteException {
		return rmi.setSBSV(portName, x);
	}

	public String setSBTT(String portName, int x) throws RemoteException {
		return rmi.setSBTT(portName, x);
	}

	public String setSBTV(String portName, float x) throws RemoteException {
		return rmi.setSBTV(portName, x);
	}

	/**
	 * setSIPT, setSOPT and setSSTN forward two ints in the order x, y. Both are int, so swapped
	 * arguments at a call site compile without error.
	 */
	public String setSIPT(String portName, int x, int y) throws RemoteException {
		return rmi.setSIPT(portName, x, y);
	}

	public String setSIPV(String portName, int x) throws RemoteException {
		return rmi.setSIPV(portName, x);
	}

	public String setSOPF(String portName, float x) throws RemoteException {
		return rmi.setSOPF(portName, x);
	}

	public String setSOPT(String portName, int x, int y) throws RemoteException {
		return rmi.setSOPT(portName, x, y);
	}

	public String setSSTN(String portName, int x, int y) throws RemoteException {
		return rmi.setSSTN(portName, x, y);
	}

	/**
	 * Sends a Date. queryTIME further down reads back a Date for the same port.
	 */
	public String setSTIME(String portName, Date x) throws RemoteException {
		return rmi.setSTIME(portName, x);
	}

	public String setSVOL(String portName, int x) throws RemoteException {
		return rmi.setSVOL(portName, x);
	}

	public String setSOPV(String portName, int x) throws RemoteException {
		return rmi.setSOPV(portName, x);
	}

	public String setSPWIT(String portName, int temp) throws RemoteException {
        return rmi.setSPWIT(portName, temp);
    }

	public String setSPWID(String portName, int ctrl) throws RemoteException {
        return rmi.setSPWID(portName, ctrl) ;
    }

    public String setSBLF(String portName, int x) throws RemoteException {
        return rmi.setSBLF(portName, x);
    }

	public String setSMOD(String portName, int op) throws RemoteException {
        return rmi.setSMOD(portName, op) ;
    }

	public String setSDATE(String portName, String id, Date date) throws RemoteException {
        return rmi.setSDATE(portName, id, date) ;
    }

	/**
	 * The six ints are forwarded positionally as c, w, t, s, m, n. Because all share one type, a
	 * misordered call is not caught at compile time.
	 */
	public String setSABTP(String portName, int c, int w, int t, int s, int m, int n) throws RemoteException {
		return rmi.setSABTP(portName,  c , w,  t,  s,  m,  n);
	}

	/**
	 * From here on, the port parameter is named commPort but plays the same role as portName
	 * above.
	 */
	public LineVoltage getLine(String commPort) throws RemoteException {
		return rmi.getLine(commPort);
	}

	public Date queryTIME(String commPort) throws RemoteException {
		return rmi.queryTIME(commPort);
	}

	public String setBULKV(String commPort, float vol) throws RemoteException {
		return rmi.setBULKV(commPort, vol);
	}

	public String setFLATV(String commPort, float vol) throws RemoteException {
		return rmi.setFLATV(commPort, vol);
	}

	public String setCTFT(String commPort, int ms) throws RemoteException {
		return rmi.setCTFT(commPort, ms);
	}

	public String setUSID(String commPort, String id) throws RemoteException {
		return rmi.setUSID(commPort, id);
	}

	public String setBATT(String commPort, int ctrl) throws RemoteException {
		return rmi.setBATT(commPort, ctrl);
	}

	/**
	 * A generic setter: both the subcommand and its value travel as Strings. The fully qualified
	 * java.lang.String is the same type as plain String.
	 */
	public String setNewParameter(java.lang.String commPort, java.lang.String subcommand, java.lang.String value) throws RemoteException{
		return rmi.setNewParameter(commPort, subcommand, value);
	}
}
