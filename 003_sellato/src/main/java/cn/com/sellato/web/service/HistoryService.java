/*
 * Builds JXL Excel exports of event records and history work data, turns history field values into
 * display strings, and renders chart points as a bracketed text list. The two Excel methods share
 * one layout: a centred header row at row 0, then one row per record, then a single wwb.write().
 * Errors are printed rather than rethrown. reflectHistoryDataValue is the shared formatter for
 * both the history export and getDataFields, and getDataPoints builds the series that
 * createHistChart wraps.
 */
package cn.com.sellato.web.service;

import cn.com.selberel.util.DateUtils;
import cn.com.selberel.util.ReflectUtil;
import cn.com.sellato.bean.Chart;
import cn.com.sellato.data.bean.EventInfo;
import cn.com.sellato.data.bean.GlobalConfig;
import cn.com.sellato.data.bean.HistoryDataColumns;
import cn.com.sellato.data.bean.HistoryDataItem;
import cn.com.sellato.data.bean.HistoryMonitorItem;
import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.webservice.GlobalService;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class HistoryService extends BaseService{

	/**
	 * Rows always have three columns: occurrence time, then the localized name and type read by
	 * reflectMethod. The which argument only selects headers, so a value other than "EventRecord"
	 * still writes data rows, just under an empty header row.
	 */
	public void createEventRecordExcel(List<EventInfo> data, OutputStream os, String which ) {
		WritableWorkbook wwb = null;
		try {
			// 创建Excel工作簿
			wwb = Workbook.createWorkbook(os);
			// 创建sheet
			WritableSheet ws = wwb.createSheet(getLocaleString("text.eventRecord"), 0);

			WritableCellFormat cellFormat = new WritableCellFormat();
			// 水平居中
			cellFormat.setAlignment(Alignment.CENTRE);

			int rowNumber = 0;
			int columnNumber = 0;
			// 添加表头
			List<String> heads = this.getCellHeader(which);
			for (String header : heads) {
				Label labelC = new Label(columnNumber, rowNumber, header); // 列，行，值
				labelC.setCellFormat(cellFormat);
				ws.addCell(labelC);
				// Headers of 20 or more characters get their length plus 2 (a 25-char header gives
				// width 27); shorter headers all get width 22.
				int len = header.length();
				if (len >= 20) {
					ws.setColumnView(columnNumber, len + 2);
				} else {
					ws.setColumnView(columnNumber, 22);
				}
				columnNumber++;
			}
			rowNumber = rowNumber +1;
			columnNumber = 0;
			//设置数据
			Iterator<EventInfo> it = data.iterator();
			while (it.hasNext()) {
				EventInfo item = it.next();
				// An exception on any row jumps straight to the catch, so wwb.write() is skipped
				// for the whole export.
				Date date = item.getOccurTime();
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String result = simpleDateFormat.format(date);
				Label labelC = new Label(columnNumber, rowNumber, result);//第一列单元格放发生时间
				ws.addCell(labelC);
				columnNumber++;
				labelC = new Label(columnNumber, rowNumber, this.reflectMethod(item, "Name"));//第二列单元格放Name
				ws.addCell(labelC);
				columnNumber++;
				labelC = new Label(columnNumber, rowNumber, this.reflectMethod(item, "Type"));//第三列单元格放Type
				ws.addCell(labelC);
				rowNumber++;//换到下一行
				columnNumber = 0;//列数赋值为0
			}

			// 写进文档
			wwb.write();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The workbook is closed before the caller's stream, and the stream is closed here
			// too, so the caller cannot write to it after this method returns.
			try {
				if (wwb != null) {
					wwb.close();
				}
				if(os != null){
					os.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Builds a getter name from "get", a language suffix and the property, and invokes it. For
	 * example "ru_RU" gives "Rus" and getRusName, "en_US" gives "En" and getEnName, and "zh_CN"
	 * gives "Zh", which is blanked so getName is used. A language shorter than two characters
	 * throws from substring before the try. If the getter is missing, null is returned.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private String reflectMethod(EventInfo item, String property) {
		Class clz = EventInfo.class;
		// The global config is read again on every call, which means twice per exported row.
		GlobalService global = new GlobalService();
		String locale = global.getGlobalConfig("").getLanguage();
		System.out.println("locale--"+locale);
		if (locale.startsWith("ru")) {
			locale="rus";
			locale = locale.substring(0, 1).toUpperCase() + locale.substring(1);
		}else if (locale.startsWith("uk")) {
			locale="ukr";
			locale = locale.substring(0, 1).toUpperCase() + locale.substring(1);
		}else if (locale.startsWith("tr")) {
			locale="tur";
			locale = locale.substring(0, 1).toUpperCase() + locale.substring(1);
		}else if (locale.startsWith("es")) {
			locale="sp";
			locale = locale.substring(0, 1).toUpperCase() + locale.substring(1);
		}else  if(locale.startsWith("zh_TW"))
		{
			locale="tw";
			locale = locale.substring(0, 1).toUpperCase() + locale.substring(1);
		}
		else{
			locale = locale.substring(0, 2);
			System.out.println("locale"+locale);
			locale = locale.substring(0, 1).toUpperCase() + locale.substring(1);
		}
		if(locale.equals("Zh"))
		{
			locale="";
		}
		try {
			Method m = clz.getMethod("get"+locale+property);
			return (String)m.invoke(item);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return null;


	}
	/**
	 * Column i of every row comes from dataitems[i]: its datafield names the getter ("get" +
	 * datafield), and its headertext supplies the header. Both loops walk dataitems in the same
	 * order, so values stay under their headers.
	 */
	@SuppressWarnings("static-access")
	public void createHistoryDataExcel(List<WorkInfo> data,List<HistoryDataItem> dataitems, OutputStream os, GlobalConfig  globalConfig) {
		WritableWorkbook wwb = null;
		try {
			// 创建Excel工作簿
			wwb = Workbook.createWorkbook(os);
			// 创建sheet
			WritableSheet ws = wwb.createSheet(getLocaleString("text.hisData"), 0);

			WritableCellFormat cellFormat = new WritableCellFormat();
			// 水平居中
			cellFormat.setAlignment(Alignment.CENTRE);

			int rowNumber = 0;
			int columnNumber = 0;
			// 添加表头
			List<String> heads = this.getCellHeader(dataitems);
			for (String header : heads) {
				Label labelC = new Label(columnNumber, rowNumber, header); // 列，行，值
				labelC.setCellFormat(cellFormat);
				ws.addCell(labelC);
				int len = header.length();
				if (len >= 20) {
					ws.setColumnView(columnNumber, len + 2);
				} else {
					ws.setColumnView(columnNumber, 22);
				}
				columnNumber++;
			}
			rowNumber = rowNumber +1;//设置数据从第二行开始
			columnNumber = 0;//设置数据从第0列开始
			//设置数据
			Iterator<WorkInfo> it = data.iterator();
			while (it.hasNext()) {
				WorkInfo item = it.next();
				for(int i=0,len =dataitems.size(); i<len;i++)
				{
					HistoryDataItem hdi = dataitems.get(i);
					// If the getter returns null, reflectHistoryDataValue calls toString on it and
					// throws, which ends the export through the catch.
					Object priceValue = ReflectUtil.getValue("get" + hdi.getDatafield() , item);
					//获取到数据后根据字段类型转换。
					String value = "";
					//进行转换
					value = this.reflectHistoryDataValue(priceValue,hdi.getDatafield(),globalConfig.getDateFormat().toLowerCase());
					Label labelC = new Label(i, rowNumber, value);
					ws.addCell(labelC);
				}
				rowNumber = rowNumber +1;
			}
			// 写进文档
			wwb.write();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (wwb != null) {
					wwb.close();
				}
				if(os != null){
					os.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only "EventRecord" yields headers; any other value returns an empty list.
	 */
	private List<String> getCellHeader(String which) {
		List<String> heads = new ArrayList<String>();
		if(which.equals("EventRecord"))
		{
			heads.add(0, getLocaleString("text.occurTime"));
			heads.add(1, getLocaleString("lable.eventName"));
			heads.add(2, getLocaleString("lable.eventType"));
		}
		return heads;
	}

	private List<String> getCellHeader(List<HistoryDataItem> dataitems) {
		List<String> heads = new ArrayList<String>();

		for(int i=0,len =dataitems.size(); i<len;i++)
		{
			HistoryDataItem hdi = dataitems.get(i);
			// Header text is stripped by formatLabel and then used as a localization key.
			heads.add(i, this.getLocaleString(this.formatLabel(hdi.getHeadertext())));
		}
		return heads;
	}

	public String nowtime() {
		Calendar cal = Calendar.getInstance();
		Date date = cal.getTime();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return simpleDateFormat.format(date);
	}



	/**
	 * For each work it copies every column definition and overwrites the copy's datafield with the
	 * formatted value. As a result, the returned items carry values, not field names, in
	 * datafield. The copies leave dataCols itself unchanged, and colid ties each result row to its
	 * work.
	 */
	public List<HistoryDataColumns> getDataFields(List<WorkInfo> works,HistoryDataColumns dataCols,GlobalConfig  globalConfig ) {
		List<HistoryDataColumns>  hdcs = new ArrayList<HistoryDataColumns>();
		for(WorkInfo work : works)//取到每一条数据
		{
			//得到每条数据后，遍历dataCols 。
			HistoryDataColumns addCol =new HistoryDataColumns();
			List<HistoryDataItem> cols  = new ArrayList<HistoryDataItem>();
			for(HistoryDataItem it:dataCols.getColumns())
			{
				HistoryDataItem dataItem = new HistoryDataItem(it.getHeadertext(),it.getDatafield(),it.getId() ,it.getLabelFunction());
				Object priceValue = ReflectUtil.getValue("get" + dataItem.getDatafield() , work);
				//获取到数据后根据字段类型转换。
				String value = "";
				value = this.reflectHistoryDataValue(priceValue,dataItem.getDatafield(),globalConfig.getDateFormat().toLowerCase());
				dataItem.setDatafield(value);
				cols.add(dataItem);
			}
			//每一条数据都生成一个这样的类。
			addCol.setColumns(cols);
			addCol.setColid(work.getWorkId());
			hdcs.add(addCol);
		}

		return hdcs;

	}


	/**
	 * For currentTime, the text up to the last '.' is parsed, which drops the fractional seconds.
	 * Text without a '.' makes substring(0, -1) throw. The configured date format is lowercased by
	 * callers, so "mm" is turned back into "MM" for months, e.g. "yyyy-mm-dd" becomes "yyyy-MM-dd
	 * HH:mm:ss".
	 */
	public String reflectHistoryDataValue(Object obj, String datafield,String timeformat){
		
		String value = obj.toString();
		if(datafield.equals("currentTime"))
		{
			// 精确至秒
			Date date = DateUtils.parseTimestamp(value.substring(0, value.lastIndexOf(".")));
			timeformat = timeformat.replace("mm", "MM");
			timeformat = timeformat + " "+"HH:mm:ss";
			SimpleDateFormat sdf = new SimpleDateFormat(timeformat);
			value = sdf.format(date);
		}
		else
		{
			//数字类型字段转换，转换失败时保留原值。
			try{
				// Text containing '.' goes through double, e.g. "3.50" becomes "3.5". Other text
				// goes through int, e.g. "007" becomes "7". Text that fails, such as "abc" or
				// "3000000000" (beyond int range), keeps its original string.
				if(value.indexOf(".") !=-1){
					double valueD = Double.parseDouble(value);
					value = valueD+"";
				}
				else
				{
					int valueI = Integer.parseInt(value);
					value = valueI+"";
				}
			}catch(Exception e){
				value =obj.toString();
			}
		}

		return  value;
	}

	private String formatLabel(String label)
	{
		// Brackets become spaces and braces are removed before trimming, e.g. "[text.x]" becomes
		// "text.x" and "a[b]" becomes "a b".
		return label.replace("[", " ").replace("]", " ").replace("{","").replace("}", "").trim();
	}

	/**
	 * itemid must match a chartId in chartItems. Otherwise historyItem stays null and a
	 * NullPointerException follows, from getDataPoints or from getDisplayName when workinfos is
	 * empty.
	 */
	public Chart createHistChart(List<WorkInfo> workinfos, List<HistoryMonitorItem> chartItems, String itemid, String cycle)
	{
		HistoryMonitorItem historyItem =null;
		for(HistoryMonitorItem item:chartItems)
		{
			if(item.getChartId().equals(itemid))
			{
				historyItem =item;
				break;
			}
		}

		String dataPoints = this.getDataPoints(workinfos,historyItem,cycle);

		Chart chart = new Chart();

		chart.setDataPoints(dataPoints);
		chart.setDataType("spline");
		chart.setTitle(this.formatLabel( historyItem.getDisplayName()));

		return  chart;

	}
	/***
	 * 循环每一个工作数据，取到相应得y坐标值，和x 坐标值。
	 * @param works
	 * @param chartitem
	 * @param cycle
	 * @return
	 */
	private String  getDataPoints(List<WorkInfo> works, HistoryMonitorItem chartitem, String cycle)
	{
		String dataPoints ="";
		// If cycle matches none of the four values, the label is never reassigned, so every point
		// gets label 0.
		String lable="0";

		Calendar calendar = Calendar.getInstance();
		for(WorkInfo  work: works)
		{
			calendar.setTime(work.getCurrentTime());

			// The x label depends on cycle: month 1–12 for year, day of month for month, hour 0–23
			// for day, minute for hour.
			if(cycle.equals("year"))
			{
				int monthOfYear = calendar.get(Calendar.MONTH)+1; // months are zero based in java
				lable = monthOfYear+"";
			}
			else if(cycle.equals("month"))
			{
				lable = calendar.get(Calendar.DATE)+"";
			}
			else if(cycle.equals("day"))
			{
				lable = calendar.get(Calendar.HOUR_OF_DAY)+"";
			}
			else if(cycle.equals("hour"))
			{
				lable = calendar.get(Calendar.MINUTE)+"";
			}
			//获取y坐标值。
			Object yField = ReflectUtil.getValue("get" + chartitem.getYfield() , work);
			// Empty text becomes 0 and unparseable text becomes "0.0". A parsed value prints
			// through Double.toString, so "12" becomes 12.0.
			if(yField.toString().equals(""))
			{
				yField ="0";
			}
			try{
                double vField = Double.parseDouble(yField.toString());
                yField = vField;
              }catch (Exception e) {
               yField = "0.0";
				}

			// Each point is written as an object literal with unquoted keys, e.g.
			// {label:5,y:12.0}, followed by a comma.
			String point ="{";

			point+= "label:"+lable;
			point+= ",";

			point+= "y:"+yField.toString();

			point =point+"}";
			point = point+",";

			dataPoints+=point;

		}


		//去掉最后一个，号
		if(dataPoints.contains(","))
		{
			dataPoints = dataPoints.substring(0,dataPoints.lastIndexOf(","));
		}

		dataPoints =  "["+dataPoints+"]";
		return dataPoints;

	}

}
