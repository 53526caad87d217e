/*
 * Exposes the device control actions (switching, buzzer, battery tests, outlets, bypass) and power
 * and test plan management by forwarding each call unchanged to a remote RMI control service.
 * Every method follows the same path: call the matching method on the shared stub, and if a
 * RemoteException occurs, print its stack trace and return a default value instead of rethrowing.
 * Callers therefore cannot tell a remote failure from a genuine empty, null or zero reply. No
 * state is kept besides the stub, and no call order is required.
 */
package cn.com.sellato.webservice;

import cn.com.sellato.data.bean.PowerPlan;
import cn.com.sellato.data.bean.TestPlan;
import cn.com.sellato.rmiInterface.ControlServiceInterface;
import cn.com.sellato.servlet.ContextUtil;

import java.rmi.RemoteException;
import java.util.List;

public class ControlService {
	
	/**
	 * The stub is fetched once when each instance is created, so every method of that instance
	 * talks to the same remote object; only RemoteException is caught below, so any other runtime
	 * exception from the stub reaches the caller.
	 */
	private ControlServiceInterface rmiControlService = ContextUtil.getControlRMI();

	/**
	 * On RemoteException the pre-set empty string is returned, so an empty result means either
	 * failure or an empty remote reply.
	 */
	public String onSwitchCtrl(String commPort) {
		String result="";
		try {
			result = rmiControlService.onSwitchCtrl(commPort);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public String offSwitchCtrl(String commPort) {
		String result="";
		try {
			result = rmiControlService.offSwitchCtrl(commPort);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * The toInv flag is passed through as given; no check of its value happens here.
	 */
	public String rectifierInverterCtrl(String commPort,int toInv) {
		String result="";
		try {
			result = rmiControlService.rectifierInverterCtrl(commPort,toInv);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	public String cancelSwitchCtrl(String commPort) {
		String result="";
		try {
			result = rmiControlService.cancelSwitchCtrl(commPort);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public String onBuzzerCtrl(String commPort) {
		String result="";
		try {
			result = rmiControlService.onBuzzerCtrl(commPort);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public String offBuzzerCtrl(String commPort) {
		String result="";
		try {
			result = rmiControlService.offBuzzerCtrl(commPort);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public String tenSencondsBatteryTestCtrl(String commPort) {
		String result="";
		try {
			result = rmiControlService.tenSencondsBatteryTestCtrl(commPort);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns nothing, so a remote failure is visible only in the printed stack trace.
	 */
	public void checkBatteryTestResult(String result) {
		try {
			rmiControlService.checkBatteryTestResult(result);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The duration in minutes goes to the remote side as a float without rounding or range checks.
	 */
	public String munitesBatteryTestCtrl(String commPort,float minutes) {
		String result="";
		try {
			result = rmiControlService.munitesBatteryTestCtrl(commPort,minutes);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public String deepBatteryTestCtrl(String commPort) {
		String result="";
		try {
			result = rmiControlService.deepBatteryTestCtrl(commPort);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public String cancelBatteryTestCtrl(String commPort) {
		String result="";
		try {
			result = rmiControlService.cancelBatteryTestCtrl(commPort);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * The outlet number stays a string and the delay an int, both passed untouched to the remote
	 * call; the same holds for offOutletCtrl.
	 */
	public String onOutletCtrl(String commPort,String outletNumber,int delay) {
		String result="";
		try {
			result = rmiControlService.onOutletCtrl(commPort,outletNumber,delay);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public String offOutletCtrl(String commPort,String outletNumber,int delay) {
		String result="";
		try {
			result = rmiControlService.offOutletCtrl(commPort,outletNumber,delay);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns whatever plan object the remote side sends back, or null if the call failed.
	 */
	public PowerPlan addPowerPlan(PowerPlan powerPlan){
		PowerPlan result = null;
		try {
			result = rmiControlService.addPowerPlan(powerPlan);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns 0 on RemoteException, which cannot be told apart from a remote reply of 0.
	 */
	public int removePowerPlan(int powerPlanId){
		int result = 0;
		try {
			result = rmiControlService.removePowerPlan(powerPlanId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * A failed call yields null rather than an empty list, so callers must null-check before
	 * iterating.
	 */
	public List<PowerPlan> getPowerPlans(){
		List<PowerPlan> result = null;
		try {
			result = rmiControlService.getPowerPlans();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public TestPlan addTestPlan(TestPlan testPlan){
		TestPlan result = null;
		try {
			result = rmiControlService.addTestPlan(testPlan);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public int removeTestPlan(int testPlanId){
		int result = 0;
		try {
			result = rmiControlService.removeTestPlan(testPlanId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public List<TestPlan> getTestPlans(){
		List<TestPlan> result = null;
		try {
			result = rmiControlService.getTestPlans();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

    public String turnToBypass(String commPort) {
        String result= "";
        try {
            result = rmiControlService.turnToBypass(commPort);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

	/**
	 * Forwards the three strings unchanged as a general control command and returns "" on
	 * RemoteException.
	 */
	public String controlNew(java.lang.String commPort, java.lang.String subCommand, java.lang.String action) {
		String result= "";
		try {
			result = rmiControlService.controlNew(commPort, subCommand, action);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
}
