/*
 * Popup that lists devices in a vertical RecyclerView with a close icon. The constructor inflates
 * the layout, dims the host activity to alpha 0.5 right away, before any show call, then sets size
 * and touch behaviour and fills the list. The overridden dismiss puts the alpha back to 1.
 * setBackgroundAlpha casts the context, so it has to be an Activity.
 */
package com.nortetia.jianyanyuan.view.popup_window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class LEDSelectPop extends PopupWindow {
    private Context mContext;
    private LayoutInflater mInflater;
    private View contentView;
    private ImageView ivClose;
    private RecyclerView rvList;

    BaseQuickAdapter<String, BaseViewHolder> adapter;

    List<String> datas = new ArrayList<>();

    public LEDSelectPop(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(R.layout.pop_view_led_select, null);
        setContentView(contentView);
        setBackgroundAlpha(0.5f);
        // A non-null background drawable, together with outside-touchable, lets a tap outside
        // close the popup through the overridden dismiss, which restores the alpha.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is three fifths of the screen in integer math: a 2000-pixel screen gives 2000*3/5
        // = 1200.
        setHeight(UIUtil.getScreenHeight()*3/5);
        initView();
    }

    private void initView() {
        ivClose = contentView.findViewById(R.id.iv_led_pop_close);
        rvList = contentView.findViewById(R.id.rv_led_pop);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);

        // The loop runs i = 1 to 9, giving nine fixed labels in datas, the adapter's backing list.
        for (int i = 1; i < 10; i++) {
            datas.add("设备"+i);
        }

        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pop_led, datas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Binds each label string to the row's title view.
                helper.setText(R.id.tv_led_pop_title, item);
            }
        };

        rvList.setAdapter(adapter);

        // The close icon goes through the same dismiss, so the host alpha is restored.
        ivClose.setOnClickListener(v->{
            this.dismiss();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity)mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity)mContext).getWindow().setAttributes(lp);
    }
}
