/*
 * Polls a local HTTP endpoint every five seconds for CPU speed, temperature and load, and
 * publishes the latest reading through the static cpu field. run loops forever calling getCPUInfo.
 * Each call reads the whole response into one string, parses it as JSON, and replaces the shared
 * field only when the parsed load is nonzero.
 */
package cynevel;

import cn.com.sellato.data.bean.CpuInfo;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;

public class CPUInfo extends Thread{
	/**
	 * Stays null until the first accepted reading, then holds the last accepted one, which is kept
	 * when a later fetch or parse fails.
	 */
	public static CpuInfo cpu = null;
	private static Logger logger = Logger.getLogger(CPUInfo.class);
	@Override
	public void run() {
		while (true) {
			getCPUInfo();
			try {
				Thread.sleep(1000 * 5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
	}
	public static void getCPUInfo(){
		String urlString;
	     String res = "";
	     HttpURLConnection conn = null;
	     BufferedReader in = null;
		try{
			urlString = "http://127.0.0.1:8189/cpusum.json";
			URL url = new URL(urlString);
            
	         conn = (HttpURLConnection) url.openConnection();
	         conn.setDoOutput(true);
	         in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
	         // 读取服务返回的内容
	         
	         String line  = "";
	         // Lines are joined without separators, which is harmless for JSON because line breaks
	         // there are only whitespace.
	         while ((line = in.readLine()) != null) {
	             res += line;
	         }
	         in.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
			if (conn != null)
				conn.disconnect();
		}
		CpuInfo cpu = new CpuInfo();
		try {
			// If the request failed, res is still empty and parsing yields no object, so the get
			// calls below throw and the catch skips the remaining setters.
			JSONObject  obj = JSONObject.parseObject(res);
			cpu.setSpeed(Integer.parseInt(obj.get("CPU SPEED")+""));
			cpu.setTemp(Integer.parseInt(obj.get("CPU TEMPERATURE")+""));
			cpu.setLoad(Double.parseDouble(obj.get("CPU LOAD")+""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A load of exactly 0 counts as no reading, so the shared field keeps its previous value.
		if(cpu.getLoad() != 0){
			CPUInfo.cpu = cpu;
		}
	}
	public static void main(String[] args) {
		new CPUInfo().start();
	}
}
