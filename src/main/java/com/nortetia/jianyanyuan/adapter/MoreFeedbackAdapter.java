/*
 * Adapter for a two-level expandable feedback list. Type 0 rows are Leave0 headers that expand or
 * collapse their children when tapped. Type 1 rows are Leave1 entries showing the deficiency, the
 * suggestion, the like count and a like checkbox. Like changes are stored on the item and in
 * likeStates and are passed to an optional listener.
 */
package com.nortetia.jianyanyuan.adapter;

import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.bean.Leave0;
import com.nortetia.jianyanyuan.bean.Leave1;

import java.util.List;

public class MoreFeedbackAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Checked state of the like box per adapter position.
     */
    SparseBooleanArray likeStates;
    OnMoreFeedbackLikeCheckListener onMoreFeedbackLikeCheckListener;

    public MoreFeedbackAdapter(List<MultiItemEntity> data) {
        super(data);
        // The casts in convert rely on these type numbers matching each entity's item type: 0 for
        // Leave0 and 1 for Leave1.
        addItemType(0, R.layout.item_more_feedback_leave0);
        addItemType(1, R.layout.item_more_feedback_leave1);
        likeStates = new SparseBooleanArray();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == 0){
            Leave0 leave0 = (Leave0) item;
            helper.setText(R.id.tv_item_more_feedback_title,leave0.getTitle());
            helper.itemView.setOnClickListener(v -> {
                // The position is read on click, not at bind time, so it stays correct after
                // earlier headers have expanded or collapsed.
                int pos = helper.getAdapterPosition();
                if (leave0.isExpanded()){
                    collapse(pos);
                }else {
                    expand(pos);
                }
            });
        }else if (helper.getItemViewType() == 1){
            int pos = helper.getAdapterPosition();
            Leave1 leave1 = (Leave1) item;
            helper.setText(R.id.tv_more_feedback_deficiency,leave1.getContent());
            helper.setText(R.id.tv_more_feedback,leave1.getSuggest());
            // The click handler below does not change this count.
            helper.setText(R.id.tv_more_feedback_like_count,leave1.getLikeCount() + "");
            CheckBox checkBox = helper.getView(R.id.ck_more_feedback_like);
            // likeStates is keyed by the adapter position at bind time. Each bind resets that entry
            // from the item's like flag.
            likeStates.put(pos,leave1.isLike());
            checkBox.setChecked(likeStates.get(pos));
            // The click stores the new state in both likeStates and the item, so a later rebind
            // shows it. The listener receives the bind-time position and the feedback id.
            checkBox.setOnClickListener(v -> {
                likeStates.put(pos,checkBox.isChecked());
                leave1.setLike(checkBox.isChecked());
                if (onMoreFeedbackLikeCheckListener != null){
                    onMoreFeedbackLikeCheckListener.onLikeChecked(pos,leave1.getFeedbackId());
                }
            });
        }
    }
    /**
     * Receives the bind-time position and the feedback id when a like box is clicked.
     */
    public interface OnMoreFeedbackLikeCheckListener{
        void onLikeChecked(int position,int id);
    }
    /**
     * May be set at any time or left null, since each click checks for a listener before calling
     * it.
     */
    public void setOnMoreFeedbackLikeCheckListener(OnMoreFeedbackLikeCheckListener onMoreFeedbackLikeCheckListener) {
        this.onMoreFeedbackLikeCheckListener = onMoreFeedbackLikeCheckListener;
    }

}
