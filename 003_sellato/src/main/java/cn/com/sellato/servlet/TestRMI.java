/*
 * Background thread that calls testRMI on one MonitorService every five seconds until
 * TomcatSocket.stopping is set.
 */
package cn.com.sellato.servlet;

import cn.com.sellato.webservice.MonitorService;

public class TestRMI extends Thread {

    @Override
    public void run() {
        MonitorService monitorService = new MonitorService();
        while(!TomcatSocket.stopping){
            try {
                // A throw here skips the sleep, so the call is retried at once.
                monitorService.testRMI();
                Thread.sleep(5000);
            } catch (Exception e) {
            }
        }
    }
    
}
