/*
 * Picks the directory for downloaded files once and stores it in SharedPref, and checks whether a
 * file of a given name is in that directory.
 */
package com.belvevio.xingye.ui.file;

import android.os.Environment;

import com.belvevio.xingye.ui.base.BaseApplication;
import com.belvevio.xingye.utils.SharedPref;

import java.io.File;

public class FileModel {

  private static final String FILE_PATH = "filePath";
  private static final String FILE_DIR = "file";

  /**
   * 获取文件保存路径
   */
  public static String getFileDir() {
    String path = SharedPref.getSysString(FILE_PATH);
    // An empty stored value means no directory has been chosen yet, and a stored path is returned
    // as is on later calls. The external storage root plus /file is tried first, then the app's
    // own external files directory; if both fail, it throws.
    if (path.isEmpty()) {
      path = Environment.getExternalStorageDirectory().getPath() + "/" + FILE_DIR;
      if (!makeDir(path)) {
        path = BaseApplication.getInstance().getExternalFilesDir(FILE_DIR).getAbsolutePath();
        if (!makeDir(path)) {
          throw new RuntimeException("create model resources dir failed :" + path);
        }
      }
      SharedPref.putSysString(FILE_PATH, path);
    }
    return path;
  }

  private static boolean makeDir(String path) {
    File file = new File(path);
    // True when the path exists or mkdirs created it, along with any missing parents.
    return file.exists() || file.mkdirs();
  }


  /**
   * 判断文件是否已存在
   */
  public static boolean containFile(String fileName) {
    if (fileName == null) {
      return false;
    }
    File file = new File(getFileDir());
    File[] files = file.listFiles();
    // listFiles gives null when the path is not a directory or cannot be read, and that counts as
    // no file.
    if (files == null) {
      return false;
    }
    for (File f : files) {
      String compareName = f.getName();
      // Exact, case-sensitive match on names directly in the directory; subfolders are not
      // searched.
      if (compareName.equals(fileName)) {
        return true;
      }
    }
    return false;
  }
}
