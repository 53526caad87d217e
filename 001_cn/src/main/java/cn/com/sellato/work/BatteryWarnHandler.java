/*
 * Background thread that periodically raises an event for each battery whose recorded lifetime has
 * run out since its purchase date; run counts one-second ticks and calls excuteBatteryWarn once
 * per configured interval in hours, starting immediately, until SystemEnv.stopping is set.
 */
package cn.com.sellato.work;

import cn.com.sellato.configure.SystemEnv;
import cn.com.sellato.data.bean.BuyInfo;
import cn.com.sellato.data.dao.BatteryWarnDao;
import cn.com.sellato.exception.EventsHandler;
import cn.com.sellato.utilities.PropertiesUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BatteryWarnHandler extends Thread{

	public void run(){
		int count=0;
		// Hours become one-second ticks, so an interval of 24 gives 86400 passes between checks.
		int intevalTime = PropertiesUtils.getGlobalConfig().getBatteryWarnInterval()*3600;
		if(intevalTime==0){
			intevalTime=1;
		}
		while(!SystemEnv.stopping){
			try {
			
				if(count==0){
					excuteBatteryWarn();
				}
				else{
					Thread.sleep(1000);
				}
				// Count 0 runs the check and later values sleep, so one cycle is one check plus
				// intervalTime-1 seconds.
				if(++count>=intevalTime){
					count=0;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				// 出错的一轮也计时, 到下一个间隔再检查
				count++;
			}
		}
		// Counts this thread as finished for whatever waits on SystemEnv.stoped.
		SystemEnv.stoped ++;
	}
	
	
	public void excuteBatteryWarn(){

		System.out.println("1998电池报警提醒");
		BatteryWarnDao dao = new BatteryWarnDao();
		List<BuyInfo> list = dao.getBattery();
		for(BuyInfo info:list){
			// Entries with no positive lifetime, or with prompting off, are skipped.
			if(info.getBatteryLifetime()>0){
				if(!info.isUsePrompt()){
					continue;
				}
			}
			else{
				continue;
			}
			Date buydate =  info.getBatteryBuyDate();
			Calendar ca = Calendar.getInstance();
			ca.setTime(buydate);
			// Due date is the buy date plus the lifetime in months, e.g. bought on 15 March with
			// 24 months gives 15 March two years later.
			ca.add(Calendar.MONTH, info.getBatteryLifetime());
			if(ca.getTime().before(new Date())){
				doWarn(info);
			}
		}
	}
	
	public void doWarn(BuyInfo info){
		EventsHandler.batteryWarnEvent(info);
	}
}
