/*
 * Named server environments, each pairing a name with a base API URL; QTPayManager.setEnvironment
 * persists the chosen URL for building requests.
 */
package com.cyrabex.sdk.common;

public enum QTEnviroment {
	WORK("WORK","https://api.paysdk.example"),
	SANDBOX("SANDBOX","https://sandbox.paysdk.example"),
	QA("QA","https://api.qa.paysdk.example"),
	DEV("DEV","http://203.0.113.151:10006");
	
	private String envName;
	private String envUrl;
	
	private QTEnviroment(String name,String url){
		this.envName = name;
		this.envUrl = url;
	}
	
	/**
	 * Linear search by exact, case-sensitive name. It returns null when no constant matches, and a
	 * null name throws.
	 */
	public static String getUrl(String name){
		for(QTEnviroment enviroment : QTEnviroment.values()){
			if(name.equals(enviroment.getEnvName())){
				return enviroment.getEnvUrl();
			}
		}
		
		return null;
	}

	public String getEnvName() {
		return envName;
	}

	public void setEnvName(String envName) {
		this.envName = envName;
	}

	public String getEnvUrl() {
		return envUrl;
	}

	public void setEnvUrl(String envUrl) {
		this.envUrl = envUrl;
	}
}
