// Stand-in for a RecyclerView adapter library that no registry serves for the support library:
// a list adapter over a List<T> that inflates one row layout, binds each row through a(K, T),
// reports row taps to an a_3 listener and shows footer views after the rows.
package com.a.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2<T, K extends b_2> extends RecyclerView.Adapter<K> {

    /** Row-click listener. */
    public interface a_3 {
        void onItemClick(a_2 adapter, View view, int position);
    }

    private static final int TYPE_ROW = 0;
    private static final int TYPE_FOOTER_BASE = 0x10000;

    private final int layoutResId;
    private final List<T> data;
    private final List<View> footers = new ArrayList<>();
    private a_3 listener;

    public a_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one row. */
    protected abstract void a(K helper, T item);

    /** Sets the row-click listener. */
    public void a(a_3 listener) {
        this.listener = listener;
    }

    /** Adds a footer view at index among the footers (appended when index is out of range). */
    public void a(View view, int index) {
        if (index < 0 || index > footers.size()) {
            index = footers.size();
        }
        footers.add(index, view);
        notifyDataSetChanged();
    }

    /** The rows' data. */
    public List<T> i() {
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
            View footer = footers.get(viewType - TYPE_FOOTER_BASE);
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            return (K) new b_2(footer);
        }
        View row = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final K holder = (K) new b_2(row);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION && position < data.size()) {
                    listener.onItemClick(a_2.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (position < data.size()) {
            a(holder, data.get(position));
        }
    }
}
