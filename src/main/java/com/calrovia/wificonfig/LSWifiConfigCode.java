/*
 * Result codes that come with each configuration callback to the delegate.
 */
package com.calrovia.wificonfig;

public enum LSWifiConfigCode {
	Success, TimeOut, Error
}
