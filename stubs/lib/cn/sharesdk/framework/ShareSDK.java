// Stand-in for the outside share service SDK (ShareSDK). initSDK has nothing to set up: this
// stand-in contacts no service (OnekeyShare only shows what would be shared).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
