/*
 * Lists nearby place names passed in by the watermark camera and returns the one the user taps.
 * initData copies the "poi" string list and the "address" string from the launching intent into
 * fields. initView shows the address, binds one row per name and wires the back button. Tapping a
 * row sets RESULT_OK with the name under "poi_name" and closes. The camera fragment reads that
 * result for request code 111.
 */
package com.nortetia.jianyanyuan.activity.tools.watermark_camera;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NearPoiActivity extends BaseActivity {
    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.edt_poi_search)
    EditText edtPoiSearch;
    @BindView(R.id.iv_poi_clear)
    ImageView ivPoiClear;
    @BindView(R.id.rv_poi)
    RecyclerView rvPoi;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * initData replaces this reference rather than filling the list, so the adapter and address
     * text use whatever these fields hold when initView runs.
     */
    List<String> poiList = new ArrayList<>();
    String address;
    BaseQuickAdapter<String, BaseViewHolder> adapter;
    @Override
    protected int setLayout() {
        return R.layout.activity_near_poi;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("位置");
        rlToolbarLeftClick.setOnClickListener(view -> {
            finish();
        });
        tvAddress.setText(address);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvPoi.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_poi_list,poiList) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                holder.setText(R.id.tv_poi_name,s);
            }
        };
        // The lambda's adapter parameter shadows the field; getItem gives the name at the tapped
        // position, cast from the adapter's item type.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            String name = (String) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("poi_name",name);
            setResult(RESULT_OK,intent);
            finish();
        });
        rvPoi.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        poiList = getIntent().getStringArrayListExtra("poi");
        address = getIntent().getStringExtra("address");
    }
}
