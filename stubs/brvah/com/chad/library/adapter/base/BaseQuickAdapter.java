/*
 * Small stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter (com.chad.library.adapter.base),
 * written for this project with only the members the app calls: one item layout (or one per type in
 * BaseMultiItemQuickAdapter), item click / long click listeners, an empty view, and expand/collapse
 * of IExpandable items. No headers, footers, load-more or animations.
 *
 * The click listeners take the adapter with its item type (BaseQuickAdapter<T, ?>), so
 * adapter.getItem(position) in a listener lambda gives T.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private FrameLayout mEmptyLayout;
    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;

    public interface OnItemClickListener<E> {
        void onItemClick(BaseQuickAdapter<E, ?> adapter, View view, int position);
    }

    public interface OnItemLongClickListener<E> {
        boolean onItemLongClick(BaseQuickAdapter<E, ?> adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        if (mData.isEmpty()) {
            // Lets the empty view, if any, take the freed row.
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(position, mData.size() - position);
        }
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                layoutParams.width = lp.width;
                layoutParams.height = lp.height;
            }
            mEmptyLayout.setLayoutParams(layoutParams);
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * Shows the sub items of the IExpandable item at position right below it and marks it
     * expanded. Returns how many rows were inserted.
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        int count = 0;
        List<T> subItems = expandable.getSubItems();
        if (subItems != null && !subItems.isEmpty()) {
            mData.addAll(position + 1, subItems);
            count = subItems.size();
        }
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, count);
        return count;
    }

    /**
     * Removes the shown sub items (and theirs, when expanded) of the IExpandable item at position
     * and marks it collapsed. Returns how many rows were removed.
     */
    public int collapse(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        int count = removeShownSubItems((IExpandable<?>) item);
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
        return count;
    }

    private int removeShownSubItems(IExpandable<?> expandable) {
        int count = 0;
        List<?> subItems = expandable.getSubItems();
        if (expandable.isExpanded() && subItems != null) {
            for (int i = subItems.size() - 1; i >= 0; i--) {
                Object subItem = subItems.get(i);
                int index = indexOfItem(subItem);
                if (index < 0) {
                    continue;
                }
                if (subItem instanceof IExpandable) {
                    count += removeShownSubItems((IExpandable<?>) subItem);
                }
                mData.remove(index);
                count++;
            }
        }
        expandable.setExpanded(false);
        return count;
    }

    private int indexOfItem(Object item) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    private boolean showsEmptyView() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == EMPTY_VIEW) {
            return createBaseViewHolder(mEmptyLayout);
        }
        K holder = onCreateDefViewHolder(parent, viewType);
        bindViewClickListener(holder);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private void bindViewClickListener(final K holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getLayoutPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getLayoutPosition();
            return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemLongClickListener.onItemLongClick(this, v, position);
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        convert(holder, getItem(position));
    }
}
