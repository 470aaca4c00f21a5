package com.zenvitor.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Network helpers.
 */
public class NETUtils {

	/**
	 * @return the name of this host, or "localhost" when it can not be found
	 */
	public static String getLocalHostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException ex) {
			return "localhost";
		}
	}
}
