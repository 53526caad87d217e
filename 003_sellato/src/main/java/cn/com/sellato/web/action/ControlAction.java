/*
 * Handles web requests that read device monitoring data, send real-time control commands to a
 * port, and add, list or remove power and battery-test plans. The init methods prepare state for a
 * view and return the result name "success": some load monitor data for the requested port, and
 * others fill the plan lists that the getters expose. The other public methods return nothing and
 * write a short text reply through the inherited response method. Each of those first checks
 * vidaLogin against the current ActionContext and replies "nologin" when that check returns
 * "failure".
 */
package cn.com.sellato.web.action;

import cn.com.selberel.util.DateUtils;
import cn.com.sellato.data.bean.PowerPlan;
import cn.com.sellato.data.bean.TestPlan;

import com.opensymphony.xwork2.ActionContext;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

public class ControlAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled only by initPowerPlanList and exposed through getPowerPlans.
	 */
	private List<PowerPlan> powerPlans;
	/**
	 * Filled only by initBatteryTestPlanList and exposed through getTestPlans.
	 */
	private List<TestPlan> testPlans;

	/**
	 * Shared by every initRealTimeCtrl variant: it sets the locale, then stores the inherited
	 * monitorData for the "portName" request parameter.
	 */
	private void initRealTimeCtrl() throws RemoteException {
		initActionLocale();
		String portName = getParameter("portName");
		monitorData = monitor.getMonitorData(portName);
	}

	/**
	 * All thirteen variants run the same loading code, so they differ only in the action mapping
	 * and view that route to them.
	 */
	public String initRealTimeCtrlP00() throws RemoteException {
		initRealTimeCtrl();
		return "success";
	}
	
	public String initRealTimeCtrlP08() throws RemoteException {
		initRealTimeCtrl();
		return "success";
	}
	
	public String initRealTimeCtrlP09() throws RemoteException {
		initRealTimeCtrl();
		return "success";
	}
	
	public String initRealTimeCtrlP10() throws RemoteException {
		initRealTimeCtrl();
		return "success";
	}
	
	public String initRealTimeCtrlP31() throws RemoteException {
		initRealTimeCtrl();
		return "success";
	}
	
	public String initRealTimeCtrlP33() throws RemoteException {
		initRealTimeCtrl();
		return "success";
	}
	
	public String initRealTimeCtrlP35() throws RemoteException {
		initRealTimeCtrl();
		return "success";
	}
	
	public String initRealTimeCtrlP40() throws RemoteException {
		initRealTimeCtrl();
		return "success";
	}
	
	public String initRealTimeCtrlP71() throws RemoteException {
		initRealTimeCtrl();
		return "success";
	}
	
	public String initRealTimeCtrlP98() throws RemoteException {
		initRealTimeCtrl();
		return "success";
	}

	public String initRealTimeCtrlPMV() throws RemoteException {
		initRealTimeCtrl();
		return "success";
	}
	
	public String initRealTimeCtrlPMVJ() throws RemoteException {
		initRealTimeCtrl();
		return "success";
	}

	public String initRealTimeCtrlTAURUS() throws RemoteException {
		initRealTimeCtrl();
		return "success";
	}

	public String initPowerPlan() {
		initActionLocale();
		return "success";
	}

	public String initPowerPlanList() {
		initActionLocale();
		powerPlans = control.getPowerPlans();
		return "success";
	}

	/**
	 * Loads the same port monitor data as initRealTimeCtrl, but through its own copy of the steps.
	 */
	public String initBatteryTestPlan() throws RemoteException {
		initActionLocale();
		String portName = getParameter("portName");
		monitorData = monitor.getMonitorData(portName);
		return "success";
	}

	public String initBatteryTestPlanList() {
		initActionLocale();
		testPlans = control.getTestPlans();
		return "success";
	}

	/**
	 * Dispatches on the "type" parameter to one control call for the port and sends back whatever
	 * string that call returns. Every branch, including the final else, assigns result, so its
	 * initial value is never what gets sent.
	 */
	public void realTimeCtrl() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}
		String result = "falure";
		String portName = getParameter("portName");
		String type = getParameter("type");
		if (type.equals("buzzerON")) {
			result = control.onBuzzerCtrl(portName);
		} else if (type.equals("buzzerOFF")) {
			result = control.offBuzzerCtrl(portName);
		} else if (type.equals("powerCtrlON")) {
			result = control.onSwitchCtrl(portName);
		} else if (type.equals("powerCtrlOFF")) {
			result = control.offSwitchCtrl(portName);
		} else if (type.equals("secondsTestStart")) {
			result = control.tenSencondsBatteryTestCtrl(portName);
		} else if (type.equals("secondsTestCancel")) {
			result = control.cancelBatteryTestCtrl(portName);
		} else if (type.equals("deepTestStart")) {
			result = control.deepBatteryTestCtrl(portName);
		} else if (type.equals("deepTestCancel")) {
			result = control.cancelBatteryTestCtrl(portName);
		} else if (type.equals("minitusTestStart")) {
			// The "minute" parameter is parsed as a float here, so a fractional duration such as
			// "2.5" reaches the test call.
			String minute = getParameter("minute");
			result = control
					.munitesBatteryTestCtrl(portName, parseFloat(minute));
		} else if (type.equals("minitusTestCancel")) {
			result = control.cancelBatteryTestCtrl(portName);
		} else if (type.equals("outletON")) {
			// For the outlet commands the minute value is parsed as an int delay, and the outlet
			// argument is fixed at "1".
			String minute = getParameter("minute");
			int delayMinute = parseInt(minute);
			result = control.onOutletCtrl(portName, "1", delayMinute);
		} else if (type.equals("outletOFF")) {
			String minute = getParameter("minute");
			int delayMinute = parseInt(minute);
			result = control.offOutletCtrl(portName, "1", delayMinute);
		} else if (type.equals("turnToBypass")) {
			result = control.turnToBypass(portName);
		} else if (type.equals("rectifierInverterON")) {
			// The rectifier/inverter switch is passed as 1 for ON and 0 for OFF.
			result = control.rectifierInverterCtrl(portName, 1);
		} else if (type.equals("rectifierInverterOFF")) {
			result = control.rectifierInverterCtrl(portName, 0);
		} else {
			// Any type not matched above is passed through unchanged to controlNew, with null as
			// the third argument.
			result = control.controlNew(portName, type, null);
		}
		response(result);
	}

	/**
	 * Builds a PowerPlan from the request parameters and replies "error" when control.addPowerPlan
	 * returns null, otherwise "success".
	 */
	public void addPowerPlan() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}
		String portName = getParameter("portName");
		String onDateStr = getParameter("onDate");
		String offDateStr = getParameter("offDate");

		String onTimeStr = getParameter("onTime");
		String offTimeStr = getParameter("offTime");

		String onWeekStr = getParameter("onWeek");
		String offWeekStr = getParameter("offWeek");

		String cycle = getParameter("cycle");

		Date onDate = parseDate_yyyy_MM_dd_plan1(onDateStr);
		Date offDate = parseDate_yyyy_MM_dd_plan1(offDateStr);

		// Times use the "HH:mm" pattern, so an input such as "07:30" sets only the hour and minute
		// of the resulting Date.
		Date onTime = DateUtils.parseDate(onTimeStr, "HH:mm");
		Date offTime = DateUtils.parseDate(offTimeStr, "HH:mm");
		int onWeek = parseInt(onWeekStr);
		int offWeek = parseInt(offWeekStr);

		PowerPlan plan = new PowerPlan();
		plan.setOnDate(onDate);
		plan.setOffDate(offDate);
		plan.setOnTime(onTime);
		plan.setOffTime(offTime);
		plan.setOnWeek(onWeek);
		plan.setOffWeek(offWeek);
		plan.setCycle(cycle);
		// The raw portName parameter is stored as the plan's ports value.
		plan.setPorts(portName);

		plan = control.addPowerPlan(plan);

		if (plan == null) {
			response("error");
		} else {
			response("success");
		}
	}

	public void delPowerPlan() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}
		String planId = getParameter("planId");
		// Replies with the integer that removePowerPlan returns, turned into text.
		int id = control.removePowerPlan(parseInt(planId));
		response(String.valueOf(id));
	}

	/**
	 * Unlike the other writer methods, it wraps the login check, parsing and save in one try
	 * block. Any exception, including a RemoteException or a parse failure, therefore becomes an
	 * "error" reply instead of leaving the method.
	 */
	public void addTestPlan() {
		try {
			ActionContext context = ActionContext.getContext();
			String res = vidaLogin(context);
			if (res.equals("failure")) {
				response("nologin");
				return;
			}
			String portName = getParameter("portName");
			String planDateStr = getParameter("planDate");
			String planWeekStr = getParameter("planWeek");
			String planMonthStr = getParameter("planMonth");
			String planTimeStr = getParameter("planTime");
			String operation = getParameter("operation");
			String delayMinuteStr = getParameter("delayMinute");
			String cycle = getParameter("cycle");
			Date planDate = parseDate_yyyy_MM_dd_plan1(planDateStr);
			int planWeek = parseInt(planWeekStr);
			int planMonth = parseInt(planMonthStr);
			Date planTime = DateUtils.parseDate(planTimeStr, "HH:mm");
			// The delay is kept as a float on the TestPlan, whereas realTimeCtrl parses the outlet
			// delay as an int.
			float delayMinute = parseFloat(delayMinuteStr);

			TestPlan plan = new TestPlan();
			plan.setPorts(portName);
			plan.setPlanDate(planDate);
			plan.setPlanWeek(planWeek);
			plan.setPlanMonth(planMonth);
			plan.setPlanTime(planTime);
			plan.setOperation(operation);
			plan.setDelayMinute(delayMinute);
			plan.setCycle(cycle);

			plan = control.addTestPlan(plan);

			if (plan == null) {
				response("error");
			} else {
				response("success");
			}
		} catch (Exception e) {
			response("error");
		}
	}

	public void delTestPlan() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}
		String planId = getParameter("planId");
		// Replies with removeTestPlan's integer result as text, in the same way as delPowerPlan.
		int id = control.removeTestPlan(parseInt(planId));
		response(String.valueOf(id));
	}

	/**
	 * The getters let the framework read the loaded plan lists when it renders the view.
	 */
	public List<PowerPlan> getPowerPlans() {
		return powerPlans;
	}

	public void setPowerPlans(List<PowerPlan> powerPlans) {
		this.powerPlans = powerPlans;
	}

	public List<TestPlan> getTestPlans() {
		return testPlans;
	}

	public void setTestPlans(List<TestPlan> testPlans) {
		this.testPlans = testPlans;
	}

}
