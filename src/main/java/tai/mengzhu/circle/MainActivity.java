/*
 * Hosts four tab fragments in one container. init wires each tab view to showTab with its
 * position, and showTab swaps the fragment in fl_container and recolours every tab label so only
 * the chosen one is green.
 */
package tai.mengzhu.circle;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.xmmnq.nyjs.R;

import tai.mengzhu.circle.ad.AdBaseActivity;
import tai.mengzhu.circle.fragment.AnimalFrament;
import tai.mengzhu.circle.fragment.GameFrament;
import tai.mengzhu.circle.fragment.ScienceFrament;
import tai.mengzhu.circle.fragment.ToolboxFrament;

/**
 * The start screen: the four tabs 动物 / 科普 / 娱乐 / 百宝箱 above a tab bar that switches them.
 */
public class MainActivity extends AdBaseActivity {
    /**
     * Created once per activity and aligned by index with tabIds, so going back to a tab re-adds
     * the same fragment instance.
     */
    private final Fragment[] fragments = {
            new AnimalFrament(), new ScienceFrament(), new GameFrament(), new ToolboxFrament()};
    private final int[] tabIds = {R.id.tab_animal, R.id.tab_science, R.id.tab_game, R.id.tab_toolbox};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        for (int i = 0; i < tabIds.length; i++) {
            // Copied to a final local because the lambda cannot capture the changing loop
            // variable.
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    private void showTab(int index) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragments[index])
                .commit();
        for (int i = 0; i < tabIds.length; i++) {
            TextView tab = findViewById(tabIds[i]);
            tab.setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.nature_green : R.color.tab_unselected));
        }
    }
}
