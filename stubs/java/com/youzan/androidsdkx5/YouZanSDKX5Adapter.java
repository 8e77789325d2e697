// Stand-in for the Youzan shop SDK's X5 adapter (com.youzan.androidsdkx5), which no registry serves.
package com.youzan.androidsdkx5;

public class YouZanSDKX5Adapter {
}
