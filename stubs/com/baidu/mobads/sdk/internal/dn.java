// Stand-in for the Baidu ad SDK, which no registry serves: the SDK's inner splash ad type, which the splash
// loader only names in a cast when it reads the SDK's private fields.
package com.baidu.mobads.sdk.internal;

public class dn {
}
