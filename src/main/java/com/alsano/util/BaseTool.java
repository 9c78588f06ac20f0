package com.alsano.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 
 * This class is the basic tool 
 **/
public class BaseTool {
	private final String TAG = getClass().getSimpleName();
	private long lastNetState;
	public static final String NotNet = "0b/s";
	
	
	/** 
	 * Verify IP address 
	 * @param token 
	 * @return the address if valid, otherwise null
	 */
	public String isAddress(String token) {
		String address = null;
		if (token != null) {
			String rules = "\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])";
			Pattern p = Pattern.compile(rules);
			Matcher matcher = p.matcher(token);
			if (matcher.matches()) {
				address = token;
			}
		}
		return address;
	}

	/** 
	 * Show the keyboard
	 * @param context
	 */
	public void showKeyboard(Context context, EditText editText ){
    	InputMethodManager inputMgr = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMgr.showSoftInput(editText, 0);
    }
    
    /** 
     * Hide the keyboard
     * @param context
     */
    public void hiddenKeyboard(Context context, EditText editText){
    	InputMethodManager	imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
    
    /** 
     * Get screen information
     * @param context
     */
    public String getScreenInfo(Context context) {
		String result = "";
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		result +=dm.widthPixels + "x" + dm.heightPixels;
		float density  = context.getResources().getDisplayMetrics().density;
		result = "PX:" + result +"\tDP:" + (int)(dm.widthPixels/density) + "x" +(int)(dm.heightPixels/density);
		return result;
	}

    /** 
     * Get the device's MAC
     * @param context
     */
	public String getMacAddress(Context context) {
		String localMacAddress = null;

		InetAddress ip = null;
		try {
			// Takes the first address that is neither loopback nor contains ':', which excludes
			// IPv6. The inner loop resets ip to null, so a rejected last address cannot reach the
			// check below.
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {// Is there any next element
				NetworkInterface ni = interfaces.nextElement();// Returns enumeration of the next element
				Enumeration<InetAddress> addresses = ni.getInetAddresses();
				while (addresses.hasMoreElements()) {
					ip = addresses.nextElement();
					if (!ip.isLoopbackAddress() && !ip.getHostAddress().contains(":"))
						break;
					else
						ip = null;
				}

				if (ip != null) {
					break;
				}
			}

			if (ip != null) {
				NetworkInterface ni = NetworkInterface.getByInetAddress(ip);
				byte[] b = ni.getHardwareAddress();
				if (b != null && b.length > 0) {
					StringBuilder buffer = new StringBuilder();
					for (int i = 0; i < b.length; i++) {
						if (i != 0) {
							buffer.append(':');
						}
						// & 0xFF stops sign extension. A single hex digit is padded with a leading
						// 0, so byte 0x0A becomes "0A" after upper-casing, not "A".
						String str = Integer.toHexString(b[i] & 0xFF);
						buffer.append(str.length() == 1 ? 0 + str : str);
					}
					localMacAddress = buffer.toString().toUpperCase();
				}
			}
		} catch (Exception e) {
			LogSwitch.e(TAG, "getMacAddress", e);
		}

		// Fallbacks run in order: the interface lookup, then the eth0 sysfs file, then reading
		// wlan0 through a shell cat. Each step runs only if the previous ones left nothing.
		if (localMacAddress == null
				|| localMacAddress.length() == 0) {
			try {
				File file = new File("/sys/class/net/eth0/address");
				if (file.exists()) {
					BufferedReader localBufferedReader = new BufferedReader(
							new FileReader("/sys/class/net/eth0/address"), 256);
					localMacAddress = localBufferedReader.readLine();
					localBufferedReader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String str;
		if (localMacAddress == null
				|| localMacAddress.length() == 0) {
			try {
				Process process = Runtime.getRuntime().exec(
						"cat /sys/class/net/wlan0/address");
				InputStreamReader reader = new InputStreamReader(process.getInputStream());
				LineNumberReader input = new LineNumberReader(reader);
				// The value is set to "" so output lines can be appended. If the command prints
				// nothing, the method returns an empty string rather than the default below.
				localMacAddress = "";
				while (null != (str = input.readLine())) {
					localMacAddress += str.trim();
				}
				reader.close();
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (localMacAddress != null) {
			localMacAddress = localMacAddress.toUpperCase(Locale.getDefault());
		} else {
			// Reached only when every lookup left the value null.
			localMacAddress = "00:00:00:00:00:00";
		}
		return localMacAddress;
	}
	
	/** 
     * Get the verson
     * @param context
     */
	public String[] getVertion(Context context){
		// Both entries stay null if the package lookup fails.
		String[] result = new String[2];
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            result[0] = info.versionName;
            result[1] = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        	LogSwitch.e(TAG,"getVertion",e);
        }
		return result;
	}

	/** 
     * Get the device IMEI
     * @param context
     */
	public String getDeviceIMEI(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        // Without an IMEI, this returns a 32-character MD5 hex id. The id is built only from the
        // MAC and build values of this device.
        if(imei == null || imei.length() <= 0){
        	String comb = getMacAddress(context);
			comb += Build.BOARD;//The name of the underlying board
			comb += Build.BRAND;//The brand name returned to the end user
			comb += Build.CPU_ABI;//The instruction set of native code
			comb += android.os.Build.DEVICE;//The device name of the industrial design
			comb += android.os.Build.DISPLAY;//The build ID string shown to the user
			comb += android.os.Build.HOST;//The build host
			comb += android.os.Build.ID;//The build label
			comb += android.os.Build.MANUFACTURER;//Returns the name of the manufacturer
			comb += android.os.Build.MODEL;//The end user the model name in this development
			comb += android.os.Build.PRODUCT;//The end user the product name in this development
			comb += android.os.Build.TAGS;//build Description tags, e.g., release-keys or test-keys
			comb += android.os.Build.TYPE;//build type is displayed, such as user or eng
			comb += android.os.Build.USER;//The build user

			imei =  stringToMD5(comb);
        }
    	return imei;
    }
	
	/** 
     * Get the device IMSI
     * @param context
     */
	public String getDeviceIMSI(Context context){
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = null;
		try {
			imsi = tm.getSubscriberId();
		} catch (Exception e) {
			LogSwitch.e(TAG,"getDeviceIMSI",e);
		}
		// Never returns null; a missing or unreadable IMSI gives "".
		if(imsi==null){
			imsi = "";
		}
        return imsi;
    }
	
	/** 
     * Get the device resolution
     * @param context
     */
    public String getScreenSize(Context context){
    	// The context must be an Activity; any other Context fails this cast.
    	DisplayMetrics dm = new DisplayMetrics();  
    	((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    	return dm.widthPixels + "x" + dm.heightPixels;
    }
    
    /** 
     * Get the md5
     * @param plainText
     */
    public String stringToMD5(String plainText) {
        // If hashing fails, the input is returned unchanged.
        String  hashtext = plainText;
		try {
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(plainText.getBytes("UTF-8"));
			StringBuilder hexString = new StringBuilder(bytes.length * 2);
			for (byte b : bytes) {
				// Values below 0x10 get a leading 0, so each byte gives two digits and the result
				// is 32 lowercase hex characters.
				if ((b & 0xFF) < 0x10) hexString.append("0");
				hexString.append(Integer.toHexString(b & 0xFF));
			}
			hashtext = hexString.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hashtext;
	}
    
    /** 
     * Obtaining the application channel name
     * @param context
     */
    public String getChannelName(Context context){
    	try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Reads the manifest meta-data key "alsano". Returns "" when the key is absent or
			// the package is not found.
			Object no = appInfo.metaData.get("alsano");
			if(no != null){
				return no.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogSwitch.e(TAG,"getChannelName",e);
		}
    	return "";
    }

    /** 
     * Get the hardware information
     * @param context
     */
	public String getHardwareInfo(Context context) {
		String result = "";
		// Builds a multi-line report. A failed version lookup drops only the two version lines.
		result += ("软件包名:" + context.getPackageName() + "\n");
		try {
			String pkName = context.getPackageName();
			String versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
			int versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
			result += ("软件版本:" + versionName + "\n");
			result += ("代码版本:" + versionCode + "\n");
		} catch (Exception e) {
			LogSwitch.e(TAG, "getHardwareInfo", e);
		}

		result += ("手机品牌:" + Build.BRAND + "\n");
		result += ("手机型号:" + Build.MODEL + "\n");
		result += ("屏幕大小:" + getScreenInfo(context) + "\n");
		result += ("系统版本:" + android.os.Build.VERSION.RELEASE);
		result += (" (SDK:" + android.os.Build.VERSION.SDK_INT + ")" + "\n");
		result += ("物理地址:" + getMacAddress(context) + "\n");
		return result;
	}

	/** 
     * Get the net state
     * @param isAgain reset the counter and return NotNet
     */
	public String getNetState(boolean isAgain) {
		String appRealTimeNetSpeed = "";
		DecimalFormat df = new DecimalFormat("#0.00");
		long newNet = 0;
		// When per-uid stats are unsupported, the reading is 0.
		if(TrafficStats.getUidRxBytes(android.os.Process.myUid())==TrafficStats.UNSUPPORTED){
			newNet = 0;
		}else{
			newNet = TrafficStats.getTotalRxBytes();
		}
		// Call with true first to set the baseline. Otherwise the first delta is measured from 0
		// and covers every byte received so far.
		if (isAgain) {
			lastNetState = newNet;
			return NotNet;
		}
		long net = newNet - lastNetState;
		lastNetState = newNet;
		String temp = "";
		net = net * 2;
		// Units step by 1024 once a value reaches 1000 in the current unit. K is shown without
		// decimals, M and G with two. For example, 1,536,000 is 1500 K, so "1.46M/s" is shown.
		if (net < 1000) {
			temp = net + "b/s";
			appRealTimeNetSpeed = temp;
		} else if ((net / 1024.0f) < 1000) {
			temp = new DecimalFormat("#0").format((net / 1024.0f)) + "K/s";
			appRealTimeNetSpeed = temp;
		} else if ((net / 1024.0f / 1024.0f) < 1000) {
			temp = df.format((net / 1024.0f / 1024.0f)) + "M/s";
			appRealTimeNetSpeed = temp;
		} else if ((net / 1024.0f / 1024.0f / 1024.0f) < 1000) {
			temp = df.format((net / 1024.0f / 1024.0f / 1024.0f)) + "G/s";
			appRealTimeNetSpeed = temp;
		} else {
			appRealTimeNetSpeed = NotNet;
		}
		
		return appRealTimeNetSpeed;
	}

	/**
	 * Returns true only when the first signing certificate of this app's own package has the given
	 * serial number. Any parse error is logged and leaves the result false.
	 */
	public boolean isRightKey(Context context) {
		boolean isRight = false;
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> apps = pm
				.getInstalledPackages(PackageManager.GET_SIGNATURES);
		Iterator<PackageInfo> iter = apps.iterator();
		while (iter.hasNext()) {
			PackageInfo packageinfo = iter.next();
			String packageName = packageinfo.packageName;
			if (packageName.equals(context.getPackageName())) {
				try {
					CertificateFactory certificatefactory = CertificateFactory
							.getInstance("X.509");
					X509Certificate x509cert = null;
					ByteArrayInputStream bais = null;

					bais = new ByteArrayInputStream(
							packageinfo.signatures[0].toByteArray());

					x509cert = (X509Certificate) certificatefactory
							.generateCertificate(bais);
					bais.close();

					if (x509cert.getSerialNumber().toString().trim()
							.equals("106441570")) {
						isRight = true;
						break;
					}
				} catch (Exception e) {
					LogSwitch.e(TAG, "isRightKey", e);
				}
			}
		}
		return isRight;
	}

	/** Screen size in pixels, read by init */
	public static int screenWidth, screenHeight;

	/** Reads the screen size of the activity's display */
	public static void init(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * Compares two dotted version names part by part as numbers: below zero when current is
	 * older than latest, zero when equal, above zero when newer. A missing part, or one without digits, counts as 0.
	 */
	public static int compareVersion(String current, String latest) {
		String[] a = current.split("\\.");
		String[] b = latest.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			String x = i < a.length ? a[i].replaceAll("\\D", "") : "";
			String y = i < b.length ? b[i].replaceAll("\\D", "") : "";
			int diff = Long.compare(x.isEmpty() ? 0 : Long.parseLong(x), y.isEmpty() ? 0 : Long.parseLong(y));
			if (diff != 0) return diff;
		}
		return 0;
	}
}
