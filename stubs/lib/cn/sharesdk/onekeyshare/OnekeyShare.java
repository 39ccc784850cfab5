// Stand-in for the outside share service SDK (ShareSDK one-key share). show(Context) opens a dialog
// showing what would be shared (title, text, link, image URL) with a button per platform; picking
// one runs the app's ShareContentCustomizeCallback for it and shows the content as it would go to
// that platform. Nothing is sent.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {
    private String title, titleUrl, text, url, imageUrl, site, siteUrl;
    private ShareContentCustomizeCallback customizeCallback;

    public void setTitle(String title) { this.title = title; }

    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }

    public void setText(String text) { this.text = text; }

    public void setUrl(String url) { this.url = url; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public void setSite(String site) { this.site = site; }

    public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("分享")
                .setMessage(describe(url))
                .setPositiveButton("Wechat", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        share(context, "Wechat");
                    }
                })
                .setNeutralButton("SinaWeibo", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        share(context, "SinaWeibo");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(Context context, String platformName) {
        Platform platform = new Platform(platformName);
        Platform.ShareParams params = new Platform.ShareParams(url);
        if (customizeCallback != null) customizeCallback.onShare(platform, params);
        new AlertDialog.Builder(context)
                .setTitle(platformName + "（未发送）")
                .setMessage(describe(params.getUrl()))
                .setPositiveButton("确定", null)
                .show();
    }

    private String describe(String link) {
        return "标题: " + title + " (" + titleUrl + ")\n内容: " + text + "\n链接: " + link
                + "\n图片: " + imageUrl + "\n来自: " + site + " (" + siteUrl + ")";
    }
}
