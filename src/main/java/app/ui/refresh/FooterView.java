package app.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;

import d.n.a.b.c.f_2;

/**
 * Only the one-argument constructor sets x and z; the two-argument constructor keeps whatever the
 * base class sets.
 */
public class FooterView  extends d.n.a.b.e.b_2 implements f_2 {

    public FooterView(Context context) {
        super(context);
        // Set after super(), so they replace the base class values.
        x = "";
        z = "我是有底线的~";
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
