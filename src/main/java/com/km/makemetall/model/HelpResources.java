package com.km.makemetall.model;

import com.km.makemetall.R;

public class HelpResources {
    /** The help images, one page each. */
    public static final int[] helpImages = {R.drawable.help_tran_2, R.drawable.help_trans_3,
            R.drawable.help_trans_4, R.drawable.help_trans_5};
}
