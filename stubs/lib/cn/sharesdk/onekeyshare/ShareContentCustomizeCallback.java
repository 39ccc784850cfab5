// Stand-in for the outside share service SDK (ShareSDK one-key share): lets the app change the
// content for the chosen platform just before it would be shared.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
