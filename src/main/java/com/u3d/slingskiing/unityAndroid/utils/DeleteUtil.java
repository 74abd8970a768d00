/*
 * Deletes a file or a whole directory tree, logging each outcome, and tests whether a path exists.
 * delete dispatches on the path's type. deleteDirectory recurses depth-first through
 * deleteSingleFile and itself, then removes the emptied directory.
 */
package com.u3d.slingskiing.unityAndroid.utils;

import android.util.Log;

import java.io.File;

/**
 * Description: 删除文件
 */
public class DeleteUtil {

    /**
     * 删除文件，可以是单个文件或文件夹
     *
     * @param fileName 要删除的文件或文件夹路径
     * @return 删除成功返回true, 失败返回false
     */
    public boolean delete(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            // A missing path counts as failure, not as already deleted.
            return false;
        } else {
            if (file.isFile()) {
                return deleteSingleFile(fileName);
            } else {
                return deleteDirectory(fileName);
            }
        }
    }

    /**
     * 删除单个文件
     * @param filePath 被删除文件的文件名
     * @return 单个文件删除成功返回true, 失败返回false
     */
    public static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                return true;
            } else {
                Log.e("--Method--", "删除单个文件" + filePath + "失败！");
                return false;
            }
        } else {
            Log.e("--Method--", "删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }

    /**
     * 删除目录及目录下的文件
     * @param dirPath 要删除的目录的文件路径
     * @return 目录删除成功返回true, 失败返回false
     */
    public static boolean deleteDirectory(String dirPath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dirPath.endsWith(File.separator)) {
            // For example, "/sdcard/tmp" becomes "/sdcard/tmp/". File drops a trailing separator
            // when normalizing, so this mostly changes the logged text.
            dirPath = dirPath + File.separator;
        }
        File dirFile = new File(dirPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            Log.e("--Method--", "删除目录失败：" + dirPath + "不存在！");
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Stops at the first child that fails: entries already removed stay gone and later ones
        // are left untouched. Entries that are neither file nor directory are skipped.
        for (File file1 : files) {
            // 删除子文件
            if (file1.isFile()) {
                flag = deleteSingleFile(file1.getAbsolutePath());
                if (!flag) {
                    break;
                }
            } // 删除子目录
            else if (file1.isDirectory()) {
                flag = deleteDirectory(file1.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        // After a child failure the directory itself is not attempted, since File.delete() cannot
        // remove a non-empty directory.
        if (!flag) {
            Log.e("--Method--", "删除目录失败！" + dirPath + "成功！");
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            Log.e("--Method--", "Copy_Delete.deleteDirectory: 删除目录" + dirPath + "成功！");
            return true;
        } else {
            Log.e("--Method--", "删除目录：" + dirPath + "失败！");
            return false;
        }
    }
    public static boolean FileIsExists(String strFile) {
        try {
            // A null path makes the File constructor throw NullPointerException, which the catch
            // turns into false.
            File f = new File(strFile);
            if(!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        // True only for a path that exists, whether it is a file or a directory.
        return true ;
    }
}
