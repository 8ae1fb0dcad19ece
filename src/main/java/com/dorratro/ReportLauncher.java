/*
 * Runs one report on the calling thread; ReportTask then reschedules itself every
 * reportIntervalMs, which is 14,400,000 ms.
 */
package com.dorratro;

/**
 * 采集数据，上报至服务器
 * 
 */
public class ReportLauncher {

	static int reportIntervalMs = 4 * 60 * 60 * 1000;// 每隔4小时

	/**
	 * 在当前线程立即执行一次上报任务
	 */
	public static void start() {
		new ReportTask().run();
	}
}
