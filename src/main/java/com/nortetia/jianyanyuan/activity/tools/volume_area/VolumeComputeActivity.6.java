package com.nortetia.jianyanyuan.activity.tools.volume_area;
import android.widget.EditText;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;

/**
 * Each mode reads up to five text fields, fills the blank one from the others, and passes inputs
 * and result to insert as a labelled line.
 */
public class VolumeComputeActivity extends BaseActivity {


    /**
     * Selects the formula. xzyz acts on 0, 1 and 4, and zyz on 0 to 4; any other value makes a
     * calculation do nothing.
     */
    int type = 0;

    /**
     * Which quantity each field holds depends on the method and type; the insert labels show the
     * mapping.
     */
    @BindView(R.id.edt_volume_compute_value1)
    EditText edtValue1;
    @BindView(R.id.edt_volume_compute_value2)
    EditText edtValue2;
    @BindView(R.id.edt_volume_compute_value3)
    EditText edtValue3;
    @BindView(R.id.edt_volume_compute_value4)
    EditText edtValue4;
    @BindView(R.id.edt_volume_compute_value5)
    EditText edtValue5;


    // 斜线直圆柱：由已填的值推算空缺的一项，写回输入框并记录
    private void xzyz(String value1, String value2, String value3, String value4, String value5) {


        // Every filled field goes through Double.parseDouble, which throws NumberFormatException
        // on non-numeric text; nothing in this method catches it.
        if (type == 0) { // 斜线圆柱-体积 V=1/2πr2(H1+H2)
            // The blank check covers only value1 to value4, since the volume uses no fifth field.
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4)) {
                ToastUtil.showShort(VolumeComputeActivity.this, "请输入值");
                return;
            }
            // Branches are tried in order and the first one whose inputs are all filled wins. With
            // all four fields filled, the volume is recomputed and overwrites field 4. With fewer
            // than three filled, no branch matches and no message is shown.
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                double value = 0; // 体积 = 1/2πr2(H1+H2)
                // V = πr²(h1+h2)/2. For r=1, h1=2 and h2=4 this gives 3π ≈ 9.425.
                value = Double.parseDouble(value1) * Math.PI * Double.parseDouble(value1)
                        * (Double.parseDouble(value2) + Double.parseDouble(value3)) / 2;

                String result = String.format("%.3f", value);
                edtValue4.setText(result);
                insert("斜线直圆柱-体积  ", "底面半径r："
                        + value1 + "，最小高h1：" + value2 + "， 最大高h2：" + value3 + "，体积V：" + result);
            } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                // r = √(2V/(π(h1+h2))). A zero height sum divides by zero, and a negative quotient
                // gives NaN, which %.3f prints as text.
                double value = Double.parseDouble(value4) * 2 / ((Math.PI * (Double.parseDouble(value2) + Double.parseDouble(value3))));
                String result = String.format("%.3f", Math.sqrt(value));
                edtValue1.setText(result);
                insert("斜线直圆柱-体积  ", "底面半径r："
                        + result + "，最小高h1：" + value2 + "， 最大高h2：" + value3 + "，体积V：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value3)) {
                // h1 = 2V/(πr²) − h2. With V=9.425, r=1 and h2=4 this gives 6 − 4 = 2.
                double value = Double.parseDouble(value4) * 2 / ((Math.PI * (Double.parseDouble(value1) * Double.parseDouble(value1))))
                        - Double.parseDouble(value3);
                String result = String.format("%.3f", value);
                edtValue2.setText(result);
                insert("斜线直圆柱-体积  ", "底面半径r："
                        + value1 + "，最小高h1：" + result + "， 最大高h2：" + value3 + "，体积V：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                // This is the same rearrangement, solving h2 from h1.
                double value = Double.parseDouble(value4) * 2 / ((Math.PI * (Double.parseDouble(value1) * Double.parseDouble(value1))))
                        - Double.parseDouble(value2);
                String result = String.format("%.3f", value);
                edtValue3.setText(result);
                insert("斜线直圆柱-体积  ", "底面半径r："
                        + value1 + "，最小高h1：" + value2 + "， 最大高h2：" + result + "，体积V：" + value4);
            }

        } else if (type == 1) { // 斜线圆柱-表面积 S=πr(H1+H2)+πr2(1/cosα+1)

            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4) && StringUtil.isEmpty(value5)) {
                ToastUtil.showShort(VolumeComputeActivity.this, "请输入值");
                return;
            }
            // Only h1 or h2 can be solved here; with r or the angle missing, no branch matches.
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                double value = 0;
                // S = πr(h1+h2) + πr²(1/cos α + 1), with α entered in degrees and converted to
                // radians. For r=1, h1=2, h2=4 and α=60° this gives 6π + 3π ≈ 28.274. Near 90° the
                // cosine approaches zero and the result grows without bound.
                value = Double.parseDouble(value1) * Math.PI * (Double.parseDouble(value2) + Double.parseDouble(value3))
                        + Double.parseDouble(value1) * Math.PI * Double.parseDouble(value1) * (1 / Math.cos(Double.parseDouble(value4) * Math.PI / 180) + 1);

                String result = String.format("%.3f", value);
                edtValue5.setText(result);
                insert("斜线直圆柱-表面积  ", "底面半径r："
                        + value1 + "，最小高h1：" + value2 + "， 最大高h2：" + value3 + "， 角度a："
                        + value4 + "，表面积S：" + result);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value5) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                double value = Double.parseDouble(value5);
                // value_pt is the end-face term πr²(1/cos α + 1). Subtracting it from S and
                // dividing by πr leaves h1+h2.
                double value_pt = Double.parseDouble(value1) * Math.PI * Double.parseDouble(value1) * (1 / Math.cos(Double.parseDouble(value4) * Math.PI / 180) + 1);
                // For example, (28.274 − 9.425)/π − 4 = 2.
                String result = String.format("%.3f", (value - value_pt) / (Math.PI * Double.parseDouble(value1)) - Double.parseDouble(value3));
                edtValue2.setText(result);
                insert("斜线直圆柱-表面积  ", "底面半径r："
                        + value1 + "，最小高h1：" + result + "， 最大高h2：" + value3 + "， 角度a："
                        + value4 + "，表面积S：" + value5);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value5) && !StringUtil.isEmpty(value4)) {
                double value = Double.parseDouble(value5);
                double value_pt = Double.parseDouble(value1) * Math.PI * Double.parseDouble(value1) * (1 / Math.cos(Double.parseDouble(value4) * Math.PI / 180) + 1);
                String result = String.format("%.3f", (value - value_pt) / (Math.PI * Double.parseDouble(value1)) - Double.parseDouble(value2));
                edtValue3.setText(result);
                insert("斜线直圆柱-表面积  ", "底面半径r："
                        + value1 + "，最小高h1：" + value2 + "， 最大高h2：" + result + "， 角度a："
                        + value4 + "，表面积S：" + value5);
            }
        } else if (type == 4) { // 斜线圆柱-侧面积  S1 h1 h2

            // Field 5 is neither checked nor read in this mode.
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4)) {
                ToastUtil.showShort(VolumeComputeActivity.this, "请输入值");
                return;
            }
            double value = 0;
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                // S1 = πr(h1+h2). For r=1, h1=2 and h2=4 this gives 6π ≈ 18.850.
                value = Double.parseDouble(value1) * Math.PI * (Double.parseDouble(value2) + Double.parseDouble(value3));
                String result = String.format("%.3f", value);
                edtValue4.setText(result);
                insert("斜线直圆柱-侧面积  ", "底面半径r："
                        + value1 + "，最小高h1：" + value2 + "， 最大高h2：" + value3 + "，侧面积S1：" + result);
            } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                // r = S1/(π(h1+h2)); a zero height sum divides by zero.
                value = Double.parseDouble(value4) / ((Double.parseDouble(value2) + Double.parseDouble(value3)) * Math.PI);
                String result = String.format("%.3f", value);
                edtValue1.setText(result);
                insert("斜线直圆柱-侧面积  ", "底面半径r："
                        + result + "，最小高h1：" + value2 + "， 最大高h2：" + value3 + "，侧面积S1：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value3)) {
                double h1 = (Double.parseDouble(value4) / (Double.parseDouble(value1) * Math.PI)) - Double.parseDouble(value3);
                String result = String.format("%.3f", h1);
                edtValue2.setText(result);
                insert("斜线直圆柱-侧面积  ", "底面半径r："
                        + value1 + "，最小高h1：" + result + "， 最大高h2：" + value3 + "，侧面积S1：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                double h1 = (Double.parseDouble(value4) / (Double.parseDouble(value1) * Math.PI)) - Double.parseDouble(value2);
                String result = String.format("%.3f", h1);
                edtValue3.setText(result);
                insert("斜线直圆柱-侧面积  ", "底面半径r："
                        + value1 + "，最小高h1：" + value2 + "， 最大高h2：" + result + "，侧面积S1：" + value4);
            }


        }
    }


    // 直圆锥：由已填的两项推算第三项，写回输入框并记录
    private void zyz(String value1, String value2, String value3) {

        // This blank check runs before the type switch, so it applies to every mode.
        if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3)) {
            ToastUtil.showShort(VolumeComputeActivity.this, "请输入值");
            return;
        }
        double value = 0;
        if (type == 0) { // V = πr2h/3
            // The first branch with both inputs filled wins, so when all three fields are filled,
            // field 3 is recomputed.
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                // V = πr²h/3. For r=3 and h=4 this gives 12π ≈ 37.699.
                value = Double.parseDouble(value1) * Math.PI * Double.parseDouble(value1) * Double.parseDouble(value2) / 3;
                String result = String.format("%.3f", value);
                edtValue3.setText(result);
                insert("直圆锥-体积  ", "半径r："
                        + value1 + "，高h：" + value2 + "，体积V：" + result);
            } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                // r = √(3V/(πh)).
                double tmp = 3 * Double.parseDouble(value3) / (Math.PI * Double.parseDouble(value2));
                String result = String.format("%.3f", Math.sqrt(tmp));
                edtValue1.setText(result);
                insert("直圆锥-体积  ", "半径r："
                        + result + "，高h：" + value2 + "，体积V：" + value3);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double tmp = 3 * Double.parseDouble(value3) / (Math.PI * (Double.parseDouble(value1) * Double.parseDouble(value1)));
                String result = String.format("%.3f", tmp);
                edtValue2.setText(result);
                insert("直圆锥-体积  ", "半径r："
                        + value1 + "，高h：" + result + "，体积V：" + value3);
            }
        } else if (type == 1) {

            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double s1 = Double.parseDouble(value1);
                double r = Double.parseDouble(value2);
                // S = S1 + πr², the lateral area plus the base disc.
                double srr = s1 + r * (Math.PI * r);
                String result = String.format("%.3f", srr);
                edtValue3.setText(result);
                insert("直圆锥-表面积  ", "侧面积S1："
                        + value1 + "，半径r：" + value2 + "，表面积S：" + result);
            } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double sr = Double.parseDouble(value3);
                double r = Double.parseDouble(value2);
                double s1 = sr - r * (r * Math.PI);
                String result = String.format("%.3f", s1);
                edtValue1.setText(result);
                insert("直圆锥-表面积  ", "侧面积S1："
                        + result + "，半径r：" + value2 + "，表面积S：" + String.valueOf(value3));
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double sr = Double.parseDouble(value3);
                double s1 = Double.parseDouble(value1);
                // r = √((S − S1)/π); an S below S1 gives NaN.
                double r = Math.sqrt((sr - s1) / Math.PI);
                String result = String.format("%.3f", r);
                edtValue2.setText(result);
                insert("直圆锥-表面积  ", "侧面积S1："
                        + value1 + "，半径r：" + result + "，表面积S：" + String.valueOf(value3));
            }
        } else if (type == 2) {

            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double h1 = Double.parseDouble(value2);
                // S1 = πr√(r²+h²). For r=3 and h=4 this gives 15π ≈ 47.124.
                double h2 = Math.PI * r * Math.sqrt(r * r + h1 * h1);
                String result = String.format("%.3f", h2);
                edtValue3.setText(result);
                insert("直圆锥-侧面积1  ", "半径r："
                        + value1 + "，高h：" + value2 + "，侧面积S1：" + result);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double r = Double.parseDouble(value1);
                double h1 = Double.parseDouble(value3);
                // h = √((S1/(πr))² − r²), where S1/(πr) is the slant length. For S1=47.124 and
                // r=3: √(25 − 9) = 4. This mode cannot solve r, so with only h and S1 filled
                // nothing happens.
                double h2 = Math.sqrt(h1 / (r * Math.PI) * h1 / (r * Math.PI) - r * r);
                String result = String.format("%.3f", h2);
                edtValue2.setText(result);
                insert("直圆锥-侧面积1  ", "半径r："
                        + value1 + "，高h：" + result + "，侧面积S1：" + String.valueOf(value3));
            }
        } else if (type == 3) {
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double h1 = Double.parseDouble(value2);
                // S1 = πrl.
                double h2 = (r * Math.PI) * h1;
                String result = String.format("%.3f", h2);
                edtValue3.setText(result);
                insert("直圆锥-侧面积2  ", "半径r："
                        + value1 + "，母线l：" + value2 + "，侧面积S1：" + result);
            } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double l = Double.parseDouble(value2);
                double s1 = Double.parseDouble(value3);
                String result = String.format("%.3f", s1 / (l * Math.PI));
                edtValue1.setText(result);
                insert("直圆锥-侧面积2  ", "半径r："
                        + result + "，母线l：" + value2 + "，侧面积S1：" + value3);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double r = Double.parseDouble(value1);
                double h1 = Double.parseDouble(value3);
                double h2 = (r * Math.PI);
                String result = String.format("%.3f", h1 / h2);
                edtValue2.setText(result);
                insert("直圆锥-侧面积2  ", "半径r："
                        + value1 + "，母线l：" + result + "，侧面积S1：" + String.valueOf(value3));
            }
        } else if (type == 4) {
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double h1 = Double.parseDouble(value2);
                // l = √(r²+h²). For r=3 and h=4 this gives 5.
                double h2 = Math.sqrt(r * r + h1 * h1);
                String result = String.format("%.3f", h2);
                edtValue3.setText(result);
                insert("直圆锥-母线长  ", "半径r："
                        + value1 + "，高h：" + value2 + "，母线长l：" + result);
            } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                // Here r holds the height from value2 and h1 holds the slant length from value3.
                // The result √(l² − h²) is the radius, and it is written to field 1.
                double r = Double.parseDouble(value2);
                double h1 = Double.parseDouble(value3);
                double h2 = Math.sqrt(h1 * h1 - r * r);
                String result = String.format("%.3f", h2);
                edtValue1.setText(result);
                insert("直圆锥-母线长  ", "半径r："
                        + result + "，高h：" + value2 + "，母线长l：" + String.valueOf(value3));
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double r = Double.parseDouble(value1);
                double h1 = Double.parseDouble(value3);
                // h = √(l² − r²); a slant length shorter than the radius gives NaN.
                double h2 = Math.sqrt(h1 * h1 - r * r);
                String result = String.format("%.3f", h2);
                edtValue2.setText(result);
                insert("直圆锥-母线长  ", "半径r："
                        + value1 + "，高h：" + result + "，母线长l：" + String.valueOf(value3));
            }

        }
    }
}
