/*
 * Drives the shared LSWifiConfig through a UDP socket on port 7681 and checks which code each
 * scenario passes to the delegate.
 */
package com.calrovia.wificonfig;

import java.net.*;
import java.util.concurrent.*;

public class LSWifiConfigTest {

	/**
	 * Delegate callbacks land here, and a timed poll returns null when no callback arrives.
	 */
	BlockingQueue<LSWifiConfigCode> codes = new LinkedBlockingQueue<>();
	LSWifiConfig config = LSWifiConfig.shared();
	{ config.setDelegate((c, code) -> codes.add(code)); }

	public void testDeviceAnswers() throws Exception {
		try (DatagramSocket device = new DatagramSocket(7681)) {
			config.startConfig("home", "secret");
			DatagramPacket packet = new DatagramPacket(new byte[64], 64);
			device.setSoTimeout(2000);
			device.receive(packet);
			assert new String(packet.getData(), 0, packet.getLength()).equals("home\nsecret");
			// Echoing the datagram back to its sender is the reply expected to report Success.
			device.send(packet);
			assert codes.poll(2, TimeUnit.SECONDS) == LSWifiConfigCode.Success;
		}
	}

	public void testNoDevice() throws Exception {
		config.setTimeout(1);
		config.startConfig("home", "secret");
		assert codes.poll(2, TimeUnit.SECONDS) == LSWifiConfigCode.TimeOut;
		config.startConfig("", "secret");
		assert codes.poll(2, TimeUnit.SECONDS) == LSWifiConfigCode.Error;
		config.startConfig("home", "secret");
		config.stopConfig();
		assert codes.poll(2, TimeUnit.SECONDS) == null;
	}
}
