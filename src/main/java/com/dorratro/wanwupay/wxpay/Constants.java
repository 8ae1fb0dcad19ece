/*
 * Holds WeChat pay identifiers and a helper that looks up the device's IPv4 address.
 */
package com.dorratro.wanwupay.wxpay;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class Constants {

	public final static String API_KEY = "";

	public final static String APP_ID = "";
	// 商户号
	public final static String MCH_ID = "";

	/**
	 * Walks the interfaces in enumeration order and returns the first IPv4 address that is not
	 * loopback. Any exception, or no match, returns an empty string.
	 */
	public static String getPhoneIp() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (Exception ex) {
		}
		return "";
	}
}
