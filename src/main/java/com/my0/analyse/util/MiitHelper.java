package com.my0.analyse.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bytedance.base_bdtracker.DeviceIdentifierService;

/**
 * Reads the OAID from the vendor's open-device-identifier service. The result arrives on the main
 * thread through AppIdsUpdater: the OAID, or the reason there is none.
 */
public class MiitHelper {
    // 厂商提供的OAID服务
    private static final String OAID_ACTION = "com.uodis.opendevice.OPENIDS_SERVICE";
    private static final String OAID_PACKAGE = "com.huawei.hwid";

    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater callback) {
        listener = callback;
    }

    public void getDeviceIds(final Context ctx) {
        Intent intent = new Intent(OAID_ACTION);
        intent.setPackage(OAID_PACKAGE);
        // No such service on the device: nothing to bind.
        if (ctx.getPackageManager().resolveService(intent, 0) == null) {
            listener.OnIdsFailed("oaid service not found");
            return;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    DeviceIdentifierService identifier = DeviceIdentifierService.DeviceIdentifierStub.asInterface(service);
                    String oaid = identifier == null ? null : identifier.getIdentifier();
                    if (TextUtils.isEmpty(oaid)) {
                        listener.OnIdsFailed("oaid is empty");
                    } else {
                        listener.OnIdsAvalid(oaid);
                    }
                } catch (RemoteException e) {
                    listener.OnIdsFailed("oaid read failed: " + e.getMessage());
                } finally {
                    // The id is read once, so the service is not kept bound.
                    ctx.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        if (!ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.OnIdsFailed("oaid service bind failed");
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);

        void OnIdsFailed(String err);
    }
}
