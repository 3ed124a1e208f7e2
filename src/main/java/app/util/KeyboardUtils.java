/*
 * Static helpers around InputMethodManager that check, hide and show the soft keyboard for an
 * activity or an edit field.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘工具
 */
public final class KeyboardUtils {
    /**
     * Returns true only when the window has a decor view, the input method manager reports itself
     * active, and some view in the window has focus. It infers visibility from focus rather than
     * measuring the keyboard.
     */
    public static boolean isKeyboardVisible(Activity activity) {
        if (activity.getWindow().peekDecorView() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                View currentFocus = activity.getWindow().getCurrentFocus();
                return currentFocus != null;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        // A focused view is needed for its window token; with nothing focused, the method returns
        // without hiding anything.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // No flags, so a keyboard opened with SHOW_FORCED, as showKeyboard does, closes too.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard as if forced by the user, so it stays open until it is
        // closed explicitly. The boolean result is ignored.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}
