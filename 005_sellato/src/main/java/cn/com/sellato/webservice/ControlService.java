package cn.com.sellato.webservice;

import cn.com.sellato.data.bean.PowerPlan;
import cn.com.sellato.data.bean.TestPlan;
import cn.com.sellato.rmiInterface.ControlServiceInterface;
import cn.com.sellato.servlet.ContextUtil;

import java.rmi.RemoteException;
import java.util.List;

public class ControlService {
	
	
	private ControlServiceInterface rmiControlService = ContextUtil.getControlRMI();

	public String onSwitchCtrl(String portName){
		String result="";
		try {
			result = this.rmiControlService.onSwitchCtrl(portName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	public String offSwitchCtrl(String portName) {
		
		String result="";
		try {
			result = this.rmiControlService.offSwitchCtrl(portName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	
	public String rectifierInverterCtrl(String portName, int type) {
		String result="";
		try {
			result = this.rmiControlService.rectifierInverterCtrl(portName, type);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	public String cancelSwitchCtrl(String portName) {
		String result="";
		try {
			result = this.rmiControlService.cancelSwitchCtrl(portName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	
	
	public String onBuzzerCtrl(String portName) {
		String result="";
		try {
			result = this.rmiControlService.onBuzzerCtrl(portName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	
	public String offBuzzerCtrl(String portName) {
		String result="";
		try {
			result = this.rmiControlService.offBuzzerCtrl(portName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	public String tenSencondsBatteryTestCtrl(String portName) {
		String result="";
		try {
			result = this.rmiControlService.tenSencondsBatteryTestCtrl(portName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	public void checkBatteryTestResult(String portName) {
		try {
			this.rmiControlService.checkBatteryTestResult(portName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	
	public String munitesBatteryTestCtrl(String portName, float munites ) {
		String result="";
		try {
			result = this.rmiControlService.munitesBatteryTestCtrl(portName, munites);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	
	public String deepBatteryTestCtrl(String portName) {
		String result="";
		try {
			result = this.rmiControlService.deepBatteryTestCtrl(portName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	public String cancelBatteryTestCtrl(String portName) {
		String result="";
		try {
			result = this.rmiControlService.cancelBatteryTestCtrl(portName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	

	public String onOutletCtrl(String portName, String outlet_group, int outlet_delay) {
		String result="";
		try {
			result = this.rmiControlService.onOutletCtrl(portName, outlet_group, outlet_delay);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	
	
	public String offOutletCtrl(String portName, String outlet_group, int outlet_delay) {
		String result="";
		try {
			result = this.rmiControlService.offOutletCtrl(portName, outlet_group, outlet_delay);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	
	
	public PowerPlan addPowerPlan(PowerPlan  powerPlan) {
		PowerPlan result=null;
		try {
			result = this.rmiControlService.addPowerPlan(powerPlan);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	
	
	public int removePowerPlan(int planID) {
		int result=0;
		try {
			result = this.rmiControlService.removePowerPlan(planID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	
	
	public List<PowerPlan> getPowerPlans () {
		List<PowerPlan> result=null;
		try {
			result = this.rmiControlService.getPowerPlans();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	public TestPlan addTestPlan(TestPlan tp) {
		TestPlan result=null;
		try {
			result = this.rmiControlService.addTestPlan(tp);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
	
		return result;
	}
	
	
	public int removeTestPlan(int planID) {
		int result=0;
		try {
			result = this.rmiControlService.removeTestPlan(planID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	
	public List<TestPlan> getTestPlans() {
		List<TestPlan> result = null;
		try {
			result = this.rmiControlService.getTestPlans();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	

	public String turnToBypass(String portName) {
		String result = "";
		try {
			result = this.rmiControlService.turnToBypass(portName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
}
