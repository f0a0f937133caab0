/*
 * Turns one plane-shape record received through the launching intent into a two-way area
 * calculator. The record's title is matched in three parallel if-else chains. They pick the legend
 * and radio options shown at start, then the row labels, visible rows and formula image for each
 * mode, and finally which solver runs on compute. initType stores the chosen mode in the shared
 * type field, and every solver branches on it. A solver finds the first group of filled fields it
 * can solve, writes the missing value into the remaining field as a three-decimal string and
 * records the case through insert. Parse failures from any solver are caught at the compute button
 * and shown as a toast.
 */
package com.nortetia.jianyanyuan.activity.tools.volume_area;

import android.content.ContentValues;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.bean.DeviceAndToolsRes;
import com.nortetia.jianyanyuan.db.TijijisuanDB;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Views arrive through ButterKnife BindView injection. initView reads res, so initData has to have
 * run before it; both override hooks of BaseActivity. Every result is written twice: into one of
 * the input fields on screen and into the history table through insert.
 */
public class AreaComputeActivity extends BaseActivity {
    /**
     * Left toolbar region, wired in initView to close the activity.
     */
    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    /**
     * Receives the shape title from res, the same string that the title chains compare against.
     */
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_toolbar_right_click1)
    RelativeLayout rlToolbarRightClick1;
    @BindView(R.id.tv_toolbar_right_text)
    TextView tvToolbarRightText;
    /**
     * Shows the shape picture from res.getImgRes(); it does not change when the mode changes.
     */
    @BindView(R.id.iv_volume_img)
    ImageView ivImg;
    /**
     * Holds the per-shape symbol legend set once in initView; the labels beside each input row
     * come from initType instead.
     */
    @BindView(R.id.tv_volume_params)
    TextView tvParams;
    /**
     * Its checked-change listener is the only caller of initType after the first call made in
     * initView.
     */
    @BindView(R.id.rg_volume_compute_type)
    RadioGroup rgType;
    /**
     * Option mapped to type 0. initView makes it visible for every recognised title, and
     * initView's first initType call starts in this mode.
     */
    @BindView(R.id.rb_volume_compute_type1)
    RadioButton rbType1;
    /**
     * Option mapped to type 1, shown only for the 三角形, 平行四边形, 圆形, 扇形, 弓形, 圆环 and 抛物线形 titles.
     */
    @BindView(R.id.rb_volume_compute_type2)
    RadioButton rbType2;
    /**
     * Option mapped to type 2; only the 弓形 title shows it, where it is labelled 弧长.
     */
    @BindView(R.id.rb_volume_compute_type3)
    RadioButton rbType3;
    /**
     * initView hides this option for every title; a selection of it would reach initType as the
     * fourth flag.
     */
    @BindView(R.id.rb_volume_compute_type4)
    RadioButton rbType4;
    /**
     * Option mapped to type 4; shown for every recognised title except 梯形 and 椭圆形.
     */
    @BindView(R.id.rb_volume_compute_type5)
    RadioButton rbType5;
    /**
     * Formula picture, swapped by initType for each shape and mode.
     */
    @BindView(R.id.iv_volume_formula)
    ImageView ivFormula;

    /**
     * Row 1 has no container field and is never hidden. initType sets its label, which can differ
     * between modes of one shape: for 三角形 it reads 边长b in type 0 and 边长a in types 1 and 4.
     */
    @BindView(R.id.tv_volume_compute_txt1)
    TextView tvTxt1;
    /**
     * First input, read as s1. Every solver branch that solves for the first parameter also
     * overwrites it with a computed value.
     */
    @BindView(R.id.edt_volume_compute_value1)
    EditText edtValue1;
    /**
     * Row 2 label; like row 1, always visible.
     */
    @BindView(R.id.tv_volume_compute_txt2)
    TextView tvTxt2;
    /**
     * Second input, read as s2, and overwritten when a branch solves for the second parameter.
     */
    @BindView(R.id.edt_volume_compute_value2)
    EditText edtValue2;
    /**
     * Container of row 3. initType hides it on every call and shows it again for shapes or modes
     * with at least three fields. clearEdt blanks edtValue3 only while this container is visible.
     */
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.tv_volume_compute_txt3)
    TextView tvTxt3;
    @BindView(R.id.edt_volume_compute_value3)
    EditText edtValue3;
    /**
     * Container of row 4, shown only for modes with four or more fields, such as 梯形 or 三角形 types 1
     * and 4.
     */
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.tv_volume_compute_txt4)
    TextView tvTxt4;
    @BindView(R.id.edt_volume_compute_value4)
    EditText edtValue4;
    /**
     * Container of row 5; only 弓形 with type 1 shows it, for the five-field formula that gx handles
     * in that mode.
     */
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.tv_volume_compute_txt5)
    TextView tvTxt5;
    @BindView(R.id.edt_volume_compute_value5)
    EditText edtValue5;
    /**
     * Container of row 6. initType hides it on every call and no branch shows it again;
     * computeArea reads only the first five inputs.
     */
    @BindView(R.id.rl6)
    RelativeLayout rl6;
    @BindView(R.id.tv_volume_compute_txt6)
    TextView tvTxt6;
    @BindView(R.id.edt_volume_compute_value6)
    EditText edtValue6;
    /**
     * Clear button, wired in initView to clearEdt; it leaves type, labels and the formula image as
     * they are.
     */
    @BindView(R.id.btn_clear)
    Button btnClear;
    /**
     * Compute button, wired in initView to computeArea inside a NumberFormatException catch.
     */
    @BindView(R.id.btn_compute)
    Button btnCompute;

    /**
     * Shape record from the intent. It is null until initData runs and stays null when the extra
     * is absent. The listeners that reach computeArea or initType are attached only when it is
     * non-null, so those methods can dereference it freely.
     */
    DeviceAndToolsRes res = null;
    /**
     * Only initType assigns it, with 0, 1, 2 or 4; the value 3 is never set. The start value 0
     * matches the first-option call made in initView.
     */
    int type = 0;//当前计算方式，对应所选单选项

    @Override
    protected int setLayout() {
        // Layout that must contain every view id bound above, since each BindView here is
        // required.
        return R.layout.activity_volume_or_area_comput;
    }

    @Override
    protected void initData() {
        // Reads the parcelable stored under "obj_value". When the intent carries no such extra the
        // result is null, and initView then sets up only the back action.
        res = getIntent().getParcelableExtra("obj_value");
    }

    @Override
    protected void initView() {
        // Set before the null check, so the back action works even when no record arrived.
        rlToolbarLeftClick.setOnClickListener(view -> AreaComputeActivity.this.finish());
        // Without a record nothing else is configured. Title, options, labels and both buttons
        // stay as the layout defines them, and pressing compute or clear has no effect.
        if (res != null) {
            // The title is the key matched against the same literal names here, in computeArea and
            // in initType. A new shape must be added to all three chains with identical text, or
            // it will show options but compute nothing.
            tvToolbarTitle.setText(res.getTitle());
            ivImg.setImageResource(res.getImgRes());
            // A title matching none of the names leaves legend and options as in the layout.
            // initType then only hides rows 3 to 6 and clears the inputs, and computeArea runs no
            // solver.
            if (StringUtil.equals(res.getTitle(), "正方形")) {
                tvParams.setText("a-边长    d-对角线");
                // 正方形 offers two options: the first (type 0, side and area) and the fifth (type 4,
                // side and diagonal).
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("面积");
                rbType5.setText("对角线");
            } else if (StringUtil.equals(res.getTitle(), "长方形")) {
                // 长方形 offers the same two options as 正方形, but its modes use three fields: two
                // sides plus an area or a diagonal.
                tvParams.setText("a-短边长    b - 长边 \nd-对角线");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("面积");
                rbType5.setText("对角线");
            } else if (StringUtil.equals(res.getTitle(), "三角形")) {
                // 三角形 offers types 0, 1 and 4: base-height area, two-sides-and-angle area, and
                // half perimeter.
                tvParams.setText("h - 高    L - 1/2周长 \n" +
                        "a,b,c - 对应角A,B,C的边长");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("面积1");
                rbType2.setText("面积2");
                rbType5.setText("半周长");
            } else if (StringUtil.equals(res.getTitle(), "平行四边形")) {
                // 平行四边形 offers three area formulas under types 0, 1 and 4, the last working from
                // the two diagonals and their angle.
                tvParams.setText("a,b - 棱长 \n" +
                        "h - 对边间的距离");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("面积1");
                rbType2.setText("面积2");
                rbType5.setText("面积3");
            } else if (StringUtil.equals(res.getTitle(), "任意四边形")) {
                // 任意四边形 offers types 0 and 4, each with four fields.
                tvParams.setText("d1,d2 - 对角线 \n" +
                        "α - 对角线夹角");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("面积1");
                rbType5.setText("面积2");
            } else if (StringUtil.equals(res.getTitle(), "正多边形")) {
                // 正多边形 offers types 0 and 4. One works from side count, outer radius and angle,
                // the other from perimeter and inner radius.
                tvParams.setText("r - 内切圆半径    R - 外接圆半径\n" +
                        "a = 2√(R*R - r*r) \n" +
                        "n - 边数    P = 周长=an");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("面积1");
                rbType5.setText("面积2");
            } else if (StringUtil.equals(res.getTitle(), "菱形")) {
                // 菱形 offers types 0 and 4: side-and-angle area and diagonal area.
                tvParams.setText("d1,d2 - 对角线 \n" +
                        "a - 边    α - 角");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("面积1");
                rbType5.setText("面积2");
            } else if (StringUtil.equals(res.getTitle(), "梯形")) {
                // 梯形 shows only the first option, so type stays 0 for this shape.
                tvParams.setText("CE = AB    AF = CD \n" +
                        "a = CD    B = AB \n" +
                        "h - 高");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.GONE);
                rbType1.setText("面积1");
            } else if (StringUtil.equals(res.getTitle(), "圆形")) {
                // 圆形 offers types 0, 1 and 4, all two-field modes working from radius, diameter or
                // perimeter.
                tvParams.setText("r - 半径    d - 直接 \n" +
                        "p - 圆周长");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("面积1");
                rbType2.setText("面积2");
                rbType5.setText("面积3");
            } else if (StringUtil.equals(res.getTitle(), "椭圆形")) {
                // 椭圆形 shows only the first option, so type stays 0.
                tvParams.setText("a,b - 主轴");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.GONE);
                rbType1.setText("面积");
            } else if (StringUtil.equals(res.getTitle(), "扇形")) {
                // 扇形 offers types 0, 1 and 4; the fifth option computes arc length instead of an
                // area.
                tvParams.setText("r - 半径    s - 弧长 \n" +
                        "α弧s的对应中心角");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("面积1");
                rbType2.setText("面积2");
                rbType5.setText("弧长");
            } else if (StringUtil.equals(res.getTitle(), "弓形")) {
                // 弓形 is the only title showing four options, including the third (type 2); its
                // fifth option is the height mode.
                tvParams.setText("r - 半径    s - 弧长 \n" +
                        "a - 中心角    b - 弦长 \n" +
                        "h - 高");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.VISIBLE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("面积1");
                rbType2.setText("面积2");
                rbType3.setText("弧长");
                rbType5.setText("高");
            } else if (StringUtil.equals(res.getTitle(), "圆环")) {
                // 圆环 offers types 0, 1 and 4: from radii, from diameters, and from mean diameter
                // and width.
                tvParams.setText("R - 外半径    r - 内半径 \n" +
                        "D - 外直径    d - 内直径 \n" +
                        "i - 环宽    Dp1 - 平均直径");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("面积1");
                rbType2.setText("面积2");
                rbType5.setText("面积3");
            } else if (StringUtil.equals(res.getTitle(), "部分圆环")) {
                // 部分圆环 offers types 0 and 4; the second option stays hidden, and the fifth is
                // labelled 面积3.
                tvParams.setText("R - 外半径    r - 内半径 \n" +
                        "D - 外直径    d - 内直径 \n" +
                        "i - 环宽    Rpj - 圆环平均直径");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("面积1");
                rbType5.setText("面积3");
            } else if (StringUtil.equals(res.getTitle(), "抛物线形")) {
                // 抛物线形 offers types 0, 1 and 4; type 1 uses two fields, the other two modes use
                // three.
                tvParams.setText("b - 底边    h - 高 \n" +
                        "l - 曲线长 \n" +
                        "S - 三角形ABC的面积");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("面积1");
                rbType2.setText("面积2");
                rbType5.setText("曲线长");
            }
            //默认第一项
            initType(true, false, false, false, false);
            // Later option changes reach initType through this listener. Because initType also
            // clears the inputs, switching modes discards anything typed or computed.
            rgType.setOnCheckedChangeListener(onCheckedChangeListener);
            // Clears rows 1 and 2 and any visible rows; mode, labels and formula image stay.
            btnClear.setOnClickListener(view -> clearEdt());
            // Double.parseDouble throws NumberFormatException for text such as "-", "." or
            // "1.2.3". The catch reports it with the same message used for empty input. Each
            // branch parses before writing, so nothing is written or stored. Other exception types
            // are not caught here.
            btnCompute.setOnClickListener(view -> {
                try {
                    // Runs synchronously inside the click callback, including the database write
                    // done by insert.
                    computeArea();
                } catch (NumberFormatException e) {
                    ToastUtil.showShort(this, "请输入值");
                }
            });
        }
    }

    //计算
    private void computeArea() {
        // Trimming turns padding and whitespace-only text into the strings the solvers test for
        // emptiness. edtValue6 is never read.
        String s1 = edtValue1.getText().toString().trim();
        String s2 = edtValue2.getText().toString().trim();
        String s3 = edtValue3.getText().toString().trim();
        String s4 = edtValue4.getText().toString().trim();
        String s5 = edtValue5.getText().toString().trim();
        // Same title order as initView and initType. Each solver receives only the leading fields
        // its modes use, from two for 正方形 and 圆形 up to five for 弓形.
        if (StringUtil.equals(res.getTitle(), "正方形")) {
            zfx(s1, s2);
        } else if (StringUtil.equals(res.getTitle(), "长方形")) {
            cfx(s1, s2, s3);
        } else if (StringUtil.equals(res.getTitle(), "三角形")) {
            sjx(s1, s2, s3, s4);
        } else if (StringUtil.equals(res.getTitle(), "平行四边形")) {
            pxsbx(s1, s2, s3, s4);
        } else if (StringUtil.equals(res.getTitle(), "任意四边形")) {
            rydbx(s1, s2, s3, s4);
        } else if (StringUtil.equals(res.getTitle(), "正多边形")) {
            zdbx(s1, s2, s3, s4);
        } else if (StringUtil.equals(res.getTitle(), "菱形")) {
            lx(s1, s2, s3);
        } else if (StringUtil.equals(res.getTitle(), "梯形")) {
            tx(s1, s2, s3, s4);
        } else if (StringUtil.equals(res.getTitle(), "圆形")) {
            yx(s1, s2);
        } else if (StringUtil.equals(res.getTitle(), "椭圆形")) {
            tyx(s1, s2, s3);
        } else if (StringUtil.equals(res.getTitle(), "扇形")) {
            sx(s1, s2, s3);
        } else if (StringUtil.equals(res.getTitle(), "弓形")) {
            gx(s1, s2, s3, s4, s5);
        } else if (StringUtil.equals(res.getTitle(), "圆环")) {
            yh(s1, s2, s3);
        } else if (StringUtil.equals(res.getTitle(), "部分圆环")) {
            bfyh(s1, s2, s3, s4);
        } else if (StringUtil.equals(res.getTitle(), "抛物线形")) {
            pwx(s1, s2, s3);
        }
    }

    //正方形
    private void zfx(String s1, String s2) {
        // A toast appears only when both fields are empty. Field 1 takes priority: when both are
        // filled, the side is used and field 2 is overwritten with the value recomputed from it.
        if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        // Type 0 squares the side or takes the root of the area. For example, a = 3 puts "9.000"
        // into field 2, and F = 2 alone puts "1.414" into field 1.
        if (type == 0) {
            //面积
            if (!StringUtil.isEmpty(s1)) {
                double v1 = Double.parseDouble(s1);
                // "%.3f" rounds to three decimals and uses Locale.ROOT's decimal separator ".".
                // A NaN or Infinity from sqrt of a negative number, asin out of range or division
                // by zero is printed as "NaN" or "Infinity", then written and stored like any
                // other result.
                String result = String.format(Locale.ROOT, "%.3f", v1 * v1);
                edtValue2.setText(result);
                // The history text quotes the user's input string unchanged next to the formatted
                // result, so it reads "3" beside "9.000", not "3.000".
                insert("正方形-面积  ", "边长a：" + s1 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s2)) {
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(v2));
                edtValue1.setText(result);
                insert("正方形-面积  ", "边长a：" + result + "，面积F：" + s2);
            }
        } else if (type == 4) {//对角线
            // Type 4 multiplies or divides by 1.414. For example, a = 2 gives "2.828", and d =
            // 2.828 alone gives "2.000".
            if (!StringUtil.isEmpty(s1)) {
                double v1 = Double.parseDouble(s1);
                String result = String.format(Locale.ROOT, "%.3f", v1 * 1.414);
                edtValue2.setText(result);
                insert("正方形-对角线  ", "边长a：" + s1 + "，对角线d：" + result);
            } else if (!StringUtil.isEmpty(s2)) {
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", v2 / 1.414);
                edtValue1.setText(result);
                insert("正方形-对角线  ", "边长a：" + result + "，对角线d：" + s2);
            }
        }
    }

    //长方形
    private void cfx(String s1, String s2, String s3) {
        // A toast appears only when all three fields are empty. Branches are tried in order (a,b),
        // (b,F), (a,F), so with all three filled the first wins and field 3 is recomputed. With
        // only one field filled, no branch matches and nothing is written or stored.
        if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        if (type == 0) {
            //面积
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                // For example, a = 3 and b = 4 give "12.000". Reversing, F = 12 with b = 4 gives a
                // = "3.000", and F = 12 with a = 3 gives b = "4.000".
                String result = String.format(Locale.ROOT, "%.3f", v1 * v2);
                edtValue3.setText(result);
                insert("长方形-面积  ", "边长a：" + s1 + "，边长b：" + s2 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", v3 / v2);
                edtValue1.setText(result);
                insert("长方形-面积  ", "边长a：" + result + "，边长b：" + s2 + "，面积F：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", v3 / v1);
                edtValue2.setText(result);
                insert("长方形-面积  ", "边长a：" + s1 + "，边长b：" + result + "，面积F：" + s3);
            }
        } else if (type == 4) {//对角线
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                // Diagonal mode: a = 3 and b = 4 give sqrt(9 + 16) = "5.000". In reverse, d = 5
                // with b = 4 gives sqrt(25 − 16) = "3.000" for a.
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(v1 * v1 + v2 * v2));
                edtValue3.setText(result);
                insert("长方形-对角线  ", "边长a：" + s1 + "，边长b：" + s2 + "，对角线d：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {
                double v3 = Double.parseDouble(s3);
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(v3 * v3 - v2 * v2));
                edtValue1.setText(result);
                insert("长方形-对角线  ", "边长a：" + result + "，边长b：" + s2 + "，对角线d：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {
                double v3 = Double.parseDouble(s3);
                double v1 = Double.parseDouble(s1);
                // Solving for b subtracts a² from d², so a real result needs a no larger than d.
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(v3 * v3 - v1 * v1));
                edtValue2.setText(result);
                insert("长方形-对角线  ", "边长a：" + s1 + "，边长b：" + result + "，对角线d：" + s3);
            }
        }
    }

    //三角形
    private void sjx(String s1, String s2, String s3, String s4) {
        // No check runs before the mode test. Each mode has its own all-empty test over the fields
        // it shows: three for type 0, four for types 1 and 4.
        if (type == 0) {
            //面积
            if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // Base-height area: b = 6 and h = 4 give 6·4/2 = "12.000". Both reverse branches
            // double the area before dividing by the known length.
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {//边长b * 高h/2
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", v1 * v2 / 2);
                edtValue3.setText(result);
                insert("三角形-面积1  ", "边长b：" + s1 + "，高h：" + s2 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {//2*面积/高h
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                // Solving for the base: F = 12 and h = 4 give 24/4 = "6.000" in field 1.
                String result = String.format(Locale.ROOT, "%.3f", 2 * v3 / v2);
                edtValue1.setText(result);
                insert("三角形-面积1  ", "边长b：" + result + "，高h：" + s2 + "，面积F：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {//2*面积/边长b
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", 2 * v3 / v1);
                edtValue2.setText(result);
                insert("三角形-面积1  ", "边长b：" + s1 + "，高h：" + result + "，面积F：" + s3);
            }
        } else if (type == 1) {
            //面积2
            if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3) && StringUtil.isEmpty(s4)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // Angle C is read in degrees and turned into radians by π/180 before the sine. For
            // example, a = 3, b = 4 and C = 90 give 3·4·1/2 = "6.000" in field 4.
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//边长a * 边长b * sin(角C数值 * π / 180)/2
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", v1 * v2 * Math.sin(v3 * Math.PI / 180) / 2);
                edtValue4.setText(result);
                insert("三角形-面积2  ", "边长a：" + s1 + "，边长b：" + s2 + "，角度C：" + s3 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//2*面积/(边长b*sin(角C数值 * π / 180))
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                double v4 = Double.parseDouble(s4);
                String result = String.format(Locale.ROOT, "%.3f", ((v4 * 2) / (v2 * Math.sin(v3 * Math.PI / 180))));
                edtValue1.setText(result);
                insert("三角形-面积2  ", "边长a：" + result + "，边长b：" + s2 + "，角度C：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s3)) {//2*面积/(边长a*sin(角C数值 * π / 180))
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                double v4 = Double.parseDouble(s4);
                String result = String.format(Locale.ROOT, "%.3f", ((v4 * 2) / (v1 * Math.sin(v3 * Math.PI / 180))));
                edtValue2.setText(result);
                insert("三角形-面积2  ", "边长a：" + s1 + "，边长b：" + result + "，角度C：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s4)) {//arcsin(2*面积/(边长a*边长b)) * 57.29577951308232
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v4 = Double.parseDouble(s4);
                // Angle from the area: a = 3, b = 4 and F = 6 give asin(1) times the factor,
                // "90.000". asin returns at most 90 degrees, so a triangle entered with C = 120
                // (area 5.196) reads back as about 60.
                String result = String.format(Locale.ROOT, "%.3f", Math.asin(((v4 * 2) / (v1 * v2))) * 57.29577951308232);
                edtValue3.setText(result);
                insert("三角形-面积2  ", "边长a：" + s1 + "，边长b：" + s2 + "，角度C：" + result + "，面积F：" + s4);
            }
        } else if (type == 4) {
            //半周长
            if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3) && StringUtil.isEmpty(s4)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // Half perimeter: sides 3, 4 and 5 give 12/2 = "6.000". Each reverse branch doubles l
            // and subtracts the two known sides, so l = 6, b = 4 and c = 5 give a = "3.000".
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//(边长a+边长b+边长c)/2
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", (v1 + v2 + v3) / 2);
                edtValue4.setText(result);
                insert("三角形-半周长  ", "边长a：" + s1 + "，边长b：" + s2 + "，边长c：" + s3 + "，半周长l：" + result);
            } else if (!StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//2*半周长-边长b-边长c
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                double v4 = Double.parseDouble(s4);
                String result = String.format(Locale.ROOT, "%.3f", (v4 * 2) - v2 - v3);
                edtValue1.setText(result);
                insert("三角形-半周长  ", "边长a：" + result + "，边长b：" + s2 + "，边长c：" + s3 + "，半周长l：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s3)) {//2*半周长-边长a-边长c
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                double v4 = Double.parseDouble(s4);
                String result = String.format(Locale.ROOT, "%.3f", (v4 * 2) - v1 - v3);
                edtValue2.setText(result);
                insert("三角形-半周长  ", "边长a：" + s1 + "，边长b：" + result + "，边长c：" + s3 + "，半周长l：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s4)) {//2*半周长-边长a-边长b
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v4 = Double.parseDouble(s4);
                String result = String.format(Locale.ROOT, "%.3f", (v4 * 2) - v1 - v2);
                edtValue3.setText(result);
                insert("三角形-半周长  ", "边长a：" + s1 + "，边长b：" + s2 + "，边长c：" + result + "，半周长l：" + s4);
            }
        }
    }

    //平行四边形
    private void pxsbx(String s1, String s2, String s3, String s4) {
        // Type 0 tests three fields for emptiness, types 1 and 4 test four; the toast and early
        // return happen per mode.
        if (type == 0) {
            //面积1
            if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // Base-height area without halving: b = 5 and h = 2 give "10.000". F = 10 with h = 2
            // gives b = "5.000".
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", v1 * v2);
                edtValue3.setText(result);
                insert("平行四边形-面积1  ", "边长b：" + s1 + "，高h：" + s2 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", v3 / v2);
                edtValue1.setText(result);
                insert("平行四边形-面积1  ", "边长b：" + result + "，高h：" + s2 + "，面积F：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", v3 / v1);
                edtValue2.setText(result);
                insert("平行四边形-面积1  ", "边长b：" + s1 + "，高h：" + result + "，面积F：" + s3);
            }
        } else if (type == 1) {
            //面积2
            if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3) && StringUtil.isEmpty(s4)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // Unlike the triangle's type 1, this product is not halved. For example, a = 5, b = 4
            // and α = 30 give 20·sin 30° = "10.000"; the sine's rounding error disappears at three
            // decimals.
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//边长a * 边长b * sin(角度α * π / 180)；
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", v1 * v2 * Math.sin(v3 * Math.PI / 180));
                edtValue4.setText(result);
                insert("平行四边形-面积2  ", "边长a：" + s1 + "，边长b：" + s2 + "，角度α：" + s3 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//面积2 / (边长b * Math.sin(角度α * π / 180))
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                double v4 = Double.parseDouble(s4);
                String result = String.format(Locale.ROOT, "%.3f", (v4 / (v2 * Math.sin(v3 * Math.PI / 180))));
                edtValue1.setText(result);
                insert("平行四边形-面积2  ", "边长a：" + result + "，边长b：" + s2 + "，角度α：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s3)) {//面积2 / (边长a * Math.sin(角度α * π / 180))
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                double v4 = Double.parseDouble(s4);
                String result = String.format(Locale.ROOT, "%.3f", (v4 / (v1 * Math.sin(v3 * Math.PI / 180))));
                edtValue2.setText(result);
                insert("平行四边形-面积2  ", "边长a：" + s1 + "，边长b：" + result + "，角度α：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s4)) {//arcsin(面积2 / (边长a * 边长b)) * 57.29577951308232
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v4 = Double.parseDouble(s4);
                // Angle branch: F = 10, a = 5 and b = 4 give asin(0.5) scaled to degrees,
                // "30.000". As with every asin branch, the result never exceeds 90, so 150 reads
                // back as 30.
                String result = String.format(Locale.ROOT, "%.3f", Math.asin((v4 / (v1 * v2))) * 57.29577951308232);
                edtValue3.setText(result);
                insert("平行四边形-面积2  ", "边长a：" + s1 + "，边长b：" + s2 + "，角度α：" + result + "，面积F：" + s4);
            }
        } else if (type == 4) {
            //面积3
            if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3) && StringUtil.isEmpty(s4)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // Type 4 halves the product of both diagonals and the sine. For example, AC = 6, BD =
            // 8 and β = 90 give "24.000". The reverse branches double F before dividing.
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//边长AC * 边长BD * sin(角度β × π/180)/2
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", v1 * v2 * Math.sin(v3 * Math.PI / 180) / 2);
                edtValue4.setText(result);
                insert("平行四边形-面积3  ", "边长AC：" + s1 + "，边长BD：" + s2 + "，角度β：" + s3 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//2 * 面积F/ (边长BD * sin(角度β × π/180))
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                double v4 = Double.parseDouble(s4);
                String result = String.format(Locale.ROOT, "%.3f", (v4 * 2 / (v2 * Math.sin(v3 * Math.PI / 180))));
                edtValue1.setText(result);
                insert("平行四边形-面积3  ", "边长AC：" + result + "，边长BD：" + s2 + "，角度β：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s3)) {//2 * 面积F/ (边长AC * sin(角度β × π/180))
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                double v4 = Double.parseDouble(s4);
                String result = String.format(Locale.ROOT, "%.3f", (v4 * 2 / (v1 * Math.sin(v3 * Math.PI / 180))));
                edtValue2.setText(result);
                insert("平行四边形-面积3  ", "边长AC：" + s1 + "，边长BD：" + result + "，角度β：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s4)) {//arcsin(2 * 面积F/(边长AC * 边长BD)) * 57.29577951308232
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v4 = Double.parseDouble(s4);
                String result = String.format(Locale.ROOT, "%.3f", Math.asin((v4 * 2 / (v1 * v2))) * 57.29577951308232);
                edtValue3.setText(result);
                insert("平行四边形-面积3  ", "边长AC：" + s1 + "，边长BD：" + s2 + "，角度β：" + result + "，面积F：" + s4);
            }
        }
    }

    //任意四边形
    private void rydbx(String s1, String s2, String s3, String s4) {
        // One all-empty check covers both modes. Each branch needs three of the four fields, so
        // with two or fewer filled nothing is written or stored.
        if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3) && StringUtil.isEmpty(s4)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        if (type == 0) {
            //面积1
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//(对角线d2 /2) * (高h1 + 高h2)
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", (v1 / 2) * (v2 + v3));
                edtValue4.setText(result);
                insert("任意四边形-面积1  ", "对角线d2：" + s1 + "，高h1：" + s2 + "，高h2：" + s3 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//面积 * 2 / (高h1 + 高h2)
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                double v4 = Double.parseDouble(s4);
                String result = String.format(Locale.ROOT, "%.3f", v4 * 2 / (v2 + v3));
                edtValue1.setText(result);
                insert("任意四边形-面积1  ", "对角线d2：" + result + "，高h1：" + s2 + "，高h2：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s3)) {//面积 * 2 / 对角线d2 - 高h2
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                double v4 = Double.parseDouble(s4);
                // Solving for one height subtracts the other from 2F/d2: F = 25, d2 = 10 and h2 =
                // 2 give 5 − 2 = "3.000" for h1.
                String result = String.format(Locale.ROOT, "%.3f", v4 * 2 / v1 - v3);
                edtValue2.setText(result);
                insert("任意四边形-面积1  ", "对角线d2：" + s1 + "，高h1：" + result + "，高h2：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s4)) {//面积 * 2 / 对角线d2 - 高h1
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v4 = Double.parseDouble(s4);
                String result = String.format(Locale.ROOT, "%.3f", v4 * 2 / v1 - v2);
                edtValue3.setText(result);
                insert("任意四边形-面积1  ", "对角线d2：" + s1 + "，高h1：" + s2 + "，高h2：" + result + "，面积F：" + s4);
            }
        } else if (type == 4) {
            //面积2
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//边长d1 * 边长d2 * sin(角度α × π/180)/2
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                // Type 4 uses the diagonals and the angle between them: d1 = 6, d2 = 8 and α = 30
                // give 48·0.5/2 = "12.000". The last branch reverses this through asin for the
                // angle.
                String result = String.format(Locale.ROOT, "%.3f", v1 * v2 * Math.sin(v3 * Math.PI / 180) / 2);
                edtValue4.setText(result);
                insert("任意四边形-面积2  ", "对角线d1：" + s1 + "，对角线d2：" + s2 + "，角度α：" + s3 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//2 * 面积F/ (边长d2 * sin(角度α × π/180))
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                double v4 = Double.parseDouble(s4);
                String result = String.format(Locale.ROOT, "%.3f", (v4 * 2 / (v2 * Math.sin(v3 * Math.PI / 180))));
                edtValue1.setText(result);
                insert("任意四边形-面积2  ", "对角线d1：" + result + "，对角线d2：" + s2 + "，角度α：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s3)) {//2 * 面积F/ (边长d1 * sin(角度α × π/180))
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                double v4 = Double.parseDouble(s4);
                String result = String.format(Locale.ROOT, "%.3f", (v4 * 2 / (v1 * Math.sin(v3 * Math.PI / 180))));
                edtValue2.setText(result);
                insert("任意四边形-面积2  ", "对角线d1：" + s1 + "，对角线d2：" + result + "，角度α：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s4)) {//arcsin(2 * 面积F/ (边长d1 * 边长d2)) * 57.29577951308232
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v4 = Double.parseDouble(s4);
                String result = String.format(Locale.ROOT, "%.3f", Math.asin((v4 * 2 / (v1 * v2))) * 57.29577951308232);
                edtValue3.setText(result);
                insert("任意四边形-面积2  ", "对角线d1：" + s1 + "，对角线d2：" + s2 + "，角度α：" + result + "，面积F：" + s4);
            }
        }
    }

    //正多边形
    private void zdbx(String s1, String s2, String s3, String s4) {
        if (type == 0) {
            //面积1
            if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3) && StringUtil.isEmpty(s4)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // Type 0 checks four fields, type 4 three. In type 0 the entered angle is doubled
            // inside the sine: n = 6, R = 2 and α = 30 give 6·4/2·sin 60° = 12·0.866 = "10.392".
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//n / 2 * R^2 * sin(α * 2Π/180)
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", v1 * v2 * v2 / 2 * Math.sin(v3 * 2 * Math.PI / 180));
                edtValue4.setText(result);
                insert("正多边形-面积1  ", "边数n：" + s1 + "，外径R：" + s2 + "，角度α：" + s3 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//2 * 面积F / (R*R *sin(α*2Π/180))
                double v4 = Double.parseDouble(s4);
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                // The side count is formatted like any other value. F = 10.392, R = 2 and α = 30
                // give 20.784/3.464 ≈ "6.000", not "6".
                String result = String.format(Locale.ROOT, "%.3f", (v4 * 2) / (v2 * v2 * Math.sin(v3 * 2 * Math.PI / 180)));
                edtValue1.setText(result);
                insert("正多边形-面积1  ", "边数n：" + result + "，外径R：" + s2 + "，角度α：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s3)) {//Math.sqrt(2 * 面积F / (n * Math.sin(α*2Π/180)))
                double v4 = Double.parseDouble(s4);
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                // The radius is the root of 2F/(n·sin 2α): n = 6, F = 10.392 and α = 30 give
                // sqrt(20.784/5.196) ≈ "2.000".
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(2 * v4 / (v1 * Math.sin(v3 * 2 * Math.PI / 180))));
                edtValue2.setText(result);
                insert("正多边形-面积1  ", "边数n：" + s1 + "，外径R：" + result + "，角度α：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s4)) {//arcsin(2 * 面积F / (R * n * R)) 换算为角度后 / 2
                double v4 = Double.parseDouble(s4);
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                // The asin result is halved after scaling to undo the doubling in the forward
                // formula. F = 10.392, n = 6 and R = 2 give asin(0.866) ≈ 60 degrees, halved to
                // "30.000".
                String result = String.format(Locale.ROOT, "%.3f", Math.asin(v4 * 2 / (v2 * (v1 * v2))) * 57.29577951308232 / 2);
                edtValue3.setText(result);
                insert("正多边形-面积1  ", "边数n：" + s1 + "，外径R：" + s2 + "，角度α：" + result + "，面积F：" + s4);
            }
        }else if (type == 4) {
            //面积2
            if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // Type 4: p = 24 and r = 3 give "36.000". Both reverse branches divide 2F by the other
            // known value, so F = 36 with r = 3 gives p = "24.000".
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) ) {//周长p * 内半径r / 2
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", v1 * v2 / 2);
                edtValue3.setText(result);
                insert("正多边形-面积2  ", "周长p：" + s1 + "，内半径r：" + s2 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2) ) {//2 * 面积 / 内半径r
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", (v3 * 2 / v2));
                edtValue1.setText(result);
                insert("正多边形-面积2  ", "周长p：" + result + "，内半径r：" + s2 + "，面积F：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {//2 * 面积 / 周长p
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", (v3 * 2 / v1));
                edtValue2.setText(result);
                insert("正多边形-面积2  ", "周长p：" + s1 + "，内半径r：" + result + "，面积F：" + s3);
            }
        }
    }

    //菱形
    private void lx(String s1, String s2, String s3) {
        // One all-empty check over three fields covers both modes, with field 3 holding the area
        // in each.
        if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        if (type == 0) {
            //面积1
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {//边长a * 边长a * sin(角度α×π/180)
                // Side-and-angle area uses the single side twice: a = 2 and α = 30 give 4·0.5 =
                // "2.000".
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", v1 * v1 * Math.sin(v2 * Math.PI / 180));
                edtValue3.setText(result);
                insert("菱形-面积1  ", "边长a：" + s1 + "，角度α：" + s2 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {//Math.sqrt(面积F / sin(角度α × π / 180))
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                // Solving for a takes the root of F over the sine: F = 2 and α = 30 give sqrt(4) =
                // "2.000".
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(v3 / Math.sin(v2 * Math.PI / 180)));
                edtValue1.setText(result);
                insert("菱形-面积1  ", "边长a：" + result + "，角度α：" + s2 + "，面积F：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {//arcsin(面积F / (边长a * 边长a))*57.29577951308232
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                // Angle branch: F = 2 and a = 2 give asin(0.5), scaled to "30.000". Since asin
                // stops at 90, an obtuse angle such as 150 reads back as 30.
                String result = String.format(Locale.ROOT, "%.3f", Math.asin(v3 / (v1 * v1)) * 57.29577951308232);
                edtValue2.setText(result);
                insert("菱形-面积1  ", "边长a：" + s1 + "，角度α：" + result + "，面积F：" + s3);
            }
        } else if (type == 4) {
            //面积2
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {//对角线d1 * 对角线d2  / 2
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                // Diagonal mode: d1 = 6 and d2 = 8 give "24.000". In reverse, F = 24 with d2 = 8
                // gives d1 = 48/8 = "6.000".
                String result = String.format(Locale.ROOT, "%.3f", v1 * v2 / 2);
                edtValue3.setText(result);
                insert("菱形-面积2  ", "对角线d1：" + s1 + "，对角线d2：" + s2 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {//面积F * 2 / 对角线d2
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", v3 * 2 / v2);
                edtValue1.setText(result);
                insert("菱形-面积2  ", "对角线d1：" + result + "，对角线d2：" + s2 + "，面积F：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {//面积F * 2 / 对角线d1
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", v3 * 2 / v1);
                edtValue2.setText(result);
                insert("菱形-面积2  ", "对角线d1：" + s1 + "，对角线d2：" + result + "，面积F：" + s3);
            }
        }
    }

    //梯形
    private void tx(String s1, String s2, String s3, String s4) {
        // Only type 0 has a branch. The fields are top base a, bottom base b, height h and area F,
        // with the area in the fourth field.
        if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3) && StringUtil.isEmpty(s4)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        if (type == 0) {
            //面积
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//(边长a + 边长b) * 高h / 2
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                // For example, a = 3, b = 5 and h = 4 give 4·8/2 = "16.000" in field 4.
                String result = String.format(Locale.ROOT, "%.3f", v3 * (v1 + v2) / 2);
                edtValue4.setText(result);
                insert("梯形-面积  ", "上底a：" + s1 + "，下底b：" + s2 + "，高h：" + s3 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//2 * 面积F / 高h - 边长b
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                double v4 = Double.parseDouble(s4);
                // Solving for one base: F = 16, h = 4 and b = 5 give 32/4 − 5 = "3.000" for a.
                String result = String.format(Locale.ROOT, "%.3f", v4 * 2 / v3 - v2);
                edtValue1.setText(result);
                insert("梯形-面积  ", "上底a：" + result + "，下底b：" + s2 + "，高h：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s3)) {//2 * 面积F / 高h - 边长a
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                double v4 = Double.parseDouble(s4);
                String result = String.format(Locale.ROOT, "%.3f", v4 * 2 / v3 - v1);
                edtValue2.setText(result);
                insert("梯形-面积  ", "上底a：" + s1 + "，下底b：" + result + "，高h：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s4)) {//2 * 面积F / (边长a + 边长b)
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v4 = Double.parseDouble(s4);
                // Solving for the height: F = 16, a = 3 and b = 5 give 32/8 = "4.000".
                String result = String.format(Locale.ROOT, "%.3f", v4 * 2 / (v1 + v2));
                edtValue3.setText(result);
                insert("梯形-面积  ", "上底a：" + s1 + "，下底b：" + s2 + "，高h：" + result + "，面积F：" + s4);
            }
        }
    }

    //圆形
    private void yx(String s1, String s2) {
        // All three modes use two fields, a length in field 1 and the area in field 2. The length
        // wins when both are filled.
        if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        if (type == 0) {
            //面积1
            if (!StringUtil.isEmpty(s1)) {//半径r * 半径r * Π
                double v1 = Double.parseDouble(s1);
                // r = 2 gives 4π = "12.566". F = 12.566 alone gives sqrt(F/π) ≈ "2.000".
                String result = String.format(Locale.ROOT, "%.3f", v1 * v1 * Math.PI);
                edtValue2.setText(result);
                insert("圆形-面积1  ", "半径r：" + s1 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s2)) {//Math.sqrt(面积F / Π)
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(v2 / Math.PI));
                edtValue1.setText(result);
                insert("圆形-面积1  ", "半径r：" + result + "，面积F：" + s2);
            }
        } else if (type == 1) {
            //面积2
            if (!StringUtil.isEmpty(s1)) {//直径d * 直径d * Π / 4
                double v1 = Double.parseDouble(s1);
                // Diameter form: d = 4 gives 16π/4 = "12.566", the same area as r = 2 in type 0.
                String result = String.format(Locale.ROOT, "%.3f", v1 * v1 * Math.PI / 4);
                edtValue2.setText(result);
                insert("圆形-面积2  ", "直径d：" + s1 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s2)) {//Math.sqrt(面积F * 4 / Π)
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(v2 * 4 / Math.PI));
                edtValue1.setText(result);
                insert("圆形-面积2  ", "直径d：" + result + "，面积F：" + s2);
            }
        } else if (type == 4) {
            //面积3
            if (!StringUtil.isEmpty(s1)) {//周长p * 周长p * 0.07958
                double v1 = Double.parseDouble(s1);
                // Perimeter form multiplies p² by the fixed factor 0.07958: p = 10 gives "7.958",
                // and F = 7.958 alone gives back "10.000".
                String result = String.format(Locale.ROOT, "%.3f", v1 * v1 * 0.07958);
                edtValue2.setText(result);
                insert("圆形-面积3  ", "周长p：" + s1 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s2)) {//Math.sqrt(面积F / 0.07958)
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(v2 / 0.07958));
                edtValue1.setText(result);
                insert("圆形-面积3  ", "周长p：" + result + "，面积F：" + s2);
            }
        }
    }

    //椭圆形
    private void tyx(String s1, String s2, String s3) {
        // Only type 0 exists; the first filled pair among (a,b), (b,F), (a,F) decides which field
        // is written.
        if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        if (type == 0) {
            //面积
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {//轴长a * 轴长b * 0.7853981633974483
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                // For example, a = 4 and b = 2 give 2·(4·0.7853981633974483) = "6.283". F = 6.283
                // with b = 2 gives a ≈ "4.000".
                String result = String.format(Locale.ROOT, "%.3f", v2 * (v1 * 0.7853981633974483));
                edtValue3.setText(result);
                insert("椭圆形-面积  ", "轴长a：" + s1 + "，轴长b：" + s2 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {//面积F / (轴长b * 0.7853981633974483)
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", v3 / (v2 * 0.7853981633974483));
                edtValue1.setText(result);
                insert("椭圆形-面积  ", "轴长a：" + result + "，轴长b：" + s2 + "，面积F：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {//面积F / (轴长a * 0.7853981633974483)
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", v3 / (v1 * 0.7853981633974483));
                edtValue2.setText(result);
                insert("椭圆形-面积  ", "轴长a：" + s1 + "，轴长b：" + result + "，面积F：" + s3);
            }
        }
    }

    //扇形
    private void sx(String s1, String s2, String s3) {
        // One all-empty check covers three modes. In each mode the first branch writes field 3,
        // the second field 1 and the third field 2.
        if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        if (type == 0) {
            //面积1
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {//半径r * 弧长s / 2
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                // Radius-and-arc area: r = 4 and s = 3 give "6.000". F = 6 with s = 3 gives r =
                // "4.000".
                String result = String.format(Locale.ROOT, "%.3f", v1 * v2 / 2);
                edtValue3.setText(result);
                insert("扇形-面积1  ", "半径r：" + s1 + "，弧长s：" + s2 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {//面积F * 2 / 弧长s
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", v3 * 2 / v2);
                edtValue1.setText(result);
                insert("扇形-面积1  ", "半径r：" + result + "，弧长s：" + s2 + "，面积F：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {//面积F * 2 / 半径r;
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", v3 * 2 / v1);
                edtValue2.setText(result);
                insert("扇形-面积1  ", "半径r：" + s1 + "，弧长s：" + result + "，面积F：" + s3);
            }
        } else if (type == 1) {
            //面积2
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {//角度α / 360 * Π * 半径r * 半径r;
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                // Angle-and-radius area, with α in degrees: α = 90 and r = 2 give 90/360·π·4 =
                // "3.142".
                String result = String.format(Locale.ROOT, "%.3f", (v1 / 360 * Math.PI * v2 * v2));
                edtValue3.setText(result);
                insert("扇形-面积2  ", "角度α：" + s1 + "，半径r：" + s2 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {//面积F * 360 / (半径r * 半径r * Π)
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", (v3 * 360 / (v2 * v2 * Math.PI)));
                edtValue1.setText(result);
                insert("扇形-面积2  ", "角度α：" + result + "，半径r：" + s2 + "，面积F：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {//Math.sqrt(面积F * (360 / 角度α) / Π)
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                // 360 / v1 is floating-point division because v1 is a double. So α = 90 gives the
                // factor 4, and F = 3.142 gives r ≈ "2.000".
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt((v3 * (360 / v1) / Math.PI)));
                edtValue2.setText(result);
                insert("扇形-面积2  ", "角度α：" + s1 + "，半径r：" + result + "，面积F：" + s3);
            }
        } else if (type == 4) {
            //弧长
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {//角度α * Π * 半径r/ 180
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                // Arc length: α = 90 and r = 2 give 90·π·2/180 = "3.142". Both reverse branches
                // have the form 180·s/(x·π), with x the other known value.
                String result = String.format(Locale.ROOT, "%.3f", (v1 * Math.PI * v2) / 180);
                edtValue3.setText(result);
                insert("扇形-弧长  ", "角度α：" + s1 + "，半径r：" + s2 + "，弧长：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {//180 * 弧长 / (半径r * Π)
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", (180 * v3 / (v2 * Math.PI)));
                edtValue1.setText(result);
                insert("扇形-弧长  ", "角度α：" + result + "，半径r：" + s2 + "，弧长：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {//180 * 弧长 / (角度α * Π)
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", (180 * v3 / (v1 * Math.PI)));
                edtValue2.setText(result);
                insert("扇形-弧长  ", "角度α：" + s1 + "，半径r：" + result + "，弧长：" + s3);
            }
        }
    }

    //弓形
    private void gx(String s1, String s2, String s3, String s4, String s5) {
        // Type 0 needs the angle in field 2. With it, either r or F is solved, but r and F alone
        // match neither branch, so nothing is written or stored.
        if (type == 0) {
            //面积1
            if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // θ = a·π/180 in radians: r = 2 and a = 90 give 4·(1.5708 − 1)/2 = "1.142". F = 1.142
            // with a = 90 gives r ≈ "2.000".
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {//半径r * 半径r * (角度a * Π / 180 - sin(角度a * Π / 180)) / 2
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", v1 * v1 * (v2 * Math.PI / 180 - Math.sin(v2 * Math.PI / 180)) / 2);
                edtValue3.setText(result);
                insert("弓形-面积1  ", "半径r：" + s1 + "，中心角a：" + s2 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {//Math.sqrt(面积F * 2 / (角度a * Π / 180 - sin(角度a * Π / 180)))
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(v3 * 2 / (v2 * Math.PI / 180 - Math.sin(v2 * Math.PI / 180))));
                edtValue1.setText(result);
                insert("弓形-面积1  ", "半径r：" + result + "，中心角a：" + s2 + "，面积F：" + s3);
            }
        } else if (type == 1) {
            //面积2
            if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3) && StringUtil.isEmpty(s4) && StringUtil.isEmpty(s5)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // Type 1 checks all five fields for emptiness, and each branch needs four of them,
            // with the unfilled one as the answer. r = 2, s = 3.1416, b = 2.828 and h = 0.586 give
            // (2·0.3136 + 2.828·0.586)/2 = "1.142", the same value type 0 gives for that circle
            // and angle.
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s4)) {//(半径r * (弧长s - 弦长b) + 弦长b * 高h) / 2
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                // s4 is parsed inline but still before any field is written, so a bad height ends
                // the branch without output.
                String result = String.format(Locale.ROOT, "%.3f", (v1 * (v2 - v3) + v3 * Double.parseDouble(s4)) / 2);
                edtValue5.setText(result);
                insert("弓形-面积2  ", "半径r：" + s1 + "，弧长s：" + s2 + "，弦长b：" + s3 + "，高h：" + s4 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s5) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s4)) {//(面积F * 2 - 高h * 弦长b) / (弧长s - 弦长b)
                double v5 = Double.parseDouble(s5);
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", (v5 * 2 - Double.parseDouble(s4) * v3) / (v2 - v3));
                edtValue1.setText(result);
                insert("弓形-面积2  ", "半径r：" + result + "，弧长s：" + s2 + "，弦长b：" + s3 + "，高h：" + s4 + "，面积F：" + s5);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s5) && !StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s4)) {//弦长b + (面积F * 2 - 高h * 弦长b) / 半径r
                double v5 = Double.parseDouble(s5);
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", v3 + (v5 * 2 - Double.parseDouble(s4) * v3) / v1);
                edtValue2.setText(result);
                insert("弓形-面积2  ", "半径r：" + s1 + "，弧长s：" + result + "，弦长b：" + s3 + "，高h：" + s4 + "，面积F：" + s5);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s5) && !StringUtil.isEmpty(s4)) {//(面积F * 2 - 弧长s * 半径r) / (高h - 半径r)
                double v5 = Double.parseDouble(s5);
                double v1 = Double.parseDouble(s1);
                // Chord, from 2F = r·s − r·b + b·h. F = 1.142, r = 2, s = 3.1416 and h = 0.586
                // give (2.284 − 6.2832)/(0.586 − 2) = "2.828".
                String result = String.format(Locale.ROOT, "%.3f", (v5 * 2 - Double.parseDouble(s2) * v1) / (Double.parseDouble(s4) - v1));
                edtValue3.setText(result);
                insert("弓形-面积2  ", "半径r：" + s1 + "，弧长s：" + s2 + "，弦长b：" + result + "，高h：" + s4 + "，面积F：" + s5);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s5)) {//(面积F * 2 - 半径r * (弧长s - 弦长b)) / 弦长b
                double v5 = Double.parseDouble(s5);
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                // Height, from the same relation: 2F minus r·(s − b), divided by the chord b.
                String result = String.format(Locale.ROOT, "%.3f", (v5 * 2 - v1 * (v2 - v3)) / v3);
                edtValue4.setText(result);
                insert("弓形-面积2  ", "半径r：" + s1 + "，弧长s：" + s2 + "，弦长b：" + s3 + "，高h：" + result + "，面积F：" + s5);
            }
        } else if (type == 2) {
            //弧长
            if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // Arc length r·θ: r = 2 and a = 90 give "3.142". s = 3.1416 with a = 90 gives r =
            // "2.000".
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {//半径r * (角度a * Π / 180)
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", (v2 * (v1 * Math.PI / 180)));
                edtValue3.setText(result);
                insert("弓形-弧长  ", "半径r：" + s1 + "，中心角a：" + s2 + "，弧长s：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {//弧长s / (中心角a * Π / 180)
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", (v3 / (v2 * Math.PI / 180)));
                edtValue1.setText(result);
                insert("弓形-弧长  ", "半径r：" + result + "，中心角a：" + s2 + "，弧长s：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {//弧长s / (半径r * Π / 180)
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                // The angle branch divides s by r·π/180, giving degrees: s = 3.1416 and r = 2 give
                // "90.000".
                String result = String.format(Locale.ROOT, "%.3f", (v3 / (v1 * Math.PI / 180)));
                edtValue2.setText(result);
                insert("弓形-弧长  ", "半径r：" + s1 + "，中心角a：" + result + "，弧长s：" + s3);
            }
        } else if (type == 4) {
            //高
            if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // Only the forward branch exists, so fields 1 and 2 are required. r = 2 and b = 2.828
            // give 2 − sqrt(4 − 1.9994) = "0.586", the height used in the type 1 example.
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {//半径r - Math.sqrt(半径r * 半径r - 弦长b* 弦长b / 4)
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", (v1 - Math.sqrt(v1 * v1 - v2 * v2 / 4)));
                edtValue3.setText(result);
                insert("弓形-高  ", "半径r：" + s1 + "，弦长b：" + s2 + "，高h：" + result);
            }
        }
    }

    //圆环
    private void yh(String s1, String s2, String s3) {
        // In every mode fields 1 and 2 hold the two measures (radii, diameters, or mean diameter
        // and width) and field 3 the area.
        if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        if (type == 0) {
            //面积1
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {//(外半径R * 外半径R - 内半径r * 内半径r) * Π
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                // R = 3 and r = 2 give 5π = "15.708". The reverse branches add or subtract F/π
                // under the root: F = 15.708 with r = 2 gives R ≈ "3.000".
                String result = String.format(Locale.ROOT, "%.3f", (v1 * v1 - v2 * v2) * Math.PI);
                edtValue3.setText(result);
                insert("圆环-面积1  ", "外半径R：" + s1 + "，内半径r：" + s2 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {//Math.sqrt(面积F / Π + 内半径r * 内半径r)
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(v3 / Math.PI + v2 * v2));
                edtValue1.setText(result);
                insert("圆环-面积1  ", "外半径R：" + result + "，内半径r：" + s2 + "，面积F：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {//Math.sqrt(外半径R* 外半径R - 面积F / Π)
                double v3 = Double.parseDouble(s3);
                double v1 = Double.parseDouble(s1);
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(v1 * v1 - v3 / Math.PI));
                edtValue2.setText(result);
                insert("圆环-面积1  ", "外半径R：" + s1 + "，内半径r：" + result + "，面积F：" + s3);
            }
        }else if (type == 1) {
            //面积2
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {//(外直径D * 外直径D - 内直径d * 内直径d) * Π / 4
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                // Diameter form: D = 6 and d = 4 give 20π/4 = "15.708", the same ring as in type
                // 0.
                String result = String.format(Locale.ROOT, "%.3f", (v1 * v1 - v2 * v2) * Math.PI / 4);
                edtValue3.setText(result);
                insert("圆环-面积2  ", "外直径D：" + s1 + "，内直径d：" + s2 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {//Math.sqrt(面积F * 4 / Π + 内直径d  * 内直径d )
                double v3 = Double.parseDouble(s3);
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(v3*4 / Math.PI + v2 * v2));
                edtValue1.setText(result);
                insert("圆环-面积2  ", "外直径D：" + result + "，内直径d：" + s2 + "，面积F：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {//Math.sqrt(外直径D * 外直径D - 面积F * 4 / Π )
                double v3 = Double.parseDouble(s3);
                double v1 = Double.parseDouble(s1);
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(v1 * v1 - v3*4 / Math.PI));
                edtValue2.setText(result);
                insert("圆环-面积2  ", "外直径D：" + s1 + "，内直径d：" + result + "，面积F：" + s3);
            }
        }else if (type == 4) {
            //面积3
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {//圆环平均直径 * Π * 环宽i
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                // Mean diameter times π times width: for that same ring, 5 and 1 give "15.708"
                // again.
                String result = String.format(Locale.ROOT, "%.3f", v1*Math.PI * v2);
                edtValue3.setText(result);
                insert("圆环-面积3  ", "平均直径：" + s1 + "，环宽i：" + s2 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {//面积F / (Π * 环宽i)
                double v3 = Double.parseDouble(s3);
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", v3 / (Math.PI * v2));
                edtValue1.setText(result);
                insert("圆环-面积3  ", "平均直径：" + result + "，环宽i：" + s2 + "，面积F：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {//面积F / (Π * 圆环平均直径)
                double v3 = Double.parseDouble(s3);
                double v1 = Double.parseDouble(s1);
                String result = String.format(Locale.ROOT, "%.3f", v3 / (Math.PI * v1));
                edtValue2.setText(result);
                insert("圆环-面积3  ", "平均直径：" + s1 + "，环宽i：" + result + "，面积F：" + s3);
            }
        }
    }

    //部分圆环
    private void bfyh(String s1, String s2, String s3, String s4) {
        // One all-empty check covers both modes. Each branch needs three of the four fields and
        // writes the fourth.
        if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3) && StringUtil.isEmpty(s4)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        if (type == 0) {
            //面积1
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//夹角a * Π / 360 * (半径R * 半径R - 半径r * 半径r)
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                // The angle a, in degrees over 360, scales a full ring: a = 90, R = 3 and r = 2
                // give π/4·5 = "3.927".
                String result = String.format(Locale.ROOT, "%.3f", v1 * Math.PI / 360 * (v2 * v2 - v3 * v3));
                edtValue4.setText(result);
                insert("部分圆环-面积1  ", "夹角a：" + s1 + "，半径R：" + s2 + "， 半径r：" + s3 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//面积 * 360 / (Π *（半径R * 半径R - 半径r * 半径r）)
                double v4 = Double.parseDouble(s4);
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                // Solving for a: F = 3.927, R = 3 and r = 2 give 3.927·360/(5π) ≈ "90.000".
                String result = String.format(Locale.ROOT, "%.3f", v4 * 360 / (Math.PI * (v2 * v2 - v3 * v3)));
                edtValue1.setText(result);
                insert("部分圆环-面积1  ", "夹角a：" + result + "，半径R：" + s2 + "， 半径r：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s3)) {//(Math.sqrt(面积 * 360 / (夹角a * Π) + 半径r * 半径r)
                double v4 = Double.parseDouble(s4);
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                // Outer radius: F·360/(aπ) + r² under the root. F = 3.927, a = 90 and r = 2 give
                // sqrt(5 + 4) ≈ "3.000".
                String result = String.format(Locale.ROOT, "%.3f", (Math.sqrt(v4 * 360 / (v1 * Math.PI) + v3 * v3)));
                edtValue2.setText(result);
                insert("部分圆环-面积1  ", "夹角a：" + s1 + "，半径R：" + result + "， 半径r：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s4)) {//Math.sqrt(半径R * 半径R - 面积/（夹角a * Π / 360）)
                double v4 = Double.parseDouble(s4);
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                // Inner radius subtracts the same quantity from R²: F = 3.927, a = 90 and R = 3
                // give sqrt(9 − 5) ≈ "2.000".
                String result = String.format(Locale.ROOT, "%.3f", (Math.sqrt(v2 * v2 - v4 * 360 / (v1 * Math.PI))));
                edtValue3.setText(result);
                insert("部分圆环-面积1  ", "夹角a：" + s1 + "，半径R：" + s2 + "， 半径r：" + result + "，面积F：" + s4);
            }
        }else if (type == 4) {
            //面积2
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//夹角a * Π / 360 * 直径Rpj * 环宽i
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                // a=90, Rpj=5, i=1 gives 0.7854*5 = "3.927", the same as mode 0 for R=3, r=2.
                String result = String.format(Locale.ROOT, "%.3f", v3 * (v2 * (v1 * Math.PI / 360)));
                edtValue4.setText(result);
                insert("部分圆环-面积2  ", "夹角a：" + s1 + "，直径Rpj：" + s2 + "， 环宽i：" + s3 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s3)) {//面积 * 360 / (环宽i * (直径Rpj * Π))
                double v4 = Double.parseDouble(s4);
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                // The angle comes out in degrees through the 360/π factor.
                String result = String.format(Locale.ROOT, "%.3f", v4 * 360 / (v3 * (v2 * Math.PI)));
                edtValue1.setText(result);
                insert("部分圆环-面积2  ", "夹角a：" + result + "，直径Rpj：" + s2 + "， 环宽i：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s4) && !StringUtil.isEmpty(s3)) {//面积 * 360 / (环宽i * （夹角a * Π）)
                double v4 = Double.parseDouble(s4);
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                // Rpj and i are solved by the same expression with the two lengths swapped, since
                // the area is symmetric in them. a = 90, i = 1 and F = 3.927 give Rpj ≈ "5.000".
                String result = String.format(Locale.ROOT, "%.3f", v4 * 360 / (v3 * (v1 * Math.PI)));
                edtValue2.setText(result);
                insert("部分圆环-面积2  ", "夹角a：" + s1 + "，直径Rpj：" + result + "， 环宽i：" + s3 + "，面积F：" + s4);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2) && !StringUtil.isEmpty(s4)) {//360 * 面积 / (夹角a * （直径Rpj * Π）)
                double v4 = Double.parseDouble(s4);
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                // Width branch: a = 90, Rpj = 5 and F = 3.927 give i ≈ "1.000".
                String result = String.format(Locale.ROOT, "%.3f", 360 * v4 / (v1 * (v2 * Math.PI)));
                edtValue3.setText(result);
                insert("部分圆环-面积2  ", "夹角a：" + s1 + "，直径Rpj：" + s2 + "， 环宽i：" + result + "，面积F：" + s4);
            }
        }
    }

    //抛物线形
    private void pwx(String s1, String s2, String s3) {
        // Types 0 and 4 share the base and height fields and differ in the third; type 1 works on
        // two areas only. Each mode has its own all-empty check.
        if (type == 0) {
            //面积1
            if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // For example, b = 6 and h = 3 give 6·6/3 = "12.000". F = 12 with h = 3 gives b = 36/6
            // = "6.000".
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {//底边b × (高h * 2) / 3
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", (v1 * (v2 * 2) / 3));
                edtValue3.setText(result);
                insert("抛物线形-面积1  ", "底边b：" + s1 + "，高h：" + s2 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {//面积F * 3 / (高h * 2)
                double v2 = Double.parseDouble(s2);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", (v3 * 3 / (v2 * 2)));
                edtValue1.setText(result);
                insert("抛物线形-面积1  ", "底边b：" + result + "，高h：" + s2 + "，面积F：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {//面积F * 3 / (底边b * 2)
                double v1 = Double.parseDouble(s1);
                double v3 = Double.parseDouble(s3);
                String result = String.format(Locale.ROOT, "%.3f", (v3 * 3 / (v1 * 2)));
                edtValue2.setText(result);
                insert("抛物线形-面积1  ", "底边b：" + s1 + "，高h：" + result + "，面积F：" + s3);
            }
        }else if (type == 1) {
            //面积2
            if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // Field 2 is 4/3 of field 1: s = 9 gives "12.000", and F = 12 alone gives s = "9.000".
            if (!StringUtil.isEmpty(s1)) {//面积s * 4 /3
                double v1 = Double.parseDouble(s1);
                String result = String.format(Locale.ROOT, "%.3f", (v1 * 4 / 3));
                edtValue2.setText(result);
                insert("抛物线形-面积2  ", "三角形ABC面积s：" + s1 + "，面积F：" + result);
            } else if (!StringUtil.isEmpty(s2)) {//面积F * 3 / 4
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", (v2 * 3 / 4));
                edtValue1.setText(result);
                insert("抛物线形-面积2  ", "三角形ABC面积s：" + result + "，面积F：" + s2);
            }
        }else if (type == 4) {
            //曲线长
            if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2) && StringUtil.isEmpty(s3)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // Curve length uses the factor 1.3333 on h²: b = 6 and h = 3 give sqrt(36 + 12.0) =
            // "6.928". The reverse branches remove the known term under the root.
            if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {//Math.sqrt(底边b * 底边b + 高h * (1.3333 * 高h))
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(v1 * v1 + v2 * (1.3333 * v2)));
                edtValue3.setText(result);
                insert("抛物线形-曲线长  ", "底边b：" + s1 + "，高h：" + s2 + "，曲线长：" + result);
            } else if (!StringUtil.isEmpty(s3) && !StringUtil.isEmpty(s2)) {//Math.sqrt(曲线长 * 曲线长 -  高h * (1.3333 *高h))
                double v3 = Double.parseDouble(s3);
                double v2 = Double.parseDouble(s2);
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(v3 * v3 - v2 * (1.3333 * v2)));
                edtValue1.setText(result);
                insert("抛物线形-曲线长  ", "底边b：" + result + "，高h：" + s2 + "，曲线长：" + s3);
            } else if (!StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s3)) {//Math.sqrt(((曲线长 * 曲线长) - (底边b * 底边b)) / 1.3333)
                double v3 = Double.parseDouble(s3);
                double v1 = Double.parseDouble(s1);
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(((v3 * v3) - (v1 * v1)) / 1.3333));
                edtValue2.setText(result);
                insert("抛物线形-曲线长  ", "底边b：" + s1 + "，高h：" + result + "，曲线长：" + s3);
            }
        }
    }

    //存储历史记录到数据库
    //name-记录名称前缀  bean-参数值
    public void insert(String name, String bean) {
        // Stores one history row. name gets a timestamp appended, and bean is the
        // parameter summary stored as "beans". Every caller's prefix ends in two spaces, which
        // separate it from the time.
        ContentValues values = new ContentValues();
        // Millisecond wall-clock time, formatted below into the record name.
        long time = System.currentTimeMillis();
        // Built without an explicit Locale, so digits follow the device default; the pattern puts
        // Chinese unit characters between the date and time fields.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        values.put("name", name + sdf.format(time));
        values.put("beans", bean);
        // Every row written here carries this same type value, whatever the shape or mode.
        values.put("type", "type_area");
        // Writes one row to table "tjjsls" with this activity as context. Each press that matches
        // a branch adds a new row, even for identical inputs.
        TijijisuanDB.insert(AreaComputeActivity.this, "tjjsls", values);
    }

    /**
     * Maps the checked radio id to a single true flag. The fourth button feeds the fourth flag,
     * and the fifth feeds the last flag, which initType turns into type 4.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = (radioGroup, i) -> {
        // An id outside the five cases, including -1 when the group is cleared, leaves mode,
        // labels and inputs unchanged.
        switch (i) {
            case R.id.rb_volume_compute_type1:
                initType(true, false, false, false, false);
                break;
            case R.id.rb_volume_compute_type2:
                initType(false, true, false, false, false);
                break;
            case R.id.rb_volume_compute_type3:
                initType(false, false, true, false, false);
                break;
            case R.id.rb_volume_compute_type4:
                initType(false, false, false, true, false);
                break;
            case R.id.rb_volume_compute_type5:
                initType(false, false, false, false, true);
                break;
        }
    };

    /**
     * Exactly one flag is expected to be true. They are tested in the order areaMode, modeOne,
     * modeTwo, modeFour, and modeThree is never read. A flag with no branch for the current shape leaves type, labels and formula
     * image as they were, but rows 3 to 6 are still hidden and cleared.
     */
    private void initType(boolean areaMode, boolean modeOne, boolean modeTwo, boolean modeThree, boolean modeFour) {
        // Rows 3 to 6 are hidden first so that a mode with fewer fields never keeps rows from the
        // previous mode. Each branch then shows only what it needs.
        rl3.setVisibility(View.GONE);
        rl4.setVisibility(View.GONE);
        rl5.setVisibility(View.GONE);
        rl6.setVisibility(View.GONE);
        // Labels set before the mode test, such as row 1 here, apply to every mode of the shape.
        if (StringUtil.equals(res.getTitle(), "正方形")) {
            tvTxt1.setText("边长a");
            if (areaMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_mianji_zfx_f);
                tvTxt2.setText("面积F");
            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_mianji_zfx_d);
                tvTxt2.setText("对角线d");
            }
        } else if (StringUtil.equals(res.getTitle(), "长方形")) {
            rl3.setVisibility(View.VISIBLE);
            tvTxt1.setText("边长a");
            tvTxt2.setText("边长b");
            if (areaMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_mianji_cfx_f);
                tvTxt3.setText("面积F");
            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_mianji_cfx_d);
                tvTxt3.setText("对角线d");
            }
        } else if (StringUtil.equals(res.getTitle(), "三角形")) {
            // For 三角形, row 4 appears only in types 1 and 4, matching the four-field branches in
            // sjx.
            rl3.setVisibility(View.VISIBLE);
            if (areaMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_mianji_sjx_f);
                tvTxt1.setText("边长b");
                tvTxt2.setText("高h");
                tvTxt3.setText("面积F");
            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_mianji_sjx_f2);
                rl4.setVisibility(View.VISIBLE);
                tvTxt1.setText("边长a");
                tvTxt2.setText("边长b");
                tvTxt3.setText("角度C");
                tvTxt4.setText("面积F");
            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_mianji_sjx_l);
                rl4.setVisibility(View.VISIBLE);
                tvTxt1.setText("边长a");
                tvTxt2.setText("边长b");
                tvTxt3.setText("边长c");
                tvTxt4.setText("半周长l");
            }
        } else if (StringUtil.equals(res.getTitle(), "平行四边形")) {
            rl3.setVisibility(View.VISIBLE);
            if (areaMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_mianji_pxsbx_f);
                tvTxt1.setText("边长b");
                tvTxt2.setText("高h");
                tvTxt3.setText("面积F");
            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_mianji_pxsbx_f2);
                rl4.setVisibility(View.VISIBLE);
                tvTxt1.setText("边长a");
                tvTxt2.setText("边长b");
                tvTxt3.setText("角度α");
                tvTxt4.setText("面积F");
            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_mianji_pxsbx_f3);
                rl4.setVisibility(View.VISIBLE);
                tvTxt1.setText("边长AC");
                tvTxt2.setText("边长BD");
                tvTxt3.setText("角度β");
                tvTxt4.setText("面积F");
            }
        } else if (StringUtil.equals(res.getTitle(), "任意四边形")) {
            // 任意四边形 shows rows 3 and 4 for both modes, since both formulas take four fields.
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            if (areaMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_mianji_rysbx_f);
                tvTxt1.setText("对角线d2");
                tvTxt2.setText("高h1");
                tvTxt3.setText("高h2");
                tvTxt4.setText("面积F");
            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_mianji_rysbx_f2);
                tvTxt1.setText("对角线d1");
                tvTxt2.setText("对角线d2");
                tvTxt3.setText("角度α");
                tvTxt4.setText("面积F");
            }
        } else if (StringUtil.equals(res.getTitle(), "正多边形")) {
            // 正多边形 shows row 4 only in type 0; type 4 needs three fields.
            rl3.setVisibility(View.VISIBLE);
            if (areaMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_mianji_zdbx_f);
                rl4.setVisibility(View.VISIBLE);
                tvTxt1.setText("边数n");
                tvTxt2.setText("外径R");
                tvTxt3.setText("角度α");
                tvTxt4.setText("面积F");
            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_mianji_zdbx_f2);
                tvTxt1.setText("周长P");
                tvTxt2.setText("内半径r");
                tvTxt3.setText("面积F");
            }
        } else if (StringUtil.equals(res.getTitle(), "菱形")) {
            rl3.setVisibility(View.VISIBLE);
            if (areaMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_mianji_lx_f);
                tvTxt1.setText("边长a");
                tvTxt2.setText("角度α");
                tvTxt3.setText("面积F");
            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_mianji_lx_f2);
                tvTxt1.setText("对角线d1");
                tvTxt2.setText("对角线d2");
                tvTxt3.setText("面积F");
            }
        } else if (StringUtil.equals(res.getTitle(), "梯形")) {
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            if (areaMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_mianji_tx_f);
                tvTxt1.setText("上底a");
                tvTxt2.setText("下底b");
                tvTxt3.setText("高h");
                tvTxt4.setText("面积F");
            }
        } else if (StringUtil.equals(res.getTitle(), "圆形")) {
            // 圆形 keeps only rows 1 and 2 in every mode, as yx reads two fields.
            if (areaMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_mianji_yx_f);
                tvTxt1.setText("半径r");
                tvTxt2.setText("面积F");
            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_mianji_yx_f1);
                tvTxt1.setText("直径d");
                tvTxt2.setText("面积F");
            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_mianji_yx_f2);
                tvTxt1.setText("周长p");
                tvTxt2.setText("面积F");
            }
        } else if (StringUtil.equals(res.getTitle(), "椭圆形")) {
            rl3.setVisibility(View.VISIBLE);
            if (areaMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_mianji_tyx_f);
                tvTxt1.setText("轴长a");
                tvTxt2.setText("轴长b");
                tvTxt3.setText("面积F");
            }
        } else if (StringUtil.equals(res.getTitle(), "扇形")) {
            rl3.setVisibility(View.VISIBLE);
            if (areaMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_mianji_sx_f);
                tvTxt1.setText("半径r");
                tvTxt2.setText("弧长s");
                tvTxt3.setText("面积F");
            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_mianji_sx_f2);
                tvTxt1.setText("角度α");
                tvTxt2.setText("半径r");
                tvTxt3.setText("面积F");
            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_mianji_sx_s);
                tvTxt1.setText("角度α");
                tvTxt2.setText("半径r");
                tvTxt3.setText("弧长");
            }
        }  else if (StringUtil.equals(res.getTitle(), "弓形")) {
            // 弓形 type 1 is the only mode that shows row 5, matching the five inputs gx reads in
            // that mode.
            rl3.setVisibility(View.VISIBLE);
            if (areaMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_mianji_gx_f);
                tvTxt1.setText("半径r");
                tvTxt2.setText("中心角a");
                tvTxt3.setText("面积F");
            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_mianji_gx_f2);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                tvTxt1.setText("半径r");
                tvTxt2.setText("弧长s");
                tvTxt3.setText("弦长b");
                tvTxt4.setText("高h");
                tvTxt5.setText("面积F");
            } else if (modeTwo) {
                type = 2;
                ivFormula.setImageResource(R.mipmap.ic_mianji_gx_s);
                tvTxt1.setText("半径r");
                tvTxt2.setText("中心角a");
                tvTxt3.setText("弧长s");
            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_mianji_gx_h);
                tvTxt1.setText("半径r");
                tvTxt2.setText("弦长b");
                tvTxt3.setText("高h");
            }
        } else if (StringUtil.equals(res.getTitle(), "圆环")) {
            rl3.setVisibility(View.VISIBLE);
            if (areaMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_mianji_yh_f);
                tvTxt1.setText("外半径R");
                tvTxt2.setText("内半径r");
                tvTxt3.setText("面积F");
            }  else if (modeOne) {
            // 圆环 type 1 swaps radii for diameters; row 3 was already shown above for all of its
            // modes.
            type = 1;
            ivFormula.setImageResource(R.mipmap.ic_mianji_yh_f2);
            tvTxt1.setText("外直径D");
            tvTxt2.setText("内直径d");
            tvTxt3.setText("面积F");
        } else if (modeFour) {
            type = 4;
                ivFormula.setImageResource(R.mipmap.ic_mianji_yh_f3);
                tvTxt1.setText("平均直径");
                tvTxt2.setText("环宽i");
                tvTxt3.setText("面积F");
            }
        } else if (StringUtil.equals(res.getTitle(), "部分圆环")) {
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            if (areaMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_mianji_bfyh_f);
                tvTxt1.setText("夹角a");
                tvTxt2.setText("半径R");
                tvTxt3.setText("半径r");
                tvTxt4.setText("面积F");
            }  else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_mianji_bfyh_f2);
                tvTxt1.setText("夹角a");
                tvTxt2.setText("直径Rpj");
                tvTxt3.setText("环宽i");
                tvTxt4.setText("面积F");
            }
        } else if (StringUtil.equals(res.getTitle(), "抛物线形")) {
            // 抛物线形 shows row 3 inside the branches, so type 1 keeps only two rows.
            if (areaMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_mianji_pwxx_f);
                rl3.setVisibility(View.VISIBLE);
                tvTxt1.setText("底边b");
                tvTxt2.setText("高h");
                tvTxt3.setText("面积F");
            }  else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_mianji_pwxx_f2);
                tvTxt1.setText("面积s");
                tvTxt2.setText("面积F");
            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_mianji_pwxx_l);
                rl3.setVisibility(View.VISIBLE);
                tvTxt1.setText("底边b");
                tvTxt2.setText("高h");
                tvTxt3.setText("曲线长");
            }
        }
        // Clearing comes after the visibility changes, so only rows now visible are blanked; a row
        // just hidden keeps its text.
        clearEdt();
    }

    /**
     * Shared by the clear button and initType. Rows 1 and 2 are cleared unconditionally, rows 3 to
     * 6 only while visible, which also removes results written by earlier computations.
     */
    private void clearEdt() {
        edtValue1.setText("");
        edtValue2.setText("");
        if (rl3.getVisibility() == View.VISIBLE) {
            edtValue3.setText("");
        }
        if (rl4.getVisibility() == View.VISIBLE) {
            edtValue4.setText("");
        }
        if (rl5.getVisibility() == View.VISIBLE) {
            edtValue5.setText("");
        }
        if (rl6.getVisibility() == View.VISIBLE) {
            edtValue6.setText("");
        }
    }
}
