package styleable;

import com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond.R;

public class Styleable {
    /** Index 0 is the cover drawable, 1 the stroke width (res/values/attrs.xml). */
    public static final int[] ScratchView = R.styleable.ScratchView;
}
