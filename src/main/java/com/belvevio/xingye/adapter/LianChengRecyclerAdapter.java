/*
 * Shows one header row above one row per ItemLiancheng. Position 0 is the header, with the city
 * label, a search box and an image banner; every later position p shows list item p - 1. Banner
 * pages come from barList, and a tapped page is looked up in linkList at the same index, so the
 * two lists must line up. A tap on any row, or on a banner entry whose id does not start with "h",
 * needs a stored grade of at least 2 before LianchengDetailActivity opens. Lower grades get an
 * upgrade dialog instead.
 */
package com.belvevio.xingye.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvevio.xingye.R;
import com.belvevio.xingye.activity.WebActivity;
import com.belvevio.xingye.convenientviewholder.NetworkImageHolderView;
import com.belvevio.xingye.entity.ItemAdvice;
import com.belvevio.xingye.entity.ItemLiancheng;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.ui.baseAdapter.OnItemSimpleClickListener;
import com.belvevio.xingye.ui.liancheng.LianchengDetailActivity;
import com.belvevio.xingye.utils.JumpDialog;
import com.belvevio.xingye.utils.SharedPref;

import java.util.ArrayList;
import java.util.List;

public class LianChengRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType: HEAD only for position 0, ITEM for every other
     * position.
     */
    private final static int HEAD = 0;
    private final static int ITEM = 1;
    private List<ItemLiancheng> list;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * These initial empty lists are replaced by the constructor's arguments.
     */
    private List<String> barList = new ArrayList<>();
    private List<ItemAdvice> linkList = new ArrayList<>();
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
    /**
     * Set by setCity without a notify call, so the label only changes when the header is bound
     * again.
     */
    private String city;

    private OnItemSimpleClickListener<String> listener;

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * listener arrives as a raw type and is stored as a String listener; the header's city row
     * calls it with an empty string.
     */
    public LianChengRecyclerAdapter(Context context, List<ItemLiancheng> list, List<String> barList, List<ItemAdvice> linkList, OnItemSimpleClickListener listener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.barList = barList;
        this.linkList = linkList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Any viewType other than HEAD gets an item holder.
        if (viewType == HEAD) {
            view = mInflater.inflate(R.layout.item_liancheng_head, parent, false);
            holder = new HeadViewHolder(view);
        } else {
            view = mInflater.inflate(R.layout.item_liancheng, parent, false);
            holder = new ItemViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEAD:
                final HeadViewHolder viewHolder = (HeadViewHolder) holder;
                viewHolder.tvCity.setText(city);
                viewHolder.llCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick("");
                    }
                });
                // Returns true for every action, so the editor consumes them all; only
                // IME_ACTION_SEARCH passes the current text to search.
                viewHolder.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if(actionId == EditorInfo.IME_ACTION_SEARCH){
                            search(viewHolder.etSearch.getText().toString());
                            return  true;
                        }
                        return true;
                    }
                });
                // Pages are set from barList on each header bind, with one NetworkImageHolderView
                // per page.
                viewHolder.cbTop.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, barList)
                        //设置指示器的方向
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // position is the banner page index and is used directly in
                                // linkList; an empty outLinkOrId makes substring throw. A value
                                // whose first character is h opens WebActivity, while "42" goes on
                                // to the grade check.
                                String outLinkOrId = linkList.get(position).getOutLinkOrId();
                                if ("h".equals(outLinkOrId.substring(0, 1))) {
                                    context.startActivity(new Intent(context, WebActivity.class).putExtra("linkUrl",
                                            outLinkOrId));
                                } else {
                                    // grade is read from SharedPref and parsed on each tap. "1"
                                    // shows the upgrade dialog and stops, while "2" or more opens
                                    // the detail page with the id and the entry's base URI. A
                                    // non-numeric value makes Integer.valueOf throw.
                                    if (Integer.valueOf(SharedPref.getString("grade")) < 2) {
                                        JumpDialog.getInstance().showJumpDialog("需要升级vip2",context);
                                        return;

                                    }
                                    context.startActivity(new Intent(context, LianchengDetailActivity.class).putExtra("id",
                                            outLinkOrId).putExtra("linkUrl",linkList.get(position).getBaseUri()));
                                }
                            }
                        });
                // A negative page margin of 30 dp draws neighbouring banner pages 30 dp into each
                // other, so they overlap.
                viewHolder.cbTop.getViewPager().setPageMargin(-DensityUtil.dip2px(30));
                break;
            case ITEM:
                final ItemViewHolder itemHolder = (ItemViewHolder) holder;
                // Shifted by one for the header, so position 3 shows list index 2.
                final ItemLiancheng item = list.get(position - 1);
                itemHolder.tvName.setText(item.getTitle());
                itemHolder.tvType.setText(item.getType());
                itemHolder.tvFee.setText(item.getPrice());
                itemHolder.tvUnit.setText(item.getUnit());
                itemHolder.llDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same grade gate as for banner ids: below 2, the detail page is not
                        // opened.
                        if (Integer.valueOf(SharedPref.getString("grade")) < 2) {
                            JumpDialog.getInstance().showJumpDialog("需要升级vip2",context);
                            return;

                        }
                        // The detail page receives the item's URL, title, id, price, unit and IM
                        // user id as extras.
                        context.startActivity(new Intent(context, LianchengDetailActivity
                                .class).putExtra("linkUrl", item.getUrl()).putExtra("title",
                                item.getTitle()).putExtra("id", item.getId()).putExtra("price",
                                item.getPrice()).putExtra("unit", item.getUnit()).putExtra
                                ("imId", item.getUserIdIM()));
                    }
                });
                // The image URL is kept as the view's tag, so rebinding a holder to the same
                // picture skips reloading. A fresh holder has a null tag and always loads.
                // getPic() must not be null, since equals is called on it.
                if (!item.getPic().equals(itemHolder.ivImage.getTag())) {
                    itemHolder.ivImage.setTag(item.getPic());
                    ImageLoader.getInstance().displayImage(item.getPic(), itemHolder.ivImage, options);
                }
            // The ITEM case falls through to here, which only breaks.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows it.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD;
        } else {
            return ITEM;
        }

    }

    /**
     * Looks its views up by id once, unlike the header, which uses ButterKnife.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvFee;
        public TextView tvUnit;
        public TextView tvType;
        public ImageView ivImage;
        public LinearLayout llDetail;


        public ItemViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvFee = (TextView) view.findViewById(R.id.tvFee);
            tvUnit = (TextView) view.findViewById(R.id.tvUnit);
            tvType = (TextView) view.findViewById(R.id.tvType);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
            llDetail = (LinearLayout) view.findViewById(R.id.llDetail);
        }
    }

    /**
     * 搜索
     */
    public void search(String keyWord) {
    }

    /**
     * Its fields are filled by the generated HeadViewHolder binding, so they cannot be private.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbTop)
        ConvenientBanner cbTop;
        @BindView(R.id.llCity)
        LinearLayout llCity;
        @BindView(R.id.tvCity)
        TextView tvCity;
        @BindView(R.id.etSearch)
        EditText etSearch;

        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
