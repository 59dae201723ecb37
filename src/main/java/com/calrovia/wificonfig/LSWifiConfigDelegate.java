/*
 * Receives the configuration object and its outcome code after an attempt.
 */
package com.calrovia.wificonfig;

public interface LSWifiConfigDelegate {
	void wifiConfigCallBack(LSWifiConfig config, LSWifiConfigCode code);
}
