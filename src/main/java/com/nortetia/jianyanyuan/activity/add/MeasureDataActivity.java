/*
 * Shows a vertical list of measurement rows, each holding a four-column grid of sample labels, and
 * lets the user add rows and pick a measuring tool. initView sets up the toolbar and builds the
 * outer adapter over measureDatas, and each row builds its own inner grid adapter over the shared
 * datas list, which initData fills. The toolbar's right button appends to measureDatas and
 * refreshes the outer list. Tapping a row's header opens the picker from showPick, and only its
 * first option opens another screen.
 */
package com.nortetia.jianyanyuan.activity.add;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.device.PictureMeasureActivity;
import com.nortetia.jianyanyuan.util.UIUtil;
import com.nortetia.jianyanyuan.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MeasureDataActivity extends BaseActivity {

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.rv_measure_data)
    RecyclerView rvMeasureData;
    /**
     * Outer adapter, one row per entry in measureDatas.
     */
    BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * Reassigned every time a row is bound, so it always points at the inner adapter of the most
     * recently bound row; every instance reads the same datas list.
     */
    BaseQuickAdapter<String, BaseViewHolder> measureAdapter;
    /**
     * Only the number of entries matters: each entry yields one row, and the outer convert never
     * reads the item's value.
     */
    List<String> measureDatas = new ArrayList<>();
    /**
     * Sample labels shown in every row's grid; the inner adapters hold this same list rather than
     * separate copies.
     */
    List<String> datas = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_measure_data;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("测量数据");
        rlToolbarLeftClick.setOnClickListener(view -> finish());
        ivRight.setImageResource(R.mipmap.ic_top_add);
        // Each tap adds exactly one row; the null check only matters if a tap arrives before the
        // adapter below has been assigned.
        rlRight.setOnClickListener(view -> {
            measureDatas.add("1");
            if (adapter != null) adapter.notifyDataSetChanged();
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvMeasureData.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_measure_data, measureDatas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                RecyclerView recyclerView = helper.getView(R.id.rv_item_measure_data);
                LinearLayout layout = helper.getView(R.id.item_add_measure_data_top);
                // A fresh four-column grid manager is set on each bind, so the ten labels from
                // initData lay out as rows of 4, 4 and 2.
                recyclerView.setLayoutManager(new GridLayoutManager(MeasureDataActivity.this, 4));
                // Rows are recycled, so the same inner RecyclerView can be bound many times;
                // spacing is added only when no decoration sits at index 0, which keeps the 12dp
                // gaps from stacking up on rebind.
                if (recyclerView.getItemDecorationCount() > 0) {
                    RecyclerView.ItemDecoration itemDecoration = recyclerView.getItemDecorationAt(0);
                    if (null == itemDecoration) {
                        int space = UIUtil.dp2px(12);
                        recyclerView.addItemDecoration(new SpacesItemDecoration(space, true));
                    }
                } else {
                    int space = UIUtil.dp2px(12);
                    recyclerView.addItemDecoration(new SpacesItemDecoration(space, true));
                }
                // A new inner adapter is created per bind, but all of them share datas, so every
                // row shows the same labels.
                measureAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_meause_data, datas) {
                    @Override
                    protected void convert(BaseViewHolder holder, String item) {
                        holder.setText(R.id.item_measure_txt, item);
                        holder.setBackgroundRes(R.id.item_measure_txt, R.drawable.bg_stoke_gray);
                    }
                };
                recyclerView.setAdapter(measureAdapter);
                layout.setOnClickListener(view -> {
                    showPick();
                });
            }
        };
        rvMeasureData.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Fills ten labels numbered 0 to 9; because the inner adapters reference this list, the
        // labels appear in every row's grid.
        for (int i = 0; i < 10; i++) {
            datas.add("样本数据" + i);
        }
    }

    /**
     * Builds a single-column picker of two tool names; the callback gets the chosen index, and
     * only index 0 (the first name) opens PictureMeasureActivity, while index 1 triggers nothing
     * here.
     */
    private void showPick() {
        List<String> list = new ArrayList<>();
        list.add("图像钢筋测量尺");
        list.add("电磁钢筋测量尺");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            if (options1 == 0) {
                goActivity(PictureMeasureActivity.class);
            }
        })
                .setBgColor(getResources().getColor(R.color.color_base_white))
                .setTitleText("请选择测量工具")
                .setTitleColor(getResources().getColor(R.color.color_base_black))
                .setTitleSize(16)
                .setSubCalSize(16)
                .setContentTextSize(14)
                .setDividerColor(getResources().getColor(R.color.app_base_divider))
                .setTextColorCenter(getResources().getColor(R.color.app_base_color))
                .setTextColorOut(getResources().getColor(R.color.color_base_hint))
                .setLineSpacingMultiplier(2f)
                .build();
        // Passing one list yields a single column, so options2 and options3 in the callback are
        // never consulted.
        pvOptions.setPicker(list);
        pvOptions.show();
    }
}
