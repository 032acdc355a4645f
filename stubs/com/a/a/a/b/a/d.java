// Stand-in for the image loader's short name for a memory cache of weak references: Universal Image Loader's WeakMemoryCache.
package com.a.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

public class d extends WeakMemoryCache {
}
