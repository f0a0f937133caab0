/*
 * Computes the measurements of a circular arc from one of seven pairs of known values and saves
 * each result to a local history table. Known values are radius, central angle, chord, apothem and
 * arch height; the results add arc length, sector area, circumference and circle area. The seven
 * check boxes work as a single choice: checking one calls initTxt, which stores the mode in
 * checkType, unchecks the other boxes, relabels the inputs and the first three result rows, and
 * clears old output. The compute button calls compute, which dispatches on checkType to one
 * computeXX method; that method fills the shared double fields, writes the seven result views and
 * passes an ArcShape to insert. The exchange link reads centralAngle back from those fields to
 * switch the angle display format.
 */
package com.nortetia.jianyanyuan.activity.tools.volume_area;

import android.content.ContentValues;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.tools.entry.Angle;
import com.nortetia.jianyanyuan.activity.tools.entry.ArcShape;
import com.nortetia.jianyanyuan.db.TijijisuanDB;
import com.nortetia.jianyanyuan.util.DateUtils;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;

import java.text.SimpleDateFormat;

/**
 * Implements OnCheckedChangeListener so that one callback, onCheckedChanged, serves all seven mode
 * check boxes.
 */
public class ArcShapeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick; // 左返回
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle; //页面标题
    @BindView(R.id.rl_toolbar_right_click1)
    RelativeLayout rlToolbarRightClick1; // 右1
    @BindView(R.id.tv_toolbar_right_text)
    TextView tvToolbarRightText;

    @BindView(R.id.btn_clear)
    Button btnClear; //清除
    @BindView(R.id.btn_compute)
    Button btnCompute; //计算

    /**
     * Check box N selects mode N-1. For example, ckValue5 selects mode 4, where chord and arch
     * height are known.
     */
    @BindView(R.id.ck_area_value1)
    CheckBox ckValue1;
    @BindView(R.id.ck_area_value2)
    CheckBox ckValue2;
    @BindView(R.id.ck_area_value3)
    CheckBox ckValue3;
    @BindView(R.id.ck_area_value4)
    CheckBox ckValue4;
    @BindView(R.id.ck_area_value5)
    CheckBox ckValue5;
    @BindView(R.id.ck_area_value6)
    CheckBox ckValue6;
    @BindView(R.id.ck_area_value7)
    CheckBox ckValue7;
    /**
     * Labels for the first three result rows. initTxt renames them for each mode, so they must
     * stay in step with what each computeXX method writes into tvResult1 to tvResult3.
     */
    @BindView(R.id.tv_area_compute_txt1)
    TextView tvTxt1;
    @BindView(R.id.tv_area_compute_txt2)
    TextView tvTxt2;
    @BindView(R.id.tv_area_compute_txt3)
    TextView tvTxt3;

    @BindView(R.id.tv_area_selector_value)
    TextView tvSelectorValue; //算式标准切换

    @BindView(R.id.ly_area_values)
    LinearLayout lyValues;

    @BindView(R.id.edt_arc_value1)
    EditText edtValue1;
    @BindView(R.id.edt_arc_value2)
    EditText edtValue2;

    /**
     * tvResult1 to tvResult3 change meaning with the mode, matching tvTxt1 to tvTxt3. tvResult4 to
     * tvResult7 always hold arc length, circumference, sector area and circle area, in that order.
     */
    @BindView(R.id.tv_area_result1)
    TextView tvResult1;
    @BindView(R.id.tv_area_result2)
    TextView tvResult2;
    @BindView(R.id.tv_area_result3)
    TextView tvResult3;
    @BindView(R.id.tv_area_result4)
    TextView tvResult4;
    @BindView(R.id.tv_area_result5)
    TextView tvResult5;
    @BindView(R.id.tv_area_result6)
    TextView tvResult6;
    @BindView(R.id.tv_area_result7)
    TextView tvResult7;

    @BindView(R.id.tv_exchange)
    TextView tvExchange;

    /**
     * Mode index from 0 to 6, written only by initTxt. compute ignores any other value, so a new
     * mode needs a branch in compute, in initTxt and in onCheckedChanged.
     */
    int checkType = 0;

    /**
     * Working values shared by the compute methods. Each computeXX method overwrites all nine
     * fields. The exchange handler later reads centralAngle from here rather than parsing the
     * displayed text.
     */
    private double radius;         //半径
    private double archHeight;     //拱高
    private double apothem;        //边心距
    private double chordLength;    //弦长
    private double centralAngle;   //圆心角 单位：度
    private double arcLength;      //弧长
    private double sectorArea;      //扇形面积
    private double circumference;   //圆周长
    private double circleArea;     //圆面积

    @Override
    protected void initView() {

        tvToolbarTitle.setText("圆弧弧长扇形计算");
        rlToolbarLeftClick.setOnClickListener(view -> {
            finish();
        });

        tvToolbarRightText.setText("历史");
        rlToolbarRightClick1.setOnClickListener(view -> goActivity(AreaHistoryActivity.class));

        // The mode list starts hidden, and tapping the selector text toggles it between shown and
        // hidden.
        lyValues.setVisibility(View.GONE);
        tvSelectorValue.setOnClickListener(view -> {
            if (lyValues.getVisibility() == View.GONE) {
                lyValues.setVisibility(View.VISIBLE);
            } else {
                lyValues.setVisibility(View.GONE);
            }
        });

        // All seven boxes share this activity's callback, which tells them apart by view id.
        ckValue1.setOnCheckedChangeListener(this);
        ckValue2.setOnCheckedChangeListener(this);
        ckValue3.setOnCheckedChangeListener(this);
        ckValue4.setOnCheckedChangeListener(this);
        ckValue5.setOnCheckedChangeListener(this);
        ckValue6.setOnCheckedChangeListener(this);
        ckValue7.setOnCheckedChangeListener(this);

        btnClear.setOnClickListener(view -> clear());

        // Double.parseDouble throws NumberFormatException on input it cannot parse, such as "abc"
        // or a lone ".". It is caught here, so a bad entry shows the same toast as an empty one.
        btnCompute.setOnClickListener(view -> {
            try {
                compute();
            } catch (NumberFormatException e) {
                ToastUtil.showShort(this, "请输入参数");
            }
        });

        tvExchange.setOnClickListener(view -> {
            // An empty angle row means nothing has been computed since the last clear or mode
            // change. clear blanks the views but leaves the fields, so this text check is what
            // blocks a stale centralAngle.
            if (StringUtil.isEmpty(tvResult3.getText().toString())) {
                ToastUtil.showShort(this, "圆心角不能为空");
                return;
            }
            // The Angle is always built from the stored field, so toggling back and forth does not
            // pile up rounding from the displayed text.
            Angle angle = new Angle(Angle.round(this.centralAngle, 5, 4));

            // The display format is detected from the text alone. A "°" means the converted form
            // is showing, so the handler writes the plain value back; otherwise it converts.
            if (tvResult3.getText().toString().trim().indexOf("°") == -1) {
                //不含°时，度转度分秒
                tvResult3.setText(angle.toStringdfm("2"));
            } else {
                //含°时，度分秒转度
                tvResult3.setText(angle.angle + "");
            }
        });

        // Runs after the listeners are registered. If ckValue1 is not yet checked,
        // setChecked(true) inside initTxt fires onCheckedChanged, which re-enters initTxt(0) once;
        // the outer call then repeats the same settings.
        initTxt(0);
    }

    private void compute() {
        String value1 = edtValue1.getText().toString().trim();
        String value2 = edtValue2.getText().toString().trim();
        // Both inputs must be non-empty after trim before any parsing. Text that is non-empty but
        // not a number falls through to the NumberFormatException catch in initView.
        if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2)) {
            ToastUtil.showShort(this, "请输入参数");
            return;
        }
        // Each branch passes the two inputs in the order of their hints. value1 is the first known
        // quantity named by the mode, for example radius in modes 0 to 3.
        if (checkType == 0) {
            /**已知:半径 圆心角*/
            computeRA(value1, value2);

        } else if (checkType == 1) {
            /**已知:半径 弦长*/
            computeRCL(value1, value2);
        } else if (checkType == 2) {
            /**已知:半径 边心距*/
            computeRD(value1, value2);
        } else if (checkType == 3) {
            /**已知:半径 拱高*/
            computeRH(value1, value2);
        } else if (checkType == 4) {
            /**已知:弦长 拱高*/
            computeCLH(value1, value2);
        } else if (checkType == 5) {
            /**已知:弦长 边心距*/
            computeCLD(value1, value2);
        } else if (checkType == 6) {
            /**已知:拱高 边心距*/
            computeHD(value1, value2);
        }
    }

    /**
     * 已知:半径 圆心角
     */
    private void computeRA(String radius, String centralAngle) {

        ArcShape arcShape = new ArcShape();

        // Parsing assigns the fields one at a time. If the second input fails to parse, radius has
        // already been overwritten while the views still show the previous result.
        this.radius = Double.parseDouble(radius);            // 已知 半径
        this.centralAngle = Double.parseDouble(centralAngle);   // 已知 圆心角

        // Chord = 2r·sin(θ/2), with θ converted from degrees. Example: r=10 and θ=60 give 2·10·0.5
        // = 10.
        this.chordLength = 2 * this.radius * Math.sin(Math.toRadians(this.centralAngle / 2));
        // Half the chord and the apothem form a right triangle with the radius. With r=10 and
        // chord 10, the apothem is √(100−25) ≈ 8.660, so the arch height is ≈ 1.340. The square
        // root is never negative.
        this.apothem = Math.sqrt(Math.pow(this.radius, 2) - Math.pow((this.chordLength / 2), 2));
        this.archHeight = this.radius - this.apothem;
        // Arc length = rπθ/180 with θ in degrees. For r=10 and θ=60 that is ≈ 10.472, and the
        // sector area on the second line down is then 10.472·10/2 ≈ 52.36.
        this.arcLength = this.radius * Math.PI * this.centralAngle / 180;
        this.circumference = 2 * this.radius * Math.PI;
        this.sectorArea = this.arcLength * this.radius / 2;
        this.circleArea = Math.PI * Math.pow(this.radius, 2);

        // The title uses the parsed doubles, so an entry of "10" appears as "10.0". The title is
        // built again, in the same form, for the history name in insert.
        arcShape.setTitle("已知:半径=" + this.radius + ",圆心角=" + this.centralAngle);
        arcShape.setR(this.radius + "");
        arcShape.setA(this.centralAngle + "");
        arcShape.setAl(this.arcLength + ""); //弧长
        arcShape.setAs(this.sectorArea + "");//扇形面积
        arcShape.setC(this.circumference + ""); //圆周长
        arcShape.setCl(this.chordLength + ""); //弦长
        arcShape.setD(this.apothem + "");//边心距
        arcShape.setH(this.archHeight + "");//拱高
        arcShape.setS(this.circleArea + "");//圆面积

        // In this mode the third row shows the chord and not the angle. initTxt hides the exchange
        // link here for that reason.
        tvResult1.setText(this.archHeight + "");   //拱高
        tvResult2.setText(this.apothem + "");      //边心距
        tvResult3.setText(this.chordLength + "");  //弦长
        tvResult4.setText(this.arcLength + "");    //弧长
        tvResult5.setText(this.circumference + "");    //圆周长
        tvResult6.setText(this.sectorArea + "");    //扇形面积
        tvResult7.setText(this.circleArea + "");    //圆面积

        insert("已知:半径=" + this.radius + ",圆心角=" + this.centralAngle, arcShape);
    }

    /**
     * 已知:半径 弦长
     */
    private void computeRCL(String radius, String chordLength) {

        ArcShape arcShape = new ArcShape();

        this.radius = Double.parseDouble(radius);            // 已知 半径
        this.chordLength = Double.parseDouble(chordLength);           // 已知 弦长

        // Example: r=10 and chord 10 give an apothem of ≈ 8.660 and an arch height of ≈ 1.340. A
        // chord longer than 2r makes the square root argument negative, and the result is NaN.
        this.apothem = Math.sqrt(Math.pow(this.radius, 2) - Math.pow((this.chordLength / 2), 2));
        this.archHeight = this.radius - this.apothem;
        // The angle is 2·asin(c/2r), converted from radians to degrees. asin returns at most π/2,
        // so this angle never exceeds 180. c/2r above 1 yields NaN, which then spreads through
        // every derived value.
        this.centralAngle = Math.asin(this.chordLength / (2 * this.radius)) * 2 / Math.PI * 180;
        this.arcLength = this.radius * Math.PI * this.centralAngle / 180;
        this.circumference = 2 * this.radius * Math.PI;
        this.sectorArea = this.arcLength * this.radius / 2;
        this.circleArea = Math.PI * Math.pow(this.radius, 2);

        arcShape.setTitle("已知:半径=" + this.radius + ",弦长=" + this.chordLength);
        arcShape.setR(this.radius + "");
        arcShape.setA(this.centralAngle + "");
        arcShape.setAl(this.arcLength + ""); //弧长
        arcShape.setAs(this.sectorArea + "");//扇形面积
        arcShape.setC(this.circumference + ""); //圆周长
        arcShape.setCl(this.chordLength + ""); //弦长
        arcShape.setD(this.apothem + "");//边心距
        arcShape.setH(this.archHeight + "");//拱高
        arcShape.setS(this.circleArea + "");//圆面积


        tvResult1.setText(this.archHeight + "");   //拱高
        tvResult2.setText(this.apothem + "");      //边心距
        tvResult3.setText(this.centralAngle + "");  //圆心角
        tvResult4.setText(this.arcLength + "");    //弧长
        tvResult5.setText(this.circumference + "");    //圆周长
        tvResult6.setText(this.sectorArea + "");    //扇形面积
        tvResult7.setText(this.circleArea + "");    //圆面积

        insert("已知:半径=" + this.radius + ",弦长=" + this.chordLength, arcShape);
    }

    /**
     * 已知:半径 边心距
     */
    private void computeRD(String radius, String apothem) {

        ArcShape arcShape = new ArcShape();

        this.radius = Double.parseDouble(radius);            // 已知 半径
        this.apothem = Double.parseDouble(apothem);          // 已知 边心距

        this.archHeight = this.radius - this.apothem;
        // With r=10 and apothem 8, the chord is 2·√(100−64) = 12 and the arch height is 2. An
        // apothem larger than the radius gives NaN.
        this.chordLength = 2 * Math.sqrt(Math.pow(this.radius, 2) - Math.pow(this.apothem, 2));
        // Continuing the example: 2·asin(12/20) ≈ 73.74 degrees, so the arc length is ≈ 12.87.
        this.centralAngle = Math.asin(this.chordLength / (2 * this.radius)) * 2 / Math.PI * 180;
        this.arcLength = this.radius * Math.PI * this.centralAngle / 180;
        this.circumference = 2 * this.radius * Math.PI;
        this.sectorArea = this.arcLength * this.radius / 2;
        this.circleArea = Math.PI * Math.pow(this.radius, 2);

        // Unlike the two modes above, this title and the history name use the trimmed input
        // strings as typed, not the parsed doubles.
        arcShape.setTitle("已知:半径=" + radius + ",边心距=" + apothem);
        arcShape.setR(this.radius + "");
        arcShape.setA(this.centralAngle + "");
        arcShape.setAl(this.arcLength + ""); //弧长
        arcShape.setAs(this.sectorArea + "");//扇形面积
        arcShape.setC(this.circumference + ""); //圆周长
        arcShape.setCl(this.chordLength + ""); //弦长
        arcShape.setD(this.apothem + "");//边心距
        arcShape.setH(this.archHeight + "");//拱高
        arcShape.setS(this.circleArea + "");//圆面积

        tvResult1.setText(this.chordLength + "");   //弦长
        tvResult2.setText(this.archHeight + "");      //拱高
        tvResult3.setText(this.centralAngle + "");  //圆心角
        tvResult4.setText(this.arcLength + "");    //弧长
        tvResult5.setText(this.circumference + "");    //圆周长
        tvResult6.setText(this.sectorArea + "");    //扇形面积
        tvResult7.setText(this.circleArea + "");    //圆面积

        insert("已知:半径=" + radius + ",边心距=" + apothem, arcShape);
    }

    /**
     * 已知:半径 拱高
     */
    private void computeRH(String radius, String archHeight) {

        ArcShape arcShape = new ArcShape();

        this.radius = Double.parseDouble(radius);            // 已知 半径
        this.archHeight = Double.parseDouble(archHeight);    // 已知 拱高

        // The apothem is the radius minus the arch height. r=10 and h=2 give 8, and then the same
        // chord 12 and angle ≈ 73.74 as the radius-and-apothem mode.
        this.apothem = this.radius - this.archHeight;
        this.chordLength = 2 * Math.sqrt(Math.pow(this.radius, 2) - Math.pow(this.apothem, 2));
        this.centralAngle = Math.asin(this.chordLength / (2 * this.radius)) * 2 / Math.PI * 180;
        this.arcLength = this.radius * Math.PI * this.centralAngle / 180;
        this.circumference = 2 * this.radius * Math.PI;
        this.sectorArea = this.arcLength * this.radius / 2;
        this.circleArea = Math.PI * Math.pow(this.radius, 2);

        arcShape.setTitle("已知:半径=" + radius + ",拱高=" + archHeight);
        arcShape.setR(this.radius + "");
        arcShape.setA(this.centralAngle + "");
        arcShape.setAl(this.arcLength + ""); //弧长
        arcShape.setAs(this.sectorArea + "");//扇形面积
        arcShape.setC(this.circumference + ""); //圆周长
        arcShape.setCl(this.chordLength + ""); //弦长
        arcShape.setD(this.apothem + "");//边心距
        arcShape.setH(this.archHeight + "");//拱高
        arcShape.setS(this.circleArea + "");//圆面积

        tvResult1.setText(this.chordLength + "");   //弦长
        tvResult2.setText(this.apothem + "");      //边心距
        tvResult3.setText(this.centralAngle + "");  //圆心角
        tvResult4.setText(this.arcLength + "");    //弧长
        tvResult5.setText(this.circumference + "");    //圆周长
        tvResult6.setText(this.sectorArea + "");    //扇形面积
        tvResult7.setText(this.circleArea + "");    //圆面积

        insert("已知:半径=" + radius + ",拱高=" + archHeight, arcShape);
    }

    /**
     * 已知:弦长 拱高
     */
    private void computeCLH(String chordLength, String archHeight) {

        ArcShape arcShape = new ArcShape();

        this.chordLength = Double.parseDouble(chordLength);  // 已知 弦长
        this.archHeight = Double.parseDouble(archHeight);    // 已知 拱高

        // Radius from chord c and height h: r = c²/(8h) + h/2. For c=12 and h=2 that is 144/16 + 1
        // = 10. A height of 0 yields Infinity through double division, not an exception, and the
        // angle comes out as 0.
        this.radius = Math.pow(this.chordLength, 2) / (8 * this.archHeight) + this.archHeight / 2;
        // The radius must be computed first, because the angle and the apothem both depend on it.
        // The arch height is kept as entered and is not recomputed.
        this.centralAngle = Math.asin(this.chordLength / (2 * this.radius)) * 2 / Math.PI * 180;
        this.apothem = Math.sqrt(Math.pow(this.radius, 2) - Math.pow((this.chordLength / 2), 2));
        this.arcLength = this.radius * Math.PI * this.centralAngle / 180;
        this.circumference = 2 * this.radius * Math.PI;
        this.sectorArea = this.arcLength * this.radius / 2;
        this.circleArea = Math.PI * Math.pow(this.radius, 2);

        arcShape.setTitle("已知:弦长=" + chordLength + ",拱高=" + archHeight);
        arcShape.setR(this.radius + "");
        arcShape.setA(this.centralAngle + "");
        arcShape.setAl(this.arcLength + ""); //弧长
        arcShape.setAs(this.sectorArea + "");//扇形面积
        arcShape.setC(this.circumference + ""); //圆周长
        arcShape.setCl(this.chordLength + ""); //弦长
        arcShape.setD(this.apothem + "");//边心距
        arcShape.setH(this.archHeight + "");//拱高
        arcShape.setS(this.circleArea + "");//圆面积

        tvResult1.setText(this.radius + "");   //半径
        tvResult2.setText(this.apothem + "");      //边心距
        tvResult3.setText(this.centralAngle + "");  //圆心角
        tvResult4.setText(this.arcLength + "");    //弧长
        tvResult5.setText(this.circumference + "");    //圆周长
        tvResult6.setText(this.sectorArea + "");    //扇形面积
        tvResult7.setText(this.circleArea + "");    //圆面积

        insert("已知:弦长=" + chordLength + ",拱高=" + archHeight, arcShape);
    }

    /**
     * 已知:弦长 边心距
     */
    private void computeCLD(String chordLength, String apothem) {

        ArcShape arcShape = new ArcShape();

        this.chordLength = Double.parseDouble(chordLength);   // 已知 弦长
        this.apothem = Double.parseDouble(apothem);           // 已知 边心距

        // By Pythagoras, r = √((c/2)² + d²). c=12 and d=8 give √(36+64) = 10, then an arch height
        // of 2 and an angle of ≈ 73.74.
        this.radius = Math.sqrt(Math.pow((this.chordLength / 2), 2) + Math.pow((this.apothem), 2));
        this.archHeight = this.radius - this.apothem;
        this.centralAngle = Math.asin(this.chordLength / (2 * this.radius)) * 2 / Math.PI * 180;
        this.arcLength = this.radius * Math.PI * this.centralAngle / 180;
        this.circumference = 2 * this.radius * Math.PI;
        this.sectorArea = this.arcLength * this.radius / 2;
        this.circleArea = Math.PI * Math.pow(this.radius, 2);

        arcShape.setTitle("已知:弦长=" + chordLength + ",边心距=" + apothem);
        arcShape.setR(this.radius + "");
        arcShape.setA(this.centralAngle + "");
        arcShape.setAl(this.arcLength + ""); //弧长
        arcShape.setAs(this.sectorArea + "");//扇形面积
        arcShape.setC(this.circumference + ""); //圆周长
        arcShape.setCl(this.chordLength + ""); //弦长
        arcShape.setD(this.apothem + "");//边心距
        arcShape.setH(this.archHeight + "");//拱高
        arcShape.setS(this.circleArea + "");//圆面积

        tvResult1.setText(this.radius + "");   //半径
        tvResult2.setText(this.archHeight + "");      //拱高
        tvResult3.setText(this.centralAngle + "");  //圆心角
        tvResult4.setText(this.arcLength + "");    //弧长
        tvResult5.setText(this.circumference + "");    //圆周长
        tvResult6.setText(this.sectorArea + "");    //扇形面积
        tvResult7.setText(this.circleArea + "");    //圆面积

        insert("已知:弦长=" + chordLength + ",边心距=" + apothem, arcShape);
    }

    /**
     * 已知:拱高 边心距
     */
    private void computeHD(String archHeight, String apothem) {

        ArcShape arcShape = new ArcShape();

        this.archHeight = Double.parseDouble(archHeight); // 已知 拱高
        this.apothem = Double.parseDouble(apothem);       // 已知 边心距

        // The arch height and the apothem add up to the radius along the same line. h=2 and d=8
        // give r=10 and then a chord of 12.
        this.radius = this.archHeight + this.apothem;
        this.chordLength = 2 * Math.sqrt(Math.pow(this.radius, 2) - Math.pow(this.apothem, 2));
        this.centralAngle = Math.asin(this.chordLength / (2 * this.radius)) * 2 / Math.PI * 180;
        this.arcLength = this.radius * Math.PI * this.centralAngle / 180;
        this.circumference = 2 * this.radius * Math.PI;
        this.sectorArea = this.arcLength * this.radius / 2;
        this.circleArea = Math.PI * Math.pow(this.radius, 2);

        arcShape.setTitle("已知:拱高=" + archHeight + ",边心距=" + apothem);
        arcShape.setR(this.radius + "");
        arcShape.setA(this.centralAngle + "");
        arcShape.setAl(this.arcLength + ""); //弧长
        arcShape.setAs(this.sectorArea + "");//扇形面积
        arcShape.setC(this.circumference + ""); //圆周长
        arcShape.setCl(this.chordLength + ""); //弦长
        arcShape.setD(this.apothem + "");//边心距
        arcShape.setH(this.archHeight + "");//拱高
        arcShape.setS(this.circleArea + "");//圆面积

        tvResult1.setText(this.radius + "");   //半径
        tvResult2.setText(this.chordLength + "");      //弦长
        tvResult3.setText(this.centralAngle + "");  //圆心角
        tvResult4.setText(this.arcLength + "");    //弧长
        tvResult5.setText(this.circumference + "");    //圆周长
        tvResult6.setText(this.sectorArea + "");    //扇形面积
        tvResult7.setText(this.circleArea + "");    //圆面积

        insert("已知:拱高=" + archHeight + ",边心距=" + apothem, arcShape);
    }

    /**
     * Saves one history row into table tjjsls tagged type_arc_area. The beans column holds arcShape
     * serialized by fastjson, so ArcShape's properties determine the stored keys.
     */
    public void insert(String title, ArcShape arcShape) {

        // One call writes one row, so pressing compute twice with the same inputs stores two
        // history entries.
        ContentValues values = new ContentValues();

        // The name gets a suffix with the current time in this format, while arcShape gets its own
        // date string in yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        // setDate runs before serialization, so the date is included in the beans JSON.
        arcShape.setDate(DateUtils.getDataTime("yyyy-MM-dd HH:mm:ss"));
        values.put("name", title + sdf.format(System.currentTimeMillis()));
        values.put("type", "type_arc_area");
        values.put("beans", JSON.toJSONString(arcShape));

        // The name, type and beans keys are the columns the history screen is expected to read
        // back for entries of type type_arc_area.
        TijijisuanDB.insert(this, "tjjsls", values);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        // Returns the layout resource that holds every view bound above.
        return R.layout.activity_arc_shape;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check selects a mode. Unchecking the current box leaves no box checked while
        // checkType keeps its last value. The unchecks that initTxt makes itself arrive here with
        // isChecked false and are ignored.
        switch (buttonView.getId()) {
            case R.id.ck_area_value1:
                if (isChecked) {
                    /**已知:半径 圆心角*/
                    initTxt(0);
                }
                break;
            case R.id.ck_area_value2:
                if (isChecked) {
                    /**已知:半径 弦长*/
                    initTxt(1);
                }
                break;
            case R.id.ck_area_value3:
                if (isChecked) {
                    /**已知:半径 边心距*/
                    initTxt(2);
                }
                break;
            case R.id.ck_area_value4:
                if (isChecked) {
                    /**已知:半径 拱高*/
                    initTxt(3);


                }
                break;
            case R.id.ck_area_value5:
                if (isChecked) {
                    /**已知:弦长 拱高*/
                    initTxt(4);

                }
                break;
            case R.id.ck_area_value6:
                if (isChecked) {
                    /**已知:弦长 边心距*/
                    initTxt(5);
                }
                break;
            case R.id.ck_area_value7:
                if (isChecked) {
                    /**已知:拱高 边心距*/
                    initTxt(6);
                }
                break;
        }
    }

    private void initTxt(int type) {
        // Visibility is reset first so that leaving mode 0, which is the only mode that hides the
        // exchange link, brings the link back.
        tvExchange.setVisibility(View.VISIBLE);
        edtValue1.setText("");
        edtValue2.setText("");
        // Switching modes wipes both inputs and all results, so results from one mode are never
        // shown under another mode's labels.
        clear();

        if (type == 0) {
            checkType = 0;
            /**已知:半径 圆心角*/
            ckValue1.setChecked(true);
            ckValue2.setChecked(false);
            ckValue3.setChecked(false);
            ckValue4.setChecked(false);
            ckValue5.setChecked(false);
            ckValue6.setChecked(false);
            ckValue7.setChecked(false);
            edtValue1.setHint("半径");
            edtValue2.setHint("圆心角");

            // In mode 0 the angle is an input and the third row holds the chord, so there is no
            // computed angle to convert.
            tvExchange.setVisibility(View.GONE);
            tvTxt1.setText("拱高");
            tvTxt2.setText("边心距");
            tvTxt3.setText("弦长");

        } else if (type == 1) {
            checkType = 1;
            /**已知:半径 弦长*/
            ckValue1.setChecked(false);
            ckValue2.setChecked(true);
            ckValue3.setChecked(false);
            ckValue4.setChecked(false);
            ckValue5.setChecked(false);
            ckValue6.setChecked(false);
            ckValue7.setChecked(false);
            edtValue1.setHint("半径");
            edtValue2.setHint("弦长");

            tvTxt1.setText("拱高");
            tvTxt2.setText("边心距");
            tvTxt3.setText("圆心角");

        } else if (type == 2) {
            checkType = 2;
            /**已知:半径 边心距*/
            ckValue1.setChecked(false);
            ckValue2.setChecked(false);
            ckValue3.setChecked(true);
            ckValue4.setChecked(false);
            ckValue5.setChecked(false);
            ckValue6.setChecked(false);
            ckValue7.setChecked(false);
            edtValue1.setHint("半径");
            edtValue2.setHint("边心距");

            // These labels must match the order used by computeRD: chord, then arch height, then
            // angle.
            tvTxt1.setText("弦");
            tvTxt2.setText("拱高");
            tvTxt3.setText("圆心角");

        } else if (type == 3) {
            checkType = 3;
            /**已知:半径 拱高*/
            ckValue1.setChecked(false);
            ckValue2.setChecked(false);
            ckValue3.setChecked(false);
            ckValue4.setChecked(true);
            ckValue5.setChecked(false);
            ckValue6.setChecked(false);
            ckValue7.setChecked(false);
            edtValue1.setHint("半径");
            edtValue2.setHint("拱高");

            tvTxt1.setText("弦");
            tvTxt2.setText("边心距");
            tvTxt3.setText("圆心角");

        } else if (type == 4) {
            checkType = 4;
            /**已知:弦长 拱高*/
            ckValue1.setChecked(false);
            ckValue2.setChecked(false);
            ckValue3.setChecked(false);
            ckValue4.setChecked(false);
            ckValue5.setChecked(true);
            ckValue6.setChecked(false);
            ckValue7.setChecked(false);
            edtValue1.setHint("弦长");
            edtValue2.setHint("拱高");

            tvTxt1.setText("半径");
            tvTxt2.setText("边心距");
            tvTxt3.setText("圆心角");

        } else if (type == 5) {
            checkType = 5;
            /**已知:弦长 边心距*/
            ckValue1.setChecked(false);
            ckValue2.setChecked(false);
            ckValue3.setChecked(false);
            ckValue4.setChecked(false);
            ckValue5.setChecked(false);
            ckValue6.setChecked(true);
            ckValue7.setChecked(false);
            edtValue1.setHint("弦长");
            edtValue2.setHint("边心距");

            tvTxt1.setText("半径");
            tvTxt2.setText("拱高");
            tvTxt3.setText("圆心角");

        } else if (type == 6) {
            checkType = 6;
            /**已知:拱高 边心距*/
            ckValue1.setChecked(false);
            ckValue2.setChecked(false);
            ckValue3.setChecked(false);
            ckValue4.setChecked(false);
            ckValue5.setChecked(false);
            ckValue6.setChecked(false);
            ckValue7.setChecked(true);
            edtValue1.setHint("拱高");
            edtValue2.setHint("边心距");

            tvTxt1.setText("半径");
            tvTxt2.setText("弦");
            tvTxt3.setText("圆心角");

        }

    }

    /**
     * Blanks only the result views. The input boxes and the numeric fields keep their values, and
     * the exchange handler relies on the emptied tvResult3 to refuse a conversion.
     */
    private void clear() {
        tvResult1.setText("");
        tvResult2.setText("");
        tvResult3.setText("");
        tvResult4.setText("");
        tvResult5.setText("");
        tvResult5.setText("");
        tvResult6.setText("");
        tvResult7.setText("");
    }
}
