/*
 * Writes SDK log lines and stack traces to standard output only while MAgent reports debug mode;
 * otherwise each method does nothing.
 */
package app.transport;

import com.stonesun.android.MAgent;

public class DebugLog {
	
	public static void log(String msg) {
		if (MAgent.isDebugMode()) {
			System.out.println("MAgent：" + msg);
		}
	}
	
	public static void logException(Exception e) {
		if (MAgent.isDebugMode()) {
			e.printStackTrace();
		}
	}
	
	public static void logError(String msg, Throwable err) {
		if (MAgent.isDebugMode()) {
			System.out.println("MAgent：错误：" + msg + ",详情:");
			err.printStackTrace();
		}
	}

}
