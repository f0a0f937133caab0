/*
 * Popup with putout, edit, delete and cancel rows that relays the chosen action through
 * OnItemClickListener. The constructor inflates the layout, dims the host activity to alpha 0.5 at
 * once, and sets full width with content height. The overridden dismiss brings the alpha back to
 * 1, so every row tap and every outside tap restores the host. isCanPutout decides whether the
 * putout row appears.
 */
package com.nortetia.jianyanyuan.view.popup_window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortetia.jianyanyuan.R;

public class PopupGPSData extends PopupWindow {
    private Context mContext;
    private LayoutInflater mInflater;
    private View contentView;
    private TextView tvPutout, tvEdit, tvDelete, tvCancel;
    OnItemClickListener onItemClickListener;

    /**
     * Defaults to true, and the one-argument constructor passes true as well.
     */
    private boolean isCanPutout = true;

    public PopupGPSData(Context context) {
        this(context, true);
    }

    public PopupGPSData(Context context, boolean isCanPutout) {
        super(context);
        mContext = context;
        // This must be stored before initView runs, because initView reads it to set the row's
        // visibility.
        this.isCanPutout = isCanPutout;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(R.layout.popup_view_gps_data, null);
        setContentView(contentView);
        setBackgroundAlpha(0.5f);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        tvPutout = contentView.findViewById(R.id.tv_popup_gps_putout);
        tvEdit = contentView.findViewById(R.id.tv_popup_gps_edit);
        tvDelete = contentView.findViewById(R.id.tv_popup_gps_delete);
        tvCancel = contentView.findViewById(R.id.tv_popup_gps_cancel);

        if (isCanPutout) {
            tvPutout.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the row from layout, so the wrap-content popup shrinks instead of
            // leaving a blank gap.
            tvPutout.setVisibility(View.GONE);
        }

        // Each action row calls its listener method when a listener is set and dismisses
        // regardless; cancel only dismisses.
        tvPutout.setOnClickListener(v->{
            if (onItemClickListener != null) {
                onItemClickListener.putout();
            }
            this.dismiss();
        });
        tvEdit.setOnClickListener(v->{
            if (onItemClickListener != null) {
                onItemClickListener.edit();
            }
            this.dismiss();
        });
        tvDelete.setOnClickListener(v->{
            if (onItemClickListener != null) {
                onItemClickListener.delete();
            }
            this.dismiss();
        });
        tvCancel.setOnClickListener(v->{
            this.dismiss();
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    /**
     * The context is cast to Activity here, so any other context throws ClassCastException.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity)mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity)mContext).getWindow().setAttributes(lp);
    }

    /**
     * There is one callback per action row and none for cancel.
     */
    public interface OnItemClickListener {
        void putout();
        void edit();
        void delete();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
