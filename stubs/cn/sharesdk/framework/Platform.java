// Stand-in for ShareSDK (cn.sharesdk.framework.Platform): a share target, named.
package cn.sharesdk.framework;

public abstract class Platform {
    public abstract String getName();
}
