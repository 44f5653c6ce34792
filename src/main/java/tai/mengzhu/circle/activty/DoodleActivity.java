/*
 * Runs a doodle screen where the user picks a brush colour, width, eraser or stencil, draws on a
 * DrawView, and saves the result as a JPEG. init builds the colour and stencil strips from two
 * static arrays. The strips' child order must match those arrays, because selection is tracked by
 * child index. Tool buttons go through one onClick switch that pushes settings into drawView and
 * restyles the chips. Saving first checks that the view holds a drawing, then asks for storage
 * permission, and writes the bitmap under Pictures/Doodles only when permission is granted.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.xmmnq.nyjs.R;

import common.app.kit.helper.permission.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import tai.mengzhu.circle.ad.AdBaseActivity;
import tai.mengzhu.circle.c.DensityUtil;
import tai.mengzhu.circle.view.DrawView;

public class DoodleActivity extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.draw_view)
    DrawView drawView;
    @BindView(R.id.ll_stencils)
    LinearLayout ll_stencils;
    @BindView(R.id.ll_colors)
    LinearLayout ll_colors;
    @BindView(R.id.tv_brush_thin)
    TextView tv_brush_thin;
    @BindView(R.id.tv_brush_middle)
    TextView tv_brush_middle;
    @BindView(R.id.tv_brush_thick)
    TextView tv_brush_thick;
    @BindView(R.id.tv_eraser)
    TextView tv_eraser;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.btn_doodle_new)
    TextView btn_doodle_new;
    @BindView(R.id.btn_doodle_save)
    TextView btn_doodle_save;

    private static final String[] STENCIL_PATHS = {
            "stencils/stencil_elephant.png",
            "stencils/stencil_tiger.png",
            "stencils/stencil_rabbit.png",
            "stencils/stencil_bird.png",
            "stencils/stencil_fish.png"
    };

    /**
     * Twelve fully opaque ARGB brush colours. The array order is the swatch order in ll_colors,
     * and entry 0 is the default brush colour set in init.
     */
    private static final int[] BRUSH_COLORS = {
            0xFF212121, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B,
            0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3, 0xFF9C27B0,
            0xFFE91E63, 0xFF795548, 0xFF9E9E9E, 0xFFFFFFFF
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doodle;
    }

    @Override
    protected void init() {
        // The string passed here is the screen title.
        topBar.setTitle("涂鸦板");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_left_back).setOnClickListener(this::onBackClicked);

        showBannerAd(bannerView);

        initColorPalette();
        initStencilList();

        // Set default brush
        drawView.setBrushColor(BRUSH_COLORS[0]);
        // 6f is the same width the thin chip sets in onClick, so the starting brush matches the
        // thin option.
        drawView.setBrushWidth(6f);

        // post queues loadCanvas on the UI thread to run after init returns, rather than while the
        // layout is still being built.
        drawView.post(this::loadCanvas);
    }

    /**
     * Adds one 28dp circular swatch per BRUSH_COLORS entry, with 4dp margins on both sides. Swatch
     * i becomes child i of ll_colors, which selectColor relies on when it restyles by index.
     */
    private void initColorPalette() {
        int size = DensityUtil.dp2px(this, 28);
        int margin = DensityUtil.dp2px(this, 4);

        for (int i = 0; i < BRUSH_COLORS.length; i++) {
            View swatch = new View(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            lp.gravity = Gravity.CENTER_VERTICAL;
            swatch.setLayoutParams(lp);

            styleColorSwatch(swatch, BRUSH_COLORS[i], i == 0);

            // The lambda needs a final copy of the loop index; it is the colour's position in
            // BRUSH_COLORS.
            final int index = i;
            swatch.setOnClickListener(v -> selectColor(index, v));
            ll_colors.addView(swatch);
        }
    }

    /**
     * Fills ll_stencils with a 48dp blank tile followed by one image tile per STENCIL_PATHS entry,
     * so stencil k sits at child k+1. applyStencil depends on that offset.
     */
    private void initStencilList() {
        int size = DensityUtil.dp2px(this, 48);
        int margin = DensityUtil.dp2px(this, 4);

        // Blank option first
        TextView blankView = new TextView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        blankView.setLayoutParams(lp);
        blankView.setGravity(Gravity.CENTER);
        blankView.setTextSize(11f);
        blankView.setTextColor(Color.parseColor("#9E9E9E"));
        blankView.setBackgroundResource(R.drawable.bg_card_frame_white);
        blankView.setText("空白");
        blankView.setOnClickListener(this::onBlankStencilClick);
        ll_stencils.addView(blankView);

        // Stencil items
        for (int i = 0; i < STENCIL_PATHS.length; i++) {
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams ivLp = new LinearLayout.LayoutParams(size, size);
            ivLp.leftMargin = margin;
            ivLp.rightMargin = margin;
            iv.setLayoutParams(ivLp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Glide reads the PNG from the APK assets asynchronously and shows the launcher icon
            // until it has loaded.
            Glide.with(this)
                    .load("file:///android_asset/" + STENCIL_PATHS[i])
                    .placeholder(R.mipmap.ic_launcher)
                    .into(iv);
            final int index = i;
            iv.setOnClickListener(v -> onStencilItemClick(index, v));
            ll_stencils.addView(iv);
        }
    }

    /**
     * One handler for all seven bound buttons. Each brush chip turns the eraser off, sets a width
     * of 6, 12 or 22, and highlights only itself among the four tool chips. Clear, new and save
     * leave the chip highlighting unchanged.
     */
    @OnClick({R.id.tv_brush_thin, R.id.tv_brush_middle, R.id.tv_brush_thick,
              R.id.tv_eraser, R.id.tv_clear, R.id.btn_doodle_new, R.id.btn_doodle_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_brush_thin:
                drawView.setEraser(false);
                drawView.setBrushWidth(6f);
                updateChipStyle(tv_brush_thin, true);
                updateChipStyle(tv_brush_middle, false);
                updateChipStyle(tv_brush_thick, false);
                updateChipStyle(tv_eraser, false);
                break;
            case R.id.tv_brush_middle:
                drawView.setEraser(false);
                drawView.setBrushWidth(12f);
                updateChipStyle(tv_brush_thin, false);
                updateChipStyle(tv_brush_middle, true);
                updateChipStyle(tv_brush_thick, false);
                updateChipStyle(tv_eraser, false);
                break;
            case R.id.tv_brush_thick:
                drawView.setEraser(false);
                drawView.setBrushWidth(22f);
                updateChipStyle(tv_brush_thin, false);
                updateChipStyle(tv_brush_middle, false);
                updateChipStyle(tv_brush_thick, true);
                updateChipStyle(tv_eraser, false);
                break;
            case R.id.tv_eraser:
                // The brush width is not touched, so the eraser uses whichever width was chosen
                // last.
                drawView.setEraser(true);
                updateChipStyle(tv_brush_thin, false);
                updateChipStyle(tv_brush_middle, false);
                updateChipStyle(tv_brush_thick, false);
                updateChipStyle(tv_eraser, true);
                break;
            case R.id.tv_clear:
                drawView.clear();
                break;
            case R.id.btn_doodle_new:
                // Revert to blank stencil
                applyStencil(-1);
                break;
            case R.id.btn_doodle_save:
                checkStoragePermissionAndSave();
                break;
            default:
                break;
        }
    }

    private void onBlankStencilClick(View v) {
        applyStencil(-1);
    }

    private void onStencilItemClick(int index, View v) {
        applyStencil(index);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Restyles one tool chip: the selected background with white text when active, and the normal
     * background with text_main colour otherwise.
     */
    private void updateChipStyle(TextView tv, boolean active) {
        tv.setBackgroundResource(active ? R.drawable.bg_chip_selected : R.drawable.bg_chip_normal);
        // ContextCompat resolves a colour resource here.
        tv.setTextColor(ContextCompat.getColor(this, active ? R.color.white : R.color.text_main));
    }

    /**
     * Gives the swatch a new oval GradientDrawable filled with the colour; a selected swatch also
     * gets a 2dp green outline. Because each call creates its own drawable, swatches do not share
     * drawable state.
     */
    private void styleColorSwatch(View view, int color, boolean selected) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.OVAL);
        gd.setColor(color);
        if (selected) {
            gd.setStroke(DensityUtil.dp2px(this, 2), Color.parseColor("#4CAF50"));
        }
        view.setBackground(gd);
    }

    /**
     * Sets the brush colour, then restyles every swatch so only the one at index carries the
     * outline. Child i is paired with BRUSH_COLORS[i], so the strip must not hold more children
     * than the array has entries.
     */
    private void selectColor(int index, View clickedView) {
        drawView.setBrushColor(BRUSH_COLORS[index]);
        // Update visual selection state
        for (int i = 0; i < ll_colors.getChildCount(); i++) {
            styleColorSwatch(ll_colors.getChildAt(i), BRUSH_COLORS[i], i == index);
        }
    }

    private void applyStencil(int stencilIndex) {
        // Update visual selection state for stencil items
        // Index 0 = blank, indices 1-5 = stencil items
        for (int i = 0; i < ll_stencils.getChildCount(); i++) {
            View child = ll_stencils.getChildAt(i);
            // Child i stands for stencil i-1, so stencilIndex -1 selects the blank tile at child
            // 0. Example: stencilIndex 2 selects child 3 and clears the highlight on all others.
            boolean selected = (i - 1) == stencilIndex;
            child.setSelected(selected);
            if (selected) {
                child.setBackgroundResource(R.drawable.bg_card_frame_green);
            } else if (i == 0) {
                child.setBackgroundResource(R.drawable.bg_card_frame_white);
            } else {
                child.setBackground(null);
            }
        }

        // Indices 0 to 4 pick a stencil path. A negative index gives null, the same value
        // loadCanvas passes for the initial blank canvas.
        String stencilPath = stencilIndex >= 0 ? STENCIL_PATHS[stencilIndex] : null;
        drawView.loadStencil(this, stencilPath);
    }

    private void loadCanvas() {
        drawView.loadStencil(this, null);
    }

    /**
     * No extras are passed, so the screen opens with the blank canvas that loadCanvas sets up.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, DoodleActivity.class));
    }

    private void checkStoragePermissionAndSave() {
        // When drawView reports no drawing, a tip is shown and the method returns before any
        // permission request, so nothing is saved.
        if (!drawView.hasDrawing()) {
            QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING);
            builder.setTipWord("先画点内容再保存吧");
            builder.create().show();
            return;
        }
        PermissionHelper.request(this,
            "需要存储权限，用于将涂鸦作品保存到相册",
            new PermissionHelper.PermissionCallback() {
                @Override
                public void onDenied() {
                    showTipDialog("未获得存储权限");
                }

                @Override
                public void onGranted() {
                    // saveDoodle runs only from this callback, so a denial never reaches the file
                    // write.
                    saveDoodle();
                }
            },
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes drawView's output bitmap as a JPEG at quality 95 into Pictures/Doodles, creating the
     * folder when it is absent. A null bitmap shows a failure tip and writes nothing.
     */
    private void saveDoodle() {
        Bitmap bitmap = drawView.getOutputBitmap();
        if (bitmap == null) {
            showTipDialog("作品生成失败");
            return;
        }
        try {
            File dir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "Doodles");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The millisecond timestamp gives each save its own name of the form
            // doodle_<millis>.jpg.
            File file = new File(dir, "doodle_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                fos.flush();
            }
            // The stream is closed in every case. An IOException shows the failure tip.

            showTipDialog("已保存到相册");
        } catch (IOException e) {
            e.printStackTrace();
            showTipDialog("保存失败");
        }
    }

    /**
     * Builds and shows a new tip dialog with the given text on each call; it serves both the
     * permission and the save outcome messages.
     */
    private void showTipDialog(String message) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(message);
        builder.create().show();
    }
}
