package com.nortetia.jianyanyuan.activity.tools.volume_area;
import android.widget.EditText;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;

/**
 * This is a three-field calculator in which two filled fields determine the third. The result is
 * written back into its EditText and also passed to insert.
 */
public class VolumeComputeActivity extends BaseActivity {

    @BindView(R.id.edt_volume_compute_value1)
    EditText edtValue1;
    @BindView(R.id.edt_volume_compute_value2)
    EditText edtValue2;
    @BindView(R.id.edt_volume_compute_value3)
    EditText edtValue3;

    /**
     * This selects which formula pair runs in both methods. Only 0 to 4 are handled, and any other
     * value leaves every field unchanged.
     */
    int type = 0;

    /**
     * 球缺的计算
     */
    private void qq(String value1, String value2, String value3) {
        // Only input with all three fields empty is rejected. With just one field filled no branch
        // below matches, and the method returns without a message. Branches are tried in order, so
        // when all three are filled the first pair wins and the third field is overwritten.
        if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        if (type == 0) {
            //半径r和球缺高h->体积V
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                // Double.parseDouble throws NumberFormatException for text that is not a number,
                // and nothing in this method catches it.
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value2);
                // Example: r=2, h=1 gives π·1·1·(2 − 1/3) ≈ 5.236.
                double data = Math.PI * h * h * (r - h / 3);
                // %.3f rounds to three decimals using the default locale, so the decimal separator
                // follows device settings. Infinity and NaN print as words. A value written back
                // into a field is rounded, not exact.
                String result = String.valueOf(String.format("%.3f", data));
                edtValue3.setText(result);
                // The history line always lists all three quantities, with the computed one in its
                // own slot.
                insert("球缺-体积  ", "半径r：" + value1 + "， 球缺高h：" + value2 + "，体积V：" + result);
            }
            //体积和球缺高h->半径r
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double V = Double.parseDouble(value3);
                double h = Double.parseDouble(value2);
                // This reverses the volume formula for r. Example: r=2, h=1 gives V≈5.236, and
                // 5.236/π + 1/3 ≈ 2.000. With h = 0 the division yields Infinity or NaN rather
                // than an exception.
                double data = V / (Math.PI * h * h) + (h / 3);
                String result = String.valueOf(String.format("%.3f", data));
                edtValue1.setText(result);
                insert("球缺-体积  ", "半径r：" + result + "， 球缺高h：" + value2 + "，体积V：" + value3);
            }
        }
        //半径r和球缺高h->表面积S
        else if (type == 1) {
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value2);
                double data = Math.PI * h * (r * 4 - h);
                String result = String.valueOf(String.format("%.3f", data));
                edtValue3.setText(result);
                insert("球缺-表面积  ", "半径r：" + value1 + "， 球缺高h：" + value2 + "，表面积S：" + result);
            }
            //表面积S和球缺高h->半径r
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double S = Double.parseDouble(value3);
                double h = Double.parseDouble(value2);
                double data = (h + S / (Math.PI * h)) / 4;
                String result = String.valueOf(String.format("%.3f", data));
                edtValue1.setText(result);
                insert("球缺-表面积  ", "半径r：" + result + "， 球缺高h：" + value2 + "，表面积S：" + value3);
            }
        }
        //半径r和球缺高h->表面积S
        else if (type == 2) {
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value2);
                double data = Math.PI * h * (r * 4 - h);
                String result = String.valueOf(String.format("%.3f", data));
                edtValue3.setText(result);
                insert("球缺-表面积  ", "半径r：" + value1 + "， 球缺高h：" + value2 + "，表面积S：" + result);
            }
            //表面积S和球缺高h->半径r
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double S = Double.parseDouble(value3);
                double h = Double.parseDouble(value2);
                double data = (h + S / (Math.PI * h)) / 4;
                String result = String.valueOf(String.format("%.3f", data));
                edtValue1.setText(result);
                insert("球缺-表面积  ", "半径r：" + result + "， 球缺高h：" + value2 + "，表面积S：" + value3);
            }
        }
        //半径r和球缺高h->侧表面积
        else if (type == 3) {
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value2);
                // Example: r=2, h=1 gives 2π·2·1 ≈ 12.566. The two inverses below divide by 2πh or
                // 2πr, so a zero there gives Infinity or NaN.
                double data = 2 * Math.PI * r * h;
                String result = String.valueOf(String.format("%.3f", data));
                edtValue3.setText(result);
                insert("球缺-曲面积1  ", "半径r：" + value1 + "， 球缺高h：" + value2 + "，曲面积：" + result);
            }
            //侧表面积S和球缺高h->半径r
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double S = Double.parseDouble(value3);
                double h = Double.parseDouble(value2);
                double data = S / (2 * Math.PI * h);
                String result = String.valueOf(String.format("%.3f", data));
                edtValue1.setText(result);
                insert("球缺-曲面积1  ", "半径r：" + result + "， 球缺高h：" + value2 + "，曲面积：" + value3);
            }
            //侧表面积S和半径r->球缺高h
            else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double S = Double.parseDouble(value3);
                double r = Double.parseDouble(value1);
                double data = S / (2 * Math.PI * r);
                String result = String.valueOf(String.format("%.3f", data));
                edtValue2.setText(result);
                insert("球缺-曲面积1  ", "半径r：" + value1 + "， 球缺高h：" + result + "，曲面积：" + value3);
            }
        }
        //半径r和球缺高h->直径d
        else if (type == 4) {
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value2);
                // When h exceeds 2r the argument of the root goes negative and the result is NaN,
                // which the format prints as "NaN". Example: r=5, h=2 gives sqrt(4·2·(10−2)) =
                // sqrt(64) = 8.
                double data = Math.sqrt(4 * h * (r * 2 - h));
                String result = String.valueOf(String.format("%.3f", data));
                edtValue3.setText(result);
                insert("球缺-直径d  ", "半径r：" + value1 + "， 球缺高h：" + value2 + "，直径d：" + result);
            }
            //直径d和球缺高h->半径r
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double d = Double.parseDouble(value3);
                double h = Double.parseDouble(value2);
                // This reverses the formula above. Example: d=8, h=2 gives (2 + 64/8)/2 = 5, which
                // recovers r=5.
                double data = (h + d * d / (4 * h)) / 2;
                String result = String.valueOf(String.format("%.3f", data));
                edtValue1.setText(result);
                insert("球缺-直径d  ", "半径r：" + result + "， 球缺高h：" + value2 + "，直径d：" + value3);
            }
        }
    }

    /**
     * 圆环体的计算
     */
    private void yht(String value1, String value2, String value3) {
        // The input rule is the same as in qq. Only all three fields empty is rejected, and when
        // all are filled the first matching pair wins and overwrites the remaining field.
        if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        if (type == 0) {
            //环半径r和导圆环体中心半径R->体积V
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double R = Double.parseDouble(value2);
                // The same constant multiplies here and divides in both inverses below, so each
                // inverse is the exact algebraic reverse of this product.
                double data = R * 19.739208802178716 * r * r;
                String result = String.valueOf(String.format("%.3f", data));
                edtValue3.setText(result);
                insert("圆环体-体积1  ", "半径r：" + value1 + "，半径R：" + value2 + "，体积V：" + result);
            }
            //体积V和导圆环体中心半径R==>环半径r
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double V = Double.parseDouble(value3);
                double R = Double.parseDouble(value2);
                // The square root is needed because r appears squared in the forward formula. A
                // negative V or R gives NaN, and R = 0 gives Infinity or NaN.
                double data = Math.sqrt(V / (R * 19.739208802178716));
                String result = String.valueOf(String.format("%.3f", data));
                edtValue1.setText(result);
                insert("圆环体-体积1  ", "半径r：" + result + "，半径R：" + value2 + "，体积V：" + value3);
            }
            //环半径r和体积V==>导圆环体中心半径R
            else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double V = Double.parseDouble(value3);
                double r = Double.parseDouble(value1);
                double data = V / (19.739208802178716 * r * r);
                String result = String.valueOf(String.format("%.3f", data));
                edtValue2.setText(result);
                insert("圆环体-体积1  ", "半径r：" + value1 + "，半径R：" + result + "，体积V：" + value3);
            }
        } else if (type == 1) {
            //直径D和直径d->体积V
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double D = Double.parseDouble(value1);
                double d = Double.parseDouble(value2);
                // Both inverses below divide by the same constant, and the 4 moves from divisor to
                // multiplier.
                double data = d * (D * 9.8696044 * d) / 4;
                String result = String.valueOf(String.format("%.3f", data));
                edtValue3.setText(result);
                insert("圆环体-体积2  ", "直径D：" + value1 + "，直径d：" + value2 + "，体积V：" + result);
            }
            //直径d和体积V=>直径D
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double V = Double.parseDouble(value3);
                double d = Double.parseDouble(value2);
                double data = V * 4 / (d * (9.8696044 * d));
                String result = String.valueOf(String.format("%.3f", data));
                edtValue1.setText(result);
                insert("圆环体-体积2  ", "直径D：" + result + "，直径d：" + value2 + "，体积V：" + value3);
            }
            //直径D和体积V=>直径d
            else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double V = Double.parseDouble(value3);
                double D = Double.parseDouble(value1);
                // Here data holds the squared diameter d. The square root is taken only inside the
                // format call on the next line, so data itself is never shown.
                double data = V * 4 / (D * 9.8696044);
                //开平方
                String result = String.valueOf(String.format("%.3f", Math.sqrt(data)));
                edtValue2.setText(result);
                insert("圆环体-体积2  ", "直径D：" + value1 + "，直径d：" + result + "，体积V：" + value3);
            }
        } else if (type == 2) {
            //环半径r和导圆环体中心半径R->表面积S
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double R = Double.parseDouble(value2);
                double data = R * 4 * Math.PI * Math.PI * r;
                String result = String.valueOf(String.format("%.3f", data));
                edtValue3.setText(result);
                insert("圆环体-表面积1  ", "半径r：" + value1 + "， 半径R：" + value2 + "，表面积S：" + result);
            }
            //表面积S和导圆环体中心半径R->环半径r
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double S = Double.parseDouble(value3);
                double R = Double.parseDouble(value2);
                double data = S / (R * 39.47841760435743);
                String result = String.valueOf(String.format("%.3f", data));
                edtValue1.setText(result);
                insert("圆环体-表面积1  ", "半径r：" + result + "， 半径R：" + value2 + "，表面积S：" + value3);
            }
            //环半径r和表面积S->导圆环体中心半径R
            else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double S = Double.parseDouble(value3);
                double r = Double.parseDouble(value1);
                double data = S / (r * 39.47841760435743);
                String result = String.valueOf(String.format("%.3f", data));
                edtValue2.setText(result);
                insert("圆环体-表面积1  ", "半径r：" + value1 + "， 半径R：" + result + "，表面积S：" + value3);
            }
        } else if (type == 3) {
            //直径D和直径d->表面积S
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double D = Double.parseDouble(value1);
                double d = Double.parseDouble(value2);
                // The product is symmetric in D and d, so both inverses below divide S by the
                // known diameter times the same constant.
                double data = d * (D * 9.8696044);
                String result = String.valueOf(String.format("%.3f", data));
                edtValue3.setText(result);
                insert("圆环体-表面积2  ", "直径D：" + value1 + "，直径d：" + value2 + "，表面积S：" + result);
            }
            //直径d和表面积S=>直径D
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double S = Double.parseDouble(value3);
                double d = Double.parseDouble(value2);
                double data = S / (d * 9.8696044);
                String result = String.valueOf(String.format("%.3f", data));
                edtValue1.setText(result);
                insert("圆环体-表面积2  ", "直径D：" + result + "，直径d：" + value2 + "，表面积S：" + value3);
            }
            //直径D和表面积S=>直径d
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value1)) {
                double S = Double.parseDouble(value3);
                double D = Double.parseDouble(value1);
                double data = S / (D * 9.8696044);
                String result = String.valueOf(String.format("%.3f", data));
                edtValue2.setText(result);
                insert("圆环体-表面积2  ", "直径D：" + value1 + "，直径d：" + result + "，表面积S：" + value3);
            }
        } else if (type == 4) {
            //环半径r和导圆环体中心半径R->环表面积S
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double R = Double.parseDouble(value2);
                // The forward formula and both inverses in this branch use the same three-decimal
                // constant, so they reverse each other consistently.
                double data = r * (R * 39.478);
                String result = String.valueOf(String.format("%.3f", data));
                edtValue3.setText(result);
                insert("圆环体-表面积3  ", "半径r：" + value1 + "，半径R：" + value2 + "，表面积S：" + result);
            }
            // 环表面积S和导圆环体中心半径R=>环半径r
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double S = Double.parseDouble(value3);
                double R = Double.parseDouble(value2);
                double data = S / (R * 39.478);
                String result = String.valueOf(String.format("%.3f", data));
                edtValue1.setText(result);
                insert("圆环体-表面积3  ", "半径r：" + result + "，半径R：" + value2 + "，表面积S：" + value3);
            }
            // 环表面积S和环半径r=>导圆环体中心半径R
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value1)) {
                double S = Double.parseDouble(value3);
                double r = Double.parseDouble(value1);
                double data = S / (r * 39.478);
                String result = String.valueOf(String.format("%.3f", data));
                edtValue2.setText(result);
                insert("圆环体-表面积3  ", "半径r：" + value1 + "，半径R：" + result + "，表面积S：" + value3);
            }
        }
    }

}
