/*
 * Shows one file path as a row with a file name and an icon picked from its extension. A tap on
 * the row opens FileDetailActivity for the current item through the debounced listener set up by
 * the binding class.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.file.FileDetailActivity;

public class CircleFileAdapterItem extends BaseAdapterItem<String> {

    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvFile)
    TextView tvFile;

    @Override
    public int getLayoutResId() {
        return R.layout.item_file;
    }

    @Override
    public void handleData(String data, int i) {
        // The extension is the text after the last dot, e.g. "docs/a.tar.pdf" gives "pdf". A path
        // with no dot yields the whole string. Matching is case-sensitive, so "PDF" or any
        // unlisted extension reaches no case and leaves ivPic as it was.
        String postfix = data.split("[.]")[data.split("[.]").length - 1];

        // The shown name is the file name after its first underscore, e.g. ".../123_week_plan.docx"
        // gives "week_plan.docx". A name with no underscore shows whole.
        String name = data.substring(data.lastIndexOf('/') + 1);
        tvFile.setText(name.substring(name.indexOf('_') + 1));

        switch (postfix) {
            case "txt":
                ivPic.setImageResource(R.drawable.ic_file_txt);
                break;
            case "doc":
            case "docx":
                ivPic.setImageResource(R.drawable.ic_file_doc);
                break;
            case "xls":
            case "xlsx":
                ivPic.setImageResource(R.drawable.ic_file_ex);
                break;
            case "ppt":
            case "pptx":
                ivPic.setImageResource(R.drawable.ic_file_ppt);
                break;
            case "pdf":
                ivPic.setImageResource(R.drawable.ic_file_pdf);
                break;
        }
    }

    /**
     * The whole llFile row is the tap target, not just the icon or the text.
     */
    @OnClick(R.id.llFile)
    public void onViewClicked() {
        FileDetailActivity.launch(context, curItem);
    }
}
