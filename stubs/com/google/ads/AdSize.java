// Stand-in for the ads SDK's AdSize: only the banner size that the app asks for.
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
