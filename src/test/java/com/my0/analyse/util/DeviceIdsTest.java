/*
 * Robolectric tests for reading device identifiers. One test checks that the identifier-service
 * stub answers both directly and through Binder.transact. Another checks that the IMEI lookups of
 * MiaoUtil and ApplicationUtil fall back to ANDROID_ID. offerOaidService and OaidService are also
 * used by MyAnalyseTest, so an identifier service is already installed when the SDK reads the
 * OAID. tearDown resets shared SDK state after each test, which matters because ApplicationUtil
 * holds on to the first id it stored.
 */
package com.my0.analyse.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bytedance.base_bdtracker.DeviceIdentifierService;
import com.bytedance.base_bdtracker.DeviceIdentifierService.DeviceIdentifierStub;
import com.my1.sdk.TestSupport;
import com.my2.sdk.utils.ApplicationUtil;
import com.zenrano.sdk.MiaoUtil;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** J27: the identifier binder, the IMEI fallback (MyAnalyseTest reads the OAID through init). */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdsTest {

    /** Installs the vendor's open-device-identifier service; binding it yields the binder. */
    public static void offerOaidService(IBinder binder) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName("com.huawei.hwid", "com.huawei.hwid.openid.OpenIdsService");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The component and its action filter are both registered so that an intent for that
        // action resolves to this service. Without the filter, a bind by action finds nothing.
        pm.addServiceIfNotPresent(name);
        pm.addIntentFilterForService(name, new IntentFilter("com.uodis.opendevice.OPENIDS_SERVICE"));
        // Any bindService to this component then hands back the given binder.
        shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
    }

    /** The vendor's service in this process: it registers itself, as a generated stub does. */
    public static final class OaidService extends DeviceIdentifierStub {
        private final String oaid;

        public OaidService(String oaid) {
            this.oaid = oaid;
            // attachInterface makes queryLocalInterface with this descriptor return this object,
            // so asInterface gives back the stub itself instead of a proxy.
            attachInterface(this, "com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public String getIdentifier() {
            return oaid;
        }

        @Override
        public boolean isTrackingLimited() {
            // A non-default value, so reading false through the proxy would show the reply was not
            // decoded.
            return true;
        }
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void identifierServiceAnswersLocallyAndThroughTransact() throws RemoteException {
        OaidService local = new OaidService("a7c3-oaid");
        // asInterface returns the same instance because the interface was attached locally; a null
        // binder gives null.
        assertSame(local, DeviceIdentifierStub.asInterface(local));
        assertNull(DeviceIdentifierStub.asInterface(null));

        // Another process's service: only transact reaches it.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwards the raw parcels to the local stub, so the call goes through the stub's
                // onTransact marshalling just as it would across processes.
                return local.transact(code, data, reply, flags);
            }
        };
        // A plain Binder has no attached interface, so asInterface wraps it in a proxy that talks
        // only through transact.
        DeviceIdentifierService proxy = DeviceIdentifierStub.asInterface(remote);
        assertSame(remote, proxy.asBinder());
        // This value is decoded from the reply parcel written by the stub.
        assertEquals("a7c3-oaid", proxy.getIdentifier());
        assertTrue(proxy.isTrackingLimited());
    }

    @Test
    public void imeiFallsBackToAndroidId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContentResolver resolver = activity.getContentResolver();
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "9a3f7c21b4e05d68");
        // Android answers Settings.System's android_id from Settings.Secure (moved there); Robolectric does not.
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "9a3f7c21b4e05d68");

        // Without READ_PHONE_STATE the IMEI cannot be read.
        assertEquals("9a3f7c21b4e05d68", MiaoUtil.getIMEI(activity));
        // ApplicationUtil is called while the IMEI is unreadable, so the value it stores is
        // ANDROID_ID. The last assert depends on this order.
        assertEquals("9a3f7c21b4e05d68", ApplicationUtil.getIMEI(activity));

        // Granting the permission alone is not enough: an empty IMEI still yields ANDROID_ID, as
        // the next check shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setImei("");
        assertEquals("9a3f7c21b4e05d68", MiaoUtil.getIMEI(activity));
        shadowOf(activity.getSystemService(TelephonyManager.class)).setImei("861234567890123");
        // Once the permission is held, a non-empty IMEI is returned instead of ANDROID_ID.
        assertEquals("861234567890123", MiaoUtil.getIMEI(activity));
        // ApplicationUtil keeps the id it stored first.
        assertEquals("9a3f7c21b4e05d68", ApplicationUtil.getIMEI(activity));
    }
}
