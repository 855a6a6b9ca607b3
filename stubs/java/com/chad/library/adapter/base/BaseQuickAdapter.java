// Stand-in for a RecyclerView adapter library that no registry serves for the support library:
// a list adapter over a List<T> that inflates one row layout, binds each row through convert(K, T),
// reports row taps to an OnItemClickListener and shows footer views after the rows.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Row-click listener. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    private static final int TYPE_ROW = 0;
    private static final int TYPE_FOOTER_BASE = 0x10000;

    private final int layoutResId;
    private final List<T> data;
    private final List<View> footers = new ArrayList<>();
    private OnItemClickListener listener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one row. */
    protected abstract void convert(K helper, T item);

    /** Sets the row-click listener. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Adds a footer view at index among the footers (appended when index is out of range). */
    public void addFooterView(View view, int index) {
        if (index < 0 || index > footers.size()) {
            index = footers.size();
        }
        footers.add(index, view);
        notifyDataSetChanged();
    }

    /** The rows' data. */
    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? TYPE_ROW : TYPE_FOOTER_BASE + (position - data.size());
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER_BASE) {
            // Each footer is its own adapter row with its own view type. The library instead puts
            // all footers into one LinearLayout shown as a single row.
            View footer = footers.get(viewType - TYPE_FOOTER_BASE);
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            return (K) new BaseViewHolder(footer);
        }
        View row = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // Always a plain BaseViewHolder cast to K. The library instead creates the BaseViewHolder
        // subclass given as K, so a K subclass's own members are not there on these holders.
        final K holder = (K) new BaseViewHolder(row);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION && position < data.size()) {
                    listener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (position < data.size()) {
            convert(holder, data.get(position));
        }
    }
}
