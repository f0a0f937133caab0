/*
 * Shows one coordinate-area record passed in the intent under "record" and lets the user save it.
 * initData reads the record, and initView uses it to fill the number, area and perimeter text,
 * draw the points with ChartBuilder into the image, and build a list of "( x , y )" strings for
 * the point list. A radio group switches between the picture and the point list by toggling their
 * visibility and the colours of the two underline views. save writes the record as JSON into the
 * zbmjls table, keyed by its number, either updating an existing row or inserting a new one.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.tools.entry.ChartBuilder;
import com.nortetia.jianyanyuan.activity.tools.entry.ZbmjBean;
import com.nortetia.jianyanyuan.db.SqliteUtil;
import com.nortetia.jianyanyuan.db.ZbmjDB;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ComputeAreaActivity extends BaseActivity{
    @BindView(R.id.rl_toolbar_left_click) RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title) TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_text) TextView tvToolbarRightText;
    @BindView(R.id.rl_toolbar_right_click1) RelativeLayout rlToolbarRightClick1;
    @BindView(R.id.rb_compute_area_type_pic) RadioButton rbTypePic;
    @BindView(R.id.rb_compute_area_type_point) RadioButton rbTypePoint;
    @BindView(R.id.rg_compute_area_type) RadioGroup rgType;
    @BindView(R.id.bg_compute_area_type_pic) View bgTypePic;
    @BindView(R.id.bg_compute_area_type_point) View bgTypePoint;
    @BindView(R.id.iv_compute_area_pic) ImageView ivPic;
    @BindView(R.id.rv_compute_area_piont) RecyclerView rvPiont;
    @BindView(R.id.tv_compute_area_number) TextView tvNumber;
    @BindView(R.id.tv_compute_area) TextView tvArea;
    @BindView(R.id.tv_compute_perimeter) TextView tvPerimeter;

    /**
     * Record shown on this screen. It stays null when the intent carries no "record" extra, and
     * then the text, the picture, the point list and save are all skipped.
     */
    private ZbmjBean bean = null;
    /**
     * Built only when a record is present; otherwise the point list is given a null adapter and
     * stays empty.
     */
    BaseQuickAdapter<String, BaseViewHolder> adapter = null;
    @Override
    protected int setLayout() {
        return R.layout.activity_compute_area;
    }

    @Override
    protected void initData() {
        // initView reads the bean set here; the cast expects the extra to have been put as a
        // ZbmjBean.
        if(getIntent() != null) bean = (ZbmjBean) getIntent().getSerializableExtra("record");
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("全部坐标数据");
        tvToolbarRightText.setText("保存");

        rlToolbarLeftClick.setOnClickListener(v -> { finish(); });
        rlToolbarRightClick1.setOnClickListener(v -> { save(); });

        // The tab is checked before the listener is attached at the end of initView, so the
        // listener does not fire for it. The picture tab's colours and visibility are therefore
        // set by hand here to match.
        rbTypePic.setChecked(true);
        bgTypePic.setBackgroundColor(getResources().getColor(R.color.app_base_color));
        bgTypePoint.setBackgroundColor(getResources().getColor(R.color.app_base_divider));

        ivPic.setVisibility(View.VISIBLE);
        rvPiont.setVisibility(View.GONE);

        if(bean != null) {
            // The perimeter is shown with three decimals: 12.3456 becomes "12.346" and 5 becomes
            // "5.000". The area is concatenated as it is, without this format.
            NumberFormat nf = new DecimalFormat("#0.000");
            tvNumber.setText(bean.no);
            tvArea.setText("面积："+bean.area);
            tvPerimeter.setText("周长："+nf.format(bean.length));
            List<String> datas = new ArrayList<>();
            // One row per point in posList order, joining x and y by their default string form;
            // for example, 3.5 and 4.25 give "( 3.5 , 4.25 )".
            for(int i=0; i<bean.posList.size(); i++){
                datas.add("( "+bean.posList.get(i).x+" , "+bean.posList.get(i).y+" )");
            }

            Bitmap bitmap = ChartBuilder.create(bean.posList);
            ivPic.setImageBitmap(bitmap);

            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            rvPiont.setLayoutManager(manager);

            adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_compute_area_point, datas) {
                @Override
                protected void convert(BaseViewHolder helper, String s) {
                    helper.setText(R.id.tv_item_compute_area_point, s);
                }
            };
        }

        rvPiont.setAdapter(adapter);

        rgType.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Shows the view for the checked tab. The chosen tab's underline takes the base colour and the
     * other takes the divider colour, and only one of the picture and the point list is visible.
     * Ids other than the two tabs leave everything unchanged.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = (group, checkedId) -> {
        switch (checkedId){
            case R.id.rb_compute_area_type_pic:
                bgTypePic.setBackgroundColor(getResources().getColor(R.color.app_base_color));
                bgTypePoint.setBackgroundColor(getResources().getColor(R.color.app_base_divider));
                ivPic.setVisibility(View.VISIBLE);
                rvPiont.setVisibility(View.GONE);
                break;
            case R.id.rb_compute_area_type_point:
                bgTypePic.setBackgroundColor(getResources().getColor(R.color.app_base_divider));
                bgTypePoint.setBackgroundColor(getResources().getColor(R.color.app_base_color));
                ivPic.setVisibility(View.GONE);
                rvPiont.setVisibility(View.VISIBLE);
                break;
        }
    };

    /**
     * Does nothing without a record. The query runs first, so the same ContentValues can serve
     * either the update or the insert: the name, plus the whole record as JSON under "beans".
     */
    private void save(){
        if(bean != null){
            // Update the existing record with the same name, otherwise insert a new one
            Cursor cursor = SqliteUtil.query(ZbmjDB.getDB(this).sDB, "zbmjls", null, "name=?", new String[]{bean.no}, null, null, null);
            ContentValues cv = new ContentValues();
            cv.put("name", bean.no);
            Gson gson = new Gson();
            String data = gson.toJson(bean, ZbmjBean.class);
            cv.put("beans", data);
            // When several rows share the name, only the first row returned is updated. Its id
            // column is read as text to serve as the where argument.
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                String id = cursor.getString(cursor.getColumnIndex("id"));
                SqliteUtil.update(ZbmjDB.getDB(this).sDB, "zbmjls", cv, "id=?",new String[]{id});
            }else SqliteUtil.insert(ZbmjDB.getDB(this).sDB, "zbmjls", cv);
            cursor.close();

            ToastUtil.showShort(this, "记录已保存！");
        }
    }
}
