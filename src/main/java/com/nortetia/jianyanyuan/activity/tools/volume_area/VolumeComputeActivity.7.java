package com.nortetia.jianyanyuan.activity.tools.volume_area;
import android.widget.EditText;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;

public class VolumeComputeActivity extends BaseActivity {
    @BindView(R.id.edt_volume_compute_value1)
    EditText edtValue1;
    @BindView(R.id.edt_volume_compute_value2)
    EditText edtValue2;
    @BindView(R.id.edt_volume_compute_value3)
    EditText edtValue3;
    @BindView(R.id.edt_volume_compute_value4)
    EditText edtValue4;

    /**
     * Selects the formula. The methods here test only 0, 1, 2 and 4; any other value leaves the
     * fields unchanged.
     */
    int type = 0;//类型

    /**
     * 圆台
     *
     * @param value1 r
     * @param value2 R
     * @param value3 h/S1/l
     * @param value4 V/S/S1/l
     */
    private void yt(String value1, String value2, String value3, String value4) {
        // This check fires only when every field is empty. With one or two fields filled, no
        // branch below matches and nothing is shown.
        if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        // Branches are tried in order, and the first whose three inputs are all non-empty wins.
        // Once a result has been written back, every field is filled, so the next run always takes
        // the first branch and recomputes value4.
        if (type == 0) {//体积
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 v
                // Each filled field must parse as a double; otherwise parseDouble throws
                // NumberFormatException, which is not caught here.
                double r = Double.parseDouble(value1);
                double R = Double.parseDouble(value2);
                double h = Double.parseDouble(value3);
                // V = πh(R² + r² + rR)/3. For example, r=1, R=2, h=3 gives 7π ≈ 21.991.
                double v = h * Math.PI * (R * R + r * r + r * R) / 3;
                // %.3f follows the default locale, so the decimal separator written back can
                // differ from the one parseDouble accepts on the next run.
                String computeValue = String.valueOf(String.format("%.3f", v));
                edtValue4.setText(computeValue);
                insert("圆台-体积  ", "半径r：" + value1 + "， 半径R：" + value2 + "，高h：" + value3 + "，体积V：" + computeValue);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {//求 h
                double v = Double.parseDouble(value4);
                double R = Double.parseDouble(value2);
                double r = Double.parseDouble(value1);
                // Inverse of the volume formula. With V=21.991, r=1 and R=2 it gives h ≈ 3.000.
                // Zero radii divide by zero.
                double h = v * 3 / ((R * R + r * r + r * R) * Math.PI);
                String computeValue = String.valueOf(String.format("%.3f", h));
                edtValue3.setText(computeValue);
                insert("圆台-体积  ", "半径r：" + value1 + "， 半径R：" + value2 + "，高h：" + computeValue + "，体积V：" + value4);
            }
        } else if (type == 1) {//表面积
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 s
                double r1 = Double.parseDouble(value1);
                double r2 = Double.parseDouble(value2);
                double s1 = Double.parseDouble(value3);
                // S = S1 + π(R² + r²), the lateral area plus both end discs. For example, r=1,
                // R=2, S1=10 gives 25.708.
                double s = s1 + (r2 * r2 + r1 * r1) * Math.PI;
                String computeValue = String.valueOf(String.format("%.3f", s));
                edtValue4.setText(computeValue);
                insert("圆台-表面积  ", "半径r：" + value1 + "， 半径R：" + value2 + "，侧面积S1：" + value3 + "，表面积S：" + computeValue);
            } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 r
                double s = Double.parseDouble(value4);
                double r2 = Double.parseDouble(value2);
                double s1 = Double.parseDouble(value3);
                // If (S − S1)/π is smaller than R², the root is NaN and "NaN" is written into the
                // field.
                double r = Math.sqrt((s - s1) / Math.PI - r2 * r2);
                String computeValue = String.valueOf(String.format("%.3f", r));
                edtValue1.setText(computeValue);
                insert("圆台-表面积  ", "半径r：" + computeValue + "， 半径R：" + value2 + "，侧面积S1：" + value3 + "，表面积S：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value3)) {//求 R
                double s = Double.parseDouble(value4);
                double r1 = Double.parseDouble(value1);
                double s1 = Double.parseDouble(value3);
                double R = Math.sqrt((s - s1) / Math.PI - r1 * r1);
                String computeValue = String.valueOf(String.format("%.3f", R));
                edtValue2.setText(computeValue);
                insert("圆台-表面积  ", "半径r：" + value1 + "， 半径R：" + computeValue + "，侧面积S1：" + value3 + "，表面积S：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {//求 s1
                double s = Double.parseDouble(value4);
                double r2 = Double.parseDouble(value2);
                double r1 = Double.parseDouble(value1);
                double s1 = s - (r2 * r2 + r1 * r1) * Math.PI;
                String computeValue = String.valueOf(String.format("%.3f", s1));
                edtValue3.setText(computeValue);
                insert("圆台-表面积  ", "半径r：" + value1 + "， 半径R：" + value2 + "，侧面积S1：" + computeValue + "，表面积S：" + value4);
            }
        } else if (type == 2) {//侧面积
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 S1
                // Here value1 is read as R and value2 as r. The formula depends only on r + R, so
                // the order does not change the result.
                double R = Double.parseDouble(value1);
                double r = Double.parseDouble(value2);
                double l = Double.parseDouble(value3);
                // S1 = πl(r + R). For example, r=1, R=2, l=5 gives 15π ≈ 47.124.
                double s1 = l * Math.PI * (r + R);
                String computeValue = String.valueOf(String.format("%.3f", s1));
                edtValue4.setText(computeValue);
                insert("圆台-侧面积  ", "半径r：" + value1 + "， 半径R：" + value2 + "，母线l：" + value3 + "，侧面积S1：" + computeValue);
            } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 r
                // In this branch, l holds the lateral area from value4 and l1 holds the slant from
                // value3.
                double l = Double.parseDouble(value4);
                double R = Double.parseDouble(value2);
                double l1 = Double.parseDouble(value3);
                double r = l / (l1 * Math.PI) - R;
                String computeValue = String.valueOf(String.format("%.3f", r));
                edtValue1.setText(computeValue);
                insert("圆台-侧面积  ", "半径r：" + computeValue + "， 半径R：" + value2 + "，母线l：" + value3 + "，侧面积S1：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value3)) {//求 R
                double l = Double.parseDouble(value4);
                double r = Double.parseDouble(value1);
                double l1 = Double.parseDouble(value3);
                double R = l / (l1 * Math.PI) - r;
                String computeValue = String.valueOf(String.format("%.3f", R));
                edtValue2.setText(computeValue);
                insert("圆台-侧面积  ", "半径r：" + value1 + "， 半径R：" + computeValue + "，母线l：" + value3 + "，侧面积S1：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {//求 l
                double l1 = Double.parseDouble(value4);
                double R = Double.parseDouble(value2);
                double r = Double.parseDouble(value1);
                double l = l1 / ((R + r) * Math.PI);
                String computeValue = String.valueOf(String.format("%.3f", l));
                edtValue3.setText(computeValue);
                insert("圆台-侧面积  ", "半径r：" + value1 + "， 半径R：" + value2 + "，母线l：" + computeValue + "，侧面积S1：" + value4);
            }
        } else if (type == 4) {//母线
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 l
                double r = Double.parseDouble(value1);
                double R = Double.parseDouble(value2);
                double h = Double.parseDouble(value3);
                double a = R - r;
                // l = √((R − r)² + h²). For example, r=1, R=4, h=4 gives l=5.
                double l = Math.sqrt(a * a + h * h);
                String computeValue = String.valueOf(String.format("%.3f", l));
                edtValue4.setText(computeValue);
                insert("圆台-母线  ", "半径r：" + value1 + "， 半径R：" + value2 + "，高h：" + value3 + "，母线l：" + computeValue);
            } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 r
                double l = Double.parseDouble(value4);
                double R = Double.parseDouble(value2);
                double h = Double.parseDouble(value3);
                // Needs l ≥ h, otherwise the result is NaN. With l=5, h=4, R=4 it gives r=1. The
                // smaller radius is always taken as R minus the offset.
                double r = R - Math.sqrt(l * l - h * h);
                String computeValue = String.valueOf(String.format("%.3f", r));
                edtValue1.setText(computeValue);
                insert("圆台-母线  ", "半径r：" + computeValue + "， 半径R：" + value2 + "，高h：" + value3 + "，母线l：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value3)) {//求 R
                double l = Double.parseDouble(value4);
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value3);
                double R = r + Math.sqrt(l * l - h * h);
                String computeValue = String.valueOf(String.format("%.3f", R));
                edtValue2.setText(computeValue);
                insert("圆台-母线  ", "半径r：" + value1 + "， 半径R：" + computeValue + "，高h：" + value3 + "，母线l：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {//求 h
                double l = Double.parseDouble(value4);
                double R = Double.parseDouble(value2);
                double r = Double.parseDouble(value1);
                // Needs l ≥ |R − r|, otherwise the result is NaN.
                double h = Math.sqrt(l * l - (R - r) * (R - r));
                String computeValue = String.valueOf(String.format("%.3f", h));
                edtValue3.setText(computeValue);
                insert("圆台-母线  ", "半径r：" + value1 + "， 半径R：" + value2 + "，高h：" + computeValue + "，母线l：" + value4);
            }
        }
    }

    /**
     * 球
     *
     * @param value1 r/d
     * @param value2 v/s
     */
    private void qiu(String value1, String value2) {
        // If value1 is filled it always wins, so V or S is recomputed from it even when value2 is
        // also filled.
        if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        if (type == 0) {//体积1
            if (!StringUtil.isEmpty(value1)) {//求 v
                double r = Double.parseDouble(value1);
                // V = 4πr³/3. For example, r=1 gives 4.189.
                double v = r * (Math.PI * r * r) * 4 / 3;
                String computeValue = String.valueOf(String.format("%.3f", v));
                edtValue2.setText(computeValue);
                insert("球-体积1  ", "半径r：" + value1 + "，体积V：" + computeValue);
            } else if (!StringUtil.isEmpty(value2)) {//求 r
                double v = Double.parseDouble(value2);
                // Cube root of 3V/(4π). A negative V yields a negative radius rather than NaN.
                double r = Math.cbrt(v * 3 / 4 / Math.PI);
                String computeValue = String.valueOf(String.format("%.3f", r));
                edtValue1.setText(computeValue);
                insert("球-体积1  ", "半径r：" + computeValue + "，体积V：" + value2);
            }
        } else if (type == 1) {//体积2
            if (!StringUtil.isEmpty(value1)) {//求 v
                // In this mode, r holds the diameter d from value1.
                double r = Double.parseDouble(value1);
                // 0.5236 approximates π/6, so V = πd³/6. For example, d=2 gives 4.189, matching
                // the radius form.
                double v = 0.5236 * r * r * r;
                String computeValue = String.valueOf(String.format("%.3f", v));
                edtValue2.setText(computeValue);
                insert("球-体积2  ", "直径d：" + value1 + "，体积V：" + computeValue);
            } else if (!StringUtil.isEmpty(value2)) {//求 r
                double v = Double.parseDouble(value2);
                double r = Math.cbrt(v / 0.5236);
                String computeValue = String.valueOf(String.format("%.3f", r));
                edtValue1.setText(computeValue);
                insert("球-体积2  ", "直径d：" + computeValue + "，体积V：" + value2);
            }
        } else if (type == 2) {//表面积1
            if (!StringUtil.isEmpty(value1)) {//求 s
                double r = Double.parseDouble(value1);
                // S = 4πr². For example, r=1 gives 12.566.
                double s = 4 * Math.PI * r * r;
                String computeValue = String.valueOf(String.format("%.3f", s));
                edtValue2.setText(computeValue);
                insert("球-表面积1  ", "半径r：" + value1 + "，表面积S：" + computeValue);
            } else if (!StringUtil.isEmpty(value2)) {//求 r
                double s = Double.parseDouble(value2);
                double r = Math.sqrt(s / 4 / Math.PI);
                String computeValue = String.valueOf(String.format("%.3f", r));
                edtValue1.setText(computeValue);
                insert("球-表面积1  ", "半径r：" + computeValue + "，表面积S：" + value2);
            }
        } else if (type == 4) {//表面积2
            if (!StringUtil.isEmpty(value1)) {//求 s
                double d = Double.parseDouble(value1);
                // S = πd². For example, d=2 gives 12.566.
                double s = Math.PI * d * d;
                String computeValue = String.valueOf(String.format("%.3f", s));
                edtValue2.setText(computeValue);
                insert("球-表面积2  ", "直径d：" + value1 + "，表面积S：" + computeValue);
            } else if (!StringUtil.isEmpty(value2)) {//求 d
                double s = Double.parseDouble(value2);
                double d = Math.sqrt(s / Math.PI);
                String computeValue = String.valueOf(String.format("%.3f", d));
                edtValue1.setText(computeValue);
                insert("球-表面积2  ", "直径d：" + computeValue + "，表面积S：" + value2);
            }
        }
    }

    /**
     * 球扇形
     *
     * @param value1 r
     * @param value2 h
     * @param value3 v/d
     * @param value4 s
     */
    private void qsx(String value1, String value2, String value3, String value4) {
        // Unlike the other methods, the empty-input message is only given for type 0. For type 4,
        // having all fields empty does nothing.
        if (type == 0) {//体积
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3)) {
                ToastUtil.showShort(this, "请输入值");
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {//求 v
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value2);
                // 2.0944 approximates 2π/3, so V = (2π/3)r²h. For example, r=3, h=1 gives 18.850.
                double v = 2.0944 * r * r * h;
                String computeValue = String.valueOf(String.format("%.3f", v));
                edtValue3.setText(computeValue);
                insert("球扇形-体积  ", "半径r：" + value1 + "，高h：" + value2 + "，体积V：" + computeValue);
            } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {//求 r
                double v = Double.parseDouble(value3);
                double h = Double.parseDouble(value2);
                // Dividing by h gives Infinity when h=0, and a negative V/h gives NaN.
                double r = Math.sqrt(v / (2.0944 * h));
                String computeValue = String.valueOf(String.format("%.3f", r));
                edtValue1.setText(computeValue);
                insert("球扇形-体积  ", "半径r：" + computeValue + "，高h：" + value2 + "，体积V：" + value3);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {//求 h
                double v = Double.parseDouble(value3);
                double r = Double.parseDouble(value1);
                double h = v / (2.0944 * r * r);
                String computeValue = String.valueOf(String.format("%.3f", h));
                edtValue2.setText(computeValue);
                insert("球扇形-体积  ", "半径r：" + value1 + "，高h：" + computeValue + "，体积V：" + value3);
            }
        } else if (type == 4) {//表面积
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 s
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value2);
                double d = Double.parseDouble(value3);
                // S = r(π/2)(d + 4h). For example, r=5, h=1, d=6 gives 25π ≈ 78.540.
                double s = r * (Math.PI / 2) * (d + 4 * h);
                String computeValue = String.valueOf(String.format("%.3f", s));
                edtValue4.setText(computeValue);
                insert("球扇形-表面积  ", "半径r：" + value1 + "，高h：" + value2 + "， 直径d：" + value3 + "，表面积s：" + computeValue);
            } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 r
                double s = Double.parseDouble(value4);
                double h = Double.parseDouble(value2);
                double d = Double.parseDouble(value3);
                double r = s / ((d + 4 * h) * (Math.PI / 2));
                String computeValue = String.valueOf(String.format("%.3f", r));
                edtValue1.setText(computeValue);
                insert("球扇形-表面积  ", "半径r：" + computeValue + "，高h：" + value2 + "， 直径d：" + value3 + "，表面积s：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value3)) {//求 h
                double s = Double.parseDouble(value4);
                double r = Double.parseDouble(value1);
                double d = Double.parseDouble(value3);
                // Inverse of the area formula. With S=78.540, r=5, d=6 it gives h ≈ 1.000.
                double h = (s / (r * (Math.PI / 2)) - d) / 4;
                String computeValue = String.valueOf(String.format("%.3f", h));
                edtValue2.setText(computeValue);
                insert("球扇形-表面积  ", "半径r：" + value1 + "，高h：" + computeValue + "， 直径d：" + value3 + "，表面积s：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {//求 d
                double s = Double.parseDouble(value4);
                double h = Double.parseDouble(value2);
                double r = Double.parseDouble(value1);
                double d = s / (r * (Math.PI / 2)) - 4 * h;
                String computeValue = String.valueOf(String.format("%.3f", d));
                edtValue3.setText(computeValue);
                insert("球扇形-表面积  ", "半径r：" + value1 + "，高h：" + value2 + "， 直径d：" + computeValue + "，表面积s：" + value4);
            }
        }
    }
}
