package com.garnevex.common.bean;

/**
 * The newest app version of an update check; type "1" forces the update.
 */
public class VersionInfo {
	public int version_code;
	public String version;
	public String type;
	public String package_url;
	public String description;
}
