/*
 * Displays a list of app records as rows, each showing an icon loaded by Glide and a name. Taps
 * are passed to an optional listener as the row's current adapter position. The list can be
 * extended with add or swapped with refresh. Both trigger a full redraw.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.quanebex.ops.MyApplication;
import com.quanebex.ops.R;
import com.quanebex.ops.bean.AppsBean;

import java.util.List;

/**
 * 首页应用列表适配器
 */
public class HomeAppsAdapter extends RecyclerView.Adapter<HomeAppsAdapter.ViewHolder> {

    /**
     * The adapter holds the caller's list, not a copy. add writes into whichever list is current,
     * either the one from the constructor or the last one passed to refresh.
     */
    private List<AppsBean.RecordsDTO> mList;
    private OnItemClickListener mOnItemClickListener;

    public HomeAppsAdapter(List<AppsBean.RecordsDTO> mList) {
        this.mList = mList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_apps, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The icon URL is a fixed base plus the record's icon path, so an empty path requests the
        // base itself. The app icon resource shows while loading and replaces any failed load.
        Glide.with(MyApplication.getInstance()).load("http://app.example/api/" + mList.get(position).getIconUrl())
                .error(R.mipmap.icon_app)
                .placeholder(R.mipmap.icon_app)
                .priority(Priority.HIGH)
                .into(holder.mItemImg);
        holder.mItemTv.setText(mList.get(position).getName());
        holder.itemView.setOnClickListener(view -> {
            if(mOnItemClickListener!=null){
                // The position is read when the tap happens, not when the row was bound. It
                // therefore stays correct after rows shift, but it can be RecyclerView.NO_POSITION
                // while the row is being removed.
                mOnItemClickListener.ItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    //添加
    public void add(List<AppsBean.RecordsDTO> newList) {
        // This appends to the held list in place, so the caller's list grows as well.
        mList.addAll(newList);
        notifyDataSetChanged();
    }
    //刷新
    public void refresh(List<AppsBean.RecordsDTO> newList) {
        // Only the reference is replaced. Later add calls append to newList.
        mList = newList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void ItemClick(int position);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img)
        ImageView mItemImg;
        @BindView(R.id.item_tv)
        TextView mItemTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
