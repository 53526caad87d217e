/*
 * Builds and shows a single configuration window holding web and shutdown port fields, a startup
 * type choice, an OS-dependent checkbox, backup import and export controls, proxy settings and
 * Apply and Cancel buttons. getInstance creates the frame on first use, and every call then runs
 * setInitValue on it; dispose clears the shared instance so a later getInstance builds a fresh
 * window. The constructor runs initComponents, which creates every component, runs setInitValue,
 * wires the listeners and lays out the panels before pack, and only afterwards sets visibility,
 * centers and shows the frame. Port and IP fields are checked when they lose focus and pull the
 * focus back while their value is invalid. Import or export is chosen with radio buttons and runs
 * against the static path held in ExportAndImport.
 */
package cn.com.selberel.view;

import cn.com.selberel.awt.AAButton;
import cn.com.selberel.awt.AACheckbox;
import cn.com.selberel.awt.AALabel;
import cn.com.selberel.awt.AAPanel;
import cn.com.selberel.awt.AARadioButton;
import cn.com.selberel.awt.AATextField;
import cn.com.selberel.util.VolStr;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.utilities.ExportAndImport;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;

import org.apache.log4j.Logger;

/**
 * Most fields used here, such as the labels, text fields, file dialogs, importStr and color, are
 * declared in ConfigFrame, not in this subclass.
 */
public class ConfigFrame16 extends ConfigFrame {
	public static final Logger logger = Logger.getLogger(ConfigFrame16.class);

	private static final long serialVersionUID = 1902768152195889566L;

	/**
	 * The one shared frame; it is null before the first getInstance call and again after dispose,
	 * which is how a closed window gets rebuilt on the next request.
	 */
	private static ConfigFrame16 configview = null;

	/** Creates new form ConfigFrame16 */
	public ConfigFrame16() {
		// initComponents must run first: every field toggled below is only assigned there, and it
		// calls pack so the frame already has its final size when it is centered.
		initComponents();
		// The startup type row, made of the label and the Automatic and Manual radios, is shown
		// only on Windows and hidden on every other OS.
		if (MyConstants.IS_OS_WINDOWS) {
			jLabel7.setVisible(true);//show or close the Server startup type
			autoRadio.setVisible(true);
			manuallyRadio.setVisible(true);

		}else {
			jLabel7.setVisible(false);
			autoRadio.setVisible(false);
			manuallyRadio.setVisible(false);

		}
		// These two are made visible on every OS; only the checkbox caption differs, as chosen in
		// initComponents.
		jCheckBox4.setVisible(true);
		jSeparator2.setVisible(true);
		setTitle("Configuration");
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				MyConstants.getPicPath("tray.gif")));

		// Passing null centers the window on the screen, which relies on pack having sized it
		// already.
		setLocationRelativeTo(null);
		// Because the constructor shows the frame, any new ConfigFrame16, including the one
		// getInstance builds, appears at once.
		setVisible(true);

	}

	/**
	 * Creates the frame lazily and returns it. setInitValue runs on every call, so on the first
	 * call it runs twice, once inside initComponents and once here; while the frame is still open,
	 * later calls reuse it and do not build a new window.
	 */
	public static ConfigFrame16 getInstance() {
		if (configview == null)
			configview = new ConfigFrame16();
		configview.setInitValue();

		return configview;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@Override
	public void initComponents() {
		// 大控件声明
		jPanel3 = new AAPanel();
		jSeparator1 = new JSeparator();
		jSeparator2 = new JSeparator();
		jSeparator3 = new JSeparator();

		// 小控件声明
		/* Web server配置模块小控件 */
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
		/* 下边输入错误显示Label */
		inputError4 = new AALabel();
		inputError5 = new AALabel();
		inputError3 = new AALabel();
		/* 文件下载路径设置小控件 */
		jPanel1 = new AAPanel();
		jPanel2 = new AAPanel();
		/* 保存 and 取消配置 */
		cancelBut = new AAButton();
		applyBut = new AAButton();
		/* 文件下载路径和保存路径 */
		downloadLabel = new AALabel();// message.downloadpath
		savepathLabel = new AALabel();// message.savepath
		downloadTextField = new AATextField();
		saveTextField = new AATextField();
		browserButton2 = new AAButton();
		jButton1 = new AAButton();// 作用是测试连接
		/* 后台shutdown配置相关 */
		shutdownportLabel = new AALabel();
		shutdownportTextField = new AATextField();
		/* 导入导出后台配置相关 */
		inputError6 = new AALabel();
		jTextField3 = new AATextField();
		jLabelinOrOut = new AALabel("import/export");
		jLabelpath = new AALabel("path");
		jTextFieldbackpath = new AATextField();
		executeBut = new AAButton("execute");
		selectBut = new AAButton("select");
		// Only the import and export radios share a ButtonGroup, so Swing keeps them exclusive;
		// the protocol and startup radios below have no group, and their listeners enforce
		// exclusivity by hand.
		fileGroup = new ButtonGroup();
		importRadio = new JRadioButton("import");
		exportRadio = new JRadioButton("export");
		fileGroup.add(importRadio);
		fileGroup.add(exportRadio);
		jLabelinOrOut = new AALabel("import/export");
		/* 导入导出后台配置相关--》控件声明 */

		inputError7 = new AALabel();
		jLabel5 = new AALabel();
		jLabel6 = new AALabel();
		jPasswordField1 = new JPasswordField();
		jLabel7 = new AALabel();//（Auto or Manual）
		autoRadio = new AARadioButton();
		manuallyRadio = new AARadioButton();
		useHttpsLabel = new AALabel();
		useHttpRadio = new JRadioButton();
		useHttpsRadio = new JRadioButton();
		useHttpsLabel.setText("message.protocol");
		useHttpRadio.setText("Http");
		useHttpsRadio.setText("Https");
		// Clicking a selected JRadioButton with no group would toggle it off; this listener
		// selects it again and clears the other one, so after any click Http is the only one
		// selected. Choosing Http also re-enables both port fields.
		useHttpRadio.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				useHttpRadio.setSelected(true);
				useHttpsRadio.setSelected(false);
				webPortTextField.setEnabled(true);
				shutdownportTextField.setEnabled(true);
			}
		});
		// Https disables the web port and shutdown port fields until Http is chosen again.
		useHttpsRadio.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				useHttpRadio.setSelected(false);
				useHttpsRadio.setSelected(true);
				webPortTextField.setEnabled(false);
				shutdownportTextField.setEnabled(false);
			}
		});
		jLabel7.setText("Server startup type:");
		autoRadio.setText("Automatic");
		manuallyRadio.setText("Manual");
		// The same hand-made exclusivity as the protocol pair: after a click only the clicked
		// option stays selected.
		autoRadio.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				autoRadio.setSelected(true);
				manuallyRadio.setSelected(false);
			}
		});
		manuallyRadio.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				autoRadio.setSelected(false);
				manuallyRadio.setSelected(true);
			}
		});

		// 加载配置值
		setInitValue();
		downloadLabel.setText("message.downloadpath");
		savepathLabel.setText("message.savepath");
		browserButton2.setText("message.browser");
		jButton1.setText("message.connectiontest");
		// 点击测试连接按钮
		jButton1.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				testConnection();
			}
		});
		// Only an approved choice copies the file path into saveTextField; cancelling or closing
		// the dialog leaves the field as it was. The selection is read from fDialog, so the
		// chooser behind getSaveDialog's result must be that same fDialog.
		browserButton2.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				int result = getSaveDialog();
				if (result == JFileChooser.APPROVE_OPTION) {
					File file = fDialog.getSelectedFile();
					String filepathStr = file.getPath();
					saveTextField.setText(filepathStr);

				}
			}
		});
		/* 导入导出后台配置相关--》事件 */
		// 导入 中的 单选按钮事件
		importRadio.addActionListener(new ActionListener() {

			// importStr is the only state executeBut reads to pick its action, so these two
			// listeners decide whether execute imports or exports.
			public void actionPerformed(ActionEvent e) {
				importStr = "import";
			}
		});
		// 导出
		exportRadio.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				importStr = "export";
			}
		});
		// 选择路径时 ActionPerformed
		selectBut.addActionListener(new ActionListener() {

			// On approval the path goes both into the text field and straight into the static
			// ExportAndImport.path, so it stays in effect even if the field is cleared later.
			public void actionPerformed(ActionEvent e) {
				int result = importConfigDialog();
				if (result == JFileChooser.APPROVE_OPTION) {
					File file = importFile.getSelectedFile();
					String filepathStr = file.getPath();
					jTextFieldbackpath.setText(filepathStr);
					ExportAndImport.path = filepathStr;
				}
			}
		});
		// 点击执行按钮
		executeBut.addActionListener(new ActionListener() {
			// A typed path replaces the one set by selectBut only when isNull does not flag the
			// trimmed text. importStr must be non-null here, since equals is called on it, and any
			// value other than "import" runs an export, so the result before either radio is
			// clicked depends on the value importStr starts with.
			@Override
			public void actionPerformed(ActionEvent e) {
				// 路径框中手工输入的路径
				if (!isNull(jTextFieldbackpath.getText().trim())) ExportAndImport.path = jTextFieldbackpath.getText().trim();
				if (importStr.equals("import")) {//import
					ExportAndImport.importConfiguration();
				} else {
					ExportAndImport.execExport();
				}
			}
		});

		// With DISPOSE_ON_CLOSE, JFrame calls dispose when the window is closed, which reaches the
		// override below, so closing the window clears configview just as Cancel does.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		jPanel3.setBorder(BorderFactory.createEtchedBorder());

		webPortLabel.setText("message.webport");
		// Web port check on focus loss: a value that isNumeric rejects shows inputError3 and
		// requests focus back, so the user stays in the field until it passes; a valid value hides
		// the message again.
		webPortTextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				boolean success = isNumeric(webPortTextField.getText().trim());
				if (!success) {
					inputError3.setVisible(true);
					webPortTextField.requestFocus(true);
				} else {
					// 验证已通过，消除提示字符
					inputError3.setVisible(false);

				}
			}
		});
		// The same rule for the shutdown port, reported through inputError6.
		shutdownportTextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				boolean success = isNumeric(shutdownportTextField.getText()
						.trim());
				if (!success) {
					inputError6.setVisible(true);
					shutdownportTextField.requestFocus(true);
				} else {
					inputError6.setVisible(false);
				}
			}
		});
		jCheckBox2.setText("message.upgradeAutoDetect");
		jCheckBox1.setText("message.useproxy");
		// Proxy switch: turning it on enables host, port and the auth checkbox, and re-enables
		// username and password only if auth is already ticked. Turning it off disables all of
		// them, including the auth checkbox, so that checkbox can't be clicked while the proxy is
		// off.
		jCheckBox1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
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

				} else {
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
		// This only governs the username and password row and does not look at jCheckBox1; the
		// proxy listener disables this checkbox whenever the proxy is turned off.
		jCheckBox3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (jCheckBox3.isSelected()) {
					// 设置enable
					jLabel5.setEnabled(true);
					jLabel6.setEnabled(true);
					jTextField3.setEnabled(true);
					jPasswordField1.setEnabled(true);
				} else {
					jLabel5.setEnabled(false);
					jLabel6.setEnabled(false);
					jTextField3.setEnabled(false);
					jPasswordField1.setEnabled(false);
				}
			}
		});

		// IP输入控件IP格式输入错误将会提示

		hostIPTextField.addFocusListener(new FocusAdapter() {
			// IP check with VolStr.isIP. Unlike the web and shutdown port errors, inputError4 is
			// never hidden: its text switches between the error key and a single space, so the
			// label always has some text and keeps its place in the row.
			@Override
			public void focusLost(FocusEvent evt) {
				boolean success = VolStr.isIP(hostIPTextField.getText().trim());
				if (!success) {
					inputError4.setText("message.inputerror");
					hostIPTextField.requestFocus(true);
				} else {
					inputError4.setText(" ");
				}
			}
		});
		// The proxy port uses isNumeric with the same focus return and text swap, reported through
		// inputError5.
		portTextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				boolean success = isNumeric(portTextField.getText().trim());
				if (!success) {
					inputError5.setText("message.inputerror");
					portTextField.requestFocus(true);
				} else {
					inputError5.setText(" ");
				}
			}
		});
		hostIPLabel.setText("IP");
		portLabel.setText("message.proxyport");
		// 输入错误提示
		inputError3.setForeground(color);

		// Starts hidden; only the web port focus listener shows it. Its foreground is the
		// inherited color field, while inputError6 and inputError7 use a literal red of 255, 0, 0.
		inputError3.setText("message.inputerror");

		inputError3.setVisible(false);
		// 输入错误提示

		shutdownportLabel.setText("message.shutdownport");
		inputError6.setForeground(new Color(255, 0, 0));

		inputError6.setText("message.inputerror");

		inputError6.setVisible(false);
		// 输入错误提示
		inputError7.setForeground(new Color(255, 0, 0));

		inputError7.setText("message.inputerror");

		inputError7.setVisible(false);

		// 以下是当IP或者Port输入错误时提示的信息
		inputError4.setForeground(color);

		// The single space matches the text the IP and proxy port listeners set once a value
		// passes.
		inputError4.setText(" ");
		inputError5.setForeground(color);

		inputError5.setText(" ");
		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		jCheckBox3.setText("message.useAuth");
		String text = "";
		// The checkbox caption depends on the OS: an exit option on Windows and an always-on-top
		// option everywhere else.
		if (MyConstants.IS_OS_WINDOWS) {
			text = "Exit to stop monitoring.";
		} else {
			text = "Keep window always on top.";
		}
		jCheckBox4.setText(text);
		jLabel5.setText("message.username");// Username
		jLabel6.setText("message.password");// Password

		cancelBut.setText("message.cancel");
		// Cancel goes through the overridden dispose, so configview is cleared as well and the
		// next getInstance builds a new frame.
		cancelBut.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cancelButActionPerformed(evt);
			}
		});
		applyBut.setText("message.apply");
		applyBut.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				applyButActionPerformed(evt);
			}
		});
		// Proxy panel: host and port rows with their labels right-aligned against the fields and
		// their error labels to the right, then the auth checkbox, then the username and password
		// rows; the host field is fixed at 149 pixels wide and the username field at 148.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(jPanel1Layout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(jPanel1Layout
										.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(jPanel1Layout
												.createSequentialGroup()
												.addGroup(jPanel1Layout
														.createParallelGroup(GroupLayout.Alignment.TRAILING)
														.addComponent(portLabel)
														.addComponent(hostIPLabel))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(jPanel1Layout
														.createParallelGroup(GroupLayout.Alignment.LEADING, false)
														.addComponent(portTextField)
														.addComponent(hostIPTextField,
																GroupLayout.PREFERRED_SIZE,
																149,
																GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(jPanel1Layout
														.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(inputError5)
														.addComponent(inputError4)))
										.addGroup(jPanel1Layout
												.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(jPanel1Layout
														.createSequentialGroup()
														.addComponent(jCheckBox3)
														.addGap(210, 210, 210))
												.addGroup(GroupLayout.Alignment.TRAILING,
														jPanel1Layout
																.createSequentialGroup()
																.addGroup(jPanel1Layout
																		.createParallelGroup(GroupLayout.Alignment.TRAILING)
																		.addComponent(jLabel6)
																		.addComponent(jLabel5))
																.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(jPanel1Layout
																		.createParallelGroup(GroupLayout.Alignment.LEADING, false)
																		.addComponent(jPasswordField1)
																		.addComponent(jTextField3,
																				GroupLayout.PREFERRED_SIZE,
																				148,
																				GroupLayout.PREFERRED_SIZE))
																.addGap(61, 61, 61))))
								.addContainerGap(148, Short.MAX_VALUE)));
		// Rows from top to bottom: host, port, the auth checkbox after a 6-pixel gap, username and
		// password, each field row baseline-aligned with its label.
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(jPanel1Layout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(jPanel1Layout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(hostIPLabel)
										.addComponent(hostIPTextField,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(inputError4))
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(jPanel1Layout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(portLabel)
										.addComponent(portTextField,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(inputError5))
								.addGap(6, 6, 6)
								.addComponent(jCheckBox3)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(jPanel1Layout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabel5)
										.addComponent(jTextField3,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(jPanel1Layout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabel6)
										.addComponent(jPasswordField1,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addContainerGap(23, Short.MAX_VALUE)));

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		// Main panel columns: right-aligned labels, one shared column for the fields and the
		// import and export radios with the web port field fixed at 125 pixels, then the error
		// labels and the select button, with execute last. The startup row and jCheckBox4 are
		// indented by 18 pixels, and both separators stretch to the full width.
		jPanel3Layout
				.setHorizontalGroup(jPanel3Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(jPanel3Layout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(jPanel3Layout
										.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(jPanel3Layout
												.createSequentialGroup()
												.addGap(18, 18, 18)
												.addGroup(jPanel3Layout
														.createParallelGroup(GroupLayout.Alignment.TRAILING)
														.addComponent(webPortLabel)
														.addComponent(shutdownportLabel)
														.addComponent(jLabelinOrOut)
														.addComponent(jLabelpath))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(jPanel3Layout
														.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
														.addComponent(importRadio,
																GroupLayout.Alignment.LEADING,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addGap(18, 18, 18)
														.addComponent(exportRadio)
														.addComponent(shutdownportTextField,
																GroupLayout.Alignment.LEADING)
														.addComponent(webPortTextField,
																GroupLayout.Alignment.LEADING,
																GroupLayout.PREFERRED_SIZE,
																125,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jTextFieldbackpath,
																GroupLayout.Alignment.LEADING))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(jPanel3Layout
														.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(inputError7)
														.addComponent(inputError6)
														.addComponent(inputError3)
														.addComponent(selectBut))
												.addComponent(executeBut))
										.addComponent(jSeparator1,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addGroup(jPanel3Layout
												.createSequentialGroup()
												.addGap(18, 18, 18)
												.addGroup(jPanel3Layout
														.createParallelGroup(GroupLayout.Alignment.TRAILING)
														.addComponent(jLabel7))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(jPanel3Layout
														.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
														.addComponent(autoRadio))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(jPanel3Layout
														.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(manuallyRadio)))
										.addGroup(jPanel3Layout
												.createSequentialGroup()
												.addGap(18, 18, 18)
												.addGroup(jPanel3Layout
														.createParallelGroup(GroupLayout.Alignment.TRAILING)
														.addComponent(jCheckBox4)))
										.addComponent(jSeparator3,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE))
								.addContainerGap()));

		// From top to bottom: web port, shutdown port, a row holding only inputError7, separator3
		// at a fixed 10-pixel height, the import and export radios, the path row with select and
		// execute, an 18-pixel gap, separator1, the startup type row and finally jCheckBox4.
		jPanel3Layout
				.setVerticalGroup(jPanel3Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(jPanel3Layout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(jPanel3Layout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(webPortLabel)
										.addComponent(webPortTextField,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(inputError3))
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(jPanel3Layout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(shutdownportLabel)
										.addComponent(shutdownportTextField,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(inputError6))
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(jPanel3Layout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(inputError7))
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(jSeparator3,
										GroupLayout.PREFERRED_SIZE,
										10,
										GroupLayout.PREFERRED_SIZE)
								.addGroup(jPanel3Layout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabelinOrOut)
										.addComponent(exportRadio)
										.addComponent(importRadio))
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(jPanel3Layout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabelpath)
										.addComponent(jTextFieldbackpath,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(selectBut)
										.addComponent(executeBut))
								.addGap(18, 18, 18).addComponent(jSeparator1,
										GroupLayout.PREFERRED_SIZE,
										10,
										GroupLayout.PREFERRED_SIZE)

								.addGroup(jPanel3Layout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabel7)
										.addComponent(autoRadio)
										.addComponent(manuallyRadio))

								.addComponent(jCheckBox4)));

		// A JFrame content pane uses BorderLayout by default, so the main panel fills the center
		// and jPanel2 is placed along the south edge.
		getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// A leading gap of at least 329 pixels that grows with the width pushes the buttons to the
		// right edge, with Apply before Cancel and 13 pixels after Cancel.
		jPanel2Layout
				.setHorizontalGroup(jPanel2Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(GroupLayout.Alignment.TRAILING,
								jPanel2Layout
										.createSequentialGroup()
										.addContainerGap(329, Short.MAX_VALUE)
										.addComponent(applyBut)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(cancelBut).addGap(13, 13, 13)));
		jPanel2Layout
				.setVerticalGroup(jPanel2Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(GroupLayout.Alignment.TRAILING,
								jPanel2Layout
										.createSequentialGroup()
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addGroup(jPanel2Layout
												.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(cancelBut)
												.addComponent(applyBut))
										.addContainerGap()));

		getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

		// pack runs after both panels are added, so the frame takes their preferred sizes; the
		// constructor centers the window using this size.
		pack();
	}

	/**
	 * Cancel saves nothing; it only closes the frame through the overridden dispose.
	 */
	private void cancelButActionPerformed(java.awt.event.ActionEvent evt) {
		this.dispose();
	}

	/**
	 * Clearing configview after super.dispose makes the next getInstance construct and show a new
	 * frame instead of returning this disposed one; both Cancel and the window's close button end
	 * here.
	 */
	@Override
	public void dispose() {
		super.dispose();
		configview = null;

	}

	/**
	 * Runs the window on its own: getInstance builds the frame, and its constructor also makes it
	 * visible.
	 */
	public static void main(String[] args) {
		getInstance();

	}

}
