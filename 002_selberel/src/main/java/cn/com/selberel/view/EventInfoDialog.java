package cn.com.selberel.view;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Base of the "Messages" dialog: the server's event messages are appended to eventTextPanel.
 * The caller listens on jButton1 (Close).
 */
public class EventInfoDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	protected JPanel jPanel1;

	protected JPanel jPanel3;

	protected JPanel jPanel5;

	protected JScrollPane jScrollPane1;

	protected JTextPane eventTextPanel;

	public JButton jButton1;

	// one event a line, the newest at the end
	public void appendEvent(String text) {
		Document doc = eventTextPanel.getDocument();
		try {
			doc.insertString(doc.getLength(), text + "\n", null);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		eventTextPanel.setCaretPosition(doc.getLength());
	}
}
