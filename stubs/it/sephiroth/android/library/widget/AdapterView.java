// Stand-in for the sephiroth horizontal-list AdapterView (that library is not served here): a
// small working replacement built on HorizontalScrollView.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/** Base of views whose children come from an {@link Adapter}. */
public abstract class AdapterView<T extends Adapter> extends HorizontalScrollView {

    /** Called when an item view is clicked. */
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private OnItemClickListener onItemClickListener;

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** The listener last set, or null. */
    protected OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }
}
