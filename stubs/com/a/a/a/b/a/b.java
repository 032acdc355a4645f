// Stand-in for the image loader's short name for a memory cache limited in bytes: Universal Image Loader's LruMemoryCache.
package com.a.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class b extends LruMemoryCache {
    public b(int maxBytes) {
        super(maxBytes);
    }
}
