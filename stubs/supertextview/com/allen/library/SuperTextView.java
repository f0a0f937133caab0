/*
 * Small stand-in for SuperTextView 2.x (com.allen.library.SuperTextView), written for this project
 * with only the members the app calls: a row with a left and a right text, and a click listener
 * that receives the view.
 *
 * XML: the left and right texts may be given as literal strings by attributes named sLeftTextString
 * and sRightTextString (any namespace; the app must declare such attrs itself).
 */
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {

    private final TextView leftView;
    private final TextView rightView;

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        leftView = addText(RelativeLayout.ALIGN_PARENT_LEFT);
        rightView = addText(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (attrs != null) {
            leftView.setText(readText(attrs, "sLeftTextString"));
            rightView.setText(readText(attrs, "sRightTextString"));
        }
    }

    private TextView addText(int rule) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(0xFF373737);
        textView.setSingleLine(true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(textView, params);
        return textView;
    }

    /** The attribute named name (any namespace), a literal; null if absent. */
    private CharSequence readText(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    public SuperTextView setRightString(CharSequence string) {
        rightView.setText(string);
        return this;
    }

    public String getRightString() {
        return rightView.getText().toString();
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(v -> listener.onClickListener(this));
        return this;
    }
}
