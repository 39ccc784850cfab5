/*
 * Each method attaches a TextWatcher that rewrites the field after every edit. When the rewritten
 * text differs, setText fires afterTextChanged again. That second pass finds the text already in
 * form, so the equality check stops the loop.
 */
package com.welvavan.lenongzhijia.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Input formatting for money and card-number fields. */
public class InputUtils {

    /** Keeps at most two digits after the decimal point; a leading "." becomes "0.". */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = text;
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                int point = fixed.indexOf('.');
                // The decimals are length - point - 1. For example, "12.345" has its point at 2
                // and 3 decimals, so it is cut at point + 3 to "12.34".
                if (point >= 0 && fixed.length() - point - 1 > 2) {
                    fixed = fixed.substring(0, point + 3);
                }
                if (!fixed.equals(text)) {
                    editText.setText(fixed);
                    // Moves the cursor to the end of the rewritten text.
                    editText.setSelection(fixed.length());
                }
            }
        });
    }

    /** Shows the digits in groups of four separated by spaces, e.g. "6222 0212 3456". */
    public static void bankCardNumAddSpace(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Spaces are stripped first, so existing groups and deleted spaces are regrouped
                // from scratch. Any other character is kept and counted like a digit.
                String digits = text.replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before every fourth character after the first, so "622202123"
                    // becomes "6222 0212 3".
                    if (i > 0 && i % 4 == 0) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                String fixed = sb.toString();
                if (!fixed.equals(text)) {
                    editText.setText(fixed);
                    editText.setSelection(fixed.length());
                }
            }
        });
    }
}
