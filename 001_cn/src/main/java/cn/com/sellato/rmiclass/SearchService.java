/*
 * Finds other UPS monitoring hosts on the network and serves UPS details and a device tree.
 * searchUps and autoSearch build lists of IPv4 addresses; search() queries each one over HTTP on a
 * thread pool, and queryHost keeps replies whose root is a computer node. Answering hosts go into
 * the static concurrent map remoteHosts, keyed by IP, which all instances and pool threads share.
 * getUpsTree and getUpsInfo read that map together with local data from CommConnector, so remote
 * entries show only hosts found by earlier searches.
 */
package cn.com.sellato.rmiclass;

import cn.com.sellato.data.bean.UpsInfo;
import cn.com.sellato.monitor.MonitorProcessor;
import cn.com.sellato.monitorcommunicate.CommConnector;
import cn.com.sellato.rmiInterface.SearchServiceInterface;

import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 搜索服务: 本机UPS信息, 设备树, 按IP范围或网卡搜索其他监控主机
 */
public class SearchService extends ServiceSupport implements
		SearchServiceInterface {

	private static final long serialVersionUID = 2204967435931209567L;

	private static final Logger logger = Logger.getLogger(SearchService.class);

	// the web console of another host answers with its local UPS XML (InitializeAction.SearchServlet)
	private static final String SEARCH_URL = "http://%s:15178/Initialize_SearchServlet.action?destIP=%s";

	/**
	 * Both timeouts are in milliseconds; the short connect timeout lets unreachable addresses fail
	 * fast.
	 */
	private static final int CONNECT_TIMEOUT = 500;
	private static final int READ_TIMEOUT = 3000;

	// hosts found by the last searches: ip -> their computer node
	private static final Map<String, Element> remoteHosts = new ConcurrentHashMap<String, Element>();

	public SearchService() throws RemoteException {
		super();
	}

	@Override
	public UpsInfo getUpsInfo(String port, String ProId, String ip)
			throws RemoteException {
		// the page passes (lanLabel, computerLabel, portName)
		String portName = ip;
		// A port monitored on this host wins over any remote match.
		MonitorProcessor processer = getMoniotrProcesser(portName);
		if (processer != null) {
			return new UpsInfo(processer.getProtocol().getProtocolID(),
					processer.getIdentity(), processer.getRatingInfo(),
					processer.getBatteryNumber(), processer.getBuyInfo());
		}
		// Remote port labels have the form "PORT_PTID", so matching portName plus "_" makes "COM1"
		// match "COM1_X" but not "COM10_X"; the first match in the map's order is returned, and
		// the conversion works on a copy of the stored node.
		for (Element computer : remoteHosts.values()) {
			for (Iterator<Element> it = computer.elementIterator("node"); it.hasNext();) {
				Element portEle = it.next();
				if (portEle.attributeValue("label", "").startsWith(portName + "_")
						&& portEle.element("upsInfo") != null) {
					return CommConnector.getInstance().conventElement(portEle.createCopy());
				}
			}
		}
		// null when neither a local monitor nor any stored remote port matches.
		return null;
	}

	@Override
	public String getUpsTree() throws RemoteException {
		// root > computer nodes > port nodes "PORT_PTID"
		Document document = DocumentHelper.createDocument();
		Element root = document.addElement("tree");
		// Copies are added because a dom4j element can have only one parent; this also keeps the
		// stored remote nodes out of the new document.
		root.add(CommConnector.getInstance().getLocalUpsInfoXML().getRootElement().createCopy());
		for (Element computer : remoteHosts.values()) {
			root.add(computer.createCopy());
		}
		return document.asXML();
	}

	@Override
	public String searchUps(String startIp, String endIp) throws RemoteException {
		try {
			long start = toLong(InetAddress.getByName(startIp.trim()));
			long end = toLong(InetAddress.getByName(endIp.trim()));
			// Swapping the bounds lets them be given in either order.
			if (start > end) {
				long temp = start;
				start = end;
				end = temp;
			}
			// Caps a scan at 65536 addresses, since both ends are included.
			if (end - start > 65535) {
				return "failure";
			}
			List<String> ips = new ArrayList<String>();
			for (long i = start; i <= end; i++) {
				ips.add(toIp(i));
			}
			return search(ips);
		} catch (Exception e) {
			logger.error("search " + startIp + "-" + endIp + ": " + e);
			return "failure";
		}
	}

	@Override
	public String autoSearch(String interfaceName) throws RemoteException {
		try {
			NetworkInterface ni = NetworkInterface.getByName(interfaceName);
			// An unknown interface name gives "failure".
			if (ni == null) {
				return "failure";
			}
			List<String> ips = new ArrayList<String>();
			for (InterfaceAddress address : ni.getInterfaceAddresses()) {
				// IPv6 addresses on the interface are skipped.
				if (!(address.getAddress() instanceof Inet4Address)) {
					continue;
				}
				// the interface's subnet, at most its /24
				int prefix = Math.max(address.getNetworkPrefixLength(), 24);
				long mask = (0xFFFFFFFFL << (32 - prefix)) & 0xFFFFFFFFL;
				long net = toLong(address.getAddress()) & mask;
				long last = net | (~mask & 0xFFFFFFFFL);
				// The network and broadcast addresses are left out.
				for (long i = net + 1; i < last; i++) {
					ips.add(toIp(i));
				}
			}
			return search(ips);
		} catch (Exception e) {
			logger.error("auto search " + interfaceName + ": " + e);
			return "failure";
		}
	}

	@Override
	public String getLocalUpsInfoXML(String sn) throws RemoteException {
		// sn: the address the asking host used for this one
		return CommConnector.getInstance().getLocalUpsInfoXML(sn).asXML();
	}

	@Override
	public String getLocalUpsInfoXML() throws RemoteException {
		return CommConnector.getInstance().getLocalUpsInfoXML().asXML();
	}

	@Override
	public ArrayList<String> getInterfaces() throws RemoteException {
		ArrayList<String> names = new ArrayList<String>();
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				// Only interfaces that are up and not loopback are listed; autoSearch accepts
				// these names.
				if (ni.isUp() && !ni.isLoopback()) {
					names.add(ni.getName());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return names;
	}

	// asks every address for its UPS XML and keeps the hosts that answer
	private String search(List<String> ips) throws InterruptedException {
		// Each address is one task on 32 threads.
		ExecutorService pool = Executors.newFixedThreadPool(32);
		for (final String ip : ips) {
			pool.execute(new Runnable() {
				public void run() {
					Element computer = queryHost(ip);
					if (computer != null) {
						// A listed host that does not answer now is removed from earlier results;
						// hosts outside this scan stay in the map.
						remoteHosts.put(ip, computer);
					} else {
						remoteHosts.remove(ip);
					}
				}
			});
		}
		pool.shutdown();
		// Waits up to five minutes and replies "success" either way, so tasks still running can
		// change remoteHosts afterwards.
		pool.awaitTermination(5, TimeUnit.MINUTES);
		return "success";
	}

	private Element queryHost(String ip) {
		HttpURLConnection conn = null;
		try {
			// This host's own addresses are skipped, so it is not listed as a remote host.
			if (isLocalAddress(ip)) {
				return null;
			}
			// The scanned IP fills both the host and the destIP parameter.
			conn = (HttpURLConnection) new URL(String.format(SEARCH_URL, ip, ip)).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			InputStream in = conn.getInputStream();
			try {
				// 不解析外部实体和外部DTD
				Element computer = SAXReader.createDefault().read(in).getRootElement();
				// Only a root <node bool="computer"> is taken as a monitoring host.
				if ("node".equals(computer.getName()) && "computer".equals(computer.attributeValue("bool"))) {
					// Detaching removes the element from its parsed document before it is stored.
					return (Element) computer.detach();
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// no monitor there
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

	private boolean isLocalAddress(String ip) {
		try {
			// getByInetAddress finds an interface only for addresses bound to this machine; a
			// failed lookup counts as not local.
			return NetworkInterface.getByInetAddress(InetAddress.getByName(ip)) != null;
		} catch (Exception e) {
			return false;
		}
	}

	private static long toLong(InetAddress address) {
		long value = 0;
		for (byte b : address.getAddress()) {
			// Bytes are joined high to low, and & 0xFF stops sign extension: the byte for 192 is
			// -64, and masking makes it 0xC0.
			value = (value << 8) | (b & 0xFF);
		}
		return value;
	}

	private static String toIp(long value) {
		return ((value >> 24) & 0xFF) + "." + ((value >> 16) & 0xFF) + "."
				+ ((value >> 8) & 0xFF) + "." + (value & 0xFF);
	}
}
