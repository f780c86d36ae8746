// Stand-in for the banner ad SDK's ad types: the one the app asks for.
package com.xiaomi.ad.common.pojo;

public enum AdType {
	AD_BANNER
}
