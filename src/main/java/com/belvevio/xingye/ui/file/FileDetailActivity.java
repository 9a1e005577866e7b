/*
 * Shows one remote file, whose URL comes in the launching intent, with a name and icon taken from
 * that URL and a single button whose action depends on state. If a file of that name is already in
 * the FileModel directory, the button opens it with the X5 file reader. Otherwise the button
 * starts, pauses and resumes a download into that directory, and the listener updates the label,
 * progress bar and flags. The click handler and callbacks share the fileContain and loading flags,
 * and initData relies on the views bound in initViews.
 */
package com.belvevio.xingye.ui.file;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.TLog;
import com.belvevio.xingye.oldUtils.ToastUtils;

public class FileDetailActivity extends BaseActivity {

  @BindView(R.id.ivPic)
  ImageView ivPic;
  @BindView(R.id.tvFile)
  TextView tvFile;
  @BindView(R.id.btnFile)
  Button btnFile;
  @BindView(R.id.pbProgress)
  ProgressBar pbProgress;

  private String fileUrl;
  /**
   * Set once a local copy exists, either at start or when the download completes; from then on the
   * button opens the file.
   */
  boolean fileContain;
  /**
   * True between a start and the next pause or failure; it decides whether a click pauses or
   * starts the download.
   */
  private boolean loading;
  /**
   * Created only when no local copy was found, so it is null exactly when fileContain starts true,
   * and clicks reach it only while fileContain is false.
   */
  BaseDownloadTask fileDownloader;
  private String fileFullName;

  private static final String FILE_URL = "fileUrl";

  /**
   * The URL must be non-null, since initData splits it without a check.
   */
  public static void launch(Context context, String fileUrl) {
    context.startActivity(new Intent(context, FileDetailActivity.class)
        .putExtra(FILE_URL, fileUrl));
  }

  @Override
  public void setContentView() {
    setContentView(R.layout.file_detail_activity);
  }

  @Override
  public void initViews() {
    initTitle("文件详情");
    ButterKnife.bind(this);
  }

  @Override
  public void initData() {
    fileUrl = getIntent().getStringExtra(FILE_URL);
    String[] fileNames = fileUrl.split("/");
    fileFullName = fileNames[fileNames.length - 1];
    String[] split = fileUrl.split("[.]");
    // The extension is taken from the whole URL after its last dot, so the example gives pdf.
    // Matching is case-sensitive, and an extension not listed below leaves the icon as the layout
    // sets it.
    String type = split[split.length - 1];
    // The shown name is the file name after its first underscore; a name with none shows whole.
    String name = fileFullName.substring(fileFullName.indexOf('_') + 1);
    tvFile.setText(name);
    switch (type) {
      case "txt":
        ivPic.setImageResource(R.drawable.ic_file_txt);
        break;
      case "doc":
      case "docx":
        ivPic.setImageResource(R.drawable.ic_file_doc);
        break;
      case "xlsx":
      case "xls":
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
    // Looks for an exact name match in the same directory the download below writes to, so a
    // finished download is found on the next launch.
    if (FileModel.containFile(fileFullName)) {
      fileContain = true;
      btnFile.setText("打开文件");
    } else {
      btnFile.setText("下载文件");
      fileDownloader = FileDownloader.getImpl().create(fileUrl)
          .setPath(FileModel.getFileDir() + "/" + fileFullName)
          .setListener(new FileDownloadListener() {

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
              btnFile.setText("暂停下载");
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue,
                int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
              // Converts bytes to a percentage for the bar: 250 of 1000 bytes gives 25.
              pbProgress.setProgress((int) (soFarBytes * 100.0 / totalBytes));
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int
                retryingTimes, final int soFarBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
              ToastUtils.showMessage("文件下载完成");
              pbProgress.setVisibility(View.GONE);
              // Switching to open mode here sends the next click to the file reader instead of the
              // downloader.
              fileContain = true;
              btnFile.setText("打开文件");
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
              btnFile.setText("下载文件");
            }

            // The next click starts the download again.
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
              ToastUtils.showMessage("文件下载失败");
              loading = false;
              btnFile.setText("下载文件");
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
          });
    }
  }

  @Override
  public void initListeners() {

  }

  @OnClick(R.id.btnFile)
  public void onViewClicked() {
    if (fileContain) {
      // Opens the same path the download writes to; the callback only logs the reader's result.
      QbSdk.openFileReader(context, FileModel.getFileDir() + "/" + fileFullName, null, new
          ValueCallback<String>() {

        @Override
        public void onReceiveValue(String s) {
          TLog.e("open file=" + s);
        }
      });
    } else {
      // A click while loading pauses; the next one starts the paused task again, where it stopped.
      if (loading) {
        fileDownloader.pause();
        loading = false;
      } else {
        // A paused task has to be reused before it can start again.
        if (fileDownloader.isUsing()) {
          fileDownloader.reuse();
        }
        fileDownloader.start();
        loading = true;
        if (pbProgress.getVisibility() == View.GONE) {
          pbProgress.setVisibility(View.VISIBLE);
        }
      }
    }
  }
}
