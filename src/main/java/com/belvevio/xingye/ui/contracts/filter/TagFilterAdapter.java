/*
 * Shows grouped filter tags as one flat RecyclerView list and tracks which tags are picked. The
 * constructor flattens the groups: each group gets a header entry, a new ItemUserTag carrying only
 * the group's pareLable, followed by that group's own tags. A tap changes both the tag's check
 * flag, which sets its colors, and the selection stored on its group in allList. The "industryId"
 * group keeps a single codeId, and every other group keeps a codeList. After each tap, filter()
 * redraws the whole list.
 */
package com.belvevio.xingye.ui.contracts.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvevio.xingye.R;
import com.belvevio.xingye.entity.ItemTagList;
import com.belvevio.xingye.entity.ItemUserTag;

import java.util.ArrayList;
import java.util.List;

public class TagFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final int ITEM_TITLE = 0;
    public static final int ITEM_NORMAL = 1;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The groups as passed in. Taps write the selection into them, so the caller's list holds the
     * result.
     */
    private List<ItemTagList> allList;

    public void filter() {
        notifyDataSetChanged();
    }

    /**
     * Headers are told apart only by a non-empty pareLable, so tags inside a group must leave
     * pareLable empty to render as tags.
     */
    @Override
    public int getItemViewType(int position) {
        //带有父标签名的条目是标题，其余是普通标签
        if (!TextUtils.isEmpty(tagList.get(position).getPareLable()))
            return ITEM_TITLE;
        else {
            return ITEM_NORMAL;
        }
    }

    public TagFilterAdapter(Context context, List<ItemTagList> tagList) {
        this.context = context;
        this.allList = tagList;
        // Each header comes right before its group's tags: groups [A: x, y] and [B: z] give
        // [A-header, x, y, B-header, z], five items. The tags added are the items getList returns,
        // not copies made here.
        this.tagList = new ArrayList<>();
        for (ItemTagList t : tagList) {
            ItemUserTag userTag = new ItemUserTag();
            userTag.setPareLable(t.getPareLable());
            this.tagList.add(userTag);
            for (ItemUserTag tag : t.getList()) {
                this.tagList.add(tag);
            }
        }
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Filled only in the constructor, so positions keep pointing at the same entries.
     */
    private List<ItemUserTag> tagList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建View
        switch (viewType) {
            case ITEM_TITLE:
                View titleView = inflater.inflate(R.layout.item_tag_title, parent, false);
                return new TitleViewHolder(titleView);
            default:
                View view = inflater.inflate(R.layout.item_filter_tag, parent, false);
                return new ItemViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //数据绑定
        switch (getItemViewType(position)) {
            case ITEM_TITLE:
                TitleViewHolder titleView = (TitleViewHolder) holder;
                titleView.tvName.setText(tagList.get(position).getPareLable());
                break;
            case ITEM_NORMAL:
                ItemViewHolder itemView = (ItemViewHolder) holder;
                // Checked tags get a red background with white text, and the rest get gray with
                // black text. Rebinding after filter() makes a tap visible.
                if (tagList.get(position).isCheck()) {
                    itemView.tvTag.setBackgroundResource(R.drawable.btn_red);
                    itemView.tvTag.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    itemView.tvTag.setBackgroundResource(R.drawable.btn_little_gray);
                    itemView.tvTag.setTextColor(context.getResources().getColor(R.color.black));
                }
                itemView.tvTag.setText(tagList.get(position).getCodeName());
                itemView.tvTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // listIndex must be the position of this tag's group in allList, because
                        // it picks the group whose selection is updated.
                        int listIndex = tagList.get(position).getListIndex();
                        // Only one code is kept here. Tapping the selected code clears codeId to
                        // "", and tapping another replaces it. Example: with codeId "A", tapping B
                        // sets codeId "B", and the loop unchecks A and toggles B on. Tapping B
                        // again sets codeId to "" and toggles B off.
                        if ("industryId".equals(allList.get(listIndex).getPareName())) {
                            if (tagList.get(position).getCodeId().equals(allList.get(listIndex).getCodeId())) {
                                allList.get(listIndex).setCodeId("");
                            } else {
                                allList.get(listIndex).setCodeId(tagList.get(position).getCodeId());
                            }
                            for (ItemUserTag u : allList.get(listIndex).getList()) {
                                if (u.getCodeId().equals(tagList.get(position).getCodeId())) {
                                    tagList.get(position).setCheck(!tagList.get(position).isCheck());
                                } else {
                                    u.setCheck(false);
                                }
                            }

                        } else {
                            // Other groups allow many codes. The tapped code is removed from
                            // codeList if present and added otherwise, and the check flag toggles
                            // to match.
                            if (allList.get(listIndex).getCodeList().contains(tagList.get(position).getCodeId())) {
                                allList.get(listIndex).getCodeList().remove(tagList.get(position).getCodeId());
                            } else
                                allList.get(listIndex).getCodeList().add(tagList.get(position).getCodeId());
                            tagList.get(position).setCheck(!tagList.get(position).isCheck());
                        }
                        // Redraws every row, so tags unchecked by the single-choice branch also
                        // update their colors.
                        filter();
                    }
                });
        }

    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTag = (TextView) itemView.findViewById(R.id.tvTag);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
