/*
 * Builds a white, rounded confirmation dialog in code and shows it from its own constructor. Under
 * a title and a hairline, two equal-width text buttons sit in a row, split by a vertical divider.
 * Each button first dismisses the dialog and then calls the matching method of the listener, if
 * one is set. Because clicks can only happen after construction, a caller may set the listener
 * right after creating the dialog.
 */
package com.nortetia.jianyanyuan.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.util.UIUtil;

/**
 * 提交成功dialog：构造时即显示。左按钮“返回首页”，右按钮“继续测量”，点击后先关闭dialog再回调。
 */
public class SubmitSuccessDialog extends Dialog {

    /**
     * Stays null until setOnDialogButtonClickListener is called; both click handlers check for
     * null, so without a listener a button only closes the dialog.
     */
    private OnDialogButtonClickListener onDialogButtonClickListener;

    public interface OnDialogButtonClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public SubmitSuccessDialog(Context context) {
        super(context);
        // Has to come before the setContentView call near the end of this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = UIUtil.dp2px(20);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setMinimumWidth(UIUtil.dp2px(260));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(UIUtil.dp2px(8));
        layout.setBackground(bg);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("提交成功");
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(context.getResources().getColor(R.color.app_base_color));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(padding, padding, padding, padding);
        layout.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // The separator's height is 1 raw pixel, not dp, so it stays a hairline at every screen
        // density.
        layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(context, "返回首页", context.getResources().getColor(R.color.color_txt_content), v -> {
            // Dismissing before the callback runs means that whatever the listener does happens
            // with the dialog already closed.
            dismiss();
            if (onDialogButtonClickListener != null) {
                onDialogButtonClickListener.onLeftClick();
            }
        }));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        // The 1 px divider stretches to the height of the button row, between the two buttons.
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(button(context, "继续测量", context.getResources().getColor(R.color.app_base_color), v -> {
            dismiss();
            if (onDialogButtonClickListener != null) {
                onDialogButtonClickListener.onRightClick();
            }
        }));
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside are ignored, but the back key is not disabled here and would close the
        // dialog without calling either listener method.
        setCanceledOnTouchOutside(false);
        // Shown right away, so callers only construct the dialog and then attach a listener.
        show();
    }

    private TextView button(Context context, String text, int color, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        int padding = UIUtil.dp2px(12);
        tv.setPadding(0, padding, 0, padding);
        // A width of 0 with weight 1 makes the two buttons share the width left after the fixed 1
        // px divider equally.
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tv.setOnClickListener(listener);
        return tv;
    }

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener) {
        this.onDialogButtonClickListener = onDialogButtonClickListener;
    }
}
