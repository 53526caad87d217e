package cn.com.selberel.view;

import cn.com.sellato.monitorconstants.MyConstants;

import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Small window telling that import/export is done; the caller adds the label.
 */
public class MesFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	public MesFrame() {
		setIconImage(Toolkit.getDefaultToolkit().getImage(MyConstants.getPicPath("tray.gif")));
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setSize(420, 120);
		setLocationRelativeTo(null);
	}
}
