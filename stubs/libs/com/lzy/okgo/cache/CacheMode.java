// Stand-in for OkGo: cache modes (requests are never cached).
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
