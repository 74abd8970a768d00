/*
 * Utility helpers for an Android app: launching URLs and deep links, locating and installing
 * downloaded APK files, saving bitmaps and identifiers to SharedPreferences, deleting file trees,
 * and producing random strings and timestamps. Most methods are static and stateless. The instance
 * methods (getFile, getFile_Test, openApk, Install, the timestamp and suffix helpers) only read
 * the two fields or call the private getFilePath. Installation is two-step on Android 8.0+:
 * installApp opens the unknown-sources settings screen when permission is missing, and the caller
 * must call it again after the Activity receives the result.
 */
package com.u3d.slingskiing.unityAndroid.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.u3d.slingskiing.unityAndroid.Views.VideoEnd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

    String TAG = "FullAD";
    /**
     * Captured once when the instance is created. getFile_Test declares a local of the same name
     * that hides this field.
     */
    String externalStorageDir = Environment.getExternalStorageDirectory().getPath();
    /**
     * Checks a fixed list of browser packages in order, and the first one installed supplies the
     * intent. Its launch intent is then given the URI and ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK is
     * required because the context may not be an Activity.
     */
    public static void startBrowser(Context context, Uri uri) {
        // 依次查找已安装的浏览器打开uri，都没有时交给系统处理
        Intent intent = null;
        if (isInstalled(context, "com.google.android.browser")) {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.google.android.browser");
        } else if (isInstalled(context, "com.android.browser")) {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.android.browser");
        } else if (isInstalled(context, "com.lenovo.browser")) {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.lenovo.browser");
        } else if (isInstalled(context, "com.UCMobile")) {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.UCMobile");
        } else if (isInstalled(context, "org.mozilla.firefox")) {
            intent = context.getPackageManager().getLaunchIntentForPackage("org.mozilla.firefox");
        } else if (isInstalled(context, "com.android.chrome")) {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.android.chrome");
        } else if (isInstalled(context, "com.tencent.mtt")) {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mtt");
        } else if (isInstalled(context, "com.ksmobile.cb")) {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.ksmobile.cb");
        } else if (isInstalled(context, "com.opera.browser")) {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.opera.browser");
        } else if (isInstalled(context, "com.mx.browser")) {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.mx.browser");
        } else if (isInstalled(context, "com.apusapps.browser")) {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.apusapps.browser");
        } else if (isInstalled(context, "mobi.mgeek.TunnyBrowser")) {
            intent = context.getPackageManager().getLaunchIntentForPackage("mobi.mgeek.TunnyBrowser");
        }
        // getLaunchIntentForPackage returns null when no browser matched or the matched package
        // has no launcher activity. A bare intent then lets the system pick any ACTION_VIEW
        // handler for the URI.
        if (intent==null){
            intent = new Intent();
        }
            intent.setData(uri);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
    }

    public static boolean isInstalled(Context context, String pkg) {
        boolean result = false;
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // which leaves result false. No other path fails.
            ApplicationInfo i = context.getPackageManager().getApplicationInfo(pkg, 0);
            if (i != null) {

                if (pkg.equals(i.packageName)) {
                    result = true;
                }

            }

        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return result;
    }


    protected static boolean handlerDpLink(Context context, String dpLink, List<String> before, List<String> after) {
        // The map holds the WebView user agent under "User-Agent" when one is available.
        Map<String, String> headers = new HashMap<>();
        String ua = getUa(context);

        if (!TextUtils.isEmpty(ua)) {
            headers.put("User-Agent", ua);
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dpLink));
            // CLEAR_TASK takes effect only together with NEW_TASK. It clears any existing task of
            // the target activity before launching.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            PackageManager manager = context.getPackageManager();
            // resolveActivity returns null when no installed activity can handle the deep-link
            // URI. The method then returns false without attempting a launch. It returns true only
            // after startActivity succeeds.
            if (intent.resolveActivity(manager) != null) {
                for (String url : before) {
                }
                context.startActivity(intent);
                return true;
            } else {
                for (String url : after) {
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            for (String url : after) {
            }
            return false;
        }
    }
    protected static String getUa(Context context) {
        String userAgent;
        // WebSettings.getDefaultUserAgent exists from API 17. Older devices need a throwaway
        // WebView to read the same string, and it is destroyed right after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } else {
            WebView webview = new WebView(context);
            userAgent = webview.getSettings().getUserAgentString();
            try {
                webview.destroy();
            } catch (Exception ignore) {
            }
        }
        return userAgent;

    }

    /**
     * Only space, tab, CR and LF count as blank. For example, " \t\n" returns true, while a string
     * containing any other character, even a non-breaking space, returns false.
     */
    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    // 打开APK程序代码
    private void openApk(Context context, String filePath) {
        // Launches the app packaged in a downloaded APK, provided that package is already
        // installed.
        PackageManager packageManager = context.getPackageManager();
        // The archive path is external storage root plus the name from getFilePath.
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(Environment.getExternalStorageDirectory().getAbsolutePath() + getFilePath(filePath),
                PackageManager.GET_ACTIVITIES);
        // getPackageArchiveInfo returns null when the file is missing or is not a parsable APK.
        if (packageInfo != null) {
            String packageName = packageInfo.applicationInfo.packageName;
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        }
    }

    public File getFile(String fileUri) {
        // Only the last path segment of fileUri is kept, and the file is placed directly under the
        // external storage root.
        return new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), getFilePath(fileUri));
    }

    public File getFile_Test(String fileUri, Context context) {
        File file = null;
        int version = Build.VERSION.SDK_INT;
        String externalStorageDir;

        // On Android 10+ the app's external cache directory is used instead of the storage root.
        // The two branches cover every SDK level, so one of them always assigns file.
        if (version >= Build.VERSION_CODES.Q) {
            externalStorageDir = context.getExternalCacheDir().getPath();
            Log.e("LZ---SDK:", version + ":" + externalStorageDir);
            file = new File(externalStorageDir, getFilePath(fileUri));
        } else if (version < Build.VERSION_CODES.Q) {
            externalStorageDir = Environment.getExternalStorageDirectory().getPath();
            Log.e("LZ---SDK10:", version + ":" + externalStorageDir);
            file = new File(externalStorageDir, getFilePath(fileUri));
        }
        return file;
    }

    private String getFilePath(String fileUri) {
        String apkName = "";
        apkName = fileUri.substring(fileUri.lastIndexOf("/"), fileUri.length());
        return apkName;
    }

    // 安装APK程序代码
    /**
     * install app
     *
     * @param context Context
     * @param file    File to install.
     */
    public static void installApp(Context context, File file) {

        // A null file is ignored. Every exception below is caught and only printed, so callers get
        // no failure signal.
        if (file == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0+ needs the per-app "install unknown apps" grant. Without it, this
                // call only opens the settings screen and returns without installing.
                if (!context.getPackageManager().canRequestPackageInstalls()) {
                    // 同样的先去申请权限
                    startInstallPermissionSettingActivity(context);
                } else {
                    // 如果授权直接安装
                    final Intent i = new Intent(Intent.ACTION_VIEW);
                    //兼容7.0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // setFlags replaces all flags with the read grant, so the installer can
                        // read the content URI.
                        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//7.0以后，系统要求授予临时uri读取权限，安装完毕以后，系统会自动收回权限，该过程没有用户交互
                        // The authority string must match a FileProvider declared by the app, and
                        // the file must lie under one of its configured paths. Otherwise
                        // getUriForFile throws, which the outer catch absorbs.
                        Uri apkUri = FileProvider.getUriForFile(context,
                                "com.u3d.pathpursuit.lib",
                                file);//7.0以后，共享文件，必须申请uri授权，否则报错：android.os.FileUriExposedException
                        i.setDataAndType(apkUri, "application/vnd.android.package-archive");

                    } else {
                        i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

                    }
                    // Launching only when some activity resolves the intent avoids
                    // ActivityNotFoundException on devices without a package installer.
                    if (context.getPackageManager().queryIntentActivities(i, 0).size() > 0) {
                        context.startActivity(i);
                    }


                }
            } else {

                // Below Android 8.0 there is no install-permission check, so the install intent is
                // built and started directly.
                final Intent i = new Intent(Intent.ACTION_VIEW);
                //兼容7.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//7.0以后，系统要求授予临时uri读取权限，安装完毕以后，系统会自动收回权限，该过程没有用户交互
                    Uri apkUri = FileProvider.getUriForFile(context,
                            "com.u3d.pathpursuit.lib",
                            file);//7.0以后，共享文件，必须申请uri授权，否则报错：android.os.FileUriExposedException
                    i.setDataAndType(apkUri, "application/vnd.android.package-archive");

                } else {
                    i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

                }
                if (context.getPackageManager().queryIntentActivities(i, 0).size() > 0) {
                    context.startActivity(i);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * @param context    Context
     * @param downloadId When {@link DownloadManager#enqueue(DownloadManager.Request)} is called
     *                   , a unique id  returned that you can use to check the status of the
     *                   download or to cancel it.
     */
    private static File queryApkPath(final Context context, final long downloadId) {
        // Looks up a DownloadManager entry by its id and turns its local URI into a File. It
        // returns null when the cursor is null, has no row, or the local URI column is empty.
        final DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        final DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        final Cursor c = downloader.query(query);
        final File apkFile;
        if (null != c) {
            if (c.moveToFirst()) {

                // COLUMN_LOCAL_URI holds a file URI string, and its path part becomes the File
                // path.
                final String fileUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                if (!TextUtils.isEmpty(fileUri)) {
                    apkFile = new File(Objects.requireNonNull(Uri.parse(fileUri).getPath()));
                } else {
                    apkFile = null;
                }

            } else {
                apkFile = null;
            }
            // The cursor is closed on every path where it was opened, before the result is
            // returned.
            c.close();
        } else {
            apkFile = null;
        }

        return apkFile;
    }


    /**
     * request the installation permission from the user
     */
    private static void startInstallPermissionSettingActivity(Context context) {
        // The context must be an Activity. A non-Activity context fails the cast with
        // ClassCastException, which installApp's catch swallows. The result returns to that
        // Activity's onActivityResult under VideoEnd.INSTALL_REQUESTCODE.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        ((Activity) context).startActivityForResult(settingsIntent, VideoEnd.INSTALL_REQUESTCODE);
    }

    /**
     * Same install intent as installApp, but with no check of the unknown-sources permission.
     */
    public void Install(Context context, File file) {

        final Intent i = new Intent(Intent.ACTION_VIEW);

        // The intent is created before this null check, so a null file simply discards it.
        if (file == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//7.0以后，系统要求授予临时uri读取权限，安装完毕以后，系统会自动收回权限，该过程没有用户交互
                Uri apkUri = FileProvider.getUriForFile(context,
                        "com.u3d.pathpursuit.lib",
                        file);//7.0以后，共享文件，必须申请uri授权，否则报错：android.os.FileUriExposedException
                i.setDataAndType(apkUri, "application/vnd.android.package-archive");

            } else {
                i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            if (context.getPackageManager().queryIntentActivities(i, 0).size() > 0) {
                context.startActivity(i);

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void writeToCache(View view,Context context) {
        //1.获取缓存目录
        context.getExternalCacheDir().getPath();
        // The file goes to the external storage root, not the cache directory.
        String fileCacheDir = Environment.getExternalStorageDirectory().getPath();

        //2.创建缓存文件
        File cacheFile = new File(fileCacheDir, "test.txt");

        //3.向缓存文件写入字符
        try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
            for (int i = 0; i < 66; i++) {
                fos.write("Hello world!\n".getBytes());
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void GetStartPrivacty(Context context){
    }

    public void SaveStartPrivacy(Context context){
    }

    /**
     * Deletes depth-first, so children are removed before their parent is tested for emptiness. A
     * directory is deleted only if it ends up empty. Results of delete() are ignored, so failures
     * are silent.
     */
    public static void deleteDirFile(File file){
        if (file.isDirectory()){
            File[] files = file.listFiles();
            for (File f : files){
                deleteDirFile(new File(f.getPath()));
            }
        }

        if (file.isDirectory()){
            if (file.listFiles().length == 0){
                file.delete();
            }
        }else{
            file.delete();
        }
    }

    public void clearCache(View view){
    }


    public static void SaveFullBitmap(Context context, Bitmap mBitmap,String savePath){
        String strDirPath;
        // getFilesDir is app-private internal storage, so no storage permission is involved.
        strDirPath = context.getFilesDir()+"/images/";

        Log.d("Save Bitmap","Ready to save picture");
        Log.d("Save Bitmap","Save Path="+strDirPath);

        // fileIsExist also creates the directory, so a first call on a fresh install still writes
        // the image.
        if (fileIsExist(strDirPath)){
            File tempff = new File(strDirPath,savePath);
            try (FileOutputStream fos = new FileOutputStream(tempff)) {
                // JPEG at quality 80, overwriting any existing file with the same name.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                Log.d("Save Bitmap","The picture is save to your phone!");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            Log.d("Save Bitmap","TargetPath isn't exist");
        }
        // The directory path, not the full file path, is stored under "getQPbmp". This happens
        // even when the directory could not be created or the write failed.
        SharedPreferences getQBmp = context.getSharedPreferences("FullAd",Context.MODE_PRIVATE);
        getQBmp.edit().putString("getQPbmp",strDirPath).commit();

        Log.d("Save Bitmap","Path="+strDirPath);
    }


    /**
     * Returns true if the path exists. Otherwise it returns whether mkdirs created it, together
     * with any missing parents.
     */
    static boolean fileIsExist(String strFile)
    {
        File f=new File(strFile);
        if(!f.exists())
        {
           return f.mkdirs();
        }
        return true;
    }

    public static void SaveOAID(Context context,String oaid){
        SharedPreferences preferences = context.getSharedPreferences("AD",Context.MODE_PRIVATE);
        // commit() writes synchronously and blocks the calling thread until the value is
        // persisted.
        preferences.edit().putString("oaid",oaid).commit();
    }

    public static void SaveIMEI(Context context,String IMEI){
        Log.e("LZ----","存储IMEI"+IMEI);
        SharedPreferences preferences = context.getSharedPreferences("IMEI",Context.MODE_PRIVATE);
        preferences.edit().putString("imei",IMEI).commit();
    }


    /**
     * Returns true only when the file parses as an APK with a non-empty package name. Any
     * exception during parsing is treated as "not an APK".
     */
    public static Boolean isApkFile(Context context,String file) {
        String pkgName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(file, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                pkgName = info.applicationInfo.packageName;
            }
        } catch (Exception ex) {
        }
        return !TextUtils.isEmpty(pkgName);
    }


    /**
     * The alphabet holds 62 characters, so nextInt(62) picks indexes 0..61 uniformly. A length of
     * zero or less returns "".
     */
    public static String getRandomString(int length) {
        String str = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }



    public static String randomString(int length) {
        String baseString = "";
        // The three loops append the ASCII ranges 48..57, 97..122 and 65..90, which are digits,
        // a-z and A-Z. That makes 10 + 26 + 26 = 62 characters.
        for (short i = 48; i <= 57; i++) {
            baseString += (char) i;
        }

        for(short i = 97; i <= 122; i++) {
            baseString += (char) i;
        }

        for(short i = 65; i <= 90; i++) {
            baseString += (char) i;
        }

        // A negative length throws NegativeArraySizeException.
        char[] bs = new char[length];
        for (int i = 0; i < bs.length; i++) {
            // Math.random() is in [0,1), so the index is 0..61 after truncation, and every
            // character is reachable.
            bs[i] = baseString.charAt((int) (Math.random() * baseString.length()));
        }
        String rString = new String(bs);
        Log.e("LZ----14位随机数：", rString);
        return rString;
    }

    public String getUnix() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");

        //get currentTime
        Date date = new Date();
        // The pattern keeps milliseconds, and format and parse share the default time zone.
        // Parsing the formatted text back therefore yields the same instant as date.
        String nowTime = sdf.format(date);

        //format the nowTime as "yyyy/MM/dd HH:mm:ss.SSS" and convert Date.
        Date d = null;
        try {
            d = sdf.parse(nowTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //get CurTime&get unixTimestamp
        String cur = String.valueOf(d.getTime());//获取当前毫秒级时间戳（13位）：通过调用 java.util.Date 对象的 getTime方法
        Log.e("LZ------unix时间：", nowTime + " : " + cur);
        return cur;
    }

    public String getUnix___CLICK_STIME__() {
        //get unixTimestamp
        String Seconds = Long.toString(System.currentTimeMillis() / 1000);//转化为秒级（10位）：通过去掉移除最后的3位 并转化为字符串
        Log.e("LZ------：", "getUnix___CLICK_STIME__ : " + Seconds);
        return Seconds;

    }


    public String FullSuffix(String reqURL){
        String substring = null;
        String suffix = "avi|flv|3gp|mp3|mp4|m3u8|jpeg|gif|jpg|png|JPG|gif|pdf|rar|zip|docx|doc";
        // Matches word characters, a dot, then one listed extension. In the alternation, "jpeg"
        // precedes "jpg" and "docx" precedes "doc", so the longer extension is tried first.
        Pattern pattern = Pattern.compile("[\\w]+[\\.](" + suffix + ")");

        Matcher matcher = pattern.matcher(reqURL);
        while (matcher.find()) {
            substring = matcher.group();
            Log.e("LZ----" + "substring:", substring);
        }
        return substring;
    }



}
