/*
 * Builds a spinner dialog in code, with no layout resource: a rounded, translucent black panel
 * holding a ProgressBar and one message line. The message is filled in by show(String), which
 * hides the line when the text is empty and then shows the dialog. Touches outside the panel do
 * not close it.
 */
package com.nortetia.jianyanyuan.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.UIUtil;

/**
 * 加载中dialog：转圈加一行可选的文字，点击外部不会关闭
 */
public class LoadingDialog extends Dialog {

    private final TextView tvMessage;

    public LoadingDialog(Context context) {
        super(context);
        // Must be requested before setContentView, which comes later in this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = UIUtil.dp2px(20);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(UIUtil.dp2px(100));
        GradientDrawable bg = new GradientDrawable();
        // An alpha of 0xCC leaves the black panel about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(UIUtil.dp2px(8));
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(14);
        tvMessage.setPadding(0, UIUtil.dp2px(10), 0, 0);
        layout.addView(tvMessage);
        setContentView(layout);
        // The window's own background is cleared so that only the rounded panel shows, with no
        // square corners behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the dialog with message under the spinner; an empty message shows the spinner alone.
     */
    public void show(String message) {
        tvMessage.setText(message);
        // GONE rather than INVISIBLE, so that for a null or empty message the line's 10 dp top
        // padding takes no room and the panel shrinks to the spinner.
        tvMessage.setVisibility(StringUtil.isEmpty(message) ? View.GONE : View.VISIBLE);
        show();
    }
}
