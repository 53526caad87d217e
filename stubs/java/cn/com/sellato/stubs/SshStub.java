/*
 * Stand-in for a remote computer's SSH server (Apache MINA SSHD, not a real sshd): listens on 127.0.0.1,
 * accepts one user/password, and for each command only records it together with the lines written to its
 * standard input (e.g. the sudo password). It never runs anything: exit status 0.
 * Run: sh stubs/ssh/run.sh 2222 user password
 */
package cn.com.sellato.stubs;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

public class SshStub {

	/** each entry: the command line, then "stdin: <line>" for each input line */
	public final List<String> records = new ArrayList<String>();
	private final SshServer server;

	public SshStub(int port, String user, String password) throws Exception {
		server = SshServer.setUpDefaultServer();
		server.setHost("127.0.0.1");
		server.setPort(port);
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		server.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
		server.setCommandFactory((channel, command) -> new RecordingCommand(command));
		server.start();
	}

	public int getPort() {
		return server.getPort();
	}

	public void close() throws Exception {
		server.stop(true);
	}

	/** waits up to ms for at least n records */
	public List<String> await(int n, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		synchronized (records) {
			while (records.size() < n && System.currentTimeMillis() < end)
				records.wait(Math.max(1, end - System.currentTimeMillis()));
			return new ArrayList<String>(records);
		}
	}

	private void record(List<String> lines) {
		synchronized (records) {
			records.addAll(lines);
			records.notifyAll();
		}
		System.out.println("ssh stand-in recorded (not run): " + lines);
	}

	private class RecordingCommand implements Command {
		private final String command;
		private InputStream in;
		private OutputStream out;
		private ExitCallback callback;

		RecordingCommand(String command) {
			this.command = command;
		}

		public void setInputStream(InputStream in) {
			this.in = in;
		}

		public void setOutputStream(OutputStream out) {
			this.out = out;
		}

		public void setErrorStream(OutputStream err) {
		}

		public void setExitCallback(ExitCallback callback) {
			this.callback = callback;
		}

		public void start(ChannelSession channel, Environment env) {
			Thread t = new Thread(() -> {
				List<String> lines = new ArrayList<String>();
				lines.add(command);
				try {
					BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
					String line;
					while ((line = r.readLine()) != null)
						lines.add("stdin: " + line);
				} catch (Exception e) {
					// input closed
				}
				record(lines);
				try {
					out.flush();
				} catch (Exception e) {
				}
				callback.onExit(0);
			}, "ssh stand-in");
			t.setDaemon(true);
			t.start();
		}

		public void destroy(ChannelSession channel) {
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 2222;
		String user = args.length > 1 ? args[1] : "user";
		String password = args.length > 2 ? args[2] : "password";
		new SshStub(port, user, password);
		System.out.println("ssh stand-in on 127.0.0.1:" + port + " for " + user + ", recording commands, Ctrl-C to stop");
		Thread.currentThread().join();
	}
}
