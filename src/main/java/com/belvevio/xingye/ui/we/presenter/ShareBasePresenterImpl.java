/*
 * Keeps the images and files picked for a publish screen under a shared limit of nine items
 * together. Images live in three lists: display paths, upload paths and the picker's own media
 * entries, which are handed back to preselect the gallery; delete and move change all three at the
 * same index. Files live in one list whose trailing empty string is the add entry the file adapter
 * shows while room is left. Picker, viewer and file-chooser results come back through parseResult,
 * which rebuilds the lists, recounts picIndex and fileIndex and resizes each side's limit.
 * attachView must run first, as context and the adapters depend on the view.
 */
package com.belvevio.xingye.ui.we.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.leon.lfilepickerlibrary.LFilePicker;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.PhotoViewActivity;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.baseAdapter.OnItemSimpleClickListener;
import com.belvevio.xingye.ui.we.contract.ShareBaseContract;
import com.belvevio.xingye.ui.we.ui.circlePublish.AddAdapterItem;
import com.belvevio.xingye.ui.we.ui.circlePublish.FileAdapterItem;
import com.belvevio.xingye.ui.we.ui.circlePublish.PublishNormalListener;
import com.belvevio.xingye.ui.we.ui.circlePublish.SharePicAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShareBasePresenterImpl implements ShareBaseContract.Presenter {
    /**
     * Request codes for the file chooser and the delete-capable photo viewer; images use the
     * picker's CHOOSE_REQUEST, and parseResult dispatches on all three.
     */
    private static final int SELECT_FILE = 4;
    private static final int PHOTO_REQUEST_DELETE = 3;

    protected ShareBaseContract.View view;
    protected SharePicAdapter photoAdapter;
    protected BaseRvAdapter<String> fileAdapter;
    /**
     * Position i in this list, uploadList and origList describes one image.
     */
    protected ArrayList<String> imageList = new ArrayList<>();
    /**
     * Paths actually sent: the compressed path when the picker compressed the image, else the
     * original.
     */
    protected ArrayList<String> uploadList = new ArrayList<>();
    /**
     * File paths, newest first, plus a trailing empty string as the add entry while room remains.
     */
    protected ArrayList<String> fileList = new ArrayList<>();
    protected Context context;
    protected String type;
    /**
     * The picker's entries for the current images, passed back to preselect them on the next pick.
     */
    private ArrayList<LocalMedia> origList = new ArrayList<>();
    /**
     * picIndex counts images, fileIndex counts files, and allIndex caps their sum at nine.
     */
    private int picIndex = 0, fileIndex = 0, allIndex = 9;

    @Override
    public void attachView(ShareBaseContract.View view) {
        this.view = view;
        // context is taken once here and later cast to Activity for the picker, viewer and file
        // chooser.
        context = view.getContext();
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public SharePicAdapter getPicAdapter() {
        // Built on first call with the view's context, so attachView has to run first; the limit
        // starts at allIndex and shrinks as files are added.
        if (photoAdapter == null) {
            photoAdapter = new SharePicAdapter(view.getContext(), imageList, new PublishNormalListener() {
                @Override
                public void addPic() {
                    picSelect();
                }

                @Override
                public void delete(int position) {
                    // Removes position from all three image lists so they stay aligned, then
                    // recounts and may bring back the file add entry.
                    imageList.remove(position);
                    origList.remove(position);
                    uploadList.remove(position);
                    picIndex = imageList.size();
                    restoreAddFile();
                    photoAdapter.notifyDataSetChanged();
                }

                @Override
                public void view(int position) {
                    // The viewer returns the kept paths under PHOTO_REQUEST_DELETE, which
                    // parseResult hands to deletePhoto.
                    PhotoViewActivity.launchTypeDelete((Activity) context, position, imageList, PHOTO_REQUEST_DELETE);
                }
            }) {
                @Override
                protected void onMoveItems(int initialPosition, int finalPosition) {
                    // A drag moves the same entry in all three lists; removing first and then
                    // inserting at finalPosition works for moves in either direction.
                    String path = imageList.remove(initialPosition);
                    String uPath = uploadList.remove(initialPosition);
                    LocalMedia media = origList.remove(initialPosition);
                    imageList.add(finalPosition, path);
                    uploadList.add(finalPosition, uPath);
                    origList.add(finalPosition, media);
                }
            };
            photoAdapter.setMaxNum(allIndex);
        }

        return photoAdapter;
    }

    private void picSelect() {
        // Image choice is capped at the room files leave, e.g. 2 files allow 7 images; origList is
        // passed so current images come back preselected and the result replaces them all.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式设置
                .maxSelectNum(allIndex - fileIndex)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 int
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(PictureConfig.LUBAN_COMPRESS_MODE)//LUBAN_COMPRESS_MODE或者SYSTEM_COMPRESS_MODE
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .selectionMedia(origList)// 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Brings back the trailing add-file entry once images and files leave room again; only when
     * getFileAdapter has run, as the entry is made there.
     */
    private void restoreAddFile() {
        // Example: 5 images and 3 files make 8, below 9, so an empty entry is appended; contains
        // keeps it from being added twice.
        if (fileAdapter != null && picIndex + fileIndex < allIndex && !fileList.contains("")) {
            fileList.add("");
            fileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deletePhoto(ArrayList<String> list) {

        // Walks backwards so a removal from uploadList and origList does not shift indexes still to
        // be checked; matching is by display path.
        for (int i = imageList.size() - 1; i >= 0; i--) {
            if (!list.contains(imageList.get(i))) {
                uploadList.remove(i);
                origList.remove(i);
            }
        }
        // The viewer's list sets the new image order and count.
        imageList.clear();
        imageList.addAll(list);
        picIndex = imageList.size();
        restoreAddFile();
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public BaseRvAdapter<String> getFileAdapter() {
        if (fileAdapter == null) {
            // The empty string seeds the add entry before the adapter is built, so a fresh file
            // list shows just that entry.
            fileList.add("");
            fileAdapter = new BaseRvAdapter<String>(fileList) {

                public int TYPE_ADD = 0, TYPE_FILE = 1;

                @Override
                public Object getItemType(String str) {
                    // An empty path is the add entry; any other path is a file row.
                    return TextUtils.isEmpty(str) ? TYPE_ADD : TYPE_FILE;
                }

                @NonNull
                @Override
                public AdapterItem createItem(@NonNull Object type) {
                    // The add row opens the file chooser filtered to the listed document
                    // extensions; its result arrives as SELECT_FILE.
                    if ((int) type == TYPE_ADD) {
                        return new AddAdapterItem(new OnItemSimpleClickListener<String>() {
                            @Override
                            public void onItemClick(String path) {
                                String[] filePaths = {".txt", ".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx"};
                                new LFilePicker()
                                        .withActivity((Activity) context)
                                        .withRequestCode(SELECT_FILE)
                                        .withFileFilter(filePaths)
                                        .withBackIcon(2)
                                        .withMutilyMode(false)
                                        .start();
                            }
                        });
                    }
                    return new FileAdapterItem(new OnItemSimpleClickListener<String>() {

                        @Override
                        public void onItemClick(String path) {
                            // Removes the first entry equal to path, which frees its place.
                            fileList.remove(path);
                            // Example: with 5 images and 4 files the total was full; removing one
                            // leaves fileIndex 3, the add entry returns and images may grow to 6.
                            fileIndex--;
                            restoreAddFile();
                            fileAdapter.notifyDataSetChanged();
                            getPicAdapter().setMaxNum(allIndex - fileIndex);
                            getPicAdapter().notifyDataSetChanged();
                        }
                    });
                }
            };
        }
        return fileAdapter;
    }

    @Override
    public void parseResult(int requestCode, Intent data) {
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The picker returns the whole selection, including the preselected images, so all
                // three lists are rebuilt from it rather than appended to.
                origList.clear();
                origList.addAll(selectList);
                imageList.clear();
                uploadList.clear();

                for (LocalMedia media : selectList) {
                    imageList.add(media.getPath());
                    if (media.isCompressed()) {
                        uploadList.add(media.getCompressPath());
                    } else {
                        uploadList.add(media.getPath());
                    }
                }
                picIndex = origList.size();
                // Once images fill the room left by files, the trailing add entry is dropped (there
                // is none when getFileAdapter has not run); with room left it is there.
                if (picIndex == allIndex - fileIndex && fileList.remove("")) {
                    fileAdapter.notifyDataSetChanged();
                }
                // Covers a smaller new selection that leaves room again.
                restoreAddFile();
                photoAdapter.notifyDataSetChanged();
                break;
            case PHOTO_REQUEST_DELETE:
                deletePhoto(data.getStringArrayListExtra("imagePaths"));
                break;
            case SELECT_FILE:
                // New files go to the front, so the add entry, when present, stays last; only the
                // first returned path is taken.
                fileList.add(0, data.getStringArrayListExtra(Constant.RESULT_INFO).get(0));
                // fileList here still includes the add entry; e.g. with 3 images, a sixth file
                // makes its size 7, so the add entry is dropped and fileIndex becomes 6.
                if (fileList.size() - 1 == allIndex - picIndex) {
                    fileList.remove(fileList.size() - 1);
                    fileIndex = fileList.size();
                } else {
                    // The add entry stays, so it is left out of the count.
                    fileIndex = fileList.size() - 1;
                }
                fileAdapter.notifyDataSetChanged();
                // Image room shrinks by the new file count, e.g. 6 files leave room for 3 images.
                getPicAdapter().setMaxNum(allIndex - fileIndex);
                getPicAdapter().notifyDataSetChanged();
                break;
        }
    }
}
