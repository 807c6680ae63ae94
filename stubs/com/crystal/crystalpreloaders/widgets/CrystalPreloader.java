// Stand-in for the CrystalPreloader view, which no registry here serves: Android's own spinning
// ProgressBar does a preloader's work.
package com.crystal.crystalpreloaders.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CrystalPreloader extends ProgressBar {

    public CrystalPreloader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
