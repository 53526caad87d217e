package cn.com.selberel.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test help for the windows: an Xvfb on $DISPLAY, work on the Swing thread, finding dialogs and buttons.
 */
public class Gui {

	private static Process xvfb;

	// starts Xvfb on $DISPLAY (e.g. :99) unless a display is there already
	public static synchronized void display() throws Exception {
		String d = System.getenv("DISPLAY");
		if (d == null || !d.startsWith(":")) {
			throw new IllegalStateException("run the tests with DISPLAY=:<n> (an Xvfb is started there when none runs)");
		}
		File socket = new File("/tmp/.X11-unix/X" + d.substring(1).replaceAll("\\..*", ""));
		if (xvfb != null || socket.exists()) {
			return;
		}
		// -terminate: it ends when this JVM, its last client, closes the display (killing it earlier makes Xlib exit(1))
		xvfb = new ProcessBuilder("Xvfb", d, "-nolisten", "tcp", "-terminate", "-screen", "0", "1024x768x24")
				.redirectErrorStream(true).redirectOutput(new File("xvfb.log")).start();
		for (int i = 0; i < 100 && !socket.exists(); i++) {
			Thread.sleep(100);
		}
	}

	public static <T> T edt(Callable<T> c) throws Exception {
		AtomicReference<T> r = new AtomicReference<T>();
		AtomicReference<Exception> ex = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				r.set(c.call());
			} catch (Exception e) {
				ex.set(e);
			}
		});
		if (ex.get() != null) {
			throw ex.get();
		}
		return r.get();
	}

	// a showing dialog with this title, waited for up to 10 s
	public static JDialog dialog(String title) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					return (JDialog) w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog " + title);
	}

	// the message of a JOptionPane dialog
	public static String message(JDialog d) {
		JOptionPane p = find(d, JOptionPane.class, null);
		return String.valueOf(p.getMessage());
	}

	public static void press(Container c, String text) throws Exception {
		AbstractButton b = find(c, AbstractButton.class, text);
		SwingUtilities.invokeLater(() -> b.doClick());
	}

	public static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText()))) {
				return type.cast(k);
			}
			if (k instanceof Container) {
				T t = find((Container) k, type, text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
