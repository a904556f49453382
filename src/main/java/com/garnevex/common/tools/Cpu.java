package com.garnevex.common.tools;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * The phone's processor, sent with the update check. init() fills the core count at once; the
 * type and frequency come from /proc and /sys and are read off the UI thread
 * (FileManager.readCpu), so the type stays "" until then.
 */
public class Cpu {

	private static final Cpu INSTANCE = new Cpu();

	private int cpuNum;
	private String cpuType = "";
	private String cpuFreq = "";

	public static Cpu getCpuInstance() {
		return INSTANCE;
	}

	public void init() {
		cpuNum = Runtime.getRuntime().availableProcessors();
	}

	/** Reads the processor name and its highest frequency (kHz); slow, so not on the UI thread. */
	public void readCpu() {
		init();
		String type = "";
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				int colon = line.indexOf(':');
				if (colon < 0) {
					continue;
				}
				String key = line.substring(0, colon).trim();
				if (key.equals("Hardware") || key.equals("model name") || key.equals("Processor")) {
					type = line.substring(colon + 1).trim();
					if (key.equals("Hardware")) {
						break;
					}
				}
			}
		} catch (Exception e) {
			LogManager.e("Cpu", "read /proc/cpuinfo", e);
		}
		cpuType = type.length() > 0 ? type : System.getProperty("os.arch", "");
		try (BufferedReader reader = new BufferedReader(
				new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
			String line = reader.readLine();
			cpuFreq = line == null ? "" : line.trim();
		} catch (Exception e) {
			cpuFreq = "";
		}
	}

	public int getCpuNum() {
		return cpuNum;
	}

	public String getCpuType() {
		return cpuType;
	}

	public String getCpuFreq() {
		return cpuFreq;
	}
}
