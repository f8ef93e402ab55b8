/*
 * Fetches ad settings from a config server and caches them in the private SharedPreferences file
 * "AdsNetworkAPI", which the constructor and the static getters read back. The constructor runs
 * first and reads only what an earlier fetch stored: it initializes the StartApp SDK when ShowAds
 * is true and the stored StartApp id is longer than three characters. fetchAdsConfig posts the
 * package name, a run counter and the SDK level on an AsyncTask. It then parses the JSON reply,
 * persists each field through a save method and hands any listed ad items to AdsListStore. The
 * public statusCode field reports the outcome: the server's code, or 500 on any failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdsNetworkApi {
	/** The config server's address; the system property ads.config.url overrides it. */
	public static String configUrl = System.getProperty("ads.config.url",
			"https://config-server.example/api/adsidv117");
	/**
	 * Used as the Context for every preference read and write, and as the source of the package
	 * name sent to the server from the background thread.
	 */
	public Activity activity;
	/**
	 * Keeps 403 until fetchAdsConfig's worker thread assigns the server's code or 500, so a read
	 * before the task finishes still sees 403.
	 */
	public int statusCode = 403;

	public AdsNetworkApi(Activity activity) {
		this.activity = activity;

		AdsLogger.log("AdsNetworkAPI Call API");
		// True only when the stored ReturnAd_StartApp int is exactly 1; before any fetch the
		// default 0 gives false.
		boolean returnAds = isReturnAdStartApp(activity);
		// Holds isDisableSplash, true only when the stored DisableSplash_StartApp equals 1; any
		// other stored value, including the default 0, leaves it false, and the splash is then
		// disabled below.
		boolean showSplashAds = isDisableSplash(activity);

		AdsLogger.log("AdsNetworkAPI onPostExecute: " + isShowAds(activity)
				+ " haveID : " + getIdStartApp(activity));
		// ShowAds defaults to false, so before the first successful fetch nothing is initialized.
		if (isShowAds(activity)) {
			// The empty default fails this check, as does any id of three characters or fewer;
			// e.g. "abcd" (length 4) passes.
			if (getIdStartApp(activity).length() > 3) {
				// Consent is recorded with the current time before init, so the SDK is configured
				// with it from the start.
				StartAppSDK.setUserConsent(activity, "pas",
						System.currentTimeMillis(), false);
				StartAppSDK.init(activity, getIdStartApp(activity), returnAds);

				AdsLogger.log("AdsNetworkAPI returnAds StartApp: " + returnAds
						+ "  - showSplashAds : " + showSplashAds);
				if (!showSplashAds) {
					StartAppAd.disableSplash();
				}
			}
		}

	}

	/**
	 * Returns at once; all work runs on the AsyncTask's background thread and no result is
	 * delivered to the caller, who must read statusCode or the stored preferences afterwards.
	 */
	public void fetchAdsConfig() {

		new AsyncTask<Void, Void, Void>() {

			@Override
			public Void doInBackground(Void... params) {
				try {
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(configUrl);
					// The capacity of 3 matches the three form fields added below.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
							3);
					nameValuePairs
							.add(new BasicNameValuePair("packetname",
									activity.getPackageName()));
					// Sends the counter that each fully successful parse raises by one further
					// down, so the first request sends 0.
					nameValuePairs.add(new BasicNameValuePair("INSTALL", ""
							+ getFirstInstall(activity)));
					nameValuePairs.add(new BasicNameValuePair("API", ""
							+ android.os.Build.VERSION.SDK_INT));
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					httpPost.addHeader("Content-Type",
							"application/x-www-form-urlencoded");
					HttpResponse response = httpClient.execute(httpPost);
					HttpEntity entity = response.getEntity();
					String resultServer = "";
					// Any HTTP status other than 200 sets statusCode to 500 and leaves the stored
					// settings unchanged.
					if (response.getStatusLine().getStatusCode() == 200) {
						AdsLogger.log("AdsNetworkAPI statusLine 200");
						// Server response
						InputStream instream = entity.getContent();
						AdsLogger.log(instream.toString());
						if (instream != null) {
							resultServer = readStream(instream);
							try {
								// The body must be a JSON array whose first object holds "code" as
								// a string; a malformed body throws into the inner catch, which
								// sets 500.
								JSONArray jResults = new JSONArray(resultServer);
								JSONObject jResult = jResults.getJSONObject(0);
								statusCode = Integer.parseInt(jResult
										.getString("code"));
								// Any other server code is kept in statusCode and no preference is
								// touched.
								if (statusCode == 200) {
									// "results" holds a string that is itself a JSON array; only
									// its first object is read.
									jResult = new JSONArray(jResult
											.getString("results"))
											.getJSONObject(0);
									String banner = jResult.getString("banner");
									String interal = jResult
											.getString("interal");
									String interalInApp = jResult
											.getString("interalinapp");
									String reword = jResult.getString("reword");
									String appIdStartApp = jResult
											.getString("app_id_startapp");
									String idUnity = jResult
											.getString("id_unity");
									String idIrc = jResult.getString("id_irc");
									String idTapjoy = jResult
											.getString("id_tapjoy");
									String idAppnext = jResult
											.getString("id_appnext");
									String networkBanner = jResult
											.getString("networkBanner");
									String networkInteral = jResult
											.getString("networkInteral");
									// Each numeric field is read as a string and parsed, so a
									// missing key or non-numeric text throws. Values committed
									// before the throw stay saved: if "isShowAdsLocal" is missing,
									// both AdMob flags above are already stored when statusCode
									// becomes 500.
									int showAds = Integer.parseInt(jResult
											.getString("showAds"));
									int notification = Integer.parseInt(jResult
											.getString("notification"));
									String content_notifi = jResult
											.getString("content_notifi");
									String packet_notifi = jResult
											.getString("packet_notifi");

									int havebanneradmob = Integer
											.parseInt(jResult
													.getString("havebanneradmob"));
									saveHaveAdmobBanner(activity,
											havebanneradmob);
									int haveinteraladmob = Integer
											.parseInt(jResult
													.getString("haveinteraladmob"));
									saveHaveAdmobInteral(activity,
											haveinteraladmob);

									int isShowAdsLocal = Integer
											.parseInt(jResult
													.getString("isShowAdsLocal"));
									saveIsShowAdsLocal(activity, isShowAdsLocal);
									int isShowAdsLocalInteral = Integer
											.parseInt(jResult
													.getString("isShowAdsLocalInteral"));
									saveIsShowAdsLocalInteral(activity,
											isShowAdsLocalInteral);
									int solanduocshowads = Integer
											.parseInt(jResult
													.getString("solanduocshowads"));
									saveSolanDuocShowAds(activity,
											solanduocshowads);

									int ReturnAd_StartApp = Integer
											.parseInt(jResult
													.getString("ReturnAd_StartApp"));
									saveReturnAdStartApp(activity,
											ReturnAd_StartApp);

									int DisableSplash_StartApp = Integer
											.parseInt(jResult
													.getString("disableSplash_StartApp"));
									saveDisableSplash(activity,
											DisableSplash_StartApp);

									AdsLogger.log("AdsNetworkAPI ReturnAd_StartApp: "
											+ ReturnAd_StartApp
											+ "  - disableSplash_StartApp : "
											+ DisableSplash_StartApp);

									AdsLogger
											.log("AdsNetworkAPI real isShowAdsLocal"
													+ isShowAdsLocal);
									AdsLogger
											.log("AdsNetworkAPI real haveAdmobBanner = "
													+ havebanneradmob);
									AdsLogger
											.log("AdsNetworkAPI real haveAdmobInteral = "
													+ haveinteraladmob);
									AdsLogger.log("AdsNetworkAPI real banner"
											+ banner);
									AdsLogger.log("AdsNetworkAPI real  interal"
											+ interal);
									AdsLogger.log("AdsNetworkAPI real interalinapp"
											+ interalInApp);
									// debug is parsed only after the AdMob, local-ads, StartApp
									// return and splash values are already committed.
									int debug = Integer.parseInt(jResult
											.getString("debug"));

									AdsLogger
											.log("AdsNetworkAPI  debug : "
													+ debug);

									// debug mode stores the AdMob test ad units
									if (debug == 1) {
										saveBanner(activity,
												"ca-app-pub-3940256099942544/6300978111");
										saveInteral(activity,
												"ca-app-pub-3940256099942544/1033173712");
										saveInteralInApp(activity,
												"ca-app-pub-3940256099942544/1033173712");
									} else {
										// Outside debug mode the three unit ids come straight from
										// the reply, without validation; an empty string is stored
										// as is.
										saveBanner(activity, banner);
										saveInteral(activity, interal);
										saveInteralInApp(activity, interalInApp);
									}

									AdsLogger.log("AdsNetworkAPI banner"
											+ getBanner(activity));
									AdsLogger.log("AdsNetworkAPI interal"
											+ getInteral(activity));
									AdsLogger.log("AdsNetworkAPI interalinapp"
											+ getInteralInApp(activity));

									saveReword(activity, reword);
									saveIdStartApp(activity, appIdStartApp);
									saveIdUnity(activity, idUnity);

									AdsLogger
											.log("AdsNetworkAPI idAppStartApp"
													+ appIdStartApp
													+ " / "
													+ getIdStartApp(activity));
									AdsLogger
											.log("AdsNetworkAPI getAdsIdUnity"
													+ getIdUnity(activity));

									saveIdIrc(activity, idIrc);
									saveTapJoy(activity, idTapjoy);
									saveIdAppnext(activity, idAppnext);
									saveNetworkBanner(activity, networkBanner);
									saveNetworkInteral(activity,
											networkInteral);
									// Any nonzero value, e.g. 2 or -1, stores true; only 0 stores
									// false.
									if (showAds != 0) {
										saveShowAds(activity, true);
									} else {
										saveShowAds(activity, false);
									}
									// Incremented only on this path, after every earlier field
									// parsed; e.g. a stored 0 becomes 1, and the next request
									// sends INSTALL=1.
									saveFirstInstall(activity,
											getFirstInstall(activity) + 1);
									// "arr_data_ads" is a string holding a JSON array. If it fails
									// to parse, every setting above is already saved, yet
									// statusCode still ends as 500.
									JSONArray arr_data_ads = new JSONArray(jResult.getString("arr_data_ads"));

									// An empty array leaves AdsListStore untouched, so items from
									// an earlier fetch remain.
									if (arr_data_ads.length() > 0) {
										ArrayList<AdItem> listItem = new ArrayList<AdItem>();
										listItem.clear();
										for (int i = 0; i < arr_data_ads
												.length(); i++) {
											JSONObject itemi = arr_data_ads
													.getJSONObject(i);
											AdItem item = new AdItem();
											// All eight keys are required per item; one missing
											// key in any element aborts the loop, and the whole
											// list is never handed to AdsListStore.
											item.setId(itemi.getString("id"));
											item.setTitle(itemi.getString("title"));
											item.setDescription(itemi.getString("desapp"));
											item.setLogo(itemi.getString("logoapp"));
											item.setName(itemi.getString("nameapp"));
											item.setPackageName(itemi.getString("packetapp"));
											item.setSubtitle(itemi.getString("subtitle"));
											item.setOther(itemi.getString("other"));
											listItem.add(item);
										}
										AdsListStore.setAdItems(listItem);
									}

								}

							} catch (Exception e) {
								// Catches JSON and number-parsing failures from everything inside
								// the 200 branch.
								statusCode = 500;
								AdsLogger.log(e.getLocalizedMessage());
							}

						} else {
							AdsLogger.log("AdsNetworkAPI statusLine Is NULL");
						}
					} else {
						statusCode = 500;
						AdsLogger.log("AdsNetworkAPI statusLine 500");
					}
				} catch (Exception e1) {
					// Catches failures outside the JSON handling, such as the request itself
					// failing.
					statusCode = 500;
					AdsLogger.log(e1.getLocalizedMessage());
				}
				return null;
			}

			@Override
			public void onPostExecute(Void result) {
				super.onPostExecute(result);
			}

		}.execute();

	}

	/**
	 * Each getter reopens the same "AdsNetworkAPI" file and returns "" when the key was never
	 * saved.
	 */
	public static String getBanner(Context c) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		return settings.getString("banner", "");
	}

	public static String getInteral(Context c) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		return settings.getString("interal", "");
	}

	public static String getInteralInApp(Context c) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		return settings.getString("interalinapp", "");
	}

	/**
	 * Each save method uses commit(), which writes synchronously; fetchAdsConfig calls them on its
	 * background thread.
	 */
	public final void saveBanner(Context c, String s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("banner", s);
		editor.commit();
	}

	public final void saveInteral(Context c, String s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("interal", s);
		editor.commit();
	}

	public final void saveInteralInApp(Context c, String s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("interalinapp", s);
		editor.commit();
	}

	public final void saveReword(Context c, String s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("reword", s);
		editor.commit();
	}

	/**
	 * Stores a boolean under "ShowAds", the key the constructor checks before initializing
	 * StartApp.
	 */
	public final void saveShowAds(Context c, boolean s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("ShowAds", s);
		editor.commit();
	}

	/**
	 * Defaults to false until a fetch with a nonzero showAds has been stored.
	 */
	public static boolean isShowAds(Context c) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		return settings.getBoolean("ShowAds", false);
	}

	/**
	 * Defaults to 0; read both for the INSTALL request field and for the increment after a
	 * successful parse.
	 */
	public final int getFirstInstall(Context c) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		return settings.getInt("FirstInstall", 0);
	}

	public final void saveFirstInstall(Context c, int s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("FirstInstall", s);
		editor.commit();
	}

	public final void saveNetworkInteral(Context c, String s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("NetworkInteral", s);
		editor.commit();
	}

	public static String getNetworkInteral(Context c) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		return settings.getString("NetworkInteral", "");
	}

	public final void saveNetworkBanner(Context c, String s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("NetworkBanner", s);
		editor.commit();
	}

	public static String getNetworkBanner(Context c) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		return settings.getString("NetworkBanner", "");
	}

	public final void saveHaveAdmobBanner(Context c, int s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("HaveAdmobBanner", s);
		editor.commit();
	}

	public final void saveHaveAdmobInteral(Context c, int s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("HaveAdmobInteral", s);
		editor.commit();
	}

	public final void saveIsShowAdsLocal(Context c, int s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("isShowAdsLocal", s);
		editor.commit();
	}

	/**
	 * Returns the raw stored int with a default of 0; callers decide what values mean.
	 */
	public static int getIsShowAdsLocal(Context c) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		return settings.getInt("isShowAdsLocal", 0);
	}

	public final void saveIsShowAdsLocalInteral(Context c, int s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("IsShowAdsLocalInteral", s);
		editor.commit();
	}

	public static int getIsShowAdsLocalInteral(Context c) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		return settings.getInt("IsShowAdsLocalInteral", 0);
	}

	public final void saveSolanDuocShowAds(Context c, int s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("solanduocshowads", s);
		editor.commit();
	}

	/**
	 * Unlike the other int getters, the default here is 3 when no fetch has stored a value.
	 */
	public static int getSolanDuocShowAds(Context c) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		return settings.getInt("solanduocshowads", 3);
	}

	public final void saveIdStartApp(Context c, String s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("IdStartApp", s);
		editor.commit();
	}

	public static String getIdStartApp(Context c) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		return settings.getString("IdStartApp", "");
	}

	/**
	 * Writes under the key "AdsIrc", which differs from the method's name; any reader must use
	 * that key.
	 */
	public final void saveIdIrc(Context c, String s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("AdsIrc", s);
		editor.commit();
	}

	public final void saveIdUnity(Context c, String s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("idUnity", s);
		editor.commit();
	}

	public static String getIdUnity(Context c) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		return settings.getString("idUnity", "");
	}

	public final void saveIdAppnext(Context c, String s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("id_appnext", s);
		editor.commit();
	}

	public static String getIdAppnext(Context c) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		return settings.getString("id_appnext", "");
	}

	/**
	 * Writes under the key "TapJoy".
	 */
	public final void saveTapJoy(Context c, String s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("TapJoy", s);
		editor.commit();
	}

	public final void saveReturnAdStartApp(Context c, int s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("ReturnAd_StartApp", s);
		editor.commit();
	}

	/**
	 * Compares with exactly 1, so a stored 2 also reads as false.
	 */
	public static boolean isReturnAdStartApp(Context c) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		return (settings.getInt("ReturnAd_StartApp", 0) == 1);
	}

	public final void saveDisableSplash(Context c, int s) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("DisableSplash_StartApp", s);
		editor.commit();
	}

	/**
	 * Same exact-1 rule; the constructor treats false as a reason to disable the splash.
	 */
	public static boolean isDisableSplash(Context c) {
		SharedPreferences settings = c.getSharedPreferences("AdsNetworkAPI",
				Context.MODE_PRIVATE);
		return (settings.getInt("DisableSplash_StartApp", 0) == 1);
	}

	/**
	 * Joins lines with their line terminators dropped, e.g. "[{" and "\"code\":\"200\"}]" become
	 * one string; JSON parses the same because newlines are only whitespace. The stream is closed
	 * on success. On an exception the stack trace is printed and null is returned.
	 */
	public final String readStream(InputStream is) throws IOException {
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is));
			String line = "";
			String result = "";
			while ((line = reader.readLine()) != null) {
				result += line;
			}
			is.close();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
