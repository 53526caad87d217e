package cn.com.selberel.console.windows;

import cn.com.selberel.view.EventInfoDialog17;

import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

public class MyanmarThread extends Thread{
	public static final Logger logger = Logger.getLogger(MyanmarThread.class);
	public EventInfoDialog17 dialog2 = null;
	private boolean ison = false;
	public void run(){
		while (true) {
			if(ison){
				// the dialog is made, shown and disposed on the event dispatch thread
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						closeMessageBox();
					}
				});
				ison = false;
				try {
					Thread.sleep(1000 * 5);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}else{
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						dialog2 = new EventInfoDialog17();
						dialog2.setAlwaysOnTop(true);
						dialog2.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
						dialog2.setVisible(true);
					}
				});
				ison = true;
				try {
					Thread.sleep(1000 * 10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
		}
	}
	
	public void closeMessageBox(){
		dialog2.dispose();
	}
	
}
