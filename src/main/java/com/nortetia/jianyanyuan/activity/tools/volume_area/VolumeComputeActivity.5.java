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
    @BindView(R.id.edt_volume_compute_value5)
    EditText edtValue5;

    /**
     * kxyz handles only the values 0, 1, 2 and 4. Any other value makes it do nothing.
     */
    int type = 0;

    // 空心圆柱
    private void kxyz(String h, String R, String r, String V, String p) {
        if (type == 0) {
            // The toast appears only when every field is blank. If some fields are filled but too
            // few for any branch to match, nothing happens and no message is shown.
            if (StringUtil.isEmpty(h) && StringUtil.isEmpty(R) && StringUtil.isEmpty(r) && StringUtil.isEmpty(V)) {
                ToastUtil.showShort(this, "请输入值");
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(r)) {
                // Double.parseDouble throws NumberFormatException on text that is not a number,
                // and nothing in this method catches it.
                double hh = Double.parseDouble(h);
                double RR = Double.parseDouble(R);
                double rr = Double.parseDouble(r);
                // Volume is πh(R²−r²). For h=2, R=3, r=1 this is 16π, shown as 50.265.
                double v = hh * Math.PI * (RR * RR - rr * rr);
                String input = String.format("%.3f", v);
                String resultDb = String.valueOf(input);
                edtValue4.setText(resultDb);
                insert("空心圆柱-体积1  ", " 高h：" + h + "，外半径R：" + R + "，内半径r：" + r + "，体积V：" + resultDb);
            } else if (!StringUtil.isEmpty(V) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(r)) {
                double vv = Double.parseDouble(V);
                double RR = Double.parseDouble(R);
                double rr = Double.parseDouble(r);
                // When R equals r, the divisor is zero. Double division then gives Infinity or NaN
                // rather than throwing, and that text is written into the field.
                double hh = vv / ((RR * RR - rr * rr) * Math.PI);
                String input = String.format("%.3f", hh);
                String resultDb = String.valueOf(input);
                edtValue1.setText(resultDb);
                insert("空心圆柱-体积1  ", " 高h：" + resultDb + "，外半径R：" + R + "，内半径r：" + r + "，体积V：" + V);
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(V) && !StringUtil.isEmpty(r)) {
                double vv = Double.parseDouble(V);
                double hh = Double.parseDouble(h);
                double rr = Double.parseDouble(r);
                // Math.sqrt returns NaN when V/(hπ)+r² is negative, for example with a negative V.
                double RR = Math.sqrt(vv / (hh * Math.PI) + rr * rr);
                String input = String.format("%.3f", RR);
                String resultDb = String.valueOf(input);
                edtValue2.setText(resultDb);
                insert("空心圆柱-体积1  ", " 高h：" + h + "，外半径R：" + resultDb + "，内半径r：" + r + "，体积V：" + V);
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(V)) {
                double vv = Double.parseDouble(V);
                double hh = Double.parseDouble(h);
                double RR = Double.parseDouble(R);
                // If V/(hπ) is greater than R², the value under the root is negative and the
                // result is NaN.
                double rr = Math.sqrt(RR * RR - vv / (hh * Math.PI));
                String input = String.format("%.3f", rr);
                String resultDb = String.valueOf(input);
                edtValue3.setText(resultDb);
                insert("空心圆柱-体积1  ", " 高h：" + h + "，外半径R：" + R + "，内半径r：" + resultDb + "，体积V：" + V);
            }
        } else if (type == 1) {
            if (StringUtil.isEmpty(h) && StringUtil.isEmpty(R) && StringUtil.isEmpty(r) && StringUtil.isEmpty(V) && StringUtil.isEmpty(p)) {
                ToastUtil.showShort(this, "请输入值");
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(r) && !StringUtil.isEmpty(V)) {
                double hh = Double.parseDouble(h);
                double RR = Double.parseDouble(R);
                double rr = Double.parseDouble(r);
                // The result is the product of the first four fields and 2π.
                double pp = Double.parseDouble(V) * (rr * (RR * (hh * (2 * Math.PI))));
                String input = String.format("%.3f", pp);
                String resultDb = String.valueOf(input);
                edtValue5.setText(resultDb);
                insert("空心圆柱-体积2  ", " 外半径R：" + h + "，均半径p：" + R + "，厚度t" + r + "，高h：" + V + "，体积V：" + resultDb);
            } else if (!StringUtil.isEmpty(p) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(r) && !StringUtil.isEmpty(V)) {
                double pp = Double.parseDouble(p);
                double RR = Double.parseDouble(R);
                double rr = Double.parseDouble(r);
                double hh = pp / (Double.parseDouble(V) * (rr * (RR * (2 * Math.PI))));
                String input = String.format("%.3f", hh);
                String resultDb = String.valueOf(input);
                edtValue1.setText(resultDb);
                insert("空心圆柱-体积2  ", " 外半径R：" + resultDb + "，均半径p：" + R + "，厚度t" + r + "，高h：" + V + "，体积V：" + p);
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(p) && !StringUtil.isEmpty(r) && !StringUtil.isEmpty(V)) {
                double pp = Double.parseDouble(p);
                double hh = Double.parseDouble(h);
                double rr = Double.parseDouble(r);
                double RR = pp / (Double.parseDouble(V) * (rr * (hh * (2 * Math.PI))));
                String input = String.format("%.3f", RR);
                String resultDb = String.valueOf(input);
                edtValue2.setText(resultDb);
                insert("空心圆柱-体积2  ", " 外半径R：" + h + "，均半径p：" + resultDb + "，厚度t" + r + "，高h：" + V + "，体积V：" + p);
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(p) && !StringUtil.isEmpty(V)) {
                double pp = Double.parseDouble(p);
                double hh = Double.parseDouble(h);
                double RR = Double.parseDouble(R);
                double rr = pp / (Double.parseDouble(V) * (RR * (hh * (2 * Math.PI))));
                String input = String.format("%.3f", rr);
                String resultDb = String.valueOf(input);
                edtValue3.setText(resultDb);
                insert("空心圆柱-体积2  ", " 外半径R：" + h + "，均半径p：" + R + "，厚度t" + resultDb + "，高h：" + V + "，体积V：" + p);
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(r) && !StringUtil.isEmpty(p)) {
                double pp = Double.parseDouble(p);
                double hh = Double.parseDouble(h);
                double rr = Double.parseDouble(r);
                double vv = pp / (Double.parseDouble(R) * (rr * (hh * (2 * Math.PI))));
                String input = String.format("%.3f", vv);
                String resultDb = String.valueOf(input);
                edtValue4.setText(resultDb);
                insert("空心圆柱-体积2  ", " 外半径R：" + h + "，均半径p：" + R + "，厚度t" + r + "，高h：" + resultDb + "，体积V：" + p);
            }
        } else if (type == 2) {
            // In this mode the first field holds the outer radius, the second the inner radius,
            // and the third the height, as the insert text labels them.
            if (StringUtil.isEmpty(h) && StringUtil.isEmpty(R) && StringUtil.isEmpty(r) && StringUtil.isEmpty(V)) {
                ToastUtil.showShort(this, "请输入值");

            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(r)) {
                double hh = Double.parseDouble(h);
                double RR = Double.parseDouble(R);
                // Surface area is 2π·height·(outer+inner) + 2π(outer²−inner²). For outer 3, inner
                // 1 and height 2 this is 16π+16π, shown as 100.531.
                double v = Double.parseDouble(r) * ((RR + hh) * (2 * Math.PI)) + (hh * hh - RR * RR) * (2 * Math.PI);
                String input = String.format("%.3f", v);
                String resultDb = String.valueOf(input);
                edtValue4.setText(resultDb);
                insert("空心圆柱-表面积  ", "外半径R：" + h + "，内半径r：" + R + "， 高h：" + r + "，表面积S：" + resultDb);
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(V)) {
                double vv = Double.parseDouble(V);
                double RR = Double.parseDouble(h);
                double rr = Double.parseDouble(R);
                // This reverses the surface-area formula to get the height. For S=100.531, outer 3
                // and inner 1 it gives (32π−16π)/(8π)=2.
                double hh = (vv - 2 * Math.PI * (RR * RR - rr * rr)) / (2 * Math.PI * (RR + rr));
                String input = String.format("%.3f", hh);
                String resultDb = String.valueOf(input);
                edtValue3.setText(resultDb);
                insert("空心圆柱-表面积  ", "外半径R：" + h + "，内半径r：" + R + "， 高h：" + resultDb + "，表面积S：" + V);
            }
        } else if (type == 4) {
            if (StringUtil.isEmpty(h) && StringUtil.isEmpty(R) && StringUtil.isEmpty(r) && StringUtil.isEmpty(V)) {
                ToastUtil.showShort(this, "请输入值");

            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(r)) {
                // Lateral area is 2πh(R+r). For h=2, R=3, r=1 this is 16π, shown as 50.265.
                String v = String.valueOf(String.format("%.3f", (2 * Math.PI) * (Double.parseDouble(h)) * (Double.parseDouble(R) + Double.parseDouble(r))));
                edtValue4.setText(v);
                insert("空心圆柱-侧面积  ", " 高h：" + h + "，外半径R：" + R + "，内半径r：" + r + "，侧面积S1：" + v);
            } else if (!StringUtil.isEmpty(V) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(r)) {
                String v = String.valueOf(String.format("%.3f", (Double.parseDouble(V)) / (2 * Math.PI * (Double.parseDouble(R) + Double.parseDouble(r)))));
                edtValue1.setText(v);
                insert("空心圆柱-侧面积  ", " 高h：" + v + "，外半径R：" + R + "，内半径r：" + r + "，侧面积S1：" + V);
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(V) && !StringUtil.isEmpty(r)) {
                // R comes from S/(2πh) minus r, so it is negative when r is larger than S/(2πh).
                String R1 = String.valueOf(String.format("%.3f", (Double.parseDouble(V) / (2 * Math.PI * (Double.parseDouble(h)))) - Double.parseDouble(r)));
                edtValue2.setText(R1);
                insert("空心圆柱-侧面积  ", " 高h：" + h + "，外半径R：" + R1 + "，内半径r：" + r + "，侧面积S1：" + V);
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(V)) {
                // r comes from S/(2πh) minus R, the same relation used to solve for R.
                String r1 = String.valueOf(String.format("%.3f", (Double.parseDouble(V) / (2 * Math.PI * (Double.parseDouble(h)))) - Double.parseDouble(R)));
                edtValue3.setText(r1);
                insert("空心圆柱-侧面积  ", " 高h：" + h + "，外半径R：" + R + "，内半径r：" + r1 + "，侧面积S1：" + V);

            }
        }
    }
}
