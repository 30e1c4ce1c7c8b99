// Replacement for MagicIndicator (net.lucode.hackware, not on Maven Central): the app's code only places the view in
// a layout and calls none of its members, so this is the bare container the indicator draws into. Own code.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {
    public MagicIndicator(Context context) { super(context); }

    public MagicIndicator(Context context, AttributeSet attrs) { super(context, attrs); }
}
