/*
 * Loads icon bitmaps, first from files extracted from a zip into a shared icon directory and
 * otherwise from named drawable resources. unzip writes the archive entries under a storage
 * directory, and each directory entry repoints the static savePath that the lookup methods later
 * join with a file name. getIcons and getIconsFromScreen try savePath first and fall back to a
 * drawable whose name carries a fy_d_ prefix. getIconsFromScreen also scales its result and caches
 * file-based bitmaps in a map from AppUtil. getIconsFromDrawable reads drawables only, under a
 * fy_d_new_ prefix.
 */
package com.my1.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.my1.sdk.utils.log.LogHelper;
import com.my1.sdk.utils.phone.AppUtil;
import com.my1.sdk.utils.phone.FileUtil;
import com.my1.sdk.utils.phone.Phoneuitl;
import com.my1.sdk.utils.res.ResourceUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Icons {

    private static Icons downloadIcon = new Icons();
    /**
     * This is the shared lookup directory. It starts as the icons folder under the downloads path,
     * and unzip replaces it with each directory entry it extracts, so later lookups read from the
     * last one.
     */
    private static String savePath = AppUtil.getDownsPath() + "/icons/";// 下载目录下的icons目录
    private static final String TAG = "Icons";
    /**
     * Size in bytes of both the copy buffer and the BufferedOutputStream buffer used in unzip.
     */
    private static final int BUFFER = 4096; // 缓冲区大小

    private Icons() {
    }

    /**
     * The field is already assigned at class initialization, so the locked double check creates an
     * instance only if it is null.
     */
    public static Icons getInstance() {
        if (downloadIcon == null) {
            synchronized (Icons.class) {
                if (downloadIcon == null) {
                    downloadIcon = new Icons();
                }
            }
        }
        return downloadIcon;
    }

    
    
    // 切割字符
    private static String getFileName(String path) {

        String filename = path.substring(path.lastIndexOf('/') + 1);
        if ((filename != null) && (!"".equals(filename.trim()))) {
            return filename;
        }
        return null;
    }

    /**
     * 解压缩的方法
     * @param zipDirectory 要解压的zip所在目录
     * @param storageDirectory 解压存储路径名称
     * @param zipFileName 要解压的zip名称
     * @return 解压并关闭流成功时返回true
     */
    public static boolean unzip(String zipDirectory, String storageDirectory, String zipFileName) {
        ZipFile zipFile = null;
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        boolean result = false;

        // Paths are joined by plain concatenation, so zipDirectory and storageDirectory must each
        // end with a separator. For example, "/sd/" + "icon.zip" gives "/sd/icon.zip".
        String zipName = zipDirectory + zipFileName;
        String filePath = storageDirectory;

        try {
            zipFile = new ZipFile(zipName);
            for (Enumeration<?> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry.isDirectory()) {
                    // 文件夹创建文件夹
                	if (entry.getName().contains("_MACOSX")) {
                		continue;
                	}
                    // Directory entries that resolve outside storageDirectory are skipped rather
                    // than created.
                    File directory = new File((filePath + entry.getName()));
                    if (!isInsideDirectory(filePath, directory)) {
                        continue;
                    }
                    directory.mkdirs();
                    // Each accepted directory entry overwrites the static savePath. For example,
                    // storage "/sd/x/" with entry "icons/" sets it to "/sd/x/icons/".
                    savePath = filePath + entry.getName();
                    continue;
                }
                // 文件写文件
                // 判断是不是这些无用的文件
                if (entry.getName().contains("_MACOSX")) {
                    continue;
                }
                File file = new File((filePath + entry.getName()));
                // Names with ../ segments that resolve outside storageDirectory fail the
                // canonical-path check and are skipped.
                if (!isInsideDirectory(filePath, file)) {
                    continue;
                }
                inputStream = new BufferedInputStream(zipFile.getInputStream(entry));

                // Parent folders are created here because a file entry can appear in a zip without
                // its own directory entry.
                File parentFile = file.getParentFile();
                if ((parentFile != null) && (!parentFile.exists())) {
                    parentFile.mkdirs();
                }
                // 创建文件
                if (!file.exists()) {
                    file.createNewFile();
                }

                outputStream = new BufferedOutputStream(
                        new FileOutputStream(file), BUFFER);
                byte[] data = new byte[BUFFER];
                // Copies in BUFFER-sized chunks until read returns -1. Both streams are closed
                // before the next entry, so only one pair is open at a time.
                for (int len = 0; (len = inputStream.read(data, 0, BUFFER)) != -1; ) {
                    outputStream.write(data, 0, len);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            }

            // result becomes true only if the whole loop and these closes finish without throwing.
            // Any exception is logged and leaves result false.
            outputStream.close();
            inputStream.close();
            zipFile.close();
            result = true;
        } catch (Exception exception) {
            LogHelper.i(TAG, "解压icon.zip失败");
            exception.printStackTrace();

        } finally {
            // Closes whatever is still open. A failing close sets result to false even after a
            // full extraction.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (zipFile != null) {
                    zipFile.close();
                }

            } catch (IOException ioe) {
                ioe.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    // 判断目标文件是否位于解压目录内
    private static boolean isInsideDirectory(String baseDirectory, File target) throws IOException {
        String base = new File(baseDirectory).getCanonicalPath();
        String path = target.getCanonicalPath();
        // Appending the separator before the prefix test keeps siblings with a shared prefix out.
        // With base "/sd/icons", "/sd/icons2/a.png" fails, while "/sd/icons/a.png" and the base
        // itself pass.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    // 根据名称获取icon
    public Bitmap getIcons(Context context, String filename, int isSelect) {
        if (TextUtils.isEmpty(filename)) {
            return null;
        } else {
            String selectName = filename;
            // isSelect 1 switches to the selected variant, so "home.png" becomes "home_s.png".
            if (isSelect == 1) {
                selectName = getSelectName(filename);
            }
            // Looks under the current savePath. If the file exists but cannot be decoded, null is
            // returned with no drawable fallback.
            File file = new File(savePath + selectName);
            if (file.exists()) {
                try {

                    FileInputStream fileInputStream = new FileInputStream(file);
                    byte[] bytes = FileUtil.readInputStream(fileInputStream);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        return bitmap;
                    } else {
                        return null;
                    }
                } catch (FileNotFoundException e) {
                    LogHelper.i(TAG, "获取图片失败");
                    e.printStackTrace();
                }
            } else {
                // 本地没有文件时,加上fy_d_前缀从drawable资源中读取
                selectName = deleteIconSuffix(selectName);
                // The fallback drawable name drops the extension and adds fy_d_ unless it is
                // already present, so "home_s.png" resolves the drawable fy_d_home_s.
                return BitmapFactory.decodeResource(context.getResources(), ResourceUtil.getDrawableId(context, selectName));
            }
        }
        // Reached only when opening the file throws FileNotFoundException.
        return null;
    }

    // 获取适配屏幕的Bmp位图,带缓存
    public Bitmap getIconsFromScreen(Context context, String filename, int isSelect) {
        if (TextUtils.isEmpty(filename)) {
            return null;
        } else {
            String selectName = filename;
            if (isSelect == 1) {
                selectName = getSelectName(filename);
            }
            // The cache is keyed by the name after the select step, so a hit returns the stored
            // bitmap even if savePath has changed since.
            HashMap<String, Bitmap> hashMap = AppUtil.getBitmapCache();
            if (hashMap.containsKey(selectName)) {
                return hashMap.get(selectName);
            } else {
                File file = new File(savePath + selectName);
                if (file.exists()) {
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        byte[] bytes = FileUtil.readInputStream(fileInputStream);
                        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (decoded != null) {
                            // Only bitmaps decoded from files are scaled with argument 1 and
                            // cached. The drawable fallback below is scaled with argument 2 and
                            // decoded again on every call.
                            Bitmap bitmap = Phoneuitl.bitmapAdaptive(context, decoded, 1);
                            hashMap.put(selectName, bitmap);
                            return bitmap;
                        } else {
                            return null;
                        }

                    } catch (FileNotFoundException e) {
                        LogHelper.i(TAG, "获取图片失败");
                        e.printStackTrace();
                    }
                } else {
                    // 本地没有文件时,加上fy_d_前缀从drawable资源中读取
                    selectName = deleteIconSuffix(selectName);
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), ResourceUtil.getDrawableId(context, selectName));
                    return Phoneuitl.bitmapAdaptive(context, bitmap, 2);
                }
            }
        }
        // Reached only when opening the file throws FileNotFoundException.
        return null;
    }

    // 获取资源drawable
    public Bitmap getIconsFromDrawable(Context context, String filename, int isSelect) {
        if (TextUtils.isEmpty(filename)) {
            return null;
        } else {
            String selectName = filename;
            // With isSelect 1, "home.png" becomes fy_d_new_s_home. That name already contains
            // fy_d_new_, so deleteIconSuffix2 leaves it unchanged. With any other isSelect, it
            // becomes fy_d_new_home.
            if (isSelect == 1) {
                selectName = getSelectName2(filename);
            }
            // 加上fy_d_new_前缀
            selectName = deleteIconSuffix2(selectName);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), ResourceUtil.getDrawableId(context, selectName));
            return Phoneuitl.bitmapAdaptive(context, bitmap, 2);// 获取一个适应的位图
        }
    }

    // 根据绝对路径获取bm
    public Bitmap getIcons(String filepath) {
        // Reads the given path directly, with no savePath and no drawable fallback. Returns null
        // for an empty path, a missing file or undecodable bytes.
        if (TextUtils.isEmpty(filepath)) {
            return null;
        }
        File file = new File(filepath);
        if (file.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                byte[] bytes = FileUtil.readInputStream(fileInputStream);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    return bitmap;
                } else {
                    return null;
                }
            } catch (FileNotFoundException e) {
                LogHelper.i(TAG, "获取图片失败");
                e.printStackTrace();
            }
        }
        return null;
    }

    private String getSelectName(String filename) {
        // Splits on dots and keeps only the first two parts, so "a.b.png" gives "a_s.b". A name
        // with no dot makes split[1] throw ArrayIndexOutOfBoundsException.
        String[] split = filename.split("\\.");
        String selectName = split[0] + "_s." + split[1];
        if ((selectName != null) && (!"".equals(selectName.trim()))) {
            return selectName;
        } else {

            return null;
        }
    }

    private String deleteIconSuffix(String filename) {
        // The fy_d_ check matches anywhere in the base name, not only at the start, and the
        // extension is always dropped.
        String[] split = filename.split("\\.");
        if (split[0].contains("fy_d_")) {
            return split[0];
        } else {
            return "fy_d_" + split[0];
        }
    }

    private String getSelectName2(String filename) {
        // Adds fy_d_new_s_ to the part before the first dot unless that part already contains it.
        // Unlike getSelectName, it needs no dot.
        String[] split = filename.split("\\.");
        if (split[0].contains("fy_d_new_s_")) {
            return split[0];
        } else {
            return "fy_d_new_s_" + split[0];
        }
    }

    private String deleteIconSuffix2(String filename) {
        // Adds fy_d_new_ to the part before the first dot unless that part already contains it.
        String[] split = filename.split("\\.");
        if (split[0].contains("fy_d_new_")) {
            return split[0];
        } else {
            return "fy_d_new_" + split[0];
        }
    }
}
