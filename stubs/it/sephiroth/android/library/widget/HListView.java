// Stand-in for the sephiroth HListView (that library is not served here): a small working
// replacement that lays out one view per adapter item in a horizontal row.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontal list: every adapter item gets its own view in a single scrollable row (no view
 * recycling). The row is rebuilt whenever the adapter reports a data change.
 */
public class HListView extends AdapterView<ListAdapter> {
    private final LinearLayout row;
    private ListAdapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the adapter's items and follows its changes; null empties the row. */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillRow();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    private void fillRow() {
        row.removeAllViews();
        final ListAdapter current = adapter;
        if (current == null) {
            return;
        }
        for (int i = 0; i < current.getCount(); i++) {
            final int position = i;
            final View view = current.getView(i, null, row);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener listener = getOnItemClickListener();
                    if (listener != null) {
                        listener.onItemClick(HListView.this, view, position,
                                current.getItemId(position));
                    }
                }
            });
            row.addView(view);
        }
    }
}
