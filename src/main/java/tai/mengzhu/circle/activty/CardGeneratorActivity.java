/*
 * Lets the user build an animal card on screen, then save it as a JPEG in the public Pictures
 * folder or send it to the system print service. Picking a category chip fills the animal row from
 * AnimalCatalog and shows the first animal. Tapping an animal fills the card's image, name,
 * habitat and fact, and records it in currentAnimal. Frame and background chips restyle ll_card in
 * place, so the saved or printed card matches what is drawn at that moment. Save and print both
 * render ll_card into a bitmap with captureCard; saving asks for storage permission first, and
 * printing hands the bitmap to a one-page PDF adapter.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

import common.app.kit.helper.permission.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.ad.AdBaseActivity;
import tai.mengzhu.circle.adapter.CardAnimalAdapter;
import tai.mengzhu.circle.adapter.CategoryChipAdapter;
import tai.mengzhu.circle.model.AnimalCatalog;
import tai.mengzhu.circle.model.AnimalInfo;

public class CardGeneratorActivity extends AdBaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.rv_card_cat)
    RecyclerView rv_card_cat;
    @BindView(R.id.rv_card_animals)
    RecyclerView rv_card_animals;
    @BindView(R.id.ll_card)
    LinearLayout ll_card;
    @BindView(R.id.iv_card_pattern)
    ImageView iv_card_pattern;
    @BindView(R.id.iv_card_animal)
    ImageView iv_card_animal;
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.tv_card_habitat)
    TextView tv_card_habitat;
    @BindView(R.id.tv_card_knowledge)
    TextView tv_card_knowledge;
    @BindView(R.id.iv_card_paw_deco)
    ImageView iv_card_paw_deco;
    @BindView(R.id.tv_frame_green)
    TextView tv_frame_green;
    @BindView(R.id.tv_frame_orange)
    TextView tv_frame_orange;
    @BindView(R.id.tv_frame_white)
    TextView tv_frame_white;
    @BindView(R.id.tv_bg_plain)
    TextView tv_bg_plain;
    @BindView(R.id.tv_bg_paw)
    TextView tv_bg_paw;
    @BindView(R.id.tv_bg_leaf)
    TextView tv_bg_leaf;
    @BindView(R.id.btn_card_save)
    TextView btn_card_save;
    @BindView(R.id.btn_card_print)
    TextView btn_card_print;

    private CategoryChipAdapter categoryAdapter;
    private CardAnimalAdapter animalAdapter;
    /**
     * Animal now shown on the card, or null if none is shown. Save and print refuse to run while
     * it is null, and its id goes into the saved file name and the print job name.
     */
    private AnimalInfo currentAnimal;

    /**
     * Convenience launcher: starts this screen from any Context with a plain explicit Intent and
     * no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CardGeneratorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_generator;
    }

    @Override
    protected void init() {
        topBar.setTitle("动物卡片");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_left_back).setOnClickListener(this::onBackClick);
        showBannerAd(bannerView);
        // The order of these keys is the chip order; chip positions index straight into this same
        // list in onCategorySelected.
        List<String> categories = new ArrayList<>();
        categories.add("farm");
        categories.add("forest");
        categories.add("water");
        categories.add("bird");
        categories.add("insect");
        categoryAdapter = new CategoryChipAdapter(categories);
        rv_card_cat.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_card_cat.setAdapter(categoryAdapter);
        // The lambda captures the local categories list, so a click position maps to the same key
        // that the adapter drew at that position.
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> onCategorySelected(categories, adapter, view, position));
        animalAdapter = new CardAnimalAdapter();
        rv_card_animals.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_card_animals.setAdapter(animalAdapter);
        animalAdapter.setOnItemClickListener(this::onAnimalSelected);
        tv_frame_green.setOnClickListener(this::onFrameGreenClick);
        tv_frame_orange.setOnClickListener(this::onFrameOrangeClick);
        tv_frame_white.setOnClickListener(this::onFrameWhiteClick);
        tv_bg_plain.setOnClickListener(this::onBgPlainClick);
        tv_bg_paw.setOnClickListener(this::onBgPawClick);
        tv_bg_leaf.setOnClickListener(this::onBgLeafClick);
        btn_card_save.setOnClickListener(this::onSaveClick);
        btn_card_print.setOnClickListener(this::onPrintClick);
        // Shows the first category's animals at once, so the card holds an animal before the user
        // taps anything.
        loadAnimals(categories.get(0));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Moves the chip highlight and redraws every chip, because the old and new selected chips both
     * change look, then reloads the animal row for the chosen key.
     */
    private void onCategorySelected(List<String> categories, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        categoryAdapter.setSelectedIndex(position);
        categoryAdapter.notifyDataSetChanged();
        loadAnimals(categories.get(position));
    }

    /**
     * Marks the tapped animal as selected, redraws the row so only that item looks selected, and
     * puts the animal on the card.
     */
    private void onAnimalSelected(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        animalAdapter.setSelectedPosition(position);
        animalAdapter.notifyDataSetChanged();
        showAnimal(animalAdapter.getItem(position));
    }

    /**
     * Frame chips pass 0, 1 and 2 and background chips do the same; updateFrame and
     * updateBackground read these indexes.
     */
    private void onFrameGreenClick(View view) {
        updateFrame(0);
    }

    private void onFrameOrangeClick(View view) {
        updateFrame(1);
    }

    private void onFrameWhiteClick(View view) {
        updateFrame(2);
    }

    private void onBgPlainClick(View view) {
        updateBackground(0);
    }

    private void onBgPawClick(View view) {
        updateBackground(1);
    }

    private void onBgLeafClick(View view) {
        updateBackground(2);
    }

    private void onSaveClick(View view) {
        saveWithPermission();
    }

    private void onPrintClick(View view) {
        printCard();
    }

    /**
     * Replaces the animal row and resets its selection to the first item. The card is refilled
     * only when the catalog returns a non-empty list, since showAnimal would otherwise be given no
     * animal.
     */
    private void loadAnimals(String category) {
        List<AnimalInfo> animals = AnimalCatalog.getAnimalsByCategory(category);
        animalAdapter.setList(animals);
        animalAdapter.setSelectedPosition(0);
        if (animals != null && !animals.isEmpty()) {
            showAnimal(animals.get(0));
        }
    }

    /**
     * currentAnimal is assigned before the null check, so passing null clears it and later save or
     * print calls show a tip instead of running.
     */
    private void showAnimal(AnimalInfo animal) {
        currentAnimal = animal;
        if (animal == null) {
            return;
        }
        Glide.with(this)
                .load("file:///android_asset/" + animal.getImagePath())
                .placeholder(R.mipmap.ic_launcher)
                .into(iv_card_animal);
        tv_card_name.setText(animal.name);
        tv_card_habitat.setText("栖息地：" + animal.habitat);
        tv_card_knowledge.setText(animal.fact);
    }

    /**
     * Highlights one frame chip and sets the card's frame drawable and the paw decoration's tint
     * to match. Index 0 gives green, 1 gives orange, and any other value gives white. For example,
     * 1 selects the orange chip, the orange frame and the active_orange tint.
     */
    private void updateFrame(int index) {
        styleChip(tv_frame_green, index == 0);
        styleChip(tv_frame_orange, index == 1);
        styleChip(tv_frame_white, index == 2);
        ll_card.setBackgroundResource(index == 0
                ? R.drawable.bg_card_frame_green
                : index == 1 ? R.drawable.bg_card_frame_orange : R.drawable.bg_card_frame_white);
        // The tint uses the same three-way choice as the frame drawable, so white-frame cards get
        // the text_sub color.
        int color = ContextCompat.getColor(this,
                index == 0 ? R.color.nature_green : index == 1 ? R.color.active_orange : R.color.text_sub);
        iv_card_paw_deco.setColorFilter(color);
    }

    /**
     * Index 0 hides the pattern layer altogether; 1 shows paw prints and any other value shows
     * leaves.
     */
    private void updateBackground(int index) {
        styleChip(tv_bg_plain, index == 0);
        styleChip(tv_bg_paw, index == 1);
        styleChip(tv_bg_leaf, index == 2);
        if (index == 0) {
            iv_card_pattern.setVisibility(View.GONE);
        } else {
            iv_card_pattern.setVisibility(View.VISIBLE);
            iv_card_pattern.setImageResource(index == 1 ? R.drawable.ic_paw_print : R.drawable.ic_leaf);
        }
    }

    /**
     * Shared chip look: a selected chip gets the selected background and white text, any other
     * chip gets the normal background and main text color.
     */
    private void styleChip(TextView textView, boolean selected) {
        textView.setBackgroundResource(selected ? R.drawable.bg_chip_selected : R.drawable.bg_chip_normal);
        textView.setTextColor(ContextCompat.getColor(this, selected ? R.color.white : R.color.text_main));
    }

    /**
     * Checks for an animal before asking for permission, so no permission prompt appears when
     * there is nothing to save.
     */
    private void saveWithPermission() {
        if (currentAnimal == null) {
            showTip(btn_card_save, "请先选择动物");
            return;
        }
        // The file is written only from onGranted; a denial shows a tip and nothing is written.
        PermissionHelper.request(this, "需要存储权限，用于将动物卡片保存到相册", new PermissionHelper.PermissionCallback() {
            @Override
            public void onDenied() {
                showTip(btn_card_save, "未获得存储权限");
            }

            @Override
            public void onGranted() {
                saveCard();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Captures the card, then writes it under Pictures/AnimalCards; a zero-sized card stops the
     * save before any file is touched.
     */
    private void saveCard() {
        Bitmap bitmap = captureCard();
        if (bitmap == null) {
            showTip(btn_card_save, "卡片生成失败");
            return;
        }
        try {
            // The AnimalCards subfolder is created on first use together with any missing parent
            // folders.
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AnimalCards");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name is animal_card_<id>_<millis>.jpg; the millisecond timestamp keeps repeated
            // saves of the same animal from overwriting each other.
            File file = new File(dir, "animal_card_" + currentAnimal.id + "_" + System.currentTimeMillis() + ".jpg");
            // The stream is closed whether or not compress or flush throws.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
                outputStream.flush();
            }
            showTip(btn_card_save, "已保存到相册");
        } catch (IOException e) {
            e.printStackTrace();
            showTip(btn_card_save, "保存失败");
        }
    }

    /**
     * Checks in the same order as saving, but needs no permission: there must be an animal, then a
     * non-empty capture, and only then is a print job started.
     */
    private void printCard() {
        if (currentAnimal == null) {
            showTip(btn_card_print, "请先选择动物");
            return;
        }
        Bitmap bitmap = captureCard();
        if (bitmap == null) {
            showTip(btn_card_print, "卡片生成失败");
            return;
        }
        PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);
        String jobName = "animal_card_" + currentAnimal.id;
        // The job is named after the animal id, and empty attributes let the print dialog pick
        // paper and other settings, which reach the adapter through onLayout.
        printManager.print(jobName, new PdfPrintAdapter(this, bitmap), new PrintAttributes.Builder().build());
    }

    /**
     * Draws ll_card as it looks now into a new bitmap of the same pixel size. It returns null
     * while the view has not been laid out yet and has zero width or height.
     */
    private Bitmap captureCard() {
        int width = ll_card.getWidth();
        int height = ll_card.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ll_card.draw(canvas);
        return bitmap;
    }

    /**
     * Print adapter that always reports one page and draws the captured bitmap scaled and centered
     * on it. It is static, so it holds no hidden reference to the activity; its context is only
     * used to build the PDF document.
     */
    private static class PdfPrintAdapter extends PrintDocumentAdapter {
        private final Context context;
        private final Bitmap bitmap;
        /**
         * Set by onLayout and read by onWrite; it stays null until the first layout pass
         * completes.
         */
        private PrintAttributes attributes;

        PdfPrintAdapter(Context context, Bitmap bitmap) {
            this.context = context;
            this.bitmap = bitmap;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal, LayoutResultCallback callback,
                             Bundle extras) {
            // Stops at once if the print framework has already cancelled this layout pass.
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }
            attributes = newAttributes;
            PrintDocumentInfo info = new PrintDocumentInfo.Builder("animal_card.pdf")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(1)
                    .build();
            // The second argument says whether the layout changed, so the framework can reuse
            // earlier output when the attributes are equal.
            callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                            CancellationSignal cancellationSignal, WriteResultCallback callback) {
            // onWrite depends on onLayout having given the attributes. Each write builds its own
            // document from them, so a second onWrite with no new onLayout in between works too.
            if (attributes == null) {
                callback.onWriteFailed("打印文档初始化失败");
                return;
            }
            // The page size and margins come from the attributes the print dialog sent to
            // onLayout.
            PrintedPdfDocument document = new PrintedPdfDocument(context, attributes);
            try {
                // Page 0 is the only page, which matches the count of one given in onLayout.
                PdfDocument.Page page = document.startPage(0);
                // The finally block still closes the document when a cancel returns early here.
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    return;
                }
                Canvas canvas = page.getCanvas();
                // Fit the card into the page, keeping a margin on every side, and center it
                int margin = 40;
                // The smaller of the two ratios keeps the whole card inside the page. For example,
                // a 600×900 bitmap on a 612×792 canvas gives 532/600 ≈ 0.887 and 712/900 ≈ 0.791,
                // so the scale is 0.791. The scaled card is about 475×712, so left ≈ 68.6 and top
                // = 40.
                float scale = Math.min(
                        (canvas.getWidth() - margin * 2f) / bitmap.getWidth(),
                        (canvas.getHeight() - margin * 2f) / bitmap.getHeight());
                float left = (canvas.getWidth() - bitmap.getWidth() * scale) / 2f;
                float top = (canvas.getHeight() - bitmap.getHeight() * scale) / 2f;
                // save and restore wrap the translate and scale, so these transforms affect only
                // this bitmap draw.
                canvas.save();
                canvas.translate(left, top);
                canvas.scale(scale, scale);
                canvas.drawBitmap(bitmap, 0, 0, null);
                canvas.restore();
                // The page must be finished before writeTo, or it is not part of the written PDF.
                document.finishPage(page);
                // Writes the finished PDF straight into the file descriptor supplied by the print
                // framework.
                document.writeTo(new FileOutputStream(destination.getFileDescriptor()));
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (IOException e) {
                callback.onWriteFailed(e.toString());
            } finally {
                // Closing the document releases its pages on every path: success, cancel or
                // IOException.
                document.close();
            }
        }
    }
}
