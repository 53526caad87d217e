/*
 * Turns two-character fault kinds into four-digit event codes, raises each code through
 * EventsHandler, and keeps a per-port record of the codes raised so they can be withdrawn
 * together. Each public doFaultEvent method is a fixed lookup table for one variant; a matching
 * kind passes the port name, ptid and sn to recordEvent. recordEvent adds the code to the shared
 * static map under its lock, then calls EventsHandler.handleEvent. removeFaultEvent detaches a
 * port's whole set of codes and calls EventsHandler.removeEvent once per code. A port with nothing
 * recorded is left untouched.
 */
package cn.com.sellato.exception;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Every member is static, so one map of recorded codes is shared by all callers and threads in the
 * process, and no instance is ever needed.
 */
public class FaultHandler {

	// event codes of the recorded faults, per port
	private static Map<String, Set<String>>	faultEvents	= new HashMap<String, Set<String>>();
	private static Logger	logger	= Logger.getLogger(FaultHandler.class);

	/**
	 * Looks the kind up by exact, case-sensitive string comparison, so "1a" matches nothing while
	 * "1A" yields "3036". A kind with no branch, such as "07" or "20", records nothing and raises
	 * nothing, and the call returns silently. A null kind throws NullPointerException at the first
	 * equals, before anything is recorded. For example, doFaultEvent("13", "portA", ptid, sn)
	 * reaches the "13" branch and hands "3029" to recordEvent, which stores it under "portA" and
	 * raises it.
	 */
	public static void doFaultEvent(String faultKind, String portName, String ptid, String sn) {
		if (faultKind.equals("01")) {
			recordEvent(portName, ptid, "3021", sn);
		} else if (faultKind.equals("02")) {
			recordEvent(portName, ptid, "3022", sn);
		} else if (faultKind.equals("03")) {
			recordEvent(portName, ptid, "3023", sn);
		} else if (faultKind.equals("04")) {
			recordEvent(portName, ptid, "3024", sn);
		} else if (faultKind.equals("05")) {
			recordEvent(portName, ptid, "3025", sn);
		} else if (faultKind.equals("06")) {
			recordEvent(portName, ptid, "3026", sn);
		} else if (faultKind.equals("11")) {
			recordEvent(portName, ptid, "3027", sn);
		} else if (faultKind.equals("12")) {
			recordEvent(portName, ptid, "3028", sn);
		} else if (faultKind.equals("13")) {
			recordEvent(portName, ptid, "3029", sn);
		} else if (faultKind.equals("14")) {
			recordEvent(portName, ptid, "3030", sn);
		} else if (faultKind.equals("15")) {
			recordEvent(portName, ptid, "3031", sn);
		} else if (faultKind.equals("16")) {
			recordEvent(portName, ptid, "3032", sn);
		} else if (faultKind.equals("17")) {
			recordEvent(portName, ptid, "3033", sn);
		} else if (faultKind.equals("18")) {
			recordEvent(portName, ptid, "3034", sn);
		} else if (faultKind.equals("19")) {
			recordEvent(portName, ptid, "3035", sn);
		} else if (faultKind.equals("1A")) {
			recordEvent(portName, ptid, "3036", sn);
		} else if (faultKind.equals("1B")) {
			recordEvent(portName, ptid, "3037", sn);
		} else if (faultKind.equals("1C")) {
			recordEvent(portName, ptid, "3038", sn);
		} else if (faultKind.equals("21")) {
			recordEvent(portName, ptid, "3039", sn);
		} else if (faultKind.equals("22")) {
			recordEvent(portName, ptid, "3040", sn);
		} else if (faultKind.equals("23")) {
			recordEvent(portName, ptid, "3041", sn);
		} else if (faultKind.equals("24")) {
			recordEvent(portName, ptid, "3042", sn);
		} else if (faultKind.equals("25")) {
			recordEvent(portName, ptid, "3043", sn);
		} else if (faultKind.equals("26")) {
			recordEvent(portName, ptid, "4005", sn);
		} else if (faultKind.equals("27")) {
			recordEvent(portName, ptid, "4007", sn);
		} else if (faultKind.equals("28")) {
			recordEvent(portName, ptid, "4008", sn);
		} else if (faultKind.equals("29")) {
			recordEvent(portName, ptid, "4018", sn);
		} else if (faultKind.equals("31")) {
			recordEvent(portName, ptid, "8027", sn);
		} else if (faultKind.equals("32")) {
			recordEvent(portName, ptid, "8028", sn);
		} else if (faultKind.equals("33")) {
			recordEvent(portName, ptid, "8029", sn);
		} else if (faultKind.equals("34")) {
			recordEvent(portName, ptid, "8030", sn);
		} else if (faultKind.equals("35")) {
			recordEvent(portName, ptid, "8031", sn);
		} else if (faultKind.equals("36")) {
			recordEvent(portName, ptid, "5001", sn);
		} else if (faultKind.equals("41")) {
			recordEvent(portName, ptid, "3044", sn);
		} else if (faultKind.equals("42")) {
			recordEvent(portName, ptid, "3045", sn);
		} else if (faultKind.equals("43")) {
			recordEvent(portName, ptid, "5003", sn);
		} else if (faultKind.equals("44")) {
			recordEvent(portName, ptid, "3046", sn);
		} else if (faultKind.equals("45")) {
			recordEvent(portName, ptid, "3047", sn);
		} else if (faultKind.equals("46")) {
			recordEvent(portName, ptid, "3068", sn);
		} else if (faultKind.equals("47")) {
			recordEvent(portName, ptid, "3069", sn);
		} else if (faultKind.equals("51")) {
			recordEvent(portName, ptid, "3572", sn);
		} else if (faultKind.equals("52")) {
			recordEvent(portName, ptid, "3573", sn);
		}
	}

	/**
	 * A subset of doFaultEvent's table. Only "01" ("3811" instead of "3021") and "11" ("3812"
	 * instead of "3027") yield different codes. Every other listed kind yields the same code as in
	 * doFaultEvent, and the others doFaultEvent accepts (such as "05" or "1A") are ignored here.
	 * For example, "02" yields "3022" in both methods, but "01" yields "3811" only here.
	 */
	public static void doFaultEventP05(String faultKind, String portName, String ptid, String sn) {
		if (faultKind.equals("01")) {
			recordEvent(portName, ptid, "3811", sn);
		} else if (faultKind.equals("02")) {
			recordEvent(portName, ptid, "3022", sn);
		} else if (faultKind.equals("03")) {
			recordEvent(portName, ptid, "3023", sn);
		} else if (faultKind.equals("04")) {
			recordEvent(portName, ptid, "3024", sn);
		} else if (faultKind.equals("11")) {
			recordEvent(portName, ptid, "3812", sn);
		} else if (faultKind.equals("12")) {
			recordEvent(portName, ptid, "3028", sn);
		} else if (faultKind.equals("13")) {
			recordEvent(portName, ptid, "3029", sn);
		} else if (faultKind.equals("14")) {
			recordEvent(portName, ptid, "3030", sn);
		} else if (faultKind.equals("27")) {
			recordEvent(portName, ptid, "4007", sn);
		} else if (faultKind.equals("28")) {
			recordEvent(portName, ptid, "4008", sn);
		} else if (faultKind.equals("41")) {
			recordEvent(portName, ptid, "3044", sn);
		} else if (faultKind.equals("43")) {
			recordEvent(portName, ptid, "5003", sn);
		} else if (faultKind.equals("45")) {
			recordEvent(portName, ptid, "3047", sn);
		}
	}

	/**
	 * Kinds run in decimal from "01" to "36" with only "05" missing, so "05" records nothing. The
	 * same kind often yields a different code than in doFaultEvent. For example, "01" gives "3022"
	 * here but "3021" there, and "10" gives "3030" here. Letter kinds such as "1A" are never
	 * matched.
	 */
	public static void doFaultEventP33(String faultKind, String portName, String ptid, String sn) {
		if (faultKind.equals("01")) {
			recordEvent(portName, ptid, "3022", sn);
		} else if (faultKind.equals("02")) {
			recordEvent(portName, ptid, "3023", sn);
		} else if (faultKind.equals("03")) {
			recordEvent(portName, ptid, "3024", sn);
		} else if (faultKind.equals("04")) {
			recordEvent(portName, ptid, "3109", sn);
		} else if (faultKind.equals("06")) {
			recordEvent(portName, ptid, "3301", sn);
		} else if (faultKind.equals("07")) {
			recordEvent(portName, ptid, "3302", sn);
		} else if (faultKind.equals("08")) {
			recordEvent(portName, ptid, "3028", sn);
		} else if (faultKind.equals("09")) {
			recordEvent(portName, ptid, "3303", sn);
		} else if (faultKind.equals("10")) {
			recordEvent(portName, ptid, "3030", sn);
		} else if (faultKind.equals("11")) {
			recordEvent(portName, ptid, "3031", sn);
		} else if (faultKind.equals("12")) {
			recordEvent(portName, ptid, "3032", sn);
		} else if (faultKind.equals("13")) {
			recordEvent(portName, ptid, "3033", sn);
		} else if (faultKind.equals("14")) {
			recordEvent(portName, ptid, "3034", sn);
		} else if (faultKind.equals("15")) {
			recordEvent(portName, ptid, "3035", sn);
		} else if (faultKind.equals("16")) {
			recordEvent(portName, ptid, "3036", sn);
		} else if (faultKind.equals("17")) {
			recordEvent(portName, ptid, "3037", sn);
		} else if (faultKind.equals("18")) {
			recordEvent(portName, ptid, "3038", sn);
		} else if (faultKind.equals("19")) {
			// "19" yields "5003", the code doFaultEvent gives for "43", so two different kinds
			// from two tables end up as the same recorded code.
			recordEvent(portName, ptid, "5003", sn);
		} else if (faultKind.equals("20")) {
			recordEvent(portName, ptid, "3304", sn);
		} else if (faultKind.equals("21")) {
			recordEvent(portName, ptid, "3110", sn);
		} else if (faultKind.equals("22")) {
			recordEvent(portName, ptid, "3044", sn);
		} else if (faultKind.equals("23")) {
			recordEvent(portName, ptid, "3305", sn);
		} else if (faultKind.equals("24")) {
			recordEvent(portName, ptid, "3026", sn);
		} else if (faultKind.equals("25")) {
			recordEvent(portName, ptid, "8027", sn);
		} else if (faultKind.equals("26")) {
			recordEvent(portName, ptid, "8029", sn);
		} else if (faultKind.equals("27")) {
			recordEvent(portName, ptid, "8030", sn);
		} else if (faultKind.equals("28")) {
			recordEvent(portName, ptid, "3041", sn);
		} else if (faultKind.equals("29")) {
			recordEvent(portName, ptid, "3040", sn);
		} else if (faultKind.equals("30")) {
			// "30" is the only kind in this table that yields a 40xx code.
			recordEvent(portName, ptid, "4061", sn);
		} else if (faultKind.equals("31")) {
			recordEvent(portName, ptid, "3111", sn);
		} else if (faultKind.equals("32")) {
			recordEvent(portName, ptid, "8031", sn);
		} else if (faultKind.equals("33")) {
			recordEvent(portName, ptid, "3558", sn);
		} else if (faultKind.equals("34")) {
			recordEvent(portName, ptid, "3112", sn);
		} else if (faultKind.equals("35")) {
			recordEvent(portName, ptid, "3113", sn);
		} else if (faultKind.equals("36")) {
			recordEvent(portName, ptid, "3114", sn);
		}
	}

	/**
	 * Kinds "09" to "16", "29" to "32", "40" to "48" and "53" to "64" have no branch and produce
	 * nothing. Several codes are shared with other tables: "02" to "04" give "3022" to "3024" as
	 * in doFaultEvent, and "19" gives "3303" as "09" does in doFaultEventP33.
	 */
	public static void doFaultEventP39(String faultKind, String portName, String ptid, String sn) {
		if (faultKind.equals("01")) {
			recordEvent(portName, ptid, "3401", sn);
		} else if (faultKind.equals("02")) {
			recordEvent(portName, ptid, "3022", sn);
		} else if (faultKind.equals("03")) {
			recordEvent(portName, ptid, "3023", sn);
		} else if (faultKind.equals("04")) {
			recordEvent(portName, ptid, "3024", sn);
		} else if (faultKind.equals("05")) {
			recordEvent(portName, ptid, "3402", sn);
		} else if (faultKind.equals("06")) {
			recordEvent(portName, ptid, "3403", sn);
		} else if (faultKind.equals("07")) {
			recordEvent(portName, ptid, "3404", sn);
		} else if (faultKind.equals("08")) {
			recordEvent(portName, ptid, "3405", sn);
		} else if (faultKind.equals("17")) {
			recordEvent(portName, ptid, "3406", sn);
		} else if (faultKind.equals("18")) {
			// "18" to "28" yield "3028", "3303", then "3030" to "3038". This is doFaultEventP33's
			// "08" to "18" sequence shifted by ten kinds.
			recordEvent(portName, ptid, "3028", sn);
		} else if (faultKind.equals("19")) {
			recordEvent(portName, ptid, "3303", sn);
		} else if (faultKind.equals("20")) {
			recordEvent(portName, ptid, "3030", sn);
		} else if (faultKind.equals("21")) {
			recordEvent(portName, ptid, "3031", sn);
		} else if (faultKind.equals("22")) {
			recordEvent(portName, ptid, "3032", sn);
		} else if (faultKind.equals("23")) {
			recordEvent(portName, ptid, "3033", sn);
		} else if (faultKind.equals("24")) {
			recordEvent(portName, ptid, "3034", sn);
		} else if (faultKind.equals("25")) {
			recordEvent(portName, ptid, "3035", sn);
		} else if (faultKind.equals("26")) {
			recordEvent(portName, ptid, "3036", sn);
		} else if (faultKind.equals("27")) {
			recordEvent(portName, ptid, "3037", sn);
		} else if (faultKind.equals("28")) {
			recordEvent(portName, ptid, "3038", sn);
		} else if (faultKind.equals("33")) {
			recordEvent(portName, ptid, "3407", sn);
		} else if (faultKind.equals("34")) {
			recordEvent(portName, ptid, "3408", sn);
		} else if (faultKind.equals("35")) {
			recordEvent(portName, ptid, "3409", sn);
		} else if (faultKind.equals("36")) {
			recordEvent(portName, ptid, "3410", sn);
		} else if (faultKind.equals("37")) {
			recordEvent(portName, ptid, "3411", sn);
		} else if (faultKind.equals("38")) {
			recordEvent(portName, ptid, "3412", sn);
		} else if (faultKind.equals("39")) {
			recordEvent(portName, ptid, "3413", sn);
		} else if (faultKind.equals("49")) {
			recordEvent(portName, ptid, "3414", sn);
		} else if (faultKind.equals("50")) {
			recordEvent(portName, ptid, "3415", sn);
		} else if (faultKind.equals("51")) {
			recordEvent(portName, ptid, "3416", sn);
		} else if (faultKind.equals("52")) {
			recordEvent(portName, ptid, "3417", sn);
		} else if (faultKind.equals("65")) {
			recordEvent(portName, ptid, "3418", sn);
		} else if (faultKind.equals("66")) {
			// "66" yields "5003", a code several other tables also produce for different kinds.
			recordEvent(portName, ptid, "5003", sn);
		} else if (faultKind.equals("67")) {
			recordEvent(portName, ptid, "3419", sn);
		} else if (faultKind.equals("68")) {
			recordEvent(portName, ptid, "3420", sn);
		} else if (faultKind.equals("69")) {
			recordEvent(portName, ptid, "3421", sn);
		} else if (faultKind.equals("70")) {
			recordEvent(portName, ptid, "3422", sn);
		} else if (faultKind.equals("71")) {
			recordEvent(portName, ptid, "3423", sn);
		}
	}

	/**
	 * Every code here is "90" followed by the kind: "01" gives "9001", "10" gives "9010" and "55"
	 * gives "9055". Only "01" to "10" and "51" to "59" are accepted; "11" to "50" and anything
	 * above "59" record nothing. The codes are still listed branch by branch, so adding a kind
	 * means adding a branch.
	 */
	public static void doFaultEventP31(String faultKind, String portName, String ptid, String sn) {
		if (faultKind.equals("01")) {
			recordEvent(portName, ptid, "9001", sn);
		} else if (faultKind.equals("02")) {
			recordEvent(portName, ptid, "9002", sn);
		} else if (faultKind.equals("03")) {
			recordEvent(portName, ptid, "9003", sn);
		} else if (faultKind.equals("04")) {
			recordEvent(portName, ptid, "9004", sn);
		} else if (faultKind.equals("05")) {
			recordEvent(portName, ptid, "9005", sn);
		} else if (faultKind.equals("06")) {
			recordEvent(portName, ptid, "9006", sn);
		} else if (faultKind.equals("07")) {
			recordEvent(portName, ptid, "9007", sn);
		} else if (faultKind.equals("08")) {
			recordEvent(portName, ptid, "9008", sn);
		} else if (faultKind.equals("09")) {
			recordEvent(portName, ptid, "9009", sn);
		} else if (faultKind.equals("10")) {
			recordEvent(portName, ptid, "9010", sn);
		} else if (faultKind.equals("51")) {
			recordEvent(portName, ptid, "9051", sn);
		} else if (faultKind.equals("52")) {
			recordEvent(portName, ptid, "9052", sn);
		} else if (faultKind.equals("53")) {
			recordEvent(portName, ptid, "9053", sn);
		} else if (faultKind.equals("54")) {
			recordEvent(portName, ptid, "9054", sn);
		} else if (faultKind.equals("55")) {
			recordEvent(portName, ptid, "9055", sn);
		} else if (faultKind.equals("56")) {
			recordEvent(portName, ptid, "9056", sn);
		} else if (faultKind.equals("57")) {
			recordEvent(portName, ptid, "9057", sn);
		} else if (faultKind.equals("58")) {
			recordEvent(portName, ptid, "9058", sn);
		} else if (faultKind.equals("59")) {
			recordEvent(portName, ptid, "9059", sn);
		}
	}

	/**
	 * Identical to doFaultEvent for every kind it lists, plus one extra branch: "48" yields
	 * "3571", which doFaultEvent ignores.
	 */
	public static void doFaultEventP35(String faultKind, String portName, String ptid, String sn) {
		if (faultKind.equals("01")) {
			recordEvent(portName, ptid, "3021", sn);
		} else if (faultKind.equals("02")) {
			recordEvent(portName, ptid, "3022", sn);
		} else if (faultKind.equals("03")) {
			recordEvent(portName, ptid, "3023", sn);
		} else if (faultKind.equals("04")) {
			recordEvent(portName, ptid, "3024", sn);
		} else if (faultKind.equals("05")) {
			recordEvent(portName, ptid, "3025", sn);
		} else if (faultKind.equals("06")) {
			recordEvent(portName, ptid, "3026", sn);
		} else if (faultKind.equals("11")) {
			recordEvent(portName, ptid, "3027", sn);
		} else if (faultKind.equals("12")) {
			recordEvent(portName, ptid, "3028", sn);
		} else if (faultKind.equals("13")) {
			recordEvent(portName, ptid, "3029", sn);
		} else if (faultKind.equals("14")) {
			recordEvent(portName, ptid, "3030", sn);
		} else if (faultKind.equals("15")) {
			recordEvent(portName, ptid, "3031", sn);
		} else if (faultKind.equals("16")) {
			recordEvent(portName, ptid, "3032", sn);
		} else if (faultKind.equals("17")) {
			recordEvent(portName, ptid, "3033", sn);
		} else if (faultKind.equals("18")) {
			recordEvent(portName, ptid, "3034", sn);
		} else if (faultKind.equals("19")) {
			recordEvent(portName, ptid, "3035", sn);
		} else if (faultKind.equals("1A")) {
			recordEvent(portName, ptid, "3036", sn);
		} else if (faultKind.equals("1B")) {
			recordEvent(portName, ptid, "3037", sn);
		} else if (faultKind.equals("1C")) {
			recordEvent(portName, ptid, "3038", sn);
		} else if (faultKind.equals("21")) {
			recordEvent(portName, ptid, "3039", sn);
		} else if (faultKind.equals("22")) {
			recordEvent(portName, ptid, "3040", sn);
		} else if (faultKind.equals("23")) {
			recordEvent(portName, ptid, "3041", sn);
		} else if (faultKind.equals("24")) {
			recordEvent(portName, ptid, "3042", sn);
		} else if (faultKind.equals("25")) {
			recordEvent(portName, ptid, "3043", sn);
		} else if (faultKind.equals("26")) {
			recordEvent(portName, ptid, "4005", sn);
		} else if (faultKind.equals("27")) {
			recordEvent(portName, ptid, "4007", sn);
		} else if (faultKind.equals("28")) {
			recordEvent(portName, ptid, "4008", sn);
		} else if (faultKind.equals("29")) {
			recordEvent(portName, ptid, "4018", sn);
		} else if (faultKind.equals("31")) {
			recordEvent(portName, ptid, "8027", sn);
		} else if (faultKind.equals("32")) {
			recordEvent(portName, ptid, "8028", sn);
		} else if (faultKind.equals("33")) {
			recordEvent(portName, ptid, "8029", sn);
		} else if (faultKind.equals("34")) {
			recordEvent(portName, ptid, "8030", sn);
		} else if (faultKind.equals("35")) {
			recordEvent(portName, ptid, "8031", sn);
		} else if (faultKind.equals("36")) {
			recordEvent(portName, ptid, "5001", sn);
		} else if (faultKind.equals("41")) {
			recordEvent(portName, ptid, "3044", sn);
		} else if (faultKind.equals("42")) {
			recordEvent(portName, ptid, "3045", sn);
		} else if (faultKind.equals("43")) {
			recordEvent(portName, ptid, "5003", sn);
		} else if (faultKind.equals("44")) {
			recordEvent(portName, ptid, "3046", sn);
		} else if (faultKind.equals("45")) {
			recordEvent(portName, ptid, "3047", sn);
		} else if (faultKind.equals("46")) {
			recordEvent(portName, ptid, "3068", sn);
		} else if (faultKind.equals("47")) {
			recordEvent(portName, ptid, "3069", sn);
		} else if (faultKind.equals("48")) {
			// The one kind this table adds over doFaultEvent.
			recordEvent(portName, ptid, "3571", sn);
		} else if (faultKind.equals("51")) {
			recordEvent(portName, ptid, "3572", sn);
		} else if (faultKind.equals("52")) {
			recordEvent(portName, ptid, "3573", sn);
		}
	}

	/**
	 * Shares doFaultEvent's codes for most kinds, with these differences. "07" and "08" give
	 * "9007" and "9008", as in doFaultEventP31. "1D" and "1E" are accepted. "23" and "24" give
	 * "3578" and "3579" instead of "3041" and "3042". "22", "26" to "29", "44" and "45" are not
	 * handled. "48" to "50" and "61" to "66" add new codes.
	 */
	public static void doFaultEventP38(String faultKind, String portName, String ptid, String sn) {
		if (faultKind.equals("01")) {
			recordEvent(portName, ptid, "3021", sn);
		} else if (faultKind.equals("02")) {
			recordEvent(portName, ptid, "3022", sn);
		} else if (faultKind.equals("03")) {
			recordEvent(portName, ptid, "3023", sn);
		} else if (faultKind.equals("04")) {
			recordEvent(portName, ptid, "3024", sn);
		} else if (faultKind.equals("05")) {
			recordEvent(portName, ptid, "3025", sn);
		} else if (faultKind.equals("06")) {
			recordEvent(portName, ptid, "3026", sn);
		} else if (faultKind.equals("07")) {
			// These two kinds reuse the codes doFaultEventP31 derives for the same kinds.
			recordEvent(portName, ptid, "9007", sn);
		} else if (faultKind.equals("08")) {
			recordEvent(portName, ptid, "9008", sn);
		} else if (faultKind.equals("11")) {
			recordEvent(portName, ptid, "3027", sn);
		} else if (faultKind.equals("12")) {
			recordEvent(portName, ptid, "3028", sn);
		} else if (faultKind.equals("13")) {
			recordEvent(portName, ptid, "3029", sn);
		} else if (faultKind.equals("14")) {
			recordEvent(portName, ptid, "3030", sn);
		} else if (faultKind.equals("15")) {
			recordEvent(portName, ptid, "3031", sn);
		} else if (faultKind.equals("16")) {
			recordEvent(portName, ptid, "3032", sn);
		} else if (faultKind.equals("17")) {
			recordEvent(portName, ptid, "3033", sn);
		} else if (faultKind.equals("18")) {
			recordEvent(portName, ptid, "3034", sn);
		} else if (faultKind.equals("19")) {
			recordEvent(portName, ptid, "3035", sn);
		} else if (faultKind.equals("1A")) {
			recordEvent(portName, ptid, "3036", sn);
		} else if (faultKind.equals("1B")) {
			recordEvent(portName, ptid, "3037", sn);
		} else if (faultKind.equals("1C")) {
			recordEvent(portName, ptid, "3038", sn);
		} else if (faultKind.equals("1D")) {
			recordEvent(portName, ptid, "3576", sn);
		} else if (faultKind.equals("1E")) {
			recordEvent(portName, ptid, "3577", sn);
		} else if (faultKind.equals("21")) {
			recordEvent(portName, ptid, "3039", sn);
		} else if (faultKind.equals("23")) {
			// "22" has no branch here, so it records nothing even though doFaultEvent maps it.
			recordEvent(portName, ptid, "3578", sn);
		} else if (faultKind.equals("24")) {
			recordEvent(portName, ptid, "3579", sn);
		} else if (faultKind.equals("25")) {
			recordEvent(portName, ptid, "3043", sn);
		} else if (faultKind.equals("31")) {
			recordEvent(portName, ptid, "8027", sn);
		} else if (faultKind.equals("32")) {
			recordEvent(portName, ptid, "8028", sn);
		} else if (faultKind.equals("33")) {
			recordEvent(portName, ptid, "8029", sn);
		} else if (faultKind.equals("34")) {
			recordEvent(portName, ptid, "8030", sn);
		} else if (faultKind.equals("35")) {
			recordEvent(portName, ptid, "8031", sn);
		} else if (faultKind.equals("36")) {
			recordEvent(portName, ptid, "5001", sn);
		} else if (faultKind.equals("41")) {
			recordEvent(portName, ptid, "3044", sn);
		} else if (faultKind.equals("42")) {
			recordEvent(portName, ptid, "3045", sn);
		} else if (faultKind.equals("43")) {
			recordEvent(portName, ptid, "5003", sn);
		} else if (faultKind.equals("46")) {
			recordEvent(portName, ptid, "3068", sn);
		} else if (faultKind.equals("47")) {
			recordEvent(portName, ptid, "3069", sn);
		} else if (faultKind.equals("48")) {
			recordEvent(portName, ptid, "3571", sn);
		} else if (faultKind.equals("49")) {
			recordEvent(portName, ptid, "3580", sn);
		} else if (faultKind.equals("50")) {
			recordEvent(portName, ptid, "3581", sn);
		} else if (faultKind.equals("61")) {
			recordEvent(portName, ptid, "3582", sn);
		} else if (faultKind.equals("62")) {
			recordEvent(portName, ptid, "3583", sn);
		} else if (faultKind.equals("63")) {
			recordEvent(portName, ptid, "3584", sn);
		} else if (faultKind.equals("64")) {
			recordEvent(portName, ptid, "3585", sn);
		} else if (faultKind.equals("65")) {
			recordEvent(portName, ptid, "3586", sn);
		} else if (faultKind.equals("66")) {
			recordEvent(portName, ptid, "3587", sn);
		}
	}

	/**
	 * Every kind from "01" to "40" is handled, but the codes do not follow the kinds in order.
	 * "19" gives "3740", "23" gives "3754", "25" to "27" give "3741" to "3743", and "32" to "40"
	 * give "3744" to "3752". This table never yields "3733" or "3739", so look up each kind rather
	 * than computing its code.
	 */
	public static void doFaultEventP40(String faultKind, String portName, String ptid, String sn) {
		if (faultKind.equals("01")) {
			recordEvent(portName, ptid, "3712", sn);
		} else if (faultKind.equals("02")) {
			recordEvent(portName, ptid, "3713", sn);
		} else if (faultKind.equals("03")) {
			recordEvent(portName, ptid, "5003", sn);
		} else if (faultKind.equals("04")) {
			recordEvent(portName, ptid, "3401", sn);
		} else if (faultKind.equals("05")) {
			recordEvent(portName, ptid, "3022", sn);
		} else if (faultKind.equals("06")) {
			recordEvent(portName, ptid, "3023", sn);
		} else if (faultKind.equals("07")) {
			recordEvent(portName, ptid, "3718", sn);
		} else if (faultKind.equals("08")) {
			recordEvent(portName, ptid, "3719", sn);
		} else if (faultKind.equals("09")) {
			recordEvent(portName, ptid, "3720", sn);
		} else if (faultKind.equals("10")) {
			recordEvent(portName, ptid, "3721", sn);
		} else if (faultKind.equals("11")) {
			recordEvent(portName, ptid, "3722", sn);
		} else if (faultKind.equals("12")) {
			recordEvent(portName, ptid, "3723", sn);
		} else if (faultKind.equals("13")) {
			recordEvent(portName, ptid, "3724", sn);
		} else if (faultKind.equals("14")) {
			recordEvent(portName, ptid, "3725", sn);
		} else if (faultKind.equals("15")) {
			recordEvent(portName, ptid, "3726", sn);
		} else if (faultKind.equals("16")) {
			recordEvent(portName, ptid, "3727", sn);
		} else if (faultKind.equals("17")) {
			recordEvent(portName, ptid, "3728", sn);
		} else if (faultKind.equals("18")) {
			recordEvent(portName, ptid, "3729", sn);
		} else if (faultKind.equals("19")) {
			// Breaks the 37xx sequence: "18" gives "3729" and "20" gives "3730", but "19" in
			// between gives "3740".
			recordEvent(portName, ptid, "3740", sn);
		} else if (faultKind.equals("20")) {
			recordEvent(portName, ptid, "3730", sn);
		} else if (faultKind.equals("21")) {
			recordEvent(portName, ptid, "3731", sn);
		} else if (faultKind.equals("22")) {
			recordEvent(portName, ptid, "3732", sn);
		} else if (faultKind.equals("23")) {
			// Another out-of-order code: "22" gives "3732" and "24" gives "3734", but "23" gives
			// "3754".
			recordEvent(portName, ptid, "3754", sn);
		} else if (faultKind.equals("24")) {
			recordEvent(portName, ptid, "3734", sn);
		} else if (faultKind.equals("25")) {
			recordEvent(portName, ptid, "3741", sn);
		} else if (faultKind.equals("26")) {
			recordEvent(portName, ptid, "3742", sn);
		} else if (faultKind.equals("27")) {
			recordEvent(portName, ptid, "3743", sn);
		} else if (faultKind.equals("28")) {
			recordEvent(portName, ptid, "3735", sn);
		} else if (faultKind.equals("29")) {
			recordEvent(portName, ptid, "3736", sn);
		} else if (faultKind.equals("30")) {
			recordEvent(portName, ptid, "3737", sn);
		} else if (faultKind.equals("31")) {
			recordEvent(portName, ptid, "3738", sn);
		} else if (faultKind.equals("32")) {
			recordEvent(portName, ptid, "3744", sn);
		} else if (faultKind.equals("33")) {
			recordEvent(portName, ptid, "3745", sn);
		} else if (faultKind.equals("34")) {
			recordEvent(portName, ptid, "3746", sn);
		} else if (faultKind.equals("35")) {
			recordEvent(portName, ptid, "3747", sn);
		} else if (faultKind.equals("36")) {
			recordEvent(portName, ptid, "3748", sn);
		} else if (faultKind.equals("37")) {
			recordEvent(portName, ptid, "3749", sn);
		} else if (faultKind.equals("38")) {
			recordEvent(portName, ptid, "3750", sn);
		} else if (faultKind.equals("39")) {
			recordEvent(portName, ptid, "3751", sn);
		} else if (faultKind.equals("40")) {
			recordEvent(portName, ptid, "3752", sn);
		}
	}

	/**
	 * The boolean last parameter affects only kinds "06" and "58"; every other kind ignores it.
	 * "09" and "52" both yield "3766". The per-port set keeps that code once, but handleEvent is
	 * still called for each occurrence. "54" and "56" have explicit empty branches, with the same
	 * effect as an unmatched kind: nothing recorded, nothing raised.
	 */
	public static void doFaultEventP71(String faultKind, String portName, String ptid, String sn, boolean isHuaWei) {
		if (faultKind.equals("01")) {
			recordEvent(portName, ptid, "3755", sn);
		} else if (faultKind.equals("02")) {
			recordEvent(portName, ptid, "9002", sn);
		} else if (faultKind.equals("03")) {
			recordEvent(portName, ptid, "3757", sn);
		} else if (faultKind.equals("04")) {
			recordEvent(portName, ptid, "3758", sn);
		} else if (faultKind.equals("05")) {
			recordEvent(portName, ptid, "3761", sn);
		} else if (faultKind.equals("06")) {
			// With the flag true, "06" yields "3762"; with it false, "06" yields "3815". Only one
			// of the two is recorded per call.
			if (isHuaWei) {
				recordEvent(portName, ptid, "3762", sn);
			} else {
				recordEvent(portName, ptid, "3815", sn);
			}
		} else if (faultKind.equals("07")) {
			recordEvent(portName, ptid, "3763", sn);
		} else if (faultKind.equals("08")) {
			recordEvent(portName, ptid, "3022", sn);
		} else if (faultKind.equals("09")) {
			recordEvent(portName, ptid, "3766", sn);
		} else if (faultKind.equals("10")) {
			// "10" yields "3006", a 30xx code that no other table here produces.
			recordEvent(portName, ptid, "3006", sn);
		} else if (faultKind.equals("11")) {
			recordEvent(portName, ptid, "3764", sn);
		} else if (faultKind.equals("50")) {
			recordEvent(portName, ptid, "3809", sn);
		} else if (faultKind.equals("51")) {
			recordEvent(portName, ptid, "3765", sn);
		} else if (faultKind.equals("52")) {
			// Same code as "09". If both kinds arrive for one port, the set still holds "3766"
			// once, so removeFaultEvent calls removeEvent for it only once.
			recordEvent(portName, ptid, "3766", sn);
		} else if (faultKind.equals("53")) {
			recordEvent(portName, ptid, "3767", sn);
		} else if (faultKind.equals("54")) {
			// no event for this fault kind
		} else if (faultKind.equals("55")) {
			recordEvent(portName, ptid, "3768", sn);
		} else if (faultKind.equals("56")) {
			// no event for this fault kind
		} else if (faultKind.equals("57")) {
			recordEvent(portName, ptid, "9057", sn);
		} else if (faultKind.equals("58")) {
			// Same flag choice as "06": true gives "3769", false gives "3816".
			if (isHuaWei) {
				recordEvent(portName, ptid, "3769", sn);
			} else {
				recordEvent(portName, ptid, "3816", sn);
			}
		} else if (faultKind.equals("60")) {
			recordEvent(portName, ptid, "3770", sn);
		} else if (faultKind.equals("71")) {
			recordEvent(portName, ptid, "3771", sn);
		} else if (faultKind.equals("72")) {
			// Reuses "3416", the code doFaultEventP39 gives for "51".
			recordEvent(portName, ptid, "3416", sn);
		} else if (faultKind.equals("80")) {
			// "80" and "82" reuse "3747" and "3750", which doFaultEventP40 gives for "35" and
			// "38".
			recordEvent(portName, ptid, "3747", sn);
		} else if (faultKind.equals("81")) {
			recordEvent(portName, ptid, "3772", sn);
		} else if (faultKind.equals("82")) {
			recordEvent(portName, ptid, "3750", sn);
		} else if (faultKind.equals("83")) {
			recordEvent(portName, ptid, "3773", sn);
		} else if (faultKind.equals("84")) {
			recordEvent(portName, ptid, "3774", sn);
		} else if (faultKind.equals("85")) {
			recordEvent(portName, ptid, "3775", sn);
		} else if (faultKind.equals("86")) {
			recordEvent(portName, ptid, "3776", sn);
		}
	}

	/**
	 * Matches doFaultEventP71 except in these kinds. "01", "04", "85" and "86" have no branch
	 * here, and "54" and "56" are simply unmatched. "73" is added and yields "3776", the code P71
	 * gives for "86". The flag again chooses the code only for "06" and "58".
	 */
	public static void doFaultEventP74(String faultKind, String portName, String ptid, String sn, boolean isHuaWei) {
		if (faultKind.equals("02")) {
			recordEvent(portName, ptid, "9002", sn);
		} else if (faultKind.equals("03")) {
			recordEvent(portName, ptid, "3757", sn);
		} else if (faultKind.equals("05")) {
			recordEvent(portName, ptid, "3761", sn);
		} else if (faultKind.equals("06")) {
			if (isHuaWei) {
				recordEvent(portName, ptid, "3762", sn);
			} else {
				recordEvent(portName, ptid, "3815", sn);
			}
		} else if (faultKind.equals("07")) {
			recordEvent(portName, ptid, "3763", sn);
		} else if (faultKind.equals("08")) {
			recordEvent(portName, ptid, "3022", sn);
		} else if (faultKind.equals("09")) {
			recordEvent(portName, ptid, "3766", sn);
		} else if (faultKind.equals("10")) {
			recordEvent(portName, ptid, "3006", sn);
		} else if (faultKind.equals("11")) {
			recordEvent(portName, ptid, "3764", sn);
		} else if (faultKind.equals("50")) {
			recordEvent(portName, ptid, "3809", sn);
		} else if (faultKind.equals("51")) {
			recordEvent(portName, ptid, "3765", sn);
		} else if (faultKind.equals("52")) {
			recordEvent(portName, ptid, "3766", sn);
		} else if (faultKind.equals("53")) {
			recordEvent(portName, ptid, "3767", sn);
		} else if (faultKind.equals("55")) {
			recordEvent(portName, ptid, "3768", sn);
		} else if (faultKind.equals("57")) {
			recordEvent(portName, ptid, "9057", sn);
		} else if (faultKind.equals("58")) {
			if (isHuaWei) {
				recordEvent(portName, ptid, "3769", sn);
			} else {
				recordEvent(portName, ptid, "3816", sn);
			}
		} else if (faultKind.equals("60")) {
			recordEvent(portName, ptid, "3770", sn);
		} else if (faultKind.equals("71")) {
			recordEvent(portName, ptid, "3771", sn);
		} else if (faultKind.equals("72")) {
			recordEvent(portName, ptid, "3416", sn);
		} else if (faultKind.equals("73")) {
			// The only kind this table adds over doFaultEventP71.
			recordEvent(portName, ptid, "3776", sn);
		} else if (faultKind.equals("80")) {
			recordEvent(portName, ptid, "3747", sn);
		} else if (faultKind.equals("81")) {
			recordEvent(portName, ptid, "3772", sn);
		} else if (faultKind.equals("82")) {
			recordEvent(portName, ptid, "3750", sn);
		} else if (faultKind.equals("83")) {
			recordEvent(portName, ptid, "3773", sn);
		} else if (faultKind.equals("84")) {
			recordEvent(portName, ptid, "3774", sn);
		}
	}

	// remembers the event code of the port so removeFaultEvent can clear it later
	private static final void recordEvent(String portName, String ptid, String eventCode, String sn) {
		// HashMap and HashSet are not thread-safe. The get-or-create and the add run as one locked
		// step so that two threads recording the first code for a port cannot each create a set,
		// with one put overwriting the other's codes.
		synchronized (faultEvents) {
			Set<String> codes = faultEvents.get(portName);
			// The first code for a port creates that port's set. Each later code for the same
			// port, from any ptid or sn, goes into that same set.
			if (codes == null) {
				codes = new HashSet<String>();
				faultEvents.put(portName, codes);
			}
			// A duplicate code leaves the set unchanged, so each port holds each code at most once
			// no matter how many times it is raised.
			codes.add(eventCode);
		}
		// Called after the lock is released, so EventsHandler code never runs while the map's lock
		// is held. It is called for every recorded fault, including duplicates the set already
		// held, always with true as the last argument.
		EventsHandler.handleEvent(portName, eventCode, ptid, sn, true);
	}

	/**
	 * Clears all codes recorded for the port at once, whichever ptid or sn they were raised with,
	 * because the map is keyed only by port name. A port with no recorded codes, or one already
	 * cleared, gets no removeEvent calls.
	 */
	public static final void removeFaultEvent(String portName) {
		Set<String> codes;
		synchronized (faultEvents) {
			// remove rather than get detaches the set from the map. A later recordEvent for this
			// port starts a fresh set, and no thread can add to the detached set any more, since
			// adds only reach a set through the map under this lock.
			codes = faultEvents.remove(portName);
		}
		if (codes != null) {
			// Runs outside the lock, which is possible because the set is no longer reachable from
			// the map. removeEvent is called once per distinct code, in HashSet iteration order,
			// which is unspecified.
			for (String faultEvent : codes) {
				EventsHandler.removeEvent(portName, faultEvent);
			}
		}
	}
}
