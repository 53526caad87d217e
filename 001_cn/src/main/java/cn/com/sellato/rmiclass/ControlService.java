/*
 * Exposes UPS control over RMI: each call looks up the port's MonitorProcessor through the
 * inherited getMoniotrProcesser and forwards a command to it. Commands cover switching on and off,
 * the buzzer, battery tests, bypass and outlet groups, and the class also stores power plans and
 * battery-test plans through DAOs. Most device commands treat a case-insensitive "(ACK" reply as
 * success and return a "success" or "failure" string, printing exceptions instead of passing them
 * to the client. Acknowledged state changes log a coded event through EventsHandler.handleEvent,
 * and battery-test starts and cancels also call BatteryTestEndHandler. Delayed outlet commands run
 * later on a one-shot Timer.
 */
package cn.com.sellato.rmiclass;

import cn.com.sellato.data.bean.Capability;
import cn.com.sellato.data.bean.CapabilityTaurus;
import cn.com.sellato.data.bean.PowerPlan;
import cn.com.sellato.data.bean.Shutdownconfigure;
import cn.com.sellato.data.bean.TestPlan;
import cn.com.sellato.data.dao.BatteryTestPlanDao;
import cn.com.sellato.data.dao.PowerPlanDao;
import cn.com.sellato.exception.EventsHandler;
import cn.com.sellato.monitor.MonitorProcessor;
import cn.com.sellato.monitor.processor.P71Processor;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.rmiInterface.ControlServiceInterface;
import cn.com.sellato.utilities.PropertiesUtils;
import cn.com.sellato.work.BatteryTestEndHandler;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ControlService extends ServiceSupport implements
		ControlServiceInterface {

	public ControlService() throws RemoteException {
		super();
	}

	private static final long serialVersionUID = 7606803474099475675L;

	/**
	 * Event 6004 is logged only after the device acknowledges, so a rejected or failed command
	 * leaves no event. A port with no processor returns "failure" before anything is sent.
	 */
	@Override
	public String onSwitchCtrl(String portName) throws RemoteException {

		try {

			MonitorProcessor processer = getMoniotrProcesser(portName);
			if (processer == null) {
				return "failure";
			}
			String returnData = processer.onSwitchCtrlOntime();

			if (!"(ACK".equalsIgnoreCase(returnData)) {
				return "failure";
			}
			EventsHandler.handleEvent(processer.getDeviceName(), "6004",
					processer.getProtocol().getProtocolID(),
					processer.getDeviceId(), false);

			return "success";
		} catch (Exception e) {
			e.printStackTrace();
			return "failure";
		}

	}

	/**
	 * Same flow as onSwitchCtrl, for switching off, but logs event 6003 instead.
	 */
	@Override
	public String offSwitchCtrl(String portName) throws RemoteException {

		try {

			MonitorProcessor processer = getMoniotrProcesser(portName);
			if (processer == null) {
				return "failure";
			}
			String returnData = processer.offSwitchCtrlOntime();

			if (!"(ACK".equalsIgnoreCase(returnData)) {
				return "failure";
			}
			EventsHandler.handleEvent(processer.getDeviceName(), "6003",
					processer.getProtocol().getProtocolID(),
					processer.getDeviceId(), false);

			return "success";
		} catch (Exception e) {
			e.printStackTrace();
			return "failure";
		}
	}

	/**
	 * Prefixes the unit number to the outcome, so unit 2 gives "2success" or "2failure". This
	 * command expects the processor to reply "success" rather than "(ACK". A missing processor and
	 * a thrown exception both fall through to the failure string.
	 */
	@Override
	public String rectifierInverterCtrl(String portName, int unit)
			throws RemoteException {

		try {

			MonitorProcessor processer = getMoniotrProcesser(portName);

			if (processer != null) {
				String returnData = processer.rectifierInverterCtrl(unit);

				if ("success".equalsIgnoreCase(returnData)) {
					return unit + "success";
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return unit + "failure";
	}

	@Override
	public String cancelSwitchCtrl(String portName) throws RemoteException {

		// Starting from an empty reply means a missing processor or an exception fails the final
		// comparison, so no separate failure branch is needed. No event is logged for a cancel.
		String returnData = "";

		try {

			MonitorProcessor processer = getMoniotrProcesser(portName);

			if (processer != null) {
				returnData = processer.cancelSwitchCtrl();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "(ACK".equalsIgnoreCase(returnData) ? "success" : "failure";
	}

	@Override
	public String onBuzzerCtrl(String portName) throws RemoteException {
		// Uses the same empty-reply pattern as cancelSwitchCtrl: the outcome depends only on
		// whether the buzzer reply equals "(ACK".
		String returnData = "";

		try {

			MonitorProcessor processer = getMoniotrProcesser(portName);

			if (processer != null) {
				returnData = getMoniotrProcesser(portName).onBuzzerCtrl();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "(ACK".equalsIgnoreCase(returnData) ? "success" : "failure";
	}

	@Override
	public String offBuzzerCtrl(String portName) throws RemoteException {
		String returnData = "";

		try {

			MonitorProcessor processer = getMoniotrProcesser(portName);

			if (processer != null) {
				returnData = getMoniotrProcesser(portName).offBuzzerCtrl();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "(ACK".equalsIgnoreCase(returnData) ? "success" : "failure";

	}

	/**
	 * For the Taurus Modbus protocol this reports success without sending a command or logging an
	 * event. Other protocols send the ten-second test and, on "(ACK", log event 4009 and register
	 * it with BatteryTestEndHandler.
	 */
	@Override
	public String tenSencondsBatteryTestCtrl(String portName)
			throws RemoteException {
		String returnData = "";

		try {

			MonitorProcessor processer = getMoniotrProcesser(portName);
			if (processer == null) {
				return "failure";
			}
			if (MyConstants.TAURUS_MODBUS.equalsIgnoreCase(processer
					.getProtocol().getProtocolID())) {
				return "success";
			} else {
				returnData = processer.tenSencondsBatteryTestCtrl();
				if (!"(ACK".equalsIgnoreCase(returnData)) {
					return "failure";
				}
				EventsHandler.handleEvent(processer.getDeviceName(), "4009",
						processer.getProtocol().getProtocolID(),
						processer.getDeviceId(), false);
				BatteryTestEndHandler.putBatteryTestEvent("4009");
				return "success";
			}

		} catch (Exception e) {
			e.printStackTrace();
			return "failure";
		}

	}

	/**
	 * Blocks the calling thread for five seconds and then raises a tray notification. It sends
	 * "Failure"/"002" when the port has no processor or its capability is a CapabilityTaurus
	 * reporting isCapable26b0. Otherwise it sends "Success"/"001". Any exception, including an
	 * interrupted sleep, is swallowed silently.
	 */
	public void checkBatteryTestResult(String portName) throws RemoteException {
		try {
			Thread.sleep(5000);
			MonitorProcessor processer = getMoniotrProcesser(portName);
			if (processer != null) {
				Capability capability = processer.getCapability();
				if (capability instanceof CapabilityTaurus
						&& ((CapabilityTaurus) capability).isCapable26b0()) {
					EventsHandler.trayClient("Battery test", portName, "Failure", "002");
				} else {
					EventsHandler.trayClient("Battery test", portName, "Success", "001");
				}
			} else {
				EventsHandler.trayClient("Battery test",portName,"Failure","002");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The float minute value is passed straight to the device, so 1.5 is sent as is. The
	 * acknowledgement, event 4009 and BatteryTestEndHandler steps match the ten-second test, but
	 * there is no Modbus shortcut.
	 */
	@Override
	public String munitesBatteryTestCtrl(String portName, float minute)
			throws RemoteException {

		try {

			MonitorProcessor processer = getMoniotrProcesser(portName);

			if (processer == null) {
				return "failure";
			}

			String returnData = processer.munitesBatteryTestCtrl(minute);

			if (!"(ACK".equalsIgnoreCase(returnData)) {
				return "failure";
			}
			EventsHandler.handleEvent(processer.getDeviceName(), "4009",
					processer.getProtocol().getProtocolID(),
					processer.getDeviceId(), false);
			BatteryTestEndHandler.putBatteryTestEvent("4009");
			return "success";

		} catch (Exception e) {
			e.printStackTrace();
			return "failure";
		}

	}

	@Override
	public String deepBatteryTestCtrl(String portName) throws RemoteException {

		// The processor lookup sits outside the try, so an exception from getMoniotrProcesser
		// reaches the caller instead of becoming "failure".
		MonitorProcessor processer = getMoniotrProcesser(portName);
		if (processer != null) {
			try {
				String returnData = processer.deepBatteryTestCtrl();
				if (!"(ACK".equalsIgnoreCase(returnData)) {
					return "failure";
				}
				// Sets the first-test flag only for a P71Processor whose custom name equals
				// "HUAWEI", and only after the device has acknowledged. A null custom name throws
				// here, and the catch below then returns "failure".
				if (processer instanceof P71Processor) {
					if (((P71Processor) processer).getCustomeName().equals(
							"HUAWEI")) {
						((P71Processor) processer).setFirstTest(true);
					}
				}

				EventsHandler.handleEvent(processer.getDeviceName(), "4009",
						processer.getProtocol().getProtocolID(),
						processer.getDeviceId(), false);
				BatteryTestEndHandler.putBatteryTestEvent("4009");
				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "failure";
			}

		}
		return "failure";
	}

	/**
	 * Returns false when the port has no processor. Otherwise it reads isDual from a fresh
	 * queryWorkInfo call each time, since nothing is cached here.
	 */
	@Override
	public boolean getDual(String portName) throws RemoteException {
		MonitorProcessor processer = getMoniotrProcesser(portName);
		boolean isDual = false;
		if (processer != null) {
			isDual = processer.queryWorkInfo().isDual();
		}
		return isDual;
	}

	@Override
	public String cancelBatteryTestCtrl(String portName) throws RemoteException {

		try {

			MonitorProcessor processer = getMoniotrProcesser(portName);

			if (processer == null) {
				return "failure";
			}

			// On the Modbus path, command 93 is written with value 0 and success is returned
			// without checking a reply, logging an event or calling BatteryTestEndHandler.
			if (MyConstants.TAURUS_MODBUS.equalsIgnoreCase(processer
					.getProtocol().getProtocolID())) {

				// Modbus devices stop the test through command 93
				processer.excuteCommand(93, (short) 0);
				return "success";

			} else {
				String returnData = processer.cancelBatteryTest();

				if (!"(ACK".equalsIgnoreCase(returnData)) {
					return "failure";
				}
				// Event 4010 records the cancel. clearTest pairs with the putBatteryTestEvent
				// calls made by the test-start methods.
				EventsHandler.handleEvent(processer.getDeviceName(), "4010",
						processer.getProtocol().getProtocolID(),
						processer.getDeviceId(), false);
				BatteryTestEndHandler.clearTest();
				return "success";
			}

		} catch (Exception e) {
			e.printStackTrace();
			return "failure";
		}
	}

	/**
	 * With a positive delay the command is scheduled on a new Timer and the method returns at
	 * once. returnData then stays "(ACK", so the caller gets "success" and never sees the delayed
	 * outcome. A delay of 5 schedules the command 300000 ms later, while zero or a negative delay
	 * sends it immediately and maps the reply.
	 */
	@Override
	public String onOutletCtrl(final String portName, final String group,
			int delayMinute) throws RemoteException {

		String returnData = "(ACK";

		final MonitorProcessor processer = getMoniotrProcesser(portName);

		if (processer == null) {
			return "failure";
		}

		if (delayMinute > 0) {
			final Timer timer = new Timer();
			// The delay is computed in int arithmetic, so any value above 35791 minutes overflows
			// to a negative number. Timer.schedule then throws IllegalArgumentException, which
			// this method does not catch.
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					try {
						processer.onOutletCtrl(group);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// 执行一次即结束定时器线程
						timer.cancel();
					}
				}
			}, delayMinute * 60000);
		} else {
			try {
				returnData = processer.onOutletCtrl(group);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return "(ACK".equalsIgnoreCase(returnData) ? "success" : "failure";
	}

	/**
	 * Same timing and reply rules as onOutletCtrl, but sends offOutletCtrl for the group.
	 */
	@Override
	public String offOutletCtrl(final String portName, final String group,
			int delayMinute) throws RemoteException {

		String returnData = "(ACK";

		final MonitorProcessor processer = getMoniotrProcesser(portName);

		if (processer == null) {
			return "failure";
		}
		if (delayMinute > 0) {
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					try {
						processer.offOutletCtrl(group);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// 执行一次即结束定时器线程
						timer.cancel();
					}
				}
			}, delayMinute * 60000);
		} else {
			try {
				returnData = processer.offOutletCtrl(group);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return "(ACK".equalsIgnoreCase(returnData) ? "success" : "failure";
	}

	/**
	 * Zeroes only the seconds of the off time; milliseconds keep their value. A "once" plan with
	 * planned shutdown enabled takes offDate's year, month and day plus offTime's clock time. The
	 * plan is rejected with null if that moment is nearer than the shutdown time, plus the program
	 * time when a program is configured. For example, 120000 ms plus 60000 ms needs 180000 ms of
	 * lead, so an off time two minutes away returns null. Any exception, such as a null cycle,
	 * also returns null.
	 */
	@Override
	public PowerPlan addPowerPlan(PowerPlan plan) throws RemoteException {
		try {
			Calendar timeCa = Calendar.getInstance();
			timeCa.setTime(plan.getOffTime());
			timeCa.set(Calendar.SECOND, 0);
			plan.setOffTime(timeCa.getTime());

			// 如果是不重复就判断时间
			if (plan.getCycle().equals("once")) {
				Shutdownconfigure shutdown = PropertiesUtils
						.getShutdownconfigure();
				if (shutdown.isPlanShutdown()) {
					Calendar dayCa = Calendar.getInstance();
					dayCa.setTime(plan.getOffDate());
					timeCa.set(dayCa.get(Calendar.YEAR),
							dayCa.get(Calendar.MONTH),
							dayCa.get(Calendar.DAY_OF_MONTH));
					long needtime = shutdown.getShutdownTimeMillis();
					if (shutdown.getExcuteProgram() != null
							&& !shutdown.getExcuteProgram().equals("")) {
						needtime += shutdown.getExcuteProgramTimeMillis();

					}
					if (timeCa.getTimeInMillis() - System.currentTimeMillis() < needtime) {
						return null;
					}

				}
			}

			// The on time is trimmed only after the lead-time check passes, and the client
			// receives whatever plan the DAO returns.
			Calendar ca1 = Calendar.getInstance();
			ca1.setTime(plan.getOnTime());
			ca1.set(Calendar.SECOND, 0);
			plan.setOnTime(ca1.getTime());
			PowerPlanDao planDao = new PowerPlanDao();
			return planDao.addPowerPlan(plan);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Returns the given id whether or not a plan existed. DAO exceptions are not caught here,
	 * unlike in removeTestPlan.
	 */
	@Override
	public int removePowerPlan(int planId) throws RemoteException {
		PowerPlanDao planDao = new PowerPlanDao();
		planDao.removePowerPlan(planId);
		return planId;
	}

	@Override
	public ArrayList<PowerPlan> getPowerPlans() throws RemoteException {
		PowerPlanDao planDao = new PowerPlanDao();
		return planDao.getPowerPlans();
	}

	/**
	 * Zeroes the seconds of the plan time before storing it. Any failure returns null instead of
	 * throwing.
	 */
	@Override
	public TestPlan addTestPlan(TestPlan plan) throws RemoteException {
		try {

			Calendar ca = Calendar.getInstance();
			ca.setTime(plan.getPlanTime());
			ca.set(Calendar.SECOND, 0);
			plan.setPlanTime(ca.getTime());
			BatteryTestPlanDao planDao = new BatteryTestPlanDao();
			return planDao.addBatteryTestPlan(plan);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A DAO failure is rethrown as a RemoteException that carries the cause and the plan id in its
	 * message.
	 */
	@Override
	public int removeTestPlan(int planId) throws RemoteException {
		try {
			BatteryTestPlanDao planDao = new BatteryTestPlanDao();
			planDao.removeBatteryTestPlan(planId);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException("test plan " + planId + " not removed", e);
		}

		return planId;
	}

	@Override
	public ArrayList<TestPlan> getTestPlans() throws RemoteException {
		BatteryTestPlanDao planDao = new BatteryTestPlanDao();
		return planDao.getBatteryTestPlans();
	}

	/**
	 * Event 2001 is logged only after the device acknowledges the transfer to bypass.
	 */
	@Override
	public String turnToBypass(String portName) throws RemoteException {

		try {
			MonitorProcessor processer = getMoniotrProcesser(portName);
			if (processer == null) {
				return "failure";
			}
			String returnData = processer.turnToBypass();
			if (!"(ACK".equalsIgnoreCase(returnData)) {
				return "failure";
			}
			EventsHandler.handleEvent(processer.getDeviceName(), "2001",
					processer.getProtocol().getProtocolID(),
					processer.getDeviceId(), false);
			return "success";
		} catch (Exception e) {
			e.printStackTrace();
			return "failure";
		}
	}

	/**
	 * Sends one "QSKT" query per character of group and builds a digit string, with '1' where the
	 * reply was "(NAK" and '0' otherwise. With group "12" and replies "(ACK" then "(NAK", the
	 * result is "01". An empty group returns "", and an IOException stops the loop and returns the
	 * digits gathered so far. A null group throws before the processor lookup.
	 */
	@Override
	public String getQSKT(String portName, String group) throws RemoteException {
		String returnData = "(NAK";
		char[] arr = group.toCharArray();
		String ret = "";
		MonitorProcessor processer = getMoniotrProcesser(portName);
		if (processer == null) {
			return "failure";
		}

		try {
			for (int i = 0; i < arr.length; i++) {
				returnData = processer.excuteCommand("QSKT" + arr[i], true);
				int s;
				if ("(NAK".equalsIgnoreCase(returnData)) {
					s = 1;
				} else {
					s = 0;
				}
				ret = ret + s;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return ret;

	}

	/**
	 * Same body and rules as onOutletCtrl, including the immediate "success" on the delayed path.
	 */
	@Override
	public String onOutletCtrl2(final String portName, final String group,
			int delayMinute) throws RemoteException {
		String returnData = "(ACK";

		final MonitorProcessor processer = getMoniotrProcesser(portName);

		if (processer == null) {
			return "failure";
		}

		if (delayMinute > 0) {
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					try {
						processer.onOutletCtrl(group);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// 执行一次即结束定时器线程
						timer.cancel();
					}
				}
			}, delayMinute * 60000);
		} else {
			try {
				returnData = processer.onOutletCtrl(group);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return "(ACK".equalsIgnoreCase(returnData) ? "success" : "failure";
	}

	/**
	 * Same body and rules as offOutletCtrl, including the immediate "success" on the delayed path.
	 */
	@Override
	public String offOutletCtrl2(final String portName, final String group,
			int delayMinute) throws RemoteException {
		String returnData = "(ACK";

		final MonitorProcessor processer = getMoniotrProcesser(portName);

		if (processer == null) {
			return "failure";
		}
		if (delayMinute > 0) {
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					try {
						processer.offOutletCtrl(group);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// 执行一次即结束定时器线程
						timer.cancel();
					}
				}
			}, delayMinute * 60000);
		} else {
			try {
				returnData = processer.offOutletCtrl(group);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return "(ACK".equalsIgnoreCase(returnData) ? "success" : "failure";
	}

	/**
	 * Only cmd "deepTestStart:record" is acted on; every other cmd returns "failure", and value is
	 * never read. A null cmd throws NullPointerException.
	 */
	@Override
	public String controlNew(String port, String cmd, String value)
			throws RemoteException {
		if (cmd.equals("deepTestStart:record")) {
			MonitorProcessor processer = getMoniotrProcesser(port);
			if (processer != null) {
				try {
					String returnData = processer.deepBatteryTestCtrl();
					if (!"(ACK".equalsIgnoreCase(returnData)) {
						return "failure";
					}

					// The start time is recorded only when it is still empty, as current epoch
					// milliseconds in string form together with the port. A repeated start
					// therefore keeps the first timestamp. Unlike deepBatteryTestCtrl, this path
					// does not set the HUAWEI first-test flag.
					if (processer.getStartTime().equals("")) {
						processer.setStartTimeAndPort(new Date().getTime() + "",
								port);
					}
					EventsHandler.handleEvent(processer.getDeviceName(),
							"4009", processer.getProtocol().getProtocolID(),
							processer.getDeviceId(), false);
					BatteryTestEndHandler.putBatteryTestEvent("4009");
					return "success";
				} catch (Exception e) {
					e.printStackTrace();
					return "failure";
				}

			}
		}
		return "failure";
	}
}
