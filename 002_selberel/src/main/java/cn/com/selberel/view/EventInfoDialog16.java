/*
 * Builds and shows a read-only message dialog titled "Messages", with a scrolling text pane above
 * a panel holding a right-aligned Close button. The constructor assembles the components, forces
 * the window to 463x474, positions it and makes it visible, so callers get a dialog that is
 * already on screen. The component fields are assigned here but declared in the superclass.
 */
package cn.com.selberel.view;

import cn.com.sellato.configure.Config;
import cn.com.sellato.monitorconstants.MyConstants;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class EventInfoDialog16 extends EventInfoDialog {

    private static final long serialVersionUID = 328912028546858744L;
    
    public EventInfoDialog16() {
        this.setTitle("Messages");
        this.setIconImage(Toolkit.getDefaultToolkit()
            .getImage(MyConstants.getPicPath("tray.gif")));
        initComponents();
        // Applied after initComponents has called pack, so this fixed size replaces the packed
        // size.
        this.setSize(463, 474);
        // When the setting holds any other value, no location is set and the window keeps its
        // default position.
        try {
            // Pinned to the top-left corner when the Myanmar setting is active
            if (Config.getString("Myanmar").equals("Myanmar")) {
                this.setLocation(0, 0);
            }
            
        }
        catch (Exception e) {
            // Any exception while reading or comparing the setting is printed, and the dialog is
            // centred on screen instead.
            e.printStackTrace();
            this.setLocationRelativeTo(null);
        }
        this.setVisible(true);
        
    }
    
    private void initComponents() {
        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        eventTextPanel = new JTextPane();
        jPanel5 = new JPanel();
        jButton1 = new JButton();
        
        jPanel3.setLayout(new BorderLayout());
        // Read-only, so the pane only displays event text.
        eventTextPanel.setEditable(false);
        jScrollPane1.setViewportView(eventTextPanel);
        
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The scroll pane prefers 455x400 and may stretch to fill the panel in both directions.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, -1,
            455, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, -1, 400,
            Short.MAX_VALUE));
        jPanel3.add(jPanel1, "Center");
        jButton1.setText("Close");
        
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // The 388-pixel preferred gap before the button can grow, which pushes Close to the right
        // edge; the trailing gap uses the default size.
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            GroupLayout.Alignment.TRAILING,
            jPanel5Layout.createSequentialGroup().addContainerGap(388,
                Short.MAX_VALUE).addComponent(jButton1).addContainerGap()));
        // Vertically the button sits below a default gap, and a stretchable gap underneath takes
        // any spare height.
        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            jPanel5Layout.createSequentialGroup().addContainerGap()
                .addComponent(jButton1).addContainerGap(-1, Short.MAX_VALUE)));
        
        jPanel3.add(jPanel5, "South");
        
        getContentPane().add(jPanel3, "Center");
        // Packs to preferred sizes, which the constructor then overrides.
        pack();
    }
    
    public static void main(String[] args) {
        // The constructor already shows the dialog; the printout reports the size it ended with,
        // 463 and 474 when setSize is honoured.
        EventInfoDialog16 s = new EventInfoDialog16();
        s.setVisible(true);
        System.out.println(s.getWidth() + "    " + s.getHeight());
    }
    
}
