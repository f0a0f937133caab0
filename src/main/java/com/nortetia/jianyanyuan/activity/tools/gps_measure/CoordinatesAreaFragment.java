/*
 * Lets the user edit a list of numbered X/Y points for a coordinate-area calculation and acts on
 * that list from four buttons. Each row in the RecyclerView writes typed values straight back into
 * the positions list. Compute checks that the points form a closed ring, then hands a ZbmjBean
 * with area and length to ComputeAreaActivity. Save stores the same bean as JSON in the zbmjls
 * table, keyed by the number text. Create resets the screen, and showData opens a record picker
 * whose result replaces the list.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseFragment;
import com.nortetia.jianyanyuan.activity.tools.entry.Position;
import com.nortetia.jianyanyuan.activity.tools.entry.ZbmjBean;
import com.nortetia.jianyanyuan.db.SqliteUtil;
import com.nortetia.jianyanyuan.db.ZbmjDB;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/*
 *此为坐标面积界面
 */
public class CoordinatesAreaFragment extends BaseFragment implements IShowDataFromFragment {
    /**
     * Backing list for the adapter and the input to area and length; rows change its Position
     * objects in place as the user types.
     */
    List<Position> positions = new ArrayList<>();
    BaseQuickAdapter<Position, BaseViewHolder> adapter;
    @BindView(R.id.edt_coordinates_title)
    EditText edtTitle;
    @BindView(R.id.tv_coordinates_id)
    TextView tvId;
    @BindView(R.id.tv_coordinates_create)
    TextView tvCreate;
    @BindView(R.id.tv_coordinates_save)
    TextView tvSave;
    @BindView(R.id.tv_coordinates_compute)
    TextView tvCompute;
    @BindView(R.id.rv_coordinates_list)
    RecyclerView rvList;

    @Override
    protected void initData() {
        // Starts with a single point numbered 1 at the origin, the same state the create button
        // restores.
        positions.add(new Position(1, 0, 0));
    }

    @Override
    protected void initView() {
        // The number is the current time in milliseconds behind a fixed label; the whole text,
        // label included, later becomes the bean's no and the database key.
        tvId.setText("编号：" + System.currentTimeMillis());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<Position, BaseViewHolder>(R.layout.item_coordinater_list, positions) {

            @Override
            protected void convert(BaseViewHolder holder, Position position) {
                // The index is captured when the row is bound, and the delete click below uses
                // this captured value; every delete rebinds all rows, so it stays current.
                int rowIndex = holder.getLayoutPosition();
                ImageView ivadd = holder.getView(R.id.iv_coordinates_add);
                ImageView ivdelete = holder.getView(R.id.iv_coordinates_delete);
                EditText x = holder.getView(R.id.tv_coordinates_X);
                EditText y = holder.getView(R.id.tv_coordinates_Y);
                holder.setText(R.id.tv_coordinates_number, position.number + "");
                // A recycled row keeps the watchers of its earlier binds: the tag tells them which
                // point the row shows now, so only this bind's watchers write.
                x.setTag(position);
                y.setTag(position);
                // Values show through double-to-string, so the starting point reads 0.0; the
                // watchers below are added after this, so filling the field does not write back
                // into the point.
                x.setText(position.x + "");
                y.setText(position.y + "");
                x.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // An empty field, or one still holding only "-" or ".", stores 0, so a
                        // cleared field counts as coordinate 0 rather than as a missing point.
                        if (x.getTag() != position)
                            return;
                        if (StringUtil.isEmpty(x.getText().toString()))
                            position.x = 0;
                        else
                            position.x = FaiMath.getDouble(x.getText().toString());
                    }
                });
                y.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (y.getTag() != position)
                            return;
                        if (StringUtil.isEmpty(y.getText().toString()))
                            position.y = 0;
                        else
                            position.y = FaiMath.getDouble(y.getText().toString());
                    }
                });
                ivadd.setOnClickListener(v -> {
                    // A new point takes the number after the current count and starts at the
                    // origin; the numbers of points already in the list are left as they are.
                    positions.add(new Position(positions.size() + 1, 0, 0));
                    this.notifyDataSetChanged();
                });
                ivdelete.setOnClickListener(v -> {
                    // The first row can never be deleted, so this button always leaves at least
                    // one point.
                    if (rowIndex == 0)
                        ToastUtil.showShort(mContext, "坐标数量不能为空");
                    else {
                        positions.remove(rowIndex);
                        this.notifyDataSetChanged();
                    }
                });
            }
        };
        rvList.setAdapter(adapter);
        //计算平面出计算面积图形
        tvCompute.setOnClickListener(v -> {
            // A valid ring needs four or more entries with the last exactly equal to the first:
            // (0,0),(10,0),(0,10),(0,0) passes, while (0,0),(10,0),(0,0) has only three entries
            // and shows the dialog.
            if (positions.size() < 4 || positions.get(0).x != positions.get(positions.size() - 1).x || positions.get(0).y != positions.get(positions.size() - 1).y) {
                AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("提示").setMessage("请检查是否输入坐标数大于3，并且最后一个坐标与第一个坐标相同").create();
                dialog.show();
            } else {
                // A blank title falls back to the default document name; the bean carries id 0,
                // the number text, area and length from Position, and the positions list.
                String title = "新建文档";
                if (!StringUtil.isEmpty(edtTitle.getText().toString()))
                    title = edtTitle.getText().toString();
                ZbmjBean bean = new ZbmjBean(0, title, tvId.getText().toString(), Position.area(positions), Position.length(positions), positions);
                Intent intent = new Intent(mContext, ComputeAreaActivity.class);
                intent.putExtra("record", bean);
                startActivity(intent);
            }
        });
        tvCreate.setOnClickListener(v -> {
            // Resets to a fresh record with the default title, a new time-based number and one
            // origin point; because the number changes, the next save looks for a different name.
            edtTitle.setText("新建文档");
            tvId.setText("编号：" + System.currentTimeMillis());
            positions.clear();
            positions.add(new Position(1, 0, 0));
            adapter.setNewData(positions);
        });
        // Unlike compute, saving needs no closed ring, so area and length come from whatever
        // points are entered.
        tvSave.setOnClickListener(v -> {
            String title = "新建文档";
            if (!StringUtil.isEmpty(edtTitle.getText().toString()))
                title = edtTitle.getText().toString();
            ZbmjBean bean = new ZbmjBean(0, title, tvId.getText().toString(), Position.area(positions), Position.length(positions), positions);
            // Looks for a row whose name equals the number text; a match means this record was
            // saved before.
            Cursor cursor = SqliteUtil.query(ZbmjDB.getDB(mContext).sDB, "zbmjls",
                    null, "name=?", new String[]{bean.no},
                    null, null, null);
            ContentValues values = new ContentValues();
            values.put("name", bean.no);//标题
            values.put("beans", new Gson().toJson(bean, ZbmjBean.class));//存入实体类
            // A match is updated through its id column, so saving the same number twice keeps one
            // row; only the first match is used. With no match a new row is inserted.
            if (cursor.getCount() > 0) {//修改
                cursor.moveToFirst();
                String id = cursor.getString(cursor.getColumnIndex("id"));
                SqliteUtil.update(ZbmjDB.getDB(mContext).sDB, "zbmjls",
                        values, "id=?", new String[]{
                                id
                        });
            } else {
                SqliteUtil.insert(ZbmjDB.getDB(mContext).sDB, "zbmjls", values);
            }
            cursor.close();
            ToastUtil.showShort(mContext, "记录已保存！");
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_coordinates_area;
    }

    @Override
    public void switchKML() {
    }

    @Override
    public void showData() {
        // Request code 300 ties the picker's result to onActivityResult below.
        startActivityForResult(new Intent(mContext, CoordinatesAreaDataActivity.class), 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present; the loaded number replaces the
        // shown one, so a later save finds and updates that record's row.
        if (requestCode == 300) {
            if (data != null) {
                ZbmjBean bean = (ZbmjBean) data.getSerializableExtra("zbmj");
                edtTitle.setText(bean.title);
                tvId.setText(bean.no);
                // The old list is emptied, then the field points at the loaded posList, which the
                // adapter also receives; the add and delete handlers read the field, so they act
                // on the new list too.
                positions.clear();
                positions = bean.posList;
                adapter.setNewData(positions);
            }
        }
    }
}
