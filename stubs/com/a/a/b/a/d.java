// Stand-in for the image loader's short name for its scale types: Universal Image Loader's ImageScaleType by name.
package com.a.a.b.a;

public enum d {
    EXACTLY
}
