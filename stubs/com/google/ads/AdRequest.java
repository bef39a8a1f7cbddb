// Stand-in for the AdMob SDK's AdRequest, which can't be had here: no ad service is rebuilt.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NETWORK_ERROR
	}
}
