package com.nortetia.jianyanyuan.activity.tools.volume_area;

import android.content.ContentValues;
import android.widget.EditText;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.db.TijijisuanDB;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;

import java.text.SimpleDateFormat;

public class VolumeComputeActivity extends BaseActivity {

    int type=0;//0代表体积运算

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
    @BindView(R.id.edt_volume_compute_value6)
    EditText edtValue6;


    /**
     * 梯形体-求体积，由已填的五个值求出空缺的一个
     */
    private void txt(String value1, String value2, String value3, String value4, String value5, String value6) {
        if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) &&
                StringUtil.isEmpty(value4) && StringUtil.isEmpty(value5) && StringUtil.isEmpty(value6) ) {
            ToastUtil.showShort(VolumeComputeActivity.this, "请输入值");
            return;
        }
        double a, b, h, c1, c2, V;

        // Only type 0 is handled. Any other value makes this method do nothing.
        if (type == 0) {//体积运算
            // Branches are tried in order and the first match wins. If all six fields are filled,
            // this branch recomputes V and overwrites field 6. If some fields are filled but fewer
            // than five, nothing happens and no message is shown.
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)
                    && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value5)) {
                //求 体积V
                h =Double.parseDouble(value1);
                a =Double.parseDouble(value2);
                b =Double.parseDouble(value3);
                c1 =Double.parseDouble(value4);
                c2 =Double.parseDouble(value5);
                // V = h/6·((2a+b)·c1 + (a+2b)·c2). For example, h=6, a=2, b=1, c1=3, c2=3 gives
                // (5·3 + 4·3) = 27, and then 6·27/6 = 27.000.
                V= (2*a+b)*c1+(a+2*b)*c2;
                V=h*V/6;
                // The record stores the inputs exactly as typed and the computed value rounded to
                // three decimals.
                String result = String.valueOf(String.format("%.3f", V));
                edtValue6.setText(result);
                insert("梯形体-体积  ","高h：" + value1 + "，下底 边长a：" + value2 + "，上底 边长a1：" + value3 + "，上底 边长b：" + value4 + "，下底 边长b1：" + value5 + "，体积V：" + result);
            } else if (!StringUtil.isEmpty(value6) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)
                    && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value5)) {
                //求 高h
                V=Double.parseDouble(value6);
                a =Double.parseDouble(value2);
                b =Double.parseDouble(value3);
                c1 =Double.parseDouble(value4);
                c2 =Double.parseDouble(value5);
                // Double division does not throw. A zero denominator yields Infinity or NaN, and
                // that text is written into the field and saved.
                h= 6*V/((2*a+b)*c1+(a+2*b)*c2);
                String result = String.valueOf(String.format("%.3f", h));
                edtValue1.setText(result);
                insert("梯形体-体积  ","高h：" + result + "，下底 边长a：" + value2 + "，上底 边长a1：" + value3 + "，上底 边长b：" + value4 + "，下底 边长b1：" + value5 + "，体积V：" + value6);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value6) && !StringUtil.isEmpty(value3)
                    && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value5)) {
                //求 下底 边长a
                h =Double.parseDouble(value1);
                V=Double.parseDouble(value6);
                b =Double.parseDouble(value3);
                c1 =Double.parseDouble(value4);
                c2 =Double.parseDouble(value5);
                // The volume formula is linear in a: a·(2c1+c2) = 6V/h − b·c1 − 2b·c2. With h=0
                // the result is infinite or NaN.
                a =(6*V/h-b*c1-2*b*c2)/(c2+2*c1);
                String result = String.valueOf(String.format("%.3f", a));
                edtValue2.setText(result);
                insert("梯形体-体积  ","高h：" + value1 + "，下底 边长a：" + result + "，上底 边长a1：" + value3 + "，上底 边长b：" + value4 + "，下底 边长b1：" + value5 + "，体积V：" + value6);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value6)
                    && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value5)) {
                //求 上底 边长a1
                h =Double.parseDouble(value1);
                a =Double.parseDouble(value2);
                V=Double.parseDouble(value6);
                c1 =Double.parseDouble(value4);
                c2 =Double.parseDouble(value5);
                // The volume formula is linear in b: b·(c1+2c2) = 6V/h − 2a·c1 − a·c2.
                b =(6*V/h-a*c2-2*a*c1)/(c1+2*c2);
                String result = String.valueOf(String.format("%.3f", b));
                edtValue3.setText(result);
                insert("梯形体-体积  ","高h：" + value1 + "，下底 边长a：" + value2 + "，上底 边长a1：" + result + "，上底 边长b：" + value4 + "，下底 边长b1：" + value5 + "，体积V：" + value6);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)
                    && !StringUtil.isEmpty(value6) && !StringUtil.isEmpty(value5)) {
                //求 上底 边长b
                h =Double.parseDouble(value1);
                a =Double.parseDouble(value2);
                b =Double.parseDouble(value3);
                V=Double.parseDouble(value6);
                c2 =Double.parseDouble(value5);
                // The volume formula is linear in c1: c1·(2a+b) = 6V/h − (a+2b)·c2.
                c1 =(6*V/h-2*b*c2-c2*a)/(b+2*a);
                String result = String.valueOf(String.format("%.3f", c1));
                edtValue4.setText(result);
                insert("梯形体-体积  ","高h：" + value1 + "，下底 边长a：" + value2 + "，上底 边长a1：" + value3 + "，上底 边长b：" + result + "，下底 边长b1：" + value5 + "，体积V：" + value6);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)
                    && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value6)) {
                //求 下底 边长b1  c2
                h =Double.parseDouble(value1);
                a =Double.parseDouble(value2);
                b =Double.parseDouble(value3);
                V=Double.parseDouble(value6);
                c1 =Double.parseDouble(value4);
                // The volume formula is linear in c2: c2·(a+2b) = 6V/h − (2a+b)·c1.
                c2 =(6*V/h-2*a*c1-c1*b)/(a+2*b);
                String result = String.valueOf(String.format("%.3f", c2));
                edtValue5.setText(result);
                insert("梯形体-体积  ","高h：" + value1 + "，下底 边长a：" + value2 + "，上底 边长a1：" + value3 + "，上底 边长b：" + value4 + "，下底 边长b1：" + result + "，体积V：" + value6);

            }
        }
    }

    /**
     * 交叉圆柱体-求体积，由已填的三个值求出空缺的一个
     */
    private void jxyzt(String r, String l, String l1, String v ) {
        if (StringUtil.isEmpty(r) && StringUtil.isEmpty(l) && StringUtil.isEmpty(l1) && StringUtil.isEmpty(v) ) {
            ToastUtil.showShort(VolumeComputeActivity.this, "请输入值");
            return;
        }
        double R, L, L1, V;
        if (type == 0) {//体积运算
            // No branch solves for r, so filling only l, l1 and v does nothing. If all four fields
            // are filled, V is recomputed and overwritten.
            if (!StringUtil.isEmpty(r) && !StringUtil.isEmpty(l) && !StringUtil.isEmpty(l1)) {
                //求 体积V
                R = Double.parseDouble(r);
                L = Double.parseDouble(l);
                L1 = Double.parseDouble(l1);
                // For example, R=3, L=4, L1=4 gives 2R/3=2 and 9π·6 = 54π ≈ 169.646.
                V = Math.PI * R * R * (L + L1 - 2 * R / 3);
                String result = String.valueOf(String.format("%.3f", V));
                edtValue4.setText(result);
                insert("交叉圆柱体-体积  ", "半径r：" + r + "， 柱长l：" + l + "， 柱长l1：" + l1 + "，体积V：" + result);


            } else if (!StringUtil.isEmpty(r) && !StringUtil.isEmpty(v) && !StringUtil.isEmpty(l1)) {
                //求 柱长l
                V = Double.parseDouble(v);
                R = Double.parseDouble(r);
                L1 = Double.parseDouble(l1);
                // This rearranges V = πR²(L+L1−2R/3) for L. R=0 gives a zero divisor.
                L = V / (Math.PI * R * R) - L1 + 2 * R / 3;
                String result = String.valueOf(String.format("%.3f", L));
                edtValue2.setText(result);
                insert("交叉圆柱体-体积  ", "半径r：" + r + "，" + " 柱长l：" + result + "， 柱长l1：" + l1 + "，体积V：" + v);


            } else if (!StringUtil.isEmpty(r) && !StringUtil.isEmpty(l) && !StringUtil.isEmpty(v)) {
                //求 柱长l1
                V = Double.parseDouble(v);
                R = Double.parseDouble(r);
                L = Double.parseDouble(l);
                // This has the same rearrangement as for l, with L and L1 swapped.
                L1 = V / (Math.PI * R * R) - L + 2 * R / 3;
                String result = String.valueOf(String.format("%.3f", L1));
                edtValue3.setText(result);
                insert("交叉圆柱体-体积  ", "半径r：" + r + "，" + " 柱长l：" + l + "， 柱长l1：" + result + "，体积V：" + v);


            }
        }
    }


    /**
     * 插入本地数据库数据
     *
     * @param name 记录名称，其后接上当前时间
     * @param bean 记录内容
     */
    public void insert(String name, String bean) {
        ContentValues cv = new ContentValues();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        long time = System.currentTimeMillis();
        String d2 = format.format(time);
        // The timestamp is appended directly to the name, so callers pass names ending in spaces
        // as a separator.
        cv.put("name", name + d2);
        cv.put("beans", bean);
        // The type value tags rows so that volume records can be told apart in the shared table.
        cv.put("type", "type_volume");
        TijijisuanDB.insert(VolumeComputeActivity.this, "tjjsls", cv);
    }

}
