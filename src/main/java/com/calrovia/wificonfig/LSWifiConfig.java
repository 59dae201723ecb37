/*
 * Wraps a native Wi-Fi configuration library in a lazily created shared instance; callers set a
 * delegate and start configuration with an SSID and password, and native code reports the outcome
 * through the static handler, which forwards it to that delegate.
 */
package com.calrovia.wificonfig;

public class LSWifiConfig {

	static { System.loadLibrary("LSWifiConfig"); }

	private LSWifiConfigDelegate delegate= null;

	public LSWifiConfigDelegate getDelegate() { return delegate; }
	public void setDelegate(LSWifiConfigDelegate value) { this.delegate = value; }

	private native void stop();                                            //停止配置
	private native void start(String ssid,String pwd);
	private native void setNativeTimeoutTime(int time);        //设置超时时间
	private native int  getNativeTimeoutTime();                //获取超时时间
	private static native void reset();

	public int getTimeout(){
		return getNativeTimeoutTime();
	}
	public void setTimeout(int time){
		setNativeTimeoutTime(time);
	}

	public void startConfig(String ssid,String pwd){
		start(ssid,pwd);
	}
	public void stopConfig(){
		stop();
	}

	// Called from native code with the result of the configuration: 0 success, 1 timeout, anything else error
	public static void handler(int code){
		// Without a delegate the result is dropped; calling shared() here may also create and
		// reset the instance.
		if(shared().getDelegate()==null) return;

		switch (code){
			case 0:
				// Every branch passes the shared instance to the delegate as the source.
				shared().getDelegate().wifiConfigCallBack(shared(),LSWifiConfigCode.Success);
				break;
			case 1:
				shared().getDelegate().wifiConfigCallBack(shared(),LSWifiConfigCode.TimeOut);
				break;
			default:
				shared().getDelegate().wifiConfigCallBack(shared(),LSWifiConfigCode.Error);
				break;
		}

	}

	static LSWifiConfig sharedConfig=null;

	/**
	 * The native reset runs only on first creation; later calls return the same object.
	 */
	public static LSWifiConfig shared() {
		if(sharedConfig==null) {
			sharedConfig = new LSWifiConfig();

			LSWifiConfig.reset();

		}
		return sharedConfig;
	}

	public static native String version();
}
