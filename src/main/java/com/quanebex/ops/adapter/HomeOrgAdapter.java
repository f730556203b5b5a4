/*
 * Shows organisation names in a single-choice list where the chosen row has a visible marker and
 * orange text. thisPosition holds the chosen index and -1 means none. A tap first notifies the
 * listener, then stores the tapped row as chosen and redraws every row, so the highlight moves.
 * Example: chosen 2, tap row 5, row 2 turns black with its marker gone and row 5 turns orange with
 * its marker shown.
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
 * 首页机构弹窗列表动配器
 */
public class HomeOrgAdapter extends RecyclerView.Adapter<HomeOrgAdapter.ViewHolder> {

    private List<OrgBean> mList;
    /**
     * This is the index of the highlighted row, and -1 means no row is highlighted.
     */
    private int thisPosition;
    private HomeOrgAdapter.OnItemClickListener mOnItemClickListener;

    public HomeOrgAdapter(List<OrgBean> mList, int thisPosition) {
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
    public HomeOrgAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.popup_home_org_rv_item, parent, false);
        return new HomeOrgAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeOrgAdapter.ViewHolder holder, int position) {
        holder.mItemOrgName.setText(mList.get(position).getName());

        // With -1 neither branch runs, so the marker visibility and text colour keep the layout
        // default or whatever a recycled holder last showed.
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
                // The listener runs before thisPosition changes, so a getThisPosition call inside
                // it still returns the previous selection.
                mOnItemClickListener.ItemClick(holder.getAdapterPosition());
            }
            // This stores the position captured at bind time, while the listener above received
            // the live adapter position. These can differ if rows move without a rebind.
            setThisPosition(position);
            notifyDataSetChanged();

        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(HomeOrgAdapter.OnItemClickListener mOnItemClickListener) {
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
