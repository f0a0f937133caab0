/*
 * Bottom-anchored dialog that offers camera, picture and water-camera choices and reports the pick
 * as an int code through OnPopItemClickListener. Constructing it runs initDialog, which sizes the
 * window and calls show, so the dialog appears at once. Showing it triggers onCreate, which
 * inflates the layout and wires the rows. Every close goes through the overridden dismiss, which
 * resets the host activity's window alpha to 1, so the context must be an Activity.
 */
package com.nortetia.jianyanyuan.view.popup_window;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nortetia.jianyanyuan.R;

public class ImageSelectDialog extends Dialog {

    /**
     * These codes are passed to popItemClick, and the listener branches on them to choose what to
     * start.
     */
    public static final int CAMERA = 10001;
    public static final int PICTRUE = 10002;
    public static final int WATER_CAMERA = 10003;

    private Context mContext;
    private TextView tvCamera, tvPicture, tvWaterPic, tvCancel;

    private OnPopItemClickListener onPopItemClickListener;

    public interface OnPopItemClickListener {
        void popItemClick(int index);
    }

    public ImageSelectDialog(Context context) {
        this(context, R.style.image_select_dialog_style);
    }

    public ImageSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initDialog();
    }

    public void initDialog() {
        Window window = this.getWindow();
        // Zero decor padding plus MATCH_PARENT width lets the sheet reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM | Gravity.RELATIVE_LAYOUT_DIRECTION);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Taps outside do not close the dialog, so the user must pick a row or press cancel.
        this.setCanceledOnTouchOutside(false);
        // show comes last so the window attributes are already applied when it triggers onCreate.
        this.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_view_image_select);
        initView();
    }

    private void initView() {
        tvCamera = findViewById(R.id.tv_image_pop_camera);
        tvPicture = findViewById(R.id.tv_image_pop_picture);
        tvWaterPic = findViewById(R.id.tv_image_pop_water_camera);
        tvCancel = findViewById(R.id.tv_image_pop_cancel);


        // Each choice notifies the listener only if one is set, then dismisses either way; the
        // field is read at click time, so a listener set after construction still gets clicks.
        tvCamera.setOnClickListener(view -> {
            if (onPopItemClickListener != null) {
                onPopItemClickListener.popItemClick(CAMERA);
            }
            this.dismiss();
        });
        tvWaterPic.setOnClickListener(view -> {
            if (onPopItemClickListener != null) {
                onPopItemClickListener.popItemClick(WATER_CAMERA);
            }
            this.dismiss();
        });
        tvPicture.setOnClickListener(view -> {
            if (onPopItemClickListener != null) {
                onPopItemClickListener.popItemClick(PICTRUE);
            }
            this.dismiss();
        });
        // Cancel only dismisses and never calls the listener.
        tvCancel.setOnClickListener(view -> {
            this.dismiss();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    /**
     * The stored context is cast to Activity here, so any other context throws ClassCastException.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity)mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity)mContext).getWindow().setAttributes(lp);
    }

    public void setOnPopItemClickListener(OnPopItemClickListener onPopItemClickListener) {
        this.onPopItemClickListener = onPopItemClickListener;
    }
}
