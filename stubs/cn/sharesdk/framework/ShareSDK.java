// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): hands out a share target by name. No
// ShareSDK is here; the target's shares report back as cancelled (see Platform).
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(final String name) {
        return new Platform() {
            @Override
            public String getName() {
                return name;
            }
        };
    }
}
