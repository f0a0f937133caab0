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

/**
 * Keeps the items in mData and shows one row per item, or one EMPTY_VIEW row holding mEmptyLayout
 * once an empty view is set and the list is empty. Only item rows get the click listeners, at
 * creation, and are filled through convert. expand and collapse splice an item's sub items into
 * mData right after it.
 */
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
     * Shows the sub items of the collapsed IExpandable item at position right below it and marks
     * it expanded.
     */
    @SuppressWarnings("unchecked")
    public void expand(int position) {
        // Unlike 2.x, which returns a count and leaves alone an item that is already expanded or
        // not expandable, this cast and splice run unchecked, so the item must be a collapsed
        // IExpandable.
        IExpandable<T> expandable = (IExpandable<T>) getItem(position);
        List<T> subItems = expandable.getSubItems();
        expandable.setExpanded(true);
        mData.addAll(position + 1, subItems);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, subItems.size());
    }

    /**
     * Removes the shown sub items (which are not expandable themselves) of the expanded
     * IExpandable item at position and marks it collapsed.
     */
    public void collapse(int position) {
        IExpandable<?> expandable = (IExpandable<?>) getItem(position);
        int count = expandable.getSubItems().size();
        mData.subList(position + 1, position + 1 + count).clear();
        expandable.setExpanded(false);
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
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
        // This is always a plain BaseViewHolder, cast unchecked to K, whereas 2.x builds the
        // subclass K by reflection.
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
