/*
 * Sends one SMS by posting a URL-encoded form to an HTTP SMS API and logs the reply.
 * callWebService picks the endpoint and parameters from MyConstants.Customized: the "LADIS" branch
 * reads its credentials, channel and send time from ConfigDao and adds an MD5 signature, while any
 * other value sends the name, password, channel and a computed send time from SmsInfo. The reply
 * body is read whole and passed to sendStatesForLadis, which logs a status message. The reply is
 * then returned to the caller.
 */
package cn.com.sellato.modem;

import cn.com.selberel.util.MD5Util;
import cn.com.sellato.data.bean.SmsInfo;
import cn.com.sellato.data.dao.ConfigDao;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.utilities.StrConvert;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class SendSMSByHttp {

	private static Logger log = Logger.getLogger(SendSMSByHttp.class);

	/**
	 * 短信服务地址
	 */
	private String wsdl = "http://203.0.113.20:8180/Service.asmx";
	
	
	/**
	 * Builds a SOAP 1.1 envelope for a SendMessage call; the SmsInfo fields, message and phones
	 * are concatenated into the elements as given.
	 */
	private String actionBySOAP(SmsInfo info,String phones,String content){
		StringBuilder sb = new StringBuilder();
        sb.append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">");
        sb.append("<soap:Body>");
        sb.append("<SendMessage xmlns=\"http://tempuri.org/\">");
        sb.append("<Id>" + info.getId() + "</Id>");
        sb.append("<Name>" + info.getName() + "</Name>");
        sb.append("<Psw>" + info.getPassword() + "</Psw>");
        sb.append("<Message>" + content + "</Message>");
        sb.append("<Phone>" + phones + "</Phone>");
        sb.append("<Timestamp>" + info.getTimestamp() + "</Timestamp>");
        sb.append("</SendMessage>");
        sb.append("</soap:Body>");
        sb.append("</soap:Envelope>");
        
        return sb.toString();
        
	}
	
	/**
	 * Builds the same six elements as actionBySOAP, but without the envelope or the SendMessage
	 * wrapper.
	 */
	private String actionBySOAP2(SmsInfo info,String phones,String content){
		StringBuilder sb = new StringBuilder();
        sb.append("<Id>" + info.getId() + "</Id>");
        sb.append("<Name>" + info.getName() + "</Name>");
        sb.append("<Psw>" + info.getPassword() + "</Psw>");
        sb.append("<Message>" + content + "</Message>");
        sb.append("<Phone>" + phones + "</Phone>");
        sb.append("<Timestamp>" + info.getTimestamp() + "</Timestamp>");
        
        return sb.toString();
        
	}
	
	
	/**
	 * 调用 webservice 接口
	 */
    public String callWebService(SmsInfo info,String phones,String content){
    	
    	// Response lines are appended to res, so an exception after reading still returns the full
    	// reply. A failure before reading returns "".
    	String res = "";
    	
    	try{
        	// A null or empty phone list returns null without sending any request, which is
        	// distinct from the "" returned on failure.
        	if(phones==null || phones.equals(""))return null;
        	
        	String urlString = "";
        	String Timestamp = "";
        	String data = "";
        	
        	// The "LADIS" customization posts to SendSms with values stored in config. Every other
        	// value posts to SendSmsExt using the user and password from SmsInfo.
        	if(MyConstants.Customized.equals("LADIS")){
        		urlString = "http://dx.rs18.com/WebAPI/SmsAPI.asmx/SendSms";
        		String secret = ConfigDao.qryValue("secret");
        		String apiCode = ConfigDao.qryValue("apiCode");
        		String chid = ConfigDao.qryValue("chid");
        		// The configured sendtime is appended to the form without URL encoding, unlike the
        		// other branch.
        		Timestamp = ConfigDao.qryValue("sendtime");
        		long timestamp = new Date().getTime();
        		
        		// The signature is MD5 of the secret followed by Unix seconds, for example
        		// 1504073325123 ms giving "...1504073325". The same seconds value is sent as
        		// timestamp, so both come from one clock reading.
        		String sign = MD5Util.encodeByMD5(secret + timestamp/1000L);
        		StringBuilder value = new StringBuilder();
        		
        		value.append("apiCode=" + apiCode + "&");
        		value.append("mobiles=" + URLEncoder.encode(phones, "UTF-8") + "&");
        		value.append("contents=" + URLEncoder.encode(content, "UTF-8") + "&");
        		value.append("chid=" + chid + "&");
        		value.append("sign=" + sign + "&");
        		value.append("sendtime=" + Timestamp + "&");
        		value.append("timestamp=" + timestamp/1000L);

        		data = value.toString(); 
            	
        		
        	}else{
            	
            	// A null timestamp throws here and ends in the catch block, so the method returns
            	// "".
            	String delayTimes = info.getTimestamp().trim();
            	if(delayTimes !=null &&  ! "".equals(delayTimes)){

        	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        	        // A non-empty timestamp is a delay in seconds added to now; "300" at 14:00:00
        	        // gives a sendtime of 14:05:00. A non-numeric delay throws
        	        // NumberFormatException, which the catch block below handles.
        	        Date dates = new Date(System.currentTimeMillis() + Long.parseLong(info.getTimestamp())*1000); 
        	        Timestamp = sdf.format(dates);
        	        
            	}else{
            		// An empty delay schedules the message for the current local time.
            		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        	        Date dates = new Date(System.currentTimeMillis() ); 
        	        Timestamp = sdf.format(dates);
            	}

        		urlString = "http://dx.rs18.com/WebAPI/SmsAPI.asmx/SendSmsExt";
            	
        		StringBuilder value = new StringBuilder();
        		
        		value.append("user=" + URLEncoder.encode(info.getName(), "UTF-8") + "&");
        		value.append("pwd=" + URLEncoder.encode(info.getPassword(), "UTF-8") + "&");
        		value.append("mobiles=" + URLEncoder.encode(phones, "UTF-8") + "&");
        		value.append("contents=" + URLEncoder.encode(content, "UTF-8") + "&");
        		value.append("chid=" + info.getChid()+ "&");
        		// The send time is encoded because it holds a space and colons; "2017-08-30
        		// 14:05:00" becomes "2017-08-30+14%3A05%3A00".
        		value.append("sendtime=" + URLEncoder.encode(Timestamp, "UTF-8"));

        		data = value.toString();    		
        	}

    		
    		URL url = new URL(urlString);
    		//打开和URL之间的连接
    		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
    		//设置通用的请求属性
    		conn.setDoOutput(true);
    		conn.setDoInput(true);
    		// 设置请求的方式
    		conn.setRequestMethod("POST");
    		// Post 请求不能使用缓存
    		conn.setUseCaches(false);
    		conn.setInstanceFollowRedirects(true);
    		// 配置请求Content-Type
    		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

    		// 建立连接
    		conn.connect();
    		// 日志中隐藏密码
    		log.info("data:" + data.replaceAll("pwd=[^&]*", "pwd=***"));
    		// Closing the writer finishes the body. This must happen before getInputStream, which
    		// sends the request and reads the response.
    		OutputStream output = conn.getOutputStream();
    		OutputStreamWriter osw = new OutputStreamWriter(output, "utf-8");
    		osw.write(data);
    		osw.flush();
    		osw.close();
    		output.close();
    	
    		// Lines are joined without separators, so a multi-line XML reply becomes one string
    		// for the tag search. A non-2xx status makes getInputStream throw into the catch
    		// block.
    		BufferedReader in = new BufferedReader(
    				new InputStreamReader(conn.getInputStream(), "UTF-8"));
    		String line = "";
    		while ((line = in.readLine()) != null) {
    			res += line;
    			log.info("line:" + line);
    		}
    		in.close();
    		// Parsing runs before the logging below. If the reply lacks the expected tags,
    		// substring throws and those log lines are skipped, but res already holds the reply
    		// and is returned.
    		sendStatesForLadis(res);
    		log.info("phone: " + phones);
    		log.info("id: " + info.getId());
    		log.info("Name: " + info.getName());
    		log.info("Timestamp: " + info.getTimestamp());
    		// The proxy settings are only logged here; the connection above is opened with
    		// openConnection() and no Proxy argument.
    		log.info("proxy:" + info.isUseProxySet());
    		log.info("proxy ip:" + info.getProxy());
    		log.info("proxy port:" + info.getProxyPort());
    		log.info("content: " + content);
        	}catch(Exception e){
        		// Exceptions go to standard error, not to log.
        		e.printStackTrace();
        	}
        return res;
       
    }
    
    /**
     * Takes the text after the first <Code> (6 characters skipped) up to </Code>, so
     * "<Code>-6</Code>" gives -6. It also takes the text after the first <Result> (8 characters
     * skipped) up to </Result>. The switch runs on the code: -10 to -1 and 1 have their own
     * messages, and any other value, including 0, is logged as submitted successfully. A missing
     * tag makes indexOf return -1 and substring throw.
     */
    private void sendStatesForLadis(String result){
    	
    	
    	int id = 0;
    	int stateNo = 0;
    	String idStr = result.substring(result.indexOf("<Code>")+6, result.indexOf("</Code>"));
    	id = StrConvert.toInteger(idStr);
    	
    	String stateStr = result.substring(result.indexOf("<Result>")+8, result.indexOf("</Result>"));
    	stateNo = StrConvert.toInteger(stateStr);
    	
    	switch(id){
    		case -10:
    			log.info("发送短信的批号："+id+"。发送状态：通道ID有误！");
        		break;
    		case -9:
    			log.info("发送短信的批号："+id+"。发送状态：帐户未开通！");
        		break;    			
        	case -8:
        		log.info("发送短信的批号："+id+"。发送状态：网络连接错误！");
        		break;   
        		
    		case -7:
    			log.info("发送短信的批号："+id+"。发送状态：短信提交失败！");
        		break;
    		case -6:
    			log.info("发送短信的批号："+id+"。发送状态：账户余额不足！");
        		break;
    		case -5:
    			log.info("发送短信的批号："+id+"。发送状态：用户名或密码错误！");
        		break;
    		
    		case -4:
    			log.info("发送短信的批号："+id+"。发送状态：内容含敏感词！");
        		break;
    		case -3:
    			log.info("发送短信的批号："+id+"。发送状态：内容超过70字！");
        		break;
    		case -2:
    			log.info("发送短信的批号："+id+"。发送状态：号码超过50000个！");
        		break;
    		
    		case -1:
    			log.info("发送短信的批号："+id+"。发送状态：参数传递错误！");
        		break;
    		case 1:
    			log.info("发送短信的批号："+id+"。发送状态：短信发送成功！");
        		break;
    		default:
    			log.info("发送短信的批号："+id+"。发送状态：短信提交成功！");
    	}	
    }
    /**
     * Reads <Id> (4 characters skipped) and <State> (7 characters skipped) the same way, then
     * switches on the state. Unlisted states such as 0, -2 to -4, -11 and -12 are logged as a
     * failure to get the status.
     */
    private  void sendStates(String result){
    	
    	int id = 0;
    	int stateNo = 0;
    	String idStr = result.substring(result.indexOf("<Id>")+4, result.indexOf("</Id>"));
    	id = StrConvert.toInteger(idStr);
    	
    	String stateStr = result.substring(result.indexOf("<State>")+7, result.indexOf("</State>"));
    	stateNo = StrConvert.toInteger(stateStr);
    	
    	switch(stateNo){
    		case -16:
    			log.info("发送短信的批号："+id+"。发送状态：发送号码在黑名单库中！");
        		break;
    		case -15:
    			log.info("发送短信的批号："+id+"。发送状态：信息没带签名！");
        		break;    			
        	case -14:
        		log.info("发送短信的批号："+id+"。发送状态：信息内容格式与限定格式不符！");
        		break;   
        	case -13:
        		log.info("发送短信的批号："+id+"。发送状态：内容信息含关键字！");
        		break;    			
        	case -10:
        		log.info("发送短信的批号："+id+"。发送状态：号码错误！");
        		break;   
        	case -9:
        		log.info("发送短信的批号："+id+"。发送状态：接收数据失败！");
        		break;   
        	case -8:
        		log.info("发送短信的批号："+id+"。发送状态：余额不足！");
        		break;   
        	case -7:
        		log.info("发送短信的批号："+id+"。发送状态：发送号码为空！");
        		break;   
        	case -6:
        		log.info("发送短信的批号："+id+"。发送状态：短信内容字数长度超过系统限定！");
        		break;   
        	case -5:
        		log.info("发送短信的批号："+id+"。发送状态：发送短信内容为空！");
        		break;  
    		case -1:
    			log.info("发送短信的批号："+id+"。发送状态：短信发送失败！");
        		break;
    		case 1:
    			log.info("发送短信的批号："+id+"。发送状态：短信发送成功！");
        		break;
    		default:
    			log.info("发送短信的批号："+id+"。发送状态：客户端获取状态失败！");
    	}
    	
    }
    
    
    
    /**
     * Sends one test message with placeholder credentials through callWebService and prints the
     * reply. The endpoint comes from the hard-coded URLs in callWebService, not from setService.
     * The empty timestamp makes the send time the current time.
     */
    public static void main(String[] args) throws Exception {
    	
        SmsInfo info = new SmsInfo();
        
        info.setId("YOUR_ID");
        info.setName("YOUR_USER");
        info.setPassword("YOUR_PASSWORD");
        info.setTimestamp("");
        info.setUseProxySet(true);
        info.setProxy("203.0.113.10");
        info.setProxyPort("8118");
        info.setChid("17");
        info.setService("http://dx.rs18.com/WebAPI/SmsAPI.asmx/SendSmsExt");
        
        System.out.println("server:"+info.getService());
        
        String content="【Example UPS】USB2FC95641,Event: AC recovery,Type: Input event,Contact: contact@mail.example, DateTime: 2017-08-30 14:08:45";
        
        String phones= "8610000000000";
        
        SendSMSByHttp modemSmsService = new SendSMSByHttp();
        
        
        String result = modemSmsService.callWebService(info,phones,content);
        
        System.out.println(result);
    }
    
}
