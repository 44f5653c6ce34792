package tai.mengzhu.circle;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Test helper: reads what a screen or the latest dialog shows. */
public class UiProbe {

    /**
     * The id must name a TextView on the screen, or this throws.
     */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** All visible texts under the view, one a line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    public static String latestDialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The fill colour of a shape background (bg_*.xml). */
    public static int fill(View view) {
        // Only for a GradientDrawable background; any other background throws ClassCastException.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    /** Takes the view out of its parent and puts it back in the same place. */
    public static void reattach(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        // The index is taken before removal, so addView puts the view back in the same slot among
        // its siblings.
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(view, index);
    }

    private static void collect(View view, StringBuilder sb) {
        // Hidden views and all their children are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        // TextView subclasses such as EditText and Button count too; an empty text still adds a
        // blank line.
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
        }
    }
}
