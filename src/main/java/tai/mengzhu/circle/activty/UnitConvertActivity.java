/*
 * Shows two small converters on one screen, length by a factor of 100 and weight by a factor of 2,
 * each with an input field, two unit chips and a result line. Editing a field, tapping either chip
 * or tapping a preset all end in the matching update method, which reads the field, converts in
 * the direction held by a boolean flag and writes the result line. Chips only flip that flag and
 * restyle themselves. Presets set the flag first and then the text, so the text watcher recomputes
 * with the new direction.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

import tai.mengzhu.circle.ad.AdBaseActivity;

public class UnitConvertActivity extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.et_length_value)
    EditText et_length_value;
    @BindView(R.id.tv_length_from)
    TextView tv_length_from;
    @BindView(R.id.tv_length_to)
    TextView tv_length_to;
    @BindView(R.id.tv_length_result)
    TextView tv_length_result;
    @BindView(R.id.tv_len_pre_elephant)
    TextView tv_len_pre_elephant;
    @BindView(R.id.tv_len_pre_tiger)
    TextView tv_len_pre_tiger;
    @BindView(R.id.tv_len_pre_bee)
    TextView tv_len_pre_bee;
    @BindView(R.id.et_weight_value)
    EditText et_weight_value;
    @BindView(R.id.tv_weight_from)
    TextView tv_weight_from;
    @BindView(R.id.tv_weight_to)
    TextView tv_weight_to;
    @BindView(R.id.tv_weight_result)
    TextView tv_weight_result;
    @BindView(R.id.tv_weight_pre_elephant)
    TextView tv_weight_pre_elephant;
    @BindView(R.id.tv_weight_pre_tiger)
    TextView tv_weight_pre_tiger;
    @BindView(R.id.tv_weight_pre_rabbit)
    TextView tv_weight_pre_rabbit;

    /**
     * Direction of the length converter: true multiplies the input by 100, false divides it by
     * 100. It also decides which chip is drawn as selected.
     */
    private boolean lengthFromMeters = true;
    /**
     * Direction of the weight converter: true multiplies by 2, false divides by 2.
     */
    private boolean weightFromKg = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_convert;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UnitConvertActivity.class));
    }

    @Override
    protected void init() {
        topBar.setTitle("单位换算");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_left_back)
                .setOnClickListener(this::onBackClick);

        showBannerAd(bannerView);

        // The from and to chips of one converter both call the same toggle, so tapping either one
        // reverses the direction rather than selecting that chip.
        tv_length_from.setOnClickListener(this::onLengthFromClick);
        tv_length_to.setOnClickListener(this::onLengthToClick);
        tv_weight_from.setOnClickListener(this::onWeightFromClick);
        tv_weight_to.setOnClickListener(this::onWeightToClick);

        tv_len_pre_elephant.setOnClickListener(this::onLengthElephantClick);
        tv_len_pre_tiger.setOnClickListener(this::onLengthTigerClick);
        tv_len_pre_bee.setOnClickListener(this::onLengthBeeClick);

        tv_weight_pre_elephant.setOnClickListener(this::onWeightElephantClick);
        tv_weight_pre_tiger.setOnClickListener(this::onWeightTigerClick);
        tv_weight_pre_rabbit.setOnClickListener(this::onWeightRabbitClick);

        // Recomputes on every edit, including the programmatic setText calls made by the preset
        // handlers.
        et_length_value.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateLengthResult();
            }
        });
        et_weight_value.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateWeightResult();
            }
        });

        // Paints the chips and fills both result lines once at startup; empty fields parse as 0,
        // giving 0 = 0.
        refreshLengthUnits();
        refreshWeightUnits();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onLengthFromClick(View view) {
        toggleLengthUnit();
    }

    private void onLengthToClick(View view) {
        toggleLengthUnit();
    }

    private void onWeightFromClick(View view) {
        toggleWeightUnit();
    }

    private void onWeightToClick(View view) {
        toggleWeightUnit();
    }

    /**
     * Sets the direction before the text so the watcher fired by setText converts with it: 6 with
     * the flag true gives 600 on the result line.
     */
    private void onLengthElephantClick(View view) {
        lengthFromMeters = true;
        refreshLengthUnits();
        et_length_value.setText("6");
    }

    private void onLengthTigerClick(View view) {
        lengthFromMeters = true;
        refreshLengthUnits();
        et_length_value.setText("2.5");
    }

    /**
     * The only length preset that switches to dividing: 1.2 / 100 = 0.012, which formatValue
     * rounds to 0.01.
     */
    private void onLengthBeeClick(View view) {
        lengthFromMeters = false;
        refreshLengthUnits();
        et_length_value.setText("1.2");
    }

    private void onWeightElephantClick(View view) {
        weightFromKg = true;
        refreshWeightUnits();
        et_weight_value.setText("5500");
    }

    private void onWeightTigerClick(View view) {
        weightFromKg = true;
        refreshWeightUnits();
        et_weight_value.setText("200");
    }

    private void onWeightRabbitClick(View view) {
        weightFromKg = true;
        refreshWeightUnits();
        et_weight_value.setText("2");
    }

    /**
     * Chip labels never move; only the selected styling follows the flag, while the result line
     * swaps its unit order itself.
     */
    private void refreshLengthUnits() {
        styleChip(tv_length_from, "米", lengthFromMeters);
        styleChip(tv_length_to, "厘米", !lengthFromMeters);
        updateLengthResult();
    }

    private void refreshWeightUnits() {
        styleChip(tv_weight_from, "千克", weightFromKg);
        styleChip(tv_weight_to, "斤", !weightFromKg);
        updateWeightResult();
    }

    /**
     * Sets label, background and text colour together so a chip's look always matches the flag
     * passed in.
     */
    private void styleChip(TextView textView, String label, boolean selected) {
        textView.setText(label);
        textView.setBackgroundResource(selected ? R.drawable.bg_chip_selected : R.drawable.bg_chip_normal);
        textView.setTextColor(ContextCompat.getColor(this, selected ? R.color.white : R.color.text_main));
    }

    private void toggleLengthUnit() {
        lengthFromMeters = !lengthFromMeters;
        refreshLengthUnits();
    }

    private void toggleWeightUnit() {
        weightFromKg = !weightFromKg;
        refreshWeightUnits();
    }

    /**
     * Empty or non-numeric input becomes 0 through parseInput, so the line is still rebuilt while
     * the field is being cleared.
     */
    private void updateLengthResult() {
        double value = parseInput(et_length_value);
        double converted;
        String fromText;
        String toText;
        if (lengthFromMeters) {
            converted = value * 100;
            fromText = "米";
            toText = "厘米";
        } else {
            converted = value / 100;
            fromText = "厘米";
            toText = "米";
        }
        // Both numbers pass through formatValue, e.g. input 2.5 with the flag true prints 2.5 and
        // 250.
        tv_length_result.setText(formatValue(value) + " " + fromText + " = " + formatValue(converted) + " " + toText);
    }

    private void updateWeightResult() {
        double value = parseInput(et_weight_value);
        double converted;
        String fromText;
        String toText;
        // one kilogram is two jin
        if (weightFromKg) {
            converted = value * 2;
            fromText = "千克";
            toText = "斤";
        } else {
            converted = value / 2;
            fromText = "斤";
            toText = "千克";
        }
        tv_weight_result.setText(formatValue(value) + " " + fromText + " = " + formatValue(converted) + " " + toText);
    }

    /**
     * Trims spaces before parsing; anything Double.parseDouble rejects, including an empty field,
     * yields 0 instead of an exception.
     */
    private double parseInput(EditText editText) {
        try {
            return Double.parseDouble(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Rounds to two decimals and drops trailing zeros: 600.00 loses three characters to 600, 2.50
     * loses one to 2.5, and 0.012 becomes 0.01.
     */
    private String formatValue(double value) {
        String text = String.format("%.2f", value);
        if (text.endsWith("00")) {
            return text.substring(0, text.length() - 3);
        } else if (text.endsWith("0")) {
            return text.substring(0, text.length() - 1);
        }
        return text;
    }

    /**
     * Empty before and on callbacks, so each watcher above supplies only afterTextChanged.
     */
    private abstract static class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }
}
