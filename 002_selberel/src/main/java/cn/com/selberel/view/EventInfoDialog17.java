/*
 * Builds a wide "Warning" dialog whose read-only text pane carries an attention image, loaded from
 * a path under the working directory and laid out inside the pane. The constructor assembles the
 * components, fixes the window at 1050x220 in the top-left corner of the screen and shows it, so
 * every construction displays a dialog. getInstance2 keeps one shared instance in the public
 * static field dialog2, created and shown on its first call. Dialogs made directly with new are
 * not recorded there.
 */
package cn.com.selberel.view;

import cn.com.sellato.monitorconstants.MyConstants;

import java.awt.Toolkit;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class EventInfoDialog17 extends JDialog {
    
    private static final long serialVersionUID = 328912028546858744L;
    
    /**
     * Shown inside jScrollPane1, and also hosts the picture label through its own layout.
     */
    protected JTextPane eventTextPanel;
    
    public JButton jButton1;
    
    protected JPanel jPanel1;
    
    protected JPanel jPanel3;
    
    protected JPanel jPanel5;
    
    protected JScrollPane jScrollPane1;
    
    /**
     * Filled by getInstance2 and stays null until its first call.
     */
    public static EventInfoDialog17 dialog2 = null;
    
    public EventInfoDialog17() {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        this.setTitle("Warning");
        this.setIconImage(toolkit.getImage(MyConstants.getPicPath("tray.gif")));
        initComponents();
        // Set after pack in initComponents, replacing the packed size, and the dialog is pinned at
        // the screen origin.
        this.setSize(1050, 220);
        this.setLocation(0, 0);
        this.setVisible(true);
        
    }
    
    private void initComponents() {
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        eventTextPanel = new JTextPane();
        jButton1 = new JButton();
        
        eventTextPanel.setEditable(false);
        
        // Resolved against the JVM working directory, so the image is found only when that
        // directory contains console/images/attention.png.
        String imgpath = System.getProperty("user.dir") + File.separator
                         + "console" + File.separator + "images"
                         + File.separator + "attention.png";
        ImageIcon icon = new ImageIcon(imgpath);
        JLabel picture = new JLabel();
        picture.setIcon(icon);
        // The attention icon is laid out inside the text pane itself
        GroupLayout jPanel1Layout2 = new GroupLayout(eventTextPanel);
        eventTextPanel.setLayout(jPanel1Layout2);
        // The label prefers 455x400 and can grow to fill the pane.
        jPanel1Layout2.setHorizontalGroup(jPanel1Layout2
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(picture, -1, 455, Short.MAX_VALUE));
        jPanel1Layout2.setVerticalGroup(jPanel1Layout2.createParallelGroup(
            GroupLayout.Alignment.LEADING).addComponent(picture, -1, 400,
            Short.MAX_VALUE));
        
        jScrollPane1.setViewportView(eventTextPanel);
        
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The scroll pane follows the same sizing rule inside jPanel1: 455x400 preferred,
        // stretchable both ways.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, -1,
            455, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, -1, 400,
            Short.MAX_VALUE));
        // Only jPanel1 is added to the content pane.
        getContentPane().add(jPanel1, "Center");
        pack();
    }
    
    public static EventInfoDialog17 getInstance2() {
        // The dialog is created only once; later calls return the same dialog without showing it
        // again.
        if (dialog2 == null) {
            dialog2 = new EventInfoDialog17();
        }
        return dialog2;
    }
    
    public static void main(String[] args) {
        // This dialog is not stored in dialog2; the printout shows the size set in the
        // constructor.
        EventInfoDialog17 s = new EventInfoDialog17();
        s.setVisible(true);
        System.out.println(s.getWidth() + "    " + s.getHeight());
    }
}
