package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.SparseIntArray;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.bradania.android.sdk.Models.Config.Command;
import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.Passive.PCellInfo;
import com.bradania.android.sdk.Public.EDebug;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @exclude
 */
public abstract class CommonUtils {
	
	public static boolean is4GNetworkType(int networkType) {
		return networkType == TelephonyManager.NETWORK_TYPE_LTE /*13*/ ||
		       networkType == 19 /* LTE_CA */;
	}
	
	public static boolean is5GNetworkType(int networkType) {
		return networkType == TelephonyManager.NETWORK_TYPE_NR/*20*/ ||
			   networkType == 100 ||
			   networkType == 101;
	}
	
	public static boolean is3GNetworkType(int networkType) {
		return networkType == TelephonyManager.NETWORK_TYPE_UMTS /*3*/ || //UMTS
				networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 /*5*/ ||
				networkType == TelephonyManager.NETWORK_TYPE_EVDO_A /*6*/ ||
				networkType == TelephonyManager.NETWORK_TYPE_HSUPA /*9*/ ||
				networkType == TelephonyManager.NETWORK_TYPE_HSDPA /*8*/ ||
				networkType == TelephonyManager.NETWORK_TYPE_EVDO_B /*12*/ ||
				networkType == TelephonyManager.NETWORK_TYPE_EHRPD /*14*/ ||
				networkType == TelephonyManager.NETWORK_TYPE_HSPAP /*15*/ ||
				networkType == TelephonyManager.NETWORK_TYPE_HSPA /*10*/ ||
				networkType == TelephonyManager.NETWORK_TYPE_TD_SCDMA /*17*/;
	}
	
	public static boolean is2GNetworkType(int networkType) {
		return networkType == TelephonyManager.NETWORK_TYPE_GPRS /*1*/ ||
				networkType == TelephonyManager.NETWORK_TYPE_EDGE /*2*/ ||
				networkType == TelephonyManager.NETWORK_TYPE_CDMA /*4*/ ||
				networkType == TelephonyManager.NETWORK_TYPE_1xRTT /*7*/ ||
				networkType == TelephonyManager.NETWORK_TYPE_IDEN /*11*/ ||
				networkType == TelephonyManager.NETWORK_TYPE_GSM /*16*/;
	}
	
	public static String getNetworkTypeName(int networkType) {
		
		String networkTypeString;
		
		switch (networkType) {
			case TelephonyManager.NETWORK_TYPE_1xRTT: /*7*/
				networkTypeString = "1xRTT";
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA: /*4*/
				networkTypeString = "CDMA";
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE: /*2*/
				networkTypeString = "EDGE";
				break;
			case TelephonyManager.NETWORK_TYPE_EHRPD: /*14*/
				networkTypeString = "EHRPD";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0: /*5*/
				networkTypeString = "EVDO_0";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A: /*6*/
				networkTypeString = "EVDO_A";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_B: /*12*/
				networkTypeString = "EVDO_B";
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS: /*1*/
				networkTypeString = "GPRS";
				break;
			case TelephonyManager.NETWORK_TYPE_GSM: /*16*/
				networkTypeString = "GSM";
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA: /*8*/
				networkTypeString = "HSDPA";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA: /*10*/
				networkTypeString = "HSPA";
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA: /*9*/
				networkTypeString = "HSUPA";
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN: /*11*/
				networkTypeString = "IDEN";
				break;
			case TelephonyManager.NETWORK_TYPE_LTE: /*13*/
				networkTypeString = "LTE";
				break;
			case TelephonyManager.NETWORK_TYPE_TD_SCDMA: /*17*/
				networkTypeString = "TD_SCDMA";
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS: /*3*/
				networkTypeString = "UMTS";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPAP: /*15*/
				networkTypeString = "HSPAP";
				break;
			case TelephonyManager.NETWORK_TYPE_IWLAN: /*18*/
				networkTypeString = "IWLAN";
				break;
			case 19: /*19*/
				networkTypeString = "LTE_CA";
				break;
			case TelephonyManager.NETWORK_TYPE_NR: /*20*/
			case 100:
			case 101:
				networkTypeString = "NR";
				break;
			default:
				networkTypeString = StringHelper.prefixed(networkType, "UNKNOWN_");
				break;
		}
		
		return networkTypeString;
	}

	public static String getNetworkGeneration(int networkType) {

		String networkGenerationString = StringHelper.prefixed(networkType, "UNKNOWN_");

		if (is2GNetworkType(networkType)) {
			networkGenerationString = "2G";
		} else if (is3GNetworkType(networkType)) {
			networkGenerationString = "3G";
		} else if (is4GNetworkType(networkType)) {
			networkGenerationString = "4G";
		} else if (is5GNetworkType(networkType)) {
			networkGenerationString = "5G";
		} else if (networkType == TelephonyManager.NETWORK_TYPE_IWLAN) {
			networkGenerationString = "IWLAN";
		}

		return networkGenerationString;
	}
	
	public static boolean isWorkRunning(Context ctx, String workTag) {
		try {
			
			WorkManager wm = WorkManager.getInstance(ctx);
			
			boolean isRunning = false;
			
			List<WorkInfo> wiList = wm.getWorkInfosByTag(workTag).get();
			
			for (WorkInfo item : wiList) {
				isRunning = isRunning || item.getState() == WorkInfo.State.RUNNING;
				EDebug.log("CommonUtils::isWorkRunning: " + workTag + " -> RUNNING = " + (item.getState() == WorkInfo.State.RUNNING) + " |  ENQUEUED = " + (item.getState() == WorkInfo.State.ENQUEUED));
			}

			return isRunning;
			
		} catch (Exception e) {
			EDebug.log(e);
		}
		
		return false;
	}

	/**
	 * True while work under the unique name is running, blocked, or enqueued for a one-time run;
	 * false when there is none, all of it has finished, or WorkManager cannot be asked. A periodic
	 * request waiting for its next period does not count: it stays enqueued between its runs.
	 */
	public static boolean isWorkScheduled(Context ctx, String uniqueWorkName) {
		try {
			List<WorkInfo> wiList = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork(uniqueWorkName).get();
			for (WorkInfo item : wiList) {
				WorkInfo.State state = item.getState();
				if (state == WorkInfo.State.RUNNING || state == WorkInfo.State.BLOCKED
						|| (state == WorkInfo.State.ENQUEUED && item.getPeriodicityInfo() == null)) {
					return true;
				}
			}
		} catch (Exception e) {
			EDebug.log(e);
		}
		return false;
	}

	/** Whether the SDK keeps its event statistics (STAT_* preference counters). */
	public static boolean isStatsEnabled(Context ctx) {
		return AppConfig.buildConfig(ctx).statsPermitted;
	}

	public static double calculatePercentDeviation(ArrayList samples) {
		try {
			if (samples == null || samples.isEmpty()) {
				return 0;
			}

			// skip the first sample
			ArrayList preparedSamples = new ArrayList<>(samples);
			preparedSamples.remove(0);
			EDebug.log("! calculatePercentDeviation::removed first sample");

			if (preparedSamples.isEmpty()) {
				return 0;
			}

			int totalSamples = preparedSamples.size();
			double sum = 0;
			for (Object a : preparedSamples) {
				sum += Double.parseDouble("" + a);
			}

			double averageValue = sum / totalSamples;

			double percentError = 0.0;
			for (Object a : preparedSamples) {
				percentError += Math.abs(Double.parseDouble("" + a) - averageValue);
			}

			double deviation = (percentError / totalSamples) / averageValue * 100;

			if (Double.isInfinite(deviation) || Double.isNaN(deviation)) {
				return 0;
			}

			return deviation;
		} catch (Exception e) {
			EDebug.log(e);
		}

		return 0;
	}
	
	
	/**
	 * Sorts a copy of the values and removes about 15% of the smallest and 5% of the biggest ones
	 * @param testResult - list with values
	 * @return - sorted and trimmed list
	 * */
	public static ArrayList trimSamples(ArrayList testResult) {
		
		ArrayList valuesToRemove = new ArrayList<>(testResult);
		
		Collections.sort(valuesToRemove);
		
		int leftBoundPercent = Math.round(valuesToRemove.size() / 6.6F);
		int rightBoundPercent = valuesToRemove.size() / 20;
		
		if (leftBoundPercent >= 1) valuesToRemove.subList(0, leftBoundPercent).clear();

		if (rightBoundPercent >= 1)
			valuesToRemove.subList(valuesToRemove.size() - rightBoundPercent, valuesToRemove.size()).clear();
		
		
		return valuesToRemove;
	}
	
	public static double roundDouble(int places, double value) {
		try {
			String s = "#.";
			
			for (int i = 0; i < places; i++) {
				s += "#";
			}
			
			DecimalFormat decimalFormat = new DecimalFormat(s, new DecimalFormatSymbols(Locale.US));
			
			String formatResult = decimalFormat.format(value);
			
			double format = Double.parseDouble(formatResult);
			
			return format;
		} catch (Exception e) {
			EDebug.log(e);
		}
		
		return value;
	}
	public static float roundFloat(float value, int places) {
		try {
			String s = "#.";
			
			for (int i = 0; i < places; i++) {
				s += "#";
			}
			
			DecimalFormat decimalFormat = new DecimalFormat(s, new DecimalFormatSymbols(Locale.US));
			
			String formatResult = decimalFormat.format(value);
			
			float format = Float.parseFloat(formatResult);
			
			return format;
		} catch (Exception e) {
			EDebug.log(e);
		}
		
		return value;
	}

	/**
	 * Average absolute difference between neighbouring values, after the biggest values are dropped
	 */
	public static int averageDifference(List<Float> input) {

		ArrayList<Float> samples = new ArrayList<>(input);

		// drop the biggest values (5%, at least one for more than 3 values)
		int listBound = samples.size() / 20;

		if (samples.size() > 3 && listBound == 0) {
			listBound = 1;
		}

		for (int i = 0; i < listBound; i++) {
			if (!samples.isEmpty()) {
				samples.remove(Collections.max(samples));
			}
		}

		ArrayList<Float> differenceList = new ArrayList<>();
		float prevValue = -1;
		for (float f : samples) {
			if (prevValue == -1) {
				prevValue = f;
				continue;
			}

			differenceList.add(Math.abs(f - prevValue));

			prevValue = f;
		}

		float difference = 0;
		for (float f : differenceList) {
			difference += f;
		}

		if (differenceList.isEmpty()) {
			return -1;
		}

		return (int) (difference / differenceList.size());
	}

	public static int averageDifferenceLong(ArrayList<Long> input) {

		ArrayList<Long> samples = new ArrayList<>(input);

		// drop the biggest values (5%, at least one for more than 3 values)
		int listBound = samples.size() / 20;

		if (samples.size() > 3 && listBound == 0) {
			listBound = 1;
		}

		for (int i = 0; i < listBound; i++) {
			if (!samples.isEmpty()) {
				samples.remove(Collections.max(samples));
			}
		}

		ArrayList<Float> differenceList = new ArrayList<>();
		float prevValue = -1;
		for (Long f : samples) {
			if (prevValue == -1) {
				prevValue = f;
				continue;
			}

			differenceList.add((float) Math.abs(f - prevValue));

			prevValue = f;
		}

		float difference = 0;
		for (float f : differenceList) {
			difference += f;
		}

		if (differenceList.isEmpty()) {
			return -1;
		}

		return (int) (difference / differenceList.size());
	}

	public static String getConnectionType(Context context, TelephonyManager mobileNetworkManager) {
			
		String result = "-";
		
		if (context == null || mobileNetworkManager == null) return result;
		
		if (isWifiConnected(context)) {
			result = "WIFI";
		
		} else {
			
			Integer currentConnectionTypeName = null;
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				currentConnectionTypeName = getNetworkTypeBlocking(context, mobileNetworkManager);
			
			} else {
				ConnectivityManager connectivityService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				
				if (connectivityService == null) return "-";
				
				NetworkInfo activeNetworkInfo = connectivityService.getActiveNetworkInfo();
				
				if (activeNetworkInfo == null) return result;
				
				if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					return "WIFI";
					
				} else {
					
					if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
						currentConnectionTypeName = activeNetworkInfo.getSubtype();
					}
					
					if (currentConnectionTypeName == null || currentConnectionTypeName == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
						currentConnectionTypeName = getNetworkTypeBlocking(context, mobileNetworkManager);
					}
					
				}
			}
			
			if (currentConnectionTypeName == null) return result;
			
			// LTE / LTE_CA: the looper-based listener may report 5G (100 / 101)
			if (currentConnectionTypeName == 13 || currentConnectionTypeName == 19) {
				Integer result_2 = getNetworkTypeFromLooper(context, mobileNetworkManager);
				
				if (result_2 != null && (result_2 == 100 || result_2 == 101))
					return "5G";
			}
			
			
			if (is2GNetworkType(currentConnectionTypeName)) {
				return "2G";
			} else if (is3GNetworkType(currentConnectionTypeName)) {
				return "3G";
			} else if (is4GNetworkType(currentConnectionTypeName)) {
				return "4G";
			} else if (is5GNetworkType(currentConnectionTypeName)) {
				return "5G";
			} else if (currentConnectionTypeName == TelephonyManager.NETWORK_TYPE_IWLAN) {
				return "IWLAN";
			} else {
				return "?";
			}
			
			
		}
		
		return result;
	}

	public static String md5Hex(String input) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			input = input + "[DEFAULT]";
			byte[] messageDigest = md.digest(input.getBytes());
			BigInteger number = new BigInteger(1, messageDigest);
			String md5 = number.toString(16);

			while (md5.length() < 32)
				md5 = "0" + md5;

			return md5;
		} catch (NoSuchAlgorithmException e) {
			EDebug.log(e);
		}

		return "";
	}

	public static String sha256Hex(String base) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] hash = digest.digest(base.getBytes(Charset.forName("UTF-8")));
			StringBuilder hexString = new StringBuilder();

			for (int i = 0; i < hash.length; i++) {
				String hex = Integer.toHexString(0xff & hash[i]);
				if (hex.length() == 1) {
					hexString.append('0');
				}
				hexString.append(hex);
			}

			return hexString.toString();
		} catch (Exception ex) {
			EDebug.log(ex);
		}

		return null;
	}

	public static JSONObject sparseArrayToJson(SparseIntArray sparseArray) {
		JSONObject jsonObject = new JSONObject();

		for (int i = 0; i < sparseArray.size(); i++) {
			int networkId = sparseArray.keyAt(i);
			int count = sparseArray.get(networkId);

			try {
				String networkIdStr = String.valueOf(networkId);

				jsonObject.put(networkIdStr, count);
			} catch (Exception e) {
				EDebug.log(e);
			}
		}

		return jsonObject;
	}

	public static JSONObject mapToJson(HashMap map) {
		JSONObject jsonObject = new JSONObject();

		for (Object key : map.keySet()) {
			Object val = map.get(key);

			try {
				String keyStr = String.valueOf(key);

				jsonObject.put(keyStr, val);
			} catch (Exception e) {
				EDebug.log(e);
			}
		}

		return jsonObject;
	}

	public static JSONObject escapeJsonStrings(JSONObject jsonObject) {
		try {
			JSONObject newJsonObject = new JSONObject();

			if (jsonObject == null) return null;

			Iterator keysToCopyIterator = jsonObject.keys();
			while(keysToCopyIterator.hasNext()) {
				String key = (String) keysToCopyIterator.next();
				if (jsonObject.get(key) instanceof String) {
					newJsonObject.put(key, escapeUnicode(jsonObject.getString(key)));
				} else {
					newJsonObject.put(key, jsonObject.get(key));
				}
			}
			
			return newJsonObject;
		} catch (Exception e) {
			EDebug.log(e);
		}
		
		return jsonObject;
	}

	public static void sleepQuietly(long delay) {
		try {
			Thread.sleep(delay);

		} catch (InterruptedException e) {
			EDebug.log(e, "Sleep");
		}
	}

	public static void acquireWakeLock(Context context, long timeout) {

		try {
			if (android.os.Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
				// Huawei only
				PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				PowerManager.WakeLock myWakeLock;

				myWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LocationManagerService");

				myWakeLock.acquire(timeout);
			}
		} catch (Throwable th) {
			EDebug.log(new Exception(th));
		}

	}


	public static boolean hasVpnInterface() {

		try {
			List<NetworkInterface> interfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface networkInterface : interfaceList) {
				if (networkInterface.isUp()) {
					if (networkInterface.getInterfaceAddresses().size() != 0) {
						if (networkInterface.getName().contains("tun0") || networkInterface.getName().contains("ppp0")) {
							return true;
						}
					}
				}
			}
		} catch (SocketException e) {
			EDebug.log(e);
		}

		return false;
	}

	public static void sendStateBroadcast(Context context, Bundle extras) {

		Intent intent = new Intent("com.bradania.android.sdk.STATE");
		intent.putExtras(extras);

		context.getApplicationContext().sendBroadcast(intent);
	}

	public static boolean isProbeTestApp(Context context) {
		String appName = context.getPackageName();

		return appName.contentEquals("com.bradania.android.probeapitestapp");
	}

	public static void putClientName(Context context, JSONObject jsonObject) throws JSONException {
		String clientNameStrTmp = PreferencesStore.getInstance(context).getStringPref("key_client_name", "");

		if (clientNameStrTmp.isEmpty()) return;

		jsonObject.put("ClientName", clientNameStrTmp);
	}

	public static int getBatteryCapacity(Context context) {
		BatteryManager mBatteryManager =
				(BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);

		return mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
	}

	public static void sendActiveTestBroadcast(Context ctx, boolean start) {
		String SCS_ACTIVE_TEST_FINISHED_ACTION = "com.bradania.android.sdk.ACTIVE_TEST_FINISHED_ACTION";
		String SCS_ACTIVE_TEST_IS_WORKING_ACTION = "com.bradania.android.sdk.ACTIVE_TEST_IS_WORKING_ACTION";

		String action = start ? SCS_ACTIVE_TEST_IS_WORKING_ACTION : SCS_ACTIVE_TEST_FINISHED_ACTION;
		Bundle extras = new Bundle();

		if (ctx == null) return;

		ctx = ctx.getApplicationContext();

		try {
			Intent serviceIntent = new Intent("com.bradania.android.sdk.passive.START_SERVICE");

			List<ResolveInfo> services = ctx.getPackageManager().queryIntentServices(serviceIntent, PackageManager.GET_META_DATA);

			// pick the service declaring the highest "version" meta-data, else the first one
			ResolveInfo mark = null;
			int markVersion = 0;
			if (!services.isEmpty()) {
				for (ResolveInfo info : services) {
					if (info.serviceInfo.metaData != null && info.serviceInfo.metaData.containsKey("version")) {
						if (info.serviceInfo.metaData.getInt("version") > markVersion) {
							markVersion = info.serviceInfo.metaData.getInt("version");
							mark = info;
						}
					}
				}
			}

			if (mark == null && !services.isEmpty()) {
				mark = services.get(0);
			}


			if (mark != null) {

				Intent intent = new Intent(action);

				intent.setPackage(mark.serviceInfo.packageName);

				intent.putExtras(extras);

				ctx.sendBroadcast(intent);

			} else {
				EDebug.log("@ sendMessageToPMService(): FAILED");
			}
		} catch (Exception e) {
			EDebug.log(e);
		}
	}

	public static void useDefaultTrust(HttpURLConnection urlc) {
		if (!(urlc instanceof HttpsURLConnection)) return;
		try {
			HttpsURLConnection httpsNewUrl = (HttpsURLConnection) urlc;
			httpsNewUrl.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
			// Use the platform's default trust managers to validate certificate chains
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, null, new SecureRandom());
			httpsNewUrl.setSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			EDebug.log(e);
		}
	}

	public static boolean isTimeOutsideExcludedRanges(ArrayList<Command.DateRangeString> jobSendingRestrictionList, Integer hour, Integer minute) {
		if (jobSendingRestrictionList != null && !jobSendingRestrictionList.isEmpty()) {
			for (Command.DateRangeString dateRangeString : jobSendingRestrictionList) {
				String[] excludedTimeStart = dateRangeString.from.split(":");
				String[] excludedTimeEnd = dateRangeString.to.split(":");

				int excludedStartHours = Integer.parseInt(excludedTimeStart[0]);
				int excludedStartMinutes = Integer.parseInt(excludedTimeStart[1]);

				int excludedEndHours = Integer.parseInt(excludedTimeEnd[0]);
				int excludedEndMinutes = Integer.parseInt(excludedTimeEnd[1]);

				int excludedStartFullMinutes = excludedStartHours * 60 + excludedStartMinutes;
				int excludedEndFullMinutes = excludedEndHours * 60 + excludedEndMinutes;

				int currentFullMinutes = hour * 60 + minute;

				EDebug.log("ConfigJobHelper::prepareGridTest()::User time: " + hour + ":" + minute + ", " + "Excluded range: " + excludedStartHours + ":" + excludedStartMinutes + " to " + excludedEndHours + ":" + excludedEndMinutes);

				if (excludedEndHours < excludedStartHours) {
					// excluded range wraps past midnight
					if (currentFullMinutes >= excludedStartFullMinutes || currentFullMinutes < excludedEndFullMinutes) {
						EDebug.log("ConfigJobHelper::prepareGridTest()::Command skipped by hour range");
						return false;
					}
				} else {
					if (currentFullMinutes >= excludedStartFullMinutes && currentFullMinutes < excludedEndFullMinutes) {
						EDebug.log("ConfigJobHelper::prepareGridTest()::Command skipped by hour range");
						return false;
					}
				}
			}
		}

		return true;
	}

	public static boolean isCommandAllowedAt(String hours, ArrayList<Command.DateRangeString> excludeDateTimeList) {
		try {
			// check date range
			String[] afterClear = hours.split(":");
			int hour = Integer.parseInt(afterClear[0]);
			int minutes = Integer.parseInt(afterClear[1]);

			return isTimeOutsideExcludedRanges(excludeDateTimeList, hour, minutes);
		} catch (Exception e) {

		}

		return true;
	}

	public static boolean isWifiConnected (Context context) {

		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


			if (manager != null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					if (manager.getActiveNetwork() != null) {
						NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
						if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
							return true;
						}

					} else {
						WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
						if (!wifiManager.isWifiEnabled()) {
							return false;
						}
						WifiInfo info = wifiManager.getConnectionInfo();

						SupplicantState state = info.getSupplicantState();
						boolean isConnecting = false;
						boolean isWifiEnabled = info.getNetworkId() != -1;

						if (!isWifiEnabled)
							switch (state) {
								case AUTHENTICATING:
								case ASSOCIATING:
								case ASSOCIATED:
								case FOUR_WAY_HANDSHAKE:
								case GROUP_HANDSHAKE:
								case COMPLETED:
									isConnecting = true;
								default:
									break;
							}

						if (isWifiEnabled || isConnecting) {
							return true;
						}

						return false;
					}


				} else {
					NetworkInfo networkInfo = manager.getActiveNetworkInfo();
					if (networkInfo == null) {
						WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
						if (!wifiManager.isWifiEnabled()) {
							return false;
						}
						WifiInfo info = wifiManager.getConnectionInfo();

						SupplicantState state = info.getSupplicantState();
						boolean isConnecting = false;
						boolean isWifiEnabled = info.getNetworkId() != -1;

						if (!isWifiEnabled)
							switch (state) {
								case AUTHENTICATING:
								case ASSOCIATING:
								case ASSOCIATED:
								case FOUR_WAY_HANDSHAKE:
								case GROUP_HANDSHAKE:
								case COMPLETED:
									isConnecting = true;
								default:
									break;
							}

						if (isWifiEnabled || isConnecting) {
							return true;
						}

						return false;
					}
					int type = networkInfo.getType();
					if (type == ConnectivityManager.TYPE_WIFI) {
						return true;
					} else {
						return false;
					}
				}

			}
		} catch (Exception e) {
			EDebug.log(e);
		}

		return false;
	}

	public static boolean isConnectedTo2G(Context context, TelephonyManager mobileNetworkManager) {
		if ((context == null)) return false;

		ConnectivityManager cmanager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cmanager == null) return false;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			NetworkCapabilities networkCapabilities = cmanager.getNetworkCapabilities(cmanager.getActiveNetwork());

			if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
				Integer currentConnectionTypeName = getNetworkTypeBlocking(context, mobileNetworkManager);

				if (currentConnectionTypeName != null && CommonUtils.is2GNetworkType(currentConnectionTypeName)) {
					return true;
				}
			}

			return false;
		} else {
			NetworkInfo activeNetwork = cmanager.getActiveNetworkInfo();

			return (activeNetwork != null && CommonUtils.is2GNetworkType(activeNetwork.getSubtype()));
		}
	}

	public static Integer queryNetworkTypeBlocking(TelephonyManager mobileNetworkManager) {
		final Integer[] result = new Integer[] {null};

		Thread t1 = new Thread(new TelephonyListenerHolder(mobileNetworkManager, result, 0));
		t1.start();

		int sleepCount = 0;

		while (sleepCount < 30) {	// 3sec

			try {
				Thread.sleep(100);
			} catch (Exception e) {
				EDebug.log(e);
				break;
			}

			if (result[0] != null) {
				break;
			}

			sleepCount++;
		}

		return result[0];
	}

	public static Integer getNetworkTypeBlocking(Context ctx, TelephonyManager mobileNetworkManager) {
		final Integer[] result = new Integer[] {null};

		Thread t1 = new Thread(new TelephonyListenerHolder(mobileNetworkManager, result, 1));
		t1.start();

		int sleepCount = 0;

		while (sleepCount < 30) {	// 3sec

			try {
				Thread.sleep(100);
			} catch (Exception e) {
				EDebug.log(e);
				break;
			}

			if (result[0] != null) {
				break;
			}

			sleepCount++;
		}

		if (result[0] != null && result[0] == Integer.MAX_VALUE) {
			result[0] = null;
		}


		// for LTE / LTE_CA prefer the type reported by the looper-based listener
		if (result[0] != null && (result[0] == 13 || result[0] == 19)) {
			Integer looperType = getNetworkTypeFromLooper(ctx, mobileNetworkManager);

			if (looperType != null) return looperType;
		}

		return result[0];
	}

	public static Integer getNetworkTypeFromLooper(Context ctx, TelephonyManager mobileNetworkManager) {

		if ((ctx == null) || (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P))) {
			return null;
		}

		final Integer[] result = new Integer[] {null};

		final Looper[] looper = new Looper[] {null};

		Thread t1 = new Thread(new SignalStrengthHolder(looper, mobileNetworkManager, result, false, 9));

		t1.start();

		int sleepCount = 0;
		try {
			while (sleepCount < 200) {
				Thread.sleep(10); // 2sec

				if (result[0] != null) {
					break;
				}

				sleepCount++;
			}
		} catch (Exception e) {
			// stop waiting
		} finally {
			// always stop the listener thread
			try {
				looper[0].quit();
				t1.interrupt();
			} catch (Exception e2) {
				// just to avoid errors
			}
		}


		if (result[0] != null) {
			if (result[0] == Integer.MAX_VALUE) {
				result[0] = null;
			}
		}

		return result[0];
	}

	public static boolean isUploadAllowed(Context ctx) {
		Config scConfig = ConfigLoader.getConfig2(ctx, null);

		try {
			if (scConfig.getSettings().getSendingResults().wifiOnly) {
				return isWifiConnected(ctx);
			}
		} catch (Exception e) {}

		return true;
	}

	public static String getRouterMacAddress(Context ctx) {
		try {
			if (!isWifiConnected(ctx)) {
				return null;
			}

			try {
				final WifiManager wm = (WifiManager)ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				final DhcpInfo dhcp = wm.getDhcpInfo();
				final String routerIP = Formatter.formatIpAddress(dhcp.gateway);

				if (routerIP == null || routerIP.isEmpty()) {
					return null;
				}

				// look up the gateway in the neighbour table, for at most 2 sec
				Process arp = Runtime.getRuntime().exec("ip neigh");
				long t0 = System.currentTimeMillis();
				BufferedReader r = new BufferedReader(new InputStreamReader(arp.getInputStream()));
				try {
				String line;
				while ((line = r.readLine()) != null) {
					if (System.currentTimeMillis() - t0 >= 2000) {
						break;
					}
					try {
						if (!line.contains(routerIP)) continue;
						String regex = "([0-9A-Fa-f]{2}[:-]){5}" + "([0-9A-Fa-f]{2})";
						Pattern p = Pattern.compile(regex);
						Matcher m = p.matcher(line);
						if (m.find()) {
							return m.group();
						}
					}
					catch (Exception e) {
						EDebug.log(e);
					}
				}
				} finally {
					arp.destroy();
					r.close();
				}
			} catch (Exception e) {
				EDebug.log(e);
			}

			WifiInfo wiFiInfo = CommonUtils.getWifiInfo(ctx);

			if (wiFiInfo != null
					&& wiFiInfo.getBSSID() != null
					&& !wiFiInfo.getBSSID().isEmpty()
					&& !wiFiInfo.getBSSID().toUpperCase().contentEquals("02:00:00:00:00:00")) { // MacAddress not available
				String macAddr = wiFiInfo.getBSSID();
				return macAddr;
			}

		} catch (Exception e) {
			EDebug.log(e);
		}

		return null;
	}

	public static WifiInfo getWifiInfo(Context ctx) {
		WifiInfo wiFiInfo = null;

		WifiManager wiFiManager = (WifiManager)ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

		if(wiFiManager != null) {
			wiFiInfo = wiFiManager.getConnectionInfo();

		}

		return wiFiInfo;
	}

	public static Boolean isCharging2(Context ctx) {
		Boolean isCharging = null;

		try {
			// Are we charging / charged?
			IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			Intent batteryIntent = ctx.registerReceiver(null, ifilter, Context.RECEIVER_EXPORTED);

			int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING ||
					status == BatteryManager.BATTERY_STATUS_FULL);
		} catch (Exception e) {
			EDebug.log(e);
		}

		try {
			if (isCharging == null)
				isCharging = ((BatteryManager) ctx.getSystemService(Context.BATTERY_SERVICE)).isCharging();
		} catch (Exception e) {
			EDebug.log(e);
		}


		return isCharging;
	}

	public static boolean isRoaming(Context mContext, TelephonyManager mobileNetworkManager) {
		boolean isRoaming_1 = false;

		ConnectivityManager connectivityManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivityManager != null) {
			// Api 28+
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
				try {
					NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());

					if (networkCapabilities == null) {
						isRoaming_1 = false;
					}else {
						isRoaming_1 = !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
					}
				} catch (Exception e) {
					EDebug.log(e);
				}
			}else {
				try {
					NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

					if (activeNetworkInfo == null) {
						isRoaming_1 = false;
					}else {
						isRoaming_1 = activeNetworkInfo.isRoaming();
					}
				} catch (Exception e) {
					EDebug.log(e);
				}
			}
		}

		if (AppConfig.configCode == 130) {
			return false;
		}

		// from TelephonyManager
		boolean isRoaming_2 = (mobileNetworkManager != null) && mobileNetworkManager.isNetworkRoaming();

		return (isRoaming_1 || isRoaming_2);
	}

	public static String getNetworkTypeFromCellInfo(PCellInfo cell, Context ctx, TelephonyManager mobileNetworkManager) {
		String networkType = null;


		if (cell != null && cell.getType() != null) {

			int type = TelephonyManager.NETWORK_TYPE_NR;

			String cellType = cell.getType();

			if (cellType.contentEquals("Gsm")) {
				type = TelephonyManager.NETWORK_TYPE_GPRS;
			} else if (cellType.contentEquals("Cdma")) {
				type = TelephonyManager.NETWORK_TYPE_CDMA;
			} else if (cellType.contentEquals("Tdscdma")) {
				type = TelephonyManager.NETWORK_TYPE_TD_SCDMA;
			} else if (cellType.contentEquals("Wcdma")) {
				type = TelephonyManager.NETWORK_TYPE_UMTS;
			} else if (cellType.contentEquals("Lte")) {
				Integer looperType = getNetworkTypeFromLooper(ctx, mobileNetworkManager);

				type = (looperType == null) ? TelephonyManager.NETWORK_TYPE_LTE : looperType;

			} else if (cellType.contentEquals("Nr")) {
				type = TelephonyManager.NETWORK_TYPE_NR;
			} else {
				type = TelephonyManager.NETWORK_TYPE_UNKNOWN;
			}

			networkType = getNetworkGeneration(type);

		} else {

			if (mobileNetworkManager == null) return null;

			int type = 0;

			try {
				type = mobileNetworkManager.getNetworkType();
			} catch (Exception e) {
				type = TelephonyManager.NETWORK_TYPE_UNKNOWN;
			}

			if (type == TelephonyManager.NETWORK_TYPE_UNKNOWN) {

				Integer looperType = getNetworkTypeBlocking(ctx, mobileNetworkManager);

				if (looperType != null && (looperType==100 || looperType == 101
						|| looperType == TelephonyManager.NETWORK_TYPE_NR/*20*/)) {
					looperType = TelephonyManager.NETWORK_TYPE_NR; // 20 NR
				}

				type = (looperType == null) ? TelephonyManager.NETWORK_TYPE_UNKNOWN: looperType;
			}

			networkType = getNetworkGeneration(type);
		}

		return networkType;
	}

	public static String formatTwoDecimals(double num) {

		return String.format(Locale.US, "%.2f", num);
	}

	public static String getOsVersion() {
		String release = Build.VERSION.RELEASE;

		if (Build.ID.startsWith("HUAWEI")) {
			return "HarmonyOS";
		}

		return StringHelper.versionPrefix(release, "-").append(Build.VERSION.SECURITY_PATCH).toString();
	}

	public static ArrayList filterSamplesByChunks(int chunkSize, ArrayList<Long> samples) {
		ChunkCollector chunkCollector = new ChunkCollector(17);
		chunkCollector.currentChunk = new ArrayList<>();
		chunkCollector.chunks = new ArrayList<>();
		chunkCollector.chunkSize = chunkSize;

		// split the samples into chunks of chunkSize
		for (int i = 0; i < samples.size(); i++) {
			Long sample = samples.get(i);
			ArrayList currentChunk = (ArrayList) chunkCollector.currentChunk;

			if (currentChunk.size() >= chunkCollector.chunkSize) {
				((ArrayList) chunkCollector.chunks).add(new ArrayList(currentChunk));
				currentChunk.clear();
			}

			currentChunk.add(sample);
		}

		chunkCollector.flush();


		ArrayList chunks = (ArrayList) chunkCollector.chunks;

		// sort
		Collections.sort(chunks, new ChunkComparator(27));

		chunkCollector.flush();

		// remove about 15% from the start and 5% from the end
		int emptyLeft = Math.round(chunks.size() / 6.6F);
		int emptyRight = chunks.size() / 20;

		if (emptyLeft >= 1) {
			chunks.subList(0, emptyLeft).clear();
		}

		if (emptyRight >= 1) {
			chunks.subList(chunks.size() - emptyRight, chunks.size()).clear();
		}

		chunkCollector.flush();

		ArrayList<Long> result = new ArrayList<>();

		Iterator chunkIterator = ((ArrayList) chunkCollector.chunks).iterator();

		while (chunkIterator.hasNext()) {
			ArrayList<Long> chunk = (ArrayList<Long>) chunkIterator.next();

			for (Long timestamp : chunk) {
				result.add(timestamp);
			}
		}



		return result;
	}

	public static String escapeUnicode(String str) {

		try {
			if (str == null || str.isEmpty()) return "";

			StringBuilder b = new StringBuilder();

				for (int i = 0; i < str.length(); i++) {
					char c = str.charAt(i);

					if (c < 128) {
						b.append(c);
					} else {
						if (c < 16) {
							b.append("\\u000");
						} else if (c < 256) {
							b.append("\\u00");
						} else if (c < 4096) {
							b.append("\\u0");
						} else {
							b.append("\\u");
						}

						b.append(Integer.toHexString(c));
					}
				}


			return b.toString();
		} catch (Exception e) {
			EDebug.log(e);
		}


		return "";
	}

	public static String trimCharacters(String s, String charsToTrim) {

		int len = s == null ? 0 : s.length();

		// trim from beginning
		if (len != 0 && !charsToTrim.isEmpty()) {
			int st = 0;
			while ((st != len) && (charsToTrim.indexOf(s.charAt(st)) != -1)) {
				st++;
			}
			s = s.substring(st);
		}


		// trim from end
		len = s == null ? 0 : s.length();

		if (len != 0 && !charsToTrim.isEmpty()) {
			int en = len;
			while ((en != 0) && (charsToTrim.indexOf(s.charAt(en - 1)) != -1)) {
				en--;
			}
			s = s.substring(0, en);
		}

		return s;
	}
}
