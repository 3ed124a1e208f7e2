package app.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

/**
 * Only the one-argument constructor sets mTextFinish and mTextNothing; the two-argument constructor keeps whatever the
 * base class sets.
 */
public class FooterView  extends ClassicsFooter implements RefreshFooter {

    public FooterView(Context context) {
        super(context);
        // Set after super(), so they replace the base class values.
        mTextFinish = "";
        mTextNothing = "我是有底线的~";
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
