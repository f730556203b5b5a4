/*
 * Renders organisation names as a single-choice list, sharing the row layout used by
 * HomeOrgAdapter. thisPosition marks the selected row, and -1 means none. Binding shows the marker
 * and orange text on that row and hides the marker with black text on the others. A tap notifies
 * the listener, records the tapped row as selected and refreshes all rows. Example: selected 0,
 * tap row 3, row 0 reverts and row 3 highlights.
 */
package com.quanebex.ops.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanebex.ops.MyApplication;
import com.quanebex.ops.R;
import com.quanebex.ops.bean.OrgBean;

import java.util.List;

/**
 * 我的页面机构弹窗列表动配器
 */
public class MineOrgAdapter extends RecyclerView.Adapter<MineOrgAdapter.ViewHolder> {

    private List<OrgBean> mList;
    /**
     * This is the selected index or -1. Callers may set it directly, but the rows only show the
     * change after the next bind.
     */
    private int thisPosition;
    private MineOrgAdapter.OnItemClickListener mOnItemClickListener;

    public MineOrgAdapter(List<OrgBean> mList, int thisPosition) {
        this.mList = mList;
        this.thisPosition = thisPosition;
    }

    public int getThisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @NonNull
    @Override
    public MineOrgAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.popup_home_org_rv_item, parent, false);
        return new MineOrgAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineOrgAdapter.ViewHolder holder, int position) {
        holder.mItemOrgName.setText(mList.get(position).getName());

        // When the value is -1 no styling is applied, so rows keep their layout defaults or the
        // state a recycled holder carried over.
        if (getThisPosition() != -1) {
            if (position == getThisPosition()) {
                holder.mItemOrgImg.setVisibility(View.VISIBLE);
                holder.mItemOrgName.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.tv_orange));

            } else {
                holder.mItemOrgImg.setVisibility(View.GONE);
                holder.mItemOrgName.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.tv_black));
            }
        }
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                // The callback fires before the selection updates, so inside it getThisPosition
                // still reports the old row.
                mOnItemClickListener.ItemClick(holder.getAdapterPosition());
            }
            // This uses the bind-time position captured by the lambda rather than
            // getAdapterPosition, and then redraws every row.
            setThisPosition(position);
            notifyDataSetChanged();

        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(MineOrgAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void ItemClick(int position);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_org_name)
        TextView mItemOrgName;
        @BindView(R.id.item_org_img)
        ImageView mItemOrgImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
