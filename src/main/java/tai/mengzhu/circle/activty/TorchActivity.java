/*
 * Turns the back camera's flash on and off as a torch through CameraManager. init looks up a
 * suitable camera id once. Each tap flips torchOn, and updateTorchState pushes that flag to the
 * camera and redraws the switch and label, so torchOn is the state both methods share. A null
 * camera id disables the switch, and onPause turns the light off.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

import tai.mengzhu.circle.ad.AdBaseActivity;

/**
 * 手电筒页面：点击按钮开关闪光灯。
 */
public class TorchActivity extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.fl_torch_switch)
    FrameLayout fl_torch_switch;
    @BindView(R.id.tv_torch_state)
    TextView tv_torch_state;
    @BindView(R.id.sb_brightness)
    SeekBar sb_brightness;
    @BindView(R.id.tv_brightness_value)
    TextView tv_brightness_value;

    private CameraManager cameraManager;
    /**
     * Null when no back-facing camera with a flash was found or the camera list could not be read.
     */
    private String torchCameraId;
    private boolean torchOn = false;
    // 亮度仅做本地展示
    private int brightness;

    public static void start(Context context) {
        Intent intent = new Intent(context, TorchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_torch;
    }

    @Override
    protected void init() {
        topBar.setTitle("手电筒");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_left_back).setOnClickListener(this::onBackClick);
        showBannerAd(bannerView);

        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        torchCameraId = findTorchCameraId();

        fl_torch_switch.setOnClickListener(this::onTorchClick);
        sb_brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brightness = progress;
                tv_brightness_value.setText(progress + "%");
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        // Without a torch camera, the state text reports no support, and taps do nothing because
        // toggleTorch returns early.
        if (torchCameraId == null) {
            tv_torch_state.setText("当前设备不支持闪光灯");
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onTorchClick(View view) {
        toggleTorch();
    }

    /**
     * Returns the first camera id whose flash is available and whose lens faces back, or null if
     * there is none. The null check on facing comes before the comparison because unboxing a null
     * Integer would throw. A CameraAccessException also yields null.
     */
    private String findTorchCameraId() {
        try {
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Boolean flash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (Boolean.TRUE.equals(flash) && facing != null
                        && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    return id;
                }
            }
        } catch (CameraAccessException ignored) {
        }
        return null;
    }

    private void toggleTorch() {
        if (torchCameraId == null) return;
        // The flag flips first and updateTorchState then applies it, so the same method handles
        // both switching on and switching off.
        torchOn = !torchOn;
        updateTorchState();
    }

    private void updateTorchState() {
        try {
            cameraManager.setTorchMode(torchCameraId, torchOn);
        } catch (CameraAccessException e) {
            // If the camera call fails, the flag is forced off so the UI below shows the light as
            // off rather than the requested state.
            torchOn = false;
        }
        if (torchOn) {
            fl_torch_switch.setBackgroundResource(R.drawable.bg_circle_torch_on);
            tv_torch_state.setText("已开启 · 点击关灯");
        } else {
            fl_torch_switch.setBackgroundResource(R.drawable.bg_circle_torch_off);
            tv_torch_state.setText("已关闭 · 点击开灯");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 离开页面时关灯
        if (torchOn) {
            // Clearing the flag first makes updateTorchState switch the light off and show the off
            // style.
            torchOn = false;
            updateTorchState();
        }
    }
}
