package cn.com.sellato.mail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.log4j.Logger;

/**
 * 信任邮件服务器证书: 取得服务器证书链, 存入 jssecacerts (密码 changeit) 并作为信任库使用
 */
public class InstallCert {
	private static final Logger logger = Logger.getLogger(InstallCert.class);
	private static final char[] PASSPHRASE = "changeit".toCharArray();

	/**
	 * @param domain host 或 host:port (默认443)
	 */
	public static void insertCert(String domain) throws Exception {
		String host = domain.trim();
		int port = 443;
		if (host.indexOf(":") > 0) {
			port = Integer.parseInt(host.substring(host.indexOf(":") + 1));
			host = host.substring(0, host.indexOf(":"));
		}
		File file = new File(System.getProperty("user.dir"), "jssecacerts");
		File source = file;
		if (!source.isFile()) {
			String sep = File.separator;
			File dir = new File(System.getProperty("java.home") + sep + "lib" + sep + "security");
			source = new File(dir, "jssecacerts");
			if (!source.isFile())
				source = new File(dir, "cacerts");
		}
		KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
		InputStream in = new FileInputStream(source);
		try {
			ks.load(in, PASSPHRASE);
		} finally {
			in.close();
		}

		SSLContext context = SSLContext.getInstance("TLS");
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(ks);
		X509TrustManager defaultTrustManager = (X509TrustManager) tmf.getTrustManagers()[0];
		SavingTrustManager tm = new SavingTrustManager(defaultTrustManager);
		context.init(null, new TrustManager[] { tm }, null);
		SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket(host, port);
		socket.setSoTimeout(10000);
		try {
			socket.startHandshake();
			logger.info("certificate of " + host + " is already trusted");
		} catch (SSLException e) {
			// 证书不受信任
		} finally {
			socket.close();
		}

		X509Certificate[] chain = tm.chain;
		if (chain == null) {
			throw new Exception("could not obtain server certificate chain of " + domain);
		}
		for (int i = 0; i < chain.length; i++) {
			ks.setCertificateEntry(host + "-" + (i + 1), chain[i]);
			logger.info("added certificate " + chain[i].getSubjectDN() + " as " + host + "-" + (i + 1));
		}
		OutputStream out = new FileOutputStream(file);
		try {
			ks.store(out, PASSPHRASE);
		} finally {
			out.close();
		}

		// 立即生效: 之后的SSL连接使用新的信任库
		System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
		TrustManagerFactory newTmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		newTmf.init(ks);
		SSLContext newContext = SSLContext.getInstance("TLS");
		newContext.init(null, newTmf.getTrustManagers(), null);
		SSLContext.setDefault(newContext);
		HttpsURLConnection.setDefaultSSLSocketFactory(newContext.getSocketFactory());
	}

	private static class SavingTrustManager implements X509TrustManager {
		private final X509TrustManager tm;
		private X509Certificate[] chain;

		SavingTrustManager(X509TrustManager tm) {
			this.tm = tm;
		}

		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}

		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			throw new UnsupportedOperationException();
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			this.chain = chain;
			tm.checkServerTrusted(chain, authType);
		}
	}
}
