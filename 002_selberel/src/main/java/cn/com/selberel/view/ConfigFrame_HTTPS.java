/*
 * Builds and shows a Swing configuration window with these sections: protocol choice (HTTP or
 * HTTPS), web and shutdown ports, configuration import/export, and a Windows-only server startup
 * type, with Apply and Cancel buttons below. getInstance keeps one shared frame in a static field
 * and refreshes its values through setInitValue on every call. dispose clears that field, so the
 * next getInstance builds a fresh frame. The constructor runs initComponents first, which creates
 * every widget, wires its listeners and lays it out, and then adjusts visibility for the current
 * OS and shows the window. Import and export first stop the running monitor through the tray class
 * for the current platform, then call ExportAndImport and report the outcome in a MesFrame.
 */
package cn.com.selberel.view;

import cn.com.selberel.awt.AAButton;
import cn.com.selberel.awt.AACheckbox;
import cn.com.selberel.awt.AALabel;
import cn.com.selberel.awt.AAPanel;
import cn.com.selberel.awt.AARadioButton;
import cn.com.selberel.awt.AATextField;
import cn.com.selberel.console.linux.LinuxMonitorConsole;
import cn.com.selberel.console.mac.MacMonitorConsole;
import cn.com.selberel.console.windows.MonitorConsole;
import cn.com.selberel.util.VolStr;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.utilities.ExportAndImport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFileChooser;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

/**
 * Single configuration window, reached through getInstance; all widgets live in fields this class
 * assigns in initComponents.
 */
public class ConfigFrame_HTTPS extends ConfigFrame {
	public static final Logger logger = Logger.getLogger(ConfigFrame_HTTPS.class);
	private static final long serialVersionUID = 1902768152195889566L;
	/**
	 * Shared instance handed out by getInstance; set back to null by dispose so a closed frame is
	 * never reused.
	 */
	private static ConfigFrame_HTTPS configview = null;
	/**
	 * Holds the most recent import/export result popup; each execute click replaces it with a new
	 * MesFrame.
	 */
	private static MesFrame message = null;
	/**
	 * Protocol flag read from the "useHttps" config key in initComponents; Boolean.parseBoolean
	 * yields false for anything but "true" (any case), including a missing key.
	 */
	private static boolean useHttps = false;
	/**
	 * Builds the widgets first, so the OS-specific visibility changes below act on components that
	 * already exist.
	 */
	public ConfigFrame_HTTPS() {
        initComponents();
        // The startup-type label and its two radios are shown only on Windows; on other systems
        // they stay in the layout but hidden.
        if (MyConstants.IS_OS_WINDOWS) {
			jLabel7.setVisible(true);
			autoRadio.setVisible(true);
			manuallyRadio.setVisible(true);
		} else {
			jLabel7.setVisible(false);
			autoRadio.setVisible(false);
			manuallyRadio.setVisible(false);
		}					
		// jCheckBox4 is shown on every OS; only its caption differs, and initComponents sets that
		// caption.
		jCheckBox4.setVisible(true);
		jSeparator2.setVisible(true);
        this.setTitle("Configuration");
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(MyConstants.getPicPath("tray.gif")));        
        // Centering with a null parent uses the size already fixed by pack() at the end of
        // initComponents, so it has to come after that call.
        this.setLocationRelativeTo(null);
        this.setVisible(true);
    }
    
    /**
     * Creates the frame only when none exists, then calls setInitValue on every call, so a
     * reopened or reused frame shows the current settings.
     */
    public static ConfigFrame_HTTPS getInstance() {
    	if (configview == null) {
    		configview = new ConfigFrame_HTTPS();
		}
    	configview.setInitValue();
		return configview;
	}
  
    // GEN-BEGIN:initComponents
    @Override
	public void initComponents() {
        // Creates every widget before any listener or layout refers to them; the layouts further
        // down would fail on a null component.
        jPanel3 = new AAPanel(); 
        jSeparator1 = new JSeparator(); 
        jSeparator2 = new JSeparator(); 
        jSeparator3 = new JSeparator(); 
        webPortLabel = new AALabel();
        webPortTextField = new AATextField();
        jCheckBox1 = new AACheckbox();
        jCheckBox2 = new AACheckbox();
        jCheckBox3 = new AACheckbox();
        jCheckBox4 = new AACheckbox();
        hostIPLabel = new AALabel();
        hostIPTextField = new AATextField();
        portLabel = new AALabel();
        portTextField = new AATextField();
        inputError4 = new AALabel();
        inputError5 = new AALabel();
        inputError3 = new AALabel();
        jPanel1 = new AAPanel();    

        jPanel2 = new AAPanel();
        cancelBut = new AAButton();
        applyBut = new AAButton();

        downloadLabel = new AALabel();
        savepathLabel = new AALabel();
        downloadTextField = new AATextField();
        saveTextField = new AATextField();

        browserButton2 = new AAButton();
        jButton1 = new AAButton();
        shutdownportLabel = new AALabel();
        shutdownportTextField = new AATextField();
        inputError6 = new AALabel();
       
        jTextField3 = new AATextField();
        jLabelinOrOut = new AALabel("import/export");
        jLabelpath = new AALabel("path");
        jTextFieldbackpath = new AATextField();
        executeBut = new AAButton("execute");
        selectBut = new AAButton("select");
        // importRadio and exportRadio share fileGroup, so selecting one clears the other; neither
        // is selected at start.
        fileGroup = new ButtonGroup();
        importRadio = new JRadioButton("import");
        exportRadio = new JRadioButton("export");
         fileGroup.add(importRadio);
         fileGroup.add(exportRadio);
         jLabelinOrOut = new AALabel("import/export");
       
       
        inputError7 = new AALabel();
        jLabel5 = new AALabel();
        jLabel6 = new AALabel();
       
        jPasswordField1 = new JPasswordField();
        
        jLabel7 = new AALabel();        
        autoRadio = new AARadioButton();
        manuallyRadio = new AARadioButton();
        
        useHttpsLabel = new AALabel();
        // bts groups the HTTP and HTTPS radios so that only one can be selected.
        bts = new ButtonGroup();
        useHttpRadio = new JRadioButton();
        useHttpsRadio = new JRadioButton();
        //协议设置
        useHttpsLabel.setText("message.protocol");
        useHttpRadio.setText("Http");
        useHttpsRadio.setText("Https");
        bts.add(useHttpRadio);
        bts.add(useHttpsRadio);
        // Reads the persisted protocol and preselects the matching radio; for example "true"
        // selects Https and "false" or no value selects Http.
        useHttps = Boolean.parseBoolean(cn.com.sellato.configure.Config.getString("useHttps"));
        useHttpRadio.setSelected(!useHttps);
        useHttpsRadio.setSelected(useHttps);
        // Choosing HTTP re-enables the web port and shutdown port fields that choosing HTTPS
        // disables.
        useHttpRadio.addActionListener(new ActionListener() {					
			@Override
			public void actionPerformed(ActionEvent e) {
				useHttpRadio.setSelected(true);
				useHttpsRadio.setSelected(false);
				webPortTextField.setEnabled(true);
				shutdownportTextField.setEnabled(true);
			}
		});
        // Choosing HTTPS greys out the web port and shutdown port fields; their values are left as
        // they are.
        useHttpsRadio.addActionListener(new ActionListener() {					
			@Override
			public void actionPerformed(ActionEvent e) {
				useHttpRadio.setSelected(false);
				useHttpsRadio.setSelected(true);
				webPortTextField.setEnabled(false);
				shutdownportTextField.setEnabled(false);
			}
		});
        //启动类型设置
        jLabel7.setText("Server startup type:");
        autoRadio.setText("Automatic");
        manuallyRadio.setText("Manual");       
        // autoRadio and manuallyRadio are in no ButtonGroup, so each listener clears the other
        // radio to keep exactly one selected.
        autoRadio.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				autoRadio.setSelected(true);
				manuallyRadio.setSelected(false);

			}
		});
        manuallyRadio.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				autoRadio.setSelected(false);
				manuallyRadio.setSelected(true);
			}
		});
       
       
       
        
        // Called midway through construction, after the protocol and startup radios exist but
        // before the later labels, listeners and layouts are set up; getInstance calls it again
        // once construction finishes.
        this.setInitValue(); 
        

//DownloadPath
        downloadLabel.setText("message.downloadpath");
        savepathLabel.setText("message.savepath");
        
        browserButton2.setText("message.browser");
        jButton1.setText("message.connectiontest");
        // The connection test button only delegates to testConnection.
        jButton1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				testConnection();
			}
		});
        // Shows the save dialog and copies the chosen path into saveTextField only on approval; on
        // cancel or error the field keeps its old text.
        browserButton2.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {					
					int result = getSaveDialog();
					if (result == JFileChooser.APPROVE_OPTION) { 
						String filepathStr = fDialog.getSelectedFile().getPath();
						saveTextField.setText(filepathStr);
					}		
				}
			});
        
        // The import/export radios only record a mode string in importStr, which the execute
        // button reads later.
        importRadio.addActionListener(
       		new ActionListener() {
     			
     			public void actionPerformed(ActionEvent e) {
     				importStr = "import";	
     			}
     		});
        exportRadio.addActionListener(
         		new ActionListener() {
       			
       			public void actionPerformed(ActionEvent e) {
       				importStr = "export";	
       			}
       		});
        // The chosen backup file goes both into the path box and straight into
        // ExportAndImport.path, so it is used even if the box is not edited afterwards.
        selectBut.addActionListener(new ActionListener() {
        	@Override
        	public void actionPerformed(ActionEvent e) {    		
        		int result = importConfigDialog();
        		if (result == JFileChooser.APPROVE_OPTION) {
        			
        			String filepathStr = importFile.getSelectedFile().getPath();
        			jTextFieldbackpath.setText(filepathStr);
        			ExportAndImport.path = filepathStr;        			
        		}		
        	}
        	
        });
        // Runs the selected import or export; importStr decides the branch, and any value other
        // than "import" takes the export path.
        executeBut.addActionListener(new ActionListener(){
			private AALabel jLabelMes;

			@Override
        	public void actionPerformed(ActionEvent e){
				
				// 路径框中手工输入的路径
				if(!isNull(jTextFieldbackpath.getText().trim())) ExportAndImport.path = jTextFieldbackpath.getText().trim();
				// Before importing, stops the monitor through the tray of the current platform:
				// the Windows console, the Linux console (also used on Solaris), or the Mac tray
				// on any other OS. Each call is skipped when that tray is null.
				if(importStr.equals("import")){
					if(MyConstants.IS_OS_WINDOWS){					
						if(MonitorConsole.getConsoleTray()!=null){
							MonitorConsole.getConsoleTray().stopMonitor("exit");
						}
					}else if(MyConstants.IS_OS_LINUX||MyConstants.IS_OS_SOLARIS){
						if(LinuxMonitorConsole.getConsoleTray()!=null){  
							LinuxMonitorConsole.getConsoleTray().stopMonitor("exit");
						}
					}else{
						if(MacMonitorConsole.getMacTray()!=null){
							MacMonitorConsole.getMacTray().stopMonitor("exit");
						}
					}
					// The boolean result chooses the popup text; only a successful import asks for
					// a restart.
					boolean imported = ExportAndImport.importConfiguration();
					message = new MesFrame();
					message.setTitle(" Import ");
                    jLabelMes= new AALabel(imported ? "   Import succeeded ! Please exit the software and restart." : "   Import failed !");
                    message.add(jLabelMes);
                    message.setVisible(true);
				}else{
					// Export stops the monitor with the same per-platform checks as import.
					if(MyConstants.IS_OS_WINDOWS){					
						if(MonitorConsole.getConsoleTray()!=null){
							MonitorConsole.getConsoleTray().stopMonitor("exit");
						}
					}else if(MyConstants.IS_OS_LINUX||MyConstants.IS_OS_SOLARIS){
						if(LinuxMonitorConsole.getConsoleTray()!=null){  
							LinuxMonitorConsole.getConsoleTray().stopMonitor("exit");
						}
					}else{
						if(MacMonitorConsole.getMacTray()!=null){
							MacMonitorConsole.getMacTray().stopMonitor("exit");
						}
					}
					// No result is taken from execExport, so the popup below always reports
					// success.
					ExportAndImport.execExport();
					message = new MesFrame();
					message.setTitle(" Export ");
                	jLabelMes= new AALabel("   Export succeeded ! Please exit the software and restart.");
                	message.add(jLabelMes);
                	message.setVisible(true);
				}	
			}				
		});
        
       
        // Closing the window runs dispose, which also clears the shared instance.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        
        webPortLabel.setText("message.webport");
        // On leaving the web port field, a non-numeric value shows inputError3 and pulls focus
        // back, so the user cannot move away until the value passes isNumeric.
        webPortTextField.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent evt){
				boolean success = isNumeric(webPortTextField.getText().trim());
				  if (!success) {	
					  inputError3.setVisible(true);	
					  webPortTextField.requestFocus(true);				
				  }else {
					  inputError3.setVisible(false);  
				} 
				}
		});
        // The shutdown port field is checked the same way and toggles inputError6.
        shutdownportTextField.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent evt){
				boolean success = isNumeric(shutdownportTextField.getText().trim());
				  if (!success) {	
					inputError6.setVisible(true);	
					shutdownportTextField.requestFocus(true);				
				  }else {
					  inputError6.setVisible(false);  
				} 
				}
			});
        
        
        jCheckBox2.setText("message.upgradeAutoDetect");
        
        jCheckBox1.setText("message.useproxy");
        // The proxy checkbox enables or disables the host and port fields and the auth checkbox.
        // The credential fields are turned on only if auth is also ticked, and turning the proxy
        // off disables them whatever the auth state.
        jCheckBox1.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				if (jCheckBox1.isSelected()) {
					hostIPLabel.setEnabled(true);
		        	portLabel.setEnabled(true);
		    		hostIPTextField.setEnabled(true);
		    		portTextField.setEnabled(true);
		    		jCheckBox3.setEnabled(true);	
		    		if (jCheckBox3.isSelected()) {
			    		jLabel5.setEnabled(true);
			    		jLabel6.setEnabled(true);
			    		jTextField3.setEnabled(true);
			    		jPasswordField1.setEnabled(true);
					}
				}else {
					hostIPLabel.setEnabled(false);
		        	portLabel.setEnabled(false);
		    		hostIPTextField.setEnabled(false);
		    		portTextField.setEnabled(false);
		    		jCheckBox3.setEnabled(false);	
		    		jLabel5.setEnabled(false);
		    		jLabel6.setEnabled(false);
		    		jTextField3.setEnabled(false);
		    		jPasswordField1.setEnabled(false);
				}
			}
		});
        
        // The auth checkbox toggles the username and password fields; it can only be clicked while
        // the proxy checkbox has enabled it.
        jCheckBox3.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				if (jCheckBox3.isSelected()) {
					jLabel5.setEnabled(true);
		    		jLabel6.setEnabled(true);
		    		jTextField3.setEnabled(true);		    		
		    		jPasswordField1.setEnabled(true);
				}else {
					jLabel5.setEnabled(false);
		    		jLabel6.setEnabled(false);
		    		jTextField3.setEnabled(false);		    		
		    		jPasswordField1.setEnabled(false);
				}
			}
		});
        
        // The proxy host must pass VolStr.isIP. On failure the error text is set and focus is
        // pulled back; on success the text becomes a single space, so the label stays visible with
        // no message.
        hostIPTextField.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent evt){
				boolean success = VolStr.isIP(hostIPTextField.getText().trim());
				  if (!success) {	
					  inputError4.setText("message.inputerror");
					  hostIPTextField.requestFocus(true);				
				  }else {
					  inputError4.setText(" ");  
				} 
				}
		});
        // The proxy port uses isNumeric and reports through inputError5 in the same text-swapping
        // way, unlike the web and shutdown port errors, which are shown and hidden.
        portTextField.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent evt){
				boolean success = isNumeric(portTextField.getText().trim());
				  if (!success) {	
					  inputError5.setText("message.inputerror");
					  portTextField.requestFocus(true);				
				  }else {
					  inputError5.setText(" ");  
				} 
				}
		});
        hostIPLabel.setText("IP");
        portLabel.setText("message.proxyport");
        // The web port error takes its colour from color, while inputError6 and inputError7 use
        // pure red set directly.
        inputError3.setForeground(color);
        inputError3.setText("message.inputerror");
        inputError3.setVisible(false);        
        shutdownportLabel.setText("message.shutdownport");
        inputError6.setForeground(new Color(255, 0, 0));      
        inputError6.setText("message.inputerror");
        inputError6.setVisible(false);
      
        inputError7.setForeground(new Color(255, 0, 0));  
        inputError7.setText("message.inputerror");
        // inputError7 starts hidden, and none of the listeners here make it visible.
        inputError7.setVisible(false);
        inputError4.setForeground(color);
        inputError4.setText(" ");
        inputError5.setForeground(color);
        inputError5.setText(" ");
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jCheckBox3.setText("message.useAuth");
        // The same checkbox has a different meaning per OS: on Windows it is captioned as stopping
        // monitoring on exit, elsewhere as keeping the window on top.
        String text = "";
        if (MyConstants.IS_OS_WINDOWS) {
        	text = "Exit to stop monitoring.";
		}else {
			text = "Keep window always on top.";
		}
        
        jCheckBox4.setText(text);
        
        jLabel5.setText("message.username");
        jLabel6.setText("message.password");
     
        cancelBut.setText("message.cancel");
        // Cancel only closes the window; nothing edited in it is applied.
        cancelBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButActionPerformed(evt);
            }
        });
       
        applyBut.setText("message.apply");
        // Apply delegates to applyButActionPerformed.
        applyBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyButActionPerformed(evt);
            }
        });
       
    
        // Proxy panel layout: a right-aligned label column (IP, port) beside the fields and their
        // error labels, then the auth checkbox, then a username/password block.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                .addComponent(portLabel)
                                .addComponent(hostIPLabel))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(portTextField)
                                .addComponent(hostIPTextField, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(inputError5)
                                .addComponent(inputError4)))
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jCheckBox3)
                                .addGap(210, 210, 210))
                            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                    .addComponent(jLabel6)
                                    .addComponent(jLabel5))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                                    .addComponent(jPasswordField1)
                                    .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE))
                                .addGap(61, 61, 61))))
                    .addContainerGap(148, Short.MAX_VALUE))
        );
        // Vertically the host row, port row, auth checkbox, username row and password row are
        // stacked, and the last trailing gap can stretch.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(hostIPLabel)
                        .addComponent(hostIPTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(inputError4))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(portLabel)
                        .addComponent(portTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(inputError5))
                    .addGap(6, 6, 6)
                    .addComponent(jCheckBox3)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel5)
                        .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel6)
                        .addComponent(jPasswordField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(23, Short.MAX_VALUE))
        );
        // Main panel layout: one trailing-aligned label column, a column holding the radios, port
        // fields and backup path, and a column for the error labels and the select button, with
        // execute after it. Below are separators, the startup-type row and jCheckBox4.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup()
        		.addGap(18, 18, 18)
        		.addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)        				
        				.addComponent(useHttpsLabel)
        				.addComponent(webPortLabel)
        				.addComponent(shutdownportLabel)
        				.addComponent(jLabelinOrOut)
        				.addComponent(jLabelpath))
        				.addPreferredGap(ComponentPlacement.RELATED)
        				   .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING, false)
        				   .addComponent(useHttpRadio,Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				   .addGap(18, 18, 18)
        				   .addComponent(useHttpsRadio)
        				   .addComponent(importRadio,Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				   .addGap(18, 18, 18)
            			   .addComponent(exportRadio)         				 
            				.addComponent(shutdownportTextField, Alignment.LEADING)
            				.addComponent(webPortTextField, Alignment.LEADING,GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
            				.addComponent(jTextFieldbackpath,Alignment.LEADING))
        				.addPreferredGap(ComponentPlacement.RELATED)
        				.addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
        						.addComponent(inputError7)
        						.addComponent(inputError6)
        						.addComponent(inputError3) 
        						.addComponent(selectBut)
        						)
        						.addComponent(executeBut)
        						)
        		        				.addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.addGroup(jPanel3Layout.createSequentialGroup()
        						.addGap(18, 18, 18)                            
        				        .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                                    .addComponent(jLabel7))
                                .addPreferredGap(ComponentPlacement.RELATED)                                
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING, false)
                                    .addComponent(autoRadio))                                    
                                .addPreferredGap(ComponentPlacement.RELATED)                                      
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(manuallyRadio))
                                )                                                                                                                
                                .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGap(18, 18, 18)
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                                    .addComponent(jCheckBox4)))
        								.addComponent(jSeparator3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        						.addContainerGap()));
        // Top to bottom: protocol row, web port, shutdown port, the inputError7 row, a 10-pixel
        // separator, import/export radios, the path row with select and execute, a second
        // separator, the startup-type row and finally jCheckBox4.
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
        		.addGroup(jPanel3Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)        		
                                .addComponent(useHttpsLabel)
                                .addComponent(useHttpRadio)
                            .addComponent(useHttpsRadio))
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                       
                                .addComponent(webPortLabel)
                                .addComponent(webPortTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(inputError3))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)                               
                                .addComponent(shutdownportLabel)
                                .addComponent(shutdownportTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(inputError6))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(inputError7)) 
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        
                        
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                        		.addComponent(jLabelinOrOut)
                        		.addComponent(exportRadio)
                        		 .addComponent(importRadio))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                        		.addComponent(jLabelpath)
                        		.addComponent(jTextFieldbackpath, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        		
                        		 .addComponent(selectBut)
                        		 .addComponent(executeBut))                  
                        .addGap(18, 18, 18)
                        .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLabel7)                               
                                .addComponent(autoRadio)
                                .addComponent(manuallyRadio))
                        .addComponent(jCheckBox4)
                        )
        );
        // The main panel fills the centre of the frame's BorderLayout.
        getContentPane().add(jPanel3, BorderLayout.CENTER); 

       
        
        // The button bar pushes Apply and Cancel to the right edge with a leading gap that can
        // stretch from 329 pixels upward.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                    .addContainerGap(329, Short.MAX_VALUE)
                    .addComponent(applyBut)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(cancelBut)
                    .addGap(13, 13, 13))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(cancelBut)
                        .addComponent(applyBut))
                    .addContainerGap())
        );
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        // pack sizes the frame to the preferred sizes of the two panels; the constructor relies on
        // this size when it centres the window.
        pack(); 
    }// GEN-END:initComponents

    /**
     * Cancel closes the frame through the overridden dispose, so the shared instance is cleared as
     * well.
     */
    private void cancelButActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_cancelButActionPerformed
    	this.dispose();
    }// GEN-LAST:event_cancelButActionPerformed
    

    /**
     * After the window is released, the static reference is dropped, so getInstance builds a new
     * frame rather than returning a disposed one.
     */
    public void dispose() {
    	super.dispose();
    	configview = null;
	}
    
    
    /**
    * @param args
    * the command line arguments
    */ 
    public static void main(String[] args) {   
    	// Running the class directly just builds and shows the window through getInstance.
    	getInstance();
    }   
}
