/*
 * A plain RecyclerView adapter over a list of ItemShare rows that the caller owns. Each row is
 * shown in item_share_list with a cover and a type image loaded through Glide, the name and the
 * download count. The list is held by reference, so the caller must notify the adapter after
 * changing it.
 */
package com.belvevio.xingye.ui.share.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.share.share.model.ItemShare;

import java.util.List;

public class ShareListAdapter extends RecyclerView.Adapter<ShareListAdapter.ShareListViewHolder> {
    private List<ItemShare> data;
    private Context mContext;
    private LayoutInflater inflater;

    public ShareListAdapter(Context context, List<ItemShare> data) {
        this.mContext = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ShareListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row root's layout_ attributes from the XML are not applied, and
        // RecyclerView gives the row default layout params.
        return new ShareListViewHolder(inflater.inflate(R.layout.item_share_list, null, false), viewType);
    }

    @Override
    public void onBindViewHolder(ShareListViewHolder holder, int position) {
        final ItemShare item = data.get(position);
        Glide.with(mContext).load(item.getCoverPhoto()).into(holder.ivPic);
        // The type image is loaded through Glide from whatever getFileExt returns, in the same way
        // as the cover.
        Glide.with(mContext).load(item.getFileExt()).into(holder.ivType);
        holder.tvContent.setText(item.getNewName());
        holder.tvDownload.setText(item.getDownCount());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return data == null ? 0 : data.size();
    }

    public static class ShareListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvDownload)
        TextView tvDownload;
        @BindView(R.id.ivType)
        ImageView ivType;

        /**
         * Binds the four fields from itemView at once, so onBindViewHolder can use them on any
         * holder.
         */
        public ShareListViewHolder(View itemView, int type) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
