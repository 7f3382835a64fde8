// Stand-in for the MSA device-id vendor library (miit_mdid), which the game bundles; not part of
// this SDK.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class JLibrary {

    /** The real library loads its native part here; nothing to load in the stand-in. */
    public static void InitEntry(Context context) {
        Log.d("JLibrary", "InitEntry " + context.getPackageName());
    }
}
