/*
 * Tests AdsNetworkApi and the ad glue around it. fetch points the static configUrl at an address,
 * starts fetchAdsConfig and blocks until the background work and the main-thread follow-up have
 * run. fetchFrom serves a JSON file through AdsConfigServerStandIn and hands back the form body
 * the app posted. Results are checked through the static getters and directly in the
 * "AdsNetworkAPI" shared preferences. The remaining tests cover StartApp setup in the constructor,
 * AdEventRunnable dispatch to a listener, and the NativeCustomTemplateAdStub and
 * NativeCustomTemplateAdProxy binder pair.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbc;
import com.quadetra.slideshowphoto.standins.AdsConfigServerStandIn;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsPiecesTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * This preferences file is read directly for keys that have no getter, such as TapJoy and
     * FirstInstall.
     */
    final SharedPreferences settings = activity.getSharedPreferences("AdsNetworkAPI", Context.MODE_PRIVATE);

    /** Fetches the config from the given address and waits for the fetch to end. */
    AdsNetworkApi fetch(String address) throws Exception {
        // configUrl is static, so it stays set after the call; each fetch overwrites it first.
        AdsNetworkApi.configUrl = address;
        AdsNetworkApi api = new AdsNetworkApi(activity);
        api.fetchAdsConfig();
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so the latch opens only after every
        // task queued there earlier has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Idling then runs whatever the fetch posted back to the main thread, before any stored
        // values are read.
        shadowOf(Looper.getMainLooper()).idle();
        return api;
    }

    /**
     * Returns the first form body the server received; the server is stopped in finally, even when
     * the status assertion fails.
     */
    String fetchFrom(File config, int expectedStatus) throws Exception {
        AdsConfigServerStandIn server = new AdsConfigServerStandIn(config);
        try {
            assertEquals(expectedStatus, fetch(server.address()).statusCode);
            return server.forms.get(0);
        } finally {
            server.stop();
        }
    }

    /**
     * Writes the body to a new temp file so a test can serve a config made on the spot.
     */
    File config(String body) throws Exception {
        File file = File.createTempFile("config", ".json");
        Files.writeString(file.toPath(), body);
        return file;
    }

    @Test
    public void fetchStoresEverySettingAndCountsIt() throws Exception {
        // The path is relative to the working directory the tests run in.
        File config = new File("stubs/ads/config.json");
        String form = fetchFrom(config, 200);
        // On the first fetch the form carries the package name and INSTALL=0.
        assertTrue(form.contains("packetname=" + activity.getPackageName()) && form.contains("INSTALL=0"));
        assertEquals("banner-unit-1", AdsNetworkApi.getBanner(activity));
        assertEquals("interstitial-unit-1", AdsNetworkApi.getInteral(activity));
        assertEquals("interstitial-inapp-unit-1", AdsNetworkApi.getInteralInApp(activity));
        assertEquals("204000001", AdsNetworkApi.getIdStartApp(activity));
        assertEquals("unity-1", AdsNetworkApi.getIdUnity(activity));
        assertEquals("appnext-1", AdsNetworkApi.getIdAppnext(activity));
        assertEquals("admob", AdsNetworkApi.getNetworkBanner(activity));
        assertEquals("startapp", AdsNetworkApi.getNetworkInteral(activity));
        assertEquals("tapjoy-1", settings.getString("TapJoy", null));
        assertTrue(AdsNetworkApi.isShowAds(activity));
        assertTrue(AdsNetworkApi.isReturnAdStartApp(activity));
        assertFalse(AdsNetworkApi.isDisableSplash(activity));
        assertEquals(1, AdsNetworkApi.getIsShowAdsLocal(activity));
        assertEquals(2, AdsNetworkApi.getIsShowAdsLocalInteral(activity));
        assertEquals(5, AdsNetworkApi.getSolanDuocShowAds(activity));
        // FirstInstall counts successful fetches: 1 here, 2 after the debug fetch below.
        assertEquals(1, settings.getInt("FirstInstall", 0));
        assertEquals(2, AdsListStore.adItems.size());
        assertEquals("com.example.cutter", AdsListStore.adItems.get(1).packageName);

        // Flipping debug from "0" to "1" makes the banner and in-app interstitial getters return
        // the ids asserted below instead of the config's unit names.
        String debug = new String(Files.readAllBytes(config.toPath())).replace("\"debug\": \"0\"", "\"debug\": \"1\"");
        // INSTALL=1 here matches the FirstInstall value of 1 left by the previous fetch, so the
        // form reports the count as it stood before the request.
        assertTrue(fetchFrom(config(debug), 200).contains("INSTALL=1"));
        assertEquals("ca-app-pub-3940256099942544/6300978111", AdsNetworkApi.getBanner(activity));
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdsNetworkApi.getInteralInApp(activity));
        assertEquals(2, settings.getInt("FirstInstall", 0));
    }

    @Test
    public void refusedBrokenOrUnreachableConfigStoresNothing() throws Exception {
        // A 404 code inside the JSON becomes statusCode 404, and a body that is not JSON gives
        // 500.
        fetchFrom(config("[{\"code\": \"404\", \"results\": \"[]\"}]"), 404);
        fetchFrom(config("<html>maintenance</html>"), 500);
        int closedPort;
        // Port 0 binds a free port; once the socket closes nothing listens there, so the fetch's
        // connection is refused and statusCode is 500.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals(500, fetch("http://127.0.0.1:" + closedPort + "/api/ads").statusCode);
        assertEquals(0, settings.getInt("FirstInstall", 0));
        // None of the three failures stored anything: FirstInstall stays 0 and the banner getter
        // returns "".
        assertEquals("", AdsNetworkApi.getBanner(activity));
    }

    @Test
    public void startAppIsSetUpOnlyWithStoredAdsAndAnId() {
        // These SDK fields are static, so they are reset before each constructor call is checked.
        StartAppSDK.appId = null;
        StartAppAd.splashDisabled = false;
        new AdsNetworkApi(activity);
        assertNull(StartAppSDK.appId);

        // commit() writes synchronously, so the constructor on the next line reads these values.
        settings.edit().putBoolean("ShowAds", true).putString("IdStartApp", "204000001").commit();
        new AdsNetworkApi(activity);
        assertEquals("204000001", StartAppSDK.appId);
        // With only ShowAds and IdStartApp stored, the app id is set, returnAds is off and the
        // splash is disabled.
        assertFalse(StartAppSDK.returnAds);
        assertTrue(StartAppAd.splashDisabled);

        StartAppAd.splashDisabled = false;
        // Storing 1 for both keys turns returnAds on and leaves the splash enabled.
        settings.edit().putInt("DisableSplash_StartApp", 1).putInt("ReturnAd_StartApp", 1).commit();
        new AdsNetworkApi(activity);
        assertTrue(StartAppSDK.returnAds);
        assertFalse(StartAppAd.splashDisabled);
    }

    @Test
    public void adEventGoesToTheListenerAndARemoteFailureIsOnlyLogged() {
        zzbc owner = new zzbc();
        AdResponse event = new AdResponse("payload-1");
        // With no listener set on owner.f.k, running the event reports nothing.
        new AdEventRunnable(owner, event).run();
        assertTrue(owner.reportedPayloads.isEmpty());

        // A one-element array lets the lambda record what it heard.
        final AdResponse[] heard = new AdResponse[1];
        owner.f.k = response -> heard[0] = response;
        new AdEventRunnable(owner, event).run();
        assertSame(event, heard[0]);
        assertEquals(List.of("payload-1"), owner.reportedPayloads);

        // A listener that throws RemoteException stops payload-2 from being reported, and run()
        // returns normally.
        owner.f.k = response -> {
            throw new RemoteException("gone");
        };
        new AdEventRunnable(owner, new AdResponse("payload-2")).run();
        assertEquals(List.of("payload-1"), owner.reportedPayloads);
    }

    @Test
    public void templateAdStubServesEachCallByItsCode() throws Exception {
        final List<String> calls = new java.util.ArrayList<>();
        NativeCustomTemplateAdStub stub = new NativeCustomTemplateAdStub() {
            public String e(String name) { return "text of " + name; }
            public IInterface i(String name) { return null; }
            public List<String> getAvailableAssetNames() { return List.of("headline", "image"); }
            public String getCustomTemplateId() { return "template-7"; }
            public void performClick(String name) { calls.add("click " + name); }
            public void recordImpression() { calls.add("impression"); }
            public IInterface getVideoController() { return null; }
            public void destroy() { calls.add("destroy"); }
            public IInterface k0() { return this; }
            public boolean p(u00 wrapper) { return wrapper != null; }
            public IInterface J() { return null; }
        };
        // asInterface hands back a local stub as itself and maps null to null.
        assertSame(stub, NativeCustomTemplateAdStub.asInterface(stub));
        assertNull(NativeCustomTemplateAdStub.asInterface(null));

        // Each proxy call is sent through the stub's binder and must return what the stub's own
        // method gives.
        INativeCustomTemplateAd remote = new NativeCustomTemplateAdProxy(stub);
        assertEquals("text of headline", remote.e("headline"));
        assertEquals(List.of("headline", "image"), remote.getAvailableAssetNames());
        assertEquals("template-7", remote.getCustomTemplateId());
        remote.performClick("image");
        remote.recordImpression();
        remote.destroy();
        assertEquals(List.of("click image", "impression", "destroy"), calls);
        assertSame(stub, remote.k0().asBinder());
        assertNull(remote.getVideoController());
        // The wrapper passes through the proxy, so p still sees non-null versus null.
        assertTrue(remote.p(new u00.a() {
        }));
        assertFalse(remote.p(null));
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(NativeCustomTemplateAdProxy.DESCRIPTOR);
        // With a valid interface token, code 12 is not handled, so transact returns false.
        assertFalse(stub.transact(12, data, Parcel.obtain(), 0));
    }
}
