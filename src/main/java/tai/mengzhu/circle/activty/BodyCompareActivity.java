/*
 * Compares a child's height, entered in centimeters, with one animal chosen from AnimalCatalog's
 * silhouettes by scaling the animal picture against the child picture. The EditText's watcher is
 * the single update path: typed text and the four preset chips (which set that text) both flow
 * into parseHeightInput and then updateComparison. The animal chips are built at runtime from the
 * silhouette list, and selectedIndex records which one is chosen. heightCm holds the last accepted
 * height, so invalid input never clears the comparison.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

import java.util.List;

import tai.mengzhu.circle.ad.AdBaseActivity;
import tai.mengzhu.circle.c.DensityUtil;
import tai.mengzhu.circle.model.AnimalCatalog;
import tai.mengzhu.circle.model.AnimalCatalog.Silhouette;

/**
 * 体型对比：输入身高，与所选动物比较体型
 */
public class BodyCompareActivity extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.et_height)
    EditText et_height;
    @BindView(R.id.tv_h80)
    TextView tv_h80;
    @BindView(R.id.tv_h100)
    TextView tv_h100;
    @BindView(R.id.tv_h120)
    TextView tv_h120;
    @BindView(R.id.tv_h140)
    TextView tv_h140;
    @BindView(R.id.ll_compare_stage)
    FrameLayout ll_compare_stage;
    @BindView(R.id.iv_kid)
    ImageView iv_kid;
    @BindView(R.id.iv_compare_animal)
    ImageView iv_compare_animal;
    @BindView(R.id.tv_compare_desc)
    TextView tv_compare_desc;
    @BindView(R.id.tv_compare_fact)
    TextView tv_compare_fact;
    @BindView(R.id.ll_compare_bar)
    LinearLayout ll_compare_bar;

    /**
     * Loaded once in init; buildBar adds one chip per entry in this order, so chip i matches
     * silhouettes.get(i).
     */
    private List<Silhouette> silhouettes;
    /**
     * The default of 0 shows the first animal before any chip is tapped.
     */
    private int selectedIndex = 0;
    /**
     * The last accepted height in cm, kept within 30–250 by parseHeightInput; 120 is used until
     * valid input arrives.
     */
    private double heightCm = 120;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BodyCompareActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_compare;
    }

    @Override
    protected void init() {
        topBar.setTitle("体型对比");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_left_back)
                .setOnClickListener(this::onBackClick);

        showBannerAd(bannerView);

        silhouettes = AnimalCatalog.getSilhouettes();

        // 身高输入与 4 个快捷胶囊均可驱动对比，统一监听文本变化
        et_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit passes through here, including text set by selectChip, so parsing
                // must come before the redraw that reads heightCm.
                parseHeightInput();
                updateComparison();
            }
        });
        tv_h80.setOnClickListener(this::onH80Click);
        tv_h100.setOnClickListener(this::onH100Click);
        tv_h120.setOnClickListener(this::onH120Click);
        tv_h140.setOnClickListener(this::onH140Click);

        // The first comparison uses the default heightCm, because text already in et_height is
        // parsed only when it changes.
        buildBar();
        updateComparison();
    }

    // 顶部返回键：关闭当前页面
    private void onBackClick(View view) {
        finish();
    }

    // 快捷身高胶囊：选中并填入身高
    private void onH80Click(View view) {
        selectChip(tv_h80, 80);
    }

    // 快捷身高胶囊：选中并填入身高
    private void onH100Click(View view) {
        selectChip(tv_h100, 100);
    }

    // 快捷身高胶囊：选中并填入身高
    private void onH120Click(View view) {
        selectChip(tv_h120, 120);
    }

    // 快捷身高胶囊：选中并填入身高
    private void onH140Click(View view) {
        selectChip(tv_h140, 140);
    }

    /**
     * Highlights only the tapped preset, then sets the text, which fires the watcher and redraws.
     * Typing by hand leaves the preset styling unchanged.
     */
    private void selectChip(TextView chip, int cm) {
        styleChip(tv_h80, chip == tv_h80);
        styleChip(tv_h100, chip == tv_h100);
        styleChip(tv_h120, chip == tv_h120);
        styleChip(tv_h140, chip == tv_h140);
        et_height.setText(String.valueOf(cm));
    }

    private void styleChip(TextView chip, boolean selected) {
        chip.setBackgroundResource(selected ? R.drawable.bg_chip_selected : R.drawable.bg_chip_normal);
        chip.setTextColor(ContextCompat.getColor(this, selected ? R.color.white : R.color.text_main));
    }

    private void parseHeightInput() {
        try {
            // Empty or partial input such as "." throws and is ignored. A value like 300 parses
            // but is dropped because it falls outside 30–250.
            double cm = Double.parseDouble(et_height.getText().toString().trim());
            if (cm >= 30 && cm <= 250) {
                heightCm = cm;
            }
        } catch (NumberFormatException ignored) {
            // 输入未完成或非法时保留上一次有效身高
        }
    }

    /**
     * 动态构建动物胶囊选择器
     */
    private void buildBar() {
        // Chips get 14 dp side padding and a 32 dp height. Every chip except the first also gets a
        // 6 dp left margin to space them along the row.
        int hPad = DensityUtil.dp2px(this, 14);
        for (int i = 0; i < silhouettes.size(); i++) {
            TextView chip = new TextView(this);
            chip.setText(silhouettes.get(i).name);
            chip.setGravity(Gravity.CENTER);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            chip.setPadding(hPad, 0, hPad, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(this, 32));
            if (i > 0) {
                params.leftMargin = DensityUtil.dp2px(this, 6);
            }
            chip.setLayoutParams(params);

            // Copied into a final local because the lambda cannot capture the changing loop
            // variable.
            final int index = i;
            // 胶囊点击：切换选中动物并刷新对比
            chip.setOnClickListener(v -> onBarSelected(index, v));
            ll_compare_bar.addView(chip);
        }
        refreshBar();
    }

    private void refreshBar() {
        for (int i = 0; i < ll_compare_bar.getChildCount(); i++) {
            // Casts every child to TextView, so ll_compare_bar must hold only the chips that
            // buildBar added.
            TextView chip = (TextView) ll_compare_bar.getChildAt(i);
            boolean selected = i == selectedIndex;
            chip.setBackgroundResource(selected ? R.drawable.bg_chip_selected : R.drawable.bg_chip_normal);
            chip.setTextColor(ContextCompat.getColor(this, selected ? R.color.white : R.color.text_main));
        }
    }

    private void onBarSelected(int index, View view) {
        selectedIndex = index;
        refreshBar();
        updateComparison();
    }

    /**
     * 按小孩图片高度（dp）与输入身高的比例换算动物图片高度，并刷新对比文案
     */
    private void updateComparison() {
        // Returns with nothing drawn when there is no silhouette data.
        if (silhouettes == null || silhouettes.isEmpty()) {
            return;
        }
        Silhouette animal = silhouettes.get(selectedIndex);
        float density = getResources().getDisplayMetrics().density;

        // Converts the kid image's layout height from px to dp and divides by the entered height
        // to get dp per cm, which needs an explicit pixel height in its layout params. For
        // example, 240 px at density 2 is 120 dp, and with 120 cm that gives 1 dp/cm.
        double scale = iv_kid.getLayoutParams().height / density / heightCm;   // dp/厘米
        // Continuing the example, a 500 cm animal gives 500 dp, which the next line clamps to 280;
        // a 5 cm animal is raised to 10.
        int animalDp = (int) (animal.sizeCm * scale);                          // dp
        animalDp = Math.max(10, Math.min(280, animalDp));

        ViewGroup.LayoutParams animalParams = iv_compare_animal.getLayoutParams();
        // Converts back to pixels for the layout param; for example, 280 dp at density 2 is 560
        // px.
        animalParams.height = (int) (animalDp * density);
        iv_compare_animal.setLayoutParams(animalParams);

        // 从 assets 加载动物图片
        Glide.with(this)
                .load("file:///android_asset/" + animal.imagePath)
                .placeholder(R.mipmap.ic_launcher)
                .into(iv_compare_animal);

        // Sizes of 100 cm or more are shown in meters with one decimal (350 gives 3.5); smaller
        // sizes are shown as whole centimeters (45 gives 45).
        String actual = animal.sizeCm >= 100
                ? String.format("高%.1f米", animal.sizeCm / 100.0)
                : String.format("约%.0f厘米", animal.sizeCm);
        // 体长/身高比例：>=1 时动物更大，<1 时宝宝更大
        double ratio = animal.sizeCm / heightCm;
        // The larger size is always put over the smaller: 350/120 reads as 2.9 times the child,
        // while 45/120 = 0.375 is inverted to read 2.7 times the animal.
        String ratioText = ratio >= 1
                ? String.format("是你的%.1f倍", ratio)
                : String.format("你是它的%.1f倍", 1 / ratio);
        tv_compare_desc.setText(animal.name + actual + "，" + ratioText + "！");
        tv_compare_fact.setText(animal.fact);
    }
}
