package cn.com.selberel.view;

import cn.com.selberel.awt.AAButton;
import cn.com.selberel.awt.AACheckbox;
import cn.com.selberel.awt.AALabel;
import cn.com.selberel.awt.AARadioButton;
import cn.com.selberel.awt.AATextField;
import cn.com.selberel.cmd.Cmd;
import cn.com.selberel.console.linux.LinuxMonitorConsole;
import cn.com.selberel.console.mac.MacMonitorConsole;
import cn.com.selberel.console.windows.MonitorConsole;
import cn.com.selberel.console.windows.SystemConsoleTray;
import cn.com.selberel.consoleutil.MD5Util;
import cn.com.selberel.consoleutil.ModifyTomcatXML;
import cn.com.selberel.util.VolStr;
import cn.com.sellato.StartTomcat;
import cn.com.sellato.StopTomcat;
import cn.com.sellato.configure.Config;
import cn.com.sellato.monitorconstants.MyConstants;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;

public abstract class ConfigFrame extends JFrame{

	private static final long serialVersionUID = 6545582027095040441L;

	/*common components*/

	protected AAButton applyBut;
	
	protected AAButton cancelBut;
	
    protected AAButton browserButton2;

    protected AAButton jButton1;

    protected AALabel webPortLabel;

    protected AALabel hostIPLabel;

    protected AALabel portLabel;

    protected AALabel inputError3;
    
    protected AALabel inputError4;
    
    protected AALabel inputError5;
    
    protected AALabel inputError8;

    protected AALabel downloadLabel;

    protected AALabel savepathLabel;
    
    protected AALabel shutdownportLabel;

    protected AALabel inputError6;
    
    protected AALabel inputError7;

    protected AALabel jLabel5;

    protected AALabel jLabel6;

    protected AALabel jLabel7;

    protected AATextField webPortTextField;

    protected AATextField hostIPTextField;

    protected AATextField portTextField;

    protected AATextField downloadTextField;

    protected AATextField saveTextField;
    
    protected AATextField shutdownportTextField;

    protected AATextField jTextField3;

    protected JPasswordField jPasswordField1;

    protected AAButton selectBut;

    protected AAButton executeBut;

    protected AALabel jLabelpath;

    protected AALabel jLabelinOrOut;

    protected AATextField jTextFieldbackpath;

    protected JFileChooser importFile;

    protected ButtonGroup fileGroup;

    protected JRadioButton importRadio;

    protected JRadioButton exportRadio;

    protected AACheckbox jCheckBox1;

    protected AACheckbox jCheckBox2;

    protected AACheckbox jCheckBox3;

    protected AACheckbox jCheckBox4;

    protected AARadioButton autoRadio;

    protected AARadioButton manuallyRadio;
    
    protected JPanel jPanel1;

    protected JPanel jPanel2;

    protected JPanel jPanel3;

    protected JSeparator jSeparator1;

    protected JSeparator jSeparator2;

    protected JSeparator jSeparator3;
    
    protected AALabel useHttpsLabel;
    
    protected ButtonGroup bts;

    protected JRadioButton useHttpRadio;

    protected JRadioButton useHttpsRadio;
    
    protected String importStr="import";
    
    private static String oldHTTP;
    
    protected JFileChooser fDialog;
    
    protected static Color color = new java.awt.Color(255, 0, 0);
    
	public abstract void initComponents();
	
    protected void setInitValue(){
    	    String webPort = "";
    	    String shutdownPort = "";
    	    String ajpPort="";
    	    String downloadDir = "";
    		String saveDir = "";  
    		String useProxyStr = "false";
    		String autoDetectStr = "true";
    		String useAuthCheck = "false";
    		String username = "";
    		String password = "";
    		String proxy = "";
    		String port = ""; 
    		String autoStart="";
    		String exitMonitor="";
    		String alwaysOnTop="";
    		boolean usehttps = false;
    		try {
    			webPort = Config.getString("port", "15178").trim();
    			shutdownPort = Config.getString("shutdownPort", "8005").trim();
    			ajpPort = Config.getString("ajpPort", "8009").trim();
    			autoStart = Config.getString("autoStart", "true").trim();
    			exitMonitor = Config.getString("exitMonitor", "false").trim();
    			downloadDir = Config.getString("downloadDir", "").trim();
    			saveDir = Config.getString("saveDir", "").trim();
    			useProxyStr = Config.getString("useProxy", "false").trim();
    			autoDetectStr = Config.getString("autoDetect", "true").trim();
    			proxy = Config.getString("proxyIP", "").trim();
    			port = Config.getString("proxyPort", "").trim();
    			useAuthCheck = Config.getString("useAuth", "false").trim();
    			username = Config.getString("proxyUser", "").trim();
    			password = Config.getString("proxyPassword", "").trim();
    			alwaysOnTop = Config.getString("alwaysOnTop", "false").trim();
    			usehttps = Config.getBoolean("useHttps");
    			oldHTTP = (usehttps?"https":"http");
    		} catch (Exception ex) {
    			ex.printStackTrace();
    		}
    		 	webPortTextField.setText(webPort);
    		 	shutdownportTextField.setText(shutdownPort);
    			downloadTextField.setText(downloadDir);
    			Boolean useProxy = Boolean.parseBoolean(useProxyStr);
    			Boolean autoDetect = Boolean.parseBoolean(autoDetectStr);
    			Boolean useAuth = Boolean.parseBoolean(useAuthCheck);
    			Boolean isAutoStart = Boolean.parseBoolean(autoStart);
    			Boolean isExitMonitor  =Boolean.parseBoolean(exitMonitor);
    			Boolean isAlwaysOnTop =Boolean.parseBoolean(alwaysOnTop);
    			hostIPTextField.setText(proxy);
    			portTextField.setText(port);
    			jTextField3.setText(username);
    			jPasswordField1.setText(MD5Util.restore(password));
                if ("".equalsIgnoreCase(saveDir)){
                	saveDir=System.getProperty("user.dir")+File.separator+"UpgradeFiles";
                	try {
        				Config.updateProperty("saveDir", saveDir);
        			} catch (Exception e) {
        			}
                }
    			saveTextField.setText(saveDir);

    			if(MyConstants.IS_OS_WINDOWS ){
    				if(isAutoStart){
    					autoRadio.setSelected(true);
    					manuallyRadio.setSelected(false);
    				}else{
    					autoRadio.setSelected(false);
    					manuallyRadio.setSelected(true);
    				}
    				if(isExitMonitor){
    					jCheckBox4.setSelected(true);
    				}else{
    					jCheckBox4.setSelected(false);
    				}
    			}else{
    				if(isAlwaysOnTop){
					jCheckBox4.setSelected(true);
    				}else{
    					jCheckBox4.setSelected(false);
    				}
    			}
    			
    			if(autoDetect){
    				jCheckBox2.setSelected(true);
    			}else{
    				jCheckBox2.setSelected(false);
    			}
    			
    			if(useProxy){
    				jCheckBox1.setSelected(true);
    				hostIPLabel.setEnabled(true);
    				portLabel.setEnabled(true);
    				hostIPTextField.setEnabled(true);;
    				portTextField.setEnabled(true);;	
        		    if(useAuth){
        		    	jCheckBox3.setSelected(true);
        		    	jLabel5.setEnabled(true);
        				jLabel6.setEnabled(true);
        				jTextField3.setEnabled(true);
        				jPasswordField1.setEnabled(true);;
        		    }else{
        		    	jCheckBox3.setSelected(false);
        		    	jLabel5.setEnabled(false);
        				jLabel6.setEnabled(false);
        				jTextField3.setEnabled(false);
        				jPasswordField1.setEnabled(false);
        		    }
    			}else{
    				jCheckBox1.setSelected(false);
    				hostIPLabel.setEnabled(false);
    				portLabel.setEnabled(false);
    				hostIPTextField.setEnabled(false);;
    				portTextField.setEnabled(false);;
    				jCheckBox3.setEnabled(false);
    				jLabel5.setEnabled(false);
    				jLabel6.setEnabled(false);
    				jTextField3.setEnabled(false);
    				jPasswordField1.setEnabled(false);
    			}
    }
    
    protected int getOpenDialog(){
    	    fDialog= new JFileChooser();
    	    fDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    		return fDialog.showOpenDialog(this);
    }
    
	protected int getSaveDialog(){
    		fDialog = new JFileChooser();
    		fDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    		return fDialog.showSaveDialog(this);
	}
	
	protected int importConfigDialog(){
		importFile = new JFileChooser();

		if (importStr.equals("import")){
			importFile.setFileSelectionMode(JFileChooser.FILES_ONLY);
		}else{
			importFile.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		}
		return importFile.showSaveDialog(this);
	}
    
    protected void applyButActionPerformed(ActionEvent evt) {
    	try {	
    		String oldWebPort = Config.getString("port", "15178").trim();
			String oldshutdownPort = Config.getString("shutdownPort", "8005").trim();
			if(MyConstants.IS_OS_WINDOWS ){
		          String oldAutoStart = Config.getString("autoStart", "true").trim();	
		          String oldExitMonitor = Config.getString("exitMonitor", "false").trim();
	    		  String nowAutoStart="true";
	    		  if(autoRadio.isSelected()){
	    			     nowAutoStart="true";
	    		  }else if(manuallyRadio.isSelected()){
	    			     nowAutoStart="false";
	    		  }
		            if(!oldAutoStart.equals(nowAutoStart)){
		            	boolean setRe = false;
		            	if(nowAutoStart.equals("true")){
		              		setRe = Cmd.modifyAuto();
		              	}else if(nowAutoStart.equals("false")){
		              		setRe = Cmd.modifyManually();
		              	}
	    	            if(!setRe){
	    	            	     DisplayMessage.showErrorDialog("message.operationfailure","message.info");
	    	    	     	     return;      
	    	            }
		            	Config.updateProperty("autoStart", nowAutoStart);
		            } 
		            
		            String nowExitMonitor="false";
		            if(jCheckBox4.isSelected()){
		            	     nowExitMonitor="true";
		            }else{
	            	         nowExitMonitor="false";
		            }
		            if(!oldExitMonitor.equals(nowExitMonitor)){
		            	     Config.updateProperty("exitMonitor", nowExitMonitor);
		            }
			}else{
			    String oldAlwaysOnTop = Config.getString("alwaysOnTop", "false").trim();	          
	            String nowAlwaysOnTop="false";
	            if(jCheckBox4.isSelected()){
	            	     nowAlwaysOnTop="true";
	            }else{
            	         nowAlwaysOnTop="false";
	            }
	            if(!oldAlwaysOnTop.equals(nowAlwaysOnTop)){
	            	     Config.updateProperty("alwaysOnTop", nowAlwaysOnTop);
	            }
			}
   
    		String webPort = webPortTextField.getText().trim();
    		String shutdownPort = shutdownportTextField.getText().trim();
    		String hostIp=hostIPTextField.getText().trim();
    		String hostPort=portTextField.getText().trim();
    		String username = jTextField3.getText().trim();
    		String password = new  String(jPasswordField1.getPassword()).trim();
    		String downloadText = downloadTextField.getText().trim();
    		String saveText = saveTextField.getText().trim();
    		if((!isNumeric(webPort)) || (!isNumeric(shutdownPort))){
    			DisplayMessage.showErrorDialog("message.inputerror", "message.info");
    			return;
    		}else{
    			if(jCheckBox1.isSelected()){
    				if(!VolStr.isIP(hostIp) || (!isNumeric(hostPort)) || isNull(hostIp) || isNull(hostPort)){
    					DisplayMessage.showErrorDialog("message.inputerror", "message.info");
    					return;
    				}else{
    					if(jCheckBox3.isSelected()){
        					if(isNull(username) || (isNull(password))){
        						DisplayMessage.showErrorDialog("message.inputerror", "message.info");
        						return;
        					}
        				}
    				}
    			}
    		}
    		
    		if((webPort.equals(shutdownPort))){
    			DisplayMessage.showErrorDialog("message.portisUsed", "message.info");
				return;
    		}
    		
    		boolean validate = true;
    		boolean mustStopmonitor = false;
    		if(!oldWebPort.equals(webPort)){
    			 if (Cmd.isUsed(webPort)||Cmd.isBind(webPort)) {
    				 DisplayMessage.showErrorDialog("message.portisUsed",webPort,"message.info");
 					 validate = false;
 				}else{
 					mustStopmonitor = true;
 				}
   		}
    		if(!oldshutdownPort.equals(shutdownPort)){
    			 if (Cmd.isUsed(shutdownPort)||Cmd.isBind(shutdownPort)) {
    				 DisplayMessage.showErrorDialog("message.portisUsed",shutdownPort,"message.info");
 					 validate = false;
 				}else{
 					mustStopmonitor = true;
 				}
    		}
    		if(validate == false){
    			return;
    		}

    		boolean useHttps = useHttpsRadio.isSelected();
    		if(mustStopmonitor){
    			if (MyConstants.IS_OS_WINDOWS){
					if(MonitorConsole.getConsoleTray()!=null){
						MonitorConsole.getConsoleTray().stopMonitor("updatePort");
					}
				} else if (MyConstants.IS_OS_LINUX || MyConstants.IS_OS_SOLARIS) {
					if(LinuxMonitorConsole.getConsoleTray()!=null){
						LinuxMonitorConsole.getConsoleTray().stopMonitor("updatePort");
					}
				} else {
					if(MacMonitorConsole.getMacTray()!=null){
						MacMonitorConsole.getMacTray().stopMonitor("updatePort");
					}
				}  	    		
	    		if(!oldWebPort.equals(webPort)){
	    			boolean re = ModifyTomcatXML.xmlUpdate(webPort,"HTTP/1.1" );
	    			if (useHttps){
	    				re = ModifyTomcatXML.xmlUpdate("0", "HTTP/1.1");
	    				re= ModifyTomcatXML.xmlUpdate("port", webPort, "scheme", "https");
	    			} else {
	    				re = ModifyTomcatXML.xmlUpdate(webPort,"HTTP/1.1" );
	    				re= ModifyTomcatXML.xmlUpdate("port", "0", "scheme", "https");
		    		}
				   if(re){
					  Config.updateProperty("port", webPort);
				   }
	    		}
	    		if(!oldshutdownPort.equals(shutdownPort)){
	    			boolean re = ModifyTomcatXML.xmlUpdate(shutdownPort,"SHUTDOWN" );
					   if(re){
					   Config.updateProperty("shutdownPort", shutdownPort);
				   }
	    		}
					if (MyConstants.IS_OS_WINDOWS){
						if(MonitorConsole.getConsoleTray()!=null){
							 MonitorConsole.getConsoleTray().startMonitor("updatePort");
						 }
					 } else if (MyConstants.IS_OS_LINUX || MyConstants.IS_OS_SOLARIS) {
						 if(LinuxMonitorConsole.getConsoleTray()!=null){
							 LinuxMonitorConsole.getConsoleTray().startMonitor("updatePort");
						 }
					 } else {
							if(MacMonitorConsole.getMacTray()!=null){
								MacMonitorConsole.getMacTray().startMonitor("updatePort");
							}
					 }
	    		}
				 String newHTTP = (useHttps?"https":"http");
				 if (!newHTTP.equals(oldHTTP)) {
					 if (useHttps){
	    			   ModifyTomcatXML.xmlUpdate("0", "HTTP/1.1");
	    			   ModifyTomcatXML.xmlUpdate("port", webPort, "scheme", "https");
						 if (MyConstants.IS_OS_WINDOWS){
							 SystemConsoleTray.popup.remove(SystemConsoleTray.logList);
							 SystemConsoleTray.popup.remove(SystemConsoleTray.openMonitor);
							 SystemConsoleTray.popup.remove(SystemConsoleTray.exitItem);
	 			    			SystemConsoleTray.popup.add(SystemConsoleTray.certItem);
	 			    			SystemConsoleTray.popup.add(SystemConsoleTray.logList);
	 			    			SystemConsoleTray.popup.add(SystemConsoleTray.openMonitor);
	 			    			SystemConsoleTray.popup.add(SystemConsoleTray.exitItem);
	 			    		} else if (MyConstants.IS_OS_LINUX || MyConstants.IS_OS_SOLARIS) {
	 			    			if (LinuxMonitorConsole.getConsoleTray() != null) LinuxMonitorConsole.getConsoleTray().setHTTPS(true);
	 			    		} else {
	 			    			if (MacMonitorConsole.getMacTray() != null) MacMonitorConsole.getMacTray().setHTTPS(true);
	 			    		}
					 } else {
	    			   ModifyTomcatXML.xmlUpdate(webPort, "HTTP/1.1");
	    			   ModifyTomcatXML.xmlUpdate("port", "0", "scheme", "https");
					   if (MyConstants.IS_OS_WINDOWS){
						   SystemConsoleTray.popup.remove(SystemConsoleTray.certItem);
					   } else if (MyConstants.IS_OS_LINUX || MyConstants.IS_OS_SOLARIS) {
						   if (LinuxMonitorConsole.getConsoleTray() != null) LinuxMonitorConsole.getConsoleTray().setHTTPS(false);
					   } else{
						   if (MacMonitorConsole.getMacTray() != null) MacMonitorConsole.getMacTray().setHTTPS(false);
					   }
	    		    }
				 }
				 Config.updateProperty("useHttps", useHttps+"");
    		
    		if(!(isNull(downloadText) || isNull(saveText))){

			     Config.updateProperty("downloadDir",downloadText );
			     Config.updateProperty("saveDir", saveText);
			}
    		
    		if(jCheckBox2.isSelected()){
    			Config.updateProperty("autoDetect", "true");
    		}else{
    			Config.updateProperty("autoDetect", "false");
    		}
    	
    		if(jCheckBox1.isSelected()){
    			Config.updateProperty("useProxy", "true");

				Config.updateProperty("proxyIP", hostIp);
				Config.updateProperty("proxyPort", hostPort);
				if(jCheckBox3.isSelected()){
					Config.updateProperty("useAuth", "true");
					Config.updateProperty("proxyUser", username);
					Config.updateProperty("proxyPassword", MD5Util.transform(password));
				}else{
					Config.updateProperty("useAuth", "false");
					Config.updateProperty("proxyUser", username);
					Config.updateProperty("proxyPassword", MD5Util.transform(password));
			}
			}else{
				Config.updateProperty("useProxy", "false");
				Config.updateProperty("proxyIP", hostIp);
				Config.updateProperty("proxyPort", hostPort);
			}
    		Config.refreashProperties();
    		if (!newHTTP.equals(oldHTTP) || mustStopmonitor){
    			if(Cmd.serverstatusinapprun()==Cmd.SERVICE_RUNNING){
    				StopTomcat stopTomcat = new StopTomcat();
    				stopTomcat.start();
    			}else{
    			    StartTomcat tomcat = new StartTomcat();
    			    tomcat.start();
    			}
    		}
    	    
    		oldHTTP = newHTTP;  
    	} catch (Exception e) {
			e.printStackTrace();
			DisplayMessage.showErrorDialog("message.operationfailure", "message.info");
		} 
    	
		dispose();
    }

    protected void testConnection() {		
    	HttpURLConnection httpUrl = null; 
    	InputStream inputStream = null;
    	URL url = null;  
    	String dir = downloadTextField.getText().trim();
    	System.out.println(dir);
    	try {  
    		url = new URL(dir);  
    		String proxy = hostIPTextField.getText().trim();
        	String port = portTextField.getText().trim();
    		boolean useProxy=jCheckBox1.isSelected();
    		boolean useAuth=jCheckBox3.isSelected();  
    		if(useProxy){
    			Properties systemProperties = System.getProperties();
            	systemProperties.setProperty("http.proxyHost", proxy );
            	systemProperties.setProperty("http.proxyPort", port);
    		}else{
    			// the proxy of an earlier test no longer applies
    			System.clearProperty("http.proxyHost");
    			System.clearProperty("http.proxyPort");
    		}
    		httpUrl = (HttpURLConnection) url.openConnection();
    		httpUrl.setConnectTimeout(5000);
    		httpUrl.connect(); 
    		inputStream = httpUrl.getInputStream();  
    		DisplayMessage.showInfoDialog("message.connectionsuccess", "message.info");
    	} catch (FileNotFoundException ex) {
    		// the server answered (404), so the connection itself works
    		DisplayMessage.showInfoDialog("message.connectionsuccess", "message.info");
    	}catch (IOException ex) {
    		ex.printStackTrace();
    		DisplayMessage.showErrorDialog("message.connectionfailure", "message.info");
    	} finally{
    		if ( httpUrl!=null ){
    			httpUrl.disconnect();
    		}
    		if ( inputStream!=null){
    			try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
    		}
    	}
    }

	protected static boolean isNumeric(String str){ 
		if((str==null)||"".equalsIgnoreCase(str))
			return false;
		int i = str.length(); 
		while (--i >= 0){ 
			if (!Character.isDigit(str.charAt(i))){ 
				return false; 
			} 
		} 
		// more digits than an int holds: no port either
		if(str.length()>9)
			return false;
		int num=Integer.parseInt(str);
		if(num>65535 || num<1)
			return false;
		return true; 
		}
	protected static boolean isNull(String str){ 
		if((str==null)||"".equalsIgnoreCase(str))
			return true;
		return false; 
		}
}
