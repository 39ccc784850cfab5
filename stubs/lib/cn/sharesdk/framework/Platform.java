// Stand-in for the outside share service SDK (ShareSDK): a share target known by its name, and
// ShareParams, the content that would go to it (title, text, link, image URL).
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
        private String url;

        public ShareParams(String url) {
            this.url = url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
