/*
 * Reformats the whole text after every edit. afterTextChanged strips non-digits, cuts to
 * MAX_DIGITS, inserts spaces with format, replaces the text and restores the cursor with
 * positionAfterDigits. The formatting flag is state shared with that listener and stops the
 * replace from reformatting itself. getPhone reads the same digits back through digitsOf.
 */
package com.beans.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone-number field: keeps at most 11 digits and shows them grouped 3-4-4 ("138 0013 8000").
 * {@link #getPhone()} gives the digits without the spaces.
 */
public class FormatNumberEditText extends AppCompatEditText {

    private static final int MAX_DIGITS = 11;

    private boolean formatting;

    public FormatNumberEditText(Context context) {
        super(context);
        init();
    }

    public FormatNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FormatNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Any characters other than 0–9 that this input type lets through are removed by digitsOf
        // on the next edit.
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace below fires this listener again, and the flag makes that nested call
                // return at once.
                if (formatting) return;
                String digits = digitsOf(s);
                if (digits.length() > MAX_DIGITS) digits = digits.substring(0, MAX_DIGITS);
                String formatted = format(digits);
                // Text that is already formatted is left alone, which also ends the cycle without
                // moving the cursor.
                if (formatted.contentEquals(s)) return;
                // The cursor stays after the same number of digits as before the reformat.
                int cursor = getSelectionEnd();
                // The cursor is clamped to the text length before counting. For example, "138
                // 00138" with the cursor at 9 has 8 digits before it.
                int digitsBeforeCursor = digitsOf(s.subSequence(0, Math.max(0, Math.min(cursor, s.length())))).length();
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
                // Continuing the example, the formatted text is "138 0013 8" and its 8th digit
                // sits at index 9, so the cursor goes to 10. The count is capped by the kept
                // digits, so digits cut by the limit are not counted.
                setSelection(positionAfterDigits(formatted, Math.min(digitsBeforeCursor, digits.length())));
            }
        });
    }

    /** The digits typed, without the grouping spaces. */
    public String getPhone() {
        return digitsOf(getText() == null ? "" : getText());
    }

    private static String digitsOf(CharSequence text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') sb.append(c);
        }
        return sb.toString();
    }

    private static String format(String digits) {
        StringBuilder sb = new StringBuilder(digits.length() + 2);
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before the 4th and 8th digits, so "13800138000" becomes "138 0013
            // 8000". Shorter input only gets the spaces it reaches.
            if (i == 3 || i == 7) sb.append(' ');
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    private static int positionAfterDigits(String formatted, int digitCount) {
        // A count of zero puts the cursor at the start. A count beyond the digits present ends at
        // the end of the text.
        if (digitCount == 0) return 0;
        int seen = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (formatted.charAt(i) != ' ' && ++seen == digitCount) return i + 1;
        }
        return formatted.length();
    }
}
