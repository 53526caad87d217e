/*
 * Runs as a background thread that, about every ten seconds, reads the stored power-off plans and
 * battery-test plans and fires any plan whose moment falls within the next ten seconds. Power
 * plans (once, daily, weekly) work out the off instant. When plan shutdown is on, they move that
 * instant earlier by the shutdown lead time, show tray warnings and start a configured program
 * ahead of it. Each plan then sends every listed port an off command carrying the minutes until
 * power-on, and starts a host shutdown when plan shutdown is on. Battery-test plans send a
 * ten-second, timed or deep test to each port and raise events for the start and for a refused
 * reply. Ports are space-separated names, resolved to processors through CommConnector only when
 * local UPS display is enabled.
 */
package cn.com.sellato.work;

import cn.com.sellato.configure.Config;
import cn.com.sellato.configure.SystemEnv;
import cn.com.sellato.data.bean.GlobalConfig;
import cn.com.sellato.data.bean.PowerPlan;
import cn.com.sellato.data.bean.Shutdownconfigure;
import cn.com.sellato.data.bean.TestPlan;
import cn.com.sellato.data.dao.BatteryTestPlanDao;
import cn.com.sellato.data.dao.PowerPlanDao;
import cn.com.sellato.exception.EventsHandler;
import cn.com.sellato.monitor.MonitorProcessor;
import cn.com.sellato.monitor.processor.P00Processor;
import cn.com.sellato.monitorcommunicate.CommConnector;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.utilities.PropertiesUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 定时处理程序，用于处理定时任务
 * 
 */
public class UpsScheduler extends Thread {
    private static final Logger logger = Logger.getLogger(UpsScheduler.class);
    
    /**
     * Reply a device gives when it accepts a command; testOperation treats any other reply as a
     * failed test and raises event 4002.
     */
    protected static final String ACK = "(ACK";
    protected static final String NAK = "(NAK";
    /**
     * Width of every trigger window in milliseconds: a check fires only when its target lies
     * between 0 and this many milliseconds ahead, and with a poll about every 10 seconds each
     * planned instant lands in one poll.
     */
    private static final long INTEVAL_MILLIS = 10000;
    /**
     * Shared by every plan through shutdownWarning, so the alert throttle applies across all plans
     * at once rather than per plan; starting at zero lets the first warning through.
     */
    private static long lastWarnTime = 0;

    /**
     * Runs until SystemEnv.stopping is set; plans are checked only on the iteration where count is
     * 0, and the other iterations just sleep to pace the loop.
     */
    public void run() {

        // Counts iterations since the last plan check; 0 means check now.
        int count = 0;
        while (SystemEnv.stopping == false) {
            try {
                if (count != 0) {
                    // 醒在每秒的半秒处, 十次即10秒: 两次检查正好相隔一个判断窗口(INTEVAL_MILLIS), 同一计划时间只命中一次
                    this.sleep(1000 - (System.currentTimeMillis() + 500) % 1000);
                }
                else {
                    // Power plans and battery tests are guarded separately so a failure in one
                    // kind still lets the other run this round; an exception inside either stops
                    // the remaining plans of that kind until the next round.
                    try {
                        excutePowerControlPlan();
                    }
                    catch (Exception e) {
                        logger.error("run power control plan error"+e.getMessage());
                    }
                    try {
                        excuteBatteryTest();
                    }
                    catch (Exception e) {
                        logger.error("run battery test plan error");
                    }
                }
                // After a check count becomes 1; ten sleeping iterations take it to 11, which
                // exceeds 10 and resets it to 0 for the next check.
                count++;
                if (count > 10)
                    count = 0;
            }
            catch (InterruptedException e) {
                // An interrupted sleep skips count++ above, so the next iteration sleeps again at
                // the same count instead of moving toward the check.
                logger.error("run scheduler error");
            }
        }
        // Adds this thread to the shared SystemEnv.stoped counter once the loop has exited.
        SystemEnv.stoped++;
    }

    /**
     * Dispatches each stored power plan on its cycle string; an unrecognized value is ignored, and
     * a null cycle throws, which run catches and logs.
     */
    private void excutePowerControlPlan() {
        PowerPlanDao planDao = new PowerPlanDao();
        List<PowerPlan> plans = planDao.getPowerPlans();
        for (PowerPlan plan : plans) {
            if (plan.getCycle().equals("once")) {
                oncePlanCtrl(plan);
            }
            else if (plan.getCycle().equals("daily")) {
                dailyPlanCtrl(plan);
            }
            else if (plan.getCycle().equals("weekly")) {
                weeklyPlanCtrl(plan);
            }
            else if (plan.getCycle().equals("monthly")) {
                // monthly power plans are not executed
            }
        }
    }

    /**
     * Same dispatch for battery-test plans, where all four cycles are handled.
     */
    private void excuteBatteryTest() {
        BatteryTestPlanDao planDao = new BatteryTestPlanDao();
        List<TestPlan> plans = planDao.getBatteryTestPlans();
        for (TestPlan plan : plans) {
            if (plan.getCycle().equals("once")) {
                onceTestCtrl(plan);
            }
            else if (plan.getCycle().equals("daily")) {
                dailyTestCtrl(plan);
            }
            else if (plan.getCycle().equals("weekly")) {
                weeklyTestCtrl(plan);
            }
            else if (plan.getCycle().equals("monthly")) {
                monthlyTestCtrl(plan);
            }
        }
    }

    /**
     * With plan shutdown on, the target moves earlier by the shutdown lead, so the warning,
     * program launch and UPS command come before the off instant; e.g. off at 22:00:00 with a
     * 120000 ms lead fires on the poll between 21:57:50 and 21:58:00.
     */
    private void oncePlanCtrl(PowerPlan plan) {
        Shutdownconfigure shutdown = PropertiesUtils.getShutdownconfigure();
        Date offDate = combinDate(plan.getOffDate(), plan.getOffTime());
        if (shutdown.isPlanShutdown()) {
            // inteval is the milliseconds left until the shifted trigger; shutdownWarning and
            // execFile get it unchanged and apply their own windows to it.
            long inteval = offDate.getTime() - shutdown.getShutdownTimeMillis() - System.currentTimeMillis();
            // The tray warning is skipped when the customization constant equals ATMUSE, ignoring
            // case.
            if (!"ATMUSE".equalsIgnoreCase(MyConstants.Customized)) {
                shutdownWarning(inteval);
            }
            execFile(shutdown, inteval);
            if (inteval > 0 && inteval < INTEVAL_MILLIS) {
                oncePowerOff(plan, offDate, true);
            }
        }
        else {
            long inteval = offDate.getTime() - System.currentTimeMillis();
            if (inteval > 0 && inteval < INTEVAL_MILLIS) {
                oncePowerOff(plan, offDate, false);
            }
        }
    }

    /**
     * Each port in the space-separated list is handled on its own, so a port that throws is logged
     * and the rest still get the command.
     */
    private void oncePowerOff(PowerPlan plan, Date offDate, boolean isShutdown) {
        Date onDate = combinDate(plan.getOnDate(), plan.getOnTime());
        // Whole minutes from off to on, truncated; e.g. off at 22:00 and on at 06:30 the next day
        // gives 510.
        int minutes = (int)((onDate.getTime() - offDate.getTime()) / (60 * 1000));
        String[] ports = plan.getPorts().split(" ");
        for (String port : ports) {
            try {
                MonitorProcessor processer = getProcesser(port);
                if (processer != null) {
                	String ptid=processer.getProtocol().getProtocolID();
                	
                    // Event 6005 marks a once-plan power-off for this port before the command is
                    // sent; the daily, weekly and monthly paths use 6006, 6007 and 6008.
                    EventsHandler.handleEvent(port, "6005",ptid, processer.getDeviceId(), false);
                    doPlan(processer, isShutdown, minutes);
                }
            }
            catch (Exception e) {
                logger.error(e);
            }
        }
    }

    /**
     * The argument is in milliseconds: it is compared with beforeAlertTime * 1000 and divided by
     * 1000 only for the message text.
     */
    private void shutdownWarning(long leftSeconds) {
        Shutdownconfigure shutdown = PropertiesUtils.getShutdownconfigure();
        // Warns only within the last beforeAlertTime seconds before the trigger and only when more
        // than alertIntervalTime seconds have passed since the last warning; e.g. with 60 and 30,
        // a warning at 55 s left blocks the polls at 45 s and 35 s left.
        if (leftSeconds > 0 && leftSeconds < shutdown.getBeforeAlertTime() * 1000
            && System.currentTimeMillis() - lastWarnTime > shutdown.getAlertIntervalTime() * 1000) {
            lastWarnTime = System.currentTimeMillis();
            GlobalConfig config = PropertiesUtils.getGlobalConfig();
            String type = null;
            String name = null;
            leftSeconds = leftSeconds / 1000;
            // zh_CN selects the Chinese text and any other language the English; shutdownMode
            // picks the shutdown wording over the sleep wording.
            if (config.getLanguage().equals("zh_CN")) {
                type = "系统关机信息";
                if (shutdown.isShutdownMode()) {
                    name = "系统将在" + leftSeconds + "秒后关闭";
                }
                else {
                    name = "系统将在" + leftSeconds + "秒后休眠";
                }
            }
            else {
                type = "System Shutdown Infomation";
                if (shutdown.isShutdownMode()) {
                    name = "System shutdown after " + leftSeconds + " seconds";
                }
                else {
                    name = "System sleep after " + leftSeconds + " seconds";
                }
            }
            // Sent to the tray client with code 000 and no port.
            EventsHandler.trayClient(type, null, name, "000");
        }
    }

    /**
     * Builds one instant from the calendar day of dayDate and the hour, minute, second and
     * millisecond of timeDate, in the default time zone; e.g. today with a stored time of 06:30
     * gives 06:30 today.
     */
    private Date combinDate(Date dayDate, Date timeDate) {
        Calendar dayCa = Calendar.getInstance();
        dayCa.setTime(dayDate);
        Calendar timeCa = Calendar.getInstance();
        timeCa.setTime(timeDate);
        timeCa.set(dayCa.get(Calendar.YEAR), dayCa.get(Calendar.MONTH), dayCa.get(Calendar.DAY_OF_MONTH));
        return timeCa.getTime();
    }

    /**
     * On Windows the program starts through slientbat.exe in the working directory, with the
     * program path as its argument; elsewhere the program path runs directly.
     */
    private void execFile(Shutdownconfigure shutdown, long inteval) {
        String[] executeFile = { shutdown.getExcuteProgram() };
       if (MyConstants.IS_OS_WINDOWS) {
            executeFile = new String[] { System.getProperty("user.dir") + File.separator + "slientbat.exe", shutdown.getExcuteProgram() };
        }
        if (shutdown.getExcuteProgram() != null && !shutdown.getExcuteProgram().equals("")) {
            // The program runs excuteProgramTimeMillis before the shutdown trigger, which is
            // itself shutdownTimeMillis before power-off; e.g. off at 22:00 with a 2 min shutdown
            // lead and a 3 min program lead starts it on the poll just before 21:55.
            long intevalExec = inteval - shutdown.getExcuteProgramTimeMillis();
            if (intevalExec > 0 && intevalExec < INTEVAL_MILLIS) {
                try {
                    Runtime.getRuntime().exec(executeFile);
                }
                catch (Exception e) {
                    // A launch failure goes to standard error, not the log, and the plan goes on.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same flow as oncePlanCtrl, but the off instant is today at the plan's off time, so it
     * repeats every day.
     */
    private void dailyPlanCtrl(PowerPlan plan) {
        Shutdownconfigure shutdown = PropertiesUtils.getShutdownconfigure();
        Date offDate = combinDate(new Date(), plan.getOffTime());
        if (shutdown.isPlanShutdown()) {
            long inteval = offDate.getTime() - shutdown.getShutdownTimeMillis() - System.currentTimeMillis();
            if (!"ATMUSE".equalsIgnoreCase(MyConstants.Customized)) {
                shutdownWarning(inteval);
            }
            execFile(shutdown, inteval);
            if (inteval > 0 && inteval < INTEVAL_MILLIS) {
                dailyPowerOff(plan, offDate, true);
            }
        }
        else {
            long inteval = offDate.getTime() - System.currentTimeMillis();
            if (inteval > 0 && inteval < INTEVAL_MILLIS) {
                dailyPowerOff(plan, offDate, false);
            }
        }
    }

    /**
     * The on time is taken today, or tomorrow when it is not after the off instant; e.g. off at
     * 22:00 and on at 06:00 moves on to tomorrow 06:00, giving 480 minutes.
     */
    private void dailyPowerOff(PowerPlan plan, Date offDate, boolean isShutdown) {
        Date onDate = combinDate(new Date(), plan.getOnTime());
        if (onDate.getTime() <= offDate.getTime()) {
            Calendar ca = Calendar.getInstance();
            ca.add(Calendar.DATE, 1);
            onDate = combinDate(ca.getTime(), plan.getOnTime());
        }
        int minutes = (int)((onDate.getTime() - offDate.getTime()) / (60 * 1000));
        String[] ports = plan.getPorts().split(" ");
        for (String port : ports) {
            try {
                MonitorProcessor processer = getProcesser(port);
                if (processer != null) {
                	String ptid=processer.getProtocol().getProtocolID();
                    EventsHandler.handleEvent(port, "6006", ptid, processer.getDeviceId(), false);
                    doPlan(processer, isShutdown, minutes);
                }
            }
            catch (Exception e) {
                logger.error(e);
            }
        }
    }

    /**
     * Goes on only on the day whose Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) equals offWeek;
     * the same Calendar, holding today, goes to weeklyPowerOff, which moves it to the on day.
     */
    private void weeklyPlanCtrl(PowerPlan plan) {
        Shutdownconfigure shutdown = PropertiesUtils.getShutdownconfigure();
        Calendar ca = Calendar.getInstance();
        if (plan.getOffWeek() != ca.get(Calendar.DAY_OF_WEEK))
            return;
        Date offDate = combinDate(new Date(), plan.getOffTime());
        if (shutdown.isPlanShutdown()) {
            long inteval = offDate.getTime() - shutdown.getShutdownTimeMillis() - System.currentTimeMillis();
            if (!"ATMUSE".equalsIgnoreCase(MyConstants.Customized)) {
                shutdownWarning(inteval);
            }
            execFile(shutdown, inteval);
            if (inteval > 0 && inteval < INTEVAL_MILLIS) {
                weeklyPowerOff(plan, ca, offDate, true);
            }
        }
        else {
            long inteval = offDate.getTime() - System.currentTimeMillis();
            if (inteval > 0 && inteval < INTEVAL_MILLIS) {
                weeklyPowerOff(plan, ca, offDate, false);
            }
        }
    }

    /**
     * Moves ca from the off day to the on day: the same weekday stays on the same day unless the
     * on time is not after the off time, which pushes it a week ahead; an earlier on weekday wraps
     * into next week and a later one stays in this week.
     */
    private void weeklyPowerOff(PowerPlan plan, Calendar ca, Date offDate, boolean isShutdown) {
        if (plan.getOnWeek() == plan.getOffWeek()) {
            // Compares the stored time values as whole millisecond instants, not just their times
            // of day.
            if (plan.getOnTime().getTime() <= plan.getOffTime().getTime()) {
                ca.add(Calendar.WEEK_OF_YEAR, 1);
            }
        }
        else if (plan.getOnWeek() < plan.getOffWeek()) {
            // e.g. off Friday (6) and on Monday (2): plus seven days minus four gives the Monday
            // three days later.
            ca.add(Calendar.WEEK_OF_YEAR, 1);
            ca.add(Calendar.DAY_OF_WEEK, (plan.getOffWeek() - plan.getOnWeek()) * -1);
        }
        else if (plan.getOnWeek() > plan.getOffWeek()) {
            // e.g. off Monday (2) and on Wednesday (4) moves ca two days ahead.
            ca.add(Calendar.DAY_OF_WEEK, plan.getOnWeek() - plan.getOffWeek());
        }
        Date onDate = combinDate(ca.getTime(), plan.getOnTime());
        int minutes = (int)((onDate.getTime() - offDate.getTime()) / (60 * 1000));
        String[] ports = plan.getPorts().split(" ");
        for (String port : ports) {
            try {
                MonitorProcessor processer = getProcesser(port);
                if (processer != null) {
                	String ptid=processer.getProtocol().getProtocolID();
                    EventsHandler.handleEvent(port, "6007", ptid, processer.getDeviceId(), false);
                    doPlan(processer, isShutdown, minutes);
                }
            }
            catch (Exception e) {
                logger.error(e);
            }
        }
    }

    /**
     * Monthly counterpart: offMonth is a day of the month compared with today's, and the rest
     * follows oncePlanCtrl.
     */
    private void monthlyPlanCtrl(PowerPlan plan) {
        Shutdownconfigure shutdown = PropertiesUtils.getShutdownconfigure();
        Calendar ca = Calendar.getInstance();
        if (plan.getOffMonth() != ca.get(Calendar.DAY_OF_MONTH))
            return;
        Date offDate = combinDate(new Date(), plan.getOffTime());
        if (shutdown.isPlanShutdown()) {
            long inteval = offDate.getTime() - shutdown.getShutdownTimeMillis() - System.currentTimeMillis();
            if (!"ATMUSE".equalsIgnoreCase(MyConstants.Customized)) {
                shutdownWarning(inteval);
            }
            execFile(shutdown, inteval);
            if (inteval > 0 && inteval < INTEVAL_MILLIS) {
                monthPowerOff(plan, ca, offDate, true);
            }
        }
        else {
            long inteval = offDate.getTime() - System.currentTimeMillis();
            if (inteval > 0 && inteval < INTEVAL_MILLIS) {
                monthPowerOff(plan, ca, offDate, false);
            }
        }
    }

    private void monthPowerOff(PowerPlan plan, Calendar ca, Date offDate, boolean isShutdown) {
        // The on day is set within the current month, so with equal times an off day of 10 and an
        // on day of 15 give 5 × 1440 = 7200 minutes; a day past the month's end rolls into the
        // next month under the lenient default Calendar.
        ca.set(Calendar.DAY_OF_MONTH, plan.getOnMonth());
        Date onDate = combinDate(ca.getTime(), plan.getOnTime());
        int minutes = (int)((onDate.getTime() - offDate.getTime()) / (60 * 1000));
        String[] ports = plan.getPorts().split(" ");
        for (String port : ports) {
            try {
                MonitorProcessor processer = getProcesser(port);
                if (processer != null) {
                	String ptid=processer.getProtocol().getProtocolID();
                    EventsHandler.handleEvent(port, "6008",ptid, processer.getDeviceId(), false);
                    doPlan(processer, isShutdown, minutes);
                }
            }
            catch (Exception e) {
                logger.error(e);
            }
        }
    }

    /**
     * With isShutdown, the UPS gets offSwitchCtrl with the minutes until power-on before
     * SystemShutdown starts the host shutdown, while the host can still reach the device;
     * otherwise offSwitchCtrlOntime is sent and no host shutdown is started. Exceptions go to the
     * caller's per-port catch.
     */
    public void doPlan(MonitorProcessor processer, boolean isShutdown, int minutes) throws Exception {
        if (isShutdown) {
            processer.offSwitchCtrl(minutes);
            SystemShutdown.shutdown(processer.getDeviceName(), processer.getProtocol().getProtocolID(),processer.getDeviceId());
        }
        else {
            processer.offSwitchCtrlOntime(minutes);
        }
    }
    
    /**
     * Test plans have no shutdown lead; each fires when its instant is within the next
     * INTEVAL_MILLIS, once-plans on their stored date and daily plans today.
     */
    private void onceTestCtrl(TestPlan plan) {
        Date testDate = combinDate(plan.getPlanDate(), plan.getPlanTime());
        long inteval = testDate.getTime() - System.currentTimeMillis();
        if ((inteval > 0) && (inteval < INTEVAL_MILLIS)) {
            testOperation(plan);
        }
    }

    private void dailyTestCtrl(TestPlan plan) {
        Date testDate = combinDate(new Date(), plan.getPlanTime());
        long inteval = testDate.getTime() - System.currentTimeMillis();
        if ((inteval > 0) && (inteval < INTEVAL_MILLIS)) {
            testOperation(plan);
        }
    }
    public static void main(String[] args){
    	 Calendar ca = Calendar.getInstance();
    }
    private void weeklyTestCtrl(TestPlan plan) {
  
        Calendar ca = Calendar.getInstance();
      
        // Test plans number weekdays from 0 for Sunday, unlike power plans, hence the minus one;
        // e.g. on a Wednesday DAY_OF_WEEK is 4, which matches planWeek 3.
        if (plan.getPlanWeek() == ca.get(Calendar.DAY_OF_WEEK)-1) {
            Date testDate = combinDate(ca.getTime(), plan.getPlanTime());
            long inteval = testDate.getTime() - System.currentTimeMillis();
            if ((inteval > 0) && (inteval <INTEVAL_MILLIS)) {
                testOperation(plan);
            }
        }
    }

    private void monthlyTestCtrl(TestPlan plan) {
        Calendar ca = Calendar.getInstance();
        // planMonth is a day of the month compared with today's.
        if (plan.getPlanMonth() == ca.get(Calendar.DAY_OF_MONTH)) {
            Date testDate = combinDate(ca.getTime(), plan.getPlanTime());
            long inteval = testDate.getTime() - System.currentTimeMillis();
            if ((inteval > 0) && (inteval < INTEVAL_MILLIS)) {
                testOperation(plan);
            }
        }
    }

    /**
     * Returns null unless the showLocalUPS setting is true; then looks up the processor by port
     * name in the CommConnector singleton. Callers skip ports that come back null.
     */
    private MonitorProcessor getProcesser(String port) {
        MonitorProcessor processer = null;
        if (Config.getBoolean("showLocalUPS"))
            processer = CommConnector.getInstance().getCommProcesser(port);
        return processer;
    }

    /**
     * Operation seconds sends the ten-second test, minutes a test lasting the plan's delayMinute,
     * and deep a deep test; any other value does nothing.
     */
    private void testOperation(TestPlan plan) {
        String[] ports = plan.getPorts().split(" ");
        if (plan.getOperation().equals("seconds")) {
            for (String port : ports) {
                MonitorProcessor processer = getProcesser(port);
                if (isCouldExcuteBatteryTest(processer)) {
                    String ret = "";
                    try {
                        ret = processer.tenSencondsBatteryTestCtrl();
                        // The start event is recorded as soon as the command returns and before
                        // the reply is checked, so a refused test logs 4009 and then 4002.
                        recordBatteryTestEvent(port, processer.getProtocol().getProtocolID(), plan.getCycle(), processer.getDeviceId());
                        if (!ret.equals(ACK)) {
                            EventsHandler.handleEvent(port, "4002", processer.getProtocol().getProtocolID(), processer.getDeviceId(),
                                false);
                        }
                    }
                    catch (Exception e) {
                        EventsHandler.handleEvent(port, "4002", processer.getProtocol().getProtocolID(), processer.getDeviceId(), false);
                    }
                }
            }
        }
        else if (plan.getOperation().equals("minutes")) {
            for (String port : ports) {
                MonitorProcessor processer = getProcesser(port);
                if (isCouldExcuteBatteryTest(processer)) {
                    String ret = "";
                    try {
                        ret = processer.munitesBatteryTestCtrl(plan.getDelayMinute());
                        recordBatteryTestEvent(port, processer.getProtocol().getProtocolID(), plan.getCycle(), processer.getDeviceId());
                        if (!ret.equals(ACK)) {
                            EventsHandler.handleEvent(port, "4002", processer.getProtocol().getProtocolID(), processer.getDeviceId(),
                                false);
                        }
                    }
                    catch (Exception e) {
                        EventsHandler.handleEvent(port, "4002", processer.getProtocol().getProtocolID(), processer.getDeviceId(), false);
                    }
                }
            }
        }
        else if(plan.getOperation().equals("deep")) {
            for (String port : ports) {
                MonitorProcessor processer = getProcesser(port);
                if (isCouldExcuteBatteryTest(processer)) {
                	String ret = "";
                    try{
                    	// Only P00 processors return a reply that is checked against ACK; for the
                    	// others only an exception raises 4002.
                    	if(processer instanceof P00Processor){
                    		ret =((P00Processor) processer).testOperationP00();
							recordBatteryTestEvent(port, processer
									.getProtocol().getProtocolID(), plan
									.getCycle(), processer.getDeviceId());
							if (!ret.equals(ACK)) {
								EventsHandler.handleEvent(port, "4002",
										processer.getProtocol().getProtocolID(),
										processer.getDeviceId(), false);
							}
                    	}else{
                    		processer.testOperation();
							recordBatteryTestEvent(port, processer
									.getProtocol().getProtocolID(), plan
									.getCycle(), processer.getDeviceId());
                    	}	
						
					} catch (Exception e) {
						EventsHandler.handleEvent(port, "4002",
								processer.getProtocol().getProtocolID(),
								processer.getDeviceId(), false);
					}
                }
            }
        }
    }

   /**
    * A null processor means no test; otherwise the protocol decides from the device's current work
    * info.
    */
   private final boolean isCouldExcuteBatteryTest(MonitorProcessor processer) {
        if (processer != null) {
            return processer.getProtocol().isCouldExcuteBatteryTest(processer.getWorkInfo());
        }
        return false;
    }

    /**
     * Each of the four known cycles raises event 4009 and queues 4009 with BatteryTestEndHandler;
     * an unknown cycle records nothing.
     */
    private final void recordBatteryTestEvent(String portName, String ptid, String planCycle, String sn) {
        if (planCycle.equals("once")) {
            EventsHandler.handleEvent(portName, "4009",ptid, sn, false);
            BatteryTestEndHandler.putBatteryTestEvent("4009");
        }
        else if (planCycle.equals("daily")) {
            EventsHandler.handleEvent(portName, "4009", ptid, sn, false);
            BatteryTestEndHandler.putBatteryTestEvent("4009");
        }
        else if (planCycle.equals("weekly")) {
            EventsHandler.handleEvent(portName, "4009",ptid, sn, false);
            BatteryTestEndHandler.putBatteryTestEvent("4009");
        }
        else if (planCycle.equals("monthly")) {
            EventsHandler.handleEvent(portName, "4009",ptid, sn, false);
            BatteryTestEndHandler.putBatteryTestEvent("4009");
        }
    }
}
