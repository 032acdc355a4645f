// Small working replacement of the maker's gallery library: the extras that its gallery reads.
package com.km.gallerywithstickerlibrary.gallery;

public class GalleryExtras {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_OPTION_FLAG = "option_flag";
}
