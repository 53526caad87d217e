/*
 * Shows a Swing form that collects the distinguished-name fields and a password, then generates an
 * RSA keystore named ups.jks with the keytool command. applyAction reads the seven text fields and
 * stops at the first blank one. If a keystore already exists, it asks before replacing it and asks
 * again to confirm the summary. It then runs keytool, polls until the keystore file appears, and
 * on macOS copies the file from /Applications into the tomcat folder. Finally it hands the
 * password to ModifyTomcatXML and, on success, sends "canStart" over UDP to localhost before
 * closing the window.
 */
package cn.com.selberel.cer;

import cn.com.selberel.awt.AAButton;
import cn.com.selberel.awt.AALabel;
import cn.com.selberel.awt.I18NListener;
import cn.com.selberel.cmd.Cmd;
import cn.com.selberel.console.AbstractConsole;
import cn.com.selberel.consoleutil.ModifyTomcatXML;
import cn.com.selberel.socket.SystemTrayUDPClient;
import cn.com.sellato.monitorconstants.MyConstants;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.apache.log4j.Logger;

/**
 * Frame for certificate input; the only state is its Swing components, which applyAction reads
 * when the apply button fires.
 */
public class CertificateJFrame extends JFrame implements I18NListener {
	public static final Logger logger = Logger.getLogger(CertificateJFrame.class);
	
	private static final long serialVersionUID = -4516444275312145231L;
	private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * The six text fields hold, in order, CN, OU, O, L, ST and C of the distinguished name;
     * validation and the -dname string use them in that order.
     */
    private JTextField jTextField1;
    private JTextField jTextField2;
    private JTextField jTextField3;
    private JTextField jTextField4;
    private JTextField jTextField5;
    private JTextField jTextField6;
    /**
     * Despite its name this is a password field; applyAction reads it with getPassword and uses
     * the value as both the store and key password.
     */
    private JPasswordField jTextField7;
    
    /**
     * The frame is built, sized by pack, centered on screen and shown before the defaults are
     * written into the fields.
     */
    public CertificateJFrame() {
        initComponents();
        setTitle(bd.getString("message.generationCer"));
        setIconImage(Toolkit.getDefaultToolkit().getImage(MyConstants.getPicPath("tray.gif")));
        setLocationRelativeTo(null);
        setVisible(true);
        
        // Starting values are set after setVisible, so the fields show them once these calls run.
        jTextField1.setText("aaa");
    	jTextField2.setText("aaa");
    	jTextField3.setText("aaa");
    	jTextField4.setText("aaa");
    	jTextField5.setText("aaa");
    	jTextField6.setText("HM");
    	jTextField7.setText("changeit");
    }
    
    /**
     * Builds a form panel placed CENTER and a button panel placed SOUTH; labels and buttons get
     * message-key strings as their text.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new AALabel();
        jTextField1 = new JTextField();
        jLabel2 = new AALabel();
        jTextField2 = new JTextField();
        jLabel3 = new AALabel();
        jTextField3 = new JTextField();
        jLabel4 = new AALabel();
        jTextField4 = new JTextField();
        jLabel5 = new AALabel();
        jTextField5 = new JTextField();
        jLabel6 = new AALabel();
        jTextField6 = new JTextField();
        jLabel7 = new AALabel();
        jTextField7 = new JPasswordField();
        jPanel2 = new JPanel();
        jButton1 = new AAButton();
        jButton2 = new AAButton();

        // Closing the window disposes only this frame, which is what the cancel button does too,
        // so the JVM keeps running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setBorder(BorderFactory.createEtchedBorder());

        jLabel1.setText("message.firstandlastname");
        jLabel2.setText("message.organizationalunit");
        jLabel3.setText("message.organization");
        jLabel4.setText("message.cityorlocality");
        jLabel5.setText("message.stateorprovince");
        jLabel6.setText("message.countrycode");
        jLabel7.setText("message.password");

        // Horizontal layout: a 54 px left gap, a column of right-aligned labels, then fields fixed
        // at 170 px, with at least 88 px to the right edge that can grow.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(54, 54, 54)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel2, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel3, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel4, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel5, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel6, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel7, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextField5, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextField6, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextField7, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(88, Short.MAX_VALUE))
        );
        // Vertical layout: each label and its field share a baseline row, with 25 px on top,
        // unrelated-sized gaps between rows and at least 49 px below.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(jTextField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(jTextField6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(jTextField7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(49, Short.MAX_VALUE))
        );

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());

        // Cancel only disposes the frame; nothing entered is kept.
        jButton1.setText("message.cancel");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeWindows();
            }
        });

        // Apply runs the whole validate, generate and configure sequence in applyAction.
        jButton2.setText("message.apply");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                applyAction(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The leading gap of at least 264 px pushes both buttons to the right, with apply placed
        // left of cancel.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(264, Short.MAX_VALUE)
                .addComponent(jButton2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        // pack must follow both add calls so the frame takes its size from both panels; the
        // constructor centers the frame only after this size is known.
        pack();
    }
    
    /**
     * Used by cancel and by the success path of applyAction; every failure path leaves the frame
     * open.
     */
    private void closeWindows() {
        this.dispose();
    }
    
    /**
     * Validates input, confirms twice, runs keytool, waits for the keystore, then configures and
     * signals; each failure or "no" answer returns without closing.
     */
    private void applyAction(ActionEvent evt) {
    	String n = jTextField1.getText().trim();
    	String ou = jTextField2.getText().trim();
    	String o = jTextField3.getText().trim();
    	String l = jTextField4.getText().trim();
    	String st = jTextField5.getText().trim();
    	String c = jTextField6.getText().trim();
    	// The password is trimmed like the other fields, so surrounding spaces never reach keytool
    	// or the XML update.
    	String pwd = new String(jTextField7.getPassword()).trim();
    	
    	// Fields are checked in form order; the first blank one shows its message, takes focus and
    	// ends the method. Example: an OU of "  " trims to "", so only the organizational-unit
    	// message appears.
    	if ("".equals(n)) {
    		JOptionPane.showMessageDialog(this, bd.getString("message.firstandlastnamenotblank"));
    		jTextField1.requestFocus();
    		return;
		}
    	if ("".equals(ou)) {
    		JOptionPane.showMessageDialog(this, bd.getString("message.organizationalunitnotblank"));
    		jTextField2.requestFocus();
    		return;
		}
    	if ("".equals(o)) {
    		JOptionPane.showMessageDialog(this, bd.getString("message.organizationnotblank"));
    		jTextField3.requestFocus();
    		return;
		}
    	if ("".equals(l)) {
    		JOptionPane.showMessageDialog(this, bd.getString("message.cityorlocalitynotblank"));
    		jTextField4.requestFocus();
    		return;
		}
    	if ("".equals(st)) {
    		JOptionPane.showMessageDialog(this, bd.getString("message.stateorprovincenotblank"));
    		jTextField5.requestFocus();
    		return;
		}
    	if ("".equals(c)) {
    		JOptionPane.showMessageDialog(this, bd.getString("message.countrycodenotblank"));
    		jTextField6.requestFocus();
    		return;
		}
    	if ("".equals(pwd)) {
    		JOptionPane.showMessageDialog(this, bd.getString("message.passwordnotblank"));
    		jTextField7.requestFocus();
    		return;
		}
    	
    		// Stays true unless the user declines to replace an existing keystore.
    		boolean changeCert = true;
    		// Keystore path under the working directory; with user.dir set to /opt/app this gives
    		// /opt/app/tomcat/ups.jks.
    		String targetpath = System.getProperty("user.dir") 
    				+ File.separator + "tomcat" + File.separator + "ups.jks";
    		File file = new File(targetpath);
    		// Deleting the old file also matters for the poll below, which on non-Mac systems
    		// would otherwise see the old keystore at once.
    		if (file.exists()) {
        		int opt = JOptionPane.showConfirmDialog(this, 
        						bd.getString("message.certificatealreadyexists"), 
        						bd.getString("message.confirm"),
        						JOptionPane.YES_NO_OPTION);
        		if (opt == JOptionPane.YES_OPTION) {
        			file.delete();
        		} else {
        			// Answering no skips everything else and leaves the existing keystore
        			// untouched.
        			changeCert = false;
				}
			}
        	
        	if (changeCert) {
        		// The summary shows the DN and the password in plain text for a last confirmation.
        		StringBuffer sb = new StringBuffer(bd.getString("message.certificateinformationislistedbelow")
        				+":\r\n");
            	// With the defaults this line reads CN=aaa,OU=aaa,O=aaa,L=aaa,ST=aaa,C=HM.
            	sb.append("CN="+n+",OU="+ou+",O="+o+",L="+l+",ST="+st+",C="+c);
            	sb.append("\r\n");
            	sb.append(bd.getString("message.password") +":"+ pwd);
            	
            	int opt = JOptionPane.showConfirmDialog(this, 
    						sb.toString(), 
    						bd.getString("message.confirm"),
    						JOptionPane.YES_NO_OPTION);
            	if (opt == JOptionPane.YES_OPTION) {
            		// Directory of the bundled JDK's bin folder under the working directory,
            		// including a trailing separator.
            		String keytoolPath = System.getProperty("user.dir") 
                				+ File.separator + "openJDK" + File.separator 
                				+ "bin" + File.separator;
            		
            		logger.info("------1------:" + keytoolPath);
            		
            		// Arguments: alias ups, RSA key, quoted keystore path, quoted DN, the same
            		// value for store and key password, and 36500 days of validity, which is 100
            		// years of 365 days.
            		String lastPath = " -genkey -v -alias ups -keyalg RSA -keystore \"" + targetpath + "\""
                    		+ " -dname " + " \"CN="+n+",OU="+ou+",O="+o+",L="+l+",ST="+st+",C="+c+"\" "
                    		+ " -storepass " + pwd + " -keypass " + pwd + " -validity 36500";
            		// the keystore password is masked before the command is logged
            		logger.info("------2------:" + lastPath.replace(pwd, "******"));
            		
            		// Windows runs the bundled keytool.exe with the shared arguments.
            		if (MyConstants.IS_OS_WINDOWS) {
            			keytoolPath += "keytool.exe"+lastPath;
                	} else if (MyConstants.IS_OS_MAC || MyConstants.IS_OS_MAC_OSX) {
                		// On macOS the keytool found on the PATH is used, and it writes to
                		// /Applications/ups.jks; the copy step below moves that file to
                		// targetpath.
                		keytoolPath = "keytool -genkey -v -alias ups -keyalg RSA -keystore /Applications/ups.jks" 
                    		+ " -dname " + "\"CN="+n+",OU="+ou+",O="+o+",L="+l+",ST="+st+",C="+c+"\" "
                    		+ "-storepass " + pwd + " -keypass " + pwd + " -validity 36500";
            		} else {
            			// Other systems rebuild the same bundled bin directory and append keytool
            			// plus the shared arguments.
            			keytoolPath = System.getProperty("user.dir") 
            					+ File.separator + "openJDK" + File.separator 
            					+ "bin" + File.separator;
            			keytoolPath += "keytool"+lastPath;
            		}
                	
                	try {
                		// Linux, Solaris and macOS hand the command string to execnoreturnLinux;
                		// other systems log the masked command and use execnoreturn.
                		if (MyConstants.IS_OS_LINUX || MyConstants.IS_OS_SOLARIS || MyConstants.IS_OS_MAC || MyConstants.IS_OS_MAC_OSX) {
                			Cmd.execnoreturnLinux(keytoolPath);
						} else {
							logger.info("str:\n" + keytoolPath.replace(pwd, "******"));
							Cmd.execnoreturn(keytoolPath);
						}
            			
                		// A fixed 1.5 s pause comes before the first existence check.
                		Thread.sleep(1500);
                		
                		// wait until keytool has written the keystore
                		boolean isExists = false;
                		int waited = 0;
                		// The check happens before the increment, so the loop runs at most 30
                		// times at 1 s each. Together with the 1.5 s pause this gives up to about
                		// 31.5 s, and it still sleeps once more after the file is found.
                		while (!isExists && waited++ < 30) {
                			File fk = null;
							// On macOS the loop watches the /Applications file, because that is
							// where keytool writes there.
							if (MyConstants.IS_OS_MAC || MyConstants.IS_OS_MAC_OSX) {
                				fk = new File("/Applications/ups.jks");
                			} else {
                				fk = new File(targetpath);
                			}
                    		if (fk.exists()) {
								isExists = true;
							}
                    		Thread.sleep(1000);
						}
                		if (!isExists) {
                			// keytool failed: no keystore after 30 s
                			JOptionPane.showMessageDialog(this, bd.getString("message.operationfailure"));
                			return;
                		}
                		
                		// Copies the macOS keystore into the tomcat folder in 1024-byte chunks.
                		// Both streams are closed when read returns -1, and then the source file
                		// is removed.
                		if (MyConstants.IS_OS_MAC || MyConstants.IS_OS_MAC_OSX) {
                			File oldFile = new File("/Applications/ups.jks");
                			File newFile = new File(targetpath);
                			FileInputStream fis= new FileInputStream(oldFile);
                    		FileOutputStream fos = new FileOutputStream(newFile);
                    		byte[] buffer = new byte[1024];
                    		boolean isOver = false;
                    		while (!isOver) {
                    			int i = fis.read(buffer);
                    			if (i == -1) {
    								fis.close();
    								
    								fos.flush();
    								fos.close();
    								
    								isOver = true;
    							} else {
    								fos.write(buffer, 0, i);
    							}
    						}
                    		
                    		if (oldFile.exists()) {
    							oldFile.delete();
    						}
    					}
                		
                		// The password and the https scheme are handed to xmlUpdate; only a true
                		// result leads to the UDP signal and to closing the window.
                		boolean result = ModifyTomcatXML.xmlUpdate("keystorePass", pwd , "scheme","https");
                		if (result) {
                			// Sends the UTF-8 bytes of "canStart" to localhost on
                			// AbstractConsole.CERT_PORT, closes the client and then disposes the
                			// frame.
                			SystemTrayUDPClient udpc = new SystemTrayUDPClient("localhost", AbstractConsole.CERT_PORT);
                        	udpc.send("canStart".getBytes("UTF-8"));
        					udpc.close();
        					closeWindows();
                		} else {
                			// When the update fails, the new keystore is deleted, so a retry will
                			// not prompt about an existing certificate.
                			File tfile = new File(targetpath);
                    		if (tfile.exists()) {
								tfile.delete();
							}
						}
                	} catch (Exception e) {
                		e.printStackTrace();
                		logger.info("create -----err-------:"+e.getMessage());
    				}
            	}
        	}
    }
    
    /**
     * Runs the frame on its own, creating it on the event-dispatch thread; the constructor has
     * already shown it and filled in these same values.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() { public void run() {
        	CertificateJFrame cet = new CertificateJFrame();
        	cet.setVisible(true);
        	cet.jTextField1.setText("aaa");
        	cet.jTextField2.setText("aaa");
        	cet.jTextField3.setText("aaa");
        	cet.jTextField4.setText("aaa");
        	cet.jTextField5.setText("aaa");
        	cet.jTextField6.setText("HM");
        	cet.jTextField7.setText("changeit");
        }});
    }

	/**
	 * Required by I18NListener; the body is empty, so a call changes no text in this frame.
	 */
	@Override
	public void changeLang() {
		
	}
}
